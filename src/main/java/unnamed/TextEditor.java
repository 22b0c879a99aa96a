/*
 * Implements an editable text field on top of a TextBuffer. Its state is a caret (cursor), a
 * selection anchor (selectionStart), two scroll offsets, a character filter, a length cap, focus
 * and a pointer-selection mode. Nearly every edit takes the same path: input is filtered through
 * acceptsChar, the buffer is changed, setSelection places the caret, clampToLength cuts text past
 * maxLength or past the buffer's line limit, and notifyChange tells changeListener. setSelection
 * is the one place that clamps positions, restarts the caret blink, scrolls the caret into view
 * through scrollToCursorOf and tells selectionListener. The capturing flag is turned on only when
 * a font is applied, and until then positions are stored unclamped and limits are not enforced.
 * tick advances the blink phase and the repeat-click window that the press methods read to grow a
 * selection from caret to word to line, which the drag methods then extend.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

// Integer fields are kept multiplied by a constant; every read multiplies by the matching inverse.
public class TextEditor {
   /**
    * Holds the acceptsChar rule number in scaled form. The setCharFilter methods write it and then
    * re-filter the text already in the buffer, so changing it can remove characters. Typing, paste
    * and setText consult it for every char.
    */
   int charFilter;
   static final int IDLE_STATE = 0;
   /**
    * Has the same value as the line case of the dragState switch in the drag methods.
    */
   static final int DRAG_BY_LINE = 2;
   /**
    * Has the same value as the acceptsChar case that takes digits plus k, m and b.
    */
   static final int FILTER_WITH_SUFFIX = 4;
   /**
    * Index a pointer selection grows from. A plain press stores the press index, and a word press
    * stores the word's start. Shift-presses and drags rebuild the word or line around it on every
    * move, so the first-selected word or line stays covered while dragging either way.
    */
   int dragAnchor;
   /**
    * The caret is drawn while the blink phase is below this, so it shows for the first 30 of every
    * 60 ticks.
    */
   static final int BLINK_ON_TICKS = 30;
   /**
    * Main text. cursor, selectionStart, dragAnchor and every hit-test result are indexes into it.
    */
   TextBuffer buffer = new TextBuffer();
   static final int PADDING = 25;
   /**
    * Character cap applied by clampToLength after edits. Text past it is deleted rather than
    * refused at input, so an insert into a full field keeps the new char and drops the tail of the
    * text instead.
    */
   int maxLength;
   public static final int NO_FLAGS = 0;
   /**
    * Focus flag. The focus methods let it become true only while editable is true, and losing
    * focus collapses the selection onto the caret. The drag handlers ignore pointer moves while it
    * is false.
    */
   boolean active;
   boolean editable;
   int width;
   /**
    * Set true by the font-applying methods and cleared by requestRedraw and its twins. While it is
    * false, setSelection and setScrollPosition store values without clamping, clampToLength does
    * nothing, and a press maps to index 0. Positions are therefore only checked against the text
    * once a font is in place.
    */
   boolean capturing;
   int wrapWidth;
   int height;
   /**
    * Drag granularity chosen by the last press. The drag handlers switch on it to snap to chars,
    * words or lines.
    */
   int dragState;
   /**
    * Caret index and the moving end of the selection; with no selection it equals selectionStart.
    * Apart from the constructor, only setSelection and its static and check-free twins write it.
    */
   int cursor;
   /**
    * Fixed end of the selection. It can be larger than cursor after a backward selection, so code
    * that needs ordered bounds takes Math.min or Math.max of the two.
    */
   int selectionStart;
   /**
    * Called through setSlot whenever setSelection changes anchor or caret. It may stay null, in
    * which case no one is told.
    */
   StateListener selectionListener;
   /**
    * Repeat-click window. Each plain press sets it, and tick and advanceTimers count it down while
    * it is positive. A press at dragAnchor's index while it is still positive grows the selection
    * instead of placing the caret.
    */
   int dragTimer;
   /**
    * Extra value handed to TextBuffer's insert calls together with each typed char or pasted
    * string.
    */
   int insertAttribute;
   /**
    * Blink phase, stepped each tick and wrapped at BLINK_PERIOD. setSelection zeroes it on every
    * caret move, so the caret is visible right after typing or moving.
    */
   int blinkTimer;
   /**
    * Vertical scroll offset, in the same units as height and the buffer's content height.
    * setScrollPosition clamps it to 0 through content height minus view height plus 1, while the
    * line-scroll methods write it directly.
    */
   int scrollY;
   static final int BLINK_PERIOD = 60;
   /**
    * Horizontal scroll offset. setScrollPosition clamps it to 0 through content width minus view
    * width plus 2.
    */
   int scrollX;
   static final int DRAG_BY_WORD = 1;
   /**
    * Told through setSlot after text changes. When it is null, edits are silent.
    */
   StateListener changeListener;
   /**
    * Second buffer that receives the same font and max width as buffer. Its text is set only
    * through setAuxText and setAuxTextDirect, and no key or pointer method edits it.
    */
   TextBuffer auxBuffer = new TextBuffer();
   static int sharedCounter;
   /**
    * Drawing state the script ops set (1114, 1144-1147): the text, selection and caret colours, the
    * caret width, the margins and the width hint.
    */
   int textColor;
   int selectionColor;
   int cursorColor;
   int cursorWidth;
   int marginX;
   int marginY;
   int widthHint;

   /**
    * Moves the caret to the text under the caret's current x at the view's bottom edge. The first
    * value of the position pair for the range 0 to caret gives x, and hitTestLineAt is asked for
    * the index at scrollY plus height. The step follows the view geometry, so it depends on the
    * scroll, not on a line count.
    */
   public void pageDown(boolean extend) {
       IntPair position = TextBuffer.rangeOfStatic(buffer, 0, 640340333 * cursor, -1666354601).getPositionAt(-633388549);
       setCaretMove(buffer.hitTestLineAt((Integer) position.first, 2139851407 * scrollY + height * 197343217, (byte) 0), extend, (short) 22272);
   }

   /**
    * Called once per frame. The blink phase steps 0, 1, and so on to 59, then wraps to 0, so with
    * BLINK_ON_TICKS at 30 the caret is on half the time. dragTimer counts down only while it is
    * positive, so the repeat-click window simply closes when it reaches zero.
    */
   void tick(int check) {
       try {
           blinkTimer = -1708298589 * ((blinkTimer * -133057269 + 1) % BLINK_PERIOD);
           if (238565229 * dragTimer > 0) {
               // check is compared with a fixed value, and any other value throws
               // IllegalStateException. The catch below rethrows that through
               // ErrorHelper.wrapException. The same guard appears throughout the class, so each
               // caller must keep the argument it already passes.
               if (check != 261216131) {
                   throw new IllegalStateException();
               }
               dragTimer -= -1174705563;
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ak(").append(')').toString());
       }
   }

   /**
    * Focus request. active becomes focus && editable, and the return says whether it changed. A
    * field that is not editable can never take focus. Losing focus collapses any selection onto
    * the caret, so no stale highlight remains in an unfocused field.
    */
   public boolean setActive(boolean focus, int check) {
       try {
           boolean wanted;
           if (focus) {
               if (check <= -2043456436) {
                   throw new IllegalStateException();
               }
               if (editable) {
                   if (check <= -2043456436) {
                       throw new IllegalStateException();
                   }
                   wanted = true;
               } else {
                   wanted = false;
               }
           } else {
               wanted = false;
           }
           boolean differs;
           // Compared before active is overwritten, so the result reflects the transition. For
           // example, an already focused, editable field given focus true returns false.
           if (active != wanted) {
               if (check <= -2043456436) {
                   throw new IllegalStateException();
               }
               differs = true;
           } else {
               differs = false;
           }
           active = wanted;
           if (!active) {
               if (check <= -2043456436) {
                   throw new IllegalStateException();
               }
               // Collapsing goes through setSelection, so selectionListener fires when a selection
               // was dropped.
               setSelection(640340333 * cursor, 640340333 * cursor, (byte) -11);
           }
           return differs;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ag(").append(')').toString());
       }
   }

   /**
    * Moves the caret up by a page of rows (getLinesPerPage) through moveCaretVertical. At index 0
    * there is nothing above, so the call does nothing.
    */
   public void pageUp(boolean extend) {
       if (cursor * 640340333 > 0) {
           int lines = getLinesPerPage(46131057);
           setCaretMove(buffer.moveCaretVertical(cursor * 640340333, -lines, (byte) 94), extend, (short) 24780);
       }
   }

   /**
    * Replaces the whole text when it differs from the current string; an identical string returns
    * false and notifies no one. The new text is filtered first, so characters the current filter
    * rejects never reach the buffer.
    */
   public boolean setText(String text, int check) {
       try {
           if (!buffer.getString(-622235076).equals(text)) {
               if (check == -2078015903) {
                   throw new IllegalStateException();
               }
               // Example: with digits-only filtering, "a1b2" is stored as "12". The equality test
               // above compares the buffer with the argument before filtering.
               String filtered = filterChars(this, text, -1704911347);
               TextBuffer.replaceTextStatic(buffer, filtered, 1553253319);
               // Re-applying the stored anchor and caret lets setSelection clamp them to the new,
               // possibly shorter text. The scroll is re-applied for the same reason, against the
               // new content size.
               setSelection(selectionStart * -2043137107, 640340333 * cursor, (byte) -27);
               setScrollPosition(923206363 * scrollX, scrollY * 2139851407, 462950948);
               // Limits are applied after the replace, so text longer than maxLength is stored
               // first and then cut. Its result is not needed because notifyChange follows in any
               // case.
               clampToLength(1065734310);
               notifyChange(-416511839);
               return true;
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.av(").append(')').toString());
       }
   }

   /**
    * Sets both scroll offsets and returns true only when a clamped value actually moved. Before
    * capturing, the raw values are stored unclamped and false is returned, since there is no
    * layout to clamp against yet.
    */
   public boolean setScrollPosition(int x, int y, int check) {
       try {
           if (!isCapturing(-1905320297)) {
               scrollX = x * 241117523;
               scrollY = y * -1434954641;
               return false;
           }
           int oldX = scrollX * 923206363;
           int oldY = scrollY * 2139851407;
           // The largest offsets let the content end pass the view edge by 2 horizontally and 1
           // vertically. Example: content width 300 and view width 100 give maxScrollX 202, so a
           // request of 500 becomes 202 and -5 becomes 0. Content narrower than the view gives 0
           // on that axis.
           int maxScrollX = Math.max(0, buffer.measureContentWidth(-847124796) - width * -571991895 + 2);
           int maxScrollY = Math.max(0, buffer.getContentHeightAlt(-2111641112) - height * 197343217 + 1);
           scrollX = Math.max(0, Math.min(maxScrollX, x)) * 241117523;
           scrollY = Math.max(0, Math.min(maxScrollY, y)) * -1434954641;
           // The nested test returns false only when both offsets equal their old values. A move
           // on either axis returns true.
           if (oldX == scrollX * 923206363) {
               if (check >= 854291754) {
                   throw new IllegalStateException();
               }
               if (oldY == 2139851407 * scrollY) {
                   return false;
               }
               if (check >= 854291754) {
                   throw new IllegalStateException();
               }
           }
           return true;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.af(").append(')').toString());
       }
   }

   /**
    * Sets the max width on both buffers, then enforces limits. A negative width means no limit and
    * becomes Integer.MAX_VALUE. When clampToLength cuts text, the change listener is told and true
    * is returned.
    */
   public boolean truncateTo(int maxWidth, byte check) {
       try {
           if (maxWidth < 0) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               maxWidth = Integer.MAX_VALUE;
           }
           boolean same;
           if (maxWidth == buffer.getMaxWidth((byte) -1)) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               same = true;
           } else {
               same = false;
           }
           boolean result = same;
           buffer.setMaxWidth(maxWidth, 1937909933);
           auxBuffer.setMaxWidth(maxWidth, 47191133);
           if (clampToLength(269847033)) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               notifyChange(1578426299);
               result = true;
           }
           return result;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ay(").append(')').toString());
       }
   }

   /**
    * Static form of the focus request for a given editor. Focus only sticks while the editor is
    * editable, and losing it collapses the selection onto the caret.
    */
   public static boolean applyActiveOf(TextEditor editor, boolean focus) {
       if (editor == null) {
           return editor.isMultiLine();
       }
       boolean shouldActivate = focus && editor.editable;
       boolean changed = editor.active != shouldActivate;
       editor.active = shouldActivate;
       if (!editor.active) {
           editor.setSelection(640340333 * editor.cursor, 640340333 * editor.cursor, (byte) -62);
       }
       return changed;
   }

   /**
    * Sets the buffer's line limit through setMaxLines, then trims lines past it with
    * clampToLength. Returns true and notifies only when text was cut; before capturing nothing is
    * trimmed.
    */
   public boolean deleteAt(int lines, byte check) {
       try {
           buffer.setMaxLines(lines, (byte) -85);
           if (clampToLength(-1171993411)) {
               if (check <= 100) {
                   throw new IllegalStateException();
               }
               notifyChange(2033001247);
               return true;
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.as(").append(')').toString());
       }
   }

   /**
    * Returns start and end of the run of non-whitespace around position, end exclusive. The left
    * scan walks back while the previous char is not whitespace, and the right scan walks forward
    * while the current char is not. A scan that reaches the text edge keeps 0 or size. Example
    * with "ab cd": position 4 gives (3, 5), and position 2, on the space, gives (0, 2).
    */
   IntPair findWordRange(int position, byte check) {
       try {
           int size = buffer.getSize(-1241815753);
           int start = 0;
           int end = size;
           int i = position;
           while (i > 0) {
               // check must be 0 in both scans; every caller in this class passes (byte) 0.
               if (check != 0) {
                   throw new IllegalStateException();
               }
               if (!isWhitespace(buffer.glyphAt(i - 1, -1988518333).character, -345396523)) {
                   i--;
                   continue;
               }
               if (check != 0) {
                   throw new IllegalStateException();
               }
               start = i;
               break;
           }
           int j = position;
           while (j < size) {
               if (check != 0) {
                   throw new IllegalStateException();
               }
               if (!isWhitespace(buffer.glyphAt(j, 811322322).character, -345396523)) {
                   j++;
                   continue;
               }
               if (check != 0) {
                   throw new IllegalStateException();
               }
               end = j;
               break;
           }
           return new IntPair(start, end);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.co(").append(')').toString());
       }
   }

   /**
    * Extends a pointer selection while the pointer moves, only when a font is applied and the
    * field has focus. The scroll offsets are added to the point and computeViewport's alignment
    * offsets subtracted, then hitTestLineAt's result is used as the text index. In word or line
    * mode, the anchor's and the pointer's word or line are joined by setSelectionRange.
    */
   public void onPointerDrag(int x, int y) {
       if (this.capturing && isActive((byte) 3)) {
           // Example: pointer x 40, scrollX 100 and an x alignment offset of 5 hit-test at content
           // x 135.
           int contentX = x + 923206363 * scrollX;
           int contentY = y + 2139851407 * scrollY;
           IntPair offset = computeViewport((byte) -29);
           int hit = this.buffer.hitTestLineAt(contentX - ((Integer) offset.first).intValue(), contentY - ((Integer) offset.second).intValue(), (byte) 0);
           // dragState: 0 extends by character, 1 by word, 2 by line
           switch (-1937188379 * dragState) {
               case 0:
                   {
                       // Character mode keeps the anchor and moves only the caret to the hit, so
                       // dragging back past the anchor selects backwards.
                       setSelection(-2043137107 * selectionStart, hit, (byte) -63);
                       break;
                   }
               case 1:
                   setSelectionRange(findWordRange(729035921 * dragAnchor, (byte) 0), findWordRange(hit, (byte) 0), -1941561810);
                   break;
               case 2:
                   setSelectionRange(findLineRange(dragAnchor * 729035921, (byte) 60), findLineRange(hit, (byte) 19), -1886924254);
                   break;
               default:
                   break;
           }
       }
   }

   /**
    * Sets only the main buffer's max width. Unlike truncateTo, it does not touch auxBuffer,
    * enforce limits or notify.
    */
   public void resizeBuffer(int value, int check) {
       try {
           buffer.setMaxWidth(value, 871503180);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.au(").append(')').toString());
       }
   }

   /**
    * Stores a new filter and removes every char it rejects from the existing text. Filtering only
    * removes chars, so a length difference is enough to detect a change. Only then is the text
    * replaced, the scroll re-clamped, limits enforced and listeners told. Example: switching to
    * digits over "a1b2" leaves "12" and returns true, while switching over "12" returns false and
    * notifies no one.
    */
   public boolean setCharFilter(int filter, int check) {
       try {
           charFilter = filter * -22785663;
           String text = buffer.getString(-412369130);
           int originalLength = text.length();
           String filtered = filterChars(this, text, -1385931114);
           if (filtered.length() != originalLength) {
               if (check == -1964045357) {
                   throw new IllegalStateException();
               }
               TextBuffer.replaceTextStatic(buffer, filtered, -497205565);
               setScrollPosition(scrollX * 923206363, scrollY * 2139851407, 402967440);
               clampToLength(1933447237);
               notifyChange(288674165);
               return true;
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ax(").append(')').toString());
       }
   }

   public void moveWordRightAlt(boolean extend) {
       if (2095033059 * cursor < buffer.getSize(442767055)) {
           setCaretMove((Integer) findWordRange(1 + cursor * 640340333, (byte) 0).second, extend, (short) -302);
       }
   }

   /**
    * Backspace. It removes the selection if there is one. Otherwise it deletes the char before the
    * caret and puts the caret at the index deleteCharAt returns. At index 0 with no selection
    * nothing happens and no listener is told.
    */
   public void backspace(byte check) {
       try {
           if (!deleteSelection((short) 9290)) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               if (cursor * 640340333 > 0) {
                   // The new caret comes from deleteCharAt's result rather than cursor minus 1, so
                   // the buffer decides where it lands.
                   int position = buffer.deleteCharAt(cursor * 640340333 - 1, (byte) -128);
                   notifyChange(81479532);
                   setSelection(position, position, (byte) -22);
               }
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ai(").append(')').toString());
       }
   }

   /**
    * Forward delete. A selection is removed first; otherwise the char at the caret is removed,
    * unless the caret is already at the end of the text.
    */
   public void deleteForward(byte check) {
       try {
           if (!deleteSelection((short) 10796)) {
               if (check <= 1) {
                   throw new IllegalStateException();
               }
               if (640340333 * cursor < buffer.getSize(1644617823)) {
                   if (check <= 1) {
                       throw new IllegalStateException();
                   }
                   int position = buffer.deleteCharAt(640340333 * cursor, (byte) -22);
                   notifyChange(-294009283);
                   setSelection(position, position, (byte) -95);
               }
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.aq(").append(')').toString());
       }
   }

   /**
    * Deletes from the start of the word holding the char before the caret up to the caret. Example
    * with "ab cd": caret 5 gives findWordRange(4) = (3, 5) and removes "cd". Caret 3, just after
    * the space, gives findWordRange(2) = (0, 2) and removes "ab " including the space.
    */
   public void deleteWordBackward(int check) {
       try {
           if (!deleteSelection((short) 1682)) {
               if (check != -938226791) {
                   throw new IllegalStateException();
               }
               if (640340333 * cursor > 0) {
                   if (check != -938226791) {
                       return;
                   }
                   IntPair word = findWordRange(cursor * 640340333 - 1, (byte) 0);
                   int position = buffer.deleteRange((Integer) word.first, cursor * 640340333, 1313546642);
                   notifyChange(-91641807);
                   setSelection(position, position, (byte) -13);
               }
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.am(").append(')').toString());
       }
   }

   /**
    * Same computation as computeViewport, without the exception wrapping.
    */
   IntPair computeViewportAlt() {
       int offsetX = buffer.alignShift(-571991895 * this.width, -828715566);
       int offsetY = TextBuffer.alignOffset(buffer, height * 197343217, -1028755005);
       return new IntPair(offsetX, offsetY);
   }

   /**
    * Removes the text between selectionStart and cursor and collapses both onto the index
    * deleteRange returns. When there is no selection it returns false without touching anything.
    * The delete and backspace methods use that false to fall back to single-char or word deletion.
    */
   boolean deleteSelection(short check) {
       try {
           if (!hasSelectionOf(this, (byte) 39)) {
               return false;
           }
           int position = buffer.deleteRange(selectionStart * -2043137107, 640340333 * cursor, 1339343304);
           notifyChange(573747586);
           setSelection(position, position, (byte) -101);
           return true;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ao(").append(')').toString());
       }
   }

   /**
    * Puts the anchor at 0 and the caret at the end, so after select-all the caret sits at the end
    * and shift-moves shrink the selection from there.
    */
   public void selectAll(byte check) {
       try {
           setSelection(0, buffer.getSize(180660042), (byte) -88);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ab(").append(')').toString());
       }
   }

   public void setChangeListener(StateListener listener, byte check) {
       try {
           this.changeListener = listener;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bu(").append(')').toString());
       }
   }

   /**
    * Home: the caret goes to the start of its line, just after the previous newline, or to 0 on
    * the first line.
    */
   public void moveLineStart(boolean extend, int check) {
       try {
           setCaretMove((Integer) findLineRange(cursor * 640340333, (byte) 31).first, extend, (short) -11632);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.at(").append(')').toString());
       }
   }

   /**
    * End: the caret goes to the newline ending its line, in front of the line break, or to the
    * text end on the last line.
    */
   public void moveLineEnd(boolean extend, int check) {
       try {
           setCaretMove((Integer) findLineRange(640340333 * cursor, (byte) 102).second, extend, (short) -15375);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ac(").append(')').toString());
       }
   }

   public void moveToEnd(boolean extend, int check) {
       try {
           setCaretMove(buffer.getSize(1948426885), extend, (short) -21736);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bm(").append(')').toString());
       }
   }

   /**
    * Clears capturing. Afterwards setSelection and setScrollPosition store values unclamped,
    * clampToLength does nothing and presses map to index 0, until a font is applied again.
    */
   public void requestRedraw() {
       capturing = false;
   }

   /**
    * Word left: the caret goes to the start of the word holding the char before it. Example with
    * "ab cd": from 3 it goes to 0, since findWordRange(2) is (0, 2). From 5 it goes to 3.
    */
   public void moveWordLeft(boolean extend, int check) {
       try {
           if (cursor * 640340333 > 0) {
               if (check <= -1327905736) {
                   throw new IllegalStateException();
               }
               setCaretMove((Integer) findWordRange(640340333 * cursor - 1, (byte) 0).first, extend, (short) 5504);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.br(").append(')').toString());
       }
   }

   /**
    * Word right looks one past the caret, so a caret already at a word end still moves on. Example
    * with "ab cd": caret 0 asks findWordRange(1) = (0, 2) and goes to 2. Caret 2 asks
    * findWordRange(3) = (3, 5) and goes to 5.
    */
   public void moveWordRight(boolean extend, int check) {
       try {
           if (640340333 * cursor < buffer.getSize(967855654)) {
               if (check != -642656167) {
                   throw new IllegalStateException();
               }
               setCaretMove((Integer) findWordRange(1 + cursor * 640340333, (byte) 0).second, extend, (short) -4259);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.be(").append(')').toString());
       }
   }

   /**
    * Moves the caret one row up through moveCaretVertical; skipped at index 0.
    */
   public void moveLineUp(boolean extend, byte check) {
       try {
           if (cursor * 640340333 > 0) {
               if (check <= 1) {
                   throw new IllegalStateException();
               }
               setCaretMove(buffer.moveCaretVertical(640340333 * cursor, -1, (byte) -26), extend, (short) -11883);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bs(").append(')').toString());
       }
   }

   /**
    * Static setter. Turning editing off also drops focus, and turning it on leaves focus as it
    * was, so a field never stays focused while not editable.
    */
   public static void setEditableOf(TextEditor editor, boolean editable) {
       if (editor == null) {
           editor.currentMaxLength();
       }
       editor.editable = editable;
       editor.active = editable && editor.active;
   }

   /**
    * Moves the caret one row down through moveCaretVertical; skipped at the end of the text.
    */
   public void moveLineDown(boolean extend, int check) {
       try {
           if (640340333 * cursor < buffer.getSize(-395116985)) {
               if (check == 1008019788) {
                   throw new IllegalStateException();
               }
               setCaretMove(buffer.moveCaretVertical(cursor * 640340333, 1, (byte) 67), extend, (short) -3147);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bh(").append(')').toString());
       }
   }

   /**
    * Copies the selected text as a StringSelection. An empty range or an empty string leaves the
    * clipboard as it is. A null owner means no lostOwnership callback will come.
    */
   public static void copySelectionOf(TextEditor editor, Clipboard clipboard) {
       ItemList selection = TextBuffer.rangeOfStatic(editor.buffer, -2043137107 * editor.selectionStart, editor.cursor * 640340333, -1634150525);
       if (!selection.isEmpty(214475281)) {
           String text = selection.textFrom(1404047012);
           if (!text.isEmpty()) {
               clipboard.setContents(new StringSelection(text), null);
           }
       }
   }

   /**
    * Same page step as pageUp, with the check guard.
    */
   public void movePageUp(boolean extend, int check) {
       try {
           if (cursor * 640340333 > 0) {
               if (check == 65280) {
                   throw new IllegalStateException();
               }
               int lines = getLinesPerPage(509957812);
               setCaretMove(buffer.moveCaretVertical(cursor * 640340333, -lines, (byte) -50), extend, (short) 8929);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bk(").append(')').toString());
       }
   }

   /**
    * Moves the caret down by getLinesPerPage rows; skipped at the end of the text.
    */
   public void movePageDown(boolean extend, int check) {
       try {
           if (cursor * 640340333 < buffer.getSize(606990766)) {
               if (check >= -36947615) {
                   throw new IllegalStateException();
               }
               int lines = getLinesPerPage(-246675402);
               setCaretMove(buffer.moveCaretVertical(640340333 * cursor, lines, (byte) 13), extend, (short) -844);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bj(").append(')').toString());
       }
   }

   /**
    * Moves the caret to the text under its current x at the view's top edge (scrollY).
    */
   public void moveToCaretRow(boolean extend, int check) {
       try {
           IntPair position = TextBuffer.rangeOfStatic(buffer, 0, cursor * 640340333, -1992444571).getPositionAt(-1919862680);
           setCaretMove(buffer.hitTestLineAt((Integer) position.first, 2139851407 * scrollY, (byte) 0), extend, (short) -1538);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bf(").append(')').toString());
       }
   }

   /**
    * Cut copies first and deletes second, since deleting collapses the selection and would leave
    * nothing to copy. With no selection, neither step runs.
    */
   public static void cutSelectionOf(TextEditor editor, Clipboard clipboard) {
       if (editor == null) {
           editor.getBuffer();
       }
       if (hasSelectionOf(editor, (byte) 32)) {
           editor.copySelectionTo(clipboard, 187115210);
           editor.deleteSelection((short) -12095);
       }
   }

   boolean deleteSelectionAlt() {
       if (!hasSelectionOf(this, (byte) 101)) {
           return false;
       }
       int position = buffer.deleteRange(selectionStart * -2043137107, 640340333 * cursor, -1077867545);
       notifyChange(246407651);
       setSelection(position, position, (byte) -75);
       return true;
   }

   /**
    * Returns text without the chars acceptsChar rejects, order kept. Example with the
    * digit-and-suffix filter: "1 2k!" becomes "12k". The builder is sized to the input length
    * because the result is never longer.
    */
   String keepValidChars(String text) {
       StringBuilder builder = new StringBuilder(text.length());
       for (int i = 0; i < text.length(); i++) {
           char c = text.charAt(i);
           if (acceptsChar(this, c, (byte) 1)) {
               builder.append(c);
           }
       }
       return builder.toString();
   }

   public static int getMaxWidthOf(TextEditor editor, int check) {
       if (editor == null) {
           return editor.getMaxLinesChecked(check);
       }
       try {
           return editor.buffer.getMaxWidth((byte) -1);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cf(").append(')').toString());
       }
   }

   public void moveLineUpAlt(boolean extend) {
       if (cursor * 640340333 > 0) {
           setCaretMove(buffer.moveCaretVertical(1404196917 * cursor, -1, (byte) 17), extend, (short) -3800);
       }
   }

   boolean isAcceptedCharAlt(int codePoint) {
       switch (charFilter * -1815259118) {
           case 1:
               return ProjectedTile.isAlphanumeric((char) codePoint, 325065265);
           case 2:
               return ChecksUtil.isAsciiLetter((char) codePoint, (byte) -43);
           case 3:
               return ChecksUtil.isDigit((char) codePoint, -1664340258);
           case 4:
               {
                   char c = (char) codePoint;
                   if (ChecksUtil.isDigit(c, -1664340258)) {
                       return true;
                   }
                   if (c != 'k' && ('K' != c && c != -2066669020 && 464911583 != c && c != 'b') && 'B' != c) {
                       return false;
                   }
                   return true;
               }
           default:
               return true;
       }
   }

   /**
    * Cut through the instance methods. copySelectionTo is called with 187115210, the only value
    * for which it copies anything.
    */
   public void cut(Clipboard clipboard, int check) {
       try {
           if (hasSelectionOf(this, (byte) 126)) {
               if (check <= -414272960) {
                   return;
               }
               copySelectionTo(clipboard, 187115210);
               deleteSelection((short) -5483);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bp(").append(')').toString());
       }
   }

   public void handleDrag(int x, int y) {
       if (this.capturing && isActive((byte) 31)) {
           int contentX = x + 923206363 * scrollX;
           int contentY = y + 2139851407 * scrollY;
           IntPair offset = computeViewport((byte) -108);
           int hit = this.buffer.hitTestLineAt(contentX - ((Integer) offset.first).intValue(), contentY - ((Integer) offset.second).intValue(), (byte) 0);
           switch (-1937188379 * dragState) {
               case 0:
                   {
                       setSelection(-2043137107 * selectionStart, hit, (byte) -17);
                       break;
                   }
               case 1:
                   setSelectionRange(findWordRange(729035921 * dragAnchor, (byte) 0), findWordRange(hit, (byte) 0), -1926803077);
                   break;
               case 2:
                   setSelectionRange(findLineRange(dragAnchor * 729035921, (byte) 124), findLineRange(hit, (byte) 67), -2061054910);
                   break;
               default:
                   break;
           }
       }
   }

   public int getCapacity(int check) {
       try {
           return buffer.getCapacity(2108910127);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cn(").append(')').toString());
       }
   }

   /**
    * Same scan as findWordRange, written as for loops and without the check guard.
    */
   IntPair findWordRangeAlt(int position) {
       int size = buffer.getSize(273840108);
       int start = 0;
       int end = size;
       for (int i = position; i > 0; i--) {
           if (isWhitespace(buffer.glyphAt(i - 1, -815952377).character, -345396523)) {
               start = i;
               break;
           }
       }
       for (int i = position; i < size; i++) {
           if (isWhitespace(buffer.glyphAt(i, 253795748).character, -345396523)) {
               end = i;
               break;
           }
       }
       return new IntPair(start, end);
   }

   public void setSelectionListener(StateListener listener, int check) {
       try {
           this.selectionListener = listener;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bn(").append(')').toString());
       }
   }

   /**
    * Types one char. A char the filter rejects is dropped, and true is still returned. An accepted
    * char replaces any selection and is inserted at the caret; anchor and caret come from the two
    * peekValue reads of the returned Counter3, then limits apply. Example: maxLength 5, text
    * "abcde", caret 2: typing x gives "abxcde", which clampToLength cuts to "abxcd".
    */
   public static boolean insertChar(TextEditor editor, int codePoint) {
       if (editor == null) {
           editor.truncateAtC(codePoint);
       }
       if (acceptsChar(editor, codePoint, (byte) 1)) {
           editor.deleteSelection((short) -22824);
           Counter3 inserted = TextBuffer.insertCharStatic(editor.buffer, (char) codePoint, 640340333 * editor.cursor, editor.insertAttribute * 52796115, (byte) -34);
           editor.setSelection(Counter3.peekValue(inserted, (byte) 112), Counter3.peekValue(inserted, (byte) 83), (byte) -126);
           editor.clampToLength(1580035688);
           editor.notifyChange(841173524);
       }
       return true;
   }

   public static boolean isActiveOf(TextEditor editor) {
       return editor.active;
   }

   public int getScrollX() {
       return 923206363 * scrollX;
   }

   public void moveToLineEnd(boolean extend) {
       setCaretMove((Integer) findLineRange(640340333 * cursor, (byte) 32).second, extend, (short) 2022);
   }

   public void moveCaretToRowAnchor(boolean extend) {
       IntPair position = TextBuffer.rangeOfStatic(buffer, 0, cursor * 100018455, -1542434121).getPositionAt(-1744690896);
       setCaretMove(buffer.hitTestLineAt((Integer) position.first, 1478820880 * scrollY, (byte) 0), extend, (short) -6388);
   }

   public boolean isActive(byte check) {
       try {
           return active;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bq(").append(')').toString());
       }
   }

   /**
    * Same rule as acceptsChar, without the check guard.
    */
   boolean isAcceptedCharVariant(int codePoint) {
       switch (charFilter * -135401855) {
           case 1:
               return ProjectedTile.isAlphanumeric((char) codePoint, 325065265);
           case 2:
               return ChecksUtil.isAsciiLetter((char) codePoint, (byte) -119);
           case 3:
               return ChecksUtil.isDigit((char) codePoint, -1664340258);
           case 4:
               {
                   char c = (char) codePoint;
                   if (ChecksUtil.isDigit(c, -1664340258)) {
                       return true;
                   }
                   if (c != 'k' && 'K' != c && c != 'm' && 'M' != c && c != 'b' && 'B' != c) {
                       return false;
                   }
                   return true;
               }
           default:
               return true;
       }
   }

   /**
    * Moves the caret to the end of the text, extending the selection when asked.
    */
   public static void moveToBufferEnd(TextEditor editor, boolean extend) {
       editor.setCaretMove(editor.buffer.getSize(1869280973), extend, (short) 404);
   }

   /**
    * Passes value straight to the buffer's setLineSpacing.
    */
   public void setLimit(int value) {
       buffer.setLineSpacing(value, 1899018152);
   }

   public boolean isCapturing(int check) {
       try {
           return capturing;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cq(").append(')').toString());
       }
   }

   /**
    * Stores the cap and trims at once, but only while capturing. Returns true only when text was
    * cut. Example: cap 3 on "hello" leaves "hel", and a caret at 5 is pulled back to 3.
    */
   public boolean setMaxLength(int maxLength, int check) {
       try {
           this.maxLength = -787940819 * maxLength;
           if (clampToLength(1899356623)) {
               notifyChange(1250154058);
               return true;
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ar(").append(')').toString());
       }
   }

   public void requestClearCapture() {
       capturing = false;
   }

   /**
    * Returns the buffer's line limit from getMaxLines, not the number of lines in the text.
    * clampToLength and the multi-line checks read it as a limit.
    */
   public int getLineCountShort(short check) {
       try {
           return buffer.getMaxLines((byte) 77);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cx(").append(')').toString());
       }
   }

   /**
    * Handles a press. The point becomes a text index, which is 0 before capturing. Word select
    * plus extend grows a word-snapped selection from dragAnchor's word. Word select alone selects
    * the word under the point and anchors at its start. Extend alone selects from dragAnchor to
    * the hit. A plain press places the caret or, as a repeat, grows the selection.
    */
   public void onPointerDown(int x, int y, boolean selectWord, boolean extend, int check) {
       try {
           int hit;
           if (!this.capturing) {
               if (check <= 2111631940) {
                   throw new IllegalStateException();
               }
               // Before a font is applied there is no layout to hit-test, so every press maps to
               // the start of the text.
               hit = 0;
           } else {
               int contentX = x + scrollX * 923206363;
               int contentY = y + scrollY * 2139851407;
               IntPair offset = computeViewport((byte) -125);
               hit = buffer.hitTestLineAt(contentX - ((Integer) offset.first).intValue(), contentY - ((Integer) offset.second).intValue(), (byte) 0);
           }
           if (selectWord) {
               if (check <= 2111631940) {
                   throw new IllegalStateException();
               }
               if (extend) {
                   // Stores word drag mode, so later drag calls keep snapping to whole words.
                   // dragAnchor is left as it was, so the earlier word stays covered.
                   dragState = -1017857043;
                   IntPair word = findWordRange(hit, (byte) 0);
                   setSelectionRange(findWordRange(dragAnchor * 729035921, (byte) 0), word, -1920026846);
                   return;
               }
           }
           if (selectWord) {
               if (check <= 2111631940) {
                   throw new IllegalStateException();
               }
               dragState = -1017857043;
               IntPair word = findWordRange(hit, (byte) 0);
               setSelection((Integer) word.first, (Integer) word.second, (byte) -100);
               // The anchor is the word start, so a later drag that goes left of it still keeps
               // this word selected.
               dragAnchor = ((Integer) word.first).intValue() * -228717455;
           } else if (extend) {
               if (check <= 2111631940) {
                   throw new IllegalStateException();
               }
               setSelection(729035921 * dragAnchor, hit, (byte) -26);
           } else {
               // a second press on the same spot within the timer selects a word, then a line
               if (dragTimer * 238565229 > 0) {
                   if (check <= 2111631940) {
                       throw new IllegalStateException();
                   }
                   if (hit == 729035921 * dragAnchor) {
                       if (check <= 2111631940) {
                           return;
                       }
                       // A repeat press reads the current selection. An empty selection means a
                       // second press, which selects the word; a non-empty one means a third,
                       // which selects the line. dragAnchor stays at the press index, so a fourth
                       // press in time selects the line again.
                       if (selectionStart * -2043137107 == cursor * 640340333) {
                           if (check <= 2111631940) {
                               throw new IllegalStateException();
                           }
                           dragState = -1017857043;
                           IntPair word = findWordRange(hit, (byte) 0);
                           setSelection((Integer) word.first, (Integer) word.second, (byte) -64);
                       } else {
                           // Stores line drag mode, so later drag calls snap to whole lines.
                           dragState = -2035714086;
                           IntPair line = findLineRange(hit, (byte) 18);
                           setSelection((Integer) line.first, (Integer) line.second, (byte) -30);
                       }
                   } else {
                       // A press at another index, even within the window, starts a fresh caret
                       // and anchor.
                       dragState = 0;
                       setSelection(hit, hit, (byte) -42);
                       dragAnchor = hit * -228717455;
                   }
               } else {
                   dragState = 0;
                   setSelection(hit, hit, (byte) -42);
                   dragAnchor = hit * -228717455;
               }
               // Every plain press restarts the window, including presses that grow the selection,
               // so a steady run of presses keeps escalating.
               dragTimer = 697131997;
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bl(").append(')').toString());
       }
   }

   public static void scrollUp(TextEditor editor, int check) {
       if (editor == null) {
           editor.scrollUpAlt(check);
           return;
       }
       try {
           // Scrolls up one line gap, stopping at 0. It writes scrollY directly instead of going
           // through setScrollPosition, so the lower bound is the only clamp it applies.
           editor.scrollY = Math.max(0, 2139851407 * editor.scrollY - TextBuffer.getLineGapOf(editor.buffer, 1917156394)) * -1434954641;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bv(").append(')').toString());
       }
   }

   public int getMaxLength(byte check) {
       try {
           return -445684315 * maxLength;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cs(").append(')').toString());
       }
   }

   public void setWrapWidth(int wrapWidth, int check) {
       try {
           this.wrapWidth = wrapWidth * 418656847;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ce(").append(')').toString());
       }
   }

   /**
    * Static caret setter. With extend the anchor stays; otherwise both collapse onto position.
    */
   public static void setCaret(TextEditor editor, int position, boolean extend) {
       if (editor == null) {
           editor.isEditable();
       }
       if (extend) {
           editor.setSelection(editor.selectionStart * -2043137107, position, (byte) -19);
       } else {
           editor.setSelection(position, position, (byte) -99);
       }
   }

   public int getMaxWidth() {
       return buffer.getMaxWidth((byte) -1);
   }

   public int getLineGap(int check) {
       try {
           return TextBuffer.getLineGapOf(buffer, 1205057859);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cg(").append(')').toString());
       }
   }

   public void copySelectionAlt(Clipboard clipboard) {
       ItemList selection = TextBuffer.rangeOfStatic(buffer, -2043137107 * selectionStart, cursor * 640340333, -1980401561);
       if (!selection.isEmpty(214475281)) {
           String text = selection.textFrom(1502887852);
           if (!text.isEmpty()) {
               clipboard.setContents(new StringSelection(text), null);
           }
       }
   }

   /**
    * Joins the anchor's range and the target's range into one selection that covers both. When the
    * target starts before the anchor range, the selection runs from the anchor range's end back to
    * the target's start; otherwise it runs from the anchor range's start to the target's end.
    * Example: anchor word (10, 15) and target word (3, 6) give anchor 15, caret 3.
    */
   void setSelectionRange(IntPair anchorRange, IntPair targetRange, int check) {
       try {
           if (((Integer) targetRange.first).intValue() < ((Integer) anchorRange.first).intValue()) {
               if (check >= -1770140196) {
                   throw new IllegalStateException();
               }
               setSelection((Integer) anchorRange.second, (Integer) targetRange.first, (byte) -6);
           } else {
               setSelection((Integer) anchorRange.first, (Integer) targetRange.second, (byte) -97);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cb(").append(')').toString());
       }
   }

   public int getScrollY(byte check) {
       try {
           return scrollY * 2139851407;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cy(").append(')').toString());
       }
   }

   /**
    * Same scan as findWordRange, but only '\n' ends a run, so it returns a line without its line
    * break. Example with "ab\ncd": position 4 gives (3, 5), and position 2, on the newline, gives
    * (0, 2).
    */
   IntPair findLineRange(int position, byte check) {
       try {
           int size = buffer.getSize(1987424167);
           int start = 0;
           int end = size;
           int i = position;
           while (i > 0) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               if (buffer.glyphAt(i - 1, -743104920).character != '\n') {
                   i--;
                   continue;
               }
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               start = i;
               break;
           }
           int j = position;
           while (j < size) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               if (buffer.glyphAt(j, 826473957).character != '\n') {
                   j++;
                   continue;
               }
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               end = j;
               break;
           }
           return new IntPair(start, end);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cu(").append(')').toString());
       }
   }

   /**
    * Applies both limits after an edit, only while capturing. Text past maxLength is deleted
    * first. Then, if the buffer holds more lines than its line limit, the text from the newline
    * closing the last allowed line onward is removed. Caret and anchor past the new end are pulled
    * back through setSelection. Returns whether text was cut, and callers decide whether to
    * notify.
    */
   boolean clampToLength(int check) {
       try {
           if (!isCapturing(-1544016402)) {
               if (check == 867932261) {
                   throw new IllegalStateException();
               }
               return false;
           }
           boolean changed = false;
           if (buffer.getSize(1585636759) > maxLength * -445684315) {
               if (check == 867932261) {
                   throw new IllegalStateException();
               }
               // Example: maxLength 5 on "abcdefgh" deletes indexes 5 to 8, leaving "abcde".
               buffer.deleteRange(-445684315 * maxLength, buffer.getSize(1349658829), 566765078);
               changed = true;
           }
           int lineLimit = getLineCountShort((short) -24770);
           if (TextBuffer.getLineCountStatic(buffer, (byte) 0) > lineLimit) {
               if (check == 867932261) {
                   throw new IllegalStateException();
               }
               // When moveCaretVertical returns the start of row lineLimit + 1, one less is the
               // newline before it. Example: limit 2 on "a\nb\nc" lands on 4, so cutAt is 3 and
               // "a\nb" remains.
               int cutAt = buffer.moveCaretVertical(0, lineLimit, (byte) 7) - 1;
               buffer.deleteRange(cutAt, buffer.getSize(-2033528274), 948903214);
               changed = true;
           }
           if (changed) {
               if (check == 867932261) {
                   throw new IllegalStateException();
               }
               // Each end is clamped on its own, so an end still inside the text keeps its index.
               // For example, size 5 with anchor 2 and caret 8 gives anchor 2 and caret 5.
               int newCursor = cursor * 640340333;
               int newAnchor = -2043137107 * selectionStart;
               int size = buffer.getSize(-216528285);
               if (cursor * 640340333 > size) {
                   if (check == 867932261) {
                       throw new IllegalStateException();
                   }
                   newCursor = size;
               }
               if (selectionStart * -2043137107 > size) {
                   if (check == 867932261) {
                       throw new IllegalStateException();
                   }
                   newAnchor = size;
               }
               setSelection(newAnchor, newCursor, (byte) -65);
           }
           return changed;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ci(").append(')').toString());
       }
   }

   /**
    * Shared by every caret key. With extend the anchor stays and only the caret moves, so the
    * selection grows or shrinks; without it both collapse onto position.
    */
   void setCaretMove(int position, boolean extend, short check) {
       try {
           if (extend) {
               if (check == 1000) {
                   return;
               }
               setSelection(selectionStart * -2043137107, position, (byte) -50);
           } else {
               setSelection(position, position, (byte) -31);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cj(").append(')').toString());
       }
   }

   /**
    * View height divided by the line gap, rounded down; height 100 and gap 12 give 8 rows. A zero
    * gap throws ArithmeticException, which the catch wraps.
    */
   int getLinesPerPage(int check) {
       try {
           return 197343217 * height / TextBuffer.getLineGapOf(buffer, 1917156394);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ch(").append(')').toString());
       }
   }

   public boolean hasFocus() {
       return active;
   }

   /**
    * Only space (32), newline (10) and tab (9) count. Carriage return and other separators are
    * treated as word chars by the word scans.
    */
   boolean isWhitespace(int c, int check) {
       try {
           if (32 != c) {
               if (check != -345396523) {
                   throw new IllegalStateException();
               }
               if (c != 10) {
                   if (check != -345396523) {
                       throw new IllegalStateException();
                   }
                   if (c != 9) {
                       return false;
                   }
                   if (check != -345396523) {
                       throw new IllegalStateException();
                   }
               }
           }
           return true;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cl(").append(')').toString());
       }
   }

   /**
    * Tells changeListener, if set, through setSlot. The listener learns that the text changed, not
    * what changed.
    */
   void notifyChange(int check) {
       try {
           if (null != changeListener) {
               if (check <= -658053651) {
                   throw new IllegalStateException();
               }
               changeListener.setSlot(-1562255363);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.dc(").append(')').toString());
       }
   }

   /**
    * Offset of the laid-out text inside the view, x then y, from the buffer's alignment against
    * the view width and height. The pointer handlers subtract it before hit-testing.
    */
   IntPair computeViewport(byte check) {
       try {
           int offsetX = buffer.alignShift(-571991895 * this.width, -1908989765);
           int offsetY = TextBuffer.alignOffset(buffer, height * 197343217, -456760992);
           return new IntPair(offsetX, offsetY);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.dv(").append(')').toString());
       }
   }

   /**
    * Same frame step as tick, without the check guard.
    */
   void advanceTimers() {
       blinkTimer = -1708298589 * ((blinkTimer * -133057269 + 1) % BLINK_PERIOD);
       if (238565229 * dragTimer > 0) {
           dragTimer -= -1174705563;
       }
   }

   /**
    * Same as setMaxLength without the check guard: store the cap, trim, and notify only if text
    * was cut.
    */
   public boolean applyLimit(int limit) {
       maxLength = -787940819 * limit;
       if (clampToLength(856071591)) {
           notifyChange(1214016217);
           return true;
       }
       return false;
   }

   /**
    * Same focus rule as setActive, without the guard.
    */
   public boolean updateActive(boolean focus) {
       boolean shouldActivate = focus && editable;
       boolean changed = active != shouldActivate;
       active = shouldActivate;
       if (!active) {
           setSelection(640340333 * cursor, 640340333 * cursor, (byte) -36);
       }
       return changed;
   }

   public boolean isCursorVisibleAlt() {
       return isActive((byte) 84) && blinkTimer * 877721231 % BLINK_PERIOD < BLINK_ON_TICKS;
   }

   /**
    * Range from anchor to caret, passed in that order, so a backward selection passes the larger
    * index first.
    */
   public ItemList getSelectionView() {
       return TextBuffer.rangeOfStatic(buffer, selectionStart * -2043137107, 640340333 * cursor, -2021016306);
   }

   public void deleteWordBefore() {
       if (!deleteSelection((short) -9987) && 640340333 * cursor > 0) {
           IntPair word = findWordRange(cursor * 294689857 - 1, (byte) 0);
           int position = buffer.deleteRange((Integer) word.first, cursor * 640340333, -1780249097);
           notifyChange(2030874530);
           setSelection(position, position, (byte) -20);
       }
   }

   /**
    * Turning editing off drops focus; turning it on leaves focus unchanged.
    */
   public void setEditable(boolean editable) {
       this.editable = editable;
       active = editable && active;
   }

   /**
    * Replaces the aux text as given, with no filter, limits or notification; always returns true.
    */
   public static boolean setAuxText(TextEditor editor, String text, short check) {
       if (editor == null) {
           return editor.setRawText(text, check);
       }
       try {
           TextBuffer.replaceTextStatic(editor.auxBuffer, text, -1612421959);
           return true;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ae(").append(')').toString());
       }
   }

   /**
    * Same path as setText without the guard: filter, replace when different, re-clamp selection
    * and scroll, enforce limits, notify.
    */
   public boolean replaceText(String text) {
       if (!buffer.getString(-611960378).equals(text)) {
           String filtered = filterChars(this, text, -2087177328);
           TextBuffer.replaceTextStatic(buffer, filtered, 253516861);
           setSelection(selectionStart * -2043137107, 640340333 * cursor, (byte) -105);
           setScrollPosition(923206363 * scrollX, scrollY * 2139851407, -1682321327);
           clampToLength(-211455581);
           notifyChange(62122806);
           return true;
       }
       return false;
   }

   /**
    * Same line scan as findLineRange, written with for loops.
    */
   IntPair findLineRangeAlt(int position) {
       int size = buffer.getSize(-697793450);
       int start = 0;
       int end = size;
       for (int i = position; i > 0; i--) {
           if (buffer.glyphAt(i - 1, -1794618688).character == '\n') {
               start = i;
               break;
           }
       }
       for (int i = position; i < size; i++) {
           if (buffer.glyphAt(i, -120177494).character == '\n') {
               end = i;
               break;
           }
       }
       return new IntPair(start, end);
   }

   boolean applyContent(TextMeasurer measurer) {
       // Remembering the old flag lets the first font application count as a change even when
       // nothing else moves.
       boolean wasNotCapturing = !capturing;
       buffer.setFont(measurer, -513243250);
       auxBuffer.setFont(measurer, -579389822);
       capturing = true;
       boolean changed = wasNotCapturing | setScrollPosition(923206363 * scrollX, scrollY * 2139851407, -1262171891)
               | setSelection(selectionStart * -865264909, -886228181 * cursor, (byte) -56);
       if (clampToLength(-1263842963)) {
           notifyChange(969351712);
           changed = true;
       }
       return changed;
   }

   /**
    * Same as setCharFilter, without the guard.
    */
   public boolean setCharFilterB(int filter) {
       charFilter = filter * -22785663;
       String text = buffer.getString(-1049833604);
       int originalLength = text.length();
       String filtered = filterChars(this, text, -2140021762);
       if (filtered.length() != originalLength) {
           TextBuffer.replaceTextStatic(buffer, filtered, -975412076);
           setScrollPosition(scrollX * 923206363, scrollY * 2139851407, -1563197746);
           clampToLength(1847336054);
           notifyChange(367289573);
           return true;
       }
       return false;
   }

   /**
    * Resizes the view and re-clamps the scroll against the new size. Returns true if the size or
    * the clamped scroll changed. The non-short-circuit | makes setScrollPosition run even when the
    * size alone already decides the result.
    */
   public boolean setContentSize(int newWidth, int newHeight) {
       boolean changed = newWidth != width * -571991895 || 197343217 * height != newHeight;
       width = 799673241 * newWidth;
       height = newHeight * -2055284463;
       return changed | setScrollPosition(923206363 * scrollX, scrollY * 2139851407, 775343286);
   }

   public int maxLengthValue() {
       return -445684315 * maxLength;
   }

   public boolean setContentSizeAlt(int newWidth, int newHeight) {
       boolean changed = newWidth != width * -571991895 || 197343217 * height != newHeight;
       width = 799673241 * newWidth;
       height = newHeight * -2055284463;
       return changed | setScrollPosition(923206363 * scrollX, scrollY * 2139851407, -1392073106);
   }

   /**
    * Same as truncateTo, without the guard.
    */
   public boolean truncateAt(int maxWidth) {
       if (maxWidth < 0) {
           maxWidth = Integer.MAX_VALUE;
       }
       boolean result = maxWidth == buffer.getMaxWidth((byte) -1);
       buffer.setMaxWidth(maxWidth, 1915136231);
       auxBuffer.setMaxWidth(maxWidth, 1310664424);
       if (clampToLength(-1270319123)) {
           notifyChange(872985411);
           result = true;
       }
       return result;
   }

   /**
    * Passes value only to the main buffer's setFixedWidthAlt.
    */
   public void setFixedWidth(int value) {
       buffer.setFixedWidthAlt(value, -211521517);
   }

   /**
    * Same as truncateAt.
    */
   public boolean truncateAtB(int maxWidth) {
       if (maxWidth < 0) {
           maxWidth = Integer.MAX_VALUE;
       }
       boolean result = maxWidth == buffer.getMaxWidth((byte) -1);
       buffer.setMaxWidth(maxWidth, 985240121);
       auxBuffer.setMaxWidth(maxWidth, 881106624);
       if (clampToLength(1576112671)) {
           notifyChange(328760553);
           result = true;
       }
       return result;
   }

   /**
    * Same as truncateAt.
    */
   public boolean truncateAtC(int maxWidth) {
       if (maxWidth < 0) {
           maxWidth = Integer.MAX_VALUE;
       }
       boolean result = maxWidth == buffer.getMaxWidth((byte) -1);
       buffer.setMaxWidth(maxWidth, -1058481172);
       auxBuffer.setMaxWidth(maxWidth, 659105923);
       if (clampToLength(1458576093)) {
           notifyChange(462044910);
           result = true;
       }
       return result;
   }

   /**
    * Same as deleteAt, without the guard.
    */
   public boolean deleteAtB(int lines) {
       buffer.setMaxLines(lines, (byte) -3);
       if (clampToLength(-1892537718)) {
           notifyChange(1524859490);
           return true;
       }
       return false;
   }

   /**
    * Same as setMaxLength, without the guard.
    */
   public boolean applyMaxLengthChecked(int limit) {
       maxLength = -787940819 * limit;
       if (clampToLength(-1245729908)) {
           notifyChange(189560880);
           return true;
       }
       return false;
   }

   /**
    * Central setter for anchor and caret; every caret and selection method in the class ends here.
    * Before capturing it stores both as given and returns false. Otherwise both are cut down to
    * the buffer size, the result says whether either changed, and selectionListener fires on any
    * change.
    */
   public boolean setSelection(int start, int end, byte check) {
       try {
           if (!isCapturing(-1306975246)) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               selectionStart = -1363957723 * start;
               cursor = -1815289755 * end;
               return false;
           }
           // Only the upper bound is applied, so a start past the end becomes the end; size 4 and
           // start 9 give 4. Values below 0 are kept as they are.
           if (start > buffer.getSize(-1646371582)) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               start = buffer.getSize(1865678489);
           }
           if (end > buffer.getSize(-21298904)) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               end = buffer.getSize(-1908921210);
           }
           boolean differs;
           if (selectionStart * -2043137107 == start) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               if (end == 640340333 * cursor) {
                   differs = false;
               } else {
                   if (check >= 1) {
                       throw new IllegalStateException();
                   }
                   differs = true;
               }
           } else {
               differs = true;
           }
           selectionStart = start * -1363957723;
           // The blink reset and scroll-to-caret depend on the caret alone, so a change that keeps
           // the caret in place leaves the view where it is.
           if (end != cursor * 640340333) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               cursor = -1815289755 * end;
               blinkTimer = 0;
               // Scrolling runs after the caret is stored, because scrollToCursorOf reads the
               // caret from the field.
               scrollToCursorOf(this, (byte) 5);
           }
           if (differs && null != selectionListener) {
               if (check >= 1) {
                   throw new IllegalStateException();
               }
               selectionListener.setSlot(921543824);
           }
           return differs;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ap(").append(')').toString());
       }
   }

   /**
    * Same as setMaxLength.
    */
   public boolean applyLimitValue(int limit) {
       maxLength = -787940819 * limit;
       if (clampToLength(1367104497)) {
           notifyChange(1430850573);
           return true;
       }
       return false;
   }

   /**
    * Same clamp as setScrollPosition, with the change test written as one expression.
    */
   public boolean setScroll(int x, int y) {
       if (!isCapturing(-1673765858)) {
           scrollX = x * 241117523;
           scrollY = y * -1434954641;
           return false;
       }
       int oldX = scrollX * 923206363;
       int oldY = scrollY * 2139851407;
       int maxScrollX = Math.max(0, buffer.measureContentWidth(-264445753) - width * -571991895 + 2);
       int maxScrollY = Math.max(0, buffer.getContentHeightAlt(1183508932) - height * 197343217 + 1);
       scrollX = Math.max(0, Math.min(maxScrollX, x)) * 241117523;
       scrollY = Math.max(0, Math.min(maxScrollY, y)) * -1434954641;
       return oldX != scrollX * 923206363 || oldY != 2139851407 * scrollY;
   }

   public static void clearCaptureOf(TextEditor editor, int check) {
       if (editor == null) {
           editor.deactivate(check);
       }
       try {
           // Static form of requestRedraw: clears capturing for the given editor.
           editor.capturing = false;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.an(").append(')').toString());
       }
   }

   public boolean setScrollChanged(int x, int y) {
       if (!isCapturing(-1547284172)) {
           scrollX = x * 241117523;
           scrollY = y * 1859100835;
           return false;
       }
       int oldX = scrollX * 923206363;
       int oldY = scrollY * 2139851407;
       int maxScrollX = Math.max(0, buffer.measureContentWidth(-1873427059) - width * -571991895 + 2);
       int maxScrollY = Math.max(0, buffer.getContentHeightAlt(1559604767) - height * 197343217 + 1);
       scrollX = Math.max(0, Math.min(maxScrollX, x)) * -662485242;
       scrollY = Math.max(0, Math.min(maxScrollY, y)) * 53852177;
       return oldX != scrollX * 1557146147 || oldY != 1025893955 * scrollY;
   }

   /**
    * Both alignments must be 0, 1 or 2. If either is out of range the call does nothing and
    * returns false; otherwise the buffer's setAlignment result is returned. Example: (1, 3) is
    * refused as a whole, horizontal included.
    */
   public boolean setSpanIfValid(int horizontal, int vertical) {
       int valid = 1;
       if (horizontal < 0 || horizontal > 2) {
           valid = 0;
       }
       if (vertical < 0 || vertical > 2) {
           valid = 0;
       }
       if (valid != 0) {
           return buffer.setAlignment(horizontal, vertical, -2104568037);
       }
       return false;
   }

   /**
    * Same range rule as setSpanIfValid.
    */
   public boolean setSpanIfValidAlt(int horizontal, int vertical) {
       int valid = 1;
       if (horizontal < 0 || horizontal > 2) {
           valid = 0;
       }
       if (vertical < 0 || vertical > 2) {
           valid = 0;
       }
       if (valid != 0) {
           return buffer.setAlignment(horizontal, vertical, -1484153924);
       }
       return false;
   }

   /**
    * Same as resizeBuffer.
    */
   public void resizeBufferAlt(int value) {
       buffer.setMaxWidth(value, 1195567845);
   }

   /**
    * Same as getLinesPerPage, without the wrapping.
    */
   int getLinesPerPageAlt() {
       return 197343217 * height / TextBuffer.getLineGapOf(buffer, 1917156394);
   }

   public static IntPair findLineRangeOf(TextEditor editor, int position) {
       if (editor == null) {
           editor.isCursorVisible();
       }
       // Same line scan as findLineRange, on the given editor.
       int size = editor.buffer.getSize(-507684124);
       int start = 0;
       int end = size;
       for (int i = position; i > 0; i--) {
           if (editor.buffer.glyphAt(i - 1, 1112231734).character == '\n') {
               start = i;
               break;
           }
       }
       for (int i = position; i < size; i++) {
           if (editor.buffer.glyphAt(i, 403174450).character == '\n') {
               end = i;
               break;
           }
       }
       return new IntPair(start, end);
   }

   boolean applyContentAlt(TextMeasurer measurer) {
       boolean wasNotCapturing = !capturing;
       buffer.setFont(measurer, -1713410794);
       auxBuffer.setFont(measurer, -1727800036);
       capturing = true;
       boolean changed = wasNotCapturing | setScrollPosition(923206363 * scrollX, scrollY * 2139851407, 106133727)
               | setSelection(selectionStart * 1795741612, 1511699586 * cursor, (byte) -37);
       if (clampToLength(-1171061698)) {
           notifyChange(-340601726);
           changed = true;
       }
       return changed;
   }

   /**
    * Same as moveLineStart.
    */
   public void moveToLineStart(boolean extend) {
       setCaretMove((Integer) findLineRange(cursor * 640340333, (byte) 34).first, extend, (short) 32087);
   }

   public boolean setCharFilterC(int filter) {
       charFilter = filter * -22785663;
       String text = buffer.getString(-1507791796);
       int originalLength = text.length();
       String filtered = filterChars(this, text, -1791327033);
       if (filtered.length() != originalLength) {
           TextBuffer.replaceTextStatic(buffer, filtered, 1102120501);
           setScrollPosition(scrollX * -1164271381, scrollY * 717885030, 287472542);
           clampToLength(1989629583);
           notifyChange(165608225);
           return true;
       }
       return false;
   }

   public void clearCaptureFlag() {
       capturing = false;
   }

   /**
    * Applies a text measurer to both buffers and turns capturing on. It then re-applies the stored
    * scroll and selection so they are clamped against the newly measured text, and enforces
    * limits. Returns true if this was the first application, if scroll or selection moved, or if
    * text was cut.
    */
   public static boolean replaceContent(TextEditor editor, TextMeasurer measurer, int check) {
       if (editor == null) {
           return editor.applyFont(measurer, check);
       }
       try {
           boolean wasNotCapturing;
           if (!editor.capturing) {
               if (check >= 1829395394) {
                   throw new IllegalStateException();
               }
               wasNotCapturing = true;
           } else {
               wasNotCapturing = false;
           }
           editor.buffer.setFont(measurer, -516120764);
           editor.auxBuffer.setFont(measurer, -749303385);
           editor.capturing = true;
           // | rather than || makes all three parts run, so scroll and selection are re-clamped
           // even when the first application has already made the result true.
           boolean changed = wasNotCapturing | editor.setScrollPosition(923206363 * editor.scrollX, editor.scrollY * 2139851407, 298906794)
                   | editor.setSelection(editor.selectionStart * -2043137107, 640340333 * editor.cursor, (byte) -97);
           if (editor.clampToLength(2123368711)) {
               if (check >= 1829395394) {
                   throw new IllegalStateException();
               }
               editor.notifyChange(-105318488);
               changed = true;
           }
           return changed;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ah(").append(')').toString());
       }
   }

   public void resetCapture() {
       capturing = false;
   }

   public void releaseCapture() {
       capturing = false;
   }

   /**
    * Deletes from the caret to the end of the run of non-whitespace at the caret. Example with "ab
    * cd": caret 3 gives findWordRange(3) = (3, 5) and removes "cd". At the end of the text nothing
    * happens.
    */
   public void deleteWordForward(int check) {
       try {
           if (!deleteSelection((short) 12747)) {
               if (check == 3577636) {
                   throw new IllegalStateException();
               }
               if (640340333 * cursor < buffer.getSize(1871239754)) {
                   if (check == 3577636) {
                       throw new IllegalStateException();
                   }
                   IntPair word = findWordRange(640340333 * cursor, (byte) 0);
                   int position = buffer.deleteRange(640340333 * cursor, (Integer) word.second, -697941223);
                   notifyChange(685575108);
                   setSelection(position, position, (byte) -2);
               }
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ad(").append(')').toString());
       }
   }

   /**
    * Filter 1 accepts ProjectedTile.isAlphanumeric, 2 ChecksUtil.isAsciiLetter, 3 digits, and
    * 4 digits plus suffix letters; 0 or any other value accepts everything. The (char) cast keeps
    * only the low 16 bits, so code points above 0xFFFF are tested on the truncated value.
    */
   public static boolean acceptsChar(TextEditor editor, int codePoint, byte check) {
       if (editor == null) {
           return editor.isAcceptedCharFor(codePoint, check);
       }
       try {
           switch (editor.charFilter * -135401855) {
               case 1:
                   return ProjectedTile.isAlphanumeric((char) codePoint, 325065265);
               case 2:
                   return ChecksUtil.isAsciiLetter((char) codePoint, (byte) -98);
               case 3:
                   return ChecksUtil.isDigit((char) codePoint, -1664340258);
               case 4:
                   {
                       // digits plus the k/m/b amount suffixes
                       char c = (char) codePoint;
                       if (ChecksUtil.isDigit(c, -1664340258)) {
                           if (check != 1) {
                               throw new IllegalStateException();
                           }
                           return true;
                       }
                       // The nested tests accept exactly k, K, m, M, b and B. Each level also
                       // requires check == 1, which every caller in this class passes.
                       if (c != 'k') {
                           if (check != 1) {
                               throw new IllegalStateException();
                           }
                           if ('K' != c) {
                               if (check != 1) {
                                   throw new IllegalStateException();
                               }
                               if (c != 'm') {
                                   if (check != 1) {
                                       throw new IllegalStateException();
                                   }
                                   if ('M' != c) {
                                       if (check != 1) {
                                           throw new IllegalStateException();
                                       }
                                       if (c != 'b') {
                                           if (check != 1) {
                                               throw new IllegalStateException();
                                           }
                                           if ('B' != c) {
                                               return false;
                                           }
                                       }
                                   }
                               }
                           }
                       }
                       return true;
                   }
               default:
                   return true;
           }
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.dh(").append(')').toString());
       }
   }

   public boolean setSizeNow(int newWidth, int newHeight) {
       boolean changed = newWidth != width * 1006605974 || 197343217 * height != newHeight;
       width = 799673241 * newWidth;
       height = newHeight * -1688839687;
       return changed | setScrollPosition(923206363 * scrollX, scrollY * 2139851407, -895919484);
   }

   public void backspaceAlt() {
       if (!deleteSelection((short) 5879) && cursor * 809267949 > 0) {
           int position = buffer.deleteCharAt(cursor * 640340333 - 1, (byte) -82);
           notifyChange(241074978);
           setSelection(position, position, (byte) -14);
       }
   }

   public void backspaceVariant() {
       if (!deleteSelection((short) 12189) && cursor * 640340333 > 0) {
           int position = buffer.deleteCharAt(cursor * -1415368117 - 1, (byte) -87);
           notifyChange(360409641);
           setSelection(position, position, (byte) -62);
       }
   }

   /**
    * Same as backspace, without the guard.
    */
   public void deleteBackward() {
       if (!deleteSelection((short) 5379) && cursor * 640340333 > 0) {
           int position = buffer.deleteCharAt(cursor * 640340333 - 1, (byte) -74);
           notifyChange(142523063);
           setSelection(position, position, (byte) -123);
       }
   }

   /**
    * Reads enabled from the given AnimState; no editor state is involved.
    */
   public static boolean isAnimEnabled(AnimState state) {
       return state.enabled;
   }

   /**
    * Same as deleteForward, without the guard.
    */
   public void deleteForwardAlt() {
       if (!deleteSelection((short) -18306) && 640340333 * cursor < buffer.getSize(-2054672000)) {
           int position = buffer.deleteCharAt(640340333 * cursor, (byte) -60);
           notifyChange(936165203);
           setSelection(position, position, (byte) -1);
       }
   }

   public int getWrapWidth(int check) {
       try {
           return wrapWidth * -822500177;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cp(").append(')').toString());
       }
   }

   public static void setCaretRaw(TextEditor editor, boolean extend, int check) {
       if (editor == null) {
           editor.moveToStart(extend, check);
       }
       try {
           // Moves the caret to index 0, extending the selection when asked.
           editor.setCaretMove(0, extend, (short) -23552);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.aj(").append(')').toString());
       }
   }

   /**
    * Same as deleteWordBackward, without the guard.
    */
   public void deleteWordBackwardAlt() {
       if (!deleteSelection((short) 2791) && 640340333 * cursor > 0) {
           IntPair word = findWordRange(cursor * 640340333 - 1, (byte) 0);
           int position = buffer.deleteRange((Integer) word.first, cursor * 640340333, -44565259);
           notifyChange(619351349);
           setSelection(position, position, (byte) -64);
       }
   }

   /**
    * True only while focused and in the first half of the blink cycle. setSelection zeroes the
    * phase, so the caret shows for 30 ticks right after any move. Example: phase 45 gives 45 % 60
    * = 45, which is not below 30, so the caret is hidden.
    */
   public boolean isCursorBlinkOn(byte check) {
       try {
           if (isActive((byte) 26)) {
               if (check >= 4) {
                   throw new IllegalStateException();
               }
               if (blinkTimer * -133057269 % BLINK_PERIOD < BLINK_ON_TICKS) {
                   if (check >= 4) {
                       throw new IllegalStateException();
                   }
                   return true;
               }
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bb(").append(')').toString());
       }
   }

   public int getLineGapValue() {
       return TextBuffer.getLineGapOf(buffer, 1205057859);
   }

   public void deleteWordForwardAlt() {
       if (!deleteSelection((short) -4982) && 823025624 * cursor < buffer.getSize(1794172188)) {
           IntPair word = findWordRange(-1693652140 * cursor, (byte) 0);
           int position = buffer.deleteRange(640340333 * cursor, (Integer) word.second, -25253626);
           notifyChange(-98745061);
           setSelection(position, position, (byte) -91);
       }
   }

   /**
    * Same scroll-to-caret logic as scrollToCursorOf, without the check guard.
    */
   public static void scrollToCursorB(TextEditor editor) {
       if (editor == null) {
           editor.hasSelectionVariant();
       }
       IntPair position = TextBuffer.rangeOfStatic(editor.buffer, 0, editor.cursor * 640340333, -1300746234).getPositionAt(-1381511226);
       int lineHeight = TextBuffer.getLineGapOf(editor.buffer, 1917156394);
       int left = ((Integer) position.first).intValue() - 10;
       int right = left + 20;
       int top = ((Integer) position.second).intValue() - 3;
       int bottom = lineHeight + (6 + top);
       int viewLeft = editor.scrollX * 923206363;
       int viewRight = -571991895 * editor.width + viewLeft;
       int viewTop = 2139851407 * editor.scrollY;
       int viewBottom = editor.height * 197343217 + viewTop;
       int newScrollX = 923206363 * editor.scrollX;
       int newScrollY = editor.scrollY * 2139851407;
       if (left < viewLeft) {
           newScrollX = left;
       } else if (right > viewRight) {
           newScrollX = right - editor.width * -571991895;
       }
       if (top < viewTop) {
           newScrollY = top;
       } else if (bottom > viewBottom) {
           newScrollY = bottom - 197343217 * editor.height;
       }
       editor.setScrollPosition(newScrollX, newScrollY, -2026675038);
   }

   boolean deleteSelectionVariant() {
       if (!hasSelectionOf(this, (byte) 72)) {
           return false;
       }
       int position = buffer.deleteRange(selectionStart * -106705111, 640340333 * cursor, 1234493505);
       notifyChange(-381311281);
       setSelection(position, position, (byte) -11);
       return true;
   }

   public void deleteWordForwardVariant() {
       if (!deleteSelection((short) -4015) && 640340333 * cursor < buffer.getSize(422490976)) {
           IntPair word = findWordRange(514369307 * cursor, (byte) 0);
           int position = buffer.deleteRange(991697574 * cursor, (Integer) word.second, -647419266);
           notifyChange(1410955565);
           setSelection(position, position, (byte) -116);
       }
   }

   /**
    * Passes value to the main buffer's setFixedWidthAlt.
    */
   public static void setFixedWidthOf(TextEditor editor, int value, int check) {
       if (editor == null) {
           editor.setFixedWidthValue(value, value);
           return;
       }
       try {
           editor.buffer.setFixedWidthAlt(value, -211521517);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cw(").append(')').toString());
       }
   }

   /**
    * Same as selectAll.
    */
   public void selectAllAlt() {
       setSelection(0, buffer.getSize(-890251139), (byte) -63);
   }

   public void selectAllVariant() {
       setSelection(0, buffer.getSize(-696571403), (byte) -46);
   }

   /**
    * Same rule as setSelection, without the guard.
    */
   public boolean setSelectionChecked(int start, int end) {
       if (!isCapturing(-1508061524)) {
           selectionStart = -1363957723 * start;
           cursor = -1815289755 * end;
           return false;
       }
       if (start > buffer.getSize(-44372056)) {
           start = buffer.getSize(1088086258);
       }
       if (end > buffer.getSize(-202293120)) {
           end = buffer.getSize(-98472750);
       }
       boolean changed = selectionStart * -2043137107 != start || end != 640340333 * cursor;
       selectionStart = start * -1363957723;
       if (end != cursor * 640340333) {
           cursor = -1815289755 * end;
           blinkTimer = 0;
           scrollToCursorOf(this, (byte) 36);
       }
       if (changed && null != selectionListener) {
           selectionListener.setSlot(1342844588);
       }
       return changed;
   }

   /**
    * Right arrow. With a selection and no extend, the caret collapses to the selection's right end
    * instead of stepping. Otherwise it steps one right, stopping at the text end. Example: anchor
    * 2 and caret 6 collapse to 6.
    */
   public void moveRightAlt(boolean extend) {
       if (hasSelectionOf(this, (byte) 15) && !extend) {
           setCaretMove(Math.max(-2043137107 * selectionStart, cursor * 640340333), extend, (short) -7220);
       } else if (640340333 * cursor < buffer.getSize(1332530790)) {
           setCaretMove(1 + 640340333 * cursor, extend, (short) 3746);
       }
   }

   public void moveToLineStartAlt(boolean extend) {
       setCaretMove((Integer) findLineRange(cursor * 640340333, (byte) 55).first, extend, (short) -10874);
   }

   public void setChangeHandler(StateListener listener) {
       this.changeListener = listener;
   }

   public static void advanceTimersOf(TextEditor editor) {
       editor.blinkTimer = 919975936 * ((editor.blinkTimer * 295197974 + 1) % 1831048546);
       if (238565229 * editor.dragTimer > 0) {
           editor.dragTimer -= 242440136;
       }
   }

   /**
    * Moves the caret to 0.
    */
   public void moveToBufferStart(boolean extend) {
       setCaretMove(0, extend, (short) 1707);
   }

   /**
    * Left arrow. With a selection and no extend, the caret collapses to the selection's left end
    * instead of stepping. Otherwise it steps one left, stopping at 0. Example: anchor 8 and caret
    * 3 collapse to 3.
    */
   public static void moveLeftOf(TextEditor editor, boolean extend, int check) {
       if (editor == null) {
           editor.moveLeft(extend, check);
           return;
       }
       try {
           if (hasSelectionOf(editor, (byte) 65)) {
               if (check >= 1346800183) {
                   return;
               }
               if (!extend) {
                   if (check >= 1346800183) {
                       return;
                   }
                   editor.setCaretMove(Math.min(-2043137107 * editor.selectionStart, 640340333 * editor.cursor), extend, (short) 23471);
                   return;
               }
           }
           if (editor.cursor * 640340333 > 0) {
               if (check >= 1346800183) {
                   throw new IllegalStateException();
               }
               editor.setCaretMove(640340333 * editor.cursor - 1, extend, (short) -8396);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bd(").append(')').toString());
       }
   }

   public void moveToBufferStartAlt(boolean extend) {
       setCaretMove(0, extend, (short) 8511);
   }

   public int getSelectionStart() {
       return selectionStart * -2043137107;
   }

   /**
    * Same as moveRightAlt.
    */
   public void moveRightVariant(boolean extend) {
       if (hasSelectionOf(this, (byte) 36) && !extend) {
           setCaretMove(Math.max(-2043137107 * selectionStart, cursor * 640340333), extend, (short) 3510);
       } else if (640340333 * cursor < buffer.getSize(-2006712217)) {
           setCaretMove(1 + 640340333 * cursor, extend, (short) -21751);
       }
   }

   public ItemList getSelectedRange(int check) {
       try {
           return TextBuffer.rangeOfStatic(buffer, selectionStart * -2043137107, 640340333 * cursor, -1966462889);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ba(").append(')').toString());
       }
   }

   public void stepRight(boolean extend) {
       if (hasSelectionOf(this, (byte) 41) && !extend) {
           setCaretMove(Math.max(1411573160 * selectionStart, cursor * -719115421), extend, (short) 10538);
       } else if (640340333 * cursor < buffer.getSize(1152914774)) {
           setCaretMove(1 + -1469423630 * cursor, extend, (short) 349);
       }
   }

   /**
    * Static form of clampToLength for the given editor, without the guard.
    */
   public static boolean clampToLengthOf(TextEditor editor) {
       if (editor == null) {
           return editor.isEditableNow();
       }
       if (!editor.isCapturing(-1762862773)) {
           return false;
       }
       boolean changed = false;
       if (editor.buffer.getSize(1698205050) > editor.maxLength * -445684315) {
           editor.buffer.deleteRange(-445684315 * editor.maxLength, editor.buffer.getSize(-1398343384), 1800539013);
           changed = true;
       }
       int lineLimit = editor.getLineCountShort((short) -188);
       if (TextBuffer.getLineCountStatic(editor.buffer, (byte) 0) > lineLimit) {
           int cutAt = editor.buffer.moveCaretVertical(0, lineLimit, (byte) -42) - 1;
           editor.buffer.deleteRange(cutAt, editor.buffer.getSize(2072622649), 191016530);
           changed = true;
       }
       if (changed) {
           int newCursor = editor.cursor * 640340333;
           int newAnchor = -2043137107 * editor.selectionStart;
           int size = editor.buffer.getSize(-495653387);
           if (editor.cursor * 640340333 > size) {
               newCursor = size;
           }
           if (editor.selectionStart * -2043137107 > size) {
               newAnchor = size;
           }
           editor.setSelection(newAnchor, newCursor, (byte) -17);
       }
       return changed;
   }

   /**
    * Same as moveWordLeft, without the guard.
    */
   public void moveWordLeftAlt(boolean extend) {
       if (cursor * 640340333 > 0) {
           setCaretMove((Integer) findWordRange(640340333 * cursor - 1, (byte) 0).first, extend, (short) 19334);
       }
   }

   public void stepLeft(boolean extend) {
       if (hasSelectionOf(this, (byte) 29) && !extend) {
           setCaretMove(Math.min(824221100 * selectionStart, 1373405063 * cursor), extend, (short) 11333);
       } else if (cursor * 640340333 > 0) {
           setCaretMove(640340333 * cursor - 1, extend, (short) 13636);
       }
   }

   public void moveWordRightVariant(boolean extend) {
       if (640340333 * cursor < buffer.getSize(-887326409)) {
           setCaretMove((Integer) findWordRange(1 + cursor * 2128477333, (byte) 0).second, extend, (short) -2568);
       }
   }

   public int getMaxLengthAlt() {
       return -445684315 * maxLength;
   }

   /**
    * Same as pageUp.
    */
   public void pageUpAlt(boolean extend) {
       if (cursor * 640340333 > 0) {
           int lines = getLinesPerPage(2117533509);
           setCaretMove(buffer.moveCaretVertical(cursor * 640340333, -lines, (byte) 56), extend, (short) -990);
       }
   }

   /**
    * Same page step down as movePageDown, without the guard.
    */
   public void movePageDownAlt(boolean extend) {
       if (cursor * 640340333 < buffer.getSize(-1516691188)) {
           int lines = getLinesPerPage(679424344);
           setCaretMove(buffer.moveCaretVertical(640340333 * cursor, lines, (byte) -54), extend, (short) 7211);
       }
   }

   /**
    * Same as moveToCaretRow.
    */
   public void moveToViewTop(boolean extend) {
       IntPair position = TextBuffer.rangeOfStatic(buffer, 0, cursor * 640340333, -1376277308).getPositionAt(797449853);
       setCaretMove(buffer.hitTestLineAt((Integer) position.first, 2139851407 * scrollY, (byte) 0), extend, (short) 4151);
   }

   /**
    * True when the buffer's line limit is above 1, so newlines can survive clampToLength.
    */
   public boolean allowsMultiLine(byte check) {
       try {
           boolean multiLine;
           if (getLineCountShort((short) -29691) > 1) {
               if (check != 3) {
                   throw new IllegalStateException();
               }
               multiLine = true;
           } else {
               multiLine = false;
           }
           return multiLine;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cm(").append(')').toString());
       }
   }

   /**
    * Same press logic as onPointerDown, with the branches written as combined conditions and no
    * guard.
    */
   public void pointerPressed(int x, int y, boolean selectWord, boolean extend) {
       int hit;
       if (!this.capturing) {
           hit = 0;
       } else {
           int contentX = x + scrollX * 923206363;
           int contentY = y + scrollY * 2139851407;
           IntPair offset = computeViewport((byte) -108);
           hit = buffer.hitTestLineAt(contentX - ((Integer) offset.first).intValue(), contentY - ((Integer) offset.second).intValue(), (byte) 0);
       }
       if (selectWord && extend) {
           dragState = -1017857043;
           IntPair word = findWordRange(hit, (byte) 0);
           setSelectionRange(findWordRange(dragAnchor * 729035921, (byte) 0), word, -1850557105);
       } else if (selectWord) {
           dragState = -1017857043;
           IntPair word = findWordRange(hit, (byte) 0);
           setSelection((Integer) word.first, (Integer) word.second, (byte) -88);
           dragAnchor = ((Integer) word.first).intValue() * -228717455;
       } else if (extend) {
           setSelection(729035921 * dragAnchor, hit, (byte) -73);
       } else {
           // Both conditions must hold for a repeat; a press at a new index, or after the window
           // closed, falls to the fresh-caret branch.
           if (dragTimer * 238565229 > 0 && hit == 729035921 * dragAnchor) {
               if (selectionStart * -2043137107 == cursor * 640340333) {
                   dragState = -1017857043;
                   IntPair word = findWordRange(hit, (byte) 0);
                   setSelection((Integer) word.first, (Integer) word.second, (byte) -9);
               } else {
                   dragState = -2035714086;
                   IntPair line = findLineRange(hit, (byte) 101);
                   setSelection((Integer) line.first, (Integer) line.second, (byte) -118);
               }
           } else {
               dragState = 0;
               setSelection(hit, hit, (byte) -101);
               dragAnchor = hit * -228717455;
           }
           dragTimer = 697131997;
       }
   }

   /**
    * Scrolls just enough to bring a box around the caret into view. The caret's position pair
    * comes from the range 0 to caret, and the box is 20 wide and a line gap plus 6 tall. Example:
    * caret x 100, scrollX 0 and view width 80 give a box from 90 to 110. 110 passes 80, so the new
    * scrollX is 30, which setScrollPosition then clamps.
    */
   public static void scrollToCursorOf(TextEditor editor, byte check) {
       if (editor == null) {
           editor.scrollToCursor(check);
       }
       try {
           IntPair position = TextBuffer.rangeOfStatic(editor.buffer, 0, editor.cursor * 640340333, -2089431043).getPositionAt(-1701100379);
           int lineHeight = TextBuffer.getLineGapOf(editor.buffer, 1917156394);
           // keep a 10px margin left/right and 3px above/below the caret
           int left = ((Integer) position.first).intValue() - 10;
           int right = left + 20;
           int top = ((Integer) position.second).intValue() - 3;
           int bottom = lineHeight + (6 + top);
           int viewLeft = editor.scrollX * 923206363;
           int viewRight = -571991895 * editor.width + viewLeft;
           int viewTop = 2139851407 * editor.scrollY;
           int viewBottom = editor.height * 197343217 + viewTop;
           int newScrollX = 923206363 * editor.scrollX;
           int newScrollY = editor.scrollY * 2139851407;
           // Only one edge per axis is used. If the box is wider or taller than the view, the left
           // or top edge wins.
           if (left < viewLeft) {
               if (check == 32) {
                   return;
               }
               newScrollX = left;
           } else if (right > viewRight) {
               if (check == 32) {
                   throw new IllegalStateException();
               }
               newScrollX = right - editor.width * -571991895;
           }
           if (top < viewTop) {
               newScrollY = top;
           } else if (bottom > viewBottom) {
               if (check == 32) {
                   throw new IllegalStateException();
               }
               newScrollY = bottom - 197343217 * editor.height;
           }
           editor.setScrollPosition(newScrollX, newScrollY, -666338893);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ct(").append(')').toString());
       }
   }

   /**
    * Same as pageDown.
    */
   public void pageDownAlt(boolean extend) {
       IntPair position = TextBuffer.rangeOfStatic(buffer, 0, 640340333 * cursor, -1197128393).getPositionAt(-699100359);
       setCaretMove(buffer.hitTestLineAt((Integer) position.first, 2139851407 * scrollY + height * 197343217, (byte) 0), extend, (short) -3422);
   }

   public void pageDownVariant(boolean extend) {
       IntPair position = TextBuffer.rangeOfStatic(buffer, 0, 1506822118 * cursor, -1756469569).getPositionAt(347746473);
       setCaretMove(buffer.hitTestLineAt((Integer) position.first, 2139851407 * scrollY + height * -2124542671, (byte) 0), extend, (short) 6723);
   }

   public static boolean setSelectionOf(TextEditor editor, int start, int end) {
       if (editor == null) {
           return editor.deleteAtB(start);
       }
       // Same rule as setSelection, for the given editor.
       if (!editor.isCapturing(-1533726320)) {
           editor.selectionStart = -1363957723 * start;
           editor.cursor = -1815289755 * end;
           return false;
       }
       if (start > editor.buffer.getSize(1407826293)) {
           start = editor.buffer.getSize(625636012);
       }
       if (end > editor.buffer.getSize(-1346786488)) {
           end = editor.buffer.getSize(537268681);
       }
       boolean changed = editor.selectionStart * -2043137107 != start || end != 640340333 * editor.cursor;
       editor.selectionStart = start * -1363957723;
       if (end != editor.cursor * 640340333) {
           editor.cursor = -1815289755 * end;
           editor.blinkTimer = 0;
           scrollToCursorOf(editor, (byte) 54);
       }
       if (changed && null != editor.selectionListener) {
           editor.selectionListener.setSlot(65113427);
       }
       return changed;
   }

   public void setSelectionHandler(StateListener listener) {
       this.selectionListener = listener;
   }

   /**
    * Same as setCharFilter, without the guard.
    */
   public boolean setCharFilterD(int filter) {
       charFilter = filter * -22785663;
       String text = buffer.getString(-216869231);
       int originalLength = text.length();
       String filtered = filterChars(this, text, -1429043454);
       if (filtered.length() != originalLength) {
           TextBuffer.replaceTextStatic(buffer, filtered, 1907697706);
           setScrollPosition(scrollX * 923206363, scrollY * 2139851407, -1265873231);
           clampToLength(1484312569);
           notifyChange(2082589396);
           return true;
       }
       return false;
   }

   /**
    * Same cut order as cutSelectionOf: copy, then delete.
    */
   public void cutSelection(Clipboard clipboard) {
       if (hasSelectionOf(this, (byte) 23)) {
           copySelectionTo(clipboard, 187115210);
           deleteSelection((short) -6098);
       }
   }

   /**
    * Same drag handling as onPointerDrag.
    */
   public void dragSelection(int x, int y) {
       if (this.capturing && isActive((byte) 92)) {
           int contentX = x + 923206363 * scrollX;
           int contentY = y + 2139851407 * scrollY;
           IntPair offset = computeViewport((byte) -53);
           int hit = this.buffer.hitTestLineAt(contentX - ((Integer) offset.first).intValue(), contentY - ((Integer) offset.second).intValue(), (byte) 0);
           switch (-1937188379 * dragState) {
               case 0:
                   {
                       setSelection(-2043137107 * selectionStart, hit, (byte) -47);
                       break;
                   }
               case 1:
                   setSelectionRange(findWordRange(729035921 * dragAnchor, (byte) 0), findWordRange(hit, (byte) 0), -1998632652);
                   break;
               case 2:
                   setSelectionRange(findLineRange(dragAnchor * 729035921, (byte) 119), findLineRange(hit, (byte) 25), -2087477326);
                   break;
               default:
                   break;
           }
       }
   }

   public void copySelectionVariant(Clipboard clipboard) {
       ItemList selection = TextBuffer.rangeOfStatic(buffer, -560994651 * selectionStart, cursor * 640340333, -2127721314);
       if (!selection.isEmpty(214475281)) {
           String text = selection.textFrom(-211098247);
           if (!text.isEmpty()) {
               clipboard.setContents(new StringSelection(text), null);
           }
       }
   }

   /**
    * Same as cutSelection.
    */
   public void cutSelectionAlt(Clipboard clipboard) {
       if (hasSelectionOf(this, (byte) 99)) {
           copySelectionTo(clipboard, 187115210);
           deleteSelection((short) 13899);
       }
   }

   /**
    * Same as insertChar, on this editor.
    */
   public boolean insertCharAlt(int codePoint) {
       if (acceptsChar(this, codePoint, (byte) 1)) {
           deleteSelection((short) -12422);
           Counter3 inserted = TextBuffer.insertCharStatic(buffer, (char) codePoint, 640340333 * cursor, insertAttribute * 52796115, (byte) -10);
           setSelection(Counter3.peekValue(inserted, (byte) 102), Counter3.peekValue(inserted, (byte) 114), (byte) -105);
           clampToLength(-468180323);
           notifyChange(830809662);
       }
       return true;
   }

   /**
    * Pastes clipboard text that offers stringFlavor. The text is filtered, replaces any selection,
    * is inserted at the caret, and the selection is set from the returned Counter3. Limits are
    * then enforced and listeners notified. Any exception, such as UnsupportedFlavorException or
    * IOException from getTransferData, ends the paste with no message. Example: maxLength 5, text
    * "abcd", caret 2: pasting "xyz" gives "abxyzcd", cut to "abxyz".
    */
   public void pasteText(Clipboard clipboard) {
       Transferable contents = clipboard.getContents(null);
       if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
           try {
               String text = filterChars(this, (String) contents.getTransferData(DataFlavor.stringFlavor), -1169973270);
               deleteSelection((short) 8730);
               Counter3 inserted = TextBuffer.insertString(buffer, text, cursor * 640340333, 52796115 * insertAttribute, -1297742907);
               setSelection(Counter3.peekValue(inserted, (byte) 106), Counter3.peekValue(inserted, (byte) 107), (byte) -105);
               clampToLength(-1864215764);
               notifyChange(-360052435);
           } catch (Exception e) {}
       }
   }

   /**
    * Same as pasteText.
    */
   public void pasteClipboard(Clipboard clipboard) {
       Transferable contents = clipboard.getContents(null);
       if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
           try {
               String text = filterChars(this, (String) contents.getTransferData(DataFlavor.stringFlavor), -1731582606);
               deleteSelection((short) -16764);
               Counter3 inserted = TextBuffer.insertString(buffer, text, cursor * 640340333, 52796115 * insertAttribute, -1429707221);
               setSelection(Counter3.peekValue(inserted, (byte) 100), Counter3.peekValue(inserted, (byte) 124), (byte) -55);
               clampToLength(-1222530662);
               notifyChange(-21569185);
           } catch (Exception e) {}
       }
   }

   /**
    * Same rule as setEditable: focus only survives while editing is allowed.
    */
   public void setEditableFlag(boolean editable, int check) {
       try {
           this.editable = editable;
           boolean stillActive;
           if (editable) {
               if (check == -1830227397) {
                   throw new IllegalStateException();
               }
               if (active) {
                   if (check == -1830227397) {
                       throw new IllegalStateException();
                   }
                   stillActive = true;
               } else {
                   stillActive = false;
               }
           } else {
               stillActive = false;
           }
           active = stillActive;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.az(").append(')').toString());
       }
   }

   /**
    * Scrolls up one line gap, stopping at 0, writing scrollY directly.
    */
   public void scrollLineUp() {
       scrollY = Math.max(0, 2139851407 * scrollY - TextBuffer.getLineGapOf(buffer, 1917156394)) * -1434954641;
   }

   /**
    * Same as deleteForward.
    */
   public void deleteForwardVariant() {
       if (!deleteSelection((short) -7743) && 640340333 * cursor < buffer.getSize(1567653290)) {
           int position = buffer.deleteCharAt(640340333 * cursor, (byte) -2);
           notifyChange(899800312);
           setSelection(position, position, (byte) -86);
       }
   }

   public void setChangeHandlerAlt(StateListener listener) {
       this.changeListener = listener;
   }

   public void replaceChangeListener(StateListener listener) {
       this.changeListener = listener;
   }

   public static String[] getEnabledNames(ByteStreamHolder holder) {
       if (holder == null) {
           holder.getWantClientAuth();
       }
       return null;
   }

   /**
    * Same as insertChar, with the guard. It always returns true, whether or not the char was
    * taken.
    */
   public boolean typeChar(int codePoint, int check) {
       try {
           if (acceptsChar(this, codePoint, (byte) 1)) {
               if (check >= -1835819208) {
                   throw new IllegalStateException();
               }
               deleteSelection((short) -7015);
               Counter3 inserted = TextBuffer.insertCharStatic(buffer, (char) codePoint, 640340333 * cursor, insertAttribute * 52796115, (byte) -57);
               setSelection(Counter3.peekValue(inserted, (byte) 101), Counter3.peekValue(inserted, (byte) 94), (byte) -114);
               clampToLength(-10078237);
               notifyChange(483883550);
           }
           return true;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.aa(").append(')').toString());
       }
   }

   /**
    * A selection exists when anchor and caret differ.
    */
   boolean hasSelectionAlt() {
       return cursor * 640340333 != -2043137107 * selectionStart;
   }

   public TextBuffer getBuffer() {
       return buffer;
   }

   public TextBuffer getBufferAlt() {
       return buffer;
   }

   public static boolean setActiveOf(TextEditor editor, boolean focus) {
       if (editor == null) {
           editor.setEditable(focus);
       }
       // Same focus rule as updateActive, for the given editor.
       boolean shouldActivate = focus && editor.editable;
       boolean changed = editor.active != shouldActivate;
       editor.active = shouldActivate;
       if (!editor.active) {
           editor.setSelection(640340333 * editor.cursor, 640340333 * editor.cursor, (byte) -63);
       }
       return changed;
   }

   public TextBuffer getAuxBuffer() {
       return auxBuffer;
   }

   public static boolean setAlignmentOf(TextEditor editor, int horizontal, int vertical, int check) {
       if (editor == null) {
           editor.setAlignmentChecked(horizontal, horizontal, horizontal);
       }
       try {
           // Same range rule as setSpanIfValid, with the guard.
           int valid = 1;
           if (horizontal >= 0) {
               if (check >= -462437065) {
                   throw new IllegalStateException();
               }
               if (horizontal > 2) {
                   valid = 0;
               }
           } else {
               valid = 0;
           }
           if (vertical < 0 || vertical > 2) {
               valid = 0;
           }
           if (valid != 0) {
               if (check >= -462437065) {
                   throw new IllegalStateException();
               }
               return editor.buffer.setAlignment(horizontal, vertical, -1482468137);
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.al(").append(')').toString());
       }
   }

   /**
    * Returns auxBuffer, the same object as getAuxBuffer.
    */
   public TextBuffer getSharedBuffer() {
       return auxBuffer;
   }

   public void setWrapWidthAlt(int wrapWidth) {
       this.wrapWidth = wrapWidth * 418656847;
   }

   public ItemList getSelectionViewA() {
       return TextBuffer.rangeOfStatic(buffer, selectionStart * -2043137107, 640340333 * cursor, -2077982078);
   }

   public ItemList getSelectionViewB() {
       return TextBuffer.rangeOfStatic(buffer, selectionStart * -2043137107, 640340333 * cursor, -1420838353);
   }

   /**
    * Same as pageDown, with the guard.
    */
   public void moveToViewBottom(boolean extend, byte check) {
       try {
           IntPair position = TextBuffer.rangeOfStatic(buffer, 0, 640340333 * cursor, -1682272832).getPositionAt(331985012);
           setCaretMove(buffer.hitTestLineAt((Integer) position.first, 2139851407 * scrollY + height * 197343217, (byte) 0), extend, (short) 11711);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.by(").append(')').toString());
       }
   }

   public boolean isActiveNow() {
       return active;
   }

   /**
    * Same as moveRightAlt, with the guard.
    */
   public void moveRight(boolean extend, short check) {
       try {
           if (hasSelectionOf(this, (byte) 113)) {
               if (check != 249) {
                   throw new IllegalStateException();
               }
               if (!extend) {
                   if (check != 249) {
                       throw new IllegalStateException();
                   }
                   setCaretMove(Math.max(-2043137107 * selectionStart, cursor * 640340333), extend, (short) -2427);
                   return;
               }
           }
           if (640340333 * cursor < buffer.getSize(968504257)) {
               if (check != 249) {
                   throw new IllegalStateException();
               }
               setCaretMove(1 + 640340333 * cursor, extend, (short) -7735);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bz(").append(')').toString());
       }
   }

   /**
    * Same as keepValidChars.
    */
   String keepValidCharsAlt(String text) {
       StringBuilder builder = new StringBuilder(text.length());
       for (int i = 0; i < text.length(); i++) {
           char c = text.charAt(i);
           if (acceptsChar(this, c, (byte) 1)) {
               builder.append(c);
           }
       }
       return builder.toString();
   }

   public boolean isEditable() {
       return editable;
   }

   public boolean isEditableAlt() {
       return editable;
   }

   /**
    * Same as scrollLineUp.
    */
   public void scrollLineUpAlt() {
       scrollY = Math.max(0, 2139851407 * scrollY - TextBuffer.getLineGapOf(buffer, 1917156394)) * -1434954641;
   }

   public static boolean hasSelectionOf(TextEditor editor, byte check) {
       if (editor == null) {
           return editor.hasSelectionChecked(check);
       }
       // A selection exists whenever caret and anchor differ, in either order.
       try {
           boolean differs;
           if (editor.cursor * 640340333 != -2043137107 * editor.selectionStart) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               differs = true;
           } else {
               differs = false;
           }
           return differs;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cz(").append(')').toString());
       }
   }

   /**
    * Caret visibility as in isCursorBlinkOn, without the guard.
    */
   public boolean isCursorVisible() {
       return isActive((byte) 40) && blinkTimer * -133057269 % BLINK_PERIOD < BLINK_ON_TICKS;
   }

   public static TextBuffer getAuxBufferOf(TextEditor editor, int check) {
       if (editor == null) {
           editor.getBufferChecked(check);
       }
       try {
           return editor.auxBuffer;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bw(").append(')').toString());
       }
   }

   public int getAnchor() {
       return selectionStart * -2043137107;
   }

   public int getCapacityAlt() {
       return buffer.getCapacity(2048538097);
   }

   public void deleteWordBackwardVariant() {
       if (!deleteSelection((short) -23601) && 640340333 * cursor > 0) {
           IntPair word = findWordRange(cursor * -85038215 - 1, (byte) 0);
           int position = buffer.deleteRange((Integer) word.first, cursor * 640340333, -1995405246);
           notifyChange(-369835689);
           setSelection(position, position, (byte) -61);
       }
   }

   public static void moveWordLeftOf(TextEditor editor, boolean extend) {
       if (editor.cursor * 671613196 > 0) {
           editor.setCaretMove((Integer) editor.findWordRange(2014386942 * editor.cursor - 1, (byte) 0).first, extend, (short) -461);
       }
   }

   public boolean isReady() {
       return capturing;
   }

   public boolean isCapturingNow() {
       return capturing;
   }

   public int getScrollYAlt() {
       return scrollY * 323064043;
   }

   public int wrapWidthValue() {
       return wrapWidth * -822500177;
   }

   public int getMaxWidthAlt() {
       return buffer.getMaxWidth((byte) -1);
   }

   public int getMaxLinesAlt() {
       return buffer.getMaxLines((byte) -48);
   }

   public int getMaxLinesVariant() {
       return buffer.getMaxLines((byte) -71);
   }

   /**
    * Same as the static left move, without the guard.
    */
   public void moveLeftAlt(boolean extend) {
       if (hasSelectionOf(this, (byte) 54) && !extend) {
           setCaretMove(Math.min(-2043137107 * selectionStart, 640340333 * cursor), extend, (short) 21999);
       } else if (cursor * 640340333 > 0) {
           setCaretMove(640340333 * cursor - 1, extend, (short) 196);
       }
   }

   public int maxLengthLimit() {
       return -445684315 * maxLength;
   }

   public int currentMaxLength() {
       return -445684315 * maxLength;
   }

   public boolean isEditableD(int check) {
       try {
           return editable;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bg(").append(')').toString());
       }
   }

   /**
    * Copies the selection unless check differs from 187115210, in which case it returns without
    * copying.
    */
   public void copySelectionTo(Clipboard clipboard, int check) {
       try {
           ItemList selection = TextBuffer.rangeOfStatic(buffer, -2043137107 * selectionStart, cursor * 640340333, -1797082984);
           if (!selection.isEmpty(214475281)) {
               if (check != 187115210) {
                   return;
               }
               String text = selection.textFrom(1718083808);
               if (!text.isEmpty()) {
                   clipboard.setContents(new StringSelection(text), null);
               }
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bo(").append(')').toString());
       }
   }

   /**
    * Scrolls down one line gap, capped at content height minus view height, one less than
    * setScrollPosition allows. Example: content 200, view 120, scroll 75 and gap 12 give min(80,
    * 87) = 80.
    */
   public void scrollLineDown(byte check) {
       try {
           scrollY = Math.min(Math.max(0, buffer.getContentHeightAlt(733217930) - height * 197343217), scrollY * 2139851407 + TextBuffer.getLineGapOf(buffer, 1917156394))
                   * -1434954641;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bi(").append(')').toString());
       }
   }

   /**
    * Same as pasteText, with the guard. A check of 8 throws before anything is read.
    */
   public void paste(Clipboard clipboard, byte check) {
       try {
           Transferable contents = clipboard.getContents(null);
           if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
               if (check == 8) {
                   throw new IllegalStateException();
               }
               try {
                   String text = filterChars(this, (String) contents.getTransferData(DataFlavor.stringFlavor), -1235389954);
                   deleteSelection((short) -12400);
                   Counter3 inserted = TextBuffer.insertString(buffer, text, cursor * 640340333, 52796115 * insertAttribute, 1753355167);
                   setSelection(Counter3.peekValue(inserted, (byte) 69), Counter3.peekValue(inserted, (byte) 121), (byte) -82);
                   clampToLength(-174231455);
                   notifyChange(1314486839);
               } catch (Exception e) {}
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bt(").append(')').toString());
       }
   }

   public void setWrapWidthValue(int wrapWidth) {
       this.wrapWidth = wrapWidth * 418656847;
   }

   public int getCapacityValue() {
       return buffer.getCapacity(2093791298);
   }

   public static TextBuffer getBufferOf(TextEditor editor, byte check) {
       if (editor == null) {
           return editor.getAuxBufferChecked(check);
       }
       try {
           return editor.buffer;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bc(").append(')').toString());
       }
   }

   /**
    * Same drag handling as onPointerDrag, with the guard.
    */
   public void updateDrag(int x, int y, int check) {
       try {
           if (this.capturing) {
               if (check == -2004055833) {
                   throw new IllegalStateException();
               }
               if (isActive((byte) 40)) {
                   if (check == -2004055833) {
                       throw new IllegalStateException();
                   }
                   int contentX = x + 923206363 * scrollX;
                   int contentY = y + 2139851407 * scrollY;
                   IntPair offset = computeViewport((byte) -123);
                   int hit = this.buffer.hitTestLineAt(contentX - ((Integer) offset.first).intValue(), contentY - ((Integer) offset.second).intValue(),
                           (byte) 0);
                   switch (-1937188379 * dragState) {
                       case 0:
                           {
                               setSelection(-2043137107 * selectionStart, hit, (byte) -54);
                               break;
                           }
                       case 1:
                           setSelectionRange(findWordRange(729035921 * dragAnchor, (byte) 0), findWordRange(hit, (byte) 0), -2116484115);
                           break;
                       case 2:
                           setSelectionRange(findLineRange(dragAnchor * 729035921, (byte) 36), findLineRange(hit, (byte) 91), -1809174312);
                           break;
                       default:
                           break;
                   }
               }
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bx(").append(')').toString());
       }
   }

   public void setLimitAlt(int value) {
       buffer.setLineSpacing(value, 651782939);
   }

   public static String filterChars(TextEditor editor, String text, int check) {
       if (editor == null) {
           return editor.filterCharsChecked(text, check);
       }
       try {
           // Keeps each char acceptsChar accepts, in order. The builder is sized to the input
           // because the result is never longer.
           StringBuilder builder = new StringBuilder(text.length());
           for (int i = 0; i < text.length(); i++) {
               if (check >= -1137595889) {
                   throw new IllegalStateException();
               }
               char c = text.charAt(i);
               if (acceptsChar(editor, c, (byte) 1)) {
                   builder.append(c);
               }
           }
           return builder.toString();
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ck(").append(')').toString());
       }
   }

   /**
    * Static page-up, same as pageUp.
    */
   public static void pageUpOf(TextEditor editor, boolean extend) {
       if (editor.cursor * 640340333 > 0) {
           int lines = editor.getLinesPerPage(2033983119);
           editor.setCaretMove(editor.buffer.moveCaretVertical(editor.cursor * 640340333, -lines, (byte) 35), extend, (short) 22710);
       }
   }

   /**
    * Static form of deleteAt.
    */
   public static boolean deleteAtOf(TextEditor editor, int lines) {
       editor.buffer.setMaxLines(lines, (byte) -11);
       if (editor.clampToLength(-790888300)) {
           editor.notifyChange(1820377869);
           return true;
       }
       return false;
   }

   public void setLimitVariant(int value) {
       buffer.setLineSpacing(value, 818810431);
   }

   /**
    * Tells changeListener, if set; same as notifyChange without the guard.
    */
   void fireChange() {
       if (null != changeListener) {
           changeListener.setSlot(2134322961);
       }
   }

   public int getAnchorPosition(int check) {
       try {
           return selectionStart * -2043137107;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cc(").append(')').toString());
       }
   }

   public static int getMaxLinesOf(TextEditor editor) {
       return editor.buffer.getMaxLines((byte) 36);
   }

   /**
    * Returns the stored filter rule number.
    */
   public int getCharFilter() {
       return charFilter * -135401855;
   }

   public void scrollUpVariant() {
       scrollY = Math.max(0, -388304014 * scrollY - TextBuffer.getLineGapOf(buffer, 1917156394)) * -1434954641;
   }

   public void setSelectionHandlerAlt(StateListener listener) {
       this.selectionListener = listener;
   }

   /**
    * True when more than one line is allowed.
    */
   public boolean isMultiLine() {
       return getLineCountShort((short) -5887) > 1;
   }

   public boolean hasMultipleLines() {
       return getLineCountShort((short) -3361) > 1;
   }

   public boolean isMultiLineAlt() {
       return getLineCountShort((short) -8569) > 1;
   }

   public boolean isMultiLineVariant() {
       return getLineCountShort((short) -25587) > 1;
   }

   boolean hasSelection() {
       return cursor * 640340333 != -2043137107 * selectionStart;
   }

   /**
    * Static form of setContentSize.
    */
   public static boolean setViewportSizeOf(TextEditor editor, int newWidth, int newHeight) {
       boolean changed = newWidth != editor.width * -571991895 || 197343217 * editor.height != newHeight;
       editor.width = 799673241 * newWidth;
       editor.height = newHeight * -2055284463;
       return changed | editor.setScrollPosition(923206363 * editor.scrollX, editor.scrollY * 2139851407, -221817300);
   }

   public int getCharFilterValue() {
       return charFilter * -135401855;
   }

   boolean hasSelectionVariant() {
       return cursor * 640340333 != -2043137107 * selectionStart;
   }

   boolean hasSelectionNow() {
       return cursor * 640340333 != -2043137107 * selectionStart;
   }

   /**
    * Passes value to the buffer's setLineSpacing.
    */
   public void setLineSpacing(int value, byte check) {
       try {
           buffer.setLineSpacing(value, 505504688);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cr(").append(')').toString());
       }
   }

   /**
    * Same join as setSelectionRange.
    */
   void selectRange(IntPair anchorRange, IntPair targetRange) {
       if (((Integer) targetRange.first).intValue() < ((Integer) anchorRange.first).intValue()) {
           setSelection((Integer) anchorRange.second, (Integer) targetRange.first, (byte) -47);
       } else {
           setSelection((Integer) anchorRange.first, (Integer) targetRange.second, (byte) -76);
       }
   }

   public static boolean resizeViewportOf(TextEditor editor, int newWidth, int newHeight) {
       boolean changed = newWidth != editor.width * -571991895 || 966388883 * editor.height != newHeight;
       editor.width = 799673241 * newWidth;
       editor.height = newHeight * -2055284463;
       return changed | editor.setScrollPosition(1866875189 * editor.scrollX, editor.scrollY * -1149429510, -1035171779);
   }

   void selectRangeAlt(IntPair anchorRange, IntPair targetRange) {
       if (((Integer) targetRange.first).intValue() < ((Integer) anchorRange.first).intValue()) {
           setSelection((Integer) anchorRange.second, (Integer) targetRange.first, (byte) -88);
       } else {
           setSelection((Integer) anchorRange.first, (Integer) targetRange.second, (byte) -5);
       }
   }

   /**
    * Same scan as findWordRange.
    */
   IntPair findWordRangeVariant(int position) {
       int size = buffer.getSize(-1528251797);
       int start = 0;
       int end = size;
       for (int i = position; i > 0; i--) {
           if (isWhitespace(buffer.glyphAt(i - 1, 276696740).character, -345396523)) {
               start = i;
               break;
           }
       }
       for (int i = position; i < size; i++) {
           if (isWhitespace(buffer.glyphAt(i, -414552471).character, -345396523)) {
               end = i;
               break;
           }
       }
       return new IntPair(start, end);
   }

   public static void deleteForwardOf(TextEditor editor) {
       if (editor == null) {
           editor.getMaxWidthAlt();
       }
       if (!editor.deleteSelection((short) 12454) && 640340333 * editor.cursor < editor.buffer.getSize(-82783664)) {
           int position = editor.buffer.deleteCharAt(640340333 * editor.cursor, (byte) -33);
           editor.notifyChange(2104919891);
           editor.setSelection(position, position, (byte) -73);
       }
   }

   public boolean isEditableNow() {
       return editable;
   }

   /**
    * Same as truncateAt.
    */
   public boolean truncateAtD(int maxWidth) {
       if (maxWidth < 0) {
           maxWidth = Integer.MAX_VALUE;
       }
       boolean result = maxWidth == buffer.getMaxWidth((byte) -1);
       buffer.setMaxWidth(maxWidth, -1720395162);
       auxBuffer.setMaxWidth(maxWidth, -1119748976);
       if (clampToLength(-1701015632)) {
           notifyChange(192506598);
           result = true;
       }
       return result;
   }

   public boolean isFocused() {
       return active;
   }

   /**
    * Same as setCaretMove, without the guard.
    */
   void moveCaretTo(int position, boolean extend) {
       if (extend) {
           setSelection(selectionStart * -2043137107, position, (byte) -73);
       } else {
           setSelection(position, position, (byte) -9);
       }
   }

   void fireChangeAlt() {
       if (null != changeListener) {
           changeListener.setSlot(589617342);
       }
   }

   /**
    * Starts editable, unfocused and not capturing, with caret and anchor at 0, no filter, and zero
    * size and scroll. maxLength and insertAttribute get fixed nonzero stored values. Both buffers
    * get line spacing 1.
    */
   TextEditor() {
       active = false;
       editable = true;
       blinkTimer = 0;
       capturing = false;
       wrapWidth = 0;
       dragState = 0;
       charFilter = 0;
       cursor = 0;
       selectionStart = 0;
       dragAnchor = 0;
       dragTimer = 0;
       insertAttribute = -576572763;
       maxLength = -1359542829;
       width = 0;
       height = 0;
       scrollX = 0;
       scrollY = 0;
       buffer.setLineSpacing(1, 1795232109);
       auxBuffer.setLineSpacing(1, 1642887191);
   }

   void dispatchChange() {
       if (null != changeListener) {
           changeListener.setSlot(-884638642);
       }
   }

   /**
    * Same rule as acceptsChar.
    */
   boolean isAcceptedChar(int codePoint) {
       switch (charFilter * -135401855) {
           case 1:
               return ProjectedTile.isAlphanumeric((char) codePoint, 325065265);
           case 2:
               return ChecksUtil.isAsciiLetter((char) codePoint, (byte) -118);
           case 3:
               return ChecksUtil.isDigit((char) codePoint, -1664340258);
           case 4:
               {
                   char c = (char) codePoint;
                   if (ChecksUtil.isDigit(c, -1664340258)) {
                       return true;
                   }
                   if (c != 'k' && 'K' != c && (c != 'm' && ('M' != c && c != 'b' && 'B' != c))) {
                       return false;
                   }
                   return true;
               }
           default:
               return true;
       }
   }

   /**
    * Replaces the aux text as given and always returns true.
    */
   boolean setAuxTextDirect(String text) {
       TextBuffer.replaceTextStatic(auxBuffer, text, -1822996822);
       return true;
   }

   /**
    * Same as setContentSize, with the guard; a check of 126 throws.
    */
   public boolean setViewportSize(int newWidth, int newHeight, byte check) {
       try {
           boolean differs;
           if (newWidth == width * -571991895) {
               if (check == 126) {
                   throw new IllegalStateException();
               }
               if (197343217 * height == newHeight) {
                   differs = false;
               } else {
                   if (check == 126) {
                       throw new IllegalStateException();
                   }
                   differs = true;
               }
           } else {
               differs = true;
           }
           width = 799673241 * newWidth;
           height = newHeight * -2055284463;
           return differs | setScrollPosition(923206363 * scrollX, scrollY * 2139851407, -527485796);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.aw(").append(')').toString());
       }
   }

   void signalChange() {
       if (null != changeListener) {
           changeListener.setSlot(-804659180);
       }
   }

   /**
    * Static. It looks up a BufferHolder by id in BufferHolder.table and resets every slot, ids to
    * -1 and values to 0. An unknown id returns without change. No editor state is touched.
    */
   static void clearHolder(int id, int check) {
       try {
           BufferHolder holder = (BufferHolder) LinkedLookup.get(BufferHolder.table, id);
           if (null == holder) {
               if (check != -1754011223) {
                   throw new IllegalStateException();
               }
               return;
           }
           for (int i = 0; i < holder.ids.length; i++) {
               if (check != -1754011223) {
                   return;
               }
               holder.ids[i] = -1;
               holder.values[i] = 0;
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ae(").append(')').toString());
       }
   }

   /**
    * Replaces the main text as given, with no filter, selection re-clamp, limits or notification;
    * always returns true.
    */
   boolean setRawText(String text, short check) {
       try {
           TextBuffer.replaceTextStatic(buffer, text, -1612421959);
           return true;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ae(").append(')').toString());
       }
   }

   boolean applyFont(TextMeasurer measurer, int check) {
       try {
           boolean notEditable;
           if (!editable) {
               if (check >= 1829395394) {
                   throw new IllegalStateException();
               }
               notEditable = true;
           } else {
               notEditable = false;
           }
           buffer.setFont(measurer, -516120764);
           auxBuffer.setFont(measurer, -749303385);
           capturing = true;
           boolean changed = notEditable | setScrollPosition(923206363 * width, maxLength * 2139851407, 298906794)
                   | setViewportSize(dragState * -2043137107, 640340333 * insertAttribute, (byte) -97);
           if (clampToLength(2123368711)) {
               if (check >= 1829395394) {
                   throw new IllegalStateException();
               }
               notifyChange(-105318488);
               changed = true;
           }
           return changed;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ah(").append(')').toString());
       }
   }

   public TextBuffer getAuxBufferChecked(byte check) {
       try {
           return auxBuffer;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bc(").append(')').toString());
       }
   }

   public int getCharFilterAlt(byte check) {
       try {
           return cursor * -135401855;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ca(").append(')').toString());
       }
   }

   /**
    * Left arrow. With a selection and no extend, the caret collapses to the left end; otherwise it
    * steps one left, stopping at 0. A check at or above 1346800183 returns early without moving.
    */
   public void moveLeft(boolean extend, int check) {
       try {
           if (hasSelectionOf(this, (byte) 65)) {
               if (check >= 1346800183) {
                   return;
               }
               if (!extend) {
                   if (check >= 1346800183) {
                       return;
                   }
                   setCaretMove(Math.min(-2043137107 * selectionStart, 640340333 * cursor), extend, (short) 23471);
                   return;
               }
           }
           if (cursor * 640340333 > 0) {
               if (check >= 1346800183) {
                   throw new IllegalStateException();
               }
               setCaretMove(640340333 * cursor - 1, extend, (short) -8396);
           }
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bd(").append(')').toString());
       }
   }

   public static int getCharFilterOf(TextEditor editor, byte check) {
       if (editor == null) {
           return editor.getCharFilterAlt(check);
       }
       try {
           return editor.charFilter * -135401855;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ca(").append(')').toString());
       }
   }

   public static int getCursorOf(TextEditor editor, byte check) {
       if (editor == null) {
           return editor.getScrollYValue(check);
       }
       try {
           return 640340333 * editor.cursor;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cd(").append(')').toString());
       }
   }

   /**
    * Same as scrollLineUp, with the guard.
    */
   public void scrollUpAlt(int check) {
       try {
           scrollY = Math.max(0, 2139851407 * scrollY - TextBuffer.getLineGapOf(buffer, 1917156394)) * -1434954641;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bv(").append(')').toString());
       }
   }

   /**
    * Static End key, same as moveLineEnd.
    */
   public static void moveLineEndOf(TextEditor editor, boolean extend) {
       editor.setCaretMove((Integer) editor.findLineRange(640340333 * editor.cursor, (byte) 19).second, extend, (short) -13522);
   }

   public TextBuffer getBufferChecked(int check) {
       try {
           return buffer;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.bw(").append(')').toString());
       }
   }

   public int getScrollYValue(byte check) {
       try {
           return scrollY * 2139851407;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cy(").append(')').toString());
       }
   }

   public int getInsertAttribute(int check) {
       try {
           return 52796115 * insertAttribute;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cv(").append(')').toString());
       }
   }

   public void setFixedWidthValue(int value, int check) {
       try {
           buffer.setFixedWidthAlt(value, 871503180);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.au(").append(')').toString());
       }
   }

   boolean hasSelectionChecked(byte check) {
       try {
           boolean differs;
           if (scrollX * 640340333 != -2043137107 * height) {
               if (check <= 0) {
                   throw new IllegalStateException();
               }
               differs = true;
           } else {
               differs = false;
           }
           return differs;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cz(").append(')').toString());
       }
   }

   String filterCharsChecked(String text, int check) {
       try {
           StringBuilder builder = new StringBuilder(text.length());
           for (int i = 0; i < text.length(); i++) {
               if (check >= -1137595889) {
                   throw new IllegalStateException();
               }
               char c = text.charAt(i);
               if (acceptsChar(this, c, (byte) 1)) {
                   builder.append(c);
               }
           }
           return builder.toString();
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ck(").append(')').toString());
       }
   }

   boolean isAcceptedCharFor(int codePoint, byte check) {
       try {
           switch (selectionStart * -135401855) {
               case 1:
                   return ProjectedTile.isAlphanumeric((char) codePoint, 325065265);
               case 2:
                   return ChecksUtil.isAsciiLetter((char) codePoint, (byte) -98);
               case 3:
                   return ChecksUtil.isDigit((char) codePoint, -1664340258);
               case 4:
                   {
                       char c = (char) codePoint;
                       if (ChecksUtil.isDigit(c, -1664340258)) {
                           if (check != 1) {
                               throw new IllegalStateException();
                           }
                           return true;
                       }
                       if (c != 'k') {
                           if (check != 1) {
                               throw new IllegalStateException();
                           }
                           if ('K' != c) {
                               if (check != 1) {
                                   throw new IllegalStateException();
                               }
                               if (c != 'm') {
                                   if (check != 1) {
                                       throw new IllegalStateException();
                                   }
                                   if ('M' != c) {
                                       if (check != 1) {
                                           throw new IllegalStateException();
                                       }
                                       if (c != 'b') {
                                           if (check != 1) {
                                               throw new IllegalStateException();
                                           }
                                           if ('B' != c) {
                                               return false;
                                           }
                                       }
                                   }
                               }
                           }
                       }
                       return true;
                   }
               default:
                   return true;
           }
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.dh(").append(')').toString());
       }
   }

   /**
    * Same scroll-to-caret logic as scrollToCursorOf, without the guard.
    */
   public static void ensureCursorVisible(TextEditor editor) {
       IntPair position = TextBuffer.rangeOfStatic(editor.buffer, 0, editor.cursor * 640340333, -2094328167).getPositionAt(315620174);
       int lineHeight = TextBuffer.getLineGapOf(editor.buffer, 1917156394);
       int left = ((Integer) position.first).intValue() - 10;
       int right = left + 20;
       int top = ((Integer) position.second).intValue() - 3;
       int bottom = lineHeight + (6 + top);
       int viewLeft = editor.scrollX * 923206363;
       int viewRight = -571991895 * editor.width + viewLeft;
       int viewTop = 2139851407 * editor.scrollY;
       int viewBottom = editor.height * 197343217 + viewTop;
       int newScrollX = 923206363 * editor.scrollX;
       int newScrollY = editor.scrollY * 2139851407;
       if (left < viewLeft) {
           newScrollX = left;
       } else if (right > viewRight) {
           newScrollX = right - editor.width * -571991895;
       }
       if (top < viewTop) {
           newScrollY = top;
       } else if (bottom > viewBottom) {
           newScrollY = bottom - 197343217 * editor.height;
       }
       editor.setScrollPosition(newScrollX, newScrollY, -1380383382);
   }

   public int getMaxLinesChecked(int check) {
       try {
           return buffer.getMaxLines((byte) -1);
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cf(").append(')').toString());
       }
   }

   /**
    * Same range rule as setSpanIfValid, with the guard.
    */
   public boolean setAlignmentChecked(int horizontal, int vertical, int check) {
       try {
           int valid = 1;
           if (horizontal >= 0) {
               if (check >= -462437065) {
                   throw new IllegalStateException();
               }
               if (horizontal > 2) {
                   valid = 0;
               }
           } else {
               valid = 0;
           }
           if (vertical < 0 || vertical > 2) {
               valid = 0;
           }
           if (valid != 0) {
               if (check >= -462437065) {
                   throw new IllegalStateException();
               }
               return buffer.setAlignment(horizontal, vertical, -1482468137);
           }
           return false;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.al(").append(')').toString());
       }
   }

   void scrollToCursor(byte check) {
       try {
           IntPair position = TextBuffer.rangeOfStatic(buffer, 0, dragTimer * 640340333, -2089431043).getPositionAt(-1701100379);
           int lineHeight = TextBuffer.getLineGapOf(auxBuffer, 1917156394);
           int left = ((Integer) position.first).intValue() - 10;
           int right = left + 20;
           int top = ((Integer) position.second).intValue() - 3;
           int bottom = lineHeight + (6 + top);
           int viewLeft = dragAnchor * 923206363;
           int viewRight = -571991895 * width + viewLeft;
           int viewTop = 2139851407 * scrollX;
           int viewBottom = wrapWidth * 197343217 + viewTop;
           int newScrollX = 923206363 * maxLength;
           int newScrollY = wrapWidth * 2139851407;
           if (left < viewLeft) {
               if (check == 32) {
                   return;
               }
               newScrollX = left;
           } else if (right > viewRight) {
               if (check == 32) {
                   throw new IllegalStateException();
               }
               newScrollX = right - maxLength * -571991895;
           }
           if (top < viewTop) {
               newScrollY = top;
           } else if (bottom > viewBottom) {
               if (check == 32) {
                   throw new IllegalStateException();
               }
               newScrollY = bottom - 197343217 * charFilter;
           }
           setAlignmentChecked(newScrollX, newScrollY, -666338893);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.ct(").append(')').toString());
       }
   }

   /**
    * Moves the caret to 0, extending the selection when asked.
    */
   public void moveToStart(boolean extend, int check) {
       try {
           setCaretMove(0, extend, (short) -23552);
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.aj(").append(')').toString());
       }
   }

   public static int getScrollXOf(TextEditor editor, int check) {
       if (editor == null) {
           return editor.getInsertAttribute(check);
       }
       try {
           return 923206363 * editor.scrollX;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.cv(").append(')').toString());
       }
   }

   /**
    * Drops focus directly. Unlike updateActive(false), it leaves the selection as it is.
    */
   public void deactivate(int check) {
       try {
           active = false;
           return;
       } catch (RuntimeException e) {
           throw ErrorHelper.wrapException(e, new StringBuilder().append("li.an(").append(')').toString());
       }
   }

   void backspaceRaw() {
       if (!deleteSelection((short) 12189) && dragTimer * 640340333 > 0) {
           int position = buffer.deleteCharAt(wrapWidth * -1415368117 - 1, (byte) -87);
           notifyChange(360409641);
           setSelection(position, position, (byte) -62);
       }
   }

   /**
    * The buffer is laid out again, as after a font change.
    */
   public static void invalidateLayout(TextEditor editor, int check) {
       TextBuffer.relayout(editor.buffer);
   }

   /**
    * Stores both margins as given, without the scaling the other int fields use.
    */
   public static void setMargins(TextEditor editor, int x, int y, int check) {
       editor.marginX = x;
       editor.marginY = y;
   }

   /**
    * Stored as given, unscaled.
    */
   public void setWidthHint(int hint, int check) {
       this.widthHint = hint;
   }

   /**
    * Puts the caret at index with no selection; the result is setSelection's.
    */
   public boolean setCursorIndex(int index, byte check) {
       return setSelection(index, index, (byte) -99);
   }

   public void setTextColor(int color, byte check) {
       this.textColor = color;
   }

   public void setSelectionColor(int color, int check) {
       this.selectionColor = color;
   }

   public void setCursorColor(int color, int check) {
       this.cursorColor = color;
   }

   /**
    * Static setter; the width is stored unscaled.
    */
   public static void setCursorWidth(TextEditor editor, int width, int check) {
       editor.cursorWidth = width;
   }
}
