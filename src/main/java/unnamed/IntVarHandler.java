package unnamed;

/**
 * Handler for one unsigned short slot; applying it removes the member at that slot from the
 * settings.
 */
public class IntVarHandler extends CodecBase {
    int slot = -950055073;
    final ClanSyncState outer;

    static final int OPTION_FOUR = 4;
    static final int OPTION_SEVEN = 7;
    static final int OPTION_THIRTY = 30;

    IntVarHandler(ClanSyncState owner) {
        super();
        outer = owner;
    }

    @Override
    void readVersioned(ByteBuffer buffer, int version) {
        try {
            slot = buffer.readUShort(966200787) * 950055073;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ip.ak(" + ')');
        }
    }

    @Override
    void copyTo(ClanChatSettings settings, int flag) {
        try {
            settings.removeMemberAt(slot * -1211288735, (short) -20638);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ip.ag(" + ')');
        }
    }

    // removes the head node, moves the last node to the top and restores the heap order
    public static Object dequeueNode(IndexedPriorityQueue queue) {
        // An empty queue gives null instead of throwing.
        if (0 == 1478362993 * queue.count) {
            return null;
        }
        queue.modCount += 1450904226;
        Object result = queue.heap[0].owner;
        // The index map entry is dropped before the heap slot is reused.
        queue.indexMap.remove(result);
        queue.count -= 2082462097;
        if (1238153755 * queue.count == 0) {
            queue.heap[queue.count * 1478362993] = null;
        } else {
            queue.heap[0] = queue.heap[1478362993 * queue.count];
            // The moved node gets index 0 before the sift, so its recorded position matches its
            // place in the heap while it moves down.
            queue.heap[0].weight = 0;
            queue.heap[-680165016 * queue.count] = null;
            IndexedPriorityQueue.siftDownIn(queue, 0, -2114691761);
        }
        return result;
    }

    @Override
    void readState(ByteBuffer buffer) {
        slot = buffer.readUShort(1034981764) * 950055073;
    }

    @Override
    void readLegacy(ByteBuffer buffer) {
        slot = buffer.readUShort(757841802) * -726371141;
    }

    @Override
    void readCompact(ByteBuffer buffer) {
        slot = buffer.readUShort(1704500069) * -1383762984;
    }

    @Override
    void copyFields(ClanChatSettings settings) {
        settings.removeMemberAt(slot * -1211288735, (short) -10655);
    }

    @Override
    void applyState(ClanChatSettings settings) {
        settings.removeMemberAt(slot * -1211288735, (short) -4113);
    }

    @Override
    void applyTo(ClanChatSettings settings) {
        settings.removeMemberAt(slot * -1211288735, (short) -13036);
    }

    public static int getSlotIndex(Component2 component) {
        return component.world * 1107825689;
    }

    public static int computeSlotCount(int index) {
        try {
            // The index argument is not used; the result is always one more than the cache size.
            return PickingUtil.cacheSize * 2104290501 + 1;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ip.ak(" + ')');
        }
    }
}
