/*
 * Wraps runtime failures in a ClientException that carries a call description; constructing the
 * class throws Error.
 */
package unnamed;

public class ErrorHelper {

    static final int DEFAULT_LIMIT = 5000000;

    static int counter;

    public static final String VERSION_FILE = "version.dat";

    /** Wraps the throwable and appends the description of the failing call. */
    public static ClientException wrapException(Throwable cause, String description) {
        ClientException wrapped;
        // An existing ClientException is reused, so wraps at successive levels extend one message.
        if(cause instanceof ClientException) {
            wrapped = (ClientException) cause;
        } else {
            wrapped = new ClientException(cause, "");
        }
        // Descriptions ending in "()" are skipped; otherwise "x" plus "f(1)" gives "x f(1)".
        if(!description.endsWith("()")) {
            if(wrapped.message.length() != 0) {
                wrapped.message = wrapped.message + " ";
            }
            wrapped.message = wrapped.message + description;
        }
        return wrapped;
    }

    ErrorHelper() throws Throwable {
        throw new Error();
    }

}
