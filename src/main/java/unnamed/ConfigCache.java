package unnamed;

/**
 * A store of decoded config entries kept in memory between loads; clearCache empties it when the
 * shared caches are reset.
 */
public class ConfigCache {
	final LruCache entries;

	ConfigCache(int capacity) {
		this.entries = new LruCache(capacity);
	}

	static void clearCache(ConfigCache cache, int check) {
		// Drops every entry; the capacity given at construction stays the same.
		cache.entries.clear();
	}
}
