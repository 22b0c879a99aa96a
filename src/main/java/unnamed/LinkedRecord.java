package unnamed;

/**
 * A record linked to another; EventBuffer.resetLinkFlag clears the flag of the one it links to.
 */
public class LinkedRecord {
	LinkedRecord link;
	/**
	 * Cleared through the record whose link points here.
	 */
	int flag;
}
