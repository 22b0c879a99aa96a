package unnamed;

/**
 * Tile corner table (one extra row and column) of the scene being loaded.
 */
public class RotationTables {
	/**
	 * One row and one column larger than the scene, so each tile can read all four of its corners.
	 */
	static int[][] rotationTable;
}
