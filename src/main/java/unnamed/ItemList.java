/*
 * Models a range of glyphs inside a TextBuffer, from a start offset up to an exclusive end offset,
 * and answers questions about it: its length, whether it is empty, the glyph at a relative index,
 * the text it covers and the position just past its last glyph. Each offset is stored as the
 * constructor argument times one constant and is read back times a different constant, and every
 * method reading a field uses the same factor for it. Widths come from the document's font table
 * and depend on the document's fixedWidth mode through isCellValid. Many methods take a check
 * argument that throws IllegalStateException for particular values, rethrown through
 * ErrorHelper.wrapException.
 */
package unnamed;

public class ItemList
   {
   	/**
   	 * Read only as startOffset * 1910308051; every method here uses that factor.
   	 */
   	int startOffset = 0;
   	TextBuffer document;
   	/**
   	 * Read as endOffset * -1211903427. It is exclusive: loops stop below it and the last glyph
   	 * sits one index under it.
   	 */
   	int endOffset = 0;
   
   	/**
   	 * Mode 2 from getFixedWidthIdx allows any index. Mode 1 allows any index while document.valid
   	 * is false, and otherwise every index except the range's last one. Any other mode refuses.
   	 * isMovableTo holds the same logic.
   	 */
   	boolean canMoveTo(int index) {
   		return document.getFixedWidthIdx(1205057859) == 2 ||
   			document.getFixedWidthIdx(1205057859) == 1 && (!document.valid || index != endOffset * -1211903427 - 1);
   	}
   
   	/**
   	 * The index is relative to the range start; anything outside zero to size minus one gives
   	 * null. A null list throws NullPointerException before the bounds test.
   	 */
   	public static ListEntry charAt(ItemList list, int index) {
   		if(list == null) {
   			list.getLength();
   		}
   
   		if(index >= 0 && index < list.getSize((byte)-54)) {
   			return list.document.glyphAt(index + list.startOffset * 1910308051, 1757780495);
   		} else {
   			return null;
   		}
   	}
   
   	/**
   	 * Appends the character of each glyph from start up to, but not including, end, into a builder
   	 * sized to the range length. A range from 3 to 6 yields the characters of glyphs 3, 4 and 5.
   	 * getText, getTail and getTextToLimit build the same string without a check.
   	 */
   	public String textFrom(int check) {
   		try {
   			if(isEmpty(214475281)) {
   				if(check == -1470715018) {
   					throw new IllegalStateException();
   				}
   
   				return "";
   			} else {
   				StringBuilder builder = new StringBuilder(getSize((byte)85));
   
   				for(int pos = startOffset * 1910308051; pos < endOffset * -1211903427; ++pos) {
   					if(check == -1470715018) {
   						throw new IllegalStateException();
   					}
   
   					builder.append(document.glyphAt(pos, -823834059).character);
   				}
   
   				return builder.toString();
   			}
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.ak(" + ')');
   		}
   	}
   
   	/**
   	 * The same three-way test on fixedWidth as isCellValid, without a check. isSameCell and
   	 * isNotLastOf give the same results.
   	 */
   	boolean isDifferentFrom(ListEntry entry) {
   		if(document.fixedWidth * 1642063483 == 2) {
   			return true;
   		} else if(document.fixedWidth * 1642063483 == 0) {
   			return false;
   		} else if(document.lastGlyph(1461954646) != entry) {
   			return true;
   		} else {
   			return false;
   		}
   	}
   
   	public boolean isEmpty(int check) {
   		try {
   			// The range is empty exactly when both offsets, read through their factors, are equal;
   			// check is not used.
   			return endOffset * -1211903427 == startOffset * 1910308051;
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.az(" + ')');
   		}
   	}
   
   	public String getText() {
   		if(isEmpty(214475281)) {
   			return "";
   		} else {
   			StringBuilder builder = new StringBuilder(getSize((byte)-79));
   
   			for(int i = startOffset * 1910308051; i < endOffset * -1211903427; ++i) {
   				builder.append(document.glyphAt(i, 490171813).character);
   			}
   
   			return builder.toString();
   		}
   	}
   
   	/**
   	 * x is the last glyph's x plus that glyph's width from getWidthAt, and y is its y. For
   	 * example, a glyph at x 10 with width 6 gives x 16. An empty range gives (0, 0).
   	 * getPositionAt, getStartPosition and getCaretPosition compute the same pair.
   	 */
   	public IntPair getEndPosition() {
   		if(isEmpty(214475281)) {
   			return new IntPair(0, 0);
   		} else {
   			ListEntry entry = document.glyphAt(endOffset * -1211903427 - 1, 1632496144);
   			return new IntPair(entry.x * 1772748085 + getWidthAt(this, (byte)-18), 1209571599 * entry.y);
   		}
   	}
   
   	public IntPair getPositionAt(int check) {
   		try {
   			if(isEmpty(214475281)) {
   				// Only a check at or above this threshold throws, and only for an empty range.
   				if(check >= 1051908412) {
   					throw new IllegalStateException();
   				}
   
   				return new IntPair(0, 0);
   			} else {
   				ListEntry entry = document.glyphAt(endOffset * -1211903427 - 1, -1591846234);
   				return new IntPair(entry.x * 1772748085 + getWidthAt(this, (byte)7), 1209571599 * entry.y);
   			}
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.aw(" + ')');
   		}
   	}
   
   	public static boolean isNotLastOf(ItemList list, ListEntry entry) {
   		if(1642063483 * list.document.fixedWidth == 2) {
   			return true;
   		} else if(1642063483 * list.document.fixedWidth == 0) {
   			return false;
   		} else if(list.document.lastGlyph(2060589756) != entry) {
   			return true;
   		} else {
   			return false;
   		}
   	}
   
   	/**
   	 * A negative offset, or one at or beyond the size, returns null. A check of 1 throws before any
   	 * lookup.
   	 */
   	public ListEntry charAtOffset(int offset, byte check) {
   		try {
   			if(offset >= 0) {
   				if(check == 1) {
   					throw new IllegalStateException();
   				}
   
   				if(offset < getSize((byte)-90)) {
   					// The relative offset is shifted by the range start to index the document, so
   					// offset 2 in a range starting at 5 reads glyph 7.
   					return document.glyphAt(offset + startOffset * 1910308051, 1606527883);
   				}
   
   				if(check == 1) {
   					throw new IllegalStateException();
   				}
   			}
   
   			return null;
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.ay(" + ')');
   		}
   	}
   
   	/**
   	 * start and end are document glyph indices, with end exclusive. Each is scaled before it is
   	 * stored. Nothing checks that start is at most end, so a reversed pair gives a negative
   	 * length.
   	 */
   	ItemList(TextBuffer document, int start, int end) {
   		this.document = document;
   		startOffset = start * 1420606299;
   		endOffset = end * 1782568213;
   	}
   
   	public String getTail() {
   		if(isEmpty(214475281)) {
   			return "";
   		} else {
   			StringBuilder builder = new StringBuilder(getSize((byte)-37));
   
   			for(int i = startOffset * 1910308051; i < endOffset * -1211903427; ++i) {
   				builder.append(document.glyphAt(i, -156003921).character);
   			}
   
   			return builder.toString();
   		}
   	}
   
   	public String getTextToLimit() {
   		if(isEmpty(214475281)) {
   			return "";
   		} else {
   			StringBuilder builder = new StringBuilder(getSize((byte)4));
   
   			for(int i = startOffset * 1910308051; i < endOffset * -1211903427; ++i) {
   				builder.append(document.glyphAt(i, -2040865724).character);
   			}
   
   			return builder.toString();
   		}
   	}
   
   	/**
   	 * Static form of isEmpty with no exception wrapping.
   	 */
   	public static boolean isEmptyRange(ItemList list) {
   		return list.endOffset * -1211903427 == list.startOffset * 1910308051;
   	}
   
   	public static ListEntry charAtChecked(ItemList list, int index) {
   		if(list == null) {
   			list.canMoveTo(index);
   		}
   
   		if(index >= 0 && index < list.getSize((byte)-20)) {
   			return list.document.glyphAt(index + list.startOffset * 1910308051, -748763657);
   		} else {
   			return null;
   		}
   	}
   
   	/**
   	 * The same rule as canMoveTo. When the mode is not 2, any check other than the expected value
   	 * throws, wrapped; in mode 2 the check is never examined.
   	 */
   	public static boolean isEditableAt(ItemList list, int index, int check) {
   		if(list == null) {
   			list.isPositionValid(index, index);
   		}
   
   		try {
   			if(list.document.getFixedWidthIdx(1205057859) != 2) {
   				if(check != -503730307) {
   					throw new IllegalStateException();
   				}
   
   				if(list.document.getFixedWidthIdx(1205057859) == 1) {
   					if(check != -503730307) {
   						throw new IllegalStateException();
   					}
   
   					if(!list.document.valid) {
   						return true;
   					}
   
   					if(check != -503730307) {
   						throw new IllegalStateException();
   					}
   
   					if(index != list.endOffset * -1211903427 - 1) {
   						return true;
   					}
   				}
   
   				return false;
   			} else {
   				return true;
   			}
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.ag(" + ')');
   		}
   	}
   
   	boolean isMovableTo(int index) {
   		return document.getFixedWidthIdx(1205057859) == 2 ||
   			document.getFixedWidthIdx(1205057859) == 1 && (!document.valid || index != endOffset * -1211903427 - 1);
   	}
   
   	/**
   	 * end minus start: a range from 3 to 7 has length 4. getTotalLength, getSize and
   	 * getWidthOfRange return the same value.
   	 */
   	public int getLength() {
   		return endOffset * -1211903427 - startOffset * 1910308051;
   	}
   
   	public boolean isCollapsed() {
   		return endOffset * -1211903427 == startOffset * 1910308051;
   	}
   
   	public int getTotalLength() {
   		return endOffset * -1211903427 - startOffset * 1910308051;
   	}
   
   	public int getSize(byte check) {
   		try {
   			return endOffset * -1211903427 - startOffset * 1910308051;
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.av(" + ')');
   		}
   	}
   
   	/**
   	 * Gives the width of the range's last glyph. A newline is 0, and a glyph that isCellValid
   	 * accepts takes the width at index 42. Otherwise the character indexes the font table
   	 * directly, so a character past the table's end throws ArrayIndexOutOfBoundsException. A zero
   	 * width falls back to the width at index 32, tripled for a tab: with 4 there, a tab gives 12.
   	 * getCharWidthAlt computes the same value.
   	 */
   	int getCharWidth() {
   		if(isEmpty(214475281)) {
   			return 0;
   		} else {
   			ListEntry entry = document.glyphAt(endOffset * -1211903427 - 1, 1844511910);
   			if('\n' == entry.character) {
   				return 0;
   			} else if(isCellValid(entry, (byte)10)) {
   				return document.font.charWidths[42];
   			} else {
   				int i = document.font.charWidths[entry.character];
   				if(i == 0) {
   					return entry.character == '\t' ? document.font.charWidths[32] * 3 : document.font.charWidths[32];
   				} else {
   					return i;
   				}
   			}
   		}
   	}
   
   	/**
   	 * Gives the same results as isDifferentFrom and isNotLastOf.
   	 */
   	boolean isSameCell(ListEntry entry) {
   		if(document.fixedWidth * 1642063483 == 2) {
   			return true;
   		} else if(document.fixedWidth * 1642063483 == 0) {
   			return false;
   		} else if(document.lastGlyph(1988999018) != entry) {
   			return true;
   		} else {
   			return false;
   		}
   	}
   
   	int getCharWidthAlt() {
   		if(isEmpty(214475281)) {
   			return 0;
   		} else {
   			ListEntry entry = document.glyphAt(endOffset * -1211903427 - 1, 1480961818);
   			if('\n' == entry.character) {
   				return 0;
   			} else if(isCellValid(entry, (byte)10)) {
   				return document.font.charWidths[42];
   			} else {
   				int i = document.font.charWidths[entry.character];
   				if(i == 0) {
   					return entry.character == '\t' ? document.font.charWidths[32] * 3 : document.font.charWidths[32];
   				} else {
   					return i;
   				}
   			}
   		}
   	}
   
   	public IntPair getStartPosition() {
   		if(isEmpty(214475281)) {
   			return new IntPair(0, 0);
   		} else {
   			ListEntry entry = document.glyphAt(endOffset * -1211903427 - 1, 811204297);
   			return new IntPair(entry.x * 1772748085 + getWidthAt(this, (byte)-10), entry.y * 1209571599);
   		}
   	}
   
   	/**
   	 * Three-way test on the document's fixedWidth mode. Mode 2 always gives true and mode 0 always
   	 * gives false. Any other mode gives true unless entry is the document's last glyph. On the
   	 * checked branches a check other than 10 throws, wrapped.
   	 */
   	boolean isCellValid(ListEntry entry, byte check) {
   		try {
   			if(1642063483 * document.fixedWidth == 2) {
   				if(check != 10) {
   					throw new IllegalStateException();
   				}
   
   				return true;
   			} else if(1642063483 * document.fixedWidth == 0) {
   				if(check != 10) {
   					throw new IllegalStateException();
   				}
   
   				return false;
   			} else if(document.lastGlyph(1597820325) != entry) {
   				if(check != 10) {
   					throw new IllegalStateException();
   				}
   
   				return true;
   			} else {
   				return false;
   			}
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.ae(" + ')');
   		}
   	}
   
   	public IntPair getCaretPosition() {
   		if(isEmpty(214475281)) {
   			return new IntPair(0, 0);
   		} else {
   			ListEntry entry = document.glyphAt(endOffset * -1211903427 - 1, -749961142);
   			return new IntPair(entry.x * 1772748085 + getWidthAt(this, (byte)63), 1209571599 * entry.y);
   		}
   	}
   
   	public ListEntry getCharAt(int index) {
   		return index >= 0 && index < getSize((byte)105) ? document.glyphAt(index + startOffset * 1910308051, -2083629249) : null;
   	}
   
   	/**
   	 * Identical to getCharAt.
   	 */
   	public ListEntry getCharAtRelative(int index) {
   		return index >= 0 && index < getSize((byte)-47) ? document.glyphAt(index + startOffset * 1910308051, -1008118794) : null;
   	}
   
   	/**
   	 * Unlike isEditableAt, reads the mode from getJustifyModeIdx rather than getFixedWidthIdx; the
   	 * branches and the check rule are otherwise the same.
   	 */
   	boolean isPositionValid(int index, int check) {
   		try {
   			if(document.getJustifyModeIdx(1205057859) != 2) {
   				if(check != -503730307) {
   					throw new IllegalStateException();
   				}
   
   				if(document.getJustifyModeIdx(1205057859) == 1) {
   					if(check != -503730307) {
   						throw new IllegalStateException();
   					}
   
   					if(!document.valid) {
   						return true;
   					}
   
   					if(check != -503730307) {
   						throw new IllegalStateException();
   					}
   
   					if(index != endOffset * -1211903427 - 1) {
   						return true;
   					}
   				}
   
   				return false;
   			} else {
   				return true;
   			}
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.ag(" + ')');
   		}
   	}
   
   	// Width of the last glyph in the range; tabs count as three spaces.
   	public static int getWidthAt(ItemList list, byte check) {
   		if(list == null) {
   			list.getWidthOfRange(check);
   		}
   
   		try {
   			if(list.isEmpty(214475281)) {
   				if(check == 0) {
   					throw new IllegalStateException();
   				} else {
   					return 0;
   				}
   			} else {
   				// Any check of 0 makes every branch throw except the newline and nonzero-width
   				// ones, so callers pass a nonzero check.
   				ListEntry entry = list.document.glyphAt(-1211903427 * list.endOffset - 1, 1167114146);
   				if('\n' == entry.character) {
   					return 0;
   				} else if(list.isCellValid(entry, (byte)10)) {
   					if(check == 0) {
   						throw new IllegalStateException();
   					} else {
   						return list.document.font.charWidths[42];
   					}
   				} else {
   					int i = list.document.font.charWidths[entry.character];
   					if(i == 0) {
   						if(check == 0) {
   							throw new IllegalStateException();
   						} else {
   							return entry.character == '\t' ? list.document.font.charWidths[32] * 3 : list.document.font.charWidths[32];
   						}
   					} else {
   						return i;
   					}
   				}
   			}
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.ah(" + ')');
   		}
   	}
   
   	/**
   	 * Returns the glyph count, end minus start, not a pixel width.
   	 */
   	int getWidthOfRange(byte check) {
   		try {
   			return endOffset * -1211903427 - startOffset * 1910308051;
   		} catch (RuntimeException e) {
   			throw ErrorHelper.wrapException(e, "zr.av(" + ')');
   		}
   	}
   }
