/*
 * Defines seventeen fixed Tier constants, each built once in the static initializer with a code, a
 * rank and the public persistent and enabled flags. Codes run from 0 to 16 with no repeats. The
 * four Indexed getters all decode and return the same code. The four static array methods each
 * build a new array holding every constant in one fixed order.
 */
package unnamed;

public class Tier implements Indexed {
	
	static final Tier ADVANCED;
	static final Tier CODE_42;
	static final Tier BASIC;
	static final Tier NONE;
	static final Tier MAJOR;
	// stored multiplied by a constant; the getters multiply by its inverse
	final int code;
	public final boolean persistent;
	static final Tier CODE_41;
	static final Tier MINOR;
	static final Tier CODE_43;
	static final Tier CODE_47;
	public final int rank;
	static final Tier CODE_22;
	static final Tier CODE_49;
	static final Tier CODE_52;
	static final Tier CODE_44;
	static final Tier CODE_45;
	static final Tier CODE_10;
	static final Tier CODE_46;
	static final Tier CODE_48;
	public final boolean enabled;
	static int counter;
	/**
	 * Absolute X half size of the picking box (PickingUtil.setBoundsFromCorners); stored multiplied.
	 */
	static int instanceCount;
	
	static {
		BASIC = new Tier(0x1, 0x0, true, true, true);
		// NONE has code 0 and rank 0xffffffff, which is -1 as an int. It is the only constant with
		// a negative rank.
		NONE = new Tier(0x0, 0xffffffff, true, false, true);
		ADVANCED = new Tier(0x2, 0x1, true, true, false);
		MINOR = new Tier(0x3, 0x2, false, false, true);
		MAJOR = new Tier(0x4, 0x3, false, false, true);
		CODE_52 = new Tier(0x10, 0x34, false, false, true);
		CODE_22 = new Tier(0x6, 0x16, false, false, true);
		CODE_41 = new Tier(0x7, 0x29, false, false, true);
		CODE_42 = new Tier(0x8, 0x2a, false, false, true);
		CODE_43 = new Tier(0x9, 0x2b, false, false, true);
		CODE_44 = new Tier(0xa, 0x2c, false, false, true);
		CODE_45 = new Tier(0xb, 0x2d, false, false, true);
		CODE_46 = new Tier(0xc, 0x2e, false, false, true);
		CODE_47 = new Tier(0xd, 0x2f, false, false, true);
		CODE_48 = new Tier(0xe, 0x30, false, false, true);
		CODE_49 = new Tier(0xf, 0x31, false, false, true);
		// CODE_10 takes code 5, which fills the gap between MAJOR (4) and CODE_22 (6).
		CODE_10 = new Tier(0x5, 0xa, false, false, true);
	}
	
	Tier(int code, int rank, boolean membershipLevel, boolean persistent, boolean enabled) {
		super();
		// The product wraps on int overflow. For example, code 0 stores 0 and code 1 stores
		// 520035231.
		this.code = code * 520035231;
		// Reading the public rank field directly gives the scaled value, not the rank passed in.
		this.rank = rank * 455578127;
		this.persistent = persistent;
		this.enabled = enabled;
	}
	
	@Override
	public int getIndexAlt() {
		return -1334624161 * this.code;
	}
	
	@Override
	public int getIndexAlt2() {
		return -1334624161 * this.code;
	}
	
	@Override
	public int getIndexChecked(int check) {
		try {
			return -1334624161 * this.code;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorHelper with a fixed tag string.
			throw ErrorHelper.wrapException(e, "ki.ag(" + ')');
		}
	}
	
	@Override
	public int getIndex() {
		return -1334624161 * this.code;
	}
	
	public static Tier[] values() {
		// The order here is not code order: CODE_42 (code 8) comes first and CODE_10 (code 5)
		// comes last.
		return new Tier[]{
				CODE_42, MINOR, CODE_22, CODE_41, NONE, CODE_44, CODE_43, CODE_48,
				ADVANCED, MAJOR, CODE_52, CODE_49, CODE_45, CODE_47, CODE_46, BASIC, CODE_10
		};
	}
	
	public static Tier[] valuesCopy() {
		// Same contents and order as values(), in a separate new array.
		return new Tier[]{
				CODE_42, MINOR, CODE_22, CODE_41, NONE, CODE_44, CODE_43, CODE_48,
				ADVANCED, MAJOR, CODE_52, CODE_49, CODE_45, CODE_47, CODE_46, BASIC, CODE_10
		};
	}
	
	public static Tier[] listValues() {
		return new Tier[]{
				CODE_42, MINOR, CODE_22, CODE_41, NONE, CODE_44, CODE_43, CODE_48,
				ADVANCED, MAJOR, CODE_52, CODE_49, CODE_45, CODE_47, CODE_46, BASIC, CODE_10
		};
	}
	
	public static Tier[] allValues() {
		return new Tier[]{
				CODE_42, MINOR, CODE_22, CODE_41, NONE, CODE_44, CODE_43, CODE_48,
				ADVANCED, MAJOR, CODE_52, CODE_49, CODE_45, CODE_47, CODE_46, BASIC, CODE_10
		};
	}
}
