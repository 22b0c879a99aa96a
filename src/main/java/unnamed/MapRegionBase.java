/*
 * Base for a region view. Subclasses supply the drawing, bounds and input handlers, and the public
 * wrappers forward to them with fixed guard values. The static helpers map an integer linearly
 * onto a range and test whether a loading entry is ready. initTileTables reallocates the shared
 * per-tile scene tables.
 */
package unnamed;

public abstract class MapRegionBase {

	static final int LAYER_COUNT = 5;

	abstract void drawOverlay(Position bounds, CacheNode node, int flag);

	abstract void drawForeground(Position bounds, CacheNode node, int flag);

	public void renderWidget(Position bounds, CacheNode node, int flag) {
		this.drawWidget(bounds, node, flag, 1225683158);
	}

	abstract void setBounds(int x, int y, int z);

	/**
	 * Maps value linearly onto min..max: value 5 with min 0 and max 10 gives 0.5. Values outside
	 * the range give results below 0 or above 1, and when min equals max the float division gives
	 * infinity or NaN.
	 */
	static float computeRatio(int value, int min, int max) {
		return (float) (value - min) / (float) (max - min);
	}

	/**
	 * An entry is ready only when its state, multiplied by the constant, equals 2.
	 */
	public static boolean isReady(LoadingEntry entry) {
		return entry.state * 1680595947 == 2;
	}

	abstract boolean canPlace(Position bounds, int x, int y, int guard);

	abstract void drawWidget(Position bounds, CacheNode node, int flag, int guard);

	public boolean onClickEvent(Position bounds, int x, int y) {
		return this.canPlace(bounds, x, y, -1560672265);
	}

	abstract boolean onMouseRelease(Position bounds, int x, int y);

	abstract boolean onKeyPress(Position bounds, int x, int y);

	abstract boolean onMouseDrag(Position bounds, int x, int y);

	/**
	 * The double x is truncated toward zero, so 3.9 becomes 3, and is then handled as a click.
	 */
	public boolean onScroll(Position bounds, double x, int y) {
		return this.onClickEvent(bounds, (int) x, y);
	}

	abstract boolean onMouseMove(Position bounds, int x, int y);

	/**
	 * Same formula as computeRatio.
	 */
	static float interpolate(int value, int min, int max) {
		return (float) (value - min) / (float) (max - min);
	}

	public static final int VIEW_ID = 22;

	abstract void setPosition(int x, int y);

	abstract void setSize(int x, int y);

	abstract void setScroll(int x, int y);

	/**
	 * Same formula as computeRatio.
	 */
	static float toFraction(int value, int min, int max) {
		return (float) (value - min) / (float) (max - min);
	}

	MapRegionBase() {
	}

	/**
	 * Reallocates every table and discards its contents (the tables SceneLocation.decodeTerrain
	 * writes and SceneBuilder.shadeRegion reads). There are 4 levels of 104 by 104 tiles;
	 * the 105 tables carry one extra row and column.
	 */
	static void initTileTables(byte guard) {
		try {
			SceneState.settingsCode = -836973041;
			CollisionFlagsHolder.cache = new short[4][104][104];
			OverlayTable.overlays = new short[4][104][104];
			SortableEntry.overlayShapes = new byte[4][104][104];
			SocketStream.overlayRotations = new byte[4][104][104];
			ChecksUtil.tableCache = new int[4][105][105];
			PacketSender.shadowLevels = new byte[4][105][105];
			// This table has no level dimension, so a single 105 by 105 grid serves all 4 levels.
			TileLighting.intensity = new int[105][105];
			// Each one-dimensional table holds one slot per tile along one axis.
			PathSegment.tableCache = new int[104];
			BlendBuffer.saturationSums = new int[104];
			PlayerList.colorCache = new int[104];
			Clock.buffer = new int[104];
			SceneState.rowBuffer = new int[104];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ri.ak(" + ')');
		}
	}
}
