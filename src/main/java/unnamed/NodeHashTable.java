package unnamed;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Nodes kept in a fixed number of buckets, with a map of the same entries by key and a queue in
 * insertion order; size counts them.
 */
public class NodeHashTable {
	int size;
	final LinkedNode2[] buckets;
	final HashMap entries = new HashMap();
	final LinkedQueue queue = new LinkedQueue();

	NodeHashTable(int capacity) {
		this.buckets = new LinkedNode2[capacity];
	}

	void clear() {
		// All four parts are emptied together so they stay in step; the bucket array keeps its
		// capacity.
		size = 0;
		Arrays.fill(buckets, null);
		entries.clear();
		queue.clear();
	}
}
