package unnamed;

/**
 * The paint of a scene tile as NodeState.sampleShade reads it: flat when the whole tile is drawn
 * in one shade, so the view's shade grid is read without interpolating over its triangles.
 */
public class AnimationHelper {

	/**
	 * False by default, so the tile's shade is read by interpolating.
	 */
	boolean flat;
}
