/*
 * Orders Component2 records. When both records have a nonzero scaled world value, they are
 * compared by name through getNameRef().compareWith, with the operands swapped when ascending is
 * false; otherwise the decision passes to compareChained from ChainedComparator. Every compare
 * entry point here applies this same rule. The static helpers are unrelated to ordering: a pooled
 * Packet supplier, a node-table walk restart, a script opcode handler, a typed array copy and a
 * wait-then-drain of the request queues.
 */
package unnamed;

public class RecordComparator extends ChainedComparator {

    final boolean ascending;
    static final int CACHE_LIMIT = 1076101432;
    public static final int SORT_MODE = 38;
    static final int MAX_ENTRIES = 100;

    /**
     * Reuses a pooled Packet when the scaled poolSize is nonzero; the counter is updated before
     * its decoded value indexes the pool. Otherwise a new Packet is allocated. Either way owner,
     * sizeClass and a fresh PacketBuffer2 of 5000 are reset, so nothing from a previous use
     * carries over.
     */
    public static Packet obtainPacket(byte level) {
        try {
            Packet node = Packet.poolSize * -245342379 == 0
                    ? new Packet()
                    : Packet.pool[(Packet.poolSize -= -586111491) * -245342379];
            node.owner = null;
            node.sizeClass = 0;
            node.buffer = new PacketBuffer2(5000);
            return node;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "eb.ag(" + ')');
        }
    }

    @Override
    public int compare(Object a, Object b) {
        try {
            return compareEntriesStatic(this, (Component2) a, (Component2) b, 910564091);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "eb.compare(" + ')');
        }
    }

    public static LinkedNode2 resetAndGet(NodeArrayIterator table) {
        if (table == null) {
            return table.next();
        }
        // The walk restarts at the first bucket, so next gives the table's first node.
        table.index = 0;
        return table.next();
    }

    public RecordComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public int compareRecords(Object a, Object b) {
       return compareEntriesStatic(this, (Component2) a, (Component2) b, -393434071);
    }

    public static int compareWithDirection(RecordComparator comparator, Component2 a, Component2 b) {
        if (comparator == null) {
            comparator.compareWithOrder(a, a);
        }
        return a.world * 1107825689 != 0 && 0 != b.world * 1107825689
                ? (comparator.ascending
                ? a.getNameRef(-1939318074).compareWith(b.getNameRef(-1939318074), 1318979182)
                : b.getNameRef(-1939318074).compareWith(a.getNameRef(-1939318074), -2048889283))
                : comparator.compareChained(a, b, 1163887798);
    }

    /**
     * Only opcode 13337 is handled. It writes ScriptStack.topValue, scaled by -148589753, into
     * intStack one slot below the updated stack size and returns 1. Any other opcode returns 2
     * without touching the stack. For 13337, check must be 1242741274.
     */
    static int pushSetting(int opcode, DefinitionCache cache, boolean flag, int check) {
        try {
            if (opcode == 13337) {
                if (check != 1242741274) {
                    throw new IllegalStateException();
                }
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] =
                        ScriptStack.topValue * -148589753;
                return 1;
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "eb.cn(" + ')');
        }
        return 2;
    }

    /**
     * The source kind picks which backing array is copied, and dest's array of that same kind is
     * written, so dest must have it allocated. Bounds errors from System.arraycopy reach the
     * caller as wrapped RuntimeExceptions. For LONG data, dummy must not be 30.
     */
    static void copyArrayData(IntLongObjArray source, int srcPos, IntLongObjArray dest, int dstPos, int length, byte dummy) {
        try {
            if (source.kind == ArrayKind.INT) {
                System.arraycopy(source.intData, srcPos, dest.intData, dstPos, length);
            } else if (ArrayKind.LONG == source.kind) {
                if (dummy == 30) {
                    throw new IllegalStateException();
                }
                System.arraycopy(source.longData, srcPos, dest.longData, dstPos, length);
            } else {
                System.arraycopy(source.objData, srcPos, dest.objData, dstPos, length);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "eb.aj(" + ')');
        }
    }

    /**
     * When requests are pending, the method sets the pending counter and waits on the monitor.
     * wait releases the lock so another thread can notify, and an interrupt ends the wait
     * silently. After that, both queueA and queueB are drained while the lock on queueA is held.
     */
    public static void waitAndFlush(int check) {
        try {
            synchronized (RequestQueue.monitor) {
                if (0 != -11286113 * RequestQueue.pending) {
                    if (check != -1000532846) {
                        throw new IllegalStateException();
                    }

                    RequestQueue.pending = 811930207;

                    try {
                        RequestQueue.monitor.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            synchronized (RequestQueue.queueA) {
                LinkedQueue.drainList(RequestQueue.queueA);
                LinkedQueue.drainList(RequestQueue.queueB);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "eb.as(" + ')');
        }
    }

    /**
     * Applies the class's ordering rule. When first has a nonzero world value, check must not be
     * 934968081.
     */
    int compareEntries(Component2 first, Component2 second, int check) {
        try {
            if (first.world * 1107825689 != 0 && check == 934968081) {
                throw new IllegalStateException();
            }
            return first.world * 1107825689 != 0 && 0 != second.world * 1107825689
                    ? (ascending
                    ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), 158513740)
                    : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), 1738354569))
                    : compareChained(first, second, 633526057);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "eb.ak(" + ')');
        }
    }

    public static int compareEntriesStatic(RecordComparator comparator, Component2 first, Component2 second, int check) {
        if (comparator == null) {
            comparator.compareEntries(first, first, check);
        }

        try {
            if (first.world * 1107825689 != 0 && check == 934968081) {
                throw new IllegalStateException();
            }
            return first.world * 1107825689 != 0 && 0 != second.world * 1107825689
                    ? (comparator.ascending
                    ? first.getNameRef(-1939318074).compareWith(second.getNameRef(-1939318074), 158513740)
                    : second.getNameRef(-1939318074).compareWith(first.getNameRef(-1939318074), 1738354569))
                    : comparator.compareChained(first, second, 633526057);
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "eb.ak(" + ')');
        }
    }

    /**
     * Applies the same ordering rule as compareEntries, without the check argument.
     */
    int compareWithOrder(Component2 a, Component2 b) {
        if (a.world * 1107825689 != 0 && 0 != b.world * 1107825689) {
            return ascending
                    ? a.getNameRef(-1939318074).compareWith(b.getNameRef(-1939318074), 1318979182)
                    : b.getNameRef(-1939318074).compareWith(a.getNameRef(-1939318074), -2048889283);
        } else {
            return compareChained(a, b, 1163887798);
        }
    }
}
