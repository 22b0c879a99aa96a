package unnamed;

/**
 * A node holding up to two pixel buffers, drawn at the size its owner is laid out at
 * (MapDataDecoder.refreshBuffers uploads them, then releases them).
 */
public class RenderNode {
	RenderNode owner;
	RenderLayout layout;
	PixelBuffer primary;
	PixelBuffer secondary;
}

/** A laid-out size. */
class RenderLayout {
	int width;
	int height;

	/**
	 * check is not read; the laid-out width is returned as stored.
	 */
	int getWidth(byte check) {
		return this.width;
	}

	int getHeight(int check) {
		return this.height;
	}
}

/** Pixels waiting to be drawn. */
class PixelBuffer {
	int[] pixels;

	int getSize(int check) {
		// A buffer without pixels counts as size 0 rather than failing.
		return this.pixels == null ? 0 : this.pixels.length;
	}
}
