/*
 * Holds a key of two final integers and a name, built directly or read from a buffer, and renders
 * it as one string.
 */
package unnamed;

public class CacheKey {

	final int major;

	final int minor;

	final String name;

	/**
	 * Hex digits are unpadded and unseparated: major 10, minor 255 and name "x" give "affx".
	 */
	String toKey() {
		return Integer.toHexString(this.major) + Integer.toHexString(this.minor) + this.name;
	}

	/**
	 * Java evaluates arguments left to right, so major, minor and then the name are read from the
	 * buffer in that order.
	 */
	CacheKey(ByteBuffer buffer) {
		this(buffer.readUByte((byte) 10), buffer.readUByte((byte) -41), ByteBuffer.readCStringStatic2(buffer, -420457269));
	}

	CacheKey(int major, int minor, String name) {
		this.major = major;
		this.minor = minor;
		this.name = name;
	}


	public static String keyString(CacheKey key) {
		return key == null ? key.toKey() : Integer.toHexString(key.major) + Integer.toHexString(key.minor) + key.name;
	}


	public static int compareKeys(RecordComparator comparator, Object first, Object second) {
		if(comparator == null) {
			comparator.compareRecords(first, first);
		}
		return RecordComparator.compareEntriesStatic(comparator, (Component2) first, (Component2) second, -469467821);
	}

	int getMajor() {
		return this.major;
	}
}
