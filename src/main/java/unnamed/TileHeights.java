package unnamed;

/**
 * Per-plane tile height table of the scene being loaded, allocated by MapRegionBase.initTileTables.
 */
public class TileHeights {
	/**
	 * Indexed by plane first.
	 */
	static short[][][] heights;
}
