package unnamed;

/**
 * Builder of a script event: made for a widget by Vector3.wrapView, given the listener's script id
 * and arguments, and for nested calls a depth, then turned into the event (FlagHolder) that the
 * client queues or runs.
 */
public class Handle2 {
	public Widget2 widget;
	public Object[] args;
	public int depth;
	public int value;
	public String name;
	public int width;
	public int x;
	public int y;

	// Drops the builder's arguments.
	void release() {
		// Releasing before create gives the event null args, which validate rejects.
		this.args = null;
	}

	public Handle2 setArgs(Object[] args, int guard) {
		this.args = args;
		return this;
	}

	public Handle2 setArgsAlt(Object[] args, int guard) {
		// All setArgs variants do the same thing, and guard is never read.
		return this.setArgs(args, guard);
	}

	public Handle2 setArgsAlt2(Object[] args, int guard) {
		return this.setArgs(args, guard);
	}

	public Handle2 setArgsAlt3(Object[] args, int guard) {
		return this.setArgs(args, guard);
	}

	public Handle2 setArgsAlt4(Object[] args, int guard) {
		return this.setArgs(args, guard);
	}

	public Handle2 setArgsAlt5(Object[] args, int guard) {
		return this.setArgs(args, guard);
	}

	public Handle2 setX(int x, int guard) {
		this.x = x;
		return this;
	}

	public Handle2 setY(int y, int guard) {
		this.y = y;
		return this;
	}

	public static Handle2 withDepth(Handle2 handle, int depth, int guard) {
		handle.depth = depth;
		return handle;
	}

	/**
	 * The event for the handle's widget, arguments and depth.
	 */
	public static FlagHolder create(Handle2 handle, int guard) {
		// The event holds the same args array, not a copy, so later changes to it show in the
		// event.
		FlagHolder event = new FlagHolder();
		event.widget = handle.widget;
		event.args = handle.args;
		event.depth = handle.depth;
		event.x = handle.x;
		event.y = handle.y;
		return event;
	}

	public static FlagHolder toFlagHolder(Handle2 handle, int guard) {
		return create(handle, guard);
	}

	public static FlagHolder wrap(Handle2 handle, int guard) {
		return create(handle, guard);
	}

	/**
	 * value with bits start to end (inclusive, 0-63) cleared.
	 */
	public static long clearBits(long value, int start, int end, byte guard) {
		// For end 63, 1L << 64 would shift by 0 in Java and give 0, so the all-ones mask is used
		// instead. Example: start 4, end 7 gives 0xFF & ~0xF = 0xF0 cleared.
		long upper = end == 63 ? -1L : (1L << end + 1) - 1L;
		long lower = (1L << start) - 1L;
		return value & ~(upper & ~lower);
	}
}
