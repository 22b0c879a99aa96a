package unnamed;

import java.awt.Graphics;

/**
 * The frame buffer shown in the client's canvas (SortComparator.cacheHolder): present draws it at
 * once instead of waiting for the next regular draw.
 */
public class SharedCache2 extends ImageSlot {
	void present(int x, int y, int check) {
		Graphics graphics = this.component.getGraphics();
		if (graphics == null) {
			return;
		}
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
