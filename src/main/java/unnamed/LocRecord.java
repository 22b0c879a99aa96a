package unnamed;

/**
 * The wall on a scene tile: its model, the second model of a corner wall (else null) and its tag.
 * The tag is stored multiplied by a fixed key and read back with -4472860599998239529L. A loc
 * that animates has its models replaced here by the scene's dynamic renderables.
 */
public final class LocRecord {
	// Points of the actors in view, rebuilt each frame while set (SceneBuilder).
	static PointSplatter splatter;

	ModelBase primary;
	ModelBase secondary;
	long tag;

	LocRecord(ModelBase primary, ModelBase secondary, long tag) {
		this.primary = primary;
		this.secondary = secondary;
		// Set the tag only through this scaling, since getId undoes it with the matching
		// multiplier.
		this.tag = tag * 7098791221244331751L;
	}

	// The loc id packed in the tag.
	int getId() {
		// The raw field is scaled; it is read back before getPayload unpacks it.
		return PickingUtil.getPayload(this.tag * -4472860599998239529L);
	}

	// Client script operations of this band are not handled here; 2 tells the interpreter so.
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, int check) {
		return 2;
	}
}
