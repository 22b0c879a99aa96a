package unnamed;

public interface StateListener {
    void setSlot(int index);

    void reset();

    void open();

    /**
     * Int multiplication wraps on overflow, so large fields never throw here.
     */
    static int hashOf(Model2 key) {
        return key.first * 2145230791 + key.second * -1460419515;
    }

    void close();

    void update();
}
