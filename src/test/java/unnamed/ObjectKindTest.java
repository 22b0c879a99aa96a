/*
 * Checks the bounds of ObjectKind's shape-range tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ObjectKindTest {

	@Test
	void shapeRangesIncludeBothEndsAndNothingBeyond() {
		// 12 and 17 are inside the range, while 11 and 18 fall just outside.
		assertFalse(ObjectKind.isInRange(11));
		assertTrue(ObjectKind.isInRange(12));
		assertTrue(ObjectKind.isInRange(17));
		assertFalse(ObjectKind.isInRange(18));
		// The high range takes 10 and 11 but not 9.
		assertTrue(ObjectKind.isInRangeHigh(10));
		assertTrue(ObjectKind.isInRangeHigh(11));
		assertFalse(ObjectKind.isInRangeHigh(9));
		assertTrue(ObjectKind.isLast(22));
	}
}
