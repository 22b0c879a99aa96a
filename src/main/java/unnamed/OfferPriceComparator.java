/*
 * Orders ComparableEntry objects by their offer's price, multiplying the raw price field by the
 * same constant that GrandExchangeOfferImpl.getPrice uses. compare and the other boxed entry
 * points cast both arguments and delegate to compareWithCheck, which rethrows failures through
 * ErrorHelper. Equality is plain Object identity. quickSortPairs is a separate static helper that
 * sorts a long key array together with a parallel value array.
 */
package unnamed;

import java.util.Comparator;

final class OfferPriceComparator implements Comparator {
  static final int PARTITION_LIMIT = 2;
  static final int INSERTION_LIMIT = 8;

  public int compareOffersRaw(Object first, Object second) {
    return this.compareWithCheck((ComparableEntry) first, (ComparableEntry) second, -1401429349);
  }

  /**
   * <p>Indicates whether some other object is "equal to" this comparator.
   *
   * @param other the reference object with which to compare.
   */

  public boolean isSameObject(Object other) {
    return super.equals(other);
  }

  @Override
  public int compare(Object first, Object second) {
    try {
      return this.compareWithCheck((ComparableEntry) first, (ComparableEntry) second, -1401429349);
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nd.compare(" + ')');
    }
  }

  @Override
  public boolean equals(Object other) {
    try {
      return super.equals(other);
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nd.equals(" + ')');
    }
  }

  public int compareOffersAlt(Object first, Object second) {
    return this.compareWithCheck((ComparableEntry) first, (ComparableEntry) second, -1401429349);
  }

  public static int comparePrice(OfferPriceComparator comparator, ComparableEntry first, ComparableEntry second) {
    if (comparator == null) {
      return comparator.priceCompareOne(first, first);
    } else {
      return first.offer.price * -220330603 < second.offer.price * -220330603 ? -1 : second.offer.price * -220330603 == first.offer.price * -220330603 ? 0 : 1;
    }
  }

  public boolean isIdentical(Object other) {
    return super.equals(other);
  }


  int priceCompareOne(ComparableEntry first, ComparableEntry second) {
    return first.offer.price * -220330603 < second.offer.price * -220330603 ? -1 : second.offer.price * -220330603 == first.offer.price * -220330603 ? 0 : 1;
  }

  int compareWithCheck(ComparableEntry first, ComparableEntry second, int guard) {
    try {
      int result;
      // The result comes from < and == rather than subtracting prices, so large or negative prices
      // cannot overflow into the wrong sign. Prices 100 and 250 give -1, and 250 and 100 give 1.
      if (first.offer.price * -220330603 < second.offer.price * -220330603) {
        // A guard other than -1401429349 throws on the less-than and equal branches; the
        // greater-than branch returns 1 for any guard, and this class's wrappers pass that value.
        if (guard != -1401429349) {
          throw new IllegalStateException();
        }

        result = -1;
      } else if (second.offer.price * -220330603 == first.offer.price * -220330603) {
        if (guard != -1401429349) {
          throw new IllegalStateException();
        }

        result = 0;
      } else {
        result = 1;
      }

      return result;
    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nd.ak(" + ')');
    }
  }

  int priceCompareTwo(ComparableEntry first, ComparableEntry second) {
    return first.offer.price * -220330603 < second.offer.price * -220330603 ? -1 : second.offer.price * -220330603 == first.offer.price * -220330603 ? 0 : 1;
  }

  public static boolean identityEqualsStatic(OfferPriceComparator comparator, Object other) {
    if (comparator == null) {
      comparator.compareOffersBoxed(other, other);
    }
    return comparator.isSameObject(other);
  }

  public int compareOffersBoxed(Object e1, Object e2) {
    return this.compareWithCheck((ComparableEntry) e1, (ComparableEntry) e2, -1401429349);
  }

  int priceCompareThree(ComparableEntry first, ComparableEntry second) {
    return first.offer.price * -220330603 < second.offer.price * -220330603 ? -1 : second.offer.price * -220330603 == first.offer.price * -220330603 ? 0 : 1;
  }

  public static Counter3 newSlotEntry(TextBuffer buffer, String text, int value) {
    // Appends the text at the end of the buffer by inserting at index glyphs.size().
    return TextBuffer.insertString(buffer, text, buffer.glyphs.size(), value, -2089279989);
  }

  // Sorts keys and values together in place, quicksort on the keys
  public static void quickSortPairs(long[] keys, Object[] values, int low, int high, int guard) {
    try {
      if (low < high) {
        // A range with low >= high is already sorted and returns at once; a guard at or below
        // -1329598811 throws.
        if (guard <= -1329598811) {
          throw new IllegalStateException();
        }

        // The middle element is swapped into high to serve as the pivot, and store marks where the
        // next key below the pivot goes.
        int mid = (high + low) / 2;
        int store = low;
        long pivot = keys[mid];
        keys[mid] = keys[high];
        keys[high] = pivot;
        Object pivotValue = values[mid];
        values[mid] = values[high];
        values[high] = pivotValue;
        int adjust;
        if (Long.MAX_VALUE == pivot) {
          if (guard <= -1329598811) {
            throw new IllegalStateException();
          }

          adjust = 0;
        } else {
          adjust = 1;
        }

        // With adjust 1, keys equal to the pivot go left only at odd j, which splits runs of
        // equal keys between both halves. When the pivot is Long.MAX_VALUE, pivot + 1 would wrap
        // to Long.MIN_VALUE, so adjust is 0.
        for (int j = low; j < high; ++j) {
          if (guard <= -1329598811) {
            throw new IllegalStateException();
          }

          if (keys[j] < pivot + (j & adjust)) {
            if (guard <= -1329598811) {
              throw new IllegalStateException();
            }

            long tmpKey = keys[j];
            keys[j] = keys[store];
            keys[store] = tmpKey;
            Object tmpValue = values[j];
            values[j] = values[store];
            values[store++] = tmpValue;
          }
        }

        // Moving the pivot into store leaves every key left of it smaller; both recursive guards
        // pass the checks above. For keys [3, 1, 2], the swap gives [3, 2, 1], no key is below 1 +
        // (j & 1), and store stays 0, so the result is [1, 2, 3].
        keys[high] = keys[store];
        keys[store] = pivot;
        values[high] = values[store];
        values[store] = pivotValue;
        quickSortPairs(keys, values, low, store - 1, -351184396);
        quickSortPairs(keys, values, store + 1, high, 1892907624);
      }

    } catch (RuntimeException e) {
      throw ErrorHelper.wrapException(e, "nd.au(" + ')');
    }
  }


}
