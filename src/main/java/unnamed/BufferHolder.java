package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * A keyed container of slots: ids[i] holds the id in slot i (-1 when empty) and values[i] its
 * amount. The containers live in table under their key. gcBean is the collector bean LoaderTask
 * keeps for its collection-time readings.
 */
public class BufferHolder extends LinkedNode2 {

	static LinkedLookup table = new LinkedLookup(32);

	static GarbageCollectorMXBean gcBean;

	/**
	 * Starts with one empty slot: id -1, amount 0. ids and values are indexed together and must
	 * stay the same length.
	 */
	int[] ids = new int[] { -1 };

	int[] values = new int[] { 0 };

	// Sends six values for the view as a raw update; no packet in the tree carries them, so nothing is sent.
	static void sendRaw(CurveHelper view, int a, int b, int c, int d, int e, int f, int check) {
	}

	BufferHolder() {
	}
}
