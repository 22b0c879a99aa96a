package unnamed;

/**
 * Decoded sprites by id, emptied when the shared caches reset.
 */
public class Sprite2 {
	static LruCache cache = new LruCache(64);

	/**
	 * Never constructed: the constructor always throws.
	 */
	Sprite2() throws Throwable {
		throw new Error();
	}

	static void reset(int check) {
		// Drops every cached sprite; later lookups decode again.
		cache.clear();
	}
}
