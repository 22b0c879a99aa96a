package unnamed;

/**
 * Friend and ignore list order of script ops 3637 and 3653: by world number, offline entries
 * (world 0) included, lower first or last when not ascending. Equal worlds go to compareChained.
 * Also holds the display test for the second bit of client.modeFlags.
 */
public class ClientSortComparator extends ChainedComparator {

	final boolean ascending;

	public ClientSortComparator(boolean ascending) {
		this.ascending = ascending;
	}

	@Override
	public int compare(Object first, Object second) {
		// Both worlds are unscaled the same way before the comparison.
		int a = ((Component2) first).world * 1107825689;
		int b = ((Component2) second).world * 1107825689;
		if (a != b) {
			// Integer.compare avoids the overflow a subtraction of two worlds could give.
			return this.ascending ? Integer.compare(a, b) : Integer.compare(b, a);
		}
		// Ties go to the chained comparator, so entries on the same world still get a fixed order.
		return this.compareChained((Component2) first, (Component2) second, 1676713544);
	}

	// True when the bit with value 2 of the scaled client.modeFlags is set.
	static boolean isFlagSet(byte check) {
		// The scaled product is masked, not the constant; the multiply binds before the &.
		return (959732103 * client.modeFlags & 2) != 0;
	}
}
