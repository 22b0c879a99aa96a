/*
 * Checks the linked containers: walking a LinkedQueue while unlinking the current node, iterating
 * a LinkedLookup table, front and back insertion in DoublyLinkedList, and RecordBuffer's two merge
 * routines giving the same entries in the same order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class NodeListsTest {

	@Test
	void dequeIsWalkedInAppendOrderAndRemovingTheCurrentNodeKeepsTheWalk() {
		LinkedQueue queue = new LinkedQueue();
		LinkedNode2 a = new LinkedNode2(), b = new LinkedNode2(), c = new LinkedNode2();
		LinkedQueue.addLast(queue, a);
		LinkedQueue.addLast(queue, b);
		LinkedQueue.addLast(queue, c);
		NodeListIterator it = new NodeListIterator(queue);
		assertSame(a, it.next());
		assertSame(b, it.next());
		// Unlinking b during the walk still lets next() reach c. Afterwards the queue holds only a
		// and c, in append order.
		it.removeCurrent();
		assertSame(c, it.next());
		assertNull(it.next());
		assertSame(a, queue.take());
		assertSame(c, queue.take());
		assertNull(queue.peekFirst());
	}

	@Test
	void hashTableIterationVisitsEveryStoredNodeOnce() {
		LinkedLookup table = new LinkedLookup(4);
		LinkedNode2 a = new LinkedNode2(), b = new LinkedNode2(), c = new LinkedNode2();
		table.put(a, 1L);
		table.put(b, 5L);
		table.put(c, 2L);
		Set<Object> seen = new HashSet<>();
		NodeArrayIterator it = new NodeArrayIterator(table);
		while (it.hasNext()) {
			// Set.add returns false for a repeat, so a node visited twice fails here.
			assertEquals(true, seen.add(it.next()));
		}
		assertEquals(Set.of(a, b, c), seen);
		assertSame(b, table.get(5L));
		table.clear();
		// After clear, a fresh iterator has nothing to visit.
		assertFalse(new NodeArrayIterator(table).hasNext());
	}

	@Test
	void moveToFrontPutsEachNodeFirstAndKeepsTheOthersLinked() {
		DoublyLinkedList list = new DoublyLinkedList();
		LinkedNode a = new LinkedNode(), b = new LinkedNode();
		list.moveToFront(a);
		list.moveToFront(b);
		// The later call puts b ahead of a, and unlinking b shows that a is still linked.
		assertSame(b, list.getFirst());
		b.unlinkSelf();
		assertSame(a, list.getFirst());
	}

	@Test
	void removeNodeLinksEachNodeLastAsInsertAfterHeadDoes() {
		DoublyLinkedList list = new DoublyLinkedList();
		LinkedNode a = new LinkedNode(), b = new LinkedNode();
		list.removeNode(a);
		list.removeNode(b);
		// Each call adds at the tail, so a stays first until it is unlinked.
		assertSame(a, list.getFirst());
		a.unlinkSelf();
		assertSame(b, list.getFirst());
	}

	@Test
	void sortRunsMergesHeadTailPairsAsMergeAdjacentDoes() {
		RecordBuffer sorted = new RecordBuffer(), merged = new RecordBuffer();
		for (RecordBuffer buf : new RecordBuffer[] { sorted, merged }) {
			// Both buffers get the same two ranges in the same order, so any difference comes from
			// the routine run on each.
			buf.insertRange(1, 5, 2, 7, 3);
			buf.insertRange(1, 7, 3, 5, 2);
		}
		List<Integer> before = records(sorted);
		sorted.sortRuns((byte) 0);
		merged.mergeAdjacent();
		// The merge must change the order, so the equality below cannot pass just because both
		// buffers were left untouched.
		assertNotEquals(before, records(merged));
		assertEquals(records(merged), records(sorted));
	}

	private static List<Integer> records(RecordBuffer buf) {
		// Each entry's six ClipBox fields are flattened in order, so comparing lists compares both
		// the order and the contents of the entries.
		List<Integer> values = new ArrayList<>();
		for (int i = 0; i < buf.count * -1296622523; i++) {
			ClipBox box = (ClipBox) buf.entries.get(i);
			values.addAll(List.of(353968883 * box.originX, -2030412351 * box.originY, 1121378625 * box.width, 1618225601 * box.height, 504865667 * box.depth, 1237466933 * box.scale));
		}
		return values;
	}
}
