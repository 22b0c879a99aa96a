package unnamed;

/**
 * The scene being built for one level group, with the per-plane tile heights, shadow levels and
 * occlusion flags that adding locs writes into.
 */
public class LevelBuilder {
	CollisionMap scene;
	int[][][] tileHeights;
	byte[][][] shadowLevels;
	int[][][] occlusionFlags;

	/**
	 * The floor overlay colour stored under the given id.
	 */
	HslColour getColour(int id) {
		// Looked up on every call; nothing is cached here.
		return HslColour.fetchById(id);
	}
}
