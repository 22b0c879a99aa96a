package unnamed;

/**
 * Static holder. The script object-stack pointer is Counter.objectStackSize.
 */
public class FrameCounter {

	static SocketHolder activeHolder;

	/**
	 * Holds only statics; constructing it always throws.
	 */
	FrameCounter() throws Throwable {
		throw new Error();
	}
}
