package unnamed;

import net.runelite.api.TileObject;

class TileObjectState extends LinkedNode2 {
	public TileObject tileObject;
	public ClassLookup tileState;
	public int offsetX;
	public int offsetY;
	public int width;
	public int height;

	public static void setActive(GameSettings settings, boolean fullscreen) {
		// Dereferences null settings on purpose so that it fails with a NullPointerException
		if (settings == null) {
			settings.getZoom();
		}

		settings.fullscreen = fullscreen;
		// Follows the assignment so the save sees the new value.
		ClientHolder.preferencesChanged((byte) 66);
	}

	public TileObjectState() {}
}
