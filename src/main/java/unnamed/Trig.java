/*
 * Precomputes fixed-point and float sine and cosine tables and converts between 16384-step angles,
 * radians and atan2 results. Every lookup masks its angle, so any int, including a negative one,
 * wraps into a table index. It also returns MapElementDefinition objects from
 * InterfacePlayerModel.slots, creating a fresh one when the slot is empty or out of range.
 */
package unnamed;

public class Trig {
    /**
     * Always throws, so the class is used only through its static members.
     */
    Trig() throws Throwable {
        throw new Error();
    }

    public static int arcTanScaled(int y, int x) {
        // Converts the atan2 result from radians to 16384-step units and wraps it: atan2(1, 0)
        // gives 4096, and atan2(-1, 0) gives -4096, masked to 12288. arcTanAngle and arcTanFast
        // compute the same value.
        return (int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133D) & MASK;
    }

    // The world list's URL (RecordComparator2.loadRecords): the setting unnamed.worldListUrl, none by default.
    static String label = System.getProperty("unnamed.worldListUrl");
    static final int BITS = 36;
    static final int SHIFT = 8;
    /**
     * Equals TABLE_LENGTH - 1, so angle & MASK keeps the low 14 bits: -1 becomes 16383.
     */
    static final int MASK = 16383;
    /**
     * TABLE_LENGTH is a compile-time constant, so it is already 16384 here even though it is
     * declared further down.
     */
    static final int[] SIN_TABLE = new int[Trig.TABLE_LENGTH];
    static final int[] COS_TABLE = new int[Trig.TABLE_LENGTH];
    static final int TABLE_LENGTH = 16384;
    static final float[] SIN_FLOAT_TABLE = new float[TABLE_LENGTH];
    static final float[] COS_FLOAT_TABLE = new float[TABLE_LENGTH];
    // 2048 steps per turn in 16-bit fixed point, for yaw angles masked with 0x7ff.
    static final int[] SINE = new int[2048];
    static final int[] COSINE = new int[2048];
    static {
        // one full turn split into 16384 steps
        double step = 0.0003834951969714103;

        for (int i = 0; i < TABLE_LENGTH; ++i) {
            // Values are scaled by 16384 and truncated toward zero, so COS_TABLE[0] is 16384 and
            // SIN_TABLE[0] is 0.
            SIN_TABLE[i] = (int)(16384.0 * Math.sin(step * (double)i));
            COS_TABLE[i] = (int)(16384.0 * Math.cos(step * (double)i));
            SIN_FLOAT_TABLE[i] = (float)Math.sin(step * (double)i);
            COS_FLOAT_TABLE[i] = (float)Math.cos(step * (double)i);
        }

        for (int i = 0; i < 2048; ++i) {
            SINE[i] = (int)(65536.0 * Math.sin((double)i * 0.0030679615757712823));
            COSINE[i] = (int)(65536.0 * Math.cos((double)i * 0.0030679615757712823));
        }

    }
    static final int TABLE_SIZE = 16384;
    public static int cos(int angle) {
        return COS_TABLE[angle & MASK];
    }
    public static float radiansOf(int angle) {
        // The result lies in [0, 2π); angle 4096 gives about 1.5708.
        return (float)((float)(angle & MASK) * 0.0003834951969714103);
    }

    public static int arcTanAngle(int y, int x) {
        int angle = (int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133D);
        return angle & MASK;
    }

    public static int sin(int angle) {
        return SIN_TABLE[angle & MASK];
    }
    /**
     * cosAlt, cosLookup and cosIndex return the same entry as cos.
     */
    public static int cosAlt(int angle) {
        return COS_TABLE[angle & MASK];
    }

    public static int arcTanFast(int y, int x) {
        return (int)Math.round(Math.atan2((double)y, (double)x) * 2607.5945876176133D) & MASK;
    }

    public static int cosLookup(int angle) {
        return COS_TABLE[angle & MASK];
    }

    public static int cosIndex(int angle) {
        return COS_TABLE[angle & MASK];
    }

    public static ArrayJoiner joinerOf(CachedDefinition definition) {
        return definition.joiner;
    }

    public static MapElementDefinition getCachedPc(int index, int check) {
        try {
            if (index >= 0) {
                if (check <= -1992441356) {
                    throw new IllegalStateException();
                }
                if (index < InterfacePlayerModel.slots.length) {
                    if (check <= -1992441356) {
                        throw new IllegalStateException();
                    }
                    if (InterfacePlayerModel.slots[index] != null) {
                        return InterfacePlayerModel.slots[index];
                    }
                }
            }
            // Reached for a negative index, an index past the array or an empty slot; this method
            // does not store the new object in slots.
            return new MapElementDefinition(index);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "uh.ak(" + ')');
        }
    }
}
