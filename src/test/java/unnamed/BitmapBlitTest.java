/*
 * Checks that a bitmap draw is cut to the clip rectangle and that zero source pixels leave the
 * raster beneath them unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class BitmapBlitTest {

	@Test
	void blitIsCutToTheClipAndKeepsZeroPixelsTransparent() {
		int[] raster = new int[16];
		raster[6] = 7;
		Draw2D.setRaster(raster, 4, 4);
		Draw2D.setClip(1, 1, 3, 3);
		// Source pixel 5 (row 1, column 2) is 0, so raster index 6 keeps its 7; the clip keeps
		// only columns and rows 1 and 2.
		new Bitmap(new int[] {1, 2, 3, 4, 5, 0, 7, 8, 9}, 3, 3).draw(0, 0);
		assertArrayEquals(new int[] {
			0, 0, 0, 0,
			0, 5, 7, 0,
			0, 8, 9, 0,
			0, 0, 0, 0}, raster);
	}
}
