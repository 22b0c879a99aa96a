package unnamed;

/**
 * Static holder. The script object-stack pointer is Counter.objectStackSize.
 */
public class FrameCounter {

<<<<<<< HEAD
	public static int stringSp;
	public static int stringPointer;
	public static int stringStackSize;
	public static int objectTop;
	static SocketHolder activeHolder;

=======
>>>>>>> p1
	FrameCounter() throws Throwable {
		throw new Error();
	}
}
