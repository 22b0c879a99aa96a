/*
 * Defines six fixed priority levels, each built from a slot and a rank that are stored multiplied
 * by constants. Every index getter returns the stored rank multiplied by a second constant, so
 * callers never see the raw field. MEDIUM can be tested through an instance method that takes a
 * check byte or through a static method.
 */
package unnamed;

public class PriorityLevel implements Indexed {
    public static final PriorityLevel HIGHEST;
    public static final PriorityLevel MEDIUM;
    final int slot;
    final int rank;
    static final PriorityLevel LOWEST;
    static final PriorityLevel LOW;
    static final PriorityLevel HIGH;
    static final PriorityLevel CRITICAL;

    /**
     * Any RuntimeException is rethrown through ErrorHelper.wrapException, tagged with this
     * method's label.
     */
    @Override
    public int getIndexChecked(final int check) {
        try {
            return this.rank * 824847065;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, "aao.ag(" + ')');
        }
    }

    /**
     * Both arguments are stored already multiplied, so code that reads the fields directly sees
     * these products and not the values passed in.
     */
    PriorityLevel(final int slot, final int rank) {
        this.slot = slot * 167742821;
        this.rank = 1964094825 * rank;
    }

    /**
     * Returns true only for the MEDIUM instance. When this is MEDIUM and check is 13, the
     * IllegalStateException that is thrown is caught below and rethrown through
     * ErrorHelper.wrapException.
     */
    public boolean isMedium(final byte check) {
        try {
            final boolean b2;
            if (this == PriorityLevel.MEDIUM) {
                if (check == 13) {
                    throw new IllegalStateException();
                }
                b2 = true;
            }
            else {
                b2 = false;
            }
            return b2;
        }
        catch (RuntimeException exception) {
            throw ErrorHelper.wrapException(exception, "aao.ak(" + ')');
        }
    }

    @Override
    public int getIndex() {
        return this.rank * 824847065;
    }

    @Override
    public int getIndexAlt() {
        return this.rank * 824847065;
    }

    /**
     * Compares by reference against MEDIUM, not by slot or rank.
     */
    public static boolean isMediumLevel(final PriorityLevel priorityLevel) {
        if (priorityLevel == null) {
            priorityLevel.getIndexAlt2();
        }
        return priorityLevel == PriorityLevel.MEDIUM;
    }

    @Override
    public int getIndexAlt2() {
        return this.rank * 824847065;
    }

    static {
        HIGHEST = new PriorityLevel(5, 0);
        MEDIUM = new PriorityLevel(3, 2);
        LOWEST = new PriorityLevel(0, 5);
        LOW = new PriorityLevel(4, 6);
        HIGH = new PriorityLevel(2, 7);
        CRITICAL = new PriorityLevel(1, 8);
    }
}
