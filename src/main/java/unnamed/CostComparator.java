/*
 * Orders ComparableEntry objects by offer.totalQuantity, multiplying both sides by the same
 * constant and returning -1, 0 or 1. compare, compareForward, compareReverse and compareDefault
 * all call compareCost and differ only in the guard byte they pass. None of those bytes is 9, so
 * none of them takes the throwing branch. The class also holds edgeWeight and a point-on-segment
 * projection test.
 */
package unnamed;

import java.util.Comparator;

final class CostComparator implements Comparator {
   static final int LIMIT = 18;

   /**
    * Both quantities are multiplied by the same odd constant in wrapping int arithmetic, which
    * maps distinct values to distinct products. The equality branch therefore fires exactly when
    * the raw quantities are equal, while the less-than test compares the wrapped products.
    */
   int compareCost(ComparableEntry left, ComparableEntry right, byte guard) {
      try {
         int result;
         if (626220965 * left.offer.totalQuantity < right.offer.totalQuantity * 626220965) {
            // A guard of 9 throws, and the catch below rethrows the exception wrapped.
            if (guard == 9) {
               throw new IllegalStateException();
            }
            result = -1;
         } else if (right.offer.totalQuantity * 626220965 == 626220965 * left.offer.totalQuantity) {
            if (guard == 9) {
               throw new IllegalStateException();
            }
            result = 0;
         } else {
            result = 1;
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "nh.ak(" + ')');
      }
   }

   /**
    * Delegates to Object.equals, so only the same instance is equal.
    */
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "nh.equals(" + ')');
      }
   }

   public static int edgeWeight(BoundingBox box) {
       // For a non-null box, returns the scaled offsetX minus the scaled extentX.
       int weight = (box == null) ? box.minX(-1) : -1776166105 * box.offsetX - box.extentX * -2112914411;
       return weight;
   }

   public int compare(Object first, Object second) {
      try {
         // An argument that is not a ComparableEntry fails the cast, and the ClassCastException is
         // rethrown wrapped.
         return this.compareCost((ComparableEntry)first, (ComparableEntry)second, (byte)-78);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "nh.compare(" + ')');
      }
   }

   public boolean equalsBase(Object other) {
      return super.equals(other);
   }

   public int compareForward(Object first, Object second) {
      return this.compareCost((ComparableEntry)first, (ComparableEntry)second, (byte)10);
   }

   public int compareReverse(Object first, Object second) {
      return this.compareCost((ComparableEntry)first, (ComparableEntry)second, (byte)-5);
   }

   public int compareDefault(Object first, Object second) {
      return this.compareCost((ComparableEntry)first, (ComparableEntry)second, (byte)-13);
   }

   public boolean equalsObject(Object other) {
      return super.equals(other);
   }

   public boolean equalsSelf(Object other) {
         return super.equals(other);
   }

   int compareCostDirect(ComparableEntry left, ComparableEntry right) {
        // Gives the same ordering as compareCost without any guard test or exception wrapping.
        return 626220965 * left.offer.totalQuantity < right.offer.totalQuantity * 626220965?-1:(right.offer.totalQuantity * 626220965 == 626220965 * left.offer.totalQuantity?0:1);
   }

   int compareCostScaled(ComparableEntry left, ComparableEntry right) {
        // Each side uses a different multiplier, so results can differ from compareCost for the
        // same entries.
        return -1491301969 * left.offer.totalQuantity < right.offer.totalQuantity * 1752074092?-1:(right.offer.totalQuantity * -518216157 == 1751443406 * left.offer.totalQuantity?0:1);
   }

   // True when the point's projection onto the segment lies between its two ends.
   static boolean pointWithinSegment(int px, int py, int x1, int y1, int x2, int y2, int guard) {
      try {
         int segmentX = x2 - x1;
         int segmentY = y2 - y1;
         // The dot product of (point - start) with the segment is negative before the start and
         // exceeds lengthSquared past the end. For the segment (0,0) to (10,0), point (5,0) gives
         // dot 50 and lengthSquared 100, so the result is true; point (-1,0) gives dot -10, so the
         // result is false.
         int dot = (px - x1) * segmentX + segmentY * (py - y1);
         int lengthSquared = segmentX * segmentX + segmentY * segmentY;
         if (0 <= dot) {
            // A guard of 1751072247 or more throws once the dot product passes its test.
            if (guard >= 1751072247) {
               throw new IllegalStateException();
            }
            if (dot <= lengthSquared) {
               if (guard >= 1751072247) {
                  throw new IllegalStateException();
               }
               return true;
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "nh.ag(" + ')');
      }
   }
}
