package unnamed;

/**
 * Bytes a string takes when written as a C string (ByteBuffer.writeCStringStatic): one CP1252 byte
 * per character plus the terminating 0.
 */
public class StringSizer {
	// The models archive
	static Archive3 modelArchive;

	public static int stringLengthPlusOne(String value, byte guard) {
		// Example: "abc" takes 4 bytes. guard is never read.
		return value.length() + 1;
	}
}
