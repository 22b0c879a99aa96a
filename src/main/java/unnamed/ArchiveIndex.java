/*
 * Mixes and skips audio for a queue of voices that share one fading-stream mixer. Each fill or
 * skip call first mixes or advances the streams held in mixer, then walks voices. Each voice that
 * synth reports as busy is split at its sampleStep boundaries, and each piece goes to a segment
 * routine; MidiSynth.renderVoiceChecked runs between pieces and ends the walk for that voice when
 * it returns true. On channels with flag bit 4 and a negative amp level, the segment routines keep
 * a 20-bit phase, and on each wrap they swap in a new SoundTrack on the same sound and fade out
 * the old one. The file also holds static helpers for wrapped text drawing, archive reads,
 * model-key decoding, an unsigned shift and script opcodes.
 */
package unnamed;

/**
 * Mixes the voices queued in voices using the per-channel settings in synth. Streams that
 * are still fading are held in mixer.
 */
public class ArchiveIndex extends BaseSampler {
	/**
	 * Supplies the per-channel tables read here (channelFlags, rateTable, channelModes) and the
	 * per-voice calls isVoiceFreeC, updateVoiceLevel and renderVoiceChecked.
	 */
	MidiSynth synth;
	/**
	 * Holds old tracks that were still ramping down after a phase wrap. It is mixed or advanced
	 * before any voice in every fill and skip call, so their tails line up with the new tracks.
	 */
	SoundMixer mixer;
	static final int BUFFER_LIMIT = 1001;
	static final int STATE_COUNT = 6;
	public static Cache3 stackCountFont;
	/**
	 * Every element is cast to ViewPanel. Both the mixing loops and the track getters walk this
	 * queue through first() and LinkedQueue.next.
	 */
	LinkedQueue voices = new LinkedQueue();

	/**
	 * Moves on through voices with LinkedQueue.next and returns the track of the first voice that
	 * has one. Voices without a track are passed over, and it returns null once the queue runs
	 * out.
	 */
	@Override
	protected BaseSampler duplicate() {
		ViewPanel panel;
		while (true) {
			panel = (ViewPanel) LinkedQueue.next(voices);
			if (null == panel) {
				return null;
			}
			if (panel.track != null) {
				break;
			}
		}
		return panel.track;
	}

	/**
	 * Same track search as duplicate(), with any RuntimeException rewrapped and tagged. getInput,
	 * getOutput and copyState fall back to it when the front voice has no track.
	 */
	@Override
	protected BaseSampler clone() {
		try {
			ViewPanel panel;
			while (true) {
				panel = (ViewPanel) LinkedQueue.next(this.voices);
				if (null == panel) {
					return null;
				}
				if (panel.track != null) {
					break;
				}
			}
			return panel.track;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.aw(").append(')').toString());
		}
	}

	/**
	 * Advances one voice by count samples without producing output. Phase wrapping is handled only
	 * when channel flag bit 4 is set and the voice's release reads negative. Otherwise the stream
	 * is simply skipped. check must be 853739046; a mismatch throws or returns, depending on the
	 * branch.
	 */
	public static void applySegment(ArchiveIndex archive, ViewPanel panel, int count, int check) {
		if (archive == null) {
			archive.flushRegion(panel, count, count);
		}
		try {
			// Only bit 4 of the channel's flags turns on phase tracking. Without it, or with a
			// non-negative amp level, the whole count goes straight to skipMono on the current
			// track.
			if ((archive.synth.channelFlags[panel.channel * 2012409431] & 4) != 0) {
				if (check != 853739046) {
					throw new IllegalStateException();
				}
				if (panel.ampLevel * -1533340913 < 0) {
					if (check != 853739046) {
						return;
					}
					// step is how much the phase grows per output sample: the channel's rate
					// divided by the scaled ChunkedStream.speed.
					int step = archive.synth.rateTable[panel.channel * 2012409431] / (-1937673539 * ChunkedStream.speed);
					// Ceiling division that gives the number of samples until the phase reaches
					// 1048576. With step 4096 and phase 1040000: (1048575 + 4096 - 1040000) / 4096
					// = 3, so the wrap falls in the third sample.
					int samplesToWrap = (1048575 + step - -1982568771 * panel.pendingOffset) / step;
					// Advance the phase and restart the stream when it wraps
					panel.pendingOffset = 1892566165 * (-1982568771 * panel.pendingOffset + step * count & 0xfffff);
					// A wrap inside this span means the current track ends partway through, so a
					// fresh track replaces it before the skip.
					if (samplesToWrap <= count) {
						if (check != 853739046) {
							throw new IllegalStateException();
						}
						// In mode 0 the new track keeps the old volume. In any other mode it
						// starts at volume 0, and updateVoiceLevel sets the level, with the flag
						// true when the key's pitch offset is negative.
						if (archive.synth.channelModes[panel.channel * 2012409431] == 0) {
							if (check != 853739046) {
								throw new IllegalStateException();
							}
							panel.track = SoundTrack.createTrack(panel.sound, panel.track.getAbsRateB(), panel.track.getRawVolume(), panel.track.getPan());
						} else {
							panel.track = SoundTrack.createTrack(panel.sound, panel.track.getAbsRateB(), 0, panel.track.getPan());
							MidiSynth synth = archive.synth;
							boolean flag;
							if (panel.instrument.pitchOffsets[panel.key * -1564474297] < 0) {
								if (check != 853739046) {
									throw new IllegalStateException();
								}
								flag = true;
							} else {
								flag = false;
							}
							synth.updateVoiceLevel(panel, flag, -1353763033);
						}
						// A negative pitch offset for the key makes the new track loop without end
						// through setLoopCount(-1).
						if (panel.instrument.pitchOffsets[-1564474297 * panel.key] < 0) {
							if (check != 853739046) {
								throw new IllegalStateException();
							}
							panel.track.setLoopCount(-1);
						}
						// Only the samples after the wrap are skipped on the new track: the new
						// phase divided by step. Continuing the example with count 10: (1040000 +
						// 40960) & 0xfffff = 32384, and 32384 / 4096 = 7 samples.
						count = -1982568771 * panel.pendingOffset / step;
					}
				}
			}
			// The skip uses the track chosen above, which is the original when no wrap happened
			// and the fresh one when it did.
			panel.track.skipMono(count);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.ag(").append(')').toString());
		}
	}

	/**
	 * Draws text inside a box and returns the number of lines drawn, or 0 for null text. Colours,
	 * alpha and justify spacing are static fields on TextMeasurer, so this call changes them for
	 * later drawing.
	 */
	public static int drawTextLines(TextMeasurer font, String text, int x, int y, int width, int height, int textColor, int shadowColor, int alpha, int horizontalAlign, int verticalAlign, int lineHeight) {
		if (font == null) {
			font.drawText(text, x, x, x, x);
		}
		if (text == null) {
			return 0;
		}
		// Alpha 255 is promoted to 256, so 255 and 256 draw the same way.
		if (alpha == 255) {
			alpha = 256;
		}
		TextMeasurer.setColors(font, textColor, shadowColor);
		TextMeasurer.alpha = alpha;
		// A lineHeight of 0 means the font's own lineHeight is used.
		if (lineHeight == 0) {
			lineHeight = font.lineHeight;
		}
		int[] wraps = { width };
		// Wrapping is turned off when the box is too short for two lines. For example, with ascent
		// 10, maxDescent 3, lineHeight 12 and height 20, both 20 < 25 and 20 < 24 hold, so the
		// text is split only at its own line breaks.
		if (height < font.ascent + font.maxDescent + lineHeight && height < lineHeight + lineHeight) {
			wraps = null;
		}
		// The lines are written into the shared TextMeasurer.lineBuffer, which the loop below
		// reads by index.
		int lines = TextMeasurer.splitLines(font, text, wraps, TextMeasurer.lineBuffer);
		// Mode 3 spreads lines over the box. A single line has nothing to spread, so it is centred
		// with mode 1 instead.
		if (verticalAlign == 3 && lines == 1) {
			verticalAlign = 1;
		}
		int lineY;
		if (verticalAlign == 0) {
			lineY = y + font.ascent;
		} else if (verticalAlign == 1) {
			// Centres the block. With y 0, height 50, ascent 10, maxDescent 3, lineHeight 12 and 2
			// lines: (50 - 10 - 3 - 12) / 2 = 12, so the first baseline is at 22.
			lineY = y + font.ascent + (height - font.ascent - font.maxDescent - (lines - 1) * lineHeight) / 2;
		} else if (verticalAlign == 2) {
			lineY = y + height - font.maxDescent - (lines - 1) * lineHeight;
		} else {
			// Splits the spare height into lines + 1 equal gaps, and never lets a gap go below 0.
			// With the numbers above the gap is 25 / 3 = 8, the first baseline is at 18 and the
			// line step becomes 20.
			int spacing = (height - font.ascent - font.maxDescent - (lines - 1) * lineHeight) / (lines + 1);
			if (spacing < 0) {
				spacing = 0;
			}
			lineY = spacing + y + font.ascent;
			lineHeight += spacing;
		}
		for (int i = 0; i < lines; i++) {
			// Horizontal modes are 0 left, 1 centred and 2 right. Any other value justifies every
			// line except the last, which stays left-aligned.
			if (horizontalAlign == 0) {
				font.draw(TextMeasurer.lineBuffer[i], x, lineY);
			} else if (horizontalAlign == 1) {
				font.draw(TextMeasurer.lineBuffer[i], x + (width - font.stringWidth(TextMeasurer.lineBuffer[i])) / 2, lineY);
			} else if (horizontalAlign == 2) {
				font.draw(TextMeasurer.lineBuffer[i], x + width - font.stringWidth(TextMeasurer.lineBuffer[i]), lineY);
			} else if (i == lines - 1) {
				font.draw(TextMeasurer.lineBuffer[i], x, lineY);
			} else {
				font.justify(TextMeasurer.lineBuffer[i], width);
				font.draw(TextMeasurer.lineBuffer[i], x, lineY);
				// Clears the shared justify spacing after each justified line, so the stretch does
				// not carry over to the next line or to other text.
				TextMeasurer.justifySpacing = 0;
			}
			lineY += lineHeight;
		}
		return lines;
	}

	@Override
	protected void skipSamples(int count) {
		this.mixer.advanceEffects(count);
		for (ViewPanel voice = (ViewPanel) this.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue.next(this.voices)) {
			if (!this.synth.isVoiceFreeC(voice, 31776243)) {
				int remaining = count;
				do {
					// A piece that fits inside the voice's remaining sampleStep finishes this
					// voice for the call. Otherwise the piece runs up to the sampleStep boundary
					// and renderVoiceChecked decides whether the voice goes on. With sampleStep
					// 100 and count 250, the first piece is 100 and 150 are left for the next
					// pass.
					if (remaining <= 495375143 * voice.sampleStep) {
						applySegment(this, voice, remaining, 853739046);
						voice.sampleStep -= 59993239 * remaining;
						break;
					}
					applySegment(this, voice, 495375143 * voice.sampleStep, 853739046);
					remaining -= voice.sampleStep * 495375143;
				} while (!MidiSynth.renderVoiceChecked(this.synth, voice, null, 0, remaining, 1343684670));
			}
		}

	}

	/**
	 * Mixes length samples of one voice into samples, using the same wrap, swap and crossfade
	 * steps as mixSegment but without the check argument. After each wrap the old track fills up
	 * to end.
	 */
	public static void mixStream(ArchiveIndex archive, ViewPanel voice, int[] samples, int offset, int length, int end) {
		if ((archive.synth.channelFlags[voice.channel * -851803663] & 4) != 0 && -1533340913 * voice.ampLevel < 0) {
			int step = archive.synth.rateTable[voice.channel * 2012409431] / (ChunkedStream.speed * -1937673539);
			while (true) {
				int chunk = (-671519510 + step - 1508709276 * voice.pendingOffset) / step;
				if (chunk > length) {
					voice.pendingOffset += step * length * -1304853318;
					break;
				}
				voice.track.fillSamples(samples, offset, chunk);
				offset += chunk;
				length -= chunk;
				voice.pendingOffset += (step * chunk - 2033358131) * 1892566165;
				int rampLength = -1937673539 * ChunkedStream.speed / 100;
				int maxRamp = 262144 / step;
				if (maxRamp < rampLength) {
					rampLength = maxRamp;
				}
				SoundTrack previous = voice.track;
				if (0 == archive.synth.channelModes[voice.channel * 2012409431]) {
					voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), previous.getRawVolume(), previous.getPan());
				} else {
					voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), 0, previous.getPan());
					archive.synth.updateVoiceLevel(voice, voice.instrument.pitchOffsets[voice.key * -1564474297] < 0, -56945840);
					voice.track.rampVolumeB(rampLength, previous.getRawVolume());
				}
				if (voice.instrument.pitchOffsets[-2049619247 * voice.key] < 0) {
					voice.track.setLoopCount(-1);
				}
				previous.rampToZero(rampLength);
				previous.fillSamples(samples, offset, end - offset);
				if (previous.isRampingB()) {
					archive.mixer.addEffect(previous);
				}
			}
		}
		voice.track.fillSamples(samples, offset, length);
	}

	@Override
	protected int getSampleCount() {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.ay(").append(')').toString());
		}
	}

	@Override
	protected void fillSamples(int[] samples, int offset, int length) {
		try {
			this.mixer.mixInto(samples, offset, length);
			for (ViewPanel channel = (ViewPanel) this.voices.first(); null != channel; channel = (ViewPanel) LinkedQueue.next(this.voices)) {
				if (!this.synth.isVoiceFreeC(channel, 31776243)) {
					int requested = offset;
					int remaining = length;
					do {
						if (remaining <= 495375143 * channel.sampleStep) {
							// requested + remaining stays equal to offset + length across the
							// loop, so every piece is given the same end of the caller's range.
							// With offset 0, length 256 and sampleStep 100, the first piece covers
							// 0 to 100 and later pieces start at 100, still with end 256.
							this.mixSegment(channel, samples, requested, remaining, requested + remaining, -1124387815);
							channel.sampleStep -= remaining * 59993239;
							break;
						}
						this.mixSegment(channel, samples, requested, 495375143 * channel.sampleStep, remaining + requested, -1124387815);
						// The write position moves forward by exactly the samples just mixed, so
						// the next piece continues where this one stopped.
						requested += channel.sampleStep * 495375143;
						remaining -= 495375143 * channel.sampleStep;
					} while (!MidiSynth.renderVoiceChecked(this.synth, channel, samples, requested, remaining, -232255526));
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.as(").append(')').toString());
		}
	}

	/**
	 * voices starts empty, and each instance gets its own mixer.
	 */
	ArchiveIndex(MidiSynth synth) {
		this.mixer = new SoundMixer();
		this.synth = synth;
	}

	/**
	 * Mixes length samples of one voice into samples starting at offset. end marks where the
	 * caller's whole buffer stops. Each pass of the loop handles one phase wrap, and the loop ends
	 * once the next wrap lies beyond the remaining length. check must be -1124387815.
	 */
	void mixSegment(ViewPanel voice, int[] samples, int offset, int length, int end, int check) {
		try {
			if ((this.synth.channelFlags[voice.channel * 2012409431] & 4) != 0) {
				if (check != -1124387815) {
					throw new IllegalStateException();
				}
				if (-1533340913 * voice.ampLevel < 0) {
					int step = this.synth.rateTable[voice.channel * 2012409431] / (ChunkedStream.speed * -1937673539);
					while (true) {
						// Number of samples up to the next phase wrap, by the same ceiling
						// division as applySegment. If it lies past length, only the phase moves
						// and the loop ends.
						int chunk = (1048575 + step - -1982568771 * voice.pendingOffset) / step;
						if (chunk > length) {
							voice.pendingOffset += step * length * 1892566165;
							break;
						}
						// The current track plays right up to the wrap before it is replaced.
						voice.track.fillSamples(samples, offset, chunk);
						offset += chunk;
						length -= chunk;
						// Subtracting 1048576 puts the phase back under the wrap point. With phase
						// 1040000, step 4096 and chunk 3: 1040000 + 12288 - 1048576 = 3712.
						voice.pendingOffset += (step * chunk - 1048576) * 1892566165;
						// The crossfade lasts one hundredth of speed in samples, capped at 262144
						// / step, so with step 4096 it is at most 64 samples.
						int rampLength = -1937673539 * ChunkedStream.speed / 100;
						int maxRamp = 262144 / step;
						if (maxRamp < rampLength) {
							if (check != -1124387815) {
								return;
							}
							rampLength = maxRamp;
						}
						// Restart the stream and fade out the previous one
						SoundTrack previous = voice.track;
						if (0 == this.synth.channelModes[voice.channel * 2012409431]) {
							voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), previous.getRawVolume(), previous.getPan());
						} else {
							voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), 0, previous.getPan());
							MidiSynth synth = this.synth;
							boolean flag;
							if (voice.instrument.pitchOffsets[voice.key * -1564474297] < 0) {
								if (check != -1124387815) {
									throw new IllegalStateException();
								}
								flag = true;
							} else {
								flag = false;
							}
							synth.updateVoiceLevel(voice, flag, -226757971);
							// The new track ramps up from 0 to the old volume while the old track
							// ramps down to 0 over the same length, which gives a crossfade.
							voice.track.rampVolumeB(rampLength, previous.getRawVolume());
						}
						if (voice.instrument.pitchOffsets[-1564474297 * voice.key] < 0) {
							voice.track.setLoopCount(-1);
						}
						previous.rampToZero(rampLength);
						// The old track fills all the way to end, not just to length, so its fade
						// covers the rest of the caller's range. If it is still ramping
						// afterwards, mixer takes it so the fade goes on in later calls.
						previous.fillSamples(samples, offset, end - offset);
						if (previous.isRampingB()) {
							if (check != -1124387815) {
								throw new IllegalStateException();
							}
							this.mixer.addEffect(previous);
						}
					}
				}
			}
			// After the last wrap, whatever length is left plays on the current track.
			voice.track.fillSamples(samples, offset, length);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.ak(").append(')').toString());
		}
	}

	@Override
	protected BaseSampler getInput() {
		ViewPanel voice = (ViewPanel) this.voices.first();
		if (voice == null) {
			return null;
		}
		if (null != voice.track) {
			return voice.track;
		}
		return this.clone();
	}

	@Override
	protected BaseSampler getOutput() {
		// Same lookup as getInput: the front voice's track, or the clone() search.
		ViewPanel voice = (ViewPanel) this.voices.first();
		if (voice == null) {
			return null;
		}
		if (null != voice.track) {
			return voice.track;
		}
		return this.clone();
	}

	@Override
	protected void skipMono(int count) {
		try {
			this.mixer.advanceEffects(count);
			for (ViewPanel voice = (ViewPanel) this.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue.next(this.voices)) {
				if (!this.synth.isVoiceFreeC(voice, 31776243)) {
					int remaining = count;
					do {
						if (remaining <= 495375143 * voice.sampleStep) {
							applySegment(this, voice, remaining, 853739046);
							voice.sampleStep -= 59993239 * remaining;
							break;
						}
						applySegment(this, voice, 495375143 * voice.sampleStep, 853739046);
						remaining -= voice.sampleStep * 495375143;
					} while (!MidiSynth.renderVoiceChecked(this.synth, voice, null, 0, remaining, 1437728180));
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.af(").append(')').toString());
		}
	}

	@Override
	protected BaseSampler getReader() {
		ViewPanel voice;
		while (true) {
			voice = (ViewPanel) LinkedQueue.next(this.voices);
			if (null == voice) {
				return null;
			}
			if (voice.track != null) {
				break;
			}
		}
		return voice.track;
	}

	@Override
	protected BaseSampler getFilter() {
		ViewPanel voice;
		while (true) {
			voice = (ViewPanel) LinkedQueue.next(this.voices);
			if (null == voice) {
				return null;
			}
			if (voice.track != null) {
				break;
			}
		}
		return voice.track;
	}

	/**
	 * Queues a read of entry index from store for owner, the same request the archive's own
	 * queueing methods submit but with the group kept once read (the owner asked to load it),
	 * then makes sure the worker runs.
	 */
	static void scheduleRead(int index, EntryStore store, CacheResource owner, int guard) {
		ArchiveRequest request = new ArchiveRequest();
		// retain is set to true, and hash and cursor are the fields that loadArchive later matches
		// against.
		request.offset = -1024334913;
		request.retain = true;
		request.hash = index;
		request.cursor = store;
		request.owner = owner;
		// Only the submit is done under the queue's lock. The worker is started after the lock is
		// released.
		synchronized (RequestQueue.queue) {
			RequestQueue.queue.submit(request);
		}
		LocationDef.startWorker(-365217009);
	}

	/**
	 * Prefers bytes already held by a RequestQueue entry with the same hash and store whose offset
	 * reads as 0. Otherwise it reads the entry from the archive. In both cases onBlockReceived
	 * runs after the lock on RequestQueue.entries has been released. A check at or below 301850683
	 * throws or returns.
	 */
	static void loadArchive(int index, EntryStore archive, CacheResource loader, int check) {
		try {
			byte[] data = null;
			// The scan over pending entries happens under the entries lock, and the first entry
			// matching hash, store and a zero offset is the one whose bytes are used.
			synchronized (RequestQueue.entries) {
				for (ArchiveRequest entry = (ArchiveRequest) RequestQueue.entries
						.first(); null != entry; entry = (ArchiveRequest) LinkedQueue.next(RequestQueue.entries)) {
					if (check <= 301850683) {
						throw new IllegalStateException();
					}
					if (entry.hash == index) {
						if (check <= 301850683) {
							return;
						}
						if (archive == entry.cursor) {
							if (check <= 301850683) {
								throw new IllegalStateException();
							}
							if (0 == -751563713 * entry.offset) {
								if (check <= 301850683) {
									throw new IllegalStateException();
								}
								data = entry.data;
								break;
							}
						}
					}
				}
			}
			if (null != data) {
				if (check <= 301850683) {
					throw new IllegalStateException();
				}
				loader.onBlockReceived(archive, index, data, true, 1695456750);
				return;
			}
			// When no entry has bytes ready, the entry is read from the store itself, and the
			// loader gets the same final flag as above.
			loader.onBlockReceived(archive, index, EntryStore.readEntryFrom(archive, index, (byte) -122), true, 2116892997);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					new StringBuilder().append("mk.ah(").append(')').toString());
		}
	}

	@Override
	protected int getChannels() {
		return 0;
	}

	@Override
	protected void writeSamples(int[] samples, int offset, int length) {
		this.mixer.mixInto(samples, offset, length);
		for (ViewPanel voice = (ViewPanel) this.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue
				.next(this.voices)) {
			if (!this.synth.isVoiceFreeC(voice, 31776243)) {
				int position = offset;
				int remaining = length;
				do {
					if (remaining <= 495375143 * voice.sampleStep) {
						this.mixSegment(voice, samples, position, remaining, position + remaining, -1124387815);
						voice.sampleStep -= remaining * 59993239;
						break;
					}
					this.mixSegment(voice, samples, position, 495375143 * voice.sampleStep, remaining + position, -1124387815);
					position += voice.sampleStep * 495375143;
					remaining -= 495375143 * voice.sampleStep;
				} while (!MidiSynth.renderVoiceChecked(this.synth, voice, samples, position, remaining, 1955355557));
			}
		}

	}

	@Override
	protected BaseSampler getWriter() {
		ViewPanel voice;
		while (true) {
			voice = (ViewPanel) LinkedQueue.next(this.voices);
			if (null == voice) {
				return null;
			}
			if (voice.track != null) {
				break;
			}
		}
		return voice.track;
	}

	@Override
	protected void setVolume(int count) {
		this.mixer.advanceEffects(count);
		for (ViewPanel voice = (ViewPanel) this.voices.first(); null != voice; voice = (ViewPanel) LinkedQueue.next(this.voices)) {
			if (!this.synth.isVoiceFreeC(voice, 31776243)) {
				int remaining = count;
				do {
					if (remaining <= 495375143 * voice.sampleStep) {
						applySegment(this, voice, remaining, 853739046);
						voice.sampleStep -= 275572679 * remaining;
						break;
					}
					applySegment(this, voice, 852241095 * voice.sampleStep, 853739046);
					remaining -= voice.sampleStep * 495375143;
				} while (!MidiSynth.renderVoiceChecked(this.synth, voice, null, 0, remaining, 629030231));
			}
		}

	}

	/**
	 * Mixes one voice with the wrap, swap and crossfade loop used by mixSegment, with the old
	 * track filling up to end after each wrap, and without a check argument.
	 */
	void mixBackward(ViewPanel voice, int[] samples, int offset, int length, int end) {
		if ((this.synth.channelFlags[voice.channel * 1579870282] & 4) != 0 && -143559983 * voice.ampLevel < 0) {
			int step = this.synth.rateTable[voice.channel * 2012409431] / (ChunkedStream.speed * -1937673539);
			while (true) {
				int chunk = (1048575 + step - -1982568771 * voice.pendingOffset) / step;
				if (chunk > length) {
					voice.pendingOffset += step * length * 1179524505;
					break;
				}
				voice.track.fillSamples(samples, offset, chunk);
				offset += chunk;
				length -= chunk;
				voice.pendingOffset += (step * chunk - 2102564112) * 730733027;
				int rampLength = -1937673539 * ChunkedStream.speed / 100;
				int maxRamp = -1457618481 / step;
				if (maxRamp < rampLength) {
					rampLength = maxRamp;
				}
				SoundTrack previous = voice.track;
				if (0 == this.synth.channelModes[voice.channel * -1184114058]) {
					voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), previous.getRawVolume(), previous.getPan());
				} else {
					voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), 0, previous.getPan());
					this.synth.updateVoiceLevel(voice, voice.instrument.pitchOffsets[voice.key * -1564474297] < 0, -2005043804);
					voice.track.rampVolumeB(rampLength, previous.getRawVolume());
				}
				if (voice.instrument.pitchOffsets[-1795286583 * voice.key] < 0) {
					voice.track.setLoopCount(-1);
				}
				previous.rampToZero(rampLength);
				previous.fillSamples(samples, offset, end - offset);
				if (previous.isRampingB()) {
					this.mixer.addEffect(previous);
				}
			}
		}
		voice.track.fillSamples(samples, offset, length);
	}

	/**
	 * Performs the same wrap and crossfade steps as mixSegment, with no check argument and no
	 * exception rewrapping.
	 */
	void mixForward(ViewPanel voice, int[] samples, int offset, int length, int end) {
		if ((this.synth.channelFlags[voice.channel * 2012409431] & 4) != 0 && -1533340913 * voice.ampLevel < 0) {
			int step = this.synth.rateTable[voice.channel * 2012409431] / (ChunkedStream.speed * -1937673539);
			while (true) {
				int chunk = (1048575 + step - -1982568771 * voice.pendingOffset) / step;
				if (chunk > length) {
					voice.pendingOffset += step * length * 1892566165;
					break;
				}
				voice.track.fillSamples(samples, offset, chunk);
				offset += chunk;
				length -= chunk;
				voice.pendingOffset += (step * chunk - 1048576) * 1892566165;
				int rampLength = -1937673539 * ChunkedStream.speed / 100;
				int maxRamp = 262144 / step;
				if (maxRamp < rampLength) {
					rampLength = maxRamp;
				}
				SoundTrack previous = voice.track;
				if (0 == this.synth.channelModes[voice.channel * 2012409431]) {
					voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), previous.getRawVolume(), previous.getPan());
				} else {
					voice.track = SoundTrack.createTrack(voice.sound, previous.getAbsRateB(), 0, previous.getPan());
					this.synth.updateVoiceLevel(voice, voice.instrument.pitchOffsets[voice.key * -1564474297] < 0, -571248363);
					voice.track.rampVolumeB(rampLength, previous.getRawVolume());
				}
				if (voice.instrument.pitchOffsets[-1564474297 * voice.key] < 0) {
					voice.track.setLoopCount(-1);
				}
				previous.rampToZero(rampLength);
				previous.fillSamples(samples, offset, end - offset);
				if (previous.isRampingB()) {
					this.mixer.addEffect(previous);
				}
			}
		}
		voice.track.fillSamples(samples, offset, length);
	}

	/**
	 * Reads one flags byte, then the optional sections in a fixed order: bit 1 recolours (slots),
	 * bit 2 retextures (bits), bit 4 primary/secondary, bit 8 offsetC/offsetD. The buffer is read sequentially, so
	 * this order must not change. When check is 817784680, any branch taken throws.
	 */
	public static ModelKey readInstrument(int id, ByteBuffer buffer, int check) {
		try {
			// The flags byte comes first, and only its low four bits are tested. The sections that
			// follow are present only when their bit is set.
			int flags = buffer.readUByte((byte) -44);
			int colorsABit;
			if ((flags & 1) != 0) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				colorsABit = 1;
			} else {
				colorsABit = 0;
			}
			boolean hasColorsA = 0 != colorsABit;
			int colorsBBit;
			if (0 != (flags & 2)) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				colorsBBit = 1;
			} else {
				colorsBBit = 0;
			}
			boolean hasColorsB = 0 != colorsBBit;
			int offsetsABit;
			if (0 != (flags & 4)) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				offsetsABit = 1;
			} else {
				offsetsABit = 0;
			}
			boolean hasOffsetsA = 0 != offsetsABit;
			// Bit 8 is decoded without the check guard that bits 1, 2 and 4 have.
			int offsetsBBit = 0 != (flags & 8) ? 1 : 0;
			boolean hasOffsetsB = 0 != offsetsBBit;
			// Whether colours are stored depends on the arrays the ModelKey constructor gives the
			// new key. If slots or bits is null or does not have two entries, the colours are read
			// and dropped.
			ModelKey key = new ModelKey(id);
			int i;
			if (hasColorsA) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				int packed = buffer.readUByte((byte) -13);
				// Two 4-bit slot indices; 15 means the slot is unused
				int[] slots = new int[] { packed & 15, packed >> 4 & 15 };
				boolean sizesMatch;
				if (null != key.slots) {
					if (check == 817784680) {
						throw new IllegalStateException();
					}
					if (slots.length == key.slots.length) {
						if (check == 817784680) {
							throw new IllegalStateException();
						}
						sizesMatch = true;
					} else {
						sizesMatch = false;
					}
				} else {
					sizesMatch = false;
				}
				for (i = 0; i < 2; ++i) {
					if (check == 817784680) {
						throw new IllegalStateException();
					}
					if (15 != slots[i]) {
						// The short is always read for a used slot so that later fields stay
						// aligned. It is stored only when slots exists with exactly two entries.
						short color = (short) buffer.readUShort(365999342);
						if (sizesMatch) {
							if (check == 817784680) {
								throw new IllegalStateException();
							}
							key.slots[slots[i]] = color;
						}
					}
				}
			}
			if (hasColorsB) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				int packed = buffer.readUByte((byte) 34);
				// Same layout as the first section: two 4-bit indices, 15 for an unused slot, and
				// one short read for each used slot.
				int[] slots = new int[] { packed & 15, packed >> 4 & 15 };
				boolean sizesMatch;
				if (null != key.bits) {
					if (check == 817784680) {
						throw new IllegalStateException();
					}
					if (key.bits.length == slots.length) {
						if (check == 817784680) {
							throw new IllegalStateException();
						}
						sizesMatch = true;
					} else {
						sizesMatch = false;
					}
				} else {
					sizesMatch = false;
				}
				for (i = 0; i < 2; ++i) {
					if (check == 817784680) {
						throw new IllegalStateException();
					}
					if (slots[i] != 15) {
						short color = (short) buffer.readUShort(1866808859);
						if (sizesMatch) {
							if (check == 817784680) {
								throw new IllegalStateException();
							}
							key.bits[slots[i]] = color;
						}
					}
				}
			}
			if (hasOffsetsA) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				// Both values in this section are read with the size type from
				// SizeLookup.DEFAULT.backend, primary first and then secondary.
				key.primary = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1082803821) * 1236328707;
				key.secondary = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1522155923) * 1521048547;
			}
			if (hasOffsetsB) {
				if (check == 817784680) {
					throw new IllegalStateException();
				}
				// The last section, read only when bit 8 is set, after every other section.
				key.offsetC = buffer.readValueByType(SizeLookup.DEFAULT.backend, -834416379) * 481631053;
				key.offsetD = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1954477168) * 1961919655;
			}
			return key;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					new StringBuilder().append("mk.ak(").append(')').toString());
		}
	}

	@Override
	protected BaseSampler copyState() {
		try {
			ViewPanel voice = (ViewPanel) this.voices.first();
			if (voice == null) {
				return null;
			}
			if (null != voice.track) {
				return voice.track;
			}
			return this.clone();
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.ah(").append(')').toString());
		}
	}

	/**
	 * Skips count samples of one voice. When the channel's phase wraps inside the span, a new
	 * track replaces the current one and is skipped only by the part after the wrap. It has no
	 * check argument.
	 */
	public static void flushSegment(ArchiveIndex archive, ViewPanel voice, int count) {
		if ((archive.synth.channelFlags[voice.channel * 1293033186] & 4) != 0 && voice.ampLevel * -1471047089 < 0) {
			int step = archive.synth.rateTable[voice.channel * 911420897] / (-1937673539 * ChunkedStream.speed);
			int samplesToWrap = (1048575 + step - -1982568771 * voice.pendingOffset) / step;
			voice.pendingOffset = 1892566165 * (1270432566 * voice.pendingOffset + step * count & 0xe59f82a2);
			if (samplesToWrap <= count) {
				if (archive.synth.channelModes[voice.channel * 2012409431] == 0) {
					voice.track = SoundTrack.createTrack(voice.sound, voice.track.getAbsRateB(), voice.track.getRawVolume(), voice.track.getPan());
				} else {
					voice.track = SoundTrack.createTrack(voice.sound, voice.track.getAbsRateB(), 0, voice.track.getPan());
					archive.synth.updateVoiceLevel(voice, voice.instrument.pitchOffsets[voice.key * 1059707262] < 0, -882998395);
				}
				if (voice.instrument.pitchOffsets[1975361719 * voice.key] < 0) {
					voice.track.setLoopCount(-1);
				}
				count = -1982568771 * voice.pendingOffset / step;
			}
		}
		voice.track.skipMono(count);
	}

	/**
	 * Unsigned shift, and check is ignored. 8192 gives 2. -1 gives 1048575 because zeros fill the
	 * top bits.
	 */
	public static int shiftRight12(int value, int check) {
		try {
			return value >>> 12;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.ak(").append(')').toString());
		}
	}

	// Returns 1 when the opcode was handled, 2 when it is unknown
	static int handleOpcode(int opcode, DefinitionCache ctx, boolean secondary, int check) {
		// When secondary is true, ScriptHelper.cachedScope is used; otherwise
		// ScriptStack.activeWidget. check must be below -366633122. A write at the adjusted count
		// minus 1 pushes a result, and a read at the adjusted count pops an argument.
		try {
			Widget2 scope;
			if (secondary) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				scope = ScriptHelper.cachedScope;
			} else {
				scope = ScriptStack.activeWidget;
			}
			// Opcode 1700 pushes scope.valueA without popping anything.
			if (opcode == 1700) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = scope.valueA * 1243874365;
				return 1;
			}
			if (opcode == 1701) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				// Opcode 1701 pushes valueB, but only when valueA is not -1; otherwise it pushes
				// 0.
				if (1243874365 * scope.valueA != -1) {
					if (check >= -366633122) {
						throw new IllegalStateException();
					}
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1632782049 * scope.valueB;
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
				}
				return 1;
			}
			if (1702 == opcode) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -2140649577 * scope.valueC;
				return 1;
			}
			if (opcode == 1703) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				// Opcode 1703 pops a sub-code and loads its Definition. The attribute is then
				// pushed onto the string, long or int stack, depending on the definition's kind.
				int subCode = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				Definition def = LazyRef.loadTexture(subCode, -242713745);
				if (def.isStringKind(68029374)) {
					if (check >= -366633122) {
						throw new IllegalStateException();
					}
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = Widget2.getStringAttribute(scope, subCode, def.stringValue, -2087516821);
				} else if (def.isLongKind((short) 10000)) {
					if (check >= -366633122) {
						throw new IllegalStateException();
					}
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = scope.getLongAttribute(subCode, def.longValue * 7885969468784509699L);
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Widget2.getIntAttribute(scope, subCode, 1990887085 * def.intValue, 745443626);
				}
				return 1;
			}
			if (1704 == opcode) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				// The first pop takes the top int, which is the lookup argument. The second pop
				// takes the int beneath it as the attribute id, so callers must push the id first.
				Object value = BoundedArea.lookupObject(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 777680115);
				scope.setAttribute(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], value, 583965381);
				return 1;
			}
			if (opcode == 1707) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				int[] stack = ScriptStack.intStack;
				int slot = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				// Opcode 1707 pushes 1 when the scope has attributes and 0 otherwise.
				if (scope.hasAttributes(1774187553)) {
					if (check >= -366633122) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
				return 1;
			}
			if (1708 == opcode) {
				// Opcodes 1708 and 1709 hand the scope to another handler and return whatever that
				// handler returns.
				return ScriptStack.handleAttributeList(scope, -1144445675);
			}
			if (opcode == 1709) {
				if (check >= -366633122) {
					throw new IllegalStateException();
				}
				return LoaderTask.runStringOp(scope, 489765204);
			}
			return 2;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e,
					new StringBuilder().append("mk.ab(").append(')').toString());
		}
	}

	void flushRegion(ViewPanel voice, int count, int check) {
		// Same skip as applySegment, with the same check, but the replacement track comes from
		// createTrackD.
		try {
			if ((this.synth.channelFlags[voice.channel * 2012409431] & 4) != 0) {
				if (check != 853739046) {
					throw new IllegalStateException();
				}
				if (voice.ampLevel * -1533340913 < 0) {
					if (check != 853739046) {
						return;
					}
					int step = this.synth.rateTable[voice.channel * 2012409431] / (-1937673539 * ChunkedStream.speed);
					int samplesToWrap = (1048575 + step - -1982568771 * voice.pendingOffset) / step;
					voice.pendingOffset = 1892566165 * (-1982568771 * voice.pendingOffset + step * count & 0xfffff);
					if (samplesToWrap <= count) {
						if (check != 853739046) {
							throw new IllegalStateException();
						}
						if (this.synth.channelModes[voice.channel * 2012409431] == 0) {
							if (check != 853739046) {
								throw new IllegalStateException();
							}
							voice.track = SoundTrack.createTrackD(voice.sound, voice.track.getRateD(), voice.track.getVolumeD(), voice.track.getPanD());
						} else {
							// In non-zero modes the new track starts at volume 0, as in
							// applySegment, before updateVoiceLevel runs.
							voice.track = SoundTrack.createTrackD(voice.sound, voice.track.getBaseRateD(), 0, voice.track.getRawVolume());
							MidiSynth synth = this.synth;
							boolean flag;
							if (voice.instrument.pitchOffsets[voice.key * -1564474297] < 0) {
								if (check != 853739046) {
									throw new IllegalStateException();
								}
								flag = true;
							} else {
								flag = false;
							}
							synth.updateVoiceLevel(voice, flag, -1353763033);
						}
						if (voice.instrument.pitchOffsets[-1564474297 * voice.key] < 0) {
							if (check != 853739046) {
								throw new IllegalStateException();
							}
							// Where applySegment calls setLoopCount(-1) for a negative pitch
							// offset, this path calls setRateC(-1).
							voice.track.setRateC(-1);
						}
						// As in applySegment, the new track is skipped only by the new phase
						// divided by step, which is the part of count after the wrap.
						count = -1982568771 * voice.pendingOffset / step;
					}
				}
			}
			voice.track.skipMono(count);
			return;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("mk.ag(").append(')').toString());
		}
	}
}
