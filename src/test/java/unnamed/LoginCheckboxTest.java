package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2/J3: the login box's checkboxes change the saved preferences; a remembered username is back at the next start. */
class LoginCheckboxTest {

	@TempDir
	File home;

	@AfterEach
	void restore() {
		// These statics outlive the test, so they are reset to keep later tests on defaults.
		FileStore.root = null;
		WorldViewManager.settings = null;
		MouseInput.lastButton = 0;
		InputState.text = "";
		client.usernameLocked = false;
	}

	/**
	 * Presses at x on row 280, the checkbox row, then runs one pass of title-screen input.
	 */
	static void click(int x) {
		MouseInput.lastButton = 1176392175;
		MouseInput.clickX = x * -464207163;
		MouseInput.clickY = 280 * -126817583;
		client.titleInput(ClientHolder.instance, 0);
	}

	@Test
	void checkboxClicksAreSavedAndTheRememberedUsernameFillsTheFieldAtTheNextStart() {
		PreferencesTest.host();
		FileStore.root = home;
		WorldViewManager.settings = new GameSettings();
		Constants.lobbyVisible = false;
		Constants.screenState = 2 * -2067266113;
		// Both checkbox x positions are offsets from this centre: +30 is the hide box, -110 the
		// remember box.
		int centre = -105675495 * BitBuffer.bitCursor;
		InputState.text = "someone";
		// The right box hides the username: saved, and the field shows asterisks.
		click(centre + 30);
		assertTrue(GameSettings.loadFromFile().isHideUsernameFlag(0));
		// One asterisk for each of the 7 letters of "someone".
		assertEquals("*******", NodeOrderComparator.getDisplayedText((byte) 1));
		// The left box remembers it: kept at the accepted login, in the field at the next start.
		click(centre - 110);
		// The username is kept only at an accepted login, which keepUsername stands in for here.
		client.keepUsername(0);
		InputState.text = "";
		client.usernameLocked = false;
		WorldViewManager.settings = GameSettings.loadFromFile();
		// At the next start the saved username fills the field and locks it.
		SecureRandomLoader.refreshSession(-1540227981);
		assertEquals("someone", InputState.text);
		assertTrue(client.usernameLocked);
		// Unticking it forgets the username.
		click(centre - 110);
		// Unticking rewrites the saved file with no username.
		assertNull(GameSettings.getUsernameStatic(GameSettings.loadFromFile(), 0));
	}
}
