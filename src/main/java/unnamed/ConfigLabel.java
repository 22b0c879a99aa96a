/*
 * A ConfigSet component with one label, which getTitle, getSubtitle and getLabel return, while
 * getKind, getSlot and getCount each report 1.
 */
package unnamed;

public class ConfigLabel extends NamedComponent {
    static int totalCount;
    String label;
    final ConfigSet outer;
    static final int DEFAULT_COUNT = 10;

    public static int sizeOf(EventBuffer eventBuffer) {
        if (eventBuffer == null) {
            return eventBuffer.cycleRecordValue();
        }
        return 931962767 * eventBuffer.cycleRecord;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public int getSlot(byte check) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ly.ak(").append(')').toString());
        }
    }

    /**
     * index is ignored; every index gives the same label.
     */
    @Override
    public String getLabel(int index) {
        try {
            return this.label;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ly.ah(").append(')').toString());
        }
    }

    /**
     * set goes to the superclass together with s and is also kept as outer.
     */
    ConfigLabel(ConfigSet set, String s, String label) {
        super(set, s);
        this.outer = set;
        this.label = label;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return this.label;
    }
}
