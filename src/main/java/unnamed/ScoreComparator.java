/*
 * Holds a comparator and two unrelated static helpers. ScoreComparator orders Component2 entries
 * by sortKey only when both have a world equal to the client's currentSourceId, and otherwise
 * hands them to compareChained. Every Object entry point goes through compareWithMode. applyLayout
 * sets a widget's x, then its y, from raw offsets and alignment modes within a container, and
 * marks each axis dirty after setting it. openOutputStream returns the holder's TLS protocol
 * stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ScheduledExecutorService;

public class ScoreComparator extends ChainedComparator {

   final boolean reversed;

   public ScoreComparator(boolean reversed) {
      this.reversed = reversed;
   }

   public int compareDescending(Object first, Object second) {
      return this.compareWithMode((Component2)first, (Component2)second, -387578349);
   }

   /**
    * The check value -1054975964 throws IllegalStateException once the first entry's stamp matches.
    * All callers in this class pass other values.
    */
   int compareWithMode(Component2 first, Component2 second, int check) {
      try {
         // Both entries must match currentSourceId. If only the first matches, control falls
         // through to compareChained.
         if(-875989163 * client.currentSourceId == first.world * 1107825689) {
            if(check == -1054975964) {
               throw new IllegalStateException();
            }

            if(-875989163 * client.currentSourceId == 1107825689 * second.world) {
               if(this.reversed) {
                  if(check == -1054975964) {
                     throw new IllegalStateException();
                  } else {
                     return first.sortKey * -981389945 - second.sortKey * -981389945;
                  }
               } else {
                  // When not reversed, the result is the second key minus the first, so larger
                  // keys come first.
                  return second.sortKey * -981389945 - first.sortKey * -981389945;
               }
            }
         }

         return this.compareChained(first, second, 801870248);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "eo.ak(" + ')');
      }
   }

   public static final int MAX_LEVEL = 61;
   final static int FLAG_SLOT = 8;


   public int compareByKey(Object first, Object second) {
      return this.compareWithMode((Component2)first, (Component2)second, -1522429347);
   }

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareWithMode((Component2)first, (Component2)second, -2127058095);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "eo.compare(" + ')');
      }
   }

   /**
    * compareCached and compareFallback use the same rule as compareWithMode without the check or
    * the exception wrapping; they differ only in the constant passed to compareChained.
    */
   int compareCached(Component2 first, Component2 second) {
      return -875989163 * client.currentSourceId == first.world * 1107825689 && -875989163 * client.currentSourceId == 1107825689 * second.world?(this.reversed?first.sortKey * -981389945 - second.sortKey * -981389945:second.sortKey * -981389945 - first.sortKey * -981389945):this.compareChained(first, second, 327463523);
   }

   /**
    * Alignment modes: 0 uses the raw offset from the left, 1 centres plus the offset, 2 measures
    * the offset from the right edge, 3 treats the offset as a fraction of the container scaled by
    * 2^14, 4 centres plus that fraction, and any other value right-aligns with the fractional
    * offset. Most branches throw unless guard is 1.
    */
   static void applyLayout(Widget2 widget, int containerWidth, int containerHeight, byte guard) {
      try {
         if(0 == widget.xAlignment * 1151170383) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            widget.x = -1983503213 * widget.rawX;
            widget.markXDirty(-1);
         } else if(1151170383 * widget.xAlignment == 1) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            widget.x = (widget.rawX * -570803331 + (containerWidth - -1223437005 * widget.width) / 2) * -491438769;
            widget.markXDirty(-1);
         } else if(widget.xAlignment * 1151170383 == 2) {
            widget.x = -491438769 * (containerWidth - -1223437005 * widget.width - widget.rawX * -570803331);
            widget.markXDirty(-1);
         } else if(1151170383 * widget.xAlignment == 3) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            // Example: a raw value of 8192 in a 400-wide container gives 8192*400>>14 = 200, which
            // is half the width.
            widget.x = -491438769 * (widget.rawX * -570803331 * containerWidth >> 14);
            widget.markXDirty(-1);
         } else if(widget.xAlignment * 1151170383 == 4) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            // Adds the fractional offset to the centred position. For example, a container of 400
            // and a width of 100 with a raw value of 0 gives 150.
            widget.x = -491438769 * ((widget.rawX * -570803331 * containerWidth >> 14) + (containerWidth - widget.width * -1223437005) / 2);
            widget.markXDirty(-1);
         } else {
            // Right-aligned placement: the container width minus the widget width minus the
            // fractional offset.
            widget.x = (containerWidth - -1223437005 * widget.width - (-570803331 * widget.rawX * containerWidth >> 14)) * -491438769;
            widget.markXDirty(-1);
         }

         // The vertical pass mirrors the horizontal one, using rawY, height and containerHeight in
         // place of rawX, width and containerWidth.
         if(582360795 * widget.yAlignment == 0) {
            widget.y = 531065689 * widget.rawY;
            widget.markYDirty(-1);
         } else if(widget.yAlignment * 582360795 == 1) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            widget.y = (widget.rawY * 1715505881 + (containerHeight - widget.height * 124430729) / 2) * -298019711;
            widget.markYDirty(-1);
         } else if(2 == 582360795 * widget.yAlignment) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            widget.y = -298019711 * (containerHeight - 124430729 * widget.height - widget.rawY * 1715505881);
            widget.markYDirty(-1);
         } else if(3 == 582360795 * widget.yAlignment) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            widget.y = (containerHeight * (widget.rawY * 1715505881) >> 14) * -298019711;
            widget.markYDirty(-1);
         } else if(widget.yAlignment * 582360795 == 4) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            widget.y = -298019711 * ((containerHeight - 124430729 * widget.height) / 2 + (widget.rawY * 1715505881 * containerHeight >> 14));
            widget.markYDirty(-1);
         } else {
            widget.y = (containerHeight - 124430729 * widget.height - (containerHeight * (1715505881 * widget.rawY) >> 14)) * -298019711;
            widget.markYDirty(-1);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "eo.ak(" + ')');
      }
   }

   /**
    * Delegates directly; any IOException from the protocol propagates to the caller.
    */
   public static OutputStream openOutputStream(ByteStreamHolder holder) throws IOException {
      return holder.tlsClientProtocol.getOutputStream();
   }

   public int compareAscending(Object first, Object second) {
      return this.compareWithMode((Component2)first, (Component2)second, 260875652);
   }

   int compareFallback(Component2 first, Component2 second) {
      return -875989163 * client.currentSourceId == first.world * 1107825689 && -875989163 * client.currentSourceId == 1107825689 * second.world?(this.reversed?first.sortKey * -981389945 - second.sortKey * -981389945:second.sortKey * -981389945 - first.sortKey * -981389945):this.compareChained(first, second, 1655824449);
   }

   static int lastKey;
   static final int LAYOUT_MODE = 1;
   static CacheResource cacheRef;
   public static final int MAX_SIZE = 65536;
   public static ScheduledExecutorService scheduler;
   public static final int BUFFER_SIZE = 64;
}
