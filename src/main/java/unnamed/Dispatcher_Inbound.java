package unnamed;

/**
 * Hands script events built from widget actions to the client's event queue.
 */
public class Dispatcher_Inbound {
	/**
	 * Static use only; constructing it throws Error.
	 */
	Dispatcher_Inbound() throws Throwable {
		throw new Error();
	}

	static void dispatch(FlagHolder event, int check) {
		client.scriptEventQueue.add(event, -451393056);
	}
}
