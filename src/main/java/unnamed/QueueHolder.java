package unnamed;

/**
 * The argument type of ClanChatSettings.resolveNames, which resolves no names (returns null).
 */
public class QueueHolder {
	// Only reached through the null guard of resolveNames, where it throws.
	void validate() {
	}
}
