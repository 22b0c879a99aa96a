package unnamed;

/**
 * One world of the world list the login screen's world select shows: its id, properties mask,
 * host, activity, location (the flag shown) and population (-1 when offline), as the list file
 * gives them, and the list itself (count, download, sort columns).
 */
public class LoaderEntry {

	// The number of worlds in the list, read multiplied by 1178109413.
	static int entryCount;
	// The list download while it runs.
	static UrlDataLoader pendingLoad;
	// The sort columns, latest choice first (0 world id, 1 population, 2 location, 3 activity):
	// each column once, as StateUtil moves a chosen one to the front; and for each its direction.
	static int[] keys = {0, 1, 2, 3};
	/**
	 * The direction of the column in keys at the same index; 1 is reversed, anything else keeps
	 * compareEntries' order.
	 */
	static int[] values = new int[4];
	// The next world handed out by ProjectedTile.pollPool.
	static int poolIndex;

	int id;
	int properties;
	String host;
	String activity;
	int location;
	int population;
	// The place in the file, before sorting.
	int index;
	String versionTag;

	// Post-read step of a world list entry: nothing is derived from the fields read.
	void resolve(int check) {
	}

	LoaderEntry() {
	}

	/**
	 * Whether the entry is a beta one: bit 16 of its properties, the bit client.worldFlags is
	 * checked for (FlagBits.BIT_16) when the entry is applied.
	 */
	boolean checkBeta(int check) {
		// properties is stored scaled; every flag test multiplies by -2050140537 to read the mask
		// back before testing a bit.
		return (-2050140537 * this.properties & 1 << 16) != 0;
	}

	// Bit 0 is a members world (ClientUtil4 clears the item caches when it changes); the other
	// world kinds take one property bit each, and the world list picks its tile by them.
	boolean isResizable(short check) {
		return (-2050140537 * this.properties & 1) != 0;
	}

	// The world list's sort columns 4 to 6 (LocationDef.compareEntries): the members bit, then the
	// two kinds the list's tile choice tests first (hasFlagA, isTypeB).
	boolean hasFirstFlag(byte check) {
		return isResizable((short) 0);
	}

	boolean hasSecondFlag(int check) {
		return hasFlagA(this, check);
	}

	boolean hasThirdFlag(int check) {
		return isTypeB(check);
	}

	static boolean hasFlagA(LoaderEntry entry, int check) {
		return (-2050140537 * entry.properties & 1 << 29) != 0;
	}

	boolean isTypeB(int check) {
		return (-2050140537 * this.properties & 1 << 30) != 0;
	}

	boolean isTypeC(int check) {
		return (-2050140537 * this.properties & 1 << 2) != 0;
	}

	boolean hasStyleD(byte check) {
		return (-2050140537 * this.properties & 1 << 5) != 0;
	}

	boolean isTypeD(int check) {
		return (-2050140537 * this.properties & 1 << 10) != 0;
	}

	static boolean hasFlagB(LoaderEntry entry, byte check) {
		return (-2050140537 * entry.properties & 1 << 14) != 0;
	}

	boolean isTypeE(byte check) {
		return (-2050140537 * this.properties & 1 << 25) != 0;
	}

	/**
	 * Sorts entries[low..high] (high included) by the columns in keys, the first deciding and each
	 * next one breaking ties; a direction of 1 in values reverses its column.
	 */
	static void sortEntries(LoaderEntry[] entries, int low, int high, int[] keys, int[] values, int check) {
		// The end index of Arrays.sort is exclusive, hence high + 1; the sort is stable, so
		// entries equal on every column keep their current order.
		java.util.Arrays.sort(entries, low, high + 1, (first, second) -> {
			// values must be at least as long as keys; a column returning 0 passes the decision to
			// the next one.
			for (int i = 0; i < keys.length; i++) {
				boolean reversed = values[i] == 1;
				int order = LocationDef.compareEntries(first, second, keys[i], reversed, (byte) 42);
				if (order != 0) {
					return reversed ? -order : order;
				}
			}
			return 0;
		});
	}
}
