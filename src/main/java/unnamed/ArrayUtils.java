/*
 * In-place rotation over an int, long or object array chosen by the wrapper's kind, a 16-bit
 * fixed-point blend, and two reads from tables held by other classes. Methods with a try block
 * rethrow any RuntimeException wrapped by ErrorHelper.wrapException with a short tag.
 */
package unnamed;

public final class ArrayUtils {
    static int counter;
    final static int SIZE_PAIR = 2;
    final static int MAX_LEVEL = 150;

    // Rotates the contents right by amount using three in-place reversals.
    public static void rotate(IntLongObjArray array, int amount, int guard) {
        try {
            StateValidator.checkState(array, null, true, (byte) 0);
            int size = array.getSize(992853117);
            // Zero or one element is unchanged by any rotation, and returning here keeps size 0
            // away from the remainder below.
            if (size <= 1) {
                if (guard != 948723319) return;
                return;
            }
            // Java's remainder keeps the sign of amount, so shift falls in -(size-1)..size-1; for
            // size 5 and amount -7 it is -2, which the negative check turns into 3.
            int shift = amount % size;
            if (0 == shift) {
                if (guard != 948723319) throw new IllegalStateException();
                return;
            }
            if (shift < 0) {
                if (guard != 948723319) throw new IllegalStateException();
                shift += size;
            }
            if (array.kind == ArrayKind.INT) {
                int[] ints = array.getIntDataChecked(-1001180238);
                // Trace for [1,2,3,4,5] with shift 2: reversing all gives [5,4,3,2,1], reversing
                // the first two gives [4,5,3,2,1], and reversing the last three gives [4,5,1,2,3].
                int hi = size - 1;
                for (int lo = 0; lo < hi; lo++, hi--) {
                    if (guard != 948723319) throw new IllegalStateException();
                    int tmp = ints[lo];
                    ints[lo] = ints[hi];
                    ints[hi] = tmp;
                }
                int head = shift - 1;
                for (int lo = 0; lo < head; lo++, head--) {
                    if (guard != 948723319) throw new IllegalStateException();
                    int tmp = ints[lo];
                    ints[lo] = ints[head];
                    ints[head] = tmp;
                }
                int tail = size - 1;
                for (int lo = shift; lo < tail; lo++, tail--) {
                    if (guard != 948723319) return;
                    int tmp = ints[lo];
                    ints[lo] = ints[tail];
                    ints[tail] = tmp;
                }
            } else if (ArrayKind.LONG == array.kind) {
                if (guard != 948723319) throw new IllegalStateException();
                long[] longs = IntLongObjArray.getLongDataStatic(array, -198487768);
                // Same three reversals as the int path, passed the same inclusive bounds.
                Definition.reverseRange(longs, 0, size - 1, -1375345270);
                Definition.reverseRange(longs, 0, shift - 1, -1375345270);
                Definition.reverseRange(longs, shift, size - 1, -1375345270);
            } else {
                Object[] objects = array.getObjData((short) 1202);
                RestQueryTask.reverseRange(objects, 0, size - 1, -611908648);
                RestQueryTask.reverseRange(objects, 0, shift - 1, 767627176);
                RestQueryTask.reverseRange(objects, shift, size - 1, -2086040121);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "av.ar(" + ')');
        }
    }

    /**
     * Addition binds before the shift, so the whole weighted sum is divided by 65536; e.g. values
     * 100 and 200 with weights 49152 and 16384 give 8192000 >> 16 = 125.
     */
    final static int interpolate(int valueA, int valueB, int weightA, int weightB, int guard) {
        try {
            return weightA * valueA + valueB * weightB >> 16;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "av.ak(" + ')');
        }
    }

    /**
     * Always throws, so the class is used only through its static members.
     */
    ArrayUtils() throws Throwable {
        throw new Error();
    }

    /**
     * Returns -1 when no holder is stored under key, or when index is negative or not below the
     * holder's value count; otherwise it returns the stored int.
     */
    static int lookupEntry(int key, int index, byte guard) {
        try {
            BufferHolder holder = (BufferHolder) LinkedLookup.get(BufferHolder.table, key);
            if (holder == null) {
                if (guard != 1) throw new IllegalStateException();
                return -1;
            }
            if (index >= 0) {
                if (guard != 1) throw new IllegalStateException();
                if (index < holder.values.length) return holder.values[index];
                if (guard != 1) throw new IllegalStateException();
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "av.ak(" + ')');
        }
    }

    public static int lookupTable(int index, byte guard) {
        try {
            // index << 1 doubles the index, reading the first int of each pair; index 3 reads
            // entries[6].
            return DefinitionLoader.entries[index << 1];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "av.ak(" + ')');
        }
    }

}
