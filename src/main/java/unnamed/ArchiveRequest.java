package unnamed;

/**
 * All fields start at defaults, and callers fill them in.
 */
public class ArchiveRequest extends LinkedNode2 {

	byte[] data;
	int offset;
	int index;
	EntryStore cursor;
	CacheResource owner;
	// A read whose group the owner keeps (a load, ArchiveIndex.scheduleRead); the owner's
	// verification reads at start leave it false.
	boolean retain;

	/**
	 * Every field, retain included, starts false, null or 0 until the caller sets it.
	 */
	ArchiveRequest() {
	}

	static final int TAG = 24624;

}
