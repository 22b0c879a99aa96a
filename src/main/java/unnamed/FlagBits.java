package unnamed;

/**
 * One instance per bit of a 32-bit int. BIT_n is built from 1 << n, and BIT_0 is created in its
 * own initializer.
 */
public class FlagBits implements Indexed {

	static final FlagBits BIT_23;

	public static final FlagBits BIT_10;

	public static final FlagBits BIT_1;

	public static final FlagBits BIT_3;

	static final FlagBits BIT_4;

	static final FlagBits BIT_5;

	static final FlagBits BIT_6;

	static final FlagBits BIT_7;

	public static final FlagBits BIT_8;

	static final FlagBits BIT_9;

	public static final FlagBits BIT_0 = new FlagBits(1);

	public static final FlagBits BIT_11;

	static final FlagBits BIT_31;

	static final FlagBits BIT_28;

	static final FlagBits BIT_14;

	static final FlagBits BIT_15;

	public static final FlagBits BIT_16;

	static final FlagBits BIT_17;

	static final FlagBits BIT_18;

	static final FlagBits BIT_19;

	static final FlagBits BIT_12;

	public static final FlagBits BIT_2;

	static final FlagBits BIT_22;

	static final FlagBits BIT_13;

	public static final FlagBits BIT_25;

	static final FlagBits BIT_24;

	static final FlagBits BIT_26;

	public static final FlagBits BIT_27;

	static final FlagBits BIT_21;

	static final FlagBits BIT_20;

	public static final FlagBits BIT_30;

	public static final FlagBits BIT_29;

	final int value;

	// Reads a count, then that many rows holding one decoded value per type id.
	static Object[] readArray(ByteBuffer buffer, int[] types, int check) {
		try {
			int count = buffer.readSmartU((byte)54);
			Object[] values = new Object[types.length * count];

			for(int row = 0; row < count; ++row) {
				if(check <= 814457057) {
					throw new IllegalStateException();
				}

				for(int column = 0; column < types.length; ++column) {
					if(check <= 814457057) {
						throw new IllegalStateException();
					}

					// Each column's type id selects the decoder, so types must list the types in
					// the order they were written.
					values[column + types.length * row] = TileMap.tileByCode(types[column]).read(buffer, (byte)48);
				}
			}

			return values;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wu.av(" + ')');
		}
	}

	@Override
	public int getIndexChecked(int check) {
		try {
			return 1955187067 * value;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "wu.ag(" + ')');
		}
	}

	public static boolean isSimple(FriendManager manager) {
		if(manager == null) {
			return manager.isRunning();
		}
		else {
			return 1141258743 * manager.state == 2;
		}
	}

	@Override
	public int getIndexAlt() {
		return 1955187067 * value;
	}

	@Override
	public int getIndexAlt2() {
		return 635003730 * value;
	}

	static {
		BIT_1 = new FlagBits(2);
		BIT_2 = new FlagBits(4);
		BIT_3 = new FlagBits(8);
		BIT_4 = new FlagBits(16);
		BIT_5 = new FlagBits(32);
		BIT_6 = new FlagBits(64, true);
		BIT_7 = new FlagBits(128);
		BIT_8 = new FlagBits(256, true);
		BIT_9 = new FlagBits(512);
		BIT_10 = new FlagBits(1024);
		BIT_11 = new FlagBits(2048);
		BIT_12 = new FlagBits(4096);
		BIT_13 = new FlagBits(8192);
		BIT_14 = new FlagBits(16384);
		BIT_15 = new FlagBits(32768);
		BIT_16 = new FlagBits(65536);
		BIT_17 = new FlagBits(131072);
		BIT_18 = new FlagBits(262144);
		BIT_19 = new FlagBits(524288);
		BIT_20 = new FlagBits(1048576);
		BIT_21 = new FlagBits(2097152);
		BIT_22 = new FlagBits(4194304);
		BIT_23 = new FlagBits(8388608);
		BIT_24 = new FlagBits(16777216);
		BIT_25 = new FlagBits(33554432);
		BIT_26 = new FlagBits(67108864, true);
		BIT_27 = new FlagBits(134217728);
		BIT_28 = new FlagBits(268435456);
		BIT_29 = new FlagBits(536870912, true);
		BIT_30 = new FlagBits(1073741824, true);
		// Integer.MIN_VALUE is the sign bit, which is bit 31.
		BIT_31 = new FlagBits(Integer.MIN_VALUE);
	}

	FlagBits(int bit) {
		this(bit, false);
	}

	/**
	 * Only the bit is kept. The boolean has no effect on the instance.
	 */
	FlagBits(int bit, boolean flag) {
		value = bit * 729853363;
	}

	@Override
	public int getIndex() {
		return 1011045266 * value;
	}
}
