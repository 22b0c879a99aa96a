package unnamed;

/**
 * The plain values of a TileTable: two half extents, an origin offset and two frame values. The
 * fields are stored encoded and decoded where they are read.
 */
public class BaseTable {
	int zScale;
	int baseScale;
	int xScale;
	int yScale;
	int frameIndex;
	int baseFrame;

	BaseTable(int extentX, int extentY, int offsetX, int offsetY, int frame, int base) {
		// The names do not follow the arguments: zScale holds extentX, baseScale holds extentY,
		// and xScale and yScale hold the offsets.
		this.zScale = extentX * -855621361;
		this.baseScale = extentY * -1184370505;
		this.xScale = offsetX * -84718549;
		this.yScale = offsetY * -2096416105;
		// frame and base share one key.
		this.frameIndex = frame * 866198115;
		this.baseFrame = base * 866198115;
	}
}
