package unnamed;

/**
 * The client's current mode as ClanChatSettings.updateClientMode picks it: a primary mode (flagged
 * or plain) or a secondary one (matched by the preferences or plain).
 */
public enum ClientMode {
	/**
	 * Each pair holds a primary and a secondary mode. The first of each pair is picked when its
	 * flag or preference match holds.
	 */
	FLAGGED_PRIMARY,
	PRIMARY,
	SECONDARY_MATCHED,
	SECONDARY;
}
