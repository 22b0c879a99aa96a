package unnamed;

/**
 * Hands script events to the runner: dispatch runs one now with the default instruction limit,
 * post queues it on client.scriptEventQueue for the next tick.
 */
public class Dispatcher {
	public static void dispatch(FlagHolder event, int guard) {
		// Runs before returning, unlike post, which only queues.
		IntArrayFactory.process(event, ErrorHelper.DEFAULT_LIMIT, 0, guard);
	}

	public static void post(FlagHolder event, int guard) {
		// Runs when client.scriptEventQueue is next drained, not now.
		client.scriptEventQueue.add(event, -451393056);
	}
}
