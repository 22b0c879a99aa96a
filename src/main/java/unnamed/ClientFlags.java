package unnamed;

/**
 * What picks the client mode (ClanChatSettings.updateClientMode): primaryFlag selects the flagged
 * primary mode, and the secondary mode is the matched one while the preferences hold a value saved
 * under secondaryKey.
 */
public class ClientFlags {
	/**
	 * When this is true, the mode is FLAGGED_PRIMARY.
	 */
	static boolean primaryFlag;
	// Empty until set (a null key would throw in the lookup).
	static String secondaryKey = "";
}
