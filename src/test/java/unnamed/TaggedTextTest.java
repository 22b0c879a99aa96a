/*
 * Draws tagged text with one-pixel glyphs into a 12-by-1 raster and checks where, and in which
 * colour, each glyph lands.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class TaggedTextTest {

	@Test
	void tagsRecolourAndEscapeWhileGlyphsAdvance() {
		byte[] metrics = new byte[257];
		metrics['a'] = 2;
		metrics['<'] = 2;
		metrics[' '] = 3;
		metrics[256] = 1;
		int[] widths = new int[256];
		int[] heights = new int[256];
		byte[][] masks = new byte[256][0];
		for (char c : new char[] {'a', '<'}) {
			widths[c] = heights[c] = 1;
			masks[c] = new byte[] {1};
		}
		Cache3 font = new Cache3(metrics, new int[256], new int[256], widths, heights, null, masks);
		int[] raster = new int[12];
		Draw2D.setRaster(raster, 12, 1);
		// Traced: green 'a' at 0; the tag turns later glyphs red; 'a' at 2; lt gives '<' at 4; the
		// non-breaking space advances 3; the last 'a' lands at 9.
		font.drawText("a<col=ff0000>a<lt>\u00a0a", 0, 1, 0x00ff00, -1);
		assertArrayEquals(new int[] {0x00ff00, 0, 0xff0000, 0, 0xff0000, 0, 0, 0, 0, 0xff0000, 0, 0}, raster);
		// Justified spaces carry their fraction: half a pixel each, the second space gains one.
		java.util.Arrays.fill(raster, 0);
		TextMeasurer.spaceStep = 128;
		// Three 3-pixel spaces make 9 and the halves add 1, so 'a' lands at 10.
		font.draw("   a", 0, 1);
		assertArrayEquals(new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0xff0000, 0}, raster);
	}
}
