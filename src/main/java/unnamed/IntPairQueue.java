package unnamed;

/**
 * Fixed-capacity list of int pairs held in two parallel arrays.
 */
public class IntPairQueue {

    static final int LIMIT = 22;
    static final int CAPACITY = 128;
    static final int SHIFT = 8;
    public static final int SAMPLE_RATE = 22050;
    public static final int PAIR_WIDTH = 12;
    // stored scaled; multiplying by -1439754433 gives the number of entries
    int count;
    int[] firstValues;
    int[] secondValues;

    public int getSize() {
        return -1439754433 * count;
    }

    public void insert(int first, int second) {
        this.firstValues[-1439754433 * count] = first;
        this.secondValues[-1439754433 * count] = second;
        this.count += 1361074367;
    }

    /**
     * Clears only the counter. Old values stay in both arrays until they are overwritten.
     */
    public static void reset(IntPairQueue queue, int guard) {
        if (queue == null) {
            queue.reset(guard);
        }
        try {
            queue.count = 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ak(").append(')').toString());
        }
    }

    /**
     * Checks the index only against the array length, not the entry count. An index past the count
     * returns a stale or zero value.
     */
    public int getFirst(int index) {
        return firstValues[index];
    }

    public int getFirstAt(int index, byte guard) {
        try {
            return firstValues[index];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ae(").append(')').toString());
        }
    }

    public int getSecond(int index, int guard) {
        try {
            return secondValues[index];
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ah(").append(')').toString());
        }
    }

    public int getCount() {
        return -1439754433 * count;
    }

    public void clear() {
        count = 0;
    }

    /**
     * Treats the buffer's ints as consecutive segment lengths and returns the segment that holds
     * offset. For example, lengths {4,3,5} with offset 5 skip the first segment (5-4=1) and return
     * 1.
     */
    public static int findSegment(IntLongObjArray buffer, int offset, int guard) {
        try {
            StateValidator.checkState(buffer, ArrayKind.INT, false, (byte) 0);
            // A negative offset, or one at or past the sum of all lengths, returns -1.
            if (offset >= 0) {
                // Any guard at or below 233528799 throws, so with a non-negative offset it must be
                // above that value.
                if (guard <= 233528799) {
                    throw new IllegalStateException();
                }
                int segments[] = buffer.getIntDataChecked(-856942346);
                int count = buffer.getSize(-61399980);
                for (int segment = 0; segment < count; segment++) {
                    if (guard <= 233528799) {
                        throw new IllegalStateException();
                    }
                    if (offset < segments[segment]) {
                        if (guard <= 233528799) {
                            throw new IllegalStateException();
                        }
                        return segment;
                    }
                    offset -= segments[segment];
                }
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.aa(").append(')').toString());
        }
    }

    /**
     * Linear scan that compares first values only. An empty list always returns false.
     */
    public boolean contains(int value) {
        for (int j = 0; j < -1439754433 * count; ++j) {
            if (firstValues[j] == value) {
                return true;
            }
        }
        return false;
    }

    public int getLength() {
        return -1439754433 * count;
    }

    public int getTotal() {
        return -1439754433 * count;
    }

    /**
     * Any non-zero guard throws as soon as one entry is scanned. An empty list returns false
     * whatever the guard is.
     */
    public boolean containsChecked(int value, byte guard) {
        try {
            for (int j = 0; j < -1439754433 * count; ++j) {
                if (guard != 0) {
                    throw new IllegalStateException();
                }
                if (firstValues[j] == value) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.aw(").append(')').toString());
        }
    }

    /**
     * Fills cubic Bezier power-basis coefficients: afterValue = v3-3v2+3v1-v0, damping =
     * 3(v2-2v1+v0), finalValue = 3(v1-v0), rangeMin = v0.
     */
    static void computeSplineCoefficients(float v0, float v1, float v2, float v3, KeyframeCurve curve, int guard) {
        try {
            float d0 = v1 - v0;
            float d1 = v2 - v1;
            float d2 = v3 - v2;
            // For example, v = 0,1,2,3 gives afterValue 0, damping 0, finalValue 3 and rangeMin 0,
            // which is a straight line.
            float d3 = d1 - d0;
            curve.afterValue = d2 - d1 - d3;
            curve.damping = d3 + (d3 + d3);
            curve.finalValue = d0 + (d0 + d0);
            curve.rangeMin = v0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ae(").append(')').toString());
        }
    }

    public IntPairQueue() {
        count = 0;
        secondValues = new int[CAPACITY];
        firstValues = new int[CAPACITY];
    }

    public int getSizeChecked(int guard) {
        try {
            return -1439754433 * count;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ag(").append(')').toString());
        }
    }

    public int getFirstValue(int index) {
        return firstValues[index];
    }

    public int getFirstItem(int index) {
        return firstValues[index];
    }

    public int getSecondValue(int index) {
        return secondValues[index];
    }

    /**
     * A full list returns true only when guard is -1239446254, and any other guard throws. A list
     * that is not full returns false whatever the guard is.
     */
    public static boolean isFullChecked(IntPairQueue queue, int guard) {
        if (queue == null) {
            queue.containsSecond(guard);
        }
        try {
            if (-1439754433 * queue.count >= CAPACITY) {
                if (guard != -1239446254) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.az(").append(')').toString());
        }
    }

    public static float[] getTable(ModelTransforms transforms, int index) {
        return transforms.rotations[index];
    }

    public int getSecondItem(int index) {
        return secondValues[index];
    }

    public void clearAll() {
        count = 0;
    }

    public static boolean isFull(IntPairQueue queue) {
        return -1439754433 * queue.count >= CAPACITY;
    }

    public boolean containsFirst(int value) {
        for (int j = 0; j < -1439754433 * count; ++j) {
            if (firstValues[j] == value) {
                return true;
            }
        }
        return false;
    }

    public boolean containsValue(int value) {
        for (int j = 0; j < -1439754433 * count; ++j) {
            if (firstValues[j] == value) {
                return true;
            }
        }
        return false;
    }

    public boolean containsEntry(int value) {
        for (int j = 0; j < -1439754433 * count; ++j) {
            if (firstValues[j] == value) {
                return true;
            }
        }
        return false;
    }

    public static void setActive(GameSettings settings, boolean active) {
        if (settings == null) {
            settings.setShowFpsRaw(active);
        }
        settings.showFps = active;
        ClientHolder.preferencesChanged((byte) 17);
    }

    public boolean hasValue(int value) {
        for (int j = 0; j < -1439754433 * count; ++j) {
            if (firstValues[j] == value) {
                return true;
            }
        }
        return false;
    }

    public int getOccupancy() {
        return -1439754433 * count;
    }

    /**
     * Nothing checks capacity here. An add with CAPACITY entries already stored throws
     * ArrayIndexOutOfBoundsException, which is rethrown wrapped.
     */
    public void add(int first, int second, int guard) {
        try {
            firstValues[-1439754433 * count] = first;
            secondValues[-1439754433 * count] = second;
            count += 1361074367;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.av(").append(')').toString());
        }
    }

    /**
     * Bit 0 of flags swaps w and h before use. Only the low two bits of rotation count, so 4 acts
     * like 0.
     */
    static int rotatedIndex(int x, int y, int rotation, int w, int h, int flags, byte guard) {
        try {
            int i;
            if ((flags & 1) == 1) {
                if (guard == 24) {
                    throw new IllegalStateException();
                }
                i = w;
                w = h;
                h = i;
            }
            i = rotation & 3;
            if (i == 0) {
                if (guard == 24) {
                    throw new IllegalStateException();
                }
                return x;
            }
            if (i == 1) {
                return y;
            }
            if (2 == i) {
                if (guard == 24) {
                    throw new IllegalStateException();
                }
                // For example, x=3 and w=1 give 7-3-0 = 4.
                return 7 - x - (w - 1);
            }
            return 7 - y - (h - 1);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ag(").append(')').toString());
        }
    }

    // Empties the queue (the form the session reset calls with a byte check).
    public void reset(byte guard) {
        this.reset((int) guard);
    }

    /**
     * Clears only the counter, like the static reset.
     */
    public void reset(int guard) {
        try {
            count = 0;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("fz.ak(").append(')').toString());
        }
    }

    public boolean containsSecond(int value) {
        for (int j = 0; j < -1439754433 * count; ++j) {
            if (secondValues[j] == value) {
                return true;
            }
        }
        return false;
    }
}
