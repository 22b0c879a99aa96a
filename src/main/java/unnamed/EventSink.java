/*
 * Receives size, move, scroll and drag callbacks, each with two coordinates.
 */
package unnamed;

public interface EventSink {
    void onSize(int width, int height);

    void onMove(int x, int y);

    void onScroll(int x, int y);

    void onDrag(int x, int y, int check);
}
