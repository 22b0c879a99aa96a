/*
 * Holds up to 50 sound entries in a preallocated ModelParams array and reports newly stored sounds
 * to the client callbacks as SoundEffectPlayed or AreaSoundEffectPlayed events. Public entry
 * points test a frame or channel setting on config and the width before calling insertSound.
 * insertSound records the current count in frozenCount, writes the next free slot, advances the
 * count and then calls postSoundEvent. postSoundEvent fires only when the count is exactly one
 * past that snapshot, and takes the sound back out if a listener consumes the event. Other methods
 * compact entries after a removal or reset the count to zero.
 */
package unnamed;

import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;

public class SoundQueue {
	/**
	 * Source of the frame and channel settings that decide whether positional or plain sounds are
	 * stored.
	 */
	final Interpolator config;
	/**
	 * Filled once in the constructor; slots are reused by overwriting their fields.
	 */
	final ModelParams[] entries;
	final int capacity = 50;
	/**
	 * Count recorded by snapshotSize at the start of each insertSound; postSoundEvent compares
	 * against it to tell whether that call stored a sound.
	 */
	public int frozenCount;
	/**
	 * Stored scaled; every reader multiplies by 1957496973 to get the number of filled slots.
	 */
	int size = 0;

	/**
	 * Sound with no scene position: x, sceneX, sceneY, range and flags are all zero, so it is
	 * gated by the channel setting and, once stored, reported as a plain SoundEffectPlayed.
	 */
	public void queueSound(int soundId, int width, int delay) {
		if (config.getChannel((byte) 44) != 0 && width != 0)
			insertSound(0, soundId, 0, 0, 0, 0, width, delay, false,
					-1885837590);
	}

	public void addSound(int x, int soundId, int sceneX, int sceneY, int range,
			int flags, int width, int delay, boolean hidden) {
		insertSound(x, soundId, sceneX, sceneY, range, flags, width, delay,
				hidden, -2082201116);
	}

	/**
	 * When the channel setting is nonzero, a guard of 10 or less throws IllegalStateException,
	 * which the catch wraps; otherwise a nonzero width queues a plain sound.
	 */
	public void queueSoundChecked(int soundId, int width, int delay, byte guard) {
		try {
			if (config.getChannel((byte) 15) != 0)
				if (guard <= 10)
					throw new IllegalStateException();
				else if (width != 0)
					insertSound(0, soundId, 0, 0, 0, 0, width, delay, false,
							-2082201116);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.ak(")
							.append(')').toString());
		}
	}

	public void insertSound(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay, boolean hidden,
			int check) {
		// The snapshot must be taken before the count changes, so postSoundEvent can see whether
		// this call added an entry.
		snapshotSize(x, soundId, sceneX, sceneY, range, flags, width, delay,
				hidden);
		try {
			// Full queue: no slot is written, and the post call does nothing because the count
			// still equals the snapshot.
			if (1957496973 * size >= 50)
				if (check >= -1481585721)
					throw new IllegalStateException();
				else
					postSoundEvent(x, soundId, sceneX, sceneY, range, flags,
							width, delay, hidden);
			else {
				// Every check passed within this class is below -1481585721, so these throws are
				// not reached from here.
				if (range > 0 && check >= -1481585721)
					throw new IllegalStateException();
				// A positional sound while the frame setting is zero is not stored; the post that
				// follows does nothing for the same reason.
				if (range > 0 && config.getFrame(-1896910984) == 0)
					postSoundEvent(x, soundId, sceneX, sceneY, range, flags,
							width, delay, hidden);
				else {
					if (0 == range && check >= -1481585721)
						throw new IllegalStateException();
					// Likewise a non-positional sound while the channel setting is zero.
					if (0 == range && config.getChannel((byte) -6) == 0)
						postSoundEvent(x, soundId, sceneX, sceneY, range,
								flags, width, delay, hidden);
					else {
						// Writes into the slot at the current count, which is below 50 here
						// because the capacity test failed.
						entries[size * 1957496973].offsetX = x * -207611531;
						entries[size * 1957496973].transform = null;
						// Packs the position before scaling: sceneX from bit 16 up, sceneY in bits
						// 8 to 15, range in the low 8 bits. For example, sceneX 3, sceneY 5 and
						// range 2 give 196608 + 1280 + 2 = 197890. The fields overlap if sceneY or
						// range reach 256.
						entries[size * 1957496973].sizeY = ((sceneX << 16)
								+ (sceneY << 8) + range) * -316510687;
						entries[size * 1957496973].depth = soundId
								* -1184625315;
						entries[size * 1957496973].sizeX = -2014339353 * width;
						entries[size * 1957496973].offsetY = 1324699929 * delay;
						entries[size * 1957496973].rotation = flags
								* -117279403;
						entries[size * 1957496973].hidden = hidden;
						// Advances the stored count to include the slot just written, leaving it
						// one past frozenCount so the following postSoundEvent fires.
						size -= 1915749819;
						postSoundEvent(x, soundId, sceneX, sceneY, range,
								flags, width, delay, hidden);
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.az(")
							.append(')').toString());
		}
	}

	public static void playSoundOn(SoundQueue queue, int x, int soundId,
			int sceneX, int sceneY, int range, int flags, int width, int delay,
			int token) {
		if (queue == null) queue.playSound(x, x, x, x, x, x, x, x, x);
		try {
			// Same gating as the instance method playSound, applied to the given queue.
			if (queue.config.getFrame(-1165491038) != 0)
				if (token == 2054105620)
					return;
				else if (width > 0) {
					if (token == 2054105620)
						throw new IllegalStateException();
					queue.insertSound(x, soundId, sceneX, sceneY, range, flags,
							width, delay, false, -1878741494);
				}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.ag(")
							.append(')').toString());
		}
	}

	void compactFrom(int from, byte guard) {
		try {
			// Lowering the count first makes the loop bound the new count, so the last index+1
			// touched is the old last filled slot. For example, with count 5 and from 2, the count
			// becomes 4 and the pairs (2,3) and (3,4) are passed to copyFields.
			size -= -1915749819;
			for (int index = from; index < size * 1957496973; index++)
				ModelParams.copyFields(entries[index], entries[1 + index],
						1482267716);
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.av(")
							.append(')').toString());
		}
	}

	public void enqueueSound(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay, boolean hidden) {
		// Stores a sound under the same capacity and setting rules as insertSound, but takes no
		// snapshot and posts no event.
		if (size * 1957496973 >= 50)
			;
		else if (range > 0 && config.getFrame(1105347692) == 0
				|| 0 == range && config.getChannel((byte) -48) == 0)
			;
		else {
			entries[size * 1957496973].offsetX = x * -207611531;
			entries[size * 1957496973].transform = null;
			entries[size * 1957496973].sizeY = ((sceneX << 16) + (sceneY << 8)
					+ range) * -316510687;
			entries[size * 1957496973].depth = soundId * -1184625315;
			entries[size * 1957496973].sizeX = -2014339353 * width;
			entries[size * 1957496973].offsetY = 1324699929 * delay;
			entries[size * 1957496973].rotation = flags * -117279403;
			entries[size * 1957496973].hidden = hidden;
			size -= 1915749819;
		}
	}

	int getSize(int check) {
		try {
			return size * 1957496973;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.ah(")
							.append(')').toString());
		}
	}

	public void reset() {
		size = 0;
	}

	public void resetSize(short check) {
		try {
			size = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.ae(")
							.append(')').toString());
		}
	}

	/**
	 * Same behaviour as queueSound and playSoundDelayed; only the tag passed as check differs.
	 */
	public void playSoundIfEnabled(int soundId, int width, int delay) {
		if (config.getChannel((byte) 80) != 0 && width != 0)
			insertSound(0, soundId, 0, 0, 0, 0, width, delay, false, -1951990127);
	}

	int getCount() {
		return size * 1957496973;
	}

	public void playSoundDelayed(int soundId, int width, int delay) {
		if (config.getChannel((byte) 117) != 0 && width != 0)
			insertSound(0, soundId, 0, 0, 0, 0, width, delay, false, -2096524090);
	}

	int getTotal() {
		return size * 406737408;
	}

	public void playSoundIfDelay(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay) {
		// Positional sounds are accepted only when the frame setting is nonzero and the width is
		// positive; insertSound then applies its own settings checks.
		if (config.getFrame(734229821) != 0 && width > 0)
			insertSound(x, soundId, sceneX, sceneY, range, flags, width, delay,
					false, -1963554237);
	}

	public void playSoundWithRange(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay) {
		if (config.getFrame(396833523) != 0 && width > 0)
			insertSound(x, soundId, sceneX, sceneY, range, flags, width, delay,
					false, -1540271787);
	}

	void compactAll(int from) {
		// Same removal step as compactFrom, without the exception wrapping.
		size -= -1915749819;
		for (int index = from; index < size * 1957496973; index++)
			ModelParams.copyFields(entries[index], entries[1 + index],
					-544954472);
	}

	public boolean isFull(int check) {
		try {
			return 1957496973 * size >= 50;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.aw(")
							.append(')').toString());
		}
	}

	public void postSoundEvent(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay, boolean hidden) {
		// Only reports a sound that was just queued; a consumed event removes it again.
		if (frozenCount + 1 == size * 1957496973) {
			boolean consumed;
			// All three values zero selects the plain event; any nonzero value selects the area
			// event, so a sound at scene origin with range 0 is reported as plain.
			if (sceneX == 0 && sceneY == 0 && range == 0) {
				SoundEffectPlayed played = new SoundEffectPlayed(Actor2.om);
				played.setSoundId(soundId);
				played.setDelay(delay);
				ClientHolder.instance.getCallbacks().post(played);
				consumed = played.isConsumed();
			} else {
				AreaSoundEffectPlayed played = new AreaSoundEffectPlayed(
						Actor2.om);
				played.setSoundId(soundId);
				played.setSceneX(sceneX);
				played.setSceneY(sceneY);
				played.setRange(range);
				played.setDelay(delay);
				ClientHolder.instance.getCallbacks().post(played);
				consumed = played.isConsumed();
			}
			// On consumption, the count drops by one. The slot's fields stay in the array but sit
			// outside the count and are overwritten by the next store.
			if (consumed) size = (size * 1957496973 - 1) * -1915749819;
		}
	}

	void compactTail(int from) {
		size -= -1915749819;
		for (int index = from; index < size * 1957496973; index++)
			ModelParams.copyFields(entries[index], entries[1 + index],
					803030571);
	}

	public void clearQueue() {
		size = 0;
	}

	// Stops the queued sounds from being played: none is left, and none is held back by a snapshot.
	void stopAll(short check) {
		size = 0;
		frozenCount = 0;
	}

	void clearQueue(int check) {
		// Same effect as clearQueue(); frozenCount is left as it was, unlike stopAll.
		clearQueue();
	}

	public void snapshotSize(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay, boolean hidden) {
		// Only the current count is recorded; the sound parameters are ignored.
		frozenCount = size * 1957496973;
	}

	public void clearAll() {
		size = 0;
	}

	ModelParams entryAt(int index, int check) {
		try {
			return entries[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.ay(")
							.append(')').toString());
		}
	}

	public SoundQueue(Interpolator interpolator) {
		// Every slot gets an object here, so the store paths can set fields without allocating or
		// testing for null.
		entries = new ModelParams[50];
		config = interpolator;
		for (int i = 0; i < 50; i++)
			entries[i] = new ModelParams();
	}

	public void enqueueSoundCopy(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay, boolean hidden) {
		// Same storing rules as enqueueSound, with no snapshot or event.
		if (size * 1957496973 >= 50)
			;
		else if (range > 0 && config.getFrame(1118328275) == 0
				|| 0 == range && config.getChannel((byte) 82) == 0)
			;
		else {
			entries[size * 1957496973].offsetX = x * -207611531;
			entries[size * 1957496973].transform = null;
			entries[size * 1957496973].sizeY = ((sceneX << 16) + (sceneY << 8)
					+ range) * -316510687;
			entries[size * 1957496973].depth = soundId * -1184625315;
			entries[size * 1957496973].sizeX = -2014339353 * width;
			entries[size * 1957496973].offsetY = 1324699929 * delay;
			entries[size * 1957496973].rotation = flags * -117279403;
			entries[size * 1957496973].hidden = hidden;
			size -= 1915749819;
		}
	}

	int getLength() {
		return size * 1957496973;
	}

	public boolean hasQueued() {
		return 1957496973 * size >= 480020528;
	}

	public void flushTo(int from) {
		// The guard value has no effect on compactFrom.
		compactFrom(from, (byte) 48);
	}

	ModelParams getEntry(int index) {
		return entries[index];
	}

	/**
	 * A check of 2054105620 returns with no effect. Otherwise, a non-positive width or a zero
	 * frame setting queues nothing.
	 */
	public void playSound(int x, int soundId, int sceneX, int sceneY,
			int range, int flags, int width, int delay, int check) {
		try {
			if (config.getFrame(-1165491038) != 0)
				if (check == 2054105620)
					return;
				else if (width > 0) {
					if (check == 2054105620)
						throw new IllegalStateException();
					insertSound(x, soundId, sceneX, sceneY, range, flags, width,
							delay, false, -1878741494);
				}
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception,
					new StringBuilder().append("rs.ag(")
							.append(')').toString());
		}
	}

	/**
	 * Same test as isFull, without exception wrapping.
	 */
	public boolean isAtCapacity() {
		return 1957496973 * size >= 50;
	}
}
