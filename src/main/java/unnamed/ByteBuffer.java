package unnamed;

public class ByteBuffer {

	/**
	 * Count of the channel's members.
	 */
	public static int countEntries(final ClanChannelData channel) {
		return channel.members.size();
	}

	int bitCount;

	int bitPos;

	int offset;

	ByteBuffer() {
	}

	int bitBuffer;

	public static final int VERSION = 1;

	int bitOffset;

	byte[] scratch;

	byte[] buffer;

	static final int MAX_BITS = 24;

	int limit;

	int pending;
}
