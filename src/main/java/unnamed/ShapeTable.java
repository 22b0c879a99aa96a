package unnamed;

/**
 * Tile shape geometry: per shape the indices of its vertices, and per vertex index its x and y
 * offset in the tile. The tree holds none of these tables, so they are empty.
 */
public class ShapeTable {
	static int[][] vertexIndices = new int[0][];
	static int[] offsetX = new int[0];
	static int[] offsetY = new int[0];
}
