package unnamed;

/**
 * A loc placed in a scene whose model is built each time it is drawn: an animated loc, or one that
 * changes with its variants. It keeps the loc's shape type, orientation and tile, the sequence it
 * plays and the model it replaced on the tile.
 */
public class ClassLookup extends ModelBase {
	final CurveHelper owner;
	final int id;
	final int type;
	final int orientation;
	final int plane;
	final int x;
	final int y;
	final ModelBase previous;
	// The scene graph whose heights the model sits on, set by the scene builder.
	CollisionMap scene;
	AnimationDef animation;
	int frame;
	int frameCycle;
	int lastCycle;

	public ClassLookup(CurveHelper owner, int id, int type, int orientation, int plane, int x, int y, int animationId, boolean randomStart, ModelBase previous) {
		this.owner = owner;
		this.id = id;
		this.type = type;
		this.orientation = orientation;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.previous = previous;
		// The cycle is read with the same scaling as in advance, so the differences taken there
		// are in client cycles.
		this.lastCycle = client.cycle * -1675823537;
		if (animationId != -1) {
			this.animation = AnimationDef.loadAnimById(animationId);
			int[] lengths = this.animation.frameLengths;
			// The loc starts at a random frame and a random point in it, so copies of one loc do
			// not move in step. Sequences without frames keep frame 0.
			if (randomStart && lengths != null && lengths.length > 0) {
				this.frame = (int) (Math.random() * (double) lengths.length);
				this.frameCycle = (int) (Math.random() * (double) lengths[this.frame]);
			}
		}
	}

	protected ModelData2 getModel() {
		FieldVisitor def = FieldVisitor.lookup(this.id);
		if (def == null) {
			return null;
		}
		// Heights come from the loc's plane only when a scene is set and the plane is in range;
		// otherwise the model gets null heights.
		int[][] heights = this.scene != null && this.plane >= 0 && this.plane < this.scene.heights.length ? this.scene.heights[this.plane] : null;
		ModelData2 model = def.getModel(this.type, this.orientation, heights, this.x, 0, this.y);
		// The model is returned unanimated when the sequence is missing or has no frames, since
		// advance would index an empty table.
		if (model == null || this.animation == null || this.animation.frameLengths == null || this.animation.frameLengths.length == 0) {
			return model;
		}
		this.advance();
		return this.animation.applyTransform(model, this.frame);
	}

	// Steps the sequence on by the client cycles gone since the last draw, looping at its end.
	void advance() {
		int now = client.cycle * -1675823537;
		int[] lengths = this.animation.frameLengths;
		this.frameCycle += now - this.lastCycle;
		this.lastCycle = now;
		// Math.max(1, ...) counts a zero-length frame as one cycle, so the loop always ends. With
		// lengths {3, 2}, frame 0 and frameCycle 6, it steps to frame 1 with 3 left, then back to
		// frame 0 with 1 left.
		while (this.frameCycle > Math.max(1, lengths[this.frame])) {
			this.frameCycle -= Math.max(1, lengths[this.frame]);
			this.frame = (this.frame + 1) % lengths.length;
		}
	}
}
