package unnamed;

/**
 * Holds the social (friends and ignores) manager consulted when players chat.
 */
public class SocialHolder {
	/**
	 * Static, so one manager serves every chat.
	 */
	static FriendManager friendSystem;
}
