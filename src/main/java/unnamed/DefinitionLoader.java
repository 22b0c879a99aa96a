package unnamed;

/**
 * Shared state of the definition loaders: the archive of default tables, the store flushed on a
 * cache reset, and a table of int pairs (even slot, odd slot) read by index.
 */
public class DefinitionLoader {
	static Archive3 defaults;
	static Archive3 store;
	static int[] entries;

	DefinitionLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * A tile whose plane-1 settings carry the bridge bit (2) places its objects one plane up, as
	 * long as the plane is below 3.
	 */
	static boolean isRaised(CurveHelper scene, int plane, int x, int y, byte check) {
		// The bridge bit is read from plane 1 whatever plane is asked for; plane 3 and above are
		// never raised.
		return plane < 3 && (scene.settings[1][x][y] & 2) == 2;
	}
}
