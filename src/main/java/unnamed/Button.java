package unnamed;

public class Button {

	// The login screen's button sprite; released with the other title sprites.
	static GameCanvas background;

	Button() throws Throwable {
		throw new Error();
	}
}
