/*
 * An Indexed type with two fixed instances whose four index getters all return the same scaled
 * value, with or without a check argument, plus a static accessor for the client's update
 * connection.
 */
package unnamed;

/**
 * Has exactly two instances, STATE_ON built from 1 and STATE_OFF built from 0.
 */
public class ModeFlag implements Indexed {

    public static final ModeFlag STATE_ON;
    public static final ModeFlag STATE_OFF;
    int value;
    public static final int BIT_WIDTH = 18;

    @Override
    public int getIndexAlt2() {
        return 531005279 * value;
    }

    @Override
    public int getIndexChecked(int check) {
        try {
            return 531005279 * value;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ll.ag(" + ')');
        }
    }

    @Override
    public int getIndexAlt() {
        return 531005279 * value;
    }

    @Override
    public int getIndex() {
        return 531005279 * value;
    }

    /**
     * Order is STATE_ON then STATE_OFF, the reverse of the order the static block builds them in.
     */
    public static ModeFlag[] values() {
        return (new ModeFlag[]{STATE_ON, STATE_OFF});
    }

    static {
        // Both finals are set in the static block, so values() never sees null once the class is
        // loaded.
        STATE_OFF = new ModeFlag(0);
        STATE_ON = new ModeFlag(1);
    }

    ModeFlag(int i) {
        value = 0;
        value = i * 363306143;
    }

    // The client's update connection (Counter.streamer; FrameCounter.activeHolder was a second
    // name for it that nothing sets).
    static SocketHolder getStreamer(byte check) {
        try {
            return Counter.streamer;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "ll.hy(" + ')');
        }
    }
}
