package unnamed;

/**
 * The signed-in account's identity, whose id the web widget's links carry as the device id.
 */
public class Identity {
	static Identity current = new Identity();
	/** The account id, 0 while none is known. */
	int accountId;

	static Identity get(int guard) {
		return current;
	}

	// The device id text for id; empty when no id is known.
	String formatDeviceId(int id, int guard) {
		// 0 means no account, so it gives empty text rather than "0".
		return id == 0 ? "" : Integer.toString(id);
	}
}
