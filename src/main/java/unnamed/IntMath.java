package unnamed;

/**
 * Power-of-two sizing for buffers and tables.
 */
public class IntMath {
	/**
	 * The smallest power of two not below value: 3000 gives 4096, 4096 stays 4096.
	 */
	public static int adjustSize(int value, int guard) {
		// Subtracting 1 first keeps an exact power of two unchanged. The shifts then copy the top
		// set bit into every lower bit, so 2999 becomes 4095, plus 1 is 4096. 0 gives 0.
		--value;
		value |= value >>> 1;
		value |= value >>> 2;
		value |= value >>> 4;
		value |= value >>> 8;
		value |= value >>> 16;
		return value + 1;
	}

	public static int capacityFor(int count, int guard) {
		return adjustSize(count, guard);
	}
}
