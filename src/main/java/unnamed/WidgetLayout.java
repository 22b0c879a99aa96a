/*
 * Holds the box, padding, selection range and colours of one text field, and draws its TextBuffer
 * with a Cache3 font. Each setter stores a value multiplied by a fixed constant, and the drawing
 * code multiplies by a different constant on every read. Any direct field write must therefore use
 * the same write multiplier as the setters, as applyColors does. A caller sets the layout and
 * colours, then calls draw or drawChecked. Drawing splits the text at the selection, paints
 * highlight boxes behind the selected glyphs, draws the three pieces, and optionally a cursor.
 */
package unnamed;

public class WidgetLayout {

	int backgroundColor;
	int x;
	int width;
	int paddingX;
	int maxHeight;
	int hoverColor;
	int paddingY;
	/**
	 * Both ends start at 0, giving an empty selection. rangeEnd also places the cursor, because
	 * draw measures the text from 0 to rangeEnd.
	 */
	int rangeEnd = 0;
	int rangeStart = 0;
	boolean scrollable;
	int borderColor;
	/**
	 * Limits the cursor to 0.9 of the font ascent. For example, ascent 12 gives 10 (10.8
	 * truncated), unless maxHeight is smaller.
	 */
	static final float HEIGHT_RATIO = 0.9F;
	int textColor;
	int y;
	static final int ITEM_LIMIT = 49;
	static final int ROW_LIMIT = 73;
	static final int MAX_AREA = 7680;

	/**
	 * Same assignments as setLayout. check is never read, and failures are wrapped with the tag
	 * "go.ak".
	 */
	void setLayoutWithFlags(int x, int y, int width, int maxHeight, int paddingX, int paddingY, int rangeEnd, int rangeStart, boolean scrollable, int check) {
		try {
			this.x = 222078347 * x;
			this.y = y * 526508187;
			this.width = width * 1192605915;
			this.maxHeight = -1652680349 * maxHeight;
			this.paddingX = paddingX * -203857821;
			this.paddingY = paddingY * -501907753;
			this.rangeEnd = rangeEnd * -639304337;
			this.rangeStart = rangeStart * 97206237;
			this.scrollable = scrollable;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "go.ak(" + ')');
		}
	}

	// Draws the text with the range between rangeStart and rangeEnd highlighted, plus the cursor line.
	void draw(TextBuffer context, Cache3 renderer) {
		if(null != renderer) {
			int ascent = renderer.ascent;
			int cursorHeight = Math.min(1933848651 * maxHeight, (int)(HEIGHT_RATIO * (float)ascent));
			int shift = context.alignShift(width * 388465491, -1627725623);
			int offset = TextBuffer.alignOffset(context, 1933848651 * maxHeight, -1365870547);
			// The text origin is the box's left edge plus the alignment shift minus paddingX, so a
			// positive paddingX moves the text left. drawY likewise subtracts paddingY, and adds
			// ascent so glyphs are placed from the baseline.
			int drawX = shift + (215472675 * x - -909369013 * paddingX);
			int drawY = 206243219 * y - paddingY * 593777895 + offset + ascent;
			// The clip's far edges are passed as x+width and y+maxHeight. This method does not
			// reset the clip afterwards.
			Draw2D.setClip(215472675 * x, 206243219 * y, x * 215472675 + 388465491 * width, y * 206243219 + 1933848651 * maxHeight);
			int selectionStart = -877260683 * rangeStart;
			int selectionEnd = 49742223 * rangeEnd;
			// A backwards selection is reordered so the ranges ascend. toCursor still uses the
			// unswapped rangeEnd, so the cursor stays at the end the user moved.
			if(selectionStart > selectionEnd) {
				int swap = selectionStart;
				selectionStart = selectionEnd;
				selectionEnd = swap;
			}

			// The three ranges are consecutive and together cover 0 to the text size. With an
			// empty selection the middle range is empty, and before and after hold all of the
			// text.
			ItemList before = TextBuffer.rangeOfStatic(context, 0, selectionStart, -1640627461);
			ItemList selected = TextBuffer.rangeOfStatic(context, selectionStart, selectionEnd, -1802224322);
			ItemList after = TextBuffer.rangeOfStatic(context, selectionEnd, context.getSize(1272935465), -2066323577);
			ItemList toCursor = TextBuffer.rangeOfStatic(context, 0, 49742223 * rangeEnd, -1417438019);
			if(!selected.isEmpty(214475281)) {
				// Each highlight is one glyph wide and maxAscent+maxDescent tall, with its top at
				// the line's baseline minus ascent.
				int lineHeight = renderer.maxAscent + renderer.maxDescent;

				for(int index = 0; index < selected.getSize((byte) 83); ++index) {
					ListEntry glyph = selected.charAtOffset(index, (byte) 9);
					int glyphX = drawX + glyph.x * 1772748085;
					int glyphWidth = Label.charWidth(renderer, glyph.character);
					Draw2D.fillRect(glyphX, drawY + glyph.y * 1209571599 - ascent, glyphWidth, lineHeight, backgroundColor * -1597855019);
				}
			}

			// The text outside the selection uses borderColor and the selected text uses
			// textColor. hoverColor is the second colour in all three calls.
			if(!before.isEmpty(214475281)) {
				renderer.drawRange(before, drawX, drawY, borderColor * -1370830533, hoverColor * -1280333855, -1);
			}

			if(!selected.isEmpty(214475281)) {
				renderer.drawRange(selected, drawX, drawY, textColor * 1319426805, hoverColor * -1280333855, -1);
			}

			if(!after.isEmpty(214475281)) {
				renderer.drawRange(after, drawX, drawY, borderColor * -1370830533, hoverColor * -1280333855, -1);
			}

			// The cursor is drawn only when scrollable is true, as a vertical line from the
			// baseline up by cursorHeight. The pair holds x in first and y in second (ItemList.getPositionAt).
			if(scrollable) {
				IntPair cursor = toCursor.getPositionAt(-240581082);
				int cursorX = drawX + ((Integer)cursor.first).intValue();
				int cursorY = drawY + ((Integer)cursor.second).intValue();
				int cursorTop = cursorY - cursorHeight;
				Draw2D.drawLine(cursorX, cursorY, cursorX, cursorTop, borderColor * -1370830533);
				// A hoverColor of -1 turns off the second cursor line, which is drawn offset by
				// one pixel right and down.
				if(-1280333855 * hoverColor != -1) {
					Draw2D.drawLine(1 + cursorX, cursorY + 1, cursorX + 1, cursorTop + 1, -1280333855 * hoverColor);
				}
			}

		}
	}

	/**
	 * check is never read.
	 */
	void setColors(int borderColor, int hoverColor, int textColor, int backgroundColor, int check) {
		try {
			this.borderColor = 291579891 * borderColor;
			this.hoverColor = 215407649 * hoverColor;
			this.textColor = textColor * -1639218851;
			this.backgroundColor = 1355234941 * backgroundColor;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "go.ag(" + ')');
		}
	}

	public static void applyColors(WidgetLayout layout, int borderColor, int hoverColor, int textColor, int backgroundColor) {
		if(layout == null) {
			layout.setColors(borderColor, borderColor, borderColor, borderColor, borderColor);
		}
		// Stores the same scaled values that setColors writes.
		layout.borderColor = 291579891 * borderColor;
		layout.hoverColor = 215407649 * hoverColor;
		layout.textColor = textColor * -1639218851;
		layout.backgroundColor = 1355234941 * backgroundColor;
	}

	/**
	 * Draws the same way as draw, but guard must be 77. Any other guard returns at the
	 * reversed-selection and selected-text checks and throws IllegalStateException at the other
	 * checks. Failures are wrapped with the tag "go.az".
	 */
	void drawChecked(TextBuffer context, Cache3 renderer, byte guard) {
		try {
			if(null != renderer) {
				int ascent = renderer.ascent;
				int cursorHeight = Math.min(1933848651 * maxHeight, (int)(HEIGHT_RATIO * (float)ascent));
				int shift = context.alignShift(width * 388465491, 500349447);
				int offset = TextBuffer.alignOffset(context, 1933848651 * maxHeight, -1827021103);
				int drawX = shift + (215472675 * x - -909369013 * paddingX);
				int drawY = 206243219 * y - paddingY * 593777895 + offset + ascent;
				Draw2D.setClip(215472675 * x, 206243219 * y, x * 215472675 + 388465491 * width, y * 206243219 + 1933848651 * maxHeight);
				int selectionStart = -877260683 * rangeStart;
				int selectionEnd = 49742223 * rangeEnd;
				if(selectionStart > selectionEnd) {
					// The clip has already been set when this return is taken.
					if(guard != 77) {
						return;
					}

					int swap = selectionStart;
					selectionStart = selectionEnd;
					selectionEnd = swap;
				}

				ItemList before = TextBuffer.rangeOfStatic(context, 0, selectionStart, -1826785652);
				ItemList selected = TextBuffer.rangeOfStatic(context, selectionStart, selectionEnd, -1860345825);
				ItemList after = TextBuffer.rangeOfStatic(context, selectionEnd, context.getSize(1369768534), -1669201469);
				ItemList toCursor = TextBuffer.rangeOfStatic(context, 0, 49742223 * rangeEnd, -1376347297);
				if(!selected.isEmpty(214475281)) {
					int lineHeight = renderer.maxAscent + renderer.maxDescent;

					for(int index = 0; index < selected.getSize((byte) 51); ++index) {
						if(guard != 77) {
							throw new IllegalStateException();
						}

						ListEntry glyph = selected.charAtOffset(index, (byte) 20);
						int glyphX = drawX + glyph.x * 1772748085;
						int glyphWidth = Label.charWidth(renderer, glyph.character);
						Draw2D.fillRect(glyphX, drawY + glyph.y * 1209571599 - ascent, glyphWidth, lineHeight, backgroundColor * -1597855019);
					}
				}

				if(!before.isEmpty(214475281)) {
					if(guard != 77) {
						throw new IllegalStateException();
					}

					renderer.drawRange(before, drawX, drawY, borderColor * -1370830533, hoverColor * -1280333855, -1);
				}

				if(!selected.isEmpty(214475281)) {
					if(guard != 77) {
						return;
					}

					renderer.drawRange(selected, drawX, drawY, textColor * 1319426805, hoverColor * -1280333855, -1);
				}

				if(!after.isEmpty(214475281)) {
					if(guard != 77) {
						throw new IllegalStateException();
					}

					renderer.drawRange(after, drawX, drawY, borderColor * -1370830533, hoverColor * -1280333855, -1);
				}

				if(scrollable) {
					if(guard != 77) {
						throw new IllegalStateException();
					}

					IntPair cursor = toCursor.getPositionAt(-722843982);
					int cursorX = drawX + ((Integer)cursor.first).intValue();
					int cursorY = drawY + ((Integer)cursor.second).intValue();
					int cursorTop = cursorY - cursorHeight;
					Draw2D.drawLine(cursorX, cursorY, cursorX, cursorTop, borderColor * -1370830533);
					if(-1280333855 * hoverColor != -1) {
						Draw2D.drawLine(1 + cursorX, cursorY + 1, cursorX + 1, cursorTop + 1, -1280333855 * hoverColor);
					}

				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "go.az(" + ')');
		}
	}

	/**
	 * rangeEnd comes before rangeStart in the parameters. Passing them swapped moves the cursor to
	 * the other end of the selection.
	 */
	void setLayout(int x, int y, int width, int maxHeight, int paddingX, int paddingY, int rangeEnd, int rangeStart, boolean scrollable) {
		this.x = 222078347 * x;
		this.y = y * 526508187;
		this.width = width * 1192605915;
		this.maxHeight = -1652680349 * maxHeight;
		this.paddingX = paddingX * -203857821;
		this.paddingY = paddingY * -501907753;
		this.rangeEnd = rangeEnd * -639304337;
		this.rangeStart = rangeStart * 97206237;
		this.scrollable = scrollable;
	}

	/**
	 * Same assignments as setLayout.
	 */
	void setLayoutAlt(int x, int y, int width, int maxHeight, int paddingX, int paddingY, int rangeEnd, int rangeStart, boolean scrollable) {
		this.x = 222078347 * x;
		this.y = y * 526508187;
		this.width = width * 1192605915;
		this.maxHeight = -1652680349 * maxHeight;
		this.paddingX = paddingX * -203857821;
		this.paddingY = paddingY * -501907753;
		this.rangeEnd = rangeEnd * -639304337;
		this.rangeStart = rangeStart * 97206237;
		this.scrollable = scrollable;
	}

	/**
	 * Same stores as setColors, without the exception wrapping.
	 */
	void setColorsCompact(int borderColor, int hoverColor, int textColor, int backgroundColor) {
		this.borderColor = 291579891 * borderColor;
		this.hoverColor = 215407649 * hoverColor;
		this.textColor = textColor * -1639218851;
		this.backgroundColor = 1355234941 * backgroundColor;
	}

	WidgetLayout() {
	}

	/**
	 * Same assignments as setLayout.
	 */
	void setLayoutCopy(int x, int y, int width, int maxHeight, int paddingX, int paddingY, int rangeEnd, int rangeStart, boolean scrollable) {
		this.x = 222078347 * x;
		this.y = y * 526508187;
		this.width = width * 1192605915;
		this.maxHeight = -1652680349 * maxHeight;
		this.paddingX = paddingX * -203857821;
		this.paddingY = paddingY * -501907753;
		this.rangeEnd = rangeEnd * -639304337;
		this.rangeStart = rangeStart * 97206237;
		this.scrollable = scrollable;
	}
}
