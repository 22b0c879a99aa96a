package unnamed;

/**
 * A true-colour sprite: width x height RGB pixels (0 is transparent), placed at offsetX/offsetY
 * inside a fullWidth x fullHeight frame. The draw calls write to the Draw2D raster through its
 * clip rectangle.
 */
public class Bitmap extends Draw2D
{
	public int[] pixels;
	public int width;
	public int height;
	public int offsetX;
	public int offsetY;
	public int fullWidth;
	public int fullHeight;

	public Bitmap()
	{
	}

	public Bitmap(int[] pixels, int width, int height)
	{
		this.pixels = pixels;
		// The frame starts the same size as the pixels, so the offsets stay 0 and nothing is
		// trimmed.
		this.width = this.fullWidth = width;
		this.height = this.fullHeight = height;
	}

	public Bitmap(int width, int height)
	{
		// A new int array is all zeros, so the bitmap starts fully transparent.
		this(new int[width * height], width, height);
	}

	/**
	 * Points the raster at this bitmap and clears it.
	 */
	public void clearBuffer()
	{
		prepare();
		for (int i = 0; i < pixels.length; i++)
		{
			pixels[i] = 0;
		}
	}

	/**
	 * Points the raster at this bitmap, so later draws go into it.
	 */
	public void prepare()
	{
		setRaster(pixels, width, height);
	}

	/**
	 * Copies the rows of src onto dst; 0 pixels are skipped and the rest blended with alpha
	 * (256 = opaque). The steps are added after each row.
	 */
	public static void blendAlpha(int[] dst, int[] src, int unused, int srcPos, int dstPos, int width, int height, int dstStep, int srcStep, int alpha)
	{
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// srcPos and dstPos both move on every pixel, drawn or skipped, so the two stay in
				// step.
				int pixel = src[srcPos++];
				if (pixel != 0)
				{
					if (alpha >= 256)
					{
						dst[dstPos] = pixel;
					}
					else
					{
						dst[dstPos] = Draw2D.mix(dst[dstPos], pixel, alpha);
					}
				}
				dstPos++;
			}
			// dstStep is the gap to the next destination row: stride 100 and width 30 give 70.
			dstPos += dstStep;
			srcPos += srcStep;
		}
	}

	/**
	 * Scaled blit: source coordinates advance by stepX/stepY in 16.16 fixed point.
	 */
	public static void drawSpan(int[] dst, int[] src, int unused, int srcX, int srcY, int dstPos, int dstStep, int width, int height, int stepX, int stepY, int srcWidth, int alpha)
	{
		int startX = srcX;
		for (int row = 0; row < height; row++)
		{
			// srcY is 16.16 fixed point. Its whole part picks the source row, and srcX restarts on
			// each row.
			int rowBase = (srcY >> 16) * srcWidth;
			srcX = startX;
			for (int col = 0; col < width; col++)
			{
				// A step of 0x8000 reads each source pixel twice, which doubles the width.
				int pixel = src[rowBase + (srcX >> 16)];
				if (pixel != 0)
				{
					if (alpha >= 256)
					{
						dst[dstPos] = pixel;
					}
					else
					{
						dst[dstPos] = Draw2D.mix(dst[dstPos], pixel, alpha);
					}
				}
				dstPos++;
				srcX += stepX;
			}
			dstPos += dstStep;
			srcY += stepY;
		}
	}

	/**
	 * Draws at (x, y) shifted by the offsets, clipped, with alpha (256 = opaque).
	 */
	public void drawAt(int x, int y, int alpha)
	{
		x += offsetX;
		y += offsetY;
		int srcPos = 0;
		int drawWidth = width;
		int drawHeight = height;
		int srcStep = 0;
		// Rows cut off at the top skip whole source rows.
		if (y < clipTop)
		{
			drawHeight -= clipTop - y;
			srcPos += (clipTop - y) * width;
			y = clipTop;
		}
		if (y + drawHeight > clipBottom)
		{
			drawHeight = clipBottom - y;
		}
		if (x < clipLeft)
		{
			drawWidth -= clipLeft - x;
			srcPos += clipLeft - x;
			// srcStep collects the columns cut off at both sides, so after each row srcPos lands
			// on the next source row. Width 50 with 5 cut on the left and 10 on the right gives
			// 15.
			srcStep += clipLeft - x;
			x = clipLeft;
		}
		if (x + drawWidth > clipRight)
		{
			srcStep += x + drawWidth - clipRight;
			drawWidth = clipRight - x;
		}
		// A sprite wholly outside the clip leaves a width or height of zero or less.
		if (drawWidth <= 0 || drawHeight <= 0)
		{
			return;
		}
		blendAlpha(destPixels, pixels, 0, srcPos, x + y * stride, drawWidth, drawHeight, stride - drawWidth, srcStep, alpha);
	}

	public void draw(int x, int y)
	{
		drawAt(x, y, 256);
	}

	/**
	 * Draws with every pixel first blended toward color by opacity (0..256).
	 */
	public void draw(int x, int y, int opacity, int color)
	{
		int[] saved = pixels;
		// The tinted copy goes into a fresh array, and the stored pixels are put back after
		// drawing.
		pixels = new int[saved.length];
		for (int i = 0; i < saved.length; i++)
		{
			int pixel = saved[i];
			// Red and blue blend together in the 0xff00ff lanes and green blends alone, each then
			// shifted down 8. Opacity 256 gives pure color and 0 gives the pixel. The final | 1
			// stops a tinted pixel from becoming 0, which would read as transparent.
			pixels[i] = pixel == 0 ? 0 : ((color & 0xff00ff) * opacity + (pixel & 0xff00ff) * (256 - opacity) & 0xff00ff00) + ((color & 0xff00) * opacity + (pixel & 0xff00) * (256 - opacity) & 0xff0000) >>> 8 | 1;
		}
		drawAt(x, y, 256);
		pixels = saved;
	}

	public static void drawAt(Bitmap bitmap, int x, int y)
	{
		bitmap.draw(x, y);
	}

	public static void drawTo(Bitmap bitmap, int x, int y)
	{
		bitmap.draw(x, y);
	}

	public static void draw(Bitmap bitmap, int x, int y)
	{
		bitmap.draw(x, y);
	}

	public void drawOffset(int x, int y)
	{
		draw(x, y);
	}

	/**
	 * Draws the full frame stretched to width x height at (x, y).
	 */
	public void drawScaled(int x, int y, int drawWidth, int drawHeight)
	{
		if (drawWidth <= 0 || drawHeight <= 0)
		{
			return;
		}
		// stepX is source columns per destination column in 16.16: a 32-wide frame drawn 64 wide
		// gives 0x8000.
		int stepX = (fullWidth << 16) / drawWidth;
		int stepY = (fullHeight << 16) / drawHeight;
		for (int row = 0; row < drawHeight; row++)
		{
			int py = y + row;
			// sy is measured in the full frame, so frame rows outside the stored pixels draw
			// nothing.
			int sy = (row * stepY >> 16) - offsetY;
			if (py < clipTop || py >= clipBottom || sy < 0 || sy >= height)
			{
				continue;
			}
			for (int col = 0; col < drawWidth; col++)
			{
				int px = x + col;
				int sx = (col * stepX >> 16) - offsetX;
				if (px >= clipLeft && px < clipRight && sx >= 0 && sx < width)
				{
					int pixel = pixels[sx + sy * width];
					if (pixel != 0)
					{
						destPixels[px + py * stride] = pixel;
					}
				}
			}
		}
	}

	/**
	 * Sets color on every empty pixel next to a drawn one.
	 */
	public void drawOutline(int color)
	{
		// Writing into a new array stops outline pixels set in this pass from counting as drawn
		// neighbours.
		int[] outlined = new int[width * height];
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				int i = x + y * width;
				outlined[i] = pixels[i];
				if (pixels[i] == 0 && (x > 0 && pixels[i - 1] != 0 || x < width - 1 && pixels[i + 1] != 0 || y > 0 && pixels[i - width] != 0 || y < height - 1 && pixels[i + width] != 0))
				{
					outlined[i] = color;
				}
			}
		}
		// The outline stays inside width by height, so pixels on the edge get no outer ring.
		pixels = outlined;
	}

	/**
	 * Sets color on every empty pixel whose up-left neighbour is drawn.
	 */
	public void drawShadow(int color)
	{
		// Walking back from the bottom-right reads each up-left neighbour before it can change.
		// This keeps the shadow one pixel deep instead of smearing diagonally. Row 0 and column 0
		// never get a shadow.
		for (int y = height - 1; y > 0; y--)
		{
			for (int x = width - 1; x > 0; x--)
			{
				int i = x + y * width;
				if (pixels[i] == 0 && pixels[i - 1 - width] != 0)
				{
					pixels[i] = color;
				}
			}
		}
	}

	/**
	 * Draws at (x, y) inside a masked area at (areaX, areaY): row r of the area shows only
	 * columns starts[r] to starts[r] + lengths[r].
	 */
	public void drawMasked(int x, int y, int areaX, int areaY, int areaWidth, int areaHeight, int[] starts, int[] lengths)
	{
		for (int row = 0; row < height; row++)
		{
			int ry = y + offsetY + row;
			// ry is the row inside the area. Rows outside the area or past the mask table are
			// skipped.
			if (ry < 0 || ry >= areaHeight || ry >= starts.length)
			{
				continue;
			}
			for (int col = 0; col < width; col++)
			{
				int rx = x + offsetX + col;
				int pixel = pixels[col + row * width];
				// Columns are bounded by the mask row and areaWidth only; the Draw2D clip is not
				// consulted here.
				if (pixel != 0 && rx >= starts[ry] && rx < starts[ry] + lengths[ry] && rx < areaWidth)
				{
					destPixels[areaX + rx + (areaY + ry) * stride] = pixel;
				}
			}
		}
	}

	/**
	 * Draws the frame rotated by angle (2048 a turn) and zoomed (256 = 1:1) about
	 * (anchorX, anchorY), centred in the width x height box at (x, y). Row r of the box shows only
	 * columns maskX + starts[r'] to + lengths[r'], r' = y + r - maskY; no mask shows all.
	 */
	public void drawTransformed(int x, int y, int boxWidth, int boxHeight, int anchorX, int anchorY, int angle, int zoom, int maskX, int maskY, int[] starts, int[] lengths)
	{
		if (zoom == 0)
		{
			return;
		}
		// angle * PI / 1024 turns 2048-a-turn units into radians, and 65536 scales the result to
		// 16.16. The 256 / zoom factor makes zoom 512 halve the source step, so the frame draws
		// twice as large.
		int sin = (int) (Math.sin(angle * Math.PI / 1024.0) * 65536.0) * 256 / zoom;
		int cos = (int) (Math.cos(angle * Math.PI / 1024.0) * 65536.0) * 256 / zoom;
		for (int row = 0; row < boxHeight; row++)
		{
			int py = y + row;
			int from = x;
			int to = x + boxWidth;
			if (starts != null)
			{
				// With a mask, rows outside its table are skipped entirely, even inside the box.
				int maskRow = py - maskY;
				if (maskRow < 0 || maskRow >= starts.length)
				{
					continue;
				}
				from = Math.max(from, maskX + starts[maskRow]);
				to = Math.min(to, maskX + starts[maskRow] + lengths[maskRow]);
			}
			if (py < clipTop || py >= clipBottom)
			{
				continue;
			}
			// dx and dy are measured from the box centre, so that centre maps onto the anchor.
			int dy = row - boxHeight / 2;
			for (int px = Math.max(from, clipLeft); px < to && px < clipRight; px++)
			{
				int dx = px - x - boxWidth / 2;
				// Each box pixel is mapped back into the frame, so the draw has no holes at any
				// angle. The >> 16 drops the fraction.
				int sx = anchorX + (dx * cos + dy * sin >> 16) - offsetX;
				int sy = anchorY + (dy * cos - dx * sin >> 16) - offsetY;
				if (sx >= 0 && sy >= 0 && sx < width && sy < height)
				{
					int pixel = pixels[sx + sy * width];
					if (pixel != 0)
					{
						destPixels[px + py * stride] = pixel;
					}
				}
			}
		}
	}

	public void drawRotated(int x, int y, int boxWidth, int boxHeight, int anchorX, int anchorY, int angle, int zoom)
	{
		drawTransformed(x, y, boxWidth, boxHeight, anchorX, anchorY, angle, zoom, 0, 0, null, null);
	}

	/**
	 * The same draw with the angle in radians (the minimap's edge arrow), turned into the 2048 a
	 * turn drawTransformed takes.
	 */
	public void drawRotated(int x, int y, int boxWidth, int boxHeight, int anchorX, int anchorY, double radians, int zoom)
	{
		// & 2047 wraps the result into one turn: PI gives 1024, and -PI/2 gives -512, which wraps
		// to 1536.
		drawRotated(x, y, boxWidth, boxHeight, anchorX, anchorY, (int) (radians * 2048.0D / (Math.PI * 2.0D)) & 2047, zoom);
	}

	/**
	 * Draws the frame rotated about its centre, centred on (centerX, centerY), zoom 4096 = 1:1.
	 */
	public void drawRotated(int centerX, int centerY, int angle, int zoom)
	{
		// The side is the frame's diagonal, so the turned frame fits at any angle, and the +1
		// covers truncation. A 30 by 40 frame at zoom 4096 gives 51. zoom >> 4 turns 4096 into the
		// 256 that drawTransformed takes.
		int side = (int) Math.sqrt(fullWidth * fullWidth + fullHeight * fullHeight) * zoom / 4096 + 1;
		drawRotated(centerX - side / 2, centerY - side / 2, side, side, fullWidth / 2, fullHeight / 2, angle, zoom >> 4);
	}

	public static void drawAlpha(Bitmap bitmap, int x, int y, int alpha)
	{
		bitmap.drawAt(x, y, alpha);
	}

	/**
	 * drawScaled blended over the destination with alpha (256 = opaque).
	 */
	public static void drawScaledAlpha(Bitmap bitmap, int x, int y, int drawWidth, int drawHeight, int alpha)
	{
		if (drawWidth <= 0 || drawHeight <= 0)
		{
			return;
		}
		// This uses the same stepping and clipping as drawScaled, but each pixel goes through
		// Draw2D.blend with alpha.
		int stepX = (bitmap.fullWidth << 16) / drawWidth;
		int stepY = (bitmap.fullHeight << 16) / drawHeight;
		for (int row = 0; row < drawHeight; row++)
		{
			int py = y + row;
			int sy = (row * stepY >> 16) - bitmap.offsetY;
			if (py < clipTop || py >= clipBottom || sy < 0 || sy >= bitmap.height)
			{
				continue;
			}
			for (int col = 0; col < drawWidth; col++)
			{
				int px = x + col;
				int sx = (col * stepX >> 16) - bitmap.offsetX;
				if (px >= clipLeft && px < clipRight && sx >= 0 && sx < bitmap.width)
				{
					int pixel = bitmap.pixels[sx + sy * bitmap.width];
					if (pixel != 0)
					{
						Draw2D.blend(px + py * stride, pixel, alpha);
					}
				}
			}
		}
	}
}
