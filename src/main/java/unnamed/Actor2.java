package unnamed;

/**
 * Base of the actors drawn in a world view (players and npcs): position in local units, the
 * movement step between two cycles, facing and turning, and the pose, action and idle animations.
 */
public class Actor2 extends Renderable implements Actor3 {
	static boolean deferEvents;
	static boolean dirty;
	/** Source actor SoundQueue names in the sound events it posts to the host. */
	static Actor2 om;

	int x;
	int y;
	int z;
	int coordX;
	int coordY;
	int plane;
	/**
	 * Tile size, stored scaled; readers multiply it by -2106839931 before shifting.
	 */
	int size = 1283255373;
	int ownerIndex;
	int worldIndex;
	// Position in local units and tile as the scene and the minimap read it, for players and npcs.
	int localX;
	int localY;
	int tileX;
	int tileY;
	// Path and action-animation timing, and the timed value, kept alike for players and npcs.
	int pathLength;
	int animationPathLength;
	int lastUpdateCycle;
	// Whether the scene graph may pick it for menus (players and npcs alike).
	boolean interactable = true;
	int timer;
	TimedEventQueue timedValue;

	int startX;
	int startY;
	int endX;
	int endY;
	int moveStartCycle;
	int moveEndCycle;
	// The forced move's facing (2048 a turn): read x-46111803, written x-2077547763.
	int moveDirection;
	int queuedSteps;
	int stepCount;
	// Tiles still to walk, newest first (pathLength of them), and the speed of each step.
	final int[] pathX = new int[10];
	final int[] pathY = new int[10];
	final Layer[] pathSpeeds = new Layer[10];

	// Facing and the facing it turns to (2048 a turn): orientation read x1559125397, written
	// x-450034243; targetOrientation read x2119824673, written x449826529 (TileGrid.stepMovement).
	int orientation;
	int targetOrientation;
	int turnSpeed = 32 * -1395136093;
	int turnTicks;
	boolean turnPending;
	int turnSequence;
	int turnLeftSequence;
	int turnRightSequence;
	int idleAnimId;
	int actionDelay;
	int spotAnimationCount;
	int pendingChanges;
	boolean locked;
	Layer mode;
	Cell cell;

	final AnimationController currentAnim = new AnimationController();
	final AnimationController actionAnim = new AnimationController();
	final AnimationController idleAnim = new AnimationController();
	// The action sequence (animation masks, script op 3101) under the name its setters use.
	final AnimationController animation = actionAnim;
	// Spot animations on the actor (SpotAnimation2), counted in spotAnimationCount.
	final LinkedQueue spotAnimations = new LinkedQueue();
	// Model overrides applied to the actor's spot animations: transparency effect (1 on), the
	// override colour quad (null none), vertical scale (128 is 1:1) and offset.
	int animationEffect;
	ByteQuad overrideColor;
	int verticalScale = 128;
	int verticalOffset;

	// Bars shown over the actor, one per type: the cycle the update came, its duration and
	// delay in cycles, and the start and end fill values.
	int barCount;
	final int[] barTypes = new int[4];
	final int[][] bars = new int[4][5];
	// Marks shown over the actor, the oldest replaced when full: type, value, cycle, extra, delay.
	int markCount;
	final int[][] marks = new int[4][5];

	// Position and facing when the tick began, compared by postTick.
	int tickStartX;
	int tickStartY;
	int tickStartOrientation;

	/** The mask value DrawOps.setMaskValue stores (scaled); nothing in the tree reads it. */
	static class Mask {
		int value;
	}

	final Mask mask = new Mask();

	Actor2() {
	}

	void onTimerEnd(int check) {
		timer = 0;
		timedValue = null;
	}

	// The movement pose's sequence (TileGrid.stepMovement turns it).
	int currentSequence(byte check) {
		return AnimationController.getAnimIdOf(currentAnim, (byte) -25);
	}

	// The action sequence's id, which an animation mask compares with its own.
	int getSequenceId(int check) {
		return AnimationController.getAnimIdOf(actionAnim, (byte) -25);
	}

	void playSequence(int id, byte check) {
		AnimationController.setSequence(currentAnim, id, 1122482500);
	}

	boolean isMoving(int check) {
		// Moving while steps are queued or a forced move still has steps.
		return queuedSteps * -1010277063 > 0 || stepCount > 0;
	}

	// Position in local units and plane.
	public int getX(int check) {
		return x * -1254596105;
	}

	public int getY(int check) {
		return y * -1009984759;
	}

	public int getPlane(int check) {
		return plane;
	}

	static boolean isAnimating(Actor2 actor, int check) {
		return AnimationController.hasSequenceOf(actor.actionAnim, 2132159812);
	}

	// Faces the actor at once (a new npc takes its facing from the update), with no turn left.
	static void applyRotation(Actor2 actor, int angle, byte check) {
		actor.orientation = angle * -450034243;
		actor.targetOrientation = angle * 449826529;
		// Cancels any turn in progress so the tick does not turn the actor away from the new
		// facing.
		actor.turnPending = false;
		actor.turnTicks = 0;
	}

	static void onTurnComplete(Actor2 actor, byte check) {
		actor.turnPending = false;
		actor.turnTicks = 0;
		// Snaps the facing to its target, ending the turn.
		actor.orientation = actor.targetOrientation * -1509908899;
	}

	// Puts the actor on a tile at once (no movement step), centred by its size.
	static void placeActor(Actor2 actor, int tileX, int tileY, int check) {
		// Tile to local units: 128 per tile plus half the footprint, so the actor stands at its
		// centre. For example, tile 5 with size 1 gives 640 + 64 = 704; with size 2 it gives 768.
		actor.x = ((tileX << 7) + (actor.size * -2106839931 << 6)) * 1315745735;
		actor.y = ((tileY << 7) + (actor.size * -2106839931 << 6)) * 153690937;
		actor.localX = actor.x;
		actor.localY = actor.y;
		actor.tileX = tileX;
		actor.tileY = tileY;
		actor.startX = tileX * 801314783;
		actor.startY = tileY * -366519347;
		actor.endX = tileX * -725275729;
		actor.endY = tileY * -1314563731;
		// Clears the queued path and pending steps so stepPath does not walk on from the old spot.
		actor.queuedSteps = 0;
		actor.stepCount = 0;
		actor.pathLength = 0;
		actor.pathX[0] = tileX;
		actor.pathY[0] = tileY;
	}

	static CurveHelper sceneOf(Actor2 actor, byte check) {
		return CurveHelper.findScene(actor.worldIndex);
	}

	static CurveHelper getWorldView(Actor2 actor, byte check) {
		return sceneOf(actor, check);
	}

	static Coordinate getCoordinate(Actor2 actor, CurveHelper view, byte check) {
		// Local units back to tiles (>> 7, 128 per tile), offset by the view's base tile.
		return new Coordinate(actor.plane, view.baseX * -106081977 + (actor.x * -1254596105 >> 7), view.baseY * -1497807591 + (actor.y * -1009984759 >> 7));
	}

	static void preTick(CurveHelper view, Actor2 actor, int tick) {
		actor.tickStartX = actor.x;
		actor.tickStartY = actor.y;
		actor.tickStartOrientation = actor.orientation;
	}

	// Bit 0: the actor moved during the tick; bit 2: it turned.
	static void postTick(CurveHelper view, Actor2 actor, int tick) {
		// Compared with preTick's snapshot. These bits are only set here, never cleared.
		if (actor.x != actor.tickStartX || actor.y != actor.tickStartY) {
			actor.pendingChanges |= 1;
			dirty = true;
		}
		if (actor.orientation != actor.tickStartOrientation) {
			actor.pendingChanges |= 4;
			dirty = true;
		}
	}

	// The actor's model posed at the frame of the sequence it plays: its action sequence, else its
	// movement pose (currentAnim, which the tick steps), else, while that pose's frames are not in
	// (its wait counted), the idle one the tick steps meanwhile.
	final ModelData2 posed(ModelData2 lit) {
		AnimationController movement = currentAnim.getCycleTimeAt(0) > 0 ? idleAnim : currentAnim;
		AnimationController pose = AnimationController.hasSequenceOf(actionAnim, 818567523) ? actionAnim : movement;
		return AnimationController.hasSequenceOf(pose, 818567523) ? AnimationController.getSequenceOf(pose, 0).applyTransform(lit, pose.getFrameGroupAt(0)) : lit;
	}

	// A step to a tile (players steer, npcs move): the newest goes first; a full path drops its oldest one.
	void queueStep(int x, int y, Layer speed) {
		// Decoded length. It is capped at 9; the slot past it takes the shifted-out oldest step.
		int length = pathLength * 261216131;
		if (length < pathX.length - 1) {
			pathLength = ++length * -444240085;
		}
		// Shifts older steps up one so index 0 always holds the newest.
		for (int i = length; i > 0; --i) {
			pathX[i] = pathX[i - 1];
			pathY[i] = pathY[i - 1];
			pathSpeeds[i] = pathSpeeds[i - 1];
		}
		pathX[0] = x;
		pathY[0] = y;
		pathSpeeds[0] = speed;
		queuedSteps += 1333852425;
	}

	// Direction (Menu.move's layout, an index of client.directionAngles) by the signs of the step's y and x.
	static final int[][] STEP_DIRECTIONS = {{0, 1, 2}, {3, -1, 4}, {5, 6, 7}};

	/**
	 * One cycle of movement, run by the tick before the turn (TileGrid.stepMovement). From a
	 * forced move's start cycle to its end cycle the actor is carried along it
	 * (RegionDecoder.updateTarget).
	 * Otherwise it walks toward the oldest queued tile, pathX[pathLength - 1], at that step's speed
	 * (2 << the Layer's value, in local units a cycle: ZERO 2, ONE 4, TWO 8), faces it and plays its
	 * movement pose (turnSequence, the sequence a turn without its own falls back to); a reached
	 * tile is dropped. Standing and not turning, it takes its idle pose again.
	 */
	static final void stepPath(Actor2 actor, int check) {
		try {
			int cycle = -1675823537 * client.cycle;
			int start = actor.moveStartCycle * -900515773;
			int end = actor.moveEndCycle * -309406545;
			// The forced move applies only within its cycle window; start < end keeps an empty
			// window from taking over.
			if (start <= cycle && cycle <= end && start < end) {
				RegionDecoder.updateTarget(actor, (byte) 0);
				return;
			}
			if (actor.pathLength == 0) {
				// Masking by 2047 compares facings modulo one turn, so the idle pose comes back
				// only once the turn is done.
				if ((actor.targetOrientation * 2119824673 - 1559125397 * actor.orientation & 2047) == 0) {
					actor.playSequence(actor.idleAnimId * 760936839, (byte) 0);
				}
				return;
			}
			int index = actor.pathLength * 261216131 - 1;
			// Half the footprint in local units, to aim at the centre of the tile as placeActor
			// does.
			int centre = actor.size * -2106839931 << 6;
			int toX = (actor.pathX[index] << 7) + centre;
			int toY = (actor.pathY[index] << 7) + centre;
			int x = actor.x * -1254596105;
			int y = actor.y * -1009984759;
			// For example, ZERO moves 2 local units a cycle, so one 128-unit tile takes 64 cycles;
			// TWO takes 16.
			int speed = 2 << actor.pathSpeeds[index].value;
			if (x != toX || y != toY) {
				// Row by the sign of dy, column by the sign of dx. The -1 centre needs dx = dy =
				// 0, which the guard excludes.
				int direction = STEP_DIRECTIONS[Integer.signum(toY - y) + 1][Integer.signum(toX - x) + 1];
				actor.targetOrientation = client.directionAngles[direction] * 449826529;
			}
			// Clamped to the distance left so a step never overshoots the tile centre.
			x += Math.max(-speed, Math.min(speed, toX - x));
			y += Math.max(-speed, Math.min(speed, toY - y));
			actor.x = x * 1315745735;
			actor.y = y * 153690937;
			actor.localX = actor.x;
			actor.localY = actor.y;
			actor.playSequence(actor.turnSequence * -126880905, (byte) 0);
			if (x == toX && y == toY) {
				// Reached: the oldest step is dropped by shortening the length, and newer steps
				// keep their lower indices.
				actor.pathLength = index * -444240085;
				actor.queuedSteps = index * 1333852425;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ac.sp(" + ')');
		}
	}

	static float dot(Vector3 a, Vector3 b, byte check) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}

	// Cosine of the angle between the two vectors; 1 when either has no length.
	static float angleBetween(Vector3 a, Vector3 b, byte check) {
		// One square root of the product instead of two.
		float lengths = (float) Math.sqrt(dot(a, a, check) * dot(b, b, check));
		// A zero-length vector has no direction; returning 1 counts it as aligned.
		if (lengths == 0.0F) {
			return 1.0F;
		}
		return dot(a, b, check) / lengths;
	}

	// An emote played on every actor of a group.
	void setTarget(int sequenceId, int check) {
		playSequence(sequenceId, (byte) 0);
	}

	LinkedQueue getSpotAnimations(int check) {
		return spotAnimations;
	}

	// Starts a spot animation on the actor: id, height above the ground, slot, and the delay in
	// client cycles before it shows.
	void drawArea(int id, int height, int slot, int delay, byte check) {
		// The delay is added to the current cycle to give the cycle the spot shows from.
		SpotAnimation2 spot = new SpotAnimation2(id, height, -1675823537 * client.cycle + delay, this);
		spotAnimations.append(spot);
		++spotAnimationCount;
	}

	// The same for a group update: the caller passes the current cycle, and the slot is unused.
	static void drawRegion(Actor2 actor, int id, int height, int cycle, int slot, int delay, byte check) {
		SpotAnimation2 spot = new SpotAnimation2(id, height, cycle + delay, actor);
		actor.spotAnimations.append(spot);
		++actor.spotAnimationCount;
	}

	int getAnimationEffect(byte check) {
		return animationEffect;
	}

	ByteQuad getOverrideColor(int check) {
		return overrideColor;
	}

	int getVerticalScale(int check) {
		return verticalScale;
	}

	int getVerticalOffset(int check) {
		return verticalOffset;
	}

	void applyBuffer(Cell source, int check) {
		loadCell(source, check);
	}

	// Only reached through the null guards of static helpers, where it throws.
	void validate() {
	}

	void loadCell(Cell source, int check) {
		this.cell = source;
	}

	static void addBarEntry(Actor2 actor, int type, int cycle, int duration, int delay, int start, int end, int check) {
		int slot = 0;
		// Reuses the slot of the same type; a new type goes after the last one.
		while (slot < actor.barCount && actor.barTypes[slot] != type) {
			++slot;
		}
		// All four slots hold other types, so the update is dropped.
		if (slot == actor.barTypes.length) {
			return;
		}
		if (slot == actor.barCount) {
			++actor.barCount;
		}
		actor.barTypes[slot] = type;
		int[] bar = actor.bars[slot];
		bar[0] = cycle;
		bar[1] = duration;
		bar[2] = delay;
		bar[3] = start;
		bar[4] = end;
	}

	void removeBarEntry(int type, int check) {
		for (int slot = 0; slot < barCount; ++slot) {
			if (barTypes[slot] == type) {
				--barCount;
				int[] bar = bars[slot];
				// Closes the gap. The removed row's array goes to the end to be reused, so there
				// are always four rows.
				System.arraycopy(barTypes, slot + 1, barTypes, slot, barCount - slot);
				System.arraycopy(bars, slot + 1, bars, slot, barCount - slot);
				bars[barCount] = bar;
				return;
			}
		}
	}

	static void addMarkEntry(Actor2 actor, int type, int value, int cycle, int extra, int delay, byte check) {
		int[] mark;
		// When full, the oldest row (index 0) is rotated to the end and overwritten, keeping the
		// rest in age order.
		if (actor.markCount < actor.marks.length) {
			mark = actor.marks[actor.markCount++];
		} else {
			mark = actor.marks[0];
			System.arraycopy(actor.marks, 1, actor.marks, 0, actor.marks.length - 1);
			actor.marks[actor.marks.length - 1] = mark;
		}
		mark[0] = type;
		mark[1] = value;
		mark[2] = cycle;
		mark[3] = extra;
		mark[4] = delay;
	}

	// Client script operations of this band are not handled here; 2 tells the interpreter so.
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, int check) {
		return 2;
	}

	/**
	 * A point of this entity's own view (fine units) turned by the entity's orientation (2048 a
	 * turn) and moved to its position; worldToLocal undoes it. The vector comes from the pool.
	 */
	Vector3 localToWorld(int localX, int localY, int check) {
		// Facing masked to 0..2047 to index the tables.
		int sin = Trig.SINE[orientation * 1559125397 & 0x7ff];
		int cos = Trig.COSINE[orientation * 1559125397 & 0x7ff];
		int worldX = x * -1254596105 + (localX * cos + localY * sin >> 16);
		int worldY = y * -1009984759 + (localY * cos - localX * sin >> 16);
		return MayaThreadFactory.obtainVector(worldX, 0.0F, worldY, (byte) 0);
	}

	Vector3 worldToLocal(int worldX, int worldY, int check) {
		int sin = Trig.SINE[orientation * 1559125397 & 0x7ff];
		int cos = Trig.COSINE[orientation * 1559125397 & 0x7ff];
		int dx = worldX - x * -1254596105;
		int dy = worldY - y * -1009984759;
		// The inverse rotation of localToWorld: the same tables with the sine's sign swapped.
		return MayaThreadFactory.obtainVector(dx * cos - dy * sin >> 16, 0.0F, dy * cos + dx * sin >> 16, (byte) 0);
	}

	// Session state EntryStore.resetSession clears; nothing else reads it yet.
	final SessionStatus status = new SessionStatus();

	/** An active flag and a counter. */
	static final class SessionStatus {
		boolean active;
		int counter;
	}
}
