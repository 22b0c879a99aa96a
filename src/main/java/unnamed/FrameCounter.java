package unnamed;

/**
 * Stack pointers and sizes of the script string and object stacks, kept in their callers'
 * encodings.
 */
public class FrameCounter {

	public static int stringSp;
	public static int stringPointer;
	public static int stringStackSize;
	public static int objectTop;
	static SocketHolder activeHolder;

	FrameCounter() throws Throwable {
		throw new Error();
	}
}
