/*
 * Compares map entries that hold Float qualities so that sorting with it puts the highest quality
 * first; RequestHeaders creates a new one for each sort when it builds the Accept value. The owner
 * reference is stored but never read by any comparison here. Every equality method falls back to
 * Object identity.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by descending Float value (highest quality first).
class QualityComparator implements Comparator {
   static final int BYTE_BITS = 8;
   public static final int KIBIBYTE = 1024;
   final RequestHeaders owner;
   static final int SEED = 61;


   /**
    * Calls compareTo on the second value, not the first, to get the descending order. For example,
    * 0.9 against 0.5 gives a negative result, so 0.9 sorts first. A value that is not a Float
    * fails the cast and is rethrown through ErrorHelper.wrapException. The int argument is not
    * read.
    */
   int compareValues(Map.Entry first, Map.Entry second, int guard) {
      try {
         return ((Float)second.getValue()).compareTo((Float)first.getValue());
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qs.ak(" + ')');
      }
   }

   /**
    * Int arithmetic wraps: Integer.MIN_VALUE minus one gives Integer.MAX_VALUE.
    */
   static int decrement(int value, byte guard) {
      try {
         return value - 1;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qs.ag(" + ')');
      }
   }

   public int compareEntries(Object first, Object second) {
      return this.compareValues((Map.Entry)first, (Map.Entry)second, -1993895940);
   }

   /**
    * Collections.sort calls this entry point, so both arguments must be Map.Entry instances
    * holding Float values.
    */
   public int compare(Object first, Object second) {
      int result;
      try {
         result = this.compareValues((Map.Entry)first, (Map.Entry)second, 441480444);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qs.compare(" + ')');
      }

      return result;
   }

   QualityComparator(RequestHeaders owner) {
      this.owner = owner;
   }

   public static int compareStatic(QualityComparator comparator, Object first, Object second) {
      if(comparator == null) {
         comparator.equals(first);
      }

      return comparator.compareValues((Map.Entry)first, (Map.Entry)second, -58583761);
   }


   int compareQuality(Map.Entry first, Map.Entry second) {
      return ((Float)second.getValue()).compareTo((Float)first.getValue());
   }

   public boolean equalsSuper(Object other) {
      return super.equals(other);
   }

   public static boolean equalsStatic(QualityComparator comparator, Object other) {
      if(comparator == null) {
         return comparator.equalsBase(other);
      }

      return comparator.superEquals(other);
   }


   /**
    * Object identity: two comparators are equal only when they are the same instance.
    */
   public boolean equals(Object other) {
      boolean result;
      try {
         result = super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "qs.equals(" + ')');
      }

      return result;
   }

   public static boolean equalsChecked(QualityComparator comparator, Object other) {
      if(comparator == null) {
         comparator.equalsBase(other);
      }

      return comparator.superEquals(other);
   }

   public boolean equalsBase(Object other) {
      return super.equals(other);
   }

   private boolean superEquals(Object other) {
      return super.equals(other);
   }
}
