package unnamed;

/**
 * A circular doubly linked queue of LinkedNode2 around a sentinel. first/head and next/nextNode
 * walk it with a cursor that stops at null on reaching the sentinel.
 */
public class LinkedQueue {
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
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlink();
		}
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
}
