/*
 * Tracks a walk over Widget2 nodes. The state is a head and tail pair with size and limit, a
 * current node, a depth counter, a done flag, and two match records. The matchHead methods compare
 * a node with head by reference and, on a hit, record index and position and set matched. The
 * matchTail methods do the same against tail, recording offsetA and offsetB and setting flagged.
 * reset, initLinks and initStatic install new links and zero depth and done, while resetFields and
 * resetAll clear current and both match records. clearLinks and its copies drop only head and
 * tail; the drain-checking methods do so only when a product of depth with a constant is zero.
 * Many accessors exist as identical copies, some taking an ignored argument and a wrapper that
 * retags runtime failures.
 */
package unnamed;

public class NodeCursor {

	// Counters and offsets are stored multiplied by fixed constants; the accessors scale them back.
	int depth;
	Widget2 tail;
	boolean matched;
	int limit;
	boolean done;
	Widget2 head = null;
	int index;
	boolean flagged;
	int offsetA;
	int offsetB;
	Widget2 current;
	int size;
	int position;
	static GameCanvas[] scrollbarSprites;


	public Widget2 getCurrentNode() {
		return current ;
	}

	public static Widget2 getHead(final NodeCursor nodeCursor) {
		if (nodeCursor == null) {
			nodeCursor.isFlagged();
		}
		return nodeCursor.head;
	}

	/**
	 * Drops head and tail only while depth reads zero. A nonzero check at that point raises
	 * IllegalStateException instead of clearing. Any runtime failure is rewrapped with a fixed tag
	 * naming this method.
	 */
	public static void clearIfDrained(final NodeCursor nodeCursor, byte check) {
		if (nodeCursor == null) {
			nodeCursor.clearIfDrainedPrivate(check);
		}
		else {
			try {
				if (nodeCursor.depth * -644733619 == 0) {
					if (check != 0) {
						throw new IllegalStateException();
					}
					nodeCursor.clearLinks(-740879993);
				}
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "uk.am(" + ')');
			}
		}
	}

	public boolean isFlagged() {
		return flagged;
	}

	/**
	 * The byte argument is ignored. The return is the product of position with a fixed constant,
	 * the same product getPositionRaw and getPositionScaled return.
	 */
	public int getPositionValue(byte none) {
		try {
			return -1926925911 * position;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.an(" + ')');
		}
	}

	/**
	 * Compares by reference, not equals. On a match it sets matched and stores idx and pos;
	 * otherwise no field changes. On a match, check must equal the fixed value checked below or
	 * IllegalStateException is thrown before anything is written.
	 */
	public boolean matchHeadAndSet(Widget2 search, int idx, int pos, int check) {
		try {
			if (head == search) {
				if (check != -2080528890) {
					throw new IllegalStateException();
				}
				matched = true;
				index = 1795815207 * idx;
				position = -1464483175 * pos;
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.av(" + ')');
		}
	}

	/**
	 * Same reference test against the tail. On a match it sets flagged and stores both offsets; a
	 * check at or above the checked threshold throws before any write.
	 */
	public boolean matchTailAndSet(Widget2 search, int offA, int offB, int check) {
		try {
			if (search == tail) {
				if (check >= 1491917959) {
					throw new IllegalStateException();
				}
				flagged = true;
				offsetA = offA * 361558325;
				offsetB = 259007633 * offB;
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ae(" + ')');
		}
	}

	public void markDone() {
		done = true;
	}

	/**
	 * check is only compared when a head is present, so a null head returns false whatever check is.
	 */
	public boolean hasHead(byte check) {
		try {
			boolean result;
			if (null != head) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				result = true;
			}
			else {
				result = false;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ay(" + ')');
		}
	}

	public Widget2 peekCurrent(short none) {
		try {
			return current;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.af(" + ')');
		}
	}

	/**
	 * readOffsetB and getOffsetBRaw compute this same product.
	 */
	public int getOffsetB() {
		return -209707919 * offsetB;
	}

	public Widget2 getCurrentCopy() {
		return current;
	}

	/**
	 * check is ignored, and only the product with a fixed constant is returned.
	 */
	public int getSize(int check) {
		try {
			return size * 44361251;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.al(" + ')');
		}
	}

	public int getLimit(byte check) {
		try {
			return limit * -475758883;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.au(" + ')');
		}
	}

	public int getIndex(byte none) {
		try {
			return -1758852969 * index;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ax(" + ')');
		}
	}

	/**
	 * current, matched, flagged, index, position and both offsets are left as they are, so a
	 * previous match record survives a reset.
	 */
	void reset(Widget2 newHead, Widget2 newTail, int newSize, int newLimit) {
		head = newHead;
		tail = newTail;
		size = -514459253 * newSize;
		limit = newLimit * 1231636853;
		depth = 0;
		done = false;
	}

	public int getOffsetA(int check) {
		try {
			return 1130404125 * offsetA;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.aa(" + ')');
		}
	}

	/**
	 * Tests depth with its own multiplier, then drops head and tail on zero. current and the match
	 * records are left alone.
	 */
	public static void clearIfEmpty(final NodeCursor nodeCursor) {
		if (nodeCursor == null) {
			nodeCursor.clearCurrent();
		}
		if (nodeCursor.depth * -272955476 == 0) {
			nodeCursor.clearLinks(-1474319843);
		}
	}

	public int readOffsetB(int none) {
		try {
			return -209707919 * offsetB;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ai(" + ')');
		}
	}

	/**
	 * The argument is ignored. decrementDepth subtracts the same step, so balanced calls leave
	 * depth where it started.
	 */
	public void incrementDepth(int none) {
		try {
			depth += 1374788485;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.aw(" + ')');
		}
	}

	/**
	 * check is ignored. Only head and tail are cleared; current and match state stay.
	 */
	public void clearLinks(int check) {
		try {
			head = null;
			tail = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ag(" + ')');
		}
	}

	public boolean isMatched() {
		return matched;
	}

	public boolean isFlaggedCopy() {
		return flagged;
	}

	public void markDoneInt(int none) {
		try {
			done = true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ad(" + ')');
		}
	}

	/**
	 * Has the same effect as reset. Its third argument is stored as size and its fourth as limit,
	 * whatever the parameter names say.
	 */
	void initLinks(final Widget2 head, final Widget2 tail, final int limit, final int size) {
		this.head = head;
		this.tail = tail;
		this.size = -514459253 * limit;
		this.limit = size * 1231636853;
		this.depth = 0;
		this.done = false;
	}

	public static int getDepth(final NodeCursor nodeCursor) {
		return nodeCursor.depth * -644733619;
	}

	public void clearHeadTail() {
		head = null;
		tail = null;
	}

	public void clearAllLinks() {
		head = null;
		tail = null;
	}

	public void clearPointers() {
		head = null;
		tail = null;
	}

	public void setCurrent(final Widget2 newCurrent) {
		current = newCurrent;
	}

	/**
	 * Does the same reference test and writes as matchHeadAndSet, but with no check argument and
	 * no wrapping.
	 */
	public boolean matchHeadSetPos(final Widget2 searchFor, final int index, final int position) {
		if (head == searchFor) {
			matched = true;
			this.index = 1795815207 * index;
			this.position = -1464483175 * position;
			return true;
		}
		return false;
	}

	public int getPositionRaw() {
		return -1926925911 * position;
	}

	public int getOffsetBRaw() {
		return -209707919 * offsetB;
	}

	public void assignCurrent(final Widget2 assign) {
		current = assign;
	}

	public int getDepthRaw(int none) {
		try {
			return depth * -644733619;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.aq(" + ')');
		}
	}

	/**
	 * check is ignored. index, position, offsetA and offsetB get the same values the constructor
	 * writes, so after this the cursor's match state equals a fresh cursor's.
	 */
	public void resetFields(int check) {
		try {
			current = null;
			flagged = false;
			offsetA = -361558325;
			offsetB = -259007633;
			matched = false;
			index = -1795815207;
			position = 1464483175;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.az(" + ')');
		}
	}

	public boolean hasHeadNode() {
		return null != head;
	}

	public boolean hasHeadPointer() {
		return null != head;
	}

	/**
	 * Does the same tail test and writes as matchTailAndSet, with no threshold check and no
	 * wrapping.
	 */
	public boolean matchTailSetOffset(Widget2 n, int offA, int offB) {
		if (n == tail) {
			flagged = true;
			offsetA = offA * 361558325;
			offsetB = 259007633 * offB;
			return true;
		}
		return false;
	}

	/**
	 * An instance form of the drain test. It uses yet another multiplier on depth, and on zero
	 * clears only head and tail.
	 */
	public void releaseIfDrained() {
		if (depth * 1337669217 == 0) {
			clearLinks(-251229250);
		}
	}

	public static boolean isFlaggedChecked(final NodeCursor nodeCursor, int none) {
		if (nodeCursor == null) {
			nodeCursor.isMatchedCheck(none);
		}
		try {
			return nodeCursor.flagged;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ap(" + ')');
		}
	}

	/**
	 * A static form of reset for a non-null cursor. depth feeds size and limit feeds limit, and
	 * the cursor's own depth and done are cleared.
	 */
	public static void initStatic(final NodeCursor cursor, final Widget2 l, final Widget2 r, final int depth, final int limit, int check) {
		if (cursor == null) {
			cursor.initFields(l, l, depth, depth, depth);
		}
		else {
			try {
				cursor.head = l;
				cursor.tail = r;
				cursor.size = -514459253 * depth;
				cursor.limit = limit * 1231636853;
				cursor.depth = 0;
				cursor.done = false;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "uk.ak(" + ')');
			}
		}
	}

	public Widget2 getHeadNode() {
		return head;
	}

	public Widget2 getHeadRef() {
		return head;
	}

	public Widget2 getTail() {
		return tail;
	}

	public Widget2 getTailRef() {
		return tail;
	}

	public Widget2 getTailRaw() {
		return tail;
	}

	public Widget2 getCurrentRaw() {
		return current;
	}

	public void decrementDepth() {
		depth -= 1374788485;
	}

	public Widget2 getCurrentFinal() {
		return current;
	}

	public int getLimitRaw() {
		return limit * -475758883;
	}

	public int getLimitCopy() {
		return limit * -475758883;
	}

	public int getLimitAlt() {
		return limit * -475758883;
	}

	public int getLimitScaled() {
		return limit * -475758883;
	}

	public int getOffsetAScaled() {
		return 1130404125 * offsetA;
	}

	public int getPositionScaled() {
		return -1926925911 * position;
	}

	public int getOffsetAAlt() {
		return 1130404125 * offsetA;
	}

	/**
	 * A static twin of matchTailSetOffset, so nodeCursor must not be null.
	 */
	public static boolean matchTailStatic(NodeCursor nodeCursor, Widget2 n, int offA, int offB) {
		if (n == nodeCursor.tail) {
			nodeCursor.flagged = true;
			nodeCursor.offsetA = offA * 361558325;
			nodeCursor.offsetB = 259007633 * offB;
			return true;
		}
		return false;
	}

	/**
	 * Matches resetFields except for the value written to index, so index afterwards differs from
	 * a freshly constructed cursor's.
	 */
	public void resetAll() {
		current = null;
		flagged = false;
		offsetA = -361558325;
		offsetB = -259007633;
		matched = false;
		index = 1283187016;
		position = 1464483175;
	}

	public int getOffsetAFinal() {
		return 1130404125 * offsetA;
	}

	public boolean isMatchedShort(short none) {
		try {
			return matched;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ab(" + ')');
		}
	}

	public int getDepthScaled() {
		return depth * -644733619;
	}

	public int getDepthAlt() {
		return depth * -644733619;
	}

	/**
	 * Identical to matchTailStatic.
	 */
	public static boolean matchTailStatic2(NodeCursor nodeCursor, Widget2 n, int offA, int offB) {
		if (n == nodeCursor.tail) {
			nodeCursor.flagged = true;
			nodeCursor.offsetA = offA * 361558325;
			nodeCursor.offsetB = 259007633 * offB;
			return true;
		}
		return false;
	}

	public void markDoneAlt() {
		done = true;
	}

	public void releaseIfDrainedAlt() {
		if (depth * 148711961 == 0) {
			clearLinks(-1902761009);
		}
	}

	/**
	 * depth is not assigned here and keeps Java's default of zero. Match fields start at the
	 * values resetFields writes.
	 */
	NodeCursor() {
		flagged = false;
		size = 0;
		index = -1795815207;
		matched = false;
		tail = null;
		done = false;
		head = null;
		current = null;
		position = 1464483175;
		offsetA = -361558325;
		limit = 0;
		offsetB = -259007633;
	}

	public Widget2 getTailNode(int check) {
		try {
			return tail;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ar(" + ')');
		}
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * A static form of matchHeadSetPos, with the same reference comparison and writes.
	 */
	public static boolean matchHeadStatic(NodeCursor nodeCursor, Widget2 searchFor, int index, int position) {
		if (nodeCursor == null) {
			nodeCursor.getCurrentFinal();
		}
		boolean result;
		if (nodeCursor.head == searchFor) {
			nodeCursor.matched = true;
			nodeCursor.index = 1795815207 * index;
			nodeCursor.position = -1464483175 * position;
			result = true;
		}
		else {
			result = false;
		}
		return result;
	}

	/**
	 * For a non-null cursor, only current changes.
	 */
	public static void setCurrentStatic(final NodeCursor nodeCursor, final Widget2 assign, int none) {
		if (nodeCursor == null) {
			nodeCursor.setHeadOnly(assign, none);
		}
		else {
			try {
				nodeCursor.current = assign;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "uk.ah(" + ')');
			}
		}
	}

	public boolean isDoneAlt() {
		return done;
	}

	public boolean isDoneAlt2() {
		return done;
	}

	public boolean isDoneCheck(int none) {
		try {
			return done;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ao(" + ')');
		}
	}

	public boolean isMatchedAlt() {
		return matched;
	}

	public static Widget2 getHeadStatic(final NodeCursor nodeCursor, byte check) {
		if (nodeCursor == null) {
			nodeCursor.getCurrentChecked(check);
		}
		try {
			return nodeCursor.head;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.as(" + ')');
		}
	}

	public boolean isFlaggedAlt() {
		return flagged;
	}

	public boolean isFlaggedAlt2() {
		return flagged;
	}

	public boolean isDoneAlt3() {
		return done;
	}

	void initFields(Widget2 head, Widget2 current, int position, int offsetA, int none) {
		try {
			tail = head;
			this.head = current;
			index = -514459253 * position;
			index = offsetA * 1231636853;
			offsetB = 0;
			flagged = false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ak(" + ')');
		}
	}

	/**
	 * Tests offsetB rather than depth. On zero, with check equal to 0, it clears current and the
	 * match records through resetFields instead of head and tail; a nonzero check at that point
	 * throws instead.
	 */
	public void clearIfDrainedPrivate(byte check) {
		try {
			if (offsetB * -644733619 == 0) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				resetFields(-740879993);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.am(" + ')');
		}
	}

	public boolean isMatchedCheck(int none) {
		try {
			return matched;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ao(" + ')');
		}
	}

	/**
	 * Replaces head alone, leaving tail, size, limit, depth and done as they were.
	 */
	public void setHeadOnly(Widget2 value, int none) {
		try {
			head = value;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.ah(" + ')');
		}
	}

	public void clearCurrent() {
		current = null;
		current = null;
	}

	public Widget2 getCurrentChecked(final byte check) {
		try {
			return current;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "uk.as(" + ')');
		}
	}

   /**
    * The static counterpart of getLimit, returning the same product.
    */
   public static int limitOf(NodeCursor cursor) {
      return cursor.limit * -475758883;
   }
}
