package unnamed;

/**
 * The item search of script op 4210.
 */
public class Client2 {
	/**
	 * Lists the item ids whose name holds query, in any case, only tradeable items when
	 * tradeableOnly, in Settings.matchResults for op 4211 to read from the start.
	 */
	static void findMatches(String query, boolean tradeableOnly, int guard) {
		int total = ItemCollector.archive.getFileCount(10, guard);
		// The array is sized for every item id, so it cannot overflow; only the first count
		// entries are results.
		short[] found = new short[total];
		int count = 0;
		String lower = query.toLowerCase();
		for (int id = 0; id < total; ++id) {
			ItemDefinition definition = LazyRef.loadModel(id, -1752383175);
			// The query and each name are both lower-cased, so case never matters. An item with no
			// name is never listed.
			if ((!tradeableOnly || definition.tradeable) && definition.name != null && definition.name.toLowerCase().contains(lower)) {
				found[count++] = (short) id;
			}
		}

		Settings.matchResults = found;
		// The cursor is reset so that op 4211 reads from the first match.
		Settings.matchCount = count * -1104029899;
		Settings.matchCursor = 0;
	}

	// The value at index, or fallback when the list holds none there.
	static int readValue(int[] values, int index, int fallback, byte check) {
		return values != null && index >= 0 && index < values.length ? values[index] : fallback;
	}
}
