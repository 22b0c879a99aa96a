package unnamed;

/**
 * The login screen's text input box sprite.
 */
public class Input {
	static GameCanvas inputBox;
}
