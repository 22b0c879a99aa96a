/*
 * Holds the size, origin and clip bounds of a draw area, together with draw-pass state, a capacity
 * and an int buffer. Each bounds method sets the origin, either to the centre or from argument
 * differences. It then recomputes all four bounds from the stored width and height, so those must
 * be set first.
 */
package unnamed;

public class Viewport {

	static final int STATE_IDLE = 2;

	static final int BUFFER_MODE = 2;

	/**
	 * The draw pass: 0 draws the opaque faces, 1 the transparent ones.
	 */
	int mode;

	/**
	 * The face being drawn: its transparency (0 opaque), whether it crosses the clip edges, and
	 * which of colour and depth it writes (-1 writes, 0 skips).
	 */
	int alpha;
	boolean clipEdges;
	int colorMask = -1;
	int depthMask = -1;

	boolean dirty;
	public boolean visible;

	/**
	 * Origin inside the width by height area; the four bounds are offsets from it.
	 */
	int originX;
	int originY;
	int width;
	int height;

	/**
	 * Projection zoom (pixels per view-space unit at depth 1, over the depth).
	 */
	int scale = 512;

	/**
	 * After any bounds method, minX is -originX and maxX is width - originX, so they span exactly
	 * width; the same holds for Y with height.
	 */
	int minX;
	int maxX;
	int minY;
	int maxY;

	int shift = 2;
	final ByteQuad layout = new ByteQuad();
	int anchorX;
	int anchorY;
	int[] buffer;

	static final int NONE = 0;
	static final int NO_INDEX = -1;
	static final int ZERO = 0;

	public int capacity;
	static final int DEFAULT_CAPACITY = 0x80;
	static final int MAX_CHILDREN = 0x200;
	static final int DEFAULT_LAYER = 1;

	public DataSource textureSource;

	static final float ZOOM_STEP = 75.0F;
	static final float TIME_LIMIT = 15000.0F;
	static final float TIME_OFFSET = 14925.0F;
	static final float RATE_FACTOR = 1.0100503F;
	static final float SPEED_BASE = 150.75377F;

	public int getMinX()
	{
		return minX;
	}

	/**
	 * Integer halving gives an odd size's extra pixel to the positive side: width 801 makes
	 * originX 400, minX -400 and maxX 401.
	 */
	void centreViewport()
	{
		originX = width / 2;
		originY = height / 2;
		minX = -originX;
		maxX = width - originX;
		minY = -originY;
		maxY = height - originY;
	}

	/**
	 * Same centring as centreViewport, applied to the given instance.
	 */
	public static void centreViewportOf(Viewport viewport)
	{
			viewport.originX = viewport.width / 2;
			viewport.originY = viewport.height / 2;
			viewport.minX = -viewport.originX;
			viewport.maxX = viewport.width - viewport.originX;
			viewport.minY = -viewport.originY;
			viewport.maxY = viewport.height - viewport.originY;
	}

	/**
	 * Steps read earlier results: originY is updated from the new minX before width is set, so
	 * width ends equal to the old originY (minX 10 and originY 3 give originY 7 and width 3).
	 */
	void layoutAnchors(int argSrcX, int argSrcY, int argDstX, int argDstY)
	{
		minX = argSrcX - argSrcY;
		anchorX = argDstX - argDstY;
		shift = -maxY;
		originY = minX - originY;
		anchorX = -height;
		width = minX - originY;
	}

	public int getMaxX()
	{
		return maxX;
	}

	public int getMaxY()
	{
		return maxY;
	}

	public void setVisible(boolean argTrue)
	{
		visible = argTrue;
	}

	/**
	 * Pairs neighbouring arguments: offsetX 8, offsetY 3, limitX 6 and limitY 4 give an origin of
	 * (5, 2).
	 */
	public static void setBoundsOf(Viewport target, int offsetX, int offsetY,
			int limitX, int limitY)
	{
		if (target == null) {
			target.layoutAnchors(offsetX, offsetX, offsetX, offsetX);
		}

		target.originX = offsetX - offsetY;
		target.originY = limitX - limitY;
		target.minX = -target.originX;
		target.maxX = target.width - target.originX;
		target.minY = -target.originY;
		target.maxY = target.height - target.originY;
	}

	/**
	 * With width 100, srcX 60 and offsetX 10 give originX 50, so minX is -50 and maxX is 50.
	 */
	public static void setBoundsSafe(Viewport target, int srcX, int offsetX,
			int srcY, int offsetY)
	{
		if (target == null) {
			target.resetCentre();
			return;
		}

		target.originX = srcX - offsetX;
		target.originY = srcY - offsetY;
		target.minX = -target.originX;
		target.maxX = target.width - target.originX;
		target.minY = -target.originY;
		target.maxY = target.height - target.originY;
	}

	void resetCentre()
	{
		originX = width / 2;
		originY = height / 2;
		minX = -originX;
		maxX = width - originX;
		minY = -originY;
		maxY = height - originY;
	}

	/**
	 * The origin comes from the two argument differences; width and height themselves stay
	 * unchanged.
	 */
	void applyBounds(int argHeight, int argDepth, int argWidth,
			int argSrcY)
	{
		originX = argHeight - argDepth;
		originY = argWidth - argSrcY;
		minX = -originX;
		maxX = width - originX;
		minY = -originY;
		maxY = height - originY;
	}

	public int getOriginX()
	{
		return originX;
	}

	public int getCapacity()
	{
		return capacity;
	}

	public int getOriginY()
	{
		return originY;
	}

	public boolean isVisible()
	{
		return visible;
	}

	void setBoundsFromSize(int offsetX, int offsetY, int limitX, int limitY)
	{
		originX = offsetX - offsetY;
		originY = limitX - limitY;
		minX = -originX;
		maxX = width - originX;
		minY = -originY;
		maxY = height - originY;
	}

	public int getMinY()
	{
		return minY;
	}

	/**
	 * Starts visible and not dirty, at draw pass NONE, with capacity 512, a 1024-int buffer and
	 * both anchors at NO_INDEX.
	 */
	Viewport()
	{
		dirty = false;
		visible = true;
		mode = NONE;
		capacity = 512;
		buffer = new int[1024];
		anchorX = NO_INDEX;
		anchorY = NO_INDEX;
	}

	/**
	 * Stored as given, with no range check.
	 */
	public void setCapacity(int argCapacity)
	{
		capacity = argCapacity;
	}
}
