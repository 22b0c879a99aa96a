package unnamed;

/**
 * The tiles of the loaded map by plane, x and y, with a cache of which tile layers the camera can
 * see from its position. Server variable changes are noted in a ring of the last 32 ids.
 */
public class LocationMap {
	static int planeBase;
	static final int[] changedIds = new int[32];
	static int changedCount;

	VectorY[][][] tiles;
	int[][][] data;
	int[] planeHeights;
	boolean[][][][] visibility;
	boolean[][][][] checked;
	int borderSize;
	int originX;
	int originZ;
	int maxDepth;
	int maxHeight;
	int cameraX;
	int cameraY;
	int cameraZ;
	int viewDistance;
	boolean enabled;
	int targetIndex = -1;

	static void notifyChanged(int id) {
		// changedCount keeps growing and & 31 wraps it into the ring, so the 33rd change
		// overwrites the first; the mask still gives 0 to 31 after int overflow.
		changedIds[changedCount++ & 31] = id;
	}

	boolean isEnabled() {
		return enabled;
	}

	/**
	 * Sizes the visibility cache for planes x layers x width x length tiles; every entry starts
	 * unchecked.
	 */
	void prepare(int planes, int layers, int width, int length) {
		// Must run before any other visibility call; calling it again drops every stored result.
		visibility = new boolean[planes][layers][width][length];
		checked = new boolean[planes][layers][width][length];
		planeHeights = new int[planes];
	}

	// True when the point lies above the ground height stored for its plane and tile.
	boolean check(int[][][] heights, int plane, int x, int y, int z) {
		return y < heights[plane][x][z];
	}

	// A tile is worked out once; later calls read what was stored.
	boolean canCheckVisibility(int plane, int layer, int x, int z) {
		return !checked[plane][layer][x][z];
	}

	boolean fallbackVisibility(int plane, int layer, int x, int z) {
		return visibility[plane][layer][x][z];
	}

	void setVisibility(int plane, int layer, int x, int z, boolean visible) {
		checked[plane][layer][x][z] = true;
		visibility[plane][layer][x][z] = visible;
	}

	/**
	 * A point is seen when it lies within the view distance of the camera and no higher than the
	 * plane and layer offsets allow above the camera.
	 */
	boolean isPointVisible(int x, int y, int z, int planeValue, int layerValue) {
		int dx = x - cameraX;
		int dz = z - cameraZ;
		// Squared lengths avoid a root: dx 3, dz 4 lies just within a view distance of 5.
		if (dx * dx + dz * dz > viewDistance * viewDistance) {
			return false;
		}
		return y - cameraY <= planeValue + layerValue;
	}

	static boolean storeVisibility(LocationMap map, int plane, int layer, int x, int z, boolean visible) {
		map.setVisibility(plane, layer, x, z, visible);
		// Returns visible so a caller can store and use the result in one expression.
		return visible;
	}
}
