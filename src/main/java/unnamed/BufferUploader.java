package unnamed;

/**
 * Puts pixel buffers on the draw target (Draw2D) and lets them go.
 */
public class BufferUploader {

	/**
	 * Copies length pixels of the buffer, from offset, row by row into the top-left width by
	 * height box of the draw target, clipped to the target.
	 */
	static void upload(PixelBuffer buffer, int offset, int length, int width, int height, int check) {
		// Width must be positive, because length / width below divides by it.
		if (buffer.pixels == null || Draw2D.destPixels == null || width <= 0) {
			return;
		}
		// Only the whole rows that length holds are copied: length 250 and width 100 give 2 rows.
		int rows = Math.min(height, Math.min(Draw2D.height, length / width));
		int columns = Math.min(width, Draw2D.stride);
		for (int row = 0; row < rows; ++row) {
			System.arraycopy(buffer.pixels, offset + row * width, Draw2D.destPixels, row * Draw2D.stride, columns);
		}
	}

	// Lets the buffer's pixels go once they are drawn.
	static void release(PixelBuffer buffer, int check) {
		buffer.pixels = null;
	}
}
