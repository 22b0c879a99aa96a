/*
 * Read-only contract for an indexed source: three size measures, an offset and id lookup.
 */
package unnamed;

public interface IndexedSource {
    int length();

    int size();

    int capacity();

    int lookup(int id);

    int offset();
}
