package unnamed;

/**
 * Small int helpers: table capacities rounded up to a power of two, and clamping.
 */
public final class MathUtils {
	MathUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * The smallest power of two at or above n (1 for n at or below 1). For example, 5 gives 8 and
	 * 8 gives 8.
	 */
	public static int capacityFor(int n, int check) {
		try {
			// Decrementing first keeps exact powers: 8 becomes 7, fills to 7 and returns 8.
			--n;
			n |= n >>> 1;
			n |= n >>> 2;
			n |= n >>> 4;
			n |= n >>> 8;
			n |= n >>> 16;
			// Inputs from 0 down to -2^31+1 leave n negative here and give 1.
			return n < 0 ? 1 : n + 1;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "lj.ak(" + ')');
		}
	}

	/**
	 * value limited to lo..hi, both ends included.
	 */
	public static int clamp(int lo, int hi, int value, int check) {
		// lo is tested first. With lo above hi, values below lo give lo and all others give hi.
		return value < lo ? lo : (value > hi ? hi : value);
	}
}
