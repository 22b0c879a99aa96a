/*
 * A linked node whose status and payload are volatile, so writes to them are seen by other
 * threads, plus flushPending, which replaces the node stored under a key in a LinkedLookup.
 */
package unnamed;

public class SyncNode {

    public volatile int status;
    public int count;
    int sequence;
    public volatile Object payload;
    public static final int FLAG_WRITE = 2;
    Object owner;
    SyncNode next;
    public static final int FLAG_READ = 1;

    /**
     * Unlinks the node found for key before putting codec under that key.
     */
    public static void flushPending(LinkedLookup resolver, LinkedNode2 codec, long key) {
        if (resolver == null)
            resolver.clear();

        LinkedNode2 codec2 = ArrayUtils2.resolve(resolver, key);
        if (codec2 != null) {
            codec2.remove();
        }

        resolver.put(codec, key);
    }

    SyncNode() {
        status = 0;
    }
}
