package unnamed;

public class SlotArray {

	public static final int SLOT_MASK = 0x3F;
	int slotCount;
	ModelTransforms[] slots;
	static final int BASE_VALUE = 9;

	void sendToSlots(MayaAnimation anim, int frameIndex, boolean[] mask, boolean inverted,
			byte dummy)
	{
		sendFiltered(ModelTable.DEFAULT, anim, frameIndex, mask, inverted);
	}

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

	SlotArray(ByteBuffer buf, int slotCount)
	{
		// Slots are read one after another from the same buffer, so their order in the array
		// follows the order of the data.
		this.slots = new ModelTransforms[slotCount];
		this.slotCount = (buf.readUnsignedByte((byte) 51) * 678185831);

		for (int i = 0; i < slots.length; i++) {
			ModelTransforms slot = new ModelTransforms(this.slotCount * -1843486633, buf, false);
			slots[i] = slot;
		}

		this.initSlots(958235395);
	}

	public void tickSlots()
	{
		int maxSteps = this.slotCount * -1843486633;
		for (int step = 0; step < maxSteps; step++) {
			// Every slot finishes all prepare steps before any apply step runs, so an apply never
			// sees a slot that is only partly prepared.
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

	ModelTransforms[] getSlots(int dummy)
	{
		try {
			return this.slots;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.av(" + ')');
		}
	}

	public void send(MayaAnimation anim, int frameIndex, int dummy)
	{
		try {
			this.sendToSlots(anim, frameIndex, null, false, (byte) 19);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ek.ae(" + ')');
		}
	}

	public void assignIndices()
	{
		for (int i = 0; i < this.slots.length; i++) {
			this.slots[i].slotIndex = i;
		}
	}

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

	public static ModeType[] getModes(int dummy)
	{
		try {
			// A new array is built on each call, so callers can change it freely.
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
	 * An index past the end returns null. A negative index throws.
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
		// Passing 4 means an out-of-range index gives null instead of an exception.
		return getSlotAt(this, index, (byte) 4);
	}

	static final void renderTile(CurveHelper scene, int plane, int type, int tileX, int tileY,
			int objectId, int rotationFlags, int shapeFlags, int heightOverride, int dummy)
	{
		// The mode is saved before it is changed, and the finally block restores it on every exit:
		// early returns, normal completion and wrapped exceptions.
		boolean previousState = client.singlePlaneMode;
		try {
			client.singlePlaneMode = false;

			int lod = shapeFlags;
			int rotation = rotationFlags;
			int objType = objectId;
			int tileHeight = tileY;
			int height = tileX;
			int sceneType = type;
			int scenePlane = plane;
			CurveHelper locScene = scene;

			CollisionMap collision = locScene.collision;

			// Tiles below 1 or within two of the scene limit are ignored, and nothing is removed
			// or placed for them.
			if (height < 1 || tileHeight < 1 || height > locScene.sizeX * -1334495393 - 2 || tileHeight > locScene.sizeY * 930798681 - 2) {
				return;
			}

			if (previousState && scenePlane != locScene.activePlane * -457350413) {
				return;
			}

			ModelBase baseModel = null;
			ModelBase compositeModel = null;
			int packedLoc = -1;
			long tileData = 0L;

			// Type 0 selects the wall layer, 1 the wall decoration, 2 the object and 3 the ground
			// decoration. A tag of 0 means the layer is empty, so nothing is removed.
			if (sceneType == 0) {
				tileData = collision.getWallTag(scenePlane, height, tileHeight);
			}
			if (1 == sceneType) {
				tileData = CollisionMap.getWallDecorationTag(collision, scenePlane, height, tileHeight);
			}
			if (sceneType == 2) {
				tileData = collision.getObjectTag(scenePlane, height, tileHeight);
			}
			if (3 == sceneType) {
				tileData = collision.getGroundDecorationTag(scenePlane, height, tileHeight);
			}

			if (0L != tileData) {
				int objectInfo = collision.getObjectFlags(scenePlane, height, tileHeight, tileData);
				packedLoc = ComponentTasks.extractHash(tileData);
				// The low five bits are kept as alt and bits 6 and 7 as type2. For example,
				// objectInfo 0xD5 gives alt 21 and type2 3.
				int alt = objectInfo & 0x1F;
				int type2 = objectInfo >> 6 & 3;
				FieldVisitor def = ModeType.loadDefinition(packedLoc, 239270537);
				locScene.onObjectRemoved(scenePlane, height, tileHeight, def, type2, -2113890987);

				if (0 == sceneType) {
					LocRecord locInfo = CollisionMap.getWall(collision, scenePlane, height, tileHeight);
					baseModel = locInfo.primary;
					compositeModel = locInfo.secondary;
					collision.removeWall(scenePlane, height, tileHeight);
					if (0 != -1716393177 * def.interactType) {
						locScene.collisions[scenePlane].removeWalls(height, tileHeight, alt, type2, def.blocksProjectile);
					}
				}

				if (sceneType == 1) {
					ObjectSlot locInfo = CollisionMap.getWallDecoration(collision, scenePlane, height, tileHeight);
					baseModel = locInfo.primary;
					compositeModel = locInfo.secondary;
					CollisionMap.removeWallDecoration(collision, scenePlane, height, tileHeight);
				}

				// The object leaves the tile map before the footprint checks, so an early return
				// here still leaves it removed but skips both the collision update and the new
				// placement.
				if (sceneType == 2) {
					baseModel = collision.getObject(scenePlane, height, tileHeight).primary;
					collision.removeObject(scenePlane, height, tileHeight);
					if (height + def.sizeX * 1444253843 > -1334495393 * locScene.sizeX - 1 || tileHeight + def.sizeX * 1444253843 > locScene.sizeY * 930798681 - 1) {
						return;
					}
					if (height + def.sizeY * 695712753 > -1334495393 * locScene.sizeX - 1) {
						return;
					}
					if (def.sizeY * 695712753 + tileHeight > locScene.sizeY * 930798681 - 1) {
						return;
					}
					if (0 != -1716393177 * def.interactType) {
						locScene.collisions[scenePlane].applyFlags(height, tileHeight, 1444253843 * def.sizeX,
								695712753 * def.sizeY, type2, def.blocksProjectile, -1434304688);
					}
				}

				if (3 == sceneType) {
					baseModel = collision.groundDecorationModels[scenePlane][height][tileHeight];
					CollisionMap.removeGroundDecoration(collision, scenePlane, height, tileHeight);
					if (1 == -1716393177 * def.interactType) {
						locScene.collisions[scenePlane].clearDecoration(height, tileHeight, -26286638);
					}
				}
			}

			// A negative object id only clears the tile and places nothing.
			if (objType >= 0) {
				int placementLayer = scenePlane;
				if (DefinitionLoader.isRaised(locScene, placementLayer, height, tileHeight, (byte) -56)) {
					placementLayer++;
				}
				// Models taken from the removed object are reused only when the same id is placed
				// again; a different id builds its own.
				if (packedLoc != objType) {
					baseModel = null;
					compositeModel = null;
				}

				CollisionMap2 collision2 = locScene.collisions[scenePlane];
				FieldVisitor objDef = ModeType.loadDefinition(objType, 239270537);

				int sizeIndex;
				// A non-negative override takes priority over the definition's value. The static
				// model path below is used only when this ends up -1 and there are no transforms.
				if (heightOverride >= 0) {
					sizeIndex = heightOverride;
				} else {
					sizeIndex = 1792932417 * objDef.animationId;
				}

				int sizeX;
				int sizeY;
				// Rotations 1 and 3 swap the footprint axes, so a 2x3 definition covers 3x2 tiles.
				if (rotation == 1 || rotation == 3) {
					sizeX = objDef.sizeY * 695712753;
					sizeY = objDef.sizeX * 1444253843;
				} else {
					sizeX = objDef.sizeX * 1444253843;
					sizeY = objDef.sizeY * 695712753;
				}

				int midX;
				int midX2;
				// These are the two middle tiles of the footprint. For example, tile 10 with size
				// 3 gives 11 and 12, and size 1 gives 10 and 11. If the footprint runs past the
				// scene edge, the tile and its neighbour are used instead.
				if (height + sizeX <= -1334495393 * locScene.sizeX) {
					midX = height + (sizeX >> 1);
					midX2 = height + (sizeX + 1 >> 1);
				} else {
					midX = height;
					midX2 = height + 1;
				}

				int midY;
				int midY2;
				if (tileHeight + sizeY <= 930798681 * locScene.sizeY) {
					midY = tileHeight + (sizeY >> 1);
					midY2 = tileHeight + (sizeY + 1 >> 1);
				} else {
					midY = tileHeight;
					midY2 = tileHeight + 1;
				}

				int[][] heightMap = locScene.heights[placementLayer];
				// This averages the four middle heights; the shift by 2 divides by 4.
				int avgHeight = heightMap[midX][midY] + heightMap[midX2][midY] + heightMap[midX][midY2]
						+ heightMap[midX2][midY2] >> 2;

				// Tile coordinates are scaled by 128 and half the footprint by 64, which gives the
				// footprint centre. For example, tile 10 with size 2 gives 1280 + 128 = 1408.
				int centerX = (sizeX << 6) + (height << 7);
				int centerZ = (sizeY << 6) + (tileHeight << 7);

				CollisionMap collisionMap = locScene.collision;

				boolean isDynamic;
				if (474403367 * objDef.interactivity == 0) {
					isDynamic = true;
				} else {
					isDynamic = false;
				}
				long objUid = ClientSettings.computeTag(scenePlane, height, tileHeight, 2, isDynamic, objType,
						locScene.seed * 1674941469, (byte) 125);
				// Rotation goes from bit 6 up and the shape sits in the low six bits; every shape
				// used here is 22 or less, so it fits. For example, rotation 2 and shape 10 give
				// 138, or 394 once the 256 flag below is added.
				int objFlags = (rotation << 6) + lod;
				if (1 == objDef.extraFlag * 474996133) {
					objFlags += 256;
				}

				if (lod == 22) {
					if (sizeIndex == -1 && null == objDef.transforms) {
						baseModel = objDef.getModel(22, rotation, heightMap, centerX, avgHeight, centerZ,
								(byte) -73);
					} else {
						baseModel = new ClassLookup(locScene, objType, 22, rotation, placementLayer,
								height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
					}

					CollisionMap.addGroundDecoration(collisionMap, scenePlane, height, tileHeight, avgHeight, baseModel, objUid, objFlags);
					if (-1716393177 * objDef.interactType == 1 && null != collision2) {
						CollisionMap2.setDecorationFlag(collision2, height, tileHeight, (short) -32727);
					}
				} else if (10 != lod && shapeFlags != 11) {
					// Shapes 12 and up all take a single tile in the tile map, whatever the
					// definition size.
					if (lod >= 12) {
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(lod, rotation, heightMap, centerX, avgHeight, centerZ,
									(byte) -89);
						} else {
							baseModel = new ClassLookup(locScene, objType, lod, rotation, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addObject(collisionMap, scenePlane, height, tileHeight, avgHeight, 1, 1, baseModel, 0,
								objUid, objFlags);
						if (0 != -1716393177 * objDef.interactType && null != collision2) {
							collision2.addBlocking(height, tileHeight, sizeX, sizeY, objDef.blocksProjectile, (byte) 16);
						}
					} else if (lod == 0) {
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(0, rotation, heightMap, centerX, avgHeight, centerZ,
									(byte) -50);
						} else {
							baseModel = new ClassLookup(locScene, objType, 0, rotation, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addWall(collisionMap, scenePlane, height, tileHeight, avgHeight, baseModel, null,
								ClientSettings.wallRotations[rotation], 0, objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && collision2 != null) {
							CollisionMap2.addWallFlags(collision2, height, tileHeight, lod, rotation, objDef.blocksProjectile, -2144555044);
						}
					} else if (1 == lod) {
						if (-1 == sizeIndex && null == objDef.transforms) {
							baseModel = objDef.getModel(1, rotation, heightMap, centerX, avgHeight, centerZ,
									(byte) -123);
						} else {
							baseModel = new ClassLookup(locScene, objType, 1, rotation, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addWall(collisionMap, scenePlane, height, tileHeight, avgHeight, baseModel, null,
								ClientSettings.cornerRotations[rotation], 0, objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && null != collision2) {
							CollisionMap2.addWallFlags(collision2, height, tileHeight, lod, rotation, objDef.blocksProjectile, -108851157);
						}
					} else if (2 == lod) {
						// Shape 2 builds two models: one at rotation + 4, and one at the next
						// rotation clockwise, wrapped to 0..3. For example, rotation 3 pairs with
						// 0.
						int otherRot = 1 + rotation & 3;
						if (-1 == sizeIndex && objDef.transforms == null) {
							baseModel = objDef.getModel(2, rotation + 4, heightMap, centerX, avgHeight, centerZ,
									(byte) -109);
							compositeModel = objDef.getModel(2, otherRot, heightMap, centerX, avgHeight, centerZ,
									(byte) -128);
						} else {
							baseModel = new ClassLookup(locScene, objType, 2, rotation + 4, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
							compositeModel = new ClassLookup(locScene, objType, 2, otherRot, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, compositeModel);
						}

						CollisionMap.addWall(collisionMap, scenePlane, height, tileHeight, avgHeight, baseModel, compositeModel,
								ClientSettings.wallRotations[rotation], ClientSettings.wallRotations[otherRot], objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && null != collision2) {
							CollisionMap2.addWallFlags(collision2, height, tileHeight, lod, rotation, objDef.blocksProjectile, -192678836);
						}
					} else if (3 == lod) {
						if (-1 == sizeIndex && null == objDef.transforms) {
							baseModel = objDef.getModel(3, rotation, heightMap, centerX, avgHeight, centerZ,
									(byte) -26);
						} else {
							baseModel = new ClassLookup(locScene, objType, 3, rotation, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addWall(collisionMap, scenePlane, height, tileHeight, avgHeight, baseModel, null,
								ClientSettings.cornerRotations[rotation], 0, objUid, objFlags);
						if (-1716393177 * objDef.interactType != 0 && collision2 != null) {
							CollisionMap2.addWallFlags(collision2, height, tileHeight, lod, rotation, objDef.blocksProjectile, -97460635);
						}
					} else if (9 == lod) {
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(lod, rotation, heightMap, centerX, avgHeight, centerZ,
									(byte) -104);
						} else {
							baseModel = new ClassLookup(locScene, objType, lod, rotation, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						CollisionMap.addObject(collisionMap, scenePlane, height, tileHeight, avgHeight, 1, 1, baseModel, 0,
								objUid, objFlags);
						if (objDef.interactType * -1716393177 != 0 && collision2 != null) {
							collision2.addBlocking(height, tileHeight, sizeX, sizeY, objDef.blocksProjectile, (byte) 16);
						}
					} else if (lod == LocShape.STRAIGHT_DECOR.getId(1225333840)) {
						if (-1 == sizeIndex && null == objDef.transforms) {
							baseModel = objDef.getModel(lod, rotation, heightMap, centerX, avgHeight, centerZ,
									(byte) -113);
						} else {
							baseModel = new ClassLookup(locScene, objType, lod, rotation, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(scenePlane, height, tileHeight, avgHeight, baseModel, null,
								ClientSettings.wallRotations[rotation], 0, ClientSettings.decorOffsetX[rotation],
								ClientSettings.decorOffsetY[rotation], 0, 0, objUid, objFlags);
					} else if (lod == LocShape.OFFSET_DECOR.getId(1561749511)) {
						// The offset comes from the wall already on this tile, or is 16 if there
						// is none. It is raised by one before it scales the offset tables.
						int spanX = 16;
						long tileInfo2 = collisionMap.getWallTag(scenePlane, height, tileHeight);
						if (tileInfo2 != 0L) {
							spanX = ModeType.loadDefinition(ComponentTasks.extractHash(tileInfo2), 239270537).decorOffset
									* -1071654907;
						}

						++spanX;
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(-219440377), rotation, heightMap, centerX,
									avgHeight, centerZ, (byte) -15);
						} else {
							baseModel = new ClassLookup(locScene, objType, LocShape.STRAIGHT_DECOR.getId(-280775827), rotation,
									placementLayer, height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(scenePlane, height, tileHeight, avgHeight, baseModel, null,
								ClientSettings.wallRotations[rotation], 0, spanX * ClientSettings.decorOffsetX[rotation],
								spanX * ClientSettings.decorOffsetY[rotation], 0, 0, objUid, objFlags);
					} else if (lod == LocShape.DIAGONAL_OUTER_DECOR.getId(-602425662)) {
						int spanX = 8;
						long tileInfo2 = collisionMap.getObjectTag(scenePlane, height, tileHeight);
						if (tileInfo2 != 0L) {
							// Diagonal decorations use half the offset of the object on this tile,
							// or 8 if there is none, plus one.
							spanX = ModeType.loadDefinition(ComponentTasks.extractHash(tileInfo2), 239270537).decorOffset * -1071654907 / 2;
						}

						++spanX;
						if (sizeIndex == -1 && objDef.transforms == null) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(-1810762830), rotation + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -114);
						} else {
							baseModel = new ClassLookup(locScene,
									objType, LocShape.STRAIGHT_DECOR.getId(-581615470), 4 + rotation, placementLayer, height,
									tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(scenePlane, height, tileHeight, avgHeight, baseModel, null, 256,
								rotation, spanX * ClientSettings.diagonalOffsetX[rotation],
								spanX * ClientSettings.diagonalOffsetY[rotation], 0, 0, objUid, objFlags);
					} else if (lod == LocShape.DIAGONAL_INNER_DECOR.getId(253136446)) {
						// This is the opposite rotation. For example, rotation 1 gives 3.
						int otherRot = 2 + rotation & 3;
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(1413939200), otherRot + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -84);
						} else {
							baseModel = new ClassLookup(locScene,
									objType, LocShape.STRAIGHT_DECOR.getId(-1330202083), otherRot + 4, placementLayer,
									height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
						}

						collisionMap.addWallDecoration(scenePlane, height, tileHeight, avgHeight, baseModel, null, 256,
								otherRot, ClientSettings.diagonalOffsetX[otherRot], ClientSettings.diagonalOffsetY[otherRot], 0, 0,
								objUid, objFlags);
					} else if (lod == LocShape.DIAGONAL_BOTH_DECOR.getId(1314718112)) {
						int spanX = 8;
						long tileInfo2 = collisionMap.getObjectTag(scenePlane, height, tileHeight);
						if (tileInfo2 != 0L) {
							spanX = ModeType.loadDefinition(ComponentTasks.extractHash(tileInfo2), 239270537).decorOffset * -1071654907 / 2;
						}

						++spanX;
						int otherRot = 2 + rotation & 3;
						if (sizeIndex == -1 && null == objDef.transforms) {
							baseModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(547051790), rotation + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -87);
							compositeModel = objDef.getModel(LocShape.STRAIGHT_DECOR.getId(-1093452131), otherRot + 4, heightMap, centerX,
									avgHeight, centerZ, (byte) -13);
						} else {
							baseModel = new ClassLookup(locScene,
									objType, LocShape.STRAIGHT_DECOR.getId(-1951444595), 4 + rotation, placementLayer, height,
									tileHeight, sizeIndex, objDef.animationOption, baseModel);
							compositeModel = new ClassLookup(locScene,
									objType, LocShape.STRAIGHT_DECOR.getId(1367944522), otherRot + 4, placementLayer, height,
									tileHeight, sizeIndex, objDef.animationOption, compositeModel);
						}

						collisionMap.addWallDecoration(scenePlane, height, tileHeight, avgHeight, baseModel,
								compositeModel, 256, rotation, spanX * ClientSettings.diagonalOffsetX[rotation],
								spanX * ClientSettings.diagonalOffsetY[rotation], ClientSettings.diagonalOffsetX[otherRot],
								ClientSettings.diagonalOffsetY[otherRot], objUid, objFlags);
					}
				} else {
					// Shapes 10 and 11 both build their model as shape 10
					if (sizeIndex == -1 && null == objDef.transforms) {
						baseModel = objDef.getModel(10, rotation, heightMap, centerX, avgHeight, centerZ,
								(byte) -59);
					} else {
						baseModel = new ClassLookup(locScene, objType, 10, rotation, placementLayer,
								height, tileHeight, sizeIndex, objDef.animationOption, baseModel);
					}

					// Only shapes 10 and 11 skip the add when no model was produced.
					if (baseModel != null) {
						CollisionMap.addObject(collisionMap, scenePlane, height, tileHeight, avgHeight, sizeX, sizeY, baseModel,
								11 == lod ? 256 : 0, objUid, objFlags);
					}

					if (0 != objDef.interactType * -1716393177 && collision2 != null) {
						collision2.addBlocking(height, tileHeight, sizeX, sizeY, objDef.blocksProjectile, (byte) 16);
					}
				}

				FieldVisitor mapDef = ModeType.loadDefinition(objType, 239270537);
				if (mapDef != null && mapDef.needsRegistration((short) -11774)) {
					Scene.onObjectAdded(locScene, placementLayer, height, tileHeight, mapDef, rotation,
							47144382);
				}
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown through ErrorWrapper with a tag for this method.
			throw ErrorHelper.wrapException(e, "ek.ec(" + ')');
		} finally {
			client.singlePlaneMode = previousState;
		}
	}

	public static int readVarInt(ByteBuffer buf)
	{
		// Each byte holds 7 bits and a set high bit means another byte follows, most significant
		// first. For example, bytes 0x81 0x05 give (1 << 7) | 5 = 133.
		byte val = buf.data[(buf.offset += 228932457) * -661977895 - 1];

		int result = 0;
		while (val < 0) {
			// The shift comes after the OR, so the final byte is joined below without a shift.
			result = (result | (val & 127)) << 7;
			val = buf.data[(buf.offset += 228932457) * -661977895 - 1];
		}
		return result | val;
	}

	public void sendAll(MayaAnimation anim, int f)
	{
		this.sendToSlots(anim, f, null, false, (byte) 48);
	}

	public void flushAll(MayaAnimation anim, int f)
	{
		this.sendToSlots(anim, f, null, false, (byte) -17);
	}

	/**
	 * The mask runs parallel to the slots and must be at least as long. A slot is sent when its
	 * entry equals inverted, and a null mask sends every slot.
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

	void sendMatching(MayaAnimation anim, int frameIndex, boolean[] mask, boolean inverted)
	{
		int frameCount = anim.getFrameCount(131368095);
		int index = 0;

		ModelTransforms[] slotArr = getSlots(1422216686);
		for (int i = 0; i < slotArr.length; i++) {
			ModelTransforms slot = slotArr[i];
			// This uses the same mask rule as sendFiltered but calls renderFrame without a table.
			if (null == mask || mask[index] == inverted) {
				anim.renderFrame(frameIndex, slot, index, frameCount, (byte) -84);
			}
			++index;
		}
	}

	/**
	 * An interrupt ends the sleep early and is swallowed. Because Thread.sleep clears the
	 * interrupted status when it throws, callers will not see the interrupt.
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

	void relinkSlots()
	{
		for (ModelTransforms slot : this.slots) {
			if (slot.lodCount * -962897371 >= 0) {
				slot.parent = this.slots[-962897371 * slot.lodCount];
			}
		}
	}

	void initSlots(int dummy)
	{
		// Indices are assigned before parents are linked. A negative stored parent value leaves
		// the slot without a parent.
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

	public ModelTransforms getSlotAtIndex(int index, byte dummy)
	{
		try {

			// An index past the end returns null only when the last argument is 4; any other value
			// throws IllegalStateException. A negative index fails on the array access and is
			// wrapped.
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

	public static Slot popFrame(SceneManager sm)
	{
		// The popped element is cast to Slot, so the queue must only hold Slot instances.
		return (Slot) sm.layers.take();
	}

	public int size()
	{
		return this.slots.length;
	}

	public static ModelTransforms[] getEntries(SlotArray array) {
		return array.slots;
	}
}
