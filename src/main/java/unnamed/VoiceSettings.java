package unnamed;

/**
 * Per-key voice settings of a MIDI instrument patch (TileGrid.voiceSettings), decoded by TileGrid and
 * stepped by MidiSynth: two envelopes of (time, level) byte pairs with their speeds, the tremolo
 * depth and speed, and the vibrato step, delay and sweep.
 */
public class VoiceSettings {
	/**
	 * Each envelope is read as (time, level) byte pairs, two bytes per point.
	 */
	byte[] pitchEnvelope;
	byte[] ampEnvelope;
	int pitchDepth;
	int ampDepth;
	int tremoloDepth;
	int lfoDepth;
	int vibratoStep;
	int vibratoDelay;
	int sweepRate;

	/**
	 * Every field stays null or zero until TileGrid decodes it.
	 */
	VoiceSettings() {
	}
}
