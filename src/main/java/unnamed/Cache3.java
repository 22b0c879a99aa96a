/*
 * Draws single-byte-per-pixel bitmaps into destPixels, clipped to clipTop, clipBottom, clipLeft
 * and clipRight. Each draw method runs the same steps. It starts at destination offset x + y *
 * stride, trims rows off the top and bottom and columns off the left and right, and keeps source
 * and destination offsets and per-row skips in step. It returns without drawing when nothing is
 * left; otherwise it hands the visible rectangle to blitClipped or, for the scaled variants,
 * blitScaled with the scale argument.
 */
package unnamed;

public final class Cache3 extends TextMeasurer {

	/**
	 * data is read as width * height bytes, row by row. srcStride and dstStride are the bytes
	 * skipped after each drawn row. dstStride starts at stride - width because drawing one full
	 * row already advances the destination by width.
	 */
	@Override
	final void drawClipped(byte[] data, int x, int y, int width, int height, int color) {
		int dstOffset = x + y * stride;
		int dstStride = stride - width;
		int srcStride = 0;
		int srcOffset = 0;

		// Example: width 8, height 10, y three rows above clipTop. height becomes 7, srcOffset 24
		// and dstOffset grows by 3 * stride.
		if (y < clipTop) {
			int skip = clipTop - y;
			height -= skip;
			y = clipTop;
			srcOffset += skip * width;
			dstOffset += skip * stride;
		}

		// Uses y after it has been raised to clipTop. Only height shrinks, because rows below the
		// clip are simply never reached.
		if (y + height > clipBottom) {
			height -= y + height - clipBottom;
		}

		// Example: x two columns left of clipLeft, width 8. width becomes 6 and both offsets move
		// 2 right. Both skips grow by 2, so after six drawn bytes the source skips to column 2 of
		// the next row.
		if (x < clipLeft) {
			int skip = clipLeft - x;
			width -= skip;
			x = clipLeft;
			srcOffset += skip;
			dstOffset += skip;
			srcStride += skip;
			dstStride += skip;
		}

		// Trimming on the right moves no start offset. The skips grow so that each row still
		// begins at the right column.
		if (x + width > clipRight) {
			int skip = x + width - clipRight;
			width -= skip;
			srcStride += skip;
			dstStride += skip;
		}

		// A zero or negative size means the bitmap lies wholly outside the clip, so nothing is
		// written.
		if (width <= 0 || height <= 0) {
			return;
		}

		this.blitClipped(destPixels, data, color, srcOffset, dstOffset, width, height, dstStride, srcStride);
	}

	/**
	 * Same clipping as drawClipped, but it ends in blitScaled with tint and scale.
	 */
	@Override
	final void drawClippedScaled(byte[] data, int x, int y, int width, int height, int tint, int scale) {
		int dstOffset = x + y * stride;
		int dstStride = stride - width;
		int srcStride = 0;
		int srcOffset = 0;

		if (y < clipTop) {
			int skip = clipTop - y;
			height -= skip;
			y = clipTop;
			srcOffset += skip * width;
			dstOffset += skip * stride;
		}

		if (y + height > clipBottom) {
			height -= y + height - clipBottom;
		}

		if (x < clipLeft) {
			int skip = clipLeft - x;
			width -= skip;
			x = clipLeft;
			srcOffset += skip;
			dstOffset += skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (x + width > clipRight) {
			int skip = x + width - clipRight;
			width -= skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (width <= 0 || height <= 0) {
			return;
		}

		this.blitScaled(destPixels, data, tint, srcOffset, dstOffset, width, height, dstStride, srcStride, scale);
	}

	/**
	 * Body identical to drawClippedScaled.
	 */
	@Override
	final void drawClippedScaledFlip(byte[] data, int x, int y, int width, int height, int tint, int scale) {
		int dstOffset = x + y * stride;
		int dstStride = stride - width;
		int srcStride = 0;
		int srcOffset = 0;

		if (y < clipTop) {
			int skip = clipTop - y;
			height -= skip;
			y = clipTop;
			srcOffset += skip * width;
			dstOffset += skip * stride;
		}

		if (y + height > clipBottom) {
			height -= y + height - clipBottom;
		}

		if (x < clipLeft) {
			int skip = clipLeft - x;
			width -= skip;
			x = clipLeft;
			srcOffset += skip;
			dstOffset += skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (x + width > clipRight) {
			int skip = x + width - clipRight;
			width -= skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (width <= 0 || height <= 0) {
			return;
		}

		this.blitScaled(destPixels, data, tint, srcOffset, dstOffset, width, height, dstStride, srcStride, scale);
	}

	/**
	 * Body identical to drawClippedScaled.
	 */
	@Override
	final void drawClippedScaledAlt(byte[] data, int x, int y, int width, int height, int tint, int scale) {
		int dstOffset = x + y * stride;
		int dstStride = stride - width;
		int srcStride = 0;
		int srcOffset = 0;

		if (y < clipTop) {
			int skip = clipTop - y;
			height -= skip;
			y = clipTop;
			srcOffset += skip * width;
			dstOffset += skip * stride;
		}

		if (y + height > clipBottom) {
			height -= y + height - clipBottom;
		}

		if (x < clipLeft) {
			int skip = clipLeft - x;
			width -= skip;
			x = clipLeft;
			srcOffset += skip;
			dstOffset += skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (x + width > clipRight) {
			int skip = x + width - clipRight;
			width -= skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (width <= 0 || height <= 0) {
			return;
		} else {
			this.blitScaled(destPixels, data, tint, srcOffset, dstOffset, width, height, dstStride, srcStride, scale);
		}
	}

	/**
	 * Same clipping as drawClipped, passing pixel as the colour argument of blitClipped.
	 */
	@Override
	final void drawClippedTransparent(byte[] data, int x, int y, int width, int height, int pixel) {
		int dstOffset = x + y * stride;
		int dstStride = stride - width;
		int srcStride = 0;
		int srcOffset = 0;

		if (y < clipTop) {
			int skip = clipTop - y;
			height -= skip;
			y = clipTop;
			srcOffset += skip * width;
			dstOffset += skip * stride;
		}

		if (y + height > clipBottom) {
			height -= y + height - clipBottom;
		}

		if (x < clipLeft) {
			int skip = clipLeft - x;
			width -= skip;
			x = clipLeft;
			srcOffset += skip;
			dstOffset += skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (x + width > clipRight) {
			int skip = x + width - clipRight;
			width -= skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (width <= 0 || height <= 0) {
			return;
		}

		this.blitClipped(destPixels, data, pixel, srcOffset, dstOffset, width, height, dstStride, srcStride);
	}

	/**
	 * Body identical to drawClippedTransparent.
	 */
	@Override
	final void drawClippedTransparentAlt(byte[] data, int x, int y, int width, int height, int pixel) {
		int dstOffset = x + y * stride;
		int dstStride = stride - width;
		int srcStride = 0;
		int srcOffset = 0;

		if (y < clipTop) {
			int skip = clipTop - y;
			height -= skip;
			y = clipTop;
			srcOffset += skip * width;
			dstOffset += skip * stride;
		}

		if (y + height > clipBottom) {
			height -= y + height - clipBottom;
		}

		if (x < clipLeft) {
			int skip = clipLeft - x;
			width -= skip;
			x = clipLeft;
			srcOffset += skip;
			dstOffset += skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (x + width > clipRight) {
			int skip = x + width - clipRight;
			width -= skip;
			srcStride += skip;
			dstStride += skip;
		}

		if (width <= 0 || height <= 0) {
			return;
		}

		this.blitClipped(destPixels, data, pixel, srcOffset, dstOffset, width, height, dstStride, srcStride);
	}

	/**
	 * Passes every argument except mask to the superclass.
	 */
	public Cache3(byte[] src, int[] pixels, int[] widths, int[] heights, int[] offsets, int[] mask, byte[][] res) {
		super(src, pixels, widths, heights, offsets, res);
	}

	public Cache3(byte[] key) {
		super(key);
	}

}
