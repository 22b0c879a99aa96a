package unnamed;

/**
 * All fields start at defaults, and callers fill them in.
 */
public class PacketBuffer2 extends LinkedNode2 {

	byte[] data;
	int offset;
	EntryStore cursor;
	CacheResource owner;

	PacketBuffer2() {
	}

	static final int TAG = 24624;

}
