/*
 * Holds parallel start and length arrays, where entry i is the inclusive range from starts[i] to
 * starts[i] + lengths[i]. It answers whether a value falls inside a chosen entry. Several methods
 * run this same test. An index outside the starts array gives false rather than an exception.
 */
package unnamed;

public class IndexRanges extends LinkedNode {
	public final int[] starts;
	public final int rangeCount;
	public final int tag;
	public final int[] lengths;

	/**
	 * For a non-null ranges this gives the same answer as covers. Example: start 10 with length 4
	 * accepts 10 through 14 and rejects 15.
	 */
	public static boolean containsInRange(IndexRanges ranges, int value, int index) {
		if (ranges == null) {
			ranges.getStarts();
		}

		if (index >= 0 && index < ranges.starts.length) {
			int start = ranges.starts[index];
			return value >= start && value <= start + ranges.lengths[index];
		} else {
			return false;
		}
	}

	public int getTag() {
		return tag * 1318626859;
	}

	public boolean covers(int value, int index) {
		if (index >= 0 && index < starts.length) {
			int start = starts[index];
			return value >= start && value <= start + lengths[index];
		} else {
			return false;
		}
	}

	/**
	 * Same test as covers and includes, but a check equal to -776631127 throws
	 * IllegalStateException once the index is non-negative. contains passes a different check.
	 */
	public boolean containsChecked(int value, int index, int check) {
		try {
			if (index >= 0) {
				if (check == -776631127) {
					throw new IllegalStateException();
				}

				if (index < starts.length) {
					if (check == -776631127) {
						throw new IllegalStateException();
					}

					int start = starts[index];
					if (value >= start) {
						if (check == -776631127) {
							throw new IllegalStateException();
						}

						if (value <= start + lengths[index]) {
							if (check == -776631127) {
								throw new IllegalStateException();
							}

							return true;
						}
					}
				}
			}

			return false;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "kp.ak(" + ')');
		}
	}

	public int[] getLengths() {
		return lengths;
	}

	public int getRangeCount() {
		return rangeCount * 1695529785;
	}

	/**
	 * One length per row, so this is the mask's height.
	 */
	public int getLengthsCount() {
		return lengths.length;
	}

	public int[] getStarts() {
		return starts;
	}

	/**
	 * Passes a check other than -776631127, so containsChecked never throws its
	 * IllegalStateException on this path.
	 */
	public boolean contains(int value, int index) {
		return containsChecked(value, index, -804046192);
	}

	/**
	 * For a non-null region, returns its area's minY read through a multiplier.
	 */
	public static int getSize(WorldMapRegion2 region) {
		return region == null ? region.getAreaMinXUnits() : region.area.minY * -1683164347;
	}

	public boolean includes(int value, int index) {
		if (index >= 0 && index < starts.length) {
			int start = starts[index];
			return value >= start && value <= start + lengths[index];
		} else {
			return false;
		}
	}

	/**
	 * The arrays are kept as given, not copied. getStarts and getLengths return these same arrays,
	 * so writes through them change every later test. marker is not read.
	 */
	IndexRanges(int rangeCount, int tag, int[] lengths, int[] starts, int marker) {
		this.rangeCount = 797360905 * rangeCount;
		this.tag = tag * -639309693;
		this.lengths = lengths;
		this.starts = starts;
	}
}
