package unnamed;

/**
 * Circular deque of LinkedNode2 around a sentinel. head/first/getFirst start a walk that
 * next/getNext continue; the cursor already points past the node returned, so that node may be
 * unlinked during the walk.
 */
public class Client {

	public LinkedNode2 sentinel = new LinkedNode2();

	LinkedNode2 cursor;

	public Client() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	/**
	 * A node already in a list is unlinked from it first.
	 */
	public static void addLast(Client list, LinkedNode2 node) {
		if (node.previous != null) {
			node.unlink();
		}

		node.previous = list.sentinel.previous;
		node.next = list.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void addNode(Client list, LinkedNode2 node) {
		addLast(list, node);
	}

	public static void append(Client list, LinkedNode2 node) {
		addLast(list, node);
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
		link(node, this.sentinel);
	}

	public LinkedNode2 peekFirst() {
		LinkedNode2 node = this.sentinel.next;
		return node == this.sentinel ? null : node;
	}

	public LinkedNode2 head() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		}

		this.cursor = node.next;
		return node;
	}

	public LinkedNode2 first() {
		return this.head();
	}

	public LinkedNode2 getFirst() {
		return this.head();
	}

	public LinkedNode2 next() {
		LinkedNode2 node = this.cursor;
		if (node == this.sentinel || node == null) {
			this.cursor = null;
			return null;
		}

		this.cursor = node.next;
		return node;
	}

	public LinkedNode2 getNext() {
		return this.next();
	}

	public LinkedNode2 tail() {
		LinkedNode2 node = this.sentinel.previous;
		return node == this.sentinel ? null : node;
	}

	public LinkedNode2 take() {
		LinkedNode2 node = this.sentinel.next;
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

	public void clear() {
		while (true) {
			LinkedNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.unlink();
		}
	}
}
