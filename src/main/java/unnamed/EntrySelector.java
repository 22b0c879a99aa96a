package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Picks the playlist entries a new track list brings in.
 */
public class EntrySelector {
	/**
	 * Queues each entry of tracks on MidiManager.queuedEntries; without replace, entries still in
	 * a channel slot keep playing there and are not queued again.
	 */
	static void configure(ArrayList tracks, boolean replace, int check) {
		Iterator it = tracks.iterator();
		while (it.hasNext()) {
			PlaylistEntry entry = (PlaylistEntry) it.next();
			// Null entries are skipped; with replace, entries still playing are queued again.
			if (entry != null && (replace || !MidiManager.channelSlots.contains(entry))) {
				MidiManager.queuedEntries.add(entry);
			}
		}
	}
}
