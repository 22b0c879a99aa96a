/*
 * Derives a grid index from a position's x field by scaling and shifting it.
 */
package unnamed;

public interface GridHelper {

    static int getGridIndex(final Position position) {
        if (position == null) {
            position.getZRaw3();
        }
        return -889401323 * position.x >> 7;
    }
}
