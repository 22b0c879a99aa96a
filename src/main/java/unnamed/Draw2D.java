package unnamed;

/**
 * The 2D raster: one shared pixel buffer (stride pixels a row) and the clip rectangle every
 * blit and fill writes through. clipRight and clipBottom are exclusive.
 */
public class Draw2D
{
	/**
	 * Rows are stride pixels apart; the buffer must hold at least stride * height entries.
	 */
	public static int[] destPixels;
	public static int stride;
	public static int height;
	public static int clipLeft = 0;
	public static int clipTop = 0;
	public static int clipRight = 0;
	public static int clipBottom = 0;

	/**
	 * The depth buffer drawn with the pixels, or null when the raster has none; set with the
	 * pixels by the rasterizer's drawPixels.
	 */
	public static float[] depth;

	/**
	 * Points the raster at a pixel buffer and opens the clip to the whole of it.
	 */
	public static void setRaster(int[] pixels, int width, int rasterHeight)
	{
		// pixels must hold at least width * rasterHeight entries; the clip is reset to match.
		destPixels = pixels;
		stride = width;
		height = rasterHeight;
		setClip(0, 0, width, rasterHeight);
	}

	public static void clearCanvas()
	{
		if (destPixels == null)
		{
			return;
		}
		// Clears stride * height entries, the whole raster, not just the clip.
		for (int i = 0; i < stride * height; i++)
		{
			destPixels[i] = 0;
		}
	}

	/**
	 * Sets the clip, limited to the raster.
	 */
	public static void setClip(int left, int top, int right, int bottom)
	{
		if (left < 0)
		{
			left = 0;
		}
		if (top < 0)
		{
			top = 0;
		}
		// Only the raster edges are enforced; left past right gives an empty clip that draws
		// nothing.
		if (right > stride)
		{
			right = stride;
		}
		if (bottom > height)
		{
			bottom = height;
		}
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}

	/**
	 * Stores the clip rectangle as left, top, right, bottom, for restoreClip(int[]).
	 */
	public static void saveClip(int[] clip)
	{
		clip[0] = clipLeft;
		clip[1] = clipTop;
		clip[2] = clipRight;
		clip[3] = clipBottom;
	}

	public static void restoreClip(int[] clip)
	{
		// Goes through setClip, so a saved clip is limited again to the current raster.
		setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	/**
	 * Opens the clip to the whole raster.
	 */
	public static void resetClip()
	{
		setClip(0, 0, stride, height);
	}

	public static void restoreClip(int left, int top, int right, int bottom)
	{
		setClip(left, top, right, bottom);
	}

	public static void resetClip(int left, int top, int right, int bottom)
	{
		setClip(left, top, right, bottom);
	}

	public static void reapplyClip(int left, int top, int right, int bottom)
	{
		setClip(left, top, right, bottom);
	}

	public static void restoreClipBounds(int left, int top, int right, int bottom)
	{
		setClip(left, top, right, bottom);
	}

	/**
	 * Narrows the clip to its overlap with the given rectangle.
	 */
	public static void clipTo(int left, int top, int right, int bottom)
	{
		// Edges only move inward, so the clip stays inside the raster.
		if (clipLeft < left)
		{
			clipLeft = left;
		}
		if (clipTop < top)
		{
			clipTop = top;
		}
		if (clipRight > right)
		{
			clipRight = right;
		}
		if (clipBottom > bottom)
		{
			clipBottom = bottom;
		}
	}

	public static void setClipRect(int left, int top, int right, int bottom)
	{
		clipTo(left, top, right, bottom);
	}

	/**
	 * Blends color over the pixel at index; alpha 256 is opaque.
	 */
	static void blend(int index, int color, int alpha)
	{
		destPixels[index] = mix(destPixels[index], color, alpha);
	}

	/**
	 * color over back at alpha (256 is opaque), red and blue mixed apart from green.
	 */
	static int mix(int back, int color, int alpha)
	{
		int inv = 256 - alpha;
		// Red and blue share one multiply and green is done apart, so no channel carries into
		// another; the top byte comes out 0. Example: 0xFF0000 over 0 at alpha 128 gives 0x7F0000.
		return ((color & 0xff00ff) * alpha + (back & 0xff00ff) * inv & 0xff00ff00) + ((color & 0xff00) * alpha + (back & 0xff00) * inv & 0xff0000) >>> 8;
	}

	/**
	 * The height parameter hides the raster height here; stride still steps the rows.
	 */
	public static void fillRectAlpha(int x, int y, int width, int height, int color, int alpha)
	{
		if (x < clipLeft)
		{
			width -= clipLeft - x;
			x = clipLeft;
		}
		if (y < clipTop)
		{
			height -= clipTop - y;
			y = clipTop;
		}
		// After clipping, width or height may be 0 or negative, and the loops then draw nothing.
		if (x + width > clipRight)
		{
			width = clipRight - x;
		}
		if (y + height > clipBottom)
		{
			height = clipBottom - y;
		}
		for (int row = 0; row < height; row++)
		{
			int index = x + (y + row) * stride;
			for (int col = 0; col < width; col++)
			{
				if (alpha >= 256)
				{
					destPixels[index + col] = color;
				}
				else
				{
					blend(index + col, color, alpha);
				}
			}
		}
	}

	public static void fillRect(int x, int y, int width, int height, int color)
	{
		fillRectAlpha(x, y, width, height, color, 256);
	}

	public static void fillBox(int x, int y, int width, int height, int color)
	{
		fillRect(x, y, width, height, color);
	}

	public static void drawHorizontalLine(int x, int y, int length, int color)
	{
		fillRect(x, y, length, 1, color);
	}

	public static void drawVerticalLine(int x, int y, int length, int color)
	{
		fillRect(x, y, 1, length, color);
	}

	public static void drawRectAlpha(int x, int y, int width, int height, int color, int alpha)
	{
		fillRectAlpha(x, y, width, 1, color, alpha);
		fillRectAlpha(x, y + height - 1, width, 1, color, alpha);
		// The sides leave out the rows the top and bottom edges drew, so they exist only for a
		// height above 2.
		if (height > 2)
		{
			fillRectAlpha(x, y + 1, 1, height - 2, color, alpha);
			fillRectAlpha(x + width - 1, y + 1, 1, height - 2, color, alpha);
		}
	}

	/**
	 * Fills a row-span mask at (x, y) with the colour: row r covers columns starts[r] to
	 * starts[r] + lengths[r] - 1 (the minimap's shape when nothing is drawn in it).
	 */
	public static void fillMask(int x, int y, int color, int[] starts, int[] lengths)
	{
		// lengths needs at least as many entries as starts.
		for (int row = 0; row < starts.length; row++)
		{
			fillRect(x + starts[row], y + row, lengths[row], 1, color);
		}
	}

	/**
	 * Fills a disc of the given radius centred on (x, y), one clipped row span at a time; alpha
	 * 256 is opaque.
	 */
	public static void drawCircle(int x, int y, int radius, int color, int alpha)
	{
		for (int dy = -radius; dy <= radius; dy++)
		{
			// The half-width rounds down; radius 2 gives rows 1, 3, 5, 3 and 1 pixels wide.
			int half = (int) Math.sqrt((double) (radius * radius - dy * dy));
			fillRectAlpha(x - half, y + dy, half * 2 + 1, 1, color, alpha);
		}
	}

	public static void drawRect(int x, int y, int width, int height, int color)
	{
		drawRectAlpha(x, y, width, height, color, 256);
	}

	/**
	 * Fills a rectangle shading each row from top to bottom colour.
	 */
	public static void fillGradientAlpha(int x, int y, int width, int height, int top, int bottom, int alpha)
	{
		for (int row = 0; row < height; row++)
		{
			// Weight runs 0 to 256 over the rows, so the last row is exactly bottom; height 5
			// gives 0, 64, 128, 192, 256. Height 1 draws only top.
			int weight = height > 1 ? (row << 8) / (height - 1) : 0;
			int inv = 256 - weight;
			int color = ((top & 0xff00ff) * inv + (bottom & 0xff00ff) * weight & 0xff00ff00) + ((top & 0xff00) * inv + (bottom & 0xff00) * weight & 0xff0000) >>> 8;
			fillRectAlpha(x, y + row, width, 1, color, alpha);
		}
	}

	/**
	 * A three-stop gradient: the upper half shades from top to middle, the lower half from middle
	 * to bottom.
	 */
	public static void drawGradientRect(int x, int y, int width, int height, int top, int middle, int bottom, int alpha)
	{
		// An odd height gives the extra row to the lower half; middle shows in both the last upper
		// and first lower row.
		int upper = height >> 1;
		fillGradientAlpha(x, y, width, upper, top, middle, alpha);
		fillGradientAlpha(x, y + upper, width, height - upper, middle, bottom, alpha);
	}

	/**
	 * A ring lineWidth pixels thick whose outer edge has the given radius, row span by row span.
	 */
	public static void drawCircleOutline(int x, int y, int radius, int color, int lineWidth)
	{
		int inner = radius - lineWidth;
		for (int dy = -radius; dy <= radius; dy++)
		{
			int outerHalf = (int) Math.sqrt((double) (radius * radius - dy * dy));
			// Rows beyond the inner circle, or every row when lineWidth exceeds radius, are filled
			// whole.
			if (inner < 0 || dy * dy > inner * inner)
			{
				fillRect(x - outerHalf, y + dy, outerHalf * 2 + 1, 1, color);
				continue;
			}

			int innerHalf = (int) Math.sqrt((double) (inner * inner - dy * dy));
			// The gap between the two spans is 2 * innerHalf + 1 pixels, centred on x.
			fillRect(x - outerHalf, y + dy, outerHalf - innerHalf, 1, color);
			fillRect(x + innerHalf + 1, y + dy, outerHalf - innerHalf, 1, color);
		}
	}

	public static void fillGradient(int x, int y, int width, int height, int top, int bottom)
	{
		fillGradientAlpha(x, y, width, height, top, bottom, 256);
	}

	/**
	 * Draws a line of the given width between two points, clipped pixel by pixel.
	 */
	public static void drawThickLine(int x1, int y1, int x2, int y2, int lineWidth, int color)
	{
		int dx = Math.abs(x2 - x1);
		int dy = Math.abs(y2 - y1);
		int steps = Math.max(dx, dy);
		int half = lineWidth / 2;
		for (int i = 0; i <= steps; i++)
		{
			// Integer division truncates; (0,0) to (4,2) steps y through 0, 0, 1, 1, 2.
			int px = steps == 0 ? x1 : x1 + (x2 - x1) * i / steps;
			int py = steps == 0 ? y1 : y1 + (y2 - y1) * i / steps;
			// Each step stamps a lineWidth square; an even width reaches one pixel further up and
			// left than down and right.
			fillRect(px - half, py - half, lineWidth, lineWidth, color);
		}
	}

	public static void drawLine(int x1, int y1, int x2, int y2, int color)
	{
		drawThickLine(x1, y1, x2, y2, 1, color);
	}

	/**
	 * fillGradientAlpha with its opacity (0..255) shading from topAlpha to bottomAlpha as well.
	 */
	public static void fillGradientAlpha(int x, int y, int width, int height, int top, int bottom, int topAlpha, int bottomAlpha)
	{
		for (int row = 0; row < height; row++)
		{
			int weight = height > 1 ? (row << 8) / (height - 1) : 0;
			int inv = 256 - weight;
			// Alpha 0..255 is shaded, then alpha + (alpha >> 7) maps 255 to 256 (opaque) and 128
			// to 129.
			int alpha = topAlpha * inv + bottomAlpha * weight >> 8;
			// mix at this weight gives top at weight 0 and bottom at 256, like the colour-only
			// gradient.
			fillRectAlpha(x, y + row, width, 1, mix(top, bottom, weight), alpha + (alpha >> 7));
		}
	}
}
