/*
 * Mixes a list of effect samplers into a sample buffer, or advances them without one, while firing
 * queued processors at exact sample positions. The delays list is sorted by each processor's
 * remaining count, nextDelay mirrors the head's count, and skipped tallies samples consumed since
 * the last commit. Each fill, write or skip call splits its range at nextDelay and commits the
 * tally by subtracting it from every delay. It then asks the head's computeStart for a new count:
 * a negative result unlinks and releases the head, any other re-sorts it.
 */
package unnamed;

public class SoundMixer extends BaseSampler {
	/**
	 * Samples consumed since the last commit, not yet subtracted from the delays' remaining
	 * counts.
	 */
	int skipped;

	/**
	 * Processors sorted by ascending remaining count; the first one is the next to fire.
	 */
	LinkedQueue delays;

	/**
	 * Samplers mixed or advanced together, in list order.
	 */
	LinkedQueue effects = new LinkedQueue();

	/**
	 * Remaining count of the head delay, or -1 when none are queued, which sends every request
	 * straight to the effects.
	 */
	int nextDelay;

	// Keeps the delay list ordered by remaining samples.
	void insertDelay(LinkedNode2 start, Processor processor) {
		// Scans from start for the first node with a strictly larger count, so a processor lands
		// after equal counts; reaching the sentinel appends it at the tail.
		LinkedNode2 node;
		for(node = start; node != delays.sentinel; node = node.next)
			if(((Processor) node).remaining > processor.remaining) {
				LinkedQueue.insertBefore(processor, node);
				// The inserted processor may now be first, so nextDelay is reloaded from the head.
				nextDelay = ((Processor) delays.sentinel.next).remaining;
				return;
			}

		LinkedQueue.insertBefore(processor, node);
		nextDelay = ((Processor) delays.sentinel.next).remaining;
	}

	/**
	 * Appends to the end of effects, so it is mixed after those already present.
	 */
	public final synchronized void addEffect(BaseSampler effect) {
		effects.append(effect);
	}

	public static void commitSkipOf(SoundMixer mixer) {
		if(mixer == null) {
			mixer.commitSkipSwap();
		} else if(mixer.skipped > 0) {
			for(Processor processor = (Processor) mixer.delays.first(); processor != null; processor = (Processor) LinkedQueue.next(mixer.delays)) {
				processor.remaining -= mixer.skipped;
			}

			mixer.nextDelay -= mixer.skipped;
			mixer.skipped = 0;
		}
	}

	/**
	 * Same commit as commitSkipOf, done on this mixer.
	 */
	void commitSkipEffects() {
		if(skipped > 0) {
			for(Processor processor = (Processor) delays.first(); processor != null; processor = (Processor) LinkedQueue.next(delays)) {
				processor.remaining -= skipped;
			}

			nextDelay -= skipped;
			skipped = 0;
		}
	}

	/**
	 * Steps effects with LinkedQueue.next, the call the loops use after first(), instead of
	 * starting at the head.
	 */
	@Override
	protected BaseSampler getFilter() {
		return (BaseSampler) LinkedQueue.next(effects);
	}

	/**
	 * Calls skipMono with the same count on each effect in list order; no buffer is involved.
	 */
	void advanceEffects(int count) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			effect.skipMono(count);
		}

	}

	/**
	 * Returns the first effect in list order.
	 */
	@Override
	protected BaseSampler copyState() {
		return (BaseSampler) effects.first();
	}

	/**
	 * Same next-step lookup as getFilter.
	 */
	@Override
	protected BaseSampler clone() {
		return (BaseSampler) LinkedQueue.next(effects);
	}

	/**
	 * Unlinks and releases a processor, then reloads nextDelay from the new head, or sets -1 once
	 * only the sentinel remains.
	 */
	void updateNext(Processor processor) {
		processor.unlink();
		processor.release();
		LinkedNode2 next = delays.sentinel.next;
		if(next == delays.sentinel) {
			nextDelay = -1;
		} else {
			nextDelay = ((Processor) next).remaining;
		}
	}

	/**
	 * Mixes length samples into buffer from offset, cutting the range at each delay boundary. With
	 * nextDelay 100, skipped 30 and length 200, it mixes 70, commits, runs the head's
	 * computeStart, and loops with 130 left.
	 */
	@Override
	public final synchronized void fillSamples(int[] buffer, int offset, int length) {
		do {
			if(nextDelay < 0) {
				mixInto(buffer, offset, length);
				return;
			}

			// Strictly less, so a range ending exactly on the boundary still fires the head:
			// skipped 30, length 70 and nextDelay 100 take the step path and end with length 0.
			if(skipped + length < nextDelay) {
				skipped += length;
				mixInto(buffer, offset, length);
				return;
			}

			// Samples left before the head is due; they are mixed before the head's computeStart
			// runs.
			int step = nextDelay - skipped;
			mixInto(buffer, offset, step);
			offset += step;
			length -= step;
			skipped += step;
			// Afterwards the head's remaining and nextDelay are both 0 and skipped is reset.
			commitSkipOf(this);

			LinkedNode2 head = delays.first();

			// The head processor stays locked while its computeStart result decides whether it
			// stays queued.
			synchronized(head) {
				int start = ((Processor) head).computeStart(this);
				// A negative start retires the processor and may leave nextDelay at -1, which ends
				// delay checks for later iterations.
				if(start < 0) {
					((Processor) head).remaining = 0;
					updateNext((Processor) head);
				} else {
					((Processor) head).remaining = start;
					// The new count becomes its remaining and it is re-sorted, scanning from its
					// successor onward.
					insertDelay(((Processor) head).next, (Processor) head);
				}
			}
		} while(length != 0);

	}

	/**
	 * Same next-step lookup as getFilter.
	 */
	@Override
	protected BaseSampler getReader() {
		return (BaseSampler) LinkedQueue.next(effects);
	}

	/**
	 * Runs the fillSamples loop but advances the effects instead of mixing, so processors still
	 * fire at the same sample counts.
	 */
	@Override
	public final synchronized void skipMono(int count) {
		do {
			if(nextDelay < 0) {
				advanceEffects(count);
				return;
			}

			if(skipped + count < nextDelay) {
				skipped += count;
				advanceEffects(count);
				return;
			}

			int step = nextDelay - skipped;
			advanceEffects(step);
			count -= step;
			skipped += step;
			commitSkipOf(this);

			LinkedNode2 head = delays.first();

			synchronized(head) {
				int start = ((Processor) head).computeStart(this);
				if(start < 0) {
					((Processor) head).remaining = 0;
					updateNext((Processor) head);
				} else {
					((Processor) head).remaining = start;
					insertDelay(((Processor) head).next, (Processor) head);
				}
			}
		} while(count != 0);

	}

	/**
	 * Passes the same buffer range to BaseSampler.mixInto once per effect, in list order.
	 */
	void mixInto(int[] buffer, int offset, int length) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			BaseSampler.mixInto(effect, buffer, offset, length);
		}

	}

	/**
	 * Same loop as skipMono.
	 */
	@Override
	public final synchronized void skipSamples(int count) {
		do {
			if(nextDelay < 0) {
				advanceEffects(count);
				return;
			}
			if(skipped + count < nextDelay) {
				skipped += count;
				advanceEffects(count);
				return;
			}
			int step = nextDelay - skipped;
			advanceEffects(step);
			count -= step;
			skipped += step;
			commitSkipOf(this);
			LinkedNode2 head = delays.first();
			synchronized(head) {
				int start = ((Processor) head).computeStart(this);
				if(start < 0) {
					((Processor) head).remaining = 0;
					updateNext((Processor) head);
				} else {
					((Processor) head).remaining = start;
					insertDelay(((Processor) head).next, (Processor) head);
				}
			}
		} while(count != 0);
	}

	/**
	 * Same append as addEffect.
	 */
	public final synchronized void attachEffect(BaseSampler effect) {
		effects.append(effect);
	}

	/**
	 * Unlinks the effect while holding the mixer lock.
	 */
	public final synchronized void clearEffect(BaseSampler effect) {
		effect.unlink();
	}

	public final synchronized void releaseEffect(BaseSampler effect) {
		effect.unlink();
	}
	public final synchronized void endEffect(BaseSampler effect) {
		effect.unlink();
	}

	/**
	 * Returns the live effect list itself, so callers can change it outside the mixer lock.
	 */
	public LinkedQueue getEffects() {
		return effects;
	}

	/**
	 * Same pass as advanceEffects.
	 */
	void advanceEffectsBo(int count) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			effect.skipMono(count);
		}

	}

	/**
	 * Same commit as commitSkipOf.
	 */
	void commitSkipDelays() {
		if(skipped > 0) {
			for(Processor processor = (Processor) delays.first(); processor != null; processor = (Processor) LinkedQueue.next(delays)) {
				processor.remaining -= skipped;
			}

			nextDelay -= skipped;
			skipped = 0;
		}
	}

	/**
	 * Same commit as commitSkipOf.
	 */
	void commitSkipCounter() {
		if(skipped > 0) {
			for(Processor processor = (Processor) delays.first(); processor != null; processor = (Processor) LinkedQueue.next(delays)) {
				processor.remaining -= skipped;
			}

			nextDelay -= skipped;
			skipped = 0;
		}
	}

	/**
	 * Unsynchronized entry that delegates to the synchronized addEffect.
	 */
	public void addEffectAlias(BaseSampler effect) {
		this.addEffect(effect);
	}

	/**
	 * Same ordered insert as insertDelay.
	 */
	void insertDelayBefore(LinkedNode2 start, Processor processor) {
		LinkedNode2 node;
		for(node = start; node != delays.sentinel; node = node.next)
			if(((Processor) node).remaining > processor.remaining) {
				LinkedQueue.insertBefore(processor, node);
				nextDelay = ((Processor) delays.sentinel.next).remaining;
				return;
			}

		LinkedQueue.insertBefore(processor, node);
		nextDelay = ((Processor) delays.sentinel.next).remaining;
	}

	void insertDelayAfter(LinkedNode2 start, Processor processor) {
		LinkedNode2 node;
		for(node = start; node != delays.sentinel; node = node.next)
			if(((Processor) node).remaining > processor.remaining) {
				LinkedQueue.insertBefore(processor, node);
				nextDelay = ((Processor) delays.sentinel.next).remaining;
				return;
			}

		LinkedQueue.insertBefore(processor, node);
		nextDelay = ((Processor) delays.sentinel.next).remaining;
	}

	void insertDelayAt(LinkedNode2 start, Processor processor) {
		LinkedNode2 node;
		for(node = start; node != delays.sentinel; node = node.next) {
			if(((Processor) node).remaining > processor.remaining) {
				LinkedQueue.insertBefore(processor, node);
				nextDelay = ((Processor) delays.sentinel.next).remaining;
				return;
			}
		}

		LinkedQueue.insertBefore(processor, node);
		nextDelay = ((Processor) delays.sentinel.next).remaining;
	}

	void insertDelayTail(LinkedNode2 start, Processor processor) {
		LinkedNode2 node;
		for(node = start; node != delays.sentinel; node = node.next) {
			if(((Processor) node).remaining > processor.remaining) {
				LinkedQueue.insertBefore(processor, node);
				nextDelay = ((Processor) delays.sentinel.next).remaining;
				return;
			}
		}

		LinkedQueue.insertBefore(processor, node);
		nextDelay = ((Processor) delays.sentinel.next).remaining;
	}

	/**
	 * Same next-step lookup as getFilter.
	 */
	@Override
	protected BaseSampler duplicate() {
		return (BaseSampler) LinkedQueue.next(effects);
	}

	/**
	 * Same removal as updateNext.
	 */
	void updateNextHead(Processor processor) {
		processor.unlink();
		processor.release();
		LinkedNode2 next = delays.sentinel.next;
		if(next == delays.sentinel) {
			nextDelay = -1;
		} else {
			nextDelay = ((Processor) next).remaining;
		}
	}

	/**
	 * Same removal as updateNext.
	 */
	void updateNextTail(Processor processor) {
		processor.unlink();
		processor.release();
		LinkedNode2 next = delays.sentinel.next;
		if(next == delays.sentinel) {
			nextDelay = -1;
		} else {
			nextDelay = ((Processor) next).remaining;
		}
	}

	/**
	 * Same head lookup as copyState.
	 */
	@Override
	protected BaseSampler getInput() {
		return (BaseSampler) effects.first();
	}

	@Override
	protected BaseSampler getOutput() {
		return (BaseSampler) effects.first();
	}

	public final synchronized void finishEffect(BaseSampler effect) {
		effect.unlink();
	}

	/**
	 * No delays at first, so nextDelay -1 keeps every call on the direct path.
	 */
	public SoundMixer() {
		delays = new LinkedQueue();
		skipped = 0;
		nextDelay = -1;
	}

	@Override
	protected int getSampleCount() {
		return 0;
	}

	/**
	 * Same next-step lookup as getFilter.
	 */
	@Override
	protected BaseSampler getWriter() {
		return (BaseSampler) LinkedQueue.next(effects);
	}

	/**
	 * Same append as addEffect.
	 */
	public final synchronized void registerEffect(BaseSampler effect) {
		effects.append(effect);
	}

	/**
	 * Same loop as fillSamples.
	 */
	@Override
	public final synchronized void writeSamples(int[] buffer, int offset, int length) {
		do {
			if(nextDelay < 0) {
				mixInto(buffer, offset, length);
				return;
			}

			if(skipped + length < nextDelay) {
				skipped += length;
				mixInto(buffer, offset, length);
				return;
			}

			int step = nextDelay - skipped;
			mixInto(buffer, offset, step);
			offset += step;
			length -= step;
			skipped += step;

			commitSkipOf(this);

			LinkedNode2 head = delays.first();
			synchronized(head) {
				int start = ((Processor) head).computeStart(this);
				if(start < 0) {
					((Processor) head).remaining = 0;
					updateNext((Processor) head);
				} else {
					((Processor) head).remaining = start;
					insertDelay(((Processor) head).next, (Processor) head);
				}
			}
		} while(length != 0);

	}

	/**
	 * Same pass as mixInto.
	 */
	void mixIntoAll(int[] buffer, int offset, int length) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			BaseSampler.mixInto(effect, buffer, offset, length);
		}

	}

	/**
	 * Runs the skipMono loop, treating its argument as a sample count.
	 */
	@Override
	public final synchronized void setVolume(int volume) {
		do {
			if(nextDelay < 0) {
				advanceEffects(volume);
				return;
			}

			if(skipped + volume < nextDelay) {
				skipped += volume;
				advanceEffects(volume);
				return;
			}

			int step = nextDelay - skipped;
			advanceEffects(step);
			volume -= step;
			skipped += step;

			commitSkipOf(this);

			LinkedNode2 head = delays.first();
			synchronized(head) {
				int start = ((Processor) head).computeStart(this);
				if(start < 0) {
					((Processor) head).remaining = 0;
					updateNext((Processor) head);
				} else {
					((Processor) head).remaining = start;
					insertDelay(((Processor) head).next, (Processor) head);
				}
			}
		} while(volume != 0);
	}

	/**
	 * Same pass as advanceEffects.
	 */
	void advanceEffectsBx(int count) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			effect.skipMono(count);
		}

	}

	@Override
	protected int getChannels() {
		return 0;
	}

	void advanceEffectsBp(int count) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			effect.skipMono(count);
		}

	}

	void advanceEffectsBt(int count) {
		for(BaseSampler effect = (BaseSampler) effects.first(); effect != null; effect = (BaseSampler) LinkedQueue.next(effects)) {
			effect.skipMono(count);
		}

	}

	public static void updateNextOf(SoundMixer mixer, Processor processor) {
		if(mixer == null) {
			mixer.updateNext(processor);
		}

		// Same removal as updateNext, applied to the given mixer's fields.
		processor.unlink();
		processor.release();
		LinkedNode2 next = mixer.delays.sentinel.next;
		if(next == mixer.delays.sentinel) {
			mixer.nextDelay = -1;
		} else {
			mixer.nextDelay = ((Processor) next).remaining;
		}

	}

	/**
	 * Unlike the other commits, walks effects instead of delays and subtracts nextDelay: with
	 * nextDelay 40 and skipped 10, each entry loses 40, nextDelay becomes -30 and skipped 0.
	 */
	void commitSkipSwap() {
		if(nextDelay > 0) {
			for(Processor processor = (Processor) effects.head(); processor != null; processor = (Processor) LinkedQueue.next(effects)) {
				processor.remaining -= nextDelay;
			}

			nextDelay = skipped - nextDelay;
			skipped = 0;
		}
	}
}
