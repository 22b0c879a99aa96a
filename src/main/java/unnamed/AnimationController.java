package unnamed;

import net.runelite.api.events.AnimationChanged;

/**
 * Tracks which sequence an actor plays and how far playback has got. The int fields hold scaled
 * values. Each write multiplies by a fixed factor and each read by a matching one, so a raw field
 * never equals the plain value. A new accessor must reuse the factors the existing ones use for
 * that field. EMPTY is one shared mutable instance, so a write to it is seen by every holder.
 */
public class AnimationController {

	/**
	 * The default cycle time limit (30).
	 */
	public static final int DEFAULT_CYCLE_LIMIT = 30;

	/**
	 * A shared default {@link AnimationController} instance.
	 */
	public static final AnimationController EMPTY = new AnimationController();

	/**
	 * The current {@link AnimationDef} id. Used to identify the animation
	 * internally.
	 */
	int animId;

	/**
	 * The current {@link AnimationDef}.
	 */
	AnimationDef sequence;

	/**
	 * The current frame index of the sequence which is currently playing.
	 */
	int frame;

	/**
	 * The frame group index of the currently playing sequence.
	 */
	int frameGroup;

	/**
	 * The actor tied to the controller
	 */
	public Actor2 actor;

	/**
	 * The current frame timer value.
	 */
	int frameTimer;

	/**
	 * The current cycle time value.
	 */
	int cycleTime;

	{
		// Starts with no sequence. 1457597965 and -1085309643 are -1 times the animId and
		// frameGroup write factors, the same values the negative branch of setSequenceId stores.
		animId = 1457597965;
		sequence = null;
		frameGroup = -1085309643;
		frameTimer = 0;
		cycleTime = 0;
	}

	public int getAnimId() {
		return this.animId * 163458875;
	}

	/**
	 * This dummy is not 1557095087, so the call takes the full load path before notifying.
	 */
	public void setAnimation(final int animId) {
		setSequence(this, animId, -1465097885);
	}

	/**
	 * Only the timer is zeroed; frame and frame group keep their values.
	 */
	public static void resetFrameTimerOf(final AnimationController anim, final int check) {
		if (anim == null) {
			anim.notifyActorChanged(check);
		}

		try {
			anim.frameTimer = 0;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.af(" + ')');
		}
	}

	public void resetFrame() {

		this.frameGroup = 0;
		this.frame = 0;
		this.frameTimer = 0;
	}

	public int getFrameGroupAt(final int dummy) {
		try {
			return 249909987 * this.frameGroup;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.aw(" + ')');
		}
	}

	public int getFrameAt(final int dummy) {
		try {
			return 1668710195 * this.frame;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ay(" + ')');
		}
	}

	int getFrameTimerAt(final int dummy) {
		try {
			return 1280363601 * this.frameTimer;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.as(" + ')');
		}
	}

	int getFrameTimerValue() {
		return 1280363601 * this.frameTimer;
	}

	/**
	 * With no actor attached, nothing is flagged or posted.
	 */
	public void notifyAnimationChanged(final int dummy) {
		if (actor == null) {
			return;
		}

		// Either flag the actor for a deferred update or post the event right away
		if (Actor2.deferEvents) {
			// ORing in the bit keeps any other pending bits on the actor set.
			actor.pendingChanges |= 0b10;
		} else {
			final AnimationChanged animationChanged = new AnimationChanged();
			animationChanged.setActor(actor);
			ClientHolder.instance.getCallbacks().post(animationChanged);
		}
	}

	public int getCycleTimeAt(final int dummy) {
		try {
			return 1923491099 * this.cycleTime;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.al(" + ')');
		}
	}

	/**
	 * Sets the frame state with the given frame group, frame and timer.
	 *
	 * @param frameGroup The frame group.
	 * @param frame      The frame.
	 * @param timer      The timer.
	 */
	public void setFrameStateAt(final int frameGroup, final int frame, final int timer) {
		// The byte argument does not affect the stored values.
		setFrameState(frameGroup, frame, timer, (byte) 50);
	}

	public AnimationDef getSequence() {
		return sequence;
	}

	/**
	 * No sequence counts as ready. A dummy at or below 687824853 throws once a sequence exists,
	 * and the catch wraps it.
	 */
	public boolean isSequenceReady(final int dummy) {
		try {
			if (null != this.sequence) {
				if (dummy <= 687824853) {
					throw new IllegalStateException();
				}

				if (!this.sequence.hasFrameGroup((byte) -114)) {
					return false;
				}

				if (dummy <= 687824853) {
					throw new IllegalStateException();
				}
			}

			return true;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.an(" + ')');
		}
	}

	/**
	 * Each argument is scaled by its field's write factor and read back through getFrameGroup,
	 * getFrame and getFrameTimerAt.
	 */
	void setFrameState(final int frameGroup, final int frame, final int timer, final byte dummy) {
		try {
			this.frameGroup = 1085309643 * frameGroup;
			this.frame = frame * -585264133;
			this.frameTimer = -1189872463 * timer;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.aa(" + ')');
		}
	}

	/**
	 * Randomizes the frame index and frame group on the current sequence, if any.
	 *
	 * @param dummy unused
	 */
	public void randomizeFrame(final int dummy) {
		try {
			if (this.sequence != null) {
				// Unskinned sequences get a frame group and then a frame inside it. Skinned ones
				// get a position in the total span, stored in frameGroup, and the frame is left as
				// it was.
				if (!this.sequence.isSkinned(1716803727)) {
					// With 5 frame ids, Math.random() stays below 1, so the cast yields a group
					// from 0 to 4.
					this.frameGroup = (int) (Math.random() * this.sequence.frameIds.length) * 1085309643;
					// This must run after the group is set because it indexes frameLengths by the
					// new group. A group of length 8 yields a frame from 0 to 7.
					this.frame = (int) (Math.random() * this.sequence.frameLengths[this.frameGroup * 249909987]) * -585264133;
				} else {
					this.frameGroup = (int) (Math.random() * this.sequence.getTotalSpan(-1509908899)) * 1085309643;
				}
			}
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.aq(" + ')');
		}
	}

	/**
	 * Copies every playback field and shares the same AnimationDef object; the actor is not
	 * copied. A factor of 1 keeps the stored scaled values, which is valid because both
	 * controllers use the same factors.
	 */
	public void copyFrom(final AnimationController seq) {
		this.sequence = seq.sequence;
		this.animId = seq.animId * 1;

		this.frame = 1 * seq.frame;
		this.frameGroup = 1 * seq.frameGroup;
		this.frameTimer = 1 * seq.frameTimer;
		this.cycleTime = 1 * seq.cycleTime;
	}

	public void copyStateFrom(final AnimationController seq) {
		this.sequence = seq.sequence;
		this.animId = seq.animId * 1;

		this.frame = 1 * seq.frame;
		this.frameGroup = 1 * seq.frameGroup;
		this.frameTimer = 1 * seq.frameTimer;
		this.cycleTime = 1 * seq.cycleTime;
	}

	public void cloneStateFrom(final AnimationController seq) {
		this.sequence = seq.sequence;
		this.animId = seq.animId * 1;

		this.frame = 1 * seq.frame;
		this.frameGroup = 1 * seq.frameGroup;
		this.frameTimer = 1 * seq.frameTimer;
		this.cycleTime = 1 * seq.cycleTime;
	}

	/**
	 * This method checks if the current seq's cycle time is greater than 0 and if
	 * it is less than {@code cycleTime}.
	 *
	 * @param cycleTime the cycle time limit
	 * @return {@code true} if the cycle time is greater than {@code 0} and is less
	 * than the provided cycle time limit, or {@code false} otherwise
	 */
	public static boolean isCycleTimeBelow(final AnimationController seq, final int cycleTime) {
		if (seq == null)
			return seq.isInRangeOf(cycleTime);
		// Both bounds are strict. With the limit DEFAULT_CYCLE_LIMIT (30), cycle times 1 to 29
		// pass and 0 and 30 fail. Without a sequence the result is false.
		return hasSequenceOf(seq, 716743426) && seq.cycleTime * 1923491099 > 0 && seq.cycleTime * 1923491099 < cycleTime;
	}

	/**
	 * Resets the sequence to {@code -1}.
	 */
	public void resetSequence() {
		// A negative id clears the sequence and sets frameGroup to -1. Frame, timer and cycle time
		// stay as they are, and listeners are still notified.
		setSequence(this, -1, 1387115373);
	}

	/**
	 * Also resets the sequence to {@code -1}.
	 */
	public void resetSequenceQuiet() {
		setSequence(this, -1, -771801305);
	}

	/**
	 * @param label the label
	 * @return the stored id of the label
	 */
	public static int getStoredIdOf(final Label label) {
		return label.storedId * -153772103;
	}

	public int getFrame() {
		return this.frame * 1668710195;
	}

	/**
	 * Checks whether the controller has a sequence attached
	 *
	 * @return {@code true}, if so
	 */
	public boolean hasSequence() {
		return null != sequence;
	}

	public boolean isSequenceSet() {
		return null != this.sequence;
	}

	/**
	 * Checks whether the {@code anim} has a seq attached.
	 *
	 * @param anim  the controller
	 * @param dummy the value
	 * @return {@code true} the seq isn't null, or {@code false} otherwise
	 */
	public static boolean hasSequenceOf(final AnimationController anim, final int dummy) {
		if (anim == null)
			return anim.hasSequenceFlag(dummy);
		try {
			boolean result;
			// When a sequence exists, a dummy at or below -1629636553 throws, and the catch wraps
			// it.
			if (null != anim.sequence) {
				if (dummy <= -1629636553)
					throw new IllegalStateException();

				result = true;
			} else
				result = false;

			return result;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.av(" + ')');
		}
	}

	/**
	 * This method checks if the current seq's cycle time is greater than 0 and if
	 * it is less than {@code cycleTime}.
	 *
	 * @param cycleTime the cycle time limit
	 * @return {@code true} if the cycle time is greater than {@code 0} and is less
	 * than the provided cycle time limit, or {@code false} otherwise
	 */
	public boolean hasCycleTimeBelow(final int cycleTime) {
		return hasSequenceOf(this, 323221736) && this.cycleTime * 1923491099 > 0
				&& this.cycleTime * 1923491099 < cycleTime;
	}

	/**
	 * Gets the frame timer of the given controller.
	 *
	 * @param anim the controller
	 * @return the frame timer
	 */
	public static int getFrameTimerOf(final AnimationController anim) {
		return 1280363601 * anim.frameTimer;
	}

	public void clearSequence() {
		clearSequenceOf(this, -94627265);
	}

	public AnimationDef getCurrentSequence() {
		return sequence;
	}

	/**
	 * Returns the client's ready flag.
	 *
	 * @param dummy unused
	 * @return the flag value
	 */
	static final boolean isClientReady(final byte dummy) {
		try {
			return client.ready;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ej(" + ')');
		}
	}

	public static AnimationDef getSequenceOf(final AnimationController anim, final int dummy) {
		if (anim == null)
			anim.getSequenceAt(dummy);
		try {
			return anim.sequence;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ae(" + ')');
		}
	}

	public int getAnimIdRaw() {
		return this.animId * 163458875;
	}

	public int getFrameGroup() {
		return this.frameGroup * 249909987;
	}

	public int getFrameGroupAlt() {
		return this.frameGroup * 249909987;
	}

	/**
	 * Sets the animation id and sequence.
	 * 
	 * @param animId the animation id, or a negative value to clear it
	 */
	public void setSequenceId(final int animId) {
		// Passing the current id changes nothing, including cycle time; only a different id
		// reloads the definition. Unlike setSequence, this method posts no change event.
		if (animId >= 0) {
			if (163458875 * this.animId != animId) {
				this.animId = animId * -1457597965;
				this.sequence = FrameGroup.loadAnimation(animId, -1179059284);
				// Cycle time restarts for the newly loaded sequence.
				this.cycleTime = 0;
				// A frame group of -1 means no sequence was set, so playback starts at 0.
				// Otherwise the current position is kept across the switch.
				if (-1 == 249909987 * this.frameGroup) {
					this.frameGroup = 0;
				}
			}
		} else {
			// Stores the -1 marker for animId and frameGroup, leaving frame, timer and cycle time
			// unchanged.
			this.animId = 1457597965;
			this.sequence = null;
			this.frameGroup = -1085309643;
		}
	}

	/**
	 * A dummy of 1295242563 throws at each check it reaches. Other values give true only when a
	 * sequence exists and 0 < cycle time < the limit.
	 */
	public boolean isTimerInRange(final int cycleTime, final int dummy) {
		try {
			if (hasSequenceOf(this, 1079594790)) {
				if (dummy == 1295242563)
					throw new IllegalStateException();

				if (this.cycleTime * 1923491099 > 0) {
					if (dummy == 1295242563)
						throw new IllegalStateException();

					if (this.cycleTime * 1923491099 < cycleTime) {
						if (dummy == 1295242563)
							throw new IllegalStateException();

						return true;
					}
				}
			}

			return false;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ax(" + ')');
		}
	}

	public void clearFrameState() {
		this.frameGroup = 0;
		this.frame = 0;
		this.frameTimer = 0;
	}

	/**
	 * Sets the current animation id and {@link AnimationDef}, then notifies the
	 * actor.
	 *
	 * @param controller the animation controller
	 * @param animId     the new animation id
	 */
	public static void setSequence(final AnimationController controller, final int animId, final int dummy) {
		if (controller == null) {
			controller.setSequenceInternal(animId, animId);
			return;
		}
		try {
			if (animId >= 0) {
				// This dummy only notifies listeners and leaves all state unchanged.
				if (dummy == 1557095087) {
					controller.notifyAnimationChanged(animId);
					return;
				}

				if (controller.animId * 163458875 != animId) {
					controller.animId = animId * -1457597965;
					controller.sequence = FrameGroup.loadAnimation(animId, -1105784952);
					controller.cycleTime = 0;
					if (-1 == 249909987 * controller.frameGroup) {
						if (dummy == 1557095087)
							throw new IllegalStateException();

						controller.frameGroup = 0;
					}
				}
			} else {
				controller.animId = 1457597965;
				controller.sequence = null;
				controller.frameGroup = -1085309643;
			}

			// Listeners are notified on set and on clear, and also when the id was already
			// current.
			controller.notifyAnimationChanged(animId);
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.az(" + ')');
		}
	}

	public void zeroFrameState() {
		this.frameGroup = 0;
		this.frame = 0;
		this.frameTimer = 0;
	}

	public void resetFrameTimer() {
		this.frameTimer = 0;
	}

	/**
	 * Gets the current seq's cycle time.
	 *
	 * @return the cycle time
	 */
	public int getCycleTime() {
		return this.cycleTime * 1923491099;
	}

	/**
	 * Computes a CRC over {@code buf} from {@code offset} up to {@code length}.
	 */
	public static int computeCrc(final byte[] buf, final int offset, final int length, final byte dummy) {
		try {
			// The CRC starts at -1 and the result is complemented. length is an exclusive end
			// index, so offset 4 with length 10 covers buf[4] to buf[9]. When length <= offset the
			// result is ~-1 = 0.
			int crc = -1;

			for (int i = offset; i < length; ++i) {
				if (dummy == 1)
					throw new IllegalStateException();
				// Bytes sign-extend, and the & 255 keeps the table index within 0 to 255.
				crc = crc >>> 8 ^ ByteBuffer.crcTable[(crc ^ buf[i]) & 255];
			}

			return ~crc;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.bi(" + ')');
		}
	}

	/**
	 * Randomizes the frame index and frame group on the current sequence, if any.
	 *
	 * @param controller the controller
	 */
	public static void randomizeFrameStatic(final AnimationController controller) {
		if (controller.sequence != null) {
			if (!controller.sequence.isSkinned(1879597650)) {
				controller.frameGroup = (int) (Math.random() * controller.sequence.frameIds.length) * 1085309643;
				controller.frame = (int) (Math.random()
						* controller.sequence.frameLengths[controller.frameGroup * 249909987]) * -585264133;
			} else {
				controller.frameGroup = (int) (Math.random() * controller.sequence.getTotalSpan(-1509908899))
						* 1085309643;
			}
		}
	}

	void setCycleTime(int cycle) {
		this.cycleTime = cycle * -985092845;
	}

	public boolean isCycleTimeInRange(final int cycleTime) {
		return hasSequenceOf(this, -1629519098) && this.cycleTime * 1923491099 > 0
				&& this.cycleTime * 1923491099 < cycleTime;
	}

	/**
	 * Sets the animation id to {@code -1}.
	 */
	public static void clearSequenceOf(final AnimationController anim, final int dummy) {
		if (anim == null)
			anim.resetSequenceAlt(dummy);
		try {
			setSequence(anim, -1, 406376876);
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ag(" + ')');
		}
	}

	public void resetFrameAndTimer(final int dummy) {
		try {
			this.frameGroup = 0;
			this.frame = 0;
			this.frameTimer = 0;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ar(" + ')');
		}
	}

	void applyFrameState(final int frameGroup, final int frame, final int timer) {
		this.frameGroup = 1085309643 * frameGroup;
		this.frame = frame * -585264133;
		this.frameTimer = -1189872463 * timer;
	}

	void applyFrameStateCopy(final int frameGroup, final int frame, final int timer) {
		this.frameGroup = 1085309643 * frameGroup;
		this.frame = frame * -585264133;
		this.frameTimer = -1189872463 * timer;
	}

	void applyFrameStateAlt(final int frameGroup, final int frame, final int timer) {
		this.frameGroup = 1085309643 * frameGroup;
		this.frame = frame * -585264133;
		this.frameTimer = -1189872463 * timer;
	}

	void applyFrameStateOther(final int frameGroup, final int frame, final int timer) {
		this.frameGroup = 1085309643 * frameGroup;
		this.frame = frame * -585264133;
		this.frameTimer = -1189872463 * timer;
	}

	void setFrameGroupAndTimer(final int frameGroup, final int timer) {
		this.frameGroup = 1085309643 * frameGroup;
		this.frameTimer = timer * -1189872463;
	}

	void setFrameGroupAndTimerAlt(final int frameGroup, final int timer) {
		this.frameGroup = 1085309643 * frameGroup;
		this.frameTimer = timer * -1189872463;
	}

	public int getCycleTimeValue() {
		return this.cycleTime * 1923491099;
	}

	public void randomizeFrameNow() {
		if (this.sequence != null) {
			if (!this.sequence.isSkinned(-1410798403)) {
				this.frameGroup = (int) (Math.random() * this.sequence.frameIds.length) * 1085309643;
				this.frame = (int) (Math.random() * this.sequence.frameLengths[this.frameGroup * 249909987]) * -585264133;
			} else {
				this.frameGroup = (int) (Math.random() * this.sequence.getTotalSpan(-1509908899)) * 1085309643;
			}
		}
	}

	/**
	 * This dummy never equals 1295242563, so the checks in isTimerInRange do not throw.
	 */
	public boolean isInRangeOf(final int cycle) {
		return isTimerInRange(cycle, -19746732);
	}

	public void copyFromWithFlag(final AnimationController seq, final int dummy) {
		try {
			this.sequence = seq.sequence;
			this.animId = seq.animId * 1;
			this.frame = 1 * seq.frame;
			this.frameGroup = 1 * seq.frameGroup;
			this.frameTimer = 1 * seq.frameTimer;
			this.cycleTime = 1 * seq.cycleTime;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ak(" + ')');
		}
	}

	public void copyFromOther(final AnimationController seq) {
		this.sequence = seq.sequence;
		this.animId = seq.animId * 1;
		this.frame = 1 * seq.frame;
		this.frameGroup = 1 * seq.frameGroup;
		this.frameTimer = 1 * seq.frameTimer;
		this.cycleTime = 1 * seq.cycleTime;
	}

	/**
	 * Applies the shape setup and runs the check on the given model.
	 *
	 * @return the result of the check, or {@code false} if the check is disabled
	 */
	static final boolean drawAnimatedModel(final ModelData2 inod, final int x, final int y, final int width,
			final int height, final float zoom, final float pitchSin, final float pitchCos, final float yawSin,
			final int yawCos, final int offsetX, final int offsetY, final int check) {
		try {
			// When drawing is disabled, the method returns before PickingUtil.drawProjectedLine, so no setup
			// happens.
			if (!SortableEntry.isFlagSet(111268947)) {
				return false;
			}

			PickingUtil.drawProjectedLine(zoom, pitchSin, pitchCos, yawSin, yawCos, offsetX, offsetY);
			return SortComparator.canReachTarget(inod, x, y, width, height, (byte) -77);
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ai(" + ')');
		}
	}

	public static boolean isSequenceIdle(final AnimationController controller) {
		if (controller == null)
			return controller.isSequenceDone();
		// A controller with no sequence counts as idle.
		return null == controller.sequence || controller.sequence.hasFrameGroup((byte) -34);
	}

	public static void setFrameAndTimer(final AnimationController controller, final int frameGroup, final int frameTimer,
			final int dummy) {
		if (controller == null) {
			controller.setFrameStateDefault(frameGroup, frameGroup, frameGroup);
			return;
		}
		try {
			// The frame is left unchanged; only the group and timer are written.
			controller.frameGroup = frameGroup * 1085309643;
			controller.frameTimer = frameTimer * -1189872463;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ai(" + ')');
		}
	}

	public void setSequenceInternal(final int animId, final int dummy) {
		try {
			if (animId >= 0) {
				if (dummy == 1557095087) {
					this.setSequenceId(animId);
					return;
				}

				if (this.animId * 163458875 != animId) {
					this.animId = animId * -1457597965;
					this.sequence = FrameGroup.loadAnimation(animId, -1105784952);
					this.cycleTime = 0;
					if (-1 == 249909987 * this.frameGroup) {
						if (dummy == 1557095087)
							throw new IllegalStateException();

						this.frameGroup = 0;
					}
				}
			} else {
				this.animId = 1457597965;
				this.sequence = null;
				this.frameGroup = -1085309643;
			}

			this.notifyAnimationChanged(animId);
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.az(" + ')');
		}
	}

	public boolean hasSequenceFlag(final int dummy) {
		try {
			boolean result;
			if (null != this.sequence) {
				if (dummy <= -1629636553)
					throw new IllegalStateException();

				result = true;
			} else
				result = false;

			return result;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.av(" + ')');
		}
	}

	public int getAnimIdByte(final byte dummy) {
		try {
			return this.animId * 163458875;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ah(" + ')');
		}
	}

	/**
	 * Behaves the same as notifyAnimationChanged: it flags the actor or posts an AnimationChanged
	 * event, and does nothing without an actor.
	 */
	public void notifyActorChanged(final int dummy) {
		if (actor == null) {
			return;
		}

		// Either flag the actor for a deferred update or post the event right away
		if (Actor2.deferEvents) {
			actor.pendingChanges |= 0b10;
		} else {
			final AnimationChanged animationChanged = new AnimationChanged();
			animationChanged.setActor(actor);
			ClientHolder.instance.getCallbacks().post(animationChanged);
		}
	}

	void setAnimIdOnly(final int animId, final short dummy) {
		try {
			this.animId = animId * -1457597965;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.au(" + ')');
		}
	}

	public static void setCycleTimeStatic(final AnimationController controller, final int cycleTime, final short dummy) {
		if (controller == null) {
			controller.setAnimIdOnly(cycleTime, dummy);
			return;
		}

		try {
			// Writes only the cycle time; the other playback fields are untouched.
			controller.cycleTime = cycleTime * -985092845;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.au(" + ')');
		}
	}

	/**
	 * Gets the current animation id of the {@code controller} parameter.
	 *
	 * @param controller the animation controller
	 * @param dummy      unused
	 * @return the current animation id
	 */
	public static int getAnimIdOf(final AnimationController controller, final byte dummy) {
		if (controller == null) {
			return controller.getAnimIdByte(dummy);
		}

		try {
			return controller.animId * 163458875;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ah(" + ')');
		}
	}

	void setFrameStateDefault(final int frameGroup, final int frame, final int timer) {
		setFrameState(frameGroup, frame, timer, (byte) 50);
	}

	public void resetSequenceAlt(final int check) {
		try {
			setSequence(this, -1, 406376876);
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ag(" + ')');
		}
	}

	/**
	 * Randomizes the frame index and frame group on the current sequence, if any.
	 *
	 * @param controller the controller
	 */
	public static void randomizeFrameOf(final AnimationController controller) {
		if (controller.sequence != null) {
			if (!controller.sequence.isSkinned(-370818893)) {
				controller.frameGroup = (int) (Math.random() * controller.sequence.frameIds.length) * 1085309643;
				controller.frame = (int) (Math.random()
						* controller.sequence.frameLengths[controller.frameGroup * 249909987]) * -585264133;
			} else {
				controller.frameGroup = (int) (Math.random() * controller.sequence.getTotalSpan(-1509908899))
						* 1085309643;
			}
		}
	}

	/**
	 * Checks if this controller has no {@link AnimationDef} attached or its
	 * sequence has a frame group.
	 *
	 * @return true, if there is no seq attached or the seq check passes.
	 */
	public boolean isSequenceDone() {
		// No sequence counts as done.
		return null == this.sequence || this.sequence.hasFrameGroup((byte) -34);
	}

	/**
	 * This method checks if the current seq's cycle time is greater than 0 and if
	 * it is less than {@code cycleTime}.
	 *
	 * @param cycle the cycle time limit
	 * @return {@code true} if the cycle time is greater than {@code 0} and is less
	 * than the provided cycle time limit, or {@code false} otherwise
	 */
	public static boolean isCycleTimeWithinOf(final AnimationController controller, final int cycle) {
		if (controller == null) {
			controller.resetFrame();
		}
		return hasSequenceOf(controller, -1376992746) && controller.cycleTime * 1923491099 > 0
				&& controller.cycleTime * 1923491099 < cycle;
	}

	public AnimationDef getSequenceAt(final int dummy) {
		try {
			return this.sequence;
		} catch (final RuntimeException e) {
			throw ErrorHelper.wrapException(e, "qa.ae(" + ')');
		}
	}
}
