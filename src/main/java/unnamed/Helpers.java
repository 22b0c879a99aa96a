/*
 * Keeps a static long cache and some constants, and returns a camera's modeType; the constructor
 * always throws Error.
 */
package unnamed;

public final class Helpers {

	static long cache;
	static final int CONST_6 = 6;
	static final int CONST_98 = 98;
	static final int CONST_64 = 64;
	public static final int CONST_72 = 72;

	public static ModeType getModeType(Camera camera) {
		return camera.modeType;
	}

	Helpers() throws Throwable {
		throw new Error();
	}

}
