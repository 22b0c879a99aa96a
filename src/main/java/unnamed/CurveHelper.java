package unnamed;

import java.util.HashMap;

import net.runelite.api.IndexedObjectSet;

/**
 * One world view: the top-level map (id 0, Mode.ON) or a world entity's own sub-view. It holds
 * the view's players, npcs and world entities with their index lists, the scene graph, one
 * collision map per plane, tile heights and settings and the ground item piles. Callers reach the
 * same table or array under several field names; the constructor points them at one object.
 */
public class CurveHelper extends LinkedNode2 {
	static final int PLANES = 4;
	static final int MAX_PLAYERS = 2048;
	static final int MAX_NPCS = 65536;
	static final int MAX_WORLD_ENTITIES = 4096;

	// Shade sample triangles for NodeState.sampleShade, two per tile.
	static int[][] triangleX = new int[2][3];
	static int[][] triangleY = new int[2][3];
	static int[][] triangleValues = new int[2][3];

	int id;
	int worldId;
	int sceneId;
	int viewId;
	int worldIndex;
	int index;
	int seed;
	int timeBase;
	int entityId;
	final Mode mode;
	int detail;
	boolean deleted;

	int plane;
	int activePlane;
	int currentPlane;
	int sizeX;
	int sizeY;
	int baseX;
	int baseY;
	int originX;
	int originY;
	int originZ;
	int offsetX;
	int offsetY;
	int cycle;
	int frameTick;
	int tickCounter;

	// players
	final ActorList actors;
	final ActorList actorMap;
	final ActorList actorTable;
	final ActorList elements;
	final ActorList curve;
	final ActorList primaryActors;
	final ActorList players;
	final IntStack localPlayers;
	final IntStack activeIndices;
	// npcs
	final ActorList npcTable;
	final ActorList menus;
	final ActorList entityMap;
	final ActorList secondaryActors;
	final IntStack npcIndices;
	final IntStack menuIds;
	final IntStack entityIds;
	// world entities
	final ActorList worldEntities;
	final ActorList entities;
	final ActorList cameras;
	final ActorList regions;
	final ActorList table;
	final ActorList worldEntityTable;
	final ActorList sceneEntities;
	final ActorList entries;
	final IntStack ids;
	final IntStack slotStack;
	final IntStack cameraIds;
	final IntStack indexList;
	final IntStack worldEntityIndices;

	// the scene graph
	final CollisionMap scene;
	final CollisionMap sceneGraph;
	final CollisionMap renderer;
	final CollisionMap graph;
	final CollisionMap scheduler;
	final CollisionMap collision;
	final CollisionMap collisionMap;
	final CollisionMap2[] collisions;
	final CollisionMap2[] collisionMaps;

	final int[][][] heights;
	final int[][][] tileHeights;
	final byte[][][] settings;
	final byte[][][] flagMap;
	final byte[][][] tileFlags;
	final byte[][][] tileSettings;
	final int[][] tileCycles;
	final int[][] tileStamp;
	final int[][][][] shadeGrid;
	int computeShade(AnimationHelper input, int x, int y, int sx, int sy, int plane) {
		return NodeState.sampleShade(this, input, x, y, sx, sy, plane);
	}

	// ground item piles and pending spot animations
	final LinkedQueue[][][] tiles;
	final LinkedQueue[][][] groundItems;
	final LinkedQueue[][][] queues;
	final LinkedQueue pending = new LinkedQueue();
	final LinkedQueue pendingSpawns = new LinkedQueue();
	final HashMap registeredLocs = new HashMap();
	// Where the loading wave is drawn (MiscHelpers.renderMinimap); none is set in the tree.
	MiscHelpers.SampleSink sink;

	CurveHelper(int id, int sizeX, int sizeY, int detail, Mode mode) {
		this.id = id;
		this.worldId = id;
		this.sceneId = id;
		this.viewId = id;
		this.worldIndex = id;
		this.index = id;
		this.seed = id;
		this.timeBase = id;
		this.entityId = id;
		// Kept multiplied, as the readers take them (sizeX * -1334495393, sizeY * 930798681).
		this.sizeX = sizeX * 1935598751;
		this.sizeY = sizeY * -1741771799;
		this.detail = detail;
		this.mode = mode;

		// Every player name below refers to this one table, so clearing or filling one of them
		// affects them all.
		actors = new ActorList(MAX_PLAYERS);
		actorMap = actors;
		actorTable = actors;
		elements = actors;
		curve = actors;
		primaryActors = actors;
		players = actors;
		localPlayers = new IntStack(MAX_PLAYERS);

		npcTable = new ActorList(MAX_NPCS);
		menus = npcTable;
		entityMap = npcTable;
		secondaryActors = npcTable;
		npcIndices = new IntStack(MAX_NPCS);
		// The npc update (PathFinder.processPlayerUpdates) rebuilds this list as it reads.
		activeIndices = npcIndices;
		menuIds = npcIndices;
		entityIds = npcIndices;

		worldEntities = new ActorList(MAX_WORLD_ENTITIES);
		entities = worldEntities;
		cameras = worldEntities;
		regions = worldEntities;
		table = worldEntities;
		worldEntityTable = worldEntities;
		sceneEntities = worldEntities;
		entries = worldEntities;
		ids = new IntStack(MAX_WORLD_ENTITIES);
		slotStack = ids;
		cameraIds = ids;
		indexList = ids;
		worldEntityIndices = ids;

		// The arrays are sized with the plain sizeX and sizeY parameters, not the multiplied
		// fields.
		scene = new CollisionMap(PLANES, sizeX, sizeY);
		sceneGraph = scene;
		renderer = scene;
		graph = scene;
		scheduler = scene;
		collision = scene;
		collisionMap = scene;
		collisions = new CollisionMap2[PLANES];
		for (int plane = 0; plane < PLANES; ++plane) {
			collisions[plane] = new CollisionMap2(sizeX, sizeY, true);
		}
		collisionMaps = collisions;

		// This is the scene's own array, so height writes through either name reach the scene.
		heights = scene.heights;
		tileHeights = heights;
		settings = new byte[PLANES][sizeX][sizeY];
		flagMap = settings;
		tileFlags = settings;
		tileSettings = settings;
		tileCycles = new int[sizeX][sizeY];
		tileStamp = tileCycles;
		// Per-tile shade arrays stay null until something fills them.
		shadeGrid = new int[PLANES][sizeX][sizeY][];

		// Pile queues start null on every tile; clearContents sets them back to null.
		tiles = new LinkedQueue[PLANES][sizeX][sizeY];
		groundItems = tiles;
		queues = tiles;
	}

	// The top-level view is the one created with Mode.ON; sub-views of world entities are OFF.
	boolean isTopLevel() {
		return Mode.ON == mode;
	}

	boolean isLocal(int check) {
		return isTopLevel();
	}

	boolean usesLocalCoordinates(int check) {
		return isTopLevel();
	}

	boolean isVisible(int check) {
		return isTopLevel();
	}

	boolean hasDetailedWalls(int check) {
		return isTopLevel();
	}

	boolean isDiscarded(int check) {
		return deleted;
	}

	boolean isRemoved(int check) {
		return deleted;
	}

	void setDeleted(int check) {
		deleted = true;
	}

	void unlinkNode() {
		unlink();
	}

	boolean isInBounds(int tileX, int tileY, int check) {
		// The fields are multiplied back to tile counts first. A tile equal to sizeX or sizeY is
		// outside.
		return tileX >= 0 && tileY >= 0 && tileX < sizeX * -1334495393 && tileY < sizeY * 930798681;
	}

	boolean isWalkable(int tileX, int tileY, int check) {
		if (!isInBounds(tileX, tileY, check)) {
			return false;
		}
		// Only the collision map of the plane field is checked, not activePlane or currentPlane.
		return CollisionMap2.isWalkable(collisions[plane], tileX, tileY, (byte) 0);
	}

	// Ground height under a local (128 units a tile) point, bilinear over the tile's corners.
	int sample(int x, int y, int z, int check) {
		int tileX = x >> 7;
		int tileY = y >> 7;
		// Points off the view give height 0. The corner reads at tileX + 1 and tileY + 1 need
		// heights to reach one tile past the last one.
		if (tileX < 0 || tileY < 0 || tileX > sizeX * -1334495393 - 1 || tileY > sizeY * 930798681 - 1) {
			return 0;
		}
		int level = z;
		// Bit 2 of plane 1's settings at this tile raises the height read by one level, never
		// above level 3.
		if (level < 3 && (settings[1][tileX][tileY] & 2) == 2) {
			++level;
		}
		int fineX = x & 127;
		int fineY = y & 127;
		int[][] plane = heights[level];
		// Example: fineX 32 weights the east corner 32/128 and the west corner 96/128, so heights
		// 128 and 0 give 32.
		int south = fineX * plane[tileX + 1][tileY] + (128 - fineX) * plane[tileX][tileY] >> 7;
		int north = plane[tileX][tileY + 1] * (128 - fineX) + fineX * plane[tileX + 1][tileY + 1] >> 7;
		return fineY * north + (128 - fineY) * south >> 7;
	}

	CollisionMap getScene() {
		return scene;
	}

	int getPlane() {
		return plane;
	}

	IndexedObjectSet npcs() {
		return npcTable;
	}

	IndexedObjectSet players() {
		return actors;
	}

	// Drops the view's entities, piles and scene contents but keeps the object and its id.
	void clearContents(int check) {
		// Each shared table is cleared once, through one of its names; the aliases see the same
		// emptied objects.
		actors.clear();
		npcTable.clear();
		worldEntities.clear();
		localPlayers.reset();
		npcIndices.reset();
		ids.reset();
		pending.clear();
		for (int plane = 0; plane < PLANES; ++plane) {
			collisions[plane].resetFlags(1_639_049_925);
			for (int x = 0; x < sizeX * -1334495393; ++x) {
				for (int y = 0; y < sizeY * 930798681; ++y) {
					tiles[plane][x][y] = null;
					settings[plane][x][y] = 0;
				}
			}
		}
		scene.clear();
	}

	void resetState(int check) {
		clearContents(check);
	}

	void dispose(int check) {
		clearContents(check);
		// Contents are cleared first, then the flag is set; both isDiscarded and isRemoved report
		// it.
		setDeleted(check);
	}

	// Forgets the tile draw stamps so every tile is drawn again on the next frame.
	void refresh(byte check) {
		for (int x = 0; x < sizeX * -1334495393; ++x) {
			for (int y = 0; y < sizeY * 930798681; ++y) {
				tileCycles[x][y] = -1;
			}
		}
	}

	// A new npc of this view is in the npc table under its index (the update has listed its index).
	void registerActor(Menu npc, int check) {
		npcTable.put(npc, npc.index);
	}

	// npcs marked for removal during the tick are dropped from the table and index list.
	void clearMenus(byte check) {
		// Indices are copied out before the stack is cleared; clearing first would lose them. The
		// kept order is preserved.
		int count = npcIndices.count();
		int[] kept = new int[count];
		int keptCount = 0;
		for (int i = 0; i < count; ++i) {
			int npcIndex = IntStack.getChecked(npcIndices, i, (byte) 1);
			// An index whose table entry is now null is left out of the rebuilt list.
			if (npcTable.get(npcIndex) != null) {
				kept[keptCount++] = npcIndex;
			}
		}
		npcIndices.clearTo(0);
		for (int i = 0; i < keptCount; ++i) {
			npcIndices.push(kept[i], (byte) 1);
		}
	}

	/**
	 * Whether tile x, y lies inside the view's sizeX by sizeY tiles.
	 */
	boolean containsTile(int x, int y, int guard) {
		return isInBounds(x, y, guard);
	}

	static long tileKey(int plane, int x, int y) {
		// y is ORed in without a mask, so it must be 0..65535. A negative y would sign-extend over
		// the plane and x bits.
		return (long) plane << 32 | (long) x << 16 | y;
	}

	// Locs whose definition asks to be registered (Scene.onObjectAdded), keyed by plane and tile.
	void onObjectRemoved(int plane, int x, int y, FieldVisitor def, int rotation, int check) {
		// Removal is keyed only by plane and tile, so one registered loc per tile; an absent key
		// changes nothing.
		registeredLocs.remove(tileKey(plane, x, y));
	}

	static Menu getNpc(CurveHelper view, int index, int check) {
		if (view == null) {
			return null;
		}
		return (Menu) view.npcTable.get(index);
	}

	static Actor findActor(CurveHelper view, int index, int check) {
		if (view == null) {
			return null;
		}
		return (Actor) view.actors.get(index);
	}

	/**
	 * The root view is matched by its id. Any other id is looked up as a world entity index, and
	 * that entity's sub-view is returned.
	 */
	static CurveHelper findScene(int id) {
		if (Scene.rootView == null) {
			return null;
		}
		if (Scene.rootView.id == id) {
			return Scene.rootView;
		}
		Camera camera = (Camera) Scene.rootView.worldEntities.get(id);
		return camera == null ? null : camera.curveHelper;
	}

	// The world entity whose sub-view holds the current scene; null while it is the top level.
	static Camera getCurrentCamera(int check) {
		// Returns null when no views are loaded or when the current scene is the root view.
		if (Scene.rootView == null || Scene.scene == null || Scene.scene == Scene.rootView) {
			return null;
		}
		// The current scene's id is used as its world entity's index in the root view's table.
		return (Camera) Scene.rootView.worldEntities.get(Scene.scene.id);
	}

	static Camera getCamera(int check) {
		return getCurrentCamera(check);
	}

	// The walk to a tile of the view (the walk entry, a minimap click): client.walkTo finds the
	// path, sends the walk packet and sets the destination to the path's end.
	static void setDestination(int destinationX, int destinationY, int offsetX, int offsetY, int check) {
		client.walkTo(destinationX, destinationY, check);
	}
}
