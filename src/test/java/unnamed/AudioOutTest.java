/*
 * Checks that a mixing stream with no audio line still advances its owner by elapsed time, so a
 * song keeps its place even while nothing is heard.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AudioOutTest {

	@Test
	void withoutADeviceTheMixStillKeepsTime() {
		ChunkedStream.speed = 22050 * (int) 2603128981L;
		ChunkedStream silent = new ChunkedStream();
		silent.buffer = new int[512];
		silent.capacity = 16384 * -693090371;
		MidiSynth synth = new MidiSynth(silent);
		synth.startSequence(MusicTest.song(), false, (byte) -1);
		silent.setOwner(synth, 0);
		// Setting the last tick 5800 ms back makes one fill catch the synth up by that span; bank
		// select 7 on channel 0 shows the song got there.
		silent.lastTick = (Clock.nowMillis((short) 134) - 5800L) * -5056571057394204677L;
		silent.fillBuffer(0);
		assertEquals(7, synth.bankSelect[0]);
	}
}
