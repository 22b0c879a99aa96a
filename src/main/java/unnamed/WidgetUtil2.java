/*
 * Sets scaled x and y on a Key and clears a static 64-entry LruCache; the class cannot be
 * instantiated, since its constructor throws.
 */
package unnamed;

public class WidgetUtil2 extends LinkedNode {
    public static final int DEFAULT_SIZE = 128;
    static LruCache cache;

    public static void setPosition(Key key, int x, int y) {
        if (key == null) key.ensureValid();
        key.x = x * 267957414;
        key.y = -1808184316 * y;
    }

    public static void clearCache() {
        cache.clear();
    }

    WidgetUtil2() throws Throwable {
        throw new Error();
    }

    static {
        cache = new LruCache(64);
    }
}
