/*
 * Abstract linked node holding int flags, plus a static tile-size product score.
 */
package unnamed;

public abstract class BaseModel extends LinkedNode2 {
	int flags;

	public static int computeScore(TileSize tileSize_) {
		return tileSize_.tileCount * 1863655475 * (1893069287 * tileSize_.pixelSize);
	}

	BaseModel() {
		super();
	}
}
