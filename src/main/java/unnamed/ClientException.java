package unnamed;

/**
 * A runtime failure carrying the chain of call tags that ErrorHelper.wrapException appends.
 */
public class ClientException extends RuntimeException {

    public String message;

    public Throwable cause;

    ClientException(Throwable cause, String message) {
        super(cause);
        // getMessage returns this tag chain rather than the text the superclass derives from the
        // cause.
        this.message = message;
        this.cause = cause;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
