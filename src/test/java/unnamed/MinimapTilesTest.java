/*
 * Checks the minimap pipeline in two parts. The plane rebuild paints each tile's underlay colour
 * into a 512 by 512 sprite as a 4 by 4 cell. The marker drawers place one-pixel sprites inside a
 * mask, relative to the player, at 4 pixels a tile, which is 32 local units a pixel. The tests
 * share static state (the scene views, the player's position, the marker sprites and the raster
 * from Draw2D.setRaster), so each sets up what it reads before drawing. Where a group of drawing
 * methods runs on one input, the checked pixel is cleared between calls so each assertion sees
 * only the latest draw.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class MinimapTilesTest {

	@Test
	void planeRebuildPaintsTileCellsHidesFlaggedTilesAndShowsBridges() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		Scene.scene = view;
		int[][][] underlay = view.collisionMap.underlayRgb;
		// Tile 5,5 on plane 0 maps to column 48 + 20 = 68 and row 48 + 4 * 98 = 440; the asserts
		// read that cell's top-left and bottom-right pixels.
		underlay[0][5][5] = 0x123456;
		underlay[0][6][5] = 0x222222;
		// Setting 0x10 keeps tile 6,5's colour out of the sprite: its cell at column 72 reads 1,
		// like the uncoloured tile 8,5 at column 80.
		view.tileSettings[0][6][5] = 0x10;
		underlay[1][7][5] = 0x654321;
		// Tile 7,5, coloured on plane 1 with setting 8, still appears in the plane 0 rebuild, at
		// column 48 + 28 = 76.
		view.tileSettings[1][7][5] = 8;
		MinimapRenderer.minimapSprite = new Bitmap(512, 512);
		MinimapRenderer.rebuildMinimapTiles(0);
		int[] pixels = MinimapRenderer.minimapSprite.pixels;
		// Tile (x, y) is a 4x4 cell at column 48 + 4x, row 48 + 4 * (103 - y) (y grows upward).
		int row = (48 + 4 * (103 - 5)) * 512;
		assertEquals(0x123456, pixels[row + 48 + 20]);
		assertEquals(0x123456, pixels[row + 3 * 512 + 48 + 23]);
		assertEquals(1, pixels[row + 48 + 24]);
		assertEquals(0x654321, pixels[row + 48 + 28]);
		assertEquals(1, pixels[row + 48 + 32]);
	}

	/**
	 * The minimap widget (content type 1338) as the widget renderer's drawer draws it: the local
	 * player's white dot at the mask's centre and an npc's dot two tiles east of the player, 8
	 * pixels right of it.
	 */
	@Test
	void minimapWidgetDrawsThePlayersAndTheNpcsDots() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		Scene.scene = view;
		// Both static scene fields point at the one view the npc is placed in.
		SecureRandomLoader.scene = view;
		MinimapRenderer.minimapSprite = new Bitmap(512, 512);
		MinimapRenderer.lastPlane = 0;
		MarkerIcons.sprites = new Bitmap[7];
		MarkerIcons.sprites[1] = new Bitmap(new int[] {0xff0000}, 1, 1);
		Widget2 widget = new Widget2();
		widget.spriteId = 9 * -351816847;
		// The mask is cached under the widget's sprite id, 9.
		Widget2.maskCache.put(squareMask(40), 9L);
		Menu npc = new Menu(5);
		npc.definition = new IntArrayHolder();
		npc.definition.showOnMinimap = true;
		npc.definition.visible = true;
		// Tile 52,50 is two tiles east of the player's tile 50,50, so at 4 pixels a tile the dot
		// lands 8 pixels right of centre, at column 38.
		Actor2.placeActor(npc, 52, 50, 0);
		ActorList.insert(view.menus, npc, npc.index);
		view.npcIndices.append(npc.index, (byte) 0);
		PlayerList.localPlayer = new Actor(3);
		// The player's position is in local units: the centre of tile 50 is 50 * 128 + 64.
		client.playerX = (50 * 128 + 64) * 819335889;
		client.playerY = (50 * 128 + 64) * -1289807201;
		// A yaw of 0 leaves the map unrotated, so east is right and north is up on screen.
		client.cameraYaw = 0;
		int[] frame = new int[100 * 100];
		Draw2D.setRaster(frame, 100, 100);
		new DrawDispatcher().drawWidget(widget, 10, 10, 0);
		// The mask's centre is 30,30.
		assertEquals(0xffffff, frame[30 * 100 + 30]);
		assertEquals(0xff0000, frame[30 * 100 + 38]);
	}

	@Test
	void hintMarkerTwoTilesNorthOfThePlayerIsDrawnAboveIt() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		SecureRandomLoader.scene = view;
		client.playerX = 64 * 819335889;
		client.playerY = 64 * -1289807201;
		int[] frame = new int[100 * 100];
		Draw2D.setRaster(frame, 100, 100);
		Bitmap marker = new Bitmap(new int[] {0xff0000}, 1, 1);
		IndexRanges mask = squareMask(40);
		// The mask's centre is 30,30; two tiles are 8 pixels. The copies draw the same.
		MinimapRenderer.drawDirectionMarker(view, 64, 2 * 128 + 64, 10, 10, 0, marker, mask);
		assertEquals(0xff0000, frame[22 * 100 + 30]);
		frame[22 * 100 + 30] = 0;
		MinimapRenderer.drawDirectionMarkerB(view, 64, 2 * 128 + 64, 10, 10, 0, marker, mask);
		assertEquals(0xff0000, frame[22 * 100 + 30]);
		frame[22 * 100 + 30] = 0;
		MinimapRenderer.drawDirectionMarkerC(view, 64, 2 * 128 + 64, 10, 10, 0, marker, mask);
		assertEquals(0xff0000, frame[22 * 100 + 30]);
	}

	@Test
	void groundItemsOfASubViewAreMarkedWhereTheyLie() {
		SecureRandomLoader.scene = new CurveHelper(0, 104, 104, 0, Mode.ON);
		// A view not in the main scene's regions keeps its own local units; items on tile 0,2.
		CurveHelper view = new CurveHelper(1, 8, 8, 0, Mode.OFF);
		view.groundItems[0][0][2] = new LinkedQueue();
		client.playerX = 64 * 819335889;
		client.playerY = 64 * -1289807201;
		MarkerIcons.sprites = new Bitmap[] {new Bitmap(new int[] {0xff0000}, 1, 1)};
		IndexRanges mask = squareMask(40);
		int[] frame = new int[100 * 100];
		Draw2D.setRaster(frame, 100, 100);
		// The tile's corner is 6 pixels above and 2 left of the player's middle; the copy draws the same.
		MinimapRenderer.drawItemMarkers(view, 10, 10, 0, mask);
		assertEquals(0xff0000, frame[24 * 100 + 28]);
		frame[24 * 100 + 28] = 0;
		MinimapRenderer.drawFlagMarkers(view, 10, 10, 0, mask);
		assertEquals(0xff0000, frame[24 * 100 + 28]);
	}

	@Test
	void npcMarkerCopiesMarkAnNpcTwoTilesNorthAboveThePlayer() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		SecureRandomLoader.scene = view;
		// Only slot 1 holds a sprite, so any red pixel comes from slot 1.
		MarkerIcons.sprites = new Bitmap[] {null, new Bitmap(new int[] {0xff0000}, 1, 1)};
		Menu npc = new Menu(5);
		npc.definition = new IntArrayHolder();
		npc.definition.showOnMinimap = true;
		npc.definition.visible = true;
		Actor2.placeActor(npc, 50, 52, 0);
		ActorList.insert(view.menus, npc, npc.index);
		view.npcIndices.append(npc.index, (byte) 0);
		client.playerX = (50 * 128 + 64) * 819335889;
		client.playerY = (50 * 128 + 64) * -1289807201;
		IndexRanges mask = squareMask(40);
		int[] frame = new int[100 * 100];
		Draw2D.setRaster(frame, 100, 100);
		MinimapRenderer.drawPlayerMarkers(view, 10, 10, 0, mask);
		assertEquals(0xff0000, frame[22 * 100 + 30]);
		frame[22 * 100 + 30] = 0;
		MinimapRenderer.drawHintMarkers(view, 10, 10, 0, mask);
		assertEquals(0xff0000, frame[22 * 100 + 30]);
	}

	@Test
	void playerMarkerCopiesMarkAPlayerTwoTilesNorthAboveThePlayer() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		SecureRandomLoader.scene = view;
		PlayerList.localPlayer = null;
		// Only slot 2 holds a sprite, so each of the five calls below draws from it.
		MarkerIcons.sprites = new Bitmap[] {null, null, new Bitmap(new int[] {0xff0000}, 1, 1)};
		Actor other = new Actor(3);
		other.appearance = new ByteBuffer(new byte[0]);
		Actor2.placeActor(other, 50, 52, 0);
		ActorList.insert(view.actorMap, other, 3);
		client.playerX = (50 * 128 + 64) * 819335889;
		client.playerY = (50 * 128 + 64) * -1289807201;
		int savedCount = client.playerManager.activeCount;
		// Slot 0 of the active list names index 3, the key the actor was inserted under.
		client.playerManager.activeIndices[0] = 3;
		// The raw field value is written as it stands; the finally block puts the saved value back
		// so later tests see the original count.
		client.playerManager.activeCount = -9684059;
		IndexRanges mask = squareMask(40);
		int[] frame = new int[100 * 100];
		Draw2D.setRaster(frame, 100, 100);
		try {
			MinimapRenderer.drawPlayerOverlays(view, 10, 10, 0, mask);
			assertEquals(0xff0000, frame[22 * 100 + 30]);
			frame[22 * 100 + 30] = 0;
			MinimapRenderer.drawSceneObjectMarkers(view, 10, 10, 0, mask);
			assertEquals(0xff0000, frame[22 * 100 + 30]);
			frame[22 * 100 + 30] = 0;
			MinimapRenderer.drawGroundItemMarkers(view, 10, 10, 0, mask);
			assertEquals(0xff0000, frame[22 * 100 + 30]);
			frame[22 * 100 + 30] = 0;
			MinimapRenderer.drawTargetMarkers(view, 10, 10, 0, mask);
			assertEquals(0xff0000, frame[22 * 100 + 30]);
			frame[22 * 100 + 30] = 0;
			MinimapRenderer.drawOverlayMarkers(view, 10, 10, 0, mask);
			assertEquals(0xff0000, frame[22 * 100 + 30]);
		} finally {
			client.playerManager.activeCount = savedCount;
		}
	}

	@Test
	void rotatedSpriteIsDrawnUpTo80PixelsOutAndNoFurther() {
		IndexRanges mask = squareMask(200);
		int[] frame = new int[200 * 200];
		Draw2D.setRaster(frame, 200, 200);
		Bitmap dot = new Bitmap(new int[] {0xff0000}, 1, 1);
		// The mask's centre is 100,100; 70 pixels up is drawn, 90 is past the 80-pixel limit.
		MinimapRenderer.drawRotatedSprite(0, 0, 0, 70, 0, dot, mask);
		MinimapRenderer.drawRotatedSprite(0, 0, 0, 90, 0, dot, mask);
		// Row 30 is 100 - 70; row 10 is 100 - 90 and keeps the frame's initial 0.
		assertEquals(0xff0000, frame[30 * 200 + 100]);
		assertEquals(0, frame[10 * 200 + 100]);
	}

	@Test
	void scaledRotatedSpriteIsCentredOnItsOffsetFromTheMasksMiddle() {
		int[] frame = new int[100 * 100];
		Draw2D.setRaster(frame, 100, 100);
		int[] red = new int[9];
		Arrays.fill(red, 0xff0000);
		// 8 pixels east of the mask's centre, 30,30.
		MinimapRenderer.drawScaledRotatedSprite(10, 10, 8, 0, 0, 0, new Bitmap(red, 3, 3), squareMask(40), 1);
		assertEquals(0xff0000, frame[30 * 100 + 38]);
	}

	@Test
	void planeRebuildCopiesPaintTheTileCellsAsTheRebuildDoes() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		Scene.scene = view;
		view.collisionMap.underlayRgb[0][5][5] = 0x123456;
		MinimapRenderer.minimapSprite = new Bitmap(512, 512);
		int row = (48 + 4 * (103 - 5)) * 512;
		int[] pixels = MinimapRenderer.minimapSprite.pixels;
		MinimapRenderer.rebuildMinimapTilesB(0);
		assertEquals(0x123456, pixels[row + 48 + 20]);
		assertEquals(1, pixels[row + 48 + 24]);
		// The sprite is cleared so the C copy's cells cannot be left over from the B copy.
		Arrays.fill(pixels, 0);
		MinimapRenderer.rebuildMinimapTilesC(0);
		assertEquals(0x123456, pixels[row + 48 + 20]);
		assertEquals(1, pixels[row + 48 + 24]);
	}

	// A mask that lets every pixel of a size x size square through.
	private static IndexRanges squareMask(int size) {
		int[] rows = new int[size];
		Arrays.fill(rows, size);
		return new IndexRanges(size, size, rows, new int[size], 0);
	}
}
