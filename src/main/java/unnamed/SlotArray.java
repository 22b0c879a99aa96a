/*
 * Holds a fixed array of ModelTransforms slots read from a ByteBuffer and drives a MayaAnimation
 * across them, optionally filtered by a boolean mask. The constructor reads every slot in order
 * from the buffer and then runs initSlots, which sets each slot's slotIndex and links it to a
 * parent slot by index. Parent links therefore hold only after construction has finished.
 * tickSlots runs prepareStep on every slot for every step before any applyStep. The class also
 * hosts static helpers: renderTile removes a scene object from a tile and places a new one,
 * updating models, height-based placement and collision flags; readVarInt, sleepQuietly and
 * popFrame are small utilities.
 */
package unnamed;

public class SlotArray {

	public static final int SLOT_MASK = 0x3F;
	/**
	 * Stored scaled: the constructor multiplies the raw byte by one constant, and readers multiply
	 * by another to get the step count used by tickSlots and handed to each ModelTransforms. It is
	 * not the array length, which comes from the constructor argument.
	 */
	int slotCount;
	/**
	 * Array position equals each slot's slotIndex once assignIndices has run.
	 */
	ModelTransforms[] slots;
	static final int BASE_VALUE = 9;

	/**
	 * The byte argument is ignored; the call forwards to sendFiltered with ModelTable.DEFAULT.
	 */
	void sendToSlots(MayaAnimation anim, int frameIndex, boolean[] mask, boolean inverted,
			byte dummy)
	{
		sendFiltered(ModelTable.DEFAULT, anim, frameIndex, mask, inverted);
	}

	/**
	 * Returns the array length; any RuntimeException is rethrown through ErrorHelper.wrapException
	 * with a tag string.
	 */
	public static int getSlotCount(SlotArray sa, int dummy)
	{
		if (sa == null) {
			sa.countSlots(dummy);
		}

		try {
			return sa.slots.length;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ag(" + ')');
		}
	}

	/**
	 * The array size comes from the parameter, not the buffer; the one byte read here only sets
	 * the scaled slotCount. Each ModelTransforms consumes its own data from buf, so slots are read
	 * back to back in index order. initSlots must come last because parent links index into the
	 * filled array.
	 */
	SlotArray(ByteBuffer buf, int slotCount)
	{
		this.slots = new ModelTransforms[slotCount];
		this.slotCount = (buf.readUnsignedByte((byte) 51) * 678185831);

		for (int i = 0; i < slots.length; i++) {
			ModelTransforms slot = new ModelTransforms(this.slotCount * -1843486633, buf, false);
			slots[i] = slot;
		}

		this.initSlots(958235395);
	}

	/**
	 * Two passes: every slot prepares every step, then every slot applies every step. With two
	 * steps and slots A, B the order is A.prepare(0), B.prepare(0), A.prepare(1), B.prepare(1),
	 * then the same four calls for applyStep. A step count of zero or less does nothing.
	 */
	public void tickSlots()
	{
		int maxSteps = this.slotCount * -1843486633;
		for (int step = 0; step < maxSteps; step++) {
			for (ModelTransforms slot : this.slots) {
				slot.prepareStep(step);
			}
		}
		for (int step = 0; step < maxSteps; step++) {
			for (ModelTransforms slot : this.slots) {
				slot.applyStep(step);
			}
		}
	}

	/**
	 * Returns the live internal array, so changes made by callers affect this object.
	 */
	ModelTransforms[] getSlots(int dummy)
	{
		try {
			return this.slots;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.av(" + ')');
		}
	}

	/**
	 * Sends to every slot: a null mask disables filtering.
	 */
	public void send(MayaAnimation anim, int frameIndex, int dummy)
	{
		try {
			this.sendToSlots(anim, frameIndex, null, false, (byte) 19);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ae(" + ')');
		}
	}

	/**
	 * Makes slotIndex equal to array position; initSlots runs this before linking parents.
	 */
	public void assignIndices()
	{
		for (int i = 0; i < this.slots.length; i++) {
			this.slots[i].slotIndex = i;
		}
	}

	/**
	 * The decoded lodCount is a parent index. A negative value means no parent and leaves the
	 * parent field unchanged. A value at or past the array length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	void linkParents()
	{
		for (ModelTransforms slot : this.slots) {
			if (slot.lodCount * -962897371 >= 0) {
				slot.parent = this.slots[-962897371 * slot.lodCount];
			}
		}
	}

	public int getSize()
	{
		return getSlotCount(this, 1768035152);
	}

	/**
	 * Builds a new three-element array on each call, so callers may change it freely.
	 */
	public static ModeType[] getModes(int dummy)
	{
		try {
			return new ModeType[] { ModeType.ZERO, ModeType.ONE, ModeType.TWO };
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ak(" + ')');
		}
	}

	public int getCount()
	{
		return this.slots.length;
	}

	public int getLength()
	{
		return this.slots.length;
	}

	/**
	 * An index at or past the length returns null; a negative index still throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ModelTransforms getSlot(int index)
	{
		if (index >= getSlotCount(this, 1513130550)) {
			return null;
		}
		return this.slots[index];
	}

	ModelTransforms[] getSlotArray()
	{
		return this.slots;
	}

	/**
	 * For an index at or past the length, dummy 4 yields null and any other value throws
	 * IllegalStateException. Because that is a RuntimeException, the catch below wraps it with the
	 * tag.
	 */
	public static ModelTransforms getSlotAt(SlotArray sa, int index, byte dummy)
	{
		if (sa == null) {
			return sa.getSlotAtIndex(index, dummy);
		}

		try {
			if (index >= getSlotCount(sa, 1323759014)) {
				if (dummy != 4) {
					throw new IllegalStateException();
				}
				return null;
			}
			return sa.slots[index];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.az(" + ')');
		}
	}

	public ModelTransforms lookup(int index)
	{
		// Passing 4 makes an out-of-range index return null instead of throwing.
		return getSlotAt(this, index, (byte) 4);
	}

	/**
	 * type chooses what to remove first: 0 wall, 1 wall decoration, 2 object, 3 ground decoration.
	 * A non-negative objectId is then placed with rotationFlags and shapeFlags. heightOverride,
	 * when non-negative, replaces the definition's animation id as the value that decides between
	 * a static model and a ClassLookup.
	 */
	static final void renderTile(CurveHelper scene, int plane, int type, int tileX, int tileY,
			int objectId, int rotationFlags, int shapeFlags, int heightOverride, int dummy)
	{
		// Single-plane mode is switched off for the call and restored in finally, so it comes back
		// even after an early return or an exception.
		boolean previousState = client.singlePlaneMode;
		try {
			client.singlePlaneMode = false;

			CollisionMap collision = scene.collision;

			// Leaves out the outer ring of tiles: with a decoded width of 104, tileX must lie in
			// 1..102.
			if (tileX < 1 || tileY < 1 || tileX > scene.sizeX * -1334495393 - 2 || tileY > scene.sizeY * 930798681 - 2) {
				return;
			}

			// When single-plane mode was on before the call, only the active plane is edited.
			if (previousState && plane != scene.activePlane * -457350413) {
				return;
			}

			ModelBase baseModel = null;
			ModelBase compositeModel = null;
			int packedLoc = -1;
			long tileData = 0L;

			if (type == 0) {
				tileData = collision.getWallTag(plane, tileX, tileY);
			}
			if (1 == type) {
				tileData = CollisionMap.getWallDecorationTag(collision, plane, tileX, tileY);
			}
			if (type == 2) {
				tileData = collision.getObjectTag(plane, tileX, tileY);
			}
			if (3 == type) {
				tileData = collision.getGroundDecorationTag(plane, tileX, tileY);
			}

			// A zero tag means nothing of that type is on the tile, so the removal step is
			// skipped.
			if (0L != tileData) {
				int objectInfo = collision.getObjectFlags(plane, tileX, tileY, tileData);
				packedLoc = ComponentTasks.extractHash(tileData);
				// The low five bits and bits 6-7 of the object flags are passed to the
				// collision-clearing calls below.
				int alt = objectInfo & 0x1F;
				int type2 = objectInfo >> 6 & 3;
				FieldVisitor def = ModeType.loadDefinition(packedLoc, 239270537);
				// The scene is notified before the model and collision entries are removed.
				scene.onObjectRemoved(plane, tileX, tileY, def, type2, -2113890987);

				if (0 == type) {
					LocRecord locInfo = CollisionMap.getWall(collision, plane, tileX, tileY);
					// Models of the removed wall are kept so they can be reused if the same id is
					// placed again below.
					baseModel = locInfo.primary;
					compositeModel = locInfo.secondary;
					collision.removeWall(plane, tileX, tileY);
					if (0 != -1716393177 * def.interactType) {
						scene.collisions[plane].removeWalls(tileX, tileY, alt, type2, def.blocksProjectile);
					}
				}

				if (type == 1) {
					ObjectSlot locInfo = CollisionMap.getWallDecoration(collision, plane, tileX, tileY);
					baseModel = locInfo.primary;
					compositeModel = locInfo.secondary;
					CollisionMap.removeWallDecoration(collision, plane, tileX, tileY);
				}

				if (type == 2) {
					baseModel = collision.getObject(plane, tileX, tileY).primary;
					collision.removeObject(plane, tileX, tileY);
					// These bounds checks run after the object has left the collision map. An
					// early return skips clearing its collision flags and skips placing any new
					// object.
					if (tileX + def.sizeX * 1444253843 > -1334495393 * scene.sizeX - 1 || tileY + def.sizeX * 1444253843 > scene.sizeY * 930798681 - 1) {
						return;
					}
					if (tileX + def.sizeY * 695712753 > -1334495393 * scene.sizeX - 1) {
						return;
					}
					if (def.sizeY * 695712753 + tileY > scene.sizeY * 930798681 - 1) {
						return;
					}
					if (0 != -1716393177 * def.interactType) {
						scene.collisions[plane].applyFlags(tileX, tileY, 1444253843 * def.sizeX,
								695712753 * def.sizeY, type2, def.blocksProjectile, -1434304688);
					}
				}

				if (3 == type) {
					baseModel = collision.groundDecorationModels[plane][tileX][tileY];
					CollisionMap.removeGroundDecoration(collision, plane, tileX, tileY);
					if (1 == -1716393177 * def.interactType) {
						scene.collisions[plane].clearDecoration(tileX, tileY, -26286638);
					}
				}
			}

			// Placement happens only for a non-negative id; a negative id makes the call a pure
			// removal.
			if (objectId >= 0) {
				int placementLayer = plane;
				// Raised tiles take heights from the layer above. Models and ClassLookup use
				// placementLayer, while collision and tags still use plane.
				if (DefinitionLoader.isRaised(scene, placementLayer, tileX, tileY, (byte) -56)) {
					placementLayer++;
				}
				// Reused models are dropped unless the new id matches the one just removed.
				if (packedLoc != objectId) {
					baseModel = null;
					compositeModel = null;
				}

				CollisionMap2 collision2 = scene.collisions[plane];
				FieldVisitor objDef = ModeType.loadDefinition(objectId, 239270537);

				int sizeIndex;
				if (heightOverride >= 0) {
					sizeIndex = heightOverride;
				} else {
					// A value of -1 together with null transforms selects a static model from
					// getModel; anything else builds a ClassLookup.
					sizeIndex = 1792932417 * objDef.animationId;
				}

				int sizeX;
				int sizeY;
				// Rotations 1 and 3 swap the footprint: a 2x3 definition placed with rotation 1
				// covers 3 tiles in x and 2 in y.
				if (rotationFlags == 1 || rotationFlags == 3) {
					sizeX = objDef.sizeY * 695712753;
					sizeY = objDef.sizeX * 1444253843;
				} else {
					sizeX = objDef.sizeX * 1444253843;
					sizeY = objDef.sizeY * 695712753;
				}

				int midX;
				int midX2;
				// Chooses the two columns nearest the footprint centre. At tileX 10 with width 3,
				// midX is 11 and midX2 is 12; with width 1 they are 10 and 11. A footprint past
				// the map edge falls back to tileX and tileX+1.
				if (tileX + sizeX <= -1334495393 * scene.sizeX) {
					midX = tileX + (sizeX >> 1);
					midX2 = tileX + (sizeX + 1 >> 1);
				} else {
					midX = tileX;
					midX2 = tileX + 1;
				}

				int midY;
				int midY2;
				if (tileY + sizeY <= 930798681 * scene.sizeY) {
					midY = tileY + (sizeY >> 1);
					midY2 = tileY + (sizeY + 1 >> 1);
				} else {
					midY = tileY;
					midY2 = tileY + 1;
				}

				int[][] heightMap = scene.heights[placementLayer];
				// Shifting right by two divides the four-corner sum by 4, rounding down.
				int avgHeight = heightMap[midX][midY] + heightMap[midX2][midY] + heightMap[midX][midY2]
						+ heightMap[midX2][midY2] >> 2;

				// Tile units are scaled by 128 and half the size is added: tileX 10 with width 2
				// gives 1280 + 128 = 1408.
				int centerX = (sizeX << 6) + (tileX << 7);
				int centerZ = (sizeY << 6) + (tileY << 7);

				CollisionMap collisionMap = scene.collision;

				boolean isDynamic;
				if (474403367 * objDef.interactivity == 0) {
					isDynamic = true;
				} else {
					isDynamic = false;
				}
				long objUid = ClientSettings.computeTag(plane, tileX, tileY, 2, isDynamic, objectId,
						scene.seed * 1674941469, (byte) 125);
				// Rotation sits at bit 6 and above, with the shape added below it. Rotation 2 and
				// shape 10 give 138, or 394 when the definition's decoded extraFlag is 1.
				int objFlags = (rotationFlags << 6) + shapeFlags;
				if (1 == objDef.extraFlag * 474996133) {
					objFlags += 256;
				}

				// Shape 22 goes to the ground-decoration layer and sets only the decoration
				// collision flag.
				if (shapeFlags == 22) {
					if (sizeIndex == -1 && null == objDef.transforms) {
						baseModel = objDef.getModel(22, rotationFlags, heightMap, centerX, avgHeight, centerZ,
								(byte) -73);
					} else {
						baseModel = new ClassLookup(scene, objectId, 22, rotationFlags, placementLayer,
								tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
					}

					CollisionMap.addGroundDecoration(collisionMap, plane, tileX, tileY, avgHeight, baseModel, objUid, objFlags);
					if (-1716393177 * objDef.interactType == 1 && null != collision2) {
						CollisionMap2.setDecorationFlag(collision2, tileX, tileY, (short) -32727);
					}
				} else if (10 != shapeFlags && shapeFlags != 11) {
					if (shapeFlags >= 12) {
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(shapeFlags, rotationFlags, heightMap, centerX, avgHeight, centerZ,
									(byte) -89);
						} else {
							baseModel = new ClassLookup(scene, objectId, shapeFlags, rotationFlags, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addObject(collisionMap, plane, tileX, tileY, avgHeight, 1, 1, baseModel, 0,
								objUid, objFlags);
						if (0 != -1716393177 * objDef.interactType && null != collision2) {
							collision2.addBlocking(tileX, tileY, sizeX, sizeY, objDef.blocksProjectile, (byte) 16);
						}
					} else if (shapeFlags == 0) {
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(0, rotationFlags, heightMap, centerX, avgHeight, centerZ,
									(byte) -50);
						} else {
							baseModel = new ClassLookup(scene, objectId, 0, rotationFlags, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addWall(collisionMap, plane, tileX, tileY, avgHeight, baseModel, null,
								ClientSettings.wallRotations[rotationFlags], 0, objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && collision2 != null) {
							CollisionMap2.addWallFlags(collision2, tileX, tileY, shapeFlags, rotationFlags, objDef.blocksProjectile, -2144555044);
						}
					} else if (1 == shapeFlags) {
						if (-1 == sizeIndex && null == objDef.transforms) {
							baseModel = objDef.getModel(1, rotationFlags, heightMap, centerX, avgHeight, centerZ,
									(byte) -123);
						} else {
							baseModel = new ClassLookup(scene, objectId, 1, rotationFlags, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addWall(collisionMap, plane, tileX, tileY, avgHeight, baseModel, null,
								ClientSettings.cornerRotations[rotationFlags], 0, objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && null != collision2) {
							CollisionMap2.addWallFlags(collision2, tileX, tileY, shapeFlags, rotationFlags, objDef.blocksProjectile, -108851157);
						}
					} else if (2 == shapeFlags) {
						// Addition binds tighter than &, so this is (rotation + 1) mod 4; rotation
						// 3 gives 0. The wall is built from two models: the base at rotation+4 and
						// the composite at otherRot.
						int otherRot = 1 + rotationFlags & 3;
						if (-1 == sizeIndex && objDef.transforms == null) {
							baseModel = objDef.getModel(2, rotationFlags + 4, heightMap, centerX, avgHeight, centerZ,
									(byte) -109);
							compositeModel = objDef.getModel(2, otherRot, heightMap, centerX, avgHeight, centerZ,
									(byte) -128);
						} else {
							baseModel = new ClassLookup(scene, objectId, 2, rotationFlags + 4, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
							compositeModel = new ClassLookup(scene, objectId, 2, otherRot, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, compositeModel);
						}

						CollisionMap.addWall(collisionMap, plane, tileX, tileY, avgHeight, baseModel, compositeModel,
								ClientSettings.wallRotations[rotationFlags], ClientSettings.wallRotations[otherRot], objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && null != collision2) {
							CollisionMap2.addWallFlags(collision2, tileX, tileY, shapeFlags, rotationFlags, objDef.blocksProjectile, -192678836);
						}
					} else if (3 == shapeFlags) {
						if (-1 == sizeIndex && null == objDef.transforms) {
							baseModel = objDef.getModel(3, rotationFlags, heightMap, centerX, avgHeight, centerZ,
									(byte) -26);
						} else {
							baseModel = new ClassLookup(scene, objectId, 3, rotationFlags, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addWall(collisionMap, plane, tileX, tileY, avgHeight, baseModel, null,
								ClientSettings.cornerRotations[rotationFlags], 0, objUid, objFlags);
						if (-1716393177 * objDef.interactType != 0 && collision2 != null) {
							CollisionMap2.addWallFlags(collision2, tileX, tileY, shapeFlags, rotationFlags, objDef.blocksProjectile, -97460635);
						}
					} else if (9 == shapeFlags) {
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(shapeFlags, rotationFlags, heightMap, centerX, avgHeight, centerZ,
									(byte) -104);
						} else {
							baseModel = new ClassLookup(scene, objectId, shapeFlags, rotationFlags, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addObject(collisionMap, plane, tileX, tileY, avgHeight, 1, 1, baseModel, 0,
								objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && collision2 != null) {
							collision2.addBlocking(tileX, tileY, sizeX, sizeY, objDef.blocksProjectile, (byte) 16);
						}
					} else if (shapeFlags == LocShape.STRAIGHT_DECOR.getId(1225333840)) {
						if (-1 == sizeIndex && null == objDef.transforms) {
							baseModel = objDef.getModel(shapeFlags, rotationFlags, heightMap, centerX, avgHeight, centerZ,
									(byte) -113);
						} else {
							baseModel = new ClassLookup(scene, objectId, shapeFlags, rotationFlags, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(plane, tileX, tileY, avgHeight, baseModel, null,
								ClientSettings.wallRotations[rotationFlags], 0, ClientSettings.decorOffsetX[rotationFlags],
								ClientSettings.decorOffsetY[rotationFlags], 0, 0, objUid, objFlags);
					} else if (shapeFlags == LocShape.OFFSET_DECOR.getId(1561749511)) {
						// The offset multiplier defaults to 16, or takes the decorOffset of the
						// wall already on the tile, and is then increased by one. With no wall,
						// the offsets are scaled by 17.
						int spanX = 16;
						long tileInfo2 = collisionMap.getWallTag(plane, tileX, tileY);
						if (tileInfo2 != 0L) {
							spanX = ModeType.loadDefinition(ComponentTasks.extractHash(tileInfo2), 239270537).decorOffset
									* -1071654907;
						}

						++spanX;
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(-219440377), rotationFlags, heightMap, centerX,
									avgHeight, centerZ, (byte) -15);
						} else {
							baseModel = new ClassLookup(scene, objectId, LocShape.STRAIGHT_DECOR.getId(-280775827), rotationFlags,
									placementLayer, tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(plane, tileX, tileY, avgHeight, baseModel, null,
								ClientSettings.wallRotations[rotationFlags], 0, spanX * ClientSettings.decorOffsetX[rotationFlags],
								spanX * ClientSettings.decorOffsetY[rotationFlags], 0, 0, objUid, objFlags);
					} else if (shapeFlags == LocShape.DIAGONAL_OUTER_DECOR.getId(-602425662)) {
						// The default is 8, or half the decorOffset of the object already on the
						// tile, plus one. With no object, the diagonal offsets are scaled by 9.
						int spanX = 8;
						long tileInfo2 = collisionMap.getObjectTag(plane, tileX, tileY);
						if (tileInfo2 != 0L) {
							spanX = ModeType.loadDefinition(ComponentTasks.extractHash(tileInfo2), 239270537).decorOffset * -1071654907 / 2;
						}

						++spanX;
						if (sizeIndex == -1 && objDef.transforms == null) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(-1810762830), rotationFlags + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -114);
						} else {
							baseModel = new ClassLookup(scene,
									objectId, LocShape.STRAIGHT_DECOR.getId(-581615470), 4 + rotationFlags, placementLayer, tileX,
									tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(plane, tileX, tileY, avgHeight, baseModel, null, 256,
								rotationFlags, spanX * ClientSettings.diagonalOffsetX[rotationFlags],
								spanX * ClientSettings.diagonalOffsetY[rotationFlags], 0, 0, objUid, objFlags);
					} else if (shapeFlags == LocShape.DIAGONAL_INNER_DECOR.getId(253136446)) {
						// Gives the opposite rotation: rotation 1 yields 3.
						int otherRot = 2 + rotationFlags & 3;
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(1413939200), otherRot + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -84);
						} else {
							baseModel = new ClassLookup(scene,
									objectId, LocShape.STRAIGHT_DECOR.getId(-1330202083), otherRot + 4, placementLayer,
									tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(plane, tileX, tileY, avgHeight, baseModel, null, 256,
								otherRot, ClientSettings.diagonalOffsetX[otherRot], ClientSettings.diagonalOffsetY[otherRot], 0, 0,
								objUid, objFlags);
					} else if (shapeFlags == LocShape.DIAGONAL_BOTH_DECOR.getId(1314718112)) {
						// Uses the same multiplier as the outer diagonal case, but only the first
						// model's offsets are scaled. The second model at the opposite rotation
						// uses unscaled offsets.
						int spanX = 8;
						long tileInfo2 = collisionMap.getObjectTag(plane, tileX, tileY);
						if (tileInfo2 != 0L) {
							spanX = ModeType.loadDefinition(ComponentTasks.extractHash(tileInfo2), 239270537).decorOffset * -1071654907 / 2;
						}

						++spanX;
						int otherRot = 2 + rotationFlags & 3;
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(547051790), rotationFlags + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -87);
							compositeModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(-1093452131), otherRot + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -13);
						} else {
							baseModel = new ClassLookup(scene,
									objectId, LocShape.STRAIGHT_DECOR.getId(-1951444595), 4 + rotationFlags, placementLayer, tileX,
									tileY, sizeIndex, objDef.animationOption, baseModel);
							compositeModel = new ClassLookup(scene,
									objectId, LocShape.STRAIGHT_DECOR.getId(1367944522), otherRot + 4, placementLayer, tileX,
									tileY, sizeIndex, objDef.animationOption, compositeModel);
						}

						collisionMap.addWallDecoration(plane, tileX, tileY, avgHeight, baseModel,
								compositeModel, 256, rotationFlags, spanX * ClientSettings.diagonalOffsetX[rotationFlags],
								spanX * ClientSettings.diagonalOffsetY[rotationFlags], ClientSettings.diagonalOffsetX[otherRot],
								ClientSettings.diagonalOffsetY[otherRot], objUid, objFlags);
					}
				} else {
					// Shapes 10 and 11 both build their model as shape 10
					if (sizeIndex == -1 && null == objDef.transforms) {
						baseModel = objDef.getModel(10, rotationFlags, heightMap, centerX, avgHeight, centerZ,
								(byte) -59);
					} else {
						baseModel = new ClassLookup(scene, objectId, 10, rotationFlags, placementLayer,
								tileX, tileY, sizeIndex, objDef.animationOption, baseModel);
					}

					if (baseModel != null) {
						CollisionMap.addObject(collisionMap, plane, tileX, tileY, avgHeight, sizeX, sizeY, baseModel,
								11 == shapeFlags ? 256 : 0, objUid, objFlags);
					}

					if (0 != objDef.interactType * -1716393177 && collision2 != null) {
						collision2.addBlocking(tileX, tileY, sizeX, sizeY, objDef.blocksProjectile, (byte) 16);
					}
				}

				// The definition is loaded again, and the scene is told about the placement only
				// when needsRegistration returns true.
				FieldVisitor mapDef = ModeType.loadDefinition(objectId, 239270537);
				if (mapDef != null && mapDef.needsRegistration((short) -11774)) {
					Scene.onObjectAdded(scene, placementLayer, tileX, tileY, mapDef, rotationFlags,
							47144382);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ec(" + ')');
		} finally {
			client.singlePlaneMode = previousState;
		}
	}

	/**
	 * Reads a big-endian base-128 integer. While a byte is negative (high bit set), its low 7 bits
	 * are ORed in and the result is shifted left 7; the final non-negative byte is ORed in
	 * unchanged. For bytes 0x81, 0x05: 1 << 7 = 128, then 128 | 5 = 133. Each read first advances
	 * the buffer's stored offset, then reads the byte just before the new decoded position.
	 */
	public static int readVarInt(ByteBuffer buf)
	{
		byte val = buf.data[(buf.offset += 228932457) * -661977895 - 1];

		int result = 0;
		while (val < 0) {
			result = (result | (val & 127)) << 7;
			val = buf.data[(buf.offset += 228932457) * -661977895 - 1];
		}
		return result | val;
	}

	public void sendAll(MayaAnimation anim, int f)
	{
		// Identical in effect to sendAll; the two differ only in the byte passed, which
		// sendToSlots ignores.
		this.sendToSlots(anim, f, null, false, (byte) 48);
	}

	public void flushAll(MayaAnimation anim, int f)
	{
		this.sendToSlots(anim, f, null, false, (byte) -17);
	}

	/**
	 * A null mask sends to every slot. Otherwise slot i is sent only when mask[i] equals inverted,
	 * so inverted=true picks the slots marked true. The mask needs at least one entry per slot.
	 */
	public void sendFiltered(ModelTable rl, MayaAnimation anim, int f, boolean[] mask,
			boolean inverted)
	{
		int frameCount = anim.frameCount * 1323923203;

		int i = 0;
		for (ModelTransforms slot : this.slots) {
			if (mask == null || inverted == mask[i]) {
				anim.renderWithTransform(rl, f, slot, i, frameCount);
			}
			i++;
		}
	}

	/**
	 * Uses the same mask rule as sendFiltered but goes through getSlots, getFrameCount and
	 * renderFrame, without a ModelTable.
	 */
	void sendMatching(MayaAnimation anim, int frameIndex, boolean[] mask, boolean inverted)
	{
		int frameCount = anim.getFrameCount(131368095);
		int index = 0;

		ModelTransforms[] slotArr = getSlots(1422216686);
		for (int i = 0; i < slotArr.length; i++) {
			ModelTransforms slot = slotArr[i];
			if (null == mask || mask[index] == inverted) {
				anim.renderFrame(frameIndex, slot, index, frameCount, (byte) -84);
			}
			++index;
		}
	}

	/**
	 * An interrupt ends the sleep early and is swallowed. Thread.sleep clears the thread's
	 * interrupted status when it throws, so callers cannot see the interrupt.
	 */
	static final void sleepQuietly(long ms)
	{
		try {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				// ignored
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ag(" + ')');
		}
	}

	/**
	 * Uses the same parent rule as linkParents: negative decoded lodCount means no parent,
	 * otherwise it indexes slots.
	 */
	void relinkSlots()
	{
		for (ModelTransforms slot : this.slots) {
			if (slot.lodCount * -962897371 >= 0) {
				slot.parent = this.slots[-962897371 * slot.lodCount];
			}
		}
	}

	/**
	 * Indices are set before parents are linked. Both steps read only the filled slots array, so
	 * this must run after every slot is in place.
	 */
	void initSlots(int dummy)
	{
		this.assignIndices();
		try {
			for (ModelTransforms slot : this.slots) {
				if (slot.lodCount * -962897371 >= 0) {
					slot.parent = this.slots[-962897371 * slot.lodCount];
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ak(" + ')');
		}
	}

	public int countSlots(int dummy)
	{
		try {
			return this.slots.length;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ag(" + ')');
		}
	}

	/**
	 * Instance form of getSlotAt with the same rule: dummy 4 returns null for an out-of-range
	 * index, other values throw.
	 */
	public ModelTransforms getSlotAtIndex(int index, byte dummy)
	{
		try {

			if (index >= getSlotCount(this, 1323759014)) {
				if (dummy != 4) {
					throw new IllegalStateException();
				}
				return null;
			}
			return slots[index];
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.az(" + ')');
		}
	}

	/**
	 * Casts whatever layers.take() returns to Slot; a different object type causes a
	 * ClassCastException.
	 */
	public static Slot popFrame(SceneManager sm)
	{
		return (Slot) sm.layers.take();
	}

	public int size()
	{
		return this.slots.length;
	}

	/**
	 * Returns the internal array itself, not a copy.
	 */
	public static ModelTransforms[] getEntries(SlotArray array) {
		return array.slots;
	}
}
