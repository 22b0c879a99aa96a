package unnamed;

import java.util.Iterator;

/**
 * Second step of a song change: loads the song of every queued playlist entry (group x, file y of
 * PlaylistEntry.songArchive) and the instruments it plays (patches, with the synthesized effects
 * and the Vorbis samples they draw on), then starts each song silent in a channel slot for the
 * fade-in that follows. Runs again on every frame until all data is there.
 */
public class WidgetHeader extends BaseTask {
	/**
	 * Blank texture handed out where no texture is loaded.
	 */
	static Bitmap placeholder = new Bitmap(128, 128);

	final Archive3 patches;
	final Archive sounds;

	/**
	 * followUp runs once this step reports done; effects and samples are paired into one Archive
	 * that prepareSequence reads instruments' sounds from.
	 */
	public WidgetHeader(BaseTask followUp, Archive3 patches, Archive3 samples, Archive3 effects) {
		super(followUp);
		this.name = "WidgetHeader";
		this.patches = patches;
		this.sounds = new Archive(effects, samples);
	}

	@Override
	public boolean advance() {
		boolean ready = true;
		// First pass: every entry's song must be scanned and prepared before any starts. One
		// missing piece keeps the whole step false, so the task runs again next frame.
		Iterator it = MidiManager.queuedEntries.iterator();
		while (it.hasNext()) {
			PlaylistEntry entry = (PlaylistEntry) it.next();
			if (entry == null || entry.channel == null) {
				continue;
			}
			// The scanned request stays on the entry, so a later frame retries only
			// prepareSequence and does not read or scan the song again.
			if (entry.request == null) {
				byte[] data = PlaylistEntry.songArchive.getFile(-2020637421 * entry.x, 1016349043 * entry.y, 584982574);
				// Null while the group is still being fetched. The loop goes on so the other
				// entries' fetches also start this frame.
				if (data == null) {
					ready = false;
					continue;
				}
				entry.request = scan(data);
			}
			if (!entry.channel.prepareSequence(entry.request, this.patches, this.sounds, 0)) {
				ready = false;
			}
		}
		// No song starts until all are ready, so the queued songs start on the same frame.
		if (!ready) {
			return false;
		}

		it = MidiManager.queuedEntries.iterator();
		while (it.hasNext()) {
			PlaylistEntry entry = (PlaylistEntry) it.next();
			// An entry already in channelSlots is playing. Skipping it keeps a rerun from
			// restarting it or adding it twice.
			if (entry == null || entry.channel == null || MidiManager.channelSlots.contains(entry)) {
				continue;
			}
			entry.channel.startExecutor((byte) 0);
			// Silent at the start: the fade-in that follows raises the volume from 0, with
			// progress 0 and ready false as its starting point.
			entry.channel.setMasterVolume(0, (short) 0);
			entry.channel.startSequence(entry.request, true, (byte) -1);
			entry.progress = 0.0F;
			entry.ready = false;
			// Added at the front, so the newest song is slot 0.
			MidiManager.channelSlots.add(0, entry);
		}
		return true;
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}

	/**
	 * The song's request: the MIDI data and, per instrument id (bank base plus program, as the
	 * synth picks it), the keys its notes play. Instruments are numbered by first use, which
	 * orders their sample work.
	 */
	static TrackRequest scan(byte[] data) {
		TrackRequest request = new TrackRequest();
		request.id = data;
		request.tracks = new LinkedLookup(16);
		IntSource sequence = new IntSource();
		sequence.load(data);
		int[] banks = new int[16];
		int[] instruments = new int[16];
		int used = 0;
		// Every track is primed before the loop below draws events in nextIndex order; -1 means no
		// track has events left.
		for (int track = 0; track < sequence.size(); ++track) {
			sequence.clearAt(track);
			sequence.advanceAt(track);
			sequence.clearSlot(track);
		}

		for (int track = sequence.nextIndex(); track != -1; track = sequence.nextIndex()) {
			sequence.clearAt(track);
			int message = sequence.readEvent(track);
			// A message of 1 is no channel event: it is skipped without touching banks or
			// instruments.
			if (message == 1) {
				sequence.skipEvent();
				sequence.clearSlot(track);
				continue;
			}
			// Channel message layout: status in the low byte's high nibble, channel in its low
			// nibble, then the two data bytes, 7 bits each.
			int status = message & 0xf0;
			int channel = message & 0xf;
			int first = message >> 8 & 0x7f;
			int second = message >> 16 & 0x7f;
			if (status == 0xb0 && first == 0) {
				// Controller 0 (bank MSB) sets bits 14 to 20 of the channel's bank and controller
				// 32 (bank LSB) bits 7 to 13, each keeping the other part. Example: MSB 1, LSB 0,
				// then program 5 gives instrument 16384 + 5 = 16389.
				banks[channel] = (banks[channel] & ~0x1fc000) + (second << 14);
			} else if (status == 0xb0 && first == 32) {
				banks[channel] = (second << 7) + (banks[channel] & ~0x3f80);
			} else if (status == 0xc0) {
				// A program change applies only to notes after it on that channel; a channel with
				// none yet uses instrument bank + 0.
				instruments[channel] = banks[channel] + first;
			} else if (status == 0x90 && second > 0) {
				TileIndex2 entry = (TileIndex2) LinkedLookup.get(request.tracks, instruments[channel]);
				if (entry == null) {
					// Ids count up from 0 in the order instruments first sound a note, not the
					// order of program changes.
					entry = new TileIndex2(used++);
					LinkedLookup.put(request.tracks, entry, instruments[channel]);
				}
				// Marks the key (0 to 127) as played by this instrument.
				entry.presence.set(first);
			}
			sequence.advanceAt(track);
			sequence.clearSlot(track);
		}
		return request;
	}
}
