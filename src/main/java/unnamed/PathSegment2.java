/*
 * Abstract path segment over Interpolator2 whose subclasses report positions and values through
 * the abstract getters; the constructor passes its two ints straight to Interpolator2. fromSegment
 * builds a GameCanvas from a region file: after TileGrid.loadRegionFile succeeds, it copies sizes,
 * offsets, palette and pixels from static state in SpriteLoader2 and LookupTable, taking entry 0
 * of each per-frame array, and then calls CacheUtil.clearCaches before returning the sprite.
 */
package unnamed;

public abstract class PathSegment2 extends Interpolator2 {

	public abstract int getX2();

	public abstract int getXAlt(int check);

	public abstract int getYEnd();

	public abstract int getX();

	public abstract int getXMid();

	public abstract int getValueAlt(int check);

	PathSegment2(int duration, int kind) {
		super(duration, kind);
	}

	public abstract int getY(int check);

	public abstract int getYMid();

	public abstract int getValue();

	public abstract int getValueMid();

	public abstract int getValueEnd();

	static GameCanvas fromSegment(Archive3 archive, int regionX, int regionY, int check) {
		try {
			// A failed region load returns null only when check equals 26832075; any other check
			// throws IllegalStateException.
			if (!TileGrid.loadRegionFile(archive, regionX, regionY, (byte) -108)) {
				if (check != 26832075) {
					throw new IllegalStateException();
				}
				return null;
			}
			GameCanvas sprite = new GameCanvas();
			sprite.originalWidth = SpriteLoader2.originX * 1144730429;
			sprite.originalHeight = SpriteLoader2.originY * 1459641139;
			sprite.offsetX = SpriteLoader2.offsetsX[0];
			sprite.offsetY = SpriteLoader2.offsetsY[0];
			sprite.width = SpriteLoader2.widths[0];
			sprite.height = SpriteLoader2.heights[0];
			sprite.palette = SpriteLoader2.palette;
			sprite.pixels = LookupTable.data[0];
			CacheUtil.clearCaches((byte) -99);
			return sprite;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "vq.ag(" + ')');
		}
	}
}
