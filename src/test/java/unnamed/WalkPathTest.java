package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WalkPathTest {

	static CollisionMap2 loadedMap() {
		return loaded(new CollisionMap2(104, 104, true));
	}

	/** The map with its first 64 by 64 tiles loaded: their unloaded flag cleared. */
	static CollisionMap2 loaded(CollisionMap2 map) {
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				// Bit 30 is the unloaded flag, and a path cannot cross a tile that still has it.
				map.removeFlags(x, y, 1 << 30, 1646253375);
			}
		}
		return map;
	}

	/** The target tile, held as the path code reads it. */
	static LocMatcher tile(int x, int y) {
		LocMatcher target = new LocMatcher();
		target.sizeY = x * 1838346447;
		target.originY = y * -784261873;
		target.sizeX = 1424130823;
		target.originX = -1481946841;
		return target;
	}

	final PathFinder finder = new PathFinder();
	final int[] pathX = new int[25];
	final int[] pathY = new int[25];

	@BeforeEach
	void buffers() {
		// The finder is reused across tests, so its buffers are reset before each one.
		finder.initBuffers();
	}

	@Test
	void pathGoesAroundAnObjectToTheClickedTile() {
		CollisionMap2 map = loadedMap();
		map.addBlockingArea(12, 8, 1, 5, false);
		// The object fills x 12, y 8..12: the walk turns south of it; only turning points are kept.
		assertEquals(5, finder.findPath(10, 10, 1, tile(14, 10), map, false, pathX, pathY, 0));
		assertArrayEquals(new int[] {10, 11, 13, 13, 14}, Arrays.copyOf(pathX, 5));
		assertArrayEquals(new int[] {8, 7, 7, 9, 10}, Arrays.copyOf(pathY, 5));
	}

	@Test
	void blockedTargetGivesNoPathOrTheNearestTile() {
		CollisionMap2 map = loadedMap();
		map.addBlockingArea(30, 30, 1, 1, false);
		// When the flag is false a blocked target gives no path, -1. When it is true the path has
		// one step, to 29,30, the nearest open tile.
		assertEquals(-1, finder.findPath(26, 30, 1, tile(30, 30), map, false, pathX, pathY, 0));
		assertEquals(1, finder.findPath(26, 30, 1, tile(30, 30), map, true, pathX, pathY, 0));
		assertEquals(29, pathX[0]);
		assertEquals(30, pathY[0]);
	}
}
