/*
 * Orders Component2 entries by sortKey when both have a nonzero world, and otherwise hands them to
 * the inherited compareChained. The reversed flag, set at construction, picks the direction. The
 * Object-taking entry points all route through compareFull, which wraps any RuntimeException with
 * a location tag; compareStatic, compareSimple and compareInner apply the same rule without
 * wrapping.
 */
package unnamed;

public class RankComparator extends ChainedComparator {

   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareFull((Component2)first, (Component2)second, (byte)-85);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ep.compare(" + ')');
      }
   }

   public int compareByKey(Object first, Object second) {
      return this.compareFull((Component2)first, (Component2)second, (byte)-15);
   }

   int compareSimple(Component2 first, Component2 second) {
      if(first.world * 1107825689 != 0 && 1107825689 * second.world != 0) {
         // When reversed is false the result is the second key minus the first, so larger keys
         // sort first.
         return this.reversed?first.sortKey * -981389945 - second.sortKey * -981389945:second.sortKey * -981389945 - first.sortKey * -981389945;
      } else {
         return this.compareChained(first, second, 1676713544);
      }
   }

   public RankComparator(boolean reversed) {
      this.reversed = reversed;
   }

   /**
    * Stores the brightness on the manager, then calls resetTextures on that same manager.
    */
   public static void setValue(TextureManager manager, double brightness) {
      if(manager == null) {
         manager.clearAll();
      } else {
         manager.brightness = brightness;
         TextureManager.resetTextures(manager, (byte)68);
      }
   }

   public int compareDescending(Object first, Object second) {
      return this.compareFull((Component2)first, (Component2)second, (byte)5);
   }

   static int rankCounter;
   static final int PRIORITY_LEVEL = 9;

   public int compareAscending(Object first, Object second) {
      return this.compareFull((Component2)first, (Component2)second, (byte)-7);
   }

   static Archive3 configArchive;
   final boolean reversed;

   /**
    * Same rule as compareFull, taking the comparator as an argument instead of as the receiver.
    */
   public static int compareStatic(RankComparator comparator, Component2 first, Component2 second) {
      if(comparator == null) {
         comparator.compareInner(first, first);
      }

      return first.world * 1107825689 != 0 && 1107825689 * second.world != 0?(comparator.reversed?first.sortKey * -981389945 - second.sortKey * -981389945:second.sortKey * -981389945 - first.sortKey * -981389945):comparator.compareChained(first, second, 1010372860);
   }

   /**
    * A guard of 1 throws IllegalStateException once the first world check passes; every caller in
    * this class passes another value.
    */
   int compareFull(Component2 first, Component2 second, byte guard) {
      try {
         if(first.world * 1107825689 != 0) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            if(1107825689 * second.world != 0) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               return this.reversed?first.sortKey * -981389945 - second.sortKey * -981389945:second.sortKey * -981389945 - first.sortKey * -981389945;
            }
         }

         return this.compareChained(first, second, 1467583490);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ep.ak(" + ')');
      }
   }

   int compareInner(Component2 first, Component2 second) {
      // Falls back to compareChained when either world value is zero; it uses the
      // non-short-circuit | operator, so both sides are evaluated.
      return first.world * 1107825689 == 0 | -1021288421 * second.world == 0?this.compareChained(first, second, 1392911402):(this.reversed?first.sortKey * -981389945 - second.sortKey * -981389945:1684757283 * second.sortKey - first.sortKey * -981389945);
   }

   public static void logTableId(ConfigDef config) {
      if(config == null) {
         config.getSizeHint();
      }
   }
}
