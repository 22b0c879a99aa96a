/*
 * Static helpers for time and byte reading. nowMillis keeps a millisecond clock that does not step
 * back when the system clock does, by adding each backward jump to an offset. readUnsignedByte
 * reads one byte from a ByteBuffer.
 */
package unnamed;

public class Clock {
    static int lastTime;
    public static final int LOWER_A = 97;
    static int[] buffer;
    static SpriteMode sharedState;

    /**
     * The result is the system time plus the offset. If the last time seen was 1000 and now is
     * 900, 100 is added to the offset and 1000 is returned. guard must be 134 when a jump is
     * found.
     */
    public static final synchronized long nowMillis(short guard) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // the wall clock went backwards: add the difference to the offset
            if (currentTimeMillis < Helpers.cache * -7230516611136759705L) {
                if (guard != 134) {
                    throw new IllegalStateException();
                }

                IntHashTable.clock += 4642038299483163615L * (Helpers.cache * -7230516611136759705L - currentTimeMillis);
            }

            Helpers.cache = -5822879770895989929L * currentTimeMillis;
            return currentTimeMillis + IntHashTable.clock * 1607003436380827679L;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lz.ak(").append(')').toString());
        }
    }

    /**
     * Returns (128 - byte) & 255: 5 gives 123, and -128 gives 0.
     */
    public static int readUnsignedByte(ByteBuffer buf) {
        return 128 - buf.data[(buf.offset += 228932457) * -661977895 - 1] & 255;
    }

    /**
     * Same as getWorldMap: the world map the shape calls draw on.
     */
    static LogSink getSurface(byte check) {
        return getWorldMap(check);
    }

    static LogSink getWorldMap(byte check) {
        try {
            return ValueLevel.worldMap;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("lz.ah(").append(')').toString());
        }
    }

    public static final int MODE_ONE = 1;
    public static final int MODE_ZERO = 0;
    public static final int SHIFT_LIMIT = 32;

    /**
     * Throws, so no instance is made.
     */
    Clock() throws Throwable {
        throw new Error();
    }
}
