/*
 * Maps a progress fraction from the inherited getValue(byte) onto three integer ranges by linear
 * interpolation, rounding each result to int. Each pair of fields holds the two ends of one range.
 * origin to width feeds getX, getX2, getXMid and getXAlt. high to extent feeds getValue,
 * getValueEnd, getValueMid and getValueAlt. low to top feeds getY, getYMid and getYEnd. Each field
 * is stored multiplied by a constant and is multiplied by another constant at every read.
 */
package unnamed;

/**
 * Getters on the same axis differ only in the byte they pass to getValue and in whether they wrap
 * exceptions.
 */
public class IntervalScaler extends PathSegment2 {
   int low = 0;
   int high = 0;
   int width = 0;
   int top = 0;
   int origin = 0;
   int extent = 0;


   /**
    * start and end go straight to the superclass, which supplies the progress the getters use. The
    * six range ends are kept only in multiplied form, and int multiplication wraps on overflow.
    */
   public IntervalScaler(int originValue, int lowValue, int highValue, int widthValue, int topValue, int extentValue, int start, int end) {
      super(start, end);
      this.origin = 1808282837 * originValue;
      this.low = lowValue * -1364969397;
      this.high = -441178985 * highValue;
      this.width = widthValue * -342508905;
      this.top = topValue * -2048345125;
      this.extent = extentValue * -541612255;
   }

   @Override
   public int getX() {
      double progress = this.getValue((byte)-35);
      // The span is subtracted in int arithmetic before widening to double, so it wraps if the
      // decoded ends lie more than the int range apart. For ends 10 and 30 and a progress of 0.25,
      // the result is round(20 * 0.25 + 10) = 15.
      return (int)Math.round((double)(this.width * 1952802087 - 1504666749 * this.origin) * progress + (double)(1504666749 * this.origin));
   }

   @Override
   public int getValueEnd() {
      double progress = this.getValue((byte)23);
      // A progress of 0 yields the decoded high value, and a progress of 1 yields the decoded
      // extent.
      return (int)Math.round((double)(this.extent * 1140759777 - this.high * -709780697) * progress + (double)(-709780697 * this.high));
   }

   @Override
   public int getYEnd() {
      double progress = this.getValue((byte)79);
      // Interpolates from the decoded low value at progress 0 to the decoded top value at progress
      // 1.
      return (int)Math.round((double)(1725483091 * this.top - -1174679197 * this.low) * progress + (double)(-1174679197 * this.low));
   }

   @Override
   public int getX2() {
      double progress = this.getValue((byte)-41);
      return (int)Math.round((double)(this.width * 1952802087 - 1504666749 * this.origin) * progress + (double)(1504666749 * this.origin));
   }

   @Override
   public int getXMid() {
      double progress = this.getValue((byte)-10);
      return (int)Math.round((double)(this.width * 1952802087 - 1504666749 * this.origin) * progress + (double)(1504666749 * this.origin));
   }

   @Override
   public int getYMid() {
      double progress = this.getValue((byte)77);
      return (int)Math.round((double)(1725483091 * this.top - -1174679197 * this.low) * progress + (double)(-1174679197 * this.low));
   }

   @Override
   public int getXAlt(int check) {
      try {
         double progress = this.getValue((byte)61);
         return (int)Math.round((double)(this.width * 1952802087 - 1504666749 * this.origin) * progress + (double)(1504666749 * this.origin));
      } catch (RuntimeException e) {
         // Any RuntimeException from the progress lookup or the arithmetic is rethrown through
         // ErrorHelper.wrapException, tagged with this string.
         throw ErrorHelper.wrapException(e, "vg.ak(" + ')');
      }
   }

   @Override
   public int getValueAlt(int check) {
      try {
         double progress = this.getValue((byte)10);
         return (int)Math.round((double)(this.extent * 1140759777 - this.high * -709780697) * progress + (double)(-709780697 * this.high));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "vg.az(" + ')');
      }
   }

   @Override
   public int getValue() {
      double progress = this.getValue((byte)83);
      return (int)Math.round((double)(this.extent * 1140759777 - this.high * -709780697) * progress + (double)(-709780697 * this.high));
   }

   @Override
   public int getValueMid() {
      double progress = this.getValue((byte)-34);
      return (int)Math.round((double)(this.extent * 1140759777 - this.high * -709780697) * progress + (double)(-709780697 * this.high));
   }

   @Override
   public int getY(int check) {
      try {
         double progress = this.getValue((byte)-72);
         return (int)Math.round((double)(1725483091 * this.top - -1174679197 * this.low) * progress + (double)(-1174679197 * this.low));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "vg.ag(" + ')');
      }
   }
}
