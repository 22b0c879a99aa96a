/*
 * Keeps two parallel eight-slot arrays, one of ints and one of shorts, that share slot indexes,
 * plus a static table built once at class load. The constructor copies any values an
 * IntArrayHolder has and marks the remaining slots -1. The setters either replace both array
 * references together or write one slot into both arrays. Several accessors catch runtime failures
 * and rethrow them through ErrorHelper with a context label.
 */
package unnamed;

public class KeyTable {

	int[] intValues = new int[8];
	/**
	 * Single-slot writes set the same index here and in intValues, so a slot past either array's
	 * end throws ArrayIndexOutOfBoundsException.
	 */
	short[] shortValues;

	// The client's key code for each AWT key code, -1 for keys it does not take. StructDef.initKeyMap
	// adds the punctuation keys, which differ by JVM vendor.
	public static int[] keyCodes = new int[256];

	static {
		for (int i = 0; i < keyCodes.length; i++) {
			keyCodes[i] = -1;
		}
		// AWT key codes 112..123 (F1..F12) map to 1..12.
		for (int i = 0; i < 12; i++) {
			keyCodes[112 + i] = 1 + i;
		}
		keyCodes[27] = 13;
		// Digit keys '1'..'9' (codes 49..57) map to 16..24, and '0' (48) maps to 25.
		for (int i = 0; i < 9; i++) {
			keyCodes[49 + i] = 16 + i;
		}
		keyCodes[48] = 25;
		// Letters are indexed by their uppercase char, which equals their AWT code. Each '\0'
		// separator raises code to the next value ending in 15: P ends at 41, the separator sets
		// 47, and A then starts at 48; L ends at 56, and Z starts at 64.
		String rows = "QWERTYUIOP\0ASDFGHJKL\0ZXCVBNM";
		for (int i = 0, code = 32; i < rows.length(); i++, code++) {
			if (rows.charAt(i) == 0) {
				code = (code & ~15) + 15;
			} else {
				keyCodes[rows.charAt(i)] = code;
			}
		}
		// Tab, Shift, Control, Space, Enter, Backspace and Alt map to 80..86.
		keyCodes[9] = 80;
		keyCodes[16] = 81;
		keyCodes[17] = 82;
		keyCodes[32] = 83;
		keyCodes[10] = 84;
		keyCodes[8] = 85;
		keyCodes[18] = 86;
		// Left, right, up and down arrows map to 96..99; Insert, Delete, Home, End, Page Up and
		// Page Down map to 100..105.
		keyCodes[37] = 96;
		keyCodes[39] = 97;
		keyCodes[38] = 98;
		keyCodes[40] = 99;
		keyCodes[155] = 100;
		keyCodes[127] = 101;
		keyCodes[36] = 102;
		keyCodes[35] = 103;
		keyCodes[33] = 104;
		keyCodes[34] = 105;
	}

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
	 * Stores the caller's arrays themselves, so later slot writes also change those arrays.
	 */
	public void setValues(int[] ints, short[] shorts) {
		this.intValues = ints;
		this.shortValues = shorts;
	}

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

	public static boolean hasCipherSuites(ByteStreamHolder holder) {
		if (holder == null) {
			holder.getSupportedCipherSuites();
		}

		// Returns false for any non-null holder.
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

	public KeyTable(IntArrayHolder holder) {
		this.shortValues = new short[8];
		// Count stays 0 when the holder reports no values, so all eight slots become -1.
		int count = 0;
		if (holder.hasValues(2069660196)) {
			// Count comes from the holder's int array length. More than 8 values makes arraycopy
			// throw, and the holder's short array must have at least count entries.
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
