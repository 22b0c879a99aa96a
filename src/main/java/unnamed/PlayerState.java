package unnamed;

/**
 * The local player as the chat scripts read it (script 5015 pushes its display name); set by the
 * player update when the local player's index is known.
 */
public class PlayerState {
	/**
	 * This stays null until the player update knows the local player's index.
	 */
	static Actor current;
}
