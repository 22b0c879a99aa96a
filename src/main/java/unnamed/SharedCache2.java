package unnamed;

import java.awt.Graphics;

/**
 * The frame buffer shown in the client's canvas (SortComparator.cacheHolder): present draws it at
 * once instead of waiting for the next regular draw.
 */
public class SharedCache2 extends ImageSlot {
	// The frame's pixels (width by height) the image shows.
	int[] pixels;
	int width;
	int height;

	// Points the raster back at the frame, after a pass drew into another buffer (the minimap).
	void update(int check) {
		Draw2D.setRaster(pixels, width, height);
	}

	void present(int x, int y, int check) {
		// AWT gives null while the component is not displayable; the frame is then skipped, not
		// queued.
		Graphics graphics = this.component.getGraphics();
		if (graphics == null) {
			return;
		}
		// Disposed even when drawing throws, since each getGraphics call hands out a new context.
		try {
			ImageRenderer.drawImage(this, graphics, x, y);
		} finally {
			graphics.dispose();
		}
	}

	// Ready once the frame buffer and the component it is shown on exist.
	static boolean isReady(int check) {
		SharedCache2 holder = SortComparator.cacheHolder;
		return holder != null && holder.image != null && holder.component != null;
	}
}
