package unnamed;

import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * A request queue of the interface cache: a priority queue with a starting capacity, ordered by
 * the comparator given (natural order when it is null).
 */
public class Deque extends PriorityQueue {
	/**
	 * A capacity below 1 makes PriorityQueue throw IllegalArgumentException.
	 */
	public Deque(int capacity, Comparator order) {
		super(capacity, order);
	}
}
