package unnamed;

/**
 * Object compositions by id, as script op 3339 looks a name up. No archive in the tree decodes
 * them, so nothing is put here and every lookup misses.
 */
public class CompositionCache {
	static LruCache cache = new LruCache(64);

	// The cached composition of id, null when there is none.
	static ObjectComposition getComposition(int id, int check) {
		// The int id is widened to long to match the cache's key; a miss gives null.
		return (ObjectComposition) cache.get((long) id);
	}
}
