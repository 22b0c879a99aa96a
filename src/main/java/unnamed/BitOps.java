/*
 * Bit-setting helpers: process ORs each value into the bits field, and applyBitRange ORs a shifted
 * mask into the given value.
 */
package unnamed;

public class BitOps {

	int bits;

	void process(int value) {
		this.bits |= value;
	}

	// sets the bits start..end of value
	public static int applyBitRange(int value, int start, int end, int check) {
		try {
			// The width is end - start + 1, so start 2 and end 4 ask Archive3.createMask for width
			// 3, shifted up to begin at bit 2.
			return value | (int)Archive3.createMask(1 + (end - start), -1793925999) << start;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "bo.ab(" + ')');
		}
	}
}
