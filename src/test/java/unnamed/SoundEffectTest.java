/*
 * Builds a short tone in the byte layout SoundEffect decodes, then checks the synthesized samples,
 * how the mixer scales them, and how the sound queue handles a missing id. envelope writes one
 * envelope record, toneData lays out the whole effect with a steady pitch envelope and a full
 * volume envelope, and tone decodes and synthesizes it. The mixing tests set ChunkedStream.speed
 * themselves before mixing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SoundEffectTest {

	/**
	 * Writes the shape, the start and end ints, then a count of 2 and the pairs (0, level) and
	 * (65535, level), so the envelope stays flat at level.
	 */
	static void envelope(ByteBuffer out, int shape, int start, int end, int level) {
		out.writeByte(shape, 0);
		out.writeInt(start, 0);
		out.writeInt(end, 0);
		out.writeByte(2, 0);
		out.writeShort(0, 0);
		out.writeShort(level, 0);
		out.writeShort(65535, 0);
		out.writeShort(level, 0);
	}

	static Sprite tone() {
		return new SoundEffect(new ByteBuffer(toneData()), 0, null).synthesize(false);
	}

	static byte[] toneData() {
		ByteBuffer out = new ByteBuffer(200);
		// The pitch envelope runs from 440 to 440, which keeps the pitch steady.
		envelope(out, 1, 440, 440, 0);
		// The volume envelope spans 0 to 65535 at full level 65535.
		envelope(out, 0, 0, 65535, 65535);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(100, 0);
		out.writeByte(64, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeByte(0, 0);
		out.writeShort(100, 0);
		out.writeShort(0, 0);
		out.writeByte(0, 0);
		for (int i = 1; i < 10; i++) {
			out.writeByte(0, 0);
		}
		out.writeShort(0, 0);
		out.writeShort(100, 0);
		return out.data;
	}

	@Test
	void toneIsSynthesizedAtItsPitchAndLength() {
		short[] pcm = tone().samples;
		// 2205 samples is one tenth of the 22050 rate used for mixing below.
		assertEquals(2205, pcm.length);
		int crossings = 0;
		int peak = 0;
		for (int i = 1; i < pcm.length; i++) {
			if ((pcm[i - 1] < 0) != (pcm[i] < 0)) {
				crossings++;
			}
			peak = Math.max(peak, Math.abs(pcm[i]));
		}
		// A 440 Hz tone over a tenth of a second is 44 cycles, or about 88 sign changes; the range
		// allows 2 either way.
		assertTrue(crossings >= 86 && crossings <= 90, "crossings " + crossings);
		// The peak above 16000 shows the full-level volume envelope reached the samples.
		assertTrue(peak > 16000, "peak " + peak);
	}

	@Test
	void effectIsMixedAtItsVolume() {
		ChunkedStream.speed = 22050 * (int) 2603128981L;
		Sprite sound = tone();
		SoundMixer mixer = new SoundMixer();
		mixer.addEffect(new Transition(sound, 128, 0).getTrack(0));
		int[] mix = new int[3000];
		mixer.fillSamples(mix, 0, 3000);
		// Volume 128 is level 8192: each sample mixed 32 times over, an eighth of it once
		// the line keeps the mix's top 16 of 24 bits.
		for (int i = 0; i < 3000; i++) {
			// Past the tone's 2205 samples the mix must be silent.
			assertEquals(i < 2205 ? sound.samples[i] * 32 : 0, mix[i]);
		}
	}

	@Test
	void queuedEffectNotInTheArchivePlaysNothing() throws Exception {
		GameSettings savedSettings = WorldViewManager.settings;
		Archive3 savedEffects = Toolbar.soundEffectArchive;
		SoundMixer savedMixer = ScriptHashResolver.mixer;
		SoundQueue savedQueue = Location.soundQueue;
		try {
			ChunkedStream.speed = 22050 * (int) 2603128981L;
			PreferencesTest.host();
			WorldViewManager.settings = new GameSettings();
			Toolbar.soundEffectArchive = new TestArchive(new int[] {0}, new int[] {0}, toneData());
			ScriptHashResolver.mixer = new SoundMixer();
			Location.soundQueue = new SoundQueue(client.soundVolumes);
			// Sound 9, a group the archive doesn't have, loads as none: nothing is mixed; sound 0 then plays.
			int[] mix = new int[100];
			// Sound 9 is missing from the archive, so its mix must be all zero, while sound 0 must
			// leave some nonzero sample.
			for (int id : new int[] {9, 0}) {
				Location.soundQueue.queueSoundChecked(id, 1, 0, (byte) 79);
				client.playSoundQueue(0);
				ScriptHashResolver.mixer.fillSamples(mix, 0, 100);
				assertEquals(id == 0, java.util.Arrays.stream(mix).anyMatch(sample -> sample != 0));
			}
		} finally {
			// Restores every shared static the test replaced, even when an assertion fails.
			WorldViewManager.settings = savedSettings;
			Toolbar.soundEffectArchive = savedEffects;
			ScriptHashResolver.mixer = savedMixer;
			Location.soundQueue = savedQueue;
		}
	}
}
