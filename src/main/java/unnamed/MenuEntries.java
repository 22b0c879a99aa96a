package unnamed;

/**
 * Sub-entries of right-click menu entries: an option's sub-options are added as entries of their
 * own, each remembering the entry it belongs to.
 */
public class MenuEntries {
	// For each menu entry index, the entry it is a sub-entry of (-1: a top-level entry).
	static int[] parentOf = new int[500];

	/**
	 * Adds a sub-entry of the entry at parent (none when parent is -1 or the menu refuses it);
	 * returns its index, or -1.
	 */
	static int addSubEntry(int parent, String option, String target, int type, int first, int second, int third, int fourth, int key, int guard) {
		// No sub-entry is added under a parent entry the menu refused.
		if (parent == -1) {
			return -1;
		}
		int index = Mode3.queueRegionDraw(option, target, type, first, second, third, fourth, false, key, guard);
		// The menu may refuse (-1) or return an index past 500. Then no parent is recorded, but
		// the index is still returned.
		if (index >= 0 && index < parentOf.length) {
			parentOf[index] = parent;
		}
		return index;
	}

	/**
	 * After an npc option's entry was added at entry, adds the definition's sub-options of that
	 * option, last to first, each with its sub-option and option numbers packed as in widget
	 * menus (sub-option in the high half).
	 */
	static void insertMenuItem(int entry, IntArrayHolder definition, int option, String target, int type, int first, int second, int third, int key, int guard) {
		if (entry == -1 || definition == null || definition.subActions == null || option >= definition.subActions.length || definition.subActions[option] == null) {
			return;
		}
		String[] subActions = definition.subActions[option];
		for (int sub = subActions.length - 1; sub >= 0; --sub) {
			// Null or empty names are skipped, but numbering still follows each name's position in
			// the array.
			if (subActions[sub] != null && !subActions[sub].isEmpty()) {
				// Precedence makes this (1 + sub) << 16 | (option + 1). For example, sub 0 of
				// option 2 packs to 65536 | 3 = 65539.
				addSubEntry(entry, subActions[sub], target, type, first, second, third, 1 + sub << 16 | option + 1, key, guard);
			}
		}
	}
}
