package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SpriteDecodeTest {

	@Test
	void spriteGroupDecodesToPaletteMappedFrames() throws Exception {
		byte[] sprite = {
			2, 1, 2, 9, 9, // frame 0: row order, 2x1, with an alpha plane that is skipped
			1, 1, 0, 2, 1, // frame 1: column order, 2x2
			0x12, 0x34, 0x56, 0, 0, 0, // palette 1..2 (0 is stored as 1)
			0, 5, 0, 6, 2, // origin 5x6, palette size 3
			0, 0, 0, 1, 0, 0, 0, 3, 0, 2, 0, 2, 0, 1, 0, 2, // x, y offsets, widths, heights
			0, 2}; // frame count
		// The group is read from its end: the frame count comes last, before it sit the offsets
		// and sizes, then the palette, and the pixels are at the front.
		Bitmap[] frames = FrameFormat.decodeFrames(new TestArchive(new int[] {9}, new int[] {0}, sprite), 9, 0, -291365873);
		assertEquals(2, frames.length);
		assertEquals(5, frames[0].fullWidth);
		assertEquals(6, frames[1].fullHeight);
		assertEquals(1, frames[1].offsetX);
		assertEquals(3, frames[1].offsetY);
		assertArrayEquals(new int[] {0x123456, 1}, frames[0].pixels);
		// In column order the stored 1, 0, 2, 1 fill x 0 top to bottom, then x 1. Row-major that
		// is 1, 2, 0, 1, and palette 0 stays 0.
		assertArrayEquals(new int[] {0x123456, 1, 0, 0x123456}, frames[1].pixels);
	}
}
