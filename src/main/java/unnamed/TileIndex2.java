/*
 * Holds per-tile presence bits and a stored count. It also offers static helpers that read one
 * typed value, pack tile coordinates into a single index, and build a 256-entry gradient palette.
 */
package unnamed;

import java.util.BitSet;

public class TileIndex2 extends LinkedNode2 {
   /**
    * Reads one value from buffer using the reader held by kind.
    */
   public static Object lookup(ArrayKind kind, ByteBuffer buffer) {
      return kind.reader.readValue(buffer);
   }

   int bitCount;
   BitSet presence;
   public static Archive3 sequenceArchive;
   static final int LEVEL_LIMIT = 18;

   /**
    * y is halved once for each of the thresholds 179, 192, 217 and 243 that plane exceeds. The
    * index is then (x/4)<<10 plus (y/32)<<7 plus plane/2. For example, x=8, y=64, plane=100 gives
    * 2048+256+50=2354.
    */
   static final int computeIndex(int x, int y, int plane, byte guard) {
      try {
         if(plane > 179) {
            y /= 2;
         }

         if(plane > 192) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            y /= 2;
         }

         if(plane > 217) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            y /= 2;
         }

         if(plane > 243) {
            if(guard <= 10) {
               throw new IllegalStateException();
            }

            y /= 2;
         }

         return plane / 2 + ((y / 32 << 7) + (x / 4 << 10));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("mc.ab(").append(')').toString());
      }
   }

   /**
    * Fills four 64-entry bands with blendColor steps 0 to 63: c0 to c1 at 0-63, c1 to c2 at
    * 64-127, c2 to c3 at 128-191, and c3 to c4 at 192-255.
    */
   static int[] buildPalette(int c0, int c1, int c2, int c3, int c4, byte check) {
      try {
        int[] palette = new int[256];

          int i;
          for(i = 0; i < 64; ++i) {
              if(check == 1) {
                  throw new IllegalStateException();
              }
              palette[i] = ConnectionHolder.blendColor(c0, c1, i, -1215121363);
          }

         for(i = 0; i < 64; ++i) {
             if(check == 1) {
                 throw new IllegalStateException();
             }
             palette[i + 64] = ConnectionHolder.blendColor(c1, c2, i, -1835134519);
         }

          for(i = 0; i < 64; ++i) {
              if(check == 1) {
                  throw new IllegalStateException();
              }
              palette[i + 128] = ConnectionHolder.blendColor(c2, c3, i, 578141998);
          }

         for(i = 0; i < 64; ++i) {
            palette[i + 192] = ConnectionHolder.blendColor(c3, c4, i, 498426051);
         }

         return palette;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, new StringBuilder().append("mc.ak(").append(')').toString());
      }
   }

   /**
    * The BitSet starts sized for 128 bits but grows when a higher bit is set.
    */
   TileIndex2(int count) {
      this.bitCount = -1074944523 * count;
      this.presence = new BitSet(128);
   }
}
