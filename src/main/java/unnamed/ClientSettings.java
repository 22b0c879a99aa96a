package unnamed;

/**
 * Scene-building constants and state: per-rotation wall flags and decoration offsets (EntryStore,
 * SlotArray), the drifting hue and lightness offsets of the terrain colours (SceneBuilder) and the
 * lowest plane seen, and the pick tag packing of the scene's entities and locs.
 */
public class ClientSettings {
	/** Wall flag per rotation: west, north, east, south. */
	static final int[] wallRotations = {1, 2, 4, 8};
	/** Corner flag per rotation: north-west, north-east, south-east, south-west. */
	static final int[] cornerRotations = {16, 32, 64, 128};
	/** Wall decoration offset per rotation, away from the wall it hangs on. */
	static final int[] decorOffsetX = {1, 0, -1, 0};
	/**
	 * Index these by rotation 0 to 3. For example, rotation 2 (east) moves the decoration one tile
	 * toward negative x, with no change in y.
	 */
	static final int[] decorOffsetY = {0, -1, 0, 1};
	/** Diagonal decoration offset per rotation, away from the corner it stands in. */
	static final int[] diagonalOffsetX = {1, -1, -1, 1};
	/**
	 * For example, rotation 0 (north-west corner) gives x plus 1 and y minus 1.
	 */
	static final int[] diagonalOffsetY = {-1, -1, 1, 1};
	/** Random drift of the terrain hue (shiftX) and lightness (shiftY). */
	static int shiftX;
	static int shiftY;
	static int minPlane;
	static int maxPlane;

	/**
	 * The pick tag of a scene entry: plane, tile, kind (0 player, 1 npc, 2 loc, 4 and 5 others),
	 * the interactable flag, the id and the world view, in PickingUtil's key layout.
	 */
	static long computeTag(int plane, int x, int y, int kind, boolean marked, int id, int world, byte guard) {
		// The guard is not passed on. The tag's bit layout is PickingUtil.packKey's alone, so
		// decode tags there.
		return PickingUtil.packKey(plane, x, y, kind, marked, id, world);
	}
}
