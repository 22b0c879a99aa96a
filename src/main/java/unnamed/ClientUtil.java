/*
 * Holds shared constants and static references, three identical predicates that accept type codes
 * 7 through 13, and a setter that hands an archive to ControlSequence. The constructor throws, so
 * every member is reached statically and no instance state exists.
 */
package unnamed;

public class ClientUtil {
	static final int LAYER_ZERO = 0;
	static final int LAYER_TWO = 2;
	static final int LAYER_FOUR = 4;
	static final int LAYER_THREE = 3;
	static final int LIMIT_SIXTEEN = 16;
	static final int LAYER_ONE = 1;
	static final int LIMIT_NINE = 9;
	static final int LIMIT_TWENTY_NINE = 29;
	static final int LIMIT_THIRTY = 30;
	static CacheResource archive;
	static ItemCollector sceneCache;
	static Bitmap[] targetMarkerSprites;
	public static final int VERSION_68 = 68;

	/**
	 * Accepts 7, 8 and 9..13, so the accepted set is 7 through 13 inclusive; 6 and 14 both return
	 * false.
	 */
	static final boolean isBoundaryType(int type) {
		return type == 7 || type == 8 || type >= 9 && type <= 13;
	}

	/**
	 * Same test as isBoundaryType.
	 */
	static final boolean isWallType(int type) {
		return type == 7 || type == 8 || type >= 9 && type <= 13;
	}

	ClientUtil() throws Throwable {
		throw new Error();
	}

	/**
	 * Same test as isBoundaryType.
	 */
	static final boolean isDecorationType(int type) {
		return type == 7 || type == 8 || type >= 9 && type <= 13;
	}

	/**
	 * Stores into ControlSequence.archive, not into this class's archive field; check is unused,
	 * and any RuntimeException is rethrown wrapped by ErrorHelper with a method tag.
	 */
	public static void setArchive(Archive3 archive, int check) {
		try {
			ControlSequence.archive = archive;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "do.ak(" + ')');
		}
	}
}
