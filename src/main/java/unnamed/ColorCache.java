package unnamed;

/**
 * One row of per-tile colour accumulators used while the scene is loaded.
 */
public class ColorCache {
	/**
	 * Stays null until something assigns it; nothing in this class allocates the row.
	 */
	static int[] colorCache;
}
