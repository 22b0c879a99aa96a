package unnamed;

/**
 * The configurable tiers of BufferPool: pools[k] holds the free arrays of BufferSizes.sizes[k]
 * bytes, and BufferPool.bufferCounts[k] how many of its slots are filled. Null until configured.
 */
public class BufferCache {

	/**
	 * Replace this together with BufferSizes.sizes and BufferPool.bufferCounts so the indexes stay
	 * aligned.
	 */
	public static byte[][][] pools;
}
