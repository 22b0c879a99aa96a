package unnamed;

/**
 * Holds the x of the tile the camera looks at when no custom angles are set (read by
 * RegionCollision.updateCameraTarget).
 */
public class LoginState2 {
	/**
	 * Static, so one look-at x serves the whole client.
	 */
	static int lookAtX;
}
