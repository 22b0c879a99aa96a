/*
 * Maps int keys to their positions in the array given to the constructor, using an open-addressed
 * hash table with linear probing. Slot s lives in one interleaved int array, with its key at
 * table[2s] and its value at table[2s+1]. The constructor sizes the table to a power of two, marks
 * every slot empty with -1, then inserts the keys in order. Each lookup probes from key & mask
 * until it finds the key or an empty slot, and returns -1 when the key is absent.
 */
package unnamed;

public class IntHashTable {

	// Open-addressed table of (key, value) pairs; a value of -1 marks an empty slot.
	int[] table;

	public int getValue(int key) {
		// table.length / 2 is the slot count, which is a power of two, so subtracting one gives a
		// mask. For example, a length of 16 gives 8 slots and mask 7.
		int mask = (this.table.length >> 1) - 1;
		// Masking keeps negative keys in range. For example, key 13 with mask 7 starts at slot 5.
		int slot = key & mask;

		while (true) {
			int value = this.table[slot + slot + 1];
			// Reaching an empty slot proves the key was never inserted. The loop always ends
			// because the constructor leaves at least one slot empty.
			if (value == -1) {
				return -1;
			}

			if (key == this.table[slot + slot]) {
				return value;
			}

			// Steps to the next slot and wraps from the last slot back to slot 0.
			slot = slot + 1 & mask;
		}
	}

	public static void removeByName(RequestHeaders headers, String name) {
		if (null == headers) {
			headers.removeContentType();
		}

		if (name != null && !name.isEmpty()) {
			headers.headers.remove(name);
		}
	}

	public int findValue(int key) {
		int mask = (this.table.length >> 1) - 1;
		int slot = key & mask;

		while (true) {
			int value = this.table[slot + slot + 1];
			if (value == -1) {
				return -1;
			}

			if (key == this.table[slot + slot]) {
				return value;
			}

			slot = slot + 1 & mask;
		}
	}

	public int find(int key) {
		int mask = (this.table.length >> 1) - 1;
		int slot = key & mask;

		while (true) {
			int value = this.table[slot + slot + 1];
			if (value == -1) {
				return -1;
			}

			if (key == this.table[slot + slot]) {
				return value;
			}

			slot = slot + 1 & mask;
		}
	}

	public IntHashTable(int[] keys) {
		int size;
		// Finds the smallest power of two above length + length / 2. For example, 5 keys gives 7,
		// so size is 8.
		for (size = 1; size <= (keys.length >> 1) + keys.length; size <<= 1) {
			;
		}

		this.table = new int[size + size];

		for (int index = 0; index < size + size; ++index) {
			this.table[index] = -1;
		}

		for (int index = 0; index < keys.length; ++index) {
			int slot;
			// Linear probe to the first free slot. A duplicate key takes a later slot, so lookups
			// return the index of its first occurrence.
			for (slot = keys[index] & size - 1; this.table[1 + (slot + slot)] != -1; slot = slot + 1 & size - 1) {
				;
			}

			this.table[slot + slot] = keys[index];
			this.table[slot + slot + 1] = index;
		}

	}

	public int getIfPresent(int key, int check) {
		try {
			int mask = (this.table.length >> 1) - 1;
			int slot = key & mask;

			while (true) {
				int value = this.table[slot + slot + 1];
				if (value == -1) {
					return -1;
				}

				if (this.table[slot + slot] == key) {
					if (check <= 511990575) {
						throw new IllegalStateException();
					}

					return value;
				}

				slot = slot + 1 & mask;
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorHelper, tagged with a label.
			throw ErrorHelper.wrapException(e, "yd.ak(" + ')');
		}
	}

	public static int lookupStatic(IntHashTable hashTable, int key, int check) {
		if (null == hashTable) {
			return hashTable.getIfPresent(key, key);
		} else {
			try {
				int mask = (hashTable.table.length >> 1) - 1;
				int slot = key & mask;

				while (true) {
					int value = hashTable.table[slot + slot + 1];
					if (value == -1) {
						return -1;
					}

					if (key == hashTable.table[slot + slot]) {
						if (check <= 511990575) {
							throw new IllegalStateException();
						}

						return value;
					}

					slot = slot + 1 & mask;
				}
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "yd.ak(" + ')');
			}
		}
	}

	static long clock;
	static LoaderEntry[] cachedEntries;

}
