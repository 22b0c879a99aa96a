/*
 * Orders WidgetHelper objects by hash, multiplying each side by a constant and returning the int
 * difference, whose sign gives the order. compare, compareAscending, compareDescending and
 * compareWeighted all call compareKeys with guard 0, so all four give the same result. buildArgs
 * separately pops a script call's arguments from ScriptStack. The equality methods compare by
 * identity through Object.equals.
 */
package unnamed;

import java.util.Comparator;

public class KeyComparator implements Comparator {
   public static final int MAX_ITEMS = 100;

   public static int instanceCount = 0;

   static final int BUFFER_LIMIT = 512;

   int compareKeyDiff(WidgetHelper left, WidgetHelper right) {
       // Returns the wrapped int difference of the scaled hashes rather than -1, 0 or 1; callers
       // must use only its sign.
       return -1981835385 * left.hash - -1981835385 * right.hash;
   }

   public int compare(Object first, Object second) {
      try {
         return compareKeys(this, (WidgetHelper)first, (WidgetHelper)second, (byte)0);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ni.compare(" + ')');
      }
   }

   public int compareAscending(Object first, Object second) {
      return compareKeys(this, (WidgetHelper)first, (WidgetHelper)second, (byte)0);
   }

   public int compareDescending(Object first, Object second) {
      // Passes its arguments in the same order as compareAscending, so it gives the same result.
      return compareKeys(this, (WidgetHelper)first, (WidgetHelper)second, (byte)0);
   }

   public int compareWeighted(Object first, Object second) {
      return compareKeys(this, (WidgetHelper)first, (WidgetHelper)second, (byte)0);
   }

   public boolean equalsIdentity(Object other) {
       return super.equals(other);
   }

   public boolean equalsRef(Object other) {
      return super.equals(other);
   }

   KeyComparator() {
   }

   public static boolean equalsDelegate(KeyComparator comparator, Object other) {
      if(comparator == null) {
         comparator.compareAscending(other, other);
      }

      // For a non-null comparator, this is an identity comparison with other.
      return comparator.superEquals(other);
   }


   int compareKeyNegated(WidgetHelper left, WidgetHelper right) {
      return -1981835385 * left.hash - -1981835385 * right.hash;
   }

   int compareKeyShifted(WidgetHelper left, WidgetHelper right) {
      // Each side uses a different multiplier, so the result is not the same as compareKeyDiff.
      return 1972223374 * left.hash - -1981835385 * right.hash;
   }


   public static int compareKeys(KeyComparator comparator, WidgetHelper left, WidgetHelper right, byte guard) {
      if(comparator == null) {
         comparator.compareKeyWithFlag(left, left, guard);
      }

      try {
         // The body never reads comparator or guard once it is past the null test; only the two
         // hashes decide the result.
         return -1981835385 * left.hash - -1981835385 * right.hash;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ni.ak(" + ')');
      }
   }

   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ni.equals(" + ')');
      }
   }

   // Pops a signature string, then one value per character: 'i' takes from the int stack, others from the object stack.
   static Object[] buildArgs(int guard) {
      try {
         // Each pop subtracts a fixed step from the stored stack size and multiplies the result by
         // a second constant to get the index of the slot being taken. The signature itself is the
         // first object popped.
         String signature = (String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
         Object[] args = new Object[signature.length()];

         // Fills args from the last index down because the top of each stack holds the last
         // argument. For signature "is", index 1 ('s') takes an object and index 0 ('i') takes an
         // int.
         for(int index = signature.length() - 1; index >= 0; --index) {
            // A guard of -1905459279 throws on the first character examined, and the exception is
            // rethrown wrapped.
            if(guard == -1905459279) {
               throw new IllegalStateException();
            }

            // Only 'i' reads the int stack; every other character, whatever it is, takes from the
            // object stack.
            if(signature.charAt(index) == 'i') {
                if(guard == -1905459279) {
                   throw new IllegalStateException();
                }

               args[index] = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
            } else {
               args[index] = ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
            }
         }

         return args;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ni.bm(" + ')');
      }
   }

   /**
    * Returns the same value as compareKeys, but the guard byte is not read.
    */
   int compareKeyWithFlag(WidgetHelper left, WidgetHelper right, byte guard) {
      try {
         return -1981835385 * left.hash - -1981835385 * right.hash;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "ni.ak(" + ')');
      }
   }

   int compareKeyOffset(WidgetHelper left, WidgetHelper right) {
         // Each side uses a different multiplier, so the result can differ from the other key
         // comparisons.
         return -826437931 * left.hash - -1980231773 * right.hash;
   }

   private boolean superEquals(Object other) {
      return super.equals(other);
   }
}
