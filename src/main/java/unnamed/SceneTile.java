package unnamed;

/**
 * One tile of a scene graph (CollisionMap.getTiles), the tile a ground item lies on
 * (GroundItem.getTile): its plane and scene coordinates, read through the graph it belongs to.
 */
public class SceneTile {

	/**
	 * The graph the coordinates belong to; plane, x and y are scene-relative.
	 */
	final CollisionMap scene;

	final int plane;

	final int x;

	final int y;

	SceneTile(CollisionMap scene, int plane, int x, int y) {
		this.scene = scene;
		this.plane = plane;
		this.x = x;
		this.y = y;
	}
}
