package unnamed;

/**
 * Circular list of LinkedNode2 closed by a sentinel, with one cursor for first()/next() walks.
 * An empty list has the sentinel linked to itself.
 */
public class ListIterators {
	public LinkedNode2 sentinel = new LinkedNode2();
	LinkedNode2 cursor;

	public ListIterators() {
		sentinel.next = sentinel;
		sentinel.previous = sentinel;
	}

	public void append(LinkedNode2 node) {
		if (node.previous != null) {
			node.detachSilently();
		}

		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void submit(LinkedNode2 node) {
		append(node);
	}

	public void enqueue(LinkedNode2 node) {
		append(node);
	}

	public void add(LinkedNode2 node) {
		append(node);
	}

	public static void insertBefore(LinkedNode2 node, LinkedNode2 anchor) {
		if (node.previous != null) {
			node.detachSilently();
		}

		node.previous = anchor.previous;
		node.next = anchor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public LinkedNode2 first() {
		LinkedNode2 node = sentinel.next;
		if (node == sentinel) {
			cursor = null;
			return null;
		}
		cursor = node.next;
		return node;
	}

	public LinkedNode2 head() {
		return first();
	}

	// Follows the cursor left by first() or the previous call; null once the sentinel is reached.
	public static LinkedNode2 next(ListIterators list) {
		LinkedNode2 node = list.cursor;
		if (node == list.sentinel || node == null) {
			list.cursor = null;
			return null;
		}
		list.cursor = node.next;
		return node;
	}

	public static LinkedNode2 nextOf(ListIterators list) {
		return next(list);
	}

	public static LinkedNode2 nextNode(ListIterators list) {
		return next(list);
	}

	public void remove(LinkedNode2 node) {
		node.unlink();
	}

	void checkState() {
	}

	public void clear() {
		for (;;) {
			LinkedNode2 node = sentinel.next;
			if (node == sentinel) {
				break;
			}
			node.unlink();
		}
		cursor = null;
	}

	public static void clear(ListIterators list) {
		list.clear();
	}

	public static void clearQueue(ListIterators list) {
		list.clear();
	}

	// Unlinks every node without the removal hook.
	public static void drainList(ListIterators list) {
		for (;;) {
			LinkedNode2 node = list.sentinel.next;
			if (node == list.sentinel) {
				break;
			}
			node.detachSilently();
		}
		list.cursor = null;
	}

	public static void clearAll(ListIterators[] lists) {
		for (int i = 0; i < lists.length; ++i) {
			if (lists[i] != null) {
				lists[i].clear();
			}
		}
	}
}
