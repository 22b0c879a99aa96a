package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class SceneRegionTest {

	/**
	 * The flag a tile carries until its terrain is decoded.
	 */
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
		// Before decoding, the tile is still unloaded.
		assertEquals(UNLOADED, ground.getFlags()[11][21]);
		Pixel.renderBlock(scene, data.toByteArray(), 0, 0, 0, 0, 0);
		// A height of 5 reads as -40: eight units per step, counted downward.
		assertEquals(-40, scene.heights[0][10][20]);
		assertEquals(0, scene.heights[0][11][20]);
		// An upper plane stands 240 above the one below, plus its own height.
		assertEquals(-280, scene.heights[1][10][20]);
		assertEquals(1, scene.settings[0][10][20]);
		assertEquals(0, scene.settings[0][10][21]);
		// World tile (10, 20) is column 11 of the padded grid; tiles past the block stay unloaded.
		assertEquals(0, ground.getFlags()[11][21]);
		// The block covers 64 columns starting at column 1, so column 71 lies beyond it.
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
		// Each covered tile gets the footprint flags 256 | 131072.
		assertEquals(256 | 131072, flags[30][41]);
		assertEquals(0, flags[31][40]);
		// Removing it gives the unturned sizes and its rotation.
		map.applyFlags(30, 40, 2, 1, 1, true, -1434304688);
		assertEquals(0, flags[30][41]);
		// A straight wall on the west side marks this tile and the one west of it.
		map.addWallsInternal(50, 50, 0, 0, false);
		assertEquals(128, flags[50][50]);
		// The wall sets 128 on its own tile and 8 on the tile to its west.
		assertEquals(8, flags[49][50]);
		map.removeWalls(50, 50, 0, 0, false);
		assertEquals(0, flags[50][50] | flags[49][50]);
	}

	/** A map archive of one group named as client.loadTerrain looks it up, its two files packed. */
	static class MapArchive extends TestArchive {
		MapArchive(String name, byte[] terrain, byte[] locs) throws IOException {
			// The index given to super is replaced by the decodeIndex call below.
			super(new int[] {0}, new int[] {0}, new byte[] {0});
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream index = new DataOutputStream(bytes);
			index.write(new byte[] {5, 1, 0, 1, 0, 0});
			index.writeInt(name.hashCode());
			index.write(new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
			decodeIndex(container(bytes.toByteArray()));
			bytes.reset();
			index.write(terrain);
			index.write(locs);
			// The trailer holds the chunk sizes and then a chunk count of 1.
			index.writeInt(terrain.length);
			index.writeInt(locs.length - terrain.length);
			index.writeByte(1);
			group = container(bytes.toByteArray());
		}

		byte[] group;
	}

	@Test
	void stateTwentyFiveWaitsForTheRegionsGroupThenItsChunkTakesItsTerrainAndLocs() throws Exception {
		ScaleMode.mainView = new CurveHelper(0, 104, 104, 0, Mode.ON);
		// The region packet's grid: chunk (2, 3) of plane 0 copies chunk (9, 10), in region (1, 1).
		StringBuilder bits = new StringBuilder();
		// The grid runs plane, x, y, so tile 2 × 13 + 3 is chunk (2, 3) of plane 0.
		for (int tile = 0; tile < 4 * 13 * 13; tile++) {
			// The 1 << 26 marker keeps the leading zeros. toBinaryString gives 27 digits, and
			// substring drops the marker, leaving exactly 26 bits: 9 at bit 14 and 10 at the
			// bottom.
			bits.append(tile == 2 * 13 + 3 ? "1" + Integer.toBinaryString(1 << 26 | 9 << 14 | 10).substring(1) : "0");
		}
		PacketBuffer2 packet = new PacketBuffer2(0);
		packet.data = new byte[2 + bits.length() / 8];
		packet.data[0] = 1;
		for (int i = 0; i < bits.length(); i++) {
			packet.data[1 + i / 8] |= bits.charAt(i) == '1' ? 0x80 >> i % 8 : 0;
		}
		MapRegion4.readInto(client.mapRegion, packet, 13, 13, 0);
		TileGrid.cachedRegions = new byte[1][];
		MoveMode.bitmaskTable = new byte[1][];
		// Region (1, 1): plane 0 flat (height 0), its tile (9, 17) blocked (settings 1); planes above
		// without a height.
		ByteArrayOutputStream terrain = new ByteArrayOutputStream();
		for (int tile = 0; tile < 4 * 64 * 64; tile++) {
			// The tile index is plane × 4096 + x × 64 + y, so 9 × 64 + 17 is (9, 17) on plane 0.
			terrain.write(tile == 9 * 64 + 17 ? new byte[] {0, 50, 0, 1, 0} : tile < 64 * 64 ? new byte[] {0, 1, 0} : new byte[2]);
		}
		// Its locs: loc 0 (a blank definition: 1 by 1, blocking) as an object (type 10) at (10, 18).
		MapArchive maps = new MapArchive("1_1", terrain.toByteArray(), new byte[] {1, (byte) 0x82, (byte) 0x93, 40, 0, 0});
		ParamBlock.configArchive = new TestArchive(new int[] {6}, new int[] {0}, new byte[] {0});
		client.archives[5] = maps;
		// The group has not arrived yet, so loadTerrain reports that it is not ready.
		assertFalse(client.loadTerrain(0));
		// Supplying the group lets the next call finish.
		maps.blocks[0] = maps.group;
		assertTrue(client.loadTerrain(0));
		int[][] flags = ScaleMode.mainView.collisionMaps[0].getFlags();
		// Tile (16, 24) is the chunk's first; (17, 25) its blocked floor, (18, 26) the loc's; (15, 24)
		// lies outside it.
		assertEquals(0, flags[17][25]);
		assertEquals(0x200000, flags[18][26]);
		assertEquals(256 | 131072, flags[19][27]);
		assertEquals(UNLOADED, flags[16][25]);
		assertEquals(UNLOADED, ScaleMode.mainView.collisionMaps[1].getFlags()[17][25]);
	}
}
