package unnamed;

import java.util.ArrayList;

/**
 * The scene graph of one world view: per plane and tile the terrain (heights, underlay and
 * overlay colours, logical plane), the static locs by layer (wall, wall decoration, ground
 * decoration and up to five objects, each with its model, tag and config: type in the low bits,
 * rotation from bit 6) and the entities added for the current frame. Occluder quads are kept per
 * level. A tag of 0 means the layer is empty.
 */
public class CollisionMap {
	/**
	 * This is the number of object slots per tile; addObject refuses any tile already holding
	 * five.
	 */
	static final int MAX_OBJECTS = 5;

	final int planes;
	final int sizeX;
	final int sizeY;
	int borderOffset;
	/**
	 * removeLocation adds this to tile coordinates before indexing the flat location slots.
	 */
	int borderSize;
	int cycle;

	/**
	 * This table is one entry larger per axis than the tile tables, so an index of sizeX or sizeY
	 * is valid here.
	 */
	final int[][][] heights;
	final int[][][] tileHeights;
	final int[][][] underlayRgb;
	final int[][][] overlayRgb;
	final int[][][] overlayShapes;
	final int[][][] overlayRotations;
	final int[][][] overlayTextures;
	final int[][][] logicalPlanes;
	final boolean[][][] linkedBelow;

	/**
	 * A tag of 0 marks the layer empty. The remove methods and clear set it back to 0.
	 */
	final long[][][] wallTags;
	final int[][][] wallConfigs;
	final LocRecord[][][] walls;
	final int[][][] wallOrientations;
	final int[][][] wallOrientations2;
	final long[][][] wallDecorationTags;
	final int[][][] wallDecorationConfigs;
	final ObjectSlot[][][] wallDecorations;
	final int[][][] wallDecorationOffsets;
	final long[][][] groundDecorationTags;
	final int[][][] groundDecorationConfigs;
	final ModelBase[][][] groundDecorationModels;
	final GroundDecoration[][][] groundDecorations;
	final long[][][][] objectTags;
	final int[][][][] objectConfigs;
	final GroundItemSlot[][][][] objects;
	/**
	 * This counts the slots in use. Slots below the count are filled in order, and only those are
	 * read.
	 */
	final int[][][] objectCounts;

	/**
	 * One list per plane level, holding quads as addQuad lays them out.
	 */
	final ArrayList[] occluders;
	/**
	 * The entities placed for the current frame. setCycle empties this list when a new cycle
	 * starts.
	 */
	final ArrayList entities = new ArrayList();
	int lightX;
	int lightY;
	int lightZ;
	// Camera position in local units (x, height, y) for the occlusion tests.
	int splitX;
	int splitY;
	int cameraHeight;
	// Base tile of the view and the point (fine units, 128 per tile) distances are measured to.
	int baseX;
	int baseY;
	int targetX;
	int targetY;

	// Flat per-tile location slots and flags (index from indexOf) and the 8x8-tile blocks listing the
	// locations, as removeLocation reads them; nothing in the tree fills them, so they start empty.
	SceneEntity[] locations = new SceneEntity[0];
	int[] flags = new int[0];
	Block[][] cells = new Block[0][0];
	// Bit strides of a plane, a column and a row in a flag bit set (32 flag bits a tile).
	int planeStride;
	int xStride;
	/**
	 * A tile has 32 flag bits. The constructor derives the other strides from this value.
	 */
	int yStride = 32;
	// Sample count and sine-table start of the loading wave MiscHelpers.renderMinimap draws; no data
	// in the tree sets them, so the wave is empty.
	static int size;
	static int baseOffset;

	/**
	 * An entity placed for one frame: its plane, local position and height, footprint in tiles
	 * (minX..maxX, minY..maxY), facing and tag.
	 */
	static final class SceneEntity {
		int plane;
		int x;
		int y;
		int height;
		/**
		 * These bounds are tiles, while x and y are local units.
		 */
		int minX;
		int minY;
		int maxX;
		int maxY;
		Object entity;
		int orientation;
		long tag;
		boolean interactable;
	}

	CollisionMap(int planes, int sizeX, int sizeY) {
		this.planes = planes;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		// These are derived from yStride, so the order matters. For example, sizeY 104 gives 3328
		// bits per column, and sizeX 104 then gives 346112 bits per plane.
		this.xStride = sizeY * yStride;
		this.planeStride = sizeX * xStride;
		heights = new int[planes][sizeX + 1][sizeY + 1];
		// This is the same array as heights, not a copy, so a write through either name shows in
		// both.
		tileHeights = heights;
		underlayRgb = new int[planes][sizeX][sizeY];
		overlayRgb = new int[planes][sizeX][sizeY];
		overlayShapes = new int[planes][sizeX][sizeY];
		overlayRotations = new int[planes][sizeX][sizeY];
		overlayTextures = new int[planes][sizeX][sizeY];
		logicalPlanes = new int[planes][sizeX][sizeY];
		linkedBelow = new boolean[planes][sizeX][sizeY];
		wallTags = new long[planes][sizeX][sizeY];
		wallConfigs = new int[planes][sizeX][sizeY];
		walls = new LocRecord[planes][sizeX][sizeY];
		wallOrientations = new int[planes][sizeX][sizeY];
		wallOrientations2 = new int[planes][sizeX][sizeY];
		wallDecorationTags = new long[planes][sizeX][sizeY];
		wallDecorationConfigs = new int[planes][sizeX][sizeY];
		wallDecorations = new ObjectSlot[planes][sizeX][sizeY];
		wallDecorationOffsets = new int[planes][sizeX][sizeY];
		groundDecorationTags = new long[planes][sizeX][sizeY];
		groundDecorationConfigs = new int[planes][sizeX][sizeY];
		groundDecorationModels = new ModelBase[planes][sizeX][sizeY];
		groundDecorations = new GroundDecoration[planes][sizeX][sizeY];
		objectTags = new long[planes][sizeX][sizeY][MAX_OBJECTS];
		objectConfigs = new int[planes][sizeX][sizeY][MAX_OBJECTS];
		objects = new GroundItemSlot[planes][sizeX][sizeY][MAX_OBJECTS];
		objectCounts = new int[planes][sizeX][sizeY];
		occluders = new ArrayList[planes];
		// Every tile starts with its own plane as its logical plane; clear restores this.
		for (int plane = 0; plane < planes; ++plane) {
			occluders[plane] = new ArrayList();
			for (int x = 0; x < sizeX; ++x) {
				for (int y = 0; y < sizeY; ++y) {
					logicalPlanes[plane][x][y] = plane;
				}
			}
		}
	}

	/**
	 * This tests the bounds of the tile tables. heights accepts one index more per axis, but this
	 * test does not.
	 */
	boolean inside(int plane, int x, int y) {
		return plane >= 0 && plane < planes && x >= 0 && y >= 0 && x < sizeX && y < sizeY;
	}

	/**
	 * Null until getTiles first runs.
	 */
	SceneTile[][][] tiles;

	// One SceneTile per plane and tile, made on first use.
	SceneTile[][][] getTiles() {
		// The tiles are built once; later calls return the same objects.
		if (tiles == null) {
			tiles = new SceneTile[planes][sizeX][sizeY];
			for (int plane = 0; plane < planes; ++plane) {
				for (int x = 0; x < sizeX; ++x) {
					for (int y = 0; y < sizeY; ++y) {
						tiles[plane][x][y] = new SceneTile(this, plane, x, y);
					}
				}
			}
		}
		return tiles;
	}

	// Empties every tile and frame entity; heights and colours are rewritten by the next build.
	void clear() {
		for (int plane = 0; plane < planes; ++plane) {
			occluders[plane].clear();
			for (int x = 0; x < sizeX; ++x) {
				for (int y = 0; y < sizeY; ++y) {
					// The remove methods are used so that tags go back to 0 together with the
					// models.
					removeWall(plane, x, y);
					removeWallDecoration(this, plane, x, y);
					removeGroundDecoration(this, plane, x, y);
					// Object configs are left in place, since getConfig reads only slots below the
					// count.
					objectCounts[plane][x][y] = 0;
					for (int i = 0; i < MAX_OBJECTS; ++i) {
						objectTags[plane][x][y][i] = 0L;
						objects[plane][x][y][i] = null;
					}
					underlayRgb[plane][x][y] = 0;
					overlayRgb[plane][x][y] = 0;
					overlayShapes[plane][x][y] = 0;
					linkedBelow[plane][x][y] = false;
					logicalPlanes[plane][x][y] = plane;
				}
			}
		}
		// Frame entities go too; setCycle also drops them when the cycle changes.
		entities.clear();
	}

	void addTile(int plane, int x, int y, int shape, int rotation, int texture, int heightA, int heightB, int heightC, int heightD, int underA, int underB, int underC, int underD, int overA, int overB, int overC, int overD, int underlay, int overlay) {
		// A tile outside the scene is skipped without any error.
		if (!inside(plane, x, y)) {
			return;
		}
		// Shape 0 means no overlay; the minimap then draws the underlay colour.
		overlayShapes[plane][x][y] = shape;
		overlayRotations[plane][x][y] = rotation;
		overlayTextures[plane][x][y] = texture;
		underlayRgb[plane][x][y] = underlay;
		overlayRgb[plane][x][y] = overlay;
	}

	// The tile is drawn with the plane below it (a bridge): its contents belong to the lower plane.
	static void markOverlay(CollisionMap map, int x, int y) {
		// Plane 0 has no plane below, so it is never marked. x and y are not range-checked, so
		// they must lie in the scene.
		for (int plane = 1; plane < map.planes; ++plane) {
			map.linkedBelow[plane][x][y] = true;
		}
	}

	// Sets the drawn-with-the-plane-below flag of plane's tiles in the width by height block at x, y.
	void fillFlags(int x, int y, int width, int height, int plane, boolean flag, int guard) {
		// The block is clipped to the scene, so a block partly outside it is fine. The plane is
		// not checked, though.
		for (int tx = Math.max(0, x); tx < Math.min(sizeX, x + width); ++tx) {
			for (int ty = Math.max(0, y); ty < Math.min(sizeY, y + height); ++ty) {
				linkedBelow[plane][tx][ty] = flag;
			}
		}
	}

	// Clears those flags of plane 0 in the block.
	void fillArea(int x, int y, int width, int height) {
		fillFlags(x, y, width, height, 0, false, 0);
	}

	void setPlane(int plane, int x, int y, int logicalPlane) {
		// A tile outside the scene is ignored.
		if (inside(plane, x, y)) {
			logicalPlanes[plane][x][y] = logicalPlane;
		}
	}

	// One occluder: type 1 a wall at constant x, 2 at constant y, 4 a floor; bounds in local units.
	void addQuad(int level, int type, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
		// The layout crosses reads: [0] type, [1] and [2] x range, [3] and [4] y range, [5] and
		// [6] height range. The level must be below planes.
		occluders[level].add(new int[] {type, minX, maxX, minY, maxY, minZ, maxZ});
	}

	// The light direction the terrain and models are shaded with.
	static void applyShading(CollisionMap map, int x, int y, int z) {
		map.lightX = x;
		map.lightY = y;
		map.lightZ = z;
	}

	void addWall(int plane, int x, int y, int height, ModelBase model, ModelBase model2, int orientation, int orientation2, long tag, int config) {
		if (!inside(plane, x, y)) {
			return;
		}
		// A new wall replaces any wall already on the tile, along with its tag and config.
		walls[plane][x][y] = new LocRecord(model, model2, tag);
		wallOrientations[plane][x][y] = orientation;
		wallOrientations2[plane][x][y] = orientation2;
		wallTags[plane][x][y] = tag;
		wallConfigs[plane][x][y] = config;
	}

	static void addWall(CollisionMap map, int plane, int x, int y, int height, ModelBase model, ModelBase model2, int orientation, int orientation2, long tag, int config) {
		map.addWall(plane, x, y, height, model, model2, orientation, orientation2, tag, config);
	}

	void removeWall(int plane, int x, int y) {
		if (inside(plane, x, y)) {
			walls[plane][x][y] = null;
			// Zeroing the tag marks the layer empty for getWallTag and getConfig.
			wallTags[plane][x][y] = 0L;
		}
	}

	void addWallDecoration(int plane, int x, int y, int height, ModelBase model, long tag, int config) {
		if (inside(plane, x, y)) {
			// The one-model form stores null as the second model.
			wallDecorations[plane][x][y] = new ObjectSlot(model, null, tag);
			wallDecorationTags[plane][x][y] = tag;
			wallDecorationConfigs[plane][x][y] = config;
		}
	}

	// The full form the loc loader uses: a two-sided decoration keeps its second model; the
	// orientations and the offsets of each side are not kept by this scene graph.
	void addWallDecoration(int plane, int x, int y, int height, ModelBase model, ModelBase model2, int orientation, int orientation2, int offsetX, int offsetY, int offsetX2, int offsetY2, long tag, int config) {
		if (inside(plane, x, y)) {
			wallDecorations[plane][x][y] = new ObjectSlot(model, model2, tag);
			wallDecorationTags[plane][x][y] = tag;
			wallDecorationConfigs[plane][x][y] = config;
		}
	}

	// How far the wall decoration on the tile stands out from its wall, in local units.
	void setWallDecorationOffset(int plane, int x, int y, int offset) {
		if (inside(plane, x, y)) {
			wallDecorationOffsets[plane][x][y] = offset;
		}
	}

	static void removeWallDecoration(CollisionMap map, int plane, int x, int y) {
		if (map.inside(plane, x, y)) {
			map.wallDecorations[plane][x][y] = null;
			map.wallDecorationTags[plane][x][y] = 0L;
		}
	}

	void addGroundDecoration(int plane, int x, int y, int height, ModelBase model, long tag, int config) {
		if (inside(plane, x, y)) {
			// The model is kept both bare and inside the record; removeGroundDecoration clears
			// both.
			groundDecorationModels[plane][x][y] = model;
			groundDecorations[plane][x][y] = new GroundDecoration(model, tag);
			groundDecorationTags[plane][x][y] = tag;
			groundDecorationConfigs[plane][x][y] = config;
		}
	}

	static void addGroundDecoration(CollisionMap map, int plane, int x, int y, int height, ModelBase model, long tag, int config) {
		map.addGroundDecoration(plane, x, y, height, model, tag, config);
	}

	static void removeGroundDecoration(CollisionMap map, int plane, int x, int y) {
		if (map.inside(plane, x, y)) {
			map.groundDecorationModels[plane][x][y] = null;
			map.groundDecorations[plane][x][y] = null;
			map.groundDecorationTags[plane][x][y] = 0L;
		}
	}

	// An object covers sizeX by sizeY tiles from (x, y); it is listed on each, up to five a tile.
	// Returns false, adding nothing, when it does not fit the scene or a tile is full.
	boolean addObject(int plane, int x, int y, int height, int sizeX, int sizeY, ModelBase model, int orientation, long tag, int config) {
		// Here sizeX and sizeY are the object's size, not the scene's, which is this.sizeX and
		// this.sizeY. The bounds are checked before any tile is touched.
		if (plane < 0 || plane >= planes || x < 0 || y < 0 || x + sizeX > this.sizeX || y + sizeY > this.sizeY) {
			return false;
		}
		// Every tile is checked for a free slot first, so a refused object leaves no partial
		// entries.
		for (int tx = x; tx < x + sizeX; ++tx) {
			for (int ty = y; ty < y + sizeY; ++ty) {
				if (objectCounts[plane][tx][ty] >= MAX_OBJECTS) {
					return false;
				}
			}
		}
		// The position is the footprint's centre in local units, 128 per tile. For example, x 10
		// with sizeX 2 gives 1280 + 128 = 1408, the middle of tiles 10 and 11.
		GroundItemSlot object = new GroundItemSlot(model, (x << 7) + (sizeX << 6), (y << 7) + (sizeY << 6), height, tag);
		for (int tx = x; tx < x + sizeX; ++tx) {
			for (int ty = y; ty < y + sizeY; ++ty) {
				// Each tile gives the object its next free slot, so one object can sit in
				// different slot numbers on different tiles.
				int slot = objectCounts[plane][tx][ty]++;
				objectTags[plane][tx][ty][slot] = tag;
				objectConfigs[plane][tx][ty][slot] = config;
				objects[plane][tx][ty][slot] = object;
			}
		}
		return true;
	}

	static boolean addObject(CollisionMap map, int plane, int x, int y, int height, int sizeX, int sizeY, ModelBase model, int orientation, long tag, int config) {
		return map.addObject(plane, x, y, height, sizeX, sizeY, model, orientation, tag, config);
	}

	// Drops the static objects listed on the tile (a multi-tile object keeps its other tiles).
	void removeObject(int plane, int x, int y) {
		if (!inside(plane, x, y)) {
			return;
		}
		// All five slots are cleared, not only the used ones.
		for (int i = 0; i < MAX_OBJECTS; ++i) {
			objectTags[plane][x][y][i] = 0L;
			objects[plane][x][y][i] = null;
		}
		objectCounts[plane][x][y] = 0;
	}

	// Host hooks around a lookup added for a loc (as client's hooks: no stand-in event exists for
	// them, so they do nothing here).
	static void beforeAddLocation(int x, int y, int level, int type, int orientation, int category, int flags) {
	}

	static void afterAddLocation(int x, int y, int level, int type, int orientation, int category, int flags) {
	}

	// The records of the tile's locs by layer; null where the layer is empty.
	static LocRecord getWall(CollisionMap map, int plane, int x, int y) {
		return map.inside(plane, x, y) ? map.walls[plane][x][y] : null;
	}

	/**
	 * This is the same lookup as getWall, but it takes x, y, plane in that order.
	 */
	static LocRecord findLoc(CollisionMap map, int x, int y, int plane) {
		return getWall(map, plane, x, y);
	}

	LocRecord getLocRecord(int plane, int x, int y) {
		return getWall(this, plane, x, y);
	}

	static ObjectSlot getWallDecoration(CollisionMap map, int plane, int x, int y) {
		return map.inside(plane, x, y) ? map.wallDecorations[plane][x][y] : null;
	}

	/**
	 * This is the same lookup as getWallDecoration, but it takes x, y, plane in that order.
	 */
	static ObjectSlot findSlot(CollisionMap map, int x, int y, int plane) {
		return getWallDecoration(map, plane, x, y);
	}

	GroundDecoration getGroundDecoration(int plane, int x, int y) {
		return inside(plane, x, y) ? groundDecorations[plane][x][y] : null;
	}

	/**
	 * The argument order is x, y, plane.
	 */
	GroundDecoration findCounter(int x, int y, int plane) {
		return getGroundDecoration(plane, x, y);
	}

	// The first object listed on the tile.
	GroundItemSlot getObject(int plane, int x, int y) {
		return inside(plane, x, y) && objectCounts[plane][x][y] > 0 ? objects[plane][x][y][0] : null;
	}

	GroundItemSlot getGroundItemSlot(int plane, int x, int y) {
		return getObject(plane, x, y);
	}

	/**
	 * The argument order is x, y, plane.
	 */
	GroundItemSlot findGroundItemSlot(int x, int y, int plane) {
		return getObject(plane, x, y);
	}

	long getWallTag(int plane, int x, int y) {
		return inside(plane, x, y) ? wallTags[plane][x][y] : 0L;
	}

	static long getWallDecorationTag(CollisionMap map, int plane, int x, int y) {
		return map.inside(plane, x, y) ? map.wallDecorationTags[plane][x][y] : 0L;
	}

	long getDecorationTag(int plane, int x, int y) {
		return getWallDecorationTag(this, plane, x, y);
	}

	long getFloorDecorationTag(int plane, int x, int y) {
		return inside(plane, x, y) ? groundDecorationTags[plane][x][y] : 0L;
	}

	long getGroundDecorationTag(int plane, int x, int y) {
		return getFloorDecorationTag(plane, x, y);
	}

	// The first object listed on the tile.
	long getObjectTag(int plane, int x, int y) {
		// An empty tile and a tile outside the scene both give 0.
		if (!inside(plane, x, y) || objectCounts[plane][x][y] == 0) {
			return 0L;
		}
		return objectTags[plane][x][y][0];
	}

	/**
	 * KeyA is the wall tag, KeyB the first object's tag and KeyC the ground decoration tag.
	 */
	long getKeyA(int plane, int x, int y) {
		return getWallTag(plane, x, y);
	}

	long getKeyB(int plane, int x, int y) {
		return getObjectTag(plane, x, y);
	}

	long getKeyC(int plane, int x, int y) {
		return getFloorDecorationTag(plane, x, y);
	}

	// The config of whichever loc on the tile carries the tag; -1 when none does.
	int getConfig(int plane, int x, int y, long tag) {
		if (!inside(plane, x, y)) {
			return -1;
		}
		// The layers are tried in this order, so when two locs share a tag, the earlier layer's
		// config is returned.
		if (wallTags[plane][x][y] == tag) {
			return wallConfigs[plane][x][y];
		}
		if (wallDecorationTags[plane][x][y] == tag) {
			return wallDecorationConfigs[plane][x][y];
		}
		if (groundDecorationTags[plane][x][y] == tag) {
			return groundDecorationConfigs[plane][x][y];
		}
		// Only slots below the count are searched.
		for (int i = 0; i < objectCounts[plane][x][y]; ++i) {
			if (objectTags[plane][x][y][i] == tag) {
				return objectConfigs[plane][x][y][i];
			}
		}
		return -1;
	}

	int getPacked(int plane, int x, int y, long tag) {
		return getConfig(plane, x, y, tag);
	}

	int getObjectFlags(int plane, int x, int y, long tag) {
		return getConfig(plane, x, y, tag);
	}

	// The footprint reaches size local units each way from (x, y).
	boolean addEntity(int plane, int x, int y, int height, int size, Object entity, int orientation, long tag, boolean interactable) {
		// Example: size 64 at x 640 spans 576 to 704, which is tiles 4 to 5.
		return place(plane, x, y, height, x - size, y - size, x + size, y + size, entity, orientation, tag, interactable);
	}

	boolean add(int plane, int x, int y, int height, int size, Object entity, int orientation, long tag, boolean interactable) {
		return addEntity(plane, x, y, height, size, entity, orientation, tag, interactable);
	}

	boolean schedule(int plane, int x, int y, int height, int size, Object entity, int orientation, long tag, boolean interactable) {
		return addEntity(plane, x, y, height, size, entity, orientation, tag, interactable);
	}

	boolean queueRender(int plane, int x, int y, int height, int size, Object entity, int orientation, long tag, boolean interactable) {
		return addEntity(plane, x, y, height, size, entity, orientation, tag, interactable);
	}

	// The footprint is given in local units, relative to (x, y).
	boolean addTransformed(int plane, int x, int y, int height, int size, Object entity, int orientation, long tag, int minX, int minY, int maxX, int maxY) {
		return place(plane, x, y, height, x + minX, y + minY, x + maxX, y + maxY, entity, orientation, tag, true);
	}

	/**
	 * The footprint is one unit each way, so the entity covers its own tile unless it lies within
	 * one unit of a tile edge.
	 */
	boolean addAttached(int plane, int x, int y, int height, Object entity, int orientation, long tag) {
		return addEntity(plane, x, y, height, 1, entity, orientation, tag, false);
	}

	boolean place(int plane, int x, int y, int height, int minX, int minY, int maxX, int maxY, Object entity, int orientation, long tag, boolean interactable) {
		// A null entity counts as placed, so the caller sees true with nothing added.
		if (entity == null) {
			return true;
		}
		// The shift turns local units into tiles, 128 per tile: 300 becomes tile 2. A negative
		// coordinate stays negative (-1 >> 7 is -1), so it fails the check below instead of
		// rounding to 0.
		int minTileX = minX >> 7;
		int minTileY = minY >> 7;
		int maxTileX = maxX >> 7;
		int maxTileY = maxY >> 7;
		// The whole footprint must lie in the scene; an entity partly outside it is refused.
		if (plane < 0 || plane >= planes || minTileX < 0 || minTileY < 0 || maxTileX >= sizeX || maxTileY >= sizeY) {
			return false;
		}
		SceneEntity placed = new SceneEntity();
		placed.plane = plane;
		placed.x = x;
		placed.y = y;
		placed.height = height;
		placed.minX = minTileX;
		placed.minY = minTileY;
		placed.maxX = maxTileX;
		placed.maxY = maxTileY;
		placed.entity = entity;
		placed.orientation = orientation;
		placed.tag = tag;
		placed.interactable = interactable;
		entities.add(placed);
		return true;
	}

	// The footprint is given in tiles: width by length from (tileX, tileY).
	static boolean checkArea(CollisionMap map, int plane, int tileX, int tileY, int width, int length, int x, int y, int height, ModelBase model, int orientation, boolean interactable, long tag, int check) {
		// The + binds before <<. The far edge stops one unit short of the next tile, so tileX 3
		// with width 1 spans 384 to 511 and covers only tile 3.
		return map.place(plane, x, y, height, tileX << 7, tileY << 7, (tileX + width << 7) - 1, (tileY + length << 7) - 1, model, orientation, tag, interactable);
	}

	// Frame entities are placed again each frame; a new cycle drops the last frame's.
	void setCycle(int cycle) {
		if (cycle != this.cycle) {
			entities.clear();
			this.cycle = cycle;
		}
	}

	// Paints the tile's underlay colour as a 4x4 block into a minimap image of the given width.
	static void drawUnderlay(CollisionMap map, int[] pixels, int offset, int width, int plane, int x, int y) {
		if (!map.inside(plane, x, y)) {
			return;
		}
		fillBlock(pixels, offset, width, map.underlayRgb[plane][x][y]);
	}

	// As drawUnderlay, with the overlay colour where the tile has one.
	static void drawMinimapTile(CollisionMap map, int[] pixels, int offset, int width, int plane, int x, int y) {
		if (!map.inside(plane, x, y)) {
			return;
		}
		int rgb = map.overlayShapes[plane][x][y] != 0 ? map.overlayRgb[plane][x][y] : map.underlayRgb[plane][x][y];
		fillBlock(pixels, offset, width, rgb);
	}

	static void fillBlock(int[] pixels, int offset, int width, int rgb) {
		// Colour 0 draws nothing and leaves the pixels already in the image.
		if (rgb == 0) {
			return;
		}
		// offset is the block's top-left pixel. The array must hold 4 columns there and 3 more
		// rows of width below it.
		for (int row = 0; row < 4; ++row) {
			for (int column = 0; column < 4; ++column) {
				pixels[offset + column] = rgb;
			}
			offset += width;
		}
	}

	boolean isInside(int plane, int x, int y) {
		return inside(plane, x, y);
	}

	boolean isOutside(int plane, int x, int y, int check) {
		return !inside(plane, x, y);
	}

	// Whether an occluder quad hides the point (x, height, y) from the camera: the segment between
	// them crosses the quad. Type 1 quads stand at constant x, type 2 at constant y, type 4 lie
	// flat at constant height.
	boolean isWalkable(int x, int height, int y) {
		// Quads on every level are tested, not only the point's plane; the first hit returns.
		for (int level = 0; level < planes; ++level) {
			for (int i = 0; i < occluders[level].size(); ++i) {
				int[] quad = (int[]) occluders[level].get(i);
				if (crosses(quad, x, height, y)) {
					return true;
				}
			}
		}
		return false;
	}

	boolean crosses(int[] quad, int x, int height, int y) {
		int type = quad[0];
		float t;
		if (type == 1) {
			// When the camera and the point share the quad's coordinate, the segment runs parallel
			// to the quad and cannot cross it.
			if (x == splitX) {
				return false;
			}
			// t is where the quad's plane falls along the camera-to-point segment. For example,
			// camera x 0, point x 100 and quad x 25 give t 0.25.
			t = (float) (quad[1] - splitX) / (x - splitX);
		} else if (type == 2) {
			if (y == splitY) {
				return false;
			}
			t = (float) (quad[3] - splitY) / (y - splitY);
		} else {
			if (height == cameraHeight) {
				return false;
			}
			t = (float) (quad[5] - cameraHeight) / (height - cameraHeight);
		}
		// The bounds are strict, so a quad through the camera or through the point itself does not
		// hide it.
		if (t <= 0.0F || t >= 1.0F) {
			return false;
		}
		float cx = splitX + t * (x - splitX);
		float cy = splitY + t * (y - splitY);
		float ch = cameraHeight + t * (height - cameraHeight);
		// The smaller and larger of [5] and [6] are taken, so their order does not matter for the
		// height test.
		return cx >= quad[1] && cx <= quad[2] && cy >= quad[3] && cy <= quad[4] && ch >= Math.min(quad[5], quad[6]) && ch <= Math.max(quad[5], quad[6]);
	}

	// Whether (px, py) lies inside the triangle (x0, y0), (x1, y1), (x2, y2), edges included.
	static boolean insideTriangle(int px, int py, int y0, int y1, int y2, int x0, int x1, int x2) {
		// These bounding-box tests reject far points before any product is formed. Note that the y
		// coordinates come before the x coordinates in the arguments.
		if (py < y0 && py < y1 && py < y2) {
			return false;
		}
		if (py > y0 && py > y1 && py > y2) {
			return false;
		}
		if (px < x0 && px < x1 && px < x2) {
			return false;
		}
		if (px > x0 && px > x1 && px > x2) {
			return false;
		}
		// The products are formed in long so large coordinates cannot overflow int.
		long a = (long) (py - y0) * (x1 - x0) - (long) (px - x0) * (y1 - y0);
		long b = (long) (py - y2) * (x0 - x2) - (long) (px - x2) * (y0 - y2);
		long c = (long) (py - y1) * (x2 - x1) - (long) (px - x1) * (y2 - y1);
		// When all three share a sign, the point is on the inner side of every edge, whichever way
		// the triangle winds.
		return a * c >= 0L && b * c >= 0L;
	}

    public static void removeLocation(CollisionMap scene, int plane, int x, int y) {

        if(scene == null)
            scene.resetCell(plane, plane, plane);

        // Tile coordinates are shifted by borderSize into the map's padded local space before
        // indexing.
        int localX = x + scene.borderSize;
        int localY = y + scene.borderSize;

        int index = scene.indexOf(plane, localX, localY);
        // A cell that is not occupied is left untouched.
        if(scene.isOccupied(index)){
            // The reference is kept so that the location can still be removed from its cell list
            // after the array slot is cleared.
            SceneEntity location = scene.locations[index];

            scene.locations[index] = null;
            // -12289 is ~0x3000, so this clears bits 12 and 13 and keeps the other flags.
            scene.flags[index] &= -12289;

            // Each cell covers an 8x8 block of tiles.
            scene.cells[localX >> 3][localY >> 3].list.remove(location);
        }
    }

	static int getBaseOffset() {
		return baseOffset;
	}

	int indexOf(int plane, int x, int y) {
		// The index is plane first, then x, then y. For example, plane 1, x 2, y 3 in a 104 by 104
		// scene gives (104 + 2) * 104 + 3 = 11027.
		return (plane * sizeX + x) * sizeY + y;
	}

	boolean isOccupied(int index) {
		// An index out of range counts as empty instead of throwing, which also covers the empty
		// tables.
		return index >= 0 && index < locations.length && locations[index] != null;
	}

	// Empties the location slot of one tile and clears its flags.
	void resetCell(int plane, int x, int y) {
		int index = indexOf(plane, x, y);
		if (isOccupied(index)) {
			locations[index] = null;
			// All the flags of the slot are cleared here, whereas removeLocation keeps all but
			// bits 12 and 13.
			flags[index] = 0;
		}
	}

	void setFlag(java.util.BitSet bits, int z, int x, int y, int flag) {
		// flag must be below 32, or it spills into the next tile's bits. For example, x 1, y 0,
		// flag 5 sets bit xStride + 5.
		bits.set(z * planeStride + x * xStride + y * yStride + flag);
	}

	/** The locations of one 8x8-tile block. */
	static final class Block {
		final ArrayList list = new ArrayList();
	}
}
