/*
 * Holds fixed size constants; its static initializer computes a discarded square root, and the
 * constructor always throws.
 */
package unnamed;

public class Sizes {

   public static final int MEDIUM = 64;
   public static final int LARGE = 128;
   static final int WIDE = 148;
   static final int STEP = 7;
   static final int QUARTER = 4;
   static final int NARROW = 75;


   static {
      Math.sqrt(8192.0D);
   }

   Sizes() throws Throwable {
      throw new Error();
   }
}
