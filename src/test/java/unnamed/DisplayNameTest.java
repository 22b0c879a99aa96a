/*
 * Checks display-name matching and ordering: surrounding spaces are dropped, inner spaces become
 * one underscore, case is ignored, and names that fail validation compare unequal and sort after
 * valid ones.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DisplayNameTest {

	@Test
	void separatorsAndCaseMatchAndInvalidNamesSortLast() {
		DisplayName spaced = new DisplayName(" Zezima  Two ");
		assertEquals(new DisplayName("zezima_two"), spaced);
		assertEquals("zezima_two", spaced.normalizedName());
		DisplayName blank = new DisplayName(" _ ");
		assertFalse(blank.isValid(0));
		// An invalid name is not equal even to another built from the same text.
		assertNotEquals(blank, new DisplayName(" _ "));
		// A 13-letter name has no normalized form.
		assertTrue(new DisplayName("abcdefghijklm").normalizedName() == null);
		assertTrue(spaced.compareTo(blank) < 0 && blank.compareTo(spaced) > 0);
	}
}
