package unnamed;

/**
 * The overrides a worn or dropped item carries over its definition: recolours (slots) and
 * retextures (bits), started from the definition's own, the model that replaces the definition's
 * primary model for each body type (primary, secondary; -1 for none), two further model ids
 * (offsetC, offsetD), and the hash of the model built from it with that model (cache, dropped when
 * the hash changes). Int fields keep the callers' multiplied form.
 */
public class ModelKey {
	final int id;
	short[] slots;
	short[] bits;
	/**
	 * The override ids and other int fields are stored multiplied, so read them through
	 * getOverride rather than directly.
	 */
	int primary = -1236328707;
	int secondary = -1521048547;
	int offsetC;
	int offsetD;
	int hash;
	Object cache;
	Object data;

	ModelKey(int id) {
		this.id = id;
		ItemDefinition definition = LazyRef.loadModel(id, -1752383175);
		// The definition's recolour and retexture arrays are cloned, so edits to the key never
		// reach the shared definition.
		if (definition.opcode40To != null) {
			this.slots = definition.opcode40To.clone();
		}
		if (definition.opcode41To != null) {
			this.bits = definition.opcode41To.clone();
		}
	}

	/**
	 * Whether the key has recolours.
	 */
	static boolean check(ModelKey key, byte guard) {
		return key.slots != null;
	}

	boolean hasBits(byte guard) {
		return this.bits != null;
	}

	/**
	 * Whether a model replaces the primary one for body type plane (0 or 1).
	 */
	boolean hasOverride(int plane, int guard) {
		return this.getOverride(plane, guard) != -1;
	}

	int getOverride(int plane, int guard) {
		// Any plane other than 0 reads the secondary override.
		return plane == 0 ? 2026738091 * this.primary : -1271217717 * this.secondary;
	}

	int getDefaultValue(int index) {
		// Index 0 maps to body type 0 and every other index maps to 1.
		return this.getOverride(index == 0 ? 0 : 1, 0);
	}
}
