package unnamed;

/**
 * Holds the file the client keeps its random seed in (24 bytes from position 0). It stays null
 * until the file is opened; a read from it before then fails like any failed read.
 */
public class SeedStorage {

	/**
	 * Static, so one open file serves every reader in the client.
	 */
	public static ByteStore file;

	SeedStorage() throws Throwable {
		throw new Error();
	}
}
