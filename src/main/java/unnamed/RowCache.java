package unnamed;

/**
 * One row of per-tile accumulators used while the scene is loaded.
 */
public class RowCache {
	/**
	 * A single shared row, so only one scene load can use it at a time.
	 */
	static int[] tableCache;
}
