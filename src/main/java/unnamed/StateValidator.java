package unnamed;

public class StateValidator extends LinkedNode {
    static final int STATE_READY = 1;
    static int counter;
    public static LruCache cache;
    public static final int CAPACITY_LIMIT = 51;
    static final int TYPE_COUNT = 3;
    public static final int SIZE_LIMIT = 43;

    StateValidator() throws Throwable {
        throw new Error();
    }

    /**
     * Throws when buffer is null, when expectedType is given and differs from buffer.kind, or when
     * requireResizable is set and the buffer is not resizable. A nonzero check skips the type
     * check. Failures are rethrown through ErrorWrapper.
     */
    static void checkState(IntLongObjArray buffer, ArrayKind expectedType, boolean requireResizable, byte check) {
        try {
            if (null == buffer) throw new RuntimeException();
            if (null != expectedType) {
                if (check != 0) return;
                if (buffer.kind != expectedType) {
                    if (check != 0) throw new IllegalStateException();
                    throw new RuntimeException();
                }
            }
            if (requireResizable && (check != 0 || !buffer.resizable)) {
                if (check != 0) throw new IllegalStateException();
                throw new RuntimeException();
            }
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "om.ap(" + ')');
        }
    }

    static {
        cache = new LruCache(64);
    }
}
