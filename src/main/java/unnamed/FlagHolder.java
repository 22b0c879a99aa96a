package unnamed;

/**
 * A script event: the listener arguments (script id first) of a widget, with the call depth and the x/y (slot and item) the caller set, as
 * Handle2 builds it; queued by the keyboard and widget code and run by the script runner.
 */
public class FlagHolder extends LinkedNode2 {
	public Widget2 widget;
	public Object[] args;
	public int depth;
	public int x;
	public int y;
	boolean enabled;
	int usage;
	public int count;
	/** The event ShadeUtil.getFlags reads; null while none is set. */
	static FlagHolder current;

	// The event's usage word.
	int readFlags(short guard) {
		return this.usage;
	}

    public static int getCount(FlagHolder holder) {
        return holder.count * -1842485713;
    }
}
