/*
 * Holds package-level integer constants; its constructor always throws an Error, so no instance
 * can be created.
 */
package unnamed;

public class CurveConstants {

	static final int SAMPLE_LIMIT = 499;
	static final int MODE_LINEAR = 2;
	static final int MODE_SMOOTH = 8;
	static final int MODE_STEP = 32;
	static final int DEFAULT_FLAG = 1;
	static final int VERSION_TAG = 1076101438;

	CurveConstants() throws Throwable {
		throw new Error();
	}
}
