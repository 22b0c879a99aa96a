package unnamed;

/**
 * Keeps a layer's child range (childStart..childEnd in the flat children array of its top-level
 * parent) covering the slots scripts put its dynamic children in.
 */
public class WidgetTree {
	/**
	 * Widens the layer's range to take in index; a range that already holds it is left as it is.
	 */
	static void updateChildIndex(Widget2 layer, int index, int guard) {
		// Both ends are stored encoded: each is read through one multiplier and written through
		// its pair.
		if (index > layer.childEnd * -324157087) {
			layer.childEnd = -1634032991 * index;
		}

		// Checked separately from the end, so one index can move both ends.
		if (index < 545998793 * layer.childStart) {
			layer.childStart = index * -1887468935;
		}
	}
}
