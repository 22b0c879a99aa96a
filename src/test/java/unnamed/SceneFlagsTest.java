package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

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
		// y 60 is 40 below the top, in the third row: entry 0.
		assertEquals(0, SceneFlags.findHitIndex(menu, 50, 60));
		// x 5 lies left of the box, which starts at x 10.
		assertEquals(-1, SceneFlags.findHitIndex(menu, 5, 30));
		menu.hasHeader = true;
		// A header moves the rows down, so y 62 now hits entry 1 instead of entry 0.
		assertEquals(1, SceneFlags.findHitIndex(menu, 50, 62));
	}

	@Test
	void theOpenMenuIsDrawnWithEachRowWhereItIsHit() {
		// A font of 6-pixel advances and 12-pixel lines whose 'a' is one pixel just above the baseline.
		byte[] metrics = new byte[257];
		// The first 256 metrics are the advances; index 256 is the line height.
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 12;
		int[] offsetsY = new int[256];
		int[] sizes = new int[256];
		byte[][] glyphs = new byte[256][];
		offsetsY['a'] = 11;
		sizes['a'] = 1;
		glyphs['a'] = new byte[] {1};
		// put returns the previous font, which the finally block restores.
		Object savedFont = client.fonts.put(ConnectionHolder.b12Full, new Cache3(metrics, new int[256], offsetsY, sizes, sizes, null, glyphs));
		SharedCache2 savedFrame = client.frame;
		NodeTable interfaces = InterfaceCache.cache;
		int savedState = client.gameState;
		CurveHelper savedView = ScaleMode.mainView;
		try {
			client.frame = new SharedCache2();
			client.frame.width = client.frame.height = 100;
			client.frame.pixels = new int[100 * 100];
			client.gameState = 30 * -247699637;
			ScaleMode.mainView = null;
			InterfaceCache.cache = new NodeTable(null, null, null, null, null);
			InterfaceCache.cache.stateCounter = -501964909;
			// Two entries, as gameInput opens the menu at 10,20: the second (its action hidden) on top.
			client.menu = new StreamUtil();
			StreamUtil.addEntry(client.menu, "a", "", 1, 0, 0, 0, 0, false, 0, 0);
			StreamUtil.addEntry(client.menu, null, "a", 2, 0, 0, 0, 0, false, 0, 0);
			client.menu.moveTo(10, 20);
			client.menu.width = 40 * -1707538789;
			client.menuOpen = true;
			new client().drawFrame(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics(), 0);
			int[] pixels = client.frame.pixels;
			// The box: 40 wide, 2 rows of 15 and 3 more tall, filled as the code's tooltips are.
			assertEquals(16777120, pixels[21 * 100 + 11]);
			assertEquals(16777120, pixels[51 * 100 + 48]);
			assertEquals(0, pixels[53 * 100 + 48]);
			// Entry 0's "a" at x 13, on the row hit at y 48; entry 1's target after a space, on the top row.
			assertEquals(0, pixels[48 * 100 + 13]);
			assertEquals(0, SceneFlags.findHitIndex(client.menu, 13, 48));
			// x 19 is 13 plus one 6-pixel space. On this row x 13 is only background.
			assertEquals(0, pixels[33 * 100 + 19]);
			assertEquals(16777120, pixels[33 * 100 + 13]);
			assertEquals(1, SceneFlags.findHitIndex(client.menu, 19, 33));
		} finally {
			client.fonts.put(ConnectionHolder.b12Full, savedFont);
			client.frame = savedFrame;
			InterfaceCache.cache = interfaces;
			client.gameState = savedState;
			ScaleMode.mainView = savedView;
			client.menuOpen = false;
		}
	}
}
