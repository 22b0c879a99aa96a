package unnamed;

/**
 * What the session reset tells when it is done (ClientHolder.notifier). The host watches it; no
 * stand-in event exists for it, so it does nothing here.
 */
public class SessionNotifier {

	/** Hook: the session was reset. */
	void notify(boolean done, int check) {
	}
}
