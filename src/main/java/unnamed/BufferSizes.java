package unnamed;

/**
 * Array lengths of BufferPool's configurable tiers, ascending, one per BufferCache.pools entry.
 */
public class BufferSizes {

	/**
	 * Null until the tiers are configured, like BufferCache.pools.
	 */
	public static int[] sizes;
}
