package unnamed;

/**
 * Static holder. The script object-stack pointer is Counter.objectStackSize.
 */
public class FrameCounter {

	FrameCounter() throws Throwable {
		throw new Error();
	}
}
