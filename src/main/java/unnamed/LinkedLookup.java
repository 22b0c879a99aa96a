package unnamed;

import java.util.Iterator;

import net.runelite.api.IterableHashTable;

/**
 * A hash table of LinkedNode2 nodes keyed by their hash. Each bucket is a circular list behind a
 * sentinel, and the bucket count must be a power of two.
 */
public class LinkedLookup implements Iterable, IterableHashTable {
	final int size;
	final LinkedNode2[] nodes;
	int cursorBucket;
	LinkedNode2 cursorNext;

	/**
	 * size must be a power of two, since key & (size - 1) picks the bucket: with size 16, key 37
	 * goes to bucket 5.
	 */
	public LinkedLookup(int size) {
		this.size = size;
		this.nodes = new LinkedNode2[size];
		for (int i = 0; i < size; i++) {
			LinkedNode2 sentinel = new LinkedNode2();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
			this.nodes[i] = sentinel;
		}
	}

	/**
	 * Returns the node stored under key, or null.
	 */
	public static LinkedNode2 get(LinkedLookup table, long key) {
		// Only the low bits pick the bucket, so negative keys index it too.
		LinkedNode2 sentinel = table.nodes[(int) (key & (long) (table.size - 1))];
		for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
			// Keys that share a bucket are told apart by the full 64-bit hash.
			if (node.hash == key) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Stores node under key, taking it out of any list it is in first.
	 */
	public static void put(LinkedLookup table, LinkedNode2 node, long key) {
		// A node still in another list is taken out first, or its old neighbours would go on
		// pointing at it.
		if (node.previous != null) {
			node.detach();
		}
		LinkedNode2 sentinel = table.nodes[(int) (key & (long) (table.size - 1))];
		// Appends at the bucket's tail, before the sentinel. A key stored twice keeps both nodes,
		// and get returns the earlier one.
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	/**
	 * Removes and returns the first node of the lowest non-empty bucket, or null when the table is
	 * empty.
	 */
	public LinkedNode2 pollFirst() {
		for (int i = 0; i < this.size; i++) {
			LinkedNode2 sentinel = this.nodes[i];
			if (sentinel.next != sentinel) {
				// Takes the lowest bucket first, so the order follows key & (size - 1), not
				// insertion.
				LinkedNode2 node = sentinel.next;
				node.unlink();
				return node;
			}
		}
		return null;
	}

	/**
	 * Starts a walk over every node and returns the first, or null. The walk already holds the
	 * node after the one returned, so the caller may unlink the node it was given.
	 */
	public LinkedNode2 first() {
		this.cursorBucket = 0;
		// cursorNext always holds the node to return next.
		this.cursorNext = this.nodes[0].next;
		return this.next();
	}

	public LinkedNode2 next() {
		while (this.cursorBucket < this.size) {
			LinkedNode2 sentinel = this.nodes[this.cursorBucket];
			if (this.cursorNext != sentinel) {
				LinkedNode2 node = this.cursorNext;
				this.cursorNext = node.next;
				return node;
			}
			// Moving to the next bucket reloads cursorNext from its head. Past the last bucket,
			// the walk returns null.
			if (++this.cursorBucket < this.size) {
				this.cursorNext = this.nodes[this.cursorBucket].next;
			}
		}
		return null;
	}

	/**
	 * The number of nodes stored (not the bucket count, which is the field size).
	 */
	public int size() {
		// Walks every bucket, so the cost grows with the bucket count as well as the node count.
		int count = 0;
		for (int i = 0; i < this.size; i++) {
			LinkedNode2 sentinel = this.nodes[i];
			for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the first node stored under key, or null.
	 */
	public LinkedNode2 get(long key) {
		LinkedNode2 sentinel = this.nodes[(int) (key & (long) (this.size - 1))];

		for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
			if (node.hash == key) {
				return node;
			}
		}

		return null;
	}

	public LinkedNode2 lookup(long key) {
		return this.get(key);
	}

	public LinkedNode2 find(long key) {
		return this.get(key);
	}

	public void put(LinkedNode2 node, long key) {
		if (node.previous != null) {
			node.unlink();
		}

		LinkedNode2 sentinel = this.nodes[(int) (key & (long) (this.size - 1))];
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	public void store(LinkedNode2 node, long key) {
		this.put(node, key);
	}

	public void insert(LinkedNode2 node, long key) {
		this.put(node, key);
	}

	/**
	 * Unlinks every node, so each node's removal hook runs.
	 */
	public void clear() {
		for (int i = 0; i < this.size; ++i) {
			LinkedNode2 sentinel = this.nodes[i];

			while (true) {
				// Takes the bucket's head again each time, since unlinking moves sentinel.next.
				// unlink must remove the node, or this loop never ends.
				LinkedNode2 node = sentinel.next;
				if (node == sentinel) {
					break;
				}

				node.unlink();
			}
		}
	}

	public static void clear(LinkedLookup table) {
		table.clear();
	}

	@Override
	public Iterator iterator() {
		// Each call gives a new iterator, separate from the cursor that first and next use.
		return new NodeArrayIterator(this);
	}
}
