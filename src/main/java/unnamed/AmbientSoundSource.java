/*
 * Drives one ambient sound emitter behind the AmbientSoundEffect interface: a definition supplies
 * the main sound id, min and max range and fade settings, and an optional background supplies
 * extra sound ids and a delay window. Each spatial update measures how far a point lies outside a
 * rectangle, turns that into a volume, and starts, re-targets or fades out two Transition-wrapped
 * tracks in the shared mixer. createSound adds a track through addEffect and releaseSound hands it
 * to finishEffect. While finished is set, updates only fade and release until isDone reports both
 * tracks gone. Spatial updates dereference definition, so the constructor's setDefinition call
 * must have stored one.
 */
package unnamed;

import net.runelite.api.AmbientSoundEffect;

public abstract class AmbientSoundSource extends LinkedNode2 implements AmbientSoundEffect
{

	/**
	 * Kept in scaled form; getMinRange and its siblings multiply by a constant when reading, and
	 * the spatial updates compare it with maxRange to choose between distance falloff and full
	 * volume.
	 */
	int minRange;
	/**
	 * Set once in the constructor and read back through getPlane and the other plane getters.
	 */
	final int plane;
	static final int TEN = 10;
	static final int SIXTY_NINE = 69;
	/**
	 * Main track built from the definition's sound id; null until the first audible update and
	 * null again after it has faded to 0 and been released.
	 */
	Transition primarySound;
	/**
	 * Supplies the main sound id, both ranges and the fade settings; the spatial updates read it
	 * without a null check.
	 */
	PacketBuffer3 definition;
	/**
	 * Optional; its values array lists the sound ids the secondary track picks from, and its flags
	 * and position fields bound the random delay between picks.
	 */
	DefinitionDecoder background;
	/**
	 * Countdown to the next background pick, lowered by the elapsed argument on audible updates
	 * and reset to a random delay after each pick.
	 */
	int cooldown;
	/**
	 * Linear easing used for the fixed-length fade-out when the area is inactive or the volume is
	 * 0.
	 */
	static final Easing origin;
	/**
	 * Scaled like minRange; an excess distance above it makes the update fade both tracks out and
	 * start nothing.
	 */
	int maxRange;
	/**
	 * Background track picked at random from background.values; a new one only starts once
	 * cooldown has run down.
	 */
	Transition secondarySound;
	/**
	 * Shared by every source; unregister and unregisterChecked take this source out of it.
	 */
	static final LinkedQueue soundManager;
	/**
	 * While true, spatial updates skip all distance work and only poll isDone, clearing the flag
	 * once both tracks are released.
	 */
	boolean finished = false;

	static
	{
		origin = Easing.LINEAR;
		soundManager = new LinkedQueue();
	}

	/**
	 * Any RuntimeException is rethrown through ErrorHelper.wrapException with a tag naming this
	 * method, the same wrapper every try block in this class uses.
	 */
	void unregisterChecked(int guard)
	{
		try
		{
			soundManager.remove(this);
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.bm(" + ')');
		}
	}

	/**
	 * getPlane, getPlaneIndex, getPlaneValue and getPlaneChecked multiply the stored plane by this
	 * same constant.
	 */
	int getPlaneId()
	{
		return this.plane * -1148991295;
	}

	/**
	 * Reached through tick, which passes a fixed argument; subclasses decide what one update does.
	 */
	abstract void update(int guard);

	/**
	 * Stores a new definition and recomputes both ranges from it; a null argument keeps the
	 * current value, so a caller can replace only the background. Any guard other than the
	 * constant the constructor passes throws before a non-null argument is stored.
	 */
	void setDefinition(PacketBuffer3 newDefinition, DefinitionDecoder newBackground, int guard)
	{
		try
		{
			if(newDefinition != null)
			{
				if (guard != -1937441824) {
					throw new IllegalStateException();
				}

				this.definition = newDefinition;
				// maxRange comes from the definition's offset and minRange from its position, each
				// passed through Coordinate.toLocal and stored scaled.
				this.maxRange = Coordinate.toLocal(newDefinition.offset * 193667497, (byte) -125) * 1108834599;
				this.minRange = Coordinate.toLocal(this.definition.position * 1259083063, (byte) 20) * 111668117;
			}

			if(null != newBackground)
			{
				if (guard != -1937441824) {
					throw new IllegalStateException();
				}

				this.background = newBackground;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ab(" + ')');
		}
	}

	/**
	 * Ticks the track, moves it toward the target volume with the definition's fade settings, and
	 * ticks again; repositionSoundChecked and repositionSoundCopy run the same three steps.
	 */
	void repositionSound(Transition sound, int volume, int baseVolume)
	{
		Transition.tickSafe(sound, 1958165222);
		sound.moveTowards(volume, baseVolume, this.definition.fadeSettings, -1180038547);
		Transition.tickSafe(sound, 2096117682);
	}

	void repositionSoundChecked(Transition sound, int volume, int baseVolume, int guard)
	{
		try
		{
			Transition.tickSafe(sound, 1964132903);
			sound.moveTowards(volume, baseVolume, this.definition.fadeSettings, -1180038547);
			Transition.tickSafe(sound, 1971771280);
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.at(" + ')');
		}
	}

	/**
	 * Starts a fade from each live track's current value down to 0 over the definition's fall
	 * duration and curve, then ticks it once. With no definition it returns at once. A guard other
	 * than 19 stops before the secondary track; every caller in this class passes 19. Tracks are
	 * only faded here; isDone and the finish methods release them once their value reaches 0.
	 */
	void applySoundSettings(byte guard)
	{
		try
		{
			if(this.definition == null)
			{
				return;
			}

			FadeSettings state = this.definition.fadeSettings;
			if(this.primarySound != null)
			{
				Transition.startTransitionStatic(this.primarySound, 0, this.primarySound.getValue(-1931834550), state.getFallDuration((byte) -72), state.getFallCurve(-1897016173), 1376946935);
				Transition.tickSafe(this.primarySound, 1927707527);
			}

			if(null != this.secondarySound)
			{
				if (guard != 19) {
					return;
				}

				Transition.startTransitionStatic(this.secondarySound, 0, this.secondarySound.getValue(-1361967255), state.getFallDuration((byte) 98), state.getFallCurve(-1897016173), 2079627843);
				Transition.tickSafe(this.secondarySound, 2119738904);
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ac(" + ')');
		}
	}

	/**
	 * Hands the track to ScriptHashResolver.mixer.finishEffect, pairing with the addEffect in
	 * createSound. Null sounds and sounds without a track are ignored, and a guard of 63 throws,
	 * which no caller here passes. The caller clears its own field afterwards.
	 */
	void releaseSound(Transition sound, byte guard)
	{
		try
		{
			if(sound != null)
			{
				if (guard == 63) {
					throw new IllegalStateException();
				}

				if(sound.getTrack(-1041602392) != null)
				{
					if (guard == 63) {
						throw new IllegalStateException();
					}

					ScriptHashResolver.mixer.finishEffect(sound.getTrack(-1726973551));
				}
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.aj(" + ')');
		}
	}

	/**
	 * Scaled read shared by getMinRangeAlt, getMinRangeB, getMinRangeC, getMinRangeChecked and
	 * getMinRangeOf.
	 */
	int getMinRange()
	{
		return this.minRange * -1900148803;
	}

	/**
	 * Returns the scaled definition size as the sound id, or -1 with no definition; a guard of 0
	 * throws when a definition exists. getSoundIdSafe gives the same result without the guard.
	 */
	int getSoundIdChecked(byte guard)
	{
		try
		{
			int soundId;
			if(this.definition != null)
			{
				if (guard == 0) {
					throw new IllegalStateException();
				}

				soundId = 1077344343 * this.definition.size;
			}
			else
			{
				soundId = -1;
			}

			return soundId;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.bd(" + ')');
		}
	}

	/**
	 * AmbientSoundEffect entry point; all per-update work is left to the subclass's update.
	 */
	public void tick()
	{
		this.update(-1343383056);
	}

	abstract int getVolume(int guard);

	int getPlaneIndex()
	{
		return this.plane * -1148991295;
	}

	abstract int getPriority(byte guard);

	public static int getPlaneOf(AmbientSoundSource source, int guard)
	{
		if(source == null) return source.getPlaneChecked(guard);

		try
		{
			return source.plane * -1148991295;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.bz(" + ')');
		}
	}

	abstract int getVariant(int guard);

	abstract int getState();

	/**
	 * Same scaled read as getMaxRange and getMaxRangeRaw, wrapped for error reporting.
	 */
	int getMaxRangeChecked(int guard)
	{
		try
		{
			return 1078879895 * this.maxRange;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.br(" + ')');
		}
	}

	/**
	 * detach, unlink, removeFromList, unlinkSelf and discard all take this node out of its list
	 * through LinkedNode2.unlink; only unlink wraps errors.
	 */
	@Override
	public void detach()
	{
		super.unlink();
	}

	@Override
	public void unlink()
	{
		try
		{
			super.unlink();
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.gy(" + ')');
		}
	}

	/**
	 * Inherited toString without the error wrapper that toString adds.
	 */
	public String describe()
	{
		return super.toString();
	}

	abstract int getChannel();

	abstract void reset();

	abstract void onStart();

	abstract int getLayer();

	/**
	 * isDone without the guard checks: fades both tracks, releases and clears each whose value is
	 * already 0, and returns true only when both references are null.
	 */
	public static boolean finishStatic(AmbientSoundSource source)
	{
		if(source == null) source.toString();

		source.applySoundSettings((byte) 19);
		if(source.primarySound != null && source.primarySound.getValue(-1365058062) == 0)
		{
			source.releaseSound(source.primarySound, (byte) 64);
			source.primarySound = null;
		}

		if(null != source.secondarySound && source.secondarySound.getValue(-1005227418) == 0)
		{
			source.releaseSound(source.secondarySound, (byte) 3);
			source.secondarySound = null;
		}

		return source.primarySound == null && source.secondarySound == null;
	}

	abstract int getRange(int guard);

	abstract int getSoundCount();

	/**
	 * Same fade-to-zero as applySoundSettings without the guard, so every present track is faded.
	 */
	void refreshSounds()
	{
		if(this.definition == null)
		{
			return;
		}

		FadeSettings state = this.definition.fadeSettings;
		if(this.primarySound != null)
		{
			Transition.startTransitionStatic(this.primarySound, 0, this.primarySound.getValue(-22997870), state.getFallDuration((byte) 99), state.getFallCurve(-1897016173), -384376945);
			Transition.tickSafe(this.primarySound, 2123317989);
		}

		if(null != this.secondarySound)
		{
			Transition.startTransitionStatic(this.secondarySound, 0, this.secondarySound.getValue(-1000121525), state.getFallDuration((byte) -30), state.getFallCurve(-1897016173), -1135414541);
			Transition.tickSafe(this.secondarySound, 2118779313);
		}
	}

	abstract int getSlot();

	@Override
	public String toString()
	{
		try
		{
			return super.toString();
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.toString(" + ')');
		}
	}

	abstract int getCount();

	/**
	 * Only gives the sound's track to the mixer's finishEffect when it has one; no field is
	 * changed, so the caller must drop its own reference.
	 */
	public static void releaseAndClear(AmbientSoundSource source, Transition sound)
	{
		if(source == null) source.getMinRangeAlt();

		if(sound != null && sound.getTrack(61712165) != null)
		{
			ScriptHashResolver.mixer.finishEffect(sound.getTrack(-323846287));
		}
	}

	abstract int getIndex();

	abstract int getFlags();

	/**
	 * Reads definition without a null check, unlike getSoundIdSafe, which returns -1 when there is
	 * none.
	 */
	@Override
	public int getSoundEffectId()
	{
		return this.definition.size * 1077344343;
	}

	public static int getMinRangeOf(AmbientSoundSource source)
	{
		return source.minRange * -1900148803;
	}

	abstract int getKind();

	/**
	 * Returns the background's own values array rather than a copy; both a missing background and
	 * a background with a null array yield null.
	 */
	@Override
	public int[] getBackgroundSoundEffectIds()
	{
		return this.background != null ? this.background.values : null;
	}

	/**
	 * One step of a fade-out: applySoundSettings starts the fall, then any track whose value is
	 * already 0 is released and dropped. Returns true once both tracks are null, so repeated calls
	 * end in true; finishSoundsAlt, finishStatic and isDone do the same.
	 */
	boolean finishSounds()
	{
		this.applySoundSettings((byte) 19);
		if(this.primarySound != null && this.primarySound.getValue(115980198) == 0)
		{
			this.releaseSound(this.primarySound, (byte) 73);
			this.primarySound = null;
		}

		if(null != this.secondarySound && this.secondarySound.getValue(-384922042) == 0)
		{
			this.releaseSound(this.secondarySound, (byte) -52);
			this.secondarySound = null;
		}

		return this.primarySound == null && this.secondarySound == null;
	}

	public String describeBase()
	{
		return super.toString();
	}

	/**
	 * Distance update for the point (x, y) against the rectangle minX..maxX by minY..maxY; elapsed
	 * lowers the background countdown, and active false sends both tracks into the fade-out
	 * branch.
	 */
	void updateSpatial(int x, int y, int minX, int minY, int maxX, int maxY, int elapsed, boolean active)
	{
		// The area volume from settings is the full-strength level; a value of 0 also leads to the
		// fade-out branch.
		int volume = WorldViewManager.settings.getAreaVolume(569172472);
		// A finishing source only steps its fade-out; nothing below runs until isDone reports both
		// tracks released.
		if(this.finished)
		{
			if(isDone(this, 890302620))
			{
				this.finished = false;
			}

			return;
		}

		// No main sound (id -1) and a background without ids means nothing here could ever play.
		if(this.definition.size * 1077344343 == -1 && this.background != null && this.background.values == null)
		{
			return;
		}

		if(volume != 0 && active)
		{
			// Sum of the gaps outside the rectangle on each axis, 0 inside it. Example: x = 10
			// with minX = 20 adds 10, y = 45 with maxY = 40 adds 5, giving 15.
			int distance = 0;
			if(x < minX)
			{
				distance += minX - x;
			}
			else if(x > maxX)
			{
				distance += x - maxX;
			}

			if(y < minY)
			{
				distance += minY - y;
			}
			else if(y > maxY)
			{
				distance += y - maxY;
			}

			int excess = Math.max(distance - -612050350, 0);
			// Past max range both tracks fade out and nothing new starts this call.
			if(excess > this.maxRange * -1960941937)
			{
				this.applySoundSettings((byte) 19);
				return;
			}

			double falloff;
			// With a real band between min and max range, falloff comes from
			// ConfigEntry.computeFalloff and the definition's falloff curve; otherwise the source
			// plays at full strength.
			if(this.minRange * -1900148803 < this.maxRange * 1078879895)
			{
				falloff = ConfigEntry.computeFalloff(this.maxRange * 2122651548 - excess, this.maxRange * 1484499360 - this.minRange * -1238825509, FadeSettings.falloffCurveOf(this.definition.fadeSettings, 1274463752), -329108306);
			}
			else
			{
				falloff = 1.0;
			}

			// Rounded up, so any positive falloff gives at least 1. Example: falloff 0.333 with
			// volume 100 gives ceil(33.3) = 34.
			int scaledVolume = (int) Math.ceil(falloff * volume);
			// An existing main track is re-targeted; a missing one is created only for a
			// non-negative sound id and an audible volume, with -1 as its loop argument.
			if(null != this.primarySound)
			{
				this.repositionSoundChecked(this.primarySound, scaledVolume, volume, 2008582370);
			}
			else if(1077344343 * this.definition.size >= 0 && scaledVolume > 0)
			{
				this.primarySound = this.createSound(1077344343 * this.definition.size, scaledVolume, -1, 1755536092);
			}

			// A background track with a live mixer entry is re-targeted. Otherwise the && chain
			// lowers cooldown by elapsed and, once it reaches 0 while audible, starts a new random
			// background sound; the countdown therefore only runs while no background track is
			// playing.
			if(null != this.secondarySound && this.secondarySound.getTrack(-154913105) != null)
			{
				this.repositionSoundChecked(this.secondarySound, scaledVolume, volume, 692705462);
			}
			else if(null != this.background && this.background.values != null && (this.cooldown -= elapsed * -355790309) * 1180923923 <= 0 && scaledVolume > 0)
			{
				// The index (int)(random * length) lies in 0..length-1; with 4 ids and random 0.9
				// it is 3. The array must be non-empty, since index 0 of an empty array is out of
				// range.
				this.secondarySound = this.createSound(this.background.values[(int) (Math.random() * (double) this.background.values.length)], scaledVolume, 0, 2053998499);
				if(this.secondarySound != null)
				{
					// The new background sound transitions toward scaledVolume over the
					// definition's rise duration and curve.
					Transition.startTransitionStatic(this.secondarySound, scaledVolume, volume, this.definition.fadeSettings.getRiseDuration((byte) 95), this.definition.fadeSettings.getRiseCurve((byte) 1), -1823669001);
					Transition.tickSafe(this.secondarySound, 2032456014);
				}

				// The next delay is drawn uniformly between the two bounds: with 100 and 300 and
				// random 0.5 it is 200.
				int minDelay = this.background.flags * -2106074171;
				int maxDelay = this.background.position * -1441812743;
				this.cooldown = 1378576309 * (minDelay + (int) (Math.random() * (double) (maxDelay - minDelay)));
			}
		}
		else
		{
			// Inactive or muted: both tracks fade to 0 over a fixed 150 with linear easing; they
			// are faded here, not released.
			if(this.primarySound != null)
			{
				Transition.startTransitionStatic(this.primarySound, 0, volume, 150, origin, 1227540729);
				Transition.tickSafe(this.primarySound, 2109617425);
			}

			if(null != this.secondarySound)
			{
				Transition.startTransitionStatic(this.secondarySound, 0, volume, 150, origin, -610484751);
				Transition.tickSafe(this.secondarySound, 2129816507);
			}
		}
	}

	/**
	 * Follows the same steps as updateSpatial.
	 */
	void updateSpatialAlt(int x, int y, int minX, int minY, int maxX, int maxY, int elapsed, boolean active)
	{
		int volume = WorldViewManager.settings.getAreaVolume(569172472);
		if(this.finished)
		{
			if(isDone(this, 1127862873))
			{
				this.finished = false;
			}

			return;
		}

		if(this.definition.size * 1077344343 == -1 && this.background != null && this.background.values == null)
		{
			return;
		}

		if(volume != 0 && active)
		{
			int distance = 0;
			if(x < minX)
			{
				distance += minX - x;
			}
			else if(x > maxX)
			{
				distance += x - maxX;
			}

			if(y < minY)
			{
				distance += minY - y;
			}
			else if(y > maxY)
			{
				distance += y - maxY;
			}

			int excess = Math.max(distance - -820150965, 0);
			if(excess > this.maxRange * -1885692473)
			{
				this.applySoundSettings((byte) 19);
				return;
			}

			double falloff;
			if(this.minRange * 360536333 < this.maxRange * 1078879895)
			{
				falloff = ConfigEntry.computeFalloff(this.maxRange * 219052358 - excess, this.maxRange * 935749374 - this.minRange * -1900148803, FadeSettings.falloffCurveOf(this.definition.fadeSettings, 766893278), -842875377);
			}
			else
			{
				falloff = 1.0;
			}

			int scaledVolume = (int) Math.ceil(falloff * volume);
			if(null != this.primarySound)
			{
				this.repositionSoundChecked(this.primarySound, scaledVolume, volume, -1183853430);
			}
			else if(1077344343 * this.definition.size >= 0 && scaledVolume > 0)
			{
				this.primarySound = this.createSound(1077344343 * this.definition.size, scaledVolume, -1, 1952490267);
			}

			if(null != this.secondarySound && this.secondarySound.getTrack(-756567273) != null)
			{
				this.repositionSoundChecked(this.secondarySound, scaledVolume, volume, 737018670);
			}
			else if(null != this.background && this.background.values != null && (this.cooldown -= elapsed * -355790309) * 1180923923 <= 0 && scaledVolume > 0)
			{
				this.secondarySound = this.createSound(this.background.values[(int) (Math.random() * (double) this.background.values.length)], scaledVolume, 0, 2080061205);
				if(this.secondarySound != null)
				{
					Transition.startTransitionStatic(this.secondarySound, scaledVolume, volume, this.definition.fadeSettings.getRiseDuration((byte) 72), this.definition.fadeSettings.getRiseCurve((byte) 1), 1029392542);
					Transition.tickSafe(this.secondarySound, 2009036760);
				}

				int minDelay = this.background.flags * 2044933640;
				int maxDelay = this.background.position * 107401070;
				this.cooldown = -355790309 * (minDelay + (int) (Math.random() * (double) (maxDelay - minDelay)));
			}
		}
		else
		{
			if(this.primarySound != null)
			{
				Transition.startTransitionStatic(this.primarySound, 0, volume, -195204504, origin, -879376683);
				Transition.tickSafe(this.primarySound, 2040718643);
			}

			if(null != this.secondarySound)
			{
				Transition.startTransitionStatic(this.secondarySound, 0, volume, 150, origin, 846218879);
				Transition.tickSafe(this.secondarySound, 1981456558);
			}
		}
	}

	/**
	 * Static, guarded form of the spatial update; each guard check throws or returns early when
	 * guard is at or below one constant, so callers must pass a larger value.
	 */
	public static void updateSpatialStatic(AmbientSoundSource source, int x, int y, int minX, int minY, int maxX, int maxY, int elapsed, boolean active, int guard)
	{
		if(source == null) {source.updateSpatialFull(x, x, x, x, x, x, x, active, x);};
		try
		{
			int volume = WorldViewManager.settings.getAreaVolume(569172472);
			// A finishing source only polls isDone and clears the flag once both tracks are
			// released.
			if(source.finished)
			{
				if(isDone(source, -1339903940))
				{
					if (guard <= -20746246) {
						throw new IllegalStateException();
					}

					source.finished = false;
				}

				return;
			}

			// Same nothing-to-play check as updateSpatial, split into nested ifs.
			if(source.definition.size * 1077344343 == -1 && source.background != null)
			{
				if (guard <= -20746246) {
					return;
				}

				if(source.background.values == null)
				{
					if (guard <= -20746246) {
						return;
					}

					return;
				}
			}

			if(volume != 0)
			{
				if (guard <= -20746246) {
					throw new IllegalStateException();
				}

				if(active)
				{
					// Same rectangle gap as updateSpatial: a point inside the rectangle has
					// distance 0.
					int distance = 0;
					if(x < minX)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += minX - x;
					}
					else if(x > maxX)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += x - maxX;
					}

					if(y < minY)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += minY - y;
					}
					else if(y > maxY)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += y - maxY;
					}

					// The first 64 units outside the rectangle count as no distance: a gap of 70
					// gives excess 6, a gap of 40 gives 0.
					int excess = Math.max(distance - 64, 0);
					if(excess > source.maxRange * 1078879895)
					{
						if (guard <= -20746246) {
							return;
						}

						source.applySoundSettings((byte) 19);
						return;
					}

					double falloff;
					// Example: maxRange 20, minRange 5 and excess 10 pass 10 and 15 to
					// computeFalloff, the distance left before max range and the width of the
					// band.
					if(source.minRange * -1900148803 < source.maxRange * 1078879895)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						falloff = ConfigEntry.computeFalloff(source.maxRange * 1078879895 - excess, source.maxRange * 1078879895 - source.minRange * -1900148803, FadeSettings.falloffCurveOf(source.definition.fadeSettings, 1677900357), -630122456);
					}
					else
					{
						falloff = 1.0;
					}

					// Rounded up, so a positive falloff never silences the track.
					int scaledVolume = (int) Math.ceil(falloff * volume);
					if(null != source.primarySound)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						source.repositionSoundChecked(source.primarySound, scaledVolume, volume, -638431472);
					}
					else if(1077344343 * source.definition.size >= 0)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						if(scaledVolume > 0)
						{
							if (guard <= -20746246) {
								throw new IllegalStateException();
							}

							source.primarySound = source.createSound(1077344343 * source.definition.size, scaledVolume, -1, 2117450433);
						}
					}

					// A background track with a live mixer entry is re-targeted and the method
					// returns; a missing track or one without a track entry falls through to the
					// countdown.
					if(null != source.secondarySound)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						if(source.secondarySound.getTrack(-1620373830) != null)
						{
							if (guard <= -20746246) {
								throw new IllegalStateException();
							}

							source.repositionSoundChecked(source.secondarySound, scaledVolume, volume, 444968042);
							return;
						}
					}

					if(null != source.background)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						if(source.background.values != null)
						{
							if (guard <= -20746246) {
								throw new IllegalStateException();
							}

							// The countdown is lowered only on this path, so it stands still while
							// a background track is playing.
							if((source.cooldown -= elapsed * -355790309) * 1180923923 <= 0)
							{
								if (guard <= -20746246) {
									throw new IllegalStateException();
								}

								if(scaledVolume > 0)
								{
									source.secondarySound = source.createSound(source.background.values[(int) (Math.random() * (double) source.background.values.length)], scaledVolume, 0, 1700505195);
									if(source.secondarySound != null)
									{
										if (guard <= -20746246) {
											throw new IllegalStateException();
										}

										Transition.startTransitionStatic(source.secondarySound, scaledVolume, volume, source.definition.fadeSettings.getRiseDuration((byte) 24), source.definition.fadeSettings.getRiseCurve((byte) 1), -1613443508);
										Transition.tickSafe(source.secondarySound, 1937995242);
									}

									// Fresh delay between the background's two bounds, drawn the
									// same way as in the constructor.
									int minDelay = source.background.flags * -239181913;
									int maxDelay = source.background.position * -1441812743;
									source.cooldown = -355790309 * (minDelay + (int) (Math.random() * (double) (maxDelay - minDelay)));
								}
							}
						}
					}

					return;
				}

				if (guard <= -20746246) {
					throw new IllegalStateException();
				}
			}

			// Reached when volume is 0 or the area is inactive: both tracks fade to 0 over 150
			// with linear easing.
			if(source.primarySound != null)
			{
				if (guard <= -20746246) {
					throw new IllegalStateException();
				}

				Transition.startTransitionStatic(source.primarySound, 0, volume, 150, origin, 1315666409);
				Transition.tickSafe(source.primarySound, 1958165728);
			}

			if(null != source.secondarySound)
			{
				Transition.startTransitionStatic(source.secondarySound, 0, volume, 150, origin, -438304630);
				Transition.tickSafe(source.secondarySound, 2085056904);
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ao(" + ')');
		}
	}

	/**
	 * Like setDefinition without the guard or error wrapper: null arguments leave the stored
	 * definition or background as they are.
	 */
	void applyDefinitionA(PacketBuffer3 newDefinition, DefinitionDecoder newBackground)
	{
		if(newDefinition != null)
		{
			this.definition = newDefinition;
			this.maxRange = Coordinate.toLocal(516285339 * newDefinition.offset, (byte) 85) * 1108834599;
			this.minRange = Coordinate.toLocal(newDefinition.position * -172444611, (byte) -42) * -490981082;
		}

		if(null != newBackground)
		{
			this.background = newBackground;
		}
	}

	/**
	 * Same steps as applyDefinitionA.
	 */
	void applyDefinitionB(PacketBuffer3 newDefinition, DefinitionDecoder newBackground)
	{
		if(newDefinition != null)
		{
			this.definition = newDefinition;
			this.maxRange = Coordinate.toLocal(-1425620074 * newDefinition.offset, (byte) -8) * -35833803;
			this.minRange = Coordinate.toLocal(newDefinition.position * 1259083063, (byte) 13) * 849463182;
		}

		if(null != newBackground)
		{
			this.background = newBackground;
		}
	}

	/**
	 * Same steps as applyDefinitionA.
	 */
	void applyDefinitionC(PacketBuffer3 newDefinition, DefinitionDecoder newBackground)
	{
		if(newDefinition != null)
		{
			this.definition = newDefinition;
			this.maxRange = Coordinate.toLocal(193667497 * newDefinition.offset, (byte) -62) * 1157841275;
			this.minRange = Coordinate.toLocal(newDefinition.position * 1259083063, (byte) -9) * 111668117;
		}

		if(null != newBackground)
		{
			this.background = newBackground;
		}
	}

	/**
	 * Stores the plane scaled, installs definition and background through setDefinition with the
	 * one guard it accepts, then seeds cooldown. this.background can only be non-null here when
	 * newBackground was, so reading newBackground below is covered by that check.
	 */
	AmbientSoundSource(int planeId, PacketBuffer3 newDefinition, DefinitionDecoder newBackground)
	{
		this.plane = -176371903 * planeId;
		this.setDefinition(newDefinition, newBackground, -1937441824);
		if(null != this.background && this.background.values != null)
		{
			// Random start between the background's two delay bounds, so sources sharing a
			// background begin their countdowns at different points.
			this.cooldown = (-239181913 * newBackground.flags + (int) (Math.random() * (double) (newBackground.position * -1441812743 - newBackground.flags * -239181913))) * -355790309;
		}
	}

	/**
	 * Same three steps as repositionSound.
	 */
	void repositionSoundCopy(Transition sound, int volume, int baseVolume)
	{
		Transition.tickSafe(sound, 1984894269);
		sound.moveTowards(volume, baseVolume, this.definition.fadeSettings, -1180038547);
		Transition.tickSafe(sound, 2034308613);
	}

	/**
	 * Loads the effect from the archive, turns it into a sample, wraps it in a Transition with the
	 * given volume and loop argument, and adds its track to the mixer. Returns null when the
	 * effect is missing, the format is neither 0 nor 1, or the Transition has no track; only a
	 * non-null result has a mixer entry, which releaseSound later hands back.
	 */
	Transition createSound(int soundId, int volume, int loops, int guard)
	{
		try
		{
			// the number of files in the sound's group selects synthesized (0) or plain (1) audio
			int format = Toolbar.soundEffectArchive.getFileCount(soundId, -249106916) - 1;
			SoundEffect effect = SoundEffect.loadFromArchive(Toolbar.soundEffectArchive, soundId, format);
			if(effect != null)
			{
				// Every caller in this class passes a guard above this bound.
				if (guard <= 1591532858) {
					throw new IllegalStateException();
				}

				Sprite sample;
				// Format 0 is synthesized using the render state's eightBit flag; format 1 is read
				// as plain audio.
				if(0 == format)
				{
					if (guard <= 1591532858) {
						throw new IllegalStateException();
					}

					sample = effect.synthesize(client.renderState.eightBit);
				}
				else
				{
					if(format != 1)
					{
						return null;
					}

					if (guard <= 1591532858) {
						throw new IllegalStateException();
					}

					sample = effect.getPlainSound();
				}

				Transition sound = new Transition(sample, volume, loops);
				// Without a track nothing has been added to the mixer, so returning null leaves
				// nothing to release.
				if(sound.getTrack(162394440) == null)
				{
					if (guard <= 1591532858) {
						throw new IllegalStateException();
					}

					return null;
				}

				ScriptHashResolver.mixer.addEffect(sound.getTrack(-2104964373));
				return sound;
			} else return null;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ap(" + ')');
		}
	}

	/**
	 * Same fade-and-release step as finishSounds.
	 */
	boolean finishSoundsAlt()
	{
		this.applySoundSettings((byte) 19);
		if(this.primarySound != null && this.primarySound.getValue(-1805893963) == 0)
		{
			this.releaseSound(this.primarySound, (byte) -89);
			this.primarySound = null;
		}

		if(null != this.secondarySound && this.secondarySound.getValue(-1906585119) == 0)
		{
			this.releaseSound(this.secondarySound, (byte) 62);
			this.secondarySound = null;
		}

		return this.primarySound == null && this.secondarySound == null;
	}

	@Override
	public int getPlane()
	{
		return this.plane * -1148991295;
	}

	/**
	 * Same fade as refreshSounds.
	 */
	void refreshSoundsB()
	{
		if(this.definition == null)
		{
			return;
		}

		FadeSettings state = this.definition.fadeSettings;
		if(this.primarySound != null)
		{
			Transition.startTransitionStatic(this.primarySound, 0, this.primarySound.getValue(297585956), state.getFallDuration((byte) -57), state.getFallCurve(-1897016173), 235476860);
			Transition.tickSafe(this.primarySound, 2020766691);
		}

		if(null != this.secondarySound)
		{
			Transition.startTransitionStatic(this.secondarySound, 0, this.secondarySound.getValue(-1661469607), state.getFallDuration((byte) -43), state.getFallCurve(-1897016173), -1975830083);
			Transition.tickSafe(this.secondarySound, 2032295927);
		}
	}

	/**
	 * Same fade as refreshSounds.
	 */
	void refreshSoundsC()
	{
		if(this.definition == null)
		{
			return;
		}

		FadeSettings state = this.definition.fadeSettings;
		if(this.primarySound != null)
		{
			Transition.startTransitionStatic(this.primarySound, 0, this.primarySound.getValue(-79510404), state.getFallDuration((byte) 40), state.getFallCurve(-1897016173), -1035146126);
			Transition.tickSafe(this.primarySound, 2066028319);
		}

		if(null != this.secondarySound)
		{
			Transition.startTransitionStatic(this.secondarySound, 0, this.secondarySound.getValue(123867412), state.getFallDuration((byte) 51), state.getFallCurve(-1897016173), -185394233);
			Transition.tickSafe(this.secondarySound, 1947509024);
		}
	}

	/**
	 * Unwrapped form of unregisterChecked.
	 */
	void unregister()
	{
		soundManager.remove(this);
	}

	int getMaxRange()
	{
		return 1078879895 * this.maxRange;
	}

	int getMinRangeAlt()
	{
		return this.minRange * -1900148803;
	}

	int getPlaneRaw()
	{
		return this.plane * -387352468;
	}

	/**
	 * Returns -1 when no definition is stored, so it can be called before setDefinition has stored
	 * one.
	 */
	int getSoundIdSafe()
	{
		return this.definition != null?1077344343 * this.definition.size:-1;
	}

	int getPlaneValue()
	{
		return this.plane * -1148991295;
	}

	abstract int getSlotIndex();

	int getMinRangeChecked(byte guard)
	{
		try
		{
			return this.minRange * -1900148803;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.be(" + ')');
		}
	}

	int getMinRangeB()
	{
		return this.minRange * -1900148803;
	}

	int getMinRangeC()
	{
		return this.minRange * -1900148803;
	}

	int getMinRangeD()
	{
		return this.minRange * -1377327450;
	}

	abstract int getDuration();

	@Override
	public void removeFromList()
	{
		super.unlink();
	}

	@Override
	public void unlinkSelf()
	{
		super.unlink();
	}

	@Override
	public void discard()
	{
		super.unlink();
	}

	abstract int getTimer();

	/**
	 * Evaluates a keyframe curve at time t. Null or empty curves give 0. Before the first key or
	 * after the last, a NONE handle holds that key's minY and any other handle defers to
	 * CurveMath.evaluateWrapped. Inside, the segment from findNodeAt is flat, stepped or cubic;
	 * cubic coefficients are rebuilt into the curve's own fields only while curve.dirty is set.
	 * Guard values at or above one constant throw.
	 */
	static float evaluateCurve(KeyframeCurve curve, float t, int guard)
	{
		try
		{
			if(curve != null)
			{
				if (guard >= -1013737608) {
					throw new IllegalStateException();
				}

				if(curve.nodeCount(1500848338) != 0)
				{
					// Before the first key: hold its value or wrap, depending on startHandle.
					if(t < curve.nodes[0].index * 157988587)
					{
						if (guard >= -1013737608) {
							throw new IllegalStateException();
						}

						if(SceneLevel.NONE == curve.startHandle)
						{
							if (guard >= -1013737608) {
								throw new IllegalStateException();
							}

							return curve.nodes[0].minY;
						}
						else
						{
							return CurveMath.evaluateWrapped(curve, t, true);
						}
					}
					else if(t > curve.nodes[curve.nodeCount(592310505) - 1].index * 157988587)
					{
						if (guard >= -1013737608) {
							throw new IllegalStateException();
						}

						// After the last key: hold its value or wrap, mirroring the start case
						// with endHandle.
						if(curve.endHandle == SceneLevel.NONE)
						{
							if (guard >= -1013737608) {
								throw new IllegalStateException();
							}

							return curve.nodes[curve.nodeCount(439471360) - 1].minY;
						}
						else
						{
							return CurveMath.evaluateWrapped(curve, t, false);
						}
					}
					else if(curve.hasTangents)
					{
						if (guard >= -1013737608) {
							throw new IllegalStateException();
						}

						// With hasTangents set, every t inside the key range returns the first
						// key's minY.
						return curve.nodes[0].minY;
					}
					else
					{
						// findNodeAt picks the key to evaluate from; when it finds none the result
						// is 0.
						BoundsReader node = KeyframeCurve.findNodeAt(curve, t, -264126881);
						boolean flat = false;
						boolean stepped = false;
						if(node != null)
						{
							if (guard >= -1013737608) {
								throw new IllegalStateException();
							}

							label:
							{
								// Both outgoing handle values at 0 make the segment flat at this
								// key's value.
								if(node.maxZ == 0.0F && node.maxY == 0.0F)
								{
									if (guard >= -1013737608) {
										throw new IllegalStateException();
									}

									flat = true;
								}
								else
								{
									// Both handle values at Float.MAX_VALUE mark a stepped
									// segment.
									if(Float.MAX_VALUE == node.maxZ)
									{
										if (guard >= -1013737608) {
											throw new IllegalStateException();
										}

										if(node.maxY == Float.MAX_VALUE)
										{
											if (guard >= -1013737608) {
												throw new IllegalStateException();
											}

											stepped = true;
											break label;
										}
									}

									// Without a next key there is no segment to interpolate, so
									// the value stays flat.
									if(null != node.child)
									{
										if (guard >= -1013737608) {
											throw new IllegalStateException();
										}

										// Coefficients are rebuilt only while dirty is set; it is
										// cleared after they are stored.
										if(curve.dirty)
										{
											if (guard >= -1013737608) {
												throw new IllegalStateException();
											}

											// Control points sit one third of the way along each
											// tangent, the standard Hermite-to-Bezier conversion:
											// control1 = start + (maxZ, maxY)/3 and control2 = end
											// - (child.minZ, child.maxX)/3.
											float startX = node.index * 157988587;
											float startY = node.minY;
											float control1X = 0.33333334F * node.maxZ + startX;
											float control1Y = startY + 0.33333334F * node.maxY;
											float endX = node.child.index * 157988587;
											float endY = node.child.minY;
											float control2X = endX - node.child.minZ * 0.33333334F;
											float control2Y = endY - 0.33333334F * node.child.maxX;
											if(curve.looping)
											{
												float adjustedY1 = control1Y;
												float adjustedY2 = control2Y;
												if(null == curve)
												{
													if (guard >= -1013737608) {
														throw new IllegalStateException();
													}
												}
												else
												{
													// Control x positions become fractions of the
													// segment width; a zero-width segment leaves the
													// coefficients untouched.
													float width = endX - startX;
													if(0.0F != width)
													{
														float relative1 = control1X - startX;
														float relative2 = control2X - startX;
														float[] fractions = new float[2];
														fractions[0] = relative1 / width;
														fractions[1] = relative2 / width;
														boolean evenlySpaced;
														// Fractions of exactly 1/3 and 2/3, compared as
														// floats, make x linear in the curve parameter;
														// curve.reversed records this so evaluation can use
														// progress directly without solving for a root.
														if(0.33333334F == fractions[0])
														{
															if (guard >= -1013737608) {
																throw new IllegalStateException();
															}

															if(0.6666667F == fractions[1])
															{
																if (guard >= -1013737608) {
																	throw new IllegalStateException();
																}

																evenlySpaced = true;
															}
															else
															{
																evenlySpaced = false;
															}
														}
														else
														{
															evenlySpaced = false;
														}

														curve.reversed = evenlySpaced;
														float originalFirst = fractions[0];
														float originalSecond = fractions[1];
														// Fractions are limited to 0..1, and
														// CurveMath.clampHandles takes over when the first
														// is above 1 or the second below -1.
														if(fractions[0] < 0.0F)
														{
															if (guard >= -1013737608) {
																throw new IllegalStateException();
															}

															fractions[0] = 0.0F;
														}

														if(fractions[1] > 1.0F)
														{
															if (guard >= -1013737608) {
																throw new IllegalStateException();
															}

															fractions[1] = 1.0F;
														}

														if(fractions[0] > 1.0F)
														{
															CurveMath.clampHandles(fractions);
														}
														else if(fractions[1] < -1.0F)
														{
															if (guard >= -1013737608) {
																throw new IllegalStateException();
															}

															CurveMath.clampHandles(fractions);
														}

														// When a fraction moved, its y handle is rescaled
														// along the same line from its end point; an
														// original first fraction of -0.5 set to 0 puts the
														// first handle at startY.
														if(fractions[0] != originalFirst)
														{
															float clampedX1 = width * fractions[0] + startX;
															if(originalFirst != 0.0F)
															{
																if (guard >= -1013737608) {
																	throw new IllegalStateException();
																}

																adjustedY1 = startY + fractions[0] * (adjustedY1 - startY) / originalFirst;
															}
														}

														if(originalSecond != fractions[1])
														{
															if (guard >= -1013737608) {
																throw new IllegalStateException();
															}

															float clampedX2 = startX + width * fractions[1];
															if(1.0F != originalSecond)
															{
																if (guard >= -1013737608) {
																	throw new IllegalStateException();
																}

																adjustedY2 = endY - (1.0F - fractions[1]) * (endY - adjustedY2) / (1.0F - originalSecond);
															}
														}

														// bias and offset keep the segment's x span for
														// turning t into progress later.
														curve.bias = startX;
														curve.offset = endX;
														float first = fractions[0];
														float second = fractions[1];
														// x(s) is stored as a cubic in s: with fractions f1
														// and f2, tension = 3*f1, gain = 3*(f2 - 2*f1),
														// rangeMax = 1 - 3*f2 + 3*f1 and scale = 0, the
														// Bernstein form of a Bezier with x control values
														// 0, f1, f2 and 1. For f1 = 1/3 and f2 = 2/3 this
														// gives 1, 0 and 0, so x(s) = s.
														float firstSpan = first - 0.0F;
														float middleSpan = second - first;
														float lastSpan = 1.0F - second;
														float spanChange = middleSpan - firstSpan;
														curve.rangeMax = lastSpan - middleSpan - spanChange;
														curve.gain = spanChange + spanChange + spanChange;
														curve.tension = firstSpan + firstSpan + firstSpan;
														curve.scale = 0.0F;
														// The y coefficients are filled in by
														// computeSplineCoefficients from the four y values.
														IntPairQueue.computeSplineCoefficients(startY, adjustedY1, adjustedY2, endY, curve, 1209959788);
													}
												}
											}
											else
											{
												// Non-looping curves get their coefficients from
												// CurveMath.computeQuadratic using all eight control
												// values.
												CurveMath.computeQuadratic(curve, startX, control1X, control2X, endX, startY, control1Y, control2Y, endY, -614181791);
											}

											curve.dirty = false;
										}
									}
									else
									{
										flat = true;
									}
								}
							}

							if(flat)
							{
								if (guard >= -1013737608) {
									throw new IllegalStateException();
								}

								return node.minY;
							}
							else if(stepped)
							{
								if (guard >= -1013737608) {
									throw new IllegalStateException();
								}

								// A stepped segment returns the next key's value for any t other
								// than this key's exact time, and this key's value at that time or
								// when there is no next key.
								if(157988587 * node.index != t)
								{
									if (guard >= -1013737608) {
										throw new IllegalStateException();
									}

									if(node.child != null)
									{
										return node.child.minY;
									}

									if (guard >= -1013737608) {
										throw new IllegalStateException();
									}
								}

								return node.minY;
							}
							else if(curve.looping)
							{
								if (guard >= -1013737608) {
									throw new IllegalStateException();
								}

								float result;
								if(curve == null)
								{
									if (guard >= -1013737608) {
										throw new IllegalStateException();
									}

									result = 0.0F;
								}
								else
								{
									float progress;
									// Progress is t's fraction of the span, with the two ends set
									// exactly: bias 2, offset 6 and t 3 give 0.25.
									if(curve.bias == t)
									{
										if (guard >= -1013737608) {
											throw new IllegalStateException();
										}

										progress = 0.0F;
									}
									else if(t == curve.offset)
									{
										if (guard >= -1013737608) {
											throw new IllegalStateException();
										}

										progress = 1.0F;
									}
									else
									{
										progress = (t - curve.bias) / (curve.offset - curve.bias);
									}

									float parameter;
									if(curve.reversed)
									{
										if (guard >= -1013737608) {
											throw new IllegalStateException();
										}

										parameter = progress;
									}
									else
									{
										// Otherwise s is the root in 0..1 of x(s) - progress = 0;
										// anything other than exactly one root falls back to s =
										// 0.
										float[] coefficients = new float[4];
										coefficients[3] = curve.rangeMax;
										coefficients[2] = curve.gain;
										coefficients[1] = curve.tension;
										coefficients[0] = curve.scale - progress;
										float[] roots = new float[5];
										if(1 == MayaThreadFactory.solveRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots, -914467756))
										{
											if (guard >= -1013737608) {
												throw new IllegalStateException();
											}

											parameter = roots[0];
										}
										else
										{
											parameter = 0.0F;
										}
									}

									// y(s) = rangeMin + finalValue*s + damping*s^2 +
									// afterValue*s^3, evaluated in nested form.
									result = curve.rangeMin + (curve.finalValue + parameter * (parameter * curve.afterValue + curve.damping)) * parameter;
								}

								return result;
							}
							else
							{
								float result;
								if(curve == null)
								{
									if (guard >= -1013737608) {
										throw new IllegalStateException();
									}

									result = 0.0F;
								}
								else
								{
									// Non-looping segments are evaluated directly in delta = t -
									// bias as rangeMax + gain*delta + tension*delta^2 +
									// scale*delta^3.
									float delta = t - curve.bias;
									result = curve.rangeMax + ((curve.scale * delta + curve.tension) * delta + curve.gain) * delta;
								}

								return result;
							}
						}
						else
						{
							return 0.0F;
						}
					}
				}
				else
				{
					if (guard >= -1013737608) {
						throw new IllegalStateException();
					}

					return 0.0F;
				}
			}
			else
			{
				return 0.0F;
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ak(" + ')');
		}
	}

	/**
	 * Guarded instance form of the spatial update; its opening finished and nothing-to-play checks
	 * match updateSpatialStatic.
	 */
	void updateSpatialFull(int x, int y, int minX, int minY, int maxX, int maxY, int elapsed, boolean active, int guard)
	{
		try
		{
			int volume = WorldViewManager.settings.getAreaVolume(569172472);
			if(this.finished)
			{
				if(isDone(this, -1339903940))
				{
					if (guard <= -20746246) {
						throw new IllegalStateException();
					}

					this.finished = false;
				}

				return;
			}

			if(this.definition.size * 1077344343 == -1 && this.background != null)
			{
				if (guard <= -20746246) {
					return;
				}

				if(this.background.values == null)
				{
					if (guard <= -20746246) {
						return;
					}

					return;
				}
			}

			if(volume != 0)
			{
				if (guard <= -20746246) {
					throw new IllegalStateException();
				}

				if(active)
				{
					// Same rectangle gap as the other spatial updates, 0 for a point inside.
					int distance = 0;
					if(x < minX)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += minX - x;
					}
					else if(x > maxX)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += x - maxX;
					}

					if(y < minY)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += minY - y;
					}
					else if(y > maxY)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						distance += y - maxY;
					}

					// Same 64-unit allowance as updateSpatialStatic: a gap of 70 gives excess 6.
					int excess = Math.max(distance - 64, 0);
					if(excess > this.cooldown * 1078879895)
					{
						if (guard <= -20746246) {
							return;
						}

						this.applySoundSettings((byte) 19);
						return;
					}

					double falloff;
					if(this.minRange * -1900148803 < this.minRange * 1078879895)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						falloff = ConfigEntry.computeFalloff(this.minRange * 1078879895 - excess, this.cooldown * 1078879895 - this.cooldown * -1900148803, FadeSettings.falloffCurveOf(this.definition.fadeSettings, 1677900357), -630122456);
					}
					else
					{
						falloff = 1.0;
					}

					// Rounded up, so a positive falloff gives at least 1.
					int scaledVolume = (int) Math.ceil(falloff * volume);
					if(null != this.secondarySound)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						this.repositionSoundChecked(this.secondarySound, scaledVolume, volume, -638431472);
					}
					else if(1077344343 * this.definition.offset >= 0)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						if(scaledVolume > 0)
						{
							if (guard <= -20746246) {
								throw new IllegalStateException();
							}

							this.primarySound = this.createSound(1077344343 * this.definition.offset, scaledVolume, -1, 2117450433);
						}
					}

					if(null != this.primarySound)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						if(this.secondarySound.getTrack(-1620373830) != null)
						{
							if (guard <= -20746246) {
								throw new IllegalStateException();
							}

							this.repositionSoundChecked(this.primarySound, scaledVolume, volume, 444968042);
							return;
						}
					}

					if(null != this.background)
					{
						if (guard <= -20746246) {
							throw new IllegalStateException();
						}

						if(this.background.values != null)
						{
							if (guard <= -20746246) {
								throw new IllegalStateException();
							}

							if((this.minRange = this.cooldown - elapsed * -355790309) * 1180923923 <= 0)
							{
								if (guard <= -20746246) {
									throw new IllegalStateException();
								}

								if(scaledVolume > 0)
								{
									this.primarySound = this.createSound(this.background.values[(int) (Math.random() * (double) this.background.values.length)], scaledVolume, 0, 1700505195);
									if(this.primarySound != null)
									{
										if (guard <= -20746246) {
											throw new IllegalStateException();
										}

										Transition.startTransitionStatic(this.primarySound, scaledVolume, volume, this.definition.fadeSettings.getFallDuration((byte) 24), this.definition.fadeSettings.getRiseCurve((byte) 1), -1613443508);
										Transition.tickSafe(this.primarySound, 1937995242);
									}

									int minDelay = this.background.position * -239181913;
									int maxDelay = this.background.position * -1441812743;
									this.minRange = -355790309 * (minDelay + (int) (Math.random() * (double) (maxDelay - minDelay)));
								}
							}
						}
					}

					return;
				}

				if (guard <= -20746246) {
					throw new IllegalStateException();
				}
			}

			if(this.primarySound != null)
			{
				if (guard <= -20746246) {
					throw new IllegalStateException();
				}

				Transition.startTransitionStatic(this.primarySound, 0, volume, 150, origin, 1315666409);
				Transition.tickSafe(this.secondarySound, 1958165728);
			}

			if(null != this.primarySound)
			{
				Transition.startTransitionStatic(this.secondarySound, 0, volume, 150, origin, -438304630);
				Transition.tickSafe(this.secondarySound, 2085056904);
			}
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ao(" + ')');
		}
	}

	/**
	 * Same scaled read as getPlane, wrapped for error reporting.
	 */
	int getPlaneChecked(int guard)
	{
		try
		{
			return this.plane * -1148991295;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.bz(" + ')');
		}
	}

	int getMaxRangeRaw()
	{
		return 1078879895 * this.maxRange;
	}

	/**
	 * Polled while finished is set: applySoundSettings starts the fall, then each track whose
	 * value has reached 0 is released from the mixer and cleared. A guard equal to one constant
	 * throws; the callers in this class pass other values.
	 */
	public static boolean isDone(AmbientSoundSource source, int guard)
	{
		if(source == null) source.isDoneInstance(guard);

		try
		{
			source.applySoundSettings((byte) 19);
			if(source.primarySound != null)
			{
				if (guard == 443213982) {
					throw new IllegalStateException();
				}

				if(source.primarySound.getValue(86935092) == 0)
				{
					source.releaseSound(source.primarySound, (byte) 42);
					source.primarySound = null;
				}
			}

			if(null != source.secondarySound)
			{
				if (guard == 443213982) {
					throw new IllegalStateException();
				}

				if(source.secondarySound.getValue(-1999398682) == 0)
				{
					if (guard == 443213982) {
						throw new IllegalStateException();
					}

					source.releaseSound(source.secondarySound, (byte) -9);
					source.secondarySound = null;
				}
			}

			// True only when both references are null, which ends the finished state in the
			// spatial updates.
			if(source.primarySound == null)
			{
				if (guard == 443213982) {
					throw new IllegalStateException();
				}

				if(source.secondarySound == null)
				{
					return true;
				}
			}

			return false;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ad(" + ')');
		}
	}

	/**
	 * Starts with the same fade step as isDone before checking the tracks.
	 */
	boolean isDoneInstance(int guard)
	{
		try
		{
			this.applySoundSettings((byte) 19);
			if(this.primarySound != null)
			{
				if (guard == 443213982) {
					throw new IllegalStateException();
				}

				if(this.secondarySound.getValue(86935092) == 0)
				{
					this.releaseSound(this.secondarySound, (byte) 42);
					this.primarySound = null;
				}
			}

			if(null != this.primarySound)
			{
				if (guard == 443213982) {
					throw new IllegalStateException();
				}

				if(this.primarySound.getValue(-1999398682) == 0)
				{
					if (guard == 443213982) {
						throw new IllegalStateException();
					}

					this.releaseSound(this.primarySound, (byte) -9);
					this.primarySound = null;
				}
			}

			if(this.primarySound == null)
			{
				if (guard == 443213982) {
					throw new IllegalStateException();
				}

				if(this.primarySound == null)
				{
					return true;
				}
			}

			return false;
		}
		catch (RuntimeException ex)
		{
			throw ErrorHelper.wrapException(ex, "dr.ad(" + ')');
		}
	}
}
