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
    static ClanChatSettings cachedKey;
    static ClanChatSettings guestKey;
    public static final int MAX_SIZE = 2048;


    /**
     * Returns null if any file in group var2 is missing, if no file could be read, if file 0 of
     * the derived group is absent from var1, or if the FlagTable constructor throws. The derived
     * group is the big-endian unsigned 16-bit value in the first two bytes of the first file read;
     * bytes 0x01 0x02 give 258.
     */
    public static FlagTable tryLoadFile(Archive3 var0, Archive3 var1, int var2, int var3) {
        try {
            boolean var4 = true;
            int var5 = -1;
            int[] var6 = var0.listFiles(var2, (byte)97);

            for(int var7 = 0; var7 < var6.length; ++var7) {
                if(var3 == -1937200101) {
                    throw new IllegalStateException();
                }

                byte[] var8 = var0.readFile(var2, var6[var7], -1052226032);
                if(var8 == null) {
                    if(var3 == -1937200101) {
                        throw new IllegalStateException();
                    }

                    var4 = false;
                } else if(-1 == var5) {
                    var5 = (var8[0] & 255) << 8 | var8[1] & 255;
                }
            }

            if(-1 != var5) {
                if(var3 == -1937200101) {
                    throw new IllegalStateException();
                }

                if(null == var1.readFile(var5, 0, -973906328)) {
                    if(var3 == -1937200101) {
                        throw new IllegalStateException();
                    }

                    var4 = false;
                }
            } else {
                var4 = false;
            }

            if(!var4) {
                if(var3 == -1937200101) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                try {
                    return new FlagTable(var0, var1, var2);
                } catch (Exception var9) {
                    return null;
                }
            }
        } catch (RuntimeException var10) {
            throw ErrorHelper.wrapException(var10, "gt.ak(" + ')');
        }
    }

    public static int getSlot(CachedDefinition var0) {
        return -2064782363 * var0.slot;
    }

    /**
     * The order ZERO, TWO, MINUS_ONE, ONE is fixed; callers picking by position rely on it.
     */
    public static Layer[] getAllModes() {
        return new Layer[]{ZERO, TWO, MINUS_ONE, ONE};
    }

    public static void writeByte(ByteBuffer var0, int var1) {
        // Stores 128 minus var1, truncated to a byte; 5 gives 123.
        var0.data[(var0.offset -= 308482632) * -661977895 - 1] = (byte)(128 - var1);
    }

    @Override
    public int getCurrentState() {
        return this.value;
    }

    /**
     * Among the entries before var2, returns the index of the largest value strictly below
     * var1[var2], or -1 if there is none. Ties keep the earliest index. For [5, 9, 7, 8] with var2
     * 3, the result is 2.
     */
    public static int findPreviousIndex(Curve var0, int[] var1, int var2) {
        if(var0 == null) {
            return var0.findIndex(var1, var2);
        } else {
            int var3 = var1[var2];
            int var4 = -1;
            int var5 = Integer.MIN_VALUE;

            for(int var6 = 0; var6 < var2; ++var6) {
                int var7 = var1[var6];
                if(var7 < var3 && var7 > var5) {
                    var4 = var6;
                    var5 = var7;
                }
            }

            return var4;
        }
    }

    Layer(byte var1) {
        this.value = var1;
    }

    @Override
    public int getSecondaryId() {
        return this.value;
    }

    public static Layer[] getAllModesAlt() {
        return new Layer[]{ZERO, TWO, MINUS_ONE, ONE};
    }

    public static Layer[] getAllModesSorted() {
        return new Layer[]{ZERO, TWO, MINUS_ONE, ONE};
    }

    @Override
    public int getPrimaryId() {
        return this.value;
    }

    static int computeOffset(int var0, int var1, int var2) {
        try {
            // (offsets[var0] + var1) times 128; offsets 3 and var1 2 give 640. Large values wrap
            // on int overflow.
            return ShapeTable.offsetX[var0] * 128 + (var1 << 7);
        } catch (RuntimeException var4) {
            throw ErrorHelper.wrapException(var4, "gt.ag(" + ')');
        }
    }

    @Override
    public int getStateFor(int var1) {
        try {
            return this.value;
        } catch (RuntimeException var3) {
            throw ErrorHelper.wrapException(var3, "gt.ag(" + ')');
        }
    }

    static {
        ZERO = new Layer((byte)0);
        ONE = new Layer((byte)1);
        TWO = new Layer((byte)2);
    }
}
