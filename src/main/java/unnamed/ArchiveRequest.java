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

	ArchiveRequest() {
	}

	static final int TAG = 24624;

}
