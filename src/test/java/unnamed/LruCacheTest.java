/*
 * Checks that a full LruCache evicts the entry least recently read or written.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class LruCacheTest {

	@Test
	void fullCacheEvictsTheLeastRecentlyUsed() {
		LruCache cache = new LruCache(2);
		cache.put("a", 1L);
		cache.put("b", 2L);
		// Reading "a" makes it recent, so adding "c" evicts "b" instead.
		assertEquals("a", cache.get(1L));
		cache.put("c", 3L);
		assertNull(cache.get(2L));
		assertEquals("a", cache.get(1L));
		assertEquals("c", cache.get(3L));
	}
}
