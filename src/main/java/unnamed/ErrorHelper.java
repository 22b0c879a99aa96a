package unnamed;

public class ErrorHelper {

    static final int DEFAULT_LIMIT = 5000000;

    static int counter;

    public static final String VERSION_FILE = "version.dat";

    public static int compareEntries(RecordComparator2 comparator, Object left, Object right) {
        if(comparator == null) {
            return comparator.compareObjects(left, left);
        }
        return comparator.compareRecords((TileSize) left, (TileSize) right, (byte) 0);
    }

    /** Wraps the throwable and appends the description of the failing call. */
    public static ClientException wrapException(Throwable cause, String description) {
        ClientException wrapped;
        if(cause instanceof ClientException) {
            wrapped = (ClientException) cause;
        } else {
            wrapped = new ClientException(cause, "");
        }
        if(!description.endsWith("()")) {
            if(wrapped.message.length() != 0) {
                wrapped.message = wrapped.message + " ";
            }
            wrapped.message = wrapped.message + description;
        }
        return wrapped;
    }

    public static void flushCache(int dummy) {
        try {
            Definition.cache.flush();
        } catch(RuntimeException e) {
            throw wrapException(e, new StringBuilder().append("wk.az(").append(')').toString());
        }
    }

    public static ModelTransforms[] getEntries(SlotArray array) {
        return array.slots;
    }

    /**
     * Every call throws, so no instance can be created.
     */
    ErrorHelper() throws Throwable {
        throw new Error();
    }

}
