package unnamed;

/**
 * The wall decoration on a scene tile: its model, the second model of a two-sided decoration (else
 * null) and its tag, stored multiplied by a fixed key and read back with 7130385936274174641L.
 */
public final class ObjectSlot {
	ModelBase primary;
	ModelBase secondary;
	long tag;

	ObjectSlot(ModelBase primary, ModelBase secondary, long tag) {
		this.primary = primary;
		this.secondary = secondary;
		// The tag is encoded on store; getId decodes it with the paired key before taking the
		// payload.
		this.tag = tag * -3735099378134624687L;
	}

	int getId() {
		return PickingUtil.getPayload(this.tag * 7130385936274174641L);
	}

	// Slots built for the current scene by tag; emptied when the shared caches reset.
	static LruCache cache = new LruCache(64);

	/**
	 * This clears every cached slot; later lookups rebuild them.
	 */
	static void reset(int check) {
		cache.clear();
	}
}
