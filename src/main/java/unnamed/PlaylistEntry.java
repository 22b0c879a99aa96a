package unnamed;

/**
 * A song slot of MidiManager's playlists: the synth playing it, the archive and group it came
 * from (x, y; -1 when none), whether it has been started (ready), and the fade state FadeInTask
 * steps (active, progress up to limit).
 */
public class PlaylistEntry {
	static CacheResource songArchive;
	MidiSynth channel;
	// The song and instruments WidgetHeader loaded for it.
	TrackRequest request;
	/**
	 * Both fields hold -1 when the song came from no archive.
	 */
	int x;
	int y;
	boolean ready;
	boolean active;
	/**
	 * progress runs up to limit while the fade is active.
	 */
	float progress;
	int limit;
}
