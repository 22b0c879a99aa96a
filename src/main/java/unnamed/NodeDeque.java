package unnamed;

/**
 * A doubly linked ring of LinkNode2 around a sentinel head; an empty deque is the head linked to
 * itself.
 */
public class NodeDeque {
	LinkNode2 head = new LinkNode2();

	public NodeDeque() {
		// The head points at itself both ways, so linking and unlinking need no null checks.
		this.head.next = this.head;
		this.head.prev = this.head;
	}

	// Adds the node at the tail, just before the head.
	void attach(LinkNode2 node) {
		CacheNode.insertAfter(this, node);
	}
}
