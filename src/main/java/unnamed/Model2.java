package unnamed;

/**
 * A texture sampled at a position and scale into one of 128 colour indices, whose colour
 * lookupTable gives (SceneUtil.applyTexture). The tree holds no colour data: the table is zeros.
 */
public class Model2 {
	/**
	 * Has 128 slots, so sample's limit must stay at 127 or below to index it.
	 */
	static int[] lookupTable = new int[128];
	int textureColor;
	int originX;
	float scale;
	int originZ;

	// Sets where and at what scale the texture is sampled.
	void setup(int x, float scale, int z) {
		this.originX = x;
		this.scale = scale;
		this.originZ = z;
	}

	// The colour index at x scaled by scale, clamped to 0..limit.
	int sample(int x, float scale, int limit, byte guard) {
		// Casting rounds toward zero before the clamp. An x 10 past the origin at scale 0.5 gives
		// 5, and points before the origin give 0.
		return Math.max(0, Math.min(limit, (int) ((x - this.originX) * scale)));
	}
}
