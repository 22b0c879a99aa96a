package unnamed;

/**
 * Per-plane overlay ids of the scene being built (stored plus one, 0 none); released plane by plane by SceneBuilder.
 */
public class OverlayTable {
	/**
	 * A value of 0 means no overlay; subtract one to get the id.
	 */
	static short[][][] overlays;
}
