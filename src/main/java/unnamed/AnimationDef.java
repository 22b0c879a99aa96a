/*
 * Decodes, caches and applies animation definitions that turn a base ModelData2 into a posed copy.
 * A definition is read from file id in config archive group 12 by looping over one-byte opcodes
 * until opcode 0. finishSetup then fills in defaults and the frame length total, and the result is
 * kept in animCache even when the file is absent. A definition is frame-based, where each frameIds
 * entry packs a frame group id in its high 16 bits and a frame within that group in its low 16
 * bits, or sequence-backed, when its decoded sequenceId is 0 or more and a MayaAnimation is used
 * instead. Frame groups and sequences load on demand into frameGroupCache and sequenceCache, and
 * when one is not yet available the builders fall back to a copy with no frame applied or to the
 * other definition alone.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.runelite.api.Animation;
import net.runelite.api.Model;

/**
 * Many int fields are stored scaled: each read multiplies by a fixed constant and each write
 * multiplies the decoded value by another. Any new read or write must reuse the constants of an
 * existing accessor for that field, or the value read back will not match what was decoded.
 */
public class AnimationDef extends LinkedNode implements Animation {
	public int rotationOffset;
	public int frameLengthSum;
	/**
	 * Animation ids for which interpolation past the last frame gets no next frame at all, instead
	 * of stepping back by frameStep or wrapping to frame 0. buildAnimatedModel and
	 * buildRotatedModel test animId against this set.
	 */
	public static final Set specialFrameIds;
	final static int OP_FRAMES = 1;
	/**
	 * When set, a pair of two frame-based definitions is built by buildSplitModelStatic, which
	 * merges faces, instead of by the remap-driven two-pass path in applyAnimationSequence,
	 * buildPairedModel, buildModelStatic and buildFullModel.
	 */
	static boolean mayaEnabled = false;
	final static int OP_BOUNDS = 7;
	final static int OP_RESTART = 11;
	final static int OP_CONDITIONS = 14;
	/**
	 * Overlay frames from opcode 12, packed like frameIds. An entry whose low half is 0xFFFF means
	 * no overlay for that frame index, and the array may be shorter than frameIds, so every reader
	 * bounds-checks the index first.
	 */
	int[] secondaryFrameIds;
	final static int OP_FLAG_EXTRA = 19;
	/**
	 * Decoded definitions keyed by the id passed to a loader. A definition built from a missing
	 * file is cached too, so the archive is not asked again for that id.
	 */
	public static LruCache animCache;
	/**
	 * FlagTable frame groups keyed by group id, the high 16 bits of a packed frame. A failed load
	 * is not cached, so it is retried on the next lookup.
	 */
	public static LruCache frameGroupCache;
	final static int OP_STEP = 2;
	final static int OP_MASK = 17;
	/**
	 * Written only by opcode 13 from a 4-byte read. A decoded value of 0 or more makes the
	 * definition sequence-backed, which routes every builder to the MayaAnimation path and away
	 * from frameIds.
	 */
	public int sequenceId;
	/**
	 * Opcode 14 data: a map from a 16-bit key to the FrameBounds read for that key. It is created
	 * on the first opcode 14, so it stays null for definitions without one, and a repeated key
	 * appends to the existing list.
	 */
	public Map auxEntries;
	int startOffset;
	public int cycleState;
	/**
	 * Packed frames from opcode 1. Example: group 3, frame 5 is stored as 0x00030005; packed >> 16
	 * gives 3 for getFrameGroup and packed & 0xFFFF gives 5 for the frame inside that group.
	 */
	public int[] frameIds;
	int endOffset;
	final static int OP_END = 0;
	/**
	 * Per-frame lengths from opcode 1, created with the same count as frameIds. buildAnimatedModel
	 * passes the current frame's entry to renderWithAnimation, and finishSetup sums them into
	 * frameLengthSum.
	 */
	public int[] frameLengths;
	/**
	 * MayaAnimation sequences keyed by decoded sequence id. A sequence is cached as soon as it
	 * loads, even before isFinishedFor passes, so later lookups retest the same object.
	 */
	public static LruCache sequenceCache;
	/**
	 * Opcode 3 data: the listed bytes followed by one extra slot holding 9999999, so the array
	 * length is the count plus one. It is handed to animateFrame and mergeFaces when two
	 * definitions are combined.
	 */
	int[] frameRemap;
	/**
	 * Opcode 17 data: 256 slots, each true when its byte index was listed. It is passed to
	 * animateSequenceMasked, and its presence alone makes finishSetup choose the non-zero defaults
	 * for cycleState and frameTimer.
	 */
	boolean[] transparentMask;
	public int scale;
	public boolean hasExtraFlag;
	public final static int OP_FRAME_STEP = 2;
	public int lowBound;
	public int highBound;
	public int priority;
	public boolean looping;
	public int frameTimer;
	public int animId;
	public int restartMode;
	int cacheIndex;
	public int frameStep;
	/**
	 * Returns the decoded frameStep and ignores check; it gives the same value as getFrameStep.
	 */
	public int lookup(int check) { return 780273437 * this.frameStep; }
	static String lastError;

	static {
		// The three caches are built once here and shared by every instance and every static
		// loader in the class.
		animCache = new LruCache(64);
		frameGroupCache = new LruCache(100);
		sequenceCache = new LruCache(100);
		specialFrameIds = ImmutableSet.of(Integer.valueOf(472), Integer.valueOf(1729));
	}

	/**
	 * animId starts at -1 and no decoder here assigns it, so getId and the specialFrameIds tests
	 * read this value unless other code sets the field. The scaled defaults below are what
	 * finishSetup compares against after decoding.
	 */
	AnimationDef() {
		this.animId = -1;
		this.sequenceId = 1130320469;
		this.startOffset = 0;
		this.endOffset = 0;
		this.frameStep = 412814539;
		this.scale = 0;
		this.looping = false;
		this.rotationOffset = -1047037619;
		this.lowBound = 1727979131;
		this.highBound = -463303343;
		this.priority = -565908095;
		this.cycleState = 1095499089;
		this.frameTimer = 1071112309;
		this.restartMode = 2114997574;
		this.hasExtraFlag = false;
	}

	/**
	 * Delegates to buildFrameModel with 187, the one value its guard checks accept.
	 */
	public ModelData2 applyTransform(ModelData2 base, int index) {
		return buildFrameModel(base, index, (short) 187);
	}

	/**
	 * Returns a tri-state for sequence id: 0 when the sequence is loaded and passes isFinishedFor,
	 * 1 when it is loaded but does not pass, and 2 when it could not be loaded at all. A fresh
	 * load is cached before the test, so a 1 now can become 0 on a later call without reloading.
	 */
	public static int getSequenceStatus(int id) {
		MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
		if (anim != null) {
			return MayaAnimation.isFinishedFor(anim, -309548105) ? 0 : 1;
		} else {
			anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
			if (anim != null) {
				sequenceCache.put(anim, id);
			}

			return anim == null ? 2 : (MayaAnimation.isFinishedFor(anim, -309548105) ? 0 : 1);
		}
	}

	/**
	 * Returns true without loading anything when either lowBound or highBound decodes above 0.
	 * Otherwise a frame-based definition reports the group's flag for the frame at index, the same
	 * flag the builders use to pick a non-opaque copy, and a sequence-backed one reports
	 * isAnimated of its finished sequence. A group or sequence not yet loaded gives false.
	 */
	public static boolean hasFrameAt(AnimationDef def, int index) {
		if (def.lowBound * 1853075277 <= 0 && def.highBound * -460905393 <= 0) {
			if (!def.hasSequenceId(92781618)) {
				int packed = def.frameIds[index];
				FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
				int uid = packed & '\uffff';
				return fe == null ? false : fe.isFlagSet(uid, 67388925);
			} else {
				int id = def.sequenceId * -2142444285;
				MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
				MayaAnimation anim2 = null;
				if (anim != null) {
					anim2 = anim;
				} else {
					anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
					if (anim != null) {
						sequenceCache.put(anim, id);
					}

					anim2 = anim;
				}

				if (anim2 != null && !MayaAnimation.isFinishedFor(anim2, 178147807)) {
					anim2 = null;
				}

				return anim2 == null ? false : anim2.isAnimated((byte) 100);
			}
		} else {
			return true;
		}
	}

	/**
	 * Looks in animCache, else reads file id from group 12 of the config archive, decodes it if
	 * present, runs finishSetup and caches the result. A missing file still yields a finished
	 * default definition that is cached under id. loadAnimByKey, loadAnimAlt, loadAnimWithSeed and
	 * loadAnimFromArchive follow the same steps.
	 */
	public static AnimationDef loadAnimById(int id) {
		AnimationDef cached = (AnimationDef) animCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = CacheRoot.configArchive.takeFile(12, id, 584982574);
			AnimationDef def = new AnimationDef();
			def.cacheIndex = -544099187 * id;
			if (null != data) {
				def.readAllOpcodes(new ByteBuffer(data), 458242773);
			}

			// finishSetup must run after every opcode has been read, because its defaults depend
			// on whether opcodes 3 and 17 appeared anywhere in the stream.
			def.finishSetup((byte) 1);
			animCache.put(def, id);
			return def;
		}
	}

	/**
	 * Reads one bounds record of six bytes: a 2-byte id and four 1-byte counts. All six bytes are
	 * consumed even when the record is rejected, which keeps the caller's opcode 14 loop aligned.
	 * Example: id 0 or a second count of 0 gives null; id 4 with counts 2, 1, 0, 0 gives a
	 * FrameBounds.
	 */
	static FrameBounds readBounds(ByteBuffer buffer) {
		if (null != buffer) {
			int boundId = buffer.readUnsignedShort(2062762458);
			int bones_x_array_len = buffer.readUnsignedByte((byte) 19);
			int bones_y_array_len = buffer.readUnsignedByte((byte) -37);
			int bones_z_array_len = buffer.readUnsignedByte((byte) -60);
			int r_array_len = buffer.readUnsignedByte((byte) -9);
			if (boundId >= 1 && bones_y_array_len >= 1 && bones_z_array_len >= 0 && r_array_len >= 0) {
				return new FrameBounds(boundId, bones_x_array_len, bones_y_array_len, bones_z_array_len, r_array_len);
			}
		}

		return null;
	}

	/**
	 * Resolves the defaults that depend on the whole decode. A cycleState or frameTimer still
	 * reading -1 becomes 0 when neither frameRemap nor transparentMask was decoded, and a fixed
	 * other value otherwise. Values set by opcodes 9 and 10 are kept. frameLengthSum is then
	 * rebuilt from frameLengths. Callers pass check 1; other modes throw or return early.
	 */
	void finishSetup(byte check) {
		try {
			if (this.cycleState * 1794806863 == -1) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				if (null == this.frameRemap) {
					if (check != 1) {
						return;
					}

					if (this.transparentMask == null) {
						this.cycleState = 0;
					} else {
						this.cycleState = 2103969118;
					}
				} else {
					this.cycleState = 2103969118;
				}
			}

			if (-1 == this.frameTimer * 1795231779) {
				if (check != 1) {
					throw new IllegalStateException();
				}

				if (null == this.frameRemap) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					if (this.transparentMask == null) {
						this.frameTimer = 0;
					} else {
						if (check != 1) {
							throw new IllegalStateException();
						}

						this.frameTimer = -2142224618;
					}
				} else {
					this.frameTimer = -2142224618;
				}
			}

			if (null != this.frameLengths) {
				if (check != 1) {
					return;
				}

				// Reset before summing, so running setup twice on the same definition does not
				// double the total.
				this.frameLengthSum = 0;

				for (int ib = 0; ib < this.frameLengths.length; ++ib) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					this.frameLengthSum += -1886896297 * this.frameLengths[ib];
				}
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ay(" + ')');
		}
	}

	/**
	 * Same tri-state as getSequenceStatus: 0 for a loaded and finished sequence, 1 for loaded but
	 * not finished, 2 for one that could not be loaded.
	 */
	public static int getSequenceKindByte(int id) {
		MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
		if (anim != null) {
			return MayaAnimation.isFinishedFor(anim, -1083523274) ? 0 : 1;
		} else {
			anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
			if (anim != null) {
				sequenceCache.put(anim, id);
			}

			return anim == null ? 2 : (MayaAnimation.isFinishedFor(anim, -1083523274) ? 0 : 1);
		}
	}

	@Override
	public int[] getFrameLengths() {
		return this.frameLengths;
	}

	/**
	 * Returns this definition's sequence only when it is loaded and passes isFinishedFor.
	 * Frame-based definitions and failed loads give null. Callers pass check 15.
	 */
	public MayaAnimation getSequence(byte check) {
		try {
			if (this.hasSequenceId(440092821)) {
				if (check != 15) {
					throw new IllegalStateException();
				}

				int id = -2142444285 * this.sequenceId;
				MayaAnimation cached = (MayaAnimation) sequenceCache.get(id);
				MayaAnimation loaded = null;
				if (null != cached) {
					if (check != 15) {
						throw new IllegalStateException();
					}

					loaded = cached;
				} else {
					// A sequence that loads but is not yet finished is still cached, so the next
					// call skips the archive and only retests isFinishedFor.
					cached = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
					if (cached != null) {
						sequenceCache.put(cached, id);
					}

					loaded = cached;
				}

				if (null != loaded) {
					if (check != 15) {
						throw new IllegalStateException();
					}

					if (MayaAnimation.isFinishedFor(loaded, -1512727056)) {
						if (check != 15) {
							throw new IllegalStateException();
						}

						return loaded;
					}
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.am(" + ')');
		}
	}

	/**
	 * Builds one frame of this definition on a copy of base. A negative index on a frame-based
	 * definition takes the blend path through copyForFrameBlend; anything else uses
	 * copyForAnimationShared with a single frame or sequence. Callers pass check 187, the value
	 * the guard below expects.
	 */
	ModelData2 buildFrameModel(ModelData2 base, int index, short check) {
		// a negative index carries the frame in the low 16 bits and the interpolation step above them
		if (index < 0 && !this.isMayaAnim()) {
			index ^= Integer.MIN_VALUE;
			// After the sign bit is cleared, bits 16 to 29 hold the step and the low 16 bits the
			// frame. Example: 0x80050002 becomes 0x00050002, giving step 5 and frame 2.
			int tile = index >> 16 & 16383;
			int uid = index & '\uffff';
			int nindex = uid + 1;
			// Unlike buildAnimatedModel, running past the last frame never wraps or steps back;
			// the blend then has no next frame.
			if (nindex >= this.frameIds.length) {
				nindex = -1;
			}

			int packed = this.frameIds[uid];
			FlagTable current = AnimationDef.getFrameGroup(packed >> 16);
			int cuid = packed & '\uffff';
			int nuid = -1;
			FlagTable next = null;
			if (nindex != -1) {
				int nextPacked = this.frameIds[nindex];
				next = AnimationDef.getFrameGroup(nextPacked >> 16);
				nuid = nextPacked & '\uffff';
			}

			if (current == null) {
				return base.copyForFrameBlend(true);
			} else {
				// Opacity of the copy follows only the current frame's hasFlag5 entry; the next
				// frame is not consulted.
				ModelData2 modelData2 = base.copyForFrameBlend(!current.entries[cuid].hasFlag5);
				modelData2.renderWithAnimation(ModelTable.defaultTable, current, cuid, next, nuid, tile, this.frameLengths[uid]);
				return modelData2;
			}
		} else {
			// A sequence-backed definition cannot use the step, so a negative index is reduced to
			// its low 16 bits and treated as a plain frame.
			if (index < 0) {
				index ^= Integer.MIN_VALUE;
				index &= '\uffff';
			}

			int guard = 187;
			try {
				ModelData2 result;
				if (!this.hasSequenceId(1897262230)) {
					if (guard != 187) {
						throw new IllegalStateException();
					}

					int packed = this.frameIds[index];
					FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
					int uid = packed & '\uffff';
					if (fe == null) {
						if (guard != 187) {
							throw new IllegalStateException();
						}

						result = base.copyForAnimationShared(true);
					} else {
						boolean opaque;
						if (!fe.isFlagSet(uid, 2118580299)) {
							if (guard != 187) {
								throw new IllegalStateException();
							}

							opaque = true;
						} else {
							opaque = false;
						}

						ModelData2 modelData2 = base.copyForAnimationShared(opaque);
						modelData2.animate(fe, uid);
						result = modelData2;
					}
				} else {
					int id = this.sequenceId * -2142444285;
					MayaAnimation cached = (MayaAnimation) sequenceCache.get(id);
					MayaAnimation loaded;
					if (cached != null) {
						if (guard != 187) {
							throw new IllegalStateException();
						}

						loaded = cached;
					} else {
						MayaAnimation fresh = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
						if (fresh != null) {
							if (guard != 187) {
								throw new IllegalStateException();
							}

							sequenceCache.put(fresh, id);
						}

						loaded = fresh;
					}

					MayaAnimation valid;
					if (loaded != null) {
						if (guard != 187) {
							throw new IllegalStateException();
						}

						if (MayaAnimation.isFinishedFor(loaded, -1369722628)) {
							if (guard != 187) {
								throw new IllegalStateException();
							}

							valid = loaded;
						} else {
							valid = null;
						}
					} else {
						valid = null;
					}

					if (valid == null) {
						if (guard != 187) {
							throw new IllegalStateException();
						}

						result = base.copyForAnimationShared(true);
					} else {
						boolean opaque;
						if (!valid.isAnimated((byte) 120)) {
							if (guard != 187) {
								throw new IllegalStateException();
							}

							opaque = true;
						} else {
							opaque = false;
						}

						ModelData2 modelData2 = base.copyForAnimationShared(opaque);
						modelData2.animateSequence(valid, index);
						result = modelData2;
					}
				}

				return result;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "ol.al(" + ')');
			}
		}
	}

	public static AnimationDef loadAnimByKey(int key) {
		AnimationDef cached = (AnimationDef) animCache.get(key);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = CacheRoot.configArchive.takeFile(12, key, 584982574);
			AnimationDef def = new AnimationDef();
			def.cacheIndex = -1950140837 * key;
			if (null != data) {
				def.readAllOpcodes(new ByteBuffer(data), 1848391515);
			}

			def.finishSetup((byte) 1);
			animCache.put(def, key);
			return def;
		}
	}

	/**
	 * Returns endOffset minus startOffset as set by opcode 15. Both start at 0 in the constructor,
	 * so without opcode 15 the span is 0. Example: start 10 and end 70 give a span of 60, which
	 * getMayaDuration, getNumFrames and getDuration report for sequence-backed definitions.
	 */
	public int getTotalSpan(int check) {
		try {
			return this.endOffset * -1029766317 - -1298860101 * this.startOffset;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ai(" + ')');
		}
	}

	/**
	 * Returns the frame group from frameGroupCache, else tries the frame archive and caches only a
	 * successful load. A null result means the group is not available yet and the caller must fall
	 * back. getFrameGroupCached and getFrameGroupLoaded take the same steps.
	 */
	static FlagTable getFrameGroup(int id) {
		FlagTable loaded = (FlagTable) frameGroupCache.get(id);
		if (loaded != null) {
			return loaded;
		} else {
			loaded = Layer.tryLoadFile(CacheRoot.frameArchive, CacheRoot.baseArchive, id, 376547131);
			if (loaded != null) {
				frameGroupCache.put(loaded, id);
			}

			return loaded;
		}
	}

	/**
	 * Layers two definitions on one copy. The primary pass applies this definition at index, the
	 * secondary pass applies other at otherIndex, and resetBounds runs last. If either pass finds
	 * its source missing, the method returns early with whatever has been applied, or builds the
	 * other definition alone.
	 */
	public ModelData2 applyAnimationSequence(ModelData2 base, int index, AnimationDef other, int otherIndex) {
		if (mayaEnabled && !this.hasSequenceId(1341206696) && !other.hasSequenceId(1040218931)) {
			return buildSplitModelStatic(this, base, index, other, otherIndex, 2101557929);
		}

		// The shared copy starts non-opaque because either pass may need alpha; single-definition
		// builders choose opacity from their frame flags instead.
		ModelData2 result = base.copyForAnimation(false);
		boolean deferPrimary = false;
		FlagTable primary = null;
		IntTableData table = null;
		// If this sequence is not ready, the copy is returned with nothing applied. When both
		// sides are sequences and there is no mask, a single animateSequence replaces the masked
		// path. Otherwise the last argument to animateSequenceMasked is true only when other is
		// frame-based.
		if (this.hasSequenceId(1653002995)) {
			MayaAnimation anim = this.getSequence((byte) 15);
			if (null == anim) {
				return result;
			}

			if (other.hasSequenceId(158379179) && null == this.transparentMask) {
				result.animateSequence(anim, index);
				return result;
			}

			table = anim.header;
			result.animateSequenceMasked(table, anim, index, this.transparentMask, false, !other.hasSequenceId(225325488));
		} else {
			// index is overwritten with the frame inside the group, so every later use of index in
			// this method refers to that unpacked frame.
			int packed = this.frameIds[index];
			primary = AnimationDef.getFrameGroup(packed >> 16);
			index = packed & '\uffff';
			if (null == primary) {
				return other.buildAnimatedModel(base, otherIndex, (byte) -4);
			}

			if (!other.hasSequenceId(-1963952404) && (null == this.frameRemap || otherIndex == -1)) {
				result.animate(primary, index);
				return result;
			}

			// Without a remap or a secondary frame only the primary frame applies, so the method
			// ends after one animate.
			if (this.frameRemap == null || otherIndex == -1) {
				result.animate(primary, index);
				return result;
			}

			// When other is sequence-backed the primary frame pass is postponed and runs after the
			// secondary sequence pass, at the end of the method.
			deferPrimary = other.hasSequenceId(1457186665);
			if (!deferPrimary) {
				ModelData2.animateFrame(result, primary, index, this.frameRemap, false);
			}
		}

		if (other.hasSequenceId(732012186)) {
			MayaAnimation anim = other.getSequence((byte) 15);
			if (anim == null) {
				return result;
			}

			// The header of the first sequence seen is reused, so when both sides are sequences
			// the primary's header drives the secondary pass too.
			if (table == null) {
				table = anim.header;
			}

			result.animateSequenceMasked(table, anim, otherIndex, this.transparentMask, true, true);
		} else {
			int packed = other.frameIds[otherIndex];
			FlagTable secondary = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (secondary == null) {
				return this.buildAnimatedModel(base, index, (byte) -121);
			}

			ModelData2.animateFrame(result, secondary, uid, this.frameRemap, true);
		}

		// Runs the postponed primary pass. primary is non-null only on the frame-based branch, so
		// sequence-backed primaries are never applied twice.
		if (deferPrimary && primary != null) {
			ModelData2.animateFrame(result, primary, index, this.frameRemap, false);
		}

		result.resetBounds();
		return result;
	}

	/**
	 * Applies the frame at index and, if secondaryFrameIds has an entry there, an overlay frame
	 * after it. An overlay low half of 0xFFFF means no overlay. The copy is opaque only if neither
	 * frame has an alpha transform. Callers pass the check value checked below; others throw.
	 */
	public ModelData2 buildLayeredFrame(ModelData2 base, int index, int check) {
		try {
			if (!this.hasSequenceId(59666263)) {
				if (check != 1374814161) {
					throw new IllegalStateException();
				}

				int packed = this.frameIds[index];
				FlagTable main = AnimationDef.getFrameGroup(packed >> 16);
				int mainUid = packed & '\uffff';
				if (main == null) {
					if (check != 1374814161) {
						throw new IllegalStateException();
					}

					return base.copyForAnimation(true);
				}

				FlagTable extraTile = null;
				int extra = 0;
				// An overlay is looked up only where secondaryFrameIds covers index; a shorter
				// array leaves later frames with no overlay.
				if (this.secondaryFrameIds != null && index < this.secondaryFrameIds.length) {
					int secondary = this.secondaryFrameIds[index];
					extraTile = AnimationDef.getFrameGroup(secondary >> 16);
					extra = secondary & '\uffff';
				}

				if (null != extraTile) {
					if (check != 1374814161) {
						throw new IllegalStateException();
					}

					if ('\uffff' != extra) {
						boolean mainOpaque = !main.isFlagSet(mainUid, 787098746);
						boolean extraOpaque;
						if (!extraTile.isFlagSet(extra, 1595244789)) {
							if (check != 1374814161) {
								throw new IllegalStateException();
							}

							extraOpaque = true;
						} else {
							extraOpaque = false;
						}

						// The copy is opaque only when both frames have their flag clear, and the
						// main frame is applied before the overlay.
						ModelData2 modelData2 = base.copyForAnimation(mainOpaque & extraOpaque);
						modelData2.animate(main, mainUid);
						modelData2.animate(extraTile, extra);
						return modelData2;
					}

					if (check != 1374814161) {
						throw new IllegalStateException();
					}
				}

				boolean opaque;
				if (!main.isFlagSet(mainUid, 791665980)) {
					if (check != 1374814161) {
						throw new IllegalStateException();
					}

					opaque = true;
				} else {
					opaque = false;
				}

				ModelData2 modelData2 = base.copyForAnimation(opaque);
				modelData2.animate(main, mainUid);
				return modelData2;
			} else {
				return this.buildAnimatedModel(base, index, (byte) -66);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.an(" + ')');
		}
	}

	/**
	 * Decodes cacheIndex, the scaled key the loaders store when they create a definition.
	 */
	public int getCacheKey(int check) {
		try {
			return -1129501115 * this.cacheIndex;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ad(" + ')');
		}
	}

	/**
	 * Sequence-backed definitions report their opcode 15 span. Frame-based ones report the
	 * frameIds length, or 1 when opcode 1 never appeared and the array is null.
	 */
	@Override
	public int getNumFrames() {
		if (this.isMayaAnim()) {
			return this.getMayaDuration();
		} else {
			return this.frameIds != null ? this.frameIds.length : 1;
		}
	}

	/**
	 * Reports whether the data needed to play has loaded. Sequence-backed: getPartCount must
	 * return 0. Frame-based: only the group of frameIds[0] is checked, and the call itself starts
	 * that group's load, so later groups may still be missing. Callers pass check below 32.
	 */
	public boolean hasFrameGroup(byte check) {
		try {
			if (this.hasSequenceId(1506728062)) {
				if (check >= 32) {
					throw new IllegalStateException();
				}

				boolean ready;
				if (this.getPartCount(1013146423) == 0) {
					if (check >= 32) {
						throw new IllegalStateException();
					}

					ready = true;
				} else {
					ready = false;
				}

				return ready;
			} else if (this.frameIds != null) {
				if (check >= 32) {
					throw new IllegalStateException();
				}

				if (this.frameIds.length > 0) {
					if (check >= 32) {
						throw new IllegalStateException();
					}

					if (AnimationDef.getFrameGroup(this.frameIds[0] >> 16) != null) {
						if (check >= 32) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ao(" + ')');
		}
	}

	public static AnimationDef loadAnimAlt(int id) {
		AnimationDef cached = (AnimationDef) animCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = CacheRoot.configArchive.takeFile(12, id, 584982574);
			AnimationDef def = new AnimationDef();
			def.cacheIndex = -544099187 * id;
			if (null != data) {
				def.readAllOpcodes(new ByteBuffer(data), -459745193);
			}

			def.finishSetup((byte) 1);
			animCache.put(def, id);
			return def;
		}
	}

	public static AnimationDef loadAnimWithSeed(int id) {
		AnimationDef cached = (AnimationDef) animCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = CacheRoot.configArchive.takeFile(12, id, 584982574);
			AnimationDef def = new AnimationDef();
			def.cacheIndex = -309984525 * id;
			if (null != data) {
				def.readAllOpcodes(new ByteBuffer(data), 1336520027);
			}

			def.finishSetup((byte) 1);
			animCache.put(def, id);
			return def;
		}
	}

	/**
	 * Like getNumFrames but counts frameLengths; opcode 1 creates both arrays with one count, so
	 * the two agree for frame-based definitions.
	 */
	@Override
	public int getDuration() {
		if (this.isMayaAnim()) {
			return this.getMayaDuration();
		} else {
			return this.frameLengths != null ? this.frameLengths.length : 1;
		}
	}

	static FlagTable getFrameGroupCached(int id) {
		FlagTable loaded = (FlagTable) frameGroupCache.get(id);
		if (loaded != null) {
			return loaded;
		} else {
			loaded = Layer.tryLoadFile(CacheRoot.frameArchive, CacheRoot.baseArchive, id, 1597149333);
			if (loaded != null) {
				frameGroupCache.put(loaded, id);
			}

			return loaded;
		}
	}

	/**
	 * Main single-definition builder. A negative index on a frame-based definition blends the
	 * current frame toward the next through renderWithAnimation; otherwise one frame or one
	 * sequence frame is applied with copyForAnimation. Callers pass a check below 3, since the
	 * guard checks compare against 3.
	 */
	public ModelData2 buildAnimatedModel(ModelData2 base, int index, byte check) {
		if (index < 0 && !this.isMayaAnim()) {
			index ^= Integer.MIN_VALUE;
			int tile = index >> 16 & 16383;
			// Bit 30 is a wrap flag; after the sign bit is cleared the step occupies bits 16 to 29
			// and the frame the low 16 bits.
			int wrap = (index & 1073741824) != 0 ? 1 : 0;
			int uid = index & '\uffff';
			int nindex = uid + 1;
			// Picks the frame after the last. Special animIds get none; a positive frameStep steps
			// back by it; otherwise the wrap flag restarts at 0. Example: 10 frames, frame 9 and
			// frameStep 4 give next 10, then 10 - 4 = 6.
			if (nindex >= this.frameIds.length) {
				if (specialFrameIds.contains(this.animId)) {
					nindex = -1;
				} else if (this.frameStep * 780273437 > 0) {
					nindex -= this.frameStep * 780273437;
				} else if (wrap != 0) {
					nindex = 0;
				}
			}

			int packed = this.frameIds[uid];
			FlagTable current = AnimationDef.getFrameGroup(packed >> 16);
			int cuid = packed & '\uffff';
			int nuid = -1;
			FlagTable next = null;
			// With no frameStep and no wrap flag the next index stays past the end and this range
			// check drops it, so only the current frame is used.
			if (nindex >= 0 && nindex < this.frameIds.length) {
				int nextPacked = this.frameIds[nindex];
				next = AnimationDef.getFrameGroup(nextPacked >> 16);
				nuid = nextPacked & '\uffff';
			}

			if (current == null) {
				return base.copyForInterpolation(true);
			} else {
				ModelData2 modelData2 = base.copyForInterpolation(!current.entries[cuid].hasFlag5);
				// The current frame's length from frameLengths goes in with the step, next frame
				// and default ModelTable.
				modelData2.renderWithAnimation(ModelTable.defaultTable, current, cuid, next, nuid, tile, this.frameLengths[uid]);
				return modelData2;
			}
		} else {
			if (index < 0) {
				index ^= Integer.MIN_VALUE;
				index &= '\uffff';
			}

			int guard = -9;
			try {
				ModelData2 result;
				if (!this.hasSequenceId(56812037)) {
					if (guard >= 3) {
						throw new IllegalStateException();
					}

					int packed = this.frameIds[index];
					FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
					int uid = packed & '\uffff';
					if (null == fe) {
						if (guard >= 3) {
							throw new IllegalStateException();
						}

						result = base.copyForAnimation(true);
					} else {
						boolean opaque;
						if (!fe.isFlagSet(uid, 1231207598)) {
							if (guard >= 3) {
								throw new IllegalStateException();
							}

							opaque = true;
						} else {
							opaque = false;
						}

						ModelData2 modelData2 = base.copyForAnimation(opaque);
						modelData2.animate(fe, uid);
						result = modelData2;
					}
				} else {
					// The sequence comes from MidiManager.loadSample rather than from
					// sequenceCache; a null result leaves the copy unanimated and opaque.
					MayaAnimation anim = MidiManager.loadSample(-2142444285 * this.sequenceId, 154625870);
					if (anim == null) {
						if (guard >= 3) {
							throw new IllegalStateException();
						}

						result = base.copyForAnimation(true);
					} else {
						boolean opaque;
						if (!anim.isAnimated((byte) 127)) {
							if (guard >= 3) {
								throw new IllegalStateException();
							}

							opaque = true;
						} else {
							opaque = false;
						}

						ModelData2 modelData2 = base.copyForAnimation(opaque);
						modelData2.animateSequence(anim, index);
						result = modelData2;
					}
				}

				return result;
			} catch (RuntimeException e) {
				throw ErrorHelper.wrapException(e, "ol.as(" + ')');
			}
		}
	}

	/**
	 * Decodes the restart mode set by opcode 11 or setRestartMode.
	 */
	@Override
	public int getRestartMode() {
		return -1553941237 * this.restartMode;
	}

	static FlagTable getFrameGroupLoaded(int id) {
		FlagTable loaded = (FlagTable) frameGroupCache.get(id);
		if (loaded != null) {
			return loaded;
		} else {
			loaded = Layer.tryLoadFile(CacheRoot.frameArchive, CacheRoot.baseArchive, id, 1168899327);
			if (loaded != null) {
				frameGroupCache.put(loaded, id);
			}

			return loaded;
		}
	}

	public static AnimationDef loadAnimFromArchive(int id) {
		AnimationDef cached = (AnimationDef) animCache.get(id);
		if (cached != null) {
			return cached;
		} else {
			byte[] data = CacheRoot.configArchive.takeFile(12, id, 584982574);
			AnimationDef def = new AnimationDef();
			def.cacheIndex = id * -544099187;
			if (null != data) {
				def.readAllOpcodes(new ByteBuffer(data), 2040537449);
			}

			def.finishSetup((byte) 1);
			animCache.put(def, id);
			return def;
		}
	}

	/**
	 * Same test as hasSequenceId: true when the decoded sequence id is 0 or more.
	 */
	public boolean hasSkin() {
		return -2142444285 * this.sequenceId >= 0;
	}

	/**
	 * Returns a Vector3 holding source scaled by scale, reusing a pooled instance when the pool is
	 * not empty. flags is not read.
	 */
	public static final Vector3 obtainPooledTransform(Vector3 source, float scale, int flags) {
		try {
			Vector3 result;
			// The pool count and slot are read and changed under one lock on the pool array, so
			// two threads cannot take the same slot.
			synchronized (Vector3.POOL) {
				if (Vector3.poolCount * 234126465 == 0) {
					result = new Vector3(source);
				} else {
					Vector3.copyFrom(Vector3.POOL[(Vector3.poolCount -= 1568129921) * 234126465], source, -1645983469);
					result = Vector3.POOL[Vector3.poolCount * 234126465];
				}
			}

			// Scaling happens outside the lock; the instance has already left the pool and now
			// belongs only to the caller.
			result.scale(scale, (byte) 0);
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ae(" + ')');
		}
	}

	/**
	 * Same tri-state as getSequenceStatus, with 2 for a sequence that could not be loaded.
	 */
	public static int getSequenceKind(int id) {
		MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
		if (anim != null) {
			return MayaAnimation.isFinishedFor(anim, -1281870855) ? 0 : 1;
		} else {
			anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
			if (anim != null) {
				sequenceCache.put(anim, id);
			}

			return anim == null ? 2 : (MayaAnimation.isFinishedFor(anim, -1281870855) ? 0 : 1);
		}
	}

	/**
	 * Static form of buildLayeredFrame for def without the guard: one frame plus an optional
	 * overlay from secondaryFrameIds, and sequence-backed definitions go to buildAnimatedModel.
	 */
	public static ModelData2 buildFrameModelStatic(AnimationDef def, ModelData2 base, int index) {
		if (def == null) {
			def.buildModel(base, index);
		}

		if (!def.hasSequenceId(-92165518)) {
			int packed = def.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (fe == null) {
				return base.copyForAnimation(true);
			} else {
				int extra = 0;
				FlagTable extraTile = null;
				if (def.secondaryFrameIds != null && index < def.secondaryFrameIds.length) {
					int secondary = def.secondaryFrameIds[index];
					extraTile = AnimationDef.getFrameGroup(secondary >> 16);
					extra = secondary & '\uffff';
				}

				if (null != extraTile && '\uffff' != extra) {
					ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 477874602) & !extraTile.isFlagSet(extra, 806557403));
					modelData2.animate(fe, uid);
					modelData2.animate(extraTile, extra);
					return modelData2;
				} else {
					ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 1897898076));
					modelData2.animate(fe, uid);
					return modelData2;
				}
			}
		} else {
			return def.buildAnimatedModel(base, index, (byte) -11);
		}
	}

	/**
	 * Decoded opcode 2 value. buildAnimatedModel and buildRotatedModel subtract it from the index
	 * past the last frame, so a frame step of 0 disables that step back.
	 */
	@Override
	public int getFrameStep() {
		return 780273437 * this.frameStep;
	}

	/**
	 * Same rule as hasFrameGroup without the guard: sequence-backed needs getPartCount 0,
	 * frame-based needs the group of the first frame loaded.
	 */
	public boolean hasFrames() {
		if (this.hasSequenceId(-1181970656)) {
			return this.getPartCount(251357783) == 0;
		} else {
			return this.frameIds != null && this.frameIds.length > 0 && AnimationDef.getFrameGroup(this.frameIds[0] >> 16) != null;
		}
	}

	/**
	 * Delegates to buildAnimatedModel with a check below 3, so negative indices get the
	 * interpolated path here too.
	 */
	public Model buildModel(ModelData2 base, int modelIndex) {
		return this.buildAnimatedModel(base, modelIndex, (byte) -9);
	}

	/**
	 * Returns the sequence only once it passes isFinishedFor; an unfinished one is cached but the
	 * caller gets null. getValidSequenceAlt does the same.
	 */
	static MayaAnimation getValidSequence(int id) {
		MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
		if (anim != null) {
			return MayaAnimation.isFinishedFor(anim, -532671336) ? anim : null;
		} else {
			anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
			if (anim != null) {
				sequenceCache.put(anim, id);
			}

			if (anim != null && !MayaAnimation.isFinishedFor(anim, -532671336)) {
				anim = null;
			}

			return anim;
		}
	}

	static MayaAnimation getValidSequenceAlt(int seqId) {
		MayaAnimation loaded = (MayaAnimation) sequenceCache.get(seqId);
		if (loaded != null) {
			return MayaAnimation.isFinishedFor(loaded, -2061576738) ? loaded : null;
		} else {
			loaded = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, seqId, 810637839);
			if (null != loaded) {
				sequenceCache.put(loaded, seqId);
			}

			if (loaded != null && !MayaAnimation.isFinishedFor(loaded, -2061576738)) {
				loaded = null;
			}

			return loaded;
		}
	}

	/**
	 * Delegates to buildModelStatic, which clears the sign bit of both indices first, so
	 * interpolated indices become plain frames here.
	 */
	public Model buildCombined(ModelData2 base, int modelIndex, AnimationDef otherAnim, int frameIndex) {
		return buildModelStatic(this, base, modelIndex, otherAnim, frameIndex, 1694329828);
	}

	/**
	 * Returns this definition's sequence only when it is loaded and finished; frame-based
	 * definitions give null.
	 */
	public static MayaAnimation getLoadedSequence(AnimationDef def) {
		if (def == null) {
			def.getCacheKeyAlt();
		}

		if (def.hasSequenceId(1299498937)) {
			int id = 1851697780 * def.sequenceId;
			MayaAnimation cached = (MayaAnimation) sequenceCache.get(id);
			MayaAnimation loaded = null;
			if (null != cached) {
				loaded = cached;
			} else {
				cached = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
				if (cached != null) {
					sequenceCache.put(cached, id);
				}

				loaded = cached;
			}

			if (null != loaded && MayaAnimation.isFinishedFor(loaded, -1635942139)) {
				return loaded;
			}
		}

		return null;
	}

	/**
	 * Builds a frame into a copy that uses the given table, with the model turned by rotation
	 * quarter turns around Y while the frame is applied. Only the low two bits of rotation count,
	 * so rotation 5 acts as 1.
	 */
	public ModelData2 buildRotatedModel(ModelTable table, ModelData2 base, int index, int rotation) {
		if (index < 0 && !this.isMayaAnim()) {
			index ^= Integer.MIN_VALUE;
			int tile = index >> 16 & 16383;
			int uid = index & '\uffff';
			int nindex = uid + 1;
			if (nindex >= this.frameIds.length) {
				if (specialFrameIds.contains(this.animId)) {
					nindex = -1;
				} else {
					nindex -= this.frameStep * 780273437;
				}
			}

			int packed = this.frameIds[uid];
			FlagTable current = AnimationDef.getFrameGroup(packed >> 16);
			int cuid = packed & '\uffff';
			int nuid = -1;
			FlagTable next = null;
			if (nindex >= 0 && nindex < this.frameIds.length) {
				int nextPacked = this.frameIds[nindex];
				next = AnimationDef.getFrameGroup(nextPacked >> 16);
				nuid = nextPacked & '\uffff';
			}

			if (current == null) {
				return base.copyWithBuffer(table, true);
			} else {
				ModelData2 modelData2 = base.copyWithBuffer(table, !current.entries[cuid].hasFlag5);
				// The turn before the frame and the turn after sum to a full circle: quarter 1
				// turns 270 then 90, quarter 3 turns 90 then 270, quarter 2 turns 180 twice. The
				// frame is applied in the turned space and the model ends in its starting
				// orientation.
				int quarter = rotation & 3;
				if (quarter == 1) {
					modelData2.rotateY270Ccw();
				} else if (quarter == 2) {
					modelData2.rotateY180Ccw();
				} else if (quarter == 3) {
					modelData2.rotateY90Ccw();
				}

				modelData2.renderWithAnimation(table, current, cuid, next, nuid, tile, this.frameLengths[uid]);
				if (quarter == 1) {
					modelData2.rotateY90Ccw();
				} else if (quarter == 2) {
					modelData2.rotateY180Ccw();
				} else if (quarter == 3) {
					modelData2.rotateY270Ccw();
				}

				return modelData2;
			}
		} else if (!this.isMayaAnim()) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (fe == null) {
				return base.copyWithBuffer(table, true);
			} else {
				ModelData2 modelData2 = base.copyWithBuffer(table, !fe.isEnabledAt(uid));
				int quarter = rotation & 3;
				if (quarter == 1) {
					modelData2.rotateY270Ccw();
				} else if (quarter == 2) {
					modelData2.rotateY180Ccw();
				} else if (quarter == 3) {
					modelData2.rotateY90Ccw();
				}

				modelData2.applyAnimationFrame(table, fe, uid);
				if (quarter == 1) {
					modelData2.rotateY90Ccw();
				} else if (quarter == 2) {
					modelData2.rotateY180Ccw();
				} else if (quarter == 3) {
					modelData2.rotateY270Ccw();
				}

				return modelData2;
			}
		} else {
			// The sequence is only read from cache with MayaAnimation.getCached and must already
			// report isFinished; nothing is loaded here, so an uncached sequence gives a copy with
			// no frame applied.
			if (index < 0) {
				index ^= Integer.MIN_VALUE;
				index &= '\uffff';
			}

			MayaAnimation anim = MayaAnimation.getCached(this.sequenceId * -2142444285);
			if (anim != null && anim.isFinished()) {
				ModelData2 modelData2 = base.copyWithBuffer(table, !anim.hasExtraTracks);
				int quarter = rotation & 3;
				if (quarter == 1) {
					modelData2.rotateY270Ccw();
				} else if (quarter == 2) {
					modelData2.rotateY180Ccw();
				} else if (quarter == 3) {
					modelData2.rotateY90Ccw();
				}

				modelData2.renderAnimated(table, anim, index);
				if (quarter == 1) {
					modelData2.rotateY90Ccw();
				} else if (quarter == 2) {
					modelData2.rotateY180Ccw();
				} else if (quarter == 3) {
					modelData2.rotateY270Ccw();
				}

				return modelData2;
			} else {
				return base.copyWithBuffer(table, true);
			}
		}
	}

	/**
	 * Same six-byte read and acceptance rule as readBounds.
	 */
	static FrameBounds readBoundsAlt(ByteBuffer buffer) {
		if (null != buffer) {
			int boundId = buffer.readUnsignedShort(616609565);
			int bones_x_array_len = buffer.readUnsignedByte((byte) 86);
			int bones_y_array_len = buffer.readUnsignedByte((byte) -32);
			int bones_z_array_len = buffer.readUnsignedByte((byte) 17);
			int r_array_len = buffer.readUnsignedByte((byte) 37);
			if (boundId >= 1 && bones_y_array_len >= 1 && bones_z_array_len >= 0 && r_array_len >= 0) {
				return new FrameBounds(boundId, bones_x_array_len, bones_y_array_len, bones_z_array_len, r_array_len);
			}
		}

		return null;
	}

	/**
	 * Returns this sequence when it is loaded and finished, otherwise null, and null for
	 * frame-based definitions.
	 */
	public static MayaAnimation getSequenceIfValid(AnimationDef def) {
		if (def == null) {
			def.hasSkin();
		}

		if (def.hasSequenceId(526167821)) {
			int id = def.sequenceId * -1545236868;
			MayaAnimation cached = (MayaAnimation) sequenceCache.get(id);
			MayaAnimation loaded = null;
			if (null != cached) {
				loaded = cached;
			} else {
				cached = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
				if (cached != null) {
					sequenceCache.put(cached, id);
				}

				loaded = cached;
			}

			if (null != loaded && MayaAnimation.isFinishedFor(loaded, -1682308998)) {
				return loaded;
			}
		}

		return null;
	}

	/**
	 * Same rule as hasFrameAt, for this definition. Callers pass a check above 3; lower modes
	 * throw.
	 */
	public boolean hasAnimPart(int modelIndex, byte check) {
		try {
			// The early true at the end is reached when lowBound or highBound decodes above 0,
			// before any group or sequence is touched.
			if (this.lowBound * 1853075277 <= 0) {
				if (check <= 3) {
					throw new IllegalStateException();
				}

				if (this.highBound * -460905393 <= 0) {
					if (!this.hasSequenceId(714024295)) {
						if (check <= 3) {
							throw new IllegalStateException();
						}

						int packed = this.frameIds[modelIndex];
						FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
						int uid = packed & '\uffff';
						if (fe == null) {
							if (check <= 3) {
								throw new IllegalStateException();
							}

							return false;
						}

						return fe.isFlagSet(uid, 1958084273);
					}

					int id = this.sequenceId * -2142444285;
					MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
					MayaAnimation loaded = null;
					if (null != anim) {
						if (check <= 3) {
							throw new IllegalStateException();
						}

						loaded = anim;
					} else {
						anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
						if (null != anim) {
							sequenceCache.put(anim, id);
						}

						loaded = anim;
					}

					if (null != loaded && MayaAnimation.isFinishedFor(loaded, -915816223)) {
						if (check <= 3) {
							throw new IllegalStateException();
						}

						anim = loaded;
					} else {
						anim = null;
					}

					if (anim == null) {
						if (check <= 3) {
							throw new IllegalStateException();
						}

						return false;
					}

					return anim.isAnimated((byte) 62);
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ar(" + ')');
		}
	}

	/**
	 * Static single-opcode decoder that writes into def. Opcodes with no branch here, such as 18,
	 * read no bytes and change nothing.
	 */
	public static void decodeField(AnimationDef def, ByteBuffer buffer, int opcode) {
		if (def == null) {
			def.getTotalSpan(opcode);
		}

		// Opcode 1 reads a 2-byte count n, then n lengths, n low halves and n high halves, each 2
		// bytes: 2 + 6n bytes in all. Example: n = 2 reads 14 bytes.
		if (1 == opcode) {
			int len = buffer.readUnsignedShort(467855545);
			def.frameLengths = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				def.frameLengths[i] = buffer.readUnsignedShort(1228132749);
			}

			def.frameIds = new int[len];

			for (i = 0; i < len; ++i) {
				def.frameIds[i] = buffer.readUnsignedShort(1278211737);
			}

			for (i = 0; i < len; ++i) {
				def.frameIds[i] = (buffer.readUnsignedShort(1141336283) << 16) + def.frameIds[i];
			}
		} else if (2 == opcode) {
			def.frameStep = buffer.readUnsignedShort(1328036880) * 2134630910;
		} else if (3 == opcode) {
			int len = buffer.readUnsignedByte((byte) 70);
			// The count is one byte and the array gets one extra slot for the sentinel written
			// after the loop.
			def.frameRemap = new int[1 + len];

			int i;
			for (i = 0; i < len; ++i) {
				def.frameRemap[i] = buffer.readUnsignedByte((byte) 33);
			}

			def.frameRemap[len] = 9999999;
		} else if (opcode == 4) {
			def.looping = true;
		} else if (5 == opcode) {
			def.rotationOffset = -1528857313 * buffer.readUnsignedByte((byte) -30);
		} else if (opcode == 6) {
			def.lowBound = buffer.readUnsignedShort(1886737378) * 320805038;
		} else if (7 == opcode) {
			def.highBound = buffer.readUnsignedShort(802075200) * 463303343;
		} else if (8 == opcode) {
			def.priority = buffer.readUnsignedByte((byte) 95) * -1394680039;
		} else if (opcode == 9) {
			def.cycleState = -1095499089 * buffer.readUnsignedByte((byte) 49);
		} else if (opcode == 10) {
			def.frameTimer = -1071112309 * buffer.readUnsignedByte((byte) 11);
		} else if (11 == opcode) {
			def.restartMode = buffer.readUnsignedByte((byte) -53) * 1057498787;
		} else if (opcode == 12) {
			int len = buffer.readUnsignedByte((byte) -36);
			def.secondaryFrameIds = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				def.secondaryFrameIds[i] = buffer.readUnsignedShort(1565168095);
			}

			for (i = 0; i < len; ++i) {
				def.secondaryFrameIds[i] = (buffer.readUnsignedShort(1708759227) << 16) + def.secondaryFrameIds[i];
			}
		} else if (opcode == 13) {
			def.sequenceId = buffer.readInt((byte) -26) * -1130320469;
		} else if (14 == opcode) {
			int len = buffer.readUnsignedShort(1821772667);
			// The map is created once and kept, so several opcode 14 blocks in one stream add to
			// the same map.
			if (null == def.auxEntries) {
				def.auxEntries = new HashMap();
			}

			for (int i = 0; i < len; ++i) {
				int uid = buffer.readUnsignedShort(1540696828);
				FrameBounds bounds = readBounds(buffer);
				if (null != bounds) {
					if (!def.auxEntries.containsKey(Integer.valueOf(uid))) {
						def.auxEntries.put(Integer.valueOf(uid), new ArrayList());
					}

					((ArrayList) def.auxEntries.get(Integer.valueOf(uid))).add(bounds);
				}
			}
		} else if (opcode == 15) {
			def.startOffset = 1224146757 * buffer.readUnsignedShort(1661980758);
			def.endOffset = 134887643 * buffer.readUnsignedShort(2116012227);
		} else if (16 == opcode) {
			def.scale = buffer.readMedium(1506995427) * 950514649;
		} else if (opcode == 17) {
			// Indices come from single bytes, so they stay within the 256 slots; a repeated index
			// just sets its slot again.
			def.transparentMask = new boolean[256];

			for (int i = 0; i < def.transparentMask.length; ++i) {
				def.transparentMask[i] = false;
			}

			int extra = buffer.readUnsignedByte((byte) 71);

			for (int i = 0; i < extra; ++i) {
				def.transparentMask[buffer.readUnsignedByte((byte) -24)] = true;
			}
		} else if (19 == opcode) {
			def.hasExtraFlag = true;
		}

	}

	/**
	 * Same six-byte read and acceptance rule as readBounds.
	 */
	static FrameBounds readBoundsLegacy(ByteBuffer Buffer_buffer) {
		if (null != Buffer_buffer) {
			int boundId = Buffer_buffer.readUnsignedShort(358297705);
			int bones_x_array_len = Buffer_buffer.readUnsignedByte((byte) 35);
			int bones_y_array_len = Buffer_buffer.readUnsignedByte((byte) 62);
			int bones_z_array_len = Buffer_buffer.readUnsignedByte((byte) -53);
			int r_array_len = Buffer_buffer.readUnsignedByte((byte) 51);
			if (boundId >= 1 && bones_y_array_len >= 1 && bones_z_array_len >= 0 && r_array_len >= 0) {
				return new FrameBounds(boundId, bones_x_array_len, bones_y_array_len, bones_z_array_len, r_array_len);
			}
		}

		return null;
	}

	/**
	 * Reads opcodes until 0 and hands each one to decodeOpcodeBy with 92, which passes its guard.
	 * readOpcodesTail and readOpcodesRest loop the same way.
	 */
	void readOpcodes(ByteBuffer buffer) {
		int opcode;
		while (true) {
			opcode = buffer.readUnsignedByte((byte) -34);
			if (opcode == 0) {
				break;
			}

			this.decodeOpcodeBy(buffer, opcode, (byte) 92);
		}

	}

	/**
	 * Same steps as buildLayeredFrame without the guard: the main frame, then an overlay when
	 * secondaryFrameIds has a real entry at index, and sequence-backed definitions go to
	 * buildAnimatedModel.
	 */
	public ModelData2 buildLoopedFrame(ModelData2 base, int index) {
		if (!this.hasSequenceId(1576213363)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (fe == null) {
				return base.copyForAnimation(true);
			} else {
				int extra = 0;
				FlagTable extraTile = null;
				if (this.secondaryFrameIds != null && index < this.secondaryFrameIds.length) {
					int secondary = this.secondaryFrameIds[index];
					extraTile = AnimationDef.getFrameGroup(secondary >> 16);
					extra = secondary & '\uffff';
				}

				if (null != extraTile && '\uffff' != extra) {
					ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, -311896054) & !extraTile.isFlagSet(extra, 741245710));
					modelData2.animate(fe, uid);
					modelData2.animate(extraTile, extra);
					return modelData2;
				} else {
					ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 216600548));
					modelData2.animate(fe, uid);
					return modelData2;
				}
			}
		} else {
			return this.buildAnimatedModel(base, index, (byte) -42);
		}
	}

	void readOpcodesTail(ByteBuffer buffer) {
		int opcode;
		while (true) {
			opcode = buffer.readUnsignedByte((byte) 35);
			if (opcode == 0) {
				break;
			}

			this.decodeOpcodeBy(buffer, opcode, (byte) 32);
		}

	}

	/**
	 * Static post-decode for def: fills cycleState and frameTimer when they still read -1,
	 * choosing 0 only when neither opcode 3 nor opcode 17 was decoded, then rebuilds
	 * frameLengthSum.
	 */
	public static void finishLoadStatic(AnimationDef def) {
		if (-5276289 * def.cycleState == -1) {
			if (null == def.frameRemap && def.transparentMask == null) {
				def.cycleState = 0;
			} else {
				def.cycleState = 2103969118;
			}
		}

		if (-1 == def.frameTimer * 1795231779) {
			if (null == def.frameRemap && def.transparentMask == null) {
				def.frameTimer = 0;
			} else {
				def.frameTimer = -2142224618;
			}
		}

		if (null != def.frameLengths) {
			def.frameLengthSum = 0;

			for (int i = 0; i < def.frameLengths.length; ++i) {
				def.frameLengthSum += -1886896297 * def.frameLengths[i];
			}
		}

	}

	/**
	 * Instance single-opcode decoder with the same byte layout per opcode as decodeOpcodeBy,
	 * without guard checks.
	 */
	void decodeOpcode(ByteBuffer buffer, int opcode) {
		if (1 == opcode) {
			int len = buffer.readUnsignedShort(1194909728);
			this.frameLengths = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				this.frameLengths[i] = buffer.readUnsignedShort(1941014570);
			}

			this.frameIds = new int[len];

			for (i = 0; i < len; ++i) {
				this.frameIds[i] = buffer.readUnsignedShort(892381034);
			}

			for (i = 0; i < len; ++i) {
				this.frameIds[i] = (buffer.readUnsignedShort(677337046) << 16) + this.frameIds[i];
			}
		} else if (2 == opcode) {
			this.frameStep = buffer.readUnsignedShort(1023518048) * -412814539;
		} else if (3 == opcode) {
			int len = buffer.readUnsignedByte((byte) -39);
			this.frameRemap = new int[1 + len];

			int i;
			for (i = 0; i < len; ++i) {
				this.frameRemap[i] = buffer.readUnsignedByte((byte) -36);
			}

			this.frameRemap[len] = 9999999;
		} else if (opcode == 4) {
			this.looping = true;
		} else if (5 == opcode) {
			this.rotationOffset = -1068400983 * buffer.readUnsignedByte((byte) -74);
		} else if (opcode == 6) {
			this.lowBound = buffer.readUnsignedShort(476553484) * -1727979131;
		} else if (7 == opcode) {
			this.highBound = buffer.readUnsignedShort(641926175) * 463303343;
		} else if (8 == opcode) {
			this.priority = buffer.readUnsignedByte((byte) 77) * -1741056565;
		} else if (opcode == 9) {
			this.cycleState = -1095499089 * buffer.readUnsignedByte((byte) 65);
		} else if (opcode == 10) {
			this.frameTimer = -1071112309 * buffer.readUnsignedByte((byte) -46);
		} else if (11 == opcode) {
			this.restartMode = buffer.readUnsignedByte((byte) 84) * 1057498787;
		} else if (opcode == 12) {
			int len = buffer.readUnsignedByte((byte) -49);
			this.secondaryFrameIds = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				this.secondaryFrameIds[i] = buffer.readUnsignedShort(713406148);
			}

			for (i = 0; i < len; ++i) {
				this.secondaryFrameIds[i] = (buffer.readUnsignedShort(1419893480) << 16) + this.secondaryFrameIds[i];
			}
		} else if (opcode == 13) {
			this.sequenceId = buffer.readInt((byte) 3) * -1130320469;
		} else if (14 == opcode) {
			int len = buffer.readUnsignedShort(537711540);
			if (null == this.auxEntries) {
				this.auxEntries = new HashMap();
			}

			for (int i = 0; i < len; ++i) {
				int uid = buffer.readUnsignedShort(378306973);
				FrameBounds bounds = readBounds(buffer);
				if (null != bounds) {
					if (!this.auxEntries.containsKey(Integer.valueOf(uid))) {
						this.auxEntries.put(Integer.valueOf(uid), new ArrayList());
					}

					((ArrayList) this.auxEntries.get(Integer.valueOf(uid))).add(bounds);
				}
			}
		} else if (opcode == 15) {
			this.startOffset = buffer.readUnsignedShort(1083767485) * -1087294093;
			this.endOffset = buffer.readUnsignedShort(740747913) * 134887643;
		} else if (16 == opcode) {
			this.scale = buffer.readMedium(527346899) * 544154469;
		} else if (opcode == 17) {
			this.transparentMask = new boolean[256];

			for (int i = 0; i < this.transparentMask.length; ++i) {
				this.transparentMask[i] = false;
			}

			int extra = buffer.readUnsignedByte((byte) 39);

			for (int i = 0; i < extra; ++i) {
				this.transparentMask[buffer.readUnsignedByte((byte) 32)] = true;
			}
		} else if (19 == opcode) {
			this.hasExtraFlag = true;
		}

	}

	/**
	 * Single frame or single sequence frame on a copyForAnimationShared copy, with no overlay and
	 * no interpolation. A missing group or unfinished sequence yields an opaque copy with nothing
	 * applied.
	 */
	ModelData2 buildSimpleModel(ModelData2 base, int index) {
		if (!this.hasSequenceId(1809780907)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (fe == null) {
				return base.copyForAnimationShared(true);
			}

			ModelData2 modelData2 = base.copyForAnimationShared(!fe.isFlagSet(uid, 2114684105));
			modelData2.animate(fe, uid);
			return modelData2;
		}

		int id = this.sequenceId * -2142444285;
		MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
		MayaAnimation loaded = null;
		if (anim != null) {
			loaded = anim;
		} else {
			anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
			if (anim != null) {
				sequenceCache.put(anim, id);
			}

			loaded = anim;
		}

		if (loaded != null && !MayaAnimation.isFinishedFor(loaded, -514614953)) {
			loaded = null;
		}

		if (loaded == null) {
			return base.copyForAnimationShared(true);
		}

		ModelData2 modelData2 = base.copyForAnimationShared(!loaded.isAnimated((byte) 20));
		modelData2.animateSequence(loaded, index);
		return modelData2;
	}

	/**
	 * Another single-opcode decoder with the same byte layout per opcode as decodeOpcodeBy.
	 */
	void decodeOpcodeLegacy(ByteBuffer buffer, int opcode) {
		if (1 == opcode) {
			int len = buffer.readUnsignedShort(2095146021);
			this.frameLengths = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				this.frameLengths[i] = buffer.readUnsignedShort(346778201);
			}

			this.frameIds = new int[len];

			for (i = 0; i < len; ++i) {
				this.frameIds[i] = buffer.readUnsignedShort(1643315201);
			}

			for (i = 0; i < len; ++i) {
				this.frameIds[i] = (buffer.readUnsignedShort(955232295) << 16) + this.frameIds[i];
			}
		} else if (2 == opcode) {
			this.frameStep = buffer.readUnsignedShort(1836579383) * -412814539;
		} else if (3 == opcode) {
			int len = buffer.readUnsignedByte((byte) 8);
			this.frameRemap = new int[1 + len];

			int i;
			for (i = 0; i < len; ++i) {
				this.frameRemap[i] = buffer.readUnsignedByte((byte) -47);
			}

			this.frameRemap[len] = 9999999;
		} else if (opcode == 4) {
			this.looping = true;
		} else if (5 == opcode) {
			this.rotationOffset = buffer.readUnsignedByte((byte) -15) * -1068400983;
		} else if (opcode == 6) {
			this.lowBound = buffer.readUnsignedShort(1893461981) * -1727979131;
		} else if (7 == opcode) {
			this.highBound = buffer.readUnsignedShort(1171265172) * 463303343;
		} else if (8 == opcode) {
			this.priority = buffer.readUnsignedByte((byte) -78) * -1741056565;
		} else if (opcode == 9) {
			this.cycleState = buffer.readUnsignedByte((byte) 11) * -1095499089;
		} else if (opcode == 10) {
			this.frameTimer = buffer.readUnsignedByte((byte) -5) * -1071112309;
		} else if (11 == opcode) {
			this.restartMode = buffer.readUnsignedByte((byte) -80) * 1057498787;
		} else if (opcode == 12) {
			int len = buffer.readUnsignedByte((byte) 7);
			this.secondaryFrameIds = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				this.secondaryFrameIds[i] = buffer.readUnsignedShort(1426688850);
			}

			for (i = 0; i < len; ++i) {
				this.secondaryFrameIds[i] = (buffer.readUnsignedShort(961808450) << 16) + this.secondaryFrameIds[i];
			}
		} else if (opcode == 13) {
			this.sequenceId = buffer.readInt((byte) -39) * -1130320469;
		} else if (14 == opcode) {
			int len = buffer.readUnsignedShort(427737236);
			if (null == this.auxEntries) {
				this.auxEntries = new HashMap();
			}

			for (int i = 0; i < len; ++i) {
				int uid = buffer.readUnsignedShort(1148675363);
				FrameBounds bounds = readBounds(buffer);
				if (null != bounds) {
					if (!this.auxEntries.containsKey(Integer.valueOf(uid))) {
						this.auxEntries.put(Integer.valueOf(uid), new ArrayList());
					}

					((ArrayList) this.auxEntries.get(Integer.valueOf(uid))).add(bounds);
				}
			}
		} else if (opcode == 15) {
			this.startOffset = buffer.readUnsignedShort(1863420682) * -1087294093;
			this.endOffset = buffer.readUnsignedShort(1784871984) * 134887643;
		} else if (16 == opcode) {
			this.scale = buffer.readMedium(70778816) * 544154469;
		} else if (opcode == 17) {
			this.transparentMask = new boolean[256];

			for (int i = 0; i < this.transparentMask.length; ++i) {
				this.transparentMask[i] = false;
			}

			int extra = buffer.readUnsignedByte((byte) -24);

			for (int i = 0; i < extra; ++i) {
				this.transparentMask[buffer.readUnsignedByte((byte) -35)] = true;
			}
		} else if (19 == opcode) {
			this.hasExtraFlag = true;
		}

	}

	/**
	 * Same defaults and frame length total as finishSetup, without the mode checks.
	 */
	void postDecode() {
		if (1794806863 * this.cycleState == -1) {
			if (null == this.frameRemap && this.transparentMask == null) {
				this.cycleState = 0;
			} else {
				this.cycleState = 2103969118;
			}
		}

		if (-1 == this.frameTimer * 1795231779) {
			if (null == this.frameRemap && this.transparentMask == null) {
				this.frameTimer = 0;
			} else {
				this.frameTimer = -2142224618;
			}
		}

		if (null != this.frameLengths) {
			this.frameLengthSum = 0;

			for (int i = 0; i < this.frameLengths.length; ++i) {
				this.frameLengthSum += -1886896297 * this.frameLengths[i];
			}
		}
	}

	/**
	 * Same three steps as postDecode: the cycleState default, the frameTimer default, then the
	 * frameLengthSum rebuild.
	 */
	void postDecodeAlt() {
		if (649553116 * this.cycleState == -1) {
			if (null == this.frameRemap && this.transparentMask == null) {
				this.cycleState = 0;
			} else {
				this.cycleState = 306280768;
			}
		}

		if (-1 == this.frameTimer * 1795231779) {
			if (null == this.frameRemap && this.transparentMask == null) {
				this.frameTimer = 0;
			} else {
				this.frameTimer = -2142224618;
			}
		}

		if (null != this.frameLengths) {
			this.frameLengthSum = 0;

			for (int i = 0; i < this.frameLengths.length; ++i) {
				this.frameLengthSum += -1886896297 * this.frameLengths[i];
			}
		}
	}

	/**
	 * Same three steps as postDecode.
	 */
	void postDecodeLegacy() {
		if (1794806863 * this.cycleState == -1) {
			if (null == this.frameRemap && this.transparentMask == null) {
				this.cycleState = 0;
			} else {
				this.cycleState = 2103969118;
			}
		}

		if (-1 == this.frameTimer * 1795231779) {
			if (null == this.frameRemap && this.transparentMask == null) {
				this.frameTimer = 0;
			} else {
				this.frameTimer = -2142224618;
			}
		}

		if (null != this.frameLengths) {
			this.frameLengthSum = 0;

			for (int i = 0; i < this.frameLengths.length; ++i) {
				this.frameLengthSum += -1886896297 * this.frameLengths[i];
			}
		}
	}

	/**
	 * Single frame or sequence frame on a copyForAnimation copy, with no overlay. The sequence
	 * comes from MidiManager.loadSample, so sequenceCache is not consulted here.
	 * buildCachedFrameModelAlt, buildCachedFrameModelCopy and buildFrameModelD take the same
	 * steps.
	 */
	public ModelData2 buildCachedFrameModel(ModelData2 base, int index) {
		if (!this.hasSequenceId(-877821486)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (null == fe) {
				return base.copyForAnimation(true);
			}

			ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 1520196473));
			modelData2.animate(fe, uid);
			return modelData2;
		}

		MayaAnimation anim = MidiManager.loadSample(-2142444285 * this.sequenceId, 1946926386);
		if (anim == null) {
			return base.copyForAnimation(true);
		}

		ModelData2 modelData2 = base.copyForAnimation(!anim.isAnimated((byte) 124));
		modelData2.animateSequence(anim, index);
		return modelData2;
	}

	public ModelData2 buildCachedFrameModelAlt(ModelData2 base, int index) {
		if (!this.hasSequenceId(125804873)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (null == fe) {
				return base.copyForAnimation(true);
			}

			ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 1343962534));
			modelData2.animate(fe, uid);
			return modelData2;
		}

		MayaAnimation anim = MidiManager.loadSample(313312949 * this.sequenceId, 923523354);
		if (anim == null) {
			return base.copyForAnimation(true);
		}

		ModelData2 modelData2 = base.copyForAnimation(!anim.isAnimated((byte) 77));
		modelData2.animateSequence(anim, index);
		return modelData2;
	}

	public ModelData2 buildCachedFrameModelCopy(ModelData2 base, int index) {
		if (!this.hasSequenceId(1065359647)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (null == fe) {
				return base.copyForAnimation(true);
			}

			ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, -394585084));
			modelData2.animate(fe, uid);
			return modelData2;
		}

		MayaAnimation anim = MidiManager.loadSample(-2142444285 * this.sequenceId, 1320063500);
		if (anim == null) {
			return base.copyForAnimation(true);
		}

		ModelData2 modelData2 = base.copyForAnimation(!anim.isAnimated((byte) 49));
		modelData2.animateSequence(anim, index);
		return modelData2;
	}

	public ModelData2 buildFrameModelD(ModelData2 base, int index) {
		if (!this.hasSequenceId(2125621905)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (null == fe) {
				return base.copyForAnimation(true);
			}

			ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 708144493));
			modelData2.animate(fe, uid);
			return modelData2;
		} else {
			MayaAnimation anim = MidiManager.loadSample(-2142444285 * this.sequenceId, 1562901845);
			if (anim == null) {
				return base.copyForAnimation(true);
			} else {
				ModelData2 modelData2 = base.copyForAnimation(!anim.isAnimated((byte) 84));
				modelData2.animateSequence(anim, index);
				return modelData2;
			}
		}
	}

	/**
	 * Same test as hasSequenceId; getNumFrames, getDuration and buildRotatedModel branch on it.
	 */
	@Override
	public boolean isMayaAnim() {
		return this.hasSequenceId(-848244389);
	}

	/**
	 * The opcode 15 span, endOffset minus startOffset.
	 */
	public int getMayaDuration() {
		return this.getTotalSpan(-1509908899);
	}

	/**
	 * Sequence-backed definitions ask GameStateAccessor.getPlayerStatus about their sequence id;
	 * frame-based ones report 2. hasFrames and hasFrameGroup treat only 0 as ready. Callers pass
	 * check above -1598146485.
	 */
	int getPartCount(int check) {
		try {
			if (this.hasSequenceId(545606240)) {
				if (check <= -1598146485) {
					throw new IllegalStateException();
				}

				return GameStateAccessor.getPlayerStatus(-2142444285 * this.sequenceId, -1915813025);
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.aq(" + ')');
		}
	}

	/**
	 * Stores mode scaled with the same constant opcode 11 uses, so getRestartMode returns mode
	 * unchanged.
	 */
	@Override
	public void setRestartMode(int mode) {
		this.restartMode = mode * 1057498787;
	}

	/**
	 * Same steps as buildSimpleModel: one frame or one sequence frame on a copyForAnimationShared
	 * copy.
	 */
	ModelData2 buildSimpleModelAlt(ModelData2 base, int index) {
		if (!this.hasSequenceId(805843245)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (fe == null) {
				return base.copyForAnimationShared(true);
			}

			ModelData2 modelData2 = base.copyForAnimationShared(!fe.isFlagSet(uid, -527349352));
			modelData2.animate(fe, uid);
			return modelData2;
		} else {
			int id = this.sequenceId * -46226075;
			MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
			MayaAnimation loaded = null;
			if (anim != null) {
				loaded = anim;
			} else {
				anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
				if (anim != null) {
					sequenceCache.put(anim, id);
				}

				loaded = anim;
			}

			if (loaded != null && !MayaAnimation.isFinishedFor(loaded, -1288324320)) {
				loaded = null;
			}

			if (loaded == null) {
				return base.copyForAnimationShared(true);
			}

			ModelData2 modelData2 = base.copyForAnimationShared(!loaded.isAnimated((byte) 8));
			modelData2.animateSequence(loaded, index);
			return modelData2;
		}
	}

	/**
	 * Same two-pass layering as applyAnimationSequence: this definition is the primary pass and
	 * other the secondary, with the primary postponed when other is sequence-backed.
	 */
	public ModelData2 buildPairedModel(ModelData2 base, int index, AnimationDef other, int otherIndex) {
		if (mayaEnabled && !this.hasSequenceId(-1526562900) && !other.hasSequenceId(1209142142)) {
			return buildSplitModelStatic(this, base, index, other, otherIndex, 2114210050);
		}

		ModelData2 result = base.copyForAnimation(false);
		boolean deferPrimary = false;
		FlagTable primary = null;
		IntTableData table = null;
		if (this.hasSequenceId(-1671218432)) {
			MayaAnimation anim = this.getSequence((byte) 15);
			if (null == anim) {
				return result;
			}

			if (other.hasSequenceId(-1461561949) && null == this.transparentMask) {
				result.animateSequence(anim, index);
				return result;
			}

			table = anim.header;
			result.animateSequenceMasked(table, anim, index, this.transparentMask, false, !other.hasSequenceId(850916192));
		} else {
			int packed = this.frameIds[index];
			primary = AnimationDef.getFrameGroup(packed >> 16);
			index = packed & '\uffff';
			if (null == primary) {
				return other.buildAnimatedModel(base, otherIndex, (byte) -25);
			}

			if (!other.hasSequenceId(-673397879) && (null == this.frameRemap || otherIndex == -1)) {
				result.animate(primary, index);
				return result;
			}

			if (this.frameRemap == null || otherIndex == -1) {
				result.animate(primary, index);
				return result;
			}

			deferPrimary = other.hasSequenceId(1479195201);
			if (!deferPrimary) {
				ModelData2.animateFrame(result, primary, index, this.frameRemap, false);
			}
		}

		if (other.hasSequenceId(1566513313)) {
			MayaAnimation anim = other.getSequence((byte) 15);
			if (anim == null) {
				return result;
			}

			if (table == null) {
				table = anim.header;
			}

			result.animateSequenceMasked(table, anim, otherIndex, this.transparentMask, true, true);
		} else {
			int packed = other.frameIds[otherIndex];
			FlagTable secondary = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (secondary == null) {
				return this.buildAnimatedModel(base, index, (byte) -11);
			}

			ModelData2.animateFrame(result, secondary, uid, this.frameRemap, true);
		}

		if (deferPrimary && primary != null) {
			ModelData2.animateFrame(result, primary, index, this.frameRemap, false);
		}

		result.resetBounds();
		return result;
	}

	/**
	 * Combines two frame-based definitions by merging faces of one frame from each, steered by
	 * def1.frameRemap. A missing first group builds def2 alone; a missing second group applies
	 * only the first frame. Callers pass a guard above 2069405313.
	 */
	public static ModelData2 buildSplitModelStatic(AnimationDef def1, ModelData2 base1, int index1, AnimationDef def2, int index2, int guard) {
		if (def1 == null) {
			def1.buildSplitModel(base1, index1, def1, index1, index1);
		}

		try {
			int packed = def1.frameIds[index1];
			FlagTable fe1 = AnimationDef.getFrameGroup(packed >> 16);
			int uid1 = packed & '\uffff';
			if (null == fe1) {
				if (guard <= 2069405313) {
					throw new IllegalStateException();
				}

				return def2.buildAnimatedModel(base1, index2, (byte) -54);
			} else {
				packed = def2.frameIds[index2];
				FlagTable fe2 = AnimationDef.getFrameGroup(packed >> 16);
				int uid2 = packed & '\uffff';
				if (fe2 == null) {
					if (guard <= 2069405313) {
						throw new IllegalStateException();
					}

					boolean opaque;
					if (!fe1.isFlagSet(uid1, 1885311179)) {
						if (guard <= 2069405313) {
							throw new IllegalStateException();
						}

						opaque = true;
					} else {
						opaque = false;
					}

					ModelData2 modelData2 = base1.copyForAnimation(opaque);
					modelData2.animate(fe1, uid1);
					return modelData2;
				} else {
					// The merged copy is opaque only when both frames have their flag clear.
					boolean firstOpaque = !fe1.isFlagSet(uid1, 2051041388);
					boolean secondOpaque;
					if (!fe2.isFlagSet(uid2, -27938507)) {
						if (guard <= 2069405313) {
							throw new IllegalStateException();
						}

						secondOpaque = true;
					} else {
						secondOpaque = false;
					}

					ModelData2 modelData2 = base1.copyForAnimation(firstOpaque & secondOpaque);
					ModelData2.mergeFaces(modelData2, fe1, uid1, fe2, uid2, def1.frameRemap);
					return modelData2;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ax(" + ')');
		}
	}

	/**
	 * Returns animId, which starts at -1 in the constructor.
	 */
	@Override
	public int getId() {
		return this.animId;
	}

	/**
	 * Single-opcode decoder with the same branch layout as decodeOpcodeBy.
	 */
	void readAllOpcodesAlt(ByteBuffer buffer, int opcode) {
		if (1 == opcode) {
			int len = buffer.readUnsignedShort(1301871792);
			this.frameLengths = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				this.frameLengths[i] = buffer.readUnsignedShort(1590751160);
			}

			this.frameIds = new int[len];

			for (i = 0; i < len; ++i) {
				this.frameIds[i] = buffer.readUnsignedShort(1237864985);
			}

			for (i = 0; i < len; ++i) {
				this.frameIds[i] = (buffer.readUnsignedShort(1006573775) << 16) + this.frameIds[i];
			}
		} else if (2 == opcode) {
			this.frameStep = buffer.readUnsignedShort(426880253) * -664479975;
		} else if (3 == opcode) {
			int len = buffer.readUnsignedByte((byte) -20);
			this.frameRemap = new int[1 + len];

			int i;
			for (i = 0; i < len; ++i) {
				this.frameRemap[i] = buffer.readUnsignedByte((byte) -63);
			}

			this.frameRemap[len] = 587738781;
		} else if (opcode == 4) {
			this.looping = true;
		} else if (5 == opcode) {
			this.rotationOffset = 191553552 * buffer.readUnsignedByte((byte) -9);
		} else if (opcode == 6) {
			this.lowBound = buffer.readUnsignedShort(1547320048) * -1727979131;
		} else if (7 == opcode) {
			this.highBound = buffer.readUnsignedShort(1427163061) * 463303343;
		} else if (8 == opcode) {
			this.priority = buffer.readUnsignedByte((byte) -29) * -1576686901;
		} else if (opcode == 9) {
			this.cycleState = buffer.readUnsignedByte((byte) -32) * 1896768309;
		} else if (opcode == 10) {
			this.frameTimer = buffer.readUnsignedByte((byte) 24) * -1071112309;
		} else if (11 == opcode) {
			this.restartMode = buffer.readUnsignedByte((byte) -50) * 149311931;
		} else if (opcode == 12) {
			int len = buffer.readUnsignedByte((byte) -67);
			this.secondaryFrameIds = new int[len];

			int i;
			for (i = 0; i < len; ++i) {
				this.secondaryFrameIds[i] = buffer.readUnsignedShort(1760877882);
			}

			for (i = 0; i < len; ++i) {
				this.secondaryFrameIds[i] = (buffer.readUnsignedShort(1143209615) << 16) + this.secondaryFrameIds[i];
			}
		} else if (opcode == 13) {
			this.sequenceId = buffer.readInt((byte) -102) * -1130320469;
		} else if (14 == opcode) {
			int len = buffer.readUnsignedShort(596120442);
			if (null == this.auxEntries) {
				this.auxEntries = new HashMap();
			}

			for (int i = 0; i < len; ++i) {
				int uid = buffer.readUnsignedShort(1770811026);
				FrameBounds bounds = readBounds(buffer);
				if (null != bounds) {
					if (!this.auxEntries.containsKey(Integer.valueOf(uid))) {
						this.auxEntries.put(Integer.valueOf(uid), new ArrayList());
					}

					((ArrayList) this.auxEntries.get(Integer.valueOf(uid))).add(bounds);
				}
			}
		} else if (opcode == 15) {
			this.startOffset = buffer.readUnsignedShort(1673370423) * -1685129773;
			this.endOffset = buffer.readUnsignedShort(371229746) * 134887643;
		} else if (16 == opcode) {
			this.scale = buffer.readMedium(4664908) * 544154469;
		} else if (opcode == 17) {
			this.transparentMask = new boolean[-18950067];

			for (int i = 0; i < this.transparentMask.length; ++i) {
				this.transparentMask[i] = false;
			}

			int extra = buffer.readUnsignedByte((byte) -16);

			for (int i = 0; i < extra; ++i) {
				this.transparentMask[buffer.readUnsignedByte((byte) 25)] = true;
			}
		} else if (19 == opcode) {
			this.hasExtraFlag = true;
		}

	}

	/**
	 * Same rule as hasFrameAt: true when a bound decodes above 0, otherwise the frame flag or the
	 * sequence's isAnimated, and false when nothing is loaded yet.
	 */
	public static boolean hasAnimPartStatic(AnimationDef def, int index) {
		if (def.lowBound * 1853075277 <= 0 && def.highBound * -460905393 <= 0) {
			if (!def.hasSequenceId(2013337862)) {
				int packed = def.frameIds[index];
				FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
				int uid = packed & '\uffff';
				return fe == null ? false : fe.isFlagSet(uid, 228561517);
			} else {
				int id = def.sequenceId * -2142444285;
				MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
				MayaAnimation loaded = null;
				if (null != anim) {
					loaded = anim;
				} else {
					anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
					if (null != anim) {
						sequenceCache.put(anim, id);
					}

					loaded = anim;
				}

				if (null != loaded && MayaAnimation.isFinishedFor(loaded, -1737507381)) {
					anim = loaded;
				} else {
					anim = null;
				}

				return anim == null ? false : anim.isAnimated((byte) 103);
			}
		} else {
			return true;
		}
	}

	/**
	 * Same merge as buildSplitModelStatic on this definition without the guard: a missing primary
	 * group builds secondaryAnim alone, a missing secondary group applies the primary frame only.
	 * buildJoinedModelAlt takes the same steps.
	 */
	ModelData2 buildJoinedModel(ModelData2 base, int primaryIndex, AnimationDef secondaryAnim, int secondaryIndex) {
		int packed = this.frameIds[primaryIndex];
		FlagTable fe1 = AnimationDef.getFrameGroup(packed >> 16);
		int uid1 = packed & '\uffff';
		if (null == fe1) {
			return secondaryAnim.buildAnimatedModel(base, secondaryIndex, (byte) -61);
		} else {
			packed = secondaryAnim.frameIds[secondaryIndex];
			FlagTable fe2 = AnimationDef.getFrameGroup(packed >> 16);
			int uid2 = packed & '\uffff';
			if (fe2 == null) {
				ModelData2 modelData2 = base.copyForAnimation(!fe1.isFlagSet(uid1, 344298970));
				modelData2.animate(fe1, uid1);
				return modelData2;
			} else {
				ModelData2 modelData2 = base.copyForAnimation(!fe1.isFlagSet(uid1, 679824914) & !fe2.isFlagSet(uid2, 237462350));
				ModelData2.mergeFaces(modelData2, fe1, uid1, fe2, uid2, this.frameRemap);
				return modelData2;
			}
		}
	}

	ModelData2 buildJoinedModelAlt(ModelData2 base, int primaryIndex, AnimationDef secondaryAnim, int secondaryIndex) {
		int packed = this.frameIds[primaryIndex];
		FlagTable fe1 = AnimationDef.getFrameGroup(packed >> 16);
		int uid1 = packed & '\uffff';
		if (null == fe1) {
			return secondaryAnim.buildAnimatedModel(base, secondaryIndex, (byte) -98);
		} else {
			packed = secondaryAnim.frameIds[secondaryIndex];
			FlagTable fe2 = AnimationDef.getFrameGroup(packed >> 16);
			int uid2 = packed & '\uffff';
			if (fe2 == null) {
				ModelData2 modelData2 = base.copyForAnimation(!fe1.isFlagSet(uid1, 932961418));
				modelData2.animate(fe1, uid1);
				return modelData2;
			} else {
				ModelData2 modelData2 = base.copyForAnimation(!fe1.isFlagSet(uid1, 1354542518) & !fe2.isFlagSet(uid2, 1642555072));
				ModelData2.mergeFaces(modelData2, fe1, uid1, fe2, uid2, this.frameRemap);
				return modelData2;
			}
		}
	}

	/**
	 * The decode loop the loaders use. It ends on opcode 0 and passes 31 to decodeOpcodeBy
	 * whatever check is given; a stream without a terminating 0 runs until the buffer read fails.
	 */
	void readAllOpcodes(ByteBuffer buffer, int check) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte((byte) 82);
				if (opcode == 0) {
					return;
				}

				this.decodeOpcodeBy(buffer, opcode, (byte) 31);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ah(" + ')');
		}
	}

	/**
	 * The name the actor and widget code use for hasSequenceId.
	 */
	public boolean isSkinned(int check) {
		return this.hasSequenceId(check);
	}

	/**
	 * A definition is sequence-backed when the sequence id set by opcode 13 reads 0 or more.
	 * hasSkin, hasSkinFlag, isSkinned and isMayaAnim test the same condition.
	 */
	public boolean hasSequenceId(int check) {
		try {
			return -2142444285 * this.sequenceId >= 0;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.aa(" + ')');
		}
	}

	/**
	 * Same steps as buildLayeredFrame without the guard.
	 */
	public ModelData2 buildLayeredFrameAlt(ModelData2 base, int index) {
		if (!this.hasSequenceId(1786012099)) {
			int packed = this.frameIds[index];
			FlagTable fe = AnimationDef.getFrameGroup(packed >> 16);
			int uid = packed & '\uffff';
			if (fe == null) {
				return base.copyForAnimation(true);
			} else {
				int extra = 0;
				FlagTable extraTile = null;
				if (this.secondaryFrameIds != null && index < this.secondaryFrameIds.length) {
					int secondary = this.secondaryFrameIds[index];
					extraTile = AnimationDef.getFrameGroup(secondary >> 16);
					extra = secondary & '\uffff';
				}

				if (null != extraTile && '\uffff' != extra) {
					ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, -447618142) & !extraTile.isFlagSet(extra, 1538960602));
					modelData2.animate(fe, uid);
					modelData2.animate(extraTile, extra);
					return modelData2;
				} else {
					ModelData2 modelData2 = base.copyForAnimation(!fe.isFlagSet(uid, 112631077));
					modelData2.animate(fe, uid);
					return modelData2;
				}
			}
		} else {
			return this.buildAnimatedModel(base, index, (byte) -14);
		}
	}

	void readOpcodesRest(ByteBuffer buffer) {
		int opcode;
		while (true) {
			opcode = buffer.readUnsignedByte((byte) -47);
			if (opcode == 0) {
				break;
			}

			this.decodeOpcodeBy(buffer, opcode, (byte) 25);
		}

	}

	/**
	 * Same test as hasSequenceId.
	 */
	public boolean hasSkinFlag() {
		return -2142444285 * this.sequenceId >= 0;
	}

	/**
	 * Same result as getPartCount without the guard.
	 */
	int getPartCountAlt() {
		return this.hasSequenceId(-1245196397) ? GameStateAccessor.getPlayerStatus(-2142444285 * this.sequenceId, -2069062073) : 2;
	}

	/**
	 * Returns the sequence only once it is loaded and passes isFinishedFor; frame-based
	 * definitions and unfinished loads give null. getDefaultSequence takes the same steps.
	 */
	public MayaAnimation getActiveSequence() {
		if (this.hasSequenceId(311644883)) {
			int id = this.sequenceId * -2142444285;
			MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
			MayaAnimation loaded = null;
			if (null != anim) {
				loaded = anim;
			} else {
				anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
				if (anim != null) {
					sequenceCache.put(anim, id);
				}

				loaded = anim;
			}

			if (null != loaded && MayaAnimation.isFinishedFor(loaded, -501726225)) {
				anim = loaded;
			} else {
				anim = null;
			}

			return anim;
		} else {
			return null;
		}
	}

	public MayaAnimation getDefaultSequence() {
		if (this.hasSequenceId(1437982197)) {
			int id = this.sequenceId * -2142444285;
			MayaAnimation anim = (MayaAnimation) sequenceCache.get(id);
			MayaAnimation loaded = null;
			if (null != anim) {
				loaded = anim;
			} else {
				anim = TaskSubmitter.createTask(CacheRoot.sequenceArchive, CacheRoot.baseArchive, id, 810637839);
				if (anim != null) {
					sequenceCache.put(anim, id);
				}

				loaded = anim;
			}

			if (null != loaded && MayaAnimation.isFinishedFor(loaded, -515676968)) {
				anim = loaded;
			} else {
				anim = null;
			}

			return anim;
		} else {
			return null;
		}
	}

	public static int getFrameIndex(AnimationController context, int index, FrameOptions opts) {
		return context.getFrameAt(-1970140093); // the controller's current frame; FrameOptions holds nothing to apply
	}

	/**
	 * Decodes cacheIndex in the same way as getCacheKey. getCacheKeyAlt2 returns the same value.
	 */
	public int getCacheKeyAlt() {
		return -1129501115 * this.cacheIndex;
	}

	/**
	 * Static two-pass layering of def1 and def2 like applyAnimationSequence, with one difference
	 * at entry: both indices have their sign bit cleared and are cut to 16 bits, so an
	 * interpolated index such as 0x80050002 becomes plain frame 2.
	 */
	public static ModelData2 buildModelStatic(AnimationDef def1, ModelData2 base1, int index1, AnimationDef def2, int index2, int check) {
		if (def1 == null) {
			def1.buildFullModel(base1, index1, def1, index1, index1);
		}

		if (index1 < 0) {
			index1 ^= Integer.MIN_VALUE;
			index1 &= '\uffff';
		}

		if (index2 < 0) {
			index2 ^= Integer.MIN_VALUE;
			index2 &= '\uffff';
		}

		// guard holds a fixed value above the threshold, so none of the guard checks in this
		// method throw; the check parameter is not read.
		int guard = 1694329828;
		try {
			if (mayaEnabled) {
				if (guard <= 798360763) {
					throw new IllegalStateException();
				}

				if (!def1.hasSequenceId(-964078597)) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					if (!def2.hasSequenceId(373293630)) {
						if (guard <= 798360763) {
							throw new IllegalStateException();
						}

						return buildSplitModelStatic(def1, base1, index1, def2, index2, 2120417893);
					}
				}
			}

			ModelData2 result = base1.copyForAnimation(false);
			boolean deferPrimary = false;
			FlagTable primary = null;
			IntTableData table = null;
			if (!def1.hasSequenceId(-1056235022)) {
				int packed = def1.frameIds[index1];
				primary = AnimationDef.getFrameGroup(packed >> 16);
				index1 = packed & '\uffff';
				if (null == primary) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return def2.buildAnimatedModel(base1, index2, (byte) -115);
				}

				// The nested checks and the two checks after them lead to the same single-frame
				// result: no remap, or otherIndex -1, ends with one animate.
				if (!def2.hasSequenceId(808748803)) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					if (null == def1.frameRemap) {
						result.animate(primary, index1);
						return result;
					}

					if (index2 == -1) {
						if (guard <= 798360763) {
							throw new IllegalStateException();
						}

						result.animate(primary, index1);
						return result;
					}
				}

				if (def1.frameRemap == null) {
					result.animate(primary, index1);
					return result;
				}

				if (index2 == -1) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					result.animate(primary, index1);
					return result;
				}

				// When def2 is sequence-backed, def1's frame pass is postponed until after def2's
				// sequence pass.
				deferPrimary = def2.hasSequenceId(-725110837);
				if (!deferPrimary) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					ModelData2.animateFrame(result, primary, index1, def1.frameRemap, false);
				}
			} else {
				if (guard <= 798360763) {
					throw new IllegalStateException();
				}

				MayaAnimation anim = def1.getSequence((byte) 15);
				if (null == anim) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return result;
				}

				if (def2.hasSequenceId(1076999793) && null == def1.transparentMask) {
					result.animateSequence(anim, index1);
					return result;
				}

				// The primary sequence's header is kept for the secondary pass, and the final flag
				// is true only when def2 is frame-based.
				table = anim.header;
				boolean replace;
				if (!def2.hasSequenceId(-1729740320)) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					replace = true;
				} else {
					replace = false;
				}

				result.animateSequenceMasked(table, anim, index1, def1.transparentMask, false, replace);
			}

			if (def2.hasSequenceId(836900580)) {
				if (guard <= 798360763) {
					throw new IllegalStateException();
				}

				MayaAnimation anim = def2.getSequence((byte) 15);
				if (anim == null) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return result;
				}

				if (table == null) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					table = anim.header;
				}

				// The secondary sequence is applied with def1's mask and both flags set; the mask
				// used here is def1's, not def2's.
				result.animateSequenceMasked(table, anim, index2, def1.transparentMask, true, true);
			} else {
				int packed = def2.frameIds[index2];
				FlagTable secondary = AnimationDef.getFrameGroup(packed >> 16);
				int uid = packed & '\uffff';
				if (secondary == null) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return def1.buildAnimatedModel(base1, index1, (byte) -101);
				}

				ModelData2.animateFrame(result, secondary, uid, def1.frameRemap, true);
			}

			if (deferPrimary && primary != null) {
				ModelData2.animateFrame(result, primary, index1, def1.frameRemap, false);
			}

			result.resetBounds();
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.au(" + ')');
		}
	}

	public int getCacheKeyAlt2() {
		return -1129501115 * this.cacheIndex;
	}

	/**
	 * Loads a CompositeDefinition through its own cache and archive. An absent file still yields a
	 * cached default, and check 1 with data present throws.
	 */
	public static CompositeDefinition getOtherAnim(int id, byte check) {
		try {
			CompositeDefinition cached = (CompositeDefinition) CompositeDefinition.cache.get(id);
			if (cached != null) {
				return cached;
			} else {
				// CompositeDefinition files come from group 15 of the config archive held by
				// ObjectDefinitionLoader, not from group 12.
				byte[] data = ObjectDefinitionLoader.configArchive.takeFile(15, id, 584982574);
				CompositeDefinition def = new CompositeDefinition();
				if (null != data) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					def.decodeFrom(new ByteBuffer(data), (byte) 51);
				}

				CompositeDefinition.cache.put(def, id);
				return def;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ag(" + ')');
		}
	}

	/**
	 * The single-opcode decoder behind readAllOpcodes, readOpcodes, readOpcodesTail and
	 * readOpcodesRest. Each branch reads its opcode's operand bytes and stores them scaled. Guard
	 * values of 2 or less throw, except in opcode 10 and the opcode 14 loop, which return early
	 * instead; every shown caller passes more than 2.
	 */
	void decodeOpcodeBy(ByteBuffer buffer, int opcode, byte check) {
		try {
			if (1 == opcode) {
				// Lengths, then low halves, then high halves are read as three separate runs, so
				// each frame id is complete only after the third loop.
				int len = buffer.readUnsignedShort(1876002228);
				this.frameLengths = new int[len];

				int i;
				for (i = 0; i < len; ++i) {
					if (check <= 2) {
						throw new IllegalStateException();
					}

					this.frameLengths[i] = buffer.readUnsignedShort(2042902110);
				}

				this.frameIds = new int[len];

				for (i = 0; i < len; ++i) {
					this.frameIds[i] = buffer.readUnsignedShort(1491553691);
				}

				for (i = 0; i < len; ++i) {
					this.frameIds[i] = (buffer.readUnsignedShort(1145710891) << 16) + this.frameIds[i];
				}
			} else if (2 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.frameStep = buffer.readUnsignedShort(797382853) * -412814539;
			} else if (3 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				// A one-byte count, then that many one-byte entries, then the sentinel in the
				// extra last slot.
				int len = buffer.readUnsignedByte((byte) -10);
				this.frameRemap = new int[1 + len];

				int i;
				for (i = 0; i < len; ++i) {
					if (check <= 2) {
						throw new IllegalStateException();
					}

					this.frameRemap[i] = buffer.readUnsignedByte((byte) 26);
				}

				// 9999999 fills the extra slot that opcode 3 reserves after the decoded bytes.
				this.frameRemap[len] = 9999999;
			} else if (opcode == 4) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.looping = true;
			} else if (5 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.rotationOffset = -1068400983 * buffer.readUnsignedByte((byte) -17);
			} else if (opcode == 6) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.lowBound = buffer.readUnsignedShort(1098434051) * -1727979131;
			} else if (7 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.highBound = buffer.readUnsignedShort(1988419371) * 463303343;
			} else if (8 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.priority = buffer.readUnsignedByte((byte) 6) * -1741056565;
			} else if (opcode == 9) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.cycleState = -1095499089 * buffer.readUnsignedByte((byte) -65);
			} else if (opcode == 10) {
				if (check <= 2) {
					return;
				}

				this.frameTimer = -1071112309 * buffer.readUnsignedByte((byte) 123);
			} else if (11 == opcode) {
				this.restartMode = buffer.readUnsignedByte((byte) -36) * 1057498787;
			} else if (opcode == 12) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				// Same split layout as opcode 1, without lengths: a one-byte count, n low halves,
				// then n high halves.
				int len = buffer.readUnsignedByte((byte) -26);
				this.secondaryFrameIds = new int[len];

				int i;
				for (i = 0; i < len; ++i) {
					if (check <= 2) {
						throw new IllegalStateException();
					}

					this.secondaryFrameIds[i] = buffer.readUnsignedShort(1070942518);
				}

				for (i = 0; i < len; ++i) {
					this.secondaryFrameIds[i] = (buffer.readUnsignedShort(1311483574) << 16) + this.secondaryFrameIds[i];
				}
			} else if (opcode == 13) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.sequenceId = buffer.readInt((byte) -50) * -1130320469;
			} else if (14 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				// Each entry is a 2-byte key followed by a six-byte bounds record, eight bytes in
				// all. Example: a count of 2 reads 2 + 16 = 18 bytes. Rejected bounds are still
				// consumed and simply not added.
				int len = buffer.readUnsignedShort(604720530);
				if (null == this.auxEntries) {
					this.auxEntries = new HashMap();
				}

				for (int i = 0; i < len; ++i) {
					if (check <= 2) {
						return;
					}

					int uid = buffer.readUnsignedShort(1333402242);
					FrameBounds bounds = readBounds(buffer);
					if (null == bounds) {
						if (check <= 2) {
							throw new IllegalStateException();
						}
					} else {
						// A repeated key appends to its existing list instead of replacing it.
						if (!this.auxEntries.containsKey(uid)) {
							this.auxEntries.put(uid, new ArrayList());
						}

						((ArrayList) this.auxEntries.get(uid)).add(bounds);
					}
				}
			} else if (opcode == 15) {
				this.startOffset = buffer.readUnsignedShort(1248143541) * -1087294093;
				this.endOffset = buffer.readUnsignedShort(1612777593) * 134887643;
			} else if (16 == opcode) {
				this.scale = buffer.readMedium(759871673) * 544154469;
			} else if (opcode == 17) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				// Every slot starts false; only the indices read in the loop below become true.
				this.transparentMask = new boolean[256];

				for (int i = 0; i < this.transparentMask.length; ++i) {
					this.transparentMask[i] = false;
				}

				int extra = buffer.readUnsignedByte((byte) 11);

				// A one-byte count followed by that many one-byte indices.
				for (int i = 0; i < extra; ++i) {
					if (check <= 2) {
						throw new IllegalStateException();
					}

					this.transparentMask[buffer.readUnsignedByte((byte) 19)] = true;
				}
			} else if (19 == opcode) {
				if (check <= 2) {
					throw new IllegalStateException();
				}

				this.hasExtraFlag = true;
			}

		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.aw(" + ')');
		}
	}

	/**
	 * Builds through buildRotatedModel with the default ModelTable, using modelIndex as the
	 * rotation count; mode is not read.
	 */
	ModelData2 applyFrameGroup(ModelData2 base, int index, int modelIndex, byte mode) {
		return this.buildRotatedModel(ModelTable.defaultTable, base, index, modelIndex);
	}

	/**
	 * Two-pass layering on this definition and other, with both indices cut to plain frames first
	 * like buildModelStatic. On the frame-based side the first shortcut tests secondaryFrameIds
	 * instead of frameRemap, and the no-remap exit uses applyFrame instead of animate.
	 */
	public ModelData2 buildFullModel(ModelData2 base, int index, AnimationDef other, int otherIndex, int flags) {
		if (index < 0) {
			index ^= Integer.MIN_VALUE;
			index &= '\uffff';
		}

		if (otherIndex < 0) {
			otherIndex ^= Integer.MIN_VALUE;
			otherIndex &= '\uffff';
		}

		int guard = 1694329828;
		try {
			if (mayaEnabled) {
				if (guard <= 798360763) {
					throw new IllegalStateException();
				}

				if (!this.hasSequenceId(-964078597)) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					if (!other.hasSequenceId(373293630)) {
						if (guard <= 798360763) {
							throw new IllegalStateException();
						}

						return buildSplitModelStatic(this, base, index, other, otherIndex, 2120417893);
					}
				}
			}

			ModelData2 result = base.copyForAnimation(false);
			boolean deferPrimary = false;
			FlagTable primary = null;
			IntTableData table = null;
			if (!this.hasSequenceId(-1056235022)) {
				int packed = this.frameIds[index];
				primary = AnimationDef.getFrameGroup(packed >> 16);
				index = packed & '\uffff';
				if (null == primary) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return other.buildAnimatedModel(base, otherIndex, (byte) -115);
				}

				if (!other.hasSequenceId(808748803)) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					// For a frame-based other, a null secondaryFrameIds or otherIndex -1 ends with
					// one animate of the primary frame.
					if (null == this.secondaryFrameIds) {
						result.animate(primary, index);
						return result;
					}

					if (otherIndex == -1) {
						if (guard <= 798360763) {
							throw new IllegalStateException();
						}

						result.animate(primary, index);
						return result;
					}
				}

				// Reaching here without a remap, or with otherIndex -1, applies only the primary
				// frame through applyFrame.
				if (this.frameRemap == null) {
					result.applyFrame(primary, index);
					return result;
				}

				if (otherIndex == -1) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					result.applyFrame(primary, index);
					return result;
				}

				deferPrimary = other.hasSequenceId(-725110837);
				if (!deferPrimary) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					ModelData2.animateFrame(result, primary, index, this.frameRemap, false);
				}
			} else {
				if (guard <= 798360763) {
					throw new IllegalStateException();
				}

				MayaAnimation anim = this.getSequence((byte) 15);
				if (null == anim) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return result;
				}

				if (other.hasSequenceId(1076999793) && null == this.transparentMask) {
					result.animateSequence(anim, index);
					return result;
				}

				table = anim.header;
				boolean replace;
				if (!other.hasSequenceId(-1729740320)) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					replace = true;
				} else {
					replace = false;
				}

				result.animateSequenceMasked(table, anim, index, this.transparentMask, false, replace);
			}

			if (other.hasSequenceId(836900580)) {
				if (guard <= 798360763) {
					throw new IllegalStateException();
				}

				MayaAnimation anim = other.getSequence((byte) 15);
				if (anim == null) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return result;
				}

				if (table == null) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					table = anim.header;
				}

				result.animateSequenceMasked(table, anim, otherIndex, this.transparentMask, true, true);
			} else {
				int packed = other.frameIds[otherIndex];
				FlagTable secondary = AnimationDef.getFrameGroup(packed >> 16);
				int uid = packed & '\uffff';
				if (secondary == null) {
					if (guard <= 798360763) {
						throw new IllegalStateException();
					}

					return this.buildAnimatedModel(base, index, (byte) -101);
				}

				ModelData2.animateFrame(result, secondary, uid, this.frameRemap, true);
			}

			if (deferPrimary && primary != null) {
				ModelData2.animateFrame(result, primary, index, this.frameRemap, false);
			}

			result.resetBounds();
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.au(" + ')');
		}
	}

	/**
	 * Instance form of buildSplitModelStatic. When the second group is missing it builds the first
	 * frame on a copyForInterpolation copy through applyFrame; when both groups load it merges
	 * faces with this definition's frameRemap.
	 */
	ModelData2 buildSplitModel(ModelData2 base, int index, AnimationDef other, int otherIndex, int guard) {
		try {
			int packed = this.frameIds[index];
			FlagTable fe1 = AnimationDef.getFrameGroup(packed >> 16);
			int uid1 = packed & '\uffff';
			if (null == fe1) {
				if (guard <= 2069405313) {
					throw new IllegalStateException();
				}

				return other.buildAnimatedModel(base, otherIndex, (byte) -54);
			} else {
				packed = other.frameIds[otherIndex];
				FlagTable fe2 = AnimationDef.getFrameGroup(packed >> 16);
				int uid2 = packed & '\uffff';
				if (fe2 == null) {
					if (guard <= 2069405313) {
						throw new IllegalStateException();
					}

					boolean opaque;
					if (!fe1.isFlagSet(uid1, 1885311179)) {
						if (guard <= 2069405313) {
							throw new IllegalStateException();
						}

						opaque = true;
					} else {
						opaque = false;
					}

					// This branch uses copyForInterpolation and applyFrame, while the merge branch
					// below uses copyForAnimation.
					ModelData2 modelData2 = base.copyForInterpolation(opaque);
					modelData2.applyFrame(fe1, uid1);
					return modelData2;
				} else {
					boolean firstOpaque = !fe1.isFlagSet(uid1, 2051041388);
					boolean secondOpaque;
					if (!fe2.isFlagSet(uid2, -27938507)) {
						if (guard <= 2069405313) {
							throw new IllegalStateException();
						}

						secondOpaque = true;
					} else {
						secondOpaque = false;
					}

					ModelData2 modelData2 = base.copyForAnimation(firstOpaque & secondOpaque);
					ModelData2.mergeFaces(modelData2, fe1, uid1, fe2, uid2, this.frameRemap);
					return modelData2;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ol.ax(" + ')');
		}
	}
}
