package unnamed;

/**
 * One column of per-tile accumulators used while the scene is loaded.
 */
public class ColumnCache {
	/**
	 * Stays null until something assigns it; nothing in this class allocates the column.
	 */
	static int[] cache;
}
