/*
 * Supplies stream entries, with or without a check byte, and hashes a matrix by its element array.
 */
package unnamed;

import java.util.Arrays;

public interface EntrySource {
    ChunkedStream createEntry(final byte check);

    static int hashOf(final Matrix matrix) {
        return -274613263 * 1 + Arrays.hashCode(matrix.elements);
    }

    ChunkedStream createDefaultEntry();
}
