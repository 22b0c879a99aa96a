/*
 * Defines three fixed priority constants. The constructor stores value and rank each multiplied by
 * a constant, and every index getter returns the stored rank multiplied by a second constant.
 * values returns them in TWO, ZERO, ONE order.
 */
package unnamed;

public class Priority implements Indexed {

   Priority(int valueArg, int rankArg) {
      super();
      this.value = 1130039423 * valueArg;
      this.rank = -501410223 * rankArg;
   }
   
   public static final Priority ZERO = new Priority(0, 0);
   static final Priority ONE = new Priority(1, 1);
   static final Priority TWO = new Priority(2, 2);
   final int rank;
   public final int value;

   public int getIndexChecked(final int check) {
      try {
         return this.rank * 2086400689;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ym.ag(" + ')');
      }
   }

   public int getIndex() {
      return this.rank * 2086400689;
   }

   public int getIndexAlt() {
      return this.rank * 2086400689;
   }

   public static void setStamp(ProjectedTile tile, long stamp) {
      if(tile == null) {
         tile.getProjection();
      }

      // The stamp is stored multiplied by a constant, not as passed.
      tile.tag = stamp * -892872489955213875L;
   }

   public int getIndexAlt2() {
      return this.rank * 2086400689;
   }

   public static Priority[] values() {
      return new Priority[] {TWO, ZERO, ONE};
   }
}
