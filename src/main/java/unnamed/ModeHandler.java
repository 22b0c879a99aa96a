/*
 * Holds a mode and an operand and routes a test to one of four CharPredicate methods chosen by the
 * mode. The operand is passed as an int or a char, or for mode 4 as a boolean that is true only
 * when the operand is 1. Both fields are stored multiplied by one constant in the constructor and
 * multiplied by another on every read. dispatchGuarded performs the same routing, but first copies
 * this instance's flag into the static active field and then clears active before each normal
 * return.
 */
package unnamed;

public class ModeHandler {
    static final int MAX_SLOTS = 130;
    public static boolean defaultFlag;
    /**
     * A value that does not read back as 1 through 4 makes every dispatch method return false.
     */
    int mode;
    /**
     * Copied from defaultFlag when the object is built; dispatchGuarded publishes it to active.
     */
    public boolean flag;
    int operand;
    static final int MODE_PLAIN = 1;
    static final long BUILD_STAMP = -3932672073523589310L;
    /**
     * Shared by every instance. It is set when dispatchGuarded starts and reset to false before
     * that method returns normally.
     */
    public static boolean active;

    public void syncActive(CharPredicate handler2) {
        ModeHandler.active = this.flag;
    }

    /**
     * A null handler, or a mode outside 1 to 4, yields false without calling the handler.
     */
    boolean dispatchByMode(CharPredicate handler2) {
        if (null == handler2) {
            return false;
        }
        switch ( -1425659435 * this.mode) {
            case 1:
                return handler2.matchesRange(this.operand * 601491703, 2106477002);
            case 2:
                return handler2.acceptsPair(601491703 * this.operand, 545390506);
            case 3:
                return handler2.testCharShort((char)(601491703 * this.operand), (short)-21393);
            case 4:
                // Mode 4 passes true only for operand 1; operands 0 or 2, for example, pass false.
                return handler2.acceptsFlagged(601491703 * this.operand == 1, 1838794664);
        }
        return false;
    }

    public void clearActive(CharPredicate handler) {
        ModeHandler.active = false;
    }

    boolean dispatchGuarded(CharPredicate handler2, int check) {
        boolean result;
        // active is set before the null check, so even the null-handler path clears it again
        // before returning.
        this.syncActive(handler2);
        try {
            if (null == handler2) {
                this.clearActive(handler2);
                return false;
            }
            switch (-1425659435 * this.mode) {
                case 1: {
                    result = handler2.matchesRange(601491703 * this.operand, 1905801461);
                    this.clearActive(handler2);
                    return result;
                }
                case 2: {
                    result = handler2.acceptsPair(601491703 * this.operand, 1080632209);
                    this.clearActive(handler2);
                    return result;
                }
                case 3: {
                    result = handler2.testCharShort((char)(this.operand * 601491703), (short)-3730);
                    this.clearActive(handler2);
                    return result;
                }
                case 4: {
                    boolean operandIsOne = this.operand * 601491703 == 1;
                    if (operandIsOne) {
                        // This check throws only on the operand-is-one path. Other operands ignore
                        // check.
                        if (check == 172044127) {
                            throw new IllegalStateException();
                        }
                        result = true;
                    } else {
                        result = false;
                    }

                    // active is cleared only after the handler returns, so it still holds this
                    // instance's flag while the handler runs.
                    final boolean accepted = handler2.acceptsFlagged(result, 1906190534);
                    this.clearActive(handler2);
                    return accepted;
                }
                default: {
                    this.clearActive(handler2);
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ta.ak(" + ')');
        }
    }

    public static void copyBuffer(ByteBuffer target, ByteBuffer source) {
        if (target == null) {
            target.readSmallSmart();
        }
        // Only the part of source.data up to source's scaled offset, starting at index 0, is
        // handed to writeBytes.
        target.writeBytes( source.data, 0, -661977895 * source.offset, -460905393);
    }

    ModeHandler(int mode, int operand) {
        this.flag = ModeHandler.defaultFlag;
        // Both values are kept multiplied by a constant, and each read multiplies by a different
        // constant. The switch case therefore depends on the value read back, not directly on the
        // argument.
        this.mode = -1323972739 * mode;
        this.operand = -1902430009 * operand;
    }

    boolean dispatchAlt(CharPredicate handler2) {
        if (null == handler2) {
            return false;
        }
        switch ( -1425659435 * this.mode) {
            case 1:
                return handler2.matchesRange(this.operand * 601491703, 2015032444);
            case 2:
                return handler2.acceptsPair(601491703 * this.operand, 659887621);
            case 3:
                return handler2.testCharShort((char)(601491703 * this.operand), (short)-12456);
            case 4:
                return handler2.acceptsFlagged(601491703 * this.operand == 1, 576622783);
        }
        return false;
    }
}
