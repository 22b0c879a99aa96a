package unnamed;

/**
 * A walk over a LinkedQueue with its own cursor, so the queue's cursor is left alone. The cursor
 * already points past the node returned, so that node may be unlinked during the walk; first and
 * next give null on reaching the sentinel.
 */
public class LinkedIterator {
	LinkedQueue queue;
	LinkedNode2 cursor;

	public LinkedIterator() {
	}

	public LinkedIterator(LinkedQueue queue) {
		this.queue = queue;
	}

	// Points the walk at another queue; the shared iterators are reused for each actor's list.
	public void reset(LinkedQueue queue) {
		this.queue = queue;
		this.cursor = null;
	}

	public LinkedNode2 first() {
		// Starts at the node after the sentinel, so an empty queue returns null at once.
		this.cursor = this.queue.sentinel.next;
		return this.next();
	}

	public LinkedNode2 next() {
		LinkedNode2 node = this.cursor;
		// A null cursor means a new, reset or finished walk and gives null, so a walk must begin
		// with first.
		if (node == null || node == this.queue.sentinel) {
			this.cursor = null;
			return null;
		}
		// The cursor moves on before the node is returned.
		this.cursor = node.next;
		return node;
	}
}
