package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class SceneRegionTest {

	static final int UNLOADED = 1 << 30;

	@Test
	void terrainBlockIsDecodedIntoHeightsAndSettingsAndUnblocksItsTiles() {
		CurveHelper scene = new CurveHelper(0, 104, 104, 0, Mode.ON);
		// Tiles run plane, x, y; each ends with opcode 1 and a height (1 counts as 0).
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					boolean marked = x == 10 && y == 20 && plane < 2;
					if (marked && plane == 0) {
						data.write(0);
						data.write(50); // settings 1
					}
					data.write(0);
					data.write(1);
					data.write(marked ? (plane == 0 ? 5 : 30) : 1);
				}
			}
		}
		CollisionMap2 ground = scene.collisionMaps[0];
		assertEquals(UNLOADED, ground.getFlags()[11][21]);
		Pixel.renderBlock(scene, data.toByteArray(), 0, 0, 0, 0, 0);
		assertEquals(-40, scene.heights[0][10][20]);
		assertEquals(0, scene.heights[0][11][20]);
		// An upper plane stands 240 above the one below, plus its own height.
		assertEquals(-280, scene.heights[1][10][20]);
		assertEquals(1, scene.settings[0][10][20]);
		assertEquals(0, scene.settings[0][10][21]);
		// World tile (10, 20) is column 11 of the padded grid; tiles past the block stay unloaded.
		assertEquals(0, ground.getFlags()[11][21]);
		assertEquals(UNLOADED, ground.getFlags()[71][71]);
	}

	@Test
	void locFootprintsAndWallsSetAndClearFlagsOnTheRightTiles() {
		CollisionMap2 map = new CollisionMap2(104, 104, false);
		int[][] flags = map.getFlags();
		for (int[] column : flags) {
			java.util.Arrays.fill(column, 0);
		}
		// A 2 by 1 object placed at rotation 1 covers 1 by 2 tiles (sizes already turned).
		map.addBlockingArea(30, 40, 1, 2, true);
		assertEquals(256 | 131072, flags[30][41]);
		assertEquals(0, flags[31][40]);
		// Removing it gives the unturned sizes and its rotation.
		map.applyFlags(30, 40, 2, 1, 1, true, -1434304688);
		assertEquals(0, flags[30][41]);
		// A straight wall on the west side marks this tile and the one west of it.
		map.addWallsInternal(50, 50, 0, 0, false);
		assertEquals(128, flags[50][50]);
		assertEquals(8, flags[49][50]);
		map.removeWalls(50, 50, 0, 0, false);
		assertEquals(0, flags[50][50] | flags[49][50]);
	}
}
