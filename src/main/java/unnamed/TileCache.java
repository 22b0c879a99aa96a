package unnamed;

/**
 * Per-plane tile corner table (one extra row and column) of the scene being loaded.
 */
public class TileCache {
	/**
	 * The extra row and column give the last tile its far corners.
	 */
	static int[][][] tableCache;
}
