/*
 * Pairs a ConfigSet with a four-slot weight array and a loader entry, and offers static text
 * helpers that delegate to RadixParser and FlagTable or print a request's URL.
 */
package unnamed;

public class TextUtil {

    public UrlDataLoader entry;
    final ConfigSet parent;
    static final int MIN_LEVEL = 4;
    public static final int MAX_LEVEL = 7;
    public float[] weights;
    static int pendingCount;
    static final int SKILL_LIMIT = 82;
    public static MapElementDefinition[] slots;

    /**
     * The result is RadixParser.parseRadix on sequence from start, with its flag set to true.
     */
    public static int indexOfText(CharSequence sequence, int start, int end) {
        try {
            return RadixParser.parseRadix(sequence, start, true, -890138668);
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lq.ae(" + ')');
        }
    }

    // count copies of c (a masked text of the same length).
    static String repeat(char c, int count, byte check) {
        return FlagTable.repeatChar(c, count, check);
    }

    /**
     * Uses the URL's toString, so a null url throws NullPointerException.
     */
    public static String describe(UrlDataLoader request) {
        return request.url.toString();
    }

    TextUtil(ConfigSet parent) {
        this.parent = parent;
        weights = new float[4];
    }
}
