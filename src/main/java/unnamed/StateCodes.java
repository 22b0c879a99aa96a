/*
 * Holds integer state codes, with -1 for none, and a static helper that zeroes an animation
 * controller's frame timer.
 */
package unnamed;

public class StateCodes {
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_NONE = -1;
    static final int DEFAULT_CODE = 8;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
    public static final int CODE_TEN = 10;

    /**
     * Throwing here prevents instances, so the class only holds constants and a static helper.
     */
    StateCodes() throws Throwable {
        throw new Error();
    }

    /**
     * Sets the controller's frame timer to zero.
     */
    public static void resetState(AnimationController state) {
        if (state == null) {
            state.isSequenceDone();
        }
        state.frameTimer = 0;
    }
}
