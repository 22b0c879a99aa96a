package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The world views of a WorldViewManager keyed by view id: a fixed number of buckets, each a
 * circular list of LinkedNode2 closed by a sentinel. A node's hash is its key, so unlinking a
 * view (CurveHelper.unlinkNode) is enough to take it out of the table.
 */
public class ViewTable implements Iterable {
	final LinkedNode2[] buckets;

	public ViewTable(int size) {
		buckets = new LinkedNode2[size];
		for (int i = 0; i < size; ++i) {
			LinkedNode2 sentinel = new LinkedNode2();
			sentinel.next = sentinel;
			sentinel.previous = sentinel;
			buckets[i] = sentinel;
		}
	}

	LinkedNode2 bucketOf(long key) {
		return buckets[(int) (key & (long) (buckets.length - 1))];
	}

	// A node already linked elsewhere is moved here.
	public void putNode(LinkedNode2 node, long key) {
		if (node.previous != null) {
			node.detachSilently();
		}
		LinkedNode2 sentinel = bucketOf(key);
		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
		node.hash = key;
	}

	public void addNode(LinkedNode2 node, long key) {
		putNode(node, key);
	}

	public LinkedNode2 getNode(long key) {
		LinkedNode2 sentinel = bucketOf(key);
		for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
			if (node.hash == key) {
				return node;
			}
		}
		return null;
	}

	public LinkedNode2 lookupNode(long key) {
		return getNode(key);
	}

	public static void clearNodes(ViewTable table) {
		for (int i = 0; i < table.buckets.length; ++i) {
			LinkedNode2 sentinel = table.buckets[i];
			for (;;) {
				LinkedNode2 node = sentinel.next;
				if (node == sentinel) {
					break;
				}
				node.detachSilently();
			}
		}
	}

	// Bucket by bucket, in insertion order within a bucket; the next node is taken before a
	// node is returned, so the caller may unlink what it gets.
	@Override
	public Iterator iterator() {
		return new Iterator() {
			int bucket = 0;
			LinkedNode2 next = advance(null);

			LinkedNode2 advance(LinkedNode2 from) {
				LinkedNode2 node = from == null ? buckets[0].next : from.next;
				while (node == buckets[bucket]) {
					if (++bucket >= buckets.length) {
						return null;
					}
					node = buckets[bucket].next;
				}
				return node;
			}

			@Override
			public boolean hasNext() {
				return next != null;
			}

			@Override
			public Object next() {
				if (next == null) {
					throw new NoSuchElementException();
				}
				LinkedNode2 node = next;
				this.next = advance(node);
				return node;
			}
		};
	}
}
