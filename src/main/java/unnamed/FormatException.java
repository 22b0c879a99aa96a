package unnamed;

/**
 * Runtime exception whose message is built with String.format.
 */
public class FormatException extends RuntimeException {
	static final int NO_ARGS = 0;
	static final int FORMAT_KIND = 2;
	static final int NO_FLAGS = 0;

	public FormatException(String format, Object[] args) {
		// Bad format strings throw IllegalFormatException here, before this exception exists.
		super(String.format(format, args));
	}
}
