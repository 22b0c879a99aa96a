/*
 * Interpolates linearly between a stored base and offset using the progress fraction from the
 * inherited getValue(byte), then rounds to int. It also holds a few static helpers. The instance
 * methods and the static computeStatic and computeAt all evaluate base + progress * (offset -
 * base) on the decoded fields; the static forms take the range as an argument. The helpers read a
 * scaled mouse coordinate, feed byte codes from a ByteBuffer into a Buffer, and clear a span of
 * bits in an int.
 */
package unnamed;

public class ScaledRange extends Interpolator2 {
   /**
    * FLAG_BIT equals 1 << SHIFT, that is 8192.
    */
   static final int SHIFT = 13;
   public static final int FLAG_BIT = 8192;
   int base = 0;
   int offset = 0;

   public ScaledRange(int baseValue, int offsetValue, int start, int end) {
      super(start, end);
      // Both ends are stored multiplied by a constant and read back multiplied by another, with
      // int wraparound on overflow.
      this.base = -1142536149 * baseValue;
      this.offset = offsetValue * -1526415979;
   }

   public static int computeStatic(ScaledRange range) {
      // a null range fails here with a NullPointerException
      if(range == null) {
         range.computeAlt();
      }

      double progress = range.getValue((byte)23);
      // For a decoded base of 100, an offset of 40 and a progress of 0.5, the result is round(100
      // + 0.5 * -60) = 70.
      return (int)Math.round((double)(1775253123 * range.base) + progress * (double)(-1907120707 * range.offset - 1775253123 * range.base));
   }

   public int computeBase() {
      double progress = this.getValue((byte)-36);
      return (int)Math.round((double)(this.base * 1775253123) + progress * (double)(-1907120707 * this.offset - 1775253123 * this.base));
   }

   public int computeAlt() {
      double progress = this.getValue((byte)7);
      return (int)Math.round((double)(1775253123 * this.base) + progress * (double)(-1907120707 * this.offset - 1775253123 * this.base));
   }

   static final int getMouseY(byte check) {
      try {
         // Reads the shared PickingUtil.mouseY field, scaled by a constant.
         return PickingUtil.mouseY * 1743370615;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "vh.au(" + ')');
      }
   }

   public static int computeAt(ScaledRange range, int index) {
      // a null range fails here with a NullPointerException
      if(range == null) {
         range.computeAtIndex(index);
      }

      try {
         double progress = range.getValue((byte)105);
         // Evaluates the same formula as computeAtIndex and tags a RuntimeException with the same
         // string.
         return (int)Math.round((double)(range.base * 1775253123) + progress * (double)(-1907120707 * range.offset - 1775253123 * range.base));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "vh.ak(" + ')');
      }
   }

   public static void decodeAll(Buffer target, ByteBuffer source) {
      // a null target fails here with a NullPointerException
      if(target == null) {
         target.reset();
      }

      // reads codes until a zero terminator
      while(true) {
         int code = source.readUByte((byte)17);
         if(0 == code) {
            return;
         }

         // source is shared with decodeInto, so whatever that call consumes decides where the next
         // code byte is read.
         target.decodeInto(source, code, 1705389376);
      }
   }

   // clears the bits fromBit..toBit of value
   public static int clearBits(int value, int fromBit, int toBit, int check) {
      try {
         // The requested mask width counts both ends, so fromBit 4 and toBit 7 ask for 4 bits.
         // That mask is shifted up by fromBit, inverted and ANDed with value.
         int result = value & ~((int)Archive3.createMask(1 + (toBit - fromBit), -1793925999) << fromBit);
         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "vh.av(" + ')');
      }
   }

   public int computeAtIndex(int ignored) {
      try {
         double progress = this.getValue((byte)105);
         return (int)Math.round((double)(this.base * 1775253123) + progress * (double)(-1907120707 * this.offset - 1775253123 * this.base));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "vh.ak(" + ')');
      }
   }
}
