/*
 * Round-trips GameSettings through its saved byte layout without touching disk. reload encodes the
 * settings and decodes a copy cut to the written length, so each assertion sees what the file
 * loader would read. The tests cover the stored value kinds, the cap on saved key/value pairs, and
 * a buffer whose leading version byte is not understood.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.LoggingCallbacks;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2: preferences written in the saved layout and read back as the loader reads the file. */
class PreferencesTest {

	@TempDir
	File home;

	// A changed preference is written out: into a temporary folder here.
	@BeforeEach
	void files() {
		FileStore.root = home;
	}

	@AfterEach
	void restore() {
		FileStore.root = null;
	}

	/** A client whose host callbacks print nothing. */
	@BeforeAll
	static void host() {
		// Gives the client a callback host whose print stream discards all output.
		new client().setCallbacks(new LoggingCallbacks(new PrintStream(OutputStream.nullOutputStream())));
	}

	static GameSettings reload(GameSettings settings) {
		ByteBuffer saved = GameSettings.encodeSettings(settings, (byte) 42);
		// Arrays.copyOf keeps only the leading bytes up to a length derived from the buffer's
		// offset, so unused capacity past the written data never reaches the decoder.
		return new GameSettings(new ByteBuffer(Arrays.copyOf(saved.data, saved.offset * -661977895)));
	}

	@Test
	void savedPreferencesLoadBack() {
		GameSettings settings = new GameSettings();
		GameSettings.putValueStatic(settings, "Quest_Tab", 3);
		settings.setMusicVolume(64, 0);
		settings.setWindowMode(1, (byte) 32);
		settings.setMuted(true, (byte) 1);
		settings.setRememberedUsername("someone");
		GameSettings loaded = reload(settings);
		assertEquals(3, loaded.getValue("quest_tab", (short) 0));
		assertEquals(64, loaded.getMusicVolume(-714800751));
		assertEquals(1, loaded.getWindowMode());
		assertTrue(loaded.isMuted((byte) 22));
		assertEquals("someone", GameSettings.getUsernameStatic(loaded, 0));
		// Gamma was never set, so the default of 0.8 comes back.
		assertEquals(0.8D, GameSettings.getGammaStatic(loaded, 0));
	}

	@Test
	void savedValuesKeepTheNewestTenAndAnUnknownVersionGivesDefaults() {
		GameSettings settings = new GameSettings();
		// Eleven keys get the values 1 to 11, one more than the saved limit.
		for (int i = 0; i < 11; i++) {
			GameSettings.putValueStatic(settings, "key" + i, i + 1);
		}
		GameSettings loaded = reload(settings);
		// Only the newest ten pairs are saved, so the first key, key0, is gone while key10 keeps
		// its value of 11.
		assertFalse(loaded.hasValue("key0", 0));
		assertEquals(11, loaded.getValue("key10", (short) 0));
		// A buffer starting with version byte 13 is not understood, so every setting keeps its
		// default and muted stays false.
		GameSettings future = new GameSettings(new ByteBuffer(new byte[] {13, 1}));
		assertFalse(future.isMuted((byte) 22));
	}
}
