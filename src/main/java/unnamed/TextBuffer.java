/*
 * Keeps editable text as an ordered list of glyph entries and places each one on lines using a
 * font's character widths, a wrap width, a line limit and horizontal and vertical alignment. Edits
 * (insertString and its wrappers, deleteRange and its variants, clear and replace) change the list
 * first and then call relayoutRange, which uses computeLineSpan, findLineStart and findLineEnd to
 * pick the lines to re-place and writes x and y into each glyph. The setters for width, line
 * limit, line gap, alignment, wrap mode, fixed width and font store a changed value and relay out
 * the whole text through notifyChanged. Hit tests, vertical caret moves, content width and line
 * counts read the stored x and y back, so they only give sensible answers after a layout with a
 * font set. A caret index is a position between glyphs, from 0 up to the glyph count.
 */
package unnamed;

import java.util.ArrayList;

// Editable text made of positioned glyphs, laid out with a font, wrapping and alignment.
public class TextBuffer {
    boolean valid;

    /**
     * Horizontal alignment codes: alignShift, computeAlignStart and computeLineSpan treat 0 as
     * left, 1 as centre (half the spare width) and 2 as right, and they treat any other value like
     * 0.
     */
    public static final int ALIGN_CENTER = 1;

    static final int ALIGN_LEFT = 0;

    static final int MODE_FIT = 2;

    /**
     * Wrap width, stored scaled: the layout, the hit tests and getMaxWidth read it as maxWidth *
     * 1547946271, and setMaxWidth writes newMaxWidth * 1310487263, so new code must use the same
     * pair. Layout breaks a line when the next glyph would push its width past this value, but
     * only while isMultiLineCheck is true.
     */
    int maxWidth = 836996385;

    static final int MODE_NONE = 0;

    public static final int ALIGN_RIGHT = 2;

    static final int LIMIT_DEFAULT = 32;

    public static final int MODE_EXTRA = 2;

    /**
     * Line limit, read as maxLines * 1509271129 and written as value * -641252887. Zero means
     * inserts are never trimmed. Above one, it also turns on width wrapping and the px > maxWidth
     * shortcut in the hit tests, so with a limit of 0 or 1 only newlines split the text into
     * lines.
     */
    int maxLines = -1506230761;

    /**
     * Read as horizontalAlign * 2006532901 and written as value * -2028658515; 0, 1 and 2 select
     * left, centre and right.
     */
    int horizontalAlign = 0;

    /**
     * Read as verticalAlign * -601844119 and written as value * -1398384167. Nonzero values shift
     * the whole block up after a full relayout, by half the total line height for 1 and by all of
     * it for 2. They also widen the span that computeLineSpan marks for re-layout.
     */
    int verticalAlign = 0;

    /**
     * Vertical step between laid-out lines, read as lineGap * 1080326391 and written as value *
     * -1685862201. setFont copies the font's lineHeight in while it is zero, and the hit tests use
     * it as the height of each line band.
     */
    int lineGap = 0;

    /**
     * Index into font.charWidths whose width every non-newline glyph takes while fixedWidth is
     * nonzero.
     */
    static final int FALLBACK_CHAR = 42;

    /**
     * Supplies charWidths and lineHeight. While it is null, layout does nothing and the hit tests
     * and moveCaretVertical return 0. measureGlyph and the line-count methods dereference it, so
     * they need it set.
     */
    TextMeasurer font;

    /**
     * Glyph entries in text order. Index i is the caret position just before glyph i, and each
     * entry carries its character plus the x and y written by the last layout pass that reached
     * it.
     */
    ArrayList glyphs;

    /**
     * Read as wrapMode * 1672939309 and written as value * -1067065179. When it reads 1, an
     * overflowing line breaks back at its last space or newline, and deletions start relayout at
     * the space or tab before the cut. Other values break right at the glyph that overflows.
     */
    int wrapMode;

    /**
     * Read as fixedWidth * 1642063483 and written as value * 2119829683. Any nonzero value makes
     * measureGlyph give every non-newline glyph the FALLBACK_CHAR width.
     */
    int fixedWidth;

    /**
     * Only setDisplayCount writes this field; the layout pass reads lineGap instead.
     */
    int lineSpacing;

    int justifyMode;

    /**
     * Re-lays every glyph. The check passed is below the relayoutRange threshold, so the pass runs
     * to the end.
     */
    public static void relayout(TextBuffer tb) {
        tb.relayoutRange(0, tb.glyphs.size(), -1630173044);
    }

    /**
     * Vertical counterpart of alignShift. Given the total height of the laid-out lines,
     * verticalAlign 1 gives half of it (integer division, so 35 gives 17) and 2 gives all of it; 0
     * and unknown codes give 0. relayoutRange subtracts the result from every y.
     */
    public static int alignOffset(TextBuffer buffer, int totalExtra, int check) {
        if (buffer == null) {
            buffer.hitTestLine(totalExtra, totalExtra);
        }
        try {
            switch (buffer.verticalAlign * -601844119) {
                case 0:
                    return 0;
                case 1:
                    return totalExtra / 2;
                case 2:
                    return totalExtra;
                default:
                    return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bk(").append(')').toString());
        }
    }

    /**
     * Walks forward from currentIndex and returns the index of the last glyph on its line, found
     * where the next glyph's y grows. With skipFirst it passes the first such boundary and returns
     * the end of the following line instead. An index at or past the end, or no boundary left,
     * gives glyphs.size(). Example: y values 0,0,10,10,20 from index 0 give 1, or 3 with
     * skipFirst.
     */
    int findNextLineBreak(int currentIndex, boolean skipFirst) {
        if (currentIndex < this.glyphs.size()) {
            int currentY = ((ListEntry) this.glyphs.get(currentIndex)).y * 1209571599;
            for (int i = currentIndex; i < this.glyphs.size() - 1; i++) {
                if (((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 > currentY) {
                    if (!skipFirst) {
                        return i;
                    }
                    skipFirst = false;
                    currentY = ((ListEntry) this.glyphs.get(i + 1)).y * 1209571599;
                }
            }
        }
        return this.glyphs.size();
    }

    /**
     * Maps a point to a glyph index by scanning the glyphs in order for the first one whose line
     * band [y, y + lineGap] reaches down to py. A point left of that glyph gives the previous
     * index. At the last glyph of a line, a point inside it gives i and a point right of it gives
     * i + 1. Failing that, a point inside the final glyph gives size - 1, and anything else gives
     * size. Example: one line at y 0, gap 10, glyphs at x 0, 5 and 10 of width 5: (7, 3) gives 1,
     * (12, 3) gives 2 and (20, 3) gives 3.
     */
    public int hitTestGlyph(int px, int py) {
        if (null == this.font) {
            return 0;
        }
        // With wrapping on, a point right of the wrap width maps straight to the end of the text
        // without scanning.
        if (isMultiLineCheck(765173509) && px > 1547946271 * this.maxWidth) {
            return this.glyphs.size();
        }
        if (!this.glyphs.isEmpty()) {
            for (int i = 0; i < this.glyphs.size(); i++) {
                ListEntry glyph = (ListEntry) this.glyphs.get(i);
                // Lines wholly above the point are skipped. The first glyph whose band reaches py
                // lies on the point's line, unless py is above that line's top (for example, a
                // point above the first line), in which case the scan stops and the fallback below
                // decides.
                if (py <= glyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                    if (py < glyph.y * 1209571599) {
                        break;
                    }
                    if (px < glyph.x * 1772748085) {
                        return i > 0 ? i - 1 : 0;
                    }
                    // Only the last glyph of a line, whose successor has another y, is tested
                    // against its right edge, so a point past the end of a line maps to the caret
                    // position after that line's last glyph.
                    if (i + 1 != this.glyphs.size() && ((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 != glyph.y * 1209571599) {
                        int currentX = measureGlyph((ListEntry) this.glyphs.get(i), false, 437973223);
                        if (px < glyph.x * 1772748085 + currentX) {
                            return i;
                        }
                        if (py <= glyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                            return i + 1;
                        }
                    }
                }
            }
            // Reached when no glyph on the point's line claimed the point. This includes the final
            // glyph of the text, which the loop never tests against its right edge.
            ListEntry lastGlyph = (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
            if (px >= lastGlyph.x * 1772748085 && px <= 1772748085 * lastGlyph.x + lastGlyphWidth(this, -2116350182) && py >= 1209571599 * lastGlyph.y && py <= lastGlyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                return this.glyphs.size() - 1;
            }
        }
        return this.glyphs.size();
    }

    /**
     * Removes glyphs [rangeStart, rangeEnd) after putting the ends in order, relays out the
     * affected lines and returns the lower end as the new caret. Both ends must lie in 0..size, or
     * subList throws and ErrorHelper wraps the exception. Example: deleting (4, 2) removes glyphs
     * 2 and 3 and returns 2.
     */
    public int deleteRange(int rangeStart, int rangeEnd, int check) {
        try {
            if (rangeEnd < rangeStart) {
                // check must stay below 1872451492, or the call throws IllegalStateException.
                // deleteCharAt passes 187780670.
                if (check >= 1872451492) {
                    throw new IllegalStateException();
                }
                int tmp = rangeEnd;
                rangeEnd = rangeStart;
                rangeStart = tmp;
            }
            // Clearing the subList view removes the whole range from the backing list in one step.
            this.glyphs.subList(rangeStart, rangeEnd).clear();
            int searchIdx = rangeStart;
            // When wrapping by words, relayout starts from the nearest space or tab before the
            // cut, or from 0 if there is none, so the word that ran into the cut is re-placed from
            // its start. Example: in "ab cd", deleting (3, 4) leaves "ab d" and relayout starts at
            // 2.
            if (isMultiLineCheck(-62252827) && 1672939309 * this.wrapMode == 1) {
                if (check >= 1872451492) {
                    throw new IllegalStateException();
                }
                while (true) {
                    if (searchIdx <= 0) {
                        break;
                    }
                    if (check >= 1872451492) {
                        throw new IllegalStateException();
                    }
                    searchIdx--;
                    char ch = ((ListEntry) this.glyphs.get(searchIdx)).character;
                    if (' ' == ch) {
                        break;
                    }
                    if (check >= 1872451492) {
                        throw new IllegalStateException();
                    }
                    if ('\t' == ch) {
                        if (check >= 1872451492) {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                }
            }
            // rangeEnd still holds the old upper end, which may now pass the glyph count;
            // computeLineSpan and findLineEnd treat such an index as the end of the text.
            relayoutRange(searchIdx, rangeEnd, -1689127516);
            return rangeStart;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.aq(").append(')').toString());
        }
    }

    /**
     * With a font set, a width under twice the font's lineHeight is replaced by Integer.MAX_VALUE,
     * which turns wrapping off: with lineHeight 12, a width of 20 becomes unlimited while 24 is
     * kept. Without a font, any width is kept. A check of 892985171 throws whenever a font is set.
     */
    public void setMaxWidth(int newMaxWidth, int check) {
        try {
            if (this.font != null) {
                if (check == 892985171) {
                    throw new IllegalStateException();
                }
                if (newMaxWidth < this.font.lineHeight * 2) {
                    if (check == 892985171) {
                        throw new IllegalStateException();
                    }
                    newMaxWidth = Integer.MAX_VALUE;
                }
            }
            // Relayout happens only on a real change. A check of 892985171 returns before
            // storing anything.
            if (1547946271 * this.maxWidth != newMaxWidth) {
                if (check == 892985171) {
                    return;
                }
                this.maxWidth = newMaxWidth * 1310487263;
                notifyChanged((byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bm(").append(')').toString());
        }
    }

    /**
     * Returns the last glyph, or null when there are none. check must be above 1298230317, or an
     * empty buffer throws instead of giving null.
     */
    ListEntry lastGlyph(int check) {
        try {
            if (this.glyphs.isEmpty()) {
                if (check <= 1298230317) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ag(").append(')').toString());
        }
    }

    /**
     * The glyph characters in order, or "" when empty. check must be below -56878446, or the call
     * throws IllegalStateException.
     */
    public String getString(int check) {
        try {
            if (isEmpty(1939769251)) {
                if (check >= -56878446) {
                    throw new IllegalStateException();
                }
                return "";
            }
            StringBuilder sb = new StringBuilder(getSize(1151209128));
            for (int i = 0; i < getSize(-709688765); i++) {
                if (check >= -56878446) {
                    throw new IllegalStateException();
                }
                sb.append(glyphAt(i, -1649516577).character);
            }
            return sb.toString();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ah(").append(')').toString());
        }
    }

    public void setFont(TextMeasurer f, int check) {
        try {
            // Setting the same font does nothing. Setting null only clears the field without a
            // relayout, so glyphs keep their old x and y until the next layout with a font.
            if (f != this.font) {
                this.font = f;
                if (this.font != null) {
                    // check must be below -211521517. At or above it this throws, or at the relayout
                    // step returns without relaying.
                    if (check >= -211521517) {
                        throw new IllegalStateException();
                    }
                    // A zero gap is replaced by the font's lineHeight, so a buffer first given a
                    // font with lineHeight 14 steps its lines by 14; a gap that was set earlier is
                    // kept.
                    if (1080326391 * this.lineGap == 0) {
                        if (check >= -211521517) {
                            throw new IllegalStateException();
                        }
                        this.lineGap = this.font.lineHeight * -1685862201;
                    }
                    // An empty buffer skips the relayout, because each later insert lays out the
                    // glyphs it adds.
                    if (!isEmpty(1939769251)) {
                        if (check >= -211521517) {
                            return;
                        }
                        notifyChanged((byte) 0);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ay(").append(')').toString());
        }
    }

    /**
     * Sets the horizontal alignment from newStart and the vertical alignment from newWrapMode, and
     * relays out the whole text unless both already match. It returns true on every path that does
     * not throw. A check at or above -1473829243 throws when the horizontal value already matches.
     */
    public boolean setAlignment(int newStart, int newWrapMode, int check) {
        try {
            if (2006532901 * this.horizontalAlign == newStart) {
                if (check >= -1473829243) {
                    throw new IllegalStateException();
                }
                if (-601844119 * this.verticalAlign == newWrapMode) {
                    return true;
                }
                if (check >= -1473829243) {
                    throw new IllegalStateException();
                }
            }
            this.horizontalAlign = newStart * -2028658515;
            this.verticalAlign = newWrapMode * -1398384167;
            notifyChanged((byte) 0);
            return true;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.as(").append(')').toString());
        }
    }

    /**
     * Despite its name, it sets lineGap, the y step used by layout and the hit tests, and relays
     * out only on a change; check is ignored.
     */
    public void setLineSpacing(int newSpacing, int check) {
        try {
            if (newSpacing != 1080326391 * this.lineGap) {
                this.lineGap = newSpacing * -1685862201;
                notifyChanged((byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ar(").append(')').toString());
        }
    }

    /**
     * Starts empty with no font; maxWidth, maxLines, the alignments and lineGap keep their field
     * initialisers until setters change them.
     */
    public TextBuffer() {
        this.valid = true;
        this.glyphs = new ArrayList();
        this.wrapMode = 0;
        this.fixedWidth = 0;
    }

    /**
     * Passes seqId to AnimationController.setSequence for the actor's animation; it uses no buffer
     * state.
     */
    public static void renderFrame(Actor2 actor, int seqId) {
        AnimationController.setSequence(actor.animation, seqId, -1254573362);
    }

    /**
     * Inserts text at the end through insertString, with cap as the glyph-count limit (0 for
     * none), and returns that call's Counter3.
     */
    Counter3 appendText(String text, int cap, int check) {
        try {
            return insertString(this, text, this.glyphs.size(), cap, 1391682424);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ax(").append(')').toString());
        }
    }

    /**
     * An index outside 0..size-1 makes get throw, and the exception is rethrown through
     * ErrorHelper.wrapException.
     */
    public ListEntry glyphAt(int index, int check) {
        try {
            return (ListEntry) this.glyphs.get(index);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ak(").append(')').toString());
        }
    }

    /**
     * Empties the list without relaying out. replaceText follows it with an append, which lays out
     * what it adds.
     */
    void clearBuffer(int check) {
        try {
            this.glyphs.clear();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.aa(").append(')').toString());
        }
    }

    /**
     * Removes the glyph at index and returns index. insertString calls it to take characters back
     * off when the line limit is exceeded.
     */
    public int deleteCharAt(int index, byte check) {
        try {
            return deleteRange(index, index + 1, 187780670);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ai(").append(')').toString());
        }
    }

    /**
     * The same mapping as hitTestGlyph. check must be 0, or the call throws IllegalStateException.
     */
    public int hitTestLineAt(int px, int py, byte check) {
        try {
            if (null == this.font) {
                return 0;
            }
            if (isMultiLineCheck(-457115366)) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                if (px > 1547946271 * this.maxWidth) {
                    if (check != 0) {
                        throw new IllegalStateException();
                    }
                    return this.glyphs.size();
                }
            }
            if (!this.glyphs.isEmpty()) {
                if (check != 0) {
                    throw new IllegalStateException();
                }
                for (int i = 0; i < this.glyphs.size(); i++) {
                    ListEntry glyph = (ListEntry) this.glyphs.get(i);
                    if (py <= glyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                        if (check != 0) {
                            throw new IllegalStateException();
                        }
                        if (py < glyph.y * 1209571599) {
                            if (check != 0) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                        if (px < glyph.x * 1772748085) {
                            if (check != 0) {
                                throw new IllegalStateException();
                            }
                            if (i > 0) {
                                if (check != 0) {
                                    throw new IllegalStateException();
                                }
                                return i - 1;
                            }
                            return 0;
                        }
                        if (i + 1 != this.glyphs.size()) {
                            if (check != 0) {
                                throw new IllegalStateException();
                            }
                            if (((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 != glyph.y * 1209571599) {
                                if (check != 0) {
                                    throw new IllegalStateException();
                                }
                                int currentX = measureGlyph((ListEntry) this.glyphs.get(i), false, -1689137442);
                                if (px < glyph.x * 1772748085 + currentX) {
                                    return i;
                                }
                                if (py <= glyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                                    if (check != 0) {
                                        throw new IllegalStateException();
                                    }
                                    return i + 1;
                                }
                            }
                        }
                    }
                }
                ListEntry lastGlyph = (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
                if (px >= lastGlyph.x * 1772748085) {
                    if (check != 0) {
                        throw new IllegalStateException();
                    }
                    if (px <= 1772748085 * lastGlyph.x + lastGlyphWidth(this, -2116350182)) {
                        if (check != 0) {
                            throw new IllegalStateException();
                        }
                        if (py >= 1209571599 * lastGlyph.y) {
                            if (check != 0) {
                                throw new IllegalStateException();
                            }
                            if (py <= lastGlyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                                if (check != 0) {
                                    throw new IllegalStateException();
                                }
                                return this.glyphs.size() - 1;
                            }
                        }
                    }
                }
            }
            return this.glyphs.size();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.am(").append(')').toString());
        }
    }

    /**
     * Moves a caret lineStep lines down (positive) or up (negative) while keeping it as close as
     * possible to its current x, the right edge of the glyph before the caret. It walks the caret
     * positions one at a time and counts changes of y. On the target line it keeps the position
     * whose left glyph's right edge is nearest, and it stops once the distances grow again. check
     * must not be 1. It returns 0 without a font, for an empty buffer, or for a caret past the
     * end.
     */
    public int moveCaretVertical(int fromIndex, int lineStep, byte check) {
        try {
            if (null != this.font && !isEmpty(1939769251)) {
                if (check == 1) {
                    throw new IllegalStateException();
                }
                if (fromIndex <= this.glyphs.size()) {
                    int direction;
                    // Moving up is handled as direction -1 with a positive step count, so the line
                    // counting below is the same both ways.
                    if (lineStep > 0) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        direction = 1;
                    } else {
                        direction = -1;
                        lineStep = -lineStep;
                    }
                    int startX = 0;
                    int startY = 0;
                    // The caret's column is the right edge of the glyph to its left. At index 0
                    // the column is x 0 on y 0, and moving up from there returns 0 at once.
                    if (fromIndex > 0) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        ListEntry glyph = (ListEntry) this.glyphs.get(fromIndex - 1);
                        startX = glyph.x * 1772748085 + glyphWidthAt(this, fromIndex - 1, (byte) 42);
                        startY = glyph.y * 1209571599;
                    } else if (direction == -1) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        if (fromIndex == 0) {
                            if (check == 1) {
                                throw new IllegalStateException();
                            }
                            return 0;
                        }
                    }
                    int lineCount = 0;
                    int bestIdx = fromIndex;
                    // bestDist starts at 16777215 and is compared with that value again after the
                    // loop to tell whether any position on the target line was scored.
                    int bestDist = 16777215;
                    // Moving down runs idx up to size (loopEnd is exclusive), and moving up runs
                    // it down to 1, so each step reads glyph idx - 1, the glyph to the left of
                    // caret position idx.
                    int loopEnd = direction == 1 ? this.glyphs.size() + 1 : 0;
                    for (int idx = fromIndex + direction; loopEnd != idx; idx += direction) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        ListEntry glyph = (ListEntry) this.glyphs.get(idx - 1);
                        // Each change of y is one line crossed; passing the target line ends the
                        // search with the best position seen so far.
                        if (1209571599 * glyph.y != startY) {
                            if (check == 1) {
                                throw new IllegalStateException();
                            }
                            lineCount++;
                            startY = glyph.y * 1209571599;
                            if (lineCount > lineStep) {
                                if (check == 1) {
                                    throw new IllegalStateException();
                                }
                                return bestIdx;
                            }
                        }
                        // Example: four glyphs of width 5 per line, lines at y 0 and 10, caret at
                        // 2 (x 10), one line down. Positions 5, 6 and 7 have right edges 5, 10 and
                        // 15, so their distances are 5, 0 and 5. Position 7 stops the walk and 6
                        // is returned.
                        if (lineStep == lineCount) {
                            int distX = Math.abs(glyph.x * 1772748085 + glyphWidthAt(this, idx - 1, (byte) -108) - startX);
                            if (distX >= bestDist) {
                                return bestIdx;
                            }
                            if (check == 1) {
                                throw new IllegalStateException();
                            }
                            bestIdx = idx;
                            bestDist = distX;
                        }
                    }
                    // Running off the end while moving down puts the caret at the end of the text.
                    if (1 == direction) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        return this.glyphs.size();
                    }
                    // Moving up, the loop stops before position 0, whose column is x 0. If the
                    // last line seen is not at y 0, one more line is counted. Position 0 is then
                    // chosen when it lies on the target line and its distance, startX, is below
                    // the best one, or when nothing was scored.
                    if (startY != 0) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        lineCount++;
                    }
                    if (bestDist != 16777215) {
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                        if (lineCount != lineStep || startX >= bestDist) {
                            return bestIdx;
                        }
                        if (check == 1) {
                            throw new IllegalStateException();
                        }
                    }
                    return 0;
                }
                if (check == 1) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ad(").append(')').toString());
        }
    }

    /**
     * Width of the widest line, taken as the largest x + advance among the lines' last glyphs. A
     * single line is read from the last glyph alone. Otherwise the list is walked backwards, and
     * the first glyph met at each new y is that line's last glyph. With centre or right alignment
     * x starts below 0, so the result is a right edge rather than a span. check must be below
     * -206156695 when glyphs exist. Example: lines ending at 40 and 25 give 40, and an empty
     * buffer gives 0.
     */
    public int measureContentWidth(int check) {
        try {
            if (!this.glyphs.isEmpty()) {
                if (check >= -206156695) {
                    throw new IllegalStateException();
                }
                // The single-line test uses getLineCountStatic, which divides by the font's
                // lineHeight, so a font must be set here.
                if (getLineCountStatic(this, (byte) 0) == 1) {
                    if (this.glyphs.isEmpty()) {
                        if (check >= -206156695) {
                            throw new IllegalStateException();
                        }
                        return 0;
                    }
                    return ((ListEntry) this.glyphs.get(this.glyphs.size() - 1)).x * 1772748085 + lastGlyphWidth(this, -2116350182);
                }
            }
            int lastY = -1;
            int widestLine = 0;
            for (int i = this.glyphs.size() - 1; i >= 0; i--) {
                ListEntry glyph = (ListEntry) this.glyphs.get(i);
                if (1209571599 * glyph.y != lastY) {
                    if (check >= -206156695) {
                        throw new IllegalStateException();
                    }
                    widestLine = Math.max(measureGlyph(glyph, false, -483084245) + (1772748085 * glyph.x), widestLine);
                    lastY = glyph.y * 1209571599;
                }
            }
            return widestLine;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ao(").append(')').toString());
        }
    }

    /**
     * Same mapping as alignShift on horizontalAlign: 0 gives 0, 1 gives i / 2 (7 gives 3), 2 gives
     * i, and unknown codes give 0.
     */
    public static int computeAlignStart(TextBuffer buffer, int i) {
        switch (buffer.horizontalAlign * 2006532901) {
            case 0:
                return 0;
            case 1:
                return i / 2;
            case 2:
                return i;
            default:
                return 0;
        }
    }

    /**
     * Advance of glyph index, or 0 for an index at or past the end; a negative index still throws.
     */
    public static int glyphWidthAt(TextBuffer buffer, int index, byte check) {
        if (buffer == null) {
            return buffer.glyphWidthByIndex(index, check);
        }
        try {
            return index < buffer.glyphs.size() ? buffer.measureGlyph((ListEntry) buffer.glyphs.get(index), false, -1272241434) : 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.by(").append(')').toString());
        }
    }

    /**
     * Inserts text at startIndex, one glyph per char, stopping once the list holds maxLen glyphs
     * (0 means no cap), then relays out the touched lines. If maxLines is nonzero and the text now
     * needs more lines, inserted glyphs are deleted again from the right until it fits. Returns
     * the caret after the kept text plus a flag that is set when the buffer was already full or a
     * trim happened; a string cut short by maxLen alone reports false. Example: 8 glyphs, maxLen
     * 10, inserting "abcd" at 8 adds "ab" and returns (10, false).
     */
    public static Counter3 insertString(TextBuffer buffer, String text, int startIndex, int maxLen, int check) {
        int endIndex;
        if (buffer == null) {
            return buffer.insertStringImpl(text, startIndex, startIndex, startIndex);
        }
        try {
            if (maxLen == 0) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                endIndex = Integer.MAX_VALUE;
            } else {
                endIndex = maxLen;
            }
            int currentIndex = startIndex;
            // A full buffer inserts nothing. Relayout over the empty range still runs, and the
            // caret stays at startIndex with the flag set.
            if (buffer.glyphs.size() >= endIndex) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                buffer.relayoutRange(startIndex, currentIndex, -828033822);
                return new Counter3(currentIndex, true);
            }
            // Grows the backing array once for the whole string rather than on each add.
            buffer.glyphs.ensureCapacity(buffer.glyphs.size() + text.length());
            for (int i = 0; i < text.length(); i++) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                if (buffer.glyphs.size() >= endIndex) {
                    break;
                }
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                ListEntry glyph = new ListEntry();
                glyph.character = text.charAt(i);
                // Each char goes in after the previous one, so the string keeps its order at
                // startIndex.
                buffer.glyphs.add(currentIndex, glyph);
                currentIndex++;
            }
            buffer.relayoutRange(startIndex, currentIndex, -1146535840);
            if (0 != 1509271129 * buffer.maxLines) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                // Example, with lineGap equal to lineHeight: with maxLines 1, inserting "a\nb"
                // into an empty buffer gives two lines. Deleting 'b' still leaves the newline
                // starting line two; deleting the newline makes it fit, and (1, true) is returned.
                if (getLineCountStatic(buffer, (byte) 0) > buffer.maxLines * 1509271129) {
                    // Drop inserted characters until the text fits in the line limit again.
                    int trimIdx = currentIndex;
                    // trimIdx ends at startIndex if removing every inserted glyph still does not
                    // fit; text that was there before the insert is never deleted here.
                    while (startIndex != trimIdx) {
                        trimIdx--;
                        buffer.deleteCharAt(trimIdx, (byte) -23);
                        if (getLineCountStatic(buffer, (byte) 0) <= buffer.maxLines * 1509271129) {
                            break;
                        }
                    }
                    if (check == 2038338461) {
                        throw new IllegalStateException();
                    }
                    return new Counter3(trimIdx, true);
                }
            }
            return new Counter3(currentIndex, false);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.au(").append(')').toString());
        }
    }

    /**
     * A nonzero value turns uniform glyph widths on and 0 turns them off; the whole text is relaid
     * out on a change.
     */
    public void setFixedWidth(int newFixedWidth) {
        if (newFixedWidth != 1642063483 * this.fixedWidth) {
            this.fixedWidth = newFixedWidth * 2119829683;
            notifyChanged((byte) 0);
        }
    }

    /**
     * Width of the last glyph, which callers add to its x to find the right edge of the text. check
     * must be -2116350182, or an empty buffer throws.
     */
    public static int lastGlyphWidth(TextBuffer buffer, int check) {
        if (buffer == null) {
            return buffer.computeLineSpanAlt(check);
        }
        try {
            if (buffer.isEmpty(1939769251)) {
                if (check != -2116350182) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return buffer.measureGlyph((ListEntry) buffer.glyphs.get(buffer.glyphs.size() - 1), false, 627719359);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ac(").append(')').toString());
        }
    }

    /**
     * Clears without a relayout, like clearBuffer.
     */
    public static void clearStatic(TextBuffer buffer) {
        if (buffer == null) {
            buffer.getGlyphCount();
        }
        buffer.glyphs.clear();
    }

    /**
     * True when the line limit is above 1, the same test isMultiLineCheck uses to turn on
     * wrapping.
     */
    boolean isMaxLinesLimited() {
        return 1509271129 * this.maxLines > 1;
    }

    /**
     * Integer.MAX_VALUE here means a width under twice the font's lineHeight switched wrapping
     * off.
     */
    public int getMaxWidth(byte check) {
        try {
            return 1547946271 * this.maxWidth;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.aj(").append(')').toString());
        }
    }

    public boolean isEmpty(int check) {
        try {
            return this.glyphs.isEmpty();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.az(").append(')').toString());
        }
    }

    /**
     * Inserts one char through insertString with the same maxLen and line-limit rules and returns
     * its Counter3.
     */
    public static Counter3 insertCharStatic(TextBuffer buffer, char ch, int startIndex, int maxLen, byte check) {
        if (buffer == null) {
            buffer.insertCharAt(ch, startIndex, startIndex, check);
        }
        try {
            return insertString(buffer, Character.toString(ch), startIndex, maxLen, -198836515);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.al(").append(')').toString());
        }
    }

    /**
     * Identical to computeAlignStart; it also reads horizontalAlign.
     */
    public static int computeAlignEnd(TextBuffer buffer, int i) {
        switch (buffer.horizontalAlign * 2006532901) {
            case 0:
                return 0;
            case 1:
                return i / 2;
            case 2:
                return i;
            default:
                return 0;
        }
    }

    public int getMaxLines(byte check) {
        try {
            return this.maxLines * 1509271129;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bd(").append(')').toString());
        }
    }

    /**
     * Changing the limit relays out the whole text but does not trim glyphs already present;
     * trimming happens only when insertString adds text.
     */
    public void setMaxLines(int newMaxLines, byte check) {
        try {
            if (this.maxLines * 1509271129 != newMaxLines) {
                this.maxLines = -641252887 * newMaxLines;
                notifyChanged((byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bz(").append(')').toString());
        }
    }

    /**
     * One-char form of insertString at index.
     */
    public Counter3 insertChar(char ch, int index, int maxLen) {
        return insertString(this, Character.toString(ch), index, maxLen, 1670116442);
    }

    public boolean isEmptyText() {
        return this.glyphs.isEmpty();
    }

    /**
     * Null for an empty buffer, otherwise the last entry; peekLastGlyph, tailGlyph and
     * getLastGlyph give the same result.
     */
    public static ListEntry lastGlyphOf(TextBuffer buffer) {
        if (buffer.glyphs.isEmpty()) {
            return null;
        }
        return (ListEntry) buffer.glyphs.get(buffer.glyphs.size() - 1);
    }

    /**
     * Nonzero means measureGlyph gives every glyph the same width.
     */
    public int getFixedWidthIdx(int check) {
        try {
            return 1642063483 * this.fixedWidth;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bs(").append(')').toString());
        }
    }

    /**
     * Concatenates each glyph's character in order; an empty buffer gives the empty string.
     */
    public static String textOfBuffer(TextBuffer buffer) {
        if (buffer == null) {
            buffer.getLineCap();
        }
        if (buffer.isEmpty(1939769251)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(buffer.getSize(-145329242));
        for (int i = 0; i < buffer.getSize(-1761823289); i++) {
            sb.append(buffer.glyphAt(i, -1919594155).character);
        }
        return sb.toString();
    }

    public int alignShift(int totalExtra, int check) {
        try {
            switch (2006532901 * this.horizontalAlign) {
                case 0:
                    return 0;
                case 1:
                    return totalExtra / 2;
                case 2:
                    return totalExtra;
                default:
                    return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bh(").append(')').toString());
        }
    }

    /**
     * Relays out all glyphs, and check is ignored. The setters call it after storing a changed
     * layout setting.
     */
    void notifyChanged(byte check) {
        try {
            relayoutRange(0, this.glyphs.size(), -1211464258);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bj(").append(')').toString());
        }
    }

    // Positions the glyphs of the affected lines, wrapping at maxWidth and applying the alignment.
    void relayoutRange(int startIdx, int endIdx, int check) {
        // Every caller passes a check below -613761473. At or above that value this pass either throws
        // IllegalStateException or returns early, and in both cases it can leave some lines
        // positioned and others not.
        try {
            // Nothing is positioned for an empty buffer or without a font; such glyphs keep their
            // old x and y.
            if (!isEmpty(1939769251)) {
                if (check >= -613761473) {
                    throw new IllegalStateException();
                }
                if (this.font != null) {
                    // computeLineSpan widens the edit range to whole lines, and further under
                    // non-default alignment, since an edit can move glyphs on the lines around it.
                    IntPair span = computeLineSpan(startIdx, endIdx, 2065856718);
                    boolean isWholeText;
                    if (((Integer) span.first).intValue() == 0 && ((Integer) span.second).intValue() == this.glyphs.size()) {
                        if (check >= -613761473) {
                            return;
                        }
                        isWholeText = true;
                    } else {
                        isWholeText = false;
                    }
                    int lineStartIdx = (Integer) span.first;
                    int lineWidth = 0;
                    int currentY;
                    // A full-text pass starts at y 0 and can apply vertical alignment afterwards;
                    // a partial pass continues from the y that the span's first glyph already has.
                    if (isWholeText) {
                        if (check >= -613761473) {
                            return;
                        }
                        currentY = 0;
                    } else {
                        currentY = ((ListEntry) this.glyphs.get((Integer) span.first)).y * 1209571599;
                    }
                    int lineCount = 0;
                    // The loop includes span.second. When that index equals the glyph count, the
                    // last step is the pastEnd flush that places the final line.
                    for (int idx = (Integer) span.first; idx <= ((Integer) span.second).intValue(); idx++) {
                        if (check >= -613761473) {
                            throw new IllegalStateException();
                        }
                        boolean pastEnd;
                        if (idx >= this.glyphs.size()) {
                            if (check >= -613761473) {
                                throw new IllegalStateException();
                            }
                            pastEnd = true;
                        } else {
                            pastEnd = false;
                        }
                        int glyphIdx;
                        if (!pastEnd) {
                            if (check >= -613761473) {
                                throw new IllegalStateException();
                            }
                            glyphIdx = idx;
                        } else {
                            // The pastEnd step still reads the last glyph, so the code below needs
                            // no null checks; its advance counts as 0.
                            glyphIdx = this.glyphs.size() - 1;
                        }
                        ListEntry currentGlyph = (ListEntry) this.glyphs.get(glyphIdx);
                        int glyphAdvance;
                        if (!pastEnd) {
                            if (check >= -613761473) {
                                throw new IllegalStateException();
                            }
                            glyphAdvance = measureGlyph(currentGlyph, false, -182123290);
                        } else {
                            glyphAdvance = 0;
                        }
                        boolean isNewLine;
                        if (!pastEnd) {
                            if (check >= -613761473) {
                                return;
                            }
                            // A newline ends the line before it and becomes the first glyph of the
                            // next line; measureGlyph gives it advance 0.
                            if ('\n' == currentGlyph.character) {
                                if (check >= -613761473) {
                                    return;
                                }
                                isNewLine = true;
                            } else {
                                isNewLine = false;
                            }
                        } else {
                            isNewLine = false;
                        }
                        boolean overflow;
                        if (!pastEnd && isMultiLineCheck(-1400363698)) {
                            if (check >= -613761473) {
                                throw new IllegalStateException();
                            }
                            // An overflow needs wrapping on (maxLines above 1): the line breaks
                            // when this glyph's advance would take the running width past
                            // maxWidth. Example: with advances of 5 and maxWidth 12, glyphs 0 and
                            // 1 reach 10 and glyph 2 would make 15, so glyph 2 starts line two.
                            if (glyphAdvance + lineWidth > this.maxWidth * 1547946271) {
                                if (check >= -613761473) {
                                    return;
                                }
                                overflow = true;
                            } else {
                                overflow = false;
                            }
                        } else {
                            overflow = false;
                        }
                        lineBreak: {
                            // The labelled block runs only at a line end, that is at a newline, an
                            // overflow or the pastEnd step; ordinary glyphs jump past it and only
                            // add their advance.
                            if (!isNewLine && !overflow) {
                                if (check >= -613761473) {
                                    throw new IllegalStateException();
                                }
                                if (!pastEnd) {
                                    break lineBreak;
                                }
                                if (check >= -613761473) {
                                    throw new IllegalStateException();
                                }
                            }
                            int breakIdx = idx;
                            int carriedWidth = 0;
                            if (overflow) {
                                if (check >= -613761473) {
                                    throw new IllegalStateException();
                                }
                                int wordWidth = 0;
                                if (1672939309 * this.wrapMode == 1) {
                                    if (check >= -613761473) {
                                        throw new IllegalStateException();
                                    }
                                    // Move the break back to the last space or newline of the line.
                                    int scanI = breakIdx;
                                    while (scanI > lineStartIdx) {
                                        if (check >= -613761473) {
                                            throw new IllegalStateException();
                                        }
                                        // The scan walks from the overflowing glyph back to just
                                        // after the line start. wordWidth sums the glyphs from the
                                        // space up to the one before the break, so the space moves
                                        // to the next line with its word. Example: "ab cd" with
                                        // advances of 5 and maxWidth 17: 'c' overflows at 20, the
                                        // space at index 2 becomes the break, line one keeps width
                                        // 10 and 5 is carried over. Without a space, the break
                                        // stays at the overflowing glyph.
                                        ListEntry wordGlyph = (ListEntry) this.glyphs.get(scanI);
                                        int advance;
                                        if (scanI < breakIdx) {
                                            if (check >= -613761473) {
                                                return;
                                            }
                                            advance = measureGlyph(wordGlyph, false, -651364515);
                                        } else {
                                            advance = 0;
                                        }
                                        wordWidth += advance;
                                        if (wordGlyph.character != ' ') {
                                            if (check >= -613761473) {
                                                return;
                                            }
                                            if (wordGlyph.character != '\n') {
                                                scanI--;
                                                continue;
                                            }
                                            if (check >= -613761473) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        breakIdx = scanI;
                                        lineWidth -= wordWidth;
                                        carriedWidth = wordWidth;
                                        break;
                                    }
                                }
                            }
                            // Places glyphs lineStartIdx..breakIdx-1 left to right from
                            // -alignShift(lineWidth), all at currentY. x is stored as value *
                            // -523490019 and y as value * -1760086545, and the readers multiply
                            // them by 1772748085 and 1209571599.
                            int lineStartX = -alignShift(lineWidth, 1357490759);
                            for (int i = lineStartIdx; i < breakIdx; i++) {
                                if (check >= -613761473) {
                                    throw new IllegalStateException();
                                }
                                ListEntry layoutGlyph = (ListEntry) this.glyphs.get(i);
                                int glyphWidth = measureGlyph(layoutGlyph, false, -333347249);
                                layoutGlyph.x = lineStartX * -523490019;
                                layoutGlyph.y = currentY * -1760086545;
                                lineStartX += glyphWidth;
                            }
                            // The next line starts at the break, with the carried word width.
                            // lineCount counts every flush, the pastEnd one included, and feeds
                            // the vertical alignment below.
                            lineStartIdx = breakIdx;
                            lineWidth = carriedWidth;
                            // Lines step by lineGap, not by the font's lineHeight.
                            currentY += getLineGapOf(this, 1917156394);
                            lineCount++;
                        }
                        int added;
                        if (!pastEnd) {
                            if (check >= -613761473) {
                                throw new IllegalStateException();
                            }
                            added = glyphAdvance;
                        } else {
                            added = 0;
                        }
                        // The glyph that caused a break is counted on the new line, after the
                        // carried width.
                        lineWidth += added;
                    }
                    // Vertical alignment is applied only on full passes, since it moves every
                    // glyph. Example: three lines with gap 10 give lineCount 3 and a total of 30;
                    // centre shifts y by 15, so the lines sit at -15, -5 and 5.
                    if (-601844119 * this.verticalAlign != 0 && isWholeText) {
                        if (check >= -613761473) {
                            throw new IllegalStateException();
                        }
                        int shift = alignOffset(this, lineCount * getLineGapOf(this, 1917156394), 283696442);
                        for (int u = 0; u < this.glyphs.size(); u++) {
                            if (check >= -613761473) {
                                throw new IllegalStateException();
                            }
                            ((ListEntry) this.glyphs.get(u)).y -= shift * -1760086545;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bf(").append(')').toString());
        }
    }

    /**
     * Advance of one glyph, taken from the font's charWidths table. Callers must have a font set.
     * check must stay below 1643570708.
     */
    int measureGlyph(ListEntry glyph, boolean forceFallback, int check) {
        try {
            // Newlines take no width, so they never cause an overflow and add nothing to a line.
            if ('\n' == glyph.character) {
                if (check >= 1643570708) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            if (!forceFallback) {
                if (check >= 1643570708) {
                    throw new IllegalStateException();
                }
                // While fixedWidth is set, every char, tabs included, gets the FALLBACK_CHAR width
                // unless forceFallback is true.
                if (1642063483 * this.fixedWidth != 0) {
                    return this.font.charWidths[FALLBACK_CHAR];
                }
                if (check >= 1643570708) {
                    throw new IllegalStateException();
                }
            }
            // The char code indexes charWidths directly; a code beyond the table's length throws,
            // and the exception is rethrown through ErrorHelper.wrapException.
            int charW = this.font.charWidths[glyph.character];
            // A zero entry falls back to the width at index 32, or three times that for a tab.
            // Example: with 4 stored at index 32, a tab measures 12.
            if (charW == 0) {
                if (check >= 1643570708) {
                    throw new IllegalStateException();
                }
                if (glyph.character == '\t') {
                    if (check >= 1643570708) {
                        throw new IllegalStateException();
                    }
                    return 3 * this.font.charWidths[32];
                }
                return this.font.charWidths[32];
            }
            return charW;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bl(").append(')').toString());
        }
    }

    /**
     * Chooses the glyph range that relayoutRange re-places for an edit between startIdx and
     * endIdx, given in either order. A range covering 0..size is the whole text. Otherwise, with
     * verticalAlign 0 the span runs from the start of the first touched line (one line earlier
     * unless left-aligned) to the end of the text. Centre always gives the whole text. Bottom runs
     * from 0 to the last glyph of the last touched line, or of the line after it unless
     * right-aligned. check must be 2065856718 on the paths that test it.
     */
    IntPair computeLineSpan(int startIdx, int endIdx, int check) {
        try {
            int lower = Math.min(startIdx, endIdx);
            int upper = Math.max(startIdx, endIdx);
            int size = this.glyphs.size();
            if (0 == lower) {
                if (check != 2065856718) {
                    throw new IllegalStateException();
                }
                if (upper == size) {
                    if (check != 2065856718) {
                        throw new IllegalStateException();
                    }
                    return new IntPair(0, size);
                }
            }
            // Both start and end are found up front; start is used only with verticalAlign 0 and
            // end only with 2.
            int start = findLineStart(lower, false, -1600944477);
            int end = findLineEnd(upper, false, -905102064);
            switch (-601844119 * this.verticalAlign) {
                case 0:
                    if (0 == 2006532901 * this.horizontalAlign) {
                        return new IntPair(start, size);
                    }
                    // With forward set, findLineStart steps over one line boundary, so it returns
                    // the start of the line above.
                    return new IntPair(findLineStart(lower, true, -870307328), size);
                case 1:
                    return new IntPair(0, size);
                case 2:
                    if (2 == 2006532901 * this.horizontalAlign) {
                        if (check != 2065856718) {
                            throw new IllegalStateException();
                        }
                        return new IntPair(0, end);
                    }
                    int wrappedIdx = findLineEnd(upper, true, 1018455531);
                    return new IntPair(0, wrappedIdx);
                default:
                    return new IntPair(0, size);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bx(").append(')').toString());
        }
    }

    /**
     * Walks back from idx while the glyphs share its y and returns the index where its line
     * starts; with forward true, it passes one boundary and returns the start of the line above
     * instead. An idx at or past the end, or a line that opens the text, gives 0. Example: y
     * values 0,0,10,10,20 from index 4 give 4, or 2 with forward.
     */
    int findLineStart(int idx, boolean forward, int check) {
        try {
            if (idx < this.glyphs.size()) {
                // check must be below -403481679, or the walk throws IllegalStateException.
                if (check >= -403481679) {
                    throw new IllegalStateException();
                }
                int targetY = ((ListEntry) this.glyphs.get(idx)).y * 1209571599;
                for (int i = idx; i > 0; i--) {
                    if (check >= -403481679) {
                        throw new IllegalStateException();
                    }
                    if (((ListEntry) this.glyphs.get(i - 1)).y * 1209571599 < targetY) {
                        if (check >= -403481679) {
                            throw new IllegalStateException();
                        }
                        if (!forward) {
                            if (check >= -403481679) {
                                throw new IllegalStateException();
                            }
                            return i;
                        }
                        forward = false;
                        targetY = ((ListEntry) this.glyphs.get(i - 1)).y * 1209571599;
                    }
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bo(").append(')').toString());
        }
    }

    /**
     * Mirror of findLineStart: returns the index of the last glyph on idx's line, or on the line
     * below when forward is true. An idx at or past the end, or no later boundary, gives the glyph
     * count. A check of 614369914 throws once a boundary is met.
     */
    int findLineEnd(int idx, boolean forward, int check) {
        try {
            if (idx < this.glyphs.size()) {
                int targetY = ((ListEntry) this.glyphs.get(idx)).y * 1209571599;
                for (int i = idx; i < this.glyphs.size() - 1; i++) {
                    if (((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 > targetY) {
                        if (check == 614369914) {
                            throw new IllegalStateException();
                        }
                        if (!forward) {
                            if (check == 614369914) {
                                throw new IllegalStateException();
                            }
                            return i;
                        }
                        forward = false;
                        targetY = ((ListEntry) this.glyphs.get(i + 1)).y * 1209571599;
                    }
                }
            }
            return this.glyphs.size();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.bp(").append(')').toString());
        }
    }

    /**
     * Full relayout, the same work as notifyChanged.
     */
    void relayoutAll() {
        relayoutRange(0, this.glyphs.size(), -895933781);
    }

    public int getGlyphCount() {
        return this.glyphs.size();
    }

    /**
     * Same as setMaxLines without the check argument.
     */
    public void setMaxLinesValue(int newMaxLines) {
        if (this.maxLines * 1509271129 != newMaxLines) {
            this.maxLines = -641252887 * newMaxLines;
            notifyChanged((byte) 0);
        }
    }

    public int getWidthLimit() {
        return 1547946271 * this.maxWidth;
    }

    public ListEntry getGlyph(int index) {
        return (ListEntry) this.glyphs.get(index);
    }

    ListEntry peekLastGlyph() {
        if (this.glyphs.isEmpty()) {
            return null;
        }
        return (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
    }

    ListEntry tailGlyph() {
        if (this.glyphs.isEmpty()) {
            return null;
        }
        return (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
    }

    public boolean isBufferEmpty() {
        return this.glyphs.isEmpty();
    }

    /**
     * Reports whether the buffer holds no glyphs; unlike isMultiLineCheck, it does not look at
     * maxLines.
     */
    public boolean isMultiLine() {
        return this.glyphs.isEmpty();
    }

    boolean isMultiLineAlt() {
        return -366239731 * this.maxLines > 1;
    }

    /**
     * True when the line limit is above 1. It gates wrapping in layout, the px > maxWidth shortcut
     * in the hit tests and the space or tab search in deletions, so a limit of 0 (no trimming)
     * also means no width wrapping.
     */
    boolean isMultiLineCheck(int check) {
        try {
            return 1509271129 * this.maxLines > 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.av(").append(')').toString());
        }
    }

    /**
     * Compares a and b through rc.compareFull; both must be Component2 instances, or the casts
     * throw ClassCastException. It uses no buffer state.
     */
    public static int rankCompare(RankComparator rc, Object a, Object b) {
        if (rc == null) {
            return rc.compareByKey(a, a);
        }
        return rc.compareFull((Component2) a, (Component2) b, (byte) -15);
    }

    /**
     * Same result as getString, without the check argument.
     */
    public String getText() {
        if (isEmpty(1939769251)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(getSize(396984235));
        for (int i = 0; i < getSize(1734785039); i++) {
            sb.append(glyphAt(i, 1027942722).character);
        }
        return sb.toString();
    }

    /**
     * Sets the y step between lines and relays out the whole text on a change. A gap of 0 set here
     * stays 0 until setFont is given a different font.
     */
    public void setLineGap(int newLineGap) {
        if (newLineGap != 1080326391 * this.lineGap) {
            this.lineGap = newLineGap * -1685862201;
            notifyChanged((byte) 0);
        }
    }

    /**
     * The same layout pass as relayoutRange with the check tests removed: wrap at maxWidth,
     * optional break back at the last space or newline, horizontal placement per line and a
     * vertical shift on full passes.
     */
    void layoutRangeB(int startIdx, int endIdx) {
        if (!isEmpty(1939769251) && this.font != null) {
            IntPair span = computeLineSpan(startIdx, endIdx, 2065856718);
            boolean isWholeText = ((Integer) span.first).intValue() == 0 && ((Integer) span.second).intValue() == this.glyphs.size();
            int lineStartIdx = (Integer) span.first;
            int lineWidth = 0;
            int currentY = isWholeText ? 0 : ((ListEntry) this.glyphs.get(((Integer) span.first).intValue())).y * 1209571599;
            int lineCount = 0;
            for (int idx = (Integer) span.first; idx <= ((Integer) span.second).intValue(); idx++) {
                boolean pastEnd = idx >= this.glyphs.size();
                ListEntry currentGlyph = (ListEntry) this.glyphs.get(!pastEnd ? idx : this.glyphs.size() - 1);
                int glyphAdvance = !pastEnd ? measureGlyph(currentGlyph, false, -462855079) : 0;
                boolean isNewLine = !pastEnd && '\n' == currentGlyph.character;
                boolean overflow = !pastEnd && (isMultiLineCheck(72349915) && glyphAdvance + lineWidth > this.maxWidth * 1547946271);
                // A line is flushed at a newline, at an overflow or at the final pastEnd step.
                if (isNewLine || overflow || pastEnd) {
                    int breakIdx = idx;
                    int carriedWidth = 0;
                    if (overflow) {
                        int wordWidth = 0;
                        if (1672939309 * this.wrapMode == 1) {
                            for (int scanI = breakIdx; scanI > lineStartIdx; scanI--) {
                                ListEntry wordGlyph = (ListEntry) this.glyphs.get(scanI);
                                wordWidth += scanI < breakIdx ? measureGlyph(wordGlyph, false, -141446586) : 0;
                                if (wordGlyph.character == ' ' || wordGlyph.character == '\n') {
                                    breakIdx = scanI;
                                    lineWidth -= wordWidth;
                                    carriedWidth = wordWidth;
                                    break;
                                }
                            }
                        }
                    }
                    // Example: a right-aligned line of four glyphs 5 wide has width 20, so its
                    // glyphs get x -20, -15, -10 and -5.
                    int startX = -alignShift(lineWidth, 890327822);
                    for (int cursor = lineStartIdx; cursor < breakIdx; cursor++) {
                        ListEntry layoutGlyph = (ListEntry) this.glyphs.get(cursor);
                        int advance = measureGlyph(layoutGlyph, false, -623208897);
                        layoutGlyph.x = startX * -523490019;
                        layoutGlyph.y = currentY * -1760086545;
                        startX += advance;
                    }
                    lineStartIdx = breakIdx;
                    lineWidth = carriedWidth;
                    currentY += getLineGapOf(this, 1917156394);
                    lineCount++;
                }
                lineWidth += !pastEnd ? glyphAdvance : 0;
            }
            if (-601844119 * this.verticalAlign != 0 && isWholeText) {
                int shift = alignOffset(this, lineCount * getLineGapOf(this, 1917156394), -436171963);
                for (int i = 0; i < this.glyphs.size(); i++) {
                    ((ListEntry) this.glyphs.get(i)).y -= shift * -1760086545;
                }
            }
        }
    }

    /**
     * Static form of setLineGap.
     */
    public static void setLineGapOf(TextBuffer buffer, int newLineGap) {
        if (newLineGap != 1080326391 * buffer.lineGap) {
            buffer.lineGap = newLineGap * -1685862201;
            buffer.notifyChanged((byte) 0);
        }
    }

    /**
     * Like setAlignment without the check: newStart sets the horizontal alignment and newWrapMode
     * the vertical one, any change triggers a relayout, and the method returns true whenever it
     * returns.
     */
    public boolean updateAlignment(int newStart, int newWrapMode) {
        if (2006532901 * this.horizontalAlign != newStart || -601844119 * this.verticalAlign != newWrapMode) {
            this.horizontalAlign = newStart * -2028658515;
            this.verticalAlign = newWrapMode * -1398384167;
            notifyChanged((byte) 0);
        }
        return true;
    }

    /**
     * Same as deleteRange without the check tests: removes [low, high), moves the relayout start
     * back to the previous space or tab when wrapping by words, and returns the low end.
     */
    public int deleteRangeBackAlt(int rangeStart, int rangeEnd) {
        if (rangeEnd < rangeStart) {
            int tmp = rangeEnd;
            rangeEnd = rangeStart;
            rangeStart = tmp;
        }
        this.glyphs.subList(rangeStart, rangeEnd).clear();
        int searchIdx = rangeStart;
        if (isMultiLineCheck(-2042790799) && 1672939309 * this.wrapMode == 1) {
            while (searchIdx > 0) {
                searchIdx--;
                char ch = ((ListEntry) this.glyphs.get(searchIdx)).character;
                if (' ' == ch || '\t' == ch) {
                    break;
                }
            }
        }
        relayoutRange(searchIdx, rangeEnd, -1176631744);
        return rangeStart;
    }

    /**
     * Despite its name, it sets fixedWidth, the uniform-width switch, and not maxWidth.
     */
    public void setWidthLimitAlt(int newWidth) {
        if (newWidth != 1642063483 * this.fixedWidth) {
            this.fixedWidth = newWidth * 2119829683;
            notifyChanged((byte) 0);
        }
    }

    /**
     * Builds an ItemList over this buffer for two caret positions in low-to-high order. Equal
     * ends, or an end past the glyph count, give (0, 0). Example: (5, 2) gives (2, 5).
     */
    public ItemList rangeBetween(int s, int e) {
        if (e == s) {
            return new ItemList(this, 0, 0);
        }
        if (s <= this.glyphs.size() && e <= this.glyphs.size()) {
            return e < s ? new ItemList(this, e, s) : new ItemList(this, s, e);
        }
        return new ItemList(this, 0, 0);
    }

    /**
     * Identical to rangeBetween.
     */
    public ItemList rangeBetweenAlt(int s, int e) {
        if (e == s) {
            return new ItemList(this, 0, 0);
        }
        if (s <= this.glyphs.size() && e <= this.glyphs.size()) {
            return e < s ? new ItemList(this, e, s) : new ItemList(this, s, e);
        }
        return new ItemList(this, 0, 0);
    }

    /**
     * One-char insert through insertString.
     */
    public Counter3 insertCharWrap(char ch, int index, int maxLen) {
        return insertString(this, Character.toString(ch), index, maxLen, -1113596534);
    }

    /**
     * Sets wrapMode, where 1 means breaking at words, and relays out on a change.
     */
    public void setJustifyMode(int newJustify) {
        if (this.wrapMode * 1672939309 != newJustify) {
            this.wrapMode = newJustify * -1067065179;
            notifyChanged((byte) 0);
        }
    }

    /**
     * Clears the glyphs, then appends text with no glyph cap; the append lays out the new text and
     * may trim it to maxLines.
     */
    public static Counter3 replaceAllStatic(TextBuffer buffer, String text) {
        if (buffer == null) {
            buffer.getLineLimit();
        }
        buffer.clearBuffer(1216550875);
        return buffer.appendText(text, 0, 1397544751);
    }

    /**
     * insertString without the check tests; it returns the caret and the truncation flag under the
     * same rules.
     */
    public Counter3 insertStringAt(String str, int index, int maxLen) {
        int endIndex;
        if (maxLen == 0) {
            endIndex = Integer.MAX_VALUE;
        } else {
            endIndex = maxLen;
        }
        int currentIndex = index;
        if (this.glyphs.size() >= endIndex) {
            relayoutRange(index, currentIndex, -1901541312);
            return new Counter3(currentIndex, true);
        }
        this.glyphs.ensureCapacity(this.glyphs.size() + str.length());
        for (int i = 0; i < str.length() && this.glyphs.size() < endIndex; i++) {
            ListEntry glyph = new ListEntry();
            glyph.character = str.charAt(i);
            this.glyphs.add(currentIndex, glyph);
            currentIndex++;
        }
        relayoutRange(index, currentIndex, -1412537043);
        // The trim loop returns as soon as the text fits. If it removes every inserted glyph, it
        // returns index with the flag set.
        if (0 != 1509271129 * this.maxLines && getLineCountStatic(this, (byte) 0) > this.maxLines * 1509271129) {
            int trimIdx = currentIndex;
            while (index != trimIdx) {
                trimIdx--;
                deleteCharAt(trimIdx, (byte) -70);
                if (getLineCountStatic(this, (byte) 0) <= this.maxLines * 1509271129) {
                    return new Counter3(trimIdx, true);
                }
            }
            return new Counter3(trimIdx, true);
        }
        return new Counter3(currentIndex, false);
    }

    /**
     * Despite its name, it is another copy of the relayoutRange pass and changes no line gap;
     * startIdx and endIdx go to computeLineSpan.
     */
    void setLineGapAlt(int startIdx, int endIdx) {
        if (!isEmpty(1939769251) && this.font != null) {
            IntPair span = computeLineSpan(startIdx, endIdx, 2065856718);
            boolean isWholeText = ((Integer) span.first).intValue() == 0 && ((Integer) span.second).intValue() == this.glyphs.size();
            int lineStartIdx = (Integer) span.first;
            int lineWidth = 0;
            int currentY = isWholeText ? 0 : ((ListEntry) this.glyphs.get(((Integer) span.first).intValue())).y * 1209571599;
            int lineCount = 0;
            for (int idx = (Integer) span.first; idx <= ((Integer) span.second).intValue(); idx++) {
                boolean pastEnd = idx >= this.glyphs.size();
                ListEntry currentGlyph = (ListEntry) this.glyphs.get(!pastEnd ? idx : this.glyphs.size() - 1);
                int glyphAdvance = !pastEnd ? measureGlyph(currentGlyph, false, 1574693260) : 0;
                boolean isNewLine = !pastEnd && '\n' == currentGlyph.character;
                boolean overflow = !pastEnd && (isMultiLineCheck(870753344) && glyphAdvance + lineWidth > this.maxWidth * 1547946271);
                if (isNewLine || overflow || pastEnd) {
                    int breakIdx = idx;
                    int carriedWidth = 0;
                    if (overflow) {
                        int wordWidth = 0;
                        if (1672939309 * this.wrapMode == 1) {
                            for (int scanI = breakIdx; scanI > lineStartIdx; scanI--) {
                                ListEntry wordGlyph = (ListEntry) this.glyphs.get(scanI);
                                wordWidth += scanI < breakIdx ? measureGlyph(wordGlyph, false, 910579983) : 0;
                                if (wordGlyph.character == ' ' || wordGlyph.character == '\n') {
                                    breakIdx = scanI;
                                    lineWidth -= wordWidth;
                                    carriedWidth = wordWidth;
                                    break;
                                }
                            }
                        }
                    }
                    int startX = -alignShift(lineWidth, -1436323261);
                    for (int cursor = lineStartIdx; cursor < breakIdx; cursor++) {
                        ListEntry layoutGlyph = (ListEntry) this.glyphs.get(cursor);
                        int advance = measureGlyph(layoutGlyph, false, 142933986);
                        layoutGlyph.x = startX * -523490019;
                        layoutGlyph.y = currentY * -1760086545;
                        startX += advance;
                    }
                    lineStartIdx = breakIdx;
                    lineWidth = carriedWidth;
                    currentY += getLineGapOf(this, 1917156394);
                    lineCount++;
                }
                lineWidth += !pastEnd ? glyphAdvance : 0;
            }
            if (-601844119 * this.verticalAlign != 0 && isWholeText) {
                int shift = alignOffset(this, lineCount * getLineGapOf(this, 1917156394), -1823733731);
                for (int i = 0; i < this.glyphs.size(); i++) {
                    ((ListEntry) this.glyphs.get(i)).y -= shift * -1760086545;
                }
            }
        }
    }

    public ListEntry getGlyphAlt(int index) {
        return (ListEntry) this.glyphs.get(index);
    }

    /**
     * Static read of lineGap, the y step used by layout and the line height used by the hit tests.
     */
    public static int getLineGapOf(TextBuffer buffer, int check) {
        if (buffer == null) {
            buffer.getLineIndex(check);
        }
        try {
            return 1080326391 * buffer.lineGap;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ap(").append(')').toString());
        }
    }

    /**
     * Clears and appends text with no glyph cap, returning the insert's Counter3.
     */
    public Counter3 replaceText(String text) {
        clearBuffer(747859919);
        return appendText(text, 0, -295299940);
    }

    /**
     * Despite its name, it returns the advance of the last glyph, or 0 when the buffer is empty;
     * it needs a font set.
     */
    public static int getLineCapStatic(TextBuffer buffer) {
        if (buffer == null) {
            buffer.getLineGap();
        }
        return buffer.isEmpty(1939769251) ? 0 : buffer.measureGlyph((ListEntry) buffer.glyphs.get(buffer.glyphs.size() - 1), false, 836442734);
    }

    void clearList() {
        this.glyphs.clear();
    }

    /**
     * Removes [low, high), relays out from the search index found below, and returns the low end
     * as the caret.
     */
    public int deleteRangeToSpace(int rangeStart, int rangeEnd) {
        if (rangeEnd < rangeStart) {
            int tmp = rangeEnd;
            rangeEnd = rangeStart;
            rangeStart = tmp;
        }
        this.glyphs.subList(rangeStart, rangeEnd).clear();
        int searchIdx = rangeStart;
        if (isMultiLineCheck(433760917) && 1672939309 * this.wrapMode == 1) {
            while (searchIdx > 0) {
                searchIdx--;
                char ch = ((ListEntry) this.glyphs.get(searchIdx)).character;
                if (1233675439 == ch || '\t' == ch) {
                    break;
                }
            }
        }
        relayoutRange(searchIdx, rangeEnd, -1028220632);
        return rangeStart;
    }

    /**
     * Same as deleteRangeBackAlt.
     */
    public int deleteRangeToWordStart(int rangeStart, int rangeEnd) {
        if (rangeEnd < rangeStart) {
            int tmp = rangeEnd;
            rangeEnd = rangeStart;
            rangeStart = tmp;
        }
        this.glyphs.subList(rangeStart, rangeEnd).clear();
        int searchIdx = rangeStart;
        if (isMultiLineCheck(-2040895730) && 1672939309 * this.wrapMode == 1) {
            while (searchIdx > 0) {
                searchIdx--;
                char ch = ((ListEntry) this.glyphs.get(searchIdx)).character;
                if (' ' == ch || '\t' == ch) {
                    break;
                }
            }
        }
        relayoutRange(searchIdx, rangeEnd, -1967324677);
        return rangeStart;
    }

    /**
     * The same walk as findNextLineBreak and findLineEnd, without checks.
     */
    int findNextLineBreakOnGlyph(int currentIndex, boolean skipFirst) {
        if (currentIndex < this.glyphs.size()) {
            int currentY = ((ListEntry) this.glyphs.get(currentIndex)).y * 1209571599;
            for (int i = currentIndex; i < this.glyphs.size() - 1; i++) {
                if (((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 > currentY) {
                    if (!skipFirst) {
                        return i;
                    }
                    skipFirst = false;
                    currentY = ((ListEntry) this.glyphs.get(i + 1)).y * 1209571599;
                }
            }
        }
        return this.glyphs.size();
    }

    /**
     * Height of the laid-out text: the last glyph's y plus the font's lineHeight, or 0 when empty.
     * Example: lineHeight 12 and a last y of 20 give 32.
     */
    public static int getLineCountStaticHelper(TextBuffer buffer) {
        if (buffer == null) {
            return buffer.getFixedWidthAlt2();
        }
        return buffer.isEmpty(1939769251) ? 0 : buffer.font.lineHeight + ((ListEntry) buffer.glyphs.get(buffer.glyphs.size() - 1)).y * 1209571599;
    }

    public ListEntry getGlyphB(int index) {
        return (ListEntry) this.glyphs.get(index);
    }

    /**
     * Same as insertStringAt.
     */
    public Counter3 insertStringWrap(String str, int index, int maxLen) {
        int endIndex;
        if (maxLen == 0) {
            endIndex = Integer.MAX_VALUE;
        } else {
            endIndex = maxLen;
        }
        int currentIndex = index;
        if (this.glyphs.size() >= endIndex) {
            relayoutRange(index, currentIndex, -1117243638);
            return new Counter3(currentIndex, true);
        }
        this.glyphs.ensureCapacity(this.glyphs.size() + str.length());
        for (int i = 0; i < str.length() && this.glyphs.size() < endIndex; i++) {
            ListEntry glyph = new ListEntry();
            glyph.character = str.charAt(i);
            this.glyphs.add(currentIndex, glyph);
            currentIndex++;
        }
        relayoutRange(index, currentIndex, -1327843729);
        if (0 != 1509271129 * this.maxLines && getLineCountStatic(this, (byte) 0) > this.maxLines * 1509271129) {
            int trimIdx = currentIndex;
            while (index != trimIdx) {
                trimIdx--;
                deleteCharAt(trimIdx, (byte) -30);
                if (getLineCountStatic(this, (byte) 0) <= this.maxLines * 1509271129) {
                    return new Counter3(trimIdx, true);
                }
            }
            return new Counter3(trimIdx, true);
        }
        return new Counter3(currentIndex, false);
    }

    public ListEntry getGlyphD(int index) {
        return (ListEntry) this.glyphs.get(index);
    }

    public int getLineGap() {
        return 1080326391 * this.lineGap;
    }

    /**
     * Content height divided by lineHeight, the same count getLineCountStatic gives; it needs a
     * font.
     */
    public int getVisibleLines() {
        return getContentHeightAlt(-97483390) / this.font.lineHeight;
    }

    public ListEntry getGlyphE(int index) {
        return (ListEntry) this.glyphs.get(index);
    }

    public void setWidthBound(int newWidth) {
        if (this.font != null && newWidth < this.font.lineHeight * 2) {
            newWidth = Integer.MAX_VALUE;
        }
        if (2045949467 * this.maxWidth != newWidth) {
            this.maxWidth = newWidth * 1310487263;
            notifyChanged((byte) 0);
        }
    }

    ListEntry getLastGlyph() {
        if (this.glyphs.isEmpty()) {
            return null;
        }
        return (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
    }

    /**
     * setMaxWidth without the check: with a font set, a width under twice lineHeight becomes
     * Integer.MAX_VALUE, and relayout happens only on a change.
     */
    public void setWidthLimit(int newWidth) {
        if (this.font != null && newWidth < this.font.lineHeight * 2) {
            newWidth = Integer.MAX_VALUE;
        }
        if (1547946271 * this.maxWidth != newWidth) {
            this.maxWidth = newWidth * 1310487263;
            notifyChanged((byte) 0);
        }
    }

    public int getLineCount() {
        return this.maxLines * 1252816337;
    }

    /**
     * Static form of replaceText.
     */
    public static Counter3 replaceTextStatic(TextBuffer buffer, String newText, int check) {
        if (buffer == null) {
            return buffer.replaceText(newText, check);
        }
        try {
            buffer.clearBuffer(1158440698);
            return buffer.appendText(newText, 0, -1274725309);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.an(").append(')').toString());
        }
    }

    public int getLineCap() {
        return this.maxLines * 1509271129;
    }

    /**
     * Advance of glyph index, or 0 for an index at or past the end; a negative index still throws.
     */
    int glyphWidthSafe(int index) {
        return index < this.glyphs.size() ? measureGlyph((ListEntry) this.glyphs.get(index), false, -1368216812) : 0;
    }

    /**
     * Number of laid-out lines, taken as content height divided by lineHeight; it needs a font.
     * Example: lineHeight 12, gap 12 and a last glyph at y 24 give (12 + 24) / 12 = 3. An empty
     * buffer gives 0.
     */
    public static int getLineCountStatic(TextBuffer buffer, byte check) {
        if (buffer == null) {
            buffer.getContentHeight(check);
        }
        try {
            return buffer.getContentHeightAlt(2084038280) / buffer.font.lineHeight;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.at(").append(')').toString());
        }
    }

    /**
     * Bottom of the last line: lineHeight plus the last glyph's y, or 0 when empty.
     */
    public int getContentHeightAlt(int check) {
        try {
            return isEmpty(1939769251) ? 0 : this.font.lineHeight + ((ListEntry) this.glyphs.get(this.glyphs.size() - 1)).y * 1209571599;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ab(").append(')').toString());
        }
    }

    /**
     * Same as setMaxLines without the check.
     */
    public void setLineCapValue(int newLineCap) {
        if (this.maxLines * 1509271129 != newLineCap) {
            this.maxLines = -641252887 * newLineCap;
            notifyChanged((byte) 0);
        }
    }

    /**
     * getJustifyModeRaw, getJustifyModeSet, getJustifyMode and getJustifyModeAlt all return the
     * same wrapMode value.
     */
    public int getJustifyModeRaw() {
        return this.wrapMode * 1672939309;
    }

    public int getJustifyModeSet() {
        return this.wrapMode * 1672939309;
    }

    public int getJustifyMode() {
        return this.wrapMode * 1672939309;
    }

    public int getJustifyModeAlt() {
        return this.wrapMode * 1672939309;
    }

    /**
     * Same as setJustifyMode.
     */
    public void setJustifyModeA(int newJustifyMode) {
        if (this.wrapMode * 1672939309 != newJustifyMode) {
            this.wrapMode = newJustifyMode * -1067065179;
            notifyChanged((byte) 0);
        }
    }

    public int getJustifyModeIdx(int check) {
        try {
            return this.wrapMode * 1672939309;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.br(").append(')').toString());
        }
    }

    /**
     * Same as setJustifyMode; setValue delegates here.
     */
    public void setJustifyModeB(int newJustifyMode) {
        if (this.wrapMode * 1672939309 != newJustifyMode) {
            this.wrapMode = newJustifyMode * -1067065179;
            notifyChanged((byte) 0);
        }
    }

    public int getLineLimit() {
        return this.maxLines * 1509271129;
    }

    /**
     * Same as replaceAllStatic.
     */
    public static Counter3 replaceAll(TextBuffer buffer, String text) {
        if (buffer == null) {
            buffer.getJustifyModeSet();
        }
        buffer.clearBuffer(1969304635);
        return buffer.appendText(text, 0, 398518600);
    }

    /**
     * Static form of setWidthLimit.
     */
    public static void setWidthBoundStatic(TextBuffer buffer, int newWidth) {
        if (buffer.font != null && newWidth < buffer.font.lineHeight * 2) {
            newWidth = Integer.MAX_VALUE;
        }
        if (1547946271 * buffer.maxWidth != newWidth) {
            buffer.maxWidth = newWidth * 1310487263;
            buffer.notifyChanged((byte) 0);
        }
    }

    public int getFixedWidthAlt() {
        return 1642063483 * this.fixedWidth;
    }

    public Counter3 insertCharAlt(char ch, int index, int maxLen) {
        return insertString(this, Character.toString(ch), index, maxLen, -96893277);
    }

    /**
     * computeLineSpan without the check tests.
     */
    IntPair lineSpanFor(int startIdx, int endIdx) {
        int lower = Math.min(startIdx, endIdx);
        int upper = Math.max(startIdx, endIdx);
        int size = this.glyphs.size();
        if (0 == lower && upper == size) {
            return new IntPair(0, size);
        }
        int start = findLineStart(lower, false, -523739596);
        int end = findLineEnd(upper, false, 1791698443);
        switch (-601844119 * this.verticalAlign) {
            case 0:
                if (0 == 2006532901 * this.horizontalAlign) {
                    return new IntPair(start, size);
                }
                return new IntPair(findLineStart(lower, true, -1645801419), size);
            case 1:
                return new IntPair(0, size);
            case 2:
                if (2 == 2006532901 * this.horizontalAlign) {
                    return new IntPair(0, end);
                }
                int wrappedIdx = findLineEnd(upper, true, -341232579);
                return new IntPair(0, wrappedIdx);
            default:
                return new IntPair(0, size);
        }
    }

    /**
     * Returns flagHolder.enabled; it uses no buffer state.
     */
    public static boolean readFlag(FlagHolder flagHolder) {
        return flagHolder.enabled;
    }

    /**
     * Same as alignShift without the check argument.
     */
    public int alignShiftAlt(int i) {
        switch (this.horizontalAlign * 2006532901) {
            case 0:
                return 0;
            case 1:
                return i / 2;
            case 2:
                return i;
            default:
                return 0;
        }
    }

    /**
     * The same caret walk as moveCaretVertical without the check tests: right edge of the glyph
     * before the caret, lines counted by changes of y, nearest right edge kept on the target line.
     */
    public int moveCaretByLine(int fromIndex, int lineStep) {
        if (null != this.font && !isEmpty(1939769251) && fromIndex <= this.glyphs.size()) {
            int direction;
            if (lineStep > 0) {
                direction = 1;
            } else {
                direction = -1;
                lineStep = -lineStep;
            }
            int startX = 0;
            int startY = 0;
            if (fromIndex > 0) {
                ListEntry glyph = (ListEntry) this.glyphs.get(fromIndex - 1);
                startX = glyph.x * 1772748085 + glyphWidthAt(this, fromIndex - 1, (byte) -104);
                startY = glyph.y * 1209571599;
            } else if (direction == -1 && fromIndex == 0) {
                return 0;
            }
            int lineCount = 0;
            int bestIdx = fromIndex;
            int bestDist = 16777215;
            int loopEnd = direction == 1 ? this.glyphs.size() + 1 : 0;
            for (int idx = fromIndex + direction; loopEnd != idx; idx += direction) {
                ListEntry glyph = (ListEntry) this.glyphs.get(idx - 1);
                if (1209571599 * glyph.y != startY) {
                    lineCount++;
                    startY = glyph.y * 1209571599;
                    if (lineCount > lineStep) {
                        return bestIdx;
                    }
                }
                if (lineStep == lineCount) {
                    int distX = Math.abs(glyph.x * 1772748085 + glyphWidthAt(this, idx - 1, (byte) 3) - startX);
                    if (distX >= bestDist) {
                        return bestIdx;
                    }
                    bestIdx = idx;
                    bestDist = distX;
                }
            }
            if (1 == direction) {
                return this.glyphs.size();
            }
            if (startY != 0) {
                lineCount++;
            }
            if (bestDist != 16777215 && (lineCount != lineStep || startX >= bestDist)) {
                return bestIdx;
            }
            return 0;
        }
        return 0;
    }

    /**
     * Static copy of hitTestGlyph.
     */
    public static int hitTestStatic(TextBuffer buffer, int x, int y) {
        if (buffer == null) {
            buffer.setLineGap(x);
        }
        if (null == buffer.font) {
            return 0;
        }
        if (buffer.isMultiLineCheck(-1427548105) && x > 1547946271 * buffer.maxWidth) {
            return buffer.glyphs.size();
        }
        if (!buffer.glyphs.isEmpty()) {
            for (int i = 0; i < buffer.glyphs.size(); i++) {
                ListEntry glyph = (ListEntry) buffer.glyphs.get(i);
                if (y <= glyph.y * 1209571599 + getLineGapOf(buffer, 1917156394)) {
                    if (y < glyph.y * 1209571599) {
                        break;
                    }
                    if (x < glyph.x * 1772748085) {
                        return i > 0 ? i - 1 : 0;
                    }
                    if (i + 1 != buffer.glyphs.size() && ((ListEntry) buffer.glyphs.get(i + 1)).y * 1209571599 != 1209571599 * glyph.y) {
                        int currentX = buffer.measureGlyph((ListEntry) buffer.glyphs.get(i), false, 1338358460);
                        if (x < glyph.x * 1772748085 + currentX) {
                            return i;
                        }
                        if (y <= glyph.y * 1209571599 + getLineGapOf(buffer, 1917156394)) {
                            return i + 1;
                        }
                    }
                }
            }
            ListEntry lastGlyph = (ListEntry) buffer.glyphs.get(buffer.glyphs.size() - 1);
            if (x >= lastGlyph.x * 1772748085 && x <= 1772748085 * lastGlyph.x + lastGlyphWidth(buffer, -2116350182) && y >= 1209571599 * lastGlyph.y && y <= lastGlyph.y * 1209571599 + getLineGapOf(buffer, 1917156394)) {
                return buffer.glyphs.size() - 1;
            }
        }
        return buffer.glyphs.size();
    }

    /**
     * measureGlyph without the check tests.
     */
    int measureGlyphAlt(ListEntry glyph, boolean forceFallback) {
        if ('\n' == glyph.character) {
            return 0;
        }
        if (!forceFallback && 1642063483 * this.fixedWidth != 0) {
            return this.font.charWidths[FALLBACK_CHAR];
        }
        int charW = this.font.charWidths[glyph.character];
        if (charW == 0) {
            if (glyph.character == '\t') {
                return 3 * this.font.charWidths[32];
            }
            return this.font.charWidths[32];
        }
        return charW;
    }

    void relayoutWhole() {
        relayoutRange(0, this.glyphs.size(), -1882049745);
    }

    /**
     * Same as setJustifyMode.
     */
    public void setJustifyModeC(int newJustifyMode) {
        if (this.wrapMode * 1672939309 != newJustifyMode) {
            this.wrapMode = newJustifyMode * -1067065179;
            notifyChanged((byte) 0);
        }
    }

    /**
     * setFixedWidth with an unused check.
     */
    public void setFixedWidthAlt(int newFixedWidth, int check) {
        try {
            if (newFixedWidth != 1642063483 * this.fixedWidth) {
                this.fixedWidth = newFixedWidth * 2119829683;
                notifyChanged((byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.aw(").append(')').toString());
        }
    }

    /**
     * Another copy of the relayoutRange pass without the checks.
     */
    void layoutRange(int startIdx, int endIdx) {
        if (!isEmpty(1939769251) && this.font != null) {
            IntPair span = computeLineSpan(startIdx, endIdx, 2065856718);
            boolean isWholeText = ((Integer) span.first).intValue() == 0 && ((Integer) span.second).intValue() == this.glyphs.size();
            int lineStartIdx = (Integer) span.first;
            int lineWidth = 0;
            int currentY = isWholeText ? 0 : ((ListEntry) this.glyphs.get(((Integer) span.first).intValue())).y * 1209571599;
            int lineCount = 0;
            for (int idx = (Integer) span.first; idx <= ((Integer) span.second).intValue(); idx++) {
                boolean pastEnd = idx >= this.glyphs.size();
                ListEntry currentGlyph = (ListEntry) this.glyphs.get(!pastEnd ? idx : this.glyphs.size() - 1);
                int glyphAdvance = !pastEnd ? measureGlyph(currentGlyph, false, -2112782977) : 0;
                boolean isNewLine = !pastEnd && '\n' == currentGlyph.character;
                boolean overflow = !pastEnd && (isMultiLineCheck(1488376394) && glyphAdvance + lineWidth > this.maxWidth * 1547946271);
                if (isNewLine || overflow || pastEnd) {
                    int breakIdx = idx;
                    int carriedWidth = 0;
                    if (overflow) {
                        int wordWidth = 0;
                        if (1672939309 * this.wrapMode == 1) {
                            for (int scanI = breakIdx; scanI > lineStartIdx; scanI--) {
                                ListEntry wordGlyph = (ListEntry) this.glyphs.get(scanI);
                                wordWidth += scanI < breakIdx ? measureGlyph(wordGlyph, false, -823582183) : 0;
                                if (wordGlyph.character == ' ' || wordGlyph.character == '\n') {
                                    breakIdx = scanI;
                                    lineWidth -= wordWidth;
                                    carriedWidth = wordWidth;
                                    break;
                                }
                            }
                        }
                    }
                    int startX = -alignShift(lineWidth, 1612491436);
                    for (int cursor = lineStartIdx; cursor < breakIdx; cursor++) {
                        ListEntry layoutGlyph = (ListEntry) this.glyphs.get(cursor);
                        int advance = measureGlyph(layoutGlyph, false, -1073249094);
                        layoutGlyph.x = startX * -523490019;
                        layoutGlyph.y = currentY * -1760086545;
                        startX += advance;
                    }
                    lineStartIdx = breakIdx;
                    lineWidth = carriedWidth;
                    currentY += getLineGapOf(this, 1917156394);
                    lineCount++;
                }
                lineWidth += !pastEnd ? glyphAdvance : 0;
            }
            if (-601844119 * this.verticalAlign != 0 && isWholeText) {
                int shift = alignOffset(this, lineCount * getLineGapOf(this, 1917156394), -1784168734);
                for (int i = 0; i < this.glyphs.size(); i++) {
                    ((ListEntry) this.glyphs.get(i)).y -= shift * -1760086545;
                }
            }
        }
    }

    public int getFixedWidthAlt2() {
        return 1642063483 * this.fixedWidth;
    }

    /**
     * Same as measureGlyphAlt.
     */
    int measureGlyphAltB(ListEntry glyph, boolean forceFallback) {
        if ('\n' == glyph.character) {
            return 0;
        }
        if (!forceFallback && 1642063483 * this.fixedWidth != 0) {
            return this.font.charWidths[FALLBACK_CHAR];
        }
        int charW = this.font.charWidths[glyph.character];
        if (charW == 0) {
            if (glyph.character == '\t') {
                return 3 * this.font.charWidths[32];
            }
            return this.font.charWidths[32];
        }
        return charW;
    }

    /**
     * setJustifyMode with a check: a check of 504286776 or less throws when the mode actually
     * changes, before anything is stored.
     */
    public void setJustifyModeD(int newJustifyMode, int check) {
        try {
            if (this.wrapMode * 1672939309 != newJustifyMode) {
                if (check <= 504286776) {
                    throw new IllegalStateException();
                }
                this.wrapMode = newJustifyMode * -1067065179;
                notifyChanged((byte) 0);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.be(").append(')').toString());
        }
    }

    /**
     * computeLineSpan without the check tests.
     */
    IntPair lineSpanCopy(int startIdx, int endIdx) {
        int lower = Math.min(startIdx, endIdx);
        int upper = Math.max(startIdx, endIdx);
        int size = this.glyphs.size();
        if (0 == lower && upper == size) {
            return new IntPair(0, size);
        }
        int start = findLineStart(lower, false, -1728993762);
        int end = findLineEnd(upper, false, 359630602);
        switch (-601844119 * this.verticalAlign) {
            case 0:
                if (0 == 2006532901 * this.horizontalAlign) {
                    return new IntPair(start, size);
                }
                return new IntPair(findLineStart(lower, true, -787788157), size);
            case 1:
                return new IntPair(0, size);
            case 2:
                if (2 == 2006532901 * this.horizontalAlign) {
                    return new IntPair(0, end);
                }
                int wrappedIdx = findLineEnd(upper, true, 91127945);
                return new IntPair(0, wrappedIdx);
            default:
                return new IntPair(0, size);
        }
    }

    /**
     * computeLineSpan without the check tests.
     */
    IntPair lineSpanCopy2(int startIdx, int endIdx) {
        int lower = Math.min(startIdx, endIdx);
        int upper = Math.max(startIdx, endIdx);
        int size = this.glyphs.size();
        if (0 == lower && upper == size) {
            return new IntPair(0, size);
        }
        int start = findLineStart(lower, false, -2096495750);
        int end = findLineEnd(upper, false, -1564210674);
        switch (-601844119 * this.verticalAlign) {
            case 0:
                if (0 == 2006532901 * this.horizontalAlign) {
                    return new IntPair(start, size);
                }
                return new IntPair(findLineStart(lower, true, -519905462), size);
            case 1:
                return new IntPair(0, size);
            case 2:
                if (2 == 2006532901 * this.horizontalAlign) {
                    return new IntPair(0, end);
                }
                int wrappedIdx = findLineEnd(upper, true, -1318006743);
                return new IntPair(0, wrappedIdx);
            default:
                return new IntPair(0, size);
        }
    }

    /**
     * The same walk as findLineStart without checks: the start of currentIndex's line, or of the
     * line above with skipFirst.
     */
    int findPrevLineBreakFromEnd(int currentIndex, boolean skipFirst) {
        if (currentIndex < this.glyphs.size()) {
            int currentY = ((ListEntry) this.glyphs.get(currentIndex)).y * 1209571599;
            for (int i = currentIndex; i > 0; i--) {
                if (((ListEntry) this.glyphs.get(i - 1)).y * 1209571599 < currentY) {
                    if (!skipFirst) {
                        return i;
                    }
                    skipFirst = false;
                    currentY = ((ListEntry) this.glyphs.get(i - 1)).y * 1209571599;
                }
            }
        }
        return 0;
    }

    /**
     * Same as findPrevLineBreakFromEnd.
     */
    int findPrevLineBreak(int currentIndex, boolean skipFirst) {
        if (currentIndex < this.glyphs.size()) {
            int currentY = ((ListEntry) this.glyphs.get(currentIndex)).y * 1209571599;
            for (int i = currentIndex; i > 0; i--) {
                if (((ListEntry) this.glyphs.get(i - 1)).y * 1209571599 < currentY) {
                    if (!skipFirst) {
                        return i;
                    }
                    skipFirst = false;
                    currentY = ((ListEntry) this.glyphs.get(i - 1)).y * 1209571599;
                }
            }
        }
        return 0;
    }

    public int getSize(int check) {
        try {
            return this.glyphs.size();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ae(").append(')').toString());
        }
    }

    /**
     * Same as findNextLineBreak.
     */
    int findNextLineBreakFromTop(int currentIndex, boolean skipFirst) {
        if (currentIndex < this.glyphs.size()) {
            int currentY = ((ListEntry) this.glyphs.get(currentIndex)).y * 1209571599;
            for (int i = currentIndex; i < this.glyphs.size() - 1; i++) {
                if (((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 > currentY) {
                    if (!skipFirst) {
                        return i;
                    }
                    skipFirst = false;
                    currentY = ((ListEntry) this.glyphs.get(i + 1)).y * 1209571599;
                }
            }
        }
        return this.glyphs.size();
    }

    /**
     * setFont without the check: a new font fills a zero lineGap with its lineHeight and relays
     * out a nonempty buffer.
     */
    public void setFontSimple(TextMeasurer f) {
        if (f != this.font) {
            this.font = f;
            if (this.font != null) {
                if (1080326391 * this.lineGap == 0) {
                    this.lineGap = this.font.lineHeight * -1685862201;
                }
                if (!isEmpty(1939769251)) {
                    notifyChanged((byte) 0);
                }
            }
        }
    }

    void relayoutNow() {
        relayoutRange(0, this.glyphs.size(), -965052253);
    }

    /**
     * Form of replaceText that takes a check, which it ignores.
     */
    public Counter3 replaceText(String text, int check) {
        try {
            clearBuffer(1158440698);
            return appendText(text, 0, -1274725309);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.an(").append(')').toString());
        }
    }

    /**
     * Equal ends, or an end past the glyph count, give the empty range (0, 0). Otherwise the ends
     * are put in low-to-high order. check must be below -1168512745.
     */
    public ItemList rangeOf(int s, int e, int check) {
        try {
            if (e == s) {
                if (check >= -1168512745) {
                    throw new IllegalStateException();
                }
                return new ItemList(this, 0, 0);
            } else if (s <= this.glyphs.size()) {
                if (check >= -1168512745) {
                    throw new IllegalStateException();
                } else if (e <= this.glyphs.size()) {
                    if (e < s) {
                        if (check >= -1168512745) {
                            throw new IllegalStateException();
                        }
                        return new ItemList(this, e, s);
                    }
                    return new ItemList(this, s, e);
                } else if (check >= -1168512745) {
                    throw new IllegalStateException();
                } else {
                    return new ItemList(this, 0, 0);
                }
            } else {
                return new ItemList(this, 0, 0);
            }
        } catch (RuntimeException e2) {
            throw ErrorHelper.wrapException(e2, new StringBuilder().append("zg.af(").append(')').toString());
        }
    }

    /**
     * Inserts ch at index through insertString; check is unused.
     */
    public Counter3 insertCharAt(char ch, int index, int maxLen, byte check) {
        try {
            return insertString(this, Character.toString(ch), index, maxLen, -198836515);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.al(").append(')').toString());
        }
    }

    /**
     * Static copy of rangeOf, with the same check rule.
     */
    public static ItemList rangeOfStatic(TextBuffer buffer, int s, int e, int check) {
        if (buffer == null) {
            buffer.rangeOf(s, s, s);
        }
        try {
            if (e == s) {
                if (check >= -1168512745) {
                    throw new IllegalStateException();
                }
                return new ItemList(buffer, 0, 0);
            } else if (s <= buffer.glyphs.size()) {
                if (check >= -1168512745) {
                    throw new IllegalStateException();
                } else if (e <= buffer.glyphs.size()) {
                    if (e < s) {
                        if (check >= -1168512745) {
                            throw new IllegalStateException();
                        }
                        return new ItemList(buffer, e, s);
                    }
                    return new ItemList(buffer, s, e);
                } else if (check >= -1168512745) {
                    throw new IllegalStateException();
                } else {
                    return new ItemList(buffer, 0, 0);
                }
            } else {
                return new ItemList(buffer, 0, 0);
            }
        } catch (RuntimeException e2) {
            throw ErrorHelper.wrapException(e2, new StringBuilder().append("zg.af(").append(')').toString());
        }
    }

    /**
     * Returns the advance of the last glyph, or 0 when empty, like lastGlyphWidth; an empty buffer
     * throws unless check is -2116350182.
     */
    public int getLineIndex(int check) {
        try {
            if (isEmpty(1939769251)) {
                if (check != -2116350182) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return measureGlyph((ListEntry) this.glyphs.get(this.glyphs.size() - 1), false, 627719359);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ac(").append(')').toString());
        }
    }

    /**
     * insertString without the checks, except that a maxLen of 0 becomes the fixed cap 943591543
     * instead of Integer.MAX_VALUE.
     */
    public static Counter3 insertStringStatic(TextBuffer buffer, String text, int startIndex, int maxLen) {
        if (buffer == null) {
            buffer.hitTestGlyph(startIndex, startIndex);
        }
        if (maxLen == 0) {
            maxLen = 943591543;
        }
        int currentIndex = startIndex;
        if (buffer.glyphs.size() >= maxLen) {
            buffer.relayoutRange(startIndex, currentIndex, -1650916167);
            return new Counter3(currentIndex, true);
        }
        buffer.glyphs.ensureCapacity(buffer.glyphs.size() + text.length());
        for (int i = 0; i < text.length() && buffer.glyphs.size() < maxLen; i++) {
            ListEntry glyph = new ListEntry();
            glyph.character = text.charAt(i);
            buffer.glyphs.add(currentIndex, glyph);
            currentIndex++;
        }
        buffer.relayoutRange(startIndex, currentIndex, -1113742377);
        if (0 != 1509271129 * buffer.maxLines && getLineCountStatic(buffer, (byte) 0) > buffer.maxLines * 1509271129) {
            int trimIdx = currentIndex;
            while (startIndex != trimIdx) {
                trimIdx--;
                buffer.deleteCharAt(trimIdx, (byte) -60);
                if (getLineCountStatic(buffer, (byte) 0) <= buffer.maxLines * 1509271129) {
                    return new Counter3(trimIdx, true);
                }
            }
            return new Counter3(trimIdx, true);
        }
        return new Counter3(currentIndex, false);
    }

    /**
     * Returns the last glyph's advance, like lastGlyphWidth, with the same check rule for an empty
     * buffer.
     */
    int computeLineSpanAlt(int check) {
        try {
            if (isEmpty(1939769251)) {
                if (check != -2116350182) {
                    throw new IllegalStateException();
                }
                return 0;
            }
            return measureGlyph((ListEntry) this.glyphs.get(this.glyphs.size() - 1), false, 627719359);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.ac(").append(')').toString());
        }
    }

    /**
     * Same mapping as hitTestGlyph.
     */
    public int hitTestLine(int px, int py) {
        if (null == this.font) {
            return 0;
        }
        if (isMultiLineCheck(-1427548105) && px > 1547946271 * this.maxWidth) {
            return this.glyphs.size();
        }
        if (!this.glyphs.isEmpty()) {
            for (int i = 0; i < this.glyphs.size(); i++) {
                ListEntry glyph = (ListEntry) this.glyphs.get(i);
                if (py <= glyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                    if (py < glyph.y * 1209571599) {
                        break;
                    }
                    if (px < glyph.x * 1772748085) {
                        return i > 0 ? i - 1 : 0;
                    }
                    if (i + 1 != this.glyphs.size() && ((ListEntry) this.glyphs.get(i + 1)).y * 1209571599 != 1209571599 * glyph.y) {
                        int currentX = measureGlyph((ListEntry) this.glyphs.get(i), false, 1338358460);
                        if (px < glyph.x * 1772748085 + currentX) {
                            return i;
                        }
                        if (py <= glyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                            return i + 1;
                        }
                    }
                }
            }
            ListEntry lastGlyph = (ListEntry) this.glyphs.get(this.glyphs.size() - 1);
            if (px >= lastGlyph.x * 1772748085 && px <= 1772748085 * lastGlyph.x + lastGlyphWidth(this, -2116350182) && py >= 1209571599 * lastGlyph.y && py <= lastGlyph.y * 1209571599 + getLineGapOf(this, 1917156394)) {
                return this.glyphs.size() - 1;
            }
        }
        return this.glyphs.size();
    }

    /**
     * Same as glyphWidthAt.
     */
    public int glyphWidthByIndex(int index, byte check) {
        try {
            return index < this.glyphs.size() ? measureGlyph((ListEntry) this.glyphs.get(index), false, -1272241434) : 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.by(").append(')').toString());
        }
    }

    public int getContentHeight(byte check) {
        try {
            return getLineIndex(2084038280) / this.font.lineHeight;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.at(").append(')').toString());
        }
    }

    /**
     * Instance copy of insertString with the same check rule: a check of 2038338461 throws.
     */
    public Counter3 insertStringImpl(String str, int index, int maxLen, int check) {
        int endIndex;
        try {
            if (maxLen == 0) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                endIndex = Integer.MAX_VALUE;
            } else {
                endIndex = maxLen;
            }
            int currentIndex = index;
            if (this.glyphs.size() >= endIndex) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                }
                relayoutRange(index, currentIndex, -828033822);
                return new Counter3(currentIndex, true);
            }
            this.glyphs.ensureCapacity(this.glyphs.size() + str.length());
            for (int i = 0; i < str.length(); i++) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                } else if (this.glyphs.size() < endIndex) {
                    if (check != 2038338461) {
                        ListEntry glyph = new ListEntry();
                        glyph.character = str.charAt(i);
                        this.glyphs.add(currentIndex, glyph);
                        currentIndex++;
                    } else {
                        throw new IllegalStateException();
                    }
                } else {
                    break;
                }
            }
            relayoutRange(index, currentIndex, -1146535840);
            if (0 != 1509271129 * this.maxLines) {
                if (check == 2038338461) {
                    throw new IllegalStateException();
                } else if (getLineCountStatic(this, (byte) 0) > this.maxLines * 1509271129) {
                    int trimIdx = currentIndex;
                    while (index != trimIdx) {
                        trimIdx--;
                        deleteCharAt(trimIdx, (byte) -23);
                        if (getLineCountStatic(this, (byte) 0) <= this.maxLines * 1509271129) {
                            break;
                        }
                    }
                    if (check == 2038338461) {
                        throw new IllegalStateException();
                    }
                    return new Counter3(trimIdx, true);
                }
            }
            return new Counter3(currentIndex, false);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("zg.au(").append(')').toString());
        }
    }

    /**
     * Deletes the glyph at index and returns index.
     */
    public static int deleteCharAtStatic(TextBuffer buffer, int index) {
        if (buffer == null) {
            buffer.glyphAt(index, index);
        }
        return buffer.deleteRange(index, index + 1, 953880360);
    }

    /**
     * Static copy of lineSpanFor.
     */
    public static IntPair lineSpanOf(TextBuffer buffer, int startIdx, int endIdx) {
        if (buffer == null) {
            buffer.setWidthLimit(startIdx);
        }
        int lower = Math.min(startIdx, endIdx);
        int upper = Math.max(startIdx, endIdx);
        int size = buffer.glyphs.size();
        if (0 == lower && upper == size) {
            return new IntPair(0, size);
        }
        int start = buffer.findLineStart(lower, false, -1622156182);
        int end = buffer.findLineEnd(upper, false, 1611060974);
        switch (-601844119 * buffer.verticalAlign) {
            case 0:
                if (0 == 2006532901 * buffer.horizontalAlign) {
                    return new IntPair(start, size);
                }
                return new IntPair(buffer.findLineStart(lower, true, -934277941), size);
            case 1:
                return new IntPair(0, size);
            case 2:
                if (2 == 2006532901 * buffer.horizontalAlign) {
                    return new IntPair(0, end);
                }
                int wrappedIdx = buffer.findLineEnd(upper, true, 154860357);
                return new IntPair(0, wrappedIdx);
            default:
                return new IntPair(0, size);
        }
    }

    /**
     * Deletes one glyph through deleteRange and returns index as the caret.
     */
    public int deleteCharAtIndex(int index) {
        return deleteRange(index, index + 1, 1368701901);
    }

    /**
     * Returns the line limit.
     */
    public static int getSlotIndex(TextBuffer buffer) {
        return buffer == null ? buffer.getMaxLines((byte) 0) : buffer.maxLines * 1509271129;
    }

	/**
	 * Stores count in lineSpacing and relays out the whole text when it differs from the value
	 * read back; the layout pass reads lineGap, not lineSpacing.
	 */
	public static void setDisplayCount(TextBuffer buffer, int count)
	{
		if(count != 1080326391 * buffer.lineSpacing)
		{
			buffer.lineSpacing = 315126422 * count;
			buffer.notifyChanged((byte) 0);
		}

	}

	/**
	 * Despite its name, it deletes the glyph at index and returns index.
	 */
	public static int readAt(TextBuffer text, int index) {
		if(text == null) {
			text.removeGlyph(index);
		}

		return text.deleteRange(index, index + 1, 1368701901);
	}

	// The editor's capacity in lines: maxLines, 0 when the text is not trimmed.
	public int getCapacity(int check) {
		return this.getMaxLines((byte) 0);
	}

	/**
	 * Sets wrapMode through setJustifyModeB; check is unused.
	 */
	public void setValue(int mode, int check) {
		this.setJustifyModeB(mode);
	}

	/**
	 * Deletes one glyph and returns its index as the caret.
	 */
	public int removeGlyph(int index) {
		return this.deleteCharAtIndex(index);
	}
}
