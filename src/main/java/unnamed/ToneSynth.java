/*
 * Synthesizes one tone into a shared static int buffer from envelope tracks and per-voice settings
 * read from a ByteBuffer. A reader (readEnvelopes, readLayout, readDeltas or the static readPatch
 * and readAltPatch) fills the pitch and volume tracks, up to three optional track pairs, the voice
 * arrays, the echo settings and the filter. A render method must run after that, because it uses
 * pitchEnv, volumeEnv, filter and filterEnv without null checks. Each render zeroes the buffer,
 * sums up to five voices, then applies the optional pitch modulation, tremolo, gate, echo and
 * filter, and clamps to 16-bit range. The waveform tables, per-voice state and the output buffer
 * are static, so every instance shares them and one render's output lasts only until the next
 * render.
 */
package unnamed;

import java.util.Random;

public class ToneSynth
{

    /**
     * Start offset of each voice in samples, computed at the start of a render as delays times
     * ticksPerSample and added to the sample index when that voice writes.
     */
    static int[] voiceOffsets;
    /**
     * Entries of -1 or 1, read by waveform mode 4 and multiplied by the amplitude.
     */
    static int[] noiseTable;
    /**
     * Indexed by the low 15 bits of a phase; an entry times an amplitude, shifted right by 14,
     * gives a value between about -amplitude and amplitude.
     */
    static int[] sineTable;
    /**
     * Running phase of each voice. Only the low 15 bits matter to the waveforms, so one period is
     * 32768 units. A render resets only the entries of voices with nonzero volume.
     */
    static int[] voicePhases = new int[5];
    /**
     * Its envelope value is the amplitude passed to waveform for the tremolo oscillator, while
     * tremoloEnv's value sets how fast that oscillator's phase advances.
     */
    EnvelopeTrack tremoloRate;
    /**
     * Per-voice volume; 0 marks a voice that render skips and, when reading, ends the voice list.
     */
    int[] volumes;
    /**
     * Each unit of a voice's detune multiplies its phase step by this ratio through Math.pow, so
     * positive detunes raise the step, negative ones lower it, and 0 leaves it unchanged.
     */
    static final double SEMITONE_RATIO = 1.0057929410678534;
    /**
     * Per-voice base phase increment, pitchEnv.offset times 32.768 divided by ticksPerSample,
     * added every sample whatever the pitch envelope value.
     */
    static int[] bandCounts;
    /**
     * Read from the patch with a default of 500; the render methods take their own length
     * parameter, which shadows this field inside them.
     */
    int length;
    int loopStart;
    /**
     * Its shape selects the carrier waveform for all voices, its offset and scale set the base and
     * range of the voice phase steps, and its per-sample value scales the range part.
     */
    EnvelopeTrack pitchEnv;
    /**
     * Optional; when null the tremolo stage is skipped. Its value drives the tremolo phase rate,
     * its shape picks the tremolo waveform, and its offset and scale set the base and range of
     * that rate.
     */
    EnvelopeTrack tremoloEnv;
    /**
     * Per-voice range step; each sample adds (pitch * phaseSteps >> 16), so an envelope value of
     * 65536 adds the full step and 0 adds none of it.
     */
    static int[] phaseSteps;
    /**
     * Amplitude track of the pitch-modulation oscillator; it is created only together with
     * sweepEnv.
     */
    EnvelopeTrack sweepDepth;
    /**
     * Percent of the delayed sample added back by the echo; the default is 100, and 0 turns the
     * echo off.
     */
    int reverbGain;
    /**
     * Per-voice gain, (volume << 14) / 100. For example, volume 100 gives 16384, which halves a
     * level after the later shift right by 15.
     */
    static int[] volumeScales;
    /**
     * Optional; its value sets the gate threshold while the gate flag is set, and its offset and
     * scale bound the threshold in both states.
     */
    EnvelopeTrack gateEnv;
    /**
     * Its value sets the gate threshold while the gate flag is clear.
     */
    EnvelopeTrack gateLevel;
    /**
     * Output buffer of 220500 ints returned by every render, so length must not exceed 220500.
     * Only the first length entries belong to the latest render.
     */
    static int[] samples;
    /**
     * Signed per-voice exponents of SEMITONE_RATIO applied to the phase step.
     */
    int[] detunes;
    /**
     * Gives the base level of each sample before tremolo and voice volume scale it.
     */
    EnvelopeTrack volumeEnv;
    /**
     * Echo distance before scaling; times ticksPerSample it gives the distance in samples, and 0
     * turns the echo off.
     */
    int reverbDelay;
    /**
     * Optional; when null there is no pitch modulation. Its value drives the modulation phase
     * rate, its shape picks the modulation waveform, and its offset and scale set that rate's base
     * and range.
     */
    EnvelopeTrack sweepEnv;
    /**
     * Filtering runs only when one of its bandCounts is positive. computeCoefficients returns how
     * many feed-forward (0) or feedback (1) taps render then reads from
     * SynthFilter.fixedCoefficients.
     */
    SynthFilter filter;
    /**
     * Filled by filter.readSettingsAlt; its value divided by 65536 is passed to
     * computeCoefficients.
     */
    EnvelopeTrack filterEnv;

	/**
	 * Reads a patch into the given instance in the same field order as readEnvelopes.
	 */
	public static void readPatch(ToneSynth toneSynth, ByteBuffer buffer) {
		if (toneSynth == null)
		toneSynth.readBody(buffer);
		toneSynth.pitchEnv = new EnvelopeTrack();
		toneSynth.pitchEnv.readHeaderWithPoints(buffer);
		toneSynth.volumeEnv = new EnvelopeTrack();
		toneSynth.volumeEnv.readHeaderWithPoints(buffer);
		// A nonzero flag byte means a sweepEnv and sweepDepth pair follows; otherwise both fields
		// keep their previous values.
		if (buffer.readUByte((byte) -58) != 0) {
			buffer.offset -= 228932457;
			toneSynth.sweepEnv = new EnvelopeTrack();
			toneSynth.sweepEnv.readHeaderWithPoints(buffer);
			toneSynth.sweepDepth = new EnvelopeTrack();
			toneSynth.sweepDepth.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) 6) != 0) {
			buffer.offset -= 228932457;
			toneSynth.tremoloEnv = new EnvelopeTrack();
			toneSynth.tremoloEnv.readHeaderWithPoints(buffer);
			toneSynth.tremoloRate = new EnvelopeTrack();
			toneSynth.tremoloRate.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) -62) != 0) {
			buffer.offset -= 228932457;
			toneSynth.gateEnv = new EnvelopeTrack();
			toneSynth.gateEnv.readHeaderWithPoints(buffer);
			toneSynth.gateLevel = new EnvelopeTrack();
			toneSynth.gateLevel.readHeaderWithPoints(buffer);
		}
		// Reads up to ten voice entries. A volume of 0 ends the list at once without reading a
		// detune or delay, so later entries keep their earlier values.
		for (int i = 0; i < 10; i++) {
			int value = buffer.readSmartU((byte) 107);
			if (value == 0) break;
			toneSynth.volumes[i] = value;
			toneSynth.detunes[i] = buffer.readSmartSigned((byte) 91);
			toneSynth.delays[i] = buffer.readSmartU((byte) -51);
		}
		// The echo delay and gain, then length and loop start, come after the voice list; the
		// filter settings are read last.
		toneSynth.reverbDelay = buffer.readSmartU((byte) 9);
		toneSynth.reverbGain = buffer.readSmartU((byte) -54);
		toneSynth.length = buffer.readUShort(876466099);
		toneSynth.loopStart = buffer.readUShort(982864321);
		toneSynth.filter = new SynthFilter();
		toneSynth.filterEnv = new EnvelopeTrack();
		toneSynth.filter.readSettingsAlt(buffer, toneSynth.filterEnv);
	}

	/**
	 * Reads pitch and volume tracks, then three flag-gated pairs (sweep, tremolo, gate), the voice
	 * list, echo, length, loop start and filter. Each pair is either both created or both left as
	 * before, which lets render test only sweepEnv, tremoloEnv and gateEnv for null.
	 */
	final void readEnvelopes(ByteBuffer buffer) {
		pitchEnv = new EnvelopeTrack();
		pitchEnv.readHeaderWithPoints(buffer);
		volumeEnv = new EnvelopeTrack();
		volumeEnv.readHeaderWithPoints(buffer);

		// Nonzero flag: the sweep pair follows.
		if (buffer.readUByte((byte) 82) != 0) {
			buffer.offset -= 228932457;
			sweepEnv = new EnvelopeTrack();
			sweepEnv.readHeaderWithPoints(buffer);
			sweepDepth = new EnvelopeTrack();
			sweepDepth.readHeaderWithPoints(buffer);
		}
		// Nonzero flag: the tremolo pair follows.
		if (buffer.readUByte((byte) 23) != 0) {
			buffer.offset -= 228932457;
			tremoloEnv = new EnvelopeTrack();
			tremoloEnv.readHeaderWithPoints(buffer);
			tremoloRate = new EnvelopeTrack();
			tremoloRate.readHeaderWithPoints(buffer);
		}
		// Nonzero flag: the gate pair follows.
		if (buffer.readUByte((byte) -7) != 0) {
			buffer.offset -= 228932457;
			gateEnv = new EnvelopeTrack();
			gateEnv.readHeaderWithPoints(buffer);
			gateLevel = new EnvelopeTrack();
			gateLevel.readHeaderWithPoints(buffer);
		}
		// A zero volume ends the voice list early.
		for (int i = 0; i < 10; i++) {
			int value = buffer.readSmartU((byte) 38);
			if (value == 0)
				break;
			volumes[i] = value;
			detunes[i] = buffer.readSmartSigned((byte) 73);
			delays[i] = buffer.readSmartU((byte) 4);
		}
		reverbDelay = buffer.readSmartU((byte) -24);
		reverbGain = buffer.readSmartU((byte) -31);
		length = buffer.readUShort(1622106838);
		loopStart = buffer.readUShort(700181285);
		// The filter reads its own settings and fills filterEnv from the same buffer position.
		filter = new SynthFilter();
		filterEnv = new EnvelopeTrack();
		filter.readSettingsAlt(buffer, filterEnv);
	}

	// mode: 1 square, 2 sine, 3 sawtooth, 4 noise
	final int waveform(int phase, int amplitude, int mode) {
		// One period spans 32768 phase units; the square wave is +amplitude for the first half and
		// -amplitude for the second.
		if (mode == 1) {
			if ((phase & 0x7fff) < 16384)
				return amplitude;
			else
				return -amplitude;
		} else if (mode == 2) {
			// For example, an entry of 16384 with amplitude 1000 gives 16384*1000 >> 14 = 1000.
			return sineTable[phase & 0x7fff] * amplitude >> 14;
		} else if (mode == 3) {
			// Rises linearly over one period: phase 0 gives -amplitude, 16384 gives 0, and 32767
			// gives just under +amplitude.
			return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
		} else if (mode == 4) {
			// Dividing the phase first holds each noise value over a run of phase units, and the
			// mask keeps the index within 0..32767 even for a negative phase.
			return noiseTable[phase / 2607 & 0x7fff] * amplitude;
		}
		// Any other mode, 0 for example, yields silence.
		return 0;
	}

	/**
	 * Renders length samples into the shared buffer and returns it. The second argument divides
	 * length into ticksPerSample, which scales delays and phase steps. Stages run in a fixed
	 * order: voices, gate, echo, filter, clamp. The echo and filter see gated samples, and the
	 * clamp comes last so that intermediate sums can exceed 16 bits.
	 */
	final int[] render(int length, int sampleRate, int filterMode) {
		// Voices accumulate with +=, so the first length entries must start at zero.
		ArrayUtil2.fill(samples, 0, length);
		// A second argument below 10 returns the zeroed buffer, meaning silence.
		if (sampleRate < 10)
			return samples;
		// For example, length 22050 with a second argument of 1000 gives 22.05 samples per unit.
		double ticksPerSample = length / (sampleRate + 0.0);
		// Each track is reset before its first envelopeSample call so that the per-sample sequence
		// starts over in this render.
		pitchEnv.reset();
		volumeEnv.reset();
		int modStep = 0;
		int modBase = 0;
		int modPhase = 0;
		if (sweepEnv != null) {
			sweepEnv.reset();
			sweepDepth.reset();
			// For example, scale minus offset of 1000 with ticksPerSample 22.05 gives a modStep of
			// about 1486.
			modStep = (int) ((sweepEnv.scale - sweepEnv.offset) * 32.768 / ticksPerSample);
			modBase = (int) (sweepEnv.offset * 32.768 / ticksPerSample);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (tremoloEnv != null) {
			tremoloEnv.reset();
			tremoloRate.reset();
			tremoloStep = (int) ((tremoloEnv.scale - tremoloEnv.offset) * 32.768 / ticksPerSample);
			tremoloBase = (int) (tremoloEnv.offset * 32.768 / ticksPerSample);
		}
		// Only voices with nonzero volume get fresh state. Entries of silent voices keep old
		// values but are never read, because the sample loop tests the same condition.
		for (int voice = 0; voice < 5; voice++)
			if (volumes[voice] != 0) {
				voicePhases[voice] = 0;
				// For example, a delay of 100 at 22.05 samples per unit starts this voice 2205
				// samples late.
				voiceOffsets[voice] = (int) (delays[voice] * ticksPerSample);
				volumeScales[voice] = (volumes[voice] << 14) / 100;
				// For example, scale minus offset of 1000, detune 0 and ticksPerSample 22.05 give
				// a step of about 1486. A pitch value of 32768 then adds 743 per sample, plus
				// bandCounts.
				phaseSteps[voice] = (int) ((pitchEnv.scale - pitchEnv.offset) * 32.768 * Math.pow(SEMITONE_RATIO, detunes[voice]) / ticksPerSample);
				bandCounts[voice] = (int) (pitchEnv.offset * 32.768 / ticksPerSample);
			}
		// Every track is sampled once per output sample, whether or not any voice is still
		// writing.
		for (int sample = 0; sample < length; sample++) {
			int pitch = pitchEnv.envelopeSample(length);
			int waveformLevel = volumeEnv.envelopeSample(length);
			if (sweepEnv != null) {
				// This local holds sweepEnv's value and sets the modulation rate, while the field
				// this.sweepDepth gives the modulation amplitude.
				int sweepDepth = sweepEnv.envelopeSample(length);
				int modValue = waveform(modPhase, this.sweepDepth.envelopeSample(length), sweepEnv.shape);
				// Half the modulation output is added to the pitch value shared by all voices; for
				// example, a modValue of 2000 raises pitch by 1000.
				pitch += modValue >> 1;
				modPhase += (sweepDepth * modStep >> 16) + modBase;
			}
			if (tremoloEnv != null) {
				int tremoloDepth = tremoloEnv.envelopeSample(length);
				int tremoloValue = waveform(tremoloPhase, tremoloRate.envelopeSample(length), tremoloEnv.shape);
				// A tremolo value of 0 leaves the level unchanged. With an amplitude of 32768 the
				// factor swings between (16384+32768)/32768 = 1.5 and 16384/32768 = 0.5.
				waveformLevel = waveformLevel * ((tremoloValue >> 1) + 32768) >> 15;
				tremoloPhase += (tremoloDepth * tremoloStep >> 16) + tremoloBase;
			}
			for (int voice = 0; voice < 5; voice++)
				if (volumes[voice] != 0) {
					// A delayed voice starts later, and its last voiceOffsets samples fall past
					// length and are dropped; its phase advances only while it writes.
					int offset = sample + voiceOffsets[voice];
					if (offset < length) {
						// For example, a level of 32768 with volumeScales 16384 gives an amplitude
						// of 32768*16384 >> 15 = 16384.
						samples[offset] += waveform(voicePhases[voice], waveformLevel * volumeScales[voice] >> 15, pitchEnv.shape);
						voicePhases[voice] += (pitch * phaseSteps[voice] >> 16) + bandCounts[voice];
					}
				}
		}
		// Alternates runs of zeroed and kept samples; each run ends when a counter that gains 256
		// per sample reaches the current threshold.
		if (gateEnv != null) {
			gateEnv.reset();
			gateLevel.reset();
			int gateChange = 0;
			int gateToggle = 0;
			// The flag starts set, so samples are zeroed from the first sample until the first
			// flip.
			int gateOpen = 1;
			for (int k = 0; k < length; k++) {
				int gateEnvValue = gateEnv.envelopeSample(length);
				int gateLevelValue = gateLevel.envelopeSample(length);
				int gateThreshold;
				// Example: with offset 0, scale 4 and an envelope value of 65536, the threshold is
				// 4*65536 >> 8 = 1024, so the flag flips every 4 samples.
				if (gateOpen != 0)
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateEnvValue >> 8);
				else
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateLevelValue >> 8);
				gateToggle += 256;
				// The counter restarts at 0 on each flip, and the next threshold comes from the
				// other track's value.
				if (gateToggle >= gateThreshold) {
					gateToggle = 0;
					gateOpen = gateOpen == 0 ? 1 : 0;
				}
				if (gateOpen != 0)
					samples[k] = 0;
			}
		}
		// Runs only when both the delay and the gain are positive.
		if (reverbDelay > 0 && reverbGain > 0) {
			int delaySamples = (int) (reverbDelay * ticksPerSample);
			// The loop goes forward in place, so echoed samples feed later echoes. With gain 50,
			// an impulse of 1000 gives 500 one delay later and 250 two delays later, with integer
			// division truncating.
			for (int i = delaySamples; i < length; i++)
				samples[i] += (samples[i - delaySamples] * reverbGain) / 100;
		}
		// Skipped when neither direction has any bands, which leaves the samples unfiltered.
		if (filter.bandCounts[0] > 0 || filter.bandCounts[1] > 0) {
			filterEnv.reset();
			// The first envelope value sets the initial coefficients; later values are kept for
			// each recompute.
			int nextFilterValue = filterEnv.envelopeSample(length + 1);
			int filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
			int filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
			// Fewer samples than the combined tap counts skip the filter entirely.
			if (length >= filterFront + filterBack) {
				int i = 0;
				int threshold = filterBack;
				if (threshold > length - filterFront)
					threshold = length - filterFront;
				// Startup phase: the feedback sum covers only the i outputs written so far, since
				// there is nothing before index 0.
				for (; i < threshold; i++) {
					// Feed-forward reads samples[i+filterFront] down to samples[i]. None of these
					// has been overwritten yet, so filtering in place adds no delay. Products are
					// done in long and shifted right by 16 as fixed-point.
					int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
					for (int j = 0; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					// Feedback reads samples[i-1-j], which already hold filtered outputs, so the
					// filter is recursive.
					for (int j = 0; j < i; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					// Advances the envelope once per sample; the latest value is used at the next
					// recompute.
					nextFilterValue = filterEnv.envelopeSample(length + 1);
				}
				// coefficients are recomputed every 128 samples
				threshold = 128;
				// Each window ends at the next multiple of 128, capped at length minus filterFront
				// so that the look-ahead index stays below length.
				while (true) {
					if (threshold > length - filterFront)
						threshold = length - filterFront;
					for (; i < threshold; i++) {
						int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
						for (int j = 0; j < filterFront; j++)
							value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
						for (int j = 0; j < filterBack; j++)
							value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
						samples[i] = value;
						nextFilterValue = filterEnv.envelopeSample(length + 1);
					}
					// Stops once the look-ahead would reach past the last sample.
					if (i >= length - filterFront)
						break;
					// The tap counts may change between windows, and the next window uses the new
					// counts.
					filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
					filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
					threshold += 128;
				}
				// Tail: the gain term is dropped, and j starts at i+filterFront-length so that
				// index i+filterFront-1-j never exceeds length-1. For example, with length 1000,
				// filterFront 4 and i 998, j runs from 2 and reads samples[999] and samples[998].
				for (; i < length; i++) {
					int value = 0;
					for (int j = i + filterFront - length; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < filterBack; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					// The value is discarded; the call only keeps the envelope stepping with the
					// samples.
					filterEnv.envelopeSample(length + 1);
				}
			}
		}
		// clamp to the signed 16-bit range
		for (int i = 0; i < length; i++) {
			if (samples[i] < -32768)
				samples[i] = -32768;
			if (samples[i] > 32767)
				samples[i] = 32767;
		}
		// The caller receives the shared static buffer, not a copy.
		return samples;
	}

	/**
	 * Reads the same field order as readEnvelopes: two tracks, three flag-gated pairs, the voice
	 * list, echo, length, loop start and filter.
	 */
	final void readLayout(ByteBuffer buffer) {
		pitchEnv = new EnvelopeTrack();
		pitchEnv.readHeaderWithPoints(buffer);
		volumeEnv = new EnvelopeTrack();
		volumeEnv.readHeaderWithPoints(buffer);
		if (buffer.readUByte((byte) -34) != 0) {
			buffer.offset -= 228932457;
			sweepEnv = new EnvelopeTrack();
			sweepEnv.readHeaderWithPoints(buffer);
			sweepDepth = new EnvelopeTrack();
			sweepDepth.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) 58) != 0) {
			buffer.offset -= 228932457;
			tremoloEnv = new EnvelopeTrack();
			tremoloEnv.readHeaderWithPoints(buffer);
			tremoloRate = new EnvelopeTrack();
			tremoloRate.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) 62) != 0) {
			buffer.offset -= 228932457;
			gateEnv = new EnvelopeTrack();
			gateEnv.readHeaderWithPoints(buffer);
			gateLevel = new EnvelopeTrack();
			gateLevel.readHeaderWithPoints(buffer);
		}
		// A zero volume ends the voice list early.
		for (int i = 0; i < 10; i++) {
			int value = buffer.readSmartU((byte) 31);
			if (value == 0)
				break;
			volumes[i] = value;
			detunes[i] = buffer.readSmartSigned((byte) 121);
			delays[i] = buffer.readSmartU((byte) -91);
		}
		reverbDelay = buffer.readSmartU((byte) -67);
		reverbGain = buffer.readSmartU((byte) -11);
		length = buffer.readUShort(2053200352);
		loopStart = buffer.readUShort(1892773412);
		filter = new SynthFilter();
		filterEnv = new EnvelopeTrack();
		filter.readSettingsAlt(buffer, filterEnv);
	}

	/**
	 * Maps phase and amplitude with the same modes as waveform, but as a static method.
	 */
	public static int waveformOf(ToneSynth toneSynth, int phase, int amplitude, int mode) {
		if (toneSynth == null)
		toneSynth.renderChecked(phase, phase, phase);
		// The square wave is +amplitude for the first half of the 32768-unit period and -amplitude
		// for the second.
		if (mode == 1) {
			if ((phase & 0x7fff) < 16384)
				return amplitude;
			else
				return -amplitude;
		} else if (mode == 2) {
			return sineTable[phase & 0x7fff] * amplitude >> 14;
		} else if (mode == 3) {
			return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
		} else if (mode == 4) {
			return noiseTable[phase / 2607 & 0x7fff] * amplitude;
		}
		return 0;
	}

	/**
	 * Runs the same stages as render on the given instance's tracks and settings, writing into the
	 * same shared static buffers.
	 */
	public static int[] renderPatch(ToneSynth toneSynth, int length, int sampleRate, int filterMode) {
		if (toneSynth == null)
			toneSynth.renderChecked(length, length, length);
		ArrayUtil2.fill(samples, 0, length);
		if (sampleRate < 10)
			return samples;
		double ticksPerSample = length / (sampleRate + 0.0);
		toneSynth.pitchEnv.reset();
		toneSynth.volumeEnv.reset();
		int modStep = 0;
		int modBase = 0;
		int modPhase = 0;
		if (toneSynth.sweepEnv != null) {
			toneSynth.sweepEnv.reset();
			toneSynth.sweepDepth.reset();
			modStep = (int) ((toneSynth.sweepEnv.scale - toneSynth.sweepEnv.offset) * 32.768 / ticksPerSample);
			modBase = (int) (toneSynth.sweepEnv.offset * 32.768 / ticksPerSample);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (toneSynth.tremoloEnv != null) {
			toneSynth.tremoloEnv.reset();
			toneSynth.tremoloRate.reset();
			tremoloStep = (int) ((toneSynth.tremoloEnv.scale - toneSynth.tremoloEnv.offset) * 32.768 / ticksPerSample);
			tremoloBase = (int) (toneSynth.tremoloEnv.offset * 32.768 / ticksPerSample);
		}
		for (int voice = 0; voice < 5; voice++)
			if (toneSynth.volumes[voice] != 0) {
				// The per-voice arrays are static, so this instance's voice state replaces
				// whatever another instance last left there.
				voicePhases[voice] = 0;
				voiceOffsets[voice] = (int) (toneSynth.delays[voice] * ticksPerSample);
				volumeScales[voice] = (toneSynth.volumes[voice] << 14) / 100;
				phaseSteps[voice] = (int) ((toneSynth.pitchEnv.scale - toneSynth.pitchEnv.offset) * 32.768 * Math.pow(SEMITONE_RATIO, toneSynth.detunes[voice]) / ticksPerSample);
				bandCounts[voice] = (int) (toneSynth.pitchEnv.offset * 32.768 / ticksPerSample);
			}
		for (int sample = 0; sample < length; sample++) {
			int pitch = toneSynth.pitchEnv.envelopeSample(length);
			int waveformLevel = toneSynth.volumeEnv.envelopeSample(length);
			if (toneSynth.sweepEnv != null) {
				int sweepDepth = toneSynth.sweepEnv.envelopeSample(length);
				int modValue = toneSynth.waveform(modPhase, toneSynth.sweepDepth.envelopeSample(length), toneSynth.sweepEnv.shape);
				pitch += modValue >> 1;
				modPhase += (sweepDepth * modStep >> 16) + modBase;
			}
			if (toneSynth.tremoloEnv != null) {
				int tremoloDepth = toneSynth.tremoloEnv.envelopeSample(length);
				int tremoloValue = toneSynth.waveform(tremoloPhase, toneSynth.tremoloRate.envelopeSample(length), toneSynth.tremoloEnv.shape);
				waveformLevel = waveformLevel * ((tremoloValue >> 1) + 32768) >> 15;
				tremoloPhase += (tremoloDepth * tremoloStep >> 16) + tremoloBase;
			}
			for (int voice = 0; voice < 5; voice++)
				if (toneSynth.volumes[voice] != 0) {
					int offset = sample + voiceOffsets[voice];
					if (offset < length) {
						// Every voice uses pitchEnv's shape as its waveform mode.
						samples[offset] += toneSynth.waveform(voicePhases[voice], waveformLevel * volumeScales[voice] >> 15, toneSynth.pitchEnv.shape);
						voicePhases[voice] += (pitch * phaseSteps[voice] >> 16) + bandCounts[voice];
					}
				}
		}
		if (toneSynth.gateEnv != null) {
			toneSynth.gateEnv.reset();
			toneSynth.gateLevel.reset();
			int gateChange = 0;
			int gateToggle = 0;
			int gateOpen = 1;
			for (int k = 0; k < length; k++) {
				int gateEnvValue = toneSynth.gateEnv.envelopeSample(length);
				int gateLevelValue = toneSynth.gateLevel.envelopeSample(length);
				int gateThreshold;
				if (gateOpen != 0)
					gateThreshold = toneSynth.gateEnv.offset
							+ ((toneSynth.gateEnv.scale - toneSynth.gateEnv.offset) * gateEnvValue >> 8);
				else
					gateThreshold = toneSynth.gateEnv.offset
							+ ((toneSynth.gateEnv.scale - toneSynth.gateEnv.offset) * gateLevelValue >> 8);
				gateToggle += 256;
				if (gateToggle >= gateThreshold) {
					gateToggle = 0;
					gateOpen = gateOpen == 0 ? 1 : 0;
				}
				if (gateOpen != 0)
					samples[k] = 0;
			}
		}
		if (toneSynth.reverbDelay > 0 && toneSynth.reverbGain > 0) {
			// The delay in samples is truncated toward zero by the cast.
			int delaySamples = (int) (toneSynth.reverbDelay * ticksPerSample);
			for (int i = delaySamples; i < length; i++)
				samples[i] += (samples[i - delaySamples] * toneSynth.reverbGain) / 100;
		}
		if (toneSynth.filter.bandCounts[0] > 0 || toneSynth.filter.bandCounts[1] > 0) {
			toneSynth.filterEnv.reset();
			int nextFilterValue = toneSynth.filterEnv.envelopeSample(length + 1);
			int filterFront = toneSynth.filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
			int filterBack = toneSynth.filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
			if (length >= filterFront + filterBack) {
				int i = 0;
				int threshold = filterBack;
				if (threshold > length - filterFront)
					threshold = length - filterFront;
				for (; i < threshold; i++) {
					int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
					for (int j = 0; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < i; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					nextFilterValue = toneSynth.filterEnv.envelopeSample(length + 1);
				}
				threshold = 128;
				while (true) {
					if (threshold > length - filterFront)
						threshold = length - filterFront;
					for (; i < threshold; i++) {
						int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
						for (int j = 0; j < filterFront; j++)
							value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
						for (int j = 0; j < filterBack; j++)
							value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
						samples[i] = value;
						nextFilterValue = toneSynth.filterEnv.envelopeSample(length + 1);
					}
					if (i >= length - filterFront)
						break;
					filterFront = toneSynth.filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
					filterBack = toneSynth.filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
					threshold += 128;
				}
				for (; i < length; i++) {
					int value = 0;
					for (int j = i + filterFront - length; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < filterBack; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					toneSynth.filterEnv.envelopeSample(length + 1);
				}
			}
		}
		for (int i = 0; i < length; i++) {
			if (samples[i] < -32768)
				samples[i] = -32768;
			if (samples[i] > 32767)
				samples[i] = 32767;
		}
		return samples;
	}

	/**
	 * Runs the same stages as render on this instance's fields and returns the shared buffer.
	 */
	final int[] renderChecked(int length, int sampleRate, int filterMode) {
		ArrayUtil2.fill(samples, 0, length);
		if (sampleRate < 10)
			return samples;
		double ticksPerSample = length / (sampleRate + 0.0);
		pitchEnv.reset();
		volumeEnv.reset();
		int modStep = 0;
		int modBase = 0;
		int modPhase = 0;
		if (sweepEnv != null) {
			sweepEnv.reset();
			sweepDepth.reset();
			modStep = (int) ((sweepEnv.scale - sweepEnv.offset) * 32.768 / ticksPerSample);
			modBase = (int) (sweepEnv.offset * 32.768 / ticksPerSample);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (tremoloEnv != null) {
			tremoloEnv.reset();
			tremoloRate.reset();
			tremoloStep = (int) ((tremoloEnv.scale - tremoloEnv.offset) * 32.768 / ticksPerSample);
			tremoloBase = (int) (tremoloEnv.offset * 32.768 / ticksPerSample);
		}
		for (int voice = 0; voice < 5; voice++)
			if (volumes[voice] != 0) {
				voicePhases[voice] = 0;
				voiceOffsets[voice] = (int) (delays[voice] * ticksPerSample);
				volumeScales[voice] = (volumes[voice] << 14) / 100;
				phaseSteps[voice] = (int) ((pitchEnv.scale - pitchEnv.offset) * 32.768 * Math.pow(SEMITONE_RATIO, detunes[voice]) / ticksPerSample);
				bandCounts[voice] = (int) (pitchEnv.offset * 32.768 / ticksPerSample);
			}
		for (int sample = 0; sample < length; sample++) {
			int pitch = pitchEnv.envelopeSample(length);
			int waveformLevel = volumeEnv.envelopeSample(length);
			if (sweepEnv != null) {
				int sweepDepth = sweepEnv.envelopeSample(length);
				int modValue = waveform(modPhase, this.sweepDepth.envelopeSample(length), sweepEnv.shape);
				pitch += modValue >> 1;
				modPhase += (sweepDepth * modStep >> 16) + modBase;
			}
			if (tremoloEnv != null) {
				int tremoloDepth = tremoloEnv.envelopeSample(length);
				int tremoloValue = waveform(tremoloPhase, tremoloRate.envelopeSample(length), tremoloEnv.shape);
				waveformLevel = waveformLevel * ((tremoloValue >> 1) + 32768) >> 15;
				tremoloPhase += (tremoloDepth * tremoloStep >> 16) + tremoloBase;
			}
			for (int voice = 0; voice < 5; voice++)
				if (volumes[voice] != 0) {
					int offset = sample + voiceOffsets[voice];
					if (offset < length) {
						samples[offset] += waveform(voicePhases[voice], waveformLevel * volumeScales[voice] >> 15, pitchEnv.shape);
						voicePhases[voice] += (pitch * phaseSteps[voice] >> 16) + bandCounts[voice];
					}
				}
		}
		if (gateEnv != null) {
			gateEnv.reset();
			gateLevel.reset();
			int gateChange = 0;
			int gateToggle = 0;
			int gateOpen = 1;
			for (int k = 0; k < length; k++) {
				int gateEnvValue = gateEnv.envelopeSample(length);
				int gateLevelValue = gateLevel.envelopeSample(length);
				int gateThreshold;
				if (gateOpen != 0)
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateEnvValue >> 8);
				else
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateLevelValue >> 8);
				gateToggle += 256;
				if (gateToggle >= gateThreshold) {
					gateToggle = 0;
					gateOpen = gateOpen == 0 ? 1 : 0;
				}
				if (gateOpen != 0)
					samples[k] = 0;
			}
		}
		if (reverbDelay > 0 && reverbGain > 0) {
			int delaySamples = (int) (reverbDelay * ticksPerSample);
			for (int i = delaySamples; i < length; i++)
				samples[i] += (samples[i - delaySamples] * reverbGain) / 100;
		}
		// Filtering runs when either band count is positive.
		if (filter.bandCounts[0] > 0 || filter.bandCounts[1] > 0) {
			filterEnv.reset();
			int nextFilterValue = filterEnv.envelopeSample(length + 1);
			int filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
			int filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
			if (length >= filterFront + filterBack) {
				int i = 0;
				int threshold = filterBack;
				if (threshold > length - filterFront)
					threshold = length - filterFront;
				for (; i < threshold; i++) {
					int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
					for (int j = 0; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < i; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					nextFilterValue = filterEnv.envelopeSample(length + 1);
				}
				threshold = 128;
				while (true) {
					if (threshold > length - filterFront)
						threshold = length - filterFront;
					for (; i < threshold; i++) {
						int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
						for (int j = 0; j < filterFront; j++)
							value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
						for (int j = 0; j < filterBack; j++)
							value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
						samples[i] = value;
						nextFilterValue = filterEnv.envelopeSample(length + 1);
					}
					if (i >= length - filterFront)
						break;
					filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
					filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
					threshold += 128;
				}
				for (; i < length; i++) {
					int value = 0;
					for (int j = i + filterFront - length; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < filterBack; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					filterEnv.envelopeSample(length + 1);
				}
			}
		}
		for (int i = 0; i < length; i++) {
			if (samples[i] < -32768)
				samples[i] = -32768;
			if (samples[i] > 32767)
				samples[i] = 32767;
		}
		return samples;
	}

	/**
	 * Runs the same stages as render on this instance's fields and returns the shared buffer.
	 */
	final int[] renderSafe(int length, int sampleRate, int filterMode) {
		ArrayUtil2.fill(samples, 0, length);
		if (sampleRate < 10)
			return samples;
		double ticksPerSample = length / (sampleRate + 0.0);
		pitchEnv.reset();
		volumeEnv.reset();
		int modStep = 0;
		int modBase = 0;
		int modPhase = 0;
		if (sweepEnv != null) {
			sweepEnv.reset();
			sweepDepth.reset();
			modStep = (int) ((sweepEnv.scale - sweepEnv.offset) * 32.768 / ticksPerSample);
			modBase = (int) (sweepEnv.offset * 32.768 / ticksPerSample);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (tremoloEnv != null) {
			tremoloEnv.reset();
			tremoloRate.reset();
			tremoloStep = (int) ((tremoloEnv.scale - tremoloEnv.offset) * 32.768 / ticksPerSample);
			tremoloBase = (int) (tremoloEnv.offset * 32.768 / ticksPerSample);
		}
		for (int voice = 0; voice < 5; voice++)
			if (volumes[voice] != 0) {
				voicePhases[voice] = 0;
				voiceOffsets[voice] = (int) (delays[voice] * ticksPerSample);
				volumeScales[voice] = (volumes[voice] << 14) / 100;
				phaseSteps[voice] = (int) ((pitchEnv.scale - pitchEnv.offset) * 32.768 * Math.pow(SEMITONE_RATIO, detunes[voice]) / ticksPerSample);
				bandCounts[voice] = (int) (pitchEnv.offset * 32.768 / ticksPerSample);
			}
		for (int sample = 0; sample < length; sample++) {
			int pitch = pitchEnv.envelopeSample(length);
			int waveformLevel = volumeEnv.envelopeSample(length);
			if (sweepEnv != null) {
				int sweepDepth = sweepEnv.envelopeSample(length);
				int modValue = waveform(modPhase, this.sweepDepth.envelopeSample(length), sweepEnv.shape);
				pitch += modValue >> 1;
				modPhase += (sweepDepth * modStep >> 16) + modBase;
			}
			if (tremoloEnv != null) {
				int tremoloDepth = tremoloEnv.envelopeSample(length);
				int tremoloValue = waveform(tremoloPhase, tremoloRate.envelopeSample(length), tremoloEnv.shape);
				waveformLevel = waveformLevel * ((tremoloValue >> 1) + 32768) >> 15;
				tremoloPhase += (tremoloDepth * tremoloStep >> 16) + tremoloBase;
			}
			for (int voice = 0; voice < 5; voice++)
				if (volumes[voice] != 0) {
					int offset = sample + voiceOffsets[voice];
					if (offset < length) {
						samples[offset] += waveform(voicePhases[voice], waveformLevel * volumeScales[voice] >> 15, pitchEnv.shape);
						voicePhases[voice] += (pitch * phaseSteps[voice] >> 16) + bandCounts[voice];
					}
				}
		}
		if (gateEnv != null) {
			gateEnv.reset();
			gateLevel.reset();
			int gateChange = 0;
			int gateToggle = 0;
			int gateOpen = 1;
			for (int k = 0; k < length; k++) {
				int gateEnvValue = gateEnv.envelopeSample(length);
				int gateLevelValue = gateLevel.envelopeSample(length);
				int gateThreshold;
				if (gateOpen != 0)
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateEnvValue >> 8);
				else
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateLevelValue >> 8);
				gateToggle += 256;
				if (gateToggle >= gateThreshold) {
					gateToggle = 0;
					gateOpen = gateOpen == 0 ? 1 : 0;
				}
				if (gateOpen != 0)
					samples[k] = 0;
			}
		}
		// The echo is added in place after gating, so gated silence also echoes as silence.
		if (reverbDelay > 0 && reverbGain > 0) {
			int delaySamples = (int) (reverbDelay * ticksPerSample);
			for (int i = delaySamples; i < length; i++)
				samples[i] += (samples[i - delaySamples] * reverbGain) / 100;
		}
		if (filter.bandCounts[0] > 0 || filter.bandCounts[1] > 0) {
			filterEnv.reset();
			int nextFilterValue = filterEnv.envelopeSample(length + 1);
			int filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
			int filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
			if (length >= filterFront + filterBack) {
				int i = 0;
				int threshold = filterBack;
				if (threshold > length - filterFront)
					threshold = length - filterFront;
				for (; i < threshold; i++) {
					int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
					for (int j = 0; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < i; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					nextFilterValue = filterEnv.envelopeSample(length + 1);
				}
				threshold = 128;
				while (true) {
					if (threshold > length - filterFront)
						threshold = length - filterFront;
					for (; i < threshold; i++) {
						int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
						for (int j = 0; j < filterFront; j++)
							value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
						for (int j = 0; j < filterBack; j++)
							value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
						samples[i] = value;
						nextFilterValue = filterEnv.envelopeSample(length + 1);
					}
					if (i >= length - filterFront)
						break;
					filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
					filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
					threshold += 128;
				}
				for (; i < length; i++) {
					int value = 0;
					for (int j = i + filterFront - length; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < filterBack; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					filterEnv.envelopeSample(length + 1);
				}
			}
		}
		for (int i = 0; i < length; i++) {
			if (samples[i] < -32768)
				samples[i] = -32768;
			if (samples[i] > 32767)
				samples[i] = 32767;
		}
		return samples;
	}

	/**
	 * Maps phase and amplitude with the same modes as waveform.
	 */
	final int waveformShape(int phase, int amplitude, int mode) {
		if (mode == 1) {
			if ((phase & 0x7fff) < 16384)
				return amplitude;
			else
				return -amplitude;
		} else if (mode == 2) {
			return sineTable[phase & 0x7fff] * amplitude >> 14;
		} else if (mode == 3) {
			return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
		} else if (mode == 4) {
			return noiseTable[phase / 2607 & 0x7fff] * amplitude;
		}
		return 0;
	}

	/**
	 * Reads a patch into the given instance in the same field order as readEnvelopes.
	 */
	public static void readAltPatch(ToneSynth toneSynth, ByteBuffer buffer) {
		if (toneSynth == null)
		toneSynth.readLayout(buffer);
		toneSynth.pitchEnv = new EnvelopeTrack();
		toneSynth.pitchEnv.readHeaderWithPoints(buffer);
		toneSynth.volumeEnv = new EnvelopeTrack();
		toneSynth.volumeEnv.readHeaderWithPoints(buffer);
		if (buffer.readUByte((byte) -37) != 0) {
			buffer.offset -= 228932457;
			toneSynth.sweepEnv = new EnvelopeTrack();
			toneSynth.sweepEnv.readHeaderWithPoints(buffer);
			toneSynth.sweepDepth = new EnvelopeTrack();
			toneSynth.sweepDepth.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) -30) != 0) {
			buffer.offset -= 228932457;
			toneSynth.tremoloEnv = new EnvelopeTrack();
			toneSynth.tremoloEnv.readHeaderWithPoints(buffer);
			toneSynth.tremoloRate = new EnvelopeTrack();
			toneSynth.tremoloRate.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) 35) != 0) {
			buffer.offset -= 228932457;
			toneSynth.gateEnv = new EnvelopeTrack();
			toneSynth.gateEnv.readHeaderWithPoints(buffer);
			toneSynth.gateLevel = new EnvelopeTrack();
			toneSynth.gateLevel.readHeaderWithPoints(buffer);
		}
		// A zero volume ends the voice list early.
		for (int i = 0; i < 10; i++) {
			int value = buffer.readSmartU((byte) 35);
			if (value == 0)
				break;
			toneSynth.volumes[i] = value;
			toneSynth.detunes[i] = buffer.readSmartSigned((byte) 79);
			toneSynth.delays[i] = buffer.readSmartU((byte) 28);
		}
		toneSynth.reverbDelay = buffer.readSmartU((byte) 88);
		toneSynth.reverbGain = buffer.readSmartU((byte) 34);
		toneSynth.length = buffer.readUShort(766032620);
		toneSynth.loopStart = buffer.readUShort(2115838416);
		toneSynth.filter = new SynthFilter();
		toneSynth.filterEnv = new EnvelopeTrack();
		toneSynth.filter.readSettingsAlt(buffer, toneSynth.filterEnv);
	}

	/**
	 * Maps phase and amplitude with the same modes as waveform.
	 */
	final int waveformMasked(int phase, int amplitude, int mode) {
		if (mode == 1) {
			if ((phase & 0x7fff) < 16384)
				return amplitude;
			else
				return -amplitude;
		} else if (mode == 2) {
			return sineTable[phase & 0x7fff] * amplitude >> 14;
		} else if (mode == 3) {
			return ((phase & 0x7fff) * amplitude >> 14) - amplitude;
		} else if (mode == 4) {
			return noiseTable[phase / 2607 & 0x7fff] * amplitude;
		}
		return 0;
	}

	/**
	 * Runs the same stages as render on this instance's fields and returns the shared buffer.
	 */
	final int[] renderMasked(int length, int sampleRate, int filterMode) {
		ArrayUtil2.fill(samples, 0, length);
		if (sampleRate < 10)
			return samples;
		double ticksPerSample = length / (sampleRate + 0.0);
		pitchEnv.reset();
		volumeEnv.reset();
		int modStep = 0;
		int modBase = 0;
		int modPhase = 0;
		if (sweepEnv != null) {
			sweepEnv.reset();
			sweepDepth.reset();
			modStep = (int) ((sweepEnv.scale - sweepEnv.offset) * 32.768 / ticksPerSample);
			modBase = (int) (sweepEnv.offset * 32.768 / ticksPerSample);
		}
		int tremoloStep = 0;
		int tremoloBase = 0;
		int tremoloPhase = 0;
		if (tremoloEnv != null) {
			tremoloEnv.reset();
			tremoloRate.reset();
			tremoloStep = (int) ((tremoloEnv.scale - tremoloEnv.offset) * 32.768 / ticksPerSample);
			tremoloBase = (int) (tremoloEnv.offset * 32.768 / ticksPerSample);
		}
		for (int voice = 0; voice < 5; voice++)
			if (volumes[voice] != 0) {
				voicePhases[voice] = 0;
				voiceOffsets[voice] = (int) (delays[voice] * ticksPerSample);
				volumeScales[voice] = (volumes[voice] << 14) / 100;
				phaseSteps[voice] = (int) ((pitchEnv.scale - pitchEnv.offset) * 32.768 * Math.pow(SEMITONE_RATIO, detunes[voice]) / ticksPerSample);
				bandCounts[voice] = (int) (pitchEnv.offset * 32.768 / ticksPerSample);
			}
		for (int sample = 0; sample < length; sample++) {
			int pitch = pitchEnv.envelopeSample(length);
			int waveformLevel = volumeEnv.envelopeSample(length);
			if (sweepEnv != null) {
				int sweepDepth = sweepEnv.envelopeSample(length);
				int modValue = waveform(modPhase, this.sweepDepth.envelopeSample(length), sweepEnv.shape);
				pitch += modValue >> 1;
				modPhase += (sweepDepth * modStep >> 16) + modBase;
			}
			if (tremoloEnv != null) {
				int tremoloDepth = tremoloEnv.envelopeSample(length);
				int tremoloValue = waveform(tremoloPhase, tremoloRate.envelopeSample(length), tremoloEnv.shape);
				waveformLevel = waveformLevel * ((tremoloValue >> 1) + 32768) >> 15;
				tremoloPhase += (tremoloDepth * tremoloStep >> 16) + tremoloBase;
			}
			for (int voice = 0; voice < 5; voice++)
				if (volumes[voice] != 0) {
					int offset = sample + voiceOffsets[voice];
					if (offset < length) {
						samples[offset] += waveform(voicePhases[voice], waveformLevel * volumeScales[voice] >> 15, pitchEnv.shape);
						voicePhases[voice] += (pitch * phaseSteps[voice] >> 16) + bandCounts[voice];
					}
				}

		}
		if (gateEnv != null) {
			gateEnv.reset();
			gateLevel.reset();
			int gateChange = 0;
			int gateToggle = 0;
			int gateOpen = 1;
			for (int k = 0; k < length; k++) {
				int gateEnvValue = gateEnv.envelopeSample(length);
				int gateLevelValue = gateLevel.envelopeSample(length);
				int gateThreshold;
				if (gateOpen != 0)
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateEnvValue >> 8);
				else
					gateThreshold = gateEnv.offset
							+ ((gateEnv.scale - gateEnv.offset) * gateLevelValue >> 8);
				gateToggle += 256;
				if (gateToggle >= gateThreshold) {
					gateToggle = 0;
					gateOpen = gateOpen == 0 ? 1 : 0;
				}
				if (gateOpen != 0)
					samples[k] = 0;
			}
		}
		if (reverbDelay > 0 && reverbGain > 0) {
			int delaySamples = (int) (reverbDelay * ticksPerSample);
			for (int i = delaySamples; i < length; i++)
				samples[i] += (samples[i - delaySamples] * reverbGain) / 100;
		}
		// Coefficients come from the filter envelope's value divided by 65536 and are recomputed
		// between 128-sample windows.
		if (filter.bandCounts[0] > 0 || filter.bandCounts[1] > 0) {
			filterEnv.reset();
			int nextFilterValue = filterEnv.envelopeSample(length + 1);
			int filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
			int filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
			if (length >= filterFront + filterBack) {
				int i = 0;
				int threshold = filterBack;
				if (threshold > length - filterFront)
					threshold = length - filterFront;
				for (; i < threshold; i++) {
					int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
					for (int j = 0; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < i; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					nextFilterValue = filterEnv.envelopeSample(length + 1);
				}
				threshold = 128;
				while (true) {
					if (threshold > length - filterFront)
						threshold = length - filterFront;
					for (; i < threshold; i++) {
						int value = ((int) (((long) samples[i + filterFront] * SynthFilter.fixedGain) >> 16));
						for (int j = 0; j < filterFront; j++)
							value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
						for (int j = 0; j < filterBack; j++)
							value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
						samples[i] = value;
						nextFilterValue = filterEnv.envelopeSample(length + 1);
					}
					if (i >= length - filterFront)
						break;
					filterFront = filter.computeCoefficients(0, nextFilterValue / 65536f, filterMode);
					filterBack = filter.computeCoefficients(1, nextFilterValue / 65536f, filterMode);
					threshold += 128;
				}
				for (; i < length; i++) {
					int value = 0;
					for (int j = i + filterFront - length; j < filterFront; j++)
						value += ((int) ((((long) samples[i + filterFront - 1 - j] * SynthFilter.fixedCoefficients[0][j]) >> 16)));
					for (int j = 0; j < filterBack; j++)
						value -= ((int) ((((long) samples[i - 1 - j] * SynthFilter.fixedCoefficients[1][j]) >> 16)));
					samples[i] = value;
					filterEnv.envelopeSample(length + 1);
				}
			}
		}
		for (int i = 0; i < length; i++) {
			if (samples[i] < -32768)
				samples[i] = -32768;
			if (samples[i] > 32767)
				samples[i] = 32767;
		}
		return samples;
	}

	/**
	 * Returns the finished flag of the given scene state.
	 */
	public static boolean isFinished(SceneState sceneState) {
		return sceneState.finished;
	}

	/**
	 * Reads the same field order as readEnvelopes: two tracks, three flag-gated pairs, the voice
	 * list, echo, length, loop start and filter.
	 */
	final void readDeltas(ByteBuffer buffer) {
		pitchEnv = new EnvelopeTrack();
		pitchEnv.readHeaderWithPoints(buffer);
		volumeEnv = new EnvelopeTrack();
		volumeEnv.readHeaderWithPoints(buffer);
		if (buffer.readUByte((byte) -38) != 0) {
			buffer.offset -= 228932457;
			sweepEnv = new EnvelopeTrack();
			sweepEnv.readHeaderWithPoints(buffer);
			sweepDepth = new EnvelopeTrack();
			sweepDepth.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) 78) != 0) {
			buffer.offset -= 228932457;
			tremoloEnv = new EnvelopeTrack();
			tremoloEnv.readHeaderWithPoints(buffer);
			tremoloRate = new EnvelopeTrack();
			tremoloRate.readHeaderWithPoints(buffer);
		}
		if (buffer.readUByte((byte) 35) != 0) {
			buffer.offset -= 228932457;
			gateEnv = new EnvelopeTrack();
			gateEnv.readHeaderWithPoints(buffer);
			gateLevel = new EnvelopeTrack();
			gateLevel.readHeaderWithPoints(buffer);
		}
		// A zero volume ends the voice list early.
		for (int i = 0; i < 10; i++) {
			int value = buffer.readSmartU((byte) 60);
			if (value == 0)
				break;
			volumes[i] = value;
			detunes[i] = buffer.readSmartSigned((byte) 115);
			delays[i] = buffer.readSmartU((byte) -4);
		}
		reverbDelay = buffer.readSmartU((byte) -33);
		reverbGain = buffer.readSmartU((byte) -47);
		length = buffer.readUShort(1984798272);
		loopStart = buffer.readUShort(899678637);
		filter = new SynthFilter();
		filterEnv = new EnvelopeTrack();
		filter.readSettingsAlt(buffer, filterEnv);
	}

    /**
     * Starts with all five voices at volume 0, so a render before any read produces no voice
     * output. The echo is off through reverbDelay 0 even though the gain defaults to 100.
     */
    ToneSynth()
    {
        reverbDelay = 0;
        length = 500;
        loopStart = 0;
        volumes = (new int[] {
            0, 0, 0, 0, 0
        });
        detunes = (new int[] {
            0, 0, 0, 0, 0
        });
        delays = (new int[] {
            0, 0, 0, 0, 0
        });
        reverbGain = 100;
    }

	final void readBody(ByteBuffer buffer) {
		gateLevel = new EnvelopeTrack();
		gateLevel.readPoints(buffer);
		sweepDepth = new EnvelopeTrack();
		sweepEnv.readPointsType4(buffer);
		if (buffer.readUByte((byte) -58) != 0) {
			buffer.offset -= 228932457;
			sweepEnv = new EnvelopeTrack();
			gateEnv.readFooter(buffer);
			pitchEnv = new EnvelopeTrack();
			gateLevel.readPoints(buffer);
		}
		if (buffer.readSmartU((byte) 6) != 0) {
			buffer.offset -= 228932457;
			gateLevel = new EnvelopeTrack();
			volumeEnv.readPoints(buffer);
			pitchEnv = new EnvelopeTrack();
			pitchEnv.readPointsType4(buffer);
		}
		if (buffer.readInt((byte) -62) != 0) {
			buffer.offset -= 228932457;
			gateLevel = new EnvelopeTrack();
			tremoloEnv.readPoints(buffer);
			gateLevel = new EnvelopeTrack();
			pitchEnv.readFooter(buffer);
		}
		for (int i = 0; i < 10; i++) {
			int value = buffer.readMediumSignedAlt((byte) 107);
			if (value == 0)
				break;
			volumes[i] = value;
			detunes[i] = buffer.readInt((byte) 91);
			detunes[i] = buffer.readMediumAlt((byte) -51);
		}
		reverbGain = buffer.readSmartSigned((byte) 9);
		length = buffer.readSmartSigned((byte) -54);
		reverbDelay = buffer.writeChecksumAlt3(876466099);
		length = buffer.writeChecksumAlt(982864321);
		filter = new SynthFilter();
		tremoloRate = new EnvelopeTrack();
		filter.readSettingsAlt(buffer, tremoloRate);
	}

	/**
	 * Per-voice start delay; render multiplies it by ticksPerSample to get voiceOffsets.
	 */
	int[] delays;

    static 
    {
        // The per-voice scratch arrays hold five entries, matching the five voices render loops
        // over.
        voiceOffsets = new int[5];
        volumeScales = new int[5];
        phaseSteps = new int[5];
        bandCounts = new int[5];
        // fixed-seed table of +1/-1 values for the noise waveform
        noiseTable = new int[32768];
        // Seed 0 makes the noise table identical on every run.
        Random random = new Random(0L);
        // Masking bit 1 leaves 0 or 2, and subtracting 1 turns that into -1 or 1.
        for(int i = 0; i < 32768; i++)
            noiseTable[i] = (random.nextInt() & 2) - 1;

        // one sine period over 32768 entries, scaled to 16384
        sineTable = new int[32768];
        for(int i = 0; i < 32768; i++)
            sineTable[i] = (int)(Math.sin((double)i / 5215.1903) * 16384D);

        // This capacity is the upper bound on the length any render may ask for.
        samples = new int[220500];
    }
}
