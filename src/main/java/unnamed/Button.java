package unnamed;

public class Button {

	// The login screen's button sprite; released with the other title sprites.
	static GameCanvas background;

	// Paints the button sprite at x, y, centred in width by height; nothing while it is not loaded.
	static void paint(int x, int y, int width, int height, byte check) {
		if (background != null) {
			// Centring uses integer division, so a sprite wider than the box gets a negative
			// offset and starts left of x.
			background.drawOpaqueClipped(x + (width - background.width) / 2, y + (height - background.height) / 2);
		}
	}

	Button() throws Throwable {
		throw new Error();
	}
}
