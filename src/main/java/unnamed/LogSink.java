package unnamed;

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
		reset();
		selectedElement = -1;
		selectedCategory = -1;
		elements.clear();
		elementIterator = null;
		Coordinate origin = region.info;
		if (null != origin) {
			int[] display = region.getDecorationColors(origin.plane * 1846813669, origin.sceneX * -621797759, origin.sceneY * 1479124089, 0);
			if (null != display) {
				viewX = display[0];
				viewY = display[1];
			}
		}
	}

	static void selectRegionById(LogSink sink, int id, byte check) {
		WorldMapRegion2 region = sink.getRegionById(id, 0);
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
		int dx = (targetX - viewX) / 4;
		int dy = (targetY - viewY) / 4;
		if (0 == dx && 0 == dy) {
			centerOn(targetX, targetY, (byte) 0);
			return;
		}
		viewX += dx;
		viewY += dy;
	}

	/**
	 * Draws the map view into x, y, width by height: the map images are not held here, so it steps
	 * the scroll and clears the view.
	 */
	static void drawShape(LogSink sink, int x, int y, int width, int height, int cycle, double brightness) {
		if (sink != null) {
			sink.step();
		}
		Draw2D.fillRect(x, y, width, height, 0);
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
		if (null == currentRegion || currentRegion.getRevisionRaw(0) != areaId)
			return;
		int[] display = currentRegion.getDecorationColors(to.plane * 1846813669, to.sceneX * -621797759, to.sceneY * 1479124089, 0);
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
		if (null == currentRegion)
			currentRegion = fallbackRegion;
	}

	void resetTile(int x, int y, int level) {
		refreshTile(this, x, y, level, 0);
	}
}
