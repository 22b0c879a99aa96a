package unnamed;

/**
 * Four fixed instances with values -1, 0, 1 and 2. All of the id and state getters return that
 * same byte.
 */
public class Layer implements Indexed {
    public static final Layer ZERO;
    static final int LIMIT_A = 106;
    public static final Layer ONE;
    public static final Layer TWO;
    final byte value;
    public static final Layer MINUS_ONE = new Layer((byte)-1);
    static final int LIMIT_B = 253;
    static ClanChatSettings selectedClanSettings;
    static ClanChatSettings guestClanSettings;
    public static final int MAX_SIZE = 2048;


    /**
     * Returns null if any file in the group is missing, if no file could be read, if file 0 of
     * the derived group is absent from tableArchive, or if the FlagTable constructor throws. The derived
     * group is the big-endian unsigned 16-bit value in the first two bytes of the first file read;
     * bytes 0x01 0x02 give 258.
     */
    public static FlagTable tryLoadFile(Archive3 archive, Archive3 tableArchive, int group, int check) {
        try {
            boolean complete = true;
            int tableGroup = -1;
            int[] fileIds = archive.listFiles(group, (byte)97);

            for(int i = 0; i < fileIds.length; ++i) {
                if(check == -1937200101) {
                    throw new IllegalStateException();
                }

                byte[] data = archive.readFile(group, fileIds[i], -1052226032);
                if(data == null) {
                    if(check == -1937200101) {
                        throw new IllegalStateException();
                    }

                    complete = false;
                } else if(-1 == tableGroup) {
                    tableGroup = (data[0] & 255) << 8 | data[1] & 255;
                }
            }

            if(-1 != tableGroup) {
                if(check == -1937200101) {
                    throw new IllegalStateException();
                }

                if(null == tableArchive.readFile(tableGroup, 0, -973906328)) {
                    if(check == -1937200101) {
                        throw new IllegalStateException();
                    }

                    complete = false;
                }
            } else {
                complete = false;
            }

            if(!complete) {
                if(check == -1937200101) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                try {
                    return new FlagTable(archive, tableArchive, group);
                } catch (Exception e) {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gt.ak(" + ')');
        }
    }

    public static int getSlot(CachedDefinition definition) {
        return -2064782363 * definition.slot;
    }

    /**
     * The order ZERO, TWO, MINUS_ONE, ONE is fixed; callers picking by position rely on it.
     */
    public static Layer[] getAllModes() {
        return new Layer[]{ZERO, TWO, MINUS_ONE, ONE};
    }

    public static void writeByte(ByteBuffer buffer, int value) {
        // Stores 128 minus value, truncated to a byte; 5 gives 123.
        buffer.data[(buffer.offset -= 308482632) * -661977895 - 1] = (byte)(128 - value);
    }

    @Override
    public int getIndex() {
        return this.value;
    }

    /**
     * Among the entries before index, returns the index of the largest value strictly below
     * values[index], or -1 if there is none. Ties keep the earliest index. For [5, 9, 7, 8] with index
     * 3, the result is 2.
     */
    public static int findPreviousIndex(Curve curve, int[] values, int index) {
        if(curve == null) {
            return curve.findIndex(values, index);
        } else {
            int target = values[index];
            int bestIndex = -1;
            int bestValue = Integer.MIN_VALUE;

            for(int i = 0; i < index; ++i) {
                int value = values[i];
                if(value < target && value > bestValue) {
                    bestIndex = i;
                    bestValue = value;
                }
            }

            return bestIndex;
        }
    }

    Layer(byte value) {
        this.value = value;
    }

    @Override
    public int getIndexAlt2() {
        return this.value;
    }

    public static Layer[] getAllModesAlt() {
        return new Layer[]{ZERO, TWO, MINUS_ONE, ONE};
    }

    public static Layer[] getAllModesSorted() {
        return new Layer[]{ZERO, TWO, MINUS_ONE, ONE};
    }

    @Override
    public int getIndexAlt() {
        return this.value;
    }

    static int computeOffset(int index, int x, int check) {
        try {
            // (offsets[index] + x) times 128; offsets 3 and x 2 give 640. Large values wrap
            // on int overflow.
            return ShapeTable.offsetX[index] * 128 + (x << 7);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gt.ag(" + ')');
        }
    }

    @Override
    public int getIndexChecked(int check) {
        try {
            return this.value;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gt.ag(" + ')');
        }
    }

    static {
        ZERO = new Layer((byte)0);
        ONE = new Layer((byte)1);
        TWO = new Layer((byte)2);
    }
}
