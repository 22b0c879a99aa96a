/*
 * A circular doubly linked list built around a sentinel head node. Each insert first unlinks a
 * node that is already in a list, then splices it either right after the sentinel (the front) or
 * right before it (the tail). The peek methods read the node after the sentinel and return null
 * when only the sentinel remains. The class also holds unrelated static helpers that reset spawn
 * state, read a scaled snapshot field, and rethrow any throwable unchecked.
 */
package unnamed;

import javax.net.ssl.HandshakeCompletedListener;

public final class DoublyLinkedList {

    LinkedNode head;

    /**
     * The sentinel starts linked to itself in both directions. That lets an empty list be detected
     * by node == head, and lets splicing run without any null checks on neighbours.
     */
    public DoublyLinkedList() {
        head = new LinkedNode();
        head.next3 = head;
        head.prev = head;
    }

    /**
     * A non-null prev marks a node that already belongs to a list. Unlinking it first keeps it
     * from being threaded into two chains at once. The four assignments then place the node
     * between the sentinel and the old first node.
     */
    public void addLast(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkSelf();
        }
        node.prev = head;
        node.next3 = head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    /**
     * Any Throwable raised inside the try is passed to rethrow, which throws it unchanged and
     * unchecked.
     */
    public static void validateStream(ByteStreamHolder request, HandshakeCompletedListener socket) {
        try {
            if (request == null) {
                request.getOutputStream();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Clears the previous area before the new one is stored and empties the first slots, one per
     * position in the area. The timer draws a value in [min, max). For example, min 10 and max 30
     * give span 20, so the base lies between 10 and 29 before it is multiplied.
     */
    public static void applyState(NpcSpawner spawnModel, CompositeDefinition spawnArea, boolean autoSpawn, boolean eightBit) {
        if (spawnModel.spawnArea != null) {
            spawnModel.clearArea(autoSpawn, 1796016238);
        }
        spawnModel.spawnArea = spawnArea;
        spawnModel.eightBit = eightBit;
        for (int slot = 0; slot < spawnArea.getLength(1990958515); slot++) {
            spawnModel.slots[slot] = null;
        }
        if (spawnArea.getPrimaryAt(-46484497) != null) {
            int min = spawnModel.spawnArea.getPrimaryAt(-92377214).flags * -239181913;
            int max = spawnModel.spawnArea.getPrimaryAt(-1923744732).position * -1441812743;
            int span = max - min;
            // random timer between min and max
            spawnModel.respawnTimer = 97156417 * (min + (int) (Math.random() * span));
        }
    }

    public LinkedNode getFirst() {
        LinkedNode node = head.next3;
        if (node == head) {
            return null;
        } else {
            return node;
        }
    }

    public void appendNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkSelf();
        }
        node.prev = head;
        node.next3 = head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    /**
     * Links the node between the current last node and the sentinel, so it becomes the last
     * element.
     */
    public static void insertAfterHead(DoublyLinkedList list, LinkedNode node) {
        if (list == null) {
            list.removeNode(node);
        } else {
            if (node.prev != null) {
                node.unlinkSelf();
            }
            node.prev = list.head.prev;
            node.next3 = list.head;
            node.prev.next3 = node;
            node.next3.prev = node;
        }
    }

    public static int cycleSnapshotOf(EventBuffer entry) {
        return entry.cycleSnapshot * 808277479;
    }

    public void prependNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkSelf();
        }
        node.prev = head;
        node.next3 = head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    public static void insertBeforeHead(DoublyLinkedList list, LinkedNode node) {
        if (list == null) {
            list.moveToFront(node);
        }
        if (node.prev != null) {
            node.unlinkSelf();
        }
        node.prev = list.head;
        node.next3 = list.head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    public void linkNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkSelf();
        }
        node.prev = head;
        node.next3 = head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    public void insertNode(LinkedNode node) {
        if (node.prev != null) {
            node.unlinkSelf();
        }
        node.prev = head;
        node.next3 = head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    public LinkedNode peekFirst() {
        LinkedNode node = head.next3;
        if (node == head) {
            return null;
        } else {
            return node;
        }
    }

    /**
     * Reads head.next3 just like peekFirst, so it returns the first node, or null when the list is
     * empty.
     */
    public LinkedNode peekLast() {
        LinkedNode node = head.next3;
        if (node == head) {
            return null;
        } else {
            return node;
        }
    }

    public LinkedNode peekHead() {
        LinkedNode node = head.next3;
        if (node == head) {
            return null;
        } else {
            return node;
        }
    }

    /**
     * Unlike the other inserts, this one tests next3 to detect membership and uses unlinkFromList
     * before placing the node at the front.
     */
    public void moveToFront(LinkedNode node) {
        if (node.next3 != null) {
            node.unlinkFromList();
        }
        node.prev = head;
        node.next3 = head.next3;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    /**
     * After remove2, the node is spliced in before the sentinel, which puts it at the tail.
     */
    public void removeNode(LinkedNode node) {
        if (node.next3 != null) {
            node.remove2();
        }
        node.prev = head.prev;
        node.next3 = head;
        node.prev.next3 = node;
        node.next3.prev = node;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions escape without a throws clause. The
        // RuntimeException return type lets callers write "throw rethrow(e)" so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
