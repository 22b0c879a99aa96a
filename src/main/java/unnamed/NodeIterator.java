/*
 * Walks a NodeList's nodes in link order, starting after its sentinel and following each node's
 * next3 field, and lets the caller unlink the node it last got. The cursor next holds the node the
 * following call hands out, and lastReturned holds the node a removal call will unlink. The three
 * advancing methods (next, advanceNode, nextNode) share one body, as do the six removal methods.
 * So each removal needs a fresh advancing call before it, and a second removal in a row throws
 * IllegalStateException.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {

    /**
     * Null until an advancing call returns a node, and cleared again by each removal.
     */
    LinkedNode lastReturned = null;

    @Override
    public void remove() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        // next already points past this node, so unlinking it does not change what the following
        // advance returns.
        lastReturned.unlinkSelf();
        lastReturned = null;
    }

    @Override
    public Object next() {
        LinkedNode nextnext = next;
        // Reaching the sentinel ends the walk: null is returned and stored in lastReturned, so a
        // removal right after throws instead of unlinking the sentinel.
        if (nextnext == list.sentinel) {
            nextnext = null;
            next = null;
        } else {
            next = nextnext.next3;
        }
        lastReturned = nextnext;
        return nextnext;
    }

    NodeList list;
    LinkedNode next;

    NodeIterator(NodeList list) {
        this.list = list;
        next = this.list.sentinel.next3;
        lastReturned = null;
    }

    public boolean hasMoreNodes() {
        return !(next == list.sentinel);
    }

    public static void removeCurrent(NodeIterator iterator) {

        if (iterator.lastReturned == null) {
            throw new IllegalStateException();
        }

        iterator.lastReturned.unlinkSelf();
        iterator.lastReturned = null;

    }

    public Object advanceNode() {
        LinkedNode nextnext = next;

        if (nextnext == list.sentinel) {
            nextnext = null;
            next = null;
        } else {
            next = nextnext.next3;
        }

        lastReturned = nextnext;

        return nextnext;
    }

    @Override
    public boolean hasNext() {
        return !(next == list.sentinel);
    }

    public void removeNode() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }

        lastReturned.unlinkSelf();
        lastReturned = null;
    }

    public void dropLast() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }

        lastReturned.unlinkSelf();
        lastReturned = null;
    }

    public Object nextNode() {
        LinkedNode nextnext = next;

        if (nextnext == list.sentinel) {
            nextnext = null;
            next = null;
        } else {
            next = nextnext.next3;
        }

        lastReturned = nextnext;

        return nextnext;
    }

    public void deleteLastReturned() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        lastReturned.unlinkSelf();
        lastReturned = null;
    }

    public void unlinkLast() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        }
        lastReturned.unlinkSelf();
        lastReturned = null;

    }
}
