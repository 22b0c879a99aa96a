package unnamed;

import java.util.Date;

/**
 * A loc (map object) definition: footprint, how it blocks movement and projectiles, its models by
 * shape type, animation, minimap icon and the variants it can turn into. Decoded by
 * ModeType.loadDefinition from the locs group of the config archive and cached in cache.
 */
public class FieldVisitor {
	static LruCache cache = new LruCache(64);
	static boolean enabled;

	int id;
	int[] modelIds;
	int[] modelTypes;
	// Scalar fields the callers decode hold values multiplied by fixed keys.
	int sizeX = 1195249051;
	int sizeY = -1954687727;
	int width = 1195249051;
	int length = -1954687727;
	/**
	 * Not multiplied, unlike its neighbours; postDecode overwrites it with length.
	 */
	int height = 1;
	int interactType = 1589487918;
	int clipType = 1589487918;
	boolean blocksProjectile = true;
	boolean solidBlocking;
	boolean blocking = true;
	boolean occludes = true;
	boolean castsShadow = true;
	int actionMode = 2137293417;
	int interactivity;
	int alignMode;
	int extraFlag;
	int animationId = 1688267327;
	boolean animationFlag = true;
	boolean animationOption = true;
	int decorOffset = 355683536;
	int mapSceneId = 127624853;
	int mapElementId = -1796299747;
	int soundId = -1;
	int[] transforms;
	// The varbit, else the varp, whose value picks the variant; -1 for none.
	int transformVarbit = -1;
	int transformVarp = -1;
	int[] variants;
	boolean needsReset;
	int value;
	boolean active;
	// Kept in low detail even when it neither blocks nor is a wall decoration.
	boolean alwaysLoaded;
	// Params by id (int, long and string values), opcode 249.
	LinkedLookup params;
	// The ambient sound played around this loc and its background sound pool (null: none).
	PacketBuffer3 areaSound;
	DefinitionDecoder backgroundSounds;

	FieldVisitor() {
	}

	static FieldVisitor lookup(int id) {
		return ModeType.loadDefinition(id, 239270537);
	}

	// Opcodes, each followed by its value: 1 models (count, then model id and shape type per
	// model), 2 width, 3 length, 4 interact type, 5 clip type, 6 not blocking projectiles,
	// 7 solid, 8 not occluding, 9 no shadow, 10 action mode, 11 align mode, 12 animation
	// (65535 none), 13 decoration offset, 14 minimap scene, 15 map element, 16 ambient sound
	// (id, range and full-volume range, decodeAreaSound), 17 variants (count, then ids, 65535
	// none). 0 ends the definition.
	void decode(ByteBuffer buffer, int check) {
		for (;;) {
			// Every definition must end with opcode 0; the loop reads until it finds one.
			int opcode = buffer.readUByte((byte) 105);
			if (opcode == 0) {
				return;
			}
			decodeOpcode(buffer, opcode);
		}
	}

	void decodeOpcode(ByteBuffer buffer, int opcode) {
		if (opcode == 1) {
			// A count of 0 leaves empty arrays: no model for any type, yet postDecode still counts
			// the loc as having models.
			int count = buffer.readUByte((byte) 105);
			modelIds = new int[count];
			modelTypes = new int[count];
			for (int i = 0; i < count; ++i) {
				modelIds[i] = buffer.readUShort(1604964136);
				modelTypes[i] = buffer.readUByte((byte) 105);
			}
		} else if (opcode == 2) {
			width = buffer.readUByte((byte) 105) * 1195249051;
		} else if (opcode == 3) {
			length = buffer.readUByte((byte) 105) * -1954687727;
		} else if (opcode == 4) {
			interactType = buffer.readUByte((byte) 105) * -1352739689;
		} else if (opcode == 5) {
			clipType = buffer.readUByte((byte) 105) * -1352739689;
		} else if (opcode == 6) {
			blocksProjectile = false;
		} else if (opcode == 7) {
			solidBlocking = true;
		} else if (opcode == 8) {
			occludes = false;
		} else if (opcode == 9) {
			castsShadow = false;
		} else if (opcode == 10) {
			actionMode = buffer.readUByte((byte) 105) * -2137293417;
		} else if (opcode == 11) {
			alignMode = buffer.readUByte((byte) 105) * -1110195667;
		} else if (opcode == 12) {
			// 65535 becomes -1 before it is multiplied.
			animationId = readId(buffer) * -1688267327;
		} else if (opcode == 13) {
			decorOffset = buffer.readUByte((byte) 105) * 559101133;
		} else if (opcode == 14) {
			mapSceneId = readId(buffer) * -127624853;
		} else if (opcode == 15) {
			mapElementId = readId(buffer) * 1796299747;
		} else if (opcode == 16) {
			soundId = readId(buffer);
			areaSound = decodeAreaSound(soundId, buffer);
		} else if (opcode == 17) {
			int count = buffer.readUByte((byte) 105);
			transforms = new int[count];
			for (int i = 0; i < count; ++i) {
				transforms[i] = readId(buffer);
			}
		} else if (opcode == 249) {
			params = SortedOfferList.decodeList(buffer, params, (byte) 119);
		} else {
			// One unknown opcode ends the whole definition, since the bytes after it cannot be
			// read in step.
			throw new IllegalStateException();
		}
	}

	// The ambient sound of opcode 16 (this client's own layout): after its sound effect id (65535
	// none), the range it is heard within and the range it plays at full volume, in tiles (a byte
	// each), kept as AmbientSoundSource reads them; rising and falling at once (FadeSettings' defaults).
	static PacketBuffer3 decodeAreaSound(int soundId, ByteBuffer buffer) {
		PacketBuffer3 sound = new PacketBuffer3();
		sound.size = soundId * -1301974169;
		// Both range bytes are read even when soundId is -1, keeping the buffer in step with the
		// next opcode.
		sound.offset = buffer.readUByte((byte) 105) * 1484984985;
		sound.position = buffer.readUByte((byte) 105) * 1741533319;
		sound.fadeSettings = new FadeSettings();
		// -1 means no sound: the ranges are consumed but nothing is kept.
		return soundId == -1 ? null : sound;
	}

	static int readId(ByteBuffer buffer) {
		int id = buffer.readUShort(1604964136);
		// 65535 is the no-id marker.
		return id == 65535 ? -1 : id;
	}

	// Fills what the data left to be derived: the footprint aliases, the variants alias, whether
	// the loc can be clicked (it has models or variants) and a walk-through loc not blocking.
	void postDecode(int check) {
		// Must run after decode and after id is set; variants shares the transforms array, not a
		// copy.
		sizeX = width;
		sizeY = length;
		height = length;
		variants = transforms;
		// An unset action mode is derived: 1 when the loc has models or variants, else 0.
		if (actionMode * 474403367 == -1) {
			actionMode = (modelIds != null || transforms != null ? 1 : 0) * -2137293417;
		}
		interactivity = actionMode;
		// A multiplied 0 is still 0, so this tests the decoded type; type 0 never blocks movement
		// or projectiles, whatever opcode 6 said.
		if (interactType == 0) {
			blocking = false;
			blocksProjectile = false;
		}
		active = actionMode * 474403367 != 0;
		value = id;
	}

	int getIntParam(int id, int fallback, int check) {
		return Archive2.lookupInt(params, id, fallback, (byte) -25);
	}

	long getLongParam(int id, long fallback) {
		return RegionCollision.readCachedLong(params, id, fallback);
	}

	String getStringParam(int id, String fallback, int check) {
		return PairBlock.lookupString(params, id, fallback, -2115410796);
	}

	// Locs that change with a variable or play an ambient sound are tracked by their world view.
	boolean needsRegistration() {
		// soundId stays -1 unless opcode 16 reads an id.
		return transforms != null || soundId != -1;
	}

	boolean needsRegistration(short check) {
		return needsRegistration();
	}

	int modelIdFor(int type) {
		if (modelIds == null) {
			return -1;
		}
		if (modelTypes == null) {
			// Models given without shape types serve only type 10.
			return type == 10 ? modelIds[0] : -1;
		}
		// The first model with the type wins.
		for (int i = 0; i < modelTypes.length; ++i) {
			if (modelTypes[i] == type) {
				return modelIds[i];
			}
		}
		return -1;
	}

	// Whether the model the loc shows as this shape type is loaded (asking for it when not); a loc
	// with no model for the type has nothing to wait for.
	static boolean isValidFor(FieldVisitor def, int type, byte check) {
		int modelId = def.modelIdFor(type);
		// A loc with no model for the type counts as ready; nothing is asked for.
		return modelId == -1 || StringSizer.modelArchive.isFileReady(modelId, 0, 0);
	}

	// Whether every model of the loc is loaded, asking for those that are not.
	static boolean isReady(FieldVisitor def, int check) {
		if (def.modelIds == null) {
			return true;
		}
		boolean ready = true;
		for (int i = 0; i < def.modelIds.length; ++i) {
			// &= rather than && so every missing model is asked for, not only the first.
			ready &= StringSizer.modelArchive.isFileReady(def.modelIds[i], 0, 0);
		}
		return ready;
	}

	// The lit model for a shape type, turned by rotation quarter turns; null when the loc has no
	// model for that type or it is not loaded.
	ModelData2 getModel(int type, int rotation, int[][] heights, int x, int height, int y) {
		int modelId = modelIdFor(type);
		if (modelId == -1) {
			return null;
		}
		ModelGeometry geometry = ModelGeometry.loadModel(StringSizer.modelArchive, modelId, 0);
		if (geometry == null) {
			return null;
		}
		ModelData2 model = ModelGeometry.buildLightingModel(geometry, 64, 768, -50, -10, -50);
		// Only rotation & 3 counts, so rotation 5 turns once.
		for (int turn = 0; turn < (rotation & 3); ++turn) {
			Opcode2.negateNormals(model);
		}
		return model;
	}

	ModelData2 getModel(int type, int rotation, int[][] heights, int x, int height, int y, byte check) {
		return getModel(type, rotation, heights, x, height, y);
	}

	ModelData2 buildModel(int type, int rotation, int[][] heights, int x, int height, int y, byte check) {
		return getModel(type, rotation, heights, x, height, y);
	}

	// The definition this loc shows now: transforms[value] for the value of its varbit (or varp),
	// the last entry when the value is out of range. Null when that entry is -1.
	FieldVisitor transform(byte check) {
		// Stays -1 when neither variable is set, which picks the last entry.
		int value = -1;
		if (transformVarbit != -1) {
			value = PackedBitSet.readFieldA(transformVarbit);
		} else if (transformVarp != -1) {
			value = SortableEntry.indexTable[transformVarp];
		}
		// Needs transforms set. Example: transforms {10, 11, -1}: value 1 gives 11; value 2, 7 or
		// -1 gives the last entry, -1, so null.
		int id = value >= 0 && value < transforms.length - 1 ? transforms[value] : transforms[transforms.length - 1];
		return id != -1 ? ModeType.loadDefinition(id, 239270537) : null;
	}

	// The variant a loc shows now: the transforms entry at the varbit (else varp) value, the last
	// entry when the value is out of range; null when that entry is -1.
	static FieldVisitor lookupQuaternion(FieldVisitor def, byte check) {
		return def.transform(check);
	}

	// The date a date of birth is checked against: now.
	static Date getReferenceDate(byte check) {
		// A fresh Date each call, so the reference moves with the clock.
		return new Date();
	}
}
