/*
 * Declares int-keyed object access, plus static helpers that lazily create a processor's int slot
 * array and read a resource's block-valid flag.
 */
package unnamed;

public interface IndexedAccessor {
    Object getValue(int p0);

    Object lookup(final int p0, final int check);

    Object getSlot(int p0);

    /**
     * The array is built once, with processor.index as both sizes, and later calls return that
     * same instance.
     */
    static IntLongObjArray getOrCreateSlot(final Processor2 processor) {
        if (null == processor.slot) {
            processor.slot = new IntLongObjArray(ArrayKind.INT, Integer.valueOf(0), processor.index, processor.index); // one int slot per pair
        }
        return processor.slot;
    }

    /**
     * Returns the blockValid entry at slot, so slot must lie inside that array.
     */
    static boolean isSet(final CacheResource resource, final int slot) {
        if (resource == null) {
            resource.prepareAllRequests();
        }
        return resource.blockValid[slot];
    }

    Object getItem(int p0);
}
