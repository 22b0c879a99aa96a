package unnamed;

/**
 * Per-tile light intensity of the plane being built, read by SceneBuilder to shade tile corners.
 */
public class TileLighting {
	/**
	 * One value per tile of the plane being built.
	 */
	static int[][] intensity;
}
