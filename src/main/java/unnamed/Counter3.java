/*
 * Wraps one int stored multiplied by a fixed constant; each reader returns the field times its own
 * constant, with int overflow wrapping, and readValue and peekValue rewrap runtime exceptions
 * through ErrorHelper.
 */
package unnamed;

public class Counter3 {
	int value;

	public static int peekValue(Counter3 counter3, byte check) {
		if (counter3 == null)
			return counter3.readValue(check);
		try {
			return -664632441 * counter3.value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zw.ak(" + ')');
		}
	}

	public int getCount() {
		return -137025926 * value;
	}

	// Writes the low two bytes of a, low byte first
	public static void writeShort(ByteBuffer buffer, int a) {
		// Each write first advances buffer.offset by a constant, then indexes data with the
		// updated offset times another constant, minus one.
		buffer.data[(buffer.offset += 228932457) * -661977895 - 1] = (byte) a;
		buffer.data[(buffer.offset += 228932457) * -661977895 - 1] = (byte) (a >> 8);
	}

	public int getIndex() {
		return -664632441 * value;
	}

	Counter3(int value, boolean flag) {
		this.value = 600298039 * value;
	}

	public int getLimit() {
		return -1585057557 * value;
	}

	public int readValue(byte check) {
		try {
			return -664632441 * value;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "zw.ak(" + ')');
		}
	}
}
