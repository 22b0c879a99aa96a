/*
 * Holds a coordinate triple and a shared config archive, with two static helpers: one wraps a
 * widget in a new Handle2, and one copies a fixed block of a buffer to the start of the open state
 * file.
 */
package unnamed;

public class StreamHelper {

    static final float SCALE_LIMIT = 200.0F;
    public static final int MODE_ALL = 1;
    public int coordY;
    public int coordX;
    public int coordZ;

    public static Archive3 configArchive;

    StreamHelper() {
    }

    /**
     * Each call returns a new handle that holds only the given widget.
     */
    static Handle2 createHandle(Widget2 widget, int check) {
        try {
            Handle2 handle = new Handle2();
            handle.widget = widget;
            return handle;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ln.ak(" + ')');
        }
    }

    /**
     * value is the offset in buffer.data where the 24-byte block starts; with no state file open
     * the call does nothing.
     */
    public static void notifyStream(ByteBuffer buffer, int value, byte check) {
        try {
            if (null != CacheKeys.stateFile) {
                // check must be positive once a state file is open.
                if (check <= 0)
                    throw new IllegalStateException();
                // Writes 24 bytes of the buffer to the start of the file; failures are ignored
                try {
                    CacheKeys.stateFile.seek(0L);
                    CacheKeys.stateFile.write(buffer.data, value, 24, 1997494798);
                } catch (Exception ignored) {
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ln.ah(" + ')');
        }
    }
}
