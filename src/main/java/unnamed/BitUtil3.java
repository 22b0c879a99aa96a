/*
 * Static helpers for three jobs: emptying a NodeHashTable in place, pulling bit fields out of
 * packed ints, and reading tables of values from a ByteBuffer. The readers first read a count,
 * then decode one value per column code for each row. The column array therefore fixes both the
 * layout of the result and the order in which the buffer is consumed.
 */
package unnamed;

import java.util.Arrays;

public class BitUtil3 {

	static final int SHIFT_X = 8;
	static final int MASK_LOW = (int) (Math.pow(2d, 4d) - 1d) * 305084893;
	static final int MASK_HIGH = (int) (Math.pow(2d, 8d) - 1d) * 1401222209;

	/**
	 * Zeroes size and nulls every bucket while keeping the same bucket array, then empties the
	 * entry and queue collections, so the table can be refilled without reallocating.
	 */
	public static void resetBuffer(NodeHashTable nodeHashTable) {
		if (nodeHashTable == null) {
			nodeHashTable.clear();
		}
		nodeHashTable.size = 0;
		Arrays.fill(nodeHashTable.buckets, null);
		nodeHashTable.entries.clear();
		nodeHashTable.queue.clear();
	}

	BitUtil3() throws Throwable {
		throw new Error();
	}

	public static int getUsage(FlagHolder flagHolder) {
		if (flagHolder == null) {
			flagHolder.unlink();
		}
		return flagHolder.usage * -917184143;
	}

	public static int extractSlot(int val) {
		return val >>> 4 & 1589713857 * MASK_HIGH;
	}

	public static int extractSubSlot(int value) {
		return value >>> 4 & 1589713857 * MASK_HIGH;
	}

	/**
	 * The unsigned shift keeps only the bits above bit 11 with no sign spread, so 0x3456 gives 3.
	 */
	public static int extractGroup(int val) {
		return val >>> 12;
	}

	public static int extractPage(int value) {
		return value >>> 12;
	}

	/**
	 * Masks the low bits and subtracts one, so a field of zero yields -1.
	 */
	public static int extractCount(int val) {
		return (val & 809952885 * MASK_LOW) - 1;
	}

	public static int extractTag(int value) {
		return (value & 809952885 * MASK_LOW) - 1;
	}

	public static int extractLength(int value) {
		return (value & 809952885 * MASK_LOW) - 1;
	}

	public static int extractLocal(int val) {
		return (val & 809952885 * MASK_LOW) - 1;
	}

	public static int extractIndex(int packed) {
		return (packed & 809952885 * MASK_LOW) - 1;
	}

	/**
	 * Results are row-major: row i, column j lands at j + i * idx.length, so with 3 columns row 1
	 * column 2 is slot 5. A count of zero gives an empty array.
	 */
	static Object[] readObjects(ByteBuffer buf, int[] idx) {
		int count = buf.readSmartU((byte) 4);
		Object[] out = new Object[count * idx.length];

		for (int i = 0; i < count; i++) {
			for (int j = 0; j < idx.length; j++) {
				out[j + i * idx.length] = TileMap.tileByCode(idx[j]).read(buf, (byte) 72);
			}
		}

		return out;
	}

	static Object[] readObjectGrid(ByteBuffer buf, int[] idx) {
		int count = buf.readSmartU((byte) 104);
		Object[] out = new Object[count * idx.length];

		for (int i = 0; i < count; i++) {
			for (int j = 0; j < idx.length; j++) {
				out[j + i * idx.length] = TileMap.tileByCode(idx[j]).read(buf, (byte) 95);
			}
		}

		return out;
	}

	static Object[] readObjectRecords(ByteBuffer buf, int[] idx) {
		int count = buf.readSmartU((byte) -23);
		Object[] out = new Object[count * idx.length];

		for (int i = 0; i < count; i++) {
			for (int j = 0; j < idx.length; j++) {
				out[j + i * idx.length] = TileMap.tileByCode(idx[j]).read(buf, (byte) 36);
			}
		}

		return out;
	}

}
