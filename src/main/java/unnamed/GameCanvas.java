/*
 * Holds a paletted sprite, with one byte palette index per pixel and an int RGB palette, and draws
 * it into Draw2D's shared destination buffer, either at native size or scaled. Each draw method
 * shifts the target by the trimmed offsets, clips the rectangle against Draw2D.clipLeft,
 * clipRight, clipTop and clipBottom, and then hands start indices and per-row skips to a static
 * row blitter. Index 0 is never written by any blitter, so it acts as transparent. The pixels
 * array may cover only a trimmed width by height box inside an originalWidth by originalHeight
 * frame, and the padToOriginalSize methods expand it back to the full frame. The tint methods add
 * clamped offsets to each RGB channel in place, so every later draw that uses the same palette
 * array sees the change.
 */
package unnamed;

import net.runelite.api.IndexedSprite;

final public class GameCanvas extends Draw2D implements IndexedSprite
{
	/**
	 * Column of the trimmed pixels' top-left corner within the full frame; the draw methods add it
	 * to the target position, and padding uses it to place pixels.
	 */
	public int offsetX;
	/**
	 * Palette indices for width*height pixels in row-major order; the blitters mask each byte with
	 * 255 before lookup, so byte values that Java reads as negative still index entries 128..255.
	 */
	public byte[] pixels;
	/**
	 * Packed 0xRRGGBB colours indexed by pixel bytes; the tint methods overwrite entries in place.
	 */
	public int[] palette;
	public int height;
	public int width;
	public int offsetY;
	/**
	 * Size of the full frame that the trimmed pixels sit inside; the scaled draws derive their
	 * steps from these values, not from width and height.
	 */
	public int originalWidth;
	public int originalHeight;


	@Override
	public void setHeight(int height)
	{
		this.height = height;
	}

	@Override
	public int getOriginalHeight()
	{
		return originalHeight;
	}

	public static void offsetPaletteRgb(GameCanvas canvas, int redOffset, int greenOffset, int blueOffset)
	{
		if (canvas == null)
		{
			canvas.adjustPaletteExtra(redOffset, redOffset, redOffset);
		}
		else
		{
			// For a non-null canvas, each channel of each entry is shifted and clamped to 0..255;
			// for example, 0x10F0FF with offsets (+32, +32, +32) becomes 0x30FFFF.
			for (int index = 0; index < canvas.palette.length; ++index)
			{
				int red = (canvas.palette[index] >> 16 & 255) + redOffset;

				if (red < 0)
				{
					red = 0;
				}
				else if (red > 255)
				{
					red = 255;
				}

				int green = (canvas.palette[index] >> 8 & 255) + greenOffset;

				if (green < 0)
				{
					green = 0;
				}
				else if (green > 255)
				{
					green = 255;
				}

				int blue = (canvas.palette[index] & 255) + blueOffset;

				if (blue < 0)
				{
					blue = 0;
				}
				else if (blue > 255)
				{
					blue = 255;
				}

				// The rebuilt value has a zero top byte whatever the entry held before;
				// blitOpaqueRows and scaledBlit OR 0xff000000 back in when drawing.
				canvas.palette[index] = blue + (green << 8) + (red << 16);
			}

		}
	}

	@Override
	public void setPalette(int[] palette)
	{
		this.palette = palette;
	}

	@Override
	public int getOffsetX()
	{
		return offsetX;
	}

	@Override
	public int getWidth()
	{
		return width;
	}

	/**
	 * Draws the sprite stretched so that its whole original frame covers dstWidth by dstHeight at
	 * (x, y), clipped to the Draw2D bounds; dstWidth and dstHeight must be nonzero or the step
	 * division throws.
	 */
	public void drawScaledClipped(int x, int y, int dstWidth, int dstHeight)
	{
		int width = this.width;
		int height = this.height;
		int srcX = 0;
		int srcY = 0;
		int originalWidth = this.originalWidth;
		int originalHeight = this.originalHeight;
		// 16.16 fixed-point source steps per destination pixel
		int stepX = (originalWidth << 16) / dstWidth;
		int stepY = (originalHeight << 16) / dstHeight;

		if (this.offsetX > 0)
		{
			// pad is the number of destination pixels needed to cover the trimmed offset, rounded
			// up, and srcX keeps the fractional overshoot; with offsetX 3 and stepX 32768 (a 2x
			// enlargement), pad = (196608 + 32767) / 32768 = 6 and srcX = 6*32768 - 196608 = 0.
			int pad = ((this.offsetX << 16) + stepX - 1) / stepX;
			x += pad;
			srcX += pad * stepX - (this.offsetX << 16);
		}

		if (this.offsetY > 0)
		{
			int pad = ((this.offsetY << 16) + stepY - 1) / stepY;
			y += pad;
			srcY += pad * stepY - (this.offsetY << 16);
		}

		if (width < originalWidth)
		{
			// When the sprite is trimmed, only as many destination columns are drawn as the stored
			// width covers from srcX, rounded up, replacing the caller's dstWidth; for width 10,
			// srcX 0 and stepX 32768 this gives (655360 + 32767) / 32768 = 20.
			dstWidth = ((width << 16) - srcX + stepX - 1) / stepX;
		}

		if (height < originalHeight)
		{
			dstHeight = ((height << 16) - srcY + stepY - 1) / stepY;
		}

		int destIndex = x + y * Draw2D.stride;
		// destSkip moves from the end of one drawn row to the start of the next destination row;
		// it must be computed before the horizontal clips widen it.
		int destSkip = Draw2D.stride - dstWidth;

		// The bottom clip only shortens the row count; the top clip below also drops rows from the
		// start, advancing srcY by whole steps and destIndex by whole stride rows.
		if (y + dstHeight > Draw2D.clipBottom)
		{
			dstHeight -= y + dstHeight - Draw2D.clipBottom;
		}

		if (y < Draw2D.clipTop)
		{
			int overflow = Draw2D.clipTop - y;
			dstHeight -= overflow;
			srcY += stepY * overflow;
			destIndex += overflow * Draw2D.stride;
		}

		// Right and left overflow both widen destSkip so that each row still lands a full stride
		// after the previous one; only the left clip also advances destIndex and srcX.
		if (x + dstWidth > Draw2D.clipRight)
		{
			int overflow = x + dstWidth - Draw2D.clipRight;
			dstWidth -= overflow;
			destSkip += overflow;
		}

		if (x < Draw2D.clipLeft)
		{
			int overflow = Draw2D.clipLeft - x;
			dstWidth -= overflow;
			destIndex += overflow;
			srcX += stepX * overflow;
			destSkip += overflow;
		}

		// A non-positive dstHeight makes scaledBlit run no rows.
		scaledBlit(Draw2D.destPixels, this.pixels, this.palette, srcX, srcY, destIndex, destSkip, dstWidth, dstHeight, stepX, stepY, width);
	}

	/**
	 * Draws the sprite unscaled with its trimmed pixels placed at (x + offsetX, y + offsetY),
	 * clipped to the Draw2D rectangle. Going by blitOpaqueRows's parameters, dstW is the start
	 * index into pixels, dstAlpha the columns drawn per row, srcAlpha the destination skip per row
	 * and srcSkip the source skip per row.
	 */
	public void drawOpaqueClipped(int x, int y)
	{
		x += this.offsetX;
		y += this.offsetY;
		int dstX = x;
		int dstY = y;
		int dstW = 0;
		int dstH = this.height;
		int dstAlpha = this.width;
		int dstOffset = dstX + dstY * Draw2D.stride;
		int srcAlpha = Draw2D.stride - dstAlpha;
		int srcSkip = 0;
		int overflow;

		// Rows above clipTop are skipped by advancing the source by whole sprite rows and the
		// destination by whole stride rows; for example, 5 hidden rows with width 20 start the
		// source at index 100.
		if (dstY < Draw2D.clipTop)
		{
			overflow = Draw2D.clipTop - dstY;
			dstH -= overflow;
			dstY = Draw2D.clipTop;
			dstW += overflow * dstAlpha;
			dstOffset += overflow * Draw2D.stride;
		}

		if (dstY + dstH > Draw2D.clipBottom)
		{
			overflow = dstY + dstH - Draw2D.clipBottom;
			dstH -= overflow;
		}

		// Dropping columns at the left of every row grows both per-row skips by the same amount,
		// which keeps source and destination aligned; the right check then uses the already
		// reduced column count.
		if (dstX < Draw2D.clipLeft)
		{
			overflow = Draw2D.clipLeft - dstX;
			dstAlpha -= overflow;
			dstX = Draw2D.clipLeft;
			dstW += overflow;
			dstOffset += overflow;
			srcSkip += overflow;
			srcAlpha += overflow;
		}

		if (dstX + dstAlpha > Draw2D.clipRight)
		{
			overflow = dstX + dstAlpha - Draw2D.clipRight;
			dstAlpha -= overflow;
			srcSkip += overflow;
			srcAlpha += overflow;
		}

		// A sprite that is clipped away entirely ends here without calling the blitter.
		if (dstAlpha > 0 && dstH > 0)
		{
			blitOpaqueRows(Draw2D.destPixels, this.pixels, this.palette, dstW, dstOffset, dstAlpha, dstH, srcAlpha, srcSkip);
		}
	}

	/**
	 * Combines the box's offsetX and offsetZ with two fixed multipliers; the products wrap on int
	 * overflow, so the result can be any int, including negative ones.
	 */
	public static int hashKey(BoundingBox box)
	{
		return 562817386 * box.offsetX + box.offsetZ * 23001249;
	}

	public static void offsetPaletteChannels(GameCanvas canvas, int redOffset, int greenOffset, int blueOffset)
	{
		if (canvas == null)
		{
			canvas.drawScaled(redOffset, redOffset, redOffset, redOffset);
		}
		else
		{
			// For a non-null canvas, this applies the same clamped per-channel shift as
			// offsetPaletteRgb.
			for (int index = 0; index < canvas.palette.length; ++index)
			{
				int red = (canvas.palette[index] >> 16 & 255) + redOffset;

				if (red < 0)
				{
					red = 0;
				}
				else if (red > 255)
				{
					red = 255;
				}

				int green = (canvas.palette[index] >> 8 & 255) + greenOffset;

				if (green < 0)
				{
					green = 0;
				}
				else if (green > 255)
				{
					green = 255;
				}

				int blue = (canvas.palette[index] & 255) + blueOffset;

				if (blue < 0)
				{
					blue = 0;
				}
				else if (blue > 255)
				{
					blue = 255;
				}

				canvas.palette[index] = blue + (green << 8) + (red << 16);
			}

		}
	}

	/**
	 * Nearest-neighbour scaled copy: offsetXOrig and offsetYOrig are 16.16 source coordinates, and
	 * pitch is the source row length. Each destination pixel samples data at (x>>16, y>>16);
	 * nonzero indices are written with alpha forced to 0xff, and zero leaves the destination pixel
	 * untouched.
	 */
	static void scaledBlit(int[] buffer, byte[] data, int[] palette, int offsetXOrig, int offsetYOrig, int offsetTarget, int targetPitch, int width, int height, int scaleX, int scaleY, int pitch)
	{
		int originX = offsetXOrig;

		for (int y = -height; y < 0; ++y)
		{
			// The source row is chosen once per destination row from the integer part of the y
			// coordinate, so an enlargement repeats one source row across several destination
			// rows.
			int originY = (offsetYOrig >> 16) * pitch;
			for (int x = -width; x < 0; ++x)
			{
				int index = data[(offsetXOrig >> 16) + originY];
				if (index != 0)
				{
					buffer[offsetTarget++] = palette[index & 255] | 0xff000000;
				}
				else
				{
					++offsetTarget;
				}
				offsetXOrig += scaleX;
			}
			offsetYOrig += scaleY;
			// Resetting x to its starting value makes each row sample from the same first column.
			offsetXOrig = originX;
			offsetTarget += targetPitch;
		}

	}

	/**
	 * Expands the trimmed pixels into a new originalWidth*originalHeight array, putting each
	 * stored pixel at (column + offsetX, row + offsetY); the surrounding area stays index 0 and so
	 * draws as transparent. Afterwards the offsets are 0 and width and height equal the frame. The
	 * trimmed box plus its offsets must fit inside the frame, or the write index goes out of
	 * bounds.
	 */
	public void padToOriginalSize()
	{
		// Nothing changes when the sizes already match, even if the offsets are nonzero, so a
		// second call does nothing.
		if (this.width != this.originalWidth || this.height != this.originalHeight)
		{
			byte[] padded = new byte[this.originalWidth * this.originalHeight];
			int pixelIterator = 0;

			for (int row = 0; row < this.height; ++row)
			{
				for (int column = 0; column < this.width; ++column)
				{
					// With originalWidth 10, offsetX 2 and offsetY 1, the stored pixel (0, 0)
					// lands at padded index 2 + 1*10 = 12.
					padded[column + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[pixelIterator++];
				}
			}

			this.pixels = padded;
			this.width = this.originalWidth;
			this.height = this.originalHeight;
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	/**
	 * Performs the same padding as padToOriginalSize: it replaces pixels with a new full-frame
	 * array and resets the offsets.
	 */
	public void padToOriginalSizeCopy()
	{
		if (this.width != this.originalWidth || this.height != this.originalHeight)
		{
			byte[] padded = new byte[this.originalWidth * this.originalHeight];
			int pixelIterator = 0;

			for (int row = 0; row < this.height; ++row)
			{
				for (int column = 0; column < this.width; ++column)
				{
					padded[column + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[pixelIterator++];
				}
			}

			this.pixels = padded;
			this.width = this.originalWidth;
			this.height = this.originalHeight;
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	/**
	 * Unscaled row copy: srcOffset and dstOffset are start indices, alpha is the columns per row,
	 * rows is the row count, and dstSkip and srcSkip are the gaps added after each row. Colours
	 * are written as stored in the palette, without forcing the top byte.
	 */
	static void blitIndexedRows(int[] dst, byte[] src, int[] palette, int srcOffset, int dstOffset, int alpha, int rows, int dstSkip, int srcSkip)
	{
		// four pixels per iteration, then the remainder
		int blocks = -(alpha >> 2);
		// alpha is reused as the negated remainder; for 11 columns, blocks = -2 covers 8 pixels
		// and alpha = -3 covers the last 3.
		alpha = -(alpha & 3);

		for (int row = -rows; row < 0; ++row)
		{
			int column;

			for (column = blocks; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}
			}

			for (column = alpha; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}
			}

			// The skips are added only after a full row, so dstSkip is the destination stride
			// minus the drawn columns, and srcSkip is the source width minus the drawn columns.
			dstOffset += dstSkip;
			srcOffset += srcSkip;
		}

	}

	/**
	 * Runs the same scaling and clipping steps as drawScaledClipped and ends in scaledBlit;
	 * drawScaled forwards here.
	 */
	public void drawScaledRegion(int x, int y, int dstWidth, int dstHeight)
	{
		int width = this.width;
		int height = this.height;
		int srcX = 0;
		int srcY = 0;
		int originalWidth = this.originalWidth;
		int originalHeight = this.originalHeight;
		int stepX = (originalWidth << 16) / dstWidth;
		int stepY = (originalHeight << 16) / dstHeight;

		if (this.offsetX > 0)
		{
			int pad = ((this.offsetX << 16) + stepX - 1) / stepX;
			x += pad;
			srcX += pad * stepX - (this.offsetX << 16);
		}

		if (this.offsetY > 0)
		{
			int pad = ((this.offsetY << 16) + stepY - 1) / stepY;
			y += pad;
			srcY += pad * stepY - (this.offsetY << 16);
		}

		if (width < originalWidth)
		{
			dstWidth = ((width << 16) - srcX + stepX - 1) / stepX;
		}

		if (height < originalHeight)
		{
			dstHeight = ((height << 16) - srcY + stepY - 1) / stepY;
		}

		int destIndex = x + y * Draw2D.stride;
		int destSkip = Draw2D.stride - dstWidth;

		if (y + dstHeight > Draw2D.clipBottom)
		{
			dstHeight -= y + dstHeight - Draw2D.clipBottom;
		}

		if (y < Draw2D.clipTop)
		{
			int overflow = Draw2D.clipTop - y;
			dstHeight -= overflow;
			srcY += stepY * overflow;
			destIndex += overflow * Draw2D.stride;
		}

		if (x + dstWidth > Draw2D.clipRight)
		{
			int overflow = x + dstWidth - Draw2D.clipRight;
			dstWidth -= overflow;
			destSkip += overflow;
		}

		if (x < Draw2D.clipLeft)
		{
			int overflow = Draw2D.clipLeft - x;
			dstWidth -= overflow;
			destIndex += overflow;
			srcX += stepX * overflow;
			destSkip += overflow;
		}

		scaledBlit(Draw2D.destPixels, this.pixels, this.palette, srcX, srcY, destIndex, destSkip, dstWidth, dstHeight, stepX, stepY, width);
	}

	@Override
	public void setOriginalHeight(int originalHeight)
	{
		this.originalHeight = originalHeight;
	}

	/**
	 * Takes the same arguments and runs the same unrolled loop as blitIndexedRows: zero indices
	 * skip the destination pixel, and other indices copy the palette entry unchanged.
	 */
	static void blitIndexedRowsUnrolled(int[] dst, byte[] src, int[] palette, int srcOffset, int dstOffset, int alpha, int rows, int dstSkip, int srcSkip)
	{
		int blocks = -(alpha >> 2);
		alpha = -(alpha & 3);

		for (int row = -rows; row < 0; ++row)
		{
			int column;

			for (column = blocks; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}
			}

			for (column = alpha; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}
			}

			dstOffset += dstSkip;
			srcOffset += srcSkip;
		}

	}

	@Override
	public int getHeight()
	{
		return height;
	}

	@Override
	public void setOffsetX(int offsetX)
	{
		this.offsetX = offsetX;
	}

	/**
	 * Adds renderX, renderY and tileX to the red, green and blue channels of each entry in this
	 * palette, clamping each to 0..255, so negative values darken; the arguments act only as
	 * channel offsets.
	 */
	public void adjustPalette(int renderX, int renderY, int tileX)
	{
		for (int index = 0; index < palette.length; ++index)
		{
			int red = (palette[index] >> 16 & 255) + renderX;

			if (red < 0)
			{
				red = 0;
			}
			else if (red > 255)
			{
				red = 255;
			}

			int green = (palette[index] >> 8 & 255) + renderY;

			if (green < 0)
			{
				green = 0;
			}
			else if (green > 255)
			{
				green = 255;
			}

			int blue = (palette[index] & 255) + tileX;

			if (blue < 0)
			{
				blue = 0;
			}
			else if (blue > 255)
			{
				blue = 255;
			}

			palette[index] = blue + (green << 8) + (red << 16);
		}

	}

	/**
	 * Scaled sampler that works like scaledBlit but writes the palette entry without forcing
	 * alpha; sampleX and sampleY are 16.16 steps, and srcStride is the source row length.
	 */
	static void blitIndexedRowsKeyed(int[] dst, byte[] src, int[] palette, int srcX, int srcY, int dstOffset, int dstSkip, int width, int height, int sampleX, int sampleY, int srcStride)
	{
		int startX = srcX;

		for (int row = -height; row < 0; ++row)
		{
			int rowStart = (srcY >> 16) * srcStride;

			for (int column = -width; column < 0; ++column)
			{
				int index = src[(srcX >> 16) + rowStart];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				srcX += sampleX;
			}

			srcY += sampleY;
			srcX = startX;
			dstOffset += dstSkip;
		}

	}

	/**
	 * Runs the same 16.16 nearest-neighbour sampling as blitIndexedRowsKeyed, skipping zero
	 * indices and writing palette values unchanged.
	 */
	static void blitIndexedRowsMasked(int[] dst, byte[] src, int[] palette, int srcX, int srcY, int dstOffset, int dstSkip, int width, int height, int sampleX, int sampleY, int srcStride)
	{
		int startX = srcX;

		for (int row = -height; row < 0; ++row)
		{
			int rowStart = (srcY >> 16) * srcStride;

			for (int column = -width; column < 0; ++column)
			{
				int index = src[(srcX >> 16) + rowStart];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				srcX += sampleX;
			}

			srcY += sampleY;
			srcX = startX;
			dstOffset += dstSkip;
		}

	}

	@Override
	public void setOffsetY(int offsetY)
	{
		this.offsetY = offsetY;
	}

	@Override
	public byte[] getPixels()
	{
		return pixels;
	}

	@Override
	public int[] getPalette()
	{
		return palette;
	}

	@Override
	public int getOriginalWidth()
	{
		return originalWidth;
	}

	/**
	 * Returns true only when table.pendingWidget is the same object as widget; it compares
	 * references, not contents, so two nulls also match.
	 */
	public static boolean matchesTarget(NodeTable table, Widget2 widget)
	{
		return table.pendingWidget == widget;
	}

	/**
	 * Follows the same offset, clip and blitOpaqueRows path as drawOpaqueClipped.
	 */
	public void drawOpaqueBounded(int x, int y)
	{
		x += this.offsetX;
		y += this.offsetY;
		int dstX = x;
		int dstY = y;
		int dstW = 0;
		int dstH = this.height;
		int dstAlpha = this.width;
		int dstOffset = dstX + dstY * Draw2D.stride;
		int srcAlpha = Draw2D.stride - dstAlpha;
		int srcSkip = 0;
		int overflow;

		if (dstY < Draw2D.clipTop)
		{
			overflow = Draw2D.clipTop - dstY;
			dstH -= overflow;
			dstY = Draw2D.clipTop;
			dstW += overflow * dstAlpha;
			dstOffset += overflow * Draw2D.stride;
		}

		if (dstY + dstH > Draw2D.clipBottom)
		{
			overflow = dstY + dstH - Draw2D.clipBottom;
			dstH -= overflow;
		}

		if (dstX < Draw2D.clipLeft)
		{
			overflow = Draw2D.clipLeft - dstX;
			dstAlpha -= overflow;
			dstX = Draw2D.clipLeft;
			dstW += overflow;
			dstOffset += overflow;
			srcSkip += overflow;
			srcAlpha += overflow;
		}

		if (dstX + dstAlpha > Draw2D.clipRight)
		{
			overflow = dstX + dstAlpha - Draw2D.clipRight;
			dstAlpha -= overflow;
			srcSkip += overflow;
			srcAlpha += overflow;
		}

		if (dstAlpha > 0 && dstH > 0)
		{
			blitOpaqueRows(Draw2D.destPixels, this.pixels, this.palette, dstW, dstOffset, dstAlpha, dstH, srcAlpha, srcSkip);
		}
	}

	/**
	 * Forwards to drawScaledRegion, so a zero width or height throws ArithmeticException from the
	 * step division.
	 */
	public void drawScaled(int x, int y, int width, int height)
	{
		drawScaledRegion(x, y, width, height);
	}

	/**
	 * Performs the same padding as padToOriginalSize, including the early exit when the sizes
	 * already match.
	 */
	public void padToOriginalSizeAlt()
	{
		if (this.width != this.originalWidth || this.height != this.originalHeight)
		{
			byte[] padded = new byte[this.originalWidth * this.originalHeight];
			int pixelIterator = 0;

			for (int row = 0; row < this.height; ++row)
			{
				for (int column = 0; column < this.width; ++column)
				{
					padded[column + this.offsetX + (row + this.offsetY) * this.originalWidth] = this.pixels[pixelIterator++];
				}
			}

			this.pixels = padded;
			this.width = this.originalWidth;
			this.height = this.originalHeight;
			this.offsetX = 0;
			this.offsetY = 0;
		}
	}

	/**
	 * The opaque draw methods use this: it works like blitIndexedRows but ORs 0xff000000 into each
	 * written colour, so palette entries without a top byte become fully opaque ARGB.
	 */
	static void blitOpaqueRows(int[] dst, byte[] src, int[] palette, int srcOffset, int dstOffset, int alpha, int rows, int dstSkip, int srcSkip)
	{
		int blocks = -(alpha >> 2);
		alpha = -(alpha & 3);

		for (int row = -rows; row < 0; ++row)
		{
			int column;

			for (column = blocks; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255] | 0xff000000;
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255] | 0xff000000;
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255] | 0xff000000;
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255] | 0xff000000;
				}
				else
				{
					++dstOffset;
				}
			}

			for (column = alpha; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255] | 0xff000000;
				}
				else
				{
					++dstOffset;
				}
			}

			dstOffset += dstSkip;
			srcOffset += srcSkip;
		}

	}

	/**
	 * Forwards to drawOpaqueClipped; x and y are the frame origin, and the trimmed offsets are
	 * added there.
	 */
	public void drawAt(int x, int y)
	{
		drawOpaqueClipped(x, y);
	}

	/**
	 * Follows the same offset, clip and blitOpaqueRows path as drawOpaqueClipped.
	 */
	public void drawOpaqueRegion(int x, int y)
	{
		x += this.offsetX;
		y += this.offsetY;
		int dstX = x;
		int dstY = y;
		int dstW = 0;
		int dstH = this.height;
		int dstAlpha = this.width;
		int dstOffset = dstX + dstY * Draw2D.stride;
		int srcAlpha = Draw2D.stride - dstAlpha;
		int srcSkip = 0;
		int overflow;

		if (dstY < Draw2D.clipTop)
		{
			overflow = Draw2D.clipTop - dstY;
			dstH -= overflow;
			dstY = Draw2D.clipTop;
			dstW += overflow * dstAlpha;
			dstOffset += overflow * Draw2D.stride;
		}

		if (dstY + dstH > Draw2D.clipBottom)
		{
			overflow = dstY + dstH - Draw2D.clipBottom;
			dstH -= overflow;
		}

		if (dstX < Draw2D.clipLeft)
		{
			overflow = Draw2D.clipLeft - dstX;
			dstAlpha -= overflow;
			dstX = Draw2D.clipLeft;
			dstW += overflow;
			dstOffset += overflow;
			srcSkip += overflow;
			srcAlpha += overflow;
		}

		if (dstX + dstAlpha > Draw2D.clipRight)
		{
			overflow = dstX + dstAlpha - Draw2D.clipRight;
			dstAlpha -= overflow;
			srcSkip += overflow;
			srcAlpha += overflow;
		}

		if (dstAlpha > 0 && dstH > 0)
		{
			blitOpaqueRows(Draw2D.destPixels, this.pixels, this.palette, dstW, dstOffset, dstAlpha, dstH, srcAlpha, srcSkip);
		}
	}

	@Override
	public void setWidth(int width)
	{
		this.width = width;
	}

	@Override
	public void setPixels(byte[] pixels)
	{
		this.pixels = pixels;
	}

	/**
	 * Performs the same clamped channel shift as adjustPalette on this sprite's palette.
	 */
	public void adjustPaletteAlt(int renderX, int renderY, int tileX)
	{
		for (int index = 0; index < palette.length; ++index)
		{
			int red = (palette[index] >> 16 & 255) + renderX;

			if (red < 0)
			{
				red = 0;
			}
			else if (red > 255)
			{
				red = 255;
			}

			int green = (palette[index] >> 8 & 255) + renderY;

			if (green < 0)
			{
				green = 0;
			}
			else if (green > 255)
			{
				green = 255;
			}

			int blue = (palette[index] & 255) + tileX;

			if (blue < 0)
			{
				blue = 0;
			}
			else if (blue > 255)
			{
				blue = 255;
			}

			palette[index] = blue + (green << 8) + (red << 16);
		}

	}

	@Override
	public int getOffsetY()
	{
		return offsetY;
	}

	@Override
	public void setOriginalWidth(int originalWidth)
	{
		this.originalWidth = originalWidth;
	}

	/**
	 * 16.16 nearest-neighbour sampler that steps stepX and stepY through the source per
	 * destination pixel and writes palette values without forcing alpha.
	 */
	static void blitRows(int[] dst, byte[] src, int[] palette, int srcX, int srcY, int dstOffset, int dstSkip, int width, int height, int stepX, int stepY, int srcStride)
	{
		int startX = srcX;

		for (int row = -height; row < 0; ++row)
		{
			int rowStart = (srcY >> 16) * srcStride;

			for (int column = -width; column < 0; ++column)
			{
				int index = src[(srcX >> 16) + rowStart];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				srcX += stepX;
			}

			srcY += stepY;
			srcX = startX;
			dstOffset += dstSkip;
		}

	}

	/**
	 * Clamped per-channel shift of this palette; for example, offsets (-20, 0, 0) turn 0x0A8040
	 * into 0x008040, because red 10 - 20 clamps to 0.
	 */
	public void adjustPaletteExtra(int redOffset, int greenOffset, int blueOffset)
	{
		for (int index = 0; index < palette.length; ++index)
		{
			int red = (palette[index] >> 16 & 255) + redOffset;

			if (red < 0)
			{
				red = 0;
			}
			else if (red > 255)
			{
				red = 255;
			}

			int green = (palette[index] >> 8 & 255) + greenOffset;

			if (green < 0)
			{
				green = 0;
			}
			else if (green > 255)
			{
				green = 255;
			}

			int blue = (palette[index] & 255) + blueOffset;

			if (blue < 0)
			{
				blue = 0;
			}
			else if (blue > 255)
			{
				blue = 255;
			}

			palette[index] = blue + (green << 8) + (red << 16);
		}

	}

	/**
	 * Runs the same scaling and clipping steps as drawScaledClipped, so dstWidth and dstHeight
	 * must be nonzero.
	 */
	public void drawScaledBounded(int x, int y, int dstWidth, int dstHeight)
	{
		int width = this.width;
		int height = this.height;
		int srcX = 0;
		int srcY = 0;
		int originalWidth = this.originalWidth;
		int originalHeight = this.originalHeight;
		int stepX = (originalWidth << 16) / dstWidth;
		int stepY = (originalHeight << 16) / dstHeight;

		if (this.offsetX > 0)
		{
			int pad = ((this.offsetX << 16) + stepX - 1) / stepX;
			x += pad;
			srcX += pad * stepX - (this.offsetX << 16);
		}

		if (this.offsetY > 0)
		{
			int pad = ((this.offsetY << 16) + stepY - 1) / stepY;
			y += pad;
			srcY += pad * stepY - (this.offsetY << 16);
		}

		if (width < originalWidth)
		{
			dstWidth = ((width << 16) - srcX + stepX - 1) / stepX;
		}

		if (height < originalHeight)
		{
			dstHeight = ((height << 16) - srcY + stepY - 1) / stepY;
		}

		int destIndex = x + y * Draw2D.stride;
		int destSkip = Draw2D.stride - dstWidth;

		if (y + dstHeight > Draw2D.clipBottom)
		{
			dstHeight -= y + dstHeight - Draw2D.clipBottom;
		}

		if (y < Draw2D.clipTop)
		{
			int overflow = Draw2D.clipTop - y;
			dstHeight -= overflow;
			srcY += stepY * overflow;
			destIndex += overflow * Draw2D.stride;
		}

		if (x + dstWidth > Draw2D.clipRight)
		{
			int overflow = x + dstWidth - Draw2D.clipRight;
			dstWidth -= overflow;
			destSkip += overflow;
		}

		if (x < Draw2D.clipLeft)
		{
			int overflow = Draw2D.clipLeft - x;
			dstWidth -= overflow;
			destIndex += overflow;
			srcX += stepX * overflow;
			destSkip += overflow;
		}

		scaledBlit(Draw2D.destPixels, this.pixels, this.palette, srcX, srcY, destIndex, destSkip, dstWidth, dstHeight, stepX, stepY, width);
	}

	/**
	 * Same unrolled copy as blitIndexedRows: four pixels per pass, then the remainder, with the
	 * skips added after each row.
	 */
	static void blitIndexedRowsUnrolledPlain(int[] dst, byte[] src, int[] palette, int srcOffset, int dstOffset, int alpha, int rows, int dstSkip, int srcSkip)
	{
		int blocks = -(alpha >> 2);
		alpha = -(alpha & 3);

		for (int row = -rows; row < 0; ++row)
		{
			int column;

			for (column = blocks; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}

				index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}
			}

			for (column = alpha; column < 0; ++column)
			{
				int index = src[srcOffset++];
				if (index != 0)
				{
					dst[dstOffset++] = palette[index & 255];
				}
				else
				{
					++dstOffset;
				}
			}

			dstOffset += dstSkip;
			srcOffset += srcSkip;
		}

	}
}
