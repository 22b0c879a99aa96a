package unnamed;

import java.util.Iterator;

import net.runelite.api.IterableHashTable;

/**
 * Hash table of LinkedNode2 keyed by a long. Each bucket is a circular list around its own
 * sentinel in nodes, and the bucket of a key is key & (size - 1), so size must be a power of two.
 * A node keeps its key in hash, and putting a node that is already linked moves it.
 */
public final class Resolver implements Iterable, IterableHashTable {

	int size;

	LinkedNode2[] nodes;

	public Resolver(int size) {
		this.size = size;
		this.nodes = new LinkedNode2[size];

		for (int i = 0; i < size; ++i) {
			LinkedNode2 sentinel = this.nodes[i] = new LinkedNode2();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
		}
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
				LinkedNode2 node = sentinel.next;
				if (node == sentinel) {
					break;
				}

				node.unlink();
			}
		}
	}

	public static void clear(Resolver table) {
		table.clear();
	}

	@Override
	public Iterator iterator() {
		return new NodeArrayIterator(this);
	}
}
