package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client script interpreter's operand stacks and the widgets a running script acts on. The
 * stack tops are StackPointer.intStackSize, Counter.objectStackSize and
 * LongStackState.longPointer; callers keep them in their multiplied form.
 */
public class ScriptStack {
	/**
	 * Each stack has a fixed 1000 slots; pushing past that throws an index error.
	 */
	public static int[] intStack = new int[1000];
	public static Object[] objectStack = new Object[1000];
	public static long[] longStack = new long[1000];
	public static Widget2 activeWidget;
	public static int callDepth;
	public static boolean running;
	public static boolean stopRequested;
	public static int topValue;
	public static ComponentLayout pendingLayout;
	public static List pendingRects = new ArrayList();
	// The last menu entry's arguments, captured before a script runs (ObjectDefinition).
	public static RightArrow pendingInfo;
	/**
	 * The shared widget query of ops 211-216: a search fills it, then its results are read or
	 * narrowed.
	 */
	public static TreeWalker query = new TreeWalker();
	/**
	 * ln 2, so that ln(x) / logBase is log2(x).
	 */
	public static final double logBase = Math.log(2.0D);

	/**
	 * Whether flags has the bit set (InputDispatcher tests the world flags with it).
	 */
	static boolean checkPermission(int flags, FlagBits bit, int check) {
		// true when any bit of the mask is set in flags.
		return (flags & bit.getIndexChecked(check)) != 0;
	}

	/**
	 * Script op 1708: pushes how many attributes are set on the widget (0 when none).
	 */
	static int handleAttributeList(Widget2 widget, int check) {
		// Moves the int stack top, then writes just below it, keeping the multiplied form the
		// callers use.
		intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = widget.attributes == null ? 0 : widget.attributes.size();
		return 1;
	}
}
