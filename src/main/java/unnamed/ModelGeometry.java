package unnamed;
import net.runelite.api.ModelData;

public class ModelGeometry extends ModelBase implements ModelData {
	
	static final int END_MARKER = -3;
	static final int MARKER_V1 = -1;
	static final int MARKER_V2 = -2;
	static int vertexStamp = 0;
	static int[] faceStamp = new int[10000];
	static int[] otherStamp = new int[10000];
	static int[] sinTable;
	static int[] cosTable;
	
	static {
		sinTable = RenderCore.sinTable;
		cosTable = RenderCore.cosTable;
	}

	int vertexLabels[];
	byte groupFlags[];
	public short defaultColor;
	int[][] vertexLabelGroups;
	public int[] vertexLabels2;
	public int[] faceLabelsSecondary;
	public int[] faceLabelsTertiary;
	short[] animX;
	short[] animY;
	short[] animZ;
	int[] faceTextures;
	short[] faceTextureIds;
	short[] faceColors;
	public float[] vertexX;
	public float[] vertexY;
	public float[] vertexZ;
	int maxY;
	int maxX;
	int minZ;
	int maxZ;
	int minX;
	int faceCount = 0;
	int vertexCount = 0;
	int colorCount = 0;
	byte[] faceTypes;
	byte[] facePriorities;
	byte[] faceAlphas;
	byte[] faceLabels;
	byte[] faceAlphas2;
	int[] faceBones;
	int[] faceBones2;
	int[] faceBoneData;
	byte defaultFaceType = 0;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	
	SortKey[] faceOverrides;
	WallCollision[] faceNormals;
	int[][] faceGroups;
	SortKey[] vertexNormals;
	int[][] vertexBoneIds;
	int[][] vertexBoneWeights;
	
	public short ambient;
	
	boolean boundsComputed = false;

	@Override
	public int[] getFaceIndices3()
	{
		return faceVertexC;
	}

	@Override
	public ModelGeometry shallowCopy() {
		return new ModelGeometry(this, true, true, true, true);
	}
	
	ModelGeometry(byte[] file) {
		// The two trailing bytes select the encoding of the model data
		if (file[file.length - 1] == -3 && file[file.length - 2] == -1) {
			this.decodeFormat3(file);
		} else if (file[file.length - 1] == -2 && file[file.length - 2] == -1) {
			decodeModel3(this, file);
		} else if (file[file.length - 1] == -1 && file[file.length - 2] == -1) {
			this.decodeCompact(file);
		} else {
			this.decodeLegacy(file);
		}
		
	}

	@Override
	public ModelGeometry scale(int x, int y, int z)
	{
		scaleByFactor(x, y, z);
		return this;
	}

	@Override
	public float[] getVerticesY() {
		return vertexY;
	}
	
	/**
	 * Drops the derived normals and bounds so they are rebuilt on next use. Vertex changes must be
	 * followed by this.
	 */
	void clearCaches() {
		vertexNormals = null;
		faceOverrides = null;
		faceNormals = null;
		boundsComputed = false;
	}
	
	/**
	 * A true flag shares the source's array, and false copies its values into a new array. Every
	 * field from faceVertexA on is always shared, so changing it changes both models.
	 */
	public ModelGeometry(ModelGeometry from, boolean copyVertexData, boolean copyFaceData, boolean copyIndices, boolean copyFacePriorities) {
		vertexCount = from.vertexCount;
		faceCount = from.faceCount;
		colorCount = from.colorCount;
		
		if(copyVertexData) {
			vertexX = from.vertexX;
			vertexY = from.vertexY;
			vertexZ = from.vertexZ;
		} else {
			vertexX = new float[vertexCount];
			vertexY = new float[vertexCount];
			vertexZ = new float[vertexCount];
			
			for(int i = 0; i < vertexCount; i++) {
				vertexX[i] = from.vertexX[i];
				vertexY[i] = from.vertexY[i];
				vertexZ[i] = from.vertexZ[i];
			}
		}
		
		if(copyFaceData) {
			faceColors = from.faceColors;
		} else {
			faceColors = new short[faceCount];
			
			for(int i = 0; i < faceCount; i++) {
				faceColors[i] = from.faceColors[i];
			}
		}
		
		// A source without texture ids stays without them whatever the flag says.
		if(copyIndices || from.faceTextureIds == null) {
			faceTextureIds = from.faceTextureIds;
		} else {
			faceTextureIds = new short[faceCount];
			
			for(int i = 0; i < faceCount; i++)
				faceTextureIds[i] = from.faceTextureIds[i];
		}
		
		if(copyFacePriorities) {
			facePriorities = from.facePriorities;
		} else {
			facePriorities = new byte[faceCount];
			
			if(from.facePriorities == null) {
				for(int i = 0; i < faceCount; i++) {
					facePriorities[i] = 0;
				}
			} else {
				for(int i = 0; i < faceCount; i++)
				{
					facePriorities[i] = from.facePriorities[i];
				}
			}
		}
		
		faceVertexA = from.faceVertexA;
		faceVertexB = from.faceVertexB;
		faceVertexC = from.faceVertexC;
		faceTypes = from.faceTypes;
		faceAlphas2 = from.faceAlphas2;
		faceLabels = from.faceLabels;
		defaultFaceType = from.defaultFaceType;
		groupFlags = from.groupFlags;
		animX = from.animX;
		animY = from.animY;
		animZ = from.animZ;
		vertexLabels = from.vertexLabels;
		faceTextures = from.faceTextures;
		vertexLabelGroups = from.vertexLabelGroups;
		faceGroups = from.faceGroups;
		vertexNormals = from.vertexNormals;
		faceNormals = from.faceNormals;
		faceOverrides = from.faceOverrides;
		vertexBoneIds = from.vertexBoneIds;
		vertexBoneWeights = from.vertexBoneWeights;
		ambient = from.ambient;
		defaultColor = from.defaultColor;
		faceAlphas = from.faceAlphas;
	}
	
	/**
	 * Returns null when the archive has no data for the ids. A NullPointerException while decoding
	 * is rethrown with both ids attached.
	 */
	public static ModelGeometry loadModel(Archive3 archive, int fileId, int variant) {
		byte[] data = archive.loadData(fileId, variant);
		try {
			return data == null ? null : new ModelGeometry(data);
		} catch(NullPointerException e) {
			throw new RuntimeException("loading model " + fileId + ", " + variant, e);
		}
	}

	static final int clampValue(int c) {
		if (c < 2) {
			c = 2;
		} else if (c > 126) {
			c = 388818947;
		}
		return c;
	}

	@Override
	public ModelData2 light(int ambient, int contrast, int x, int y, int z)
	{
		return buildLightingModel(this, ambient, contrast, x, y, z);
	}

	// Combines the data of vertices that lie on the same point in both models
	static void mergeModels(ModelGeometry model_a, ModelGeometry model_b, int offsetx, int offsety, int offsetz, boolean context) {
		// Bounds and normals are computed first because the loop below reads maxY, minX, maxX,
		// minZ, maxZ and vertexNormals of both models.
		model_a.computeBounds();
		model_a.computeVertexNormals();
		model_b.computeBounds();
		model_b.computeVertexNormals();
		// A new stamp value marks the vertices matched in this call, so entries left from earlier
		// calls never count and the arrays need no clearing. Vertex indices must stay below the
		// 10000 entries of those arrays.
		++vertexStamp;

		int matchingVertices = 0;
		float[] vertexX = model_b.vertexX;
		int n = model_b.vertexCount;

		for (int i = 0; i < model_a.vertexCount; ++i) {
			SortKey n1 = model_a.vertexNormals[i];

			if (n1.limit * 2097477823 != 0) {
				int y = (int) model_a.vertexY[i] - offsety;
				if (y <= model_b.maxY) {
					int x = (int) model_a.vertexX[i] - offsetx;

					if (x >= model_b.minX && x <= model_b.maxX) {
						int z = (int) model_a.vertexZ[i] - offsetz;
						if (z >= model_b.minZ && z <= model_b.maxZ) {
							for (int k = 0; k < n; ++k) {
								SortKey n2 = model_b.vertexNormals[k];

								if (x == (int) vertexX[k] && z == (int) model_b.vertexZ[k] && y == (int) model_b.vertexY[k] && n2.limit * 2097477823 != 0) {
									// Override arrays are created only on the first match. Each
									// starts as a copy of the vertex's own normal, so
									// vertexNormals itself stays unchanged.
									if (model_a.faceOverrides == null) {
										model_a.faceOverrides = new SortKey[model_a.vertexCount];
									}

									if (model_b.faceOverrides == null) {
										model_b.faceOverrides = new SortKey[n];
									}

									SortKey n3 = model_a.faceOverrides[i];

									if (n3 == null) {
										n3 = model_a.faceOverrides[i] = new SortKey(n1);
									}

									SortKey n4 = model_b.faceOverrides[k];

									if (n4 == null) {
										n4 = model_b.faceOverrides[k] = new SortKey(n2);
									}

									// Each side adds the other's normal, so a shared vertex ends
									// with the sum of both. A vertex that matches several points
									// accumulates all of them.
									n3.key += n2.key * 1;
									n3.start += n2.start * 1;
									n3.depth += n2.depth * 1;
									n3.limit += n2.limit * 1;
									n4.key += n1.key * 1;
									n4.start += n1.start * 1;
									n4.depth += n1.depth * 1;
									n4.limit += n1.limit * 1;
									++matchingVertices;
									faceStamp[i] = vertexStamp;
									otherStamp[k] = vertexStamp;
								}
							}
						}
					}
				}
			}
		}

		// Faces whose three vertices all matched get type 2. This happens only when at least three
		// vertices matched and context is true. A faceTypes array created here leaves every other
		// face at 0.
		if (matchingVertices >= 3 && context) {
			for (int i = 0; i < model_a.faceCount; ++i) {
				if (faceStamp[model_a.faceVertexA[i]] == vertexStamp && faceStamp[model_a.faceVertexB[i]] == vertexStamp
						&& faceStamp[model_a.faceVertexC[i]] == vertexStamp) {
					if (model_a.faceTypes == null) {
						model_a.faceTypes = new byte[model_a.faceCount];
					}

					model_a.faceTypes[i] = 2;
				}
			}

			for (int i = 0; i < model_b.faceCount; ++i) {
				if (otherStamp[model_b.faceVertexA[i]] == vertexStamp && otherStamp[model_b.faceVertexB[i]] == vertexStamp
						&& otherStamp[model_b.faceVertexC[i]] == vertexStamp) {
					if (model_b.faceTypes == null) {
						model_b.faceTypes = new byte[model_b.faceCount];
					}

					model_b.faceTypes[i] = 2;
				}
			}

		}
	}

	public short[] getGroupOffsetsX()
	{
		return animX;
	}

	public static void translate2(ModelGeometry model, int translationX, int translationY, int translationZ) {
        if (model == null) {
            model.light();
        }
        // Each coordinate is truncated to an int before the offset is added, so fractional
        // positions are lost.
        for(int i = 0; i < model.vertexCount; ++i) {
			float[] vertexX = model.vertexX;
			vertexX[i] = (int) vertexX[i] + translationX;
			float[] vertexY = model.vertexY;
			vertexY[i] = (int) vertexY[i] + translationY;
			float[] vertexZ = model.vertexZ;
			vertexZ[i] = (int) vertexZ[i] + translationZ;
    	}
        model.clearCachedNormals();
    }

	void decodeFormat3(byte[] data) {
		PacketBuffer4 buffer1 = new PacketBuffer4(data);
		PacketBuffer4 buffer2 = new PacketBuffer4(data);
		PacketBuffer4 buffer3 = new PacketBuffer4(data);
		PacketBuffer4 buffer4 = new PacketBuffer4(data);
		PacketBuffer4 buffer5 = new PacketBuffer4(data);
		PacketBuffer4 buffer6 = new PacketBuffer4(data);
		PacketBuffer4 buffer7 = new PacketBuffer4(data);
		// The header is the last 26 bytes: two ushorts (4 bytes), eight flag bytes, six
		// block-length ushorts (12 bytes), then the two marker bytes (4 + 8 + 12 + 2 = 26).
		buffer1.offset = (data.length - 26) * 228932457;
		int numVertices = buffer1.readUShort(1248992841);
		int numFaces = buffer1.readUShort(1746209336);
		int numGroups = buffer1.readUByte((byte) 61);
		int hasFaceTypes = buffer1.readUByte((byte) 18);
		int faceAlphaMode = buffer1.readUByte((byte) 42);
		int hasFacePriorities = buffer1.readUByte((byte) -75);
		int hasFaceTextures = buffer1.readUByte((byte) 54);
		int hasTextureIds = buffer1.readUByte((byte) 10);
		int hasVertexLabels = buffer1.readUByte((byte) 7);
		int hasBoneData = buffer1.readUByte((byte) 39);
		int vertexXLength = buffer1.readUShort(722731815);
		int vertexYLength = buffer1.readUShort(891704448);
		int vertexZLength = buffer1.readUShort(1005856034);
		int faceIndexLength = buffer1.readUShort(1481663472);
		int faceLabelLength = buffer1.readUShort(639602171);
		int vertexLabelLength = buffer1.readUShort(2046158979);
		int simpleGroupCount = 0;
		int complexGroupCount = 0;
		int type2GroupCount = 0;
		int position;
		if (numGroups > 0) {
			this.groupFlags = new byte[numGroups];
			// Group flags sit at the very start of the file, one byte per group, ahead of every
			// block laid out below.
			buffer1.offset = 0;

			for (position = 0; position < numGroups; ++position) {
				byte groupType = this.groupFlags[position] = buffer1.readByteRaw(1564745470);
				if (groupType == 0) {
					++simpleGroupCount;
				}

				// Types 1 to 3 count as complex, and type 2 is also counted separately, because it
				// takes extra tail bytes.
				if (groupType >= 1 && groupType <= 3) {
					++complexGroupCount;
				}

				if (groupType == 2) {
					++type2GroupCount;
				}
			}
		}

		// Start offsets of the data blocks that follow one another in the file
		position = numGroups;
		int vertexFlagsOffset = position;
		position += numVertices;
		int faceTypesOffset = position;
		if (hasFaceTypes == 1) {
			position += numFaces;
		}

		int faceIndexTypesOffset = position;
		position += numFaces;
		int faceAlphasOffset = position;
		if (faceAlphaMode == 255) {
			position += numFaces;
		}

		int faceTexturesOffset = position;
		if (hasFaceTextures == 1) {
			position += numFaces;
		}

		int vertexLabelsOffset = position;
		position += vertexLabelLength;
		int facePrioritiesOffset = position;
		if (hasFacePriorities == 1) {
			position += numFaces;
		}

		int faceIndicesOffset = position;
		position += faceIndexLength;
		int textureIdsOffset = position;
		if (hasTextureIds == 1) {
			position += numFaces * 2;
		}

		int faceLabelsOffset = position;
		position += faceLabelLength;
		int faceColorsOffset = position;
		position += numFaces * 2;
		int vertexXOffset = position;
		position += vertexXLength;
		int vertexYOffset = position;
		position += vertexYLength;
		int vertexZOffset = position;
		position += vertexZLength;
		int simpleGroupsOffset = position;
		position += simpleGroupCount * 6;
		int complexGroupsOffset = position;
		position += complexGroupCount * 6;
		int complexExtraOffset = position;
		position += complexGroupCount * 6;
		int complexShortsOffset = position;
		position += complexGroupCount * 2;
		int complexBytesOffset = position;
		position += complexGroupCount;
		int complexTailOffset = position;
		// The tail takes 2 bytes per complex group plus 2 more per type-2 group. For types 0, 1
		// and 2 that is 2 complex groups and 1 type-2 group, so 4 + 2 = 6 bytes. After this line,
		// position marks the trailing section read at the end.
		position += complexGroupCount * 2 + type2GroupCount * 2;
		this.vertexCount = numVertices;
		this.faceCount = numFaces;
		this.colorCount = numGroups;
		this.vertexX = new float[numVertices];
		this.vertexY = new float[numVertices];
		this.vertexZ = new float[numVertices];
		this.faceVertexA = new int[numFaces];
		this.faceVertexB = new int[numFaces];
		this.faceVertexC = new int[numFaces];
		if (hasVertexLabels == 1) {
			this.vertexLabels = new int[numVertices];
		}

		if (hasFaceTypes == 1) {
			this.faceTypes = new byte[numFaces];
		}

		if (faceAlphaMode == 255) {
			this.faceAlphas2 = new byte[numFaces];
		} else {
			// Any mode other than 255 becomes the single type for every face, and no per-face
			// array is kept.
			this.defaultFaceType = (byte) faceAlphaMode;
		}

		if (hasFacePriorities == 1) {
			this.facePriorities = new byte[numFaces];
		}

		if (hasFaceTextures == 1) {
			this.faceTextures = new int[numFaces];
		}

		if (hasTextureIds == 1) {
			this.faceTextureIds = new short[numFaces];
		}

		// Face labels exist only when both texture ids and groups are present, and they are read
		// only for faces whose id is not -1.
		if (hasTextureIds == 1 && numGroups > 0) {
			this.faceLabels = new byte[numFaces];
		}

		if (hasBoneData == 1) {
			this.vertexBoneIds = new int[numVertices][];
			this.vertexBoneWeights = new int[numVertices][];
		}

		this.faceColors = new short[numFaces];
		if (numGroups > 0) {
			this.animX = new short[numGroups];
			this.animY = new short[numGroups];
			this.animZ = new short[numGroups];
		}

		buffer1.offset = vertexFlagsOffset * 228932457;
		buffer2.offset = vertexXOffset * 228932457;
		buffer3.offset = vertexYOffset * 228932457;
		buffer4.offset = vertexZOffset * 228932457;
		buffer5.offset = vertexLabelsOffset * 228932457;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		int index;
		int value;
		// Bits 1, 2 and 4 of each flag byte say whether an X, Y or Z delta is stored. A missing
		// delta repeats the previous coordinate, so a previous X of 10 with a delta of -3 gives 7.
		for (index = 0; index < numVertices; ++index) {
			value = buffer1.readUByte((byte) 8);
			int dx = 0;
			if ((value & 1) != 0) {
				dx = buffer2.readSmartSigned((byte) 106);
			}

			int dy = 0;
			if ((value & 2) != 0) {
				dy = buffer3.readSmartSigned((byte) 58);
			}

			int dz = 0;
			if ((value & 4) != 0) {
				dz = buffer4.readSmartSigned((byte) 82);
			}

			this.vertexX[index] = lastX + dx;
			this.vertexY[index] = lastY + dy;
			this.vertexZ[index] = lastZ + dz;
			lastX = (int) this.vertexX[index];
			lastY = (int) this.vertexY[index];
			lastZ = (int) this.vertexZ[index];
			if (hasVertexLabels == 1) {
				this.vertexLabels[index] = buffer5.readUByte((byte) -13);
			}
		}

		// buffer5 carries on from where the vertex labels ended, so these per-vertex lists (a
		// count, then id and weight byte pairs) lie inside the block sized by vertexLabelLength.
		if (hasBoneData == 1) {
			for (index = 0; index < numVertices; ++index) {
				value = buffer5.readUByte((byte) -44);
				this.vertexBoneIds[index] = new int[value];
				this.vertexBoneWeights[index] = new int[value];

				for (int j = 0; j < value; ++j) {
					this.vertexBoneIds[index][j] = buffer5.readUByte((byte) -36);
					this.vertexBoneWeights[index][j] = buffer5.readUByte((byte) -40);
				}
			}
		}

		buffer1.offset = faceColorsOffset * 228932457;
		buffer2.offset = faceTypesOffset * 228932457;
		buffer3.offset = faceAlphasOffset * 228932457;
		buffer4.offset = facePrioritiesOffset * 228932457;
		buffer5.offset = faceTexturesOffset * 228932457;
		buffer6.offset = textureIdsOffset * 228932457;
		buffer7.offset = faceLabelsOffset * 228932457;

		for (index = 0; index < numFaces; ++index) {
			this.faceColors[index] = (short) buffer1.readUShort(506413883);
			if (hasFaceTypes == 1) {
				this.faceTypes[index] = buffer2.readByteRaw(1323194135);
			}

			if (faceAlphaMode == 255) {
				this.faceAlphas2[index] = buffer3.readByteRaw(1537226709);
			}

			if (hasFacePriorities == 1) {
				this.facePriorities[index] = buffer4.readByteRaw(1452655528);
			}

			if (hasFaceTextures == 1) {
				this.faceTextures[index] = buffer5.readUByte((byte) -11);
			}

			if (hasTextureIds == 1) {
				// Ids are stored plus one, so a stored 0 decodes to -1.
				this.faceTextureIds[index] = (short) (buffer6.readUShort(1140548326) - 1);
			}

			if (this.faceLabels != null && this.faceTextureIds[index] != -1) {
				this.faceLabels[index] = (byte) (buffer7.readUByte((byte) -8) - 1);
			}
		}

		buffer1.offset = faceIndicesOffset * 228932457;
		buffer2.offset = faceIndexTypesOffset * 228932457;
		int indexA = 0;
		int indexB = 0;
		int indexC = 0;
		int lastIndex = 0;

		// Face vertex indices are delta encoded and may reuse the previous face's indices
		for (index = 0; index < numFaces; ++index) {
			value = buffer2.readUByte((byte) 10);
			// Type 1 reads three deltas chained from lastIndex: with lastIndex 5 and deltas 1, 2,
			// 1 the face is A=6, B=8, C=9. Types 2 to 4 reuse two indices from the previous face
			// and read only C. Any other value leaves the face at zero indices.
			if (value == 1) {
				indexA = buffer1.readSmartSigned((byte) 114) + lastIndex;
				indexB = buffer1.readSmartSigned((byte) 118) + indexA;
				indexC = buffer1.readSmartSigned((byte) 96) + indexB;
				lastIndex = indexC;
				this.faceVertexA[index] = indexA;
				this.faceVertexB[index] = indexB;
				this.faceVertexC[index] = indexC;
			}

			if (value == 2) {
				indexB = indexC;
				indexC = buffer1.readSmartSigned((byte) 71) + lastIndex;
				lastIndex = indexC;
				this.faceVertexA[index] = indexA;
				this.faceVertexB[index] = indexB;
				this.faceVertexC[index] = indexC;
			}

			if (value == 3) {
				indexA = indexC;
				indexC = buffer1.readSmartSigned((byte) 114) + lastIndex;
				lastIndex = indexC;
				this.faceVertexA[index] = indexA;
				this.faceVertexB[index] = indexB;
				this.faceVertexC[index] = indexC;
			}

			if (value == 4) {
				int swap = indexA;
				indexA = indexB;
				indexB = swap;
				indexC = buffer1.readSmartSigned((byte) 110) + lastIndex;
				lastIndex = indexC;
				this.faceVertexA[index] = indexA;
				this.faceVertexB[index] = indexB;
				this.faceVertexC[index] = indexC;
			}
		}

		buffer1.offset = simpleGroupsOffset * 228932457;
		buffer2.offset = complexGroupsOffset * 228932457;
		buffer3.offset = complexExtraOffset * 228932457;
		buffer4.offset = complexShortsOffset * 228932457;
		buffer5.offset = complexBytesOffset * 228932457;
		buffer6.offset = complexTailOffset * 228932457;

		int n;
		// Only type-0 groups read offsets here, from the simple block. Other groups keep zero
		// offsets.
		for (n = 0; n < numGroups; ++n) {
			if ((this.groupFlags[n] & 255) == 0) {
				this.animX[n] = (short) buffer1.readUShort(1436496599);
				this.animY[n] = (short) buffer1.readUShort(1542406081);
				this.animZ[n] = (short) buffer1.readUShort(2115179495);
			}
		}

		// The trailing section is a flag byte. When it is nonzero, three ushorts and an int
		// follow, are read and are discarded. A further byte equal to 1 means one alpha byte per
		// face follows.
		buffer1.offset = position * 228932457;
		n = buffer1.readUByte((byte) -4);
		if (n != 0) {
			new PacketSender();
			buffer1.readUShort(1703309737);
			buffer1.readUShort(2101125776);
			buffer1.readUShort(1409045171);
			buffer1.readInt((byte) -34);
		}

		value = buffer1.readUByte((byte) -70);
		if (value == 1) {
			this.faceAlphas = new byte[numFaces];

			for (int face = 0; face < numFaces; ++face) {
				this.faceAlphas[face] = buffer1.readByteRaw(-1140339087);
			}
		}
	}
	/**
	 * Negating X and Z turns the model 180 degrees about the Y axis, and Y is untouched. The
	 * bounds are refreshed afterwards.
	 */
	public void mirrorXZ() {
		for (int i = 0; i < this.vertexCount; ++i) {
			this.vertexX[i] = -this.vertexX[i];
			this.vertexZ[i] = -this.vertexZ[i];
		}
		this.updateBounds();
	}

	@Override
	public float[] getVerticesX() {
		return vertexX;
	}

	@Override
	public ModelGeometry rotateY180Ccw() {
		mirrorXZ();
		return this;
	}

	// Returns the index of the vertex at the given point of the other model, appending it when absent
	final int findOrAddVertex2(ModelGeometry model, int point) {
		int existingPoint = -1;

		int x = (int) model.vertexX[point];
		int y = (int) model.vertexY[point];
		int z = (int) model.vertexZ[point];

		// Points match on coordinates truncated to int, and the first match wins.
		for (int i = 0; i < this.vertexCount; ++i) {
			if (x == (int) this.vertexX[i] && y == (int) this.vertexY[i] && z == (int) this.vertexZ[i]) {
				existingPoint = i;
				break;
			}
		}

		if (existingPoint == -1) {
			// The point is written at vertexCount without growing any array, so the caller must
			// size the vertex arrays, and the label and bone arrays when the source has them, for
			// every vertex that may be added. Bone lists are shared with the source, not copied.
			this.vertexX[this.vertexCount] = x;
			this.vertexY[this.vertexCount] = y;
			this.vertexZ[this.vertexCount] = z;
			if (model.vertexLabels != null)
				this.vertexLabels[this.vertexCount] = model.vertexLabels[point];
			if (model.vertexBoneIds != null) {
				this.vertexBoneIds[this.vertexCount] = model.vertexBoneIds[point];
				this.vertexBoneWeights[this.vertexCount] = model.vertexBoneWeights[point];
			}
			existingPoint = this.vertexCount++;
		}

		return existingPoint;
	}

}
