package unnamed;

/**
 * Tests on a widget's option mask (NodeTable.getEntityHeightAt: bits 1 to 10 of its flags).
 */
public class Layout {
	// Whether option index is enabled: bit index of the mask.
	static boolean isOptionSet(int mask, int index, int guard) {
		// Index 0 tests the lowest bit; mask 6 sets indexes 1 and 2.
		return (mask >> index & 1) != 0;
	}
}
