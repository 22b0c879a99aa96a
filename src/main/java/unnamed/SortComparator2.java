package unnamed;

/**
 * Orders Component2 entries by the world they are on when both are online (world nonzero), lower
 * worlds first when ascending, last otherwise. Otherwise, and on equal worlds, compareChained decides.
 */
public class SortComparator2 extends ChainedComparator {

	final boolean ascending;

	public SortComparator2(boolean ascending) {
		this.ascending = ascending;
	}

	int compareWorlds(Component2 first, Component2 second, int check) {
		try {
			// world is stored multiplied; this gives the plain world, 0 when offline.
			int a = first.world * 1107825689;
			int b = second.world * 1107825689;
			// Zero on either side, or equal worlds, falls to the chain, so offline entries are
			// never placed by world.
			if (a != 0 && b != 0 && a != b) {
				return this.ascending ? a - b : b - a;
			}
			return this.compareChained(first, second, 1676713544);
		} catch (RuntimeException e) {
			// Rethrown tagged with the method, for tracing.
			throw ErrorHelper.wrapException(e, "ek.ak(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareWorlds((Component2) first, (Component2) second, 0);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.compare(" + ')');
		}
	}
}
