package unnamed;

/**
 * The friend-list order script op 3637 sets (PlayerList); its comparing part is not written here.
 * Holds the display test for the second bit of client.modeFlags.
 */
public class ClientSortComparator {

	// True when the bit with value 2 of the scaled client.modeFlags is set.
	static boolean isFlagSet(byte check) {
		return (959732103 * client.modeFlags & 2) != 0;
	}
}
