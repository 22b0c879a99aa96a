package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The world map: its areas by id, the area shown (currentRegion) and the one used when a tile
 * lies in no area (fallbackRegion), the view centre in display tiles, the zoom (scale: 1, 1.5,
 * 2, 3, 4 or 8 pixels a tile), a scroll in progress, and which map elements and categories are
 * flashed, toggled or disabled. The icons of the shown area are kept in elements.
 */
public class LogSink {

	/**
	 * Keyed by getRevisionRaw(0), the area id; a second area with the same id replaces the first.
	 */
	final HashMap areas;
	WorldMapRegion2 currentRegion;
	WorldMapRegion2 fallbackRegion;
	float scale;
	int viewX;
	int viewY;
	/** The display tile a scroll is heading for; null when none. */
	Coordinate target;
	/** Display x and y the scroll started from, -1 when none. */
	int startPos;
	int endPos;
	int displayWidth;
	int displayHeight;
	boolean enabled;
	boolean elementsVisible;
	boolean allDisabled;
	int selectedElement;
	int selectedCategory;
	/** Disabled element ids. */
	final HashSet members;
	final HashSet disabledCategories;
	final HashSet toggledElements;
	final HashSet toggledCategories;
	final LinkedList elements;
	Iterator elementIterator;
	/**
	 * The world map's archives (loadAreas): areas and composite maps by name, and the regions'
	 * geography and ground images by region (x << 8 | y, the file the area's id).
	 */
	Archive3 mapArchive;
	Archive3 geographyArchive;
	Archive3 groundArchive;
	/** Waits for the shown area's files by name (its composite map, texture and labels). */
	SceneState areaLoader;
	/** The area whose region views are built (buildRegions), and those views. */
	WorldMapRegion2 builtRegion;
	final LinkedList regionViews = new LinkedList();
	/** The tile shapes of the tile size drawn last. */
	MapTileShapes shapes;

	LogSink() {
		this.areas = new HashMap();
		this.scale = 4.0F;
		this.startPos = 881914049;
		this.endPos = 71648777;
		this.enabled = true;
		this.elementsVisible = true;
		this.selectedElement = -1;
		this.selectedCategory = -1;
		this.members = new HashSet();
		this.disabledCategories = new HashSet();
		this.toggledElements = new HashSet();
		this.toggledCategories = new HashSet();
		this.elements = new LinkedList();
	}

	void addArea(WorldMapRegion2 region) {
		areas.put(region.getRevisionRaw(0), region);
	}

	WorldMapRegion2 getRegionById(int id, int check) {
		return (WorldMapRegion2) areas.get(id);
	}

	WorldMapRegion2 getCurrentRegion(int check) {
		return currentRegion;
	}

	int getSelectedRegionId(int check) {
		return null == currentRegion ? -1 : currentRegion.getRevisionRaw(-143778459);
	}

	/**
	 * The area holding a world tile, or null.
	 */
	WorldMapRegion2 getRegionAt(int plane, int x, int y, int check) {
		// HashMap order is unspecified, so where areas overlap on a tile the one returned is not
		// fixed.
		Iterator iterator = areas.values().iterator();
		while (iterator.hasNext()) {
			WorldMapRegion2 region = (WorldMapRegion2) iterator.next();
			if (WorldMapRegion2.isDecorationAtOf(region, plane, x, y, (byte) 50))
				return region;
		}
		return null;
	}

	WorldMapRegion2 findTile(int x, int y, int level, int check) {
		return getRegionAt(level, x, y, check);
	}

	/**
	 * Shows a new area: the view goes to the display tile of the area's origin and any scroll or
	 * flash is dropped.
	 */
	void applyRegion(WorldMapRegion2 region, int check) {
		// Elements are refilled by buildRegions when drawRegions next runs for this area; until
		// firstElement is called, nextElement returns null.
		reset();
		selectedElement = -1;
		selectedCategory = -1;
		elements.clear();
		elementIterator = null;
		Coordinate origin = region.info;
		if (null != origin) {
			// The origin's fields are stored scaled; the multipliers read plane, x and y back.
			int[] display = region.getDecorationColors(origin.plane * 1846813669, origin.sceneX * -621797759, origin.sceneY * 1479124089, 0);
			// With no display tile for the origin the view stays where it was.
			if (null != display) {
				viewX = display[0];
				viewY = display[1];
			}
		}
	}

	static void selectRegionById(LogSink sink, int id, byte check) {
		WorldMapRegion2 region = sink.getRegionById(id, 0);
		// An unknown id, or the area already shown, changes nothing, so the view and selection are
		// kept.
		if (null != region && region != sink.currentRegion) {
			sink.currentRegion = region;
			sink.applyRegion(region, 0);
		}
	}

	/**
	 * Shows the area holding a world tile, centred on it. With force, a tile in no area shows the
	 * fallback area.
	 */
	void jumpToPosition(int plane, int x, int y, boolean force, byte check) {
		WorldMapRegion2 region = getRegionAt(plane, x, y, 0);
		if (null == region) {
			if (!force)
				return;
			region = fallbackRegion;
			if (null == region)
				return;
		}
		if (region != currentRegion) {
			currentRegion = region;
			applyRegion(region, 0);
		}
		centerOnPosition(plane, x, y, (short) 0);
	}

	static void refreshTile(LogSink sink, int x, int y, int level, int check) {
		sink.centerOnPosition(level, x, y, (short) 0);
	}

	void centerOn(int x, int y, byte check) {
		reset();
		viewX = x;
		viewY = y;
	}

	/**
	 * Starts a scroll from the view centre to a display tile; step moves the view along it.
	 */
	void scrollTo(int x, int y, int check) {
		startPos = viewX * -881914049;
		endPos = viewY * -71648777;
		// Only x and y of the target are read by step; the plane is 0.
		target = new Coordinate(0, x, y);
	}

	void centerOnPosition(int plane, int x, int y, short check) {
		if (null == currentRegion)
			return;
		int[] display = currentRegion.getDecorationColors(plane, x, y, 0);
		if (null != display)
			centerOn(display[0], display[1], (byte) 0);
	}

	void scrollToPosition(int plane, int x, int y, int check) {
		if (null == currentRegion)
			return;
		int[] display = currentRegion.getDecorationColors(plane, x, y, 0);
		if (null != display)
			scrollTo(display[0], display[1], 0);
	}

	/**
	 * Moves the view a quarter of the way to the scroll target, ending the scroll once there.
	 */
	void step() {
		if (null == target)
			return;
		int targetX = target.sceneX * -621797759;
		int targetY = target.sceneY * 1479124089;
		// Integer division truncates towards zero: going from 0 to 100 the view passes 25, 43, 57,
		// 67 and so on, and snaps to the target once within 3 on both axes.
		int dx = (targetX - viewX) / 4;
		int dy = (targetY - viewY) / 4;
		if (0 == dx && 0 == dy) {
			// centerOn goes through reset, which clears target and so ends the scroll.
			centerOn(targetX, targetY, (byte) 0);
			return;
		}
		viewX += dx;
		viewY += dy;
	}

	/**
	 * Draws the map view into x, y, width by height: steps the scroll, clears the view and draws
	 * the shown area's regions in it (drawRegions).
	 */
	static void drawShape(LogSink sink, int x, int y, int width, int height, int cycle, double brightness) {
		// A null sink still clears the box to colour 0.
		if (sink != null) {
			sink.step();
		}
		Draw2D.fillRect(x, y, width, height, 0);
		if (sink != null) {
			sink.drawRegions(x, y, width, height, brightness);
		}
	}

	/**
	 * Reads the areas, each a file of the map archive's details group, in this client's layout:
	 * name and title (text), origin (a packed tile), a section count, then per section its type
	 * byte (0 CollisionMap3, 1 MapRegion3, 2 RegionCollision, 3 ZoneMap) and its fields. The first
	 * area is the fallback and is shown.
	 */
	void loadAreas(Archive3 mapArchive, Archive3 geographyArchive, Archive3 groundArchive) {
		this.mapArchive = mapArchive;
		this.geographyArchive = geographyArchive;
		this.groundArchive = groundArchive;
		areaLoader = new SceneState(mapArchive);
		int group = mapArchive.getGroupIdByName(MapLayerType.details.name, (byte) 0);
		int[] files = mapArchive.listFiles(group, (byte) 0);
		// No file list means no areas; files without data are skipped.
		for (int i = 0; null != files && i < files.length; i++) {
			byte[] data = mapArchive.getFile(group, files[i], 0);
			if (null == data)
				continue;
			ByteBuffer in = new ByteBuffer(data);
			WorldMapRegion2 area = new WorldMapRegion2(files[i], ByteBuffer.readCStringStatic2(in, 0), ByteBuffer.readCStringStatic2(in, 0), new Coordinate(in.readInt((byte) 0)), 0);
			for (int count = in.readUByte((byte) 0); count > 0; count--) {
				int type = in.readUByte((byte) 0);
				// Any type byte above 2 is read as ZoneMap.
				CollisionMap4 section = 0 == type ? new CollisionMap3() : 1 == type ? new MapRegion3() : 2 == type ? new RegionCollision() : new ZoneMap();
				// Sections follow each other with no length, so each readState must consume
				// exactly its own bytes.
				section.readState(in);
				area.addSection(section);
			}
			addArea(area);
			if (null == fallbackRegion)
				fallbackRegion = area;
		}
		// With no area read, nothing is selected here and currentRegion stays as it was.
		if (null != fallbackRegion)
			selectRegionById(this, fallbackRegion.getRevisionRaw(0), (byte) 0);
	}

	/**
	 * Builds the shown area's region views from its composite map (the compositemap group's file
	 * named as the area), in this client's layout: a short count of whole regions
	 * (MapRegion.readFrom), a short count of chunks (MapRegion2.decodeFull), a short count of
	 * icons (element id a smart, tile a packed int). False while the file is not in.
	 */
	boolean buildRegions() {
		int group = mapArchive.getGroupIdByName(MapLayerType.compositeMap.name, (byte) 0);
		byte[] data = mapArchive.getFile(group, mapArchive.getFileIdByName(group, currentRegion.getNameRaw(0), 0), 0);
		// builtRegion is left as it was, so drawRegions tries again on the next draw.
		if (null == data)
			return false;
		ByteBuffer in = new ByteBuffer(data);
		ArrayList regions = new ArrayList();
		for (int count = in.readUShort(0); count > 0; count--) {
			MapRegion region = new MapRegion();
			MapRegion.readFrom(region, in);
			regions.add(region);
		}
		ArrayList chunks = new ArrayList();
		for (int count = in.readUShort(0); count > 0; count--) {
			MapRegion2 chunk = new MapRegion2();
			chunk.decodeFull(in, 0);
			chunks.add(chunk);
		}
		LinkedList icons = new LinkedList();
		for (int count = in.readUShort(0); count > 0; count--) {
			int element = ByteBuffer.readSmartStatic2(in, (byte) 0);
			icons.add(new BoundedArea(null, new Coordinate(in.readInt((byte) 0)), element, null));
		}
		// The old views are dropped only after the whole file has been read.
		regionViews.clear();
		for (int i = 0; i < regions.size(); i++) {
			MapRegion region = (MapRegion) regions.get(i);
			WorldMapRegionView view = new WorldMapRegionView(region.getOriginX(), region.scaledOriginY(), 0, null);
			view.setBaseRegion(region, icons, (short) 0);
			regionViews.add(view);
		}
		// A view per world region the chunks come from.
		HashSet origins = new HashSet();
		for (int i = 0; i < chunks.size(); i++) {
			MapRegion2 chunk = (MapRegion2) chunks.get(i);
			// Key x << 8 | y, so origin (50, 51) gives 12851; chunks sharing a region get one
			// view, which setRegionObjects fills from the full chunk list.
			if (origins.add(chunk.getOriginX() << 8 | chunk.scaledOriginY())) {
				WorldMapRegionView view = new WorldMapRegionView(chunk.getOriginX(), chunk.scaledOriginY(), 0, null);
				WorldMapRegionView.setRegionObjects(view, chunks, icons);
				regionViews.add(view);
			}
		}
		// The element list takes the views' icons, which carry their position.
		elements.clear();
		for (int i = 0; i < regionViews.size(); i++)
			elements.addAll(((WorldMapRegionView) regionViews.get(i)).allIconsCopy());
		// Records which area the views belong to; a change of shown area makes drawRegions rebuild
		// them.
		builtRegion = currentRegion;
		return true;
	}

	/**
	 * Draws the shown area's regions in view into x, y, width by height once its files are in:
	 * each region's tiles are rendered once into WorldMapRegionView.tileCache at the zoom's tile
	 * size (loadAndRender, geography and ground by region), then drawn at the scale, then its
	 * icons. A region's place is its display region (the region's or its first chunk's).
	 */
	void drawRegions(int x, int y, int width, int height, double brightness) {
		if (null == areaLoader || null == currentRegion)
			return;
		areaLoader.setSource(currentRegion);
		// The loader is advanced at most one step per draw, and nothing is drawn until it is done.
		if (!areaLoader.isDone())
			areaLoader.advanceWithCheck(0);
		if (!areaLoader.isDone() || (builtRegion != currentRegion && !buildRegions()))
			return;
		displayWidth = width;
		displayHeight = height;
		// Whole pixels per tile, at least 1, so scale 1.5 draws 1-pixel tiles; shapes.size is
		// stored scaled, and shapes are rebuilt only when the tile size changes.
		int tile = Math.max(1, (int) scale);
		if (null == shapes || tile != shapes.size * 205903255)
			shapes = new MapTileShapes(tile);
		// A region spans 64 tiles, so at scale 4 it is 256 pixels square.
		int side = (int) (64.0F * scale);
		int[] pixels = Draw2D.destPixels;
		int stride = Draw2D.stride;
		int rows = Draw2D.height;
		int[] clip = new int[4];
		Draw2D.saveClip(clip);
		Iterator iterator = regionViews.iterator();
		while (iterator.hasNext()) {
			WorldMapRegionView view = (WorldMapRegionView) iterator.next();
			RegionDecoder place = null != view.baseRegion ? view.baseRegion : (RegionDecoder) view.subRegions.getFirst();
			// The view centre maps to the middle of the box; screen y grows down while tile y
			// grows up, so top subtracts, and the 64 puts the region's top edge 64 tiles above its
			// origin.
			int left = x + width / 2 + (int) ((place.sizeX * 1244832073 * 64 - viewX) * scale);
			int top = y + height / 2 - (int) ((place.sizeY * 1342770741 * 64 + 64 - viewY) * scale);
			// Regions wholly outside the box are skipped before anything is loaded for them.
			if (left + side <= x || top + side <= y || left >= x + width || top >= y + height)
				continue;
			view.loadAndRender(currentRegion, tile, shapes, new GameCanvas[0], geographyArchive, groundArchive, brightness);
			// The raster and clip are set back before each draw because loadAndRender runs in
			// between.
			Draw2D.setRaster(pixels, stride, rows);
			Draw2D.restoreClip(clip);
			Draw2D.clipTo(x, y, x + width, y + height);
			view.renderAt(left, top, side, (byte) 1);
			view.renderIcons(left, top, side, null);
			// Leaves the caller's clip as it was.
			Draw2D.restoreClip(clip);
		}
	}

	// Draws the overview box into x, y, width by height: the overview image is not held, so it is cleared.
	void renderPixel(int x, int y, int width, int height, short check) {
		Draw2D.fillRect(x, y, width, height, 0);
	}

	boolean isActive(int check) {
		return null != currentRegion;
	}

	static int getViewX(LogSink sink, byte check) {
		return sink.viewX;
	}

	int getViewY(int check) {
		return viewY;
	}

	/**
	 * The world tile at the view centre, or null.
	 */
	static Coordinate getCenter(LogSink sink, byte check) {
		return null == sink.currentRegion ? null : sink.currentRegion.getBoundsAt(sink.viewX, sink.viewY, (byte) -17);
	}

	/**
	 * Percent 25, 37, 50, 75, 100 or 200; any other value leaves the zoom as it is.
	 */
	static void setZoom(LogSink sink, int percent, byte check) {
		if (25 == percent)
			sink.scale = 1.0F;
		else if (37 == percent)
			sink.scale = 1.5F;
		else if (50 == percent)
			sink.scale = 2.0F;
		else if (75 == percent)
			sink.scale = 3.0F;
		else if (100 == percent)
			sink.scale = 4.0F;
		else if (200 == percent)
			sink.scale = 8.0F;
	}

	int getZoom(int check) {
		return ZoomLevel.zoomPercent(this);
	}

	/**
	 * Width and height of the view in display tiles.
	 */
	int getDisplayWidth(int check) {
		// Pixels over pixels per tile, truncated: 510 pixels at scale 4 is 127 tiles.
		return (int) (displayWidth / scale);
	}

	static int getDisplayHeight(LogSink sink, byte check) {
		return (int) (sink.displayHeight / sink.scale);
	}

	void selectElement(int id, byte check) {
		selectedElement = id;
	}

	static void clearSelection(LogSink sink, int check) {
		sink.selectedElement = -1;
	}

	static void selectCategory(LogSink sink, int id, int check) {
		sink.selectedCategory = id;
	}

	static void clearCategorySelection(LogSink sink, short check) {
		sink.selectedCategory = -1;
	}

	void setElementsVisible(boolean visible, int check) {
		elementsVisible = visible;
	}

	static void toggleElement(LogSink sink, int id, int check) {
		// remove returns false when the id was absent, so one call flips membership.
		if (!sink.toggledElements.remove(id))
			sink.toggledElements.add(id);
	}

	static void toggleCategory(LogSink sink, int id, int check) {
		if (!sink.toggledCategories.remove(id))
			sink.toggledCategories.add(id);
	}

	void resetToggles(int check) {
		toggledElements.clear();
		toggledCategories.clear();
	}

	static void setAllElementsEnabled(LogSink sink, boolean enabled, int check) {
		sink.allDisabled = !enabled;
	}

	static void setElementEnabled(LogSink sink, int id, boolean enabled, int check) {
		if (enabled)
			sink.members.remove(id);
		else
			sink.members.add(id);
	}

	void setCategoryEnabled(int id, boolean enabled, byte check) {
		if (enabled)
			disabledCategories.remove(id);
		else
			disabledCategories.add(id);
	}

	boolean areAllElementsEnabled(byte check) {
		return !allDisabled;
	}

	static boolean isElementEnabled(LogSink sink, int id, int check) {
		return !sink.members.contains(id);
	}

	static boolean isCategoryEnabled(LogSink sink, int id, int check) {
		return !sink.disabledCategories.contains(id);
	}

	/**
	 * The position of the element with this id nearest to a world tile, or null.
	 */
	static Coordinate findElement(LogSink sink, int id, Coordinate near, byte check) {
		Coordinate best = null;
		// Squared distances need no root; on a tie the element found first is kept.
		int bestDistance = Integer.MAX_VALUE;
		Iterator iterator = sink.elements.iterator();
		while (iterator.hasNext()) {
			WorldMapObject element = (WorldMapObject) iterator.next();
			if (element.getInfoId(0) != id)
				continue;
			Coordinate position = element.position;
			int dx = position.sceneX * -621797759 - near.sceneX * -621797759;
			int dy = position.sceneY * 1479124089 - near.sceneY * 1479124089;
			int distance = dx * dx + dy * dy;
			if (distance < bestDistance) {
				bestDistance = distance;
				best = position;
			}
		}
		return best;
	}

	WorldMapObject firstElement(short check) {
		elementIterator = elements.iterator();
		return nextElement((byte) 0);
	}

	WorldMapObject nextElement(byte check) {
		if (null == elementIterator)
			return null;
		while (elementIterator.hasNext()) {
			WorldMapObject element = (WorldMapObject) elementIterator.next();
			if (isElementEnabled(this, element.getInfoId(0), 0))
				return element;
		}
		return null;
	}

	/**
	 * The area a scripted jump goes to: -1 is the area shown.
	 */
	int channel(int areaId, int check) {
		return -1 == areaId ? getSelectedRegionId(0) : areaId;
	}

	/**
	 * Shows an area and goes to the display tile of a world tile in it (else of from), at once or
	 * by a scroll.
	 */
	void write(int areaId, Coordinate from, Coordinate to, boolean instant, int check) {
		selectRegionById(this, areaId, (byte) 0);
		// selectRegionById leaves an unknown id unshown, so this stops when the area is not there.
		if (null == currentRegion || currentRegion.getRevisionRaw(0) != areaId)
			return;
		int[] display = currentRegion.getDecorationColors(to.plane * 1846813669, to.sceneX * -621797759, to.sceneY * 1479124089, 0);
		// from is only tried when to has no display tile; to must not be null.
		if (null == display && null != from)
			display = currentRegion.getDecorationColors(from.plane * 1846813669, from.sceneX * -621797759, from.sceneY * 1479124089, 0);
		if (null == display)
			return;
		if (instant)
			centerOn(display[0], display[1], (byte) 0);
		else
			scrollTo(display[0], display[1], 0);
	}

	/**
	 * Drops a scroll in progress.
	 */
	void reset() {
		target = null;
		startPos = 881914049;
		endPos = 71648777;
	}

	/**
	 * The drawn tiles are redrawn after a brightness change.
	 */
	void refresh(byte check) {
		WorldMapRegionView.tileCache.clear();
	}

	void flush() {
		WorldMapRegionView.tileCache.clear();
	}

	void validate() {
		// Only fills an empty currentRegion; the view is not moved as applyRegion would move it.
		if (null == currentRegion)
			currentRegion = fallbackRegion;
	}

	void resetTile(int x, int y, int level) {
		refreshTile(this, x, y, level, 0);
	}
}
