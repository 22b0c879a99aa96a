package unnamed;

/**
 * Per-plane tile chunk bytes of the scene being loaded, allocated by MapRegionBase.initTileTables.
 */
public class ChunkData {
	/**
	 * Planes are the first index. The field is null until MapRegionBase.initTileTables allocates
	 * it.
	 */
	static byte[][][] chunks;
}
