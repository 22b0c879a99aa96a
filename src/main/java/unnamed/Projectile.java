package unnamed;

/**
 * A projectile in flight. EntityUpdater.updateEntities unlinks it after its end cycle and, from
 * its start cycle on, advances it and adds it to the scene at its x, y and height. It is drawn as
 * its spot animation's model, posed at the frame of that spot animation's sequence.
 */
public final class Projectile extends ModelBase {

	/** Read as plane * 407711893. */
	int plane;
	/** Read as startCycle * 811418409. */
	int startCycle;
	/** Read as endCycle * 1949208217. */
	int endCycle;
	double x;
	double y;
	double height;
	double speedX;
	double speedY;
	double speedZ;
	/** Read as orientation * -812781125, written as value * 264645491 (0..2047). */
	int orientation;
	/** The spot animation it is drawn as: read as id * -1719870661, written as value * 501171699. */
	int id;
	// Plays the spot animation's sequence while the projectile flies.
	AnimationController controller;

	/**
	 * A projectile on plane from (x, y, height) to (targetX, targetY, targetHeight), local units,
	 * flying from startCycle to endCycle: its speeds cover the distance in that many cycles (at
	 * least one), and its heading is set as advance sets it. It is drawn as spot animation id and
	 * plays its sequence as SpotAnimation does (the definition's sourceModelId).
	 */
	Projectile(int id, int plane, int x, int y, int height, int targetX, int targetY, int targetHeight, int startCycle, int endCycle) {
		this.id = id * 501171699;
		this.controller = new AnimationController();
		// The sequence id is the spot animation's sourceModelId, decoded before setSequence.
		AnimationController.setSequence(this.controller, ObjectDefinitionLoader.getObjectDefinition(id, -1074329539).sourceModelId * 158714689, 1241692829);
		this.plane = plane * 1858345661;
		this.startCycle = startCycle * -1136129767;
		this.endCycle = endCycle * -1619139159;
		this.x = x;
		this.y = y;
		this.height = height;
		// At least one cycle is used, so an end at or before the start cannot divide by zero. For
		// example, x 100 to 400 over 30 cycles gives speedX 10.
		double cycles = Math.max(1, endCycle - startCycle);
		this.speedX = (targetX - x) / cycles;
		this.speedY = (targetY - y) / cycles;
		this.speedZ = (targetHeight - height) / cycles;
		// With zero ticks the position stays at the start; only the heading and the sequence's
		// first step are set.
		this.advance(plane, startCycle, 0, (byte) 42);
	}

	final void advance(int plane, int cycle, int ticks, byte check) {
		// Moves along the current velocity for the ticks elapsed; the heading follows the velocity.
		this.x += this.speedX * ticks;
		this.y += this.speedY * ticks;
		this.height += this.speedZ * ticks;
		// 325.949 is 2048 / 2π, turning radians into 2048 units per circle. Adding 1024 turns it
		// half a circle, and & 2047 wraps it to 0..2047. For example, moving straight along +y
		// gives atan2 0, so the heading is 1024.
		this.orientation = ((int) (Math.atan2(this.speedX, this.speedY) * 325.949) + 1024 & 2047) * 264645491;
		// The sequence steps by the same ticks; at its end it starts over (no listener).
		CursorWalker.computeFlags(this.controller, ticks, null);
	}

	/**
	 * The spot animation's model at the sequence's frame, built as SpotAnimation.getModel builds
	 * it (ObjectDefinition.buildModelWithOffset: its model, recolours, scale and the frame).
	 */
	@Override
	protected ModelData2 getModel() {
		try {
			// While this check holds, no model is returned and nothing is drawn.
			if (this.controller.isTimerInRange(30, -19746732)) {
				return null;
			}
			return ObjectDefinitionLoader.getObjectDefinition(this.id * -1719870661, -1153529989).buildModelWithOffset(this.controller.getFrameGroupAt(692703677), 625799989);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "pr.gm(" + ')');
		}
	}
}
