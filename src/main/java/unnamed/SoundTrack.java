package unnamed;

/**
 * Plays one PCM sample (Sprite) into the mix: position and rate are in 1/256 of a sample, a
 * negative rate plays backwards. volume and pan (0 to 16384, 8192 centred) give the left and
 * right levels; a ramp moves the levels to new ones over a number of output samples. Sound
 * effects give their volume (createPitched, setVolumeLevel, getVolumeB) on the volume settings'
 * scale (GameSettings, a byte, 127 by default); their level is 64 times it (8128 at 127: a
 * full-scale sample at an eighth of the line's range), where MidiSynth's voices (music volume
 * times amplitude) play. The loop
 * runs between the sprite's start and end, loopCount times, or forever when -1.
 */
public class SoundTrack extends BaseSampler {
	Sprite sound;
	int position;
	int rate;
	int volume;
	int pan;
	int currentVolume;
	int leftLevel;
	int rightLevel;
	int rampRemaining;
	int volumeStep;
	int leftStep;
	int rightStep;
	int loopCount;
	int start;
	int end;
	boolean alternate;

	SoundTrack(Sprite sound, int rate, int volume, int pan) {
		this.sound = sound;
		// Loop bounds and mode are copied now, so later changes to the sprite do not reach this
		// track.
		this.start = sound.loopStart;
		this.end = sound.loopEnd;
		this.alternate = sound.alternating;
		this.rate = rate;
		this.volume = volume;
		this.pan = pan;
		this.position = 0;
		// Runs after every field is set, so it sees the final rate, volume and pan.
		FrameLimiter.syncFrame(this);
	}

	public static SoundTrack createTrack(Sprite sound, int rate, int volume, int pan) {
		// Null or empty samples give no track; callers must check for null.
		return sound.samples != null && sound.samples.length != 0 ? new SoundTrack(sound, rate, volume, pan) : null;
	}

	public static SoundTrack newTrack(Sprite sound, int rate, int volume, int pan) {
		return createTrack(sound, rate, volume, pan);
	}

	public static SoundTrack createTrackD(Sprite sound, int rate, int volume, int pan) {
		return createTrack(sound, rate, volume, pan);
	}

	/**
	 * The rate is the sprite's sample rate over the output rate, times percent / 100, centred.
	 */
	public static SoundTrack createPitched(Sprite sound, int percent, int volume) {
		if (sound == null || sound.samples == null || sound.samples.length == 0) {
			return null;
		}
		int outputRate = ChunkedStream.speed * -1937673539;
		// In long arithmetic to avoid overflow; 256 is one sample per output sample: rate 44100 at
		// percent 100 into 22050 gives 512. Unset output speed counts as 22050.
		int rate = (int) ((long) sound.sampleRate * 256L * percent / (100L * (outputRate > 0 ? outputRate : 22050)));
		// Rate floors at 1, so a tiny percent still plays forward; volume << 6 takes 127 to 8128,
		// and pan 8192 is centred.
		return new SoundTrack(sound, rate < 1 ? 1 : rate, volume << 6, 8192);
	}

	public static int leftGain(int volume, int pan) {
		// Pan 8192 gives both sides the full volume; pan 12288 gives left half and right full, the
		// cap keeping it there.
		return Math.min(volume, (int) ((long) volume * (16384 - pan) >> 13));
	}

	public static int rightGain(int volume, int pan) {
		return Math.min(volume, (int) ((long) volume * pan >> 13));
	}

	public static boolean isPastEnd(SoundTrack track) {
		// Position is in 1/256 samples: 1000 samples end at 256000. Negative counts as past the
		// start.
		return track.position < 0 || track.position >= track.sound.samples.length << 8;
	}

	public boolean isDone() {
		return isPastEnd(this);
	}

	public boolean isPlaying() {
		return !isPastEnd(this);
	}

	public boolean hasRemaining() {
		return !isPastEnd(this);
	}

	public int getVolumeB() {
		// Reverses the << 6 of createPitched: 8128 reads 127.
		return this.volume >> 6;
	}

	public int getRawVolume() {
		return this.volume;
	}

	public int getVolumeD() {
		return this.volume;
	}

	public int getPan() {
		return this.pan;
	}

	public int getPanD() {
		return this.pan;
	}

	public int getAbsRate() {
		return this.rate < 0 ? -this.rate : this.rate;
	}

	public int getAbsRateB() {
		return this.rate < 0 ? -this.rate : this.rate;
	}

	public int getRateD() {
		return this.rate;
	}

	public int getBaseRateD() {
		return this.getAbsRate();
	}

	/**
	 * Keeps the present direction.
	 */
	public void setRate(int rate) {
		// The sign of the current rate stays: setting 200 at -300 gives -200. At rate 0 the result
		// is forward.
		this.rate = this.rate < 0 ? -rate : rate;
	}

	void setRate(int rate, int check) {
		this.setRate(rate);
	}

	public void setRateB(int rate) {
		this.setRate(rate);
	}

	public void setRateReversed(boolean reversed) {
		// Negates when reversed matches a forward rate, or not reversed matches a backward one;
		// rate 0 stays 0.
		this.rate = reversed == this.rate > 0 ? -this.rate : this.rate;
	}

	public void setPosition(int position) {
		// Clamped to the last 1/256 step of the sample.
		int limit = (this.sound.samples.length << 8) - 1;
		this.position = position < 0 ? 0 : position > limit ? limit : position;
	}

	public void setLoopCount(int count) {
		this.loopCount = count;
	}

	public void setRateC(int count) {
		this.setLoopCount(count);
	}

	public void setRepeat(int count) {
		this.setLoopCount(count);
	}

	public void setVolumeLevel(int volume) {
		// Cancels any running ramp and takes the volume-setting scale, shifted like createPitched.
		this.rampRemaining = 0;
		this.volume = volume << 6;
		FrameLimiter.syncFrame(this);
	}

	public void rampTo(int samples, int volume, int pan) {
		// Zero or negative length applies the levels at once. Unlike setVolumeLevel, volume here
		// is the raw level, not shifted.
		if (samples <= 0) {
			this.volume = volume;
			this.pan = pan;
			this.rampRemaining = 0;
			FrameLimiter.syncFrame(this);
			return;
		}
		this.volume = volume;
		this.pan = pan;
		this.rampRemaining = samples;
		// Integer division truncates: 100 to 0 over 3 samples steps by -33, and the last step
		// leaves the remainder to syncFrame.
		this.volumeStep = (volume - this.currentVolume) / samples;
		this.leftStep = (leftGain(volume, pan) - this.leftLevel) / samples;
		this.rightStep = (rightGain(volume, pan) - this.rightLevel) / samples;
		// A change too small for one unit per sample ends the ramp at once instead of stalling.
		if (this.volumeStep == 0 && this.leftStep == 0 && this.rightStep == 0) {
			this.rampRemaining = 0;
			FrameLimiter.syncFrame(this);
		}
	}

	public void fadeTo(int samples, int volume, int pan) {
		this.rampTo(samples, volume, pan);
	}

	public void rampVolumeB(int samples, int volume) {
		this.rampTo(samples, volume, this.pan);
	}

	public void rampToZero(int samples) {
		this.rampTo(samples, 0, this.pan);
	}

	public void fadeOut(int samples) {
		this.rampToZero(samples);
	}

	public boolean isRampingB() {
		return this.rampRemaining != 0;
	}

	/**
	 * One step of the ramp; the last step sets the target levels exactly.
	 */
	void stepRamp() {
		if (this.rampRemaining > 0) {
			// The last step adds nothing and hands over to syncFrame, so truncated steps leave no
			// error behind.
			if (--this.rampRemaining == 0) {
				FrameLimiter.syncFrame(this);
			} else {
				this.currentVolume += this.volumeStep;
				this.leftLevel += this.leftStep;
				this.rightLevel += this.rightStep;
			}
		}
	}

	/**
	 * Moves the position by one rate step. At an end it loops (bouncing back for an alternating
	 * sprite) while loops remain, else it stays past the end. Returns false once past the end.
	 */
	boolean advance() {
		this.position += this.rate;
		int length = this.sound.samples.length << 8;
		int loopStart = this.start << 8;
		// A loop end of 0 or past the samples falls back to the full length.
		int loopEnd = (this.end > 0 && this.end <= this.sound.samples.length ? this.end : this.sound.samples.length) << 8;
		// A count of 0 never loops; -1 loops forever, as only positive counts go down.
		if (this.loopCount != 0 && loopStart < loopEnd) {
			if (this.rate > 0 && this.position >= loopEnd) {
				if (this.loopCount > 0) {
					this.loopCount--;
				}
				if (this.alternate) {
					// Reflects off the end: loopEnd + 5 becomes loopEnd - 6, and the rate turns
					// backward.
					this.position = loopEnd + loopEnd - 1 - this.position;
					this.rate = -this.rate;
				} else {
					// Wraps by the loop length: looping 256 to 2560, position 2600 becomes 296.
					this.position -= loopEnd - loopStart;
				}
			} else if (this.rate < 0 && this.position < loopStart) {
				if (this.loopCount > 0) {
					this.loopCount--;
				}
				if (this.alternate) {
					// Reflects off the start: loopStart - 4 becomes loopStart + 4, and the rate
					// turns forward.
					this.position = loopStart + loopStart - this.position;
					this.rate = -this.rate;
				} else {
					this.position += loopEnd - loopStart;
				}
			}
		}
		return this.position >= 0 && this.position < length;
	}

	@Override
	protected void fillSamples(int[] buffer, int offset, int length) {
		short[] samples = this.sound.samples;
		for (int i = 0; i < length; i++) {
			if (isPastEnd(this)) {
				return;
			}
			// Nearest sample, no interpolation.
			int sample = samples[this.position >> 8];
			// Stereo frames are interleaved, left at 2 times (offset + i) and right after it;
			// shift binds looser than plus.
			if (TimeoutUtil.enabled) {
				// A 16-bit sample times a level of 8128 fits in an int before the shift.
				buffer[offset + i << 1] += sample * this.leftLevel >> 8;
				buffer[(offset + i << 1) + 1] += sample * this.rightLevel >> 8;
			} else {
				buffer[offset + i] += sample * this.currentVolume >> 8;
			}
			// One ramp step per output sample, so ramp lengths count output samples.
			this.stepRamp();
			if (!this.advance()) {
				return;
			}
		}
	}

	@Override
	protected void writeSamples(int[] buffer, int offset, int length) {
		this.fillSamples(buffer, offset, length);
	}

	@Override
	protected void skipMono(int length) {
		// Skipping moves position and ramp as playing would, without touching any buffer.
		for (int i = 0; i < length && !isPastEnd(this); i++) {
			this.stepRamp();
			if (!this.advance()) {
				return;
			}
		}
	}

	@Override
	protected void skipSamples(int length) {
		this.skipMono(length);
	}

	@Override
	protected void setVolume(int length) {
		this.skipMono(length);
	}

	@Override
	protected int getSampleCount() {
		return 1;
	}

	@Override
	protected int getChannels() {
		return 1;
	}

	@Override
	protected BaseSampler copyState() {
		return null;
	}

	@Override
	protected BaseSampler clone() {
		return null;
	}

	@Override
	protected BaseSampler duplicate() {
		return null;
	}

	@Override
	protected BaseSampler getInput() {
		return null;
	}

	@Override
	protected BaseSampler getOutput() {
		return null;
	}

	@Override
	protected BaseSampler getFilter() {
		return null;
	}

	@Override
	protected BaseSampler getReader() {
		return null;
	}

	@Override
	protected BaseSampler getWriter() {
		return null;
	}
}
