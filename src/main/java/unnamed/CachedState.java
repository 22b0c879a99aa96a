package unnamed;

/**
 * Decoded state entries by id, emptied when the shared caches reset.
 */
public class CachedState {
	static LruCache cache = new LruCache(64);

	CachedState() throws Throwable {
		throw new Error();
	}

	static void reset(int check) {
		// Drops every entry at once.
		cache.clear();
	}
}
