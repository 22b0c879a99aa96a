package unnamed;

/**
 * An object standing on one or more scene tiles (the same record is listed on each): its model,
 * centre (x, y) in local units and height z, the entity that owns it (null for a loc) and its tag.
 * Scalar fields hold values multiplied by fixed keys and are decoded on read.
 */
public final class GroundItemSlot {
	ModelBase primary;
	ModelBase owner;
	int x;
	int y;
	int z;
	long tag;

	GroundItemSlot(ModelBase primary, int x, int y, int z, long tag) {
		this.primary = primary;
		// Each scalar has its own multiplier, so set these fields only in this encoded form.
		this.x = x * -1366216317;
		this.y = y * -270823847;
		this.z = z * -1033266613;
		this.tag = tag * -8736004607390539147L;
	}

	int getId() {
		// The tag is decoded first; PickingUtil then takes the id out of its payload.
		return PickingUtil.getPayload(this.tag * 2121558925630479837L);
	}
}
