package unnamed;

/**
 * The right-click menu: its entries (option, target, opcode, the identifier and three arguments,
 * a key, whether shift-click takes it, and the object it stands for) in parallel arrays, the
 * entry count, and the box it is drawn in. The numbered arrays are the same arrays under the
 * names ObjectDefinition.captureSelectedItem reads them by.
 */
public class StreamUtil {
	static final int CAPACITY = 500;
	// The last archive file RecordComparator2.loadArchive read; nothing reads it back yet.
	static byte[] storedBytes;

	static void storeBytes(byte[] data, int check) {
		// Keeps the caller's array itself, so later writes to it show here.
		storedBytes = data;
	}

	int optionCount;
	int x;
	int y;
	int width;
	boolean hasHeader;

	int[] identifiers = new int[CAPACITY];
	int[] secondArgs = new int[CAPACITY];
	int[] thirdArgs = new int[CAPACITY];
	int[] fourthArgs = new int[CAPACITY];
	int[] opcodes = new int[CAPACITY];
	String[] actions = new String[CAPACITY];
	String[] targets = new String[CAPACITY];
	int[] keys = new int[CAPACITY];
	boolean[] shiftClickFlags = new boolean[CAPACITY];
	Object[] entries = new Object[CAPACITY];

	/**
	 * These name the same arrays, so a write through either name is seen through both. Assigning a
	 * new array to one breaks the link.
	 */
	int[] firstArgs = identifiers;
	int[] fifthArgs = opcodes;
	String[] sixthArgs = actions;
	String[] seventhArgs = targets;
	int[] eighthArgs = keys;
	boolean[] ninthArgs = shiftClickFlags;

	/**
	 * Adds an entry after the last one and returns its index; -1 when the menu is full.
	 */
	static int addEntry(StreamUtil menu, String option, String target, int type, int first, int second, int third, int fourth, boolean flag, int key, int guard) {
		// optionCount is held multiplied. Multiplying by 1120518047 stores a count and multiplying
		// by -930898849 reads it back, so the two factors must change together.
		int index = menu.optionCount * -930898849;
		// At 500 entries nothing is written and the count stays as it is.
		if (index >= CAPACITY) {
			return -1;
		}

		menu.actions[index] = option;
		menu.targets[index] = target;
		menu.opcodes[index] = type;
		menu.identifiers[index] = first;
		menu.secondArgs[index] = second;
		menu.thirdArgs[index] = third;
		menu.fourthArgs[index] = fourth;
		menu.shiftClickFlags[index] = flag;
		menu.keys[index] = key;
		// Cleared so an object from an earlier entry in this slot is not carried over.
		menu.entries[index] = null;
		menu.optionCount = (index + 1) * 1120518047;
		return index;
	}

	/**
	 * Drops what is left in the slots past the entry count, so no stale entry is read back.
	 */
	void refresh(int guard) {
		// Only the reference arrays are cleared; the int slots past the count keep old values but
		// are never read as entries.
		for (int index = this.optionCount * -930898849; index < CAPACITY; ++index) {
			this.actions[index] = null;
			this.targets[index] = null;
			this.entries[index] = null;
		}
	}

	// Swaps entries a and b, each array alike.
	void swap(int a, int b) {
		// Every parallel array must be listed here or in the loops below, or a swap splits an
		// entry apart.
		for (int[] array : new int[][] {identifiers, secondArgs, thirdArgs, fourthArgs, opcodes, keys}) {
			int value = array[a];
			array[a] = array[b];
			array[b] = value;
		}
		for (Object[] array : new Object[][] {actions, targets, entries}) {
			Object value = array[a];
			array[a] = array[b];
			array[b] = value;
		}
		boolean flag = shiftClickFlags[a];
		shiftClickFlags[a] = shiftClickFlags[b];
		shiftClickFlags[b] = flag;
	}

	void moveTo(int x, int y) {
		// Stored multiplied, like the count.
		this.x = x * -955959571;
		this.y = y * -893845215;
	}

	void clear(short guard) {
		// Zero multiplied by any factor is still zero, so a plain 0 is the empty count.
		this.optionCount = 0;
		this.hasHeader = false;
		// Run after the count is reset, so every slot from 0 up is cleared.
		this.refresh(-1);
	}

	void release() {
		this.clear((short) 0);
	}
}
