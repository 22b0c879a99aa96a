/*
 * Provides sleep-based pacing helpers and small static utilities. The three schedule methods
 * follow one rule: a non-positive duration returns at once, a multiple of 10 is slept as the
 * duration minus one followed by 1, and any other value is slept in a single call, always through
 * SlotArray.sleepQuietly. decodeName turns a base-37 long into a display string, notifyListeners
 * passes drag deltas to every registered EventSink, and findIndex forwards to
 * Mode3.queueRegionDraw.
 */
package unnamed;

import java.util.Iterator;

public class TickScheduler {
	
	static final int CONST_7 = 7;
	static final int CONST_106 = 106;
	static final int CONST_27 = 27;
	
	public static final void scheduleTicks(long l) {
        if (l <= 0L) {
           return;
        }

        // For example 20 is slept as 19 and then 1, while 25 is slept in one call.
        if (0L == l % 10L) {
           SlotArray.sleepQuietly(l - 1L);
           SlotArray.sleepQuietly(1L);
        } else {
           SlotArray.sleepQuietly(l);
        }
     }

	public static final void scheduleFrames(long l) {
        if (l <= 0L) {
           return;
        }

        if (0L == l % 10L) {
           SlotArray.sleepQuietly(l - 1L);
           SlotArray.sleepQuietly(1L);
        } else {
           SlotArray.sleepQuietly(l);
        }
     }

	TickScheduler() throws Throwable {
		throw new Error();
	}

	public static final void scheduleSteps(long tick) {
        if (tick <= 0L) {
           return;
        }

        if (0L == tick % 10L) {
           SlotArray.sleepQuietly(tick - 1L);
           SlotArray.sleepQuietly(1L);
        } else {
           SlotArray.sleepQuietly(tick);
        }
     }

	public static int getRevision(LocationDef location) {
		if (location == null) {
			return location.getRankScaled();
		}
		return location.type * -624216941;
	}

	   /**
	    * An interrupt ends the sleep early and is swallowed; Thread.sleep clears the interrupt
	    * status when it throws, so callers cannot see that it happened.
	    */
	   static final void sleepQuietly(long ms) {
	      try {
	         Thread.sleep(ms);
	      } catch (InterruptedException e) {
	         ;
	      }
	   }

    public static String decodeName(final long encoded) {
        try {
            // Values outside the range 1 to the fixed upper bound, and values whose lowest base-37
            // digit is 0, decode to null.
            if (encoded <= 0L || encoded >= 6582952005840035281L) {
                return null;
            }
            if (encoded % 37L == 0L) {
                return null;
            }
            int length = 0;
            // This first pass counts the base-37 digits to size the builder.
            for (long remaining = encoded; 0L != remaining; remaining /= 37L) {
                ++length;
            }
            final StringBuilder sb = new StringBuilder(length);
            long value = encoded;
            while (0L != value) {
                final long previous = value;
                value /= 37L;
                // Digits come out least significant first and index WidgetB.charTable; for 79 =
                // 2*37 + 5 the builder gets charTable[5] then charTable[2], and the final reverse
                // puts charTable[2] first.
                char c = WidgetB.charTable[(int)(previous - value * 37L)];
                // An underscore digit becomes a non-breaking space and uppercases the character
                // appended just before it, which after the reverse is the character that follows
                // the space.
                if (c == '_') {
                    final int index = sb.length() - 1;
                    sb.setCharAt(index, Character.toUpperCase(sb.charAt(index)));
                    c = '\u00a0';
                }
                sb.append(c);
            }
            sb.reverse();
            // The first character of the result is always uppercased.
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            return sb.toString();
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "je.ak(" + ')');
        }
    }

	public static void notifyListeners(final int deltaX, final int deltaY, final int check) {
        try {
            // Each listener receives the same deltas, in the collection's iteration order.
            final Iterator iter = MidiManager.listeners.iterator();
            while (iter.hasNext()) {
                if (check == -734016718) {
                    throw new IllegalStateException();
                }
                final EventSink s = (EventSink) iter.next();
                s.onDrag(deltaX, deltaY, 1843858322);
            }
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "je.ag(" + ')');
        }
    }

    /**
     * check is not passed on. The callee always receives -1, false and 0 for its extra arguments.
     */
    public static final int findIndex(final String target, final String query, final int start, final int end, final int maxCount, final int limit, final int check) {
        try {
            return Mode3.queueRegionDraw(target, query, start, end, maxCount, limit, -1, false, 0, 1168038270);
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "je.fe(" + ')');
        }
    }

}
