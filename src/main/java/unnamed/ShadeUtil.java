/*
 * Produces the terrain shade, a clamped blend of three noise octaves that
 * SceneLocation.decodeTerrain turns into ground heights, alongside small unrelated static helpers.
 * The twenty-five ShadeUtil constants are separate instances that hold no fields of their own.
 */
package unnamed;

public class ShadeUtil {
   static final ShadeUtil SHADE_1 = new ShadeUtil();
   static final ShadeUtil SHADE_2 = new ShadeUtil();
   static final ShadeUtil SHADE_3 = new ShadeUtil();
   static final ShadeUtil SHADE_4 = new ShadeUtil();
   static final ShadeUtil SHADE_5 = new ShadeUtil();
   static final ShadeUtil SHADE_6 = new ShadeUtil();
   static final ShadeUtil SHADE_7 = new ShadeUtil();
   static final ShadeUtil SHADE_8 = new ShadeUtil();
   static final ShadeUtil SHADE_9 = new ShadeUtil();
   static final ShadeUtil SHADE_10 = new ShadeUtil();
   static final ShadeUtil SHADE_11 = new ShadeUtil();
   static final ShadeUtil SHADE_12 = new ShadeUtil();
   static final ShadeUtil SHADE_13 = new ShadeUtil();
   static final ShadeUtil SHADE_14 = new ShadeUtil();
   static final ShadeUtil SHADE_15 = new ShadeUtil();
   static final ShadeUtil SHADE_16 = new ShadeUtil();
   static final ShadeUtil SHADE_17 = new ShadeUtil();
   static final ShadeUtil SHADE_18 = new ShadeUtil();
   static final ShadeUtil SHADE_19 = new ShadeUtil();
   static final ShadeUtil SHADE_20 = new ShadeUtil();
   static final ShadeUtil SHADE_21 = new ShadeUtil();
   static final ShadeUtil SHADE_22 = new ShadeUtil();
   static final ShadeUtil SHADE_23 = new ShadeUtil();
   static final ShadeUtil SHADE_24 = new ShadeUtil();
   static final int SHADE_STEPS = 16;
   static final ShadeUtil DEFAULT_INSTANCE = new ShadeUtil();
   static final int SHADE_LIMIT = 96;

   // Combines three noise octaves into a value clamped to 10..60.
   static final int computeShade(int x, int y, int check) {
      try {
         // Each octave is centred by subtracting 128. Octave 4 counts fully, octave 2 half and
         // octave 1 a quarter, and the sum is scaled by 0.3 and added to 35. All three at 128 give
         // 35; the first at 228 with the others at 128 gives 30 + 35 = 65, clamped to 60.
         int shade = (int)((double)(ColourPalette.interpolateNoise(x + 45365, y + 91923, 4, (byte)3) - 128 + (ColourPalette.interpolateNoise(10294 + x, y + 37821, 2, (byte)-51) - 128 >> 1) + (ColourPalette.interpolateNoise(x, y, 1, (byte)110) - 128 >> 2)) * 0.3) + 35;
         if(shade < 10) {
            if(check >= 1559620789) {
               throw new IllegalStateException();
            }

            shade = 10;
         } else if(shade > 60) {
            if(check >= 1559620789) {
               throw new IllegalStateException();
            }

            shade = 60;
         }

         return shade;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cj.aa(" + ')');
      }
   }

   public static Widget2 resolveLocation(KeyboardHandler handler) {
      return handler == null? handler.getTargetDelta() : handler.target;
   }

   public static int getSlot(IntPairQueue queue, int index) {
      // The array's own bounds are the only check, so an index outside firstValues throws.
      return queue.firstValues[index];
   }

   public static void clearBuffers(ScriptHost host) {
      // Clears all four buffers in a fixed order; an exception from one leaves the later ones
      // uncleared.
      host.firstBuffer.clear();
      host.secondBuffer.clear();
      host.thirdBuffer.clear();
      host.fourthBuffer.clear();
   }

   static final int getFlags(int unused) {
      try {
         return FlagHolder.current.readFlags((short)19747);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cj.gu(" + ')');
      }
   }

   public static Tier2[] getKinds(byte check) {
      try {
         // A new array is built on each call, ordered LOW, NONE, HIGH, MEDIUM, and callers
         // indexing it depend on that order.
         return new Tier2[]{Tier2.LOW, Tier2.NONE, Tier2.HIGH, Tier2.MEDIUM};
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "cj.ak(" + ')');
      }
   }

   ShadeUtil() {
   }
}
