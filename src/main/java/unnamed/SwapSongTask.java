/*
 * Task that swaps the first two entries of MidiManager.channelSlots when both are present and
 * their channels are playing, and reports true after each call. runFrame and advance apply the
 * same test; runFrame also wraps runtime failures through ErrorHelper.
 */
package unnamed;

public class SwapSongTask extends BaseTask {
	public static final int SWAP_TASK_ID = 13;

	public SwapSongTask(BaseTask parent) {
		super(parent);
		this.name = "SwapSongTask";
	}

	@Override
	public boolean runFrame(short check) {
		try {
			if (MidiManager.channelSlots.size() > 1) {
				// A check of 2600 throws IllegalStateException at whichever branch is reached, and
				// ErrorHelper wraps it; any other value runs the swap logic.
				if (check == 2600) {
					throw new IllegalStateException();
				}
				if (MidiManager.channelSlots.get(0) != null) {
					if (check == 2600) {
						throw new IllegalStateException();
					}
					if (MidiSynth.isPlaying(((PlaylistEntry) MidiManager.channelSlots.get(0)).channel, 986066567)) {
						if (check == 2600) {
							throw new IllegalStateException();
						}
						if (MidiManager.channelSlots.get(1) != null && MidiSynth.isPlaying(((PlaylistEntry) MidiManager.channelSlots.get(1)).channel, -133554324)) {
							if (check == 2600) {
								throw new IllegalStateException();
							}
							// Holding slot 0 in a local before it is overwritten lets the two set
							// calls swap without losing an entry. Example: [A, B, C] becomes [B,
							// A, C], and any slot past 1 is left untouched.
							final PlaylistEntry first = (PlaylistEntry) MidiManager.channelSlots.get(0);
							MidiManager.channelSlots.set(0, MidiManager.channelSlots.get(1));
							MidiManager.channelSlots.set(1, first);
						}
					}
				}
			}
			return true;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "vs.ak(" + ')');
		}
	}

	@Override
	public boolean advance() {
		if (MidiManager.channelSlots.size() > 1 && MidiManager.channelSlots.get(0) != null
				&& (MidiSynth.isPlaying(((PlaylistEntry) MidiManager.channelSlots.get(0)).channel, -1524907516) && MidiManager.channelSlots.get(1) != null)
				&& MidiSynth.isPlaying(((PlaylistEntry) MidiManager.channelSlots.get(1)).channel, -1885635975)) {
			final PlaylistEntry first = (PlaylistEntry) MidiManager.channelSlots.get(0);
			MidiManager.channelSlots.set(0, MidiManager.channelSlots.get(1));
			MidiManager.channelSlots.set(1, first);
		}
		return true;
	}
}
