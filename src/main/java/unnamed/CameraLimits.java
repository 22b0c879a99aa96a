package unnamed;

/**
 * The lowest and highest camera elevation the camera update may ease to (the update multiplies
 * them by 256).
 */
public class CameraLimits {
	int minElevation;
	int maxElevation;

	CameraLimits(int minElevation, int maxElevation) {
		this.minElevation = minElevation;
		this.maxElevation = maxElevation;
	}

	/**
	 * A null limits throws here; the accessors do no checking of their own.
	 */
	static int minElevation(CameraLimits limits) {
		return limits.minElevation;
	}

	static int maxElevation(CameraLimits limits) {
		return limits.maxElevation;
	}
}
