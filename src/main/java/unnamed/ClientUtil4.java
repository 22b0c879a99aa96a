/*
 * Keeps static client helpers: reading the region held by a LogSink, reordering the shared key and
 * score caches in PickingUtil, and copying one LoaderEntry's world settings into client-wide
 * static fields before calling client.updateWorld. sortCachedKeys and applyConfig rethrow any
 * RuntimeException through ErrorHelper.wrapException.
 */
package unnamed;

public class ClientUtil4 {

	public static final int MODE_FAST = 5;

	public static final int FLAG_NONE = 0;

	static final int FLAG_SET = 1;

	static final int KEY_PAGE = 91;

	public static final int KEY_LIMIT = 37;

	/**
	 * Returns the region stored on the sink; a null sink throws NullPointerException.
	 */
	public static WorldMapRegion2 getCurrentRegion(LogSink sink) {
		return sink.currentRegion;
	}

	/**
	 * Sorts keyCache and scoreCache together by descending score, then sets earlier duplicate keys
	 * to -1. A check at or below 1302243211 throws IllegalStateException.
	 */
	public static void sortCachedKeys(int check) {
		try {
			boolean alreadySorted;
			// Bubble sort: full passes swap adjacent pairs whose left score is lower, moving each
			// key with its score so both arrays stay paired, until a pass makes no swap. Scores
			// [3,7,5] become [7,3,5] then [7,5,3] in the first pass, and the second pass ends the
			// loop.
			do {
				alreadySorted = true;
				for (int idx = 0; idx < PickingUtil.cacheSize * 2104290501; ++idx) {
					if (check <= 1302243211) {
						throw new IllegalStateException();
					}
					if (PickingUtil.scoreCache[idx] < PickingUtil.scoreCache[1 + idx]) {
						long key = PickingUtil.keyCache[idx];
						PickingUtil.keyCache[idx] = PickingUtil.keyCache[idx + 1];
						PickingUtil.keyCache[idx + 1] = key;
						int i = PickingUtil.scoreCache[idx];
						PickingUtil.scoreCache[idx] = PickingUtil.scoreCache[idx + 1];
						PickingUtil.scoreCache[idx + 1] = i;
						alreadySorted = false;
					}
				}
			} while (!alreadySorted);

			if (check <= 1302243211) {
				throw new IllegalStateException();
			}
			// Each slot looks ahead for an equal key and stops at the first match, so only the
			// last copy of a key keeps its value: keys [4,9,4] become [-1,9,4].
			for (int idx = 0; idx < 2104290501 * PickingUtil.cacheSize; ++idx) {
				for (int idx2 = idx + 1; idx2 <= PickingUtil.cacheSize * 2104290501; ++idx2) {
					if (check <= 1302243211) {
						throw new IllegalStateException();
					}
					if (PickingUtil.keyCache[idx] == PickingUtil.keyCache[idx2]) {
						if (check <= 1302243211) {
							throw new IllegalStateException();
						}
						PickingUtil.keyCache[idx] = -1L;
						break;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "mv.ab(" + ')');
		}
	}

	/**
	 * Copies a LoaderEntry's resizable flag, properties, host, id and activity into client
	 * statics, derives the two ports, then calls client.updateWorld. With check at or below
	 * -1106363349 it throws when the resizable flag or properties differ, and in connection mode 0
	 * it returns early after updateWorld.
	 */
	static void applyConfig(LoaderEntry entry, int check) {
		try {
			if (entry.isResizable((short) 2048) != client.resizable) {
				if (check <= -1106363349) {

					throw new IllegalStateException();
				} else {
					client.resizable = entry.isResizable((short) 2048);
					boolean resize = entry.isResizable((short) 2048);
					if (resize != SessionFlags.resizableMode) {
						if (check <= -1106363349) {

							throw new IllegalStateException();
						} else {
							// The three item-definition caches are cleared only when the mode actually
							// changes.
							ItemDefinition.cache.clear();
							ItemDefinition.modelCache.clear();
							ItemDefinition.spriteCache.clear();
							SessionFlags.resizableMode = resize;
						}
					}
				}
			}

			// Properties reach the sprite archive only when they differ, and this check must come
			// before client.worldFlags is overwritten below.
			if (2008522695 * client.worldFlags != -2050140537 * entry.properties) {
				if (check <= -1106363349) {

					throw new IllegalStateException();
				} else {
					PropertyUpdater.apply(MapRegion3.spriteArchive, -2050140537 * entry.properties, 1789410096);
				}
			}

			// A set unnamed.host system property wins over the entry's host.
			ScaleMode.label = System.getProperty("unnamed.host", entry.host);
			client.worldIndex = entry.id * 210462851;
			client.worldFlags = entry.properties * 169743169;
			Cell.label = entry.activity;
			// Mode 0 defaults to ports 43594 and 443; other modes offset 40000 and 50000 by the
			// scaled entry id. Integer.getInteger falls back to these defaults when the property
			// is missing or not a number.
			if (1604450283 * client.connectionMode == 0) {
				// A low check calls updateWorld and returns here, skipping the counter, id and
				// instanceTag updates.
				if (check <= -1106363349) {
					client.updateWorld();
					return;
				}

				Cell.counter = 405029405 * Integer.getInteger("unnamed.updatePort", 43594);
			} else {
				Cell.counter = 405029405 * Integer.getInteger("unnamed.updatePort", 40000 + entry.id * -407267201);
			}

			if (0 == 1604450283 * client.connectionMode) {
				if (check <= -1106363349) {
					client.updateWorld();
					return;
				}

				FriendManager.id = 1378194077 * Integer.getInteger("unnamed.gamePort", 443);
			} else {
				FriendManager.id = 1378194077 * Integer.getInteger("unnamed.gamePort", 50000 + entry.id * -407267201);
			}

			// Derived from the Cell.counter just assigned, so it must follow the port setup.
			NameEntry.instanceTag = Cell.counter * -960016293;
			client.updateWorld();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "mv.ab(" + ')');
		}
	}
}
