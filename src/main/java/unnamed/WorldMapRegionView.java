/*
 * Renders one 64×64-tile world map region into a cached bitmap and manages the map icons that sit
 * on it. A view gets its tile data either from one whole-region decoder (baseRegion, set by
 * setBaseRegion) or from 8×8-tile sub-regions whose origin matches its own (subRegions, appended
 * by setRegionObjects and the setIcons methods), and the region's labels are copied into icons at
 * the same time. loadAndRender and the methods with the same steps then load that data from an
 * archive, collect object icons into iconMap, draw ground, overlays, walls and map scenes tile by
 * tile, store the result in the shared tileCache, and release the decoders' arrays through
 * flushRegion. Later calls such as renderAt blit or scale the cached bitmap, while drawIconsAtSet
 * and drawIcons place icons on screen and record their screen position in baseX and baseY, which
 * the marker methods reuse. executeScript is a separate handler for script array opcodes that
 * works on the shared script stacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.runelite.api.worldmap.WorldMapRegion;

public class WorldMapRegionView implements WorldMapRegion {
	/**
	 * Wall colour for objects whose definition has interactType 0; addWallsAt switches to -3407872
	 * when interactType is non-zero, so the two kinds of wall get different colours on the map.
	 */
	static final int defaultColor = -3355444;
	/**
	 * Equal to the weight budget passed to tileCache below.
	 */
	static final int regionSize = 37748736;
	/**
	 * Set from the zoom argument at the start of loadAndRender. The drawing code uses plane *
	 * -831281439 as the pixel side of one tile and plane * -1662404544 as the side of the square
	 * region bitmap, and packKey takes the tile side as its level part.
	 */
	int plane;
	/**
	 * Maps a MoveMode to the Cache3 text renderer for that label style. buildLabel returns no text
	 * label unless this map exists and holds an entry for MoveMode.WALKABLE.
	 */
	final HashMap spriteMap;
	/**
	 * Region column. A label belongs to this view when its scene x shifted right by 6 equals this
	 * value, so one region spans 64 scene tiles; for example scene x 3250 gives 3250 >> 6 = 50.
	 */
	int regionX;
	/**
	 * Region row, matched against scene y >> 6 in the same way as regionX.
	 */
	int regionY;
	/**
	 * Decoder for the whole region when it is stored as one piece. While it is non-null, loading,
	 * icon collection, rendering and flushRegion use it and ignore subRegions.
	 */
	MapRegion baseRegion;
	/**
	 * MapRegion2 pieces used when baseRegion is null; each covers an 8×8 tile block whose corner
	 * is getBaseX() * 8, getBaseYChecked() * 8 inside the region. The setters append to this list
	 * without clearing it, so calling one twice adds the same pieces again.
	 */
	LinkedList subRegions;
	/**
	 * Fill colour with its alpha byte forced to 0xff by the constructor. Used for tiles that have
	 * no ground ids and as the fallback colour passed to ColourPalette.getTextureColour.
	 */
	int fillColor;
	static int cachedCount;
	/**
	 * BoundedArea icons copied from the label list by addIconsFromList and the methods that do the
	 * same. Their screen position is worked out from their base scene coordinates at draw time,
	 * unlike iconMap entries, which are placed by their map key.
	 */
	List icons;
	/**
	 * Object icons keyed by Coordinate(0, x, y) of the local tile, filled by collectIcons through
	 * addIcon. The load methods clear it before collecting, so it holds only the result of the
	 * last load.
	 */
	HashMap iconMap;
	static CacheResource archive;
	/**
	 * Shared by every region view. Keys come from packKey of region x, region y and tile
	 * side. Each entry weighs 4 bytes per int pixel: a 256×256 tile has 65,536 pixels and weighs
	 * 262,144, so the 37,748,736 budget equals 144 such tiles.
	 */
	public static WeightedCache tileCache = new WeightedCache(37748736, 256);

	/**
	 * Vertical offset for placing a bitmap against an anchor point: Pixel index 1 gives minus half
	 * the height, 2 gives 0, and every other index gives minus the full height. For a bitmap 20
	 * high that is -10, 0 and -20.
	 */
	int alignOffsetX(Bitmap bitmap, Pixel pixel) {
		switch (pixel.index * 1567188249) {
		case 1:
			return -bitmap.height / 2;
		case 2:
			return 0;
		default:
			return -bitmap.height;
		}
	}

	/**
	 * Copies each label that is visible and lies inside this region into view.icons as a new
	 * BoundedArea whose two coordinates are both the label's base, with a text label from
	 * lookupLabel. Labels of other regions or with an invisible definition are skipped. Nothing
	 * removes earlier entries, so passing the same list twice duplicates icons.
	 */
	public static void addIconsFor(WorldMapRegionView view, List list) {
		if(view == null) {
			view.allIconsCopy();
		}
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			BoundedArea label = (BoundedArea) iterator.next();
			// label.level * 698419181 serves as the map element id, both for this visibility check
			// and for the icon built below.
			MapElementDefinition templates = Trig.getCachedPc(label.level * 698419181, 577718728);
			if (templates.visible && label.base.sceneX * -621797759 >> 6 == view.regionX
					* 1344557209
					&& label.base.sceneY * 1479124089 >> 6 == view.regionY
							* 1934529249) {
				BoundedArea area = new BoundedArea(label.base,
						label.base, label.level * 698419181,
						lookupLabel(view, label.level * 698419181,
								-1548529809));
				view.icons.add(area);
			}
		}
	}

	/**
	 * Draws this region's cached bitmap at x, y. The bitmap is looked up under the current plane,
	 * so loadAndRender must have completed for that zoom; otherwise nothing is drawn. When z
	 * equals the bitmap side it is copied at its own size, else it is scaled into a z×z square.
	 * With dummy 0 a missing bitmap throws and an exact-size match returns without drawing.
	 */
	void renderAt(int x, int y, int z, byte dummy) {
		try {
			Bitmap bitmap = (Bitmap) tileCache.get(packKey(regionX * 1344557209,
					regionY * 1934529249, plane * -831281439));
			if (null == bitmap) {
				if (dummy == 0) {
					throw new IllegalStateException();
				}
				return;
			}
			if (plane * -1662404544 == z) {
				if (dummy == 0) {
					return;
				}
				bitmap.drawOffset(x, y);
			} else {
				bitmap.drawScaled(x, y, z, z);
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ga.ag(" + ')');
		}
	}

	/**
	 * Stores the region coordinates and the shared label renderer map; the fill colour is made
	 * opaque, so 0x336699 is kept as 0xff336699. The view starts with no decoder, so setBaseRegion
	 * or one of the sub-region setters must run before loadAndRender does anything.
	 */
	WorldMapRegionView(final int regionX, final int regionY, int fillColor, final HashMap spriteMap) {
		this.regionX = regionX * 803013545;
		this.regionY = regionY * 1392652577;
		this.icons = new LinkedList();
		this.iconMap = new HashMap();
		this.subRegions = new LinkedList();
		this.fillColor = -86976621 * (fillColor | 0xff000000);
		this.spriteMap = spriteMap;
	}

	/**
	 * Draws a map element sprite centred on x, y and, during the first half of each period, two
	 * rings of radius 15 and 7 around it. z is the phase and previous the period: with previous
	 * 20, z values 0 to 9 modulo 20 show the rings and 10 to 19 do not, so they blink. A previous
	 * of 0 throws ArithmeticException.
	 */
	void drawMarker(MapElementDefinition templates, int x, int y, int z, int previous) {
		Bitmap icon = templates.resolveMapIcon(false, -1966622853);
		if (null != icon) {
			Bitmap.drawTo(icon, x - icon.width / 2, y
					- icon.height / 2);
			if (z % previous < previous / 2) {
				Draw2D.drawCircle(x, y, 15, 16776960, -746574696);
				Draw2D.drawCircle(x, y, 7, -135820646, 256);
			}
		}
	}

	/**
	 * A null hidden set is treated as empty. Object icons from iconMap are drawn first and label
	 * icons second, so label icons are painted over object icons at the same spot.
	 */
	void renderIcons(int offsetX, int offsetY, int scale, HashSet hiddenIds) {
		if (null == hiddenIds)
			hiddenIds = new HashSet();
		drawIconsAtSet(offsetX, offsetY, hiddenIds, scale, (byte) 2);
		drawIcons(this, offsetX, offsetY, hiddenIds,
				scale, (byte) 0);
	}

	/**
	 * Draws the whole 64×64 base region in two passes: first ground and overlay shapes for every
	 * tile, then walls and map scenes for every tile. The second pass has to follow the first, or
	 * ground drawn for a later tile would cover map scenes, which are two tiles wide and reach
	 * into neighbouring cells. A dummy of 4 stops the loop.
	 */
	void renderTiles(MapTileShapes scene, GameCanvas[] codec,
			TileFlags flags,
			DefinitionSource definitions, byte dummy) {
		try {
			for (int x = 0; x < 64; x++) {
				if (dummy == 4) {
					return;
				}
				for (int y = 0; y < 64; y++) {
					if (dummy == 4) {
						throw new IllegalStateException();
					}
					// Layer 0 ground is drawn before the upper overlay layers of the same tile.
					renderTileStatic(this, x, y, baseRegion, scene, flags,
							definitions, (byte) 113);
					renderOverlays(x, y, baseRegion, scene,
							definitions, 1280826057);
				}
			}
			for (int x = 0; x < 64; x++) {
				if (dummy == 4) {
					throw new IllegalStateException();
				}
				for (int y = 0; y < 64; y++) {
					if (dummy == 4) {
						throw new IllegalStateException();
					}
					renderTileLayers(x, y, baseRegion, scene,
							codec, -1722287877);
				}
			}
			return;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.an(" + ')');
		}
	}

	/**
	 * Requests decoder data from the archive and, once it has arrived, rebuilds iconMap from the
	 * objects. A base region is scanned over all 64×64 tiles; sub-regions are scanned only when
	 * every one of them is ready, each over its own 8×8 block. Returns false while data is
	 * pending, leaving iconMap empty. Callers pass a dummy above 707840666; smaller values throw.
	 */
	boolean loadRegions(Archive3 archive, int dummy) {
		try {
			iconMap.clear();
			if (null != baseRegion) {
				if(dummy <= 707840666)
					throw new IllegalStateException();
				baseRegion.loadArchive(archive, (byte) 5);
				if (!baseRegion.isReady(2060771556))
					return false;
				if(dummy <= 707840666)
					throw new IllegalStateException();
				collectIcons(0, 0, 64, 64, baseRegion, 1417671953);
				return true;
			}
			boolean isReady = true;
			Iterator iterator = subRegions.iterator();
			// Every sub-region gets loadArchive and isReady in turn; &= evaluates isReady even
			// after a false result, so one pending piece does not stop the others from being
			// asked.
			while (iterator.hasNext()) {
				if(dummy <= 707840666)
					throw new IllegalStateException();
				MapRegion2 region = (MapRegion2) iterator.next();
				region.loadArchive(archive, (byte) 5);
				isReady &= region.isReady(2001566207);
			}
			if (isReady) {
				if(dummy <= 707840666)
					throw new IllegalStateException();
				Iterator readyIterator = subRegions.iterator();
				while (readyIterator.hasNext()) {
					if(dummy <= 707840666)
						throw new IllegalStateException();
					MapRegion2 region = (MapRegion2) readyIterator.next();
					// A sub-region with base (3, 5) is scanned over tiles x 24 to 31 and y 40 to
					// 47.
					collectIcons(region.getBaseX((byte) 0) * 8,
							region.getBaseYChecked((byte) -89) * 8, 8, 8, region,
							1417671953);
				}
			}
			return isReady;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.af(" + ')');
		}
	}

	/**
	 * Builds and caches the bitmap for this region at the given zoom. It returns early when the
	 * view has no decoder, when a bitmap is already cached, or when region or flag data is still
	 * loading; otherwise it decodes the flag image, draws every tile, caches the bitmap weighted
	 * by its byte size, and releases the decoders' arrays through flushRegion.
	 */
	void loadAndRender(WorldMapRegion2 mapData, int zoom,
			MapTileShapes scene, GameCanvas[] codec,
			Archive3 regionArchive, Archive3 flagArchive,
			double fGamma) {
		try {
			// plane has to be set first: the cache key, the tile drawing and the bitmap size below
			// all read it.
			plane = zoom * -550494943;
			if (baseRegion == null && subRegions.isEmpty())
				return;
			// A bitmap already cached for this region and zoom ends the call before any archive
			// access.
			if (tileCache.get(packKey(regionX * 1344557209,
					regionY * 1934529249, zoom)) != null)
				return;
			// The gamma is changed only when it differs, so repeated calls at the same gamma leave
			// RenderCore as it is.
			if (RenderCore.getGamma() != fGamma)
				RenderCore.setGamma(fGamma);
			boolean isReady = true;
			int mapArea;
			// Below revision 238 the flag block is addressed by the region's archiveId.
			// Otherwise it is addressed by (regionX << 8) | regionY at mapData's revision; for
			// example, region (50, 50) gives 12,850.
			if (2080132325 * PeerCertificates.revision < 238) {
				isReady &= loadRegions(regionArchive, 1255331156);
				if (null != baseRegion)
					mapArea = baseRegion.archiveId * -556413785;
				else
					mapArea = ((RegionDecoder) subRegions.getFirst()).archiveId * -556413785;
			} else {
				isReady &= loadRegionsWithFlag(this, mapData.getRevisionRaw(-143778459), regionArchive, 283199525);
				mapArea = regionX * 1344557209 << 8 | regionY * 1934529249;
			}
			// & rather than && makes isBlockReady run even while the regions are still pending, so
			// the flag block is checked on every call.
			if (!(isReady & flagArchive.isBlockReady(mapArea, -1894769908)))
				return;
			byte[] data;
			if (2080132325 * PeerCertificates.revision < 238)
				data = Archive3.readEntry(flagArchive, mapArea, (byte) 125);
			else
				data = flagArchive.getBlock(mapArea, mapData.getRevisionRaw(-143778459), 584982574);
			TileFlags flags;
			// Missing or undecodable flag data falls back to a TileFlags built without pixels
			// instead of stopping the render.
			if (data == null) {
				flags = new TileFlags();
			} else {
				Bitmap flagBitmap = ImageUtil.decodeImage(data);
				if (null == flagBitmap)
					flags = new TileFlags();
				else
					flags = new TileFlags(flagBitmap.pixels);
			}
			// The bitmap is square; its side, plane * -1662404544, is the size renderAt compares
			// with the requested size.
			Bitmap bitmap = new Bitmap(plane * -1662404544, plane * -1662404544);
			bitmap.clearBuffer();
			if (null != baseRegion)
				renderTiles(scene, codec, flags, new ObjectFactory(), (byte) 82);
			else
				renderLayers(scene, codec, flags, new ObjectFactory(), 1182872171);
			// The weight is 4 bytes per int pixel; a 256×256 bitmap takes 262,144 of the shared
			// budget.
			tileCache.putWeighted(bitmap, packKey(regionX * 1344557209, regionY * 1934529249, plane * -831281439),
					4 * bitmap.pixels.length);
			// Runs after the bitmap is cached, when nothing more in this call reads the decoders'
			// arrays.
			flushRegion(this, (byte) 8);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.al(" + ')');
		}
	}

	/**
	 * Fetches the map element definition for regionId from Trig's cache and measures its name
	 * through view.buildLabel. The result is null whenever buildLabel finds nothing to draw.
	 */
	public static ValidatedField lookupLabel(WorldMapRegionView view, int regionId, int dummy) {
		if(view == null)
			view.lookupLabelAt(regionId, regionId);
		try {
			MapElementDefinition templates = Trig.getCachedPc(regionId, -1530530163);
			return view.buildLabel(templates, -2140792005);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bs(" + ')');
		}
	}

	/**
	 * Static form of loadAndRender acting on view: the same early returns, the same revision split
	 * for addressing the flag data, the same cache key and weight, and flushRegion at the end.
	 */
	public static void loadRegionStatic(WorldMapRegionView view, WorldMapRegion2 mapData, int zoom,
			MapTileShapes scene, GameCanvas[] codec,
			Archive3 regionArchive, Archive3 flagArchive,
			double fGamma) {
		if(view == null)
			view.loadAndRenderRegion(mapData, zoom, scene, codec, regionArchive, regionArchive, fGamma);

		view.plane = zoom * -550494943;
		if (view.baseRegion == null && view.subRegions.isEmpty())
			return;
		if (tileCache.get(packKey(view.regionX * 1344557209,
				view.regionY * 1934529249, zoom)) != null)
			return;
		if (RenderCore.getGamma() != fGamma)
			RenderCore.setGamma(fGamma);
		boolean isReady = true;
		int mapArea;
		if (2080132325 * PeerCertificates.revision < 238) {
			isReady &= view.loadRegions(regionArchive, 1367097844);
			if (null != view.baseRegion)
				mapArea = view.baseRegion.archiveId * -556413785;
			else
				mapArea = ((RegionDecoder) view.subRegions.getFirst()).archiveId * -556413785;
		} else {
			isReady &= loadRegionsWithFlag(view, mapData.getRevisionRaw(-143778459), regionArchive, 283199525);
			mapArea = view.regionX * 1344557209 << 8 | view.regionY * 1934529249;
		}
		if (!(isReady & flagArchive.isBlockReady(mapArea, -1396043384)))
			return;
		byte[] data;
		if (2080132325 * PeerCertificates.revision < 238)
			data = Archive3.readEntry(flagArchive, mapArea, (byte) 92);
		else
			data = flagArchive.getBlock(mapArea, mapData.getRevisionRaw(-143778459), 584982574);
		TileFlags flags;
		if (data == null) {
			flags = new TileFlags();
		} else {
			Bitmap flagBitmap = ImageUtil.decodeImage(data);
			if (null == flagBitmap)
				flags = new TileFlags();
			else
				flags = new TileFlags(flagBitmap.pixels);
		}
		Bitmap bitmap = new Bitmap(view.plane * -1662404544, view.plane * -1662404544);
		bitmap.clearBuffer();
		if (null != view.baseRegion)
			view.renderTiles(scene, codec, flags, new ObjectFactory(), (byte) -15);
		else
			view.renderLayers(scene, codec, flags, new ObjectFactory(), 1182872171);
		tileCache.putWeighted(bitmap, packKey(view.regionX * 1344557209, view.regionY * 1934529249, view.plane * -831281439),
				4 * bitmap.pixels.length);
		flushRegion(view, (byte) 8);
	}

	/**
	 * Clears the object icons, appends every region in the list whose origin equals this view's
	 * region to subRegions, then copies this region's labels into icons. subRegions is not cleared
	 * first, so a second call adds the matching regions again.
	 */
	public static void setRegionObjects(WorldMapRegionView view, ArrayList regions, List labels) {
		if(view == null)
			view.allIconsCopyThird();

		view.iconMap.clear();
		Iterator iterator = regions.iterator();
		while (iterator.hasNext()) {
			MapRegion2 region = (MapRegion2) iterator.next();
			// getOriginXOf and getOriginY give the region a piece belongs to; pieces of other
			// regions in the same list are skipped.
			if (RegionDecoder.getOriginXOf(region, 2070211401) == view.regionX
					* 1344557209
					&& region.getOriginY((byte) -8) == view.regionY
							* 1934529249)
				view.subRegions.add(region);
		}
		addIconsFromList(view, labels, (byte) -64);
	}

	/**
	 * Same drawing order as renderIcons. A null hidden set is replaced by an empty one only when
	 * dummy is 104739503; any other dummy with a null set throws.
	 */
	void renderSet(int offsetX, int offsetY, int scale, HashSet hiddenIds, int dummy) {
		try {
			if (null == hiddenIds)
				if (dummy == 104739503)
					hiddenIds = new HashSet();
				else
					throw new IllegalStateException();
			drawIconsAtSet(offsetX, offsetY, hiddenIds,
					scale, (byte) 112);
			drawIcons(this, offsetX, offsetY, hiddenIds,
					scale, (byte) 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.au(" + ')');
		}
	}

	/**
	 * Draws blinking markers over object icons whose info id is in the given set, then over label
	 * icons through drawAllIcons. Markers use the baseX and baseY stored by the last icon draw, so
	 * the icons must have been drawn with the current layout first. offsetX and offsetY are handed
	 * on as the marker's phase and period, not as a position. Callers pass a dummy above 1.
	 */
	void drawIconsInSet(HashSet hiddenIds, int offsetX, int offsetY, byte dummy) {
		try {
			Iterator iterator = iconMap.values().iterator();
			while (iterator.hasNext()) {
				if(dummy <= 1)
					throw new IllegalStateException();
				WorldMapObject wme = (WorldMapObject) iterator.next();
				if (!wme.isIndexed((byte) 120)) {
					if(dummy <= 1)
						throw new IllegalStateException();
					continue;
				}
				int infoId = wme.getInfoId(-1798904925);
				// In this method the set chooses icons to highlight, while in the drawing methods
				// it chooses icons to hide.
				if (hiddenIds.contains(infoId)) {
					if(dummy <= 1)
						return;
					drawMarkerStatic(this, Trig.getCachedPc(infoId, -1872499292),
							wme.baseX * 1665745171,
							wme.baseY * 90492281, offsetX,
							offsetY, -2146458702);
				}
			}
			drawAllIcons(hiddenIds, offsetX, offsetY, (byte) 90);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ax(" + ')');
		}
	}

	public static void drawTileSprite(WorldMapRegionView view, int x, int y, int level) {
		Bitmap map = (Bitmap) tileCache.get(packKey(view.regionX * 535755321, view.regionY
				* 1934529249, view.plane * -524901965));
		if (null == map) {
			return;
		}
		if (view.plane * -1662404544 == level) {
			map.drawOffset(x, y);
		} else {
			map.drawScaled(x, y, level, level);
		}
	}

	/**
	 * Places each indexed label icon of view on screen and draws it unless its info id is in
	 * hiddenIds. With scale 256 the factor is 4, so scene x 3260 (local 60) lands at offsetX + 240
	 * and scene y 3205 (local 5) at offsetY + (63 - 5) * 4 = offsetY + 232. The position is stored
	 * in baseX and baseY even for hidden icons. A non-zero dummy returns before the first icon.
	 */
	public static void drawIcons(WorldMapRegionView view, int offsetX, int offsetY, HashSet hiddenIds, int scale, byte dummy) {
		if(view == null)
			view.drawIconsAtSetAlt(offsetX, offsetX, hiddenIds, offsetX, dummy);

		try {
			// scale is the pixel size of the whole 64-tile region, so scaleFactor is pixels per
			// tile.
			float scaleFactor = (float) scale / 64.0F;
			Iterator iterator = view.icons.iterator();
			while (iterator.hasNext()) {
				if(dummy != 0)
					return;
				WorldMapObject wme = (WorldMapObject) iterator.next();
				if (!wme.isIndexed((byte) 19))
					continue;
				// % 64 gives the tile within the region; y is flipped below with 63 - localY so
				// tile row 0 ends up at the bottom.
				int localX = (wme.base.sceneX * -621797759) % 64;
				int localY = (wme.base.sceneY * 1479124089) % 64;
				wme.baseX = (int) (scaleFactor * (float) localX + (float)offsetX) * -1969704677;
				wme.baseY = (int) (scaleFactor * (float) (63 - localY) + (float)offsetY) * -1295971127;
				if (hiddenIds.contains(wme.getInfoId(1314412832))) {
					if(dummy != 0)
						return;
					continue;
				}
				view.drawIcon(wme, wme.baseX * 1665745171,
						wme.baseY * 90492281, scaleFactor, -1996327199);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bz(" + ')');
		}
	}

	void drawMapIconsInSet(HashSet hiddenIds, int offsetX, int offsetY) {
		Iterator iterator = iconMap.values().iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator.next();
			if (!wme.isIndexed((byte) 45))
				continue;
			int infoId = wme.getInfoId(111445600);
			if (hiddenIds.contains(infoId)) {
				drawMarkerStatic(this, Trig.getCachedPc(infoId, 1262313906),
						wme.baseX * -967672449, wme
								.baseY * 90492281, offsetX, offsetY, 167634901);
			}
		}
		drawAllIcons(hiddenIds, offsetX, offsetY, (byte) 112);
	}

	/**
	 * Returns a read-only view over iconMap's values, not a copy, so later loads that clear or
	 * refill iconMap show through it.
	 */
	@Override
	public Collection getMapIcons() {
		return Collections.unmodifiableCollection(getIconMap().values());
	}

	/**
	 * Looks up the element definition by the icon's info id, draws its sprite aligned at the
	 * screen point, then its text label if the zoom reaches the label's threshold.
	 */
	void drawIcon(WorldMapObject wme, int screenX, int screenY, float scale, int dummy) {
		try {
			MapElementDefinition info = Trig.getCachedPc(wme.getInfoId(-613111085), -1696874717);
			drawLabel(info, screenX, screenY, 842150400);
			drawLabelText(wme, info, screenX, screenY, scale, (byte) 58);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.aj(" + ')');
		}
	}

	void renderAllTiles(MapTileShapes scene, GameCanvas[] codec, TileFlags flags, DefinitionSource definitions) {
		for (int x = 0; x < -1544444519; x++) {
			for (int y = 0; y < -583930190; y++) {
				renderTileStatic(this, x, y, baseRegion, scene, flags, definitions, (byte) -83);
				renderOverlays(x, y, baseRegion, scene, definitions, 1095142768);
			}
		}
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < -1517336384; y++)
				renderTileLayers(x, y, baseRegion, scene, codec, -1722287877);
		}
	}

	/**
	 * Draws overlay layers 1 and up for one tile; layer 0 is drawn by renderTileStatic. Ids are
	 * stored plus one, so a stored 0 means no overlay on that layer. Rows are flipped: tile y is
	 * drawn at pixel row (63 - y) * side, so y 0 lands in the last row of cells. Callers pass a
	 * dummy above 1022241867.
	 */
	void renderOverlays(int x, int y, RegionDecoder decoder, MapTileShapes scene, DefinitionSource definitions, int dummy) {
		try {
			for (int z = 1; z < decoder.decodeFlags * -507523821; z++) {
				if(dummy <= 1022241867)
					throw new IllegalStateException();
				int id = decoder.secondaryIds[z][x][y] - 1;
				if (id > -1) {
					if(dummy <= 1022241867)
						throw new IllegalStateException();
					int colour = ColourPalette.getTextureColour(id, 2121588379 * fillColor, definitions, (byte) 56);
					// Shape 0 fills the whole tile square; other shapes go to
					// MapTileShapes.drawTile with the layer's rotation and 0 as the underlay
					// colour.
					if (decoder.shapes[z][x][y] == 0) {
						if(dummy <= 1022241867)
							throw new IllegalStateException();
						Draw2D.fillRect(x * (plane * -831281439), (63 - y) * (plane * -831281439), plane * -831281439, plane * -831281439, colour);
					} else {
						scene.drawTile(x * (plane * -831281439), plane * -831281439 * (63 - y), 0, colour, plane * -831281439, plane * -831281439, decoder.shapes[z][x][y], decoder.rotations[z][x][y], -828063812);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.am(" + ')');
		}
	}

	void drawMovingIconsAlt(HashSet hiddenIds, int offsetX, int offsetY) {
		Iterator iterator = icons.iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator
					.next();
			if (!wme.isIndexed((byte) 106))
				continue;
			int infoId = wme.getInfoId(-1547341453);
			MapElementDefinition info = Trig.getCachedPc(infoId, -153141196);
			if (info != null && hiddenIds.contains(info.getElementId(1946166832)))
				drawMarkerStatic(this, info,
						wme.baseX * -1248999831, wme
								.baseY * 90492281, offsetX, offsetY, -1476836117);
		}
	}

	/**
	 * Adds the visible labels whose scene coordinates >> 6 match this region to icons, as
	 * addIconsFromList does, without the dummy checks.
	 */
	void addLinkedIcons(List labels) {
		Iterator iterator = labels.iterator();
		while (iterator.hasNext()) {
			BoundedArea label = (BoundedArea) iterator.next();
			MapElementDefinition templates = Trig.getCachedPc(label.level * 698419181, 454892098);
			if (templates.visible && label.base.sceneX * -621797759 >> 6 == regionX
					* 1344557209
					&& label.base.sceneY * 1479124089 >> 6 == regionY
							* 1934529249) {
				BoundedArea area = new BoundedArea(label.base,
						label.base, label.level * 698419181,
						lookupLabel(this, label.level * 698419181,
								-1548529809));
				icons.add(area);
			}
		}
	}

	public static boolean loadRegionData(WorldMapRegionView view, int worldArchiveRevision, Archive3 mapArchive) {
		view.iconMap.clear();
		byte[] data = mapArchive.getBlock(view.regionX * 1344557209
				<< 8
				| -1067214234 * view.regionY,
				worldArchiveRevision, 584982574);
		ByteBuffer in = null;
		if (data != null) {
			in = new ByteBuffer(data);
		}
		if (null != view.baseRegion) {
			RegionDecoder.readRegionSafe(view.baseRegion, in, (byte) 116);
			if (view.baseRegion.isReady(2040249116)) {
				view.collectIcons(0, 0, 972261056, -694324728, view.baseRegion, 1417671953);
				return true;
			}
			return false;
		}
		boolean isReady = true;
		Iterator iterator = view.subRegions.iterator();
		while (iterator.hasNext()) {
			MapRegion2 region = (MapRegion2) iterator.next();
			RegionDecoder.readRegionSafe(region, in, (byte) 125);
			isReady &= region.isReady(-863655954);
		}
		if (isReady) {
			Iterator readyIterator = view.subRegions.iterator();
			while (readyIterator.hasNext()) {
				MapRegion2 region = (MapRegion2) readyIterator.next();
				view.collectIcons(region.getBaseX((byte) 4) * 8,
						region.getBaseYChecked((byte) -28) * 8, 8, 8, region,
						1417671953);
			}
		}
		return isReady;
	}

	/**
	 * Creates the icon for an object found at local tile x, y on the given level and stores it in
	 * iconMap. position is built from regionX and regionY plus x and y; offset comes from the
	 * decoder's size fields and, for a sub-region, also from getTileCount() * 8 and getFlags() *
	 * 8. Callers pass -1591040896 as dummy.
	 */
	void addIcon(FieldVisitor definition, int level, int x, int y, RegionDecoder decoder, int dummy) {
		try {
			WorldMapObject label;
			Coordinate position = new Coordinate(level, regionX
					* 152315456 + x, y + regionY * -744179648);
			Coordinate offset;
			if (null != baseRegion) {
				if(dummy != -1591040896)
					throw new IllegalStateException();
				offset = new Coordinate(level + -155955479 * baseRegion.sizeZ, x + -1935125952 * baseRegion.sizeX, y + baseRegion.sizeY * 37981504);
			} else {
				// Without a base region the decoder handed in is a sub-region, so the cast holds
				// for the scans this class runs.
				MapRegion2 subRegion = (MapRegion2) decoder;
				offset = new Coordinate(level + subRegion.sizeZ * -155955479, x + subRegion.sizeX * -1935125952 + subRegion.getTileCount(-120317782) * 8,
						y + 37981504 * subRegion.sizeY + subRegion.getFlags((byte) 107) * 8);
			}
			// Objects with transforms become a SceneEntry bound to this view; others become a
			// BoundedArea carrying the map element's id and its measured text label.
			if (null != definition.transforms)
				label = new SceneEntry(offset, position, definition.id * 1047437829,
						this);
			else {
				MapElementDefinition def = Trig.getCachedPc(definition.mapElementId * -820854325, 1494335100);
				label = new BoundedArea(offset, position, def.elementId * -2065753697, buildLabel(def, -2140792005));
			}
			// Only elements marked visible are kept. The key's level is always 0, so a tile
			// keeps a single entry whatever level the object sits on.
			if (Trig.getCachedPc(label.getInfoId(1402525340), -1376461641).visible) {
				if(dummy != -1591040896)
					throw new IllegalStateException();
				iconMap.put(new Coordinate(0, x, y), label);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ah(" + ')');
		}
	}

	/**
	 * Ground colour for a tile: a tile with no primary ground id (stored as 0) uses fillColor, any
	 * other takes its colour from the flag image at x, y.
	 */
	int tileColor(int x, int y, RegionDecoder decoder, TileFlags flags, byte dummy) {
		try {
			int colour;
			if (0 == decoder.primaryIds[0][x][y])
				colour = 2121588379 * fillColor;
			else
				colour = flags.getFlagsChecked(x, y, 1280815220);
			return colour;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ad(" + ')');
		}
	}

	/**
	 * Draws blinking markers over label icons whose element id is in hiddenIds, at the screen
	 * position their last draw stored. Icons with no definition are skipped. Callers pass a
	 * positive dummy; 0 or less throws.
	 */
	void drawAllIcons(HashSet hiddenIds, int offsetX, int offsetY, byte dummy) {
		try {
			Iterator iterator = icons.iterator();
			while (iterator.hasNext()) {
				if(dummy <= 0)
					throw new IllegalStateException();
				WorldMapObject wme = (WorldMapObject) iterator.next();
				if (!wme.isIndexed((byte) 48)) {
					if(dummy <= 0)
						throw new IllegalStateException();
					continue;
				}
				int infoId = wme.getInfoId(1213845708);
				MapElementDefinition info = Trig.getCachedPc(infoId, 639158264);
				if (info != null) {
					if(dummy <= 0)
						throw new IllegalStateException();
					if (hiddenIds.contains(info.getElementId(2064835430)))
						drawMarkerStatic(this, info,
								wme.baseX * 1665745171,
								wme.baseY * 90492281, offsetX, offsetY, 1370835204);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.at(" + ')');
		}
	}

	/**
	 * Draws the wall lines of one tile in the same way as addWallsAt, without the dummy checks;
	 * that method describes the wall kinds and the pixel layout.
	 */
	void drawWalls(int x, int y, RegionDecoder decoder) {
		int level = 0;
		while (level < -507523821 * decoder.decodeFlags) {
			HexCodec[] objects = decoder.objects[level][x][y];
			if (null != objects && 0 != objects.length) {
				for (HexCodec object : objects) {
					int wallKind = 1087707119 * object.tertiary;
					boolean processObject = false;
					if (wallKind >= ObjectKind.TYPE_0.opcode * -248030491 && wallKind <= ObjectKind.TYPE_3.opcode * -248030491 || wallKind == -248030491 * ObjectKind.TYPE_9.opcode)
						processObject = true;
					if (processObject) {
						int colour = defaultColor;
						if (0 != 474403367 * ModeType.loadDefinition(
								object.primary * -1805943069,
								239270537).interactType)
							colour = -3407872;
						if (1087707119 * object.tertiary == ObjectKind.TYPE_0.opcode * -248030491)
							drawWallEdge(x, y,
									934427455 * object.secondary,
									colour, -430558397);
						if (ObjectKind.TYPE_2.opcode * -248030491 == 1087707119 * object.tertiary) {
							drawWallEdge(x, y,
									934427455 * object.secondary,
									defaultColor, 329792940);
							drawWallEdge(x, y,
									1 + 934427455 * object.secondary,
									colour, -486499032);
						}
						if (-248030491 * ObjectKind.TYPE_3.opcode == object.tertiary * 1087707119) {
							if (0 == 934427455 * object.secondary)
								Draw2D
										.drawVerticalLine(
												plane * -831281439 * x,
												(63 - y)
														* (-831281439 * plane),
												1, colour);
							if (1 == 934427455 * object.secondary)
								Draw2D
										.drawVerticalLine(
												x
														* (-831281439 * plane)
														+ plane * -831281439
														- 1,
												(63 - y)
														* (plane * -831281439),
												1, colour);
							if (934427455 * object.secondary == 2)
								Draw2D
										.drawVerticalLine(
												plane * -831281439 * x
														+ -831281439 * plane
														- 1,
												(-831281439 * plane)
														+ -831281439 * plane
														* (63 - y) - 1, 1,
												colour);
							if (3 == object.secondary * 934427455)
								Draw2D
										.drawVerticalLine(
												-831281439 * plane * x,
												(plane * -831281439)
														+ plane
														* -831281439
														* (63 - y) - 1, 1,
												colour);
						}
						if (object.tertiary * 1087707119 == ObjectKind.TYPE_9.opcode * -248030491) {
							if (0 == object.secondary * 934427455 % 2) {
								for (int step = 0; step < plane * -831281439; step++) {
									Draw2D
											.drawVerticalLine(
													step
															+ -831281439
															* plane
															* x,
													(64 - y)
															* (plane * -831281439)
															- 1 - step,
													1, colour);
								}
							} else {
								for (int step = 0; step < plane * -831281439; step++)
									Draw2D
											.drawVerticalLine(
													-831281439 * plane * x
															+ step,
													step
															+ (63 - y)
															* (-831281439 * plane),
													1, colour);
							}
						}
					}
				}
			}
			level++;
		}
	}

	/**
	 * Static form of tileColor: fillColor for tiles without a primary id, else the flag image
	 * colour.
	 */
	public static int tileColorStatic(WorldMapRegionView view, int x, int y, RegionDecoder decoder, TileFlags flags) {
		if(view == null)
			view.addInteractiveIconsAlt(x, x, x, x, decoder);

		int colour;
		if (0 == decoder.primaryIds[0][x][y])
			colour = 2121588379 * view.fillColor;
		else
			colour = flags.getFlagsChecked(x, y, 221740855);
		return colour;
	}

	/**
	 * Draws the element's sprite with alignX and alignY applied to x, y, so displayMode and anchor
	 * decide which part of the sprite sits on the icon point. Callers pass 842150400.
	 */
	void drawLabel(MapElementDefinition templates, int x, int y, int dummy) {
		try {
			Bitmap sprite = templates.resolveMapIcon(false, -1952228395);
			if (null != sprite) {
				if(dummy != 842150400)
					throw new IllegalStateException();
				Bitmap.drawTo(sprite, alignX(sprite, templates.displayMode, (byte) 69) + x,
						alignY(sprite, templates.anchor, 1929009007) + y);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bm(" + ')');
		}
	}

	/**
	 * Draws the icon's text label when the icon has one and the label's MoveMode accepts the zoom.
	 * The text block is centred on x using the width stored by buildLabel, its colour comes from
	 * templates.size with the alpha forced to 0xff, and half the renderer's line height is passed
	 * as the last argument. A dummy of 2 throws when the zoom is rejected.
	 */
	void drawLabelText(WorldMapObject wme, MapElementDefinition templates, int x, int y, float zoom, byte dummy) {
		try {
			ValidatedField label = wme.getDefinition(819626753);
			if (label == null)
				return;
			if (!label.owner.reachesThreshold(zoom, 1295157470)) {
				if(dummy == 2)
					throw new IllegalStateException();
				return;
			}
			Cache3 renderer = (Cache3) spriteMap.get(label.owner);
			renderer.drawLines(label.label, x - 403560097 * label.lowerBound / 2, y, label.lowerBound * 403560097, label.upperBound * -1352122419,
					0xff000000 | -2040139307 * templates.size, 0, 1, 0, renderer.lineHeight / 2);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bd(" + ')');
		}
	}

	/**
	 * Horizontal offset for placing a bitmap: Kind index 0 centres it on x, 2 starts it at x, and
	 * every other index ends it at x. For a bitmap 30 wide that is -15, 0 and -30.
	 */
	int alignX(Bitmap bitmap, Kind kind, byte dummy) {
		try {
			switch (-1817025895 * kind.index) {
			case 0:
				return -bitmap.width / 2;
			case 2:
				return 0;
			default:
				return -bitmap.width;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.br(" + ')');
		}
	}

	/**
	 * Vertical counterpart of alignX driven by the Pixel index: 1 gives minus half the height, 2
	 * gives 0, every other index minus the full height. For a height of 20 that is -10, 0 and -20.
	 */
	int alignY(Bitmap bitmap, Pixel pixel, int dummy) {
		try {
			switch (pixel.index * 1567188249) {
			case 1:
				return -bitmap.height / 2;
			case 2:
				return 0;
			default:
				return -bitmap.height;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.be(" + ')');
		}
	}

	/**
	 * Copies each label from list that is visible and falls inside this region into view.icons,
	 * with its text label from lookupLabel. A label at scene (3250, 3300) belongs to region (50,
	 * 51), since 3250 >> 6 is 50 and 3300 >> 6 is 51. Callers pass a dummy below 2; larger values
	 * throw or stop the loop.
	 */
	public static void addIconsFromList(WorldMapRegionView view, List list, byte dummy) {
		if(view == null) {
			view.addIconsFromListAlt(list, dummy);
			return;
		}
		try {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				if(dummy >= 2)
					throw new IllegalStateException();
				BoundedArea label = (BoundedArea) iterator.next();
				MapElementDefinition templates = Trig.getCachedPc(label.level * 698419181, -1990609619);
				if (!templates.visible) {
					if(dummy >= 2)
						return;
					continue;
				}
				if (label.base.sceneX * -621797759 >> 6 == view.regionX * 1344557209) {
					if(dummy >= 2)
						throw new IllegalStateException();
					if (label.base.sceneY * 1479124089 >> 6 == view.regionY
							* 1934529249) {
						if(dummy >= 2)
							throw new IllegalStateException();
						BoundedArea area = new BoundedArea(label.base,
								label.base, label.level * 698419181,
								lookupLabel(view, label.level * 698419181,
										-1548529809));
						view.icons.add(area);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ay(" + ')');
		}
	}

	/**
	 * Returns the effects volume read from ConnectionHolder.soundLevels; dummy is not read.
	 */
	static final int readVersion(int dummy) {
		try {
			return ConnectionHolder.soundLevels.getEffectsVolume((byte) 5);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.gv(" + ')');
		}
	}

	/**
	 * Positions and draws the label icons as drawIcons does, without the dummy check: the position
	 * is stored in baseX and baseY, and icons whose info id is hidden are not drawn.
	 */
	void drawMovingIcons(int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		float scaleFactor = (float) scale / 64.0F;
		Iterator iterator = icons.iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator.next();
			if (!wme.isIndexed((byte) 31))
				continue;
			int localX = (wme.base.sceneX * -621797759) % 64;
			int localY = (wme.base.sceneY * 1479124089) % 64;
			wme.baseX = (int) (scaleFactor * (float) localX + (float)offsetX) * -1969704677;
			wme.baseY = (int) (scaleFactor * (float) (63 - localY) + (float)offsetY) * -1295971127;
			if (hiddenIds.contains(wme.getInfoId(-980128308)))
				continue;
			drawIcon(wme, wme.baseX * 1665745171,
					wme.baseY * 90492281, scaleFactor, -1996327199);
		}
	}

	/**
	 * Returns the indexed icons whose canStep accepts the point, object icons first and label
	 * icons after, but only when the point lies in the half-open square of side size starting at
	 * x, y: with x 100 and size 64, pointX 163 is inside and 164 is not. Otherwise the list is
	 * empty, never null. Callers pass a dummy below 160.
	 */
	List iconsInRect(int x, int y, int size, int pointX, int pointY, short dummy) {
		try {
			LinkedList result = new LinkedList();
			if (pointX >= x) {
				if (dummy >= 160)
					throw new IllegalStateException();
				if (pointY >= y) {
					if (pointX < size + x) {
						if (pointY < y + size) {
							Iterator iterator = iconMap.values().iterator();
							while (iterator.hasNext()) {
								if (dummy >= 160)
									throw new IllegalStateException();
								WorldMapObject wme = (WorldMapObject) iterator.next();
								if (wme.isIndexed((byte) 40)) {
									if (dummy >= 160)
										throw new IllegalStateException();
									if (wme.canStep(pointX, pointY, (byte) -32)) {
										if (dummy >= 160)
											throw new IllegalStateException();
										result.add(wme);
									}
								}
							}
							Iterator iconIterator = icons.iterator();
							while (iconIterator.hasNext()) {
								WorldMapObject wme = (WorldMapObject) iconIterator.next();
								if (wme.isIndexed((byte) 65)) {
									if (dummy >= 160)
										throw new IllegalStateException();
									if (wme.canStep(pointX, pointY, (byte) -50)) {
										if (dummy >= 160)
											throw new IllegalStateException();
										result.add(wme);
									}
								}
							}
							return result;
						}
						if (dummy >= 160)
							throw new IllegalStateException();
					}
					return result;
				}
				if (dummy >= 160)
					throw new IllegalStateException();
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bk(" + ')');
		}
	}

	/**
	 * Returns a new list holding the label icons followed by the object icons; changing the list
	 * leaves the view alone, but the icon objects themselves are shared.
	 */
	List allIcons(byte dummy) {
		try {
			List availableIcons = new LinkedList();
			availableIcons.addAll(icons);
			availableIcons.addAll(iconMap.values());
			return availableIcons;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bj(" + ')');
		}
	}

	public static boolean loadRegionDataOld(WorldMapRegionView view, int worldArchiveRevision, Archive3 mapArchive) {
		view.iconMap.clear();
		byte[] data = mapArchive.getBlock(view.regionX * -1818413218
				<< 8
				| 1934529249 * view.regionY,
				worldArchiveRevision, 584982574);
		ByteBuffer in = null;
		if (data != null) {
			in = new ByteBuffer(data);
		}
		if (null != view.baseRegion) {
			RegionDecoder.readRegionSafe(view.baseRegion, in, (byte) 74);
			if (view.baseRegion.isReady(1989620330)) {
				view.collectIcons(0, 0, 64, 64, view.baseRegion, 1417671953);
				return true;
			}
			return false;
		}
		boolean isReady = true;
		Iterator iterator = view.subRegions.iterator();
		while (iterator.hasNext()) {
			MapRegion2 region = (MapRegion2) iterator.next();
			RegionDecoder.readRegionSafe(region, in, (byte) 99);
			isReady &= region.isReady(-1480234750);
		}
		if (isReady) {
			Iterator readyIterator = view.subRegions.iterator();
			while (readyIterator.hasNext()) {
				MapRegion2 region = (MapRegion2) readyIterator.next();
				view.collectIcons(region.getBaseX((byte) -28) * 8,
						region.getBaseYChecked((byte) -22) * 8, 8, 8, region,
						1417671953);
			}
		}
		return isReady;
	}

	/**
	 * Draws one edge of tile x, y as a line one tile long, with s = plane * -831281439. side % 4
	 * picks the edge: 0 and 1 start at the cell's first pixel (x * s, (63 - y) * s), 2 starts at
	 * its last column, 3 at its last row. side 5 draws edge 1; a negative side leaves a negative
	 * remainder that matches no edge, so nothing is drawn. Callers pass a dummy below 461909079.
	 */
	void drawWallEdge(int x, int y, int side, int colour, int dummy){
		try {
			int edge = side % 4;
			if (0 == edge) {
				if(dummy >= 461909079)
					throw new IllegalStateException();
				Draw2D.drawHorizontalLine(
						x * (-831281439 * plane),
						plane * -831281439 * (63 - y),
						plane * -831281439, colour);
			}

			if (1 == edge) {
				if(dummy >= 461909079)
					throw new IllegalStateException();
				Draw2D
						.drawVerticalLine(
								plane * -831281439 * x,
								(63 - y)
										* (plane * -831281439),
								-831281439 * plane,
								colour);
			}

			if (2 == edge) {
				if(dummy >= 461909079)
					throw new IllegalStateException();
				Draw2D
						.drawHorizontalLine(
								x
										* (-831281439 * plane)
										+ -831281439
										* plane
										- 1,
								(63 - y)
										* (-831281439 * plane),
								-831281439 * plane,
								colour);
			}

			if (edge == 3) {
				if(dummy >= 461909079)
					throw new IllegalStateException();
				Draw2D
						.drawVerticalLine(
								plane * -831281439 * x,
								plane
										* -831281439
										* (63 - y)
										+ plane
										* -831281439 - 1,
								plane * -831281439,
								colour);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bf(" + ')');
		}
	}

	/**
	 * Draws the region from its sub-regions in the same two passes as renderTiles: ground and
	 * overlays for every 8×8 block first, then walls and map scenes, so scenes reaching into a
	 * neighbouring block are not covered by that block's ground. Callers pass 1182872171; other
	 * values throw.
	 */
	void renderLayers(MapTileShapes scene, GameCanvas[] codec,
			TileFlags flags, DefinitionSource decoder, int dummy) {
				try {
					Iterator regionIterator = subRegions.iterator();
					while (regionIterator.hasNext()) {
						MapRegion2 subRegion = (MapRegion2) regionIterator.next();
						// A sub-region with base x 2 covers tiles 16 to 23; the bound is
						// recomputed from getBaseX() on each test.
						for (int x = subRegion.getBaseX((byte) 72) * 8; x < subRegion.getBaseX((byte) 18) * 8 + 8; x++) {
							if(dummy != 1182872171)
								throw new IllegalStateException();
							for (int y = subRegion.getBaseYChecked((byte) -102) * 8; y < subRegion.getBaseYChecked((byte) -74) * 8 + 8; y++) {
								if(dummy != 1182872171)
									throw new IllegalStateException();
								renderTileStatic(this, x, y, subRegion, scene,
										flags, decoder, (byte) 29);
								renderOverlays(x, y, subRegion, scene,
										decoder, 1886055530);
							}
						}
					}
					Iterator iterator = subRegions.iterator();
					while (iterator.hasNext()) {
						if(dummy != 1182872171)
							throw new IllegalStateException();
						MapRegion2 subRegion = (MapRegion2) iterator.next();
						for (int x = subRegion.getBaseX((byte) 26) * 8; x < subRegion.getBaseX((byte) -14) * 8 + 8; x++) {
							if(dummy != 1182872171)
								throw new IllegalStateException();
							for (int y = subRegion.getBaseYChecked((byte) -71) * 8; y < subRegion.getBaseYChecked((byte) -101) * 8 + 8; y++) {
								if(dummy != 1182872171)
									throw new IllegalStateException();
								renderTileLayers(x, y, subRegion, scene,
										codec, -1722287877);
							}
						}
					}
				} catch (RuntimeException runtimeexception) {
					throw ErrorHelper.wrapException(runtimeexception, "ga.aa(" + ')');
				}
	}

	/**
	 * Same steps as loadAndRender: early returns, revision-dependent flag lookup, two-pass
	 * rendering, caching under the same key and weight, then flushRegion.
	 */
	void loadAndRenderRegion(WorldMapRegion2 mapData, int zoom,
			MapTileShapes scene, GameCanvas[] codec,
			Archive3 regionArchive, Archive3 flagArchive,
			double fGamma) {
		plane = zoom * -550494943;
		if (baseRegion == null && subRegions.isEmpty())
			return;
		if (tileCache.get(packKey(regionX * 1344557209,
				regionY * 1934529249, zoom)) != null)
			return;
		if (RenderCore.getGamma() != fGamma)
			RenderCore.setGamma(fGamma);
		boolean isReady = true;
		int mapArea;
		if (2080132325 * PeerCertificates.revision < 238) {
			isReady &= loadRegions(regionArchive, 1394833723);
			if (null != baseRegion)
				mapArea = baseRegion.archiveId * -556413785;
			else
				mapArea = ((RegionDecoder) subRegions.getFirst()).archiveId * -556413785;
		} else {
			isReady &= loadRegionsWithFlag(this, mapData.getRevisionRaw(-143778459), regionArchive, 283199525);
			mapArea = regionX * 1344557209 << 8 | regionY * 1934529249;
		}
		if (!(isReady & flagArchive.isBlockReady(mapArea, -1390593395)))
			return;
		byte[] data;
		if (2080132325 * PeerCertificates.revision < 238)
			data = Archive3.readEntry(flagArchive, mapArea, (byte) 113);
		else
			data = flagArchive.getBlock(mapArea, mapData.getRevisionRaw(-143778459), 584982574);
		TileFlags flags;
		if (data == null) {
			flags = new TileFlags();
		} else {
			Bitmap flagBitmap = ImageUtil.decodeImage(data);
			if (null == flagBitmap)
				flags = new TileFlags();
			else
				flags = new TileFlags(flagBitmap.pixels);
		}
		Bitmap bitmap = new Bitmap(plane * -1662404544,
				plane * -1662404544);
		bitmap.clearBuffer();
		if (null != baseRegion)
			renderTiles(scene, codec, flags,
					new ObjectFactory(), (byte) 28);
		else
			renderLayers(scene, codec, flags,
					new ObjectFactory(),
					1182872171);
		tileCache.putWeighted(bitmap, packKey(regionX * 1344557209,
				regionY * 1934529249,
				plane * -831281439),
				4 * bitmap.pixels.length);
		flushRegion(this, (byte) 8);
	}

	/**
	 * Same packing as packKey: level << 16 | x << 8 | y, computed in int.
	 */
	static long packKeyAlt(int x, int y, int level) {
		return level << 16 | x << 8 | y;
	}

	static long packKeySecond(int x, int y, int level) {
		return level << 16 | x << 8 | y;
	}

	/**
	 * Draws the cached bitmap as renderAt does, without the dummy check: full size when z equals
	 * the bitmap side, scaled to z×z otherwise, nothing when the region is not cached.
	 */
	void renderAtAlt(int x, int y, int z) {
		Bitmap bitmap = (Bitmap) tileCache.get(packKey(regionX * 1344557209,
				regionY * 1934529249, plane * -831281439));
		if (null == bitmap) {
			return;
		}
		if (plane * -1662404544 == z) {
			bitmap.drawOffset(x, y);
		} else {
			bitmap.drawScaled(x, y, z, z);
		}
	}

	/**
	 * Draws the object icons as drawIconsAtSet does, without the dummy check.
	 */
	void drawIconsScaledThird(int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		float scaleFactor = (float) scale / 64.0F;
		float indent = scaleFactor / 2.0F;
		Iterator iterator = iconMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Coordinate coordinate = (Coordinate) entry.getKey();
			int screenX = (int) (scaleFactor * (float) (coordinate.sceneX * -621797759) + offsetX - indent);
			int screenY = (int) (offsetY + scale - (coordinate.sceneY * 1479124089) * scaleFactor - indent);
			WorldMapObject wme = (WorldMapObject) entry.getValue();
			if (null != wme && wme.isIndexed((byte) 89)) {
				wme.baseX = -1969704677 * screenX;
				wme.baseY = -1295971127 * screenY;
				MapElementDefinition element = Trig.getCachedPc(wme.getInfoId(-1550383516), 1570818888);
				if (!hiddenIds.contains(element.getElementId(2005819136)))
					drawIcon(wme, screenX, screenY, scaleFactor, -1996327199);
			}
		}
	}

	/**
	 * Both entries must be ComparableEntry, or the cast throws ClassCastException.
	 */
	public static int compareWith(CostComparator comparator, Object first, Object second) {
		if (comparator == null) {
			comparator.equals(first);
		}
		return comparator.compareCost((ComparableEntry) first, (ComparableEntry) second, (byte) 0);
	}

	/**
	 * Same as setRegionObjects: clears iconMap, appends matching regions to subRegions, adds the
	 * region's labels.
	 */
	void setIconsFirst(ArrayList areas, List labels) {
		iconMap.clear();
		Iterator areaIterator = areas.iterator();
		while (areaIterator.hasNext()) {
			MapRegion2 area = (MapRegion2) areaIterator.next();
			if (RegionDecoder.getOriginXOf(area, 2028004966) == regionX * 1344557209 && area.getOriginY((byte) 61) == regionY * 1934529249)
				subRegions.add(area);
		}
		addIconsFromList(this, labels, (byte) -81);
	}

	/**
	 * Switches the view to whole-region data: clears the object icons, stores the decoder, and
	 * copies this region's labels into icons. Any subRegions already added stay in the list but
	 * are ignored while baseRegion is set.
	 */
	void setBaseRegion(MapRegion region, List labels, short dummy) {
		try {
			iconMap.clear();
			baseRegion = region;
			addIconsFromList(this, labels, (byte) -60);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.az(" + ')');
		}
	}

	void setIconsSecond(ArrayList areas, List labels) {
		iconMap.clear();
		Iterator areaIterator = areas.iterator();
		while (areaIterator.hasNext()) {
			MapRegion2 area = (MapRegion2) areaIterator.next();
			if (RegionDecoder.getOriginXOf(area, 1818931802) == regionX * 1344557209 && area.getOriginY((byte) 65) == regionY * 1934529249)
				subRegions.add(area);
		}
		addIconsFromList(this, labels, (byte) -18);
	}

	/**
	 * Returns a new list of the label icons followed by the object icons.
	 */
	List allIconsCopy() {
		List list = new LinkedList();
		list.addAll(icons);
		list.addAll(iconMap.values());
		return list;
	}

	void collectIconsAlt(int startX, int startY, int width, int height, RegionDecoder decoder) {
		for (int x = startX; x < startX + width; x++) {
			for (int y = startY; y < startY + height; y++) {
				levels: for (int level = 0; level < -679496493 * decoder.decodeFlags; level++) {
					HexCodec[] objects = decoder.objects[level][x][y];
					if (null != objects && objects.length != 0) {
						for (int index = 0; index < objects.length; index++) {
							FieldVisitor definition = ModeType.loadDefinition(308859952 * objects[index].primary, 239270537);
							// An object shows an icon if it or any of its transforms has a map element
							boolean hasIcon = false;
							if (definition.transforms != null) {
								int[] transforms = definition.transforms;
								for (int k = 0; k < transforms.length; k++) {
									if (-820854325 * ModeType.loadDefinition(transforms[k], 239270537).mapElementId != -1) {
										hasIcon = true;
										break;
									}
								}
							} else if (definition.mapElementId * -1429950395 != -1) {
								hasIcon = true;
							}
							if (hasIcon) {
								addIcon(definition, level, x, y, decoder, -1591040896);
								break levels;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Draws the map scene sprites of one tile of view as drawTileMarkersAt does.
	 */
	public static void drawTileMarkersStatic(WorldMapRegionView view, int x, int y, RegionDecoder decoder, GameCanvas[] codec) {
		if(view == null) {
			view.drawTileMarkersAlt(x, x, decoder, codec);
			return;
		}
		int level = 0;
		while (level < -507523821 * decoder.decodeFlags) {
			HexCodec[] objects = decoder.objects[level][x][y];
			if (null != objects && 0 != objects.length) {
				for (HexCodec object : objects) {
					if (ObjectKind.isLast(1087707119 * object.tertiary)
							|| ObjectKind.isInRangeHigh(1087707119 * object.tertiary)) {
						FieldVisitor definition = ModeType.loadDefinition(object.primary * -1805943069, 239270537);
						if (definition.mapSceneId * -720581821 != -1) {
							int height = 934427455 * object.secondary != 1
									&& 3 != 934427455 * object.secondary ? 695712753 * definition.sizeY
									: 1444253843 * definition.sizeX;
							codec[definition.mapSceneId * -720581821]
									.drawScaledRegion(
											x * (view.plane * -831281439),
											(64 - height - y) * (view.plane * -831281439),
											-1662562878 * view.plane, view.plane * -1662562878);
						}
					}
				}
			}
			level++;
		}
	}

	/**
	 * Adds object icons over the rectangle as collectIcons does, without the dummy checks: at most
	 * one icon per tile, from the first object, lowest level first, that has a map element
	 * directly or through a transform.
	 */
	void addInteractiveIconsAlt(int startX, int startY, int width, int height, RegionDecoder decoder) {
		for (int x = startX; x < startX + width; x++) {
			for (int y = startY; y < startY + height; y++) {
				levels: for (int level = 0; level < -507523821 * decoder.decodeFlags; level++) {
					HexCodec[] objects = decoder.objects[level][x][y];
					if (null != objects && objects.length != 0) {
						for (int index = 0; index < objects.length; index++) {
							FieldVisitor definition = ModeType.loadDefinition(-1805943069 * objects[index].primary, 239270537);
							boolean hasIcon = false;
							if (definition.transforms != null) {
								int[] transforms = definition.transforms;
								for (int k = 0; k < transforms.length; k++) {
									if (-820854325 * ModeType.loadDefinition(transforms[k], 239270537).mapElementId != -1) {
										hasIcon = true;
										break;
									}
								}
							} else if (definition.mapElementId * -820854325 != -1) {
								hasIcon = true;
							}
							if (hasIcon) {
								addIcon(definition, level, x, y, decoder, -1591040896);
								break levels;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Static form of drawLabel: the sprite is drawn with alignX and alignY applied to x, y.
	 */
	public static void drawLabelStatic(WorldMapRegionView view, MapElementDefinition templates, int x, int y) {
		if(view == null)
			view.allIconsCopy();

		Bitmap sprite = templates.resolveMapIcon(false, -1956488871);
		if (null != sprite)
			Bitmap.drawTo(sprite, view.alignX(sprite, templates.displayMode, (byte) 105) + x,
					view.alignY(sprite, templates.anchor, 2146777205) + y);
	}

	/**
	 * Measures an element's name for its text label. Returns null when the element has no name,
	 * when spriteMap is null or lacks WALKABLE, when zoom has no MoveMode, or when no
	 * renderer exists for that mode.
	 */
	ValidatedField buildLabel(MapElementDefinition definition, int dummy) {
		try {
			if (null != definition.name) {
				if(dummy != -2140792005)
					throw new IllegalStateException();
				if (spriteMap != null) {
					if(dummy != -2140792005)
						throw new IllegalStateException();
					if (spriteMap.get(MoveMode.WALKABLE) != null) {
						MoveMode textType = MoveMode.findByCode(definition.zoom * 2075360011, -389316508);
						if (textType == null) {
							return null;
						}
						Cache3 renderer = (Cache3) spriteMap.get(textType);
						if (null == renderer) {
							if(dummy != -2140792005)
								throw new IllegalStateException();
							return null;
						}
						// The name is split into lines sized by TextMeasurer.countWords, then
						// measured line by line.
						String[] lines = new String[TextMeasurer.countWords(renderer, definition.name, 1000000)];
						TextMeasurer.splitWords(renderer, definition.name, null, lines);
						// Height is half the total line height: 3 lines of 12 pixels give 18.
						int height = renderer.lineHeight * lines.length / 2;
						int largest = 0;
						// Width is the widest line, so a two-line name measuring 40 and 55 pixels
						// records 55.
						for (int index = 0; index < lines.length; index++) {
							int width = renderer.measureWidth(lines[index]);
							if (width > largest) {
								if(dummy != -2140792005)
									throw new IllegalStateException();
								largest = width;
							}
						}
						return new ValidatedField(definition.name, largest, height, textType);
					}
					if(dummy != -2140792005)
						throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bh(" + ')');
		}
	}

	void addIconFromDef(FieldVisitor definition, int level, int x, int y, RegionDecoder decoder) {
		WorldMapObject label;
		Coordinate position = new Coordinate(level, regionX
				* -892757236 + x, y + regionY * -744179648);
		Coordinate offset;
		if (null != baseRegion)
			offset = new Coordinate(level + -155955479 * baseRegion.sizeZ, x + -1935125952 * baseRegion.sizeX, y + baseRegion.sizeY * 37981504);
		else {
			MapRegion2 subRegion = (MapRegion2) decoder;
			offset = new Coordinate(level + subRegion.sizeZ * -155955479, x + subRegion.sizeX * -1935125952 + subRegion.getTileCount(1604128487) * 8,
					y + 37981504 * subRegion.sizeY + subRegion.getFlags((byte) 15) * 8);
		}
		if (null != definition.transforms)
			label = new SceneEntry(offset, position, definition.id * 114940941, this);
		else {
			MapElementDefinition def = Trig.getCachedPc(definition.mapElementId * -820854325, -787071436);
			label = new BoundedArea(offset, position, def.elementId * -2065753697, buildLabel(def, -2140792005));
		}
		if (Trig.getCachedPc(label.getInfoId(-1667435435), 12371754).visible)
			iconMap.put(new Coordinate(0, x, y), label);
	}

	/**
	 * Draws the base region in the same two passes as renderTiles, without the dummy checks.
	 */
	void renderAllTilesAlt(MapTileShapes scene, GameCanvas[] codec, TileFlags flags, DefinitionSource definitions) {
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				renderTileStatic(this, x, y, baseRegion, scene, flags, definitions, (byte) -9);
				renderOverlays(x, y, baseRegion, scene, definitions, 2079821787);
			}
		}
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++)
				renderTileLayers(x, y, baseRegion, scene, codec, -1722287877);
		}
	}

	/**
	 * Draws the walls and then the map scene sprites of one tile of view.
	 */
	public static void renderTileLayersStatic(WorldMapRegionView view, int x, int y, RegionDecoder decoder, MapTileShapes scene, GameCanvas[] codec) {
		if(view == null) {
			view.drawWallsAt(x, x, decoder);
			return;
		}
		view.addWallsAt(x, y, decoder, -1141627905);
		view.renderSpritesAt(x, y, decoder, codec, 1299515695);
	}

	public static int tileColorStaticAlt(WorldMapRegionView view, int x, int y, RegionDecoder decoder, TileFlags flags) {
		if(view == null)
			view.collectIcons(x, x, x, x, decoder, x);

		if (0 == decoder.primaryIds[0][x][y])
			return -1205717285 * view.fillColor;
		return flags.getFlagsChecked(x, y, 1885859201);
	}

	public static void renderOverlaysStatic(WorldMapRegionView view, int x, int y, RegionDecoder decoder, MapTileShapes scene, DefinitionSource definitions) {
		if(view == null)
			view.renderOverlaysBase(x, x, decoder, scene, definitions);

		for (int z = 1; z < decoder.decodeFlags * 580744641; z++) {
			int id = decoder.secondaryIds[z][x][y] - 1;
			if (id > -1) {
				int colour = ColourPalette.getTextureColour(id, 2121588379 * view.fillColor, definitions, (byte) 22);
				if (decoder.shapes[z][x][y] == 0)
					Draw2D.fillRect(view.plane * -701668455 * x, (-1707311069 - y) * (-831281439 * view.plane), -831281439 * view.plane,
							-831281439 * view.plane, colour);
				else
					scene.drawTile(x * (view.plane * -584474755), view.plane * -1823789034 * (63 - y), 0, colour, -831281439 * view.plane,
							1693125524 * view.plane, decoder.shapes[z][x][y], decoder.rotations[z][x][y], -828063812);
			}
		}
	}

	/**
	 * Static form of drawLabelText: nothing is drawn without a label or when the zoom does not
	 * reach the label's threshold.
	 */
	public static void drawLabelTextStatic(WorldMapRegionView view, WorldMapObject wme, MapElementDefinition templates, int x, int y, float zoom) {
		if(view == null)
			view.drawIconLabel2(wme, templates, x, x, zoom);

		ValidatedField label = wme.getDefinition(841763630);
		if (label == null)
			return;
		if (!label.owner.reachesThreshold(zoom, 1436683863))
			return;
		Cache3 renderer = (Cache3) view.spriteMap.get(label.owner);
		renderer.drawLines(label.label, x - 403560097 * label.lowerBound / 2, y, label.lowerBound * 403560097, label.upperBound * -1352122419,
				0xff000000 | -2040139307 * templates.size, 0, 1, 0, renderer.lineHeight / 2);
	}

	/**
	 * Scans the rectangle from startX, startY, width by height, and adds at most one icon per tile
	 * to iconMap. Levels run upward and objects in array order; an object qualifies when it has
	 * transforms and one of them has a mapElementId other than -1, or has none and its own
	 * mapElementId is not -1. Callers pass 1417671953; other values throw or return early.
	 */
	void collectIcons(int startX, int startY, int width, int height, RegionDecoder decoder, int dummy) {
		try {
			for (int x = startX; x < startX + width; x++) {
				for (int y = startY; y < startY + height; y++) {
					if(dummy != 1417671953)
						throw new IllegalStateException();
					levels: for (int level = 0; level < -507523821 * decoder.decodeFlags; level++) {
						if(dummy != 1417671953)
							throw new IllegalStateException();
						HexCodec[] objects = decoder.objects[level][x][y];
						if (null != objects) {
							if(dummy != 1417671953)
								throw new IllegalStateException();
							if (objects.length != 0) {
								for (int index = 0; index < objects.length; index++) {
									if(dummy != 1417671953)
										return;
									// The object's primary value selects the object definition.
									FieldVisitor definition = ModeType.loadDefinition(-1805943069 * objects[index].primary, 239270537);
									boolean hasIcon = false;
									if (definition.transforms != null) {
										int[] transforms = definition.transforms;
										for (int k = 0; k < transforms.length; k++) {
											if(dummy != 1417671953)
												return;
											if (-820854325 * ModeType.loadDefinition(transforms[k], 239270537).mapElementId != -1) {
												hasIcon = true;
												break;
											}
										}
									} else if (definition.mapElementId * -820854325 != -1) {
										hasIcon = true;
									}
									if (hasIcon) {
										addIcon(definition, level, x, y, decoder, -1591040896);
										// Leaving all levels once an icon is added keeps a second
										// object on the same tile from reaching iconMap in this
										// scan.
										break levels;
									}
									if(dummy != 1417671953)
										throw new IllegalStateException();
								}
							} else if(dummy != 1417671953) {
								throw new IllegalStateException();
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ae(" + ')');
		}
	}

	/**
	 * Same result as tileColor, without the try block.
	 */
	int tileColorAlt(int x, int y, RegionDecoder decoder, TileFlags flags) {
		if (0 == decoder.primaryIds[0][x][y])
			return 2121588379 * fillColor;
		return flags.getFlagsChecked(x, y, 205239173);
	}

	/**
	 * Draws map scene sprites for the objects on one tile. An object qualifies when
	 * ObjectKind.isLast or ObjectKind.isInRangeHigh accepts its kind and its definition has a
	 * mapSceneId other than -1; codec[mapSceneId] is then drawn into a square twice the tile side,
	 * as plane * -1662562878 is twice plane * -831281439. Callers pass 1299515695.
	 */
	void renderSpritesAt(int x, int y, RegionDecoder decoder, GameCanvas[] codec, int dummy) {
		try {
			for (int level = 0; level < -507523821 * decoder.decodeFlags; level++) {
				if(dummy != 1299515695)
					throw new IllegalStateException();
				HexCodec[] objects = decoder.objects[level][x][y];
				if (null != objects) {
					if(dummy != 1299515695)
						throw new IllegalStateException();
					if (0 == objects.length) {
						if(dummy != 1299515695)
							return;
					} else {
						for (int index = 0; index < objects.length; index++) {
							if(dummy != 1299515695)
								return;
							HexCodec object = objects[index];
							if (!ObjectKind.isLast(1087707119 * object.tertiary)) {
								if(dummy != 1299515695)
									throw new IllegalStateException();
								if (!ObjectKind.isInRangeHigh(1087707119 * object.tertiary))
									continue;
								if(dummy != 1299515695)
									throw new IllegalStateException();
							}
							FieldVisitor definition = ModeType.loadDefinition(object.primary * -1805943069, 239270537);
							if (definition.mapSceneId * -720581821 != -1) {
								if(dummy != 1299515695)
									return;
								int height;
								// secondary 1 or 3 makes the definition's sizeX the height; other
								// values use sizeY.
								if (934427455 * object.secondary != 1) {
									if (3 != 934427455 * object.secondary) {
										height = 695712753 * definition.sizeY;
									} else {
										if(dummy != 1299515695)
											throw new IllegalStateException();
										height = 1444253843 * definition.sizeX;
									}
								} else {
									height = 1444253843 * definition.sizeX;
								}
								// The top row is (64 - height - y) * side, so the sprite's top
								// sits height tiles above the tile's lower edge: with height 2 and
								// y 10 it starts at row 52 and covers the rows of tiles y 11 and
								// 10.
								codec[definition.mapSceneId * -720581821]
										.drawScaledRegion(x * (plane * -831281439), (64 - height - y) * (plane * -831281439), -1662562878 * plane,
												plane * -1662562878);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ao(" + ')');
		}
	}

	/**
	 * Returns the live map, not a copy; changes made through it alter the view's object icons.
	 */
	public HashMap getIconMap() {
		return iconMap;
	}

	/**
	 * Same steps as loadAndRender, with the same cache key and weight.
	 */
	void loadAndRenderSecond(WorldMapRegion2 mapData, int zoom,
			MapTileShapes scene, GameCanvas[] codec,
			Archive3 regionArchive, Archive3 flagArchive,
			double fGamma) {
		plane = zoom * -550494943;
		if (baseRegion == null && subRegions.isEmpty())
			return;
		if (tileCache.get(packKey(regionX * 1344557209,
				regionY * 1934529249, zoom)) != null)
			return;
		if (RenderCore.getGamma() != fGamma)
			RenderCore.setGamma(fGamma);
		boolean isReady = true;
		int mapArea;
		if (2080132325 * PeerCertificates.revision < 238) {
			isReady &= loadRegions(regionArchive, 1072682610);
			if (null != baseRegion)
				mapArea = baseRegion.archiveId * -556413785;
			else
				mapArea = ((RegionDecoder) subRegions.getFirst()).archiveId * -556413785;
		} else {
			isReady &= loadRegionsWithFlag(this, mapData.getRevisionRaw(-143778459), regionArchive, 283199525);
			mapArea = regionX * 1344557209 << 8 | regionY * 1934529249;
		}
		if (!(isReady & flagArchive.isBlockReady(mapArea, -1120776268)))
			return;
		byte[] data;
		if (2080132325 * PeerCertificates.revision < 238)
			data = Archive3.readEntry(flagArchive, mapArea, (byte) 124);
		else
			data = flagArchive.getBlock(mapArea, mapData.getRevisionRaw(-143778459), 584982574);
		TileFlags flags;
		if (data == null) {
			flags = new TileFlags();
		} else {
			Bitmap flagBitmap = ImageUtil.decodeImage(data);
			if (null == flagBitmap)
				flags = new TileFlags();
			else
				flags = new TileFlags(flagBitmap.pixels);
		}
		Bitmap bitmap = new Bitmap(plane * -1662404544, plane * -1662404544);
		bitmap.clearBuffer();
		if (null != baseRegion)
			renderTiles(scene, codec, flags, new ObjectFactory(), (byte) 24);
		else
			renderLayers(scene, codec, flags, new ObjectFactory(), 1182872171);
		tileCache.putWeighted(bitmap, packKey(regionX * 1344557209, regionY * 1934529249, plane * -831281439),
				4 * bitmap.pixels.length);
		flushRegion(this, (byte) 8);
	}

	/**
	 * Same as iconsInRect without the dummy checks: results only when x <= pointX < x + size and y
	 * <= pointY < y + size, object icons first.
	 */
	List iconsInRange(int x, int y, int size, int pointX, int pointY) {
		LinkedList result = new LinkedList();
		if (pointX >= x && pointY >= y) {
			if (pointX < size + x && pointY < y + size) {
				Iterator iterator = iconMap.values().iterator();
				while (iterator.hasNext()) {
					WorldMapObject wme = (WorldMapObject) iterator.next();
					if (wme.isIndexed((byte) 100) && wme.canStep(pointX, pointY, (byte) -90))
						result.add(wme);
				}
				Iterator iconIterator = icons.iterator();
				while (iconIterator.hasNext()) {
					WorldMapObject wme = (WorldMapObject) iconIterator.next();
					if (wme.isIndexed((byte) 113) && wme.canStep(pointX, pointY, (byte) -60))
						result.add(wme);
				}
				return result;
			}
			return result;
		}
		return result;
	}

	/**
	 * Same as setRegionObjects: clears iconMap, appends matching regions, adds the region's
	 * labels.
	 */
	void setIconsThird(ArrayList areas, List labels) {
		iconMap.clear();
		Iterator areaIterator = areas.iterator();
		while (areaIterator.hasNext()) {
			MapRegion2 area = (MapRegion2) areaIterator.next();
			if (RegionDecoder.getOriginXOf(area, 1883691882) == regionX * 1344557209 && area.getOriginY((byte) -39) == regionY * 1934529249)
				subRegions.add(area);
		}
		addIconsFromList(this, labels, (byte) -94);
	}

	/**
	 * Draws the object icons in iconMap at their tile position and stores it in each icon's baseX
	 * and baseY for the marker methods. screenX = factor * tileX + offsetX - factor / 2, screenY =
	 * offsetY + scale - factor * tileY - factor / 2; with scale 256 (factor 4), tile (10, 20) and
	 * offset 0 that gives 40 - 2 = 38 and 256 - 80 - 2 = 174. Hidden icons keep their position but
	 * are not drawn. Callers pass a dummy above 1.
	 */
	void drawIconsAtSet(int offsetX, int offsetY, HashSet hiddenIds, int scale, byte dummy) {
		try {
			float scaleFactor = (float) scale / 64.0F;
			float indent = scaleFactor / 2.0F;
			Iterator iterator = iconMap.entrySet().iterator();
			while (iterator.hasNext()) {
				if(dummy <= 1)
					throw new IllegalStateException();
				Map.Entry entry = (Map.Entry) iterator.next();
				Coordinate coordinate = (Coordinate) entry.getKey();
				int screenX = (int) (scaleFactor * (float) (coordinate.sceneX * -621797759) 
						+ offsetX - indent);
				int screenY = (int) (offsetY
						+ scale
						- (coordinate.sceneY * 1479124089) * scaleFactor
						- indent);
				WorldMapObject wme = (WorldMapObject) entry.getValue();
				if (null != wme && wme.isIndexed((byte) 93)) {
					wme.baseX = -1969704677 * screenX;
					wme.baseY = -1295971127 * screenY;
					MapElementDefinition element = Trig.getCachedPc(wme.getInfoId(1236002642), -1320401207);
					if (!hiddenIds.contains(element.getElementId(1657984622))) {
						if(dummy <= 1)
							throw new IllegalStateException();
						drawIcon(wme, screenX, screenY, scaleFactor, -1996327199);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ap(" + ')');
		}
	}

	/**
	 * Same as renderIcons: a null set is taken as empty, object icons are drawn first and label
	 * icons second.
	 */
	void renderIconsSafe(int offsetX, int offsetY, int scale, HashSet hiddenIds) {
		if (null == hiddenIds)
			hiddenIds = new HashSet();
		drawIconsAtSet(offsetX, offsetY, hiddenIds, scale, (byte) 58);
		drawIcons(this, offsetX, offsetY, hiddenIds,
				scale, (byte) 0);
	}

	/**
	 * Draws walls, then map scenes, for one tile; the two ints are tile coordinates, and scene is
	 * not read.
	 */
	void renderSpritesSimple(int offsetX, int offsetY, RegionDecoder decoder, MapTileShapes scene, GameCanvas[] codec) {
		addWallsAt(offsetX, offsetY, decoder, -1141627905);
		renderSpritesAt(offsetX, offsetY, decoder, codec, 1299515695);
	}

	/**
	 * Draws walls, then map scenes, for tile x, y; scene is not read.
	 */
	void loadAndRenderAlt2(int x, int y, RegionDecoder decoder, MapTileShapes scene, GameCanvas[] codec) {
		addWallsAt(x, y, decoder, -1141627905);
		renderSpritesAt(x, y, decoder, codec, 1299515695);
	}

	boolean loadAllRegions(Archive3 archive) {
		iconMap.clear();
		if (null != baseRegion) {
			baseRegion.loadArchive(archive, (byte) 5);
			if (baseRegion.isReady(-1964917954)) {
				collectIcons(0, 0, 64, -272152700, baseRegion,
						1417671953);
				return true;
			}
			return false;
		}
		boolean isReady = true;
		Iterator iterator = subRegions.iterator();
		while (iterator.hasNext()) {
			MapRegion2 region = (MapRegion2) iterator.next();
			region.loadArchive(archive, (byte) 5);
			isReady &= region.isReady(246795700);
		}
		if (isReady) {
			Iterator readyIterator = subRegions.iterator();
			while (readyIterator.hasNext()) {
				MapRegion2 region = (MapRegion2) readyIterator.next();
				collectIcons(region.getBaseX((byte) -37) * 8,
						region.getBaseYChecked((byte) -73) * 8, 8, 8, region,
						1417671953);
			}
		}
		return isReady;
	}

	/**
	 * Static form of drawIconsAtSet for view, without the dummy check.
	 */
	public static void drawIconsStatic(WorldMapRegionView view, int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		if(view == null)
			view.getMapIcons();

		float scaleFactor = (float) scale / 64.0F;
		float indent = scaleFactor / 2.0F;
		Iterator iterator = view.iconMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Coordinate coordinate = (Coordinate) entry.getKey();
			int screenX = (int) (scaleFactor * (float) (coordinate.sceneX * -621797759) + offsetX - indent);
			int screenY = (int) (offsetY + scale - (coordinate.sceneY * 1479124089) * scaleFactor - indent);
			WorldMapObject wme = (WorldMapObject) entry.getValue();
			if (null != wme && wme.isIndexed((byte) 91)) {
				wme.baseX = -1969704677 * screenX;
				wme.baseY = -1295971127 * screenY;
				MapElementDefinition element = Trig.getCachedPc(wme.getInfoId(872853367), 1597311658);
				if (!hiddenIds.contains(element.getElementId(1708954540)))
					view.drawIcon(wme, screenX, screenY, scaleFactor, -1996327199);
			}
		}
	}

	/**
	 * Draws overlay layers 1 and up of one tile as renderOverlays does, without the dummy check.
	 */
	void renderOverlaysAt(int x, int y, RegionDecoder decoder, MapTileShapes scene, DefinitionSource definitions) {
		for (int z = 1; z < decoder.decodeFlags * -507523821; z++) {
			int id = decoder.secondaryIds[z][x][y] - 1;
			if (id > -1) {
				int colour = ColourPalette.getTextureColour(id, 2121588379 * fillColor, definitions, (byte) 66);
				if (decoder.shapes[z][x][y] == 0)
					Draw2D.fillRect(x * (plane * -831281439), (63 - y) * (plane * -831281439), plane * -831281439, plane * -831281439, colour);
				else
					scene.drawTile(x * (plane * -831281439), plane * -831281439 * (63 - y), 0, colour, plane * -831281439, plane * -831281439, decoder.shapes[z][x][y], decoder.rotations[z][x][y], -828063812);
			}
		}
	}

	void renderOverlaysAtAlt(int x, int y, RegionDecoder decoder, MapTileShapes scene, DefinitionSource definitions) {
		for (int z = 1; z < decoder.decodeFlags * -116164472; z++) {
			int id = decoder.secondaryIds[z][x][y] - 1;
			if (id > -1) {
				int colour = ColourPalette.getTextureColour(id, 2121588379 * fillColor, definitions, (byte) 13);
				if (decoder.shapes[z][x][y] == 0)
					Draw2D.fillRect(plane * -831281439 * x, (-1216832097 - y) * (-831281439 * plane), 1497371820 * plane, -831281439 * plane, colour);
				else
					scene.drawTile(x * (plane * -831281439), plane * -986470444 * (63 - y), 0, colour, -831281439 * plane, 170571969 * plane, decoder.shapes[z][x][y], decoder.rotations[z][x][y], -828063812);
			}
		}
	}

	/**
	 * Draws the wall lines of one tile, level by level. Only object kinds TYPE_0 to TYPE_3 and
	 * TYPE_9, compared by opcode, are handled. The colour is defaultColor unless the object's
	 * definition has a non-zero interactType, in which case -3407872 is used. s below is the tile
	 * side, plane * -831281439. Callers pass -1141627905; other values throw or return.
	 */
	void addWallsAt(int x, int y, RegionDecoder decoder, int dummy) {
		try {
			int z = 0;
			while (z < decoder.decodeFlags * -507523821) {
				if(dummy != -1141627905)
					throw new IllegalStateException();
				HexCodec[] objects = decoder.objects[z][x][y];
				if (null != objects) {
					if (0 == objects.length) {
						if(dummy != -1141627905)
							throw new IllegalStateException();
					} else {
						for (HexCodec object : objects) {
							if(dummy != -1141627905)
								return;
							int wallKind = 1087707119 * object.tertiary;
							boolean processObject = false;
							if (wallKind >= ObjectKind.TYPE_0.opcode * -248030491) {
								if(dummy != -1141627905)
									return;
								if (wallKind <= ObjectKind.TYPE_3.opcode * -248030491)
									processObject = true;
								else if(dummy != -1141627905)
									return;
							}
							if (!processObject && wallKind == -248030491 * ObjectKind.TYPE_9.opcode) {
								if(dummy != -1141627905)
									throw new IllegalStateException();
								processObject = true;
							}
							if (processObject) {
								int colour = defaultColor;
								if (0 != 474403367 * ModeType.loadDefinition(
										object.primary * -1805943069,
										239270537).interactType)
									colour = -3407872;
								// TYPE_0 draws the single edge chosen by secondary.
								if (1087707119 * object.tertiary == ObjectKind.TYPE_0.opcode * -248030491) {
									if(dummy != -1141627905)
										throw new IllegalStateException();
									drawWallEdge(x, y,
											934427455 * object.secondary,
											colour, -1968397897);
								}
								// TYPE_2 draws two neighbouring edges: secondary in defaultColor
								// whatever the interact type, and secondary + 1 in the chosen
								// colour. secondary 3 gives edges 3 and 0, since drawWallEdge
								// takes the side modulo 4.
								if (ObjectKind.TYPE_2.opcode * -248030491 == 1087707119 * object.tertiary) {
									if(dummy != -1141627905)
										throw new IllegalStateException();
									drawWallEdge(x, y,
											934427455 * object.secondary,
											defaultColor, -1805496080);
									drawWallEdge(x, y,
											1 + 934427455 * object.secondary,
											colour, -1077625597);
								}
								// TYPE_3 marks one pixel in a corner of the cell: secondary 0 at
								// (x * s, (63 - y) * s), 1 at the last column of that row, 2 at
								// the last column of the last row, 3 at the first column of the
								// last row.
								if (-248030491 * ObjectKind.TYPE_3.opcode == object.tertiary * 1087707119) {
									if (0 == 934427455 * object.secondary) {
										if(dummy != -1141627905)
											throw new IllegalStateException();
										Draw2D
												.drawVerticalLine(
														plane * -831281439 * x,
														(63 - y)
																* (-831281439 * plane),
														1, colour);
									}
									if (1 == 934427455 * object.secondary) {
										if(dummy != -1141627905)
											return;
										Draw2D
												.drawVerticalLine(
														x
																* (-831281439 * plane)
																+ plane * -831281439
																- 1,
														(63 - y)
																* (plane * -831281439),
														1, colour);
									}
									if (934427455 * object.secondary == 2) {
										if(dummy != -1141627905)
											throw new IllegalStateException();
										Draw2D
												.drawVerticalLine(
														plane * -831281439 * x
																+ -831281439 * plane
																- 1,
														(-831281439 * plane)
																+ -831281439 * plane
																* (63 - y) - 1, 1,
														colour);
									}
									if (3 == object.secondary * 934427455)
										Draw2D
												.drawVerticalLine(
														-831281439 * plane * x,
														(plane * -831281439)
																+ plane
																* -831281439
																* (63 - y) - 1, 1,
														colour);
								}
								// TYPE_9 draws a one-pixel diagonal across the cell, s dots long.
								// Even secondary climbs from the first column's last row: with s 4
								// and tile (0, 63) the dots are (0, 3), (1, 2), (2, 1), (3, 0).
								// Odd secondary descends from the cell's first pixel: (0, 0), (1,
								// 1), (2, 2), (3, 3).
								if (object.tertiary * 1087707119 == ObjectKind.TYPE_9.opcode * -248030491) {
									if(dummy != -1141627905)
										return;
									if (0 == object.secondary * 934427455 % 2) {
										for (int step = 0; step < plane * -831281439; step++) {
											if(dummy != -1141627905)
												throw new IllegalStateException();
											Draw2D
													.drawVerticalLine(
															step
																	+ -831281439
																	* plane
																	* x,
															(64 - y)
																	* (plane * -831281439)
																	- 1 - step,
															1, colour);
										}
									} else {
										for (int step = 0; step < plane * -831281439; step++) {
											if(dummy != -1141627905)
												throw new IllegalStateException();
											Draw2D
													.drawVerticalLine(
															-831281439 * plane * x
																	+ step,
															step
																	+ (63 - y)
																	* (-831281439 * plane),
															1, colour);
										}
									}
								}
							}
						}
					}
				}
				z++;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ab(" + ')');
		}
	}

	/**
	 * Draws the map scene sprites of one tile as renderSpritesAt does, without the dummy checks.
	 */
	void drawTileMarkersAt(int x, int y, RegionDecoder decoder, GameCanvas[] codec) {
		int level = 0;
		while (level < -507523821 * decoder.decodeFlags) {
			HexCodec[] objects = decoder.objects[level][x][y];
			if (null != objects && 0 != objects.length) {
				for (HexCodec object : objects) {
					if (ObjectKind.isLast(1087707119 * object.tertiary)
							|| ObjectKind.isInRangeHigh(1087707119 * object.tertiary)) {
						FieldVisitor definition = ModeType.loadDefinition(
								object.primary * -1805943069, 239270537);
						if (definition.mapSceneId * -720581821 != -1) {
							int height = 934427455 * object.secondary != 1
									&& 3 != 934427455 * object.secondary ? 695712753 * definition.sizeY
									: 1444253843 * definition.sizeX;
							codec[definition.mapSceneId * -720581821]
									.drawScaledRegion(
											x
													* (plane * -831281439),
											((64 - height - y)
													* (plane * -831281439)),
											-1662562878 * plane, plane * -1662562878);
						}
					}
				}
			}
			level++;
		}
	}

	/**
	 * Calls reloadRecord on each SceneEntry in iconMap, the icons addIcon creates for objects with
	 * transforms; BoundedArea entries are left as they are. A dummy of -1 throws.
	 */
	void updateInterfaces(byte dummy) {
		try {
			Iterator iterator = iconMap.values().iterator();
			while (iterator.hasNext()) {
				if(dummy == -1)
					throw new IllegalStateException();
				WorldMapObject object = (WorldMapObject) iterator.next();
				if (object instanceof SceneEntry) {
					if(dummy == -1)
						throw new IllegalStateException();
					SceneEntry sme = (SceneEntry) object;
					sme.reloadRecord(-7119122);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.aw(" + ')');
		}
	}

	void drawIconsScaled(int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		float scaleFactor = (float) scale / 64.0F;
		float indent = scaleFactor / 2.0F;
		Iterator iterator = iconMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Coordinate coordinate = (Coordinate) entry.getKey();
			int screenX = (int) (scaleFactor * (float) (coordinate.sceneX * -621797759) + offsetX - indent);
			int screenY = (int) (offsetY + scale - (coordinate.sceneY * 1479124089) * scaleFactor - indent);
			WorldMapObject wme = (WorldMapObject) entry.getValue();
			if (null != wme && wme.isIndexed((byte) 119)) {
				wme.baseX = 911558488 * screenX;
				wme.baseY = -1295971127 * screenY;
				MapElementDefinition element = Trig.getCachedPc(wme.getInfoId(-1677866726), -119180072);
				if (!hiddenIds.contains(element.getElementId(1656590941)))
					drawIcon(wme, screenX, screenY, scaleFactor, -1996327199);
			}
		}
	}

	/**
	 * Draws the object icons as drawIconsAtSet does, without the dummy check.
	 */
	void drawIconsScaledAlt(int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		float scaleFactor = (float) scale / 64.0F;
		float indent = scaleFactor / 2.0F;
		Iterator iterator = iconMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Coordinate coordinate = (Coordinate) entry.getKey();
			int screenX = (int) (scaleFactor * (float) (coordinate.sceneX * -621797759) + offsetX - indent);
			int screenY = (int) (offsetY + scale - (coordinate.sceneY * 1479124089) * scaleFactor - indent);
			WorldMapObject wme = (WorldMapObject) entry.getValue();
			if (null != wme && wme.isIndexed((byte) 104)) {
				wme.baseX = -1969704677 * screenX;
				wme.baseY = -1295971127 * screenY;
				MapElementDefinition element = Trig.getCachedPc(wme.getInfoId(2013518915), -152366585);
				if (!hiddenIds.contains(element.getElementId(1907047584)))
					drawIcon(wme, screenX, screenY, scaleFactor, -1996327199);
			}
		}
	}

	/**
	 * Static form of the archive load: clears the object icons, requests each decoder's data, and
	 * rebuilds iconMap once the data is ready, returning false while anything is pending.
	 * Sub-regions are collected only after every one of them reports ready.
	 */
	public static boolean loadRegionsStatic(WorldMapRegionView view, Archive3 archive) {
		view.iconMap.clear();
		if (null != view.baseRegion) {
			view.baseRegion.loadArchive(archive, (byte) 5);
			if (view.baseRegion.isReady(-1124337577)) {
				view.collectIcons(0, 0, 64, 64, 
						view.baseRegion,
						1417671953);
				return true;
			}
			return false;
		}
		boolean isReady = true;
		Iterator iterator = view.subRegions.iterator();
		while (iterator.hasNext()) {
			MapRegion2 region = (MapRegion2) iterator.next();
			region.loadArchive(archive, (byte) 5);
			isReady &= region.isReady(592905749);
		}
		if (isReady) {
			Iterator readyIterator = view.subRegions.iterator();
			while (readyIterator.hasNext()) {
				MapRegion2 region = (MapRegion2) readyIterator.next();
				view.collectIcons(
						region.getBaseX((byte) -68) * 8,
						region.getBaseYChecked((byte) -104) * 8, 8, 8,
						region, 1417671953);
			}
		}
		return isReady;
	}

	void drawIconsHitsAlt(HashSet hiddenIds, int offsetX, int offsetY) {
		Iterator iterator = icons.iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator
					.next();
			if (!wme.isIndexed((byte) 32))
				continue;
			int infoId = wme.getInfoId(-1553772271);
			MapElementDefinition info = Trig.getCachedPc(infoId, -1561861015);
			if (info != null
					&& hiddenIds.contains(info.getElementId(1850426779)))
				drawMarkerStatic(this, info,
						wme.baseX * 1665745171,
						wme.baseY * -582851424, offsetX, offsetY, 1328018226);
		}
	}

	/**
	 * Packs level, x and y into one cache key as level << 16 | x << 8 | y. The shifts run in int
	 * before widening, so x and y must stay within 0 to 255 for keys to stay distinct; x 50, y 50,
	 * level 4 gives 262,144 + 12,800 + 50 = 274,994. A level of 32,768 or more sets the int sign
	 * bit and yields a negative key.
	 */
	static long packKey(int x, int y, int level) {
		return level << 16 | x << 8 | y;
	}

	void drawIconsHitsThird(HashSet hiddenIds, int offsetX, int offsetY) {
		Iterator iterator = icons.iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator
					.next();
			if (!wme.isIndexed((byte) 115))
				continue;
			int infoId = wme.getInfoId(-1776273640);
			MapElementDefinition info = Trig.getCachedPc(infoId, -1010821243);
			if (info != null
					&& hiddenIds.contains(info.getElementId(2009079329)))
				drawMarkerStatic(this, info,
						wme.baseX * -550275736, wme.baseY
								* 90492281, offsetX, offsetY, 1742246588);
		}
	}

	/**
	 * Static form of allIcons: a fresh list of the label icons followed by the object icons.
	 */
	public static List allIconsStatic(WorldMapRegionView view) {
		if(view == null)
			view.allIconsCopyAlt();

		List availableIcons = new LinkedList();
		availableIcons.addAll(view.icons);
		availableIcons.addAll(view.iconMap.values());
		return availableIcons;
	}

	/**
	 * Static form of iconsInRange for view: an empty list unless the point lies inside the
	 * half-open square.
	 */
	public static List iconsInRangeStatic(WorldMapRegionView view, int x, int y, int size, int pointX, int pointY) {
		if(view == null)
			view.labelByIdAlt(x);

		LinkedList result = new LinkedList();
		if (pointX >= x && pointY >= y) {
			if (pointX < size + x && pointY < y + size) {
				Iterator iterator = view.iconMap.values().iterator();
				while (iterator.hasNext()) {
					WorldMapObject wme = (WorldMapObject) iterator.next();
					if (wme.isIndexed((byte) 71) && wme.canStep(pointX, pointY, (byte) -62))
						result.add(wme);
				}
				Iterator iconIterator = view.icons.iterator();
				while (iconIterator.hasNext()) {
					WorldMapObject wme = (WorldMapObject) iconIterator.next();
					if (wme.isIndexed((byte) 46) && wme.canStep(pointX, pointY, (byte) -81))
						result.add(wme);
				}
				return result;
			}
			return result;
		}
		return result;
	}

	/**
	 * Same as drawMarker: the sprite centred on x, y and two rings that blink with period
	 * previous.
	 */
	void drawMarkerAlt(MapElementDefinition templates, int x, int y, int z, int previous) {
		Bitmap icon = templates.resolveMapIcon(false, -1984702827);
		if (null != icon) {
			Bitmap.drawTo(icon, x - icon.width / 2, y
					- icon.height / 2);
			if (z % previous < previous / 2) {
				Draw2D.drawCircle(x, y, 15, 16776960, -898450265);
				Draw2D.drawCircle(x, y, 7, -187070593, -1549351507);
			}
		}
	}

	void drawWallsAt(int x, int y, RegionDecoder decoder) {
		int z = 0;
		while (z < decoder.decodeFlags * -507523821) {
			HexCodec[] objects = decoder.objects[z][x][y];
			if (null != objects && 0 != objects.length) {
				for (HexCodec object : objects) {
					int wallKind = 998261378 * object.tertiary;
					boolean processObject = false;
					if (wallKind >= ObjectKind.TYPE_0.opcode * -248030491 && wallKind <= ObjectKind.TYPE_3.opcode * 974457319 || wallKind == 1267646604 * ObjectKind.TYPE_9.opcode)
						processObject = true;
					if (processObject) {
						int colour = 547511781;
						if (0 != -1591376234 * ModeType.loadDefinition(
								object.primary * -460330380,
								239270537).interactType)
							colour = 1368014672;
						if (1087707119 * object.tertiary == ObjectKind.TYPE_0.opcode * 41010055)
							drawWallEdge(x, y,
									-1196528831 * object.secondary,
									colour, -1679179700);
						if (ObjectKind.TYPE_2.opcode * -248030491 == 1087707119 * object.tertiary) {
							drawWallEdge(x, y,
									-1506679147 * object.secondary,
									defaultColor, -524636776);
							drawWallEdge(x, y,
									1 + 934427455 * object.secondary,
									colour, -244666143);
						}
						if (-248030491 * ObjectKind.TYPE_3.opcode == object.tertiary * 1087707119) {
							if (0 == 934427455 * object.secondary)
								Draw2D
										.drawVerticalLine(
												plane * -831281439 * x,
												(1145105253 - y)
												* (-831281439 * plane),
												1, colour);
							if (1 == -804881154 * object.secondary)
								Draw2D
										.drawVerticalLine(
												x
												* (-831281439 * plane)
												+ plane * -831281439
												- 1,
												(63 - y)
												* (plane * -831281439),
												1, colour);
							if (934427455 * object.secondary == 2)
								Draw2D
										.drawVerticalLine(
												plane * 375856749
												+ -1908798660 * plane * x
												- 1,
												(-1965819604 * plane)
												+ -831281439 * plane
												* (1482741578 - y) - 1, 1,
												colour);
							if (3 == object.secondary * 934427455)
								Draw2D
										.drawVerticalLine(
												-831281439 * plane * x,
												(plane * -831281439)
												+ plane
												* -831281439
												* (63 - y) - 1, 1,
												colour);
						}
						if (object.tertiary * 1087707119 == ObjectKind.TYPE_9.opcode * -248030491) {
							if (0 == object.secondary * 934427455 % 2) {
								for (int step = 0; step < plane * -1981066236; step++) {
									Draw2D
											.drawVerticalLine(
													step
													+ -831281439
													* plane
													* x,
													(2089031879 - y)
													* (plane * -831281439)
													- 1 - step,
													1, colour);
								}
							} else {
								for (int step = 0; step < plane * -831281439; step++)
									Draw2D
											.drawVerticalLine(
													-831281439 * plane * x
													+ step,
													step
													+ (63 - y)
													* (445713876 * plane),
													1, colour);
							}
						}
					}
				}
			}
			z++;
		}
	}

	/**
	 * Draws overlay layers 1 and up of one tile of view as renderOverlays does, without the dummy
	 * check.
	 */
	public static void renderOverlaysStatic2(WorldMapRegionView view, int x, int y, RegionDecoder decoder, MapTileShapes scene, DefinitionSource definitions) {
		if(view == null)
			view.iconsInRange(x, x, x, x, x);

		int z = 1;
		while (z < decoder.decodeFlags * -507523821) {
			int id = decoder.secondaryIds[z][x][y] - 1;
			if (id > -1) {
				int colour = ColourPalette.getTextureColour(id, 2121588379 * view.fillColor, definitions, (byte) 119);
				if (decoder.shapes[z][x][y] == 0)
					Draw2D.fillRect(x * (view.plane * -831281439), (63 - y) * (view.plane * -831281439), view.plane * -831281439, view.plane * -831281439, colour);
				else
					scene.drawTile(x * (view.plane * -831281439), view.plane * -831281439 * (63 - y), 0, colour, view.plane * -831281439, view.plane * -831281439, decoder.shapes[z][x][y], decoder.rotations[z][x][y], -828063812);
			}
			z++;
		}
	}

	/**
	 * Same as drawLabel without the dummy check.
	 */
	void drawLabelAlt(MapElementDefinition templates, int x, int y) {
		Bitmap icon = templates.resolveMapIcon(false, -2000715492);
		if (null != icon)
			Bitmap
					.drawTo(
							icon,
							(alignX(icon, templates.displayMode, (byte) 5) + x),
							(alignY(icon, templates.anchor, -117943284) + y));
	}

	/**
	 * Same as setRegionObjects; callers pass 945773000, other values throw.
	 */
	void setIconsFourth(ArrayList areas, List labels, int dummy) {
		try {
			iconMap.clear();
			Iterator iterator = areas.iterator();
			while (iterator.hasNext()) {
				if(dummy != 945773000)
					throw new IllegalStateException();
				MapRegion2 area = (MapRegion2) iterator
						.next();
				if (RegionDecoder.getOriginXOf(area, 1018685436) == regionX * 1344557209 && area.getOriginY((byte) -55) == regionY * 1934529249) {
					if(dummy != 945773000)
						throw new IllegalStateException();
					subRegions.add(area);
				}
			}
			addIconsFromList(this, labels, (byte) -23);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.av(" + ')');
		}
	}

	void drawIconLabelAlt(WorldMapObject wme, MapElementDefinition templates, int x, int y, float zoom) {
		ValidatedField label = wme.getDefinition(1075123224);
		if (label == null)
			return;
		if (!label.owner.reachesThreshold(zoom, -852672122))
			return;
		Cache3 renderer = (Cache3) spriteMap.get(label.owner);
		renderer.drawLines(label.label, x - 1033130832 * label.lowerBound / 2, y, label.lowerBound * 403560097, label.upperBound * 991086030,
				0x3c662248 | -2040139307 * templates.size, 0, 1, 0, renderer.lineHeight / 2);
	}

	/**
	 * Draws ground layer 0 of one tile. Ids are stored plus one, so -1 after the subtraction means
	 * none. With neither id the cell is filled with fillColor. An overlay with shape 0 fills the
	 * whole cell in its texture colour and ends the call. Otherwise the tileColor base fills the
	 * cell when there is no overlay, or becomes the underlay for MapTileShapes.drawTile with the
	 * overlay colour, shape and rotation. A dummy of 3 throws or returns.
	 */
	public static void renderTileStatic(WorldMapRegionView view, int x, int y, RegionDecoder decoder, MapTileShapes scene, TileFlags flags, DefinitionSource definitions, byte dummy) {
		if(view == null)
			view.renderTileLayer(x, x, decoder, scene, flags, definitions, dummy);
		try {
			int primaryId = decoder.primaryIds[0][x][y] - 1;
			int secondaryId = decoder.secondaryIds[0][x][y] - 1;
			if (primaryId == -1 && secondaryId == -1) {
				if(dummy == 3)
					throw new IllegalStateException();
				Draw2D.fillRect(x * (view.plane * -831281439), (63 - y) * (-831281439 * view.plane), -831281439 * view.plane, view.plane * -831281439, view.fillColor * 2121588379);
			}
			// This starting colour is replaced whenever there is a secondary id, and with no
			// secondary id the overlay colour is never drawn.
			int colour = 16711935;
			if (secondaryId != -1) {
				if(dummy == 3)
					throw new IllegalStateException();
				colour = ColourPalette.getTextureColour(secondaryId, view.fillColor * 2121588379, definitions, (byte) 70);
			}
			if (secondaryId > -1) {
				if(dummy == 3)
					return;
				if (decoder.shapes[0][x][y] == 0) {
					if(dummy == 3)
						throw new IllegalStateException();
					Draw2D.fillRect(x * (view.plane * -831281439), (view.plane * -831281439) * (63 - y), -831281439 * view.plane, view.plane * -831281439, colour);
					return;
				}
			}
			int baseColour = view.tileColor(x, y, decoder, flags, (byte) 6);
			if (-1 == secondaryId) {
				if(dummy == 3)
					throw new IllegalStateException();
				Draw2D.fillRect(x * (view.plane * -831281439), (63 - y) * (-831281439 * view.plane), -831281439 * view.plane, view.plane * -831281439, baseColour);
				return;
			}
			scene.drawTile(x * (view.plane * -831281439), (63 - y) * (-831281439 * view.plane), baseColour, colour, view.plane * -831281439, view.plane * -831281439, decoder.shapes[0][x][y], decoder.rotations[0][x][y], -828063812);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.aq(" + ')');
		}
	}

	void drawIconLabel2(WorldMapObject wme, MapElementDefinition templates, int x, int y, float zoom) {
		ValidatedField label = wme.getDefinition(1696427755);
		if (label == null)
			return;
		if (!label.owner.reachesThreshold(zoom, 468246005))
			return;
		Cache3 renderer = (Cache3) spriteMap.get(label.owner);
		renderer.drawLines(label.label, x - 272416686 * label.lowerBound / 2, y, label.lowerBound * -118810168, label.upperBound * -2010323292,
				0xff000000 | -2040139307 * templates.size, 0, 1, 0, renderer.lineHeight / 2);
	}

	/**
	 * Positions and draws the label icons as drawIcons does, without the dummy check.
	 */
	void drawMovingIconsThirdAlt(int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		float scaleFactor = (float) scale / 64.0F;
		Iterator iterator = icons.iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator.next();
			if (!wme.isIndexed((byte) 81))
				continue;
			int localX = (wme.base.sceneX * -621797759) % 64;
			int localY = (wme.base.sceneY * 1479124089) % 64;
			wme.baseX = (int) (scaleFactor * (float) localX
					+ offsetX) * -1969704677;
			wme.baseY = (int) (scaleFactor * (float) (63 - localY)
					+ offsetY) * -1295971127;
			if (hiddenIds.contains(wme.getInfoId(1570031227)))
				continue;
			drawIcon(wme, wme.baseX * 1665745171,
					wme.baseY * 90492281, scaleFactor, -1996327199);
		}
	}

	/**
	 * Highlights object icons in the set and then label icons, as drawIconsInSet does, without the
	 * dummy checks.
	 */
	void drawIconsFourth(HashSet hiddenIds, int offsetX, int offsetY) {
		Iterator iterator = iconMap.values().iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator.next();
			if (!wme.isIndexed((byte) 18))
				continue;
			int infoId = wme.getInfoId(806175368);
			if (hiddenIds.contains(infoId)) {
				drawMarkerStatic(this, Trig.getCachedPc(infoId, 573080392),
						wme.baseX * 1665745171, wme
								.baseY * 90492281, offsetX, offsetY, -706140048);
			}
		}
		drawAllIcons(hiddenIds, offsetX, offsetY, (byte) 126);
	}

	/**
	 * Draws the sprite centred on x, y, with rings of radius 15 and 7 while z % previous is below
	 * previous / 2. Callers pass a dummy below 1810855184; a previous of 0 throws
	 * ArithmeticException, which is wrapped.
	 */
	public static void drawMarkerStatic(WorldMapRegionView view, MapElementDefinition templates, int x, int y, int z, int previous, int dummy) {
		if(view == null) {
			view.drawMarkerThird(templates, x, x, x, x, x);
			return;
		}
		try {
			Bitmap icon = templates.resolveMapIcon(false, -2135784525);
			if (null != icon) {
				Bitmap.drawTo(icon, x - icon.width / 2, y
						- icon.height / 2);
				if (z % previous < previous / 2) {
					if(dummy >= 1810855184)
						throw new IllegalStateException();
					Draw2D.drawCircle(x, y, 15, 16776960, 128);
					Draw2D.drawCircle(x, y, 7, 16777215, 256);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ac(" + ')');
		}
	}

	/**
	 * Positions and draws the label icons as drawIcons does, without the dummy check.
	 */
	void drawMovingIconsThird(int offsetX, int offsetY, HashSet hiddenIds, int scale) {
		float scaleFactor = (float) scale / 64.0F;
		Iterator iterator = icons.iterator();
		while (iterator.hasNext()) {
			WorldMapObject wme = (WorldMapObject) iterator.next();
			if (!wme.isIndexed((byte) 62))
				continue;
			int localX = (wme.base.sceneX * -621797759) % 64;
			int localY = (wme.base.sceneY * 1479124089) % 64;
			wme.baseX = (int) (scaleFactor * (float) localX
					+ offsetX) * -1969704677;
			wme.baseY = (int) (scaleFactor * (float) (63 - localY)
					+ offsetY) * -1295971127;
			if (hiddenIds.contains(wme.getInfoId(-2018833526)))
				continue;
			drawIcon(wme, wme.baseX * 1665745171,
					wme.baseY * 90492281, scaleFactor, -1996327199);
		}
	}

	/**
	 * Same offsets as alignX: -width / 2 for index 0, 0 for index 2, -width otherwise.
	 */
	int alignXAlt(Bitmap sprite, Kind kind) {
		switch (-1817025895 * kind.index) {
		case 0:
			return -sprite.width / 2;
		case 2:
			return 0;
		default:
			return -sprite.width;
		}
	}

	int alignXSecond(Bitmap bitmap, Kind kind) {
		switch (-940129051 * kind.index) {
		case 0:
			return -bitmap.width / 2;
		case 2:
			return 0;
		default:
			return -bitmap.width;
		}
	}

	int alignXThird(Bitmap bitmap, Kind kind) {
		switch (686193773 * kind.index) {
		case 0:
			return -bitmap.width / 2;
		case 2:
			return 0;
		default:
			return -bitmap.width;
		}
	}

	/**
	 * Same offsets as alignY: -height / 2 for index 1, 0 for index 2, -height otherwise.
	 */
	int alignYSecond(Bitmap bitmap, Pixel pixel) {
		switch (pixel.index * 1567188249) {
		case 1:
			return -bitmap.height / 2;
		case 2:
			return 0;
		default:
			return -bitmap.height;
		}
	}

	/**
	 * Builds and stores an object icon as addIcon does, without the dummy checks; only visible
	 * elements reach iconMap.
	 */
	void addIconFromDefAlt(FieldVisitor definition, int level, int x, int y, RegionDecoder decoder) {
		WorldMapObject label;
		Coordinate position = new Coordinate(level, regionX
				* 152315456 + x, y + regionY * -744179648);
		Coordinate offset;
		if (null != baseRegion)
			offset = new Coordinate(level + -155955479 * baseRegion.sizeZ, x + -1935125952 * baseRegion.sizeX, y + baseRegion.sizeY * 37981504);
		else {
			MapRegion2 subRegion = (MapRegion2) decoder;
			offset = new Coordinate(level + subRegion.sizeZ * -155955479, x + subRegion.sizeX * -1935125952 + subRegion.getTileCount(-372277703) * 8,
					y + 37981504 * subRegion.sizeY + subRegion.getFlags((byte) 14) * 8);
		}
		if (null != definition.transforms)
			label = new SceneEntry(offset, position, definition.id * 1047437829,
					this);
		else {
			MapElementDefinition def = Trig.getCachedPc(definition.mapElementId * -820854325, 1997168538);
			label = new BoundedArea(offset, position, def.elementId * -2065753697, buildLabel(def, -2140792005));
		}
		if (Trig.getCachedPc(label.getInfoId(158630261), -1138511806).visible)
			iconMap.put(new Coordinate(0, x, y), label);
	}

	/**
	 * Walls first, then map scene sprites, so sprites are drawn over the wall lines of the same
	 * tile.
	 */
	void renderTileLayers(int x, int y, RegionDecoder decoder, MapTileShapes scene, GameCanvas[] codec, int dummy) {
		try {
			addWallsAt(x, y, decoder, -1141627905);
			renderSpritesAt(x, y, decoder, codec, 1299515695);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ai(" + ')');
		}
	}

	/**
	 * Builds the text label for the map element with this definition id; null under the same
	 * conditions as buildLabel.
	 */
	ValidatedField labelById(int definitionId) {
		MapElementDefinition templates = Trig.getCachedPc(definitionId, -1179409064);
		return buildLabel(templates, -2140792005);
	}

	/**
	 * Builds the text label for the map element with this definition id, as labelById does.
	 */
	ValidatedField labelByIdAlt(int definitionId) {
		MapElementDefinition templates = Trig.getCachedPc(definitionId, 751054498);
		return buildLabel(templates, -2140792005);
	}

	/**
	 * Same result as buildLabel without the dummy checks: null when the name, spriteMap, its
	 * WALKABLE entry, the MoveMode for the element's zoom or that mode's renderer is missing.
	 */
	ValidatedField buildLabelAlt(MapElementDefinition definition) {
		if (null != definition.name && spriteMap != null
				&& spriteMap.get(MoveMode.WALKABLE) != null) {
			MoveMode textType = MoveMode.findByCode(definition.zoom * 2075360011, -1710448629);
			if (textType == null) {
				return null;
			}
			Cache3 renderer = (Cache3) spriteMap.get(textType);
			if (null == renderer) {
				return null;
			}
			String[] lines = new String[TextMeasurer.countWords(renderer, definition.name, 1000000)];
			TextMeasurer.splitWords(renderer, definition.name, null, lines);
			int height = renderer.lineHeight * lines.length / 2;
			int largest = 0;
			for (int index = 0; index < lines.length; index++) {
				int width = renderer.measureWidth(lines[index]);
				if (width > largest) {
					largest = width;
				}
			}
			return new ValidatedField(definition.name, largest, height, textType);
		}
		return null;
	}

	void addIconFromDefThird(FieldVisitor definition, int level, int x, int y, RegionDecoder decoder) {
		WorldMapObject label;
		Coordinate position = new Coordinate(level, regionX
				* 152315456 + x, y + regionY * -744179648);
		Coordinate offset;
		if (null != baseRegion)
			offset = new Coordinate(level + -155955479 * baseRegion.sizeZ, x + -1935125952 * baseRegion.sizeX, y + baseRegion.sizeY * 37981504);
		else {
			MapRegion2 subRegion = (MapRegion2) decoder;
			offset = new Coordinate(level + subRegion.sizeZ * -155955479, x + subRegion.sizeX * -1935125952 + subRegion.getTileCount(1019209347) * 8,
					y + 37981504 * subRegion.sizeY + subRegion.getFlags((byte) 84) * 8);
		}
		if (null != definition.transforms)
			label = new SceneEntry(offset, position, definition.id * -2141333993, this);
		else {
			MapElementDefinition def = Trig.getCachedPc(definition.mapElementId * -820854325, -635313971);
			label = new BoundedArea(offset, position, def.elementId * -2065753697, buildLabel(def, -2140792005));
		}
		if (Trig.getCachedPc(label.getInfoId(1072178408), 461748687).visible)
			iconMap.put(new Coordinate(0, x, y), label);
	}

	/**
	 * Returns a new list of the label icons followed by the object icons.
	 */
	List allIconsCopyAlt() {
		List list = new LinkedList();
		list.addAll(icons);
		list.addAll(iconMap.values());
		return list;
	}

	/**
	 * Returns a new list of the label icons followed by the object icons.
	 */
	List allIconsCopyThird() {
		List list = new LinkedList();
		list.addAll(icons);
		list.addAll(iconMap.values());
		return list;
	}

	void drawWallEdgeAlt(int x, int y, int side, int colour) {
		int edge = side % 4;
		if (0 == edge) {
			Draw2D.drawHorizontalLine(
					x * (-831281439 * plane),
					plane * -831281439 * (-1478728330 - y),
					plane * -831281439, colour);
		}
		if (1 == edge) {
			Draw2D
					.drawVerticalLine(
							plane * -831281439 * x,
							(63 - y)
							* (plane * -2110948635),
							-2046308541 * plane,
							colour);
		}
		if (2 == edge) {
			Draw2D
					.drawHorizontalLine(
							x
							* (-379126127 * plane)
							+ -1870613482
							* plane
							- 1,
							(63 - y)
							* (-831281439 * plane),
							632489797 * plane,
							colour);
		}
		if (edge == 3) {
			Draw2D
					.drawVerticalLine(
							plane * -831281439 * x,
							plane
							* -831281439
							* (-2036407633 - y)
							+ plane * -831281439 - 1,
							plane * -831281439,
							colour);
		}
	}

	/**
	 * Loads the region from one archive block addressed by region x << 8 | region y at the given
	 * revision. The same buffer is handed to the base decoder or to each sub-region, and iconMap
	 * is rebuilt once the decoders report ready. Returns false while any decoder is pending.
	 * Callers pass 283199525 as check; other values throw.
	 */
	public static boolean loadRegionsWithFlag(WorldMapRegionView view, int revision, Archive3 archive, int check) {
		if(view == null)
			view.loadAllRegionsAlt(revision, archive, revision);

		try {
			view.iconMap.clear();
			byte[] data = archive.getBlock(view.regionX * 1344557209
					<< 8
					| 1934529249 * view.regionY,
					revision, 584982574);
			// A missing block leaves in as null, and the null buffer is still passed to
			// readRegionSafe.
			ByteBuffer in = null;
			if (data != null) {
				if(check != 283199525)
					throw new IllegalStateException();
				in = new ByteBuffer(data);
			}
			if (null != view.baseRegion) {
				if(check != 283199525)
					throw new IllegalStateException();
				RegionDecoder.readRegionSafe(view.baseRegion, in, (byte) 87);
				if (view.baseRegion.isReady(-181659570)) {
					view.collectIcons(0, 0, 64, 64, view.baseRegion, 1417671953);
					return true;
				}
				return false;
			}
			boolean isReady = true;
			Iterator iterator = view.subRegions.iterator();
			while (iterator.hasNext()) {
				if(check != 283199525)
					throw new IllegalStateException();
				MapRegion2 region = (MapRegion2) iterator.next();
				RegionDecoder.readRegionSafe(region, in, (byte) 8);
				isReady &= region.isReady(1799415381);
			}
			if (isReady) {
				if(check != 283199525)
					throw new IllegalStateException();
				Iterator readyIterator = view.subRegions.iterator();
				while (readyIterator.hasNext()) {
					if(check != 283199525)
						throw new IllegalStateException();
					MapRegion2 region = (MapRegion2) readyIterator.next();
					view.collectIcons(region.getBaseX((byte) -81) * 8, region.getBaseYChecked((byte) -70) * 8, 8, 8, region, 1417671953);
				}
			}
			return isReady;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ga.ar(" + ')');
		}
	}

	/**
	 * Same edges as drawWallEdge without the dummy checks: side % 4 picks the edge, and a negative
	 * remainder draws nothing.
	 */
	void drawWallEdgeThird(int x, int y, int side, int colour) {
		int edge = side % 4;
		if (0 == edge) {
			Draw2D.drawHorizontalLine(
					x * (-831281439 * plane),
					plane * -831281439 * (63 - y),
					plane * -831281439, colour);
		}
		if (1 == edge) {
			Draw2D
					.drawVerticalLine(
							plane * -831281439 * x,
							(63 - y)
							* (plane * -831281439),
							-831281439 * plane,
							colour);
		}
		if (2 == edge) {
			Draw2D
					.drawHorizontalLine(
							x
							* (-831281439 * plane)
							+ -831281439
							* plane
							- 1,
							(63 - y)
							* (-831281439 * plane),
							-831281439 * plane,
							colour);
		}
		if (edge == 3) {
			Draw2D
					.drawVerticalLine(
							plane * -831281439 * x,
							plane
							* -831281439
							* (63 - y)
							+ plane * -831281439 - 1,
							plane * -831281439,
							colour);
		}
	}

	/**
	 * Same as loadRegionsWithFlag without the check argument: one block at the given revision
	 * feeds the decoders, and iconMap is rebuilt when they are ready.
	 */
	public static boolean loadRegionDataAlt(WorldMapRegionView view, int revision, Archive3 archive) {
		view.iconMap.clear();
		byte[] data = archive.getBlock(view.regionX * 1344557209
				<< 8
				| 1934529249 * view.regionY,
				revision, 584982574);
		ByteBuffer in = null;
		if (data != null) {
			in = new ByteBuffer(data);
		}
		if (null != view.baseRegion) {
			RegionDecoder.readRegionSafe(view.baseRegion, in, (byte) 71);
			if (view.baseRegion.isReady(-1620615655)) {
				view.collectIcons(0, 0, 64, 64, view.baseRegion, 1417671953);
				return true;
			}
			return false;
		}
		boolean isReady = true;
		Iterator iterator = view.subRegions.iterator();
		while (iterator.hasNext()) {
			MapRegion2 region = (MapRegion2) iterator.next();
			RegionDecoder.readRegionSafe(region, in, (byte) 24);
			isReady &= region.isReady(381180680);
		}
		if (isReady) {
			Iterator readyIterator = view.subRegions.iterator();
			while (readyIterator.hasNext()) {
				MapRegion2 region = (MapRegion2) readyIterator.next();
				view.collectIcons(region.getBaseX((byte) 16) * 8, region.getBaseYChecked((byte) -39) * 8, 8, 8, region, 1417671953);
			}
		}
		return isReady;
	}

	public static void renderTileStaticAlt(WorldMapRegionView view, int x, int y, RegionDecoder decoder, MapTileShapes scene, TileFlags flags, DefinitionSource definitions) {
		if(view == null) {
			view.drawWallEdge(x, x, x, x, x);
			return;
		}
		int primaryId = decoder.primaryIds[0][x][y] - 1;
		int secondaryId = decoder.secondaryIds[0][x][y] - 1;
		if (primaryId == -1 && secondaryId == -1)
			Draw2D.fillRect(x * (view.plane * -831281439), (63 - y) * (-1591111223 * view.plane), -1452661003 * view.plane, view.plane * 2100538837, view.fillColor * 2121588379);
		int colour = 16711935;
		if (secondaryId != -1)
			colour = ColourPalette.getTextureColour(secondaryId, view.fillColor * 2121588379, definitions, (byte) 122);
		if (secondaryId > -1 && decoder.shapes[0][x][y] == 0) {
			Draw2D.fillRect(x * (view.plane * -831281439), view.plane * -831281439 * (933449829 - y), -943497604 * view.plane, view.plane * -831281439, colour);
			return;
		}
		int baseColour = view.tileColor(x, y, decoder, flags, (byte) 6);
		if (-1 == secondaryId) {
			Draw2D.fillRect(x * (view.plane * -831281439), (813016758 - y) * (261777521 * view.plane), -831281439 * view.plane, view.plane * 1414102270, baseColour);
			return;
		}
		scene.drawTile(x * (view.plane * -2103752372), (63 - y) * (-831281439 * view.plane), baseColour, colour, view.plane * -1333499888, view.plane * -328281465, decoder.shapes[0][x][y], decoder.rotations[0][x][y], -828063812);
	}

	/**
	 * Static form of setBaseRegion: clears iconMap, stores the decoder, and adds the region's
	 * labels to icons.
	 */
	public static void setBaseRegionStatic(WorldMapRegionView view, MapRegion region, List list) {
		view.iconMap.clear();
		view.baseRegion = region;
		addIconsFromList(view, list, (byte) -99);
	}

	// Handles the array opcodes 8000-8029; returns 2 when the opcode is not one of them.
	static int executeScript(int opcode, DefinitionCache scriptContext, boolean dummy, byte check) {
		// A check of 32 throws IllegalStateException in the branches that test it. Handled opcodes
		// return 1.
		try {
			// 8000: the object at the new top index is resolved through ConfigEntry as the target,
			// the one above it is used as given, and both go to ArrayUtils2.sortWithKeys.
			if (8000 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				Counter.objectStackSize -= -423043034;
				IntLongObjArray target = ConfigEntry.resolve(ScriptStack.objectStack[Counter.objectStackSize * -836183525], null, (byte) -101);
				IntLongObjArray array = (IntLongObjArray) ScriptStack.objectStack[1
						+ Counter.objectStackSize * -836183525];
				ArrayUtils2.sortWithKeys(target, array);
				return 1;
			}
			// 8001: reads two ints and one array and hands them to EntityDrawHelper.drawEntity;
			// nothing is pushed.
			if (opcode == 8001) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= 925609778;
				int first = (ScriptStack.intStack[StackPointer.intStackSize * -776631127]);
				int second = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -60);
				EntityDrawHelper.drawEntity(array, first, second, 2077965211);
				return 1;
			}
			// 8002: writes 1 to the int stack when the popped array is null and 0 otherwise.
			if (8002 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				IntLongObjArray array = ((IntLongObjArray) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525]);
				int[] intStack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int value;
				if (array == null) {
					if(check == 32)
						throw new IllegalStateException();
					value = 1;
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			// 8003: writes the array's size to the int stack, or 0 for a null array.
			if (8003 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				IntLongObjArray array = ((IntLongObjArray) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525]);
				int[] intStack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int value;
				if (array != null) {
					if(check == 32)
						throw new IllegalStateException();
					value = array.getSize(934152243);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			// 8004: writes MapRegion2.compareKeys of the two arrays in the top object slots to the
			// int stack.
			if (opcode == 8004) {
				Counter.objectStackSize -= -423043034;
				IntLongObjArray array = ((IntLongObjArray) ScriptStack.objectStack[-836183525 * Counter.objectStackSize]);
				IntLongObjArray other = ((IntLongObjArray) ScriptStack.objectStack[1
						+ Counter.objectStackSize * -836183525]);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
						* -776631127 - 1] = (MapRegion2.compareKeys(array,
						other, -1007415441));
				return 1;
			}
			// 8005: reads start, end and a third int turned into an object by
			// BoundedArea.lookupObject, then writes Mode3.indexOfValue's result, or -1 for a null
			// array.
			if (8005 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= -759068981;
				int start = (ScriptStack.intStack[StackPointer.intStackSize * -776631127]);
				int end = (ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1]);
				Object object = BoundedArea.lookupObject((ScriptStack.intStack[StackPointer.intStackSize
						* -776631127 + 2]), 1785053720);
				IntLongObjArray array = ((IntLongObjArray) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
						* -836183525]);
				int[] intStack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759)
						* -776631127 - 1;
				int value;
				if (null != array) {
					if(check == 32)
						throw new IllegalStateException();
					value = Mode3.indexOfValue(array, object, start, end, -1132729181);
				} else
					value = -1;
				intStack[index] = value;
				return 1;
			}
			// 8006: as 8005, but the search is ModelDefinition.indexOfValue.
			if (8006 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= -759068981;
				int start = (ScriptStack.intStack[StackPointer.intStackSize * -776631127]);
				int end = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]);
				Object object = BoundedArea.lookupObject((ScriptStack.intStack[-776631127 * StackPointer.intStackSize
						+ 2]), 574677730);
				IntLongObjArray array = ((IntLongObjArray) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
						* -836183525]);
				int[] intStack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759)
						* -776631127 - 1;
				int value;
				if (array != null) {
					if(check == 32)
						throw new IllegalStateException();
					value = ModelDefinition.indexOfValue(array, object, start, end, -1442469949);
				} else
					value = -1;
				intStack[index] = value;
				return 1;
			}
			// 8007: as 8005 with ArrayUtils2.findIndex, except that a null array writes 0 instead
			// of -1.
			if (8007 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= -759068981;
				int start = (ScriptStack.intStack[StackPointer.intStackSize * -776631127]);
				int end = (ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize]);
				Object object = BoundedArea.lookupObject((ScriptStack.intStack[-776631127 * StackPointer.intStackSize
						+ 2]), -465208746);
				IntLongObjArray array = ((IntLongObjArray) ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
						* -836183525]);
				int[] intStack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759)
						* -776631127 - 1;
				int value;
				if (null != array) {
					if(check == 32)
						throw new IllegalStateException();
					value = ArrayUtils2.findIndex(array, object, start, end);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			// 8008: finds the smallest element's position with BinaryValue.indexOfMin. An int
			// array writes that element, or -1 for a negative position; a string array pushes the
			// string, or the empty string for a negative position or a null element; any other
			// kind throws IllegalStateException.
			if (8008 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -90);
				int position = BinaryValue.indexOfMin(array, -680707517);
				if (array.kind == ArrayKind.INT) {
					if(check == 32)
						throw new IllegalStateException();
					int[] intStack = ScriptStack.intStack;
					int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
					int value;
					if (position >= 0) {
						if(check == 32)
							throw new IllegalStateException();
						value = array.getIntDataChecked(-684633249)[position];
					} else
						value = -1;
					intStack[index] = value;
				} else if (ArrayKind.STRING == array.kind) {
					if(check == 32)
						throw new IllegalStateException();
					String string = position >= 0 
						? ((String) array.getObjData((short) 30981)[position]) 
							: null;
					Object[] objStack = ScriptStack.objectStack;
					int index = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
					String result;
					if (null != string) {
						if(check == 32)
							throw new IllegalStateException();
						result = string;
					} else
						result = "";
					objStack[index] = result;
				} else
					throw new IllegalStateException();
				return 1;
			}
			// 8009: as 8008, using the largest element's position from
			// ChainedComparator.indexOfMax.
			if (opcode == 8009) {
				if(check == 32)
					throw new IllegalStateException();
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -72);
				int position = ChainedComparator.indexOfMax(array, (byte) 115);
				if (array.kind == ArrayKind.INT) {
					if(check == 32)
						throw new IllegalStateException();
					int[] intStack = ScriptStack.intStack;
					int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
					int value;
					if (position >= 0) {
						if(check == 32)
							throw new IllegalStateException();
						value = array.getIntDataChecked(-1563897025)[position];
					} else
						value = -1;
					intStack[index] = value;
				} else if (array.kind == ArrayKind.STRING) {
					String string = (position < 0 ? null
							: (String) array.getObjData((short) 28121)[position]);
					Object[] objStack = ScriptStack.objectStack;
					int index = (Counter.objectStackSize -= 211521517) * -836183525 - 1;
					String result;
					if (null != string) {
						if(check == 32)
							throw new IllegalStateException();
						result = string;
					} else
						result = "";
					objStack[index] = result;
				} else
					throw new IllegalStateException();
				return 1;
			}
			// 8010: fills the array from start to end with the looked-up object through
			// ArrayUtils2.fillRange.
			if (8010 == opcode) {
				StackPointer.intStackSize -= -759068981;
				int start = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize]);
				int end = (ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127]);
				Object object = BoundedArea.lookupObject((ScriptStack.intStack[StackPointer.intStackSize
						* -776631127 + 2]), 1851461075);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517)
						* -836183525], null, (byte) -114);
				ArrayUtils2.fillRange(array, object, start, end);
				return 1;
			}
			// 8011: calls ArrayUtils2.fillSequence with the first int, 1, then the second and
			// third ints.
			if (8011 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= -759068981;
				int first = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize]);
				int second = (ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1]);
				int third = (ScriptStack.intStack[StackPointer.intStackSize
						* -776631127 + 2]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -127);
				ArrayUtils2.fillSequence(array, first, 1, second, third);
				return 1;
			}
			// 8012: reverses the array through WaveMixer.reverseInts.
			if (8012 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) 2);
				WaveMixer.reverseInts(array, -1863058564);
				return 1;
			}
			// 8013: rotates the array by the popped amount.
			if (8013 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				int amount = (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -26);
				ArrayUtils.rotate(array, amount, 948723319);
				return 1;
			}
			// 8014: swaps the elements at the two popped indices.
			if (opcode == 8014) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= 925609778;
				int first = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize]);
				int second = (ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -112);
				IntTableData.swapElements(array, first, second, -2017399785);
				return 1;
			}
			// 8015: copies through ArrayUtil.copyRegion from the array at the new top index into
			// the one above it, passing the three ints in order.
			if (8015 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= -759068981;
				int first = (ScriptStack.intStack[StackPointer.intStackSize * -776631127]);
				int second = (ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize]);
				int third = (ScriptStack.intStack[2 + StackPointer.intStackSize
						* -776631127]);
				Counter.objectStackSize -= -423043034;
				IntLongObjArray source = ConfigEntry.resolve(ScriptStack.objectStack[Counter.objectStackSize * -836183525], null, (byte) -96);
				IntLongObjArray target = (ConfigEntry.resolve(
						ScriptStack.objectStack[Counter.objectStackSize * -836183525 + 1], null, (byte) -115));
				ArrayUtil.copyRegion(source, target, first, second, third, -887970580);
				return 1;
			}
			// 8016: writes ClanSyncState.sumValues of the array, cast to int, to the int stack.
			if (opcode == 8016) {
				if(check == 32)
					throw new IllegalStateException();
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -96);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
						* -776631127 - 1] = ((int) (ClanSyncState.sumValues(array, -611115032)));
				return 1;
			}
			// 8017: reads one int after the array and writes IntPairQueue.findSegment's result.
			if (8017 == opcode) {
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -77);
				int value = (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
						* -776631127]);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759)
						* -776631127 - 1] = (IntPairQueue.findSegment(array, value, 523941911));
				return 1;
			}
			// 8018: splits the first string by the second with StringSplitter.split and pushes the
			// result to the object stack.
			if (8018 == opcode) {
				Counter.objectStackSize -= -423043034;
				String string = ((String) ScriptStack.objectStack[-836183525 * Counter.objectStackSize]);
				String separator = ((String) ScriptStack.objectStack[1
						+ -836183525 * Counter.objectStackSize]);
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = StringSplitter
						.split(string, separator, -265654223);
				return 1;
			}
			// 8019: joins the array's elements with the string in the slot above it through
			// ModelTransform.joinStrings and pushes the result.
			if (8019 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				Counter.objectStackSize -= -423043034;
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[-836183525 * Counter.objectStackSize], null, (byte) -88);
				String string = (String) ScriptStack.objectStack[-836183525 * Counter.objectStackSize + 1];
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = (ModelTransform
						.joinStrings(array, string, 1058185216));
				return 1;
			}
			// 8020: reads a character and a model id; when Processor2.containsChar rejects the
			// character it throws RuntimeException, otherwise it pushes processor.getText().
			if (8020 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= 925609778;
				char c = ((char) (ScriptStack.intStack[StackPointer.intStackSize
						* -776631127]));
				Processor2 processor = Mode2
						.loadModel((ScriptStack.intStack[-776631127 * StackPointer.intStackSize
								+ 1]), 919728961);
				if (!Processor2.containsChar(processor, c, -1975842656)) {
					if(check == 32)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517)
						* -836183525 - 1] = (processor.getText(943006773));
				return 1;
			}
			// 8021: like 8020, but the test is acceptsChar and the pushed value is
			// Processor2.getValue.
			if (8021 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= 925609778;
				int character = (ScriptStack.intStack[-776631127
						* StackPointer.intStackSize]);
				Processor2 processor = Mode2
						.loadModel((ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize]), -275926710);
				if (!processor.acceptsChar((char) character, (byte) 76)) {
					if(check == 32)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517)
						* -836183525 - 1] = (Processor2
						.getValue(processor, 1178899929));
				return 1;
			}
			// 8022: creates a new array. A capacity below size is raised to size, then both must
			// lie in 0 to 5000 or RuntimeException is thrown; size 10 with capacity 4 becomes
			// capacity 10. Type 115 makes a STRING array defaulting to the empty string, types 105
			// and 49 an INT array defaulting to 0, any other type an INT array defaulting to -1.
			if (8022 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= -759068981;
				int type = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize]);
				int size = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]);
				int capacity = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 2]);
				if (capacity < size) {
					if(check == 32)
						throw new IllegalStateException();
					capacity = size;
				}
				if (size < 0 || size > 5000 || capacity < 0 || capacity > 5000) {
					if(check == 32)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				if (115 == type)
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517)
							* -836183525 - 1] = new IntLongObjArray(ArrayKind.STRING, "", size, capacity);
				else {
					if (type == 105 || (type == 49)) {
						if(check == 32)
							throw new IllegalStateException();
						ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = new IntLongObjArray(ArrayKind.INT, Integer.valueOf(0), size, capacity);
					} else {
						if(check == 32)
							throw new IllegalStateException();
						ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = new IntLongObjArray(ArrayKind.INT, Integer.valueOf(-1), size, capacity);
					}
				}
				return 1;
			}
			// 8023: resizes the array; sizes outside 0 to 5000 throw RuntimeException.
			if (opcode == 8023) {
				if(check == 32)
					throw new IllegalStateException();
				int size = (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -96);
				if (size >= 0 && size <= 5000)
					array.resize(size, (byte) 1783985890);
				else {
					if(check == 32)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				return 1;
			}
			// 8024: appends the looked-up object by inserting it at the array's current size.
			if (opcode == 8024) {
				if(check == 32)
					throw new IllegalStateException();
				Object object = BoundedArea.lookupObject((ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]), 504385715);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -1);
				ChatMessage.insertAt(array, array.getSize(-127358560), object, -1814062314);
				return 1;
			}
			// 8025: inserts the looked-up object at the popped index.
			if (8025 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= 925609778;
				int index = (ScriptStack.intStack[StackPointer.intStackSize
						* -776631127]);
				Object object = BoundedArea.lookupObject((ScriptStack.intStack[(StackPointer.intStackSize * -776631127) + 1]), 1280333381);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -71);
				ChatMessage.insertAt(array, index, object, -1959078330);
				return 1;
			}
			// 8026: removes the element at the popped index and passes it with the array's kind to
			// ValueStore.store.
			if (8026 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				int index = (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759)
						* -776631127]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -104);
				Object object = ChatMessage.removeAt(array, index, -1577833143);
				ValueStore.store(array.kind, object, 1674403854);
				return 1;
			}
			// 8027: appends the whole second array at the end of the first through
			// ArrayJoiner.appendBuffer.
			if (8027 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				Counter.objectStackSize -= -423043034;
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[Counter.objectStackSize * -836183525], null, (byte) -20);
				IntLongObjArray appended = ConfigEntry.resolve(ScriptStack.objectStack[1 + -836183525 * Counter.objectStackSize], null, (byte) -41);
				ArrayJoiner.appendBuffer(array, appended, array.getSize(969324009), -792604955);
				return 1;
			}
			// 8028: inserts the second array into the first at the popped index.
			if (8028 == opcode) {
				int index = (ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
				Counter.objectStackSize -= -423043034;
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[-836183525 * Counter.objectStackSize], null, (byte) -58);
				IntLongObjArray appended = (ConfigEntry.resolve(ScriptStack.objectStack[1 + -836183525 * Counter.objectStackSize],
						null, (byte) -29));
				ArrayJoiner.appendBuffer(array, appended, index, -514400830);
				return 1;
			}
			// 8029: removes the range given by the two ints through ArrayUtils2.removeRangeAt.
			if (8029 == opcode) {
				if(check == 32)
					throw new IllegalStateException();
				StackPointer.intStackSize -= 925609778;
				int first = (ScriptStack.intStack[-776631127
						* StackPointer.intStackSize]);
				int second = (ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1]);
				IntLongObjArray array = ConfigEntry.resolve(ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525], null, (byte) -39);
				ArrayUtils2.removeRangeAt(array, first, second);
				return 1;
			}
			return 2;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ga.ce(" + ')');
		}
	}

	/**
	 * Same offsets as alignY: -height / 2 for index 1, 0 for index 2, -height otherwise.
	 */
	int alignYAlt(Bitmap sprite, Pixel pixel) {
		switch (pixel.index * 1567188249) {
		case 1:
			return -sprite.height / 2;
		case 2:
			return 0;
		default:
			return -sprite.height;
		}
	}

	void drawMarkerThird(MapElementDefinition templates, int x, int y, int z, int previous, int dummy) {
		try {
			Bitmap icon = templates.resolveMapIcon(false, -2135784525);
			if (null != icon) {
				Bitmap.drawTo(icon, x - icon.fullWidth / 2, y
						- icon.fullHeight / 2);
				if (z % previous < previous / 2) {
					if(dummy >= 1810855184)
						throw new IllegalStateException();
					Draw2D.fillRect(x, y, 15, 16776960, 128);
					Draw2D.drawCircle(x, y, 7, 16777215, 256);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ac(" + ')');
		}
	}

	void addIconsFromListAlt(List list, byte dummy) {
		try {
			Iterator iterator = list.iterator();
			while (iterator.hasNext()) {
				if(dummy >= 2)
					throw new IllegalStateException();
				BoundedArea label = (BoundedArea) iterator.next();
				MapElementDefinition templates = Trig.getCachedPc(label.level * 698419181, -1990609619);
				if (!templates.visible) {
					if(dummy >= 2)
						return;
					continue;
				}
				if (label.base.sceneX * -621797759 >> 6 == regionY * 1344557209) {
					if(dummy >= 2)
						throw new IllegalStateException();
					if (label.base.sceneY * 1479124089 >> 6 == fillColor
							* 1934529249) {
						if(dummy >= 2)
							throw new IllegalStateException();
						BoundedArea area = new BoundedArea(label.base,
								label.base, label.level * 698419181,
								lookupLabel(this, label.level * 698419181,
										-1548529809));
						icons.add(area);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ay(" + ')');
		}
	}

	/**
	 * Same result as buildLabel without the dummy checks: null when the name, spriteMap, its
	 * WALKABLE entry, the MoveMode for the element's zoom or that mode's renderer is missing;
	 * otherwise the name with its widest line and half its total line height.
	 */
	public static ValidatedField buildLabelStatic(WorldMapRegionView view, MapElementDefinition definition) {
		if(view == null)
			view.buildLabelBeta(definition);

		if (null != definition.name && view.spriteMap != null
				&& view.spriteMap.get(MoveMode.WALKABLE) != null) {
			MoveMode textType = MoveMode.findByCode(definition.zoom * 2075360011, -1222068558);
			if (textType == null) {
				return null;
			}
			Cache3 renderer = (Cache3) view.spriteMap.get(textType);
			if (null == renderer) {
				return null;
			}
			String[] lines = new String[TextMeasurer.countWords(renderer, definition.name, -1996314836)];
			TextMeasurer.splitWords(renderer, definition.name, null, lines);
			int height = renderer.lineHeight * lines.length / 2;
			int largest = 0;
			for (int index = 0; index < lines.length; index++) {
				int width = renderer.measureWidth(lines[index]);
				if (width > largest) {
					largest = width;
				}
			}
			return new ValidatedField(definition.name, largest, height, textType);
		}
		return null;
	}

	/**
	 * Same as updateInterfaces: reloadRecord on each SceneEntry in iconMap; a dummy of -1 throws.
	 */
	void updateInterfacesAlt(byte dummy) {
		try {
			Iterator iterator = iconMap.values().iterator();
			while (iterator.hasNext()) {
				if(dummy == -1)
					throw new IllegalStateException();
				WorldMapObject object = (WorldMapObject) iterator.next();
				if (object instanceof SceneEntry) {
					if(dummy == -1)
						throw new IllegalStateException();
					SceneEntry sme = (SceneEntry) object;
					sme.reloadRecord(-7119122);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.aw(" + ')');
		}
	}

	void renderTileLayer(int x, int y, RegionDecoder decoder, MapTileShapes scene, TileFlags flags, DefinitionSource definitions, byte dummy) {
		try {
			int secondaryId = decoder.secondaryIds[0][x][y] - 1;
			int primaryId = decoder.primaryIds[0][x][y] - 1;
			if (secondaryId == -1 && primaryId == -1) {
				if(dummy == 3)
					throw new IllegalStateException();
				Draw2D.fillRect(regionY * -831281439 * x, (63 - y) * (-831281439 * fillColor), -831281439 * plane, regionX * -831281439, regionY * 2121588379);
			}
			int colour = 16711935;
			if (primaryId != -1) {
				if(dummy == 3)
					throw new IllegalStateException();
				colour = ColourPalette.getTextureColour(primaryId, regionY * 2121588379, definitions, (byte) 70);
			}
			if (primaryId > -1) {
				if(dummy == 3)
					return;
				if (decoder.rotations[0][x][y] == 0) {
					if(dummy == 3)
						throw new IllegalStateException();
					Draw2D.fillRect(fillColor * -831281439 * x, regionY * -831281439 * (63 - y), -831281439 * plane, plane * -831281439, colour);
					return;
				}
			}
			int baseColour = tileColor(x, y, decoder, flags, (byte) 6);
			if (-1 == primaryId) {
				if(dummy == 3)
					throw new IllegalStateException();
				Draw2D.fillRect(fillColor * -831281439 * x, (63 - y) * (-831281439 * plane), -831281439 * regionX, fillColor * -831281439, baseColour);
				return;
			}
			scene.drawTile(x * (plane * -831281439), (63 - y) * (-831281439 * fillColor), baseColour, colour, plane * -831281439, regionY * -831281439, decoder.rotations[0][x][y], decoder.shapes[0][x][y], -828063812);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.aq(" + ')');
		}
	}

	/**
	 * Static form of loadAndRender acting on view, with the same early returns, cache key, weight
	 * and final flushRegion.
	 */
	public static void loadAndRenderStaticAlt(WorldMapRegionView view, WorldMapRegion2 mapData, int zoom, MapTileShapes scene, GameCanvas[] codec, Archive3 regionArchive, Archive3 flagArchive, double fGamma) {
		if(view == null) {
			view.loadAndRenderAlt(mapData, zoom, scene, codec, regionArchive, regionArchive, fGamma);
			return;
		}
		view.plane = zoom * -550494943;
		if (view.baseRegion == null && view.subRegions.isEmpty())
			return;
		if (tileCache.get(packKey(view.regionX * 1344557209,
				view.regionY * 1934529249, zoom)) != null)
			return;
		if (RenderCore.getGamma() != fGamma)
			RenderCore.setGamma(fGamma);
		boolean isReady = true;
		int mapArea;
		if (2080132325 * PeerCertificates.revision < 238) {
			isReady &= view.loadRegions(regionArchive, 1729861973);
			if (null != view.baseRegion)
				mapArea = view.baseRegion.archiveId * -556413785;
			else
				mapArea = ((RegionDecoder) view.subRegions.getFirst()).archiveId * -556413785;
		} else {
			isReady &= loadRegionsWithFlag(view, mapData.getRevisionRaw(-143778459), regionArchive, 283199525);
			mapArea = view.regionX * 1344557209 << 8 | view.regionY * 1934529249;
		}
		if (!(isReady & flagArchive.isBlockReady(mapArea, -1627108580)))
			return;
		byte[] data;
		if (2080132325 * PeerCertificates.revision < 238)
			data = Archive3.readEntry(flagArchive, mapArea, (byte) 93);
		else
			data = flagArchive.getBlock(mapArea, mapData.getRevisionRaw(-143778459), 584982574);
		TileFlags flags;
		if (data == null) {
			flags = new TileFlags();
		} else {
			Bitmap flagBitmap = ImageUtil.decodeImage(data);
			if (null == flagBitmap)
				flags = new TileFlags();
			else
				flags = new TileFlags(flagBitmap.pixels);
		}
		Bitmap bitmap = new Bitmap(view.plane * -1662404544, view.plane * -1662404544);
		bitmap.clearBuffer();
		if (null != view.baseRegion)
			view.renderTiles(scene, codec, flags, new ObjectFactory(), (byte) 27);
		else
			view.renderLayers(scene, codec, flags, new ObjectFactory(), 1182872171);
		tileCache.putWeighted(bitmap, packKey(view.regionX * 1344557209, view.regionY * 1934529249,
				view.plane * -831281439),
				4 * bitmap.pixels.length);
		flushRegion(view, (byte) 8);
	}

	void drawIconsAtSetAlt(int offsetX, int offsetY, HashSet hiddenIds, int scale, byte dummy) {
		try {
			float scaleFactor = (float) scale / 64.0F;
			float indent = scaleFactor / 2.0F;
			Iterator iterator = iconMap.entrySet().iterator();
			while (iterator.hasNext()) {
				if(dummy <= 1)
					throw new IllegalStateException();
				Map.Entry entry = (Map.Entry) iterator.next();
				Coordinate coordinate = (Coordinate) entry.getKey();
				int screenX = (int) (scaleFactor * (float) (coordinate.sceneX * -621797759) 
						+ offsetX - indent);
				int screenY = (int) (offsetY
						+ scale
						- (coordinate.sceneY * 1479124089) * scaleFactor
						- indent);
				WorldMapObject wme = (WorldMapObject) entry.getValue();
				if (null != wme) {
					if(dummy <= 1)
						throw new IllegalStateException();
					if (wme.isIndexed((byte) 93)) {
						if(dummy <= 1)
							throw new IllegalStateException();
						wme.baseY = -1969704677 * screenX;
						wme.baseX = -1295971127 * screenY;
						MapElementDefinition element = Trig.getCachedPc(wme.getInfoId(1236002642), -1320401207);
						if (!hiddenIds.contains(element.getElementId(1657984622))) {
							if(dummy <= 1)
								throw new IllegalStateException();
							drawIcon(wme, screenX, screenY, scaleFactor, -1996327199);
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.ap(" + ')');
		}
	}

	/**
	 * Frees decoder data after the bitmap is cached: clearArrays on the base region, or on each
	 * sub-region when there is no base region. Callers pass 8; other values throw.
	 */
	public static void flushRegion(WorldMapRegionView view, byte check) {
		if(view == null)
			view.updateInterfacesAlt(check);
		try {
			if (view.baseRegion != null) {
				if(check != 8)
					throw new IllegalStateException();
				view.baseRegion.clearArrays((byte) -117);
			} else {
				Iterator iterator = view.subRegions.iterator();
				while (iterator.hasNext()) {
					if(check != 8)
						throw new IllegalStateException();
					MapRegion2 subRegion = (MapRegion2) iterator.next();
					subRegion.clearArrays((byte) -81);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.as(" + ')');
		}
	}

	boolean loadAllRegionsAlt(int revision, Archive3 archive, int check) {
		try {
			iconMap.clear();
			byte[] data = archive.getBlockAlt(
					1344557209 * plane << 8
					| 1934529249 * plane,
					revision, 584982574);
			ByteBuffer in = null;
			if (data != null) {
				if(check != 283199525)
					throw new IllegalStateException();
				in = new ByteBuffer(data);
			}
			if (null != baseRegion) {
				if(check != 283199525)
					throw new IllegalStateException();
				RegionDecoder.readRegionSafe(baseRegion, in, (byte) 87);
				if (baseRegion.isReady(-181659570)) {
					collectIcons(0, 0, 64, 64, baseRegion, 1417671953);
					return true;
				}
				return false;
			}
			boolean isReady = true;
			Iterator iterator = subRegions.iterator();
			while (iterator.hasNext()) {
				if(check != 283199525)
					throw new IllegalStateException();
				MapRegion2 region = (MapRegion2) iterator.next();
				RegionDecoder.readRegionSafe(region, in, (byte) 8);
				isReady &= region.isReady(1799415381);
			}
			if (isReady) {
				if(check != 283199525)
					throw new IllegalStateException();
				Iterator readyIterator = subRegions.iterator();
				while (readyIterator.hasNext()) {
					if(check != 283199525)
						throw new IllegalStateException();
					MapRegion2 region = (MapRegion2) readyIterator.next();
					collectIcons(region.getFlags((byte) -81) * 8, region.getBaseX((byte) -70) * 8, 8, 8, region, 1417671953);
				}
			}
			return isReady;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "ga.ar(" + ')');
		}
	}

	void loadAndRenderAlt(WorldMapRegion2 mapData, int zoom, MapTileShapes scene, GameCanvas[] codec, Archive3 regionArchive, Archive3 flagArchive, double fGamma) {
		regionX = zoom * -550494943;
		if (baseRegion == null && subRegions.isEmpty())
			return;
		if (tileCache.get(packKey(1344557209 * plane,
				plane * 1934529249, zoom)) != null)
			return;
		if (RenderCore.getGamma() != fGamma)
			RenderCore.setGammaAlt4(fGamma);
		boolean isReady = true;
		int mapArea;
		if (2080132325 * PeerCertificates.revision < 238) {
			isReady &= loadRegions(regionArchive, 1729861973);
			if (null != baseRegion)
				mapArea = baseRegion.fileId * -556413785;
			else
				mapArea = ((RegionDecoder) subRegions.getFirst()).archiveId * -556413785;
		} else {
			isReady &= loadRegionsWithFlag(this, mapData.getRevisionRaw(-143778459), regionArchive, 283199525);
			mapArea = fillColor * 1344557209 << 8 | regionY * 1934529249;
		}
		if (!(isReady & flagArchive.hasEntry(mapArea, -1627108580)))
			return;
		byte[] data;
		if (2080132325 * PeerCertificates.revision < 238)
			data = Archive3.readEntry(flagArchive, mapArea, (byte) 93);
		else
			data = flagArchive.getBlockAlt(mapArea, mapData.getRevisionAlt(-143778459), 584982574);
		TileFlags flags;
		if (data == null) {
			flags = new TileFlags();
		} else {
			Bitmap flagBitmap = ImageUtil.decodeImage(data);
			if (null == flagBitmap)
				flags = new TileFlags();
			else
				flags = new TileFlags(flagBitmap.pixels);
		}
		Bitmap bitmap = new Bitmap(regionY * -1662404544, regionX * -1662404544);
		bitmap.prepare();
		if (null != baseRegion)
			renderTiles(scene, codec, flags, new ObjectFactory(), (byte) 27);
		else
			renderLayers(scene, codec, flags, new ObjectFactory(), 1182872171);
		tileCache.putWeighted(bitmap, packKey(regionY * 1344557209, 1934529249 * regionX,
				-831281439 * fillColor), 4 * bitmap.pixels.length);
		flushRegion(this, (byte) 8);
	}

	void renderOverlaysBase(int x, int y, RegionDecoder decoder, MapTileShapes scene, DefinitionSource definitions) {
		int z = 1;
		while (z < -507523821 * decoder.decodeFlags) {
			int id = decoder.secondaryIds[z][x][y] - 1;
			if (id > -1) {
				int colour = ColourPalette.getTextureColour(id, 2121588379 * regionY, definitions, (byte) 22);
				if (decoder.rotations[z][x][y] == 0)
					Draw2D.fillRect(plane * -701668455 * x, (-1707311069 - y) * (-831281439 * regionY), -831281439 * fillColor, -831281439 * regionY, colour);
				else
					scene.drawTile(x * (plane * -584474755), regionY * -1823789034 * (63 - y), 0, colour, -831281439 * fillColor, 1693125524 * fillColor, decoder.shapes[z][x][y], decoder.rotations[z][x][y], -828063812);
			}
			z++;
		}
	}

	/**
	 * Static form of setRegionObjects: clears iconMap, appends matching regions to subRegions,
	 * adds the region's labels.
	 */
	public static void setIconsFifth(WorldMapRegionView view, ArrayList areas, List labels) {
		view.iconMap.clear();
		Iterator areaIterator = areas.iterator();
		while (areaIterator.hasNext()) {
			MapRegion2 area = (MapRegion2) areaIterator.next();
			if (RegionDecoder.getOriginXOf(area, 1202339488) == view.regionX * 1344557209 && area.getOriginY((byte) 5) == view.regionY * 1934529249)
				view.subRegions.add(area);
		}
		addIconsFromList(view, labels, (byte) -57);
	}

	void drawTileMarkersAlt(int x, int y, RegionDecoder decoder, GameCanvas[] codec) {
		int level = 0;
		while (level < -507523821 * decoder.decodeFlags) {
			HexCodec[] objects = decoder.objects[level][x][y];
			if (null != objects && 0 != objects.length) {
				for (HexCodec object : objects) {
					if (ObjectKind.isLast(1087707119 * object.tertiary)
							|| ObjectKind.isInRangeHigh(1087707119 * object.primary)) {
						FieldVisitor definition = ModeType.loadDefinition(
								object.primary * -1805943069, 239270537);
						if (definition.mapSceneId * -720581821 != -1) {
							int height = 934427455 * object.secondary != 1
									&& 3 != 934427455 * object.secondary ? 695712753 * definition.sizeY
									: 1444253843 * definition.sizeX;
							codec[definition.mapSceneId * -720581821]
									.drawScaledRegion(
											x
													* (fillColor * -831281439),
											((64 - height - y)
													* (regionX * -831281439)),
											-1662562878 * fillColor, regionX * -1662562878);
						}
					}
				}
			}
			level++;
		}
	}

	/**
	 * Same result as buildLabel without the dummy checks, measuring each line with stringWidth.
	 */
	ValidatedField buildLabelBeta(MapElementDefinition definition) {
		if (null != definition.name && spriteMap != null
				&& spriteMap.get(MoveMode.WALKABLE) != null) {
			MoveMode textType = MoveMode.findByCode(
					2075360011 * definition.zoom, -1222068558);
			if (textType == null) {
				return null;
			}
			TextMeasurer renderer = (Cache3) spriteMap.get(textType);
			if (null == renderer) {
				return null;
			}
			String[] lines = new String[TextMeasurer.countWords(renderer, definition.name, -1996314836)];
			TextMeasurer.splitWords(renderer, definition.name, null, lines);
			int height = renderer.lineHeight * lines.length / 2;
			int largest = 0;
			for (int index = 0; index < lines.length; index++) {
				int width = renderer.stringWidth(lines[index]);
				if (width > largest) {
					largest = width;
				}
			}
			return new ValidatedField(definition.name, largest, height,
					textType);
		}
		return null;
	}

	/**
	 * Fetches the map element definition for regionId and builds its text label through
	 * buildLabel; dummy is not read.
	 */
	ValidatedField lookupLabelAt(int regionId, int dummy) {
		try {
			MapElementDefinition def = Trig.getCachedPc(regionId, -1530530163);
			return buildLabel(def, -2140792005);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "ga.bs(" + ')');
		}
	}
}
