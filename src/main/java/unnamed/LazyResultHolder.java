package unnamed;

/**
 * Client script operations 2600-2699, and the lookup of the loc a pending spawn replaces.
 */
public class LazyResultHolder {
	LazyResultHolder() throws Throwable {
		// Only static members are used; constructing this class always throws.
		throw new Error();
	}

	// No operation of this band is handled here; 2 tells the interpreter so.
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, int check) {
		return 2;
	}

	/**
	 * Records the loc now standing in the spawn's slot as the one to put back: its id, shape (config
	 * low 5 bits) and rotation (config bits 6-7), or id -1 when the slot is empty. Layer 0 is the
	 * wall, 1 the wall decoration, 2 the object, 3 the floor decoration.
	 */
	static void resolveTileLocation(CurveHelper scene, PendingSpawn spawn, int check) {
		int plane = spawn.plane * -2088386951;
		int x = spawn.x * 824850307;
		int y = spawn.y * -81365575;
		int layer = spawn.layer * 372487533;
		CollisionMap map = scene.collisionMap;
		long tag = 0L;
		// A layer outside 0 to 3 leaves the tag at 0, which is recorded as an empty slot.
		if (layer == 0) {
			tag = map.getWallTag(plane, x, y);
		} else if (layer == 1) {
			tag = map.getDecorationTag(plane, x, y);
		} else if (layer == 2) {
			tag = map.getObjectTag(plane, x, y);
		} else if (layer == 3) {
			tag = map.getFloorDecorationTag(plane, x, y);
		}
		int id = -1;
		int type = 0;
		int rotation = 0;
		// A tag of 0 means nothing stands there; id -1, shape 0 and rotation 0 are then recorded.
		if (tag != 0L) {
			int config = map.getConfig(plane, x, y, tag);
			id = PickingUtil.getPayload(tag);
			// Config 0x4a gives shape 10 and rotation 1.
			type = config & 0x1f;
			rotation = config >> 6 & 3;
		}
		// Stored scaled, as the other PendingSpawn fields are read.
		spawn.objectId = id * 1775144425;
		spawn.objectType = type * 771028635;
		spawn.orientation = rotation * 1985958967;
	}
}
