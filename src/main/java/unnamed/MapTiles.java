package unnamed;

/**
 * Per-plane tile corner bytes (one extra row and column) of the scene being loaded.
 */
public class MapTiles {
	/**
	 * Each side has one more entry than tiles, so the far corners of the last row and column have
	 * slots. Index by corner, not by tile.
	 */
	static byte[][][] mapTiles;
}
