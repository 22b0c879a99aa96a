package unnamed;

/**
 * One column of an AbstractRecordSet: the kind of value it holds (its type's class decides how
 * the value is read from a buffer) and the value last stored in it, null while it holds none.
 */
public class ColumnDescriptor {
	final ArrayKind type;
	Object value;

	// Columns keep no shared state, so the session reset has nothing to drop here.
	static void reset(byte check) {
	}

	ColumnDescriptor(ArrayKind type) {
		this.type = type;
	}

	/**
	 * Whether the column holds a value that fetch can return.
	 */
	static boolean isReadable(ColumnDescriptor desc, byte check) {
		// A column counts as unreadable whenever its value is null, whatever its type.
		return desc.value != null;
	}

	/**
	 * Returns the stored value as it is, null when none is stored; check is ignored.
	 */
	Object fetch(int check) {
		return value;
	}
}
