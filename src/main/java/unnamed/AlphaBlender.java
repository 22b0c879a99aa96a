/*
 * Mixes two packed 24-bit RGB colors by an integer weight out of 256.
 */
package unnamed;

public final class AlphaBlender {

   public static final int BLEND_SHIFT = 10;
   int weight;
   public static final int DEFAULT_ALPHA = 112;
   final Object owner;

   /**
    * Weighs color1 by 256 - alpha and color2 by alpha. Green is masked apart from red and blue so
    * that products can't spill between channels, then the sum shifts down 8. For example, blue
    * 0xFF over 0 at alpha 128 gives 0x7F80, masked to 0x7F00, shifted to 0x7F.
    */
   public static int blend(BitOps ops, int color1, int color2, int alpha) {
      if(ops == null) {
         ops.process(color1);
      }

      int inverse = 256 - alpha;
      int blended = ((color1 & '\uff00') * inverse + (color2 & '\uff00') * alpha & 16711680) + ((color1 & 16711935) * inverse + (color2 & 16711935) * alpha & -16711936) >> 8;
      return blended;
   }

   AlphaBlender(Object owner, int weight) {
      this.owner = owner;
      this.weight = -1235875901 * weight;
   }
}
