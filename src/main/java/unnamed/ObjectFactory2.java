/*
 * Supplies ChunkedStream entries, building a new AudioLineOutput on each call. It also holds a
 * static trigger that sorts IntHashTable.cachedEntries.
 */
package unnamed;

public class ObjectFactory2 implements EntrySource
{
    ObjectFactory2()
    {
    }

    @Override
    public ChunkedStream createEntry(byte check)
    {
        try
        {
            return new AudioLineOutput();
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tw.ak(" + ')');
        }
    }

    @Override
    public ChunkedStream createDefaultEntry()
    {
        return new AudioLineOutput();
    }

    /**
     * Sorts the whole cachedEntries array only when it is non-null and check is below -542866807;
     * otherwise it returns without sorting.
     */
    static void sortRange(int from, boolean fromInclusive, int to, boolean toInclusive, int check)
    {
        try
        {
            if (null != IntHashTable.cachedEntries)
            {
                if (check >= -542866807)
                {
                    return;
                }

                // The full range 0 to length - 1 is passed, so an empty array gives an upper bound
                // of -1. from, to and both inclusive flags reach quickSort unchanged.
                SecureRandomLoader.quickSort(0, IntHashTable.cachedEntries.length - 1, from, fromInclusive, to, toInclusive, -973622884);
            }
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "tw.av(" + ')');
        }
    }

    public static ByteStore[] pool = null;
    public static final int POOL_SIZE = 12;
}
