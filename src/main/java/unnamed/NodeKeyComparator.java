/*
 * Orders ComparableEntry objects by their key multiplied by -1790228487 rather than by the raw
 * key, and offers reference-based equality checks. compare, compareNodes and compareNodesOrdered
 * all route through compareEntries, which rethrows any RuntimeException through
 * ErrorHelper.wrapException with a short tag. compareKeys and compareByKey compute the same
 * ordering directly, without that wrapping. equals, isSameAsObject, isSameObject and
 * identityEquals all fall back to Object's reference equality.
 */
package unnamed;

import java.util.Comparator;

final class NodeKeyComparator implements Comparator {

    static final int DEFAULT_PRIORITY = 100;
    static final int MIN_PRIORITY = 95;

    /**
     * The products wrap on overflow, so order follows the product, not the key: key 1 gives
     * -1790228487, below key 0's product of 0, so 1 sorts before 0. Because the multiplier is odd,
     * two keys give equal products only when the keys are equal.
     */
    int compareKeys(ComparableEntry comparableentry, ComparableEntry otherEntry) {
        return comparableentry.key * -1790228487 < otherEntry.key * -1790228487 ? -1 : (comparableentry.key * -1790228487 == otherEntry.key * -1790228487 ? 0 : 1);
    }

    @Override
    public int compare(Object o, Object o1) {
        try {
            // Casting fails with ClassCastException for arguments that are not ComparableEntry,
            // and the catch wraps that like any other RuntimeException.
            return this.compareEntries((ComparableEntry) o, (ComparableEntry) o1, 1498741610);
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "nm.compare(" + ')');
        }
    }

    public int compareNodes(Object o, Object o1) {
        return this.compareEntries((ComparableEntry) o, (ComparableEntry) o1, 1030112489);
    }

    @Override
    public boolean equals(Object o) {
        try {
            return super.equals(o);
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "nm.equals(" + ')');
        }
    }

    public int compareNodesOrdered(Object o, Object o1) {
        return this.compareEntries((ComparableEntry) o, (ComparableEntry) o1, -619223515);
    }

    /**
     * The less-than and equal branches throw when check is at most -1160904487. compare, compareNodes
     * and compareNodesOrdered all pass a larger check, so they never throw from there. The
     * greater-than branch ignores check.
     */
    int compareEntries(ComparableEntry comparableentry, ComparableEntry otherEntry, int check) {
        try {
            int result;

            if (comparableentry.key * -1790228487 < otherEntry.key * -1790228487) {
                if (check > -1160904487) {
                    result = -1;
                } else {
                    throw new IllegalStateException();
                }
            } else if (comparableentry.key * -1790228487 == otherEntry.key * -1790228487) {
                if (check > -1160904487) {
                    result = 0;
                } else {
                    throw new IllegalStateException();
                }
            } else {
                result = 1;
            }

            return result;
        } catch (RuntimeException runtimeexception) {
            throw ErrorHelper.wrapException(runtimeexception, "nm.ak(" + ')');
        }
    }

    public boolean isSameAsObject(Object o) {
        return super.equals(o);
    }

    /**
     * For a non-null comparator the result is plain reference equality through superEquals, and
     * compare is not called.
     */
    public static boolean identityEquals(NodeKeyComparator comparator, Object o) {
        // a null comparator fails here with a NullPointerException
        if (comparator == null) {
            comparator.compare(o, o);
        }
        return comparator.superEquals(o);
    }

    public boolean isSameObject(Object o) {
        return super.equals(o);
    }

    int compareByKey(ComparableEntry entry, ComparableEntry otherEntry) {
        return ((entry.key * -1790228487) < (otherEntry.key * -1790228487)) ? -1 : ((entry.key * -1790228487) == (otherEntry.key * -1790228487)) ? 0 : 1;
    }

    private boolean superEquals(Object o) {
        return super.equals(o);
    }
}
