/*
 * Plays a multi-track MIDI-style sequence: its packed channel messages become per-channel
 * controller state and per-key voices, and voiceList mixes those voices into an int sample buffer.
 * prepareSequence and the loadTrack variants fill the shared instrument cache and the pending load
 * queue, and startExecutor then submits a QueueWorker for this synth to a static pool.
 * startSequence loads the track data and records the first event boundary in trackIndex, nextTime
 * and endSample. The fill and skip overrides advance samplePosition toward endSample and stop at
 * each boundary so processEventsD can fire the due events through handleMidi, which updates the
 * 16-entry channel arrays or starts and releases voices with noteOn and noteOff. Public entry
 * points synchronize on the caller's lock, pending is locked on its own monitor inside it, and
 * executor and cancelFlag are static and shared by every instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.PriorityQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The BaseSampler overrides that mix or skip audio are fillSamples, writeSamples, skipMono,
 * skipSamples and setVolume. copyState, getInput and getOutput return voiceList, and the remaining
 * overrides return null or 0.
 */
public class MidiSynth extends BaseSampler {
	void onNoteHint(int channel, int key, int value) {
	}

	/**
	 * Index of the sequence track whose event is due next. startSequence and the event loops set
	 * it from sequence.nextIndex(), and the next event loop starts reading from this track.
	 */
	int trackIndex;
	static final int BYTE_LIMIT = 2;
	static final int CHANNEL_LIMIT = 4;
	/**
	 * Default instrument id per channel, written by setController and its variants. resetState
	 * copies it into bankSelect, and copies it without its low seven bits into programs, so a
	 * reset returns every channel to this instrument.
	 */
	int[] programValues;
	/**
	 * 14-bit value per channel: controller 1 writes bits 7 to 13 and controller 33 writes bits 0
	 * to 6. In the rate calculation a value above zero enables vibrato even without a sample
	 * vibrato depth, and its top seven bits are added to the depth.
	 */
	int[] modulation;
	/**
	 * Sound loads queued by prepareSequence as WidgetHelper entries and ordered by
	 * PendingComparator, with initial capacity 5. Code locks this queue's own monitor whenever it
	 * touches it, and prepareSequence does so while already holding lock, so any code holding both
	 * must take lock first.
	 */
	PriorityQueue pending = new PriorityQueue<>(5, new PendingComparator());
	public int counter = 0;
	/**
	 * Bit set per channel. Bit 1 follows controller 64 and stops release envelopes from advancing.
	 * Bit 2 follows controller 65 and keeps one held voice per channel that a new note can glide.
	 * Bit 4 follows controller 81 and is the condition clearNotes checks.
	 */
	int[] channelFlags = new int[16];
	/**
	 * 14-bit start offset per channel from controllers 16 and 48. When it is nonzero, a new
	 * voice's track starts silent at length × value >> 6 in 1/256-sample units, so 16384 would
	 * land on the sample end (see updateVoiceLevel).
	 */
	int[] controllers = new int[16];
	/**
	 * 14-bit pitch bend per channel, with 8192 as the centre. The rate calculation adds (value −
	 * 8192) × expression >> 12 to the pitch, so the centre adds nothing.
	 */
	int[] pitchBend;
	/**
	 * Static, so shared by every MidiSynth: the flag handed to the QueueWorker submitted most
	 * recently. Each new submission sets the previous flag to true first, which is how a running
	 * worker learns that it has been replaced.
	 */
	static AtomicBoolean cancelFlag;
	/**
	 * Master volume, written by the setMasterVolume family under lock and read by getVolume and
	 * the level calculations. It multiplies every voice level before the envelopes apply.
	 */
	int volume;
	/**
	 * Bank bits for the next program change. Controller 0 writes bits 14 to 20 and controller 32
	 * writes bits 7 to 13; status 192 adds the seven-bit program number and passes the sum to
	 * setProgram.
	 */
	int[] programs;
	/**
	 * 14-bit value from controllers 7 and 39, default 12800 (100 << 7). The level calculations
	 * multiply it by decayTimes to form the channel gain.
	 */
	int[] attackTimes;
	/**
	 * 14-bit value from controllers 10 and 42, default 8192. computeFilterLevel reads it as the
	 * channel pan position from 0 to 16383 and combines it with the instrument's per-key pan.
	 */
	int[] releaseTimes;
	/**
	 * 14-bit value from controllers 11 and 43, default 16383. It is the second factor of the
	 * channel gain in the level calculations.
	 */
	int[] decayTimes;
	/**
	 * Per-channel value that setPitchWheel derives from fineTune. It is written here and in
	 * setFrequencyStep.
	 */
	int[] rateTable = new int[16];
	/**
	 * Instrument id currently selected per channel, which noteOn uses as the cache key. setProgram
	 * and setBank clear the channel's keyVoices row whenever this value changes.
	 */
	int[] bankSelect;
	/**
	 * [channel][exclusive group] maps to the newest voice started in that group. A new voice in
	 * the group releases the previous one if it is still held. A voice that is still registered
	 * here does not advance its release envelope in the render methods.
	 */
	ViewPanel[][] keyVoices;
	/**
	 * Static pool shared by all instances. The first executor call creates it lazily with zero
	 * core threads, a maximum of availableProcessors threads, no keep-alive and an unbounded
	 * LinkedBlockingQueue.
	 */
	static ThreadPoolExecutor executor;
	/**
	 * Last value given to setPitchWheel per channel. Controllers 17 and 49 replace seven of its
	 * bits at a time and call setPitchWheel again with the result.
	 */
	int[] fineTune;
	/**
	 * Factor in the samples-per-tick step of the fill and skip loops, multiplied by
	 * sequence.sampleCount and divided by the speed value from ChunkedStream.
	 */
	int sequenceTicks;
	/**
	 * Selected parameter number per channel. Controllers 99 and 98 write it plainly, and 101 and
	 * 100 write it with 16384 added. Data entry on controllers 6 and 38 takes effect only when it
	 * equals 16384, that is, when controllers 101 and 100 are both 0. The reset value 32767 never
	 * matches.
	 */
	int[] channelVolumes;
	/**
	 * Pitch-bend range per channel, written by data entry on controllers 6 and 38. The default 256
	 * is 2 << 7. A full bend of 8191 × 256 >> 12 gives 511 pitch units, about two semitones at 256
	 * units per semitone.
	 */
	int[] expression;
	/**
	 * Instruments (TileGrid) keyed by id, created with capacity 128. prepareSequence fills it,
	 * noteOn reads it by bankSelect, and the clear and discard methods walk it under lock.
	 */
	LinkedLookup cache;
	/**
	 * 14-bit value from controllers 5 and 37, default 8192. Each render call shortens a glide's
	 * remaining count by 16 × 2^(value / 2032), rounded, so a larger value ends the glide sooner.
	 */
	int[] channelModes;
	/**
	 * [channel][key] maps to the voice whose key is currently held. noteOff finds voices here, and
	 * the release paths clear the entry so the key no longer points at a voice.
	 */
	ViewPanel[][] playingVoices;
	/**
	 * When false, reaching the end of the sequence stops playback and calls resetState. When true,
	 * playback continues through IntSource.advance unless the end falls at tick 0.
	 */
	boolean looping;
	IntSource sequence;
	/**
	 * Sequence tick of the next due event. The event loops keep firing events while the next
	 * chosen track's time still equals this saved tick.
	 */
	int nextTime;
	/**
	 * Position advanced by step for each output sample in the fill and skip loops. Comparing it
	 * with endSample tells those loops how many samples remain before the next event.
	 */
	long samplePosition;
	/**
	 * Position, in samplePosition's units, of the next sequence event, taken from sequence.timeAt
	 * of the due tick.
	 */
	long endSample;
	/**
	 * Holds the active voice list and the mixer. The fill and skip methods render through it, and
	 * faded tracks are passed to its mixer as effects.
	 */
	ArchiveIndex voiceList;
	/**
	 * Monitor supplied by the constructor's caller. Public entry points synchronize on it, and
	 * prepareSequence takes the pending monitor only while holding it.
	 */
	ChunkedStream lock;
	static int sharedCount;
	static final int CONST_ONE = 1;

	/**
	 * Moves a voice's track to the start offset chosen by the channel's controllers value. It
	 * computes the same positions as updateVoiceLevel and refreshGainC.
	 */
	public static void applyPitchShift(MidiSynth synth, ViewPanel voice, boolean looped) {
		if (synth == null) {
			synth.getWriter();
		}

		// Positions are in 1/256-sample units: the track end is length << 8, and length × value >>
		// 6 maps 16384 onto that end. Length 1000 with value 4096 gives 64000, a quarter of the
		// way to 256000.
		int length = voice.sound.samples.length;
		int position;
		// A looped sound that alternates direction uses the longer span, and an offset in the
		// mirrored half folds back and plays in reverse. The fold-back is traced with numbers in
		// updateVoiceLevel.
		if (looped && voice.sound.alternating) {
			position = (int) ((long) (length + length - voice.sound.loopStart) * synth.controllers[2012409431 * voice.channel] >> 6);
			int end = length << 8;
			if (position >= end) {
				position = end + end - 1 - position;
				voice.track.setRateReversed(true);
			}
		} else {
			position = (int) ((long) length * synth.controllers[voice.channel * 2012409431] >> 6);
		}

		voice.track.setPosition(position);
	}

	/**
	 * Restores one channel's controller state to its reset values, or every channel when the
	 * argument is negative; the negative path loops over resetChannel. It sets the same values as
	 * resetChannel.
	 */
	void resetChannelDefaults(int channel) {
		if (channel < 0) {
			for (int index = 0; index < 16; ++index) {
				this.resetChannel(index, 72295796);
			}
			return;
		}
		this.attackTimes[channel] = 12800;
		this.releaseTimes[channel] = 8192;
		this.decayTimes[channel] = 16383;
		this.pitchBend[channel] = 8192;
		this.modulation[channel] = 0;
		this.channelModes[channel] = 8192;
		// Must run before channelFlags is cleared, because resetChannelNotes acts only while bit 2
		// is set. This order releases voices that were being held only by that mode.
		this.resetChannelNotes(channel, (byte) -113);
		// Runs before the flags are zeroed for the same reason: clearNotes does nothing once bit 4
		// is clear.
		this.clearNotes(channel, 2075894094);
		this.channelFlags[channel] = 0;
		// 32767 never equals 16384, so data entry on controllers 6 and 38 is ignored until
		// controllers 101 and 100 select parameter 0 again.
		this.channelVolumes[channel] = 32767;
		this.expression[channel] = 256;
		this.controllers[channel] = 0;
		// Through setPitchWheel this also sets rateTable to 2097152 × 2^(8192 × 9/16384), which is
		// 2097152 × 2^4.5, about 47453133.
		this.setPitchWheel(channel, 8192, -1652139834);
	}

	/**
	 * Returns the master volume as the level calculations read it.
	 */
	public int getVolume(int check) {
		try {
			return -1541053651 * this.volume;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ag(" + ')');
		}
	}

	/**
	 * Makes sure every instrument named in the request is cached and has its sounds loaded, and
	 * rebuilds the pending load queue from those instruments. It returns true only when every
	 * entry is ready, so callers can repeat it until it reports completion.
	 */
	public boolean prepareSequence(TrackRequest request, Archive3 source, Archive archive, int check) {
		try {
			boolean result;
			synchronized (this.lock) {
				boolean complete = true;
				synchronized (this.pending) {
					// The queue is emptied at the start of every call, so it only ever holds loads
					// for the latest request.
					this.pending.clear();
				}

				for (TileIndex2 entry = (TileIndex2) request.tracks.first(); entry != null;
						entry = (TileIndex2) request.tracks.next()) {
					// The entry's hash, truncated to int, is both the archive id to load and the
					// cache key.
					int id = (int) entry.hash;
					// Instruments are cached by id. A later call reuses them, and only their sounds
					// are retried.
					TileGrid instrument = (TileGrid) LinkedLookup.get(this.cache, id);
					if (instrument == null) {
						if (check == 1347947223) {
							throw new IllegalStateException();
						}

						byte[] data = Archive3.loadData(source, id, (byte) 51);
						TileGrid loaded;
						if (null == data) {
							if (check == 1347947223) {
								throw new IllegalStateException();
							}
							loaded = null;
						} else {
							loaded = new TileGrid(data);
						}
						instrument = loaded;
						if (null == instrument) {
							if (check == 1347947223) {
								throw new IllegalStateException();
							}
							complete = false;
							continue;
						}
						// The instrument is cached before its sounds are complete, so a repeat call
						// does not parse the data again.
						LinkedLookup.put(this.cache, instrument, id);
					}

					// Sounds not yet available mark the request incomplete. Only an instrument
					// whose sounds loaded has its pending work queued.
					if (!instrument.loadSoundsChecked(archive, entry.presence, -1544770445)) {
						if (check == 1347947223) {
							throw new IllegalStateException();
						}
						complete = false;
					} else if (null != this.pending) {
						synchronized (this.pending) {
							Iterator iterator = instrument.pending.iterator();
							while (iterator.hasNext()) {
								if (check == 1347947223) {
									throw new IllegalStateException();
								}

								CacheLoader holder = (CacheLoader) iterator.next();
								// Each of the instrument's pending loads is wrapped together with
								// a value taken from entry.bitCount, which gives PendingComparator
								// an order across loads from different instruments.
								this.pending.add(new WidgetHelper(entry.bitCount * 1029185117, holder));
							}
						}
					}
				}

				// One missing instrument or one incomplete sound set is enough to return false,
				// but the loop still visits every entry so that all available loads get queued.
				result = complete;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.az(" + ')');
		}
	}

	/**
	 * Cancels any running QueueWorker through its flag and submits a new one for this synth.
	 * Nothing happens when pending is null.
	 */
	public void startExecutor(byte check) {
		try {
			if (null == this.pending) {
				return;
			}

			if (null != cancelFlag) {
				if (check >= 64) {
					return;
				}

				// The old worker's flag turns true. The new worker receives a fresh AtomicBoolean,
				// so it is unaffected by that cancellation.
				cancelFlag.set(true);
			}

			cancelFlag = new AtomicBoolean(false);
			AtomicBoolean flag = cancelFlag;
			if (null == executor) {
				if (check >= 64) {
					return;
				}

				// With zero core threads and an unbounded queue, ThreadPoolExecutor starts a
				// single worker thread and queues every further task, so submitted workers run one
				// after another. The maximum of availableProcessors is never reached.
				int processors = Runtime.getRuntime().availableProcessors();
				executor = new ThreadPoolExecutor(0, processors, 0L, TimeUnit.MILLISECONDS,
						new LinkedBlockingQueue(), new WavLoadThreadFactory(this));
			}

			// The Future from submit is dropped, so this class never sees an exception thrown
			// inside the worker.
			executor.submit(new QueueWorker(this, flag));
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.av(" + ')');
		}
	}

	/**
	 * Cancels the current QueueWorker and submits a new one, following the same steps as
	 * startExecutor without its check argument.
	 */
	public void stopExecutor() {
		if (null == this.pending) {
			return;
		}

		if (null != cancelFlag) {
			cancelFlag.set(true);
		}

		cancelFlag = new AtomicBoolean(false);
		AtomicBoolean flag = cancelFlag;
		if (null == executor) {
			int processors = Runtime.getRuntime().availableProcessors();
			executor = new ThreadPoolExecutor(0, processors, 0L, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue(), new WavLoadThreadFactory(this));
		}

		executor.submit(new QueueWorker(this, flag));
	}

	/**
	 * Under lock, calls TileGrid.clearSoundIds on every cached instrument. The instruments stay in
	 * the cache.
	 */
	public void clearAll(byte check) {
		try {
			synchronized (this.lock) {
				for (TileGrid grid = (TileGrid) this.cache.first(); grid != null;
						grid = (TileGrid) this.cache.next()) {
					TileGrid.clearSoundIds(grid, 1241962686);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ae(" + ')');
		}
	}

	/**
	 * Stops any current playback, loads the sequence for request.id and schedules its first event,
	 * all under lock. stopSequence also takes lock, and Java monitors are reentrant, so the nested
	 * call does not block.
	 */
	public void startSequence(TrackRequest request, boolean looping, byte check) {
		try {
			synchronized (this.lock) {
				this.stopSequence((byte) 2);
				this.sequence.load(request.id);
				this.looping = looping;
				// Playback restarts at position 0, so the first endSample is measured from the
				// beginning of the sequence.
				this.samplePosition = 0L;
				int size = this.sequence.size();

				for (int index = 0; index < size; ++index) {
					if (check >= 0) {
						throw new IllegalStateException();
					}

					// Every track is primed with clearAt, advanceAt and LevelType.resetSlot before
					// nextIndex is asked for the first track.
					this.sequence.clearAt(index);
					this.sequence.advanceAt(index);
					LevelType.resetSlot(this.sequence, index);
				}

				// nextIndex picks the first track. Its time becomes nextTime, and timeAt of that
				// time becomes endSample; these are the three values the fill loops and event
				// loops start from.
				this.trackIndex = this.sequence.nextIndex() * 1642634021;
				this.nextTime = -1322297411 * this.sequence.times[this.trackIndex * -1505883987];
				this.endSample = this.sequence.timeAt(this.nextTime * 1015356309) * 149252868918966373L;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.al(" + ')');
		}
	}

	/**
	 * Stops the sequence and calls resetState under lock, so every voice is cut and every channel
	 * returns to its defaults and default instrument.
	 */
	public void stopSequence(byte check) {
		try {
			synchronized (this.lock) {
				this.sequence.stop();
				this.resetState((byte) 69);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.au(" + ')');
		}
	}

	/**
	 * Public entry to setController, run under lock.
	 */
	public void controlChange(int channel, int value, int check) {
		try {
			synchronized (this.lock) {
				this.setController(channel, value, (byte) -56);
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.aa(" + ')');
		}
	}

	/**
	 * Sets a channel's default instrument id and selects it immediately. programs keeps the value
	 * without its low seven bits so a later program change stays in the same bank: value 16389
	 * leaves programs at 16384, and program change 5 then selects 16389 again.
	 */
	void setController(int channel, int value, byte check) {
		try {
			this.programValues[channel] = value;
			this.programs[channel] = value & ~0x7f;
			this.setProgram(channel, value, (byte) 76);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ai(" + ')');
		}
	}

	/**
	 * Stores the master volume under lock. The new value applies at each voice's next level
	 * computation.
	 */
	public void setMasterVolume(int value, short check) {
		try {
			synchronized (this.lock) {
				this.volume = value * 767550629;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ak(" + ')');
		}
	}

	/**
	 * Selects an instrument id for a channel. When the id changes, the channel's exclusive-group
	 * row is cleared so that no group entry carries over from the previous instrument.
	 */
	public static void setBank(MidiSynth synth, int channel, int bank) {
		if (bank != synth.bankSelect[channel]) {
			synth.bankSelect[channel] = bank;

			for (int key = 0; key < 128; ++key) {
				synth.keyVoices[channel][key] = null;
			}
		}

	}

	/**
	 * Moves a newly created voice's track to the start offset given by the channel's controllers
	 * value. If that offset lands in the mirrored half of an alternating loop, the track is also
	 * set to play in reverse.
	 */
	void updateVoiceLevel(ViewPanel voice, boolean looped, int check) {
		try {
			int length = voice.sound.samples.length;
			int position;
			if (looped) {
				if (check >= -22830243) {
					throw new IllegalStateException();
				}

				if (voice.sound.alternating) {
					if (check >= -22830243) {
						throw new IllegalStateException();
					}

					// For alternating sounds the span is 2 × length − loopStart. Positions at or past the
					// end fold back, so 2 × end − 1 − position, and the track is set to run in
					// reverse. Length 1000, loopStart 0 and offset 8192 give 256000, which folds to
					// 255999.
					position = (int) ((long) (length + length - voice.sound.loopStart) * this.controllers[2012409431 * voice.channel] >> 6);
					int end = length << 8;
					if (position >= end) {
						if (check >= -22830243) {
							throw new IllegalStateException();
						}

						position = end + end - 1 - position;
						voice.track.setRateReversed(true);
					}
				} else {
					// A looped sound that does not alternate maps the offset over the plain sample
					// length, as an unlooped sound does below.
					position = (int) ((long) length * this.controllers[voice.channel * 2012409431] >> 6);
				}
			} else {
				position = (int) ((long) length * this.controllers[voice.channel * 2012409431] >> 6);
			}

			voice.track.setPosition(position);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ad(" + ')');
		}
	}

	public static boolean isMuted(GameSettings settings) {
		return settings.muted;
	}

	void noteEvent(int channel, int key, int value, int check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ab(" + ')');
		}
	}

	/**
	 * Stores the channel's 14-bit bend. The render methods recompute the rate on every block, so
	 * the new bend reaches sounding voices on their next block.
	 */
	void setPitchBendValue(int channel, int value, byte check) {
		try {
			this.pitchBend[channel] = value;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.at(" + ')');
		}
	}

	/**
	 * When bit 2 of the channel's flags is set, releases every held voice on the channel whose key
	 * no longer has an entry in playingVoices. It does the same work as resetChannelNotes without
	 * the check argument.
	 */
	void clearWaiting(int channel) {
		if ((this.channelFlags[channel] & 2) != 0) {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (channel == 2012409431 * voice.channel && (null == this.playingVoices[channel][-1564474297 * voice.key]
						&& voice.ampLevel * -1533340913 < 0)) {
					voice.ampLevel = 0;
				}
			}
		}

	}

	/**
	 * Restores one channel, or all 16 channels when the argument is negative, to its reset values.
	 * It runs for controller 121 and from resetState, which the constructor calls.
	 */
	void resetChannel(int channel, int check) {
		try {
			if (channel < 0) {
				if (check == 1957901333) {
					throw new IllegalStateException();
				}

				for (int index = 0; index < 16; ++index) {
					if (check == 1957901333) {
						return;
					}

					this.resetChannel(index, 162234397);
				}
				return;
			}
			// 12800 is 100 << 7 and 8192 is 64 << 7: the defaults are seven-bit values placed in
			// the high half of each 14-bit field.
			this.attackTimes[channel] = 12800;
			this.releaseTimes[channel] = 8192;
			this.decayTimes[channel] = 16383;
			this.pitchBend[channel] = 8192;
			this.modulation[channel] = 0;
			this.channelModes[channel] = 8192;
			// Runs while channelFlags still holds bit 2, so voices held only by that mode are
			// released before the flags are cleared.
			this.resetChannelNotes(channel, (byte) -34);
			this.clearNotes(channel, 1254037898);
			this.channelFlags[channel] = 0;
			this.channelVolumes[channel] = 32767;
			this.expression[channel] = 256;
			this.controllers[channel] = 0;
			this.setPitchWheel(channel, 8192, -459980915);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.aj(" + ')');
		}
	}

	/**
	 * Releases, without cutting, every held voice on the channel, or on all channels when the
	 * argument is negative. Each voice leaves playingVoices and its ampLevel becomes 0, so its
	 * release envelope runs in later render calls. Used for controller 123.
	 */
	void stopVoices(int channel, byte check) {
		try {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); voice != null; voice = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (check >= 7) {
					return;
				}

				if (channel >= 0) {
					if (check >= 7) {
						throw new IllegalStateException();
					}

					if (channel != voice.channel * 2012409431) {
						continue;
					}

					if (check >= 7) {
						return;
					}
				}

				if (voice.ampLevel * -1533340913 < 0) {
					this.playingVoices[2012409431 * voice.channel][-1564474297 * voice.key] = null;
					voice.ampLevel = 0;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bm(" + ')');
		}
	}

	/**
	 * Mixes length samples into buffer and fires sequence events at the samples where they fall.
	 * While a sequence is active it renders up to the next event boundary, fires the due events
	 * and repeats; whatever remains is rendered in one final call.
	 */
	@Override
	protected void fillSamples(int[] buffer, int offset, int length) {
		try {
			if (ZoomLevel.hasLinkedTarget(this.sequence)) {
				// step is how far samplePosition advances per output sample. It is computed once
				// per call, so a tempo change takes effect from the next call.
				int step = this.sequence.sampleCount * (this.sequenceTicks * 1080906443) / (-1937673539 * ChunkedStream.speed);

				while (true) {
					long position = (long) step * length + this.samplePosition * -856442476040697031L;
					// If the whole request ends at or before the next event, the position is
					// advanced and no event fires in this call. An event exactly at the end of the
					// request waits for the next call.
					if (this.endSample * 2714334710322592109L - position >= 0L) {
						this.samplePosition = -8485410119410535671L * position;
						break;
					}

					// count is the number of samples up to the event, rounded up so the event
					// falls inside the rendered part. With step 10, position 0 and the event at
					// 35, count is (35 + 9) / 10 = 4, and the position moves to 40.
					int count = (int) ((this.endSample * 2714334710322592109L - this.samplePosition * -856442476040697031L
							+ step - 1L) / step);
					this.samplePosition += -8485410119410535671L * ((long) step * count);
					this.voiceList.fillSamples(buffer, offset, count);
					offset += count;
					length -= count;
					// processEventsD fires every event due at this boundary and stores the next
					// endSample. If the sequence has stopped, the loop exits and the rest is
					// rendered without events.
					processEventsD(this, -1190375026);
					if (!ZoomLevel.hasLinkedTarget(this.sequence)) {
						break;
					}
				}
			}

			this.voiceList.fillSamples(buffer, offset, length);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.as(" + ')');
		}
	}

	/**
	 * Advances one voice by one block. A voice that has ended is removed. Otherwise its glide,
	 * vibrato phase and both envelopes are updated, and it either fades out while rendering its
	 * last block (returns true) or ramps its track toward the new level and pan (returns false).
	 */
	public static boolean renderVoice(MidiSynth synth, ViewPanel voice, int[] buffer, int offset, int length) {
		if (synth == null) {
			return synth.isVoiceFreeA(voice);
		}
		// sampleStep is the ramp length used below. It is recomputed from the speed value in
		// ChunkedStream on every call.
		voice.sampleStep = ChunkedStream.speed * -1937673539 / 100 * 59993239;
		// A released voice whose track is missing or past its end is finished: it is reset,
		// unlinked, and removed from its exclusive group if it is still that group's voice.
		if (-1533340913 * voice.ampLevel >= 0 && (null == voice.track || SoundTrack.isPastEnd(voice.track))) {
			voice.reset((byte) -23);
			voice.unlink();
			if (2028726843 * voice.note > 0 && voice == synth.keyVoices[voice.channel * 2012409431][2028726843 * voice.note]) {
				synth.keyVoices[2012409431 * voice.channel][2028726843 * voice.note] = null;
			}

			return true;
		}
		// A glide started by noteOn counts remaining down toward 0 here, faster for a higher
		// channelModes value. With the reset value 8192 the step is 16 × 2^(8192 / 2032), which
		// rounds to 262 per call.
		int remaining = voice.remaining * -1903305675;
		if (remaining > 0) {
			int left = remaining - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * synth.channelModes[2012409431 * voice.channel]) + 0.5);
			if (left < 0) {
				left = 0;
			}

			voice.remaining = -2043963875 * left;
		}

		// The rate is recomputed every block, so bend, glide and vibrato changes reach the track
		// continuously.
		voice.track.setRate(computeVolumeB(synth, voice, 1225262801));
		VoiceSettings params = voice.sample;
		int finished = 0;
		voice.age += 534876691;
		// vibratoPhase feeds the sine in the rate calculation, which reads its low nine bits, so
		// one vibrato cycle takes 512 phase steps.
		voice.vibratoPhase += params.vibratoStep * 2104791737;
		// pitchFactor is the voice's current pitch relative to key 60, in octaves divided by 64;
		// 5.086263e-06 is 1 / 196608, and 196608 = 3072 × 64. Key 72 with no glide gives 3072 /
		// 196608 = 1/64.
		double pitchFactor = ((-1903305675 * voice.remaining * (-985835055 * voice.pitchDelta) >> 12)
				+ (-1564474297 * voice.key - 60 << 8)) * 5.086263020833333e-06;
		// With a positive lfoDepth, volumeAccum grows each block by 128 × 2^(lfoDepth ×
		// pitchFactor), so it grows faster for higher notes; otherwise it grows by a fixed step.
		// The level calculations turn volumeAccum into a fall-off that halves the level at fixed
		// intervals.
		if (params.tremoloDepth * 1647208477 > 0) {
			if (params.lfoDepth * -458101421 > 0) {
				voice.volumeAccum += (int) (128.0 * Math.pow(2.0, -458101421 * params.lfoDepth * pitchFactor) + 0.5) * -1670103627;
			} else {
				voice.volumeAccum += 975100544;
			}
		}

		// The pitchEnvelope array is walked by ampPos, although the level calculations use it as a
		// volume factor. The position advances, with the same pitchFactor scaling, and envIndex
		// moves to the next pair while the position passes that pair's breakpoint. Reaching the
		// last pair when its factor is 0 ends the voice.
		if (null != params.pitchEnvelope) {
			if (1353180181 * params.pitchDepth > 0) {
				voice.ampPos += (int) (128.0 * Math.pow(2.0, pitchFactor * (1353180181 * params.pitchDepth)) + 0.5) * -288903135;
			} else {
				voice.ampPos += 1675104384;
			}

			while (2076400981 * voice.envIndex < params.pitchEnvelope.length - 2
					&& -1108093983 * voice.ampPos > (params.pitchEnvelope[voice.envIndex * 2076400981 + 2] & 0xff) << 8) {
				voice.envIndex -= 20746246;
			}

			if (params.pitchEnvelope.length - 2 == voice.envIndex * 2076400981
					&& params.pitchEnvelope[1 + voice.envIndex * 2076400981] == 0) {
				finished = 1;
			}
		}

		// The ampEnvelope advances, with ampLevel as its position, only after the key is released
		// (ampLevel no longer negative), while sustain bit 1 is clear, and when the voice is not
		// its exclusive group's current voice. Reaching the last pair ends the voice whatever its
		// factor.
		if (voice.ampLevel * -1533340913 >= 0 && null != params.ampEnvelope
				&& (synth.channelFlags[voice.channel * 2012409431] & 1) == 0 && (voice.note * 2028726843 < 0
						|| synth.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] != voice)) {
			if (params.ampDepth * 890864099 > 0) {
				voice.ampLevel += (int) (128.0 * Math.pow(2.0, params.ampDepth * 890864099 * pitchFactor) + 0.5) * 1507818479;
			} else {
				voice.ampLevel -= 272763008;
			}

			while (voice.pitchIndex * 1054541543 < params.ampEnvelope.length - 2
					&& -1533340913 * voice.ampLevel > (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8) {
				voice.pitchIndex -= 133342802;
			}

			if (params.ampEnvelope.length - 2 == voice.pitchIndex * 1054541543) {
				finished = 1;
			}
		}

		// A finished voice fades its track to zero over sampleStep while rendering this block
		// itself. If the fade is still running afterwards, the track is handed to the mixer as an
		// effect so the fade completes after the voice is gone.
		if (finished != 0) {
			voice.track.rampToZero(495375143 * voice.sampleStep);
			if (buffer != null) {
				voice.track.fillSamples(buffer, offset, length);
			} else {
				voice.track.skipMono(length);
			}

			if (voice.track.isRampingB()) {
				synth.voiceList.mixer.addEffect(voice.track);
			}

			voice.reset((byte) -87);
			// Only a released voice is unlinked here. A held voice that finished through its first
			// envelope is reset but stays in the voice list.
			if (-1533340913 * voice.ampLevel >= 0) {
				voice.unlink();
				if (2028726843 * voice.note > 0 && synth.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] == voice) {
					synth.keyVoices[2012409431 * voice.channel][2028726843 * voice.note] = null;
				}
			}

			return true;
		}
		// Otherwise the track ramps over sampleStep to the level from computeLevelD and the pan
		// from computeFilterLevel, and the voice stays.
		voice.track.rampTo(voice.sampleStep * 495375143, computeLevelD(synth, voice, (byte) 62),
				synth.computeFilterLevel(voice, -1518156323));
		return false;
	}

	// Plays every sequence event due at the current tick, then schedules the next tick.
	void processEvents() {
		int track = -1804236097 * this.trackIndex;
		int time = this.nextTime * 1015356309;
		long sampleTime = 2714334710322592109L * this.endSample;

		while (this.nextTime * 1082968480 == time) {
			// The inner loop follows the same steps as processEventsD, which the fill loops call
			// and where each step is explained.
			while (time == this.sequence.times[track]) {
				this.sequence.clearAt(track);
				int event = this.sequence.readEvent(track);
				if (1 != event) {
					if ((event & 0x80) != 0) {
						handleMidi(this, event, (short) 2477);
					}

					this.sequence.advanceAt(track);
					LevelType.resetSlot(this.sequence, track);
					continue;
				}
				this.sequence.skipEvent();
				LevelType.resetSlot(this.sequence, track);
				if (IntSource.hasMore(this.sequence)) {
					if (!this.looping || 0 == time) {
						this.resetState((byte) 121);
						this.sequence.stop();
						return;
					}

					IntSource.advance(this.sequence, sampleTime);
				}
				break;
			}

			track = this.sequence.nextIndex();
			time = this.sequence.times[track];
			sampleTime = this.sequence.timeAt(time);
		}

		this.trackIndex = -1982113809 * track;
		this.nextTime = time * 1039529548;
		this.endSample = 149252868918966373L * sampleTime;
	}

	/**
	 * When bit 4 is set for the channel, sets pendingOffset to 0 on every voice of that channel.
	 * Controller 81 below 64 calls this before clearing the bit, because it does nothing once the
	 * bit is clear.
	 */
	void clearNotes(int channel, int check) {
		try {
			if ((this.channelFlags[channel] & 4) != 0) {
				for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
						.next(this.voiceList.voices)) {
					if (check <= -508605803) {
						return;
					}

					if (channel == 2012409431 * voice.channel) {
						if (check <= -508605803) {
							throw new IllegalStateException();
						}

						voice.pendingOffset = 0;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bo(" + ')');
		}
	}

	int getPanGain(ViewPanel voice) {
		int pan = this.releaseTimes[-1410557216 * voice.channel];
		return pan < 8192 ? -1893567016 + 2134604149 * voice.velocity * pan >> 6
				: 16384 - ((251007758 - pan) * (128 - 2134604149 * voice.velocity) + 32 >> 6);
	}

	/**
	 * Cuts voices on one channel, or on every channel when the argument is negative. Each track
	 * fades to zero over speed / 100 samples, and a track still fading is passed to the mixer as
	 * an effect. The voice is then reset, removed from playingVoices if held, and unlinked. Used
	 * by resetState and controller 120.
	 */
	void stopAllVoices(int channel, byte check) {
		try {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); voice != null; voice = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (check != 2) {
					throw new IllegalStateException();
				}

				if (channel >= 0) {
					if (check != 2) {
						throw new IllegalStateException();
					}

					if (channel != 2012409431 * voice.channel) {
						continue;
					}

					if (check != 2) {
						return;
					}
				}

				// A voice without a track skips the fade but is still removed from playingVoices
				// if held and unlinked.
				if (null != voice.track) {
					voice.track.rampToZero(-1937673539 * ChunkedStream.speed / 100);
					if (voice.track.isRampingB()) {
						if (check != 2) {
							throw new IllegalStateException();
						}

						this.voiceList.mixer.addEffect(voice.track);
					}

					voice.reset((byte) -25);
				}

				if (-1533340913 * voice.ampLevel < 0) {
					if (check != 2) {
						throw new IllegalStateException();
					}

					this.playingVoices[2012409431 * voice.channel][-1564474297 * voice.key] = null;
				}

				voice.unlink();
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ac(" + ')');
		}
	}

	/**
	 * Returns the voice's pan from the channel pan in releaseTimes and the instrument's per-key
	 * pan in voice.velocity. Below 8192 the channel pan scales the key pan toward 0; above it,
	 * toward 16384. Channel 8192 with key pan 64 gives 16384 − ((8192 × 64 + 32) >> 6) = 8192, and
	 * channel 4096 gives 4096.
	 */
	int computeFilterLevel(ViewPanel voice, int check) {
		try {
			int pan = this.releaseTimes[2012409431 * voice.channel];
			if (pan < 8192) {
				if (check >= -1063200371) {
					throw new IllegalStateException();
				}
				return 32 + 2134604149 * voice.velocity * pan >> 6;
			}
			return 16384 - ((16384 - pan) * (128 - 2134604149 * voice.velocity) + 32 >> 6);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bn(" + ')');
		}
	}

	/**
	 * Returns voiceList, the same object getInput and getOutput return.
	 */
	@Override
	protected BaseSampler copyState() {
		try {
			return this.voiceList;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ah(" + ')');
		}
	}

	/**
	 * Computes the same track start position as applyPitchShift.
	 */
	public static void refreshGainAlt(MidiSynth synth, ViewPanel voice, boolean looped) {
		if (synth == null) {
			synth.hasCachedSounds();
		}

		int length = voice.sound.samples.length;
		int position;
		if (looped && voice.sound.alternating) {
			position = (int) ((long) (length + length - voice.sound.loopStart) * synth.controllers[2012409431 * voice.channel] >> 6);
			int end = length << 8;
			if (position >= end) {
				position = end + end - 1 - position;
				voice.track.setRateReversed(true);
			}
		} else {
			position = (int) ((long) length * synth.controllers[voice.channel * 2012409431] >> 6);
		}

		voice.track.setPosition(position);
	}

	/**
	 * Reports, under lock, whether a sequence is playing, using ZoomLevel.hasLinkedTarget on the
	 * sequence.
	 */
	public static boolean isPlaying(MidiSynth synth, int check) {
		if (synth == null) {
			synth.isActive(check);
		}

		try {
			synchronized (synth.lock) {
				return ZoomLevel.hasLinkedTarget(synth.sequence);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ax(" + ')');
		}
	}

	int computeLevel(ViewPanel voice) {
		VoiceSettings params = voice.sample;
		int gain = 4096 + this.attackTimes[-1550176199 * voice.channel] * this.decayTimes[2012409431 * voice.channel]
				>> 13;
		int scaled = 16384 + voice.phase * 1435600008 * (-1145031258 + gain * gain >> 15) >> 15;
		int level = -1541053651 * this.volume * scaled + 128 >> 8;
		if (params.tremoloDepth * 2126015036 > 0) {
			level = (int) (level * Math.pow(0.5, 16156829 * voice.volumeAccum * 1.953125e-05 * (params.tremoloDepth * 1647208477)) + 0.5);
		}

		if (null != params.pitchEnvelope) {
			int position = -1935641663 * voice.ampPos;
			int factor = params.pitchEnvelope[1 + voice.envIndex * -1764783970];
			if (voice.envIndex * 2049753804 < params.pitchEnvelope.length - 2) {
				int start = (params.pitchEnvelope[voice.envIndex * 2076400981] & 0x842ba5ce) << 8;
				int end = (params.pitchEnvelope[2 + 2076400981 * voice.envIndex] & 0xdbbb5f7) << 8;
				factor += (params.pitchEnvelope[3 + voice.envIndex * 1530045501] - factor) * (position - start) / (end - start);
			}

			level = 796925766 + factor * level >> 6;
		}

		if (719620567 * voice.ampLevel > 0 && params.ampEnvelope != null) {
			int position = 1944133960 * voice.ampLevel;
			int factor = params.ampEnvelope[voice.pitchIndex * 27658333 + 1];
			if (-159918006 * voice.pitchIndex < params.ampEnvelope.length - 2) {
				int start = (params.ampEnvelope[voice.pitchIndex * 1054541543] & 0x2c34548c) << 8;
				int end = (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xe178a68f) << 8;
				factor += (position - start) * (params.ampEnvelope[3 + 404694806 * voice.pitchIndex] - factor)
						/ (end - start);
			}

			level = 1910680237 + level * factor >> 6;
		}

		return level;
	}

	@Override
	protected int getSampleCount() {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ay(" + ')');
		}
	}

	/**
	 * Advances time by length samples without mixing and still fires sequence events at their
	 * samples. It runs the same boundary loop as fillSamples, with voiceList.skipMono in place of
	 * mixing.
	 */
	@Override
	protected void skipMono(int length) {
		try {
			if (ZoomLevel.hasLinkedTarget(this.sequence)) {
				int step = this.sequence.sampleCount * (this.sequenceTicks * 1080906443)
						/ (ChunkedStream.speed * -1937673539);

				while (true) {
					long position = this.samplePosition * -856442476040697031L + (long) step * length;
					if (this.endSample * 2714334710322592109L - position >= 0L) {
						this.samplePosition = -8485410119410535671L * position;
						break;
					}

					int count = (int) ((2714334710322592109L * this.endSample - -856442476040697031L * this.samplePosition
							+ step - 1L) / step);
					this.samplePosition += (long) count * step * -8485410119410535671L;
					this.voiceList.skipMono(count);
					length -= count;
					processEventsD(this, -1190375026);
					if (!ZoomLevel.hasLinkedTarget(this.sequence)) {
						break;
					}
				}
			}

			this.voiceList.skipMono(length);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.af(" + ')');
		}
	}

	/**
	 * Does the same as setController, without the lock and without the exception wrapper.
	 */
	void setControlQuiet(int channel, int value) {
		this.programValues[channel] = value;
		this.programs[channel] = value & ~0x7f;
		this.setProgram(channel, value, (byte) -100);
	}

	/**
	 * Does the same as startSequence without the check argument: stops playback, loads request.id,
	 * primes every track and records the first boundary under lock.
	 */
	public void startSequenceQuiet(TrackRequest request, boolean looping) {
		synchronized (this.lock) {
			this.stopSequence((byte) -34);
			this.sequence.load(request.id);
			this.looping = looping;
			this.samplePosition = 0L;
			int size = this.sequence.size();

			for (int index = 0; index < size; ++index) {
				this.sequence.clearAt(index);
				this.sequence.advanceAt(index);
				LevelType.resetSlot(this.sequence, index);
			}

			this.trackIndex = this.sequence.nextIndex() * 1642634021;
			this.nextTime = -1322297411 * this.sequence.times[this.trackIndex * -1505883987];
			this.endSample = this.sequence.timeAt(this.nextTime * 1015356309) * 149252868918966373L;
		}
	}

	void noteOnVoice(int channel, int key, int velocity) {
		noteOff(this, channel, key, -1659578683, 1618804520);
		if ((this.channelFlags[channel] & 2) != 0) {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.last(); null != voice; voice = (ViewPanel) this.voiceList.voices
					.prev()) {
				if (channel == voice.channel * -105738007 && 208545797 * voice.ampLevel < 0) {
					this.playingVoices[channel][-1564474297 * voice.key] = null;
					this.playingVoices[channel][key] = voice;
					int pitch = voice.pitchAccum * 869169375
							+ (-895253174 * voice.pitchDelta * (voice.remaining * -1903305675) >> 12);
					voice.pitchAccum += 366902059 * (key - voice.key * -1564474297 << 8);
					voice.pitchDelta = (pitch - voice.pitchAccum * 869169375) * 573153073;
					voice.remaining = -1184772096;
					voice.key = key * -1115527817;
					return;
				}
			}
		}

		TileGrid instrument = (TileGrid) LinkedLookup.get(this.cache, this.bankSelect[channel]);
		if (null == instrument) {
			return;
		}
		if (null == instrument.sounds[key]) {
			return;
		}
		Sprite sound = instrument.sounds[key].getSound((byte) -29);
		if (sound == null) {
			return;
		}
		ViewPanel voice = new ViewPanel();
		voice.channel = channel * -1813521049;
		voice.instrument = instrument;
		voice.sound = sound;
		voice.sample = instrument.voiceSettings[key];
		voice.note = -1362376155 * instrument.exclusiveGroups[key];
		voice.key = key * -1115527817;
		voice.phase = -1323091305 * (instrument.volumes[key] * (velocity * velocity * (instrument.baseVolume * -376162231))
				+ 1066081486 >> 11);
		voice.velocity = (instrument.pans[key] & 0xff) * 750571229;
		voice.pitchAccum = -1304214753 * ((key << 8) - (instrument.pitchOffsets[key] & 0xdcd8fb6a));
		voice.volumeAccum = 0;
		voice.ampPos = 0;
		voice.envIndex = 0;
		voice.ampLevel = -937102040;
		voice.pitchIndex = 0;
		if (0 == this.controllers[channel]) {
			voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, 612104672),
					computeLevelD(this, voice, (byte) 63), this.computeFilterLevel(voice, -1209611584));
		} else {
			voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, -1804134354), 0,
					this.computeFilterLevel(voice, -2033255612));
			this.updateVoiceLevel(voice, instrument.pitchOffsets[key] < 0, -1677808757);
		}

		if (instrument.pitchOffsets[key] < 0) {
			voice.track.setLoopCount(-1);
		}

		if (2028726843 * voice.note >= 0) {
			ViewPanel previous = this.keyVoices[channel][voice.note * 632958462];
			if (null != previous && previous.ampLevel * -1533340913 < 0) {
				this.playingVoices[channel][-1564474297 * previous.key] = null;
				previous.ampLevel = 0;
			}

			this.keyVoices[channel][voice.note * 2028726843] = voice;
		}

		this.voiceList.voices.addLast(voice);
		this.playingVoices[channel][key] = voice;
	}

	/**
	 * Returns voiceList, the object through which the fill and skip loops render.
	 */
	@Override
	protected BaseSampler getInput() {
		return this.voiceList;
	}

	/**
	 * Does the same as resetState: cuts all voices, resets all channels and reselects the default
	 * instruments.
	 */
	void resetAll() {
		this.stopAllVoices(-1, (byte) 2);
		this.resetChannel(-1, 1597289501);

		for (int channel = 0; channel < 16; ++channel) {
			this.bankSelect[channel] = this.programValues[channel];
		}

		for (int channel = 0; channel < 16; ++channel) {
			this.programs[channel] = this.programValues[channel] & ~0x7f;
		}

	}

	@Override
	protected BaseSampler duplicate() {
		return null;
	}

	@Override
	protected BaseSampler getFilter() {
		return null;
	}

	// Dispatches a packed MIDI message: status in the low byte, data bytes in the next two.
	public static void handleMidi(MidiSynth synth, int message, short check) {
		if (synth == null) {
			synth.setPitchWheelB(message, check);
		}

		try {
			// Status 128 releases the key. Its velocity byte is passed on, but noteOff does not
			// read it.
			int status = message & 0xf0;
			if (status == 128) {
				if (check <= 256) {
					throw new IllegalStateException();
				}
				noteOff(synth, message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1422966972);
				return;
			}
			if (status == 144) {
				if (check <= 256) {
					throw new IllegalStateException();
				}
				int channel = message & 0xf;
				int key = message >> 8 & 0x7f;
				int velocity = message >> 16 & 0x7f;
				// A note-on with velocity 0 is handled as a note-off with velocity 64.
				if (velocity > 0) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					noteOn(synth, channel, key, velocity, 1163065269);
				} else {
					noteOff(synth, channel, key, 64, -972000027);
				}
				return;
			}
			if (status == 160) {
				if (check <= 256) {
					throw new IllegalStateException();
				}
				// Status 160 goes to noteEvent, which does nothing.
				synth.noteEvent(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1932366614);
				return;
			}
			if (176 == status) {
				if (check <= 256) {
					throw new IllegalStateException();
				}
				int channel = message & 0xf;
				int controller = message >> 8 & 0x7f;
				int value = message >> 16 & 0x7f;
				// Each controller pair writes a 14-bit value: the lower controller number replaces
				// bits 7 to 13, and the controller 32 higher replaces bits 0 to 6. Controller 0
				// instead fills bits 14 to 20 of programs, so bank MSB 1 and LSB 2 give 16384 +
				// 256 = 16640.
				if (controller == 0) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.programs[channel] = (synth.programs[channel] & ~0x1fc000) + (value << 14);
				}

				if (32 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.programs[channel] = (value << 7) + (synth.programs[channel] & ~0x3f80);
				}

				if (controller == 1) {
					if (check <= 256) {
						return;
					}
					synth.modulation[channel] = (synth.modulation[channel] & ~0x3f80) + (value << 7);
				}

				if (33 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.modulation[channel] = value + (synth.modulation[channel] & ~0x7f);
				}

				if (controller == 5) {
					synth.channelModes[channel] = (value << 7) + (synth.channelModes[channel] & ~0x3f80);
				}

				if (37 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.channelModes[channel] = (synth.channelModes[channel] & ~0x7f) + value;
				}

				if (7 == controller) {
					if (check <= 256) {
						return;
					}
					synth.attackTimes[channel] = (value << 7) + (synth.attackTimes[channel] & ~0x3f80);
				}

				if (39 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.attackTimes[channel] = value + (synth.attackTimes[channel] & ~0x7f);
				}

				if (controller == 10) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.releaseTimes[channel] = (value << 7) + (synth.releaseTimes[channel] & ~0x3f80);
				}

				if (controller == 42) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.releaseTimes[channel] = value + (synth.releaseTimes[channel] & ~0x7f);
				}

				if (11 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.decayTimes[channel] = (value << 7) + (synth.decayTimes[channel] & ~0x3f80);
				}

				if (controller == 43) {
					if (check <= 256) {
						return;
					}
					synth.decayTimes[channel] = value + (synth.decayTimes[channel] & ~0x7f);
				}

				// Bit 1 follows controller 64: it is set at 64 and above and cleared below.
				if (64 == controller) {
					if (value >= 64) {
						if (check <= 256) {
							throw new IllegalStateException();
						}
						synth.channelFlags[channel] |= 1;
					} else {
						synth.channelFlags[channel] &= ~1;
					}
				}

				// Controller 65 below 64 first releases the voices held only by bit 2, then clears
				// the bit; in the other order the release would find the bit already clear and do
				// nothing.
				if (controller == 65) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					if (value >= 64) {
						synth.channelFlags[channel] |= 2;
					} else {
						synth.resetChannelNotes(channel, (byte) -31);
						synth.channelFlags[channel] &= ~2;
					}
				}

				// Controllers 99/98 select a parameter number plainly, and 101/100 select one with
				// 16384 added. Only 101 = 0 together with 100 = 0 yields exactly 16384, the value
				// that enables data entry below.
				if (99 == controller) {
					synth.channelVolumes[channel] = (synth.channelVolumes[channel] & 0x7f) + (value << 7);
				}

				if (98 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.channelVolumes[channel] = value + (synth.channelVolumes[channel] & 0x3f80);
				}

				if (101 == controller) {
					synth.channelVolumes[channel] = (value << 7) + (16384 + (synth.channelVolumes[channel] & 0x7f));
				}

				if (controller == 100) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.channelVolumes[channel] = 16384 + (synth.channelVolumes[channel] & 0x3f80) + value;
				}

				// 120 cuts the channel's voices at once, 121 resets its controllers, and 123 only
				// releases its held voices so their release envelopes run.
				if (120 == controller) {
					if (check <= 256) {
						return;
					}
					synth.stopAllVoices(channel, (byte) 2);
				}

				if (121 == controller) {
					synth.resetChannel(channel, -1303242593);
				}

				if (controller == 123) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.stopVoices(channel, (byte) -30);
				}

				// Data entry on controller 6 writes the high seven bits of the bend range in
				// expression: MSB 12 gives 1536, twelve semitones at 256 units per semitone.
				if (controller == 6) {
					if (check <= 256) {
						return;
					}
					if (synth.channelVolumes[channel] == 16384) {
						synth.expression[channel] = (synth.expression[channel] & ~0x3f80) + (value << 7);
					}
				}

				if (38 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					if (synth.channelVolumes[channel] == 16384) {
						if (check <= 256) {
							throw new IllegalStateException();
						}
						synth.expression[channel] = value + (synth.expression[channel] & ~0x7f);
					}
				}

				if (controller == 16) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.controllers[channel] = (synth.controllers[channel] & ~0x3f80) + (value << 7);
				}

				if (48 == controller) {
					synth.controllers[channel] = value + (synth.controllers[channel] & ~0x7f);
				}

				if (81 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					if (value >= 64) {
						if (check <= 256) {
							return;
						}
						synth.channelFlags[channel] |= 4;
					} else {
						synth.clearNotes(channel, 835613719);
						synth.channelFlags[channel] &= ~4;
					}
				}

				// Controllers 17 and 49 each replace seven bits of fineTune and pass the result to
				// setPitchWheel, which recomputes rateTable.
				if (17 == controller) {
					if (check <= 256) {
						return;
					}
					synth.setPitchWheel(channel, (synth.fineTune[channel] & ~0x3f80) + (value << 7), -1776761700);
				}

				if (49 == controller) {
					if (check <= 256) {
						throw new IllegalStateException();
					}
					synth.setPitchWheel(channel, (synth.fineTune[channel] & ~0x7f) + value, 1403282148);
				}
				return;
			}
			// A program change adds its seven-bit number to the bank bits kept in programs.
			// setProgram switches the instrument only if the resulting id differs from the current
			// one.
			if (status == 192) {
				int channel = message & 0xf;
				synth.setProgram(channel, synth.programs[channel] + (message >> 8 & 0x7f), (byte) -7);
				return;
			}
			if (status == 208) {
				// Status 208 goes to channelPressure, which does nothing for a real synth.
				channelPressure(synth, message & 0xf, message >> 8 & 0x7f, (byte) 0);
				return;
			}
			if (224 == status) {
				if (check <= 256) {
					return;
				}
				// The second data byte, at bits 16 to 22, moves to bits 7 to 13 through >> 9 and
				// mask 0x3f80. Bytes 0x00 and 0x40 give 8192, the centre.
				synth.setPitchBendValue(message & 0xf, (message >> 8 & 0x7f) + (message >> 9 & 0x3f80), (byte) 94);
				return;
			}
			// A low byte of 0xff resets every voice and channel through resetState.
			if (255 == (message & 0xff)) {
				if (check <= 256) {
					throw new IllegalStateException();
				}
				synth.resetState((byte) 85);
				return;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bp(" + ')');
		}
	}

	/**
	 * Fires every event due at the saved tick and schedules the next boundary. It runs the same
	 * loop as processEventsD without the check argument.
	 */
	public static void runEvents(MidiSynth synth) {
		if (synth == null) {
			synth.stepEvents();
		}

		int track = -1505883987 * synth.trackIndex;
		int time = synth.nextTime * 1015356309;
		long sampleTime = 2714334710322592109L * synth.endSample;

		while (synth.nextTime * 1015356309 == time) {
			while (time == synth.sequence.times[track]) {
				synth.sequence.clearAt(track);
				int event = synth.sequence.readEvent(track);
				if (1 != event) {
					if ((event & 0x80) != 0) {
						handleMidi(synth, event, (short) 7629);
					}

					synth.sequence.advanceAt(track);
					LevelType.resetSlot(synth.sequence, track);
					continue;
				}
				synth.sequence.skipEvent();
				LevelType.resetSlot(synth.sequence, track);
				if (IntSource.hasMore(synth.sequence)) {
					if (!synth.looping || 0 == time) {
						synth.resetState((byte) 29);
						synth.sequence.stop();
						return;
					}

					IntSource.advance(synth.sequence, sampleTime);
				}
				break;
			}

			track = synth.sequence.nextIndex();
			time = synth.sequence.times[track];
			sampleTime = synth.sequence.timeAt(time);
		}

		synth.trackIndex = 1642634021 * track;
		synth.nextTime = time * -1322297411;
		synth.endSample = 149252868918966373L * sampleTime;
	}

	@Override
	protected BaseSampler getReader() {
		return null;
	}

	/**
	 * Sets the same reset values as resetChannel, for one channel or, when the argument is
	 * negative, for all 16.
	 */
	void resetChannelsAlt(int channel) {
		if (channel < 0) {
			for (int index = 0; index < 16; ++index) {
				this.resetChannel(index, -376828960);
			}
			return;
		}
		this.attackTimes[channel] = 12800;
		this.releaseTimes[channel] = 8192;
		this.decayTimes[channel] = 16383;
		this.pitchBend[channel] = 8192;
		this.modulation[channel] = 0;
		this.channelModes[channel] = 8192;
		this.resetChannelNotes(channel, (byte) -83);
		this.clearNotes(channel, 441650798);
		this.channelFlags[channel] = 0;
		this.channelVolumes[channel] = 32767;
		this.expression[channel] = 256;
		this.controllers[channel] = 0;
		this.setPitchWheel(channel, 8192, 1407572471);
	}

	@Override
	protected int getChannels() {
		return 0;
	}

	int computePitch(ViewPanel voice) {
		int pitch = voice.pitchAccum * 1016496946 + (voice.pitchDelta * 1193717107 * (-1903305675 * voice.remaining) >> 12)
				+ ((this.pitchBend[2012409431 * voice.channel] - -579178918)
						* this.expression[voice.channel * 2012409431] >> 12);
		VoiceSettings params = voice.sample;
		if (params.vibratoStep * 365169873 > 0 && (1636358593 * params.vibratoDelay > 0
				|| this.modulation[voice.channel * 900843573] > 0)) {
			int depth = params.vibratoDelay * 823734684 << 2;
			int sweep = params.sweepRate * -682809745 << 1;
			if (voice.age * 191301659 < sweep) {
				depth = -1564612926 * voice.age * depth / sweep;
			}

			pitch += (int) ((depth + (this.modulation[voice.channel * -1960696013] >> 7))
					* Math.sin(0.01227184630308513 * (30547673 * voice.vibratoPhase & 0x6b61cb65)));
		}

		int rate = (int) (256 * voice.sound.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch)
				/ (ChunkedStream.speed * -1937673539) + 0.5);
		return rate < 1 ? 1 : rate;
	}

	/**
	 * Runs the same boundary loop as skipMono: time advances and events fire, but nothing is
	 * mixed.
	 */
	@Override
	protected void skipSamples(int length) {
		if (ZoomLevel.hasLinkedTarget(this.sequence)) {
			int step = this.sequence.sampleCount * (this.sequenceTicks * 1080906443)
					/ (ChunkedStream.speed * -1937673539);

			while (true) {
				long position = this.samplePosition * -856442476040697031L + (long) step * length;
				if (this.endSample * 2714334710322592109L - position >= 0L) {
					this.samplePosition = -8485410119410535671L * position;
					break;
				}

				int count = (int) ((2714334710322592109L * this.endSample
						- -856442476040697031L * this.samplePosition + step - 1L) / step);
				this.samplePosition += (long) count * step * -8485410119410535671L;
				this.voiceList.skipMono(count);
				length -= count;
				processEventsD(this, -1190375026);
				if (!ZoomLevel.hasLinkedTarget(this.sequence)) {
					break;
				}
			}
		}

		this.voiceList.skipMono(length);
	}

	/**
	 * Runs the same boundary loop as skipMono, skipping length samples while firing due events,
	 * despite its name.
	 */
	@Override
	protected void setVolume(int length) {
		if (ZoomLevel.hasLinkedTarget(this.sequence)) {
			int step = this.sequence.sampleCount * (this.sequenceTicks * 1080906443)
					/ (ChunkedStream.speed * -1937673539);

			while (true) {
				long position = this.samplePosition * -856442476040697031L + (long) step * length;
				if (this.endSample * 2714334710322592109L - position >= 0L) {
					this.samplePosition = -8485410119410535671L * position;
					break;
				}

				int count = (int) ((2714334710322592109L * this.endSample
						- -856442476040697031L * this.samplePosition + step - 1L) / step);
				this.samplePosition += (long) count * step * -8485410119410535671L;
				this.voiceList.skipMono(count);
				length -= count;
				processEventsD(this, -1190375026);
				if (!ZoomLevel.hasLinkedTarget(this.sequence)) {
					break;
				}
			}
		}

		this.voiceList.skipMono(length);
	}

	/**
	 * Stores the master volume under lock, as setMasterVolume does.
	 */
	public void setMasterVolumeA(int value) {
		synchronized (this.lock) {
			this.volume = value * 767550629;
		}
	}

	public void setMasterVolumeB(int value) {
		synchronized (this.lock) {
			this.volume = value * 767550629;
		}
	}

	/**
	 * Allocates the 16-channel tables and the 16 × 128 voice tables, the sequence, the voice mixer
	 * (which receives a reference back to this synth) and a 128-entry instrument cache, then fills
	 * in channel defaults.
	 */
	public MidiSynth(ChunkedStream lock) {
		this.volume = -1075534592;
		this.sequenceTicks = 663502528;
		this.attackTimes = new int[16];
		this.releaseTimes = new int[16];
		this.decayTimes = new int[16];
		this.programValues = new int[16];
		this.bankSelect = new int[16];
		this.programs = new int[16];
		this.pitchBend = new int[16];
		this.modulation = new int[16];
		this.channelModes = new int[16];
		this.channelVolumes = new int[16];
		this.expression = new int[16];
		this.fineTune = new int[16];
		this.playingVoices = new ViewPanel[16][128];
		this.keyVoices = new ViewPanel[16][128];
		this.sequence = new IntSource();
		this.voiceList = new ArchiveIndex(this);
		this.lock = null;
		this.lock = lock;
		this.cache = new LinkedLookup(128);
		// resetState must come last, because it walks voiceList and writes every channel array.
		// programValues is still all 0 at this point, so every channel starts on instrument id 0.
		this.resetState((byte) 93);
	}

	/**
	 * Public entry to setController, run under lock.
	 */
	public void setControl(int channel, int value) {
		synchronized (this.lock) {
			this.setController(channel, value, (byte) 85);
		}
	}

	/**
	 * Follows the same steps as renderVoice, written with labelled blocks. checkEnd is left early
	 * while the track still plays, and release is left early when the voice is still its exclusive
	 * group's current voice.
	 */
	public static boolean renderVoiceChecked(MidiSynth synth, ViewPanel voice, int[] buffer, int offset,
			int length, int check) {
		if (synth == null) {
			return synth.renderVoiceD(voice, buffer, offset, offset, offset);
		}
		try {
			voice.sampleStep = ChunkedStream.speed * -1937673539 / 100 * 59993239;
			checkEnd: {
				if (-1533340913 * voice.ampLevel >= 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (null != voice.track) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if (!SoundTrack.isPastEnd(voice.track)) {
							break checkEnd;
						}

						if (check == -481631416) {
							throw new IllegalStateException();
						}
					}

					voice.reset((byte) -47);
					voice.unlink();
					if (2028726843 * voice.note > 0) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if (voice == synth.keyVoices[voice.channel * 2012409431][2028726843 * voice.note]) {
							synth.keyVoices[2012409431 * voice.channel][2028726843 * voice.note] = null;
						}
					}

					return true;
				}
			}

			int remaining = voice.remaining * -1903305675;
			if (remaining > 0) {
				int left = remaining - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * synth.channelModes[2012409431 * voice.channel]) + 0.5);
				if (left < 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					left = 0;
				}

				voice.remaining = -2043963875 * left;
			}

			voice.track.setRate(computeVolumeB(synth, voice, -458126397));
			VoiceSettings params = voice.sample;
			int finished = 0;
			voice.age += 534876691;
			voice.vibratoPhase += params.vibratoStep * 2104791737;
			double pitchFactor = ((-1903305675 * voice.remaining * (-985835055 * voice.pitchDelta) >> 12)
					+ (-1564474297 * voice.key - 60 << 8)) * 5.086263020833333e-06;
			if (params.tremoloDepth * 1647208477 > 0) {
				if (check == -481631416) {
					throw new IllegalStateException();
				}

				if (params.lfoDepth * -458101421 > 0) {
					voice.volumeAccum += (int) (128.0 * Math.pow(2.0, -458101421 * params.lfoDepth * pitchFactor) + 0.5) * -1670103627;
				} else {
					voice.volumeAccum += 975100544;
				}
			}

			if (null != params.pitchEnvelope) {
				if (check == -481631416) {
					throw new IllegalStateException();
				}

				if (1353180181 * params.pitchDepth > 0) {
					voice.ampPos += (int) (128.0 * Math.pow(2.0, pitchFactor * (1353180181 * params.pitchDepth)) + 0.5) * -288903135;
				} else {
					voice.ampPos += 1675104384;
				}

				while (2076400981 * voice.envIndex < params.pitchEnvelope.length - 2) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (-1108093983 * voice.ampPos <= (params.pitchEnvelope[voice.envIndex * 2076400981 + 2] & 0xff) << 8) {
						break;
					}

					voice.envIndex -= 20746246;
				}

				if (params.pitchEnvelope.length - 2 == voice.envIndex * 2076400981) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (params.pitchEnvelope[1 + voice.envIndex * 2076400981] == 0) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						finished = 1;
					}
				}
			}

			release: {
				if (voice.ampLevel * -1533340913 >= 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (null != params.ampEnvelope) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if ((synth.channelFlags[voice.channel * 2012409431] & 1) == 0) {
							if (check == -481631416) {
								throw new IllegalStateException();
							}

							if (voice.note * 2028726843 >= 0) {
								if (check == -481631416) {
									throw new IllegalStateException();
								}

								if (synth.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] == voice) {
									// Breaking out here skips the release envelope for the group's
									// current voice, as the combined condition in renderVoice
									// does.
									break release;
								}

								if (check == -481631416) {
									throw new IllegalStateException();
								}
							}

							if (params.ampDepth * 890864099 > 0) {
								voice.ampLevel += (int) (128.0 * Math.pow(2.0, params.ampDepth * 890864099 * pitchFactor) + 0.5) * 1507818479;
							} else {
								voice.ampLevel -= 272763008;
							}

							while (voice.pitchIndex * 1054541543 < params.ampEnvelope.length - 2
									&& -1533340913 * voice.ampLevel > (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8) {
								if (check == -481631416) {
									throw new IllegalStateException();
								}

								voice.pitchIndex -= 133342802;
							}

							if (params.ampEnvelope.length - 2 == voice.pitchIndex * 1054541543) {
								if (check == -481631416) {
									throw new IllegalStateException();
								}

								finished = 1;
							}
						}
					}
				}
			}

			if (finished != 0) {
				if (check == -481631416) {
					throw new IllegalStateException();
				}

				voice.track.rampToZero(495375143 * voice.sampleStep);
				if (buffer != null) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					voice.track.fillSamples(buffer, offset, length);
				} else {
					voice.track.skipMono(length);
				}

				if (voice.track.isRampingB()) {
					synth.voiceList.mixer.addEffect(voice.track);
				}

				voice.reset((byte) -47);
				if (-1533340913 * voice.ampLevel >= 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					voice.unlink();
					if (2028726843 * voice.note > 0) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if (synth.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] == voice) {
							if (check == -481631416) {
								throw new IllegalStateException();
							}

							synth.keyVoices[2012409431 * voice.channel][2028726843 * voice.note] = null;
						}
					}
				}

				return true;
			}
			voice.track.rampTo(voice.sampleStep * 495375143, computeLevelD(synth, voice, (byte) 13),
					synth.computeFilterLevel(voice, -1176363031));
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ba(" + ')');
		}
	}

	void stopChannelVoices(int channel) {
		for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); voice != null; voice = (ViewPanel) LinkedQueue
				.next(this.voiceList.voices)) {
			if ((channel < 0 || channel == voice.channel * -2040124198) && voice.ampLevel * -93280530 < 0) {
				this.playingVoices[2012409431 * voice.channel][-1564474297 * voice.key] = null;
				voice.ampLevel = 0;
			}
		}

	}

	boolean renderVoiceB(ViewPanel voice, int[] buffer, int offset, int length) {
		voice.sampleStep = ChunkedStream.speed * -692061540 / 100 * 59993239;
		if (1066208116 * voice.ampLevel >= 0 && (null == voice.track || SoundTrack.isPastEnd(voice.track))) {
			voice.reset((byte) -43);
			voice.unlink();
			if (-289611347 * voice.note > 0
					&& voice == this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note]) {
				this.keyVoices[2012409431 * voice.channel][1103559449 * voice.note] = null;
			}

			return true;
		}
		int remaining = voice.remaining * -2044474560;
		if (remaining > 0) {
			int left = remaining - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelModes[-1177844351 * voice.channel]) + 0.5);
			if (left < 0) {
				left = 0;
			}

			voice.remaining = -2043963875 * left;
		}

		voice.track.setRate(computeVolumeB(this, voice, -262875878));
		VoiceSettings params = voice.sample;
		int finished = 0;
		voice.age += 534876691;
		voice.vibratoPhase += params.vibratoStep * 2104791737;
		double pitchFactor = ((-1903305675 * voice.remaining * (1767773503 * voice.pitchDelta) >> 12)
				+ (-1564474297 * voice.key - 60 << 8)) * 5.086263020833333e-06;
		if (params.tremoloDepth * -242604838 > 0) {
			if (params.lfoDepth * 476215959 > 0) {
				voice.volumeAccum += (int) (128.0 * Math.pow(2.0, -1825581574 * params.lfoDepth * pitchFactor) + 0.5) * -1670103627;
			} else {
				voice.volumeAccum += 975100544;
			}
		}

		if (null != params.pitchEnvelope) {
			if (296881331 * params.pitchDepth > 0) {
				voice.ampPos += (int) (128.0 * Math.pow(2.0, pitchFactor * (-872523021 * params.pitchDepth)) + 0.5) * -288903135;
			} else {
				voice.ampPos -= 998558838;
			}

			while (2076400981 * voice.envIndex < params.pitchEnvelope.length - 2
					&& -165791937 * voice.ampPos > (params.pitchEnvelope[voice.envIndex * 2076400981 + 2] & 0xff) << 8) {
				voice.envIndex += 752574199;
			}

			if (params.pitchEnvelope.length - 2 == voice.envIndex * 2076400981
					&& params.pitchEnvelope[1 + voice.envIndex * 2076400981] == 0) {
				finished = 1;
			}
		}

		if (voice.ampLevel * -1533340913 >= 0 && null != params.ampEnvelope
				&& (this.channelFlags[voice.channel * 2012409431] & 1) == 0 && (voice.note * -914867342 < 0
						|| this.keyVoices[voice.channel * 2012409431][1753174565 * voice.note] != voice)) {
			if (params.ampDepth * 890864099 > 0) {
				voice.ampLevel += (int) (128.0 * Math.pow(2.0, params.ampDepth * -787244539 * pitchFactor) + 0.5) * 1507818479;
			} else {
				voice.ampLevel -= 272763008;
			}

			while (voice.pitchIndex * 1054541543 < params.ampEnvelope.length - 2
					&& -1533340913 * voice.ampLevel > (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8) {
				voice.pitchIndex += 2091958956;
			}

			if (params.ampEnvelope.length - 2 == voice.pitchIndex * 1054541543) {
				finished = 1;
			}
		}

		if (finished != 0) {
			voice.track.rampToZero(813444916 * voice.sampleStep);
			if (buffer != null) {
				voice.track.fillSamples(buffer, offset, length);
			} else {
				voice.track.skipMono(length);
			}

			if (voice.track.isRampingB()) {
				this.voiceList.mixer.addEffect(voice.track);
			}

			voice.reset((byte) -57);
			if (-1533340913 * voice.ampLevel >= 0) {
				voice.unlink();
				if (2028726843 * voice.note > 0
						&& this.keyVoices[voice.channel * 2012409431][135857953 * voice.note] == voice) {
					this.keyVoices[851570888 * voice.channel][2028726843 * voice.note] = null;
				}
			}

			return true;
		}
		voice.track.rampTo(voice.sampleStep * 495375143, computeLevelD(this, voice, (byte) 25),
				this.computeFilterLevel(voice, -1223541586));
		return false;
	}

	/**
	 * Cancels the current QueueWorker and submits a new one, following the same steps as
	 * stopExecutor.
	 */
	public void stopExecutorB() {
		if (null == this.pending) {
			return;
		}

		if (null != cancelFlag) {
			cancelFlag.set(true);
		}

		cancelFlag = new AtomicBoolean(false);
		AtomicBoolean flag = cancelFlag;
		if (null == executor) {
			executor = new ThreadPoolExecutor(0, Runtime.getRuntime().availableProcessors(), 0L,
					TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new WavLoadThreadFactory(this));
		}

		executor.submit(new QueueWorker(this, flag));
	}

	/**
	 * Calls TileGrid.clearSoundIds on every cached instrument under lock, as clearAll does.
	 */
	public void clearAllTiles() {
		synchronized (this.lock) {
			for (TileGrid grid = (TileGrid) this.cache.first(); grid != null; grid = (TileGrid) this.cache.next()) {
				TileGrid.clearSoundIds(grid, -276010129);
			}
		}

	}

	/**
	 * Calls TileGrid.clearSoundIds on every cached instrument under lock, as clearAll does.
	 */
	public void clearAllTilesB() {
		synchronized (this.lock) {
			for (TileGrid grid = (TileGrid) this.cache.first(); grid != null; grid = (TileGrid) this.cache.next()) {
				TileGrid.clearSoundIds(grid, -1741336917);
			}
		}

	}

	/**
	 * Calls discardSoundIds on every cached instrument under lock. The instruments stay in the
	 * cache.
	 */
	public void unlinkAll() {
		synchronized (this.lock) {
			for (TileGrid grid = (TileGrid) this.cache.first(); grid != null; grid = (TileGrid) this.cache.next()) {
				grid.discardSoundIds();
			}
		}

	}

	int computeLevelB(ViewPanel voice) {
		VoiceSettings params = voice.sample;
		int gain = 403031854 + this.attackTimes[260948659 * voice.channel] * this.decayTimes[1802236488 * voice.channel]
				>> 13;
		int scaled = -1057565635 + voice.phase * -2052070105 * (16384 + gain * gain >> 15) >> 15;
		int level = -1987523278 * this.volume * scaled + 128 >> 8;
		if (params.tremoloDepth * 1647208477 > 0) {
			level = (int) (level * Math.pow(0.5, 1788918060 * voice.volumeAccum * 1.953125e-05 * (params.tremoloDepth * 1878647377)) + 0.5);
		}

		if (null != params.pitchEnvelope) {
			int position = -1108093983 * voice.ampPos;
			int factor = params.pitchEnvelope[1 + voice.envIndex * -596892737];
			if (voice.envIndex * 759164753 < params.pitchEnvelope.length - 2) {
				int start = (params.pitchEnvelope[voice.envIndex * 2076400981] & 0xff) << 8;
				int end = (params.pitchEnvelope[2 + 2076400981 * voice.envIndex] & 0xaff9fc0b) << 8;
				factor += (params.pitchEnvelope[3 + voice.envIndex * 564275106] - factor) * (position - start) / (end - start);
			}

			level = -1758593538 + factor * level >> 6;
		}

		if (-1533340913 * voice.ampLevel > 0 && params.ampEnvelope != null) {
			int position = 488647989 * voice.ampLevel;
			int factor = params.ampEnvelope[voice.pitchIndex * 1054541543 + 1];
			if (1054541543 * voice.pitchIndex < params.ampEnvelope.length - 2) {
				int start = (params.ampEnvelope[voice.pitchIndex * -510479844] & 0x22f515c4) << 8;
				int end = (params.ampEnvelope[-1443344081 * voice.pitchIndex + 2] & 0xff) << 8;
				factor += (position - start) * (params.ampEnvelope[3 + -1764669848 * voice.pitchIndex] - factor)
						/ (end - start);
			}

			level = 32 + level * factor >> 6;
		}

		return level;
	}

	/**
	 * Calls discardSoundIds on every cached instrument under lock, as unlinkAll does.
	 */
	public void unlinkAllB() {
		synchronized (this.lock) {
			for (TileGrid grid = (TileGrid) this.cache.first(); grid != null; grid = (TileGrid) this.cache.next()) {
				grid.discardSoundIds();
			}
		}

	}

	/**
	 * Calls discardSoundIds on every cached instrument under lock, as unlinkAll does.
	 */
	public void unlinkAllC() {
		synchronized (this.lock) {
			for (TileGrid grid = (TileGrid) this.cache.first(); grid != null; grid = (TileGrid) this.cache.next()) {
				grid.discardSoundIds();
			}
		}

	}

	/**
	 * Does the same as startSequence without the check argument.
	 */
	public void startSequenceB(TrackRequest request, boolean looping) {
		synchronized (this.lock) {
			this.stopSequence((byte) -43);
			this.sequence.load(request.id);
			this.looping = looping;
			this.samplePosition = 0L;
			int size = this.sequence.size();

			for (int index = 0; index < size; ++index) {
				this.sequence.clearAt(index);
				this.sequence.advanceAt(index);
				LevelType.resetSlot(this.sequence, index);
			}

			this.trackIndex = this.sequence.nextIndex() * 1642634021;
			this.nextTime = -1322297411 * this.sequence.times[this.trackIndex * -1505883987];
			this.endSample = this.sequence.timeAt(this.nextTime * 1015356309) * 149252868918966373L;
		}

	}

	/**
	 * Stops the sequence and calls resetState under lock, as stopSequence does.
	 */
	public void stopSeq() {
		synchronized (this.lock) {
			this.sequence.stop();
			this.resetState((byte) 122);
		}

	}

	/**
	 * Reports, under lock, whether a sequence is playing.
	 */
	public boolean isPlayingA() {
		synchronized (this.lock) {
			return ZoomLevel.hasLinkedTarget(this.sequence);
		}
	}

	/**
	 * Reports, under lock, whether a sequence is playing.
	 */
	public boolean isPlayingB() {
		synchronized (this.lock) {
			return ZoomLevel.hasLinkedTarget(this.sequence);
		}
	}

	/**
	 * Reports, under lock, whether the instrument cache holds at least one instrument.
	 */
	public boolean hasSounds(byte check) {
		try {
			synchronized (this.lock) {
				boolean result;
				if (this.cache.size() > 0) {
					if (check != 0) {
						throw new IllegalStateException();
					}

					result = true;
				} else {
					result = false;
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.an(" + ')');
		}
	}

	/**
	 * Releases the voice holding the key; a key with no held voice is ignored. In mode bit 2 the
	 * voice is released only if another voice on the channel is still held. Otherwise the last
	 * voice keeps sounding so that a later noteOn can glide it to the new key.
	 */
	public static void noteOff(MidiSynth synth, int channel, int key, int velocity, int check) {
		if (synth == null) {
			synth.noteOffB(channel, channel, channel, channel);
			return;
		}
		try {
			ViewPanel voice = synth.playingVoices[channel][key];
			if (null == voice) {
				if (check == 1271698495) {
					throw new IllegalStateException();
				}
				return;
			}
			// The entry is cleared first, so a voice that keeps sounding in mode bit 2 no longer
			// belongs to its key. resetChannelNotes later finds such voices by that missing entry.
			synth.playingVoices[channel][key] = null;
			if (0 != (synth.channelFlags[channel] & 2)) {
				if (check == 1271698495) {
					throw new IllegalStateException();
				}

				for (ViewPanel other = (ViewPanel) synth.voiceList.voices.first(); null != other; other = (ViewPanel) LinkedQueue
						.next(synth.voiceList.voices)) {
					if (check == 1271698495) {
						return;
					}

					if (2012409431 * other.channel == 2012409431 * voice.channel) {
						if (check == 1271698495) {
							throw new IllegalStateException();
						}

						if (-1533340913 * other.ampLevel < 0) {
							if (check == 1271698495) {
								throw new IllegalStateException();
							}

							if (voice != other) {
								if (check == 1271698495) {
									throw new IllegalStateException();
								}

								voice.ampLevel = 0;
								return;
							}
						}
					}
				}
			} else {
				voice.ampLevel = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ao(" + ')');
		}
	}

	/**
	 * Reports, under lock, whether the instrument cache holds at least one instrument.
	 */
	public boolean hasCachedSounds() {
		synchronized (this.lock) {
			return this.cache.size() > 0;
		}
	}

	/**
	 * Fires every event due at the saved tick and schedules the next boundary, with the same loop
	 * as processEventsD.
	 */
	void processEventsB() {
		int track = -1505883987 * this.trackIndex;
		int time = this.nextTime * 1015356309;
		long sampleTime = 2714334710322592109L * this.endSample;

		while (this.nextTime * 1015356309 == time) {
			while (time == this.sequence.times[track]) {
				this.sequence.clearAt(track);
				int event = this.sequence.readEvent(track);
				if (1 != event) {
					if ((event & 0x80) != 0) {
						handleMidi(this, event, (short) 26233);
					}

					this.sequence.advanceAt(track);
					LevelType.resetSlot(this.sequence, track);
					continue;
				}
				this.sequence.skipEvent();
				LevelType.resetSlot(this.sequence, track);
				if (IntSource.hasMore(this.sequence)) {
					if (!this.looping || 0 == time) {
						this.resetState((byte) 80);
						this.sequence.stop();
						return;
					}

					IntSource.advance(this.sequence, sampleTime);
				}
				break;
			}

			track = this.sequence.nextIndex();
			time = this.sequence.times[track];
			sampleTime = this.sequence.timeAt(time);
		}

		this.trackIndex = 1642634021 * track;
		this.nextTime = time * -1322297411;
		this.endSample = 149252868918966373L * sampleTime;
	}

	/**
	 * Static form of prepareSequence without the check argument. It performs the same cache
	 * loading and queueing under lock and then under pending, and returns true only if every
	 * instrument and sound set is ready.
	 */
	public static boolean loadTrackB(MidiSynth synth, TrackRequest request, Archive3 source, Archive archive) {
		boolean result;
		synchronized (synth.lock) {
			boolean complete = true;
			synchronized (synth.pending) {
				synth.pending.clear();
			}

			for (TileIndex2 entry = (TileIndex2) request.tracks.first(); entry != null; entry = (TileIndex2) request.tracks
					.next()) {
				int id = (int) entry.hash;
				TileGrid instrument = (TileGrid) LinkedLookup.get(synth.cache, id);
				if (instrument == null) {
					byte[] data = Archive3.loadData(source, id, (byte) 120);
					TileGrid loaded;
					if (null == data) {
						loaded = null;
					} else {
						loaded = new TileGrid(data);
					}
					instrument = loaded;
					if (null == instrument) {
						complete = false;
						continue;
					}
					LinkedLookup.put(synth.cache, instrument, id);
				}

				if (!instrument.loadSoundsChecked(archive, entry.presence, -1698047977)) {
					complete = false;
				} else if (null != synth.pending) {
					synchronized (synth.pending) {
						for (CacheLoader holder : (ArrayList<CacheLoader>) instrument.pending) {
							synth.pending.add(new WidgetHelper(entry.bitCount * -1208215387, holder));
						}
					}
				}
			}

			result = complete;
		}
		return result;
	}

	/**
	 * Public entry to setController, run under lock.
	 */
	public void setControlB(int channel, int value) {
		synchronized (this.lock) {
			this.setController(channel, value, (byte) -47);
		}
	}

	@Override
	protected BaseSampler getOutput() {
		return this.voiceList;
	}

	/**
	 * Does the same as setController, without the lock and without the exception wrapper.
	 */
	void setControlC(int channel, int value) {
		this.programValues[channel] = value;
		this.programs[channel] = value & ~0x7f;
		this.setProgram(channel, value, (byte) 36);
	}

	/**
	 * Selects an instrument id for a channel and clears its exclusive-group row when the id
	 * changes, as setBank does.
	 */
	void setBankValue(int channel, int bank) {
		if (bank != this.bankSelect[channel]) {
			this.bankSelect[channel] = bank;

			for (int key = 0; key < 128; ++key) {
				this.keyVoices[channel][key] = null;
			}
		}

	}

	/**
	 * Follows the same steps as noteOn without its check argument: releases the key, may reuse a
	 * held voice for a glide, or builds and registers a new voice.
	 */
	void noteOnAlt(int channel, int key, int velocity) {
		noteOff(this, channel, key, 64, -289660873);
		if ((this.channelFlags[channel] & 2) != 0) {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.last(); null != voice; voice = (ViewPanel) this.voiceList.voices
					.prev()) {
				if (channel == voice.channel * 2012409431 && -1533340913 * voice.ampLevel < 0) {
					this.playingVoices[channel][-1564474297 * voice.key] = null;
					this.playingVoices[channel][key] = voice;
					int pitch = voice.pitchAccum * 869169375
							+ (-985835055 * voice.pitchDelta * (voice.remaining * -1903305675) >> 12);
					voice.pitchAccum += -1304214753 * (key - voice.key * -1564474297 << 8);
					voice.pitchDelta = (pitch - voice.pitchAccum * 869169375) * 573153073;
					voice.remaining = -1184772096;
					voice.key = key * -1115527817;
					return;
				}
			}
		}

		TileGrid instrument = (TileGrid) LinkedLookup.get(this.cache, this.bankSelect[channel]);
		if (null == instrument) {
			return;
		}
		if (null == instrument.sounds[key]) {
			return;
		}
		Sprite sound = instrument.sounds[key].getSound((byte) -100);
		if (sound == null) {
			return;
		}
		ViewPanel voice = new ViewPanel();
		voice.channel = channel * -1813521049;
		voice.instrument = instrument;
		voice.sound = sound;
		voice.sample = instrument.voiceSettings[key];
		voice.note = -667066637 * instrument.exclusiveGroups[key];
		voice.key = key * -1115527817;
		voice.phase = -1323091305 * (instrument.volumes[key] * (velocity * velocity * (instrument.baseVolume * -376162231))
				+ 1024 >> 11);
		voice.velocity = (instrument.pans[key] & 0xff) * 750571229;
		voice.pitchAccum = -1304214753 * ((key << 8) - (instrument.pitchOffsets[key] & 0x7fff));
		voice.volumeAccum = 0;
		voice.ampPos = 0;
		voice.envIndex = 0;
		voice.ampLevel = -1507818479;
		voice.pitchIndex = 0;
		if (0 == this.controllers[channel]) {
			voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, -1466968971),
					computeLevelD(this, voice, (byte) -13), this.computeFilterLevel(voice, -1271975698));
		} else {
			voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, -695462765), 0,
					this.computeFilterLevel(voice, -1980490272));
			this.updateVoiceLevel(voice, instrument.pitchOffsets[key] < 0, -1784170946);
		}

		if (instrument.pitchOffsets[key] < 0) {
			voice.track.setLoopCount(-1);
		}

		if (2028726843 * voice.note >= 0) {
			ViewPanel previous = this.keyVoices[channel][voice.note * 2028726843];
			if (null != previous && previous.ampLevel * -1533340913 < 0) {
				this.playingVoices[channel][-1564474297 * previous.key] = null;
				previous.ampLevel = 0;
			}

			this.keyVoices[channel][voice.note * 2028726843] = voice;
		}

		this.voiceList.voices.addLast(voice);
		this.playingVoices[channel][key] = voice;
	}

	/**
	 * Computes the same pan as computeFilterLevel, without the check argument.
	 */
	int getRateA(ViewPanel voice) {
		int pan = this.releaseTimes[2012409431 * voice.channel];
		return pan < 8192 ? 32 + 2134604149 * voice.velocity * pan >> 6
				: 16384 - ((16384 - pan) * (128 - 2134604149 * voice.velocity) + 32 >> 6);
	}

	void releaseVoice(int channel, int key, int velocity) {
		ViewPanel voice = this.playingVoices[channel][key];
		if (null == voice) {
			return;
		}
		this.playingVoices[channel][key] = null;
		if (0 != (this.channelFlags[channel] & 2)) {
			for (ViewPanel other = (ViewPanel) this.voiceList.voices.first(); null != other; other = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (-169949385 * other.channel == 1312546599 * voice.channel
						&& -2028849047 * other.ampLevel < 0 && voice != other) {
					voice.ampLevel = 0;
					return;
				}
			}
			return;
		}
		voice.ampLevel = 0;
	}

	/**
	 * Computes the same level as computeLevelD, without the check argument.
	 */
	public static int computeLevelC(MidiSynth synth, ViewPanel voice) {
		if (synth == null) {
			return synth.computeLevelF(voice);
		}

		VoiceSettings params = voice.sample;
		int gain = 4096 + synth.attackTimes[2012409431 * voice.channel] * synth.decayTimes[2012409431 * voice.channel] >> 13;
		int scaled = 16384 + voice.phase * -2052070105 * (16384 + gain * gain >> 15) >> 15;
		int level = -1541053651 * synth.volume * scaled + 128 >> 8;
		if (params.tremoloDepth * 1647208477 > 0) {
			level = (int) (level * Math.pow(0.5, 16156829 * voice.volumeAccum * 1.953125e-05 * (params.tremoloDepth * 1647208477)) + 0.5);
		}

		if (null != params.pitchEnvelope) {
			int position = -1108093983 * voice.ampPos;
			int factor = params.pitchEnvelope[1 + voice.envIndex * 2076400981];
			if (voice.envIndex * 2076400981 < params.pitchEnvelope.length - 2) {
				int start = (params.pitchEnvelope[voice.envIndex * 2076400981] & 0xff) << 8;
				int end = (params.pitchEnvelope[2 + 2076400981 * voice.envIndex] & 0xff) << 8;
				factor += (params.pitchEnvelope[3 + voice.envIndex * 2076400981] - factor) * (position - start) / (end - start);
			}

			level = 32 + factor * level >> 6;
		}

		if (-1533340913 * voice.ampLevel > 0 && params.ampEnvelope != null) {
			int position = -1533340913 * voice.ampLevel;
			int factor = params.ampEnvelope[voice.pitchIndex * 1054541543 + 1];
			if (1054541543 * voice.pitchIndex < params.ampEnvelope.length - 2) {
				int start = (params.ampEnvelope[voice.pitchIndex * 1054541543] & 0xff) << 8;
				int end = (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8;
				factor += (position - start) * (params.ampEnvelope[3 + 1054541543 * voice.pitchIndex] - factor)
						/ (end - start);
			}

			level = 32 + level * factor >> 6;
		}

		return level;
	}

	/**
	 * Fires every event due at the saved tick and schedules the next boundary, with the same loop
	 * as processEventsD.
	 */
	public static void processEventsC(MidiSynth synth) {
		if (synth == null) {
			synth.getInput();
		}

		int track = -1505883987 * synth.trackIndex;
		int time = synth.nextTime * 1015356309;
		long sampleTime = 2714334710322592109L * synth.endSample;

		while (synth.nextTime * 1015356309 == time) {
			while (time == synth.sequence.times[track]) {
				synth.sequence.clearAt(track);
				int event = synth.sequence.readEvent(track);
				if (1 != event) {
					if ((event & 0x80) != 0) {
						handleMidi(synth, event, (short) 23776);
					}

					synth.sequence.advanceAt(track);
					LevelType.resetSlot(synth.sequence, track);
					continue;
				}
				synth.sequence.skipEvent();
				LevelType.resetSlot(synth.sequence, track);
				if (IntSource.hasMore(synth.sequence)) {
					if (!synth.looping || 0 == time) {
						synth.resetState((byte) 85);
						synth.sequence.stop();
						return;
					}

					IntSource.advance(synth.sequence, sampleTime);
				}
				break;
			}

			track = synth.sequence.nextIndex();
			time = synth.sequence.times[track];
			sampleTime = synth.sequence.timeAt(time);
		}

		synth.trackIndex = 1642634021 * track;
		synth.nextTime = time * -1322297411;
		synth.endSample = 149252868918966373L * sampleTime;
	}

	/**
	 * Computes the same track start position as updateVoiceLevel, without the check argument.
	 */
	void refreshGainC(ViewPanel voice, boolean looped) {
		int length = voice.sound.samples.length;
		int position;
		if (looped && voice.sound.alternating) {
			position = (int) ((long) (length + length - voice.sound.loopStart) * this.controllers[2012409431 * voice.channel] >> 6);
			int end = length << 8;
			if (position >= end) {
				position = end + end - 1 - position;
				voice.track.setRateReversed(true);
			}
		} else {
			position = (int) ((long) length * this.controllers[voice.channel * 2012409431] >> 6);
		}

		voice.track.setPosition(position);
	}

	/**
	 * Calls discardSoundIds on every cached instrument under lock. check must be -488474872 once
	 * an instrument is visited.
	 */
	public void stopAll(int check) {
		try {
			synchronized (this.lock) {
				for (TileGrid grid = (TileGrid) this.cache.first(); grid != null;
						grid = (TileGrid) this.cache.next()) {
					if (check != -488474872) {
						throw new IllegalStateException();
					}

					grid.discardSoundIds();
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ar(" + ')');
		}
	}

	/**
	 * Runs the same boundary loop as fillSamples, mixing into buffer and firing events at their
	 * samples.
	 */
	@Override
	protected void writeSamples(int[] buffer, int offset, int length) {
		if (ZoomLevel.hasLinkedTarget(this.sequence)) {
			int step = this.sequence.sampleCount * (this.sequenceTicks * 1080906443)
					/ (-1937673539 * ChunkedStream.speed);

			while (true) {
				long position = (long) step * length + this.samplePosition * -856442476040697031L;
				if (this.endSample * 2714334710322592109L - position >= 0L) {
					this.samplePosition = -8485410119410535671L * position;
					break;
				}

				int count = (int) ((this.endSample * 2714334710322592109L - this.samplePosition * -856442476040697031L
						+ step - 1L) / step);
				this.samplePosition += -8485410119410535671L * ((long) step * count);
				this.voiceList.fillSamples(buffer, offset, count);
				offset += count;
				length -= count;
				processEventsD(this, -1190375026);
				if (!ZoomLevel.hasLinkedTarget(this.sequence)) {
					break;
				}
			}
		}

		this.voiceList.fillSamples(buffer, offset, length);
	}

	@Override
	protected BaseSampler getWriter() {
		return null;
	}

	void ignoreKeyEvent(int channel, int key, int value) {
	}

	void ignoreNoteEvent(int channel, int key, int value) {
	}

	void ignoreChannelEvent(int channel, int value) {
	}

	void ignoreControlEvent(int channel, int value) {
	}

	public static void flushHook(MidiSynth synth, int channel, int value) {
		if (synth == null) {
			synth.flushHook2(channel, channel);
		}

	}

	/**
	 * Stores value in fineTune and derives rateTable from it. The reset value 8192 gives about
	 * 47453133.
	 */
	void setPitchWheel(int channel, int value, int check) {
		try {
			this.fineTune[channel] = value;
			this.rateTable[channel] = (int) (2.097152E06 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bt(" + ')');
		}
	}

	/**
	 * Switches the channel's instrument id only when it differs from the current one. A switch
	 * clears the channel's exclusive-group row, so old group entries cannot release voices of the
	 * new instrument.
	 */
	void setProgram(int channel, int program, byte check) {
		try {
			if (program != this.bankSelect[channel]) {
				if (check == 0) {
					return;
				}

				this.bankSelect[channel] = program;

				for (int key = 0; key < 128; ++key) {
					if (check == 0) {
						throw new IllegalStateException();
					}

					this.keyVoices[channel][key] = null;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.aq(" + ')');
		}
	}

	/**
	 * Returns a voice's target level. Its velocity gain in phase is shaped by the channel's
	 * attackTimes × decayTimes and scaled by the master volume, then reduced by the volumeAccum
	 * fall-off and multiplied by both envelopes at the voice's current positions.
	 */
	public static int computeLevelD(MidiSynth synth, ViewPanel voice, byte check) {
		if (synth == null) {
			return synth.computeVolumeC(voice, check);
		}

		try {
			VoiceSettings params = voice.sample;
			// gain = (4096 + attack × decay) >> 13, since + binds tighter than >>. The reset
			// values 12800 and 16383 give 25599.
			int gain = 4096 + synth.attackTimes[2012409431 * voice.channel]
					* synth.decayTimes[2012409431 * voice.channel] >> 13;
			// The gain enters squared: (16384 + 25599²) >> 15 = 19998, and the result is (16384 +
			// phase × 19998) >> 15.
			int scaled = 16384 + voice.phase * -2052070105 * (16384 + gain * gain >> 15) >> 15;
			// The master volume multiplies this, and + 128 >> 8 rounds to the nearest value.
			int level = -1541053651 * synth.volume * scaled + 128 >> 8;
			if (params.tremoloDepth * 1647208477 > 0) {
				if (check == 5) {
					throw new IllegalStateException();
				}

				// The fall-off halves the level each time volumeAccum × tremoloDepth grows by
				// 51200 (1.953125e-05 is 1/51200).
				level = (int) (level * Math.pow(0.5, 16156829 * voice.volumeAccum * 1.953125e-05 * (params.tremoloDepth * 1647208477)) + 0.5);
			}

			if (null != params.pitchEnvelope) {
				if (check == 5) {
					throw new IllegalStateException();
				}

				int position = -1108093983 * voice.ampPos;
				// Envelopes are byte pairs of (position, factor); positions are read unsigned and
				// shifted left 8. Between pairs the factor is interpolated linearly: pairs (0, 64)
				// and (128, 0) at position 16384 give 64 − 64 × 16384 / 32768 = 32.
				int factor = params.pitchEnvelope[1 + voice.envIndex * 2076400981];
				if (voice.envIndex * 2076400981 < params.pitchEnvelope.length - 2) {
					if (check == 5) {
						throw new IllegalStateException();
					}

					int start = (params.pitchEnvelope[voice.envIndex * 2076400981] & 0xff) << 8;
					int end = (params.pitchEnvelope[2 + 2076400981 * voice.envIndex] & 0xff) << 8;
					factor += (params.pitchEnvelope[3 + voice.envIndex * 2076400981] - factor) * (position - start)
							/ (end - start);
				}

				// A factor of 64 leaves the level unchanged and 32 halves it; the + 32 rounds the
				// >> 6.
				level = 32 + factor * level >> 6;
			}

			// The second envelope applies only while ampLevel is positive. A held voice reads as
			// negative and a just-released voice as 0, so this factor starts with the first
			// release advance.
			if (-1533340913 * voice.ampLevel > 0) {
				if (check == 5) {
					throw new IllegalStateException();
				}

				if (params.ampEnvelope != null) {
					if (check == 5) {
						throw new IllegalStateException();
					}

					int position = -1533340913 * voice.ampLevel;
					int factor = params.ampEnvelope[voice.pitchIndex * 1054541543 + 1];
					if (1054541543 * voice.pitchIndex < params.ampEnvelope.length - 2) {
						if (check == 5) {
							throw new IllegalStateException();
						}

						int start = (params.ampEnvelope[voice.pitchIndex * 1054541543] & 0xff) << 8;
						int end = (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8;
						factor += (position - start) * (params.ampEnvelope[3 + 1054541543 * voice.pitchIndex] - factor)
								/ (end - start);
					}

					level = 32 + level * factor >> 6;
				}
			}

			return level;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bu(" + ')');
		}
	}

	/**
	 * Static form of prepareSequence without the check argument. It performs the same cache
	 * loading and queueing under lock and then under pending.
	 */
	public static boolean loadTrackC(MidiSynth synth, TrackRequest request, Archive3 source, Archive archive) {
		boolean result;
		synchronized (synth.lock) {
			boolean complete = true;
			synchronized (synth.pending) {
				synth.pending.clear();
			}

			for (TileIndex2 entry = (TileIndex2) request.tracks.first(); entry != null; entry = (TileIndex2) request.tracks
					.next()) {
				int id = (int) entry.hash;
				TileGrid instrument = (TileGrid) LinkedLookup.get(synth.cache, id);
				if (instrument == null) {
					byte[] data = Archive3.loadData(source, id, (byte) 73);
					TileGrid loaded;
					if (null == data) {
						loaded = null;
					} else {
						loaded = new TileGrid(data);
					}
					instrument = loaded;
					if (null == instrument) {
						complete = false;
						continue;
					}
					LinkedLookup.put(synth.cache, instrument, id);
				}

				if (!instrument.loadSoundsChecked(archive, entry.presence, -63053463)) {
					complete = false;
				} else if (null != synth.pending) {
					synchronized (synth.pending) {
						for (CacheLoader holder : (ArrayList<CacheLoader>) instrument.pending) {
							synth.pending.add(new WidgetHelper(entry.bitCount * 1029185117, holder));
						}
					}
				}
			}

			result = complete;
		}
		return result;
	}

	/**
	 * Cuts every voice, resets all 16 channels, then reselects each channel's default instrument
	 * from programValues and restores programs to that id's bank part. Called by the constructor,
	 * stopSequence, the end of a non-looping sequence and status 0xff.
	 */
	void resetState(byte check) {
		try {
			this.stopAllVoices(-1, (byte) 2);
			this.resetChannel(-1, -2062559172);

			for (int channel = 0; channel < 16; ++channel) {
				if (check <= 8) {
					throw new IllegalStateException();
				}

				this.bankSelect[channel] = this.programValues[channel];
			}

			for (int channel = 0; channel < 16; ++channel) {
				if (check <= 8) {
					throw new IllegalStateException();
				}

				this.programs[channel] = this.programValues[channel] & ~0x7f;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bf(" + ')');
		}
	}

	/**
	 * Fires every event due at the saved tick and stores the next boundary. The fill and skip
	 * loops call it with check -1190375026, and any other value throws inside the loop.
	 */
	public static void processEventsD(MidiSynth synth, int check) {
		if (synth == null) {
			synth.resetTrackIndex(check);
			return;
		}
		try {
			// Starts from the track, tick and sample position saved by the previous call or by
			// startSequence.
			int track = -1505883987 * synth.trackIndex;
			int time = synth.nextTime * 1015356309;
			long sampleTime = 2714334710322592109L * synth.endSample;

			while (synth.nextTime * 1015356309 == time) {
				if (check != -1190375026) {
					throw new IllegalStateException();
				}

				// A track is drained while its next event is at the due tick, since one track can
				// hold several events at the same tick.
				while (time == synth.sequence.times[track]) {
					if (check != -1190375026) {
						throw new IllegalStateException();
					}

					synth.sequence.clearAt(track);
					int event = synth.sequence.readEvent(track);
					// Any value other than 1 is an event. Only events with bit 0x80 set are
					// dispatched as messages; the rest are consumed without effect.
					if (1 != event) {
						if ((event & 0x80) != 0) {
							if (check != -1190375026) {
								throw new IllegalStateException();
							}

							handleMidi(synth, event, (short) 24677);
						}

						synth.sequence.advanceAt(track);
						LevelType.resetSlot(synth.sequence, track);
						continue;
					}
					if (check != -1190375026) {
						throw new IllegalStateException();
					}

					// A value of 1 is handled separately. After skipEvent, if IntSource.hasMore
					// reports true, playback stops and resetState runs unless looping is on and
					// the tick is nonzero; otherwise IntSource.advance moves the sequence on from
					// the current sample time.
					synth.sequence.skipEvent();
					LevelType.resetSlot(synth.sequence, track);
					if (!IntSource.hasMore(synth.sequence)) {
						if (check != -1190375026) {
							throw new IllegalStateException();
						}
					} else {
						if (!synth.looping || 0 == time) {
							synth.resetState((byte) 103);
							synth.sequence.stop();
							return;
						}

						if (check != -1190375026) {
							throw new IllegalStateException();
						}

						IntSource.advance(synth.sequence, sampleTime);
					}
					break;
				}

				// After each track the next due track is chosen. The outer loop repeats while that
				// track's time still equals the saved tick, so every event at one tick fires in a
				// single call.
				track = synth.sequence.nextIndex();
				time = synth.sequence.times[track];
				sampleTime = synth.sequence.timeAt(time);
			}

			// The chosen track, its tick and its sample position become the next boundary, which
			// the fill loops compare against samplePosition.
			synth.trackIndex = 1642634021 * track;
			synth.nextTime = time * -1322297411;
			synth.endSample = 149252868918966373L * sampleTime;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bc(" + ')');
		}
	}

	/**
	 * Reports, under lock, whether a sequence is playing.
	 */
	public boolean isPlayingC() {
		synchronized (this.lock) {
			return ZoomLevel.hasLinkedTarget(this.sequence);
		}
	}

	/**
	 * Does the same as resetState: cuts all voices, resets all channels and reselects the default
	 * instruments.
	 */
	void resetAllB() {
		this.stopAllVoices(-1, (byte) 2);
		this.resetChannel(-1, 1789687461);

		for (int channel = 0; channel < 16; ++channel) {
			this.bankSelect[channel] = this.programValues[channel];
		}

		for (int channel = 0; channel < 16; ++channel) {
			this.programs[channel] = this.programValues[channel] & ~0x7f;
		}

	}

	int computeRate(ViewPanel voice) {
		int pitch = voice.pitchAccum * -1032845744 + (voice.pitchDelta * -985835055 * (-804136378 * voice.remaining) >> 12)
				+ ((this.pitchBend[301628314 * voice.channel] - -1741544819)
						* this.expression[voice.channel * 2012409431] >> 12);
		VoiceSettings params = voice.sample;
		if (params.vibratoStep * 365169873 > 0 && (1496729432 * params.vibratoDelay > 0
				|| this.modulation[voice.channel * 2012409431] > 0)) {
			int depth = params.vibratoDelay * 1323575557 << 2;
			int sweep = params.sweepRate * -682809745 << 1;
			if (voice.age * 191301659 < sweep) {
				depth = 191301659 * voice.age * depth / sweep;
			}

			pitch += (int) ((depth + (this.modulation[voice.channel * 2012409431] >> 7))
					* Math.sin(0.01227184630308513 * (1549396444 * voice.vibratoPhase & 0x7978fa8b)));
		}

		int rate = (int) (1419341637 * voice.sound.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch)
				/ (ChunkedStream.speed * -1937673539) + 0.5);
		return rate < 1 ? 1 : rate;
	}

	/**
	 * Does the same as resetState: cuts all voices, resets all channels and reselects the default
	 * instruments.
	 */
	void resetAllC() {
		this.stopAllVoices(-1, (byte) 2);
		this.resetChannel(-1, -670939573);

		for (int channel = 0; channel < 16; ++channel) {
			this.bankSelect[channel] = this.programValues[channel];
		}

		for (int channel = 0; channel < 16; ++channel) {
			this.programs[channel] = this.programValues[channel] & ~0x7f;
		}

	}

	/**
	 * Stores the master volume under lock, as setMasterVolume does.
	 */
	public void setMasterVolumeC(int value) {
		synchronized (this.lock) {
			this.volume = value * 767550629;
		}
	}

	/**
	 * When bit 4 is set for the channel, sets pendingOffset to 0 on every voice of that channel,
	 * as clearNotes does.
	 */
	void stopMatchingVoices(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (channel == 2012409431 * voice.channel) {
					voice.pendingOffset = 0;
				}
			}
		}

	}

	/**
	 * When bit 2 is set, releases every held voice on the channel whose key no longer has an entry
	 * in playingVoices, as resetChannelNotes does.
	 */
	public static void releaseSustained(MidiSynth synth, int channel) {
		if ((synth.channelFlags[channel] & 2) != 0) {
			for (ViewPanel voice = (ViewPanel) synth.voiceList.voices.first(); null != voice;
					voice = (ViewPanel) LinkedQueue.next(synth.voiceList.voices)) {
				if (channel == 2012409431 * voice.channel && null == synth.playingVoices[channel][-1564474297 * voice.key]
						&& voice.ampLevel * -1533340913 < 0) {
					voice.ampLevel = 0;
				}
			}
		}

	}

	void stopMatchingC(int channel) {
		if ((this.channelFlags[channel] & 4) != 0) {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (channel == -1125727156 * voice.channel) {
					voice.pendingOffset = 0;
				}
			}
		}

	}

	/**
	 * Follows the same dispatch as handleMidi without its check argument, so every status and
	 * controller branch runs on its value alone.
	 */
	void handleMidiB(int message) {
		int status = message & 0xf0;
		if (status == 128) {
			noteOff(this, message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, 545069652);
			return;
		}
		if (status == 144) {
			int channel = message & 0xf;
			int key = message >> 8 & 0x7f;
			int velocity = message >> 16 & 0x7f;
			if (velocity > 0) {
				noteOn(this, channel, key, velocity, 544416550);
			} else {
				noteOff(this, channel, key, 64, 1079587757);
			}
			return;
		}
		if (status == 160) {
			this.noteEvent(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -2145046676);
			return;
		}
		if (176 == status) {
			int channel = message & 0xf;
			int controller = message >> 8 & 0x7f;
			int value = message >> 16 & 0x7f;
			if (controller == 0) {
				this.programs[channel] = (this.programs[channel] & ~0x1fc000) + (value << 14);
			}

			if (32 == controller) {
				this.programs[channel] = (value << 7) + (this.programs[channel] & ~0x3f80);
			}

			if (controller == 1) {
				this.modulation[channel] = (this.modulation[channel] & ~0x3f80) + (value << 7);
			}

			if (33 == controller) {
				this.modulation[channel] = value + (this.modulation[channel] & ~0x7f);
			}

			if (controller == 5) {
				this.channelModes[channel] = (value << 7) + (this.channelModes[channel] & ~0x3f80);
			}

			if (37 == controller) {
				this.channelModes[channel] = (this.channelModes[channel] & ~0x7f) + value;
			}

			if (7 == controller) {
				this.attackTimes[channel] = (value << 7) + (this.attackTimes[channel] & ~0x3f80);
			}

			if (39 == controller) {
				this.attackTimes[channel] = value + (this.attackTimes[channel] & ~0x7f);
			}

			if (controller == 10) {
				this.releaseTimes[channel] = (value << 7) + (this.releaseTimes[channel] & ~0x3f80);
			}

			if (controller == 42) {
				this.releaseTimes[channel] = value + (this.releaseTimes[channel] & ~0x7f);
			}

			if (11 == controller) {
				this.decayTimes[channel] = (value << 7) + (this.decayTimes[channel] & ~0x3f80);
			}

			if (controller == 43) {
				this.decayTimes[channel] = value + (this.decayTimes[channel] & ~0x7f);
			}

			if (64 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 1;
				} else {
					this.channelFlags[channel] &= ~1;
				}
			}

			if (controller == 65) {
				if (value >= 64) {
					this.channelFlags[channel] |= 2;
				} else {
					this.resetChannelNotes(channel, (byte) -95);
					this.channelFlags[channel] &= ~2;
				}
			}

			if (99 == controller) {
				this.channelVolumes[channel] = (this.channelVolumes[channel] & 0x7f) + (value << 7);
			}

			if (98 == controller) {
				this.channelVolumes[channel] = value + (this.channelVolumes[channel] & 0x3f80);
			}

			if (101 == controller) {
				this.channelVolumes[channel] = (value << 7) + (16384 + (this.channelVolumes[channel] & 0x7f));
			}

			if (controller == 100) {
				this.channelVolumes[channel] = 16384 + (this.channelVolumes[channel] & 0x3f80) + value;
			}

			if (120 == controller) {
				this.stopAllVoices(channel, (byte) 2);
			}

			if (121 == controller) {
				this.resetChannel(channel, -452118919);
			}

			if (controller == 123) {
				this.stopVoices(channel, (byte) -19);
			}

			if (controller == 6 && this.channelVolumes[channel] == 16384) {
				this.expression[channel] = (this.expression[channel] & ~0x3f80) + (value << 7);
			}

			if (38 == controller && this.channelVolumes[channel] == 16384) {
				this.expression[channel] = value + (this.expression[channel] & ~0x7f);
			}

			if (controller == 16) {
				this.controllers[channel] = (this.controllers[channel] & ~0x3f80) + (value << 7);
			}

			if (48 == controller) {
				this.controllers[channel] = value + (this.controllers[channel] & ~0x7f);
			}

			if (81 == controller) {
				if (value >= 64) {
					this.channelFlags[channel] |= 4;
				} else {
					this.clearNotes(channel, 804493702);
					this.channelFlags[channel] &= ~4;
				}
			}

			if (17 == controller) {
				this.setPitchWheel(channel, (this.fineTune[channel] & ~0x3f80) + (value << 7), -2032011295);
			}

			if (49 == controller) {
				this.setPitchWheel(channel, (this.fineTune[channel] & ~0x7f) + value, -1648189091);
			}
			return;
		}
		if (status == 192) {
			int channel = message & 0xf;
			this.setProgram(channel, this.programs[channel] + (message >> 8 & 0x7f), (byte) 32);
			return;
		}
		if (status == 208) {
			channelPressure(this, message & 0xf, message >> 8 & 0x7f, (byte) 0);
			return;
		}
		if (224 == status) {
			this.setPitchBendValue(message & 0xf, (message >> 8 & 0x7f) + (message >> 9 & 0x3f80), (byte) 85);
			return;
		}
		if (255 == (message & 0xff)) {
			this.resetState((byte) 55);
		}
	}

	void noteOnB(int channel, int key, int velocity) {
		noteOff(this, channel, key, 527108455, 1493664187);
		if ((this.channelFlags[channel] & 2) != 0) {
			for (ViewPanel voice = (ViewPanel) this.voiceList.voices.last(); null != voice; voice = (ViewPanel) this.voiceList.voices
					.prev()) {
				if (channel == voice.channel * 1691963057 && -1699221349 * voice.ampLevel < 0) {
					this.playingVoices[channel][-1564474297 * voice.key] = null;
					this.playingVoices[channel][key] = voice;
					int pitch = voice.pitchAccum * 1147524911
							+ (-985835055 * voice.pitchDelta * (voice.remaining * 1082563547) >> 12);
					voice.pitchAccum += 2146705777 * (key - voice.key * -1564474297 << 8);
					voice.pitchDelta = (pitch - voice.pitchAccum * -1423640145) * 541844817;
					voice.remaining = -1184772096;
					voice.key = key * -1115527817;
					return;
				}
			}
		}

		TileGrid instrument = (TileGrid) LinkedLookup.get(this.cache, this.bankSelect[channel]);
		if (null == instrument) {
			return;
		}
		if (null == instrument.sounds[key]) {
			return;
		}
		Sprite sound = instrument.sounds[key].getSound((byte) -64);
		if (sound == null) {
			return;
		}
		ViewPanel voice = new ViewPanel();
		voice.channel = channel * -1813521049;
		voice.instrument = instrument;
		voice.sound = sound;
		voice.sample = instrument.voiceSettings[key];
		voice.note = 248439140 * instrument.exclusiveGroups[key];
		voice.key = key * -1115527817;
		voice.phase = -858457911 * (instrument.volumes[key] * (velocity * velocity * (instrument.baseVolume * -376162231))
				+ 804390418 >> 11);
		voice.velocity = (instrument.pans[key] & 0xff) * 1738280163;
		voice.pitchAccum = -1304214753 * ((key << 8) - (instrument.pitchOffsets[key] & 0x372d0ad9));
		voice.volumeAccum = 0;
		voice.ampPos = 0;
		voice.envIndex = 0;
		voice.ampLevel = -1507818479;
		voice.pitchIndex = 0;
		if (0 == this.controllers[channel]) {
			voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, -56528931),
					computeLevelD(this, voice, (byte) -43), this.computeFilterLevel(voice, -1749151468));
		} else {
			voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, -1367549942), 0,
					this.computeFilterLevel(voice, -1083794963));
			this.updateVoiceLevel(voice, instrument.pitchOffsets[key] < 0, -33159043);
		}

		if (instrument.pitchOffsets[key] < 0) {
			voice.track.setLoopCount(-1);
		}

		if (1209916216 * voice.note >= 0) {
			ViewPanel previous = this.keyVoices[channel][voice.note * 1964824977];
			if (null != previous && previous.ampLevel * -1533340913 < 0) {
				this.playingVoices[channel][-1564474297 * previous.key] = null;
				previous.ampLevel = 0;
			}

			this.keyVoices[channel][voice.note * 2098574532] = voice;
		}

		this.voiceList.voices.addLast(voice);
		this.playingVoices[channel][key] = voice;
	}

	/**
	 * Computes the same playback rate as computeVolumeB, without the check argument.
	 */
	int computeRateB(ViewPanel voice) {
		int pitch = voice.pitchAccum * 869169375 + (voice.pitchDelta * -985835055 * (-1903305675 * voice.remaining) >> 12)
				+ ((this.pitchBend[2012409431 * voice.channel] - 8192)
						* this.expression[voice.channel * 2012409431] >> 12);
		VoiceSettings params = voice.sample;
		if (params.vibratoStep * 365169873 > 0 && (1323575557 * params.vibratoDelay > 0
				|| this.modulation[voice.channel * 2012409431] > 0)) {
			int depth = params.vibratoDelay * 1323575557 << 2;
			int sweep = params.sweepRate * -682809745 << 1;
			if (voice.age * 191301659 < sweep) {
				depth = 191301659 * voice.age * depth / sweep;
			}

			pitch += (int) ((depth + (this.modulation[voice.channel * 2012409431] >> 7))
					* Math.sin(0.01227184630308513 * (30547673 * voice.vibratoPhase & 0x1ff)));
		}

		int rate = (int) (256 * voice.sound.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch)
				/ (ChunkedStream.speed * -1937673539) + 0.5);
		return rate < 1 ? 1 : rate;
	}

	/**
	 * Computes the same playback rate as computeVolumeB, without the check argument.
	 */
	int computeRateC(ViewPanel voice) {
		int pitch = voice.pitchAccum * 869169375 + (voice.pitchDelta * -985835055 * (-1903305675 * voice.remaining) >> 12)
				+ ((this.pitchBend[2012409431 * voice.channel] - 8192)
						* this.expression[voice.channel * 2012409431] >> 12);
		VoiceSettings params = voice.sample;
		if (params.vibratoStep * 365169873 > 0 && (1323575557 * params.vibratoDelay > 0
				|| this.modulation[voice.channel * 2012409431] > 0)) {
			int depth = params.vibratoDelay * 1323575557 << 2;
			int sweep = params.sweepRate * -682809745 << 1;
			if (voice.age * 191301659 < sweep) {
				depth = 191301659 * voice.age * depth / sweep;
			}

			pitch += (int) ((depth + (this.modulation[voice.channel * 2012409431] >> 7))
					* Math.sin(0.01227184630308513 * (30547673 * voice.vibratoPhase & 0x1ff)));
		}

		int rate = (int) (256 * voice.sound.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch)
				/ (ChunkedStream.speed * -1937673539) + 0.5);
		return rate < 1 ? 1 : rate;
	}

	/**
	 * Public entry to setController, run under lock.
	 */
	public void setControlD(int channel, int value) {
		synchronized (this.lock) {
			this.setController(channel, value, (byte) -79);
		}
	}

	/**
	 * Follows the same release steps as noteOff without its check argument, including the mode bit
	 * 2 rule that keeps the last held voice sounding.
	 */
	void releaseVoiceB(int channel, int key, int velocity) {
		ViewPanel voice = this.playingVoices[channel][key];
		if (null == voice) {
			return;
		}
		this.playingVoices[channel][key] = null;
		if (0 != (this.channelFlags[channel] & 2)) {
			for (ViewPanel other = (ViewPanel) this.voiceList.voices.first(); null != other; other = (ViewPanel) LinkedQueue
					.next(this.voiceList.voices)) {
				if (2012409431 * other.channel == 2012409431 * voice.channel
						&& -1533340913 * other.ampLevel < 0 && voice != other) {
					voice.ampLevel = 0;
					return;
				}
			}
			return;
		}
		voice.ampLevel = 0;
	}

	/**
	 * Computes the same level as computeLevelD, without the check argument.
	 */
	int computeLevelE(ViewPanel voice) {
		VoiceSettings params = voice.sample;
		int gain = 4096 + this.attackTimes[2012409431 * voice.channel] * this.decayTimes[2012409431 * voice.channel]
				>> 13;
		int scaled = 16384 + voice.phase * -2052070105 * (16384 + gain * gain >> 15) >> 15;
		int level = -1541053651 * this.volume * scaled + 128 >> 8;
		if (params.tremoloDepth * 1647208477 > 0) {
			level = (int) (level * Math.pow(0.5, 16156829 * voice.volumeAccum * 1.953125e-05 * (params.tremoloDepth * 1647208477)) + 0.5);
		}

		if (null != params.pitchEnvelope) {
			int position = -1108093983 * voice.ampPos;
			int factor = params.pitchEnvelope[1 + voice.envIndex * 2076400981];
			if (voice.envIndex * 2076400981 < params.pitchEnvelope.length - 2) {
				int start = (params.pitchEnvelope[voice.envIndex * 2076400981] & 0xff) << 8;
				int end = (params.pitchEnvelope[2 + 2076400981 * voice.envIndex] & 0xff) << 8;
				factor += (params.pitchEnvelope[3 + voice.envIndex * 2076400981] - factor) * (position - start) / (end - start);
			}

			level = 32 + factor * level >> 6;
		}

		if (-1533340913 * voice.ampLevel > 0 && params.ampEnvelope != null) {
			int position = -1533340913 * voice.ampLevel;
			int factor = params.ampEnvelope[voice.pitchIndex * 1054541543 + 1];
			if (1054541543 * voice.pitchIndex < params.ampEnvelope.length - 2) {
				int start = (params.ampEnvelope[voice.pitchIndex * 1054541543] & 0xff) << 8;
				int end = (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8;
				factor += (position - start) * (params.ampEnvelope[3 + 1054541543 * voice.pitchIndex] - factor)
						/ (end - start);
			}

			level = 32 + level * factor >> 6;
		}

		return level;
	}

	/**
	 * Fires every event due at the saved tick and schedules the next boundary, with the same loop
	 * as processEventsD.
	 */
	public static void pumpEvents(MidiSynth synth) {
		int track = -1505883987 * synth.trackIndex;
		int time = synth.nextTime * 1015356309;
		long sampleTime = 2714334710322592109L * synth.endSample;

		while (synth.nextTime * 1015356309 == time) {
			while (time == synth.sequence.times[track]) {
				synth.sequence.clearAt(track);
				int event = synth.sequence.readEvent(track);
				if (1 != event) {
					if ((event & 0x80) != 0) {
						handleMidi(synth, event, (short) 18210);
					}

					synth.sequence.advanceAt(track);
					LevelType.resetSlot(synth.sequence, track);
					continue;
				}
				synth.sequence.skipEvent();
				LevelType.resetSlot(synth.sequence, track);
				if (IntSource.hasMore(synth.sequence)) {
					if (!synth.looping || 0 == time) {
						synth.resetState((byte) 45);
						synth.sequence.stop();
						return;
					}

					IntSource.advance(synth.sequence, sampleTime);
				}
				break;
			}

			track = synth.sequence.nextIndex();
			time = synth.sequence.times[track];
			sampleTime = synth.sequence.timeAt(time);
		}

		synth.trackIndex = 1642634021 * track;
		synth.nextTime = time * -1322297411;
		synth.endSample = 149252868918966373L * sampleTime;
	}

	/**
	 * Releases held voices on one channel, or on all channels when the argument is negative, as
	 * stopVoices does.
	 */
	public static void stopChannelVoicesB(MidiSynth synth, int channel) {
		for (ViewPanel voice = (ViewPanel) synth.voiceList.voices.first(); voice != null; voice = (ViewPanel) LinkedQueue
				.next(synth.voiceList.voices)) {
			if ((channel < 0 || channel == voice.channel * 2012409431) && voice.ampLevel * -1533340913 < 0) {
				synth.playingVoices[2012409431 * voice.channel][-1564474297 * voice.key] = null;
				voice.ampLevel = 0;
			}
		}

	}

	@Override
	protected BaseSampler clone() {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.aw(" + ')');
		}
	}

	/**
	 * Instance form of prepareSequence without the check argument. It performs the same cache
	 * loading and queueing under lock and then under pending.
	 */
	public boolean loadTrackD(TrackRequest request, Archive3 source, Archive archive) {
		boolean result;
		synchronized (this.lock) {
			boolean complete = true;
			synchronized (this.pending) {
				this.pending.clear();
			}

			for (TileIndex2 entry = (TileIndex2) request.tracks.first(); entry != null; entry = (TileIndex2) request.tracks
					.next()) {
				int id = (int) entry.hash;
				TileGrid instrument = (TileGrid) LinkedLookup.get(this.cache, id);
				if (instrument == null) {
					byte[] data = Archive3.loadData(source, id, (byte) 101);
					TileGrid loaded;
					if (null == data) {
						loaded = null;
					} else {
						loaded = new TileGrid(data);
					}
					instrument = loaded;
					if (null == instrument) {
						complete = false;
						continue;
					}
					LinkedLookup.put(this.cache, instrument, id);
				}

				if (!instrument.loadSoundsChecked(archive, entry.presence, -881713941)) {
					complete = false;
				} else if (null != this.pending) {
					synchronized (this.pending) {
						for (CacheLoader holder : (ArrayList<CacheLoader>) instrument.pending) {
							this.pending.add(new WidgetHelper(entry.bitCount * 1029185117, holder));
						}
					}
				}
			}

			result = complete;
		}
		return result;
	}

	/**
	 * Releases voices held only by mode bit 2. When the bit is set, every voice on the channel
	 * that has lost its playingVoices entry but is still held gets ampLevel 0. Callers pass
	 * negative check values below -1.
	 */
	void resetChannelNotes(int channel, byte check) {
		try {
			if ((this.channelFlags[channel] & 2) != 0) {
				if (check >= -1) {
					throw new IllegalStateException();
				}

				for (ViewPanel voice = (ViewPanel) this.voiceList.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
						.next(this.voiceList.voices)) {
					if (channel == 2012409431 * voice.channel && null == this.playingVoices[channel][-1564474297 * voice.key]) {
						if (check >= -1) {
							throw new IllegalStateException();
						}

						if (voice.ampLevel * -1533340913 < 0) {
							voice.ampLevel = 0;
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bx(" + ')');
		}
	}

	boolean isVoiceFreeA(ViewPanel voice) {
		if (null == voice.track) {
			if (voice.ampLevel * 1661656663 >= 0) {
				voice.unlink();
				if (-1643914572 * voice.note > 0
						&& this.keyVoices[voice.channel * -1133618095][52944873 * voice.note] == voice) {
					this.keyVoices[voice.channel * 960970664][661518754 * voice.note] = null;
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true for a voice without a track, first unlinking it and clearing its
	 * exclusive-group entry if it had been released. A voice that still has a track is left
	 * untouched and false is returned.
	 */
	boolean isVoiceFreeB(ViewPanel voice) {
		if (null == voice.track) {
			if (voice.ampLevel * -1533340913 >= 0) {
				voice.unlink();
				if (2028726843 * voice.note > 0
						&& this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] == voice) {
					this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] = null;
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Follows the same steps as isVoiceFreeB. With a missing track, check must be 31776243, or it
	 * throws.
	 */
	boolean isVoiceFreeC(ViewPanel voice, int check) {
		try {
			if (null == voice.track) {
				if (check != 31776243) {
					throw new IllegalStateException();
				} else {
					if (voice.ampLevel * -1533340913 >= 0) {
						if (check != 31776243) {
							throw new IllegalStateException();
						}

						voice.unlink();
						if (2028726843 * voice.note > 0) {
							if (check != 31776243) {
								throw new IllegalStateException();
							}

							if (this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] == voice) {
								if (check != 31776243) {
									throw new IllegalStateException();
								}

								this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] = null;
							}
						}
					}

					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bw(" + ')');
		}
	}

	/**
	 * Follows the same steps as renderVoice: removes an ended voice, or advances glide, vibrato
	 * and envelopes and either fades out or ramps toward the new level and pan.
	 */
	boolean renderVoiceC(ViewPanel voice, int[] buffer, int offset, int length) {
		voice.sampleStep = ChunkedStream.speed * -1937673539 / 100 * 59993239;
		if (-1533340913 * voice.ampLevel >= 0 && (null == voice.track || SoundTrack.isPastEnd(voice.track))) {
			voice.reset((byte) -34);
			voice.unlink();
			if (2028726843 * voice.note > 0
					&& voice == this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note]) {
				this.keyVoices[2012409431 * voice.channel][2028726843 * voice.note] = null;
			}

			return true;
		}
		int remaining = voice.remaining * -1903305675;
		if (remaining > 0) {
			int left = remaining - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.channelModes[2012409431 * voice.channel]) + 0.5);
			if (left < 0) {
				left = 0;
			}

			voice.remaining = -2043963875 * left;
		}

		voice.track.setRate(computeVolumeB(this, voice, -1609552415));
		VoiceSettings params = voice.sample;
		int finished = 0;
		voice.age += 534876691;
		voice.vibratoPhase += params.vibratoStep * 2104791737;
		double pitchFactor = ((-1903305675 * voice.remaining * (-985835055 * voice.pitchDelta) >> 12)
				+ (-1564474297 * voice.key - 60 << 8)) * 5.086263020833333e-06;
		if (params.tremoloDepth * 1647208477 > 0) {
			if (params.lfoDepth * -458101421 > 0) {
				voice.volumeAccum += (int) (128.0 * Math.pow(2.0, -458101421 * params.lfoDepth * pitchFactor) + 0.5) * -1670103627;
			} else {
				voice.volumeAccum += 975100544;
			}
		}

		if (null != params.pitchEnvelope) {
			if (1353180181 * params.pitchDepth > 0) {
				voice.ampPos += (int) (128.0 * Math.pow(2.0, pitchFactor * (1353180181 * params.pitchDepth)) + 0.5) * -288903135;
			} else {
				voice.ampPos += 1675104384;
			}

			while (2076400981 * voice.envIndex < params.pitchEnvelope.length - 2
					&& -1108093983 * voice.ampPos > (params.pitchEnvelope[voice.envIndex * 2076400981 + 2] & 0xff) << 8) {
				voice.envIndex -= 20746246;
			}

			if (params.pitchEnvelope.length - 2 == voice.envIndex * 2076400981
					&& params.pitchEnvelope[1 + voice.envIndex * 2076400981] == 0) {
				finished = 1;
			}
		}

		if (voice.ampLevel * -1533340913 >= 0 && null != params.ampEnvelope
				&& (this.channelFlags[voice.channel * 2012409431] & 1) == 0 && (voice.note * 2028726843 < 0
						|| this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] != voice)) {
			if (params.ampDepth * 890864099 > 0) {
				voice.ampLevel += (int) (128.0 * Math.pow(2.0, params.ampDepth * 890864099 * pitchFactor) + 0.5) * 1507818479;
			} else {
				voice.ampLevel -= 272763008;
			}

			while (voice.pitchIndex * 1054541543 < params.ampEnvelope.length - 2
					&& -1533340913 * voice.ampLevel > (params.ampEnvelope[1054541543 * voice.pitchIndex + 2] & 0xff) << 8) {
				voice.pitchIndex -= 133342802;
			}

			if (params.ampEnvelope.length - 2 == voice.pitchIndex * 1054541543) {
				finished = 1;
			}
		}

		if (finished != 0) {
			voice.track.rampToZero(495375143 * voice.sampleStep);
			if (buffer != null) {
				voice.track.fillSamples(buffer, offset, length);
			} else {
				voice.track.skipMono(length);
			}

			if (voice.track.isRampingB()) {
				this.voiceList.mixer.addEffect(voice.track);
			}

			voice.reset((byte) -123);
			if (-1533340913 * voice.ampLevel >= 0) {
				voice.unlink();
				if (2028726843 * voice.note > 0
						&& this.keyVoices[voice.channel * 2012409431][2028726843 * voice.note] == voice) {
					this.keyVoices[2012409431 * voice.channel][2028726843 * voice.note] = null;
				}
			}

			return true;
		}
		voice.track.rampTo(voice.sampleStep * 495375143, computeLevelD(this, voice, (byte) -87),
				this.computeFilterLevel(voice, -1625956706));
		return false;
	}

	/**
	 * For a real synth this does nothing, so channel pressure has no effect on sound.
	 */
	public static void channelPressure(MidiSynth synth, int channel, int value, byte check) {
		if (synth == null) {
			synth.onChannelPressure(channel, channel, check);
			return;
		}

		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ap(" + ')');
		}
	}

	/**
	 * When bit 2 is set, releases every held voice on the channel whose key no longer has an entry
	 * in playingVoices, as resetChannelNotes does.
	 */
	public static void releaseSustainedNotes(MidiSynth synth, int channel) {
		if ((synth.channelFlags[channel] & 2) != 0) {
			for (ViewPanel voice = (ViewPanel) synth.voiceList.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
					.next(synth.voiceList.voices)) {
				if (channel == 2012409431 * voice.channel && null == synth.playingVoices[channel][-1564474297 * voice.key]
						&& voice.ampLevel * -1533340913 < 0) {
					voice.ampLevel = 0;
				}
			}
		}

	}

	int computeVolume(ViewPanel voice, int check) {
		try {
			int pitch = voice.remaining * 869169375 + (voice.ampPos * -985835055 * (-1903305675 * voice.channel) >> 12)
					+ ((this.bankSelect[2012409431 * voice.vibratoPhase] - 8192)
							* this.channelModes[voice.ampLevel * 2012409431] >> 12);
			VoiceSettings params = voice.sample;
			vibrato: {
				if (params.tremoloDepth * 365169873 > 0) {
					if (check >= 1465374754) {
						throw new IllegalStateException();
					}

					if (1323575557 * params.vibratoDelay <= 0) {
						if (check >= 1465374754) {
							throw new IllegalStateException();
						}

						if (this.expression[voice.ampLevel * 2012409431] <= 0) {
							break vibrato;
						}

						if (check >= 1465374754) {
							throw new IllegalStateException();
						}
					}

					int depth = params.vibratoDelay * 1323575557 << 2;
					int sweep = params.tremoloDepth * -682809745 << 1;
					if (voice.ampLevel * 191301659 < sweep) {
						if (check >= 1465374754) {
							throw new IllegalStateException();
						}

						depth = 191301659 * voice.channel * depth / sweep;
					}

					pitch += (int) ((depth + (this.modulation[voice.velocity * 2012409431] >> 7))
							* Math.sin(0.01227184630308513 * (30547673 * voice.sampleStep & 0x1ff)));
				}
			}

			int rate = (int) (256 * voice.sound.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch)
					/ (ChunkedStream.speed * -1937673539) + 0.5);
			int result;
			if (rate < 1) {
				if (check >= 1465374754) {
					throw new IllegalStateException();
				}

				result = 1;
			} else {
				result = rate;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bi(" + ')');
		}
	}

	/**
	 * Returns the track playback rate for the voice's current pitch, never below 1. Pitch is in
	 * 1/256-semitone units: pitchAccum, plus the unfinished glide pitchDelta × remaining >> 12,
	 * plus the bend (pitchBend − 8192) × expression >> 12, plus vibrato.
	 */
	public static int computeVolumeB(MidiSynth synth, ViewPanel voice, int check) {
		if (synth == null) {
			synth.computeVolume(voice, check);
		}

		try {
			int pitch = voice.pitchAccum * 869169375 + (voice.pitchDelta * -985835055 * (-1903305675 * voice.remaining) >> 12)
					+ ((synth.pitchBend[2012409431 * voice.channel] - 8192)
							* synth.expression[voice.channel * 2012409431] >> 12);
			VoiceSettings params = voice.sample;
			vibrato: {
				// Vibrato needs a vibrato step, and either a sample vibrato depth or some channel
				// modulation; without both, the labelled block is left and the pitch is used as
				// is.
				if (params.vibratoStep * 365169873 > 0) {
					if (check >= 1465374754) {
						throw new IllegalStateException();
					}

					if (1323575557 * params.vibratoDelay <= 0) {
						if (check >= 1465374754) {
							throw new IllegalStateException();
						}

						if (synth.modulation[voice.channel * 2012409431] <= 0) {
							break vibrato;
						}

						if (check >= 1465374754) {
							throw new IllegalStateException();
						}
					}

					int depth = params.vibratoDelay * 1323575557 << 2;
					// The depth is vibratoDelay shifted left 2. While age is below sweepRate
					// shifted left 1, the depth is scaled by age / sweep, so vibrato fades in over
					// that span.
					int sweep = params.sweepRate * -682809745 << 1;
					if (voice.age * 191301659 < sweep) {
						if (check >= 1465374754) {
							throw new IllegalStateException();
						}

						depth = 191301659 * voice.age * depth / sweep;
					}

					// Modulation adds its top seven bits to the depth. The sine reads the low nine
					// bits of vibratoPhase, and 0.01227184630308513 is 2π / 512, so 512 steps make
					// one cycle.
					pitch += (int) ((depth + (synth.modulation[voice.channel * 2012409431] >> 7))
							* Math.sin(0.01227184630308513 * (30547673 * voice.vibratoPhase & 0x1ff)));
				}
			}

			// rate = 256 × sampleRate × 2^(pitch / 3072) / speed, rounded, where 0.000325520833 is
			// 1/3072, so 3072 units make an octave. Pitch 0 plays the sample at its recorded rate
			// × 256 / speed, and pitch 3072 doubles that.
			int rate = (int) (256 * voice.sound.sampleRate * Math.pow(2.0, 0.0003255208333333333 * pitch)
					/ (ChunkedStream.speed * -1937673539) + 0.5);
			int result;
			// The rate is kept at 1 or more, so the track position always advances.
			if (rate < 1) {
				if (check >= 1465374754) {
					throw new IllegalStateException();
				}

				result = 1;
			} else {
				result = rate;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bi(" + ')');
		}
	}

	/**
	 * Reports, under lock, whether a sequence is playing.
	 */
	public boolean isActive(int check) {
		try {
			synchronized (this.lock) {
				return ZoomLevel.hasLinkedTarget(this.sequence);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ax(" + ')');
		}
	}

	void onChannelPressure(int channel, int value, byte check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ap(" + ')');
		}
	}

	void startNote(int channel, int key, int velocity, int check) {
		try {
			noteOff(this, channel, key, 64, -560528402);
			if ((this.programValues[channel] & 2) != 0) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}

				for (ViewPanel voice = (ViewPanel) this.voiceList.voices.head(); null != voice; voice = (ViewPanel) LinkedQueue
						.next(this.voiceList.voices)) {
					if (channel == voice.phase * 2012409431) {
						if (check == -505838743) {
							throw new IllegalStateException();
						}

						if (-1533340913 * voice.velocity < 0) {
							this.keyVoices[channel][-1564474297 * voice.pitchIndex] = null;
							this.playingVoices[channel][key] = voice;
							int pitch = voice.sampleStep * 869169375
									+ (-985835055 * voice.vibratoPhase * (voice.ampLevel * -1903305675) >> 12);
							voice.volumeAccum = voice.ampLevel + -1304214753 * (key - voice.pitchIndex * -1564474297 << 8);
							voice.ampPos = (pitch - voice.envIndex * 869169375) * 573153073;
							voice.pitchDelta = -1184772096;
							voice.channel = key * -1115527817;
							return;
						}
					}
				}
			}

			TileGrid instrument = (TileGrid) LinkedLookup.get(this.cache, this.channelFlags[channel]);
			if (null == instrument) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}
				return;
			}
			if (null == instrument.sounds[key]) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}
				return;
			}
			Sprite sound = instrument.sounds[key].getSound((byte) -59);
			if (sound == null) {
				return;
			}

			ViewPanel voice = new ViewPanel();
			voice.note = channel * -1813521049;
			voice.instrument = instrument;
			voice.sound = sound;
			voice.sample = instrument.voiceSettings[key];
			voice.velocity = -667066637 * instrument.pans[key];
			voice.key = key * -1115527817;
			voice.pendingOffset = -1323091305 * (instrument.pans[key] * (velocity * velocity * (instrument.baseVolume * -376162231))
					+ 1024 >> 11);
			voice.vibratoPhase = (instrument.exclusiveGroups[key] & 0xff) * 750571229;
			voice.pitchIndex = -1304214753 * ((key << 8) - (instrument.pitchOffsets[key] & 0x7fff));
			voice.pitchDelta = 0;
			voice.ampPos = 0;
			voice.pitchDelta = 0;
			voice.ampPos = -1507818479;
			voice.volumeAccum = 0;
			if (0 == this.expression[channel]) {
				voice.track = SoundTrack.newTrack(sound, computeVolumeB(this, voice, -952268349),
						computeLevelD(this, voice, (byte) -8), this.computeVolume(voice, -1175332771));
			} else {
				voice.track = SoundTrack.createTrack(sound, computeVolumeB(this, voice, 1422255172), 0,
						this.computeFilterLevel(voice, -1472693566));
				boolean looped;
				if (instrument.pitchOffsets[key] < 0) {
					if (check == -505838743) {
						throw new IllegalStateException();
					}

					looped = true;
				} else {
					looped = false;
				}

				this.updateVoiceLevel(voice, looped, -1651076905);
			}

			if (instrument.pitchOffsets[key] < 0) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}

				voice.track.setRepeat(-1);
			}

			if (2028726843 * voice.pitchIndex >= 0) {
				if (check == -505838743) {
					return;
				}

				ViewPanel previous = this.playingVoices[channel][voice.note * 2028726843];
				if (null != previous) {
					if (check == -505838743) {
						throw new IllegalStateException();
					}

					if (previous.key * -1533340913 < 0) {
						if (check == -505838743) {
							throw new IllegalStateException();
						}

						this.playingVoices[channel][-1564474297 * previous.sampleStep] = null;
						previous.pitchAccum = 0;
					}
				}

				this.keyVoices[channel][voice.pitchAccum * 2028726843] = voice;
			}

			this.voiceList.voices.addFirst(voice);
			this.keyVoices[channel][key] = voice;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.am(" + ')');
		}
	}

	void noteOffB(int channel, int key, int velocity, int check) {
		try {
			ViewPanel voice = this.keyVoices[channel][key];
			if (null == voice) {
				if (check == 1271698495) {
					throw new IllegalStateException();
				}
				return;
			}
			this.keyVoices[channel][key] = null;
			if (0 != (this.channelModes[channel] & 2)) {
				if (check == 1271698495) {
					throw new IllegalStateException();
				}

				for (ViewPanel other = (ViewPanel) this.voiceList.voices.head(); null != other; other = (ViewPanel) LinkedQueue
						.next(this.voiceList.voices)) {
					if (check == 1271698495) {
						return;
					}

					if (2012409431 * other.pitchAccum == 2012409431 * voice.sampleStep) {
						if (check == 1271698495) {
							throw new IllegalStateException();
						}

						if (-1533340913 * other.note < 0) {
							if (check == 1271698495) {
								throw new IllegalStateException();
							}

							if (voice != other) {
								if (check == 1271698495) {
									throw new IllegalStateException();
								}

								voice.ampLevel = 0;
								return;
							}
						}
					}
				}
			} else {
				voice.age = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ao(" + ')');
		}
	}

	void setPitchWheelB(int value, short check) {
		try {
			synchronized (this.lock) {
				this.nextTime = value * 767550629;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ak(" + ')');
		}
	}

	int computeVolumeC(ViewPanel voice, byte check) {
		try {
			VoiceSettings params = voice.sample;
			int gain = 4096 + this.releaseTimes[2012409431 * voice.velocity] * this.channelVolumes[2012409431 * voice.age]
					>> 13;
			int scaled = 16384 + voice.note * -2052070105 * (16384 + gain * gain >> 15) >> 15;
			int level = -1541053651 * this.sequenceTicks * scaled + 128 >> 8;
			if (params.pitchDepth * 1647208477 > 0) {
				if (check == 5) {
					throw new IllegalStateException();
				}

				level = (int) (level * Math.pow(0.5, 16156829 * voice.sampleStep * 1.953125e-05 * (params.tremoloDepth * 1647208477)) + 0.5);
			}

			if (null != params.ampEnvelope) {
				if (check == 5) {
					throw new IllegalStateException();
				}

				int position = -1108093983 * voice.age;
				int factor = params.pitchEnvelope[1 + voice.volumeAccum * 2076400981];
				if (voice.pendingOffset * 2076400981 < params.pitchEnvelope.length - 2) {
					if (check == 5) {
						throw new IllegalStateException();
					}

					int start = (params.pitchEnvelope[voice.age * 2076400981] & 0xff) << 8;
					int end = (params.pitchEnvelope[2 + 2076400981 * voice.remaining] & 0xff) << 8;
					factor += (params.pitchEnvelope[3 + voice.sampleStep * 2076400981] - factor) * (position - start)
							/ (end - start);
				}

				level = 32 + factor * level >> 6;
			}

			if (-1533340913 * voice.channel > 0) {
				if (check == 5) {
					throw new IllegalStateException();
				}

				if (params.pitchEnvelope != null) {
					if (check == 5) {
						throw new IllegalStateException();
					}

					int position = -1533340913 * voice.vibratoPhase;
					int factor = params.pitchEnvelope[voice.key * 1054541543 + 1];
					if (1054541543 * voice.velocity < params.ampEnvelope.length - 2) {
						if (check == 5) {
							throw new IllegalStateException();
						}

						int start = (params.ampEnvelope[voice.channel * 1054541543] & 0xff) << 8;
						int end = (params.ampEnvelope[1054541543 * voice.pitchAccum + 2] & 0xff) << 8;
						factor += (position - start) * (params.pitchEnvelope[3 + 1054541543 * voice.vibratoPhase] - factor)
								/ (end - start);
					}

					level = 32 + level * factor >> 6;
				}
			}

			return level;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bu(" + ')');
		}
	}

	boolean renderVoiceD(ViewPanel voice, int[] buffer, int offset, int length, int check) {
		try {
			voice.envIndex = ChunkedStream.speed * -1937673539 / 100 * 59993239;
			checkEnd: {
				if (-1533340913 * voice.sampleStep >= 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (null != voice.track) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if (!SoundTrack.isPastEnd(voice.track)) {
							break checkEnd;
						}

						if (check == -481631416) {
							throw new IllegalStateException();
						}
					}

					voice.reset((byte) -47);
					voice.detach();
					if (2028726843 * voice.channel > 0) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if (voice == this.keyVoices[voice.pendingOffset * 2012409431][2028726843 * voice.vibratoPhase]) {
							this.playingVoices[2012409431 * voice.phase][2028726843 * voice.channel] = null;
						}
					}

					return true;
				}
			}

			int remaining = voice.volumeAccum * -1903305675;
			if (remaining > 0) {
				int left = remaining - (int) (16.0 * Math.pow(2.0, 0.0004921259842519685 * this.programs[2012409431 * voice.pendingOffset]) + 0.5);
				if (left < 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					left = 0;
				}

				voice.pitchAccum = -2043963875 * left;
			}

			voice.track.skipSamples(computeVolumeB(this, voice, -458126397));
			VoiceSettings params = voice.sample;
			int finished = 0;
			voice.sampleStep = voice.note + 534876691;
			voice.velocity = voice.pitchIndex + params.ampDepth * 2104791737;
			double pitchFactor = ((-1903305675 * voice.pendingOffset * (-985835055 * voice.note) >> 12)
					+ (-1564474297 * voice.ampLevel - 60 << 8)) * 5.086263020833333e-06;
			if (params.sweepRate * 1647208477 > 0) {
				if (check == -481631416) {
					throw new IllegalStateException();
				}

				if (params.vibratoStep * -458101421 > 0) {
					voice.channel = voice.pitchIndex + (int) (128.0 * Math.pow(2.0, -458101421 * params.tremoloDepth * pitchFactor) + 0.5) * -1670103627;
				} else {
					voice.phase = voice.volumeAccum + 975100544;
				}
			}

			if (null != params.pitchEnvelope) {
				if (check == -481631416) {
					throw new IllegalStateException();
				}

				if (1353180181 * params.pitchDepth > 0) {
					voice.velocity = voice.note + (int) (128.0 * Math.pow(2.0, pitchFactor * (1353180181 * params.ampDepth)) + 0.5) * -288903135;
				} else {
					voice.remaining = voice.ampLevel + 1675104384;
				}

				while (2076400981 * voice.pitchAccum < params.pitchEnvelope.length - 2) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (-1108093983 * voice.sampleStep <= (params.ampEnvelope[voice.pitchIndex * 2076400981 + 2] & 0xff) << 8) {
						break;
					}

					voice.remaining -= 20746246;
				}

				if (params.ampEnvelope.length - 2 == voice.ampLevel * 2076400981) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (params.pitchEnvelope[1 + voice.pitchDelta * 2076400981] == 0) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						finished = 1;
					}
				}
			}

			release: {
				if (voice.velocity * -1533340913 >= 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					if (null != params.pitchEnvelope) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if ((this.fineTune[voice.key * 2012409431] & 1) == 0) {
							if (check == -481631416) {
								throw new IllegalStateException();
							}

							if (voice.sampleStep * 2028726843 >= 0) {
								if (check == -481631416) {
									throw new IllegalStateException();
								}

								if (this.keyVoices[voice.vibratoPhase * 2012409431][2028726843 * voice.channel] == voice) {
									break release;
								}

								if (check == -481631416) {
									throw new IllegalStateException();
								}
							}

							if (params.lfoDepth * 890864099 > 0) {
								voice.vibratoPhase = voice.ampLevel
										+ (int) (128.0 * Math.pow(2.0, params.pitchDepth * 890864099 * pitchFactor) + 0.5) * 1507818479;
							} else {
								voice.pitchIndex = voice.age - 272763008;
							}

							while (voice.velocity * 1054541543 < params.pitchEnvelope.length - 2
									&& -1533340913 * voice.phase > (params.ampEnvelope[1054541543 * voice.velocity + 2] & 0xff) << 8) {
								if (check == -481631416) {
									throw new IllegalStateException();
								}

								voice.pitchAccum = voice.pendingOffset - 133342802;
							}

							if (params.pitchEnvelope.length - 2 == voice.vibratoPhase * 1054541543) {
								if (check == -481631416) {
									throw new IllegalStateException();
								}

								finished = 1;
							}
						}
					}
				}
			}

			if (finished != 0) {
				if (check == -481631416) {
					throw new IllegalStateException();
				}

				voice.track.fadeOut(495375143 * voice.remaining);
				if (buffer != null) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					voice.track.fillSamples(buffer, offset, length);
				} else {
					voice.track.skipSamples(length);
				}

				if (voice.track.isDone()) {
					this.voiceList.mixer.addEffect(voice.track);
				}

				voice.reset((byte) -47);
				if (-1533340913 * voice.volumeAccum >= 0) {
					if (check == -481631416) {
						throw new IllegalStateException();
					}

					voice.remove();
					if (2028726843 * voice.ampLevel > 0) {
						if (check == -481631416) {
							throw new IllegalStateException();
						}

						if (this.keyVoices[voice.volumeAccum * 2012409431][2028726843 * voice.ampLevel] == voice) {
							if (check == -481631416) {
								throw new IllegalStateException();
							}

							this.playingVoices[2012409431 * voice.remaining][2028726843 * voice.velocity] = null;
						}
					}
				}

				return true;
			}
			voice.track.fadeTo(voice.vibratoPhase * 495375143, computeLevelD(this, voice, (byte) 13),
					this.computeVolume(voice, -1176363031));
			return false;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.ba(" + ')');
		}
	}

	/**
	 * Calls discardSoundIds on every cached instrument under the synth's lock, as unlinkAll does.
	 */
	public static void releaseAll(MidiSynth synth) {
		synchronized (synth.lock) {
			for (TileGrid grid = (TileGrid) synth.cache.first(); grid != null; grid = (TileGrid) synth.cache.next()) {
				grid.discardSoundIds();
			}
		}
	}

	/**
	 * Starts a note. The key's previous voice is released first. In mode bit 2 a held voice on the
	 * channel is re-aimed at the new key. Otherwise a new voice is built from the channel's
	 * instrument and registered in the voice list, in playingVoices and in its exclusive group.
	 */
	public static void noteOn(MidiSynth synth, int channel, int key, int velocity, int check) {
		if (synth == null) {
			synth.startNote(channel, channel, channel, channel);
			return;
		}
		try {
			// Releasing the same key first means a repeated note-on never leaves two held voices
			// on one key.
			noteOff(synth, channel, key, 64, -560528402);
			if ((synth.channelFlags[channel] & 2) != 0) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}

				// The search runs from the most recently added voice, so the newest held voice on
				// the channel is the one reused for the glide.
				for (ViewPanel voice = (ViewPanel) synth.voiceList.voices.last(); null != voice; voice = (ViewPanel) synth.voiceList.voices
						.prev()) {
					if (channel == voice.channel * 2012409431) {
						if (check == -505838743) {
							throw new IllegalStateException();
						}

						if (-1533340913 * voice.ampLevel < 0) {
							synth.playingVoices[channel][-1564474297 * voice.key] = null;
							synth.playingVoices[channel][key] = voice;
							// pitch is the sounding pitch at this moment, including any unfinished
							// glide. pitchAccum moves by the key difference in 1/256 semitones and
							// pitchDelta takes the old pitch minus the new base, so nothing jumps:
							// key 60 to 64 adds 1024 and leaves pitchDelta at −1024, which shrinks
							// as remaining counts down.
							int pitch = voice.pitchAccum * 869169375
									+ (-985835055 * voice.pitchDelta * (voice.remaining * -1903305675) >> 12);
							voice.pitchAccum += -1304214753 * (key - voice.key * -1564474297 << 8);
							voice.pitchDelta = (pitch - voice.pitchAccum * 869169375) * 573153073;
							voice.remaining = -1184772096;
							voice.key = key * -1115527817;
							return;
						}
					}
				}
			}

			// bankSelect holds the full bank+program id, and that id is the cache key. A missing
			// instrument, key sound loader or sound drops the note without error.
			TileGrid instrument = (TileGrid) LinkedLookup.get(synth.cache, synth.bankSelect[channel]);
			if (null == instrument) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}
				return;
			}
			if (null == instrument.sounds[key]) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}
				return;
			}
			Sprite sound = instrument.sounds[key].getSound((byte) -59);
			if (sound == null) {
				return;
			}

			ViewPanel voice = new ViewPanel();
			voice.channel = channel * -1813521049;
			voice.instrument = instrument;
			voice.sound = sound;
			voice.sample = instrument.voiceSettings[key];
			voice.note = -667066637 * instrument.exclusiveGroups[key];
			voice.key = key * -1115527817;
			// phase is the velocity gain: instrument.volumes[key] × velocity² × the instrument's
			// base volume, rounded and shifted right 11. computeLevelD scales the channel gain by
			// it.
			voice.phase = -1323091305 * (instrument.volumes[key] * (velocity * velocity * (instrument.baseVolume * -376162231))
					+ 1024 >> 11);
			// The voice's velocity field holds the instrument's per-key pan, 0 to 255, which
			// computeFilterLevel combines with the channel pan.
			voice.velocity = (instrument.pans[key] & 0xff) * 750571229;
			// Base pitch relative to the sample's recorded root: key << 8 minus the tuning in the
			// low 15 bits of pitchOffsets. A negative pitchOffsets entry also marks a looping sample.
			voice.pitchAccum = -1304214753 * ((key << 8) - (instrument.pitchOffsets[key] & 0x7fff));
			voice.volumeAccum = 0;
			voice.ampPos = 0;
			voice.envIndex = 0;
			// ampLevel starts negative, which marks the key as held. noteOff sets it to 0, and the
			// render methods then advance it as the release position.
			voice.ampLevel = -1507818479;
			voice.pitchIndex = 0;
			// Without a start offset the track begins at its computed level. With an offset it
			// begins silent, updateVoiceLevel moves it to the offset, and the first render ramps
			// the level up.
			if (0 == synth.controllers[channel]) {
				voice.track = SoundTrack.createTrack(sound, computeVolumeB(synth, voice, -952268349),
						computeLevelD(synth, voice, (byte) -8), synth.computeFilterLevel(voice, -1175332771));
			} else {
				voice.track = SoundTrack.createTrack(sound, computeVolumeB(synth, voice, 1422255172), 0,
						synth.computeFilterLevel(voice, -1472693566));
				boolean looped;
				if (instrument.pitchOffsets[key] < 0) {
					if (check == -505838743) {
						throw new IllegalStateException();
					}

					looped = true;
				} else {
					looped = false;
				}

				synth.updateVoiceLevel(voice, looped, -1651076905);
			}

			// With setLoopCount(-1) the track never runs past its end, so the voice ends only
			// through an envelope finishing or through stopAllVoices.
			if (instrument.pitchOffsets[key] < 0) {
				if (check == -505838743) {
					throw new IllegalStateException();
				}

				voice.track.setLoopCount(-1);
			}

			// A voice whose exclusive group is 0 or more replaces the group's previous voice, and
			// that voice is released if it is still held.
			if (2028726843 * voice.note >= 0) {
				if (check == -505838743) {
					return;
				}

				ViewPanel previous = synth.keyVoices[channel][voice.note * 2028726843];
				if (null != previous) {
					if (check == -505838743) {
						throw new IllegalStateException();
					}

					if (previous.ampLevel * -1533340913 < 0) {
						if (check == -505838743) {
							throw new IllegalStateException();
						}

						synth.playingVoices[channel][-1564474297 * previous.key] = null;
						previous.ampLevel = 0;
					}
				}

				synth.keyVoices[channel][voice.note * 2028726843] = voice;
			}

			// addLast keeps the voice list in start order, which the glide search above walks from
			// the end.
			synth.voiceList.voices.addLast(voice);
			synth.playingVoices[channel][key] = voice;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.am(" + ')');
		}
	}

	void resetTrackIndex(int check) {
		try {
			int track = -1505883987 * this.sequenceTicks;
			int time = this.volume * 1015356309;
			long sampleTime = 2714334710322592109L * this.samplePosition;

			while (this.volume * 1015356309 == time) {
				if (check != -1190375026) {
					throw new IllegalStateException();
				}

				while (time == this.sequence.times[track]) {
					if (check != -1190375026) {
						throw new IllegalStateException();
					}

					this.sequence.clearAt(track);
					int status = this.sequence.readEvent(track);
					if (1 != status) {
						if ((status & 0x80) != 0) {
							if (check != -1190375026) {
								throw new IllegalStateException();
							}

							handleMidi(this, status, (short) 24677);
						}

						this.sequence.advanceAt(track);
						LevelType.resetSlot(this.sequence, track);
						continue;
					}
					if (check != -1190375026) {
						throw new IllegalStateException();
					}

					this.sequence.skipEvent();
					LevelType.resetSlot(this.sequence, track);
					if (!IntSource.hasMore(this.sequence)) {
						if (check != -1190375026) {
							throw new IllegalStateException();
						}
					} else {
						if (!this.looping || 0 == time) {
							this.resetState((byte) 103);
							this.sequence.stop();
							return;
						}

						if (check != -1190375026) {
							throw new IllegalStateException();
						}

						IntSource.advance(this.sequence, sampleTime);
					}
					break;
				}

				track = this.sequence.nextIndex();
				time = this.sequence.times[track];
				sampleTime = this.sequence.timeAt(time);
			}

			this.volume = 1642634021 * track;
			this.nextTime = time * -1322297411;
			this.endSample = 149252868918966373L * sampleTime;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ml.bc(" + ')');
		}
	}

	void flushHook2(int channel, int value) {
	}

	int computeLevelF(ViewPanel voice) {
		VoiceSettings params = voice.sample;
		int gain = 4096 + this.bankSelect[2012409431 * voice.phase] * this.controllers[2012409431 * voice.ampLevel]
				>> 13;
		int scaled = 16384 + voice.sampleStep * -2052070105 * (16384 + gain * gain >> 15) >> 15;
		int level = -1541053651 * this.trackIndex * scaled + 128 >> 8;
		if (params.pitchDepth * 1647208477 > 0) {
			level = (int) (level * Math.pow(0.5, 16156829 * voice.age * 1.953125e-05 * (params.sweepRate * 1647208477)) + 0.5);
		}

		if (null != params.ampEnvelope) {
			int position = -1108093983 * voice.remaining;
			int factor = params.ampEnvelope[1 + voice.phase * 2076400981];
			if (voice.sampleStep * 2076400981 < params.ampEnvelope.length - 2) {
				int start = (params.pitchEnvelope[voice.pitchIndex * 2076400981] & 0xff) << 8;
				int end = (params.pitchEnvelope[2 + 2076400981 * voice.volumeAccum] & 0xff) << 8;
				factor += (params.ampEnvelope[3 + voice.pendingOffset * 2076400981] - factor) * (position - start) / (end - start);
			}

			level = 32 + factor * level >> 6;
		}

		if (-1533340913 * voice.pitchIndex > 0 && params.ampEnvelope != null) {
			int position = -1533340913 * voice.pendingOffset;
			int factor = params.pitchEnvelope[voice.volumeAccum * 1054541543 + 1];
			if (1054541543 * voice.phase < params.ampEnvelope.length - 2) {
				int start = (params.pitchEnvelope[voice.vibratoPhase * 1054541543] & 0xff) << 8;
				int end = (params.pitchEnvelope[1054541543 * voice.velocity + 2] & 0xff) << 8;
				factor += (position - start) * (params.ampEnvelope[3 + 1054541543 * voice.ampPos] - factor)
						/ (end - start);
			}

			level = 32 + level * factor >> 6;
		}

		return level;
	}

	void stepEvents() {
		int track = -1505883987 * this.volume;
		int time = this.trackIndex * 1015356309;
		long sampleTime = 2714334710322592109L * this.endSample;

		while (this.trackIndex * 1015356309 == time) {
			while (time == this.sequence.times[track]) {
				this.sequence.clearAt(track);
				int status = this.sequence.readEvent(track);
				if (1 != status) {
					if ((status & 0x80) != 0) {
						handleMidi(this, status, (short) 7629);
					}

					this.sequence.advanceAt(track);
					LevelType.resetSlot(this.sequence, track);
					continue;
				}
				this.sequence.skipEvent();
				LevelType.resetSlot(this.sequence, track);
				if (IntSource.hasMore(this.sequence)) {
					if (!this.looping || 0 == time) {
						this.resetState((byte) 29);
						this.sequence.stop();
						return;
					}

					IntSource.advance(this.sequence, sampleTime);
				}
				break;
			}

			track = this.sequence.nextIndex();
			time = this.sequence.times[track];
			sampleTime = this.sequence.timeAt(time);
		}

		this.trackIndex = 1642634021 * track;
		this.nextTime = time * -1322297411;
		this.samplePosition = 149252868918966373L * sampleTime;
	}

	static {
		// The shared worker pool and cancel flag start out absent. The first executor call creates
		// them, and they then persist for the life of the class and are shared by every instance.
		cancelFlag = null;
		executor = null;
	}

   /**
    * index must be valid in both fineTune and rateTable. The frequency is 2097152 * 2^(step
    * * 9/16384), rounded to nearest by the + 0.5. Step 0 gives 2097152, and every 16384/9 (about
    * 1820) steps doubles it.
    */
   public static void setFrequencyStep(MidiSynth synth, int index, int step) {
      synth.fineTune[index] = step;
      synth.rateTable[index] = (int)(2.097152E6D * Math.pow(2.0D, (double)step * 0.00054931640625D) + 0.5D);
   }
}
