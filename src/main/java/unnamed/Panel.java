package unnamed;

/**
 * The game panel's width and the map scene sprites drawn on the minimap.
 */
public class Panel {
	/**
	 * These are static, so the whole client has one width and one sprite set.
	 */
	static int width;
	static GameCanvas[] mapScenes;
}
