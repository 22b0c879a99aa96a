/*
 * Runs model data through the pipeline: raw bytes are decoded into ModelGeometry, lit into
 * ModelData2, and projected and rasterised by RenderCore. The other tests check that each
 * alternative builder for normals, palette, bounds, lighting, scaling, terrain fitting and compact
 * decoding matches its counterpart or an expected result. Many tests build a fresh geometry from
 * NpcModelTest.PYRAMID, so one test's edits do not reach another. RenderCore and
 * client.renderFlags are shared static state, so the tests that change them reset or restore them
 * before they end.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ModelPipelineTest {
	// Ground that rises 32 a tile along x.
	static final int[][] RISING = {{0, 0, 0}, {32, 32, 32}, {64, 64, 64}};

	@Test
	void legacyModelDecodesLightsAndProjects() throws Exception {
		byte[] model = {
			0, 1, 3, // vertex flags: B has an x delta, C x and y deltas
			1, // face 0 is a full triangle
			64, 66, 63, // vertex index deltas 0, +2, -1: facing the camera
			0x12, 0x34, // face colour
			74, 54, 74, // x +10, x -10, y +10
			0, 3, 0, 1, 0, 0, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3}; // trailer
		// The vertex deltas add up in order: B's x is 0 + 10 = 10, then C's x is 10 - 10 = 0 and
		// C's y is 0 + 10 = 10. The index deltas also add up: A = 0, B = 0 + 2 = 2, C = 2 - 1 = 1.
		ModelGeometry geometry = ModelGeometry.loadModel(new TestArchive(new int[] {5}, new int[] {0}, model), 5, 0);
		assertArrayEquals(new float[] {0, 10, 0}, geometry.getVerticesX());
		assertArrayEquals(new float[] {0, 0, 10}, geometry.getVerticesY());
		assertArrayEquals(new int[] {0, 2, 1}, new int[] {geometry.faceVertexA[0], geometry.faceVertexB[0], geometry.faceVertexC[0]});

		// Normal (0, 0, -256) faces the light: 64 + 256 * 256 / 768 = 149, lightness 52 * 149 >> 7.
		ModelData2 lit = geometry.light(64, 768, 0, 0, -256);
		// The colour's low seven bits, 0x34 = 52, are the lightness: 52 * 149 = 7748, and 7748 >>
		// 7 = 60. The upper bits 0x1200 are kept, and faceTypes holds the same lit value for this
		// face.
		assertEquals(0x1200 + 60, lit.faceColor[0]);
		assertEquals(0x1200 + 60, lit.faceTypes[0]);

		RenderCore.setGamma(0.8);
		// A 100 by 100 colour raster with a matching depth buffer, clipped to its whole area, so
		// every projected pixel can be checked by index.
		int[] raster = new int[100 * 100];
		float[] depth = new float[100 * 100];
		RenderCore.rasterizer = RenderCore.fastRasterizer;
		RenderCore.drawPixels(raster, 100, 100, depth);
		RenderCore.setClipRect(0, 0, 100, 100);
		// Vertex 1 (x 10, y 0) lands 10 pixels right of the centre 50, and vertex 2 (y 10) lands
		// 10 pixels below it, at depth 512.
		lit.projectVertices(0, 0, 0, 0, 0, 0, 512);
		assertEquals(60.0F, ModelData2.screenX[1]);
		assertEquals(50.0F, ModelData2.screenY[1]);
		assertEquals(60.0F, ModelData2.screenY[2]);
		// The screen triangle spans 50,50 to 60,50 to 50,60. Pixel 52,52 lies inside it and gets
		// the palette entry of the lit colour. Pixel 58,58 lies past the edge (58 + 58 > 110), so
		// it stays 0.
		assertEquals(RenderCore.pixelBuffer[0x1200 + 60], raster[52 * 100 + 52]);
		assertEquals(0, raster[58 * 100 + 58]);
		assertEquals(512.0F, depth[52 * 100 + 52]);
		// RenderCore's gamma, rasterizer, buffers and clip are shared by every test, so they are
		// reset before this test ends.
		RenderCore.reset();
	}

	@Test
	void renderFlagFourAttachesTheVertexNormalsToTheLitModel() {
		// renderFlags is a static on client, so the finally block puts it back to 0 before other
		// tests light models.
		client.renderFlags = 4;
		try {
			ModelData2 lit = new ModelGeometry(NpcModelTest.PYRAMID).light(64, 768, -50, -10, -50);
			// One entry per vertex: these entries follow the signs of the base corners' x, the
			// apex (index 4) gets 0, and faceColors below follows their z signs.
			assertArrayEquals(new int[] {-237, 237, 237, -237, 0}, lit.faceLabels);
			assertArrayEquals(new int[] {322, 66, 322, 66, -380}, lit.vertexLabelsOut);
			assertArrayEquals(new int[] {-237, -237, 237, 237, 0}, lit.faceColors);
		} finally {
			client.renderFlags = 0;
		}
	}

	@Test
	void theSecondNormalBuilderFinishesAndAgreesWithTheFirst() {
		ModelGeometry once = new ModelGeometry(NpcModelTest.PYRAMID);
		ModelGeometry twice = new ModelGeometry(NpcModelTest.PYRAMID);
		once.computeVertexNormals();
		// assertTimeoutPreemptively runs the builder on another thread and abandons it after five
		// seconds, so a builder that never finishes fails the test instead of hanging the run.
		assertTimeoutPreemptively(Duration.ofSeconds(5), twice::computeVertexNormals2);
		// The pyramid has five vertices: four base corners and the apex.
		for (int v = 0; v < 5; v++) {
			assertEquals(once.vertexNormals[v].getKey(), twice.vertexNormals[v].getKey());
			assertEquals(once.vertexNormals[v].getStart(), twice.vertexNormals[v].getStart());
			assertEquals(once.vertexNormals[v].getDepth(), twice.vertexNormals[v].getDepth());
			assertEquals(once.vertexNormals[v].getLimit(), twice.vertexNormals[v].getLimit());
		}
	}

	@Test
	void theLegacyPaletteBuilderFillsTheSameColoursAsTheFirst() {
		RenderCore.buildPalette(0.8, 0, 2);
		int[] expected = Arrays.copyOf(RenderCore.pixelBuffer, 256);
		// The range is cleared first, so a match can only come from what buildPaletteLegacy
		// writes, not from values left by buildPalette.
		Arrays.fill(RenderCore.pixelBuffer, 0, 256, 0);
		RenderCore.buildPaletteLegacy(0.8, 0, 2);
		assertArrayEquals(expected, Arrays.copyOf(RenderCore.pixelBuffer, 256));
	}

	@Test
	void theSecondBoundsScanFindsTheSameHeightAsTheFirst() {
		// Two separate instances, so neither scan can see fields the other one set.
		ModelGeometry[] pyramids = {new ModelGeometry(NpcModelTest.PYRAMID), new ModelGeometry(NpcModelTest.PYRAMID)};
		pyramids[0].computeBounds();
		pyramids[1].computeBoundsAlt();
		assertEquals(pyramids[0].height, pyramids[1].height);
	}

	@Test
	void scalingTakes128AsUnitScale() {
		ModelGeometry pyramid = new ModelGeometry(NpcModelTest.PYRAMID);
		// 128 is unit scale: x -48 * 256 / 128 = -96, y -120 * 128 / 128 = -120, and z 48 * 64 /
		// 128 = 24.
		ModelGeometry.scale2(pyramid, 256, 128, 64);
		assertArrayEquals(new float[] {-96, 96, 96, -96, 0}, pyramid.vertexX);
		assertArrayEquals(new float[] {0, 0, 0, 0, -120}, pyramid.vertexY);
		assertArrayEquals(new float[] {-24, -24, 24, 24, 0}, pyramid.vertexZ);
	}

	@Test
	void theSecondLightBuilderLightsAModelAsLightDoes() {
		ModelGeometry[] pyramids = {new ModelGeometry(NpcModelTest.PYRAMID), new ModelGeometry(NpcModelTest.PYRAMID)};
		// Both pyramids get the same face setup, so the only difference between them is which
		// builder lights them.
		for (ModelGeometry pyramid : pyramids) {
			pyramid.faceTypes = new byte[] {0, 1, 0, 1, 0, 0}; // two flat faces
			pyramid.faceTextureIds = new short[] {-1, -1, 7, 7, -1, -1}; // two textured faces
		}
		ModelData2 expected = pyramids[0].light(64, 768, -50, -10, -50);
		ModelData2 lit = pyramids[1].buildLitModel(64, 768, -50, -10, -50);
		assertEquals(expected.vertexCount, lit.vertexCount);
		assertEquals(expected.faceCount2, lit.faceCount2);
		assertArrayEquals(expected.verticesY, lit.verticesY);
		assertArrayEquals(expected.verticesZ, lit.verticesZ);
		assertArrayEquals(expected.faceVertexC, lit.faceVertexC);
		assertArrayEquals(expected.faceColor, lit.faceColor);
		assertArrayEquals(expected.faceColors2, lit.faceColors2);
		assertArrayEquals(expected.faceTypes, lit.faceTypes);
	}

	@Test
	void aModelOnFlatGroundAtItsHeightIsLeftAsItIs() {
		ModelGeometry pyramid = new ModelGeometry(NpcModelTest.PYRAMID);
		// Flat ground at the model's own height leaves nothing to move, so the same instance comes
		// back rather than a copy.
		assertSame(pyramid, pyramid.applyTerrainHeights(new int[3][3], 128, 0, 128, true, 0));
	}

	@Test
	void aModelOnRisingGroundFollowsIt() {
		ModelGeometry moved = new ModelGeometry(NpcModelTest.PYRAMID).applyTerrainHeights(RISING, 128, 0, 128, true, 0);
		// The base corners sit at 128 - 48 = 80, where the ground is 32 * 80 / 128 = 20, and at
		// 176, where it is 32 + 32 * 48 / 128 = 44. The apex at 128 gets 32, so -120 becomes -88.
		assertArrayEquals(new float[] {20, 44, 44, 20, -88}, moved.vertexY);
	}

	@Test
	void onlyTheBaseOfAModelFollowsTheGroundBelowAThreshold() {
		ModelGeometry moved = new ModelGeometry(NpcModelTest.PYRAMID).applyTerrainHeights(RISING, 128, 0, 128, true, 32768);
		// With 32768 as the last argument, the base moves as before, but the apex stays at -120.
		assertArrayEquals(new float[] {20, 44, 44, 20, -120}, moved.vertexY);
	}

	@Test
	void theHeightmapMovesEachVertexByTheGroundUnderIt() {
		ModelGeometry pyramid = new ModelGeometry(NpcModelTest.PYRAMID);
		assertArrayEquals(new float[] {20, 44, 44, 20, -88}, pyramid.applyHeightmap(RISING, 128, 0, 128, true, 0).vertexY);
		assertArrayEquals(new float[] {20, 44, 44, 20, -120}, pyramid.applyHeightmap(RISING, 128, 0, 128, true, 32768).vertexY);
		// Both calls above return new geometry and leave this pyramid's vertices as built, so each
		// call starts from the same input.
		assertArrayEquals(new float[] {-48, 48, 48, -48, 0}, pyramid.vertexX);
		assertArrayEquals(new float[] {0, 0, 0, 0, -120}, pyramid.vertexY);
	}

	@Test
	void tileShadingScalesByTheModelsHeightNotTheGroundLevel() {
		ModelGeometry moved = new ModelGeometry(NpcModelTest.PYRAMID).applyTileShading(RISING, 128, 0, 128, true, 32768);
		assertArrayEquals(new float[] {20, 44, 44, 20, -120}, moved.vertexY);
	}

	@Test
	void theSecondCompactDecoderKeepsEachFacesOwnPriority() {
		ModelGeometry geometry = new ModelGeometry();
		geometry.decode2(new byte[] {0, 1, 3, 1, 5, 64, 66, 63, 0x12, 0x34, 74, 54, 74, 0, // priority 5 after the face type
			0, 3, 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 0, -1, -1}); // mode 255: one per face
		// The priority byte 5 that follows the face type is kept for the face in faceAlphas2. The
		// vertex deltas are the same as in the legacy model, so x comes out the same.
		assertArrayEquals(new byte[] {5}, geometry.faceAlphas2);
		assertArrayEquals(new float[] {0, 10, 0}, geometry.vertexX);
	}

	@Test
	void theSecondCompactDecoderReadsCornersOnlyForSimpleTextures() {
		ModelGeometry geometry = new ModelGeometry();
		geometry.decode2(new byte[] {0, 1, 0, 1, 3, 1, 64, 66, 63, 0x12, 0x34, 74, 54, 74, // types 0 and 1, then the triangle
			0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // simple corners, then the complex sections
			0, 3, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 0, -1, -1});
		// Only the type 0 texture takes corners: the first shorts 1, 2, 3 give it x 1 and z 3, and
		// the type 1 entry stays 0.
		assertArrayEquals(new short[] {1, 0}, geometry.animX);
		assertArrayEquals(new short[] {3, 0}, geometry.animZ);
	}

	@Test
	void theStaticCompactDecoderKeepsEachFacesOwnPriority() {
		ModelGeometry geometry = new ModelGeometry();
		ModelGeometry.decodeModel2(geometry, new byte[] {0, 1, 3, 1, 5, 64, 66, 63, 0x12, 0x34, 74, 54, 74, 0,
			0, 3, 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 0, -1, -1}); // mode 255: one per face
		assertArrayEquals(new byte[] {5}, geometry.faceAlphas2);
		assertArrayEquals(new int[] {0, 2, 1}, new int[] {geometry.faceVertexA[0], geometry.faceVertexB[0], geometry.faceVertexC[0]});
	}

	@Test
	void theStaticCompactDecoderKeepsTextureTypesForLighting() {
		ModelGeometry geometry = new ModelGeometry();
		ModelGeometry.decodeModel2(geometry, new byte[] {0, 0, 1, 3, 1, 64, 66, 63, 0, 1, 1, 0x12, 0x34, 74, 54, 74, // one type 0 texture, face 0 uses it
			0, 0, 0, 1, 0, 2, 0, 0, 3, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 1, -1, -1});
		// The texture type must survive decoding for lighting to count the textured face. Each
		// decoder is checked on its own fresh geometry.
		assertEquals(1, geometry.light(64, 768, -50, -10, -50).textureCount);
		geometry = new ModelGeometry();
		ModelGeometry.decodeModelWithBones(geometry, new byte[] {0, 0, 1, 3, 1, 64, 66, 63, 0, 1, 1, 0x12, 0x34, 74, 54, 74,
			0, 0, 0, 1, 0, 2, 0, 0, 3, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 1, 0, 0, -1, -1});
		assertEquals(1, geometry.light(64, 768, -50, -10, -50).textureCount);
	}

	@Test
	void theNewerDecoderKeepsEachFacesOwnPriority() {
		ModelGeometry geometry = new ModelGeometry();
		geometry.decodeModelNew(new byte[] {0, 1, 3, 1, 5, 64, 66, 63, 0x12, 0x34, 74, 54, 74, 0, 0,
			0, 3, 0, 1, 0, 0, -1, 0, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 0, 0, 0, -1, -3}); // mode 255: one per face
		assertArrayEquals(new byte[] {5}, geometry.faceAlphas2);
		assertArrayEquals(new int[] {0, 2, 1}, new int[] {geometry.faceVertexA[0], geometry.faceVertexB[0], geometry.faceVertexC[0]});
	}

	@Test
	void theNewerDecoderReadsCornersOnlyForSimpleTextures() {
		ModelGeometry geometry = new ModelGeometry();
		geometry.decodeModelNew(new byte[] {4, 0, 0, 1, 3, 1, 64, 66, 63, 0x12, 0x34, 74, 54, 74, 0, 7, 0, 8, 0, 9, 0, 0, // types 4 and 0
			0, 3, 0, 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 1, 0, 0, 0, 3, 0, 0, 0, 0, -1, -3}); // only type 0 has corners
		// The corner shorts 7, 8, 9 go to the second texture, which is type 0. The type 4 texture
		// before it keeps 0.
		assertArrayEquals(new short[] {0, 7}, geometry.animX);
		assertArrayEquals(new short[] {0, 9}, geometry.animZ);
	}
}
