package unnamed;

/**
 * The depth-tested rasterizer RenderCore can switch to. It fills the same spans as the software
 * rasterizer but keeps the nearest depth per pixel in Draw2D.depth (0 where nothing is drawn yet):
 * a pixel is written only where the face is nearer than what is there, and the face's depthMask
 * says whether its depth is stored. RenderCore falls back to the software rasterizer when no depth
 * array is given.
 */
public class FastRasterizer extends SoftwareRasterizer {

	/**
	 * The HSL palette faces are looked up in, and the viewport (the same one sceneState holds) whose
	 * colour and depth masks the blend helpers read.
	 */
	final int[] colors;
	final Viewport settings;

	FastRasterizer(Viewport settings) {
		super(settings);
		this.settings = settings;
		this.colors = palette;
	}

	/**
	 * -1 (every bit set) where a point at depth z passes against the stored depth, 0 where it is
	 * hidden. An empty entry (0) always passes.
	 */
	static int depthTest(float stored, float z) {
		// Smaller z is nearer; an equal depth fails, so the first face drawn at a depth keeps the
		// pixel.
		return stored == 0.0F || z < stored ? -1 : 0;
	}

	@Override
	void plot(int index, int rgb, float z) {
		float[] depth = Draw2D.depth;
		// With no depth buffer the pixel is plotted with no depth test at all.
		if (depth == null) {
			super.plot(index, rgb, z);
			return;
		}

		// A hidden pixel keeps both its colour and its depth.
		if (depthTest(depth[index], z) == 0) {
			return;
		}

		super.plot(index, rgb, z);
		// With depthMask 0 the colour is drawn, but later faces still test against the older
		// depth.
		if (settings.depthMask != 0) {
			depth[index] = z;
		}
	}
}
