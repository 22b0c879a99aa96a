package unnamed;

import java.util.Iterator;

/**
 * First step of a song change on MidiManager's command queue: gives every queued playlist entry
 * that has none a synth of its own, mixed into MidiManager.musicMixer and locked on the music
 * output (a private lock while no output is open).
 */
public class WidgetSeparator extends BaseTask {

	public WidgetSeparator(BaseTask followUp) {
		super(followUp);
		this.name = "WidgetSeparator";
	}

	@Override
	public boolean advance() {
		Iterator it = MidiManager.queuedEntries.iterator();
		while (it.hasNext()) {
			PlaylistEntry entry = (PlaylistEntry) it.next();
			// An entry that already has a synth keeps it, so running this step again adds no synth
			// to the mixer twice.
			if (entry != null && entry.channel == null) {
				// Each entry without an open output gets a new ChunkedStream of its own, so no two
				// entries share that lock.
				entry.channel = new MidiSynth(MidiManager.musicPlayer != null ? MidiManager.musicPlayer : new ChunkedStream());
				// Without a mixer the synth is made but not mixed.
				if (MidiManager.musicMixer != null) {
					MidiManager.musicMixer.addEffect(entry.channel);
				}
			}
		}
		// Always done in one frame.
		return true;
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}
}
