package unnamed;

/**
 * One timed entry of a TimedEventQueue: it starts at startTick and lasts duration ticks, carrying
 * a value and an extra. startTick and duration are held in the queue's multiplied encoding.
 */
public class TimedNode extends LinkedNode2 {
	static EntryStore entryStore;
	static EntryStore indexStore;
	int startTick;
	int duration;
	int value;
	int extra;

	TimedNode(int tick, int duration, int value, int extra) {
		// Uses the same multipliers as update, so a new node and an updated one hold ticks in the
		// one encoding the queue reads.
		this.startTick = tick * 624752919;
		this.duration = duration * -2104442215;
		this.value = value;
		this.extra = extra;
	}

	/**
	 * Replaces every field, for a node that already holds the same start tick.
	 */
	void update(int tick, int duration, int value, int extra, int guard) {
		// The start tick is rewritten even though it is expected to be unchanged.
		this.startTick = tick * 624752919;
		this.duration = duration * -2104442215;
		this.value = value;
		this.extra = extra;
	}
}
