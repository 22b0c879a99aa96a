/*
 * Defines a fixed set of level constants, each holding a scaled level number and a set of Flag
 * sort orders. It implements Indexed so that lookups can match the constants by index, and all
 * four index getters return the same product of the stored value. The class also carries other
 * static helpers: a sine-table read, a pending check, a slot reset, an engine notification and a
 * reset of the shared cache.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class LevelType implements Indexed {

   static final String DISPLAY_NAME_KEY = "JX_DISPLAY_NAME";
   final int value;
   /**
    * This is a HashSet, so a flag listed twice is stored once and the order of the input array is
    * not kept.
    */
   final Set flags = new HashSet();
   public static final int MAX_LEVEL = 99;
   static final LevelType LEVEL_13;
   static final LevelType LEVEL_5;
   static int counter;
   static final LevelType LEVEL_9;
   static final LevelType LEVEL_3;
   static final LevelType LEVEL_6;
   static final LevelType LEVEL_11;
   static final LevelType LEVEL_1;
   static final LevelType LEVEL_0;
   static final LevelType LEVEL_10;
   static final LevelType LEVEL_8;
   static final LevelType LEVEL_4;
   static final LevelType LEVEL_2;
   static final LevelType LEVEL_12;


    static {
      // Levels 0 to 13 are built except 7, and LEVEL_4 has no flags; neither constructor stores
      // the label argument.
      LEVEL_0 = new LevelType("", 0, new Flag[]{Flag.SORT_BY_ID, Flag.DEFAULT});
      LEVEL_1 = new LevelType("", 1, new Flag[]{Flag.SORT_BY_TIME, Flag.SORT_BY_ID, Flag.DEFAULT});
      LEVEL_2 = new LevelType("", 2, new Flag[]{Flag.SORT_BY_TIME, Flag.SORT_BY_NAME, Flag.SORT_BY_ID});
      LEVEL_3 = new LevelType("", 3, new Flag[]{Flag.SORT_BY_TIME});
      LEVEL_4 = new LevelType("", 4);
      LEVEL_5 = new LevelType("", 5, new Flag[]{Flag.SORT_BY_TIME, Flag.SORT_BY_ID});
      LEVEL_6 = new LevelType("", 6, new Flag[]{Flag.SORT_BY_ID});
      LEVEL_8 = new LevelType("", 8, new Flag[]{Flag.SORT_BY_TIME, Flag.SORT_BY_ID});
      LEVEL_9 = new LevelType("", 9, new Flag[]{Flag.SORT_BY_TIME, Flag.SORT_BY_NAME});
      LEVEL_10 = new LevelType("", 10, new Flag[]{Flag.SORT_BY_TIME});
      LEVEL_11 = new LevelType("", 11, new Flag[]{Flag.SORT_BY_TIME});
      LEVEL_12 = new LevelType("", 12, new Flag[]{Flag.SORT_BY_TIME, Flag.SORT_BY_ID});
      LEVEL_13 = new LevelType("", 13, new Flag[]{Flag.SORT_BY_TIME});
   }

   /**
    * Stores the level multiplied by a constant, which is read back through the index getters.
    */
   LevelType(String label, int level) {
      this.value = level * 1814048093;
   }

   @Override
   public int getIndex() {
      // getIndex, getIndexAlt, getIndexAlt2 and getIndexChecked all use the same multiplier,
      // so they always agree.
      return this.value * -1064857867;
   }

   @Override
   public int getIndexAlt() {
      return this.value * -1064857867;
   }

   @Override
   public int getIndexAlt2() {
      return this.value * -1064857867;
   }

   public static void resetSlot(IntSource source, int slot) {
      if(source == null) {
    	  source.clearSlot(slot);
      }

      // Writes the owner's offset, read through its multiplier, into the given slot; slot must lie
      // within slots.
      source.slots[slot] = source.owner.offset * -661977895;
   }

   /**
    * Adds each Flag in sortOrders to flags; a null array throws.
    */
   LevelType(String label, int level, Flag[] sortOrders) {
      this.value = level * 1814048093;

      for(int i = 0; i < sortOrders.length; ++i) {
         Flag order = sortOrders[i];
         this.flags.add(order);
      }

   }

   @Override
   public int getIndexChecked(int guard) {
      try {
         return this.value * -1064857867;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xg.ag(" + ')');
      }
   }

   public static void notifyEngine(int guard) {
      try {
         WavLoadThreadFactory.updateHandler((byte) 0);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xg.az(" + ')');
      }
   }

   public static int lookup(int angle, int guard) {
      try {
         // Masking with 16383 keeps the index between 0 and 16383 for any int, so 16384 reads
         // entry 0 and -1 reads entry 16383.
         return Trig.SIN_TABLE[angle & 16383];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xg.az(" + ')');
      }
   }

   static boolean hasPending(int guard) {
      try {
         boolean pending;
         // Returns whether AxisLimitX.pending is set. When it is set and guard is at or above
         // -1686819710, the method throws instead, and the catch below wraps the exception.
         if(AxisLimitX.pending != null) {
            if(guard >= -1686819710) {
               throw new IllegalStateException();
            }

            pending = true;
         } else {
            pending = false;
         }

         return pending;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "xg.ag(" + ')');
      }
   }

   // Decoded track data by id; emptied when the shared caches reset.
   static LruCache cache = new LruCache(64);

   static void reset(int check) {
      // The check argument is ignored.
      cache.clear();
   }
}
