package unnamed;

import java.util.Arrays;

public class ArrayUtils2 {

    // scratch value array used when int keys are sorted without a companion array
    final static int[] intBuffer = new int[5000];

    /**
     * Construction always throws, so the class is used only through its static members.
     */
    ArrayUtils2() throws Throwable {
        throw new Error();
    }

    /**
     * Compares two arrays element by element, then by size when one is a prefix of the other. A
     * null array sorts before any non-null one. The same instance, or two nulls, compare equal.
     * The arrays must be both INT, both LONG or both STRING; any other pairing throws
     * RuntimeException.
     */
    public static int compareArrays(IntLongObjArray a, IntLongObjArray b) {
        if (a == b) {
            return 0;
        } else if (a == null) {
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            int aSize = a.getSize(-9324359);
            int bSize = b.getSize(1836684990);
            int minSize = Math.min(aSize, bSize);
            if (ArrayKind.INT == a.kind && ArrayKind.INT == b.kind) {
                int[] aData = a.getIntDataChecked(-1678407329);
                int[] bData = b.getIntDataChecked(-1094038315);
                for (int i = 0; i < minSize; i++) {
                    if (aData[i] < bData[i]) {
                        return -1;
                    }
                    if (aData[i] > bData[i]) {
                        return 1;
                    }
                }
            } else if (a.kind == ArrayKind.LONG && b.kind == ArrayKind.LONG) {
                long[] aData = IntLongObjArray.getLongDataStatic(a, -1072346235);
                long[] bData = IntLongObjArray.getLongDataStatic(b, 565439115);
                for (int i = 0; i < minSize; i++) {
                    if (aData[i] < bData[i]) {
                        return -1;
                    }
                    if (aData[i] > bData[i]) {
                        return 1;
                    }
                }
            } else if (ArrayKind.STRING == a.kind && b.kind == ArrayKind.STRING) {
                Object[] aData = a.getObjData((short) 14629);
                Object[] bData = b.getObjData((short) 12869);
                for (int i = 0; i < minSize; i++) {
                    // String elements use String.compareTo, so order follows UTF-16 code units and
                    // a null element throws NullPointerException.
                    int c = ((String) aData[i]).compareTo((String) bData[i]);
                    if (c < 0) {
                        return -1;
                    }
                    if (c > 0) {
                        return 1;
                    }
                }
            } else {
                throw new RuntimeException();
            }
            // This is reached only when the shared prefix is equal, so the shorter array comes
            // first: [1, 2] against [1, 2, 3] gives -1.
            return aSize < bSize ? -1 : aSize == bSize ? 0 : 1;
        }
    }

    /**
     * Finds the first element equal to b in [start, end). A start below 0 becomes 0. A negative
     * end, or one past the size, becomes the size, so -1 means "to the end". A start at or beyond
     * end finds nothing and returns -1.
     */
    public static int indexOf(IntLongObjArray a, Object b, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(-1192819323)) {
            end = a.getSize(-513439490);
        }
        if (ArrayKind.INT == a.kind) {
            int[] aData = a.getIntDataChecked(-1834931360);
            // b must be an Integer for an INT array and a Long for a LONG array. Another box type
            // throws ClassCastException, and null throws NullPointerException when unboxed.
            int v = (Integer) b;
            for (int i = start; i < end; i++) {
                if (aData[i] == v) {
                    return i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] aData = IntLongObjArray.getLongDataStatic(a, 852438277);
            long v = (Long) b;
            for (int i = start; i < end; i++) {
                if (v == aData[i]) {
                    return i;
                }
            }
        } else {
            Object[] aData = a.getObjData((short) 23825);
            for (int i = start; i < end; i++) {
                // The reference check comes first, so a null b matches null elements without
                // calling equals on null.
                if (b == aData[i] || (aData[i] != null && aData[i].equals(b))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same range clamping, boxing rules and null matching as indexOf.
     */
    public static int firstIndexOf(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(1087849886)) {
            end = a.getSize(-184442283);
        }
        if (ArrayKind.INT == a.kind) {
            int[] aData = a.getIntDataChecked(-1308685996);
            int vInt = (Integer) v;
            for (int i = start; i < end; i++) {
                if (aData[i] == vInt) {
                    return i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] aData = IntLongObjArray.getLongDataStatic(a, -1923213528);
            long vLong = (Long) v;
            for (int i = start; i < end; i++) {
                if (vLong == aData[i]) {
                    return i;
                }
            }
        } else {
            Object[] aData = a.getObjData((short) 31641);
            for (int i = start; i < end; i++) {
                if (v == aData[i] || (aData[i] != null && aData[i].equals(v))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same range rules as indexOf, but scans from end - 1 down to start, so it returns the highest
     * matching index.
     */
    public static int lastIndexOf(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(-1611930926)) {
            end = a.getSize(1339091129);
        }
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1668489860);
            int vInt = (Integer) v;
            for (int i = end - 1; i >= start; i--) {
                if (vInt == arr[i]) {
                    return i;
                }
            }
        } else if (a.kind == ArrayKind.LONG) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1758745430);
            long vLong = (Long) v;
            for (int i = end - 1; i >= start; i--) {
                if (arr[i] == vLong) {
                    return i;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 14398);
            for (int i = end - 1; i >= start; i--) {
                if (arr[i] == v || (arr[i] != null && arr[i].equals(v))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Counts matches in [start, end) under indexOf's range and matching rules, returning 0 for an
     * empty range.
     */
    public static int countOf(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(1952053632)) {
            end = a.getSize(-1292495213);
        }
        int count = 0;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-378372969);
            int vInt = (Integer) v;
            for (int i = start; i < end; i++) {
                if (vInt == arr[i]) {
                    count++;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -1420841789);
            long vLong = (Long) v;
            for (int i = start; i < end; i++) {
                if (arr[i] == vLong) {
                    count++;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 3233);
            for (int i = start; i < end; i++) {
                if (v == arr[i] || (arr[i] != null && arr[i].equals(v))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Indices are checked against the size, not the capacity, and out-of-range indices throw
     * RuntimeException. Swapping an index with itself does nothing.
     */
    public static void swap(IntLongObjArray a, int idx1, int idx2) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (idx1 < 0 || idx2 < 0 || idx1 >= a.getSize(286557227) || idx2 >= a.getSize(-591206783)) {
            throw new RuntimeException();
        }
        if (idx1 != idx2) {
            if (ArrayKind.INT == a.kind) {
                int[] arr = a.getIntDataChecked(-602534208);
                int temp = arr[idx1];
                arr[idx1] = arr[idx2];
                arr[idx2] = temp;
            } else if (a.kind == ArrayKind.LONG) {
                long[] arr = IntLongObjArray.getLongDataStatic(a, -2006579029);
                long temp = arr[idx1];
                arr[idx1] = arr[idx2];
                arr[idx2] = temp;
            } else {
                Object[] arr = a.getObjData((short) 10619);
                Object temp = arr[idx1];
                arr[idx1] = arr[idx2];
                arr[idx2] = temp;
            }
        }
    }

    /**
     * Counts matches in [start, end) under indexOf's range and matching rules, returning 0 for an
     * empty range.
     */
    public static int countEqual(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(-1234423751)) {
            end = a.getSize(2062089732);
        }
        int count = 0;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1545266907);
            int vInt = (Integer) v;
            for (int i = start; i < end; i++) {
                if (vInt == arr[i]) {
                    count++;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 744197251);
            long vLong = (Long) v;
            for (int i = start; i < end; i++) {
                if (arr[i] == vLong) {
                    count++;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 31906);
            for (int i = start; i < end; i++) {
                if (v == arr[i] || (arr[i] != null && arr[i].equals(v))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Counts matches in [start, end) under indexOf's range and matching rules, returning 0 for an
     * empty range.
     */
    public static int countMatches(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(1868766063)) {
            end = a.getSize(-136231380);
        }
        int count = 0;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-378137342);
            int vInt = (Integer) v;
            for (int i = start; i < end; i++) {
                if (vInt == arr[i]) {
                    count++;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1680499339);
            long vLong = (Long) v;
            for (int i = start; i < end; i++) {
                if (arr[i] == vLong) {
                    count++;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 32213);
            for (int i = start; i < end; i++) {
                if (v == arr[i] || (arr[i] != null && arr[i].equals(v))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Same range clamping, boxing rules and null matching as indexOf.
     */
    public static int findIndex(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(-1885414733)) {
            end = a.getSize(-2135374594);
        }
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1489316762);
            int vInt = (Integer) v;
            for (int i = start; i < end; i++) {
                if (arr[i] == vInt) {
                    return i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1428502617);
            long vLong = (Long) v;
            for (int i = start; i < end; i++) {
                if (vLong == arr[i]) {
                    return i;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 1641);
            for (int i = start; i < end; i++) {
                if (v == arr[i] || (arr[i] != null && arr[i].equals(v))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Counts matches in [start, end) under indexOf's range and matching rules, returning 0 for an
     * empty range.
     */
    public static int countOccurrences(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(736852639)) {
            end = a.getSize(-713964955);
        }
        int count = 0;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1556075535);
            int vInt = (Integer) v;
            for (int i = start; i < end; i++) {
                if (vInt == arr[i]) {
                    count++;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -798434355);
            long vLong = (Long) v;
            for (int i = start; i < end; i++) {
                if (arr[i] == vLong) {
                    count++;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 6861);
            for (int i = start; i < end; i++) {
                if (v == arr[i] || (arr[i] != null && arr[i].equals(v))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Has no bounds or kind checks, and only src.kind picks the backing array, so dest must be of
     * the same kind. System.arraycopy copies overlapping ranges of one array as if through a
     * temporary copy, so elements can shift within a single array.
     */
    static void copyRange(IntLongObjArray src, int srcIdx, IntLongObjArray dest, int destIdx, int count) {
        if (src.kind == ArrayKind.INT) {
            System.arraycopy(src.intData, srcIdx, dest.intData, destIdx, count);
        } else if (ArrayKind.LONG == src.kind) {
            System.arraycopy(src.longData, srcIdx, dest.longData, destIdx, count);
        } else {
            System.arraycopy(src.objData, srcIdx, dest.objData, destIdx, count);
        }
    }

    public static void removeRange(IntLongObjArray a, int index, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index == 0) {
            return;
        }
        if (count < 0 || count >= a.size * 741408609 || index < 0 || index + count > 741408609 * a.size) {
            throw new RuntimeException();
        }
        if (count < 741408609 * a.size - index) {
            RecordComparator.copyArrayData(a, count + index, a, count, 741408609 * a.size - (count + index), (byte) 54);
        }
        a.setSize(a.size * 741408609 - index, -1757924207);
    }

    /**
     * Returns the index of the smallest element. It returns -1 when the array is empty or its kind
     * is not INT, LONG or STRING. Ties keep the earliest index because the comparison is strict.
     */
    public static int indexOfMin(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(-1246129220);
        int minIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-945566982);
            for (int i = start; i < end; i++) {
                if (minIdx == -1 || arr[i] < arr[minIdx]) {
                    minIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -148687895);
            for (int i = start; i < end; i++) {
                if (-1 == minIdx || arr[i] < arr[minIdx]) {
                    minIdx = i;
                }
            }
        } else if (ArrayKind.STRING == a.kind) {
            String min = null;
            Object[] arr = a.getObjData((short) 17255);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                // The first element is taken unconditionally; later null strings are never chosen.
                if (-1 == minIdx || (str != null && (min == null || str.compareTo(min) < 0))) {
                    minIdx = i;
                    min = str;
                }
            }
        }
        return minIdx;
    }

    /**
     * Returns the index of the largest element, or -1 when the array is empty or of another kind.
     * Ties keep the earliest index.
     */
    public static int indexOfMax(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(462956417);
        int maxIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-423483601);
            for (int i = start; i < end; i++) {
                if (-1 == maxIdx || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -497096542);
            for (int i = start; i < end; i++) {
                if (maxIdx == -1 || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (a.kind == ArrayKind.STRING) {
            String max = null;
            Object[] arr = a.getObjData((short) 25296);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                if (maxIdx == -1 || (null != str && (max == null || str.compareTo(max) > 0))) {
                    maxIdx = i;
                    max = str;
                }
            }
        }
        return maxIdx;
    }

    /**
     * Same result and tie rule as indexOfMax.
     */
    public static int indexOfLargest(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(487588256);
        int maxIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1569360880);
            for (int i = start; i < end; i++) {
                if (-1 == maxIdx || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1080773509);
            for (int i = start; i < end; i++) {
                if (maxIdx == -1 || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (a.kind == ArrayKind.STRING) {
            String max = null;
            Object[] arr = a.getObjData((short) 4411);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                if (maxIdx == -1 || (null != str && (max == null || str.compareTo(max) > 0))) {
                    maxIdx = i;
                    max = str;
                }
            }
        }
        return maxIdx;
    }

    /**
     * Same result and tie rule as indexOfMax.
     */
    public static int indexOfGreatest(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(81448396);
        int maxIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1701893443);
            for (int i = start; i < end; i++) {
                if (-1 == maxIdx || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -1730206883);
            for (int i = start; i < end; i++) {
                if (maxIdx == -1 || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (a.kind == ArrayKind.STRING) {
            String max = null;
            Object[] arr = a.getObjData((short) 10727);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                if (maxIdx == -1 || (null != str && (max == null || str.compareTo(max) > 0))) {
                    maxIdx = i;
                    max = str;
                }
            }
        }
        return maxIdx;
    }

    /**
     * Same result and tie rule as indexOfMax.
     */
    public static int indexOfMaximum(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(148286447);
        int maxIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-843734415);
            for (int i = start; i < end; i++) {
                if (-1 == maxIdx || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1157632386);
            for (int i = start; i < end; i++) {
                if (maxIdx == -1 || arr[i] > arr[maxIdx]) {
                    maxIdx = i;
                }
            }
        } else if (a.kind == ArrayKind.STRING) {
            String max = null;
            Object[] arr = a.getObjData((short) 6812);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                if (maxIdx == -1 || (null != str && (max == null || str.compareTo(max) > 0))) {
                    maxIdx = i;
                    max = str;
                }
            }
        }
        return maxIdx;
    }

    /**
     * Tests the four edges of a closed path with client.linesIntersect, in this order: (xMin,yMin)
     * to (xMax,yMax), to (mapX1,mapY1), to (mapX2,mapY2), and back to the start. It returns true
     * as soon as one edge passes, and false only when none does. dummy must be 1, or the call
     * throws IllegalStateException once the first edge fails. Runtime exceptions leave wrapped by
     * ExceptionReporter with this method's tag.
     */
    public static boolean allWithinRegion(int xMin, int yMin, int xMax, int yMax, int mapX1, int mapY1, int mapX2, int mapY2, int radius, int size, int anchor, int orientation, byte dummy) {
        try {
            if (!client.linesIntersect(xMin, yMin, xMax, yMax, radius, size, anchor, orientation, -1279602987)) {
                if (dummy != 1) {
                    throw new IllegalStateException();
                }
                if (!client.linesIntersect(xMax, yMax, mapX1, mapY1, radius, size, anchor, orientation, 1292099453)) {
                    if (dummy != 1) {
                        throw new IllegalStateException();
                    }
                    if (!client.linesIntersect(mapX1, mapY1, mapX2, mapY2, radius, size, anchor, orientation, -1706186598)) {
                        if (dummy != 1) {
                            throw new IllegalStateException();
                        }
                        if (!client.linesIntersect(mapX2, mapY2, xMin, yMin, radius, size, anchor, orientation, 314544170)) {
                            return false;
                        }
                        if (dummy != 1) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sq.ak(" + ')');
        }
    }

    /**
     * Writes value into [start, start + count). A start below 0 becomes 0. A negative count, an
     * overflowing sum, or an end past the size fills through the last element. Example, size 10:
     * start 2, count 3 fills indices 2 to 4, while start 8, count 5 fills 8 to 9.
     */
    public static void fillRange(IntLongObjArray a, Object value, int start, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (start < 0) {
            start = 0;
        }
        int end = count + start;
        if (count < 0 || end < 0 || end > a.getSize(53101389)) {
            end = a.getSize(-1306192112);
        }
        if (a.kind == ArrayKind.INT) {
            int[] data = a.getIntDataChecked(-1276589218);
            // value must be boxed as the array's element type, as in indexOf.
            int v = (Integer) value;
            // If start is past the clamped end, Arrays.fill throws IllegalArgumentException.
            Arrays.fill(data, start, end, v);
        } else if (ArrayKind.LONG == a.kind) {
            long[] data = IntLongObjArray.getLongDataStatic(a, -2109867372);
            long v = (Long) value;
            Arrays.fill(data, start, end, v);
        } else {
            Object[] data = a.getObjData((short) 5046);
            Arrays.fill(data, start, end, value);
        }
    }

    /**
     * Same range clamping and boxing rules as fillRange.
     */
    public static void fillSafe(IntLongObjArray a, Object value, int start, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (start < 0) {
            start = 0;
        }
        int end = count + start;
        if (count < 0 || end < 0 || end > a.getSize(1653406236)) {
            end = a.getSize(-874458896);
        }
        if (a.kind == ArrayKind.INT) {
            int[] data = a.getIntDataChecked(-409812263);
            int v = (Integer) value;
            Arrays.fill(data, start, end, v);
        } else if (ArrayKind.LONG == a.kind) {
            long[] data = IntLongObjArray.getLongDataStatic(a, 416181263);
            long v = (Long) value;
            Arrays.fill(data, start, end, v);
        } else {
            Object[] data = a.getObjData((short) 4735);
            Arrays.fill(data, start, end, value);
        }
    }

    /**
     * Writes start, start + step, start + 2*step and so on, beginning at offset, with fillRange's
     * clamping. Values wrap on int overflow. Example: start 10, step 3, offset 2, count 3 puts 10,
     * 13 and 16 at indices 2 to 4. Only INT arrays are accepted.
     */
    public static void fillSequence(IntLongObjArray a, int start, int step, int offset, int count) {
        StateValidator.checkState(a, ArrayKind.INT, true, (byte) 0);
        if (offset < 0) {
            offset = 0;
        }
        int end = offset + count;
        if (count < 0 || end < 0 || end > a.getSize(1379469501)) {
            end = a.getSize(1315184328);
        }
        int[] data = a.getIntDataChecked(-1867166313);
        int value = start;
        for (int i = offset; i < end; i++) {
            data[i] = value;
            value += step;
        }
    }

    /**
     * Same progression and clamping as fillSequence: value first, then increment added once per
     * index.
     */
    public static void fillArithmetic(IntLongObjArray a, int value, int increment, int offset, int count) {
        StateValidator.checkState(a, ArrayKind.INT, true, (byte) 0);
        if (offset < 0) {
            offset = 0;
        }
        int end = offset + count;
        if (count < 0 || end < 0 || end > a.getSize(-195832026)) {
            end = a.getSize(1694256012);
        }
        int[] data = a.getIntDataChecked(-433696137);
        int current = value;
        for (int i = offset; i < end; i++) {
            data[i] = current;
            current += increment;
        }
    }

    /**
     * Rotates the first size elements right by steps using three in-place reversals, with no extra
     * array. Example, size 5, steps 2: abcde reverses to edcba, then the first two give decba,
     * then the last three give deabc.
     */
    public static void rotate(IntLongObjArray a, int steps) {
        StateValidator.checkState(a, null, true, (byte) 0);
        int size = a.getSize(-707478608);
        // Empty and single-element arrays return before the modulo, which also keeps size from
        // being zero there.
        if (size <= 1) {
            return;
        }
        // Java's % keeps the sign of steps. With size 5, -1 stays -1, and the next branch turns it
        // into 4, which is a left rotation by one. Reducing first also bounds each reversal pass
        // for very large step counts.
        int shift = steps % size;
        if (0 == shift) {
            return;
        }
        if (shift < 0) {
            shift += size;
        }
        if (a.kind == ArrayKind.INT) {
            int[] arr = a.getIntDataChecked(-734267229);
            int left = 0;
            int right = size - 1;
            int temp;
            while (left < right) {
                temp = arr[left];
                arr[left++] = arr[right];
                arr[right--] = temp;
            }
            left = 0;
            right = shift - 1;
            while (left < right) {
                temp = arr[left];
                arr[left++] = arr[right];
                arr[right--] = temp;
            }
            left = shift;
            right = size - 1;
            while (left < right) {
                temp = arr[left];
                arr[left++] = arr[right];
                arr[right--] = temp;
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 15898882);
            // Same three reversals as the int branch. Bounds are inclusive, so shift - 1 covers
            // exactly the first shift elements.
            Definition.reverseRange(arr, 0, size - 1, -1375345270);
            Definition.reverseRange(arr, 0, shift - 1, -1375345270);
            Definition.reverseRange(arr, shift, size - 1, -1375345270);
        } else {
            Object[] arr = a.getObjData((short) 3288);
            RestQueryTask.reverseRange(arr, 0, size - 1, 1243690394);
            RestQueryTask.reverseRange(arr, 0, shift - 1, 1631319932);
            RestQueryTask.reverseRange(arr, shift, size - 1, 709347933);
        }
    }

    /**
     * Same right rotation as rotate. position is reduced modulo size in the same way, and negative
     * values rotate left.
     */
    public static void rotateAt(IntLongObjArray a, int position) {
        StateValidator.checkState(a, null, true, (byte) 0);
        int size = a.getSize(-691981827);
        if (size <= 1) {
            return;
        }
        int offset = position % size;
        if (0 == offset) {
            return;
        }
        if (offset < 0) {
            offset += size;
        }
        if (a.kind == ArrayKind.INT) {
            int[] arr = a.getIntDataChecked(-1399214713);
            int start = 0;
            int end = size - 1;
            int temp;
            while (start < end) {
                temp = arr[start];
                arr[start++] = arr[end];
                arr[end--] = temp;
            }
            start = 0;
            end = offset - 1;
            while (start < end) {
                temp = arr[start];
                arr[start++] = arr[end];
                arr[end--] = temp;
            }
            start = offset;
            end = size - 1;
            while (start < end) {
                temp = arr[start];
                arr[start++] = arr[end];
                arr[end--] = temp;
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1756279572);
            Definition.reverseRange(arr, 0, size - 1, -1375345270);
            Definition.reverseRange(arr, 0, offset - 1, -1375345270);
            Definition.reverseRange(arr, offset, size - 1, -1375345270);
        } else {
            Object[] arr = a.getObjData((short) 9667);
            RestQueryTask.reverseRange(arr, 0, size - 1, -540085179);
            RestQueryTask.reverseRange(arr, 0, offset - 1, -1005762311);
            RestQueryTask.reverseRange(arr, offset, size - 1, 430513872);
        }
    }

    /**
     * Reverses arr[left..right], both ends included, in place; nothing changes when left is not
     * below right.
     */
    static void reverseObjects(Object[] arr, int left, int right) {
        Object temp;
        int i = left;
        int j = right;
        while (i < j) {
            temp = arr[i];
            arr[i++] = arr[j];
            arr[j--] = temp;
        }
    }

    /**
     * Same bounds rule and same-index no-op as swap.
     */
    public static void swapElements(IntLongObjArray a, int idx1, int idx2) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (idx1 < 0 || idx2 < 0 || idx1 >= a.getSize(338022450) || idx2 >= a.getSize(-1571526708)) {
            throw new RuntimeException();
        }
        if (idx1 != idx2) {
            if (ArrayKind.INT == a.kind) {
                int[] arr = a.getIntDataChecked(-1080341120);
                int temp = arr[idx1];
                arr[idx1] = arr[idx2];
                arr[idx2] = temp;
            } else if (a.kind == ArrayKind.LONG) {
                long[] arr = IntLongObjArray.getLongDataStatic(a, -1943872960);
                long temp = arr[idx1];
                arr[idx1] = arr[idx2];
                arr[idx2] = temp;
            } else {
                Object[] arr = a.getObjData((short) 1715);
                Object temp = arr[idx1];
                arr[idx1] = arr[idx2];
                arr[idx2] = temp;
            }
        }
    }

    /**
     * Same right rotation as rotate. amount is reduced modulo size in the same way, and negative
     * values rotate left.
     */
    public static void rotateBy(IntLongObjArray a, int amount) {
        StateValidator.checkState(a, null, true, (byte) 0);
        int size = a.getSize(-1832525788);
        if (size <= 1) {
            return;
        }
        int shift = amount % size;
        if (0 == shift) {
            return;
        }
        if (shift < 0) {
            shift += size;
        }
        if (a.kind == ArrayKind.INT) {
            int[] arr = a.getIntDataChecked(-1728073110);
            int s = 0;
            int e = size - 1;
            int temp;
            while (s < e) {
                temp = arr[s];
                arr[s++] = arr[e];
                arr[e--] = temp;
            }
            s = 0;
            e = shift - 1;
            while (s < e) {
                temp = arr[s];
                arr[s++] = arr[e];
                arr[e--] = temp;
            }
            s = shift;
            e = size - 1;
            while (s < e) {
                temp = arr[s];
                arr[s++] = arr[e];
                arr[e--] = temp;
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 92758881);
            Definition.reverseRange(arr, 0, size - 1, -1375345270);
            Definition.reverseRange(arr, 0, shift - 1, -1375345270);
            Definition.reverseRange(arr, shift, size - 1, -1375345270);
        } else {
            Object[] arr = a.getObjData((short) 23179);
            RestQueryTask.reverseRange(arr, 0, size - 1, -1697642789);
            RestQueryTask.reverseRange(arr, 0, shift - 1, -60822910);
            RestQueryTask.reverseRange(arr, shift, size - 1, 2040286644);
        }
    }

    /**
     * Same range clamping and boxing rules as fillRange.
     */
    public static void fillAll(IntLongObjArray a, Object value, int start, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (start < 0) {
            start = 0;
        }
        int end = count + start;
        if (count < 0 || end < 0 || end > a.getSize(-766921047)) {
            end = a.getSize(1026603884);
        }
        if (a.kind == ArrayKind.INT) {
            int[] arr = a.getIntDataChecked(-834717520);
            int v = (Integer) value;
            Arrays.fill(arr, start, end, v);
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -1095206244);
            long v = (Long) value;
            Arrays.fill(arr, start, end, v);
        } else {
            Object[] arr = a.getObjData((short) 16050);
            Arrays.fill(arr, start, end, value);
        }
    }

    /**
     * Sorts the first size entries of keys in ascending order and moves each entry of values to
     * wherever its key lands. A null keys, or one with fewer than two entries, returns before any
     * check. values may be null or of any kind, but must otherwise hold at least as many entries
     * as keys. keys must be INT, LONG or STRING, or RuntimeException is thrown.
     */
    public static void sortWithKeys(IntLongObjArray keys, IntLongObjArray values) {
        if (null != keys && keys.getSize(-127546180) > 1) {
            StateValidator.checkState(keys, null, true, (byte) 0);
            if (null != values) {
                StateValidator.checkState(values, null, true, (byte) 0);
            }
            int length = keys.getSize(187965738);
            if (null != values && values.getSize(-2115408805) < length) {
                throw new RuntimeException();
            }
            if (keys.kind == ArrayKind.INT) {
                if (null == values) {
                    // With no companion array, the shared static intBuffer stands in for the
                    // values, so every such call passes the same buffer.
                    ScanMode.quickSortPairs(keys.getIntDataChecked(-701393622), intBuffer, 0, length - 1, -1588380920);
                } else if (values.kind == ArrayKind.INT) {
                    ScanMode.quickSortPairs(keys.getIntDataChecked(-1377042255), values.getIntDataChecked(-1804464948), 0, length - 1, -1440260446);
                } else if (values.kind == ArrayKind.LONG) {
                    SortKey.quickSort(keys.getIntDataChecked(-940723982), IntLongObjArray.getLongDataStatic(values, -1885383181), 0, length - 1, (byte) 11);
                } else {
                    QuickSortUtils.quickSortIntKeysWithObjects(keys.getIntDataChecked(-1724719386), values.getObjData((short) 32046), 0, length - 1);
                }
            } else if (keys.kind == ArrayKind.LONG) {
                if (values == null) {
                    // Without values, LONG keys go through Arrays.sort limited to [0, length), so
                    // capacity beyond the size is left untouched.
                    Arrays.sort(IntLongObjArray.getLongDataStatic(keys, 1385428298), 0, length);
                } else if (values.kind == ArrayKind.INT) {
                    InputManager.sortByLongKeys(IntLongObjArray.getLongDataStatic(keys, -1556105245), values.getIntDataChecked(-1210309159), 0, length - 1, 382724211);
                } else if (ArrayKind.LONG == values.kind) {
                    quickSortLongs(IntLongObjArray.getLongDataStatic(keys, -383313626), IntLongObjArray.getLongDataStatic(values, -1016558671), 0, length - 1, 24192910);
                } else {
                    OfferPriceComparator.quickSortPairs(IntLongObjArray.getLongDataStatic(keys, 4652730), values.getObjData((short) 8025), 0, length - 1, -890523709);
                }
            } else {
                if (ArrayKind.STRING != keys.kind) {
                    throw new RuntimeException();
                }
                if (values == null) {
                    // Arrays.sort on objects uses natural ordering, so every key in range must be
                    // a non-null String.
                    Arrays.sort(keys.getObjData((short) 17900), 0, length);
                } else if (ArrayKind.INT == values.kind) {
                    // This cast needs the backing array to really be a String[]; an Object[] that
                    // merely holds strings throws ClassCastException.
                    Renderer.sortByKeysInt((String[]) keys.getObjData((short) 10986), values.getIntDataChecked(-2037043644), 0, length - 1, (byte) -82);
                } else if (values.kind == ArrayKind.LONG) {
                    QueueWorker.sortByKeys((String[]) keys.getObjData((short) 2762), IntLongObjArray.getLongDataStatic(values, -719295368), 0, length - 1, 545981228);
                } else {
                    DefinitionDecoder.sortPairs((String[]) keys.getObjData((short) 32552), values.getObjData((short) 23502), 0, length - 1, 1669446353);
                }
            }
        }
    }

    /**
     * Same rules as sortWithKeys: values follow their keys, values must be at least as long as
     * keys, and short or null keys return early.
     */
    public static void sortPaired(IntLongObjArray keys, IntLongObjArray values) {
        if (null != keys && keys.getSize(1019663901) > 1) {
            StateValidator.checkState(keys, null, true, (byte) 0);
            if (null != values) {
                StateValidator.checkState(values, null, true, (byte) 0);
            }
            int count = keys.getSize(-1857054624);
            if (null != values && values.getSize(127628079) < count) {
                throw new RuntimeException();
            }
            if (keys.kind == ArrayKind.INT) {
                if (null == values) {
                    ScanMode.quickSortPairs(keys.getIntDataChecked(-1197671669), intBuffer, 0, count - 1, -1311626122);
                } else if (values.kind == ArrayKind.INT) {
                    ScanMode.quickSortPairs(keys.getIntDataChecked(-1652737908), values.getIntDataChecked(-867513059), 0, count - 1, -1409100192);
                } else if (values.kind == ArrayKind.LONG) {
                    SortKey.quickSort(keys.getIntDataChecked(-874557906), IntLongObjArray.getLongDataStatic(values, -326221019), 0, count - 1, (byte) 2);
                } else {
                    QuickSortUtils.quickSortIntKeysWithObjects(keys.getIntDataChecked(-677504276), values.getObjData((short) 12037), 0, count - 1);
                }
            } else if (keys.kind == ArrayKind.LONG) {
                if (values == null) {
                    Arrays.sort(IntLongObjArray.getLongDataStatic(keys, 1002103640), 0, count);
                } else if (values.kind == ArrayKind.INT) {
                    InputManager.sortByLongKeys(IntLongObjArray.getLongDataStatic(keys, 1758560048), values.getIntDataChecked(-883698488), 0, count - 1, 753623135);
                } else if (ArrayKind.LONG == values.kind) {
                    quickSortLongs(IntLongObjArray.getLongDataStatic(keys, 1653120782), IntLongObjArray.getLongDataStatic(values, 126988652), 0, count - 1, 24192910);
                } else {
                    OfferPriceComparator.quickSortPairs(IntLongObjArray.getLongDataStatic(keys, -1024879489), values.getObjData((short) 30694), 0, count - 1, 857905215);
                }
            } else {
                if (ArrayKind.STRING != keys.kind) {
                    throw new RuntimeException();
                }
                if (values == null) {
                    Arrays.sort(keys.getObjData((short) 30942), 0, count);
                } else if (ArrayKind.INT == values.kind) {
                    Renderer.sortByKeysInt((String[]) keys.getObjData((short) 20557), values.getIntDataChecked(-805121789), 0, count - 1, (byte) -17);
                } else if (values.kind == ArrayKind.LONG) {
                    QueueWorker.sortByKeys((String[]) keys.getObjData((short) 30484), IntLongObjArray.getLongDataStatic(values, -609142473), 0, count - 1, 1441348250);
                } else {
                    DefinitionDecoder.sortPairs((String[]) keys.getObjData((short) 14585), values.getObjData((short) 29224), 0, count - 1, 1669446353);
                }
            }
        }
    }

    /**
     * Delegates to ArrayUtil2 with the size and the range. A null array, or one with fewer than
     * two elements, is left as it is without any state check.
     */
    public static void sortSlice(IntLongObjArray a, int start, int end) {
        if (a != null && a.getSize(1310753896) > 1) {
            StateValidator.checkState(a, null, true, (byte) 0);
            if (ArrayKind.INT == a.kind) {
                ArrayUtil2.sortIntRange(a.getIntDataChecked(-1553002918), a.getSize(-606509660), start, end);
            } else if (ArrayKind.LONG == a.kind) {
                ArrayUtil2.sortLongRange(IntLongObjArray.getLongDataStatic(a, -1906927545), a.getSize(-628964344), start, end);
            } else {
                ArrayUtil2.sortObjectRange(a.getObjData((short) 18524), a.getSize(-1833116002), start, end);
            }
        }
    }

    /**
     * Same delegation and early return as sortSlice.
     */
    public static void sortWindow(IntLongObjArray a, int start, int end) {
        if (a != null && a.getSize(1193785551) > 1) {
            StateValidator.checkState(a, null, true, (byte) 0);
            if (ArrayKind.INT == a.kind) {
                ArrayUtil2.sortIntRange(a.getIntDataChecked(-1740726828), a.getSize(1021089701), start, end);
            } else if (ArrayKind.LONG == a.kind) {
                ArrayUtil2.sortLongRange(IntLongObjArray.getLongDataStatic(a, 1818456784), a.getSize(-577318557), start, end);
            } else {
                ArrayUtil2.sortObjectRange(a.getObjData((short) 25523), a.getSize(1904037945), start, end);
            }
        }
    }

    /**
     * Sorts keys[start..end] (both ends included) in ascending order. Every swap is applied to
     * values at the same index, so each value stays with its key. Both arrays must hold at least
     * end+1 entries. Any dummy other than 24192910 throws IllegalStateException, and the recursive
     * calls pass that same value.
     */
    public static void quickSortLongs(long[] keys, long[] values, int start, int end, int dummy) {
        try {
            if (start < end) {
                // The middle element is the pivot. It is parked at end so the loop can scan
                // start..end-1 without meeting it, and temp keeps the pivot's value for the final
                // swap.
                int pivotIdx = (start + end) / 2;
                int partition = start;
                long pivot = keys[pivotIdx];
                keys[pivotIdx] = keys[end];
                keys[end] = pivot;
                long temp = values[pivotIdx];
                values[pivotIdx] = values[end];
                values[end] = temp;
                // (i & mask) sends keys equal to the pivot alternately to either side
                long mask;
                // When the pivot is Long.MAX_VALUE, pivot + 1 would wrap to Long.MIN_VALUE and no
                // key would count as smaller. The alternation is switched off instead, so keys
                // equal to MAX_VALUE all go right.
                if (Long.MAX_VALUE == pivot) {
                    if (dummy != 24192910) {
                        throw new IllegalStateException();
                    }
                    mask = 0L;
                } else {
                    mask = 1L;
                }
                for (int i = start; i < end; i++) {
                    if (dummy != 24192910) {
                        throw new IllegalStateException();
                    }
                    // Example with pivot 5. A key 5 at odd i tests 5 < 6 and goes left; at even i
                    // it tests 5 < 5 and stays right. Long runs of equal keys are thus split
                    // roughly in half rather than piling onto one side.
                    if (keys[i] < pivot + (i & mask)) {
                        long tempKey = keys[i];
                        keys[i] = keys[partition];
                        keys[partition] = tempKey;
                        long tempVal = values[i];
                        values[i] = values[partition];
                        values[partition++] = tempVal;
                    } else if (dummy != 24192910) {
                        throw new IllegalStateException();
                    }
                }
                // partition is the first slot not moved left. The pivot and its value swap into
                // it, leaving smaller keys (and alternated ties) before it and the rest after it.
                keys[end] = keys[partition];
                keys[partition] = pivot;
                values[end] = values[partition];
                values[partition] = temp;
                // The pivot slot is left out of both halves, so every call shrinks its range and
                // the recursion ends.
                quickSortLongs(keys, values, start, partition - 1, 24192910);
                quickSortLongs(keys, values, partition + 1, end, 24192910);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sq.as(" + ')');
        }
    }

    /**
     * Adds in a long so the int elements cannot overflow the total: two Integer.MAX_VALUE entries
     * sum to 4294967294. Only INT arrays are accepted.
     */
    public static long sumInts(IntLongObjArray a) {
        StateValidator.checkState(a, ArrayKind.INT, false, (byte) 0);
        int[] data = a.getIntDataChecked(-989864023);
        int size = a.getSize(326472806);
        long sum = 0L;
        for (int i = 0; i < size; i++) {
            sum += (long) data[i];
        }
        return sum;
    }

    /**
     * Treats the int elements as consecutive lengths and returns the index of the one containing
     * byteOffset. Example, lengths [4, 6, 3] and offset 7: 7 is not below 4, leaving 3, which is
     * below 6, so the result is 1. Negative offsets and offsets at or past the total return -1.
     * Zero-length entries are never returned.
     */
    public static int indexForOffset(IntLongObjArray a, int byteOffset) {
        StateValidator.checkState(a, ArrayKind.INT, false, (byte) 0);
        if (byteOffset >= 0) {
            int[] sizes = a.getIntDataChecked(-1161319422);
            int length = a.getSize(-770958548);
            int offset = byteOffset;
            for (int i = 0; i < length; i++) {
                if (offset < sizes[i]) {
                    return i;
                }
                offset -= sizes[i];
            }
        }
        return -1;
    }

    /**
     * Splits on the literal delimiter, not a regex, and keeps empty pieces, leading and trailing
     * ones included. Example: "a,,b," split on "," gives "a", "", "b", "". Input with no delimiter
     * gives one entry holding all of it. A null or empty delimiter throws RuntimeException.
     */
    public static IntLongObjArray split(String input, String delimiter) {
        if (null != delimiter && !delimiter.isEmpty()) {
            int delimLen = delimiter.length();
            int count = 1;
            int pos = 0;
            int idx;
            // The first pass only counts matches so the result can be created at its exact size.
            // The search resumes after the whole delimiter, so matches never overlap: "aaa" split
            // on "aa" finds one match.
            while ((idx = input.indexOf(delimiter, pos)) != -1) {
                count++;
                pos = idx + delimLen;
            }
            IntLongObjArray result = new IntLongObjArray(ArrayKind.STRING, null, count, count);
            int start = 0;
            pos = 0;
            int i = 0;
            // This pass must repeat the first pass's search from the same positions, or count and
            // i would disagree.
            while ((idx = input.indexOf(delimiter, pos)) != -1) {
                Object[] data = result.getObjData((short) 1600);
                data[i++] = input.substring(start, idx);
                pos = idx + delimLen;
                start = pos;
            }
            Object[] data = result.getObjData((short) 30408);
            // The text after the last delimiter always fills the final slot, which is why count
            // started at 1.
            data[i] = input.substring(start);
            return result;
        }
        throw new RuntimeException();
    }

    /**
     * Joins the elements with delimiter between them, sizing the char buffer exactly first.
     * Example: ["ab", "c"] with "-" needs 2 + 1 + 1 = 4 chars and gives "ab-c". An empty array
     * gives "". A single element is returned as it is. With two or more elements, a null element
     * throws NullPointerException.
     */
    public static String join(IntLongObjArray a, String delimiter) {
        StateValidator.checkState(a, ArrayKind.STRING, false, (byte) 0);
        int count = a.getSize(-71476144);
        // This cast needs the backing array to really be a String[].
        String[] data = (String[]) a.getObjData((short) 23398);
        if (0 == count) {
            return "";
        }
        if (1 == count) {
            return data[0];
        }
        int delimLen = delimiter.length();
        int totalLen = (count - 1) * delimLen;
        for (int i = 0; i < count; i++) {
            totalLen += data[i].length();
        }
        char[] buffer = new char[totalLen];
        int pos = 0;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                delimiter.getChars(0, delimLen, buffer, pos);
                pos += delimLen;
            }
            data[i].getChars(0, data[i].length(), buffer, pos);
            pos += data[i].length();
        }
        return new String(buffer);
    }

    /**
     * When a selected NPC exists, returns that NPC's region point with the NPC's plane set.
     * Otherwise it hands out a pooled Vector3, zeroed before return, or a new one when the pool is
     * empty. dummy must be -1432113137, or those paths throw IllegalStateException.
     */
    static Vector3 loadOrPool(int dummy) {
        try {
            CurveHelper helper = client.worldViews.getViewByIndex(client.entityIndex * 848761555, (byte) -7);
            Menu npc = CurveHelper.getNpc(helper, 750844961 * client.localPlayerIndex, -871126851);
            if (npc != null) {
                if (dummy != -1432113137) {
                    throw new IllegalStateException();
                }
                Vector3 point = Renderer.getRegionPoint(helper, npc.getX(694494426), npc.getY(189745805), -1276154647);
                point.plane = npc.getPlane(-1212899817);
                return point;
            } else {
                // The pool is read under the POOL lock so two threads cannot take the same
                // instance. Any code that returns vectors to the pool must lock the same object.
                synchronized (Vector3.POOL) {
                    if (Vector3.poolCount * 234126465 == 0) {
                        if (dummy != -1432113137) {
                            throw new IllegalStateException();
                        }
                        return new Vector3();
                    } else {
                        Vector3.POOL[(Vector3.poolCount -= 1568129921) * 234126465].zeroOut(734044691);
                        return Vector3.POOL[Vector3.poolCount * 234126465];
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sq.ek(" + ')');
        }
    }

    public static void insertAt(IntLongObjArray a, int index, Object value) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index < 0 || index > 741408609 * a.size) {
            throw new RuntimeException();
        }
        a.ensureIndex(1 + a.size * 741408609, -210674912);
        if (index < 741408609 * a.size) {
            RecordComparator.copyArrayData(a, index, a, 1 + index, a.size * 741408609 - index, (byte) -4);
        }
        a.putElement(index, value, (byte) -53);
        a.size -= 69344095;
    }

    /**
     * Inserts value before index and shifts later elements up by one. An index equal to the size
     * appends. Capacity is grown before the shift so the copy has room.
     */
    public static void insertAtIndex(IntLongObjArray a, int index, Object value) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index < 0 || index > 741408609 * a.size) {
            throw new RuntimeException();
        }
        a.ensureIndex(1 + a.size * 741408609, -210674912);
        // The tail shift must come before putElement, or the element at index would be
        // overwritten.
        if (index < 741408609 * a.size) {
            RecordComparator.copyArrayData(a, index, a, 1 + index, a.size * 741408609 - index, (byte) 24);
        }
        a.putElement(index, value, (byte) -36);
        a.size -= 69344095;
    }

    /**
     * Same as sumInts: a long accumulator and INT arrays only.
     */
    public static long sumIntsChecked(IntLongObjArray a) {
        StateValidator.checkState(a, ArrayKind.INT, false, (byte) 0);
        int[] data = a.getIntDataChecked(-668045251);
        int size = a.getSize(1112779141);
        long sum = 0L;
        for (int i = 0; i < size; i++) {
            sum += (long) data[i];
        }
        return sum;
    }

    /**
     * Inserts all of source into target at offset. offset may equal target's size, which appends.
     * source must have target's kind. An empty source returns without growing target.
     */
    public static void insertAll(IntLongObjArray target, IntLongObjArray source, int offset) {
        StateValidator.checkState(target, null, true, (byte) 0);
        StateValidator.checkState(source, target.kind, false, (byte) 0);
        if (offset < 0 || offset > 741408609 * target.size) {
            throw new RuntimeException();
        }
        if (0 == source.size * 741408609) {
            return;
        }
        target.ensureIndex(target.size * 741408609 + source.size * 741408609, -210674912);
        if (offset < 741408609 * target.size) {
            // The tail moves up by source's size before the block copy, so the copied source
            // elements land in the gap rather than on top of the tail.
            RecordComparator.copyArrayData(target, offset, target, 741408609 * source.size + offset, target.size * 741408609 - offset, (byte) 19);
        }
        RecordComparator.copyArrayData(source, 0, target, offset, 741408609 * source.size, (byte) 87);
        target.size += source.size * 1;
    }

    /**
     * Same result and tie rule as indexOfMin.
     */
    public static int indexOfLowest(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(-1901525323);
        int minIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1989409068);
            for (int i = start; i < end; i++) {
                if (minIdx == -1 || arr[i] < arr[minIdx]) {
                    minIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, 1131672013);
            for (int i = start; i < end; i++) {
                if (-1 == minIdx || arr[i] < arr[minIdx]) {
                    minIdx = i;
                }
            }
        } else if (ArrayKind.STRING == a.kind) {
            String min = null;
            Object[] arr = a.getObjData((short) 21942);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                if (-1 == minIdx || (str != null && (min == null || str.compareTo(min) < 0))) {
                    minIdx = i;
                    min = str;
                }
            }
        }
        return minIdx;
    }

    public static void removeRangeAt(IntLongObjArray a, int index, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index == 0) {
            return;
        }
        if (count < 0 || count >= a.size * 741408609 || index < 0 || count + index > 741408609 * a.size) {
            throw new RuntimeException();
        }
        if (count < 741408609 * a.size - index) {
            RecordComparator.copyArrayData(a, count + index, a, count, 741408609 * a.size - (count + index), (byte) -83);
        }
        a.setSize(a.size * 741408609 - index, -1539029591);
    }

    public static void deleteRange(IntLongObjArray a, int index, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index == 0) {
            return;
        }
        if (count < 0 || count >= a.size * 741408609 || index < 0 || index + count > 741408609 * a.size) {
            throw new RuntimeException();
        }
        if (count < 741408609 * a.size - index) {
            RecordComparator.copyArrayData(a, index + count, a, count, 741408609 * a.size - (index + count), (byte) 24);
        }
        a.setSize(a.size * 741408609 - index, -1195477916);
    }

    /**
     * Removes and returns the element at index, shifting later elements down by one. Removing the
     * last element needs no copy.
     */
    public static Object removeAt(IntLongObjArray a, int index) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index < 0 || index >= a.size * 741408609) {
            throw new RuntimeException();
        }
        // The element is read before the shift because the copy overwrites its slot.
        Object value = a.getElement(index, -1932012401);
        if (index < 741408609 * a.size - 1) {
            RecordComparator.copyArrayData(a, 1 + index, a, index, 741408609 * a.size - (1 + index), (byte) -54);
        }
        a.setSize(a.size * 741408609 - 1, -1998738387);
        return value;
    }

    /**
     * Throws RuntimeException when the array is null, when dest is non-null and differs from the
     * array's kind, or when requireCanResize is set and the array is not resizable. A null dest
     * accepts any kind.
     */
    static void checkArray(IntLongObjArray a, ArrayKind dest, boolean requireCanResize) {
        if (a == null) {
            throw new RuntimeException();
        }
        if (dest != null && a.kind != dest) {
            throw new RuntimeException();
        }
        if (requireCanResize && !a.resizable) {
            throw new RuntimeException();
        }
    }

    /**
     * Same three checks as checkArray, with a null expectedKind accepting any kind.
     */
    static void validateArray(IntLongObjArray a, ArrayKind expectedKind, boolean requireResizable) {
        if (a == null) {
            throw new RuntimeException();
        }
        if (expectedKind != null && a.kind != expectedKind) {
            throw new RuntimeException();
        }
        if (requireResizable && !a.resizable) {
            throw new RuntimeException();
        }
    }

    /**
     * Reverses arr[left..right], both ends included, in place. If left is at or past right,
     * nothing changes.
     */
    static void reverseLongs(long[] arr, int left, int right) {
        long temp;
        int i = left;
        int j = right;
        while (i < j) {
            temp = arr[i];
            arr[i++] = arr[j];
            arr[j--] = temp;
        }
    }

    /**
     * Reverses arr[left..right], both ends included, in place; nothing changes when left is not
     * below right.
     */
    static void reverseLongRange(long[] arr, int left, int right) {
        long temp;
        int i = left;
        int j = right;
        while (i < j) {
            temp = arr[i];
            arr[i++] = arr[j];
            arr[j--] = temp;
        }
    }

    public static void cutRange(IntLongObjArray a, int index, int count) {
        StateValidator.checkState(a, null, true, (byte) 0);
        if (index == 0) {
            return;
        }
        if (count < 0 || count >= a.size * 741408609 || index < 0 || index + count > 741408609 * a.size) {
            throw new RuntimeException();
        }
        if (count < 741408609 * a.size - index) {
            RecordComparator.copyArrayData(a, index + count, a, count, 741408609 * a.size - (index + count), (byte) 40);
        }
        a.setSize(a.size * 741408609 - index, -2128187107);
    }

    /**
     * Same range rules as indexOf, but scans from end - 1 down to start, so it returns the highest
     * matching index.
     */
    public static int lastIndexOfValue(IntLongObjArray a, Object v, int start, int end) {
        if (start < 0) {
            start = 0;
        }
        if (end < 0 || end > a.getSize(-1970222904)) {
            end = a.getSize(-1512709200);
        }
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-396334086);
            int vInt = (Integer) v;
            for (int i = end - 1; i >= start; i--) {
                if (vInt == arr[i]) {
                    return i;
                }
            }
        } else if (a.kind == ArrayKind.LONG) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -1843585910);
            long vLong = (Long) v;
            for (int i = end - 1; i >= start; i--) {
                if (arr[i] == vLong) {
                    return i;
                }
            }
        } else {
            Object[] arr = a.getObjData((short) 32442);
            for (int i = end - 1; i >= start; i--) {
                if (arr[i] == v || (arr[i] != null && arr[i].equals(v))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Copies length elements from src at srcStart into dest, using srcEnd as the destination
     * index. A length of -1 means everything from srcStart to the end of src. dest must have src's
     * kind, and both ranges are checked against the arrays' sizes.
     */
    public static void copyTo(IntLongObjArray src, IntLongObjArray dest, int srcStart, int srcEnd, int length) {
        StateValidator.checkState(src, null, false, (byte) 0);
        StateValidator.checkState(dest, src.kind, true, (byte) 0);
        int srcCapacity = src.getSize(-1811381919);
        int destCapacity = dest.getSize(1098004675);
        if (length == -1) {
            length = src.getSize(236916568) - srcStart;
        }
        if (0 == length) {
            return;
        }
        // Copying a range of one array onto its own position would change nothing.
        if (src == dest && srcEnd == srcStart) {
            return;
        }
        if (srcStart < 0 || srcStart + length > srcCapacity || srcEnd < 0 || length + srcEnd > destCapacity) {
            throw new RuntimeException();
        }
        RecordComparator.copyArrayData(src, srcStart, dest, srcEnd, length, (byte) -54);
    }

    /**
     * Same rules as join: exact buffer size, "" when empty, and the sole element returned as it
     * is.
     */
    public static String joinStrings(IntLongObjArray a, String delimiter) {
        StateValidator.checkState(a, ArrayKind.STRING, false, (byte) 0);
        int length = a.getSize(1220300941);
        String[] data = (String[]) a.getObjData((short) 22484);
        if (0 == length) {
            return "";
        }
        if (1 == length) {
            return data[0];
        }
        int delimiterLength = delimiter.length();
        int totalLen = (length - 1) * delimiterLength;
        for (int i = 0; i < length; i++) {
            totalLen += data[i].length();
        }
        char[] chars = new char[totalLen];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                delimiter.getChars(0, delimiterLength, chars, pos);
                pos += delimiterLength;
            }
            data[i].getChars(0, data[i].length(), chars, pos);
            pos += data[i].length();
        }
        return new String(chars);
    }

    /**
     * Same rules as copyRange: same kind required, no checks, and overlap within one array is
     * handled by System.arraycopy.
     */
    static void copyElements(IntLongObjArray src, int srcIdx, IntLongObjArray dest, int destIdx, int count) {
        if (src.kind == ArrayKind.INT) {
            System.arraycopy(src.intData, srcIdx, dest.intData, destIdx, count);
        } else if (ArrayKind.LONG == src.kind) {
            System.arraycopy(src.longData, srcIdx, dest.longData, destIdx, count);
        } else {
            System.arraycopy(src.objData, srcIdx, dest.objData, destIdx, count);
        }
    }

    /**
     * Same rules as copyRange: same kind required, no checks, and overlap within one array is
     * handled by System.arraycopy.
     */
    static void copyElementsTo(IntLongObjArray src, int srcIdx, IntLongObjArray dest, int destIdx, int count) {
        if (src.kind == ArrayKind.INT) {
            System.arraycopy(src.intData, srcIdx, dest.intData, destIdx, count);
        } else if (ArrayKind.LONG == src.kind) {
            System.arraycopy(src.longData, srcIdx, dest.longData, destIdx, count);
        } else {
            System.arraycopy(src.objData, srcIdx, dest.objData, destIdx, count);
        }
    }

    /**
     * Returns true for c from 7 to 13 inclusive and false for everything else. When c is not 7,
     * dummy must be above 1327704301, or the call throws IllegalStateException.
     */
    final static boolean isControlCode(int c, int dummy) {
        try {
            if (7 != c) {
                if (dummy <= 1327704301) {
                    throw new IllegalStateException();
                }
                if (8 != c) {
                    if (dummy <= 1327704301) {
                        throw new IllegalStateException();
                    }
                    if (c >= 9) {
                        if (dummy <= 1327704301) {
                            throw new IllegalStateException();
                        }
                        if (c <= 13) {
                            if (dummy <= 1327704301) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                    }
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sq.ag(" + ')');
        }
    }

    /**
     * Returns 0 when there is no active NPC.
     */
    static int currentCount(int dummy) {
        try {
            Actor npc = ObjectDefinition.getGameObjectCv(406647496);
            int result = 0;
            if (null != npc) {
                if (dummy >= -126275928) {
                    throw new IllegalStateException();
                }
                result = npc.count * 989202053;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "sq.ei(" + ')');
        }
    }

    /**
     * Same result and tie rule as indexOfMin.
     */
    public static int indexOfSmallest(IntLongObjArray a) {
        StateValidator.checkState(a, null, false, (byte) 0);
        int start = 0;
        int end = a.getSize(-64065267);
        int minIdx = -1;
        if (ArrayKind.INT == a.kind) {
            int[] arr = a.getIntDataChecked(-1414340120);
            for (int i = start; i < end; i++) {
                if (minIdx == -1 || arr[i] < arr[minIdx]) {
                    minIdx = i;
                }
            }
        } else if (ArrayKind.LONG == a.kind) {
            long[] arr = IntLongObjArray.getLongDataStatic(a, -411056230);
            for (int i = start; i < end; i++) {
                if (-1 == minIdx || arr[i] < arr[minIdx]) {
                    minIdx = i;
                }
            }
        } else if (ArrayKind.STRING == a.kind) {
            String min = null;
            Object[] arr = a.getObjData((short) 25536);
            for (int i = start; i < end; i++) {
                String str = (String) arr[i];
                if (-1 == minIdx || (str != null && (min == null || str.compareTo(min) < 0))) {
                    minIdx = i;
                    min = str;
                }
            }
        }
        return minIdx;
    }

    /**
     * Reverses arr[left..right], both ends included, in place; nothing changes when left is not
     * below right.
     */
    static void reverseItems(Object[] arr, int left, int right) {
        Object temp;
        int i = left;
        int j = right;
        while (i < j) {
            temp = arr[i];
            arr[i++] = arr[j];
            arr[j--] = temp;
        }
    }

    public static LinkedNode2 resolve(LinkedLookup rs, long id) {
        if (rs == null) {
            rs.lookup(id);
        }
        return rs.lookup(id);
    }

    /**
     * Reverses arr[left..right], both ends included, in place; nothing changes when left is not
     * below right.
     */
    static void reverseRange(Object[] arr, int left, int right) {
        Object temp;
        int i = left;
        int j = right;
        while (i < j) {
            temp = arr[i];
            arr[i++] = arr[j];
            arr[j--] = temp;
        }
    }
}
