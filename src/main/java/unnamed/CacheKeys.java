package unnamed;

/**
 * Holds the open state file, if any, that the current stream header is copied to.
 */
public class CacheKeys {
	/**
	 * Null when no state file is open; check it before copying.
	 */
	static ByteStore stateFile;

	CacheKeys() throws Throwable {
		throw new Error();
	}
}
