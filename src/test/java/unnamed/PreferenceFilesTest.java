/*
 * Checks that a changed preference and persistent variables reach disk under a temporary folder
 * and are read back by a fresh load. Each test points FileStore.root at the JUnit temp folder. The
 * after-each hook clears that root, the global settings and both archive fields, so later tests do
 * not touch the folder or see these archives.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J2: the preferences and the persistent variables written to their files and read back at start. */
class PreferenceFilesTest {

	@TempDir
	File home;

	@BeforeAll
	static void host() {
		// Reuses the silent client setup so host callbacks print nothing during these tests.
		PreferencesTest.host();
	}

	@AfterEach
	void restore() {
		FileStore.root = null;
		WorldViewManager.settings = null;
		client.archive = ControlSequence.archive = null;
	}

	@Test
	void changedPreferenceIsWrittenAndLoadedAtNextStart() {
		FileStore.root = home;
		SessionComparator.shared.cacheName = "prefs";
		// No file exists yet, so a load finds no saved key.
		assertFalse(GameSettings.loadFromFile().hasValue("quest_tab", 0));
		WorldViewManager.settings = new GameSettings();
		GameSettings.putValueStatic(WorldViewManager.settings, "Quest_Tab", 3);
		assertTrue(new File(home, "prefs/preferences.dat").length() > 0);
		assertEquals(3, GameSettings.loadFromFile().getValue("quest_tab", (short) 0));
	}

	@Test
	void onlyPersistentVariablesAreSavedAndOnlyWhenDirtyAndDue() throws Exception {
		FileStore.root = home;
		// Group 19 holds variable definitions 0..3; only 3 is persistent (opcode 2).
		client.archive = ControlSequence.archive = new TestArchive(new int[] {19}, new int[] {3}, new byte[] {2, 0});
		ControlSequence.cache.clear();
		File file = new File(home, ObjectDefinitionLoader.WORLD_NAME + "/preferences2.dat");
		VarpStore store = new VarpStore();
		// Nothing has been changed yet, so no file is written.
		VarpStore.autoSaveIfDue(store, 1070044253);
		assertFalse(file.exists());
		VarpStore.putInt(store, 1, 5);
		store.setLong(3, 1L << 40);
		// Variables 1 and 3 are now dirty, so the file is created.
		VarpStore.autoSaveIfDue(store, 1070044253);
		assertTrue(file.exists());
		// Dirty again, but saved less than a minute ago: not written.
		VarpStore.putInt(store, 3, 7);
		VarpStore.autoSaveIfDue(store, 1070044253);
		VarpStore loaded = new VarpStore();
		assertEquals(1L << 40, VarpStore.getLong(loaded, 3));
		assertEquals(-1, loaded.getInt(1));
	}
}
