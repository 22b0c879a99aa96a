/*
 * Sorts two parallel arrays in place over the inclusive index range lo..hi, ordering by the key
 * array and moving each value with its key so that pairs stay at matching indices. Every ranged
 * method takes the middle element as pivot and parks it at hi. It then makes one forward pass that
 * swaps qualifying keys to the front, drops the pivot into its final slot i, and passes lo..i-1
 * and i+1..hi on. quickSortIntKeysWithObjects passes them back to itself; each other ranged method
 * passes them to a same-shaped method in another class, with an extra int or byte argument. Int,
 * long and string keys equal to the pivot are split between both sides by index parity, while
 * float keys equal to the pivot stay right. The three two-argument methods cover a whole array,
 * indices 0 to keys.length - 1.
 */
package unnamed;

public class QuickSortUtils {
    static final int TWENTY = 20;
    static final int ONE = 1;
    public static final int ZERO = 0;

    /**
     * Sorts keys[lo..hi] with values following. Both arrays must be indexable over the whole
     * range. When lo >= hi, which includes an empty range with hi = lo - 1, nothing is read or
     * written.
     */
    public static void quickSortLongKeysWithObjects(long[] keys, Object[] values, int lo, int hi) {
        if (lo < hi) {
            // The pivot is the middle element. Parking it at hi keeps it out of the scan over
            // lo..hi-1, so no swap can move it before it is placed.
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            // The value at mid is swapped exactly like its key, so index k in values still belongs
            // to index k in keys.
            Object pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // i marks the next free slot on the left. Throughout the scan, every key in lo..i-1
            // has passed the test and every key in i..j-1 has failed it.
            int i = lo;
            // With a pivot of Long.MAX_VALUE, pivot + 1 would wrap to Long.MIN_VALUE and no key
            // could pass. The parity bonus is therefore dropped, and keys equal to MAX_VALUE all
            // stay right.
            int mask = Long.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // A smaller key always passes. An equal key passes only at odd j, where the bound
                // is pivot + 1. For example, with pivot 4, a key of 4 at j = 3 tests 4 < 5 and
                // moves left, but at j = 2 it tests 4 < 4 and stays. Runs of equal keys thus land
                // on both sides.
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    Object tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            // The first failing element, at i, moves into the parked slot hi, and the pivot takes
            // slot i. Every key before i passed the test and none after it did, so i is the
            // pivot's final index.
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            // Both parts exclude the pivot at i. They go to OfferPriceComparator.quickSortPairs
            // with the same two arrays, and the trailing number is passed as written.
            OfferPriceComparator.quickSortPairs(keys, values, lo, i - 1, 725401994);
            OfferPriceComparator.quickSortPairs(keys, values, i + 1, hi, -552419292);
        }
    }

    /**
     * String keys with short values, using the same middle-pivot partition. Order comes from
     * String.compareTo, and null keys are handled before compareTo is called.
     */
    static void quickSortStringKeysWithShorts(String[] keys, short[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // Everything in lo..i-1 has passed the test below. The pivot is still parked at hi.
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // A null pivot lets every element pass, so i reaches hi and the pivot stays last.
                // Under a non-null pivot, a null key fails and stays right, and compareTo is only
                // called on non-null keys. A negative compareTo result always passes, while a
                // result of zero passes only at odd j, where (j & 1) is 1.
                if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    short tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            // The element at i, which is the first one that failed, swaps places with the parked
            // pivot. Now nothing left of i failed and nothing right of it passed.
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            // Both parts go to GeometryUtil.quickSortPair, which receives the same arrays. The
            // pivot at i is excluded from both.
            GeometryUtil.quickSortPair(keys, values, lo, i - 1, 590370349);
            GeometryUtil.quickSortPair(keys, values, i + 1, hi, 871710961);
        }
    }

    /**
     * Runs the same partition as quickSortStringKeysWithShorts; only the trailing numbers passed
     * to GeometryUtil.quickSortPair differ.
     */
    static void quickSortStringKeysWithShortTags(String[] keys, short[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Example with keys ["b", null, "a"], lo 0 and hi 2. The pivot is null; after
                // parking, the keys are ["b", "a", null]. Both j = 0 and j = 1 pass, so i becomes
                // 2, and the null pivot stays at index 2 with 0..1 left to sort.
                if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    short tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            // The left part ends at i - 1 and the right part starts at i + 1. The slot at i is
            // never revisited.
            GeometryUtil.quickSortPair(keys, values,  lo, i - 1, 283854232);
            GeometryUtil.quickSortPair(keys, values,  i + 1, hi, 1102393029);
        }
    }

    /**
     * Again the same string/short partition, differing only in the numbers handed to
     * GeometryUtil.quickSortPair.
     */
    static void quickSortStringKeysWithShortIndex(String[] keys, short[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // A key equal to the pivot under compareTo, for example "k" against "k", gives 0 <
                // 0 at j = 4 and stays right. At j = 5 it gives 0 < 1 and moves left.
                if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    short tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            GeometryUtil.quickSortPair(keys, values, lo, i - 1, 1570060545);
            GeometryUtil.quickSortPair(keys, values, i + 1, hi, 337478211);
        }
    }

    /**
     * Int keys with Object values. Middle pivot, with keys equal to the pivot split by index
     * parity. Both sides recurse.
     */
    public static void quickSortIntKeysWithObjects(int[] keys, Object[] values, int lo, int hi) {
        if (lo < hi) {
            // Integer division rounds down, so in a two-element range the pivot is the element at
            // lo.
            int mid = (hi + lo) / 2;
            int pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            // Guards against int overflow: Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE. With
            // mask 0, a pivot of MAX_VALUE admits only strictly smaller keys.
            int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // Trace with keys [5, 3, 5, 1], lo 0 and hi 3. The pivot is 3, and parking it
                // gives [5, 1, 5, 3]. At j = 0, 5 < 3 fails. At j = 1, 1 < 4 passes and swaps with
                // index 0, giving [1, 5, 5, 3] and i = 1. At j = 2, 5 < 3 fails. Placing the pivot
                // gives [1, 3, 5, 5], with parts 0..0 and 2..3.
                if (keys[j] < pivot + (j & mask)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    Object tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            // The method recurses on itself rather than delegating. Each call places one pivot, so
            // the recursion depth is bounded by the number of elements in the range.
            QuickSortUtils.quickSortIntKeysWithObjects(keys, values, lo, i - 1);
            QuickSortUtils.quickSortIntKeysWithObjects(keys, values,  1 + i, hi);
        }
    }

    /**
     * Int keys with int values: the parity partition, with both parts delegated to
     * ScanMode.quickSortPairs.
     */
    public static void quickSortIntKeysWithIntValues(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            // Only an int pivot of Integer.MAX_VALUE turns the parity bonus off.
            int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // j & mask is always 0 or 1. Because mask is 0 whenever pivot is MAX_VALUE, the
                // int sum cannot overflow.
                if (keys[j] < pivot + (j & mask)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            // Key and value are placed at i together, keeping the pair aligned after the pivot
            // settles.
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            ScanMode.quickSortPairs(keys, values, lo, i - 1, -1554499837);
            ScanMode.quickSortPairs(keys, values, 1 + i, hi, -1596037105);
        }
    }

    /**
     * Identical int/int partition; the parts go to ScanMode.quickSortPairs with different trailing
     * numbers.
     */
    public static void quickSortIntKeysWithIntTags(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // A key that fails at this index can still pass at a later call's index, because
                // parity is taken from the absolute position j, not from j - lo.
                if (keys[j] < pivot + (j & mask)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            ScanMode.quickSortPairs(keys, values, lo, i - 1, -1377468300);
            ScanMode.quickSortPairs(keys, values, 1 + i, hi, -1970938663);
        }
    }

    /**
     * Another int/int copy of the partition, feeding ScanMode.quickSortPairs.
     */
    public static void quickSortIntKeysWithIntRanks(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // i starts at lo, so if no key passes, the pivot lands at lo and the left part
            // lo..lo-1 is empty.
            int i = lo;
            int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivot + (j & mask)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            ScanMode.quickSortPairs(keys, values, lo, i - 1, -1272285293);
            ScanMode.quickSortPairs(keys, values, 1 + i, hi, -1670276736);
        }
    }

    /**
     * Same int/int partition once more, with its own trailing numbers to ScanMode.quickSortPairs.
     */
    public static void quickSortIntKeysWithIntIndex(int[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            int mask = Integer.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // If every key passes, i ends at hi and the pivot stays where it was parked,
                // leaving the right part hi+1..hi empty.
                if (keys[j] < pivot + (j & mask)) {
                    int tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            ScanMode.quickSortPairs(keys, values, lo, i - 1, -1392768000);
            ScanMode.quickSortPairs(keys, values, 1 + i, hi, -1246778679);
        }
    }

    /**
     * String keys with int values. Parts go to Renderer.sortByKeysInt with a byte as the last
     * argument.
     */
    public static void quickSortStringKeysWithInts(String[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Null checks come first, so compareTo is never called on a null key or with a
                // null argument.
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            // The byte literals are passed as written. The pivot at i sits between the two ranges
            // and is in neither.
            Renderer.sortByKeysInt(keys, values, lo, i - 1, (byte) -48);
            Renderer.sortByKeysInt(keys, values,  1 + i, hi, (byte) -46);
        }
    }

    /**
     * Same string/int partition, differing only in the byte passed to Renderer.sortByKeysInt.
     */
    public static void quickSortStringKeysWithIntTags(String[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // For non-null keys and pivot, a positive compareTo result never passes, since (j
                // & 1) is at most 1.
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            Renderer.sortByKeysInt(keys, values, lo, i - 1, (byte) -35);
            Renderer.sortByKeysInt(keys, values,  1 + i, hi, (byte) -32);
        }
    }

    /**
     * Another string/int copy of the partition, feeding Renderer.sortByKeysInt.
     */
    public static void quickSortStringKeysWithIntRanks(String[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Ties split by index: equal strings at even j stay right and at odd j move left.
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            Renderer.sortByKeysInt(keys, values, lo, i - 1, (byte) -93);
            Renderer.sortByKeysInt(keys, values,  1 + i, hi, (byte) -99);
        }
    }

    /**
     * String/int partition with its own pair of byte arguments.
     */
    public static void quickSortStringKeysWithIntIndex(String[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // The scan stops before hi, so the parked pivot is never compared with itself.
            int i = lo;
            for (int j = lo; j < hi; j++) {
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            Renderer.sortByKeysInt(keys, values, lo, i - 1, (byte) -49);
            Renderer.sortByKeysInt(keys, values,  1 + i, hi, (byte) -58);
        }
    }

    /**
     * String/int partition whose right-side call reuses the byte given in
     * quickSortStringKeysWithIntRanks.
     */
    public static void quickSortStringKeysWithIntOrder(String[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // Elements in lo..i-1 have passed the test; elements from i up to j-1 have not.
            int i = lo;
            for (int j = lo; j < hi; j++) {
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            Renderer.sortByKeysInt(keys, values, lo, i - 1, (byte) -4);
            Renderer.sortByKeysInt(keys, values,  1 + i, hi, (byte) -99);
        }
    }

    /**
     * Long keys with long values. The range check returns early instead of wrapping the body.
     */
    public static void quickSortLongKeysWithLongValues(long[] keys, long[] values, int lo, int hi) {
        if (lo >= hi) {
            return;
        }
        int mid = (lo + hi) / 2;
        long pivot = keys[mid];
        keys[mid] = keys[hi];
        keys[hi] = pivot;
        long value = values[mid];
        values[mid] = values[hi];
        values[hi] = value;
        int i = lo;
        // mask is a long here, so j & mask widens j and the bound pivot + (j & mask) is computed
        // in long. Zero for Long.MAX_VALUE keeps that sum from wrapping.
        long mask = Long.MAX_VALUE == pivot ? 0 : 1;
        for (int j = lo; j < hi; j++) {
            // Example with pivot 10: key 9 always passes, key 10 passes only at odd j, and key 11
            // never passes.
            if (keys[j] < pivot + (j & mask)) {
                long tmpKey = keys[j];
                keys[j] = keys[i];
                keys[i] = tmpKey;
                long tmpValue = values[j];
                values[j] = values[i];
                values[i++] = tmpValue;
            }
        }
        keys[hi] = keys[i];
        keys[i] = pivot;
        values[hi] = values[i];
        values[i] = value;
        // Both parts go to ArrayUtils2.quickSortLongs with one shared trailing number.
        ArrayUtils2.quickSortLongs(keys, values, lo, i - 1, 24192910);
        ArrayUtils2.quickSortLongs(keys, values,  i + 1, hi, 24192910);
    }

    /**
     * Long/long partition identical to quickSortLongKeysWithLongValues, with the same delegation.
     */
    public static void quickSortLongKeysWithLongTags(long[] keys, long[] values, int lo, int hi) {
        if (lo >= hi) {
            return;
        }
        int mid = (lo + hi) / 2;
        long pivot = keys[mid];
        keys[mid] = keys[hi];
        keys[hi] = pivot;
        long value = values[mid];
        values[mid] = values[hi];
        values[hi] = value;
        int i = lo;
        // If the pivot equals Long.MAX_VALUE, only strictly smaller keys move left.
        long mask = Long.MAX_VALUE == pivot ? 0 : 1;
        for (int j = lo; j < hi; j++) {
            if (keys[j] < pivot + (j & mask)) {
                long tmpKey = keys[j];
                keys[j] = keys[i];
                keys[i] = tmpKey;
                long tmpValue = values[j];
                values[j] = values[i];
                values[i++] = tmpValue;
            }
        }
        keys[hi] = keys[i];
        keys[i] = pivot;
        values[hi] = values[i];
        values[i] = value;
        ArrayUtils2.quickSortLongs(keys, values, lo, i - 1, 24192910);
        ArrayUtils2.quickSortLongs(keys, values,  i + 1, hi, 24192910);
    }

    /**
     * A third long/long copy with the same delegation and trailing number.
     */
    public static void quickSortLongKeysWithLongRanks(long[] keys, long[] values, int lo, int hi) {
        if (lo >= hi) {
            return;
        }
        int mid = (lo + hi) / 2;
        long pivot = keys[mid];
        keys[mid] = keys[hi];
        keys[hi] = pivot;
        long value = values[mid];
        values[mid] = values[hi];
        values[hi] = value;
        // i counts the slots already filled with passing keys, starting from lo.
        int i = lo;
        long mask = Long.MAX_VALUE == pivot ? 0 : 1;
        for (int j = lo; j < hi; j++) {
            if (keys[j] < pivot + (j & mask)) {
                long tmpKey = keys[j];
                keys[j] = keys[i];
                keys[i] = tmpKey;
                long tmpValue = values[j];
                values[j] = values[i];
                values[i++] = tmpValue;
            }
        }
        keys[hi] = keys[i];
        keys[i] = pivot;
        values[hi] = values[i];
        values[i] = value;
        ArrayUtils2.quickSortLongs(keys, values, lo, i - 1, 24192910);
        ArrayUtils2.quickSortLongs(keys, values,  i + 1, hi, 24192910);
    }

    /**
     * Long keys with Object values. The partition matches quickSortLongKeysWithObjects; only the
     * numbers passed to OfferPriceComparator.quickSortPairs differ.
     */
    public static void quickSortLongKeysWithObjectValues(long[] keys, Object[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            int mask = Long.MAX_VALUE == pivot ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // The int result of j & mask is cast to long before adding, so the sum is taken in
                // long arithmetic.
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    Object tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            OfferPriceComparator.quickSortPairs(keys, values, lo, i - 1, 341451072);
            OfferPriceComparator.quickSortPairs(keys, values, i + 1, hi, 914563753);
        }
    }

    /**
     * Long keys with int values, delegating both parts to InputManager.sortByLongKeys.
     */
    public static void quickSortLongKeysWithIntValues(long[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            // Without this check, a pivot of Long.MAX_VALUE plus 1 would become Long.MIN_VALUE and
            // every key would stay right.
            int mask = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            // The value sitting at i is moved to hi alongside its key before the pivot's value is
            // written to i.
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            InputManager.sortByLongKeys(keys, values, lo, i - 1, 674803986);
            InputManager.sortByLongKeys(keys, values,  i + 1,hi, 153090981);
        }
    }

    /**
     * Same long/int partition; only the trailing numbers to InputManager.sortByLongKeys differ.
     */
    public static void quickSortLongKeysWithIntTags(long[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            int mask = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                // Keys equal to the pivot alternate sides by index, which keeps the parts closer
                // in size when many keys repeat.
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            InputManager.sortByLongKeys(keys, values, lo, i - 1, 859945806);
            InputManager.sortByLongKeys(keys, values,  i + 1, hi, 582879188);
        }
    }

    /**
     * Long/int partition copy feeding InputManager.sortByLongKeys, one of whose trailing numbers
     * is negative.
     */
    public static void quickSortLongKeysWithIntRanks(long[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            // The left region is empty at the start of the scan.
            int i = lo;
            int mask = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            InputManager.sortByLongKeys(keys, values, lo, i - 1, -40112679);
            InputManager.sortByLongKeys(keys, values,  i + 1, hi, 662492000);
        }
    }

    /**
     * Long/int partition copy with its own trailing numbers.
     */
    public static void quickSortLongKeysWithIntIndex(long[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            int mask = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            // After this, keys[i] holds the pivot, no key left of i failed the test, and no key
            // right of it passed.
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            InputManager.sortByLongKeys(keys, values, lo, i - 1, 569159822);
           InputManager.sortByLongKeys(keys, values,  i + 1, hi, 1055786966);
        }
    }

    /**
     * Last long/int copy, again delegating both parts to InputManager.sortByLongKeys.
     */
    public static void quickSortLongKeysWithIntOrder(long[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            long pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            int mask = pivot == Long.MAX_VALUE ? 0 : 1;
            for (int j = lo; j < hi; j++) {
                if (keys[j] < pivot + (long) (j & mask)) {
                    long tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            InputManager.sortByLongKeys(keys, values, lo, i - 1, 1197214870);
            InputManager.sortByLongKeys(keys, values,  i + 1, hi, 868414068);
        }
    }

    /**
     * Whole-array entry point: passes indices 0 and keys.length - 1, along with a fixed number, to
     * GeometryUtil.quickSortPair. A null keys array throws NullPointerException at keys.length.
     */
    public static void sortStringsWithShorts(String[] keys, short[] values) {
        GeometryUtil.quickSortPair(keys, values, 0, keys.length - 1, 170602533);
    }

    /**
     * Same whole-array call as sortStringsWithShorts with a different trailing number. The arrays
     * are modified in place, and nothing is returned.
     */
    public static void sortStringsWithShortsInPlace(String[] keys, short[] values) {
        GeometryUtil.quickSortPair(keys, values, 0, keys.length - 1, 2016809153);

    }

    /**
     * Whole-array entry point for float keys with int values, passing 0 and keys.length - 1 to
     * CacheResource.quickSortFloats.
     */
    public static void sortFloatsWithInts(float[] keys, int[] values) {
        CacheResource.quickSortFloats(keys, values, 0, keys.length - 1, 829200356);
    }

    /**
     * Float keys with int values. This variant has no parity split: keys equal to the pivot always
     * stay right.
     */
    static void quickSortFloatKeysWithIntValues(float[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            float pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Uses a plain < comparison, so -0.0f and 0.0f count as equal and do not move past
                // each other. NaN compares false with everything, so a NaN key never moves left,
                // and a NaN pivot sends every key right and lands at lo.
                if (keys[j] < pivot) {
                    float tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            // Both parts go to CacheResource.quickSortFloats, and the pivot slot i is left alone.
            CacheResource.quickSortFloats(keys, values, lo, i - 1, -129934812);
            CacheResource.quickSortFloats(keys, values, i + 1, hi, 124340643);
        }
    }

    /**
     * Same float partition as quickSortFloatKeysWithIntValues, with different trailing numbers.
     */
    static void quickSortFloatKeysWithIntTags(float[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            float pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Example with pivot 2.5f: key 1.0f moves left, while keys 2.5f and 3.0f stay
                // right wherever they sit.
                if (keys[j] < pivot) {
                    float tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            CacheResource.quickSortFloats(keys, values, lo, i - 1, -2023907813);
            CacheResource.quickSortFloats(keys, values, i + 1, hi, 804777859);
        }
    }

    /**
     * Third float/int copy, delegating to CacheResource.quickSortFloats.
     */
    static void quickSortFloatKeysWithIntRanks(float[] keys, int[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            float pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Because ties never pass, a range of all-equal keys places the pivot at lo and
                // leaves the whole remainder on the right.
                if (keys[j] < pivot) {
                    float tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    int tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            CacheResource.quickSortFloats(keys, values, lo, i - 1, 978948216);
            CacheResource.quickSortFloats(keys, values, i + 1, hi, -1230440348);
        }
    }

    /**
     * String keys with long values, delegating both parts to QueueWorker.sortByKeys.
     */
    public static void quickSortStringKeysWithLongs(String[] keys, long[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            long pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Under a null pivot this test is true for every j, including for null keys.
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    long tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            QueueWorker.sortByKeys(keys, values, lo, i - 1, 253548545);
            QueueWorker.sortByKeys(keys, values, 1 + i, hi, 686375164);
        }
    }

    /**
     * Same string/long partition as quickSortStringKeysWithLongs with different trailing numbers.
     */
    public static void quickSortStringKeysWithLongValues(String[] keys, long[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            long pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // For a non-null pivot, null keys always fail here and collect on the right side
                // of this pass.
                if (null == pivot || null != keys[j] && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    long tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            QueueWorker.sortByKeys(keys, values, lo, i - 1, 1535480221);
            QueueWorker.sortByKeys(keys, values, 1 + i, hi, 1941811623);
        }
    }

    /**
     * String keys with Object values. Both parts go to DefinitionDecoder.sortPairs with the same
     * trailing number.
     */
    public static void quickSortStringKeysWithObjects(String[] keys, Object[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // The values array is moved along with the keys and is never compared, so its
                // elements may be null or of any type.
                if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    Object tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            DefinitionDecoder.sortPairs(keys, values, lo, i - 1, 1669446353);
            DefinitionDecoder.sortPairs(keys, values, i + 1, hi, 1669446353);
        }
    }

    /**
     * Identical string/Object partition with identical delegation and trailing numbers.
     */
    public static void quickSortStringKeysWithObjectValues(String[] keys, Object[] values, int lo, int hi) {
        if (lo < hi) {
            int mid = (lo + hi) / 2;
            String pivot = keys[mid];
            keys[mid] = keys[hi];
            keys[hi] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[hi];
            values[hi] = pivotValue;
            int i = lo;
            for (int j = lo; j < hi; j++) {
                // Equal strings at odd j move left and at even j stay right.
                if (pivot == null || keys[j] != null && keys[j].compareTo(pivot) < (j & 1)) {
                    String tmpKey = keys[j];
                    keys[j] = keys[i];
                    keys[i] = tmpKey;
                    Object tmpValue = values[j];
                    values[j] = values[i];
                    values[i++] = tmpValue;
                }
            }
            keys[hi] = keys[i];
            keys[i] = pivot;
            values[hi] = values[i];
            values[i] = pivotValue;
            DefinitionDecoder.sortPairs(keys, values, lo, i - 1, 1669446353);
            DefinitionDecoder.sortPairs(keys, values, i + 1, hi, 1669446353);
        }
    }

    /**
     * Constructing an instance always throws an Error, and every method in the class is static.
     */
    QuickSortUtils() throws Throwable {
        throw new Error();
    }

}
