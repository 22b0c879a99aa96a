package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** J3: a refused login's response code: the client goes back to the title screen on the code's page. */
class LoginResponseTest {

	@Test
	void refusedLoginReturnsToTheTitleScreenOnItsPage() {
		PreferencesTest.host();
		client.gameState = 20 * -247699637;
		// Code 3 has a page of its own on the login screen.
		DobDialogHandler.handleDobAction(3, Integer.MAX_VALUE);
		assertEquals(10, client.gameState * -2109904285);
		assertEquals(3, Constants.screenState * 1610279487);
		// A code with message lines shows them on the message page (9).
		Strings.responseMinus3Line1 = "a";
		Strings.responseMinus3Line2 = "b";
		Strings.responseMinus3Line3 = "c";
		client.gameState = 20 * -247699637;
		DobDialogHandler.handleDobAction(-3, Integer.MAX_VALUE);
		assertEquals(9, Constants.screenState * 1610279487);
		assertEquals("abc", Constants.line1 + Constants.line2 + Constants.line3);
	}
}
