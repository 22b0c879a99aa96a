package unnamed;

import java.util.Arrays;

/**
 * Static helpers over plain arrays: zero a run, copy bytes, and sort the part of the first size
 * elements that lies in [start, end).
 */
public class ArrayUtil2 {

	ArrayUtil2() throws Throwable {
		// Throwing stops even reflective construction from producing an instance.
		throw new Error();
	}

	public static void clear(int[] array, int offset, int length) {
		// An end past the array throws ArrayIndexOutOfBoundsException, and a negative length
		// throws IllegalArgumentException.
		Arrays.fill(array, offset, offset + length, 0);
	}

	public static void fill(int[] array, int offset, int length) {
		Arrays.fill(array, offset, offset + length, 0);
	}

	public static void copy(byte[] source, int sourceOffset, byte[] dest, int destOffset, int length) {
		System.arraycopy(source, sourceOffset, dest, destOffset, length);
	}

	public static void sortIntRange(int[] data, int size, int start, int end) {
		// The range is clamped to 0..size, and an empty or inverted range sorts nothing. Size 5
		// with start -2 and end 9 sorts elements 0 to 4.
		start = Math.max(0, start);
		end = Math.min(size, end);
		if (start < end) {
			Arrays.sort(data, start, end);
		}
	}

	public static void sortLongRange(long[] data, int size, int start, int end) {
		start = Math.max(0, start);
		end = Math.min(size, end);
		if (start < end) {
			Arrays.sort(data, start, end);
		}
	}

	public static void sortObjectRange(Object[] data, int size, int start, int end) {
		start = Math.max(0, start);
		end = Math.min(size, end);
		if (start < end) {
			// The elements must be mutually Comparable, or ClassCastException is thrown.
			Arrays.sort(data, start, end);
		}
	}
}
