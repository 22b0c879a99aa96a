package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A world-map area: its id and archive name, the title shown for it, its origin, its bounds in
 * 64-tile regions (area: minX/maxX = min/max x, minY/maxY = min/max y, as the sections
 * register them) and the sections that map world tiles to the area's display tiles.
 */
public class WorldMapRegion2 {

	int id;
	String name;
	String title;
	Coordinate info;
	int visibilityFlag;
	final ArrayUtil area;
	final LinkedList sections;

	WorldMapRegion2(int id, String name, String title, Coordinate origin, int visibilityFlag) {
		// id and visibilityFlag are stored encoded; the getters decode them with the paired
		// multiplier.
		this.id = id * 1297624299;
		this.name = name;
		this.title = title;
		this.info = origin;
		this.visibilityFlag = visibilityFlag * -1174209323;
		// Starts with no bounds; addSection widens them as sections register.
		this.area = new ArrayUtil();
		this.sections = new LinkedList();
	}

	/**
	 * Adds a section and widens the area's bounds to cover it.
	 */
	void addSection(CollisionMap4 section) {
		sections.add(section);
		section.register(area);
	}

	int getRevisionRaw(int check) {
		return this.id * -787801149;
	}

	int getRevisionAlt(int check) {
		return this.id * -787801149;
	}

	String getNameRaw(int check) {
		return this.name;
	}

	static String getTitleOf(WorldMapRegion2 region, byte check) {
		return region.title;
	}

	int getVisibilityFlagRaw(int check) {
		return this.visibilityFlag * 301358205;
	}

	int getAreaMinX(int check) {
		return this.area.minX * 2115450829;
	}

	int getAreaMaxX(int check) {
		return this.area.maxX * -1291504879;
	}

	int getAreaMinY(int check) {
		return this.area.minY * -1683164347;
	}

	static int getAreaMaxYOf(WorldMapRegion2 region, int check) {
		return region.area.maxY * -1936218911;
	}

	/**
	 * The area's least x in tiles.
	 */
	int getAreaMinXUnits() {
		// 64 tiles a region. Example: region 50 starts at tile 3200.
		return this.area.minX * 2115450829 * 64;
	}

	Coordinate getBoundsCopy(int check) {
		// Built from info on each call; no caller is handed the field itself.
		return new Coordinate(this.info);
	}

	/**
	 * True when a section of this area holds the world tile.
	 */
	static boolean isDecorationAtOf(WorldMapRegion2 region, int plane, int x, int y, byte check) {
		Iterator iterator = region.sections.iterator();
		while (iterator.hasNext()) {
			CollisionMap4 section = (CollisionMap4) iterator.next();
			// Sections are asked in the order they were added, and the first that holds the tile
			// answers.
			if (section.containsTile(plane, x, y))
				return true;
		}
		return false;
	}

	/**
	 * The display x and y of a world tile, or null when no section of this area holds it.
	 */
	int[] getDecorationColors(int plane, int x, int y, int check) {
		Iterator iterator = this.sections.iterator();
		while (iterator.hasNext()) {
			CollisionMap4 section = (CollisionMap4) iterator.next();
			// Only the first section holding the tile maps it, even where sections overlap.
			if (section.containsTile(plane, x, y))
				return section.getDisplayTile(plane, x, y);
		}
		return null;
	}

	/**
	 * The world tile shown at a display x and y, or null when no section covers it.
	 */
	Coordinate getBoundsAt(int x, int y, byte check) {
		Iterator iterator = this.sections.iterator();
		while (iterator.hasNext()) {
			CollisionMap4 section = (CollisionMap4) iterator.next();
			// Matched on display tiles, not world tiles: the reverse of getDecorationColors.
			if (section.containsDisplayTile(x, y, (byte) 3))
				return section.getTile(x, y);
		}
		return null;
	}
}
