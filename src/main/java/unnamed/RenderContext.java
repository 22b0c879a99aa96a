package unnamed;

/**
 * The raster the scene is being drawn into: its pixels, size and depth buffer. flush hands the
 * target to the active rasterizer through RenderCore, which falls back to the software one when
 * there is no depth buffer.
 */
public class RenderContext {
	/**
	 * The context the scene is currently drawn into; null when there is none.
	 */
	static RenderContext current;

	int[] pixels;
	int width;
	int height;
	/**
	 * May be null. On flush a null buffer makes RenderCore use the software rasterizer.
	 */
	float[] depth;

	RenderContext(int[] pixels, int width, int height, float[] depth) {
		this.pixels = pixels;
		this.width = width;
		this.height = height;
		this.depth = depth;
	}

	/**
	 * Hands over the raster as it is; a later draw sees whatever the last flush selected.
	 */
	void flush() {
		RenderCore.drawPixels(this.pixels, this.width, this.height, this.depth);
	}
}
