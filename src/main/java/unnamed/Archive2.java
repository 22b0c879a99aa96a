package unnamed;

/**
 * Lookups in a definition's parameter table.
 */
public class Archive2 {

	/**
	 * The int parameter stored under key, or fallback when the table is null or has no such key.
	 */
	static int lookupInt(LinkedLookup table, int key, int fallback, byte check) {
		try {
			if (table == null) {
				return fallback;
			}
			// An entry under key that is not an IntegerValueNode throws ClassCastException, which
			// is rewrapped below with this method's tag.
			IntegerValueNode entry = (IntegerValueNode) table.get(key);
			if (entry == null) {
				return fallback;
			}
			return entry.value;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ar.ab(" + ')');
		}
	}

	/**
	 * The file part of a packed definition id: its low 12 bits (the group is id >>> 12, as
	 * ArchiveIndex.shiftRight12 gives it).
	 */
	static int loadArchive(int id, int check) {
		// For example id 8195 (2 << 12 | 3) gives file 3.
		return id & 4095;
	}
}
