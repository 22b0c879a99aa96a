package unnamed;

/**
 * Lowers a playlist entry's volume step by step to 0, the reverse of FadeInTask, and stops its
 * song once silent. Returning false asks to run again.
 */
public class RepeatTask extends BaseTask {
	PlaylistEntry entry;
	int duration;

	/**
	 * An index out of range leaves entry null, so the task finishes on its first run.
	 */
	public RepeatTask(BaseTask followUp, int index, boolean primary, int duration) {
		super(followUp);
		this.name = "RepeatTask";
		// A negative index also leaves entry null, so advance ends on its first run.
		if (index < 0) {
			return;
		}
		// primary picks from the queued entries, otherwise from the channel slots; an index past
		// the list's end leaves entry null.
		if (primary && index < MidiManager.queuedEntries.size()) {
			this.entry = (PlaylistEntry) MidiManager.queuedEntries.get(index);
		} else if (!primary && index < MidiManager.channelSlots.size()) {
			this.entry = (PlaylistEntry) MidiManager.channelSlots.get(index);
		}
		this.duration = duration;
	}

	@Override
	public boolean advance() {
		if (this.entry == null || this.entry.channel == null) {
			return true;
		}
		try {
			if (this.entry.progress > 0.0F && MidiSynth.isPlaying(this.entry.channel, -1723012100)) {
				// With duration 0 the whole remaining volume is one step, so the entry is silent
				// after a single run. Otherwise each run removes limit / duration, with limit read
				// through its multiplier: a limit of 100 over a duration of 4 takes 25 a run.
				float step = this.duration == 0 ? this.entry.progress : (float) (1153128559 * this.entry.limit) / (float) this.duration;
				// Clamped at 0 so the volume never goes negative.
				this.entry.progress = this.entry.progress > step ? this.entry.progress - step : 0.0F;
				this.entry.channel.setMasterVolume((int) this.entry.progress, (short) 8811);
				return false;
			}
			// Reached once the volume is 0 or the channel has stopped playing.
			this.entry.channel.stopSequence((byte) -128);
		} catch (Exception e) {
			// A failure is reported, yet the task still ends and the entry is marked inactive.
			BaseTask.handleError(this, e.getMessage(), (byte) -112);
		}
		this.entry.active = false;
		return true;
	}

	@Override
	public boolean runFrame(short check) {
		return this.advance();
	}
}
