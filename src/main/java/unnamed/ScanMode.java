/*
 * Holds four preset scan levels, each pairing an index with a weight, and a set of static helpers
 * they share with callers. The index and weight are stored multiplied by constants, and every
 * Indexed accessor reports the weight-derived value, not the index. castVisibility tests tile
 * visibility through a LocationMap and caches the answer. quickSortPairs sorts two parallel int
 * arrays by key, and listAll returns a fixed Tier sequence.
 */
package unnamed;

public class ScanMode implements Indexed {

	final int index;

	final int weight;

	static final ScanMode NONE = new ScanMode(0, 10);

	static final ScanMode LOW = new ScanMode(1, 3);

	static final ScanMode MEDIUM = new ScanMode(3, 2);

	static final ScanMode HIGH = new ScanMode(2, 1);

	static final int DEFAULT_LEVEL = 1;

	ScanMode(int index, int weight) {
		// Both fields keep the scaled form, so reading them needs the matching multiplier used by
		// the accessors.
		this.index = index * -1887798329;
		this.weight = weight * 1674794917;
	}

	/**
	 * Ignores the check argument and returns the same weight-derived value as getIndex.
	 */
	@Override
	public int getIndexChecked(int check) {
		try {
			return this.weight * 713013293;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ti.ag(" + ')');
		}
	}

	@Override
	public int getIndex() {
		return this.weight * 713013293;
	}

	public static boolean checkLocation(LocationMap locationmap, int i, int x,
			int y, int z) {
		return locationmap.check(locationmap.data, i, x, y, z);
	}

	/**
	 * Without a usable precomputed check, the map's fallback answers; otherwise the flag is
	 * cleared, heights are sampled and the first hit is cached.
	 */
	public static boolean castVisibility(LocationMap map, int plane, int layer, int x, int z) {
		// Dereferences the null map on purpose so a null argument fails fast
		if (map == null) {
			map.prepare(plane, plane, plane, plane);
		}

		if (!map.canCheckVisibility(plane, layer, x, z)) {
			return map.fallbackVisibility(plane, layer, x, z);
		} else {
			map.setVisibility(plane, layer, x, z, false);
			int planeValue = LocationMap.planeBase + plane * 32;
			int layerValue = layer * 64;
			// Converts tile coordinates to local units of 128 per tile, e.g. x = borderSize +
			// originX + 3 gives 256.
			int localX = (x - map.borderSize - map.originX - 1) * 128;
			int localZ = (z - map.borderSize - map.originZ - 1) * 128;

			// Sample heights around the plane's base height in steps of one tile
			for (int height = -map.maxDepth; height <= map.maxHeight; height += 128) {
				if (map.isPointVisible(localX, map.planeHeights[plane] + height, localZ, planeValue, layerValue)) {
					return LocationMap.storeVisibility(map, plane, layer, x, z, true);
				}
			}

			return LocationMap.storeVisibility(map, plane, layer, x, z, false);
		}
	}

	@Override
	public int getIndexAlt() {
		return this.weight * 713013293;
	}

	@Override
	public int getIndexAlt2() {
		return this.weight * 713013293;
	}

	/**
	 * Quicksorts keys ascending over [low, high] and moves values in step, so each pair stays
	 * together.
	 */
	public static void quickSortPairs(final int[] keys, final int[] values, final int low, final int high, final int check) {
		try {
			if (low < high) {
				// Callers must pass a check below this bound; the recursive calls do.
				if (check >= -1244575505) {
					throw new IllegalStateException();
				} else {
					final int pivotIndex = (low + high) / 2;
					int i = low;
					final int pivotKey = keys[pivotIndex];
					keys[pivotIndex] = keys[high];
					keys[high] = pivotKey;

					final int pivotVal = values[pivotIndex];
					values[pivotIndex] = values[high];
					values[high] = pivotVal;

					int useEqPivot;
					// A MAX_VALUE pivot gets a zero offset so pivotKey + 1 cannot overflow.
					if (Integer.MAX_VALUE == pivotKey) {
						if (check >= -1244575505) {
							throw new IllegalStateException();
						}
						useEqPivot = 0;
					} else
						useEqPivot = 1;

					int j = low;
					while (j < high) {
						if (check >= -1244575505) {
							throw new IllegalStateException();
						}
						// Odd j raises the limit by one, so keys equal to the pivot go left only
						// at odd positions, e.g. pivot 5 takes 5 at j=3 but not at j=4.
						int k0 = j & useEqPivot;
						k0 += pivotKey;
						if (keys[j] < k0) {
							if (check >= -1244575505)
								throw new IllegalStateException();
							int swap = keys[j];
							keys[j] = keys[i];
							keys[i] = swap;

							swap = values[j];
							values[j] = values[i];
							values[i++] = swap;
						}
						j++;
					}
					// Moves the pivot pair from high to its final slot i.
					keys[high] = keys[i];
					keys[i] = pivotKey;
					values[high] = values[i];
					values[i] = pivotVal;
					quickSortPairs(keys, values, low, i - 1, -1987752002);
					quickSortPairs(keys, values, 1 + i, high, -1936281189);
				}
			}
		} catch (final RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ti.ah(" + ')');
		}
	}

	/**
	 * Builds a new 17-element array in this fixed order on each call; the byte is unused.
	 */
	public static Tier[] listAll(final byte check) {
		try {
			return new Tier[] { Tier.CODE_42, Tier.MINOR, Tier.CODE_22, Tier.CODE_41, Tier.NONE, Tier.CODE_44, Tier.CODE_43, Tier.CODE_48, Tier.ADVANCED, Tier.MAJOR, Tier.CODE_52, Tier.CODE_49, Tier.CODE_45,
					Tier.CODE_47, Tier.CODE_46, Tier.BASIC, Tier.CODE_10 };
		} catch (final RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "ti.ak(" + ')');
		}
	}

}
