/*
 * Supplies low, high and indexed Level3 values, plus static helpers for a location's scaled rank
 * and a slot count.
 */
package unnamed;

public interface LevelSource {

	Level3 getLow();

	Level3 getByIndex(int check);

	static int rankOf(LocationDef location) {
		return location.rank * 1516884691;
	}

	static int getSlotCount(SlotArray array) {
		if (array == null) {
			array.getCount();
		}

		return array.slots.length;
	}

	Level3 getHigh();
}
