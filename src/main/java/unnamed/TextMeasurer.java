package unnamed;

/**
 * A bitmap font: one byte mask per character (glyphIds), placed at offsetX/offsetY inside a
 * line lineHeight tall, and advanced by charWidths. Text may carry tags (col=, shad=, str=, u=,
 * trans=, img=, lt, gt) that TextRenderer.drawTaggedText applies while drawing. The statics hold
 * the current draw state.
 */
public abstract class TextMeasurer extends Draw2D
{
	public static TextMeasurer debugFont;
	public static GameCanvas[] glyphs;
	/**
	 * Shared by maxLineWidth and lineCount, so each call overwrites it. It holds 100 lines.
	 */
	public static String[] lineBuffer = new String[100];
	static int color = 0;
	/**
	 * -1 means no shadow. strikeColor and underlineColor use -1 the same way for none.
	 */
	static int shadowColor = -1;
	static int baseColor = 0;
	static int baseShadowColor = -1;
	/**
	 * 256 is opaque; drawRange takes the blending path only below it.
	 */
	static int alpha = 256;
	static int strikeColor = -1;
	static int underlineColor = -1;
	/**
	 * Extra width per space in 1/256 of a pixel, set by justify; setColors puts it back to 0.
	 */
	static int spaceStep = 0;
	static int spaceAccum = 0;
	static int justifySpacing = 0;
	static int originX = 0;
	static int originY = 0;

	byte[][] glyphIds = new byte[256][];
	int[] charWidths;
	int[] widths;
	int[] heights;
	int[] offsetX;
	int[] offsetY;
	byte[] kerning;
	public int lineHeight = 0;
	public int ascent;
	public int maxAscent;
	public int maxDescent;

	/**
	 * metrics holds the 256 charWidths, then the line height; charWidths are the advances. The other arrays are per character.
	 */
	TextMeasurer(byte[] metrics, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, byte[][] pixels)
	{
		this.offsetX = offsetsX;
		this.offsetY = offsetsY;
		this.widths = glyphWidths;
		this.heights = glyphHeights;
		this.glyphIds = pixels;
		this.charWidths = new int[256];
		// A metrics array shorter than 256 leaves the later advances at 0.
		for (int i = 0; i < 256 && i < metrics.length; i++)
		{
			this.charWidths[i] = metrics[i] & 255;
		}
		// With no 257th byte the line height, and so the ascent, stay 0.
		if (metrics.length > 256)
		{
			this.lineHeight = metrics[256] & 255;
		}
		this.ascent = this.lineHeight;
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		// glyphHeights and offsetsY must hold 256 entries. Only glyphs with a height count toward
		// the bounds.
		for (int i = 0; i < 256; i++)
		{
			if (glyphHeights[i] != 0)
			{
				top = Math.min(top, offsetsY[i]);
				bottom = Math.max(bottom, offsetsY[i] + glyphHeights[i]);
			}
		}
		// No glyph with a height leaves both at 0. Example: lineHeight 12, top 2 and bottom 14
		// give maxAscent 10 and maxDescent 2.
		if (top <= bottom)
		{
			this.maxAscent = this.lineHeight - top;
			this.maxDescent = bottom - this.lineHeight;
		}
	}

	/**
	 * Metrics only: every glyph empty.
	 */
	TextMeasurer(byte[] metrics)
	{
		// The masks are zero-length rather than null, so hasChar is true for every code below 256.
		this(metrics, new int[256], new int[256], new int[256], new int[256], new byte[256][0]);
	}

	abstract void drawClipped(byte[] data, int x, int y, int width, int height, int color);

	abstract void drawClippedScaled(byte[] data, int x, int y, int width, int height, int tint, int scale);

	abstract void drawClippedScaledFlip(byte[] data, int x, int y, int width, int height, int tint, int scale);

	abstract void drawClippedScaledAlt(byte[] data, int x, int y, int width, int height, int tint, int scale);

	abstract void drawClippedTransparent(byte[] data, int x, int y, int width, int height, int pixel);

	abstract void drawClippedTransparentAlt(byte[] data, int x, int y, int width, int height, int pixel);

	/**
	 * Writes color wherever the mask byte is set; the strides are added after each row.
	 */
	void blitClipped(int[] dest, byte[] data, int color, int srcOffset, int dstOffset, int width, int height, int dstStride, int srcStride)
	{
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// srcOffset moves on every byte, set or not, so the mask stays aligned with dest.
				if (data[srcOffset++] != 0)
				{
					dest[dstOffset] = color;
				}
				dstOffset++;
			}
			// The strides are the gaps past width. Example: a 640-wide target and an 8-wide glyph
			// give a dstStride of 632.
			dstOffset += dstStride;
			srcOffset += srcStride;
		}
	}

	/**
	 * As blitClipped, blending tint over the destination with scale as alpha (256 = opaque).
	 */
	void blitScaled(int[] dest, byte[] data, int tint, int srcOffset, int dstOffset, int width, int height, int dstStride, int srcStride, int scale)
	{
		int inv = 256 - scale;
		// Red and blue share one multiply; green is done apart so its product cannot run into
		// theirs.
		int rb = (tint & 0xff00ff) * scale;
		int g = (tint & 0xff00) * scale;
		for (int row = 0; row < height; row++)
		{
			for (int col = 0; col < width; col++)
			{
				if (data[srcOffset++] != 0)
				{
					int dst = dest[dstOffset];
					// The masks drop the low 8 bits of each product, and >>> keeps a high red byte
					// from shifting in as a sign. Example: tint 0xff0000 at scale 128 over black
					// gives 0x7f0000.
					dest[dstOffset] = (rb + (dst & 0xff00ff) * inv & 0xff00ff00) + (g + (dst & 0xff00) * inv & 0xff0000) >>> 8;
				}
				dstOffset++;
			}
			dstOffset += dstStride;
			srcOffset += srcStride;
		}
	}

	/**
	 * Escapes the tag brackets so the text is drawn as written.
	 */
	public static String plainText(String text)
	{
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '<')
			{
				out.append("<lt>");
			}
			else if (c == '>')
			{
				out.append("<gt>");
			}
			else
			{
				out.append(c);
			}
		}
		return out.toString();
	}

	public static String toText(String text)
	{
		return plainText(text);
	}

	/**
	 * Whether the font has a glyph for c.
	 */
	boolean hasChar(char c, int check)
	{
		// The c < 256 test keeps the index inside the 256 slots; higher characters report no
		// glyph.
		return c < 256 && this.glyphIds[c] != null;
	}

	/**
	 * Width in pixels of text, tags skipped, icons counted.
	 */
	public int stringWidth(String text)
	{
		// A null text measures 0.
		if (text == null)
		{
			return 0;
		}
		int width = 0;
		int tagStart = -1;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Nothing between '<' and '>' is counted, so an unclosed '<' leaves the rest
			// uncounted.
			if (c == '<')
			{
				tagStart = i;
				continue;
			}
			if (c == '>' && tagStart != -1)
			{
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				// <lt> is measured as '<'. <gt> falls through with c still '>'.
				if (tag.equals("lt"))
				{
					c = '<';
				}
				else if (!tag.equals("gt"))
				{
					if (tag.startsWith("img=") && glyphs != null)
					{
						// An icon number that does not parse or is out of range adds nothing.
						try
						{
							width += glyphs[Integer.parseInt(tag.substring(4))].originalWidth;
						}
						catch (Exception e)
						{
						}
					}
					continue;
				}
			}
			if (tagStart == -1)
			{
				// The & 255 keeps the index within the 256 advances.
				width += charWidths[c & 255];
			}
		}
		return width;
	}

	public int measureWidth(String text)
	{
		return stringWidth(text);
	}

	/**
	 * Applies one style tag: col, shad, str, u and trans set a state, the /forms reset it.
	 */
	void applyTag(String tag)
	{
		// A value that fails to parse leaves that state unchanged.
		try
		{
			if (tag.startsWith("col="))
			{
				color = Integer.parseInt(tag.substring(4), 16);
			}
			else if (tag.equals("/col"))
			{
				color = baseColor;
			}
			else if (tag.startsWith("trans="))
			{
				// trans= is decimal, unlike the hex colour tags.
				alpha = Integer.parseInt(tag.substring(6));
			}
			else if (tag.equals("/trans"))
			{
				alpha = 256;
			}
			else if (tag.startsWith("str="))
			{
				strikeColor = Integer.parseInt(tag.substring(4), 16);
			}
			else if (tag.equals("str"))
			{
				strikeColor = 0x800000;
			}
			else if (tag.equals("/str"))
			{
				strikeColor = -1;
			}
			else if (tag.startsWith("u="))
			{
				underlineColor = Integer.parseInt(tag.substring(2), 16);
			}
			else if (tag.equals("u"))
			{
				underlineColor = 0;
			}
			else if (tag.equals("/u"))
			{
				underlineColor = -1;
			}
			else if (tag.startsWith("shad="))
			{
				shadowColor = Integer.parseInt(tag.substring(5), 16);
			}
			else if (tag.equals("shad"))
			{
				shadowColor = 0;
			}
			else if (tag.equals("/shad"))
			{
				shadowColor = baseShadowColor;
			}
			else if (tag.equals("br"))
			{
				// br restores the base colours and also clears justify's space step.
				setColors(this, baseColor, baseShadowColor);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * font is not read. Every style state is reset here, so justify must be called after this, not
	 * before.
	 */
	public static void setColors(TextMeasurer font, int textColor, int shadow)
	{
		strikeColor = -1;
		underlineColor = -1;
		baseShadowColor = shadow;
		shadowColor = shadow;
		baseColor = textColor;
		color = textColor;
		alpha = 256;
		spaceStep = 0;
		spaceAccum = 0;
	}

	public static void setOrigin(TextMeasurer font, int x, int y)
	{
		// font is not read.
		originX = x;
		originY = y;
	}

	public void draw(String text, int x, int y)
	{
		if (text != null)
		{
			TextRenderer.drawTaggedText(this, text, x, y);
		}
	}

	public void drawText(String text, int x, int y, int textColor, int shadow)
	{
		setColors(this, textColor, shadow);
		draw(text, x, y);
	}

	public static void drawText(TextMeasurer font, String text, int x, int y, int textColor, int shadow)
	{
		font.drawText(text, x, y, textColor, shadow);
	}

	public static void drawString(TextMeasurer font, String text, int x, int y, int textColor, int shadow)
	{
		font.drawText(text, x, y, textColor, shadow);
	}

	/**
	 * Sets the space step so the line's spaces stretch it to width pixels.
	 */
	public void justify(String text, int width)
	{
		int spaces = 0;
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) == ' ')
			{
				spaces++;
			}
		}
		spaceAccum = 0;
		// Example: width 100, text width 80 and 4 spaces give (20 << 8) / 4 = 1280, which is 5
		// pixels per space.
		spaceStep = spaces > 0 ? (width - stringWidth(text) << 8) / spaces : 0;
	}

	/**
	 * Breaks text into lines no wider than the given widths (the last one repeats; none means no
	 * limit), at spaces, hyphens or br tags, and returns how many were written to lines.
	 */
	public static int splitLines(TextMeasurer font, String text, int[] wraps, String[] lines)
	{
		if (text == null)
		{
			return 0;
		}
		int count = 0;
		int lineStart = 0;
		int breakAt = -1;
		int tagStart = -1;
		int width = 0;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '<')
			{
				tagStart = i;
				continue;
			}
			if (c == '>' && tagStart != -1)
			{
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				if (tag.equals("br"))
				{
					// i - 3 is the '<' of "<br>", so the tag is left out of the line. lines must
					// have room for every line produced.
					lines[count++] = text.substring(lineStart, i - 3);
					lineStart = i + 1;
					breakAt = -1;
					width = 0;
					continue;
				}
				if (!tag.equals("lt") && !tag.equals("gt"))
				{
					continue;
				}
				c = tag.equals("lt") ? '<' : '>';
			}
			if (tagStart != -1)
			{
				continue;
			}
			// <lt> and <gt> count as one character each; every other tag adds nothing.
			width += font.charWidths[c & 255];
			if (c == ' ' || c == '-')
			{
				breakAt = i;
			}
			// Line n uses wraps[n], and lines past the array's end use its last entry.
			int limit = wraps == null || wraps.length == 0 ? Integer.MAX_VALUE : wraps[Math.min(count, wraps.length - 1)];
			// A line with no space or hyphen yet keeps growing past the limit until one appears.
			if (width > limit && breakAt >= lineStart)
			{
				// A hyphen stays at the end of the line it breaks; a space is dropped.
				lines[count++] = text.substring(lineStart, text.charAt(breakAt) == '-' ? breakAt + 1 : breakAt);
				lineStart = breakAt + 1;
				breakAt = -1;
				// The width restarts from the text carried over to the new line.
				width = font.stringWidth(text.substring(lineStart, i + 1));
			}
		}
		// Text that ends right at a break gives no empty last line.
		if (lineStart < text.length())
		{
			lines[count++] = text.substring(lineStart);
		}
		return count;
	}

	public int maxLineWidth(String text, int width)
	{
		// This overwrites the shared lineBuffer.
		int lines = splitLines(this, text, new int[] {width}, lineBuffer);
		int widest = 0;
		for (int i = 0; i < lines; i++)
		{
			widest = Math.max(widest, stringWidth(lineBuffer[i]));
		}
		return widest;
	}

	/**
	 * Draws text wrapped into the box, aligned by hAlign/vAlign, lineHeight apart (0: the font's).
	 */
	public int drawLines(String text, int x, int y, int width, int height, int textColor, int shadow, int hAlign, int vAlign, int lineHeight)
	{
		// Alpha 256 draws opaque.
		return ArchiveIndex.drawTextLines(this, text, x, y, width, height, textColor, shadow, 256, hAlign, vAlign, lineHeight);
	}

	public static int lineCount(TextMeasurer font, String text, int width)
	{
		return splitLines(font, text, new int[] {width}, lineBuffer);
	}

	public static int countWords(TextMeasurer font, String text, int width)
	{
		return lineCount(font, text, width);
	}

	public static void splitWords(TextMeasurer font, String text, int[] wraps, String[] lines)
	{
		splitLines(font, text, wraps, lines);
	}

	/**
	 * Each output slot takes the original entry at the rounded-down position k × length / target.
	 * Example: length 10 and target 4 give indices 0, 2, 5 and 7. A target of 0 yields null, and a
	 * negative target fails when the array is allocated.
	 */
	public static int[] resampleArray(TextMeasurer source, int[] original, int targetLength) {
		if (source == null) {
			source.maxLineWidth(null, targetLength);
		}
		if (targetLength == 0) {
			return null;
		}
		int[] output = new int[targetLength];
		float indexMultiplier = original.length / (float) targetLength;
		for (int k = 0; k < targetLength; ++k) {
			int indexInOriginal = (int) (k * indexMultiplier);
			output[k] = original[indexInOriginal];
		}
		return output;
	}

	/**
	 * drawLines at an alpha (256 = opaque).
	 */
	public int drawAligned(String text, int x, int y, int width, int height, int textColor, int shadow, int alpha, int hAlign, int vAlign, int lineHeight)
	{
		return ArchiveIndex.drawTextLines(this, text, x, y, width, height, textColor, shadow, alpha, hAlign, vAlign, lineHeight);
	}

	/**
	 * Draws the glyphs of a laid-out text range where the layout put them, relative to (x, y) on
	 * the baseline; an alpha below 0 draws them opaque.
	 */
	public void drawRange(ItemList range, int x, int y, int textColor, int shadow, int alpha)
	{
		setColors(this, textColor, shadow);
		// A negative alpha keeps the 256 that setColors set.
		if (alpha >= 0)
		{
			TextMeasurer.alpha = alpha;
		}
		for (int i = 0; i < range.getSize((byte) 0); i++)
		{
			ListEntry glyph = range.charAtOffset(i, (byte) 0);
			// Characters are mapped to CP1252 to index the 256-entry tables. Spaces and missing
			// glyphs draw nothing.
			int c = CharMap.charToCp1252(glyph.character) & 255;
			if (c == 32 || glyphIds[c] == null)
			{
				continue;
			}
			// glyph.x and glyph.y are stored multiplied. Subtracting lineHeight moves from the
			// baseline to the line's top.
			int gx = x + glyph.x * 1772748085 + offsetX[c];
			int gy = y + glyph.y * 1209571599 - lineHeight + offsetY[c];
			if (TextMeasurer.alpha == 256)
			{
				// The shadow is drawn first, one pixel right and down, so the glyph covers it.
				if (shadowColor != -1)
				{
					drawClippedTransparent(glyphIds[c], gx + 1, gy + 1, widths[c], heights[c], shadowColor);
				}
				drawClipped(glyphIds[c], gx, gy, widths[c], heights[c], color);
			}
			else
			{
				if (shadowColor != -1)
				{
					drawClippedScaledAlt(glyphIds[c], gx + 1, gy + 1, widths[c], heights[c], shadowColor, TextMeasurer.alpha);
				}
				drawClippedScaled(glyphIds[c], gx, gy, widths[c], heights[c], color, TextMeasurer.alpha);
			}
		}
	}

	/**
	 * Per-character x shifts for a text of length characters, taken from params; characters
	 * past its end are not shifted.
	 */
	int[] measureChars(int[] params, int length)
	{
		int[] shifts = new int[length];
		for (int i = 0; i < length && i < params.length; i++)
		{
			shifts[i] = params[i];
		}
		return shifts;
	}

	/**
	 * Draws text glyph by glyph, each moved by its entry of xOffsets and yOffsets and drawn in its
	 * entry of colors (any of them may be null: no shift, the current colour). The shadow, when
	 * set, goes one pixel right and down first. Markup is not read.
	 */
	void drawWithOffsets(String text, int x, int y, int[] xOffsets, int[] colors, int[] yOffsets)
	{
		// Moves from the baseline to the top of the line, as the glyph offsets expect.
		y -= this.lineHeight;
		for (int i = 0; i < text.length(); i++)
		{
			int c = CharMap.charToCp1252(text.charAt(i)) & 255;
			// A non-null offsets array must be at least as long as text.
			int glyphX = x + this.offsetX[c] + (xOffsets == null ? 0 : xOffsets[i]);
			int glyphY = y + this.offsetY[c] + (yOffsets == null ? 0 : yOffsets[i]);
			if (c != 32)
			{
				if (shadowColor != -1)
				{
					drawClippedTransparent(this.glyphIds[c], glyphX + 1, glyphY + 1, this.widths[c], this.heights[c], shadowColor);
				}
				drawClipped(this.glyphIds[c], glyphX, glyphY, this.widths[c], this.heights[c], colors == null ? color : colors[i]);
			}
			// Spaces are not drawn but still advance x; the offsets do not move later glyphs.
			x += this.charWidths[c];
		}
	}
}
