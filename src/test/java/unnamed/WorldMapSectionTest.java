package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WorldMapSectionTest {

	/** Area id with one section: plane 0, one plane, world region (50, 50) shown at map region (10, 12). */
	static WorldMapRegion2 area(int id) {
		RegionCollision section = new RegionCollision();
		section.readState(new ByteBuffer(new byte[] {0, 1, 0, 50, 0, 50, 0, 10, 0, 12}));
		WorldMapRegion2 area = new WorldMapRegion2(id, "area", "Area", new Coordinate(0, 0, 0), 0);
		area.addSection(section);
		return area;
	}

	@Test
	void regionSectionMapsWorldTilesToTheMapAndBack() {
		WorldMapRegion2 area = area(1);
		// The section spans one map region, so min and max are both 10 in x and both 12 in y.
		assertEquals(10, area.getAreaMinX(0));
		assertEquals(10, area.getAreaMaxX(0));
		assertEquals(12, area.getAreaMinY(0));
		assertEquals(12, WorldMapRegion2.getAreaMaxYOf(area, 0));

		assertTrue(WorldMapRegion2.isDecorationAtOf(area, 0, 50 * 64 + 5, 50 * 64 + 7, (byte) 0));
		// Only the region number changes: 50 * 64 + 5 = 3205 maps to 10 * 64 + 5 = 645, with
		// offset 5 kept.
		assertArrayEquals(new int[] {10 * 64 + 5, 12 * 64 + 7}, area.getDecorationColors(0, 50 * 64 + 5, 50 * 64 + 7, 0));
		assertEquals(new Coordinate(0, 50 * 64 + 5, 50 * 64 + 7), area.getBoundsAt(10 * 64 + 5, 12 * 64 + 7, (byte) 0));
		// Outside the section: another plane, the next world region, an unmapped map tile.
		assertNull(area.getDecorationColors(1, 50 * 64 + 5, 50 * 64 + 7, 0));
		// 51 * 64 is the first tile of world region 51, just past the section.
		assertNull(area.getDecorationColors(0, 51 * 64, 50 * 64 + 7, 0));
		// Map region 11 in x is not covered by the section.
		assertNull(area.getBoundsAt(11 * 64, 12 * 64, (byte) 0));
	}
}
