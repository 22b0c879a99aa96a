/*
 * Holds two shared Mode2 entries, ZERO and ONE, each carrying a scaled code, plus two static
 * lookups. loadModel returns a Processor2 from Processor2.cache, or decodes one from the config
 * archive and caches it under its id. getVarbitValue reads one int from the values array of a
 * BufferHolder found by key, and returns 0 when nothing matches.
 */
package unnamed;

public class Mode2 {
    final int code;
    public static final int MAX_CODE = 46;
    static final Mode2 ZERO;
    static final Mode2 ONE;
    static GameCanvas[] starSprites;

    /**
     * On a cache miss the new Processor2 is cached under modelId even when the archive returns no
     * bytes, so later calls get that undecoded object from the cache. A check of -997211804 or
     * less throws, and the wrapper tags the error with gx.ak.
     */
    public static Processor2 loadModel(int modelId, int check) {
        try {
            Processor2 cached = (Processor2) Processor2.cache.get(modelId);
            if (null != cached) {
                if (check <= -997211804) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            byte[] data = AsyncUrlLoader.configArchive.requestBytes(8, modelId, 584982574);
            Processor2 loaded = new Processor2();
            if (null != data) {
                if (check <= -997211804) {
                    throw new IllegalStateException();
                }
                Processor2.decodeInto(loaded, new ByteBuffer(data), 1588184676);
            }
            Processor2.cache.put(loaded, modelId);
            return loaded;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gx.ak(").append(')').toString());
        }
    }

    Mode2(int ordinal) {
        // The ordinal is stored multiplied by a constant, so ZERO holds 0 and ONE holds
        // 2139838905.
        this.code = 2139838905 * ordinal;
    }

    static {
        ZERO = new Mode2(0);
        ONE = new Mode2(1);
    }

    /**
     * Returns 0 when no holder exists for bitMask or the index falls outside values. A negative
     * index returns 0 without testing check, while an index at or past the end throws unless check
     * is 1650349489.
     */
    static int getVarbitValue(int bitMask, int varpIndex, int check) {
        try {
            BufferHolder holder = (BufferHolder)LinkedLookup.get(BufferHolder.table, bitMask);
            if (null == holder) {
                return 0;
            }
            if (varpIndex >= 0) {
                if (varpIndex < holder.values.length) {
                    return holder.values[varpIndex];
                }
                if (check != 1650349489) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, new StringBuilder().append("gx.ag(").append(')').toString());
        }
    }

}
