/*
 * Checks that the fast rasterizer depth-tests filled triangles: a farther face drawn later leaves
 * the nearer one's colour and depth in place.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FastRasterizerTest {

	@Test
	void aFartherFaceDoesNotOverwriteANearerOne() {
		int[] raster = new int[64];
		float[] depth = new float[64];
		RenderCore.rasterizer = RenderCore.fastRasterizer;
		RenderCore.drawPixels(raster, 8, 8, depth);
		RenderCore.setClipRect(0, 0, 8, 8);
		RenderCore.fillTriangle(0.0F, 0.0F, 8.0F, 0.0F, 8.0F, 0.0F, 100.0F, 100.0F, 100.0F, 0x112233);
		// Depth 60 is nearer than 100, so this face replaces the first.
		RenderCore.fillTriangle(0.0F, 0.0F, 8.0F, 0.0F, 8.0F, 0.0F, 60.0F, 60.0F, 60.0F, 0x778899);
		// At depth 200 this face is behind, so it writes nothing.
		RenderCore.fillTriangle(0.0F, 0.0F, 8.0F, 0.0F, 8.0F, 0.0F, 200.0F, 200.0F, 200.0F, 0x445566);
		assertEquals(0x778899, raster[9]);
		assertEquals(60.0F, depth[9]);
		// The last pixel lies outside the triangle and stays 0.
		assertEquals(0, raster[63]);
		// Resetting keeps the shared rasterizer state from reaching other tests.
		RenderCore.reset();
	}
}
