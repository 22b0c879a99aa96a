package unnamed;

public class InputManager {

	InputManager() throws Throwable {
		throw new Error();
	}

	/**
	 * The text tag that colours what follows it, rgb as hex digits.
	 */
	public static String colorTag(int rgb, int check) {
		return "<col=" + Integer.toHexString(rgb) + ">";
	}

	public static String colourTag(int rgb, int check) {
		return colorTag(rgb, check);
	}

	/**
	 * Sorts keys ascending from lo to hi, both included, moving values with them.
	 */
	public static void sortByLongKeys(long[] keys, int[] values, int lo, int hi, int check) {
		QuickSortUtils.quickSortLongKeysWithIntValues(keys, values, lo, hi);
	}
}
