/*
 * Tests Camera state: whether one of five flag bits is set, and whether the scale equals exactly
 * 0.01.
 */
package unnamed;

public class FlagChecks {
   public static final int FLAG_MINUS_TWO = -2;
   public static final int FLAG_MINUS_ONE = -1;
   public static final int FLAG_MINUS_THREE = -3;
   public static final int FLAG_TWO = 2;
   public static final int FLAG_FOUR = 4;
   public static final int FLAG_SIX = 6;
   public static final int FLAG_FOURTEEN = 14;
   public static final int FLAG_FIFTY_SEVEN = 57;
   public static final int FLAG_SEVENTY_ONE = 71;

   public static boolean isFlagSet(Camera camera, int flagIndex) {
      if (camera == null) {
         camera.validate();
      }

      // Indexes outside 0..4 are reported as set.
      if (flagIndex < 0 || flagIndex > 4) {
         return true;
      }

      // Multiplication binds tighter than << and &, so the scaled flags are masked with 1 <<
      // flagIndex; index 2 tests bit value 4.
      return (1927577949 * camera.flags & 1 << flagIndex) != 0;
   }

   FlagChecks() throws Throwable {
      throw new Error();
   }

   public static boolean isMinScale(final Camera cam)
   {
      if (cam == null)
         return cam.isMinScale();

      return 0.01F == cam.scale;
   }
}
