package unnamed;

/**
 * Seven fixed grid sizes (tiles by pixels per tile); PathFinder sizes its grid from MEDIUM and
 * RecordComparator2 orders them by tile count.
 */
public class TileSize {

	static final TileSize TINY = new TileSize(16, 16);

	static final TileSize SMALL = new TileSize(32, 32);

	static final TileSize NORMAL = new TileSize(64, 64);

	static final TileSize MEDIUM = new TileSize(104, 104);

	static final TileSize LARGE = new TileSize(128, 128);

	static final TileSize HUGE = new TileSize(256, 256);

	static final TileSize GIANT = new TileSize(512, 512);

	int tileCount;

	int pixelSize;

	TileSize(int tileCount, int pixelSize) {
		// Both fields are stored multiplied, so the tile count should be read only through
		// getTileCount.
		this.tileCount = tileCount * 1839913723;
		this.pixelSize = pixelSize * 830640599;
	}

	int getTileCount(int dummy) {
		try {
			// Multiplies back the value the constructor stored.
			return this.tileCount * 1863655475;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ts.ak(" + ')');
		}
	}
}
