package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IndexedPriorityQueue's heap in array order (not priority order). Any change to the
 * queue after the walk starts makes the next call throw; remove is not supported.
 */
final class PriorityQueueIterator implements Iterator {

	final IndexedPriorityQueue queue;

	int index;

	int expectedModCount;

	PriorityQueueIterator(IndexedPriorityQueue queue) {
		this.queue = queue;
		// This snapshots the modification count, so any later change to the queue makes next
		// throw.
		this.expectedModCount = queue.modCount;
	}

	public boolean hasNext() {
		// hasNext does not check modCount, so only next reports a change. The count is read in its
		// multiplied form.
		return this.index < this.queue.count * 1478362993;
	}

	public Object next() {
		if (this.queue.modCount != this.expectedModCount) {
			throw new ConcurrentModificationException();
		}
		if (this.index >= this.queue.count * 1478362993) {
			throw new NoSuchElementException();
		}
		// This returns the node's owner, not the heap node itself.
		return this.queue.heap[this.index++].owner;
	}
}
