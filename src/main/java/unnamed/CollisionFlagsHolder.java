package unnamed;

/**
 * Per-plane underlay ids of the scene being built (stored plus one, 0 none); released plane by plane by SceneBuilder.
 */
public class CollisionFlagsHolder {
	/**
	 * Zero means no underlay, so a stored value is the id plus one.
	 */
	static short[][][] cache;
}
