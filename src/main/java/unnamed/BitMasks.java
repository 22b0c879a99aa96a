package unnamed;

/**
 * Bit mask helpers.
 */
public class BitMasks {
	BitMasks() throws Throwable {
		throw new Error();
	}

	// The lowest width bits set: width 4 gives 0xf, width 0 gives 0.
	static long lowMask(int width, int check) {
		// Java shifts a long by width mod 64, so widths of 64 and up must return all ones here.
		return width >= 64 ? -1L : (1L << width) - 1L;
	}
}
