package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MinimapTilesTest {

	@Test
	void planeRebuildPaintsTileCellsHidesFlaggedTilesAndShowsBridges() {
		CurveHelper view = new CurveHelper(0, 104, 104, 0, Mode.ON);
		Scene.scene = view;
		int[][][] underlay = view.collisionMap.underlayRgb;
		underlay[0][5][5] = 0x123456;
		underlay[0][6][5] = 0x222222;
		view.tileSettings[0][6][5] = 0x10;
		underlay[1][7][5] = 0x654321;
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
}
