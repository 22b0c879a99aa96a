/*
 * Doubly linked node built on LinkedNode2, with four methods that each detach it by joining its
 * two neighbours to each other and clearing its own links. A null prev marks a node as detached,
 * so a repeated call returns at once. A node whose prev is set must also have next3 set, because
 * the neighbour on each side gets written. timestamp is carried with the node but is not read in
 * this class.
 */
package unnamed;

public class LinkedNode extends LinkedNode2 {

	public LinkedNode next3;
	public LinkedNode prev;
	public long timestamp;

	public void remove2() {
		unlinkSelf();
	}

	public static void unlink(LinkedNode linkedNode) {
		if(linkedNode.prev == null) {
			return;
		}
		linkedNode.prev.next3 = linkedNode.next3;
		linkedNode.next3.prev = linkedNode.prev;
		linkedNode.next3 = null;
		linkedNode.prev = null;
	}

	public static void unlinkNode(LinkedNode node) {
		if (node.prev == null) {
			return;
		}
		node.prev.next3 = node.next3;
		node.next3.prev = node.prev;
		node.next3 = null;
		node.prev = null;
	}

	public LinkedNode getNext2() {
		return this.next3;
	}

	public void unlinkFromList() {
		if(this.prev == null) {
			return;
		}
		this.prev.next3 = this.next3;
		this.next3.prev = this.prev;
		this.next3 = null;
		this.prev = null;
	}

	public void unlinkSelf() {
		if (this.prev == null) {
			return;
		}
		this.prev.next3 = this.next3;
		this.next3.prev = this.prev;
		this.next3 = null;
		this.prev = null;
	}

}
