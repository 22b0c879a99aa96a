package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import host.LoggingCallbacks;
import net.runelite.api.events.WorldViewUnloaded;
import org.junit.jupiter.api.Test;

/** J3: a refused login's response code: the client goes back to the title screen on the code's page. */
class LoginResponseTest {

	@Test
	void refusedLoginReturnsToTheTitleScreenOnItsPage() {
		PreferencesTest.host();
		// State 20 is the login in progress that receives the response code.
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

	@Test
	void enterOnARefusedLoginsPageGoesBackToTheLoginBox() {
		PreferencesTest.host();
		client.gameState = 20 * -247699637;
		DobDialogHandler.handleDobAction(3, Integer.MAX_VALUE);
		// Enter's key code (KeyTable.keyCodes) is 84.
		KeyInput.instance.push(1, 84);
		client.dispatchKeys();
		client.inputBuffer.reset(0);
		client.titleInput(ClientHolder.instance, 0);
		// Page 2 is the login box.
		assertEquals(2, Constants.screenState * 1610279487);
	}

	@Test
	void aFailedReconnectionEndsTheSessionAndTheNextLoginEntersTheGameAgain() throws Exception {
		LoggingCallbacks host = new LoggingCallbacks(new PrintStream(OutputStream.nullOutputStream()));
		new client().setCallbacks(host);
		CurveHelper view = client.worldViews.createViewOnLayer(104, 104, 0, 0);
		ScaleMode.mainView = view;
		// The loc below registers an area sound, which goes through this queue.
		Location.soundQueue = new SoundQueue(client.soundVolumes);
		// The lost session's scene has a loc with an area sound (J26).
		FieldVisitor loc = new FieldVisitor();
		loc.decode(new ByteBuffer(new byte[] {16, 0, 0, 10, 1, 0}), 0);
		// postDecode must follow decode before the loc is registered.
		loc.postDecode(0);
		client.registerLoc(null, 0, 50, 56, loc, 0);
		client.gameState = 40 * -247699637;
		// State 40 is a reconnection; its failure ends the session, unloads the world view and
		// returns to state 10.
		client.loginFailed(-3);
		assertEquals(10, client.gameState * -2109904285);
		assertTrue(host.getEvents().stream().anyMatch(event -> event instanceof WorldViewUnloaded));
		// The next login is accepted (code 2)...
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// Loopback server on a free port. The peer writes response code 2 before the stream is
		// attached, so it is the first byte the client reads.
		try (ServerSocket server = new ServerSocket(0, 1, loopback); Socket socket = new Socket(loopback, server.getLocalPort()); Socket peer = server.accept()) {
			peer.getOutputStream().write(2);
			client.packetWriter.setTarget(new SocketStream(socket, 65536, 5000));
			client.loginSeeds = new int[] {1, 2, 3, 4};
			// Stage 5 reads the login response; the accepted path uses the seeds.
			client.loginStage = 5;
			client.gameState = 20 * -247699637;
			// No title screen art was loaded here for the state change to release.
			CodeHandler.initialized = false;
			// Polls up to 100 times, 10 ms apart, until the login reaches state 30.
			for (int i = 0; i < 100 && client.gameState * -2109904285 != 30; i++) {
				Thread.sleep(10);
				client.loginStep(0);
			}
			assertEquals(30, client.gameState * -2109904285);
			// The session reset cleared the main view.
			assertNull(ScaleMode.mainView);
			// The area sounds went with the lost session: the cycles before the region find none.
			client.updateAreaSounds(0);
			// ...and its first region, led by the local player's slot (1) and resync, enters the
			// game in the main view the session reset emptied.
			PacketBuffer2 region = new PacketBuffer2(5000);
			region.writeShort(1, 0);
			// Rewinds so enterGame reads the region from its first byte.
			region.offset = 0;
			// The varp tables stay from the first session.
			if (PackedBitSet.flags == null) {
				PackedBitSet.allocateStorage(1);
			}
			client.enterGame(region);
			assertSame(view, ScaleMode.mainView);
		} finally {
			// The socket is released even on failure, so later tests do not inherit it.
			client.packetWriter.releaseTarget(0);
		}
	}
}
