package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Keeps one transition per slot of the current spawn area plus one randomTransition drawn at random
 * from the area's pool on a timer. Transitions released from either place wait in fadingTransitions
 * until their value drops to NONE.
 */
public class NpcSpawner {

	/* ===== Instance fields ===== */

	final Transition[] slots = new Transition[MAX_SLOTS];
	/**
	 * Holds fading-out transitions added by registerTransition and its variants. update ticks them
	 * and removes each once getValue returns NONE.
	 */
	final ArrayList fadingTransitions = new ArrayList();

	int respawnTimer;
	CompositeDefinition spawnArea;
	Transition randomTransition;

	CacheResource soundEffectArchive;
	SoundMixer mixer;
	boolean eightBit;

	/* ===== Constants ===== */

	static final int MAX_SLOTS = 8;
	static final int NONE = 0;

	/* ===== Public API ===== */

	/**
	 * Ticks the transitions and handles respawning.
	 */
	public void update(int currentTileX, int delta, byte check) {
		// Every check >= 8 check below either throws or ends the tick early, so a full
		// update needs a value below 8.
		try {
			// Tick the released transitions and drop those whose value reached zero
			Iterator iter = fadingTransitions.iterator();
			while (iter.hasNext()) {
				if (check >= 8) throw new IllegalStateException();
				Transition transition = (Transition) iter.next();
				// A released transition whose value is NONE has finished fading. Its effect is handed
				// back to the mixer before the entry is dropped.
				if (transition.getValue(161395374) == NONE) { // not active
					if (check >= 8) return;
					if (transition.getTrack(113514655) != null) {
						if (check >= 8) throw new IllegalStateException();
						mixer.finishEffect(transition.getTrack(-1720533193));
					}
					// Removing through the iterator avoids a ConcurrentModificationException while
					// the list is being walked.
					iter.remove();
				} else {
					Transition.tickSafe(transition, 1979848000);
				}
			}

			// Nothing more to do without a spawn area
			if (null == this.spawnArea) return;

			// The bound is the area's length, not MAX_SLOTS, so an area longer than 8 would index
			// past slots.
			for (int i = 0; i < this.spawnArea.getLength(1990958515); ++i) {
				if (check >= 8) return;
				Transition transition = this.slots[i];
				if (transition != null) {
					if (check >= 8) throw new IllegalStateException();
					// A slot transition is kept only while it still has a component. Otherwise it falls
					// through and is recreated below.
					if (transition.getTrack(-59614809) != null) {
						if (check >= 8) throw new IllegalStateException();
						transition.moveTowards(currentTileX, currentTileX,
							this.spawnArea.getSecondaryData((byte) 1), -1180038547);
						Transition.tickSafe(transition, 1947073605);
						continue;
					}
				}
				// createTransitionFromWorld may return null. The slot then stays empty and creation is
				// tried again on the next tick.
				this.slots[i] = createTransitionFromWorld(this,
					this.spawnArea.getValue(i, 1764298799),
					currentTileX, -1, 547576116);
			}

			// randomTransition is kept and ticked while its component exists. Only once it is gone does
			// the respawn timer run.
			if (null != this.randomTransition
					&& this.randomTransition.getTrack(384689072) != null) {
				if (check >= 8) throw new IllegalStateException();
				this.randomTransition.moveTowards(currentTileX, currentTileX,
					this.spawnArea.getSecondaryData((byte) 1), -1180038547);
				Transition.tickSafe(this.randomTransition, 1972802995);
			} else {
				DefinitionDecoder def = this.spawnArea.getPrimaryAt(947001128);
				// Without a pool of ids there is nothing to spawn, and the timer is not touched.
				if (def == null) return;
				if (check >= 8) return;
				if (null == def.values) return;
				if (check >= 8) throw new IllegalStateException();

				// The timer counts down by delta each tick.
				this.respawnTimer -= delta * 97156417;
				if (this.respawnTimer * 776540865 <= 0) {
					if (check >= 8) throw new IllegalStateException();
					// If currentTileX is not positive, the expired timer is left as it is, so the
					// spawn is tried again on every later tick.
					if (currentTileX > 0) {
						int[] soundIds = def.values;
						this.randomTransition = createTransitionFromWorld(this,
							soundIds[(int) (Math.random() * soundIds.length)],
							currentTileX, 0, -412108160);

						if (null != this.randomTransition) {
							if (check >= 8) return;
							// A new randomTransition fades in with the area's fade-in duration and curve,
							// and is ticked once so it starts at once.
							Transition.startTransitionStatic(this.randomTransition,
								currentTileX, currentTileX,
								this.spawnArea.getSecondaryData((byte) 1).getRiseDuration((byte) 13),
								this.spawnArea.getSecondaryData((byte) 1).getRiseCurve((byte) 1),
								711221221);
							Transition.tickSafe(this.randomTransition, 1998499442);
						}

						// The next delay is picked in [minDelay, maxDelay). For example, min 100,
						// max 300 and a random 0.5 give 100 + 100 = 200. Equal bounds always give
						// minDelay.
						int minDelay = -239181913 * def.flags;
						int maxDelay = -1441812743 * def.position;
						this.respawnTimer = (minDelay
							+ (int)(Math.random() * (maxDelay - minDelay)))
							* 97156417;
					}
				}
			}
		} catch (RuntimeException exception) {
			// Wraps the failure with a tag naming this method.
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.av(").append(')').toString());
		}
	}

	/**
	 * Binds the data source and the sound mixer.
	 */
	public void bindWorld(CacheResource soundEffectArchive, SoundMixer sink, int flags) {
		// soundEffectArchive and mixer must be bound before any transition is created or released, because
		// creation and clearing read both.
		try {
			this.soundEffectArchive = soundEffectArchive;
			this.mixer = sink;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.ak(").append(')').toString());
		}
	}

	/**
	 * Loads a spawn area and resets the per-slot transition instances.
	 */
	public void loadArea(CompositeDefinition area, boolean removeExisting, boolean eightBit, int check) {
		try {
			// The previous area is cleared first, so its transitions are stopped or faded out before
			// their slots are reused.
			if (this.spawnArea != null) {
				if (check <= -1124625579) throw new IllegalStateException();
				clearArea(removeExisting, 1796016238);
			}

			this.spawnArea = area;
			this.eightBit = eightBit;

			// Only the first getLength slots are reset. Slots past that keep what they held.
			for (int i = 0; i < this.spawnArea.getLength(1990958515); ++i) {
				if (check <= -1124625579) throw new IllegalStateException();
				this.slots[i] = null;
			}

			// The first respawn delay is set only when the area has a pool. Otherwise respawnTimer
			// keeps its old value.
			if (this.spawnArea.getPrimaryAt(-1220279551) != null) {
				if (check <= -1124625579) return;

				DefinitionDecoder minDelayDef = this.spawnArea.getPrimaryAt(-2054782348);
				DefinitionDecoder maxDelayDef = this.spawnArea.getPrimaryAt(816355202);

				// The minimum comes from the first definition's flags and the maximum from the
				// second one's position, drawn in the same way as in update.
				int minDelay = -239181913 * minDelayDef.flags;
				int maxDelay = -1441812743 * maxDelayDef.position;
				this.respawnTimer = (minDelay
					+ (int)(Math.random() * (maxDelay - minDelay)))
					* 97156417;
			}
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.ag(").append(')').toString());
		}
	}

	/**
	 * Removes all active transitions from the scene.
	 */
	public void clearArea(boolean removeFromScene, int check) {
		// With removeFromScene, each transition fades out through registerTransition and moves to
		// fadingTransitions. Without it, its effect is finished at once and it is dropped. check must
		// be 1796016238, which is what the load methods pass.
		try {
			if (this.spawnArea == null) return;

			for (int i = 0; i < this.spawnArea.getLength(1990958515); ++i) {
				if (check != 1796016238) return;

				if (null != this.slots[i]) {
					if (removeFromScene) {
						if (check != 1796016238) throw new IllegalStateException();
						registerTransition(this.slots[i], 651836288);
					} else if (this.slots[i].getTrack(-1660369184) != null) {
						if (check != 1796016238) throw new IllegalStateException();
						mixer.finishEffect(this.slots[i].getTrack(-2144921556));
					}
					this.slots[i] = null;
				}
			}

			if (null != this.randomTransition) {
				if (removeFromScene) {
					if (check != 1796016238) throw new IllegalStateException();
					registerTransition(this.randomTransition, 1695558852);
				} else if (this.randomTransition.getTrack(-1494181883) != null) {
					if (check != 1796016238) return;
					mixer.finishEffect(this.randomTransition.getTrack(-1537326651));
				}
				this.randomTransition = null;
			}

			// spawnArea is cleared last because registerTransition reads its fade-out settings for every
			// transition released above.
			this.spawnArea = null;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.az(").append(')').toString());
		}
	}

	/**
	 * Same as bindWorld but without the extra flags param.
	 */
	public void bindWorldNoCheck(CacheResource soundEffectArchive, SoundMixer sink) {
		this.soundEffectArchive = soundEffectArchive;
		this.mixer = sink;
	}

	/**
	 * Clears the spawn area, fading the transitions out or stopping them at once.
	 */
	public static void clearAll(NpcSpawner spawner, boolean removeFromScene) {
		if (spawner == null) spawner.releaseEntitiesChecked(removeFromScene);
		// Same release order as clearArea, without the param checks.
		if (spawner.spawnArea == null) return;

		for (int i = 0; i < spawner.spawnArea.getLength(1990958515); ++i) {
			if (null != spawner.slots[i]) {
				if (removeFromScene) {
					spawner.registerTransition(spawner.slots[i], -178528722);
				} else if (spawner.slots[i].getTrack(-677586246) != null) {
					spawner.mixer.finishEffect(spawner.slots[i].getTrack(-1766526120));
				}
				spawner.slots[i] = null;
			}
		}

		if (null != spawner.randomTransition) {
			if (removeFromScene) {
				spawner.registerTransition(spawner.randomTransition, -2076754111);
			} else if (spawner.randomTransition.getTrack(-783422671) != null) {
				spawner.mixer.finishEffect(spawner.randomTransition.getTrack(-1304740188));
			}
			spawner.randomTransition = null;
		}

		spawner.spawnArea = null;
	}

	// ===== Scene registration =============================================

	void registerTransition(Transition transition, int check) {
		try {
			Transition.startTransitionStatic(transition, 0, transition.getValue(-1219283670),
				this.spawnArea.getSecondaryData((byte) 1).getFallDuration((byte) 15),
				this.spawnArea.getSecondaryData((byte) 1).getFallCurve(-1897016173),
				-1025719262);
			Transition.tickSafe(transition, 2126605068);
			this.fadingTransitions.add(transition);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.ah(").append(')').toString());
		}
	}

	/**
	 * Loads a spawn area.
	 */
	public void loadAreaUnchecked(CompositeDefinition area, boolean removeExisting, boolean eightBit) {
		// Same steps as loadArea, without the param guard.
		if (this.spawnArea != null) {
			clearArea(removeExisting, 1796016238);
		}

		this.spawnArea = area;
		this.eightBit = eightBit;

		for (int i = 0; i < this.spawnArea.getLength(1990958515); ++i) {
			this.slots[i] = null;
		}

		if (area.getPrimaryAt(-1798309031) != null) {
			DefinitionDecoder minDelayDef = this.spawnArea.getPrimaryAt(-1429536518);
			DefinitionDecoder maxDelayDef = this.spawnArea.getPrimaryAt(814371186);

			int minDelay = -239181913 * minDelayDef.flags;
			int maxDelay = -1441812743 * maxDelayDef.position;
			this.respawnTimer = (minDelay
				+ (int)(Math.random() * (maxDelay - minDelay)))
				* 97156417;
		}
	}

	/**
	 * The entry type minus one picks the source: 0 synthesizes for eightBit, 1 takes the plain
	 * sound, and any other value gives null. The effect reaches the mixer only when the transition
	 * has a component.
	 */
	Transition createTransition(int soundId, int volume, int loopCount) {
		int fileId = this.soundEffectArchive.getEntryType(soundId, -584540345) - 1;
		SoundEffect synth = SoundEffect.loadFromArchive(this.soundEffectArchive, soundId, fileId);

		if (synth != null) {
			Sprite sound;
			if (fileId == 0) {
				sound = synth.synthesize(this.eightBit);
			} else {
				if (1 != fileId) return null;
				sound = synth.getPlainSound();
			}

			Transition transition = new Transition(sound, volume, loopCount);
			if (transition.getTrack(-184014045) == null) return null;
			this.mixer.addEffect(transition.getTrack(186316539));
			return transition;
		}
		return null;
	}

	public void rebindWorld(CacheResource soundEffectArchive, SoundMixer sink) {
		this.soundEffectArchive = soundEffectArchive;
		this.mixer = sink;
	}

	public void rebindWorldAlt(CacheResource soundEffectArchive, SoundMixer sink) {
		this.soundEffectArchive = soundEffectArchive;
		this.mixer = sink;
	}

	void registerTransitionPlain(Transition transition) {
		Transition.startTransitionStatic(transition, 0, transition.getValue(-356293237),
			this.spawnArea.getSecondaryData((byte) 1).getFallDuration((byte) 20),
			this.spawnArea.getSecondaryData((byte) 1).getFallCurve(-1897016173),
			1460783804);
		Transition.tickSafe(transition, 2049939518);
		this.fadingTransitions.add(transition);
	}

	public static int getTypeId(Tier3 tile) {
		return tile.slot * -1346238153;
	}

	/**
	 * Releases entities, optionally removing from scene.
	 */
	public void releaseEntities(boolean removeFromScene) {
		if (this.spawnArea == null) return;

		for (int i = 0; i < this.spawnArea.getLength(1990958515); ++i) {
			if (null != this.slots[i]) {
				if (removeFromScene) {
					registerTransition(this.slots[i], -846674460);
				} else if (this.slots[i].getTrack(-2053484893) != null) {
					mixer.finishEffect(this.slots[i].getTrack(-1381796141));
				}
				this.slots[i] = null;
			}
		}

		if (null != this.randomTransition) {
			if (removeFromScene) {
				registerTransition(this.randomTransition, 8130136);
			} else if (this.randomTransition.getTrack(-1370489433) != null) {
				mixer.finishEffect(this.randomTransition.getTrack(-396125787));
			}
			this.randomTransition = null;
		}

		this.spawnArea = null;
	}

	public void releaseEntitiesChecked(boolean removeFromScene) {
		if (this.spawnArea == null) return;

		for (int i = 0; i < this.spawnArea.getLength(1990958515); ++i) {
			if (null != this.slots[i]) {
				if (removeFromScene) {
					registerTransition(this.slots[i], -472313593);
				} else if (this.slots[i].getTrack(-565779126) != null) {
					mixer.finishEffect(this.slots[i].getTrack(-1554195667));
				}
				this.slots[i] = null;
			}
		}

		if (null != this.randomTransition) {
			if (removeFromScene) {
				registerTransition(this.randomTransition, -1824466373);
			} else if (this.randomTransition.getTrack(-722839890) != null) {
				mixer.finishEffect(this.randomTransition.getTrack(-1959243141));
			}
			this.randomTransition = null;
		}

		this.spawnArea = null;
	}

	// ===== Transition creation (multiple variants) ========================

	Transition createTransitionOne(int soundId, int volume, int loopCount) {
		int fileId = this.soundEffectArchive.getEntryType(soundId, 878093933) - 1;
		SoundEffect synth = SoundEffect.loadFromArchive(this.soundEffectArchive, soundId, fileId);

		if (synth != null) {
			Sprite sound;
			if (fileId == 0) {
				sound = synth.synthesize(this.eightBit);
			} else {
				if (1 != fileId) return null;
				sound = synth.getPlainSound();
			}

			Transition transition = new Transition(sound, volume, loopCount);
			if (transition.getTrack(-1768487620) == null) return null;
			this.mixer.addEffect(transition.getTrack(-713956492));
			return transition;
		}
		return null;
	}

	Transition createTransitionTwo(int soundId, int volume, int loopCount) {
		int fileId = this.soundEffectArchive.getEntryType(soundId, 1447732424) - 1;
		SoundEffect synth = SoundEffect.loadFromArchive(this.soundEffectArchive, soundId, fileId);

		if (synth != null) {
			Sprite sound;
			if (fileId == 0) {
				sound = synth.synthesize(this.eightBit);
			} else {
				if (1 != fileId) return null;
				sound = synth.getPlainSound();
			}

			Transition transition = new Transition(sound, volume, loopCount);
			if (transition.getTrack(-774398956) == null) return null;
			this.mixer.addEffect(transition.getTrack(-1889510151));
			return transition;
		}
		return null;
	}

	Transition createTransitionThree(int soundId, int volume, int loopCount) {
		int fileId = this.soundEffectArchive.getEntryType(soundId, 1886806791) - 1;
		SoundEffect synth = SoundEffect.loadFromArchive(this.soundEffectArchive, soundId, fileId);

		if (synth != null) {
			Sprite sound;
			if (fileId == 0) {
				sound = synth.synthesize(this.eightBit);
			} else {
				if (1 != fileId) return null;
				sound = synth.getPlainSound();
			}

			Transition transition = new Transition(sound, volume, loopCount);
			if (transition.getTrack(241133428) == null) return null;
			this.mixer.addEffect(transition.getTrack(-498087085));
			return transition;
		}
		return null;
	}

	// ===== Duplicate registration helpers =================================

	/**
	 * Fades the transition out and adds it to the released list.
	 */
	public static void releaseTransition(NpcSpawner spawner, Transition transition) {
		if (spawner == null) spawner.registerTransitionPlain(transition);

		Transition.startTransitionStatic(transition, 0, transition.getValue(-1211369157),
			spawner.spawnArea.getSecondaryData((byte) 1).getFallDuration((byte) -79),
			spawner.spawnArea.getSecondaryData((byte) 1).getFallCurve(-1897016173),
			-665465872);
		Transition.tickSafe(transition, 1959852973);
		spawner.fadingTransitions.add(transition);
	}

	void enlistTransition(Transition transition) {
		Transition.startTransitionStatic(transition, 0, transition.getValue(521031547),
			this.spawnArea.getSecondaryData((byte) 1).getFallDuration((byte) 28),
			this.spawnArea.getSecondaryData((byte) 1).getFallCurve(-1897016173),
			123189769);
		Transition.tickSafe(transition, 2079230829);
		this.fadingTransitions.add(transition);
	}

	void enlistTransitionAlt(Transition transition) {
		Transition.startTransitionStatic(transition, 0, transition.getValue(-738865038),
			this.spawnArea.getSecondaryData((byte) 1).getFallDuration((byte) -82),
			this.spawnArea.getSecondaryData((byte) 1).getFallCurve(-1897016173),
			-78307040);
		Transition.tickSafe(transition, 1941780635);
		this.fadingTransitions.add(transition);
	}

	public static void releaseTransitionAlt(NpcSpawner spawner, Transition transition) {
		if (spawner == null) spawner.enlistTransitionAlt(transition);

		Transition.startTransitionStatic(transition, 0, transition.getValue(-38303984),
			spawner.spawnArea.getSecondaryData((byte) 1).getFallDuration((byte) 7),
			spawner.spawnArea.getSecondaryData((byte) 1).getFallCurve(-1897016173),
			1716329378);
		Transition.tickSafe(transition, 2143587639);
		spawner.fadingTransitions.add(transition);
	}

	// ===== Transition creation - public entry points ======================

	/**
	 * Creates a transition for the given id and registers its effect with the mixer.
	 */
	public static Transition createTransitionFromWorld(NpcSpawner spawner,
			int soundId, int volume, int loopCount, int check) {
		if (spawner == null) spawner.createTransitionFromDefinition(soundId, soundId,
			soundId, soundId);

		try {
			int fileId = spawner.soundEffectArchive.getEntryType(soundId, 1556967604) - 1;
			SoundEffect synth = SoundEffect.loadFromArchive(spawner.soundEffectArchive, soundId, fileId);

			if (synth != null) {
				if (check >= 1156268500) throw new IllegalStateException();
				Sprite sound;
				if (fileId == 0) {
					sound = synth.synthesize(spawner.eightBit);
				} else {
					if (1 != fileId) return null;
					if (check >= 1156268500) throw new IllegalStateException();
					sound = synth.getPlainSound();
				}

				Transition transition = new Transition(sound, volume, loopCount);
				if (transition.getTrack(-189699703) == null) {
					if (check >= 1156268500) throw new IllegalStateException();
					return null;
				}
				spawner.mixer.addEffect(transition.getTrack(-748312467));
				return transition;
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.ae(").append(')').toString());
		}
	}

	/**
	 * Follows createTransitionFromWorld, but reads through SoundEffect.read, picks getSoundFor or
	 * getSoundStereo, and passes the component to releaseEffect instead of addEffect.
	 */
	Transition createTransitionFromDefinition(int soundId, int volume, int loopCount, int check) {
		try {
			int fileId = this.soundEffectArchive.getEntryType(soundId, 1556967604) - 1;
			SoundEffect synth = SoundEffect.loadFromArchiveAlt(this.soundEffectArchive, soundId, fileId);

			if (synth != null) {
				if (check >= 1156268500) throw new IllegalStateException();
				Sprite sound;
				if (fileId == 0) {
					sound = synth.getSoundFor(this.eightBit);
				} else {
					if (1 != fileId) return null;
					if (check >= 1156268500) throw new IllegalStateException();
					sound = synth.getSoundStereo();
				}

				Transition transition = new Transition(sound, volume, loopCount);
				if (transition.getTrack(-189699703) == null) {
					if (check >= 1156268500) throw new IllegalStateException();
					return null;
				}
				this.mixer.releaseEffect(transition.getTrack(-748312467));
				return transition;
			}
			return null;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception,
				new StringBuilder().append("ru.ae(").append(')').toString());
		}
	}
}
