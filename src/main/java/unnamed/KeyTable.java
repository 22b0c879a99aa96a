package unnamed;

/**
 * Holds eight parallel slots, one int and one short per slot, with -1 in both marking an empty
 * slot.
 */
public class KeyTable {

	int[] intValues = new int[8];
	short[] shortValues;

	public int[] getIntValues() {
		return this.intValues;
	}

	public static short[] shortValuesOf(KeyTable table, byte check) {
		if (table == null) {
			table.getShortValues(check);
		}

		try {
			return table.shortValues;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.ag(" + ')');
		}
	}

	/**
	 * Keeps the caller's arrays by reference, so later changes to them show through; lengths are
	 * not checked.
	 */
	public void setValues(int[] ints, short[] shorts) {
		this.intValues = ints;
		this.shortValues = shorts;
	}

	/**
	 * The int is written before the short, so a slot outside shortValues can still leave intValues
	 * changed.
	 */
	public void setEntry(int slot, int intValue, short shortValue, short unused) {
		try {
			this.intValues[slot] = intValue;
			this.shortValues[slot] = shortValue;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.az(" + ')');
		}
	}

	public void replaceValues(int[] ints, short[] shorts) {
		this.intValues = ints;
		this.shortValues = shorts;
	}

	public void putEntry(int slot, int intValue, short shortValue) {
		this.intValues[slot] = intValue;
		this.shortValues[slot] = shortValue;
	}

	public void storeEntry(int slot, int intValue, short shortValue) {
		this.intValues[slot] = intValue;
		this.shortValues[slot] = shortValue;
	}

	/**
	 * Returns false for any non-null holder.
	 */
	public static boolean hasCipherSuites(ByteStreamHolder holder) {
		if (holder == null) {
			holder.getSupportedCipherSuites();
		}

		return false;
	}

	public static int[] intValuesOf(KeyTable table, int check) {
		if (table == null) {
			return table.getIntValuesFor(check);
		}

		try {
			return table.intValues;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.ak(" + ')');
		}
	}

	public void updateEntry(int slot, int intValue, short shortValue) {
		this.intValues[slot] = intValue;
		this.shortValues[slot] = shortValue;
	}

	public void assignValues(int[] ints, short[] shorts) {
		this.intValues = ints;
		this.shortValues = shorts;
	}

	public void setValuesChecked(int[] ints, short[] shorts, int check) {
		try {
			this.intValues = ints;
			this.shortValues = shorts;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.av(" + ')');
		}
	}

	/**
	 * The count comes from the int array's length: more than eight entries, or a shorter short
	 * array, makes arraycopy throw.
	 */
	public KeyTable(IntArrayHolder holder) {
		this.shortValues = new short[8];
		int count = 0;
		if (holder.hasValues(2069660196)) {
			count = IntArrayHolder.intValuesOf(holder, 1810183661).length;
			System.arraycopy(IntArrayHolder.intValuesOf(holder, 1259406936), 0, this.intValues, 0, count);
			System.arraycopy(holder.getShortValues(-1910412766), 0, this.shortValues, 0, count);
		}

		// remaining slots are marked empty
		for (int slot = count; slot < 8; ++slot) {
			this.intValues[slot] = -1;
			this.shortValues[slot] = -1;
		}
	}

	public int[] getIntValuesFor(int check) {
		try {
			return this.intValues;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.ak(" + ')');
		}
	}

	public short[] getShortValues(byte check) {
		try {
			return this.shortValues;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "xu.ag(" + ')');
		}
	}
}
