package unnamed;

/**
 * Tile shape tables: for each shape the vertex ids it uses, and for each vertex id its tile offsets
 * on x and y (added to the tile coordinate, then scaled by 128). The tree holds no data for them, so
 * they start empty.
 */
public class ShapeTable {
	/**
	 * Indexed by shape; each vertex id indexes offsetX and offsetY.
	 */
	public static int[][] vertexIndices = new int[0][];
	public static int[] offsetX = new int[0];
	public static int[] offsetY = new int[0];
}
