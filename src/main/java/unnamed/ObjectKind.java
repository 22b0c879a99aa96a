/*
 * Defines object kinds with opcodes 0–22 and static range tests on plain opcode values. Each
 * opcode is stored scaled by 442356461 and read back scaled by -248030491. All four Indexed
 * getters return that decoded opcode. isInRange covers 12–17 inclusive, isInRangeHigh covers 10–11
 * and isLast matches 22.
 */
package unnamed;

public class ObjectKind implements Indexed {

	public static final ObjectKind TYPE_0 = new ObjectKind(0, 0);

	public static final ObjectKind TYPE_1 = new ObjectKind(1, 0);

	public static final ObjectKind TYPE_2 = new ObjectKind(2, 0);

	public static final ObjectKind TYPE_3 = new ObjectKind(3, 0);

	public static final ObjectKind TYPE_9 = new ObjectKind(9, 2);

	public final int opcode;

	public static final ObjectKind TYPE_4 = new ObjectKind(4, 1);

	public static final ObjectKind TYPE_5 = new ObjectKind(5, 1);

	public static final ObjectKind TYPE_6 = new ObjectKind(6, 1);

	public static final ObjectKind TYPE_7 = new ObjectKind(7, 1);

	public static final ObjectKind TYPE_8 = new ObjectKind(8, 1);

	/**
	 * Its opcode 12 is the lower bound for the isInRange tests.
	 */
	static final ObjectKind RANGE_START = new ObjectKind(12, 2);

	public static final ObjectKind TYPE_13 = new ObjectKind(13, 2);

	static final ObjectKind TYPE_14 = new ObjectKind(14, 2);

	static final ObjectKind TYPE_15 = new ObjectKind(15, 2);

	static final ObjectKind TYPE_16 = new ObjectKind(16, 2);

	/**
	 * Its opcode 17 is the inclusive upper bound for the isInRange tests.
	 */
	static final ObjectKind RANGE_END = new ObjectKind(17, 2);

	public static final ObjectKind TYPE_18 = new ObjectKind(18, 2);

	static final ObjectKind TYPE_19 = new ObjectKind(19, 2);

	static final ObjectKind TYPE_20 = new ObjectKind(20, 2);

	public static final ObjectKind TYPE_21 = new ObjectKind(21, 2);

	public static final ObjectKind TYPE_10 = new ObjectKind(10, 2);

	public static final ObjectKind TYPE_11 = new ObjectKind(11, 2);

	static final ObjectKind TYPE_22 = new ObjectKind(22, 3);

	static final int MIN_TYPE = 2;

	public static boolean isLast(int value) {
		return -248030491 * TYPE_22.opcode == value;
	}

	@Override
	public int getIndexChecked(int check)  {
		try {
			return opcode * -248030491;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kn.ag(" + ')');
		}
	}

	ObjectKind(int opcode, int minType) {
		this.opcode = opcode * 442356461;
	}

	@Override
	public int getIndex()
	{
		return opcode * -248030491;
	}

	/**
	 * Inclusive range over decoded opcodes: 12 and 17 pass, but 18 fails.
	 */
	public static boolean isInRange(int value)
	{
		return value >= -248030491 * RANGE_START.opcode && value <= RANGE_END.opcode * -248030491;
	}

	@Override
	public int getIndexAlt2()
	{
		return opcode * -248030491;
	}

	public static boolean isInRangeAlt(int value)  {
		return value >= -248030491 * RANGE_START.opcode && value <= RANGE_END.opcode * -248030491;
	}

	public static boolean isInRangeOther(int value)
	{
		return value >= -248030491 * RANGE_START.opcode && value <= RANGE_END.opcode * -248030491;
	}

	@Override
	public int getIndexAlt()
	{
		return opcode * -248030491;
	}

	/**
	 * True only for 10 and 11.
	 */
	public static boolean isInRangeHigh(int value)
	{
		return value >= -248030491 * TYPE_10.opcode && value <= TYPE_11.opcode * -248030491;
	}

	/**
	 * Tests bit 0 of the decoded client.modeFlags. When the bit is set and check ≥ 1022006257, it
	 * throws instead of returning true.
	 */
	static boolean isFlagSet(int check) {
		boolean flagSet;
		try {
			if ((959732103 * client.modeFlags & 1) == 0) {
				return false;
			}

			if (check >= 1022006257) {
				throw new IllegalStateException();
			}

			flagSet = true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "kn.cl(" + ')');
		}
		return flagSet;
	}
}
