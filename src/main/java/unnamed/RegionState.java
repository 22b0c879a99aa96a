package unnamed;

/**
 * Holds the y of the tile the camera looks at when no custom angles are set (read by
 * RegionCollision.updateCameraTarget).
 */
public class RegionState {
	/**
	 * This is one shared value for the whole client, not one per world view.
	 */
	static int lookAtY;
}
