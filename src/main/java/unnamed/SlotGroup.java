package unnamed;

/**
 * A group of numbered slots, refreshed one by one while their shared active flag is off
 * (AsyncLoader2.updateInactiveSlots).
 */
public class SlotGroup {
	// Whether each slot is in use, shared by every group; sized by whoever fills the slots.
	static boolean[] active = new boolean[0];
	/**
	 * Only this is reset by clear; the shared active flags stay.
	 */
	int count;

	// Refreshes one slot; the slots hold nothing in this tree, so there is nothing to refresh.
	void update(int slot) {
	}

	// Empties the group.
	void clear() {
		this.count = 0;
	}
}
