package unnamed;

/**
 * Holds bounds of the picking box that PickingUtil.setBoundsFromCorners stores before the mouse
 * ray is tested against model attachments.
 */
public class ExtentHolder {

	/**
	 * Upper Z corner of the picking box; stored multiplied.
	 */
	static int maxZ;

	/**
	 * Half the Y size of the picking box; stored multiplied.
	 */
	static int halfY;

	/**
	 * The world view whose region load is being turned into a scene (SceneState.loadRegion sets
	 * it, NameEntry.beginTransition clears it when the scene task is done).
	 */
	static CurveHelper scene;
}
