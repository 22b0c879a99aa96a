/*
 * Callback contract for a slot, reset, open, close and update, plus a hash for an Area.
 */
package unnamed;

public interface StateListener {
    void setSlot(int check);

    void reset();

    void open();

    static int hashOf(Area key) {
        return key.x * 2145230791 + key.width * -1460419515;
    }

    void close();

    void update();
}
