/*
 * Static helpers driven by interface code: updateRange widens a widget's recorded child range to
 * take in a value, and handleCode recognises code 5630 by setting client.codeFlag. The check
 * arguments gate when either method throws.
 */
package unnamed;

public class CodeHandler {

    static boolean initialized;
    public static final int MAX_CODE = 25;
    static final int MIN_CODE = 17;
    public static final int CODE_LIMIT = 149;
    public static final int LOGIN_CODE = 1011;
    static final String ACCESS_TOKEN_KEY = "JX_ACCESS_TOKEN";

    CodeHandler() throws Throwable {
        throw new Error();
    }

    /**
     * Applies only to type 0 widgets with a target index of 0 or more; a value above the end as
     * read replaces the end, and one below the start replaces the start, so start 2, end 5 and
     * value 7 move only the end.
     */
    static void updateRange(Widget2 widget, int value, int check) {
        try {
            if (widget.type * 1404198381 == 0 && -2140649577 * widget.targetIndex > -1) {
                // Any other check throws here, before either bound changes.
                if (check != 1828744557)
                    throw new IllegalStateException();
                if (value > widget.childEnd * -324157087) {
                    if (check != 1828744557)
                        return;
                    widget.childEnd = -1634032991 * value;
                }

                if (value < widget.childStart * 545998793) {
                    if (check != 1828744557)
                        throw new IllegalStateException();
                    widget.childStart = -1887468935 * value;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lr.ay(" + ')');
        }
    }

    /**
     * Returns 1 after setting client.codeFlag when code is 5630 and 2 for any other code.
     */
    static int handleCode(int code, DefinitionCache context, boolean flag, byte check) {
        try {
            if (code == 5630) {
                // For code 5630, check must be above 27.
                if (check <= 27)
                    throw new IllegalStateException();
                client.codeFlag = 362378318;
                return 1;
            } else
                return 2;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "lr.bc(" + ')');
        }
    }
}
