package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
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

	@BeforeAll
	static void host() {
		new client().setCallbacks(new Callbacks() {
			public void post(Object event) { }
			public void postDeferred(Object event) { }
			public void error(String message, Throwable error) { }
			public void drawInterface(int id, List<WidgetItem> items) { }
			public void drawLayer(Widget layer, List<WidgetItem> items) { }
		});
	}

	static GameSettings reload(GameSettings settings) {
		ByteBuffer saved = GameSettings.encodeSettings(settings, (byte) 42);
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
		assertEquals(0.8D, GameSettings.getGammaStatic(loaded, 0));
	}

	@Test
	void savedValuesKeepTheNewestTenAndAnUnknownVersionGivesDefaults() {
		GameSettings settings = new GameSettings();
		for (int i = 0; i < 11; i++) {
			GameSettings.putValueStatic(settings, "key" + i, i + 1);
		}
		GameSettings loaded = reload(settings);
		assertFalse(loaded.hasValue("key0", 0));
		assertEquals(11, loaded.getValue("key10", (short) 0));
		GameSettings future = new GameSettings(new ByteBuffer(new byte[] {13, 1}));
		assertFalse(future.isMuted((byte) 22));
	}
}
