package unnamed;

import java.util.Arrays;

/**
 * The texture source the render core draws with (RenderCore.renderState.textureSource). Texture
 * pixels are kept as built at the current brightness; a brightness change drops them so each is
 * rebuilt at the new value when next used.
 */
public class TextureManager {
	/**
	 * Starts at 1.0; applyBrightness is the only method shown that changes it.
	 */
	double brightness = 1.0D;

	/**
	 * Built pixels by texture id; a null entry is rebuilt on next use.
	 */
	int[][] pixels;

	/**
	 * Drops the textures the render core's texture source has built.
	 */
	static void clearCache(int check) {
		// Only a TextureManager source has a cache to drop; any other source is left as it is.
		if (RenderCore.renderState.textureSource instanceof TextureManager) {
			resetTextures((TextureManager) RenderCore.renderState.textureSource, (byte) 0);
		}
	}

	/**
	 * Drops every built texture but keeps the table, so the textures are rebuilt at the current
	 * brightness.
	 */
	static void resetTextures(TextureManager manager, byte guard) {
		try {
			if (manager.pixels != null) {
				// The table keeps its length, so each texture id still indexes its own slot. A
				// table already dropped by clearAll is skipped.
				Arrays.fill(manager.pixels, null);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "tm.ar(" + ')');
		}
	}

	/**
	 * Sets the brightness and drops the built textures so they pick it up.
	 */
	void applyBrightness(double brightness) {
		this.brightness = brightness;
		// The brightness is set before the reset, so every texture rebuilt afterwards uses the new
		// value.
		TextureManager.resetTextures(this, (byte) 0);
	}

	/**
	 * Drops the built textures together with their table.
	 */
	void clearAll() {
		// A later resetTextures skips a null table.
		this.pixels = null;
	}

	// value as a 16.16 fraction of total (a zero total throws).
	static int scaleBrightness(int value, int total, int check) {
		// The long product keeps a value above 32767 from overflowing. For example, value 1 and
		// total 4 give 16384, which is 0.25 in 16.16.
		return (int) ((long) value * 65536 / total);
	}
}
