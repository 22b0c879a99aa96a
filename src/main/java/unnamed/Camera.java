package unnamed;

/**
 * A world entity: a moving piece of map (a boat, say) that carries its own world view. It sits in
 * the root view at position (local units, angle), plays its own animations and keeps the
 * entity's sub-view in curveHelper (also reached as view and worldView).
 */
public class Camera extends LinkedNode2 implements Actor3 {
	int id;
	int index;
	int slot;
	int typeId;
	int plane;
	int flags;
	int mode;
	ModeType modeType = ModeType.ZERO;
	CachedDefinition definition;
	RenderMode2 renderMode = RenderMode2.DEFAULT; // how the world view is drawn; nothing in the tree changes it yet
	boolean hidden;
	boolean waiting;
	int pendingDelay;
	int sequenceDelay;
	int stepsLeft;
	int startTick;
	// The cycle the entity was last brought up to; ValueLevel sets it each cycle.
	int targetCycle;

	final CurveHelper curveHelper;
	final CurveHelper view;
	final CurveHelper worldView;
	final CurveHelper scene;
	final CurveHelper tile;
	final Position position = new Position();

	final AnimationController animController = new AnimationController();
	/**
	 * This is the same controller under a second name; secondaryAnim is a separate one.
	 */
	final AnimationController animation = animController;
	final AnimationController secondaryAnim = new AnimationController();
	// The entity's footprint for the overlap tests (offset and half extents, rotated by its angle);
	// no definition in the tree carries one, so it is the empty footprint.
	final Footprint orientation = new Footprint();
	// The path tickVoice walks: the waypoints (the first one is where the entity jumps once no steps
	// are left), the route and the mover stepping along it; nothing in the tree sets a path yet.
	Waypoint[] waypoints = { new Waypoint() };
	/**
	 * This is the same array as waypoints, not a copy.
	 */
	Waypoint[] route = waypoints;
	final Mover mover = new Mover();
	int pathKey;
	// Draw scale of the entity (1: full size) and its draw anchor and offset; nothing sets them yet.
	float scale = 1.0F;
	final Slot anchor = new Slot();
	final Slot offset = new Slot();

	Camera(int id, CurveHelper view) {
		this.id = id;
		this.index = id;
		this.slot = id;
		// All five view fields name one object.
		this.curveHelper = view;
		this.view = view;
		this.worldView = view;
		this.scene = view;
		this.tile = view;
	}

	void attachTo(CachedDefinition definition, int check) {
		this.definition = definition;
	}

	public int getX(int check) {
		return position.x;
	}

	public int getY(int check) {
		// x and z form the ground plane, so the second map coordinate is z.
		return position.z;
	}

	int getZ(int check) {
		return position.z;
	}

	int getLocalX(int check) {
		return position.x;
	}

	int getLocalY(int check) {
		return position.z;
	}

	int getScreenX(int check) {
		return position.x;
	}

	int getScreenY(int check) {
		return position.z;
	}

	int getTileX(int check) {
		// There are 128 local units per tile: x 300 gives tile 2.
		return position.x >> 7;
	}

	int getTileY(int check) {
		return position.z >> 7;
	}

	public int getPlane(int check) {
		return plane;
	}

	int getSlot(int check) {
		return slot;
	}

	boolean isHidden(int check) {
		return hidden;
	}

	Position getPosition(byte check) {
		return position;
	}

	void setPositionTo(Position target, byte check) {
		Position.copyInto(position, target);
	}

	void updatePosition(Position target, byte check) {
		setPositionTo(target, check);
	}

	// Moves the entity within the parent view and lays its sub-view's tiles around the new centre.
	void applyTo(CurveHelper parent, Position target, byte check) {
		Position.copyInto(position, target);
		// The entity takes the parent's plane.
		plane = parent.plane;
		// sizeX and sizeY are read through their multipliers. The origin sits half the sub-view's
		// size before the entity's tile, which puts the entity at the centre. A view 8 tiles wide
		// at tile 10 from baseX 3200 gets origin 3206.
		curveHelper.originX = parent.baseX + (position.x >> 7) - curveHelper.sizeX * -1334495393 / 2;
		curveHelper.originY = parent.baseY + (position.z >> 7) - curveHelper.sizeY * 930798681 / 2;
	}

	void applyPosition(CurveHelper parent, Position target, byte check) {
		applyTo(parent, target, check);
	}

	// A point of the sub-view (local units) in the parent's local units: turned by the entity's
	// angle (2048 a full turn) about the sub-view's centre, then moved to the entity's position.
	Vector3 regionPoint(int x, int z, int check) {
		// Tiles << 6 is half the size in local units, at 128 per tile: 8 tiles give 512.
		float dx = x - (curveHelper.sizeX * -1334495393 << 6);
		float dz = z - (curveHelper.sizeY * 930798681 << 6);
		// A full turn is 2048 units, so 512 is a quarter turn.
		double theta = position.angle * Math.PI * 2.0D / 2048.0D;
		float cos = (float) Math.cos(theta);
		float sin = (float) Math.sin(theta);
		// y is 0, since only the ground plane is mapped.
		return MayaThreadFactory.obtainVector(position.x + dx * cos + dz * sin, 0.0F, position.z + dz * cos - dx * sin, (byte) 10);
	}

	Vector3 project(int x, int z, int check) {
		return this.regionPoint(x, z, check);
	}

	Vector3 localToWorld(int x, int z, int check) {
		return this.regionPoint(x, z, check);
	}

	// The inverse of regionPoint: a point of the parent's local units in the sub-view's.
	Vector3 worldToLocal(int x, int z, int check) {
		float dx = x - position.x;
		float dz = z - position.z;
		double theta = position.angle * Math.PI * 2.0D / 2048.0D;
		float cos = (float) Math.cos(theta);
		float sin = (float) Math.sin(theta);
		// The same turn with sin negated, which undoes regionPoint.
		return MayaThreadFactory.obtainVector((curveHelper.sizeX * -1334495393 << 6) + dx * cos - dz * sin, 0.0F, (curveHelper.sizeY * 930798681 << 6) + dx * sin + dz * cos, (byte) 10);
	}

	ArrayJoiner resolveFace(boolean local, int check) {
		return ImageRenderer.resolveKind(this, local);
	}

	ArrayJoiner resolveKind(boolean local) {
		return ImageRenderer.resolveKind(this, local);
	}

	ModeType getMode(int check) {
		return modeType;
	}

	void setModeType(ModeType modeType, byte check) {
		this.modeType = modeType;
	}

	void setMode(ModeType modeType, byte check) {
		this.modeType = modeType;
	}

	void setTarget(int cycle, int check) {
		this.targetCycle = cycle;
	}
	void release() {
		// Unlinks the entity from whatever list holds it; nothing else is released.
		unlink();
	}

	void validate() {
	}

	static int angleOf(Camera camera, int check) {
		return camera.position.angle;
	}

	static int getOrientation(Camera camera, int check) {
		return camera.position.angle;
	}

	static int resolveIndex(Camera camera, byte check) {
		return AnimationController.getAnimIdOf(camera.animController, (byte) -25);
	}

	static int currentSequenceId(Camera camera, byte check) {
		return resolveIndex(camera, check);
	}

	// Height of the ground under the entity in the view it sits in.
	static int computeHeight(Camera camera, int check) {
		if (Scene.rootView == null) {
			return 0;
		}
		// With no root view yet, the height is 0.
		return RenderMode2.computeIndex(Scene.rootView, camera.position.x, camera.position.z, camera.plane, (byte) 0);
	}

	// The one-value block of the entity update: its state flags (see FlagChecks.isFlagSet).
	static void applyDelta(Camera camera, int value, short check) {
		// Replaces every flag, not just the ones set in value.
		camera.flags = value;
	}

	static void applyUpdateValue(Camera camera, int value, short check) {
		camera.flags = value;
	}

	static void prepare(Camera camera, boolean skip, int check) {
		// True makes the next tickVoice skip starting the mover.
		camera.waiting = skip;
	}

   /**
    * With no steps left, jumps straight to the first waypoint's key. Otherwise it starts the mover
    * once per step and advances it on every call.
    */
   public static void tickVoice(Camera camera, int delta) {
      if(-1765208601 * camera.stepsLeft == 0) {
         // waypoints must hold at least one point; the default array has one.
         camera.jumpTo(camera.waypoints[0].key, (byte)5);
      } else {
         // The waiting flag keeps start() to once per step; without it the mover would restart on
         // every tick and never finish a step.
         if(!camera.waiting) {
            camera.mover.start(camera.route, camera.waypoints[0], delta, 30099946);
            camera.waiting = true;
         }

         // A true result ends the current step: the step counter is updated and waiting is
         // cleared, so the next call starts the mover again.
         if(camera.mover.advance(camera.route, delta, -1765208601 * camera.stepsLeft, -1331411623)) {
            camera.stepsLeft -= -486033961;
            camera.waiting = false;
         }

      }
   }

	// Puts the entity straight at a path point, without stepping.
	void jumpTo(int key, byte check) {
		this.pathKey = key;
		// The mover's target moves too, so it agrees with the jump.
		this.mover.target = key;
	}

	/** The entity's footprint table, as the overlap tests read it. */
	static final class Footprint {
		TileTable table = new TileTable(0, 0, 0, 0);

		TileTable value(int check) {
			return table;
		}
	}

	/** A point of the entity's path. */
	static final class Waypoint {
		int key;
	}

	/** Steps along a route: start aims it at a waypoint; advance adds the elapsed time and is true once a step's length has passed. */
	static final class Mover {
		int target;
		int elapsed;
		int stepLength;

		void start(Waypoint[] route, Waypoint waypoint, int delta, int check) {
			this.target = waypoint.key;
			// elapsed restarts at 0 on each start. With stepLength left at 0, the first advance
			// already ends the step.
			this.elapsed = 0;
		}

		boolean advance(Waypoint[] route, int delta, int steps, int check) {
			this.elapsed += delta;
			// elapsed is not reduced when a step ends; the next start resets it.
			return this.elapsed >= this.stepLength;
		}
	}

	boolean isMinScale() {
		return FlagChecks.isMinScale(this);
	}

	/** One int setting of the entity's drawing. */
	static final class Slot {
		int position;

		int get(byte check) {
			return position;
		}
	}
}
