package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SceneFlagsTest {

	@Test
	void menuRowsAreHitBottomUpInsideTheBoxOnly() {
		StreamUtil menu = new StreamUtil();
		menu.moveTo(10, 20);
		menu.width = 100 * -1707538789;
		assertEquals(0, StreamUtil.addEntry(menu, "a", "", 1, 0, 0, 0, 0, false, 0, 0));
		assertEquals(1, StreamUtil.addEntry(menu, "b", "", 2, 0, 0, 0, 0, false, 0, 0));
		assertEquals(2, StreamUtil.addEntry(menu, "c", "", 3, 0, 0, 0, 0, false, 0, 0));
		// Rows are 15 pixels apart from the top of the box (y 20): the last entry is drawn first.
		assertEquals(2, SceneFlags.findHitIndex(menu, 50, 30));
		assertEquals(0, SceneFlags.findHitIndex(menu, 50, 60));
		assertEquals(-1, SceneFlags.findHitIndex(menu, 5, 30));
		menu.hasHeader = true;
		assertEquals(1, SceneFlags.findHitIndex(menu, 50, 62));
	}
}
