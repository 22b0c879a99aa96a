package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Stops the songs of the given playlist entries and drops them from the channel slots, telling
 * the listeners, as MidiManager does when it clears the slots at once.
 */
public class StopSongsTask extends BaseTask {
	ArrayList entries;

	public StopSongsTask(BaseTask followUp, ArrayList entries) {
		super(followUp);
		this.name = "StopSongsTask";
		this.entries = entries;
	}

	@Override
	public boolean advance() {
		// Null entries are skipped. Removal is from MidiManager.channelSlots, not from this list.
		Iterator it = this.entries.iterator();
		while (it.hasNext()) {
			PlaylistEntry entry = (PlaylistEntry) it.next();
			if (entry != null) {
				// The sequence is stopped first, then the notes, and then the volume is set to 0,
				// before the slot is dropped.
				entry.channel.stopSequence((byte) -66);
				entry.channel.stopAll(-488474872);
				entry.channel.setMasterVolume(0, (short) 4528);
				entry.channel.counter = 0;
				// x and y are stored multiplied; these factors give the plain coordinates the
				// listeners receive.
				TickScheduler.notifyListeners(-2020637421 * entry.x, 1016349043 * entry.y, 29702891);
				MidiManager.channelSlots.remove(entry);
			}
		}
		// All the work is done in one call, so the task always reports done.
		return true;
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}
}
