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

    public static int getCount(FlagHolder holder) {
        return holder.count * -1842485713;
    }

    // Entry index of the event and its key, and the owner whose keys the queue clean-up compares it
    // with (SceneManager); nothing in the tree sets them yet.
    int index;
    int key;
    final Owner owner = new Owner();

    // An event is checked only with its arguments set.
    void validate() {
        if (this.args == null) {
            throw new IllegalStateException();
        }
    }

    // Whether the event is marked for the queue clean-up.
    static boolean isFlagged(FlagHolder holder, byte check) {
        return holder.enabled;
    }

    int getKey(int check) {
        return this.key;
    }

    Owner getOwner(short check) {
        return this.owner;
    }

    /** The keys an event is matched against and whether its owner is still active. */
    static final class Owner {
        int primaryKey;
        int secondaryKey;
        boolean active;
    }
}
