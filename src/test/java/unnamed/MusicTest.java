/*
 * Plays a small MIDI song built in memory through MidiSynth and steps MidiManager's queued tasks
 * to check song timing, a delayed start, and the fade-out of a playing song.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MusicTest {

	static TrackRequest song() {
		byte[] track = {0, (byte) 0xC0, 5, 0x60, (byte) 0xC0, 7, 0x60, (byte) 0xFF, 0x2F, 0};
		ByteBuffer midi = new ByteBuffer(64);
		midi.writeInt(0x4D546864, 0);
		midi.writeInt(6, 0);
		midi.writeShort(0, 0);
		midi.writeShort(1, 0);
		midi.writeShort(96, 0);
		midi.writeInt(0x4D54726B, 0);
		midi.writeInt(track.length, 0);
		midi.writeBytes(track, 0, track.length, 0);
		// The song's bytes go in the request's id field, which the synth reads as the sequence.
		TrackRequest song = new TrackRequest();
		song.id = midi.data;
		return song;
	}

	@Test
	void songEventsRunAtTheirTimesUntilTheEnd() {
		ChunkedStream.speed = 22050 * (int) 2603128981L;
		MidiSynth synth = new MidiSynth(new ChunkedStream());
		synth.startSequence(song(), false, (byte) -1);
		// Bank select on channel 0 is expected to read 5 after the first 5512 samples, then 7 a
		// buffer later, and playback to stop after the next buffer.
		int[] mix = new int[11025];
		synth.fillSamples(mix, 0, 5512);
		assertEquals(5, synth.bankSelect[0]);
		assertTrue(MidiSynth.isPlaying(synth, 0));
		synth.fillSamples(mix, 0, 11025);
		assertEquals(7, synth.bankSelect[0]);
		assertTrue(MidiSynth.isPlaying(synth, 0));
		synth.fillSamples(mix, 0, 11025);
		assertFalse(MidiSynth.isPlaying(synth, 0));
	}

	@Test
	void aNewSongFadesInAfterItsDelay() {
		MidiManager.channelSlots.clear();
		java.util.ArrayList songs = new java.util.ArrayList();
		songs.add(new PlaylistEntry());
		MidiManager.loadTrackList(songs, 0, 0, 5, 0, false);
		// Index 2 of the command queue is expected to hold the delay task.
		BaseTask delay = (BaseTask) MidiManager.commandQueue.get(2);
		for (int cycle = 1; cycle < 5; cycle++) {
			assertTrue(delay.step(0));
		}
		// A delay of 5 keeps the task running for four steps; it finishes on the fifth.
		assertFalse(delay.step(0));
		MidiManager.queuedEntries.clear();
		MidiManager.commandQueue.clear();
	}

	@Test
	void theSongPlayingFadesOutAndStopsWhenAnotherComes() {
		PlaylistEntry playing = new PlaylistEntry();
		playing.channel = new MidiSynth(new ChunkedStream());
		playing.channel.startSequence(song(), true, (byte) -1);
		playing.limit = 100 * -1968634225;
		playing.progress = 100.0F;
		MidiManager.channelSlots.clear();
		MidiManager.channelSlots.add(playing);
		java.util.ArrayList songs = new java.util.ArrayList();
		songs.add(new PlaylistEntry());
		// The entry already playing starts at volume 100 and is expected to reach 75 after two
		// steps.
		MidiManager.loadTrackList(songs, 0, 4, 0, 0, false);
		BaseTask swap = (BaseTask) MidiManager.commandQueue.get(2);
		swap.step(0);
		swap.step(0);
		assertEquals(75, playing.channel.getVolume(0));
		// The swap is stepped until it returns false; then the old synth has stopped and left
		// channelSlots.
		while (swap.step(0)) {
		}
		assertFalse(MidiSynth.isPlaying(playing.channel, 0));
		assertFalse(MidiManager.channelSlots.contains(playing));
		// The static queues are emptied so later tests start clean.
		MidiManager.queuedEntries.clear();
		MidiManager.commandQueue.clear();
	}
}
