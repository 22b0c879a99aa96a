/*
 * Checks that a weighted cache evicts by recency once its budget is exceeded.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class WeightedCacheTest {

	@Test
	void overBudgetEvictsTheLeastRecentlyUsedAndCreditsItsWeight() {
		WeightedCache cache = new WeightedCache(10, 16);
		cache.putWeighted("a", 1L, 4);
		cache.putWeighted("b", 2L, 4);
		assertEquals("a", cache.get(1L));
		// Budget 10, weights 4 each: c makes 12, so b, unused since a was read, is evicted and 10
		// - 8 = 2 stays free.
		cache.putWeighted("c", 3L, 4);
		assertNull(cache.get(2L));
		assertEquals("a", cache.get(1L));
		assertEquals("c", cache.get(3L));
		assertEquals(2, cache.freeWeight);
	}
}
