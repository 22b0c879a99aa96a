/*
 * Represents a spot animation tied to an Actor2 definition and exposed through RuneLite's
 * ActorSpotAnim interface (id, height, start cycle, frame and cycle accessors). Its model builders
 * look up a definition by animationId, pose it at the AnimationController's current frame group,
 * then apply height, transparency, override colour, vertical scale and offset from the Actor2. The
 * readiness checks and builders share the same guards: a null definition or a client cycle earlier
 * than startCycle yields nothing. createModelAt briefly rewrites the controller's frameGroup for
 * filtered animations and always restores it. Also holds unrelated static helpers for bit packing,
 * gamma updates and map base coordinates.
 */
package unnamed;

import net.runelite.api.ActorSpotAnim;

public class SpotAnimation2 extends ModelBase implements ActorSpotAnim {

	/**
	 * Frame and frame-group state for this effect; the constructor binds its sequence only when
	 * the id is non-negative, otherwise it stays without one.
	 */
	public final AnimationController animState;
	/**
	 * Supplies override colour, vertical scale and offset, the animation-effect flag and sequence
	 * length; when null, every builder returns null and every readiness check returns false.
	 */
	final Actor2 definition;
	/**
	 * Written through 1027742471 and read through 1978294967 everywhere in this class, so any new
	 * access must use the same pair.
	 */
	public int animationId = -1027742471;
	/**
	 * Written through 438028555 and read through 148355747 (see setHeight and getHeight); the
	 * builders read it through -148355747, i.e. the negated height.
	 */
	int height;

	static final int MAX_CACHE_SIZE = 200;
	/**
	 * Written through 1315477205 and read through -982125955, then compared with client.cycle read
	 * through -1675823537.
	 */
	public int startCycle;
	public static final int TIMEOUT_MILLIS = 30000;
	public static final String DATE_INVALID_MESSAGE = "Date not valid.";

	/**
	 * Builds a mask of width lastIndex - startIndex + 1 from BitMasks.lowMask, shifts it left by
	 * startIndex and ORs it into acc; for example startIndex 4 and lastIndex 7 ask for a width of
	 * 4 placed at bit 4.
	 */
	public static long packBits(long acc,
								   int startIndex,
								   int lastIndex,
								   int check) {
		try {
			return acc | BitMasks.lowMask(lastIndex - startIndex + 1, -1793925999) << startIndex;
		} catch (RuntimeException exception) {
			// Runtime failures are rethrown wrapped with this method's tag.
			throw ErrorHelper.wrapException(exception, "rq.aw(" + ')');
		}
	}

	@Override
	public void setHeight(int n) {
		height = n * 438028555;
	}

	@Override
	protected final ModelData2 createModel() {
		if (definition == null) {
			return null;
		}
		// Before its start cycle the effect is not yet visible, so no model is produced.
		if (client.cycle * -1675823537 < startCycle * -982125955) {
			return null;
		}
		if (animState.isTimerInRange(30, 1516967558)) {
			return null;
		}
		// The model comes from the definition found by animationId, posed at the controller's
		// current frame group.
		ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(animationId * 1978294967, -1357750987).buildModelWithOffset(this.animState.getFrameGroupAt(-1159308246), 708533907);
		if (null == model) {
			return null;
		}
		// Shifts by the negated height, e.g. a stored height of 20 gives offsetY(-20).
		model.offsetY(-148355747 * height);
		// An animation effect of 1 marks the model as having alpha faces.
		if (definition.getAnimationEffect((byte) 1) == 1) {
			model.hasAlphaFaces = true;
		}
		// Applies the definition's override colour across faceCount2 faces.
		model.setOverrideColor(definition.getOverrideColor(-117304951), (short) model.faceCount2);
		model.scaleY(definition.getVerticalScale(-1073773374));
		model.offsetY(this.definition.getVerticalOffset(-31775092));
		return model;
	}

	@Override
	protected int getSequenceLength(byte check) {
		try {
			return definition.getSequenceLength((byte) -1);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "rq.ae(" + ')');
		}
	}

	@Override
	protected boolean isRenderReady() {
		// Same guards as the builders, except the timer check, which is not consulted here.
		if (null == definition) {
			return false;
		}
		if (-1675823537 * client.cycle < this.startCycle * -982125955) {
			return false;
		}
		// Ready early if the current sequence has an animation part for the current frame group.
		if (AnimationController.hasSequenceOf(this.animState, 818567523)) {
			AnimationDef sequence = AnimationController.getSequenceOf(this.animState, -1543446968);
			if (sequence.hasAnimPart(this.animState.getFrameGroupAt(-1531196546), (byte) 76)) {
				return true;
			}
		}
		// Otherwise ready only when the base model can be built and carries face transparencies.
		ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -1531448291), -809422406);
		return model != null && null != model.faceTransparencies;
	}

	public static void applyDefinitionState(Actor2 actor, int a, int b) {
		if (actor == null) {
			actor.validate();
		}
		// Moves the actor's cell to (a, b).
		actor.cell.setPosition(a, b, -1106240719);
	}

	/**
	 * Pushes a new gamma value d to the renderer, the texture manager's brightness, the world map
	 * when one exists, and the stored settings, in that order.
	 */
	static final void updateClientTick(double d) {
		try {
			RenderCore.setGamma(d);
			((TextureManager) RenderCore.renderState.textureSource).applyBrightness(d);
			if (null != ValueLevel.worldMap) {
				ValueLevel.worldMap.refresh((byte) 20);
			}
			WavLoadThreadFactory.updateHandler((byte) 0);
			WorldViewManager.settings.setGamma(d);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "rq.gh(" + ')');
		}
	}

	public SpotAnimation2(int id, int height, int startCycle, Actor2 definition) {
		this.animState = new AnimationController();
		this.startCycle = 0;
		this.height = 0;
		// Field writes go through each field's write multiplier, matching the getters and setters
		// below.
		this.animationId = 1027742471 * id;
		this.height = 438028555 * height;
		this.startCycle = startCycle * 1315477205;
		this.definition = definition;
		// Only a non-negative id looks up a definition; a negative id leaves animState without a
		// sequence.
		if (this.animationId * 1978294967 >= 0) {
			// The sequence id is taken from the definition's sourceModelId field.
			int sequenceId = ObjectDefinitionLoader.getObjectDefinition(this.animationId * 1978294967, -1569586834).sourceModelId * 158714689;
			AnimationController.setSequence(this.animState, sequenceId, -2044211288);
		}
	}

	/**
	 * Same pipeline and guards as createModel.
	 */
	@Override
	protected final ModelData2 createModelVariantA() {
		if (definition == null) {
			return null;
		}
		if (-1675823537 * client.cycle < -982125955 * this.startCycle) {
			return null;
		}
		if (this.animState.isTimerInRange(30, -47646040)) {
			return null;
		}
		ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(animationId * 1978294967, -1974069657).buildModelWithOffset(this.animState.getFrameGroupAt(-728002383), 572438483);
		if (null == model) {
			return null;
		}
		model.offsetY(-148355747 * this.height);
		if (definition.getAnimationEffect((byte) 1) == 1) {
			model.hasAlphaFaces = true;
		}
		model.setOverrideColor(this.definition.getOverrideColor(-1764098559), (short) model.faceCount2);
		model.scaleY(this.definition.getVerticalScale(-1073773374));
		model.offsetY(this.definition.getVerticalOffset(-31775092));
		return model;
	}

	/**
	 * Same pipeline and guards as createModel.
	 */
	@Override
	protected final ModelData2 createModelVariantB() {
		if (definition == null) {
			return null;
		}
		if (-1675823537 * client.cycle < -982125955 * this.startCycle) {
			return null;
		}
		if (this.animState.isTimerInRange(30, -69754514)) {
			return null;
		}
		ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(animationId * 1978294967, -1857931047).buildModelWithOffset(this.animState.getFrameGroupAt(-143676335), 1772033900);
		if (null == model) {
			return null;
		}
		model.offsetY(-148355747 * height);
		if (definition.getAnimationEffect((byte) 1) == 1) {
			model.hasAlphaFaces = true;
		}
		model.setOverrideColor(this.definition.getOverrideColor(-561100680), (short) model.faceCount2);
		model.scaleY(this.definition.getVerticalScale(-1073773374));
		model.offsetY(definition.getVerticalOffset(-31775092));
		return model;
	}

	/**
	 * Same pipeline and guards as createModel.
	 */
	@Override
	protected final ModelData2 createModelVariantC() {
		if (definition == null) {
			return null;
		}
		if (client.cycle * -1675823537 < startCycle * -982125955) {
			return null;
		}
		if (animState.isTimerInRange(30, 967664381)) {
			return null;
		}
		ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -1144770277).buildModelWithOffset(this.animState.getFrameGroupAt(-1771384501), 755042457);
		if (null == model) {
			return null;
		}
		model.offsetY(-148355747 * this.height);
		if (this.definition.getAnimationEffect((byte) 1) == 1) {
			model.hasAlphaFaces = true;
		}
		model.setOverrideColor(this.definition.getOverrideColor(-778244749), (short) model.faceCount2);
		model.scaleY(this.definition.getVerticalScale(-1073773374));
		model.offsetY(this.definition.getVerticalOffset(-31775092));
		return model;
	}

	@Override
	public int getCycle() {
		// The controller's frame value, read back through 1668710195.
		return this.animState.frame * 1668710195;
	}

	/**
	 * Same pipeline and guards as createModel.
	 */
	@Override
	protected final ModelData2 createModelVariantD() {
		if (definition == null) {
			return null;
		}
		if (-1675823537 * client.cycle < -982125955 * this.startCycle) {
			return null;
		}
		if (this.animState.isTimerInRange(30, 816600252)) {
			return null;
		}
		ModelData2 model = ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -892532677).buildModelWithOffset(this.animState.getFrameGroupAt(-1231191735), 1942637814);
		if (null == model) {
			return null;
		}
		model.offsetY(-148355747 * this.height);
		if (definition.getAnimationEffect((byte) 1) == 1) {
			model.hasAlphaFaces = true;
		}
		model.setOverrideColor(this.definition.getOverrideColor(-1102882614), (short) model.faceCount2);
		model.scaleY(this.definition.getVerticalScale(-1073773374));
		model.offsetY(this.definition.getVerticalOffset(-31775092));
		return model;
	}

	@Override
	public void setCycle(int n) {
		// Writes through -585264133 so that getCycle returns n.
		this.animState.frame = n * -585264133;
	}

	@Override
	protected boolean isAnimationReady() {
		if (null == definition) {
			return false;
		}
		if (-1675823537 * client.cycle < this.startCycle * -982125955) {
			return false;
		}
		if (AnimationController.hasSequenceOf(this.animState, 1417371311)) {
			AnimationDef sequence = AnimationController.getSequenceOf(this.animState, -525072712);
			if (sequence.hasAnimPart(this.animState.getFrameGroupAt(-1367295922), (byte) 103)) {
				return true;
			}
		}
		ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -844226481), -1161547696);
		return model != null && null != model.faceTransparencies;
	}

	@Override
	protected boolean isModelReady() {
		if (null == definition) {
			return false;
		}
		if (-1675823537 * client.cycle < this.startCycle * -982125955) {
			return false;
		}
		if (AnimationController.hasSequenceOf(this.animState, -400363954)) {
			AnimationDef sequence = AnimationController.getSequenceOf(this.animState, 393237800);
			if (sequence.hasAnimPart(this.animState.getFrameGroupAt(-1453112016), (byte) 19)) {
				return true;
			}
		}
		ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -1436661013), -809567135);
		return model != null && null != model.faceTransparencies;
	}

	@Override
	public int getId() {
		return this.animationId * 1978294967;
	}

	public boolean isSequenceLoaded() {
		// Asks the definition found by animationId whether it passes isInteractableChecked;
		// isSpotLoaded, isDefinitionLoaded and checkLoaded run the same query.
		return ObjectDefinitionLoader.getObjectDefinition(this.animationId * 1978294967, -1109826153).isInteractableChecked(2087667896);
	}

	@Override
	protected int getFrameLength() {
		// Unlike the guarded methods, this reads definition directly, so definition must be
		// non-null.
		return this.definition.getSequenceLength((byte) -1);
	}

	@Override
	protected int getFrameCount() {
		// Returns the same value as getFrameLength.
		return this.definition.getSequenceLength((byte) -1);
	}

	@Override
	public int getStartCycle() {
		return this.startCycle * -982125955;
	}

	@Override
	public int getFrame() {
		// Returns the controller's frame group, not the cycle value that getCycle returns.
		return this.animState.frameGroup * 249909987;
	}

	@Override
	protected boolean canRender(byte check) {
		try {
			if (null == this.definition) {
				if (check == 20) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (client.cycle * -1675823537 < this.startCycle * -982125955) {
				if (check == 20) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (AnimationController.hasSequenceOf(this.animState, -208142640)) {
				if (check == 20) {
					throw new IllegalStateException();
				}
				AnimationDef sequence = AnimationController.getSequenceOf(this.animState, -93414468);
				if (sequence.hasAnimPart(this.animState.getFrameGroupAt(-91962256), (byte) 113)) {
					if (check == 20) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			ModelData2 model = ObjectDefinition.buildModelSafe(ObjectDefinitionLoader.getObjectDefinition(this.animationId * 1978294967, -1591293314), -1379476444);
			if (model != null) {
				if (check == 20) {
					throw new IllegalStateException();
				}
				if (null != model.faceTransparencies) {
					return true;
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "rq.av(" + ')');
		}
	}

	public static int baseXOf(CollisionMap2 map) {
		// Returns map.baseX scaled by 183346000.
		return map.baseX * 183346000;
	}

	public boolean isSpotLoaded() {
		return ObjectDefinitionLoader.getObjectDefinition(this.animationId * 1978294967, -971607496).isInteractableChecked(-2133074518);
	}

	@Override
	protected final ModelData2 createModelAt(int n) {
		// Saved so the finally block can restore it; -1 means there is no frame group to
		// interpolate.
		int savedFrame = animState.frameGroup * 249909987;
		// For filtered animations the model is built from a packed frame value; the original frame is restored afterwards
		if (-1 != savedFrame && null != client.animationInterpolationFilter && true == client.animationInterpolationFilter.test(animState.animId * 163458875)) {
			// Packs a flag in the top bit, max(frame - 1, 0) from bit 16 up and savedFrame in the
			// low bits; frame 5 with frameGroup 3 gives 0x80000000 | 4 << 16 | 3. This assumes
			// savedFrame fits below bit 16.
			animState.frameGroup = 1085309643 * (-2147483648 | Math.max(animState.frame * 1668710195 - 1, 0) << 16 | savedFrame);
		}

		try {
			int guard = -178304394;
			try {
				ModelData2 model;
				if (this.definition == null) {
					if (guard >= 1118481) {
						throw new IllegalStateException();
					}
					model = null;
				} else if (-1675823537 * client.cycle < -982125955 * this.startCycle) {
					if (guard >= 1118481) {
						throw new IllegalStateException();
					}
					model = null;
				} else if (this.animState.isTimerInRange(30, 604749760)) {
					model = null;
				} else {
					ModelData2 built = ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -1141453521).buildModelWithOffset(this.animState.getFrameGroupAt(1506555292), 677503036);
					if (null == built) {
						model = null;
					} else {
						// From here the steps match createModel: height shift, alpha flag,
						// override colour, scale and offset.
						built.offsetY(-148355747 * this.height);
						if (this.definition.getAnimationEffect((byte) 1) == 1) {
							built.hasAlphaFaces = true;
						}
						built.setOverrideColor(this.definition.getOverrideColor(-402314115), (short) built.faceCount2);
						built.scaleY(this.definition.getVerticalScale(-1073773374));
						built.offsetY(this.definition.getVerticalOffset(-31775092));
						model = built;
					}
				}
				return model;
			} catch (RuntimeException exception) {
				throw ErrorHelper.wrapException(exception, "rq.az(" + ')');
			}
		} finally {
			// Runs on every exit, including null results and exceptions, so the packed value never
			// remains visible to getFrame.
			this.animState.frameGroup = savedFrame * 1085309643;
		}
	}

	@Override
	public void setFrame(int frame) {
		// Writes through 1085309643, the inverse of the read used in getFrame.
		this.animState.frameGroup = frame * 1085309643;
	}

	public boolean isDefinitionLoaded() {
		return ObjectDefinitionLoader.getObjectDefinition(this.animationId * 1978294967, -771507746).isInteractableChecked(-1243529450);
	}

	@Override
	public int getHeight() {
		// Reads through the pair that matches setHeight.
		return 148355747 * this.height;
	}

	@Override
	public void setStartCycle(int cycle) {
		// Writes through 1315477205 so that getStartCycle returns the same cycle.
		this.startCycle = cycle * 1315477205;
	}

	@Override
	public void setId(int id) {
		this.animationId = id * 1027742471;
	}

	/**
	 * Static form of checkLoaded that runs the same definition query for the given object.
	 */
	public static boolean isLoadedFor(SpotAnimation2 object, byte check) {
		if (object == null) {
			object.checkLoaded(check);
		}

		try {
			return ObjectDefinitionLoader.getObjectDefinition(1978294967 * object.animationId, -1973177672).isInteractableChecked(131656774);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "rq.ak(" + ')');
		}
	}

	public boolean checkLoaded(byte check) {
		try {
			return ObjectDefinitionLoader.getObjectDefinition(1978294967 * this.animationId, -1973177672).isInteractableChecked(131656774);
		} catch (RuntimeException exception) {
			throw ErrorHelper.wrapException(exception, "rq.ak(" + ')');
		}
	}
}
