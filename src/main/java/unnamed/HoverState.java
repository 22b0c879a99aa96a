package unnamed;

/**
 * Holds the yaw the camera is turning to; the session reset sets the camera orientation from it.
 */
public class HoverState {
	static int yawTarget;
}
