/*
 * Pairs a ScriptHost owner with an optional name, and offers a helper that nulls four static
 * caches held by other classes.
 */
package unnamed;

public class OwnedName {
    static final int DEFAULT_LIMIT = 128;
    String name;
    final ScriptHost owner;

    static void resetStaticCaches(int i) {
        try {
            TaskSubmitter.sprite = null;
            HeapIterator.cachedIterator = null;
            Icons.sprites = null;
            StringHash.cachedHash = null;
        } catch (RuntimeException exc) {
            throw ErrorHelper.wrapException(exc, "oj.ak(" + ')');
        }
    }

    OwnedName(ScriptHost owner, String name) {
        this.owner = owner;
        this.name = null;
        // An empty name is stored as null, so callers need only test for null.
        if (name != null && !name.isEmpty()) this.name = name;
    }
}
