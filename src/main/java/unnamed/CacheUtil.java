/*
 * Static helpers that return a fixed list of build environments, compare two keys through
 * SessionComparator, drop the sprite and lookup tables held in static fields, and test a cursor
 * head or a key's data for null.
 */
package unnamed;

public class CacheUtil {
	public static final int MAX_BUFFER = 10000;
	static final int LIMIT_NINETEEN = 19;
	static final int LIMIT_SIX = 6;
	static final int LIMIT_SIXTEEN = 16;
	static final int LIMIT_HUNDRED = 100;
	static ShadeUtil cachedSet;
	public static final int ZERO = 0;

	/**
	 * Builds a new four-element array on each call, always in the order WIP, LIVE, RC, BUILDLIVE.
	 */
	public static BuildEnvironment[] getAllTypes(int check) {
		try {
			return (new BuildEnvironment[] { BuildEnvironment.WIP,
					BuildEnvironment.LIVE, BuildEnvironment.RC,
					BuildEnvironment.BUILDLIVE });
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jl.ak(" + ')');
		}
	}

	/**
	 * Both objects are cast to Component2 before the comparison, so any other type throws
	 * ClassCastException.
	 */
	public static int compareKeys(SessionComparator second, Object i, Object j) {
		if (second == null) {
			second.equals(i);
		}
		return SessionComparator.compareStatic(second, (Component2) i, (Component2) j,
				(byte) -115);
	}

	/**
	 * Sets the SpriteLoader2 offset, size and palette arrays and LookupTable.data to null, so any
	 * code reading them afterwards sees null.
	 */
	public static void clearCaches(byte check) {
		try {
			SpriteLoader2.offsetsX = null;
			SpriteLoader2.offsetsY = null;
			SpriteLoader2.widths = null;
			SpriteLoader2.heights = null;
			SpriteLoader2.palette = null;
			LookupTable.data = (byte[][]) null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jl.au(" + ')');
		}
	}

	/**
	 * A null cursor throws NullPointerException rather than returning false.
	 */
	public static boolean hasValue(NodeCursor cursor) {
		return null != cursor.head;
	}

	public static boolean hasData(ModelKey key) {
		return key.data != null;
	}

	/**
	 * Construction always throws, so the class is used only through its static members.
	 */
	CacheUtil() throws Throwable {
		throw new Error();
	}
}
