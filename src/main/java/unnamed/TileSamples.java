package unnamed;

/**
 * Per-plane tile sample table of the scene being loaded, allocated by MapRegionBase.initTileTables.
 */
public class TileSamples {
	/**
	 * Indexed by plane first.
	 */
	static short[][][] sampleTable;
}
