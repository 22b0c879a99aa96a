package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class AreaSoundTest {

	@Test
	void locSoundFallsOffWithTheListenersDistance() throws Exception {
		CurveHelper savedView = ScaleMode.mainView;
		GameSettings savedSettings = WorldViewManager.settings;
		Archive3 savedEffects = Toolbar.soundEffectArchive;
		SoundMixer savedMixer = ScriptHashResolver.mixer;
		// The shared statics are swapped in here and put back in finally, so other tests keep
		// their own.
		try {
			ChunkedStream.speed = 22050 * (int) 2603128981L;
			ScaleMode.mainView = new CurveHelper(0, 104, 104, 0, Mode.ON);
			PreferencesTest.host();
			WorldViewManager.settings = new GameSettings();
			Toolbar.soundEffectArchive = new TestArchive(new int[] {0}, new int[] {0}, SoundEffectTest.toneData());
			ScriptHashResolver.mixer = new SoundMixer();
			// A loc playing sound effect 0 within 10 tiles, at full volume within 1, at 50,56.
			FieldVisitor loc = new FieldVisitor();
			loc.decode(new ByteBuffer(new byte[] {16, 0, 0, 10, 1, 0}), 0);
			loc.postDecode(0);
			// Starting from an empty source list makes peekFirst below this loc's source.
			client.clearAreaSounds(false, 0);
			client.registerLoc(null, 0, 50, 56, loc, 0);
			AmbientSoundSource source = (AmbientSoundSource) AmbientSoundSource.soundManager.peekFirst();

			// The listener at 52,52's centre: 192 + 448 units off the tile, less 64, is 576 of the
			// 1152 between 128 and 1280: (1280 - 576) / 1152 of the area volume (127) is 77.6.
			client.playerX = (52 * 128 + 64) * 819335889;
			client.playerY = (52 * 128 + 64) * -1289807201;
			client.updateAreaSounds(0);
			assertEquals(78, source.primarySound.getValue(0));

			// At 62,52 it is out of range: the sound falls to nothing; a source never in range has none.
			client.playerX = (62 * 128 + 64) * 819335889;
			client.updateAreaSounds(0);
			assertEquals(0, source.primarySound.getValue(0));
			// A second copy at 80,80 is out of range from 62,52, so it never gets a primary sound.
			client.registerLoc(null, 0, 80, 80, loc, 0);
			client.updateAreaSounds(0);
			// The newest registered source is at the tail.
			assertNull(((AmbientSoundSource) AmbientSoundSource.soundManager.tail()).primarySound);

			// An npc whose definition has an area sound plays it from its own place, until it leaves.
			client.clearAreaSounds(false, 0);
			IntArrayHolder definition = new IntArrayHolder();
			definition.decodeFrom(new ByteBuffer(new byte[] {2, 0, 0, 10, 1, 0}), (byte) 0);
			Menu npc = new Menu(3);
			// This is 62,52, out of range for the loc above, but the npc's source sits at the
			// npc's own place, so it plays at the full 127.
			npc.x = (62 * 128 + 64) * 1315745735;
			npc.y = (52 * 128 + 64) * 153690937;
			npc.setDefinition(definition);
			client.updateAreaSounds(0);
			assertEquals(127, npc.areaSource.primarySound.getValue(0));
			// Clearing the definition takes its source out of the manager, leaving it empty.
			npc.setDefinition(null);
			assertNull(AmbientSoundSource.soundManager.peekFirst());
		} finally {
			client.clearAreaSounds(false, 0);
			ScaleMode.mainView = savedView;
			WorldViewManager.settings = savedSettings;
			Toolbar.soundEffectArchive = savedEffects;
			ScriptHashResolver.mixer = savedMixer;
		}
	}
}
