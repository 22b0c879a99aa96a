package unnamed;

/**
 * A song for MidiSynth: its MIDI data (id, handed to the sequence) and the instruments it uses,
 * one TileIndex2 per instrument id (the entry's hash) with the keys played.
 */
public class TrackRequest {
	/**
	 * Keyed by instrument id through each entry's hash.
	 */
	LinkedLookup tracks;
	byte[] id;
}
