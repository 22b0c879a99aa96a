package unnamed;

/**
 * Perspective helper for the scene projection.
 */
public class WorldMapData {

	/**
	 * Pixels per view-space unit at this depth: the projection zoom over the depth. The depth is
	 * at least 50 wherever it is called, so the division is safe.
	 */
	static float perspectiveScale(float depth, int guard) {
		try {
			// Example: a zoom of 512 at depth 256 gives 2 pixels a unit. Deeper points shrink in
			// proportion.
			return (float)RenderCore.getScaleAlt3() / depth;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "wd.ac(" + ')');
		}
	}
}
