package unnamed;

/**
 * A circular doubly linked queue of LinkedNode2 around a sentinel. first/head/getFirst and
 * next/nextNode/getNext walk it with a cursor that already points past the node returned, so that
 * node may be unlinked during the walk; the cursor stops at null on reaching the sentinel.
 */
public class LinkedQueue {
	/**
	 * An empty queue is the sentinel linked to itself; no getter ever returns the sentinel.
	 */
	public LinkedNode2 sentinel = new LinkedNode2();
	LinkedNode2 cursor;

	public LinkedQueue() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	void checkState() {
	}

	/**
	 * Links node at the tail, first unlinking it from any list it is in.
	 */
	public void addLast(LinkedNode2 node) {
		if (node.previous != null) {
			node.unlink();
		}
		// The node's own links are set first because the next two lines reach its neighbours
		// through them.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Links node at the head, first unlinking it from any list it is in.
	 */
	public void addFirst(LinkedNode2 node) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = this.sentinel;
		node.next = this.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void append(LinkedNode2 node) {
		this.addLast(node);
	}

	/**
	 * Links node just before anchor, first unlinking it from any list it is in.
	 */
	public static void insertBefore(LinkedNode2 node, LinkedNode2 anchor) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = anchor.previous;
		node.next = anchor;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void clear() {
		// Each unlink moves sentinel.next on, so the loop ends once only the sentinel is left.
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlink();
		}
		// Ends any walk, so next and prev return null until first or last starts a new one.
		this.cursor = null;
	}

	public void remove(LinkedNode2 node) {
		node.unlink();
	}

	public LinkedNode2 first() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		}
		// The cursor moves past the node now, so the caller may unlink the returned node before
		// asking for the next.
		this.cursor = node.next;
		return node;
	}

	public LinkedNode2 head() {
		return this.first();
	}

	/**
	 * Starts a walk from the tail; prev continues it towards the head.
	 */
	public LinkedNode2 last() {
		LinkedNode2 node = this.sentinel.previous;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.previous;
		return node;
	}

	public LinkedNode2 prev() {
		LinkedNode2 node = this.cursor;
		// A null cursor means no walk or a finished one; it stays null until first or last is
		// called.
		if (node == null || node == this.sentinel) {
			this.cursor = null;
			return null;
		}
		this.cursor = node.previous;
		return node;
	}

	public static LinkedNode2 next(LinkedQueue queue) {
		LinkedNode2 node = queue.cursor;
		if (node == null || node == queue.sentinel) {
			queue.cursor = null;
			return null;
		}
		queue.cursor = node.next;
		return node;
	}

	public static LinkedNode2 nextNode(LinkedQueue queue) {
		return next(queue);
	}

	/**
	 * A node already in a list is unlinked from it first.
	 */
	public static void addLast(LinkedQueue list, LinkedNode2 node) {
		list.addLast(node);
	}

	public static void addNode(LinkedQueue list, LinkedNode2 node) {
		list.addLast(node);
	}

	public static void append(LinkedQueue list, LinkedNode2 node) {
		list.addLast(node);
	}

	public void submit(LinkedNode2 node) {
		this.addLast(node);
	}

	public void enqueue(LinkedNode2 node) {
		this.addLast(node);
	}

	public void add(LinkedNode2 node) {
		this.addLast(node);
	}

	/**
	 * Puts node right after anchor, in anchor's list.
	 */
	public static void link(LinkedNode2 node, LinkedNode2 anchor) {
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = anchor;
		node.next = anchor.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void insert(LinkedNode2 node) {
		// Linking after the sentinel puts the node at the head, as addFirst does.
		link(node, this.sentinel);
	}

	public LinkedNode2 peekFirst() {
		LinkedNode2 node = this.sentinel.next;
		return node == this.sentinel ? null : node;
	}

	public LinkedNode2 getFirst() {
		return this.first();
	}

	public LinkedNode2 next() {
		return next(this);
	}

	public LinkedNode2 getNext() {
		return next(this);
	}

	public static LinkedNode2 nextOf(LinkedQueue queue) {
		return next(queue);
	}

	public LinkedNode2 tail() {
		LinkedNode2 node = this.sentinel.previous;
		return node == this.sentinel ? null : node;
	}

	public LinkedNode2 take() {
		LinkedNode2 node = this.sentinel.next;
		// Unlike first, take leaves the cursor as it is.
		if (node == this.sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	public LinkedNode2 removeFirst() {
		return this.take();
	}

	public LinkedNode2 takeLast() {
		LinkedNode2 node = this.sentinel.previous;
		if (node == this.sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

	public boolean isDrained() {
		return this.sentinel.next == this.sentinel;
	}

	public boolean isEmpty() {
		return this.sentinel.next == this.sentinel;
	}

	// Empties the queue (the form the session reset calls).
	public void clear(int check) {
		this.clear();
	}

	public static void clear(LinkedQueue list) {
		list.clear();
	}

	public static void clearQueue(LinkedQueue list) {
		list.clear();
	}

	/**
	 * Unlinks every node without the removal hook.
	 */
	public static void drainList(LinkedQueue list) {
		// Each pass takes the current head; the loop ends when the sentinel links to itself again.
		for (;;) {
			LinkedNode2 node = list.sentinel.next;
			if (node == list.sentinel) {
				break;
			}
			node.detachSilently();
		}
		list.cursor = null;
	}

	public static void clearAll(LinkedQueue[] lists) {
		for (int i = 0; i < lists.length; ++i) {
			// Null slots are skipped.
			if (lists[i] != null) {
				lists[i].clear();
			}
		}
	}
}
