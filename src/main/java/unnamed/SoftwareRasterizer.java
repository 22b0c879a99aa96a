package unnamed;

import net.runelite.api.Rasterizer;

/**
 * The software rasterizer RenderCore draws with by default. It fills triangles into the Draw2D
 * raster row by row, inside the clip rectangle its Viewport describes: buffer[row] is the flat
 * offset of each clip row and width/height its size, so corners are relative to the clip's
 * top-left. Corners come as (ya, yb, yc, xa, xb, xc, za, zb, zc), the order RenderCore passes them.
 *
 * Flat fills take an RGB colour. Gouraud fills take three 16-bit HSL colours, interpolated along
 * the rows and looked up in the palette. No textures are kept here, so a textured face is filled
 * gouraud from its corner colours. Models sort their faces back to front, so depth is not tested.
 * The face transparency in sceneState.alpha (0 opaque) blends each pixel, and a colorMask of 0
 * writes nothing.
 */
public class SoftwareRasterizer extends AbstractRenderer implements Rasterizer {

	SoftwareRasterizer() {
		this(new Viewport());
	}

	SoftwareRasterizer(Viewport sceneState) {
		super(sceneState);
	}

	/**
	 * Fills the triangle. With shaded set the three colours are HSL and go through the palette per
	 * pixel; otherwise colour a is the RGB fill of the whole face.
	 */
	void fillTriangle(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int colourA, int colourB, int colourC, boolean shaded) {
		// Bail out before any row work: a mask of 0 writes nothing, and without clip rows there is
		// nowhere to write.
		if (sceneState.colorMask == 0 || sceneState.buffer == null) {
			return;
		}

		// Rows run from ceil(min y) up to, not including, ceil(max y): corners at y 1.2, 3.0 and
		// 4.7 fill rows 2, 3 and 4.
		int top = (int) Math.ceil(Math.min(ya, Math.min(yb, yc)));
		int bottom = (int) Math.ceil(Math.max(ya, Math.max(yb, yc)));
		// Rows outside the clip are dropped, never wrapped into other rows.
		if (top < 0) {
			top = 0;
		}

		if (bottom > sceneState.height) {
			bottom = sceneState.height;
		}

		float[] ys = {ya, yb, yc};
		float[] xs = {xa, xb, xc};
		float[] zs = {za, zb, zc};
		int[] colours = {colourA, colourB, colourC};
		for (int row = top; row < bottom; ++row) {
			float left = Float.MAX_VALUE;
			float right = -Float.MAX_VALUE;
			float leftColour = 0.0F;
			float rightColour = 0.0F;
			float leftDepth = 0.0F;
			float rightDepth = 0.0F;
			// Each edge that the row crosses gives one end of the span, with its colour.
			for (int edge = 0; edge < 3; ++edge) {
				// Edge i joins corner i to the next, with 2 wrapping back to 0.
				int next = edge == 2 ? 0 : edge + 1;
				float y0 = ys[edge];
				float y1 = ys[next];
				// A flat edge adds nothing and would divide by zero; the half-open range keeps a
				// corner row from counting one edge twice.
				if (y0 == y1 || row < Math.min(y0, y1) || row >= Math.max(y0, y1)) {
					continue;
				}

				// Fraction of the way along the edge; colour and depth use the same fraction as x.
				float t = (row - y0) / (y1 - y0);
				float x = xs[edge] + t * (xs[next] - xs[edge]);
				float colour = colours[edge] + t * (colours[next] - colours[edge]);
				float z = zs[edge] + t * (zs[next] - zs[edge]);
				// When only one edge is crossed it sets both ends, giving a one-point span.
				if (x < left) {
					left = x;
					leftColour = colour;
					leftDepth = z;
				}

				if (x > right) {
					right = x;
					rightColour = colour;
					rightDepth = z;
				}
			}

			// No edge crossed this row: left is still MAX_VALUE, above right.
			if (left > right) {
				continue;
			}

			// Columns follow the row rule, ceil(left) up to before ceil(right), so two faces
			// meeting on an edge never both fill a pixel.
			int start = (int) Math.ceil(left);
			int end = (int) Math.ceil(right);
			// A zero-width span gets step 0 rather than a division by zero.
			float step = right > left ? (rightColour - leftColour) / (right - left) : 0.0F;
			float depthStep = right > left ? (rightDepth - leftDepth) / (right - left) : 0.0F;
			// Clamping comes after the steps, and colours are still measured from the unclamped
			// left, so clipped spans keep the right shading.
			if (start < 0) {
				start = 0;
			}

			if (end > sceneState.width) {
				end = sceneState.width;
			}

			// Flat index of the row's first clip pixel in the Draw2D raster.
			int offset = sceneState.buffer[row];
			for (int x = start; x < end; ++x) {
				// The interpolated HSL is masked to 16 bits before the palette lookup; flat faces
				// ignore step and use colour a.
				int rgb = shaded ? palette[(int) (leftColour + (x - left) * step) & 0xffff] : colourA;
				plot(offset + x, rgb, leftDepth + (x - left) * depthStep);
			}
		}
	}

	/**
	 * Writes one pixel. This rasterizer does not test depth, so z is unused here.
	 */
	void plot(int index, int rgb, float z) {
		// Alpha 0 writes the colour as is; otherwise blend gets 256 - alpha, so alpha 64 passes
		// 192.
		if (sceneState.alpha == 0) {
			Draw2D.destPixels[index] = rgb;
		} else {
			Draw2D.blend(index, rgb, 256 - sceneState.alpha);
		}
	}

	/**
	 * Points Draw2D at the pixels, keeping the depth buffer with them (this rasterizer does not
	 * test it) so a caller can save and restore the whole target.
	 */
	@Override
	void drawPixelsRaw(int[] pixels, int width, int height, float[] depth) {
		Draw2D.setRaster(pixels, width, height);
		// Set with the pixels so one call swaps the whole target, even though nothing here reads
		// it.
		Draw2D.depth = depth;
	}

	@Override
	void drawFlatTriangleAlt(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int rgb) {
		// Flat variants pass rgb as all three corners with shaded off, so every pixel gets that
		// one colour.
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, rgb, rgb, rgb, false);
	}

	@Override
	void drawTriangleShaded(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int rgb) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, rgb, rgb, rgb, false);
	}

	@Override
	void drawTriangleFull(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int rgb) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, rgb, rgb, rgb, false);
	}

	@Override
	void drawTriangleFull2(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int rgb) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, rgb, rgb, rgb, false);
	}

	/**
	 * The three edges in the colour, as lines through the Draw2D raster (offset by the clip's
	 * top-left, which buffer[0] holds).
	 */
	@Override
	void drawTriangleOutline(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int rgb) {
		// A zero stride would make the division below throw.
		if (sceneState.buffer == null || Draw2D.stride == 0) {
			return;
		}

		// buffer[0] is the flat index of the clip's top-left; with stride 512, index 1290 gives x
		// 266 and y 2.
		int originX = sceneState.buffer[0] % Draw2D.stride;
		int originY = sceneState.buffer[0] / Draw2D.stride;
		// Corners are truncated, not rounded, and the lines are not clipped to the clip rectangle.
		Draw2D.drawLine(originX + (int) xa, originY + (int) ya, originX + (int) xb, originY + (int) yb, rgb);
		Draw2D.drawLine(originX + (int) xb, originY + (int) yb, originX + (int) xc, originY + (int) yc, rgb);
		Draw2D.drawLine(originX + (int) xc, originY + (int) yc, originX + (int) xa, originY + (int) ya, rgb);
	}

	@Override
	void drawTriangleBase(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC) {
		// HSL variants all take the shaded path through the palette.
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawTriangleGouraud(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawTriangleGouraudAlt(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawTriangleGouraudAlt2(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawComplexTriangle(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC,
			int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
		// Texture coordinates and textureId are ignored; the face is filled gouraud from its
		// corner colours.
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawComplexTriangleAlt(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC,
			int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawComplexTriangleB(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC,
			int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawComplexTriangleC(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC,
			int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	@Override
	void drawComplexTriangleD(float ya, float yb, float yc, float xa, float xb, float xc, float za, float zb, float zc, int hslA, int hslB, int hslC,
			int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
		fillTriangle(ya, yb, yc, xa, xb, xc, za, zb, zc, hslA, hslB, hslC, true);
	}

	/**
	 * Nothing to load: the software rasterizer is always ready.
	 */
	@Override
	boolean isLoaded() {
		return true;
	}

	@Override
	boolean isActive() {
		return true;
	}
}
