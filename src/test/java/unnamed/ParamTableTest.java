/*
 * Checks that Archive2.lookupInt falls back to the default when the key or the table is missing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ParamTableTest {

	@Test
	void intParamFallsBackWhenTableOrKeyIsMissing() {
		LinkedLookup params = new LinkedLookup(16);
		params.put(new IntegerValueNode(77), 5L);
		// The 77 stored under key 5 is found. Key 6 and a null table both return the given
		// default.
		assertEquals(77, Archive2.lookupInt(params, 5, -1, (byte) 0));
		assertEquals(-1, Archive2.lookupInt(params, 6, -1, (byte) 0));
		assertEquals(9, Archive2.lookupInt(null, 5, 9, (byte) 0));
	}
}
