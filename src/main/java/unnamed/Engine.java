package unnamed;

/**
 * Varbit definition: a bit range (lowBit..highBit) of one varp word in SortableEntry.indexTable.
 * Loaded from group 14 of the config archive and cached by id (Widget2.locate).
 */
public class Engine extends LinkedNode {
	public static Archive3 archive;
	public static LruCache cache = new LruCache(64);
	public int index;
	public int lowBit;
	public int highBit;

	Engine() {
	}

	void decode(ByteBuffer buffer) {
		while (true) {
			int opcode = buffer.readUByte((byte) -3);
			if (opcode == 0) {
				return;
			}
			if (opcode == 1) {
				index = buffer.readUShort(-1) * 1136406021;
				lowBit = buffer.readUByte((byte) -3) * -614254729;
				highBit = buffer.readUByte((byte) -3) * 1838895327;
			}
		}
	}

	/**
	 * The bits lowBit..highBit of a varp word, shifted down.
	 */
	int measure(int value, byte check) {
		int low = this.lowBit * 316985927;
		int mask = PackedBitSet.powersOfTwo[this.highBit * -384013537 - low];
		return value >> low & mask;
	}
}
