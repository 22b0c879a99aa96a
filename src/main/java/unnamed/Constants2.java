package unnamed;

/**
 * A holder for int constants. The constructor throws, so it is never instantiated.
 */
public class Constants2 {

    // The values of the server variables by id, as the last updates set them.
    static int[] indexTable;
    // The text an absent ground option reads as (script op 4203); held as the code holds its text, unset here.
    static String defaultOption;
    public static final int TYPE_A = 3;
    public static final int TYPE_B = 1;
    public static final int TYPE_C = 0xb;
    static final int TYPE_D = 0x29;
    static final int TYPE_E = 0x92;
    public static final int TYPE_F = 0xee;
    public static final int TYPE_G = 0x43;
    static final int TYPE_H = 0x17;

    Constants2() throws Throwable {
        throw new Error();
    }
}
