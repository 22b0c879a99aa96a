package unnamed;

/**
 * Fits the 3D viewport into the area a viewport widget gives (x, y, width, height): each side is
 * kept within the script-set minimum and maximum (set by script 6202), and a smaller viewport is centred in the area.
 */
public class WorldMapHelper {
	static void computeViewport(int x, int y, int width, int height, boolean flag, int check) {
		try {
			// A maximum not set yet (0) means no limit, as 6202 stores it.
			int w = Math.max(client.minViewportWidth, client.maxViewportWidth > 0 ? Math.min(client.maxViewportWidth, width) : width);
			int h = Math.max(client.minViewportHeight, client.maxViewportHeight > 0 ? Math.min(client.maxViewportHeight, height) : height);
			// The leftover space is split evenly. Example: an 800-wide area and a 512 viewport put
			// it at x + 144. A viewport wider than the area gets a negative offset.
			client.viewportXOffset = x + (width - w) / 2;
			client.viewportYOffset = y + (height - h) / 2;
			client.viewportWidth = w * -886118055;
			client.viewportHeight = h * 1530393909;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wm.cv(" + ')');
		}
	}
}
