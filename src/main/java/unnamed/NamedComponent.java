/*
 * Base for named components bound to a ConfigSet: subclasses supply kind, slot and count, while
 * the label, parent index, title, weight and subtitle accessors return null or -1 unless
 * overridden. nameOf and getName both read the stored name. compareNodes casts both objects to
 * NameableEntity and passes them to a SortComparator3.
 */
package unnamed;

public abstract class NamedComponent {
    public static final int TYPE_ROOT = 103;

    public static final int TYPE_NONE = 0;

    static final int DEFAULT_SIZE = 20;

    static final int FLAG_ACTIVE = 1;

    String name;

    final ConfigSet configSet;

    public abstract int getKind();

    public static String nameOf(NamedComponent slot, byte check) {
        if (slot == null) {
            // Throws the NullPointerException outside the wrapped block below.
            slot.getName(check);
        }
        try {
            return slot.name;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "mu.as(" + ')');
        }
    }

    public String getLabel(int i) {
        try {
            return null;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "mu.ah(" + ')');
        }
    }

    public int getParentIndex() {
        return -1;
    }

    public String getTitle() {
        return null;
    }

    public abstract int getSlot(byte check);

    public abstract int getCount();

    public String getName(byte check) {
        try {
            return this.name;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "mu.as(" + ')');
        }
    }

    public int getWeight(byte check) {
        try {
            return -1;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "mu.ag(" + ')');
        }
    }

    public String getSubtitle() {
        return null;
    }

    /**
     * A null comparator throws NullPointerException from the validate call; an argument that is
     * not a NameableEntity throws ClassCastException.
     */
    public static int compareNodes(SortComparator3 comparator, Object a, Object b) {
        if (comparator == null) {
            comparator.validate(a);
        }
        return comparator.compareEntries((NameableEntity) a, (NameableEntity) b, 1268337538);
    }

    NamedComponent(ConfigSet configSet, String name) {
        this.configSet = configSet;
        this.name = name;
    }
}
