package unnamed;

/**
 * Holds how far the camera sits above the ground at its focus point (read by
 * RegionCollision.updateCameraTarget).
 */
public class Executors2 {
	/**
	 * Shared by every world view: one value, not one per view.
	 */
	static int cameraHeightOffset;
}
