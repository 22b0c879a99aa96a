/*
 * Holds a fixed set of flag profiles (EMPTY, PRIMARY, SECONDARY, TERTIARY), each with an index, a
 * bitmask and four masks. Every field is stored multiplied by a constant, and each reader
 * multiplies it by a paired constant before use. The test methods pick one mask and pass it to
 * matchesFlags or matchesBits. Those helpers build a bit pattern from three booleans and report
 * whether it overlaps the mask. Any RuntimeException is handed to ErrorHelper.wrapException with a
 * short tag, and whatever that returns is thrown.
 */
package unnamed;

public class StateFlags implements Indexed {
	/**
	 * Constructor arguments are index, bitmask, then the secondary, extended, compact and default
	 * masks, in that order.
	 */
	public static final StateFlags PRIMARY = new StateFlags(1, 1, 507, 507, 507, 507);
	static final StateFlags EMPTY = new StateFlags(0, 0, 0, 0, 0, 0);
	static final StateFlags SECONDARY = new StateFlags(2, 2, 338, 338, 338, 507);
	static final StateFlags TERTIARY = new StateFlags(3, 3, 499, 499, 499, 507);
	/**
	 * None of these fields holds its raw constructor argument; each read must apply the matching
	 * multiplier used elsewhere in this class.
	 */
	final int bitmask;
	final int index;
	final int secondaryMask;
	final int extendedMask;
	final int compactMask;
	final int defaultMask;

	/**
	 * Returns the same scaled bitmask as getIndex; the check argument is ignored.
	 */
	@Override
	public int getIndexChecked(final int check) {
		try {
			return bitmask * -1338455693;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.ag(" + ')');
		}
	}

	/**
	 * Builds a new array on each call, in the order EMPTY, PRIMARY, SECONDARY, TERTIARY, so
	 * callers may modify it without touching the shared instances.
	 */
	public static StateFlags[] values() {
		return (new StateFlags[]{EMPTY, PRIMARY, SECONDARY, TERTIARY});
	}

	/**
	 * Uses the layout second=2, first=16 or 64, third=256. The first argument always selects one
	 * of two bits, so the pattern is never zero and the answer depends only on the mask. Unlike
	 * matchesBits, second alone does not trigger the early guard check.
	 */
	boolean matchesFlags(final int mask, final boolean first, final boolean second, final boolean third, final int guard) {
		try {
			// the guard value is only verified when a flag is set or the mask matches
			if ((first || third) && guard != 478968903)
				throw new IllegalStateException();
			// Example: first=false, second=true, third=true gives 2|64|256 = 322.
			int combined = 0 | (second ? 2 : 0) | (first ? 16 : 64) | (third ? 256 : 0);
			if (0 != (mask & combined)) {
				if (guard != 478968903)
					throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.aw(" + ')');
		}
	}

	/**
	 * Interpolates a value at (x, y) from three vertex values using barycentric weights; the third
	 * weight is 1 minus the other two. The products are formed in int arithmetic before the float
	 * division.
	 */
	public static float interpolateBarycentric(final int x, final int y, final int x1, final int x2, final int x3, final int y1, final int y2, final int y3, final float value1, final float value2, final float value3, final int check) {
		try {
			// A degenerate (collinear) triangle gives 0 here, and the float division then yields
			// infinity or NaN instead of throwing.
			float denominator = (x3 - x2) * (y1 - y3) + (x1 - x3) * (y2 - y3);
			float weight1 = ((y - y3) * (x3 - x2) + (x - x3) * (y2 - y3)) / denominator;
			float weight2 = ((y3 - y1) * (x - x3) + (x1 - x3) * (y - y3)) / denominator;
			// Example: vertices (0,0), (1,0), (0,1) give denominator 1; at (0,0) weight1=1 and
			// weight2=0, so the result is value1; at (1,0) weight1=0 and weight2=1, so the result
			// is value2.
			float result = value1 * weight1 + value2 * weight2 + (1.0F - weight1 - weight2) * value3;
			return result;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.au(" + ')');
		}
	}

	@Override
	public int getIndexAlt2() {
		return -1338455693 * bitmask;
	}

	/**
	 * The guard parameter is ignored; matchesBits always receives 1, so its guard checks pass.
	 */
	public boolean testCompact(final boolean first, final boolean second, final boolean third, final byte guard) {
		try {
			return matchesBits(111087335 * compactMask, first, second, third, (byte) 1);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.ar(" + ')');
		}
	}

	public boolean testExpanded(final boolean first, final boolean second, final boolean third, final byte guard) {
		try {
			return matchesBits(-1227846745 * extendedMask, first, second, third, (byte) 1);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.as(" + ')');
		}
	}

	/**
	 * Always passes the guard value that matchesFlags expects, whatever guard the caller supplies.
	 */
	public boolean testSecondaryMask(final boolean first, final boolean second, final boolean third, final int guard) {
		try {
			return matchesFlags(secondaryMask * 979286157, first, second, third, 478968903);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.al(" + ')');
		}
	}

	public boolean testCompactMask(final boolean first, final boolean second, final boolean third, final int guard) {
		try {
			return matchesFlags(111087335 * compactMask, first, second, third, 478968903);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.ax(" + ')');
		}
	}

	@Override
	public int getIndex() {
		return -1338455693 * bitmask;
	}

	@Override
	public int getIndexAlt() {
		return bitmask * -1338455693;
	}

	public boolean testExtended(final boolean first, final boolean second, final boolean third, final int guard) {
		try {
			return matchesBits(979286157 * secondaryMask, first, second, third, (byte) 1);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.ay(" + ')');
		}
	}


	/**
	 * Same layout as matchesBits (1/8 or 32/128) but without a guard; matchesMaskB computes an
	 * identical result.
	 */
	boolean matchesMaskA(final int mask, final boolean first, final boolean second, final boolean third) {
		int combined = 0 | (second ? 1 : 0) | (first ? 8 : 32) | (third ? 128 : 0);
		if ((mask & combined) != 0) {
			return true;
		}
		return false;
	}

	boolean matchesMaskB(final int mask, final boolean first, final boolean second, final boolean third) {
		int combined = 0 | (second ? 1 : 0) | (first ? 8 : 32) | (third ? 128 : 0);
		if ((mask & combined) != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Tests the extended mask with matchesFlags; gives the same answer as testWithDefault on the
	 * same instance.
	 */
	public static boolean matchesFor(final StateFlags flags, final boolean first, final boolean second, final boolean third, final int guard) {
		if (flags == null) {
			flags.testTertiaryMask(first, first, first, guard);
		}
		try {
			return flags.matchesFlags(flags.extendedMask * -1227846745, first, second, third, 478968903);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.au(" + ')');
		}
	}

	/**
	 * Same pattern as matchesFlags without the guard; hasStateBitsShifted computes an identical
	 * result.
	 */
	boolean hasStateBits(final int mask, final boolean first, final boolean second, final boolean third) {
		int combined = 0 | (second ? 2 : 0) | (first ? 16 : 64) | (third ? 256 : 0);
		if (0 != (mask & combined)) {
			return true;
		}
		return false;
	}

	boolean hasStateBitsAlt(final int mask, final boolean first, final boolean second, final boolean third) {
		// Differs from hasStateBits only in the bits used for first=false and for third, so its
		// results differ from the other helpers for those cases.
		int combined = 0 | (second ? 2 : 0) | (first ? 16 : 1982898256) | (third ? 706263677 : 0);
		if (0 != (mask & combined)) {
			return true;
		}
		return false;
	}

	public boolean testWithDefault(boolean first, boolean second, boolean third) {
		return matchesFlags(extendedMask * -1227846745, first, second, third, 478968903);
	}

	/**
	 * The result depends only on mask and the three booleans, not on the instance's own masks.
	 */
	public static boolean hasStateBitsOf(final StateFlags stateflags, final int mask, final boolean first, final boolean second, final boolean third) {
		if (stateflags == null) {
			stateflags.matchesMaskB(mask, first, first, first);
		}
		int combined = 0 | (second ? 2 : 0) | (first ? 16 : 64) | (third ? 256 : 0);
		if (0 != (mask & combined)) {
			return true;
		}
		return false;
	}

	boolean hasStateBitsShifted(final int mask, final boolean first, final boolean second, final boolean third) {
		int combined = 0 | (second ? 2 : 0) | (first ? 16 : 64) | (third ? 256 : 0);
		if (0 != (mask & combined)) {
			return true;
		}
		return false;
	}

	public static boolean hasStateBitsExt(final StateFlags stateflags, final int mask, final boolean first, final boolean second, final boolean third) {
		if (stateflags == null) {
			stateflags.hasBitsA(mask, first, first, first);
		}
		// Here third contributes the same wider constant as in hasBitsA.
		int combined = 0 | (second ? 2 : 0) | (first ? 16 : 64) | (third ? 1394462102 : 0);
		if (0 != (mask & combined)) {
			return true;
		}
		return false;
	}

	public boolean testSecondaryFlag(boolean first, boolean second, boolean third, int guard) {
		try {
			return matchesBits(defaultMask * 487536257, first, second, third, (byte) 1);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.af(" + ')');
		}
	}

	public boolean testPrimaryFlag(boolean first, boolean second, boolean third) {
		return matchesBits(-1227846745 * extendedMask, first, second, third, (byte) 1);
	}

	public boolean testPrimaryAlt(boolean first, boolean second, boolean third) {
		return matchesBits(-1227846745 * extendedMask, first, second, third, (byte) 1);
	}

	/**
	 * Each argument is scaled on storage; for example index becomes index * 944194543, with int
	 * overflow wrapping.
	 */
	StateFlags(final int index, final int bitmask, final int secondaryMask, final int extendedMask, final int compactMask, final int defaultMask) {
		this.index = index * 944194543;
		this.bitmask = 1259701179 * bitmask;
		this.secondaryMask = -1837249979 * secondaryMask;
		this.extendedMask = 1006595095 * extendedMask;
		this.compactMask = -354540329 * compactMask;
		this.defaultMask = -890566271 * defaultMask;
	}

	public boolean testTertiaryFlag(boolean first, boolean second, boolean third) {
		return matchesBits(defaultMask * 487536257, first, second, third, (byte) 1);
	}

	public boolean testCompactFlag(boolean first, boolean second, boolean third) {
		return matchesBits(111087335 * compactMask, first, second, third, (byte) 1);
	}

	/**
	 * Static form of testCompactMaskFlag applied to the given instance.
	 */
	public static boolean matchesCompact(final StateFlags stateflags, final boolean first, final boolean second, final boolean third) {
		return stateflags.matchesFlags(stateflags.compactMask * 111087335, first, second, third, 478968903);
	}

	public boolean testSecondaryBits(boolean first, boolean second, boolean third) {
		return matchesFlags(secondaryMask * 979286157, first, second, third, 478968903);
	}

	public boolean testExpandedFlag(boolean first, boolean second, boolean third) {
		return matchesBits(979286157 * secondaryMask, first, second, third, (byte) 1);
	}

	public boolean testPrimaryMask(boolean first, boolean second, boolean third) {
		return matchesFlags(extendedMask * -1227846745, first, second, third, 478968903);
	}

	public boolean testCompactMaskFlag(boolean first, boolean second, boolean third) {
		return matchesFlags(compactMask * 111087335, first, second, third, 478968903);
	}

	/**
	 * Uses the layout second=1, first=8 or 32, third=128. The early guard check applies when any
	 * of the three flags is set. Every caller in this class passes 1.
	 */
	boolean matchesBits(final int mask, final boolean first, final boolean second, final boolean third, final byte guard) {
		try {
			// the guard value is only verified when a flag is set or the mask matches
			if ((first || second || third) && guard != 1)
				throw new IllegalStateException();
			// Example: first=true, second=true, third=false gives 1|8 = 9, so the result is true
			// if the mask has bit 1 or bit 8 set.
			int combined = 0 | (second ? 1 : 0) | (first ? 8 : 32) | (third ? 128 : 0);
			if ((mask & combined) != 0) {
				if (guard != 1)
					throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.az(" + ')');
		}
	}

	public boolean testCompactBits(boolean first, boolean second, boolean third) {
		return matchesFlags(111087335 * compactMask, first, second, third, 478968903);
	}

	/**
	 * Same as hasStateBitsExt's pattern, used as an instance method.
	 */
	boolean hasBitsA(final int mask, final boolean first, final boolean second, final boolean third) {
		int combined = 0 | (second ? 2 : 0) | (first ? 16 : 64) | (third ? 1394462102 : 0);
		if (0 != (mask & combined)) {
			return true;
		}
		return false;
	}

	public boolean testTertiaryMask(final boolean first, final boolean second, final boolean third, final int guard) {
		try {
			return matchesFlags(487536257 * defaultMask, first, second, third, 478968903);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "sb.au(" + ')');
		}
	}

	/**
	 * Static form of testCompactFlag: tests the compact mask with the matchesBits layout.
	 */
	public static boolean refreshSurface(StateFlags flags, boolean first, boolean second, boolean third) {
		return flags.matchesBits(111087335 * flags.compactMask, first, second, third, (byte) 1);
	}
}
