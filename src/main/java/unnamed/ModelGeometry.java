/*
 * Decodes binary model files into float vertex positions and parallel per-face arrays, choosing
 * the decoder from the last two bytes of the file, and turns the decoded geometry into a lit
 * ModelData2. Callers then move, rotate, scale, recolour, retexture or fit the vertices to a
 * height grid in place, and computeBounds and computeVertexNormals rebuild the bounds and normals
 * lazily on their next use. The merge helpers find vertices that sit at the same integer point in
 * two models, add their normals together and can flag faces made only of such vertices; their
 * marks live in static arrays and counters shared by all calls. The lighting methods compute
 * normals, shade each face according to its type, group vertices and faces by label and hand the
 * arrays over by reference, so the geometry and the lit model share storage.
 */
package unnamed;

import net.runelite.api.Mesh;
import net.runelite.api.ModelData;

/**
 * Decoded mesh. Vertex positions are float arrays, while faces index into them through the
 * parallel faceVertexA/B/C arrays. Optional per-face arrays stay null when the data has no such
 * section.
 *
 * Decoded model geometry. Vertex positions are floats. Any method that moves vertices must drop or
 * refresh the cached normals and bounds, because both are derived from the positions.
 */
public class ModelGeometry extends ModelBase implements ModelData {
	
	/**
	 * These hold the values the byte[] constructor compares the file's trailing bytes against: a
	 * next-to-last byte of -1 followed by -3, -2 or -1 selects one of the newer decoders.
	 */
	static final int END_MARKER = -3;
	static final int MARKER_V1 = -1;
	static final int MARKER_V2 = -2;
	/**
	 * mergeModels increments vertexStamp once per call. A vertex counts as matched in that call
	 * only when its slot in faceStamp (first model) or otherStamp (second model) equals the
	 * current stamp, so the arrays never need clearing between calls.
	 */
	static int vertexStamp = 0;
    /**
     * The stamp arrays are indexed by vertex number, so the vertex indices of models passed to the
     * merge helpers must stay below 10000. They are static and shared by every model, and
     * blendVertexNormals writes into them as well, with its own counter.
     */
    static int[] faceStamp = new int[10000];
	static int[] otherStamp = new int[10000];

	// Sine and cosine tables used for rotation.
	static int[] sinTable;
	static int[] cosTable;
	
	static {
		// The arrays are assigned, not copied, so these fields and RenderCore refer to the same
		// tables. rotateY and rotate index them by angle.
		sinTable = RenderCore.sinTable;
		cosTable = RenderCore.cosTable;
	}
 
    /**
      * Vertex's labels
      */
     int[] vertexLabels;
	/**
	 * Holds one type byte per texture group, colorCount of them. Only type 0 groups carry
	 * texture-triangle vertex indices in animX, animY and animZ, and the decoders use the counts
	 * of types 0, 1 to 3 and 2 to size the group blocks at the end of the file.
	 */
	byte groupFlags[];
	public short defaultColor;
	/**
	 * Holds vertex indices grouped by label. buildIndexTables and its twins build it from
	 * vertexLabels and then set vertexLabels to null, so only one of the two forms exists after
	 * grouping.
	 */
	int[][] vertexLabelGroups;
	/**
	 * These three arrays hold the per-vertex normal components exported by buildVertexNormals.
	 * They are filled once, from faceOverrides or vertexNormals, and copied into ModelData2 when a
	 * render flag asks for them.
	 */
	public int[] vertexLabels2;
	public int[] faceLabelsSecondary;
	public int[] faceLabelsTertiary;
	/**
	 * For each texture group of type 0, these hold the three vertex indices of its texture
	 * triangle, read as unsigned shorts. Readers mask them with 0xFFFF before comparing them with
	 * face indices, because shorts above 32767 are stored as negative values.
	 */
	short[] animX;
	short[] animY;
	short[] animZ;
	/**
	 * Holds one label byte per face, 0 to 255. Grouping turns it into faceGroups and sets this
	 * field to null.
	 */
	int[] faceTextures;

	/**
	 * Holds the texture id of each face, with -1 for an untextured face. The decoders set it to
	 * null when no face is textured, so a null array means the whole model is untextured.
	 */
	short[] faceTextureIds;
 
    /**
      * Color of every face inside the model
      */
     short[] faceColors;
    /**
      * Offset X coordinate of this model vertices
      */
     public float[] vertexX;

	/**
	 * maxY in computeBounds is taken from these values, and the terrain-fitting methods add the
	 * ground height to them.
	 */
	public float[] vertexY;
 
    /**
      * Offset Z coordinate of this model vertices
      */
     public float[] vertexZ;
 
    /**
      * Maximum Y of the model
      */
     int maxY;
 
    /**
      * Maximum X of the model
      */
     int maxX;
 
    /**
      * Minimum Z of the model
      */
     int minZ;
    /**
      * Maximum Z of the model
      */
     int maxZ;
 
    /**
      * Minimum X of the model
      */
     int minX;
	/**
	 * colorCount is the number of texture groups, which is the length of groupFlags and of animX,
	 * animY and animZ. The merge constructor adds it up over the parts and uses it to offset each
	 * part's face labels.
	 */
	int faceCount = 0;
	int vertexCount = 0;
	int colorCount = 0;
	/**
	 * Shading type of each face. Type 0 adds to the vertex normals and is lit per corner, and type
	 * 1 gets one face normal and one light value. The merge helpers set type 2 on faces made only
	 * of shared vertices. A null array means every face is type 0.
	 */
	byte[] faceTypes;
	/**
	 * Holds the per-face bytes that the decoders read from the section their flag calls priorities
	 * or transparencies. Lighting passes them to ModelData2 without reading them.
	 */
	byte[] facePriorities;
	/**
	 * Holds a per-face byte that lighting reads as alpha: -2 turns a face into type 3 and -1 into
	 * type 2. The value is then handed on as faceTransparencies.
	 */
	byte[] faceAlphas;

	/**
	 * Holds the texture group index of each face, read masked with 255, or -1 for none. The
	 * decoders drop the whole array when every face's group turns out to be its own three
	 * vertices.
	 */
	byte[] faceLabels;
	/**
	 * Filled per face only when the header's mode byte is 255; otherwise every face shares
	 * defaultFaceType. Lighting hands it to ModelData2 as faceBias.
	 */
	byte[] faceAlphas2;
	int[] faceBones;
	/**
	 * faceBones2 holds the optional signed per-face bytes that decodeModel3 reads after the
	 * texture groups.
	 */
	int[] faceBones2;
	int[] faceBoneData;

	/**
	 * Value shared by every face when faceAlphas2 is null. The merge constructor sets it to -1 to
	 * mean that no part's value has been taken yet.
	 */
	byte defaultFaceType;

	/**
	 * faceVertexA[i], faceVertexB[i] and faceVertexC[i] are the vertex indices of face i. Normals
	 * come from the cross product of edges A-B and A-C, so the order of the three indices fixes
	 * which way a normal points.
	 */
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	
	/**
	 * Holds per-vertex merged normals written by the merge helpers. Lighting uses an entry here in
	 * place of vertexNormals when one exists, and clearing the caches drops this array.
	 */
	SortKey[] faceOverrides;
	/**
	 * Holds the face normals of type 1 faces. The array stays null until computeVertexNormals
	 * meets the first such face.
	 */
	WallCollision[] faceNormals;
	/**
	 * Holds face indices grouped by their faceTextures label, built by buildIndexTables.
	 */
	int[][] faceGroups;
	/**
	 * Holds one normal accumulator per vertex, built lazily. A non-null array is treated as
	 * current, so any change to vertex positions must set it to null again.
	 */
	SortKey[] vertexNormals;

	/**
	 * For each vertex, these are parallel arrays of bone ids and bone weights, read as unsigned
	 * bytes. Both are null when the file has no bone data.
	 */
	int[][] vertexBoneIds;
	int[][] vertexBoneWeights;
	
	public short ambient;
	
	/**
	 * While this is true, computeBounds returns at once. Each transform sets it back to false.
	 */
	boolean boundsComputed = false;

	@Override
	public int[] getFaceIndices3()
	{
		return faceVertexC;
	}

	/**
	 * Every flag is passed as true, so the copy shares all arrays with this model. Moving the
	 * copy's vertices also moves this model's vertices, but only the copy's cached normals and
	 * bounds are cleared.
	 */
	@Override
	public ModelGeometry shallowCopy() {
		return new ModelGeometry(this, true, true, true, true);
	}
	
	/**
	 * The file must be at least two bytes long. When the next-to-last byte is -1, a last byte of
	 * -3 selects decodeFormat3, -2 selects decodeModel3 and -1 selects decodeCompact. Any other
	 * ending falls back to decodeLegacy and its 18-byte header.
	 */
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

	/**
	 * Scales in place through scaleByFactor, where 128 leaves an axis unchanged, and returns this
	 * for chaining.
	 */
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
	 * Clears the same fields as clearCachedNormals. Afterwards computeBounds and
	 * computeVertexNormals rebuild their data on their next call.
	 */
	void clearCaches() {
		vertexNormals = null;
		faceOverrides = null;
		faceNormals = null;
		boundsComputed = false;
	}
	
	/**
	 * Each flag chooses, for one family of arrays, between sharing the source array (true) and a
	 * new array filled element by element (false). The arrays assigned after the flagged blocks
	 * are always shared, and fields this constructor does not assign keep their default values, so
	 * bounds start out stale.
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
			// With fresh position arrays, later moves on this copy leave the source model's
			// vertices untouched.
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
		
		// A null source array stays null even when a copy is requested, so the copy loop never
		// reads a missing array.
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
			// Without sharing, a source with no priorities gets an explicit all-zero array, so the
			// copy has a facePriorities array either way.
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
		
		// Face indices, labels, groups and cached normals are shared even when the flags ask for
		// copies, so any edit that writes into one of these arrays shows up in both models.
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
	 * Returns null when the archive has no data for the ids. A NullPointerException thrown while
	 * decoding is rethrown as a RuntimeException whose message names the file id and variant.
	 */
	public static ModelGeometry loadModel(Archive3 archive, int fileId, int variant) {
		byte[] data = archive.loadData(fileId, variant);
		try {
			return data == null ? null : new ModelGeometry(data);
		} catch(NullPointerException e) {
			throw new RuntimeException("loading model " + fileId + ", " + variant, e);
		}
	}

	/**
	 * Clamps a light value to the range 2..126: 1 becomes 2, 200 becomes 126 and 64 stays 64.
	 * clampShade and clampLight do exactly the same.
	 */
	static final int clampValue(int c) {
		if (c < 2) {
			c = 2;
		} else if (c > 126) {
			c = 126;
		}
		return c;
	}

	/**
	 * Delegates to buildLightingModel. The geometry arrays end up shared with the returned model.
	 */
	@Override
	public ModelData2 light(int ambient, int contrast, int x, int y, int z)
	{
		return buildLightingModel(this, ambient, contrast, x, y, z);
	}

	// Combines the data of vertices that lie on the same point in both models
	static void mergeModels(ModelGeometry modelA, ModelGeometry modelB, int offsetx, int offsety, int offsetz, boolean context) {
		// Both models need bounds and normals before matching. The overrides built below hang off
		// these normals, so a later vertex move on either model drops the merged result.
		modelA.computeBounds();
		modelA.computeVertexNormals();
		modelB.computeBounds();
		modelB.computeVertexNormals();
		// A fresh stamp value means marks left by earlier calls no longer count as matches.
		++vertexStamp;

		int matchingVertices = 0;
		float[] vertexX = modelB.vertexX;
		int n = modelB.vertexCount;

		for (int i = 0; i < modelA.vertexCount; ++i) {
			SortKey n1 = modelA.vertexNormals[i];

			// Vertices that fail the limit test take no part in matching; they are skipped before
			// any coordinate work.
			if (n1.limit * 2097477823 != 0) {
				// The offsets move this vertex into the second model's frame. The cheap checks
				// against the second model's maxY and its X and Z ranges reject most vertices
				// before the inner scan. Y is checked only against maxY, with no lower bound.
				int y = (int) modelA.vertexY[i] - offsety;
				if (y <= modelB.maxY) {
					int x = (int) modelA.vertexX[i] - offsetx;

					if (x >= modelB.minX && x <= modelB.maxX) {
						int z = (int) modelA.vertexZ[i] - offsetz;
						if (z >= modelB.minZ && z <= modelB.maxZ) {
							// Scans the second model linearly. Matching compares truncated integer
							// coordinates, so positions of 10.2 and 10.9 count as the same point.
							for (int k = 0; k < n; ++k) {
								SortKey n2 = modelB.vertexNormals[k];

								if (x == (int) vertexX[k] && z == (int) modelB.vertexZ[k] && y == (int) modelB.vertexY[k] && n2.limit * 2097477823 != 0) {
									// The override arrays are created on the first match only.
									// Models that share no vertices keep faceOverrides null, and
									// lighting then uses their plain normals.
									if (modelA.faceOverrides == null) {
										modelA.faceOverrides = new SortKey[modelA.vertexCount];
									}

									if (modelB.faceOverrides == null) {
										modelB.faceOverrides = new SortKey[n];
									}

									// Each override starts as a copy of the vertex's own normal.
									// Later matches add to that copy and leave vertexNormals
									// unchanged.
									SortKey n3 = modelA.faceOverrides[i];

									if (n3 == null) {
										n3 = modelA.faceOverrides[i] = new SortKey(n1);
									}

									SortKey n4 = modelB.faceOverrides[k];

									if (n4 == null) {
										n4 = modelB.faceOverrides[k] = new SortKey(n2);
									}

									// Adds the other model's own normal, not its override, so the
									// result does not depend on the order in which matches are
									// found. A vertex that matches two vertices of the second
									// model receives both of their normals.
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

		// Faces are flagged only when at least three vertices matched and the context flag is set.
		// A face becomes type 2 only when all three of its vertices were stamped in this call;
		// type 2 faces add nothing to the normals and receive no light values.
		if (matchingVertices >= 3 && context) {
			for (int i = 0; i < modelA.faceCount; ++i) {
				if (faceStamp[modelA.faceVertexA[i]] == vertexStamp && faceStamp[modelA.faceVertexB[i]] == vertexStamp
						&& faceStamp[modelA.faceVertexC[i]] == vertexStamp) {
					// faceTypes is created on demand. The faces that are not flagged keep type 0.
					if (modelA.faceTypes == null) {
						modelA.faceTypes = new byte[modelA.faceCount];
					}

					modelA.faceTypes[i] = 2;
				}
			}

			for (int i = 0; i < modelB.faceCount; ++i) {
				if (otherStamp[modelB.faceVertexA[i]] == vertexStamp && otherStamp[modelB.faceVertexB[i]] == vertexStamp
						&& otherStamp[modelB.faceVertexC[i]] == vertexStamp) {
					if (modelB.faceTypes == null) {
						modelB.faceTypes = new byte[modelB.faceCount];
					}

					modelB.faceTypes[i] = 2;
				}
			}

		}
	}

	public short[] getGroupOffsetsX()
	{
		return animX;
	}

	/**
	 * Truncates each coordinate to an integer before adding, so 10.7 moved by 5 becomes 15.0. It
	 * then clears the cached normals and bounds.
	 */
	public static void translate2(ModelGeometry model, int translationX, int translationY, int translationZ) {
        if (model == null) {
            model.light();
        }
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

	/**
	 * Decodes the layout with a 26-byte header at the end, group type bytes at the start, optional
	 * bone lists and an optional trailing alpha section. Seven cursors over the same byte array
	 * read sections side by side, so each cursor must be placed at its section's start before the
	 * loop that reads it.
	 */
	void decodeFormat3(byte[] data) {
		ByteBuffer buffer1 = new ByteBuffer(data);
		ByteBuffer buffer2 = new ByteBuffer(data);
		ByteBuffer buffer3 = new ByteBuffer(data);
		ByteBuffer buffer4 = new ByteBuffer(data);
		ByteBuffer buffer5 = new ByteBuffer(data);
		ByteBuffer buffer6 = new ByteBuffer(data);
		ByteBuffer buffer7 = new ByteBuffer(data);
		// Header fields come in this order: vertex count, face count, group count, seven flag
		// bytes, then six section lengths for X, Y, Z, face indices, texture coordinates and
		// vertex labels.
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
		// The first numGroups bytes of the file are group type bytes. Their counts size the blocks
		// at the end: six bytes per type 0 group; six, six, two, one and two bytes per group of
		// type 1 to 3; and two more bytes per type 2 group.
		if (numGroups > 0) {
			this.groupFlags = new byte[numGroups];
			buffer1.offset = 0;

			for (position = 0; position < numGroups; ++position) {
				byte groupType = this.groupFlags[position] = buffer1.readByteRaw(1564745470);
				if (groupType == 0) {
					++simpleGroupCount;
				}

				// A type 2 group is counted both here and in the next test, because its group also
				// carries the extra two-byte field at the end.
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
		// Each section starts where the running position stood before that section's size was
		// added. An optional section whose flag is off adds nothing, so its start equals the start
		// of the next section.
		int vertexFlagsOffset = position;
		position += numVertices;
		int faceTypesOffset = position;
		if (hasFaceTypes == 1) {
			position += numFaces;
		}

		int faceIndexTypesOffset = position;
		position += numFaces;
		int faceAlphasOffset = position;
		// A mode of 255 means one byte per face follows; any other value is stored once as
		// defaultFaceType.
		if (faceAlphaMode == 255) {
			position += numFaces;
		}

		int faceTexturesOffset = position;
		if (hasFaceTextures == 1) {
			position += numFaces;
		}

		// The vertex label section has an explicit length, because it holds the labels followed by
		// the bone lists when those are present.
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
		// position now points just past the group data, at the optional trailer that is read last.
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
		// Optional arrays are created only when their flag is set, so every reader has to check
		// them for null.
		if (hasVertexLabels == 1) {
			this.vertexLabels = new int[numVertices];
		}

		if (hasFaceTypes == 1) {
			this.faceTypes = new byte[numFaces];
		}

		if (faceAlphaMode == 255) {
			this.faceAlphas2 = new byte[numFaces];
		} else {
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

		// faceLabels exists only when the file has texture ids and at least one group for a label
		// to point into.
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

		// Vertex pass: flags come from the vertex flag section, deltas from the three coordinate
		// sections and labels from the label section.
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
		// Bits 1, 2 and 4 of each flag byte say whether an X, Y or Z delta is stored; a missing
		// delta counts as 0. Example: previous vertex (10, 0, 4), flags 5, X delta 3 and Z delta
		// -2 give (13, 0, 2).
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
			// The running base is the stored value cast back to int. Decoded positions are whole
			// numbers, so the cast loses nothing here.
			lastX = (int) this.vertexX[index];
			lastY = (int) this.vertexY[index];
			lastZ = (int) this.vertexZ[index];
			if (hasVertexLabels == 1) {
				this.vertexLabels[index] = buffer5.readUByte((byte) -13);
			}
		}

		// The bone lists continue in buffer5 right after the last vertex label. Each vertex has a
		// count byte followed by that many pairs of id and weight bytes.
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

		// Face attribute pass: every enabled section is read once per face, in face order.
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
				// Stored ids are one higher than the texture id, so a stored 0 becomes -1, meaning
				// untextured.
				this.faceTextureIds[index] = (short) (buffer6.readUShort(1140548326) - 1);
			}

			// A coordinate byte is stored only for textured faces, so this cursor moves only for
			// them. The stored value is also one higher than the group index.
			if (this.faceLabels != null && this.faceTextureIds[index] != -1) {
				this.faceLabels[index] = (byte) (buffer7.readUByte((byte) -8) - 1);
			}
		}

		// Index pass: buffer2 supplies one type byte per face and buffer1 the signed deltas.
		buffer1.offset = faceIndicesOffset * 228932457;
		buffer2.offset = faceIndexTypesOffset * 228932457;
		int indexA = 0;
		int indexB = 0;
		int indexC = 0;
		int lastIndex = 0;

		// Face vertex indices are delta encoded and may reuse the previous face's indices
		for (index = 0; index < numFaces; ++index) {
			value = buffer2.readUByte((byte) 10);
			// Type 1 reads a whole triangle: A from the last index, B from A and C from B. Types 2
			// and 3 keep two indices of the previous face and read only C, and type 4 swaps A and
			// B and reads C. Any other type byte leaves the face at 0, 0, 0. Example: type 1 with
			// deltas 0, 1, 1 gives (0, 1, 2); type 2 with delta 1 then gives (0, 2, 3); type 3
			// with delta 1 gives (3, 2, 4); type 4 with delta 1 gives (2, 3, 5).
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
		// Type 0 groups read three unsigned shorts, the vertex indices of their texture triangle.
		// Groups of other types keep zeros in animX, animY and animZ.
		for (n = 0; n < numGroups; ++n) {
			if ((this.groupFlags[n] & 255) == 0) {
				this.animX[n] = (short) buffer1.readUShort(1436496599);
				this.animY[n] = (short) buffer1.readUShort(1542406081);
				this.animZ[n] = (short) buffer1.readUShort(2115179495);
			}
		}

		// The trailer starts at the end of the group data. When its first byte is non-zero, it is
		// followed by three shorts and an int that are read and not kept; reading them moves the
		// cursor on to the alpha flag byte.
		buffer1.offset = position * 228932457;
		n = buffer1.readUByte((byte) -4);
		if (n != 0) {
			new PacketSender();
			buffer1.readUShort(1703309737);
			buffer1.readUShort(2101125776);
			buffer1.readUShort(1409045171);
			buffer1.readInt((byte) -34);
		}

		// A flag of 1 adds one signed alpha byte per face, stored in faceAlphas.
		value = buffer1.readUByte((byte) -70);
		if (value == 1) {
			this.faceAlphas = new byte[numFaces];

			for (int face = 0; face < numFaces; ++face) {
				this.faceAlphas[face] = buffer1.readByteRaw(-1140339087);
			}
		}
	}
	/**
	 * Negates X and Z, which is a half turn about the Y axis and leaves face winding unchanged,
	 * and then drops the cached normals and bounds.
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

	/**
	 * Performs the half turn through mirrorXZ and returns this for chaining.
	 */
	@Override
	public ModelGeometry rotateY180Ccw() {
		mirrorXZ();
		return this;
	}

	// Returns the index of the vertex at the given point of the other model, appending it when absent
	final int findOrAddVertex2(ModelGeometry model, int point) {
		// Both the search and the append use truncated integer coordinates. The search is linear,
		// so adding n vertices one by one costs on the order of n squared comparisons.
		int existingPoint = -1;

		int x = (int) model.vertexX[point];
		int y = (int) model.vertexY[point];
		int z = (int) model.vertexZ[point];

		for (int i = 0; i < this.vertexCount; ++i) {
			if (x == (int) this.vertexX[i] && y == (int) this.vertexY[i] && z == (int) this.vertexZ[i]) {
				existingPoint = i;
				break;
			}
		}

		// This model's arrays must already have room for one more vertex. Its label and bone
		// arrays must also exist whenever the source model has them.
		if (existingPoint == -1) {
			this.vertexX[this.vertexCount] = x;
			this.vertexY[this.vertexCount] = y;
			this.vertexZ[this.vertexCount] = z;
			if (model.vertexLabels != null)
				this.vertexLabels[this.vertexCount] = model.vertexLabels[point];
			if (model.vertexBoneIds != null) {
				this.vertexBoneIds[this.vertexCount] = model.vertexBoneIds[point];
				this.vertexBoneWeights[this.vertexCount] = model.vertexBoneWeights[point];
			}
			// The post-increment returns the new vertex's index and grows vertexCount in one step.
			existingPoint = this.vertexCount++;
		}

		return existingPoint;
	}

	public short modelFlags;

	/**
	 * Decodes the oldest layout: an 18-byte header at the end, no group type bytes and no bone
	 * data, with face render-type bits that mark flat and textured faces. The final passes drop
	 * the arrays that no face turned out to need.
	 */
	void decodeLegacy(byte[] decodedData)
	{
		int useAlternativeRenderType = 0;
		int hasTextureAttributes = 0;

		ByteBuffer buf1 = new ByteBuffer(decodedData);
		ByteBuffer buf2 = new ByteBuffer(decodedData);
		ByteBuffer buf3 = new ByteBuffer(decodedData);
		ByteBuffer buf4 = new ByteBuffer(decodedData);
		ByteBuffer buf5 = new ByteBuffer(decodedData);

		// Header fields come in this order: vertex count, face count, texture group count, five
		// flag bytes, then the lengths of the X, Y, Z and face index sections.
		buf1.offset = (decodedData.length - 18) * 228932457;

		int vertexCount = buf1.readUShort(2110440501);
		int faceCount = buf1.readUShort(1110175779);
		int colorCount = buf1.readUByte((byte) 34);

		int faceRenderTypes = buf1.readUByte((byte) 19);
		int defaultRenderPriority = buf1.readUByte((byte) -70);
		int faceTransparencies = buf1.readUByte((byte) 40);
		int faceTextures = buf1.readUByte((byte) 54);
		int hasVertexLabels = buf1.readUByte((byte) -40);

		int xBufLength = buf1.readUShort(1392373576);
		int yBufLength = buf1.readUShort(1586991616);
		int zBufLength = buf1.readUShort(1066624603);
		int faceVertexIndicesBufLength = buf1.readUShort(952985473);

		// Sections follow one another from offset 0. The block at faceRenderTypesOffset holds the
		// per-face index type bytes, while the render-type bits come from the block at
		// faceRenderPrioritiesOffset.
		int baseOffset = 0;
		int vertexFlagsBufOffset = baseOffset;
		baseOffset += vertexCount;
		int faceRenderTypesOffset = baseOffset;
		baseOffset += faceCount;
		int facePrioritiesOffset = baseOffset;
		if (defaultRenderPriority == 255)
		{
			baseOffset += faceCount;
		}

		int faceTextureMappingsOffset = baseOffset;
		if (faceTextures == 1)
		{
			baseOffset += faceCount;
		}

		int faceRenderPrioritiesOffset = baseOffset;
		if (faceRenderTypes == 1)
		{
			baseOffset += faceCount;
		}

		int vertexLabelsOffset = baseOffset;
		if (hasVertexLabels == 1)
		{
			baseOffset += vertexCount;
		}

		int faceTransparenciesOffset = baseOffset;
		if (faceTransparencies == 1)
		{
			baseOffset += faceCount;
		}

		int faceVertexIndicesBufOffset = baseOffset;
		baseOffset += faceVertexIndicesBufLength;
		int faceColorsBufOffset = baseOffset;
		baseOffset += faceCount * 2;
		int faceTextureUvOffset = baseOffset;
		// Texture groups take six bytes each: three unsigned shorts.
		baseOffset += colorCount * 6;
		int xBufOffset = baseOffset;
		baseOffset += xBufLength;
		int yBufOffset = baseOffset;
		baseOffset += yBufLength;
		int zBufOffset = baseOffset;
		baseOffset += zBufLength;

		this.vertexCount = vertexCount;
		this.faceCount = faceCount;
		this.colorCount = colorCount;

		vertexX = new float[vertexCount];
		vertexY = new float[vertexCount];
		vertexZ = new float[vertexCount];
		faceVertexA = new int[faceCount];
		faceVertexB = new int[faceCount];
		faceVertexC = new int[faceCount];

		if (colorCount > 0)
		{
			groupFlags = new byte[colorCount];
			animX = new short[colorCount];
			animY = new short[colorCount];
			animZ = new short[colorCount];
		}

		if (hasVertexLabels == 1)
		{
			vertexLabels = new int[vertexCount];
		}

		// faceLabels and faceTextureIds are created together with faceTypes, because all three are
		// filled from the same render-type byte.
		if (faceRenderTypes == 1)
		{
			faceTypes = new byte[faceCount];
			faceLabels = new byte[faceCount];
			faceTextureIds = new short[faceCount];
		}

		// A value of 255 means per-face bytes go into faceAlphas2; any other value is kept as
		// defaultFaceType.
		if (defaultRenderPriority == 255)
		{
			faceAlphas2 = new byte[faceCount];
		}
		else
		{
			defaultFaceType = (byte) defaultRenderPriority;
		}

		if (faceTransparencies == 1)
		{
			facePriorities = new byte[faceCount];
		}

		if (faceTextures == 1)
		{
			this.faceTextures = new int[faceCount];
		}

		faceColors = new short[faceCount];

		buf1.offset = vertexFlagsBufOffset * 228932457;
		buf2.offset = xBufOffset * 228932457;
		buf3.offset = yBufOffset * 228932457;
		buf4.offset = zBufOffset * 228932457;
		buf5.offset = vertexLabelsOffset * 228932457;
		int x = 0;
		int y = 0;
		int z = 0;

		// Uses the same delta decoding as the newer layouts: flag bits 1, 2 and 4 pick the axes
		// that carry a delta, and the base is the previous vertex.
		for (int v = 0; v < vertexCount; ++v)
		{
			int flags = buf1.readUByte((byte) -26);

			int offsetX = 0;
			if ((flags & 1) != 0)
			{
				offsetX = buf2.readSmartSigned((byte) 64);
			}

			int offsetY = 0;
			if ((flags & 2) != 0)
			{
				offsetY = buf3.readSmartSigned((byte) 76);
			}

			int offsetZ = 0;
			if ((flags & 4) != 0)
			{
				offsetZ = buf4.readSmartSigned((byte) 105);
			}

			vertexX[v] = (float) (x + offsetX);
			vertexY[v] = (float) (y + offsetY);
			vertexZ[v] = (float) (z + offsetZ);

			x = (int) vertexX[v];
			y = (int) vertexY[v];
			z = (int) vertexZ[v];

			if (hasVertexLabels == 1)
			{
				vertexLabels[v] = buf5.readUByte((byte) -16);
			}
		}

		buf1.offset = faceColorsBufOffset * 228932457;
		buf2.offset = faceRenderPrioritiesOffset * 228932457;
		buf3.offset = facePrioritiesOffset * 228932457;
		buf4.offset = faceTransparenciesOffset * 228932457;
		buf5.offset = faceTextureMappingsOffset * 228932457;

		for (int i = 0; i < faceCount; ++i)
		{
			faceColors[i] = (short) buf1.readUShort(1387840537);
			// Bit 1 of the render-type byte makes the face type 1. useAlternativeRenderType
			// records that at least one such face exists, which keeps faceTypes from being
			// dropped.
			if (faceRenderTypes == 1)
			{
				int renderType = buf2.readUByte((byte) -22);
				if ((renderType & 1) == 1)
				{
					faceTypes[i] = 1;
					useAlternativeRenderType = 1;
				}
				else
				{
					faceTypes[i] = 0;
				}

				// Bit 2 marks a textured face: the colour slot held the texture id, the colour
				// becomes 127, and the bits above shifted right by 2 name the texture group.
				// Example: byte 11 gives type 1, group 2, and the old colour value as the texture
				// id.
				if ((renderType & 2) == 2)
				{
					faceLabels[i] = (byte) (renderType >> 2);
					faceTextureIds[i] = faceColors[i];
					faceColors[i] = 127;
					if (faceTextureIds[i] != -1)
					{
						hasTextureAttributes = 1;
					}
				}
				else
				{
					faceLabels[i] = -1;
					faceTextureIds[i] = -1;
				}
			}

			if (defaultRenderPriority == 255)
			{
				faceAlphas2[i] = buf3.readByteRaw(783542230);
			}

			if (faceTransparencies == 1)
			{
				facePriorities[i] = buf4.readByteRaw(478165324);
			}

			if (faceTextures == 1)
			{
				this.faceTextures[i] = buf5.readUByte((byte) 111);
			}
		}

		buf1.offset = faceVertexIndicesBufOffset * 228932457;
		buf2.offset = faceRenderTypesOffset * 228932457;
		int vertexA = 0;
		int vertexB = 0;
		int vertexC = 0;
		int previousVertex = 0;

		// Uses the same four index types as the other decoders, reading the type bytes from
		// faceRenderTypesOffset.
		for (int i = 0; i < faceCount; ++i)
		{
			int renderType = buf2.readUByte((byte) -14);
			if (renderType == 1)
			{
				vertexA = buf1.readSmartSigned((byte) 76) + previousVertex;
				vertexB = buf1.readSmartSigned((byte) 74) + vertexA;
				vertexC = buf1.readSmartSigned((byte) 83) + vertexB;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}

			if (renderType == 2)
			{
				vertexB = vertexC;
				vertexC = buf1.readSmartSigned((byte) 50) + previousVertex;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}

			if (renderType == 3)
			{
				vertexA = vertexC;
				vertexC = buf1.readSmartSigned((byte) 53) + previousVertex;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}

			if (renderType == 4)
			{
				int swapped = vertexA;
				vertexA = vertexB;
				vertexB = swapped;
				vertexC = buf1.readSmartSigned((byte) 111) + previousVertex;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}
		}

		buf1.offset = faceTextureUvOffset * 228932457;

		// Every group in this layout is type 0, so each one carries texture-triangle vertex
		// indices.
		for (int i = 0; i < colorCount; ++i)
		{
			groupFlags[i] = 0;
			animX[i] = (short) buf1.readUShort(883008298);
			animY[i] = (short) buf1.readUShort(564744252);
			animZ[i] = (short) buf1.readUShort(2024784583);
		}

		// A label whose group triangle is exactly the face's own three vertices adds nothing, so
		// it is reset to -1. When no face keeps a label, the array is dropped and lighting skips
		// the group remap.
		if (faceLabels != null)
		{
			boolean hasUnmatchedLabels = false;

			for (int i = 0; i < faceCount; ++i)
			{
				int color = faceLabels[i] & 255;
				if (color != 255)
				{
					if ((animX[color] & '\uffff') == faceVertexA[i] && (animY[color] & '\uffff') == faceVertexB[i] && (animZ[color] & '\uffff') == faceVertexC[i])
					{
						faceLabels[i] = -1;
					}
					else
					{
						hasUnmatchedLabels = true;
					}
				}
			}

			if (!hasUnmatchedLabels)
			{
				faceLabels = null;
			}
		}

		// Arrays are dropped when no face used them, so a null faceTextureIds means untextured and
		// a null faceTypes means every face is type 0.
		if (hasTextureAttributes == 0)
		{
			faceTextureIds = null;
		}

		if (useAlternativeRenderType == 0)
		{
			faceTypes = null;
		}
	}

	/**
	 * Reads the same 18-byte layout with exactly the steps of decodeLegacy, so both methods
	 * produce the same fields from the same bytes.
	 */
	void decodeModern(byte[] decodedData)
	{
		int useAlternativeRenderType = 0;
		int hasTextureAttributes = 0;

		ByteBuffer buf1 = new ByteBuffer(decodedData);
		ByteBuffer buf2 = new ByteBuffer(decodedData);
		ByteBuffer buf3 = new ByteBuffer(decodedData);
		ByteBuffer buf4 = new ByteBuffer(decodedData);
		ByteBuffer buf5 = new ByteBuffer(decodedData);

		buf1.offset = (decodedData.length - 18) * 228932457;

		int vertexCount = buf1.readUShort(519126940);
		int faceCount = buf1.readUShort(1241045573);
		int colorCount = buf1.readUByte((byte) 107);

		int faceRenderTypes = buf1.readUByte((byte) 79);
		int defaultRenderPriority = buf1.readUByte((byte) 15);
		int faceTransparencies = buf1.readUByte((byte) -27);
		int faceTextures = buf1.readUByte((byte) 15);
		int hasVertexLabels = buf1.readUByte((byte) -23);

		int xBufLength = buf1.readUShort(498908078);
		int yBufLength = buf1.readUShort(2004566172);
		int zBufLength = buf1.readUShort(705873245);
		int faceVertexIndicesBufLength = buf1.readUShort(1146896934);

		int baseOffset = 0;
		int vertexFlagsBufOffset = baseOffset;
		baseOffset += vertexCount;
		int faceRenderTypesOffset = baseOffset;
		baseOffset += faceCount;
		int facePrioritiesOffset = baseOffset;
		if (defaultRenderPriority == 255)
		{
			baseOffset += faceCount;
		}

		int faceTextureMappingsOffset = baseOffset;
		if (faceTextures == 1)
		{
			baseOffset += faceCount;
		}

		int faceRenderPrioritiesOffset = baseOffset;
		if (faceRenderTypes == 1)
		{
			baseOffset += faceCount;
		}

		int vertexLabelsOffset = baseOffset;
		if (hasVertexLabels == 1)
		{
			baseOffset += vertexCount;
		}

		int faceTransparenciesOffset = baseOffset;
		if (faceTransparencies == 1)
		{
			baseOffset += faceCount;
		}

		int faceVertexIndicesBufOffset = baseOffset;
		baseOffset += faceVertexIndicesBufLength;
		int faceColorsBufOffset = baseOffset;
		baseOffset += faceCount * 2;
		int faceTextureUvOffset = baseOffset;
		baseOffset += colorCount * 6;
		int xBufOffset = baseOffset;
		baseOffset += xBufLength;
		int yBufOffset = baseOffset;
		baseOffset += yBufLength;
		int zBufOffset = baseOffset;
		baseOffset += zBufLength;

		this.vertexCount = vertexCount;
		this.faceCount = faceCount;
		this.colorCount = colorCount;

		vertexX = new float[vertexCount];
		vertexY = new float[vertexCount];
		vertexZ = new float[vertexCount];
		faceVertexA = new int[faceCount];
		faceVertexB = new int[faceCount];
		faceVertexC = new int[faceCount];

		if (colorCount > 0)
		{
			groupFlags = new byte[colorCount];
			animX = new short[colorCount];
			animY = new short[colorCount];
			animZ = new short[colorCount];
		}

		if (hasVertexLabels == 1)
		{
			vertexLabels = new int[vertexCount];
		}

		if (faceRenderTypes == 1)
		{
			faceTypes = new byte[faceCount];
			faceLabels = new byte[faceCount];
			faceTextureIds = new short[faceCount];
		}

		if (defaultRenderPriority == 255)
		{
			faceAlphas2 = new byte[faceCount];
		}
		else
		{
			defaultFaceType = (byte) defaultRenderPriority;
		}

		if (faceTransparencies == 1)
		{
			facePriorities = new byte[faceCount];
		}

		if (faceTextures == 1)
		{
			this.faceTextures = new int[faceCount];
		}

		faceColors = new short[faceCount];

		buf1.offset = vertexFlagsBufOffset * 228932457;
		buf2.offset = xBufOffset * 228932457;
		buf3.offset = yBufOffset * 228932457;
		buf4.offset = zBufOffset * 228932457;
		buf5.offset = vertexLabelsOffset * 228932457;
		int x = 0;
		int y = 0;
		int z = 0;

		for (int v = 0; v < vertexCount; ++v)
		{
			int flags = buf1.readUByte((byte) 41);

			int offsetX = 0;
			if ((flags & 1) != 0)
			{
				offsetX = buf2.readSmartSigned((byte) 38);
			}

			int offsetY = 0;
			if ((flags & 2) != 0)
			{
				offsetY = buf3.readSmartSigned((byte) 70);
			}

			int offsetZ = 0;
			if ((flags & 4) != 0)
			{
				offsetZ = buf4.readSmartSigned((byte) 46);
			}

			vertexX[v] = (float) (x + offsetX);
			vertexY[v] = (float) (y + offsetY);
			vertexZ[v] = (float) (z + offsetZ);

			x = (int) vertexX[v];
			y = (int) vertexY[v];
			z = (int) vertexZ[v];

			if (hasVertexLabels == 1)
			{
				vertexLabels[v] = buf5.readUByte((byte) 39);
			}
		}

		buf1.offset = faceColorsBufOffset * 228932457;
		buf2.offset = faceRenderPrioritiesOffset * 228932457;
		buf3.offset = facePrioritiesOffset * 228932457;
		buf4.offset = faceTransparenciesOffset * 228932457;
		buf5.offset = faceTextureMappingsOffset * 228932457;

		for (int i = 0; i < faceCount; ++i)
		{
			faceColors[i] = (short) buf1.readUShort(1079354793);
			if (faceRenderTypes == 1)
			{
				int renderType = buf2.readUByte((byte) -4);
				if ((renderType & 1) == 1)
				{
					faceTypes[i] = 1;
					useAlternativeRenderType = 1;
				}
				else
				{
					faceTypes[i] = 0;
				}

				// As in decodeLegacy, the colour value is moved into faceTextureIds before it is
				// overwritten with 127. Swapping the two assignments would store 127 as the
				// texture id.
				if ((renderType & 2) == 2)
				{
					faceLabels[i] = (byte) (renderType >> 2);
					faceTextureIds[i] = faceColors[i];
					faceColors[i] = 127;
					if (faceTextureIds[i] != -1)
					{
						hasTextureAttributes = 1;
					}
				}
				else
				{
					faceLabels[i] = -1;
					faceTextureIds[i] = -1;
				}
			}

			if (defaultRenderPriority == 255)
			{
				faceAlphas2[i] = buf3.readByteRaw(825771584);
			}

			if (faceTransparencies == 1)
			{
				facePriorities[i] = buf4.readByteRaw(-263384464);
			}

			if (faceTextures == 1)
			{
				this.faceTextures[i] = buf5.readUByte((byte) 25);
			}
		}

		buf1.offset = faceVertexIndicesBufOffset * 228932457;
		buf2.offset = faceRenderTypesOffset * 228932457;
		int vertexA = 0;
		int vertexB = 0;
		int vertexC = 0;
		int previousVertex = 0;

		for (int i = 0; i < faceCount; ++i)
		{
			int renderType = buf2.readUByte((byte) 23);
			if (renderType == 1)
			{
				vertexA = buf1.readSmartSigned((byte) 88) + previousVertex;
				vertexB = buf1.readSmartSigned((byte) 110) + vertexA;
				vertexC = buf1.readSmartSigned((byte) 78) + vertexB;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}

			if (renderType == 2)
			{
				vertexB = vertexC;
				vertexC = buf1.readSmartSigned((byte) 58) + previousVertex;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}

			if (renderType == 3)
			{
				vertexA = vertexC;
				vertexC = buf1.readSmartSigned((byte) 108) + previousVertex;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}

			if (renderType == 4)
			{
				int swapped = vertexA;
				vertexA = vertexB;
				vertexB = swapped;
				vertexC = buf1.readSmartSigned((byte) 121) + previousVertex;
				previousVertex = vertexC;
				faceVertexA[i] = vertexA;
				faceVertexB[i] = vertexB;
				faceVertexC[i] = vertexC;
			}
		}

		buf1.offset = faceTextureUvOffset * 228932457;

		for (int i = 0; i < colorCount; ++i)
		{
			groupFlags[i] = 0;
			animX[i] = (short) buf1.readUShort(2041049426);
			animY[i] = (short) buf1.readUShort(1506606734);
			animZ[i] = (short) buf1.readUShort(1892201284);
		}

		if (faceLabels != null)
		{
			boolean hasUnmatchedLabels = false;

			for (int i = 0; i < faceCount; ++i)
			{
				int color = faceLabels[i] & 255;
				if (color != 255)
				{
					if ((animX[color] & '\uffff') == faceVertexA[i] && (animY[color] & '\uffff') == faceVertexB[i] && (animZ[color] & '\uffff') == faceVertexC[i])
					{
						faceLabels[i] = -1;
					}
					else
					{
						hasUnmatchedLabels = true;
					}
				}
			}

			if (!hasUnmatchedLabels)
			{
				faceLabels = null;
			}
		}

		if (hasTextureAttributes == 0)
		{
			faceTextureIds = null;
		}

		if (useAlternativeRenderType == 0)
		{
			faceTypes = null;
		}
	}

	/**
	 * Turns per-item labels into index lists with a counting sort. It counts each label while
	 * finding the largest, creates one array per label from 0 to that maximum, resets the counts
	 * and reuses them as fill positions. Example: vertex labels 0, 2, 0 give the groups [0, 2], []
	 * and [1]. Labels must lie in 0..255, the size of the count table.
	 */
	void buildIndexTables()
	{
		int i;

		if (vertexLabels != null)
		{
			int[] labelCounts = new int[256];
			int count = 0;

			for (i = 0; i < vertexCount; ++i)
			{
				int label = vertexLabels[i];
				labelCounts[label]++;

				if (label > count)
				{
					count = label;
				}
			}

			vertexLabelGroups = new int[count + 1][];

			for (i = 0; i <= count; ++i)
			{
				vertexLabelGroups[i] = new int[labelCounts[i]];
				labelCounts[i] = 0;
			}

			for (i = 0; i < vertexCount; ++i)
			{
				int label = vertexLabels[i];
				vertexLabelGroups[label][labelCounts[label]++] = i;
			}

			// Setting the labels to null makes a second call skip this part, so the grouped form
			// is the only one left.
			vertexLabels = null;
		}

		// Applies the same grouping to the per-face label bytes, producing faceGroups.
		if (faceTextures != null)
		{
			int[] labelCounts = new int[256];
			int count = 0;

			for (i = 0; i < faceCount; ++i)
			{
				int label = faceTextures[i];
				labelCounts[label]++;

				if (label > count)
				{
					count = label;
				}
			}

			faceGroups = new int[count + 1][];

			for (i = 0; i <= count; ++i)
			{
				faceGroups[i] = new int[labelCounts[i]];
				labelCounts[i] = 0;
			}

			for (i = 0; i < faceCount; ++i)
			{
				int label = faceTextures[i];
				faceGroups[label][labelCounts[label]++] = i;
			}

			faceTextures = null;
		}
	}

	/**
	 * Groups labels with the same steps as buildIndexTables.
	 */
	void buildIndexTablesCopy()
	{
		int i;

		if (vertexLabels != null)
		{
			int[] labelCounts = new int[256];
			int count = 0;

			for (i = 0; i < vertexCount; ++i)
			{
				int label = vertexLabels[i];
				labelCounts[label]++;

				if (label > count)
				{
					count = label;
				}
			}

			vertexLabelGroups = new int[count + 1][];

			for (i = 0; i <= count; ++i)
			{
				vertexLabelGroups[i] = new int[labelCounts[i]];
				labelCounts[i] = 0;
			}

			for (i = 0; i < vertexCount; ++i)
			{
				int label = vertexLabels[i];
				vertexLabelGroups[label][labelCounts[label]++] = i;
			}

			vertexLabels = null;
		}

		if (faceTextures != null)
		{
			int[] labelCounts = new int[256];
			int count = 0;

			for (i = 0; i < faceCount; ++i)
			{
				int label = faceTextures[i];
				labelCounts[label]++;

				if (label > count)
				{
					count = label;
				}
			}

			faceGroups = new int[count + 1][];

			for (i = 0; i <= count; ++i)
			{
				faceGroups[i] = new int[labelCounts[i]];
				labelCounts[i] = 0;
			}

			for (i = 0; i < faceCount; ++i)
			{
				int label = faceTextures[i];
				faceGroups[label][labelCounts[label]++] = i;
			}

			faceTextures = null;
		}
	}

	/**
	 * Decodes a layout with a 23-byte header and no group type bytes, so every texture group is
	 * type 0. Face render-type bits work as in decodeLegacy, the vertex skin section may carry
	 * bone lists, and an optional per-face byte section follows the groups.
	 */
	public static void decodeModel3(ModelGeometry model, byte[] data) {
		if (model == null) {
			model.decode(data);
			return;
		}
		boolean hasFaceTypes = false;
		boolean hasTextureIds = false;
		ByteBuffer buffer1 = new ByteBuffer(data);
		ByteBuffer buffer2 = new ByteBuffer(data);
		ByteBuffer buffer3 = new ByteBuffer(data);
		ByteBuffer buffer4 = new ByteBuffer(data);
		ByteBuffer buffer5 = new ByteBuffer(data);
		// The header is stored in the last 23 bytes.
		buffer1.offset = (data.length - 23) * 228932457;
		int vertexCount = buffer1.readUShort(1888233352);
		int faceCount = buffer1.readUShort(1364321275);
		int textureCount = buffer1.readUByte((byte) 16);
		int faceTypesFlag = buffer1.readUByte((byte) 30);
		int priorityFlag = buffer1.readUByte((byte) -4);
		int alphaFlag = buffer1.readUByte((byte) 80);
		int faceSkinFlag = buffer1.readUByte((byte) -40);
		int vertexSkinFlag = buffer1.readUByte((byte) 99);
		int boneFlag = buffer1.readUByte((byte) -70);
		int vertexXLength = buffer1.readUShort(1088228466);
		int vertexYLength = buffer1.readUShort(1935433374);
		int vertexZLength = buffer1.readUShort(1138993174);
		int faceIndexLength = buffer1.readUShort(1691977863);
		int vertexSkinLength = buffer1.readUShort(1360629790);
		// Sections start at offset 0 because there is no group type prefix. The vertex skin
		// section uses its explicit length, because bone lists may follow the labels.
		int offset = 0;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceCompressOffset = offset;
		offset += faceCount;
		int priorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}
		int faceSkinOffset = offset;
		if (faceSkinFlag == 1) {
			offset += faceCount;
		}
		int faceTypeOffset = offset;
		if (faceTypesFlag == 1) {
			offset += faceCount;
		}
		int vertexSkinOffset = offset;
		offset += vertexSkinLength;
		int alphaOffset = offset;
		if (alphaFlag == 1) {
			offset += faceCount;
		}
		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int textureOffset = offset;
		offset += textureCount * 6;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		model.vertexCount = vertexCount;
		model.faceCount = faceCount;
		model.colorCount = textureCount;
		model.vertexX = new float[vertexCount];
		model.vertexY = new float[vertexCount];
		model.vertexZ = new float[vertexCount];
		model.faceVertexA = new int[faceCount];
		model.faceVertexB = new int[faceCount];
		model.faceVertexC = new int[faceCount];
		if (textureCount > 0) {
			model.groupFlags = new byte[textureCount];
			model.animX = new short[textureCount];
			model.animY = new short[textureCount];
			model.animZ = new short[textureCount];
		}
		if (vertexSkinFlag == 1) {
			model.vertexLabels = new int[vertexCount];
		}
		if (faceTypesFlag == 1) {
			model.faceTypes = new byte[faceCount];
			model.faceLabels = new byte[faceCount];
			model.faceTextureIds = new short[faceCount];
		}
		if (priorityFlag == 255) {
			model.faceAlphas2 = new byte[faceCount];
		} else {
			model.defaultFaceType = (byte) priorityFlag;
		}
		if (alphaFlag == 1) {
			model.facePriorities = new byte[faceCount];
		}
		if (faceSkinFlag == 1) {
			model.faceTextures = new int[faceCount];
		}
		if (boneFlag == 1) {
			model.vertexBoneIds = new int[vertexCount][];
			model.vertexBoneWeights = new int[vertexCount][];
		}
		model.faceColors = new short[faceCount];
		buffer1.offset = vertexFlagsOffset * 228932457;
		buffer2.offset = vertexXOffset * 228932457;
		buffer3.offset = vertexYOffset * 228932457;
		buffer4.offset = vertexZOffset * 228932457;
		buffer5.offset = vertexSkinOffset * 228932457;
		int x = 0;
		int y = 0;
		int z = 0;
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int flags = buffer1.readUByte((byte) 57);
			int dx = 0;
			if ((flags & 1) != 0) {
				dx = buffer2.readSmartSigned((byte) 100);
			}
			int dy = 0;
			if ((flags & 2) != 0) {
				dy = buffer3.readSmartSigned((byte) 127);
			}
			int dz = 0;
			if ((flags & 4) != 0) {
				dz = buffer4.readSmartSigned((byte) 110);
			}
			model.vertexX[vertex] = x + dx;
			model.vertexY[vertex] = y + dy;
			model.vertexZ[vertex] = z + dz;
			x = (int) model.vertexX[vertex];
			y = (int) model.vertexY[vertex];
			z = (int) model.vertexZ[vertex];
			if (vertexSkinFlag == 1) {
				model.vertexLabels[vertex] = buffer5.readUByte((byte) -10);
			}
		}
		// The bone lists follow the vertex labels on the same cursor: a count byte per vertex,
		// then an id byte and a weight byte per bone.
		if (boneFlag == 1) {
			for (int vertex = 0; vertex < vertexCount; ++vertex) {
				int boneCount = buffer5.readUByte((byte) -16);
				model.vertexBoneIds[vertex] = new int[boneCount];
				model.vertexBoneWeights[vertex] = new int[boneCount];
				for (int bone = 0; bone < boneCount; ++bone) {
					model.vertexBoneIds[vertex][bone] = buffer5.readUByte((byte) 44);
					model.vertexBoneWeights[vertex][bone] = buffer5.readUByte((byte) -7);
				}
			}
		}
		buffer1.offset = faceColorOffset * 228932457;
		buffer2.offset = faceTypeOffset * 228932457;
		buffer3.offset = priorityOffset * 228932457;
		buffer4.offset = alphaOffset * 228932457;
		buffer5.offset = faceSkinOffset * 228932457;
		for (int face = 0; face < faceCount; ++face) {
			model.faceColors[face] = (short) buffer1.readUShort(529158261);
			if (faceTypesFlag == 1) {
				// Bit 1 makes the face type 1 and bit 2 marks a textured face, as in decodeLegacy;
				// hasFaceTypes and hasTextureIds decide later whether the arrays are kept.
				int typeFlags = buffer2.readUByte((byte) -59);
				if ((typeFlags & 1) == 1) {
					model.faceTypes[face] = 1;
					hasFaceTypes = true;
				} else {
					model.faceTypes[face] = 0;
				}
				if ((typeFlags & 2) == 2) {
					model.faceLabels[face] = (byte) (typeFlags >> 2);
					model.faceTextureIds[face] = model.faceColors[face];
					model.faceColors[face] = 127;
					if (model.faceTextureIds[face] != -1) {
						hasTextureIds = true;
					}
				} else {
					model.faceLabels[face] = -1;
					model.faceTextureIds[face] = -1;
				}
			}
			if (priorityFlag == 255) {
				model.faceAlphas2[face] = buffer3.readByteRaw(-1959657791);
			}
			if (alphaFlag == 1) {
				model.facePriorities[face] = buffer4.readByteRaw(-690561592);
			}
			if (faceSkinFlag == 1) {
				model.faceTextures[face] = buffer5.readUByte((byte) 42);
			}
		}
		buffer1.offset = faceIndexOffset * 228932457;
		buffer2.offset = faceCompressOffset * 228932457;
		int a = 0;
		int b = 0;
		int c = 0;
		int last = 0;
		// Face indices are delta-coded; the type byte tells which previous indices are reused.
		for (int face = 0; face < faceCount; ++face) {
			int type = buffer2.readUByte((byte) 50);
			if (type == 1) {
				a = buffer1.readSmartSigned((byte) 105) + last;
				b = buffer1.readSmartSigned((byte) 89) + a;
				c = buffer1.readSmartSigned((byte) 65) + b;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}
			if (type == 2) {
				b = c;
				c = buffer1.readSmartSigned((byte) 47) + last;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}
			if (type == 3) {
				a = c;
				c = buffer1.readSmartSigned((byte) 115) + last;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}
			if (type == 4) {
				int swap = a;
				a = b;
				b = swap;
				c = buffer1.readSmartSigned((byte) 69) + last;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}
		}
		buffer1.offset = textureOffset * 228932457;
		for (int texture = 0; texture < textureCount; ++texture) {
			model.groupFlags[texture] = 0;
			model.animX[texture] = (short) buffer1.readUShort(1262195608);
			model.animY[texture] = (short) buffer1.readUShort(2104025515);
			model.animZ[texture] = (short) buffer1.readUShort(1568051016);
		}
		// After the six-byte groups comes a flag byte. A value of 1 means one signed byte per face
		// follows, stored in faceBones2.
		buffer1.offset = offset * 228932457;
		if (buffer1.readUByte((byte) 23) == 1) {
			model.faceBones2 = new int[faceCount];
			for (int face = 0; face < faceCount; ++face) {
				model.faceBones2[face] = buffer1.readByteRaw(771405492);
			}
		}
		// Applies the same label cleanup as decodeLegacy: a label naming the face's own triangle
		// becomes -1, and the array is dropped when no other label is left.
		if (model.faceLabels != null) {
			boolean keepLabels = false;
			for (int face = 0; face < faceCount; ++face) {
				int texture = model.faceLabels[face] & 255;
				if (texture != 255) {
					if ((model.animX[texture] & '\uffff') == model.faceVertexA[face] && (model.animY[texture] & '\uffff') == model.faceVertexB[face] && (model.animZ[texture] & '\uffff') == model.faceVertexC[face]) {
						model.faceLabels[face] = -1;
					} else {
						keepLabels = true;
					}
				}
			}
			if (!keepLabels) {
				model.faceLabels = null;
			}
		}
		if (!hasTextureIds) {
			model.faceTextureIds = null;
		}
		if (!hasFaceTypes) {
			model.faceTypes = null;
		}
	}

	/**
	 * Gives this model its own facePriorities array, so edits to it no longer reach models that
	 * share the old array. When there is no array, clone true creates a zero-filled one and clone
	 * false leaves it null.
	 */
	@Override
	public ModelGeometry cloneTransparencies(boolean clone) {
		if (facePriorities != null) {
			this.facePriorities = this.facePriorities.clone();
		} else if (clone) {
			this.facePriorities = new byte[getFaceCount()];
		}

		return this;
	}

	/**
	 * Builds the vertex normals only. Bounds are left to computeBounds.
	 */
	public void refreshBounds() {
		computeVertexNormals();
	}

	/**
	 * Quarter turn about Y: (x, z) becomes (z, -x), so (3, 5) becomes (5, -3). The values stay
	 * floats and are not truncated.
	 */
	public void rotateQuarterY() {
		for (int i = 0; i < vertexCount; ++i) {
			float y = vertexX[i];
			vertexX[i] = vertexZ[i];
			vertexZ[i] = -y;
		}
		updateBounds();
	}

	/**
	 * Decodes a layout with a 23-byte header, group type bytes at the start, a texture id section
	 * and a texture coordinate section. It has no bone data and no trailing alpha section.
	 * decodeModel, decodeModel2 and decode2 read the same section order.
	 */
	void decodeCompact(byte[] data) {
		ByteBuffer buffer1 = new ByteBuffer(data);
		ByteBuffer buffer2 = new ByteBuffer(data);
		ByteBuffer buffer3 = new ByteBuffer(data);
		ByteBuffer buffer4 = new ByteBuffer(data);
		ByteBuffer buffer5 = new ByteBuffer(data);
		ByteBuffer buffer6 = new ByteBuffer(data);
		ByteBuffer buffer7 = new ByteBuffer(data);
		// The header is stored in the last 23 bytes.
		buffer1.offset = (data.length - 23) * 228932457;
		int vertexCount = buffer1.readUShort(1994328473);
		int faceCount = buffer1.readUShort(895316224);
		int textureCount = buffer1.readUByte((byte) 72);
		int faceTypesFlag = buffer1.readUByte((byte) 71);
		int priorityFlag = buffer1.readUByte((byte) -60);
		int alphaFlag = buffer1.readUByte((byte) -34);
		int faceSkinFlag = buffer1.readUByte((byte) -18);
		int textureFlag = buffer1.readUByte((byte) 80);
		int vertexSkinFlag = buffer1.readUByte((byte) 0);
		int vertexXLength = buffer1.readUShort(2050742979);
		int vertexYLength = buffer1.readUShort(1309363697);
		int vertexZLength = buffer1.readUShort(559459701);
		int faceIndexLength = buffer1.readUShort(1802840953);
		int textureCoordLength = buffer1.readUShort(2028673806);
		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int type2TextureCount = 0;
		if (textureCount > 0) {
			this.groupFlags = new byte[textureCount];
			buffer1.offset = 0;

			for (int texture = 0; texture < textureCount; ++texture) {
				byte textureType = this.groupFlags[texture] = buffer1.readByteRaw(-1753160749);
				if (textureType == 0) {
					++simpleTextureCount;
				}

				if (textureType >= 1 && textureType <= 3) {
					++complexTextureCount;
				}

				if (textureType == 2) {
					++type2TextureCount;
				}
			}
		}

		// Sections start right after the group type bytes. Face types come straight after the
		// vertex flags, and vertex labels take one byte per vertex.
		int offset = textureCount;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceTypeOffset = offset;
		if (faceTypesFlag == 1) {
			offset += faceCount;
		}

		int faceCompressOffset = offset;
		offset += faceCount;
		int priorityOffset = offset;
		if (priorityFlag == 255) {
			offset += faceCount;
		}

		int faceSkinOffset = offset;
		if (faceSkinFlag == 1) {
			offset += faceCount;
		}

		int vertexSkinOffset = offset;
		if (vertexSkinFlag == 1) {
			offset += vertexCount;
		}

		int alphaOffset = offset;
		if (alphaFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int textureIdOffset = offset;
		if (textureFlag == 1) {
			offset += faceCount * 2;
		}

		int textureCoordOffset = offset;
		offset += textureCoordLength;
		int faceColorOffset = offset;
		offset += faceCount * 2;
		int vertexXOffset = offset;
		offset += vertexXLength;
		int vertexYOffset = offset;
		offset += vertexYLength;
		int vertexZOffset = offset;
		offset += vertexZLength;
		int simpleTextureOffset = offset;
		offset += simpleTextureCount * 6;
		int complexTextureOffset = offset;
		offset += complexTextureCount * 6;
		int textureScaleOffset = offset;
		offset += complexTextureCount * 6;
		int textureRotationOffset = offset;
		offset += complexTextureCount * 2;
		int textureDirectionOffset = offset;
		offset += complexTextureCount;
		int textureSpeedOffset = offset;
		offset += complexTextureCount * 2 + type2TextureCount * 2;
		this.vertexCount = vertexCount;
		this.faceCount = faceCount;
		this.colorCount = textureCount;
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		this.vertexZ = new float[vertexCount];
		this.faceVertexA = new int[faceCount];
		this.faceVertexB = new int[faceCount];
		this.faceVertexC = new int[faceCount];
		if (vertexSkinFlag == 1) {
			this.vertexLabels = new int[vertexCount];
		}

		if (faceTypesFlag == 1) {
			this.faceTypes = new byte[faceCount];
		}

		if (priorityFlag == 255) {
			this.faceAlphas2 = new byte[faceCount];
		} else {
			this.defaultFaceType = (byte) priorityFlag;
		}

		if (alphaFlag == 1) {
			this.facePriorities = new byte[faceCount];
		}

		if (faceSkinFlag == 1) {
			this.faceTextures = new int[faceCount];
		}

		if (textureFlag == 1) {
			this.faceTextureIds = new short[faceCount];
		}

		if (textureFlag == 1 && textureCount > 0) {
			this.faceLabels = new byte[faceCount];
		}

		this.faceColors = new short[faceCount];
		if (textureCount > 0) {
			this.animX = new short[textureCount];
			this.animY = new short[textureCount];
			this.animZ = new short[textureCount];
		}

		buffer1.offset = vertexFlagsOffset * 228932457;
		buffer2.offset = vertexXOffset * 228932457;
		buffer3.offset = vertexYOffset * 228932457;
		buffer4.offset = vertexZOffset * 228932457;
		buffer5.offset = vertexSkinOffset * 228932457;
		int x = 0;
		int y = 0;
		int z = 0;

		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int flags = buffer1.readUByte((byte) 13);
			int dx = 0;
			if ((flags & 1) != 0) {
				dx = buffer2.readSmartSigned((byte) 115);
			}

			int dy = 0;
			if ((flags & 2) != 0) {
				dy = buffer3.readSmartSigned((byte) 120);
			}

			int dz = 0;
			if ((flags & 4) != 0) {
				dz = buffer4.readSmartSigned((byte) 66);
			}

			this.vertexX[vertex] = x + dx;
			this.vertexY[vertex] = y + dy;
			this.vertexZ[vertex] = z + dz;
			x = (int) this.vertexX[vertex];
			y = (int) this.vertexY[vertex];
			z = (int) this.vertexZ[vertex];
			if (vertexSkinFlag == 1) {
				this.vertexLabels[vertex] = buffer5.readUByte((byte) 75);
			}
		}

		buffer1.offset = faceColorOffset * 228932457;
		buffer2.offset = faceTypeOffset * 228932457;
		buffer3.offset = priorityOffset * 228932457;
		buffer4.offset = alphaOffset * 228932457;
		buffer5.offset = faceSkinOffset * 228932457;
		buffer6.offset = textureIdOffset * 228932457;
		buffer7.offset = textureCoordOffset * 228932457;
		// Each face reads its colour and then one value from every section whose flag is set. The
		// mode byte 255 fills faceAlphas2 and the alpha flag fills facePriorities.
		for (int face = 0; face < faceCount; ++face) {
			this.faceColors[face] = (short) buffer1.readUShort(1505412834);
			if (faceTypesFlag == 1) {
				this.faceTypes[face] = buffer2.readByteRaw(-1938264327);
			}

			if (priorityFlag == 255) {
				this.faceAlphas2[face] = buffer3.readByteRaw(614423987);
			}

			if (alphaFlag == 1) {
				this.facePriorities[face] = buffer4.readByteRaw(-1150124633);
			}

			if (faceSkinFlag == 1) {
				this.faceTextures[face] = buffer5.readUByte((byte) -113);
			}

			// Stored ids are one higher than the texture id, so a stored 0 becomes -1; the
			// coordinate byte that follows is read only when a face is textured.
			if (textureFlag == 1) {
				this.faceTextureIds[face] = (short) (buffer6.readUShort(1048108350) - 1);
			}

			if (this.faceLabels != null && this.faceTextureIds[face] != -1) {
				this.faceLabels[face] = (byte) (buffer7.readUByte((byte) 6) - 1);
			}
		}

		buffer1.offset = faceIndexOffset * 228932457;
		buffer2.offset = faceCompressOffset * 228932457;
		int a = 0;
		int b = 0;
		int c = 0;
		int last = 0;

		// Face indices are delta-coded; the type byte tells which previous indices are reused.
		for (int face = 0; face < faceCount; ++face) {
			int type = buffer2.readUByte((byte) -75);
			if (type == 1) {
				a = buffer1.readSmartSigned((byte) 127) + last;
				b = buffer1.readSmartSigned((byte) 39) + a;
				c = buffer1.readSmartSigned((byte) 78) + b;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}

			if (type == 2) {
				b = c;
				c = buffer1.readSmartSigned((byte) 54) + last;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}

			if (type == 3) {
				a = c;
				c = buffer1.readSmartSigned((byte) 124) + last;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}

			if (type == 4) {
				int swap = a;
				a = b;
				b = swap;
				c = buffer1.readSmartSigned((byte) 126) + last;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}
		}

		buffer1.offset = simpleTextureOffset * 228932457;
		buffer2.offset = complexTextureOffset * 228932457;
		buffer3.offset = textureScaleOffset * 228932457;
		buffer4.offset = textureRotationOffset * 228932457;
		buffer5.offset = textureDirectionOffset * 228932457;
		buffer6.offset = textureSpeedOffset * 228932457;

		for (int texture = 0; texture < textureCount; ++texture) {
			if ((this.groupFlags[texture] & 255) == 0) {
				this.animX[texture] = (short) buffer1.readUShort(1982954602);
				this.animY[texture] = (short) buffer1.readUShort(701591618);
				this.animZ[texture] = (short) buffer1.readUShort(1643890302);
			}
		}

		// When the first trailer byte is non-zero, three shorts and an int follow; they are read
		// and not kept.
		buffer1.offset = offset * 228932457;
		if (buffer1.readUByte((byte) -4) != 0) {
			new PacketSender();
			buffer1.readUShort(1302679074);
			buffer1.readUShort(635972376);
			buffer1.readUShort(492508435);
			buffer1.readInt((byte) -85);
		}
	}

	/**
	 * (x, z) becomes (-z, x), so (3, 5) becomes (-5, 3). This undoes rotateQuarterY.
	 */
	public void rotateQuarterYReverse() {
		for (int i = 0; i < vertexCount; ++i) {
			float x = vertexZ[i];
			vertexZ[i] = vertexX[i];
			vertexX[i] = -x;
		}
		updateBounds();
	}

	/**
	 * Only drops the cached data. The bounds themselves are recomputed the next time computeBounds
	 * runs.
	 */
	public void updateBounds() {
		clearCachedNormals();
	}

	/**
	 * Rotates about Y using the sine and cosine table entries at index y, with each sum of
	 * products shifted right by 16. The new X is held in a local until Z is computed, because both
	 * formulas need the old X. Coordinates are truncated to int first, and y must be a valid index
	 * into both tables.
	 */
	public void rotateY(int y) {
		int sin = sinTable[y];
		int cos = cosTable[y];

		for (int i = 0; i < vertexCount; ++i) {
			int x = (int) vertexZ[i] * sin + (int) vertexX[i] * cos >> 16;
			vertexZ[i] = (int) vertexZ[i] * cos - (int) vertexX[i] * sin >> 16;
			vertexX[i] = x;
		}

		clearCachedNormals();
	}

    /**
     * Decodes the same layout as decodeCompact. The offset locals come in pairs: the first name of
     * a pair holds a section's start and the second has already moved past that section. The
     * header value read into textureLen sizes the face index section, and labelLen sizes the
     * texture coordinate section.
     */
    void decode2(byte[] data) {
        ByteBuffer mainStream = new ByteBuffer(data);
        ByteBuffer xStream = new ByteBuffer(data);
        ByteBuffer yStream = new ByteBuffer(data);
        ByteBuffer zStream = new ByteBuffer(data);
        ByteBuffer colorStream = new ByteBuffer(data);
        ByteBuffer textureStream = new ByteBuffer(data);
        ByteBuffer labelStream = new ByteBuffer(data);
        mainStream.offset = (data.length - 23) * 228932457;
        int vertexTotal = mainStream.readUShort(1141215840);
        int faceTotal = mainStream.readUShort(328054967);
        int groupCount = mainStream.readUByte((byte)-32);
        int hasFaceTypes = mainStream.readUByte((byte)78);
        int faceAlphaMode = mainStream.readUByte((byte)18);
        int hasPriorities = mainStream.readUByte((byte)71);
        int hasTextures = mainStream.readUByte((byte)67);
        int hasTextureIds = mainStream.readUByte((byte)-9);
        int hasVertexLabels = mainStream.readUByte((byte)27);
        int xLen = mainStream.readUShort(351232620);
        int yLen = mainStream.readUShort(506468895);
        int zLen = mainStream.readUShort(892396368);
        int textureLen = mainStream.readUShort(794848210);
        int labelLen = mainStream.readUShort(2050274126);
        int groupType0Count = 0;
        int groupType1To3Count = 0;
        int groupType2Count = 0;
        if(groupCount > 0) {
            groupFlags = new byte[groupCount];
            mainStream.offset = 0;

            for(int g = 0; g < groupCount; ++g) {
                byte flag = groupFlags[g] = mainStream.readByteRaw(-294910656);
                if(flag == 0) {
                    ++groupType0Count;
                }

                if(flag >= 1 && flag <= 3) {
                    ++groupType1To3Count;
                }

                if(flag == 2) {
                    ++groupType2Count;
                }
            }
        }

        // Start offsets of the individual data sections
        int groupsEnd = groupCount;
        int vertexFlagsOffset = groupsEnd;
        int xOffsetA = groupsEnd + vertexTotal;
        // faceTypesOffset marks the face type section. xOffsetA then moves past it, so it ends up
        // at the index type section used in the index pass.
        int faceTypesOffset = xOffsetA;
        if(hasFaceTypes == 1) {
            xOffsetA += faceTotal;
        }

        int yOffsetA = xOffsetA;
        // yOffsetC is the start of the per-face byte section used with mode 255, yOffsetD the face
        // label section, yOffsetE the vertex labels and yOffsetF the priorities.
        int yOffsetB = xOffsetA + faceTotal;
        int yOffsetC = yOffsetB;
        if(faceAlphaMode == 255) {
            yOffsetB += faceTotal;
        }

        int yOffsetD = yOffsetB;
        if(hasTextures == 1) {
            yOffsetB += faceTotal;
        }

        int yOffsetE = yOffsetB;
        if(hasVertexLabels == 1) {
            yOffsetB += vertexTotal;
        }

        int yOffsetF = yOffsetB;
        if(hasPriorities == 1) {
            yOffsetB += faceTotal;
        }

        int zOffsetA = yOffsetB;
        int zOffsetB = yOffsetB + textureLen;
        int zOffsetC = zOffsetB;
        if(hasTextureIds == 1) {
            zOffsetB += faceTotal * 2;
        }

        int zOffsetD = zOffsetB;
        int zOffsetE = zOffsetB + labelLen;
        int zOffsetF = zOffsetE;
        int zOffsetG = zOffsetE + faceTotal * 2;
        int zOffsetH = zOffsetG;
        int zOffsetI = zOffsetG + xLen;
        int zOffsetJ = zOffsetI;
        int zOffsetK = zOffsetI + yLen;
        int zOffsetL = zOffsetK;
        int zOffsetM = zOffsetK + zLen;
        int zOffsetN = zOffsetM;
        int zOffsetO = zOffsetM + groupType0Count * 6;
        int zOffsetP = zOffsetO;
        int zOffsetQ = zOffsetO + groupType1To3Count * 6;
        int zOffsetR = zOffsetQ;
        int zOffsetS = zOffsetQ + groupType1To3Count * 6;
        int zOffsetT = zOffsetS;
        int zOffsetU = zOffsetS + groupType1To3Count * 2;
        int zOffsetV = zOffsetU;
        int zOffsetW = zOffsetU + groupType1To3Count;
        int zOffsetX = zOffsetW;
        int zOffsetY = zOffsetW + (groupType1To3Count * 2 + groupType2Count * 2);
        this.vertexCount = vertexTotal;
        faceCount = faceTotal;
        colorCount = groupCount;
        vertexX = new float[vertexTotal];
        vertexY = new float[vertexTotal];
        vertexZ = new float[vertexTotal];
        faceVertexA = new int[faceTotal];
        faceVertexB = new int[faceTotal];
        faceVertexC = new int[faceTotal];
        if(hasVertexLabels == 1) {
            vertexLabels = new int[vertexTotal];
        }

        if(hasFaceTypes == 1) {
            faceTypes = new byte[faceTotal];
        }

        if(faceAlphaMode == 255) {
            faceAlphas2 = new byte[faceTotal];
        } else {
            defaultFaceType = (byte)faceAlphaMode;
        }

        if(hasPriorities == 1) {
            facePriorities = new byte[faceTotal];
        }

        if(hasTextures == 1) {
            faceTextures = new int[faceTotal];
        }

        if(hasTextureIds == 1) {
            faceTextureIds = new short[faceTotal];
        }

        if(hasTextureIds == 1 && groupCount > 0) {
            faceLabels = new byte[faceTotal];
        }

        faceColors = new short[faceTotal];
        if(groupCount > 0) {
            animX = new short[groupCount];
            animY = new short[groupCount];
            animZ = new short[groupCount];
        }

        mainStream.offset = vertexFlagsOffset * 228932457;
        // Coordinates come from zOffsetH, zOffsetJ and zOffsetL, the X, Y and Z sections, and
        // vertex labels come from yOffsetE.
        xStream.offset = zOffsetH * 228932457;
        yStream.offset = zOffsetJ * 228932457;
        zStream.offset = zOffsetL * 228932457;
        colorStream.offset = yOffsetE * 228932457;
        int lastX = 0;
        int lastY = 0;
        int lastZ = 0;

        for(int v = 0; v < vertexTotal; ++v) {
            int vertexFlags = mainStream.readUByte((byte)44);
            int dx = 0;
            if((vertexFlags & 1) != 0) {
                dx = xStream.readSmartSigned((byte)73);
            }

            int dy = 0;
            if((vertexFlags & 2) != 0) {
                dy = yStream.readSmartSigned((byte)60);
            }

            int dz = 0;
            if((vertexFlags & 4) != 0) {
                dz = zStream.readSmartSigned((byte)102);
            }

            this.vertexX[v] = lastX + dx;
            this.vertexY[v] = lastY + dy;
            this.vertexZ[v] = lastZ + dz;
            lastX = (int)this.vertexX[v];
            lastY = (int)this.vertexY[v];
            lastZ = (int)this.vertexZ[v];
            if(hasVertexLabels == 1) {
                this.vertexLabels[v] = colorStream.readUByte((byte)40);
            }
        }

        // Face colours are read from zOffsetF, texture ids from zOffsetC and texture coordinates
        // from zOffsetD.
        mainStream.offset = zOffsetF * 228932457;
        xStream.offset = faceTypesOffset * 228932457;
        yStream.offset = yOffsetC * 228932457;
        zStream.offset = yOffsetF * 228932457;
        colorStream.offset = yOffsetD * 228932457;
        textureStream.offset = zOffsetC * 228932457;
        labelStream.offset = zOffsetD * 228932457;

        for(int f = 0; f < faceTotal; ++f) {
            this.faceColors[f] = (short)mainStream.readUShort(1697009798);
            if(hasFaceTypes == 1) {
                this.faceTypes[f] = xStream.readByteRaw(-639276737);
            }

            if(faceAlphaMode == 255) {
                this.faceAlphas2[f] = yStream.readByteRaw(-1610292867);
            }

            if(hasPriorities == 1) {
                this.facePriorities[f] = zStream.readByteRaw(-1649871733);
            }

            if(hasTextures == 1) {
                this.faceTextures[f] = colorStream.readUByte((byte)-20);
            }

            if(hasTextureIds == 1) {
                this.faceTextureIds[f] = (short)(textureStream.readUShort(1245090164) - 1);
            }

            if(this.faceLabels != null && this.faceTextureIds[f] != -1) {
                this.faceLabels[f] = (byte)(labelStream.readUByte((byte)35) - 1);
            }
        }

        mainStream.offset = zOffsetA * 228932457;
        xStream.offset = xOffsetA * 228932457;
        int indexA = 0;
        int indexB = 0;
        int indexC = 0;
        int lastIndex = 0;

        for(int f = 0; f < faceTotal; ++f) {
            int compressionType = xStream.readUByte((byte)-3);
            if(compressionType == 1) {
                indexA = mainStream.readSmartSigned((byte)111) + lastIndex;
                indexB = mainStream.readSmartSigned((byte)60) + indexA;
                indexC = mainStream.readSmartSigned((byte)98) + indexB;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }

            if(compressionType == 2) {
                indexB = indexC;
                indexC = mainStream.readSmartSigned((byte)47) + lastIndex;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }

            if(compressionType == 3) {
                indexA = indexC;
                indexC = mainStream.readSmartSigned((byte)35) + lastIndex;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }

            if(compressionType == 4) {
                int swap = indexA;
                indexA = indexB;
                indexB = swap;
                indexC = mainStream.readSmartSigned((byte)83) + lastIndex;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }
        }

        mainStream.offset = zOffsetN * 228932457;
        xStream.offset = zOffsetP * 228932457;
        yStream.offset = zOffsetR * 228932457;
        zStream.offset = zOffsetT * 228932457;
        colorStream.offset = zOffsetV * 228932457;
        textureStream.offset = zOffsetX * 228932457;

        for(int g = 0; g < groupCount; ++g) {
            if((groupFlags[g] & 255) == 0) {
                animX[g] = (short)mainStream.readUShort(876821023);
                animY[g] = (short)mainStream.readUShort(1552725245);
                animZ[g] = (short)mainStream.readUShort(1253473419);
            }
        }

        // zOffsetY is the end of the group data, where the optional skipped block starts.
        mainStream.offset = zOffsetY * 228932457;
        if(mainStream.readUByte((byte)-30) != 0) {
            new PacketSender();
            mainStream.readUShort(626822049);
            mainStream.readUShort(1099482813);
            mainStream.readUShort(444096903);
            mainStream.readInt((byte)-47);
        }

    }

    /**
     * Replaces every face colour equal to faceColor, not just the first match.
     */
    public void replaceFaceColor(short faceColor, short newColor) {
        for(int i = 0; i < this.faceCount; ++i) {
            if(this.faceColors[i] == faceColor) {
                this.faceColors[i] = newColor;
            }
        }
    }

    /**
     * Returns without change when the model has no texture ids; otherwise it rewrites every face
     * that uses oldTextureId.
     */
    public void replaceFaceTexture(short oldTextureId, short newTextureId) {
        if(this.faceTextureIds == null) {
            return;
        }

        for(int i = 0; i < this.faceCount; ++i) {
            if(this.faceTextureIds[i] == oldTextureId) {
                this.faceTextureIds[i] = newTextureId;
            }
        }

    }

    public static boolean isInViewport(StateFlags flags, boolean flagA, boolean flagB, boolean flagC) {
        if(flags == null) {
            flags.testCompactMaskFlag(flagA, flagA, flagA);
        }

        // Delegates the test to StateFlags.matchesBits with the flags' default mask and the three
        // booleans.
        return flags.matchesBits(flags.defaultMask * 487536257, flagA, flagB, flagC, (byte)1);
    }

    @Override
    public short[] getFaceColors() {
        return this.faceColors;
    }

    /**
     * Truncates, adds and clears the caches, just as translate2 does.
     */
    public static void translate3(ModelGeometry model, int offsetX, int offsetY, int offsetZ) {
        if(model == null) {
            model.getFaceTransparencies();
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            model.vertexX[i] = (float)((int)model.vertexX[i] + offsetX);
            model.vertexY[i] = (float)((int)model.vertexY[i] + offsetY);
            model.vertexZ[i] = (float)((int)model.vertexZ[i] + offsetZ);
        }

        model.clearCachedNormals();
    }

    /**
     * Scales each axis by factor/128 in integer arithmetic, which truncates toward zero: 100
     * scaled by 64 gives 50, and -3 scaled by 64 gives -1.
     */
    public static void scale2(ModelGeometry model, int scaleX, int scaleY, int scaleZ) {
        if(model == null) {
            model.clearCaches();
            return;
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            model.vertexX[i] = (float)((int)model.vertexX[i] * scaleX / 128);
            model.vertexY[i] = (float)((int)model.vertexY[i] * scaleY / 128);
            model.vertexZ[i] = (float)((int)model.vertexZ[i] * scaleZ / 128);
        }

        model.clearCachedNormals();
    }

    /**
     * Negating one axis reflects the model and reverses the winding of every face. Swapping A and
     * C restores the winding, so each cross-product normal still points out of the same side of
     * its face.
     */
    public void mirror() {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexZ[i] = (float)-((int)this.vertexZ[i]);
        }

        for(int i = 0; i < this.faceCount; ++i) {
            int cache = this.faceVertexA[i];
            this.faceVertexA[i] = this.faceVertexC[i];
            this.faceVertexC[i] = cache;
        }

        this.clearCachedNormals();
    }

    public static void rotateY180(ModelGeometry model) {
        if(model == null) {
            model.clearCaches();
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            model.vertexX[i] = (float)(-((int)model.vertexX[i]));
            model.vertexZ[i] = (float)(-((int)model.vertexZ[i]));
        }

        model.clearCachedNormals();
    }

    @Override
    public int getFaceCount() {
        return this.faceCount;
    }

    /**
     * Adds to the float positions without truncating them, unlike offsetVertices and translate2,
     * so fractional coordinates survive.
     */
    public void offset(int x, int y, int z) {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] += (float)x;
            this.vertexY[i] += (float)y;
            this.vertexZ[i] += (float)z;
        }

        this.updateBounds();
    }

    /**
     * Builds normals once per cache lifetime: a non-null vertexNormals counts as current. Each
     * face's normal is the cross product of edges A-B and A-C, with coordinates truncated to int.
     */
    public void computeVertexNormals() {
        if(this.vertexNormals != null) {
            return;
        }

        this.vertexNormals = new SortKey[this.vertexCount];

        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexNormals[i] = new SortKey();
        }

        for(int f = 0; f < this.faceCount; ++f) {
            int a = this.faceVertexA[f];
            int b = this.faceVertexB[f];
            int c = this.faceVertexC[f];
            int dxAB = (int)this.vertexX[b] - (int)this.vertexX[a];
            int dyAB = (int)this.vertexY[b] - (int)this.vertexY[a];
            int dzAB = (int)this.vertexZ[b] - (int)this.vertexZ[a];
            int dxAC = (int)this.vertexX[c] - (int)this.vertexX[a];
            int dyAC = (int)this.vertexY[c] - (int)this.vertexY[a];
            int dzAC = (int)this.vertexZ[c] - (int)this.vertexZ[a];

            int normalX = dyAB * dzAC - dyAC * dzAB;
            int normalY = dzAB * dxAC - dzAC * dxAB;
            int normalZ = dxAB * dyAC - dxAC * dyAB;

            // Halve the normal until every component lies within [-8192, 8192]
            while(normalX > 8192 || normalY > 8192 || normalZ > 8192 || normalX < -8192 || normalY < -8192 || normalZ < -8192) {
                normalX >>= 1;
                normalY >>= 1;
                normalZ >>= 1;
            }

            // Halving keeps each component within 8192, so the sum of the three squares stays
            // below 2^31. Example: (0, 20000, 0) halves to (0, 10000, 0) and then (0, 5000, 0),
            // which has length 5000 and scales to (0, 256, 0). A degenerate face has length 0,
            // which is raised to 1 so the division does not fail.
            int abLen = (int)Math.sqrt((double)(normalX * normalX + normalY * normalY + normalZ * normalZ));
            if(abLen <= 0) {
                abLen = 1;
            }

            // Each component is scaled so the normal's length comes out at about 256.
            normalX = normalX * 256 / abLen;
            normalY = normalY * 256 / abLen;
            normalZ = normalZ * 256 / abLen;

            byte normalMode;
            if(this.faceTypes == null) {
                normalMode = 0;
            } else {
                normalMode = this.faceTypes[f];
            }

            // Type 0 faces, and every face when faceTypes is null, add their normal to all three
            // corners. Each field gains a fixed multiple of it, so it ends up holding that
            // multiple of the sum over the vertex's type 0 faces, while limit moves by one
            // constant step per face.
            if(normalMode == 0) {
                SortKey normal = this.vertexNormals[a];
                normal.key += normalX * 1427651975;
                normal.start += normalY * -1272037479;
                normal.depth += normalZ * -1932860831;
                normal.limit -= 950372545;
                normal = this.vertexNormals[b];
                normal.key += normalX * 1427651975;
                normal.start += normalY * -1272037479;
                normal.depth += normalZ * -1932860831;
                normal.limit -= 950372545;
                normal = this.vertexNormals[c];
                normal.key += normalX * 1427651975;
                normal.start += normalY * -1272037479;
                normal.depth += normalZ * -1932860831;
                normal.limit -= 950372545;
            } else if(normalMode == 1) {
                if(this.faceNormals == null) {
                    this.faceNormals = new WallCollision[this.faceCount];
                }

                WallCollision normal1 = this.faceNormals[f] = new WallCollision();
                normal1.dragStartY = normalX * -914245907;
                normal1.dragStartX = normalY * -1332747251;
                normal1.mouseButton = normalZ * -664899653;
            }
        }

    }

    void clearCachedNormals() {
        this.vertexNormals = null;
        this.faceOverrides = null;
        this.faceNormals = null;
        this.boundsComputed = false;
    }

    /**
     * Scans truncated positions for the X and Z ranges, the largest Y and the height field. maxY
     * starts at 0, so a model lying wholly at negative Y reports 0. A model with no vertices keeps
     * the starting sentinels as its X and Z ranges.
     */
    void computeBounds() {
        if(this.boundsComputed) {
            return;
        }

        this.height = 0;
        this.maxY = 0;
        this.minX = 999999;
        this.maxX = -999999;
        this.maxZ = -99999;
        this.minZ = 99999;

        for(int i = 0; i < this.vertexCount; ++i) {
            int x = (int)this.vertexX[i];
            int y = (int)this.vertexY[i];
            int z = (int)this.vertexZ[i];
            if(x < this.minX) {
                this.minX = x;
            }

            if(x > this.maxX) {
                this.maxX = x;
            }

            if(z < this.minZ) {
                this.minZ = z;
            }

            if(z > this.maxZ) {
                this.maxZ = z;
            }

            if(-y > this.height * -1271205903) {
                this.height = -y * -1985470191;
            }

            if(y > this.maxY) {
                this.maxY = y;
            }
        }

        this.boundsComputed = true;
    }

    /**
     * Lights the model through buildLightingModel with fixed arguments and the light direction (0,
     * -1, 0).
     */
    public final ModelData2 toRenderedModel() {
        return buildLightingModel(this, 128, 43690, 0, -1, 0);
    }

	int[] extraFaceData;

	/**
	 * Holds one render type per texture triangle for the decodeModel(byte[]) layout, where every
	 * entry is 0. toRenderModel keeps only the triangles whose type is 0.
	 */
	byte[] textureRenderTypes;

	int radius;

	int diameter;
	
	
	/**
	 * Static decoder for the layout read by decodeCompact, writing into the given model. Vertex
	 * labels take one byte per vertex, and the texture id and coordinate sections are optional.
	 */
	public static void decodeModel2 (ModelGeometry modelData, byte[] data) {
		if (modelData == null) {
			modelData.rotateY90();
		}
		ByteBuffer buffer = new ByteBuffer(data);
		ByteBuffer xBuffer = new ByteBuffer(data);
		ByteBuffer yBuffer = new ByteBuffer(data);
		ByteBuffer zBuffer = new ByteBuffer(data);
		ByteBuffer colorData = new ByteBuffer(data);
		ByteBuffer textureIdBuffer = new ByteBuffer(data);
		ByteBuffer textureCoordBuffer = new ByteBuffer(data);
		// the header sits at the end of the data
		buffer.offset = (data.length - 23) * 228932457;
		
		int count = buffer.readUShort(1601513838);
		int faceCount = buffer.readUShort(1667630677);
		int textureCount = buffer.readUByte((byte) -8);
		int faceTypesFlag = buffer.readUByte((byte) 36);
		int faceAlphasFlag = buffer.readUByte((byte) 6);
		int prioritiesFlag = buffer.readUByte((byte) -7);
		int faceTexturesFlag = buffer.readUByte((byte) 64);
		int textureIdsFlag = buffer.readUByte((byte) -28);
		int vertexLabelsFlag = buffer.readUByte((byte) 10);
		int xDataLength = buffer.readUShort(571601514);
		int yDataLength = buffer.readUShort(371648990);
		int zDataLength = buffer.readUShort(1918777194);
		int faceDataLength = buffer.readUShort(1440906575);
		int textureCoordLength = buffer.readUShort(1940634723);
		int simpleTextureCount = 0;
		int complexTextureCount = 0;
		int type2TextureCount = 0;
		// The group type bytes sit at the very start of the file, and their counts size the group
		// blocks after the Z section.
		if (textureCount > 0) {
			modelData.groupFlags = new byte[textureCount];
			buffer.offset = 0;
			for (int texture = 0; texture < textureCount; ++texture) {
				byte renderType = modelData.groupFlags[texture] = buffer.readByteRaw(1371519562);
				if (renderType == 0) {
					++simpleTextureCount;
				}
				if (renderType >= 1 && renderType <= 3) {
					++complexTextureCount;
				}
				if (renderType == 2) {
					++type2TextureCount;
				}
			}
		}
		// start offsets of the data sections
		int pos = textureCount;
		int vertexFlagsOffset = pos;
		pos += count;
		int faceTypesOffset = pos;
		if (faceTypesFlag == 1) {
			pos += faceCount;
		}
		int faceIndexTypesOffset = pos;
		pos += faceCount;
		int faceAlphasOffset = pos;
		if (faceAlphasFlag == 255) {
			pos += faceCount;
		}
		int faceTexturesOffset = pos;
		if (faceTexturesFlag == 1) {
			pos += faceCount;
		}
		int vertexLabelsOffset = pos;
		if (vertexLabelsFlag == 1) {
			pos += count;
		}
		int prioritiesOffset = pos;
		if (prioritiesFlag == 1) {
			pos += faceCount;
		}
		int faceIndicesOffset = pos;
		pos += faceDataLength;
		int textureIdsOffset = pos;
		if (textureIdsFlag == 1) {
			pos += faceCount * 2;
		}
		int textureCoordsOffset = pos;
		pos += textureCoordLength;
		int faceColorsOffset = pos;
		pos += faceCount * 2;
		int xOffset = pos;
		pos += xDataLength;
		int yOffset = pos;
		pos += yDataLength;
		int zOffset = pos;
		pos += zDataLength;
		int simpleTexturesOffset = pos;
		pos += simpleTextureCount * 6;
		int complexTexturesOffset = pos;
		pos += complexTextureCount * 6;
		int textureScalesOffset = pos;
		pos += complexTextureCount * 6;
		int textureRotationsOffset = pos;
		pos += complexTextureCount * 2;
		int textureDirectionsOffset = pos;
		pos += complexTextureCount;
		int textureSpeedsOffset = pos;
		pos += complexTextureCount * 2 + type2TextureCount * 2;
		modelData.vertexCount = count;
		modelData.faceCount = faceCount;
		modelData.colorCount = textureCount;
		modelData.vertexX = new float[count];
		modelData.vertexY = new float[count];
		modelData.vertexZ = new float[count];
		modelData.faceVertexA = new int[faceCount];
		modelData.faceVertexB = new int[faceCount];
		modelData.faceVertexC = new int[faceCount];
		if (vertexLabelsFlag == 1) {
			modelData.vertexLabels = new int[count];
		}
		if (faceTypesFlag == 1) {
			modelData.faceTypes = new byte[faceCount];
		}
		if (faceAlphasFlag == 255) {
			modelData.faceAlphas2 = new byte[faceCount];
		} else {
			modelData.defaultFaceType = (byte) faceAlphasFlag;
		}
		if (prioritiesFlag == 1) {
			modelData.facePriorities = new byte[faceCount];
		}
		if (faceTexturesFlag == 1) {
			modelData.faceTextures = new int[faceCount];
		}
		if (textureIdsFlag == 1) {
			modelData.faceTextureIds = new short[faceCount];
		}
		if (textureIdsFlag == 1 && textureCount > 0) {
			modelData.faceLabels = new byte[faceCount];
		}
		modelData.faceColors = new short[faceCount];
		if (textureCount > 0) {
			modelData.animX = new short[textureCount];
			modelData.animY = new short[textureCount];
			modelData.animZ = new short[textureCount];
		}
		buffer.offset = vertexFlagsOffset * 228932457;
		xBuffer.offset = xOffset * 228932457;
		yBuffer.offset = yOffset * 228932457;
		zBuffer.offset = zOffset * 228932457;
		colorData.offset = vertexLabelsOffset * 228932457;
		// vertices are stored as deltas from the previous vertex
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;
		for (int vertex = 0; vertex < count; ++vertex) {
			int flags = buffer.readUByte((byte) 73);
			int dx = 0;
			if ((flags & 1) != 0) {
				dx = xBuffer.readSmartSigned((byte) 100);
			}
			int dy = 0;
			if ((flags & 2) != 0) {
				dy = yBuffer.readSmartSigned((byte) 37);
			}
			int dz = 0;
			if ((flags & 4) != 0) {
				dz = zBuffer.readSmartSigned((byte) 68);
			}
			modelData.vertexX[vertex] = lastX + dx;
			modelData.vertexY[vertex] = lastY + dy;
			modelData.vertexZ[vertex] = lastZ + dz;
			lastX = (int) modelData.vertexX[vertex];
			lastY = (int) modelData.vertexY[vertex];
			lastZ = (int) modelData.vertexZ[vertex];
			if (vertexLabelsFlag == 1) {
				modelData.vertexLabels[vertex] = colorData.readUByte((byte) -91);
			}
		}
		buffer.offset = faceColorsOffset * 228932457;
		xBuffer.offset = faceTypesOffset * 228932457;
		yBuffer.offset = faceAlphasOffset * 228932457;
		zBuffer.offset = prioritiesOffset * 228932457;
		colorData.offset = faceTexturesOffset * 228932457;
		textureIdBuffer.offset = textureIdsOffset * 228932457;
		textureCoordBuffer.offset = textureCoordsOffset * 228932457;
		for (int face = 0; face < faceCount; ++face) {
			modelData.faceColors[face] = (short) buffer.readUShort(811451078);
			if (faceTypesFlag == 1) {
				modelData.faceTypes[face] = xBuffer.readByteRaw(-1989839121);
			}
			if (faceAlphasFlag == 255) {
				modelData.faceAlphas2[face] = yBuffer.readByteRaw(1222898151);
			}
			if (prioritiesFlag == 1) {
				modelData.facePriorities[face] = zBuffer.readByteRaw(-1206649259);
			}
			if (faceTexturesFlag == 1) {
				modelData.faceTextures[face] = colorData.readUByte((byte) -4);
			}
			if (textureIdsFlag == 1) {
				modelData.faceTextureIds[face] = (short) (textureIdBuffer.readUShort(1236961082) - 1);
			}
			// A coordinate byte is stored only for faces whose texture id is not -1, so this
			// cursor stays in step only if the texture id is read first.
			if (modelData.faceLabels != null && modelData.faceTextureIds[face] != -1) {
				modelData.faceLabels[face] = (byte) (textureCoordBuffer.readUByte((byte) -16) - 1);
			}
		}
		buffer.offset = faceIndicesOffset * 228932457;
		xBuffer.offset = faceIndexTypesOffset * 228932457;
		int vertexA = 0;
		int vertexB = 0;
		int vertexC = 0;
		int lastVertex = 0;
		for (int face = 0; face < faceCount; ++face) {
			int indexType = xBuffer.readUByte((byte) 42);
			if (indexType == 1) {
				vertexA = buffer.readSmartSigned((byte) 74) + lastVertex;
				vertexB = buffer.readSmartSigned((byte) 121) + vertexA;
				vertexC = buffer.readSmartSigned((byte) 80) + vertexB;
				lastVertex = vertexC;
				modelData.faceVertexA[face] = vertexA;
				modelData.faceVertexB[face] = vertexB;
				modelData.faceVertexC[face] = vertexC;
			}
			if (indexType == 2) {
				vertexB = vertexC;
				vertexC = buffer.readSmartSigned((byte) 77) + lastVertex;
				lastVertex = vertexC;
				modelData.faceVertexA[face] = vertexA;
				modelData.faceVertexB[face] = vertexB;
				modelData.faceVertexC[face] = vertexC;
			}
			if (indexType == 3) {
				vertexA = vertexC;
				vertexC = buffer.readSmartSigned((byte) 66) + lastVertex;
				lastVertex = vertexC;
				modelData.faceVertexA[face] = vertexA;
				modelData.faceVertexB[face] = vertexB;
				modelData.faceVertexC[face] = vertexC;
			}
			if (indexType == 4) {
				int swap = vertexA;
				vertexA = vertexB;
				vertexB = swap;
				vertexC = buffer.readSmartSigned((byte) 101) + lastVertex;
				lastVertex = vertexC;
				modelData.faceVertexA[face] = vertexA;
				modelData.faceVertexB[face] = vertexB;
				modelData.faceVertexC[face] = vertexC;
			}
		}
		buffer.offset = simpleTexturesOffset * 228932457;
		xBuffer.offset = complexTexturesOffset * 228932457;
		yBuffer.offset = textureScalesOffset * 228932457;
		zBuffer.offset = textureRotationsOffset * 228932457;
		colorData.offset = textureDirectionsOffset * 228932457;
		textureIdBuffer.offset = textureSpeedsOffset * 228932457;
		for (int texture = 0; texture < textureCount; ++texture) {
			if ((modelData.groupFlags[texture] & 0xFF) == 0) {
				modelData.animX[texture] = (short) buffer.readUShort(1066617350);
				modelData.animY[texture] = (short) buffer.readUShort(1926976248);
				modelData.animZ[texture] = (short) buffer.readUShort(1323825172);
			}
		}
		// The trailer sits right after the group blocks. When its first byte is non-zero, a
		// fixed-size block follows and is skipped.
		buffer.offset = pos * 228932457;
		if (buffer.readUByte((byte) 0) != 0) {
			new PacketSender();
			buffer.readUShort(885870506);
			buffer.readUShort(1309831898);
			buffer.readUShort(1468856236);
			buffer.readInt((byte) -61);
		}
	}

	/**
	 * Reads one file from the archive and decodes it, returning null when the file is missing.
	 * fetchModelSmall, fetchModelLarge and fetchModelCached do exactly the same with the same
	 * arguments.
	 */
	public static ModelGeometry fetchModel(Archive3 archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null)
			return null;
		else
			return new ModelGeometry(data);
	}

	public static ModelGeometry fetchModelSmall(Archive3 archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null)
			return null;
		else
			return new ModelGeometry(data);
	}

	public static ModelGeometry fetchModelLarge(Archive3 archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null) return null;
		return new ModelGeometry(data);
	}

	public static ModelGeometry fetchModelCached(Archive3 archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null) return null;
		return new ModelGeometry(data);
	}


	/**
	 * Applies rotateQuarterY and returns this for chaining.
	 */
	@Override
	public ModelGeometry rotateY90Ccw() {
		rotateQuarterY();
		return this;
	}


/**
 * Static decoder for the 26-byte-header layout that decodeFormat3 reads, with the same section
 * order. Vertex labels and bone lists share one section of explicit length, and a trailing flag
 * may add per-face alphas.
 */
public static void decodeModelWithBones (ModelGeometry modelData, byte[] data) {
        if(modelData == null) {
            modelData.decodeLegacy(data);
        } else {
            ByteBuffer buffer = new ByteBuffer(data);
            ByteBuffer xBuffer = new ByteBuffer(data);
            ByteBuffer yBuffer = new ByteBuffer(data);
            ByteBuffer zBuffer = new ByteBuffer(data);
            ByteBuffer labelData = new ByteBuffer(data);
            ByteBuffer textureIdBuffer = new ByteBuffer(data);
            ByteBuffer textureCoordBuffer = new ByteBuffer(data);
            // the header sits at the end of the data
            buffer.offset = (data.length - 26) * 228932457;
            int count = buffer.readUShort(1676337502);
            int faceCount = buffer.readUShort(1506796196);
            int textureCount = buffer.readUByte((byte) 95);
            int faceTypesFlag = buffer.readUByte((byte) 45);
            int faceAlphasFlag = buffer.readUByte((byte) 72);
            int prioritiesFlag = buffer.readUByte((byte) -100);
            int faceTexturesFlag = buffer.readUByte((byte) -69);
            int textureIdsFlag = buffer.readUByte((byte) -116);
            int vertexLabelsFlag = buffer.readUByte((byte) 7);
            int bonesFlag = buffer.readUByte((byte) 20);
            int xDataLength = buffer.readUShort(2018045153);
            int yDataLength = buffer.readUShort(439921227);
            int zDataLength = buffer.readUShort(1579299426);
            int faceDataLength = buffer.readUShort(1937089168);
            int textureCoordLength = buffer.readUShort(584721793);
            int labelDataLength = buffer.readUShort(1774088797);
            int simpleTextureCount = 0;
            int complexTextureCount = 0;
            int type2TextureCount = 0;
            if(textureCount > 0) {
                modelData.groupFlags = new byte[textureCount];
                buffer.offset = 0;
                for(int texture = 0; texture < textureCount; ++texture) {
                    byte renderType = modelData.groupFlags[texture] = buffer.readByteRaw(703512129);
                    if(renderType == 0) {
                        ++simpleTextureCount;
                    }
                    if(renderType >= 1 && renderType <= 3) {
                        ++complexTextureCount;
                    }
                    if(renderType == 2) {
                        ++type2TextureCount;
                    }
                }
            }
            // start offsets of the data sections
            int pos = textureCount;
            int vertexFlagsOffset = pos;
            pos += count;
            int faceTypesOffset = pos;
            if(faceTypesFlag == 1) {
                pos += faceCount;
            }
            int faceIndexTypesOffset = pos;
            pos += faceCount;
            int faceAlphasOffset = pos;
            if(faceAlphasFlag == 255) {
                pos += faceCount;
            }
            int faceTexturesOffset = pos;
            if(faceTexturesFlag == 1) {
                pos += faceCount;
            }
            int vertexLabelsOffset = pos;
            // The label section is advanced by its explicit length, not by the vertex count,
            // because the bone lists follow the labels inside it.
            pos += labelDataLength;
            int prioritiesOffset = pos;
            if(prioritiesFlag == 1) {
                pos += faceCount;
            }
            int faceIndicesOffset = pos;
            pos += faceDataLength;
            int textureIdsOffset = pos;
            if(textureIdsFlag == 1) {
                pos += faceCount * 2;
            }
            int textureCoordsOffset = pos;
            pos += textureCoordLength;
            int faceColorsOffset = pos;
            pos += faceCount * 2;
            int xOffset = pos;
            pos += xDataLength;
            int yOffset = pos;
            pos += yDataLength;
            int zOffset = pos;
            pos += zDataLength;
            int simpleTexturesOffset = pos;
            pos += simpleTextureCount * 6;
            int complexTexturesOffset = pos;
            pos += complexTextureCount * 6;
            int textureScalesOffset = pos;
            pos += complexTextureCount * 6;
            int textureRotationsOffset = pos;
            pos += complexTextureCount * 2;
            int textureDirectionsOffset = pos;
            pos += complexTextureCount;
            int textureSpeedsOffset = pos;
            pos += complexTextureCount * 2 + type2TextureCount * 2;
            modelData.vertexCount = count;
            modelData.faceCount = faceCount;
            modelData.colorCount = textureCount;
            modelData.vertexX = new float[count];
            modelData.vertexY = new float[count];
            modelData.vertexZ = new float[count];
            modelData.faceVertexA = new int[faceCount];
            modelData.faceVertexB = new int[faceCount];
            modelData.faceVertexC = new int[faceCount];
            if(vertexLabelsFlag == 1) {
                modelData.vertexLabels = new int[count];
            }
            if(faceTypesFlag == 1) {
                modelData.faceTypes = new byte[faceCount];
            }
            if(faceAlphasFlag == 255) {
                modelData.faceAlphas2 = new byte[faceCount];
            } else {
                modelData.defaultFaceType = (byte)faceAlphasFlag;
            }
            if(prioritiesFlag == 1) {
                modelData.facePriorities = new byte[faceCount];
            }
            if(faceTexturesFlag == 1) {
                modelData.faceTextures = new int[faceCount];
            }
            if(textureIdsFlag == 1) {
                modelData.faceTextureIds = new short[faceCount];
            }
            if(textureIdsFlag == 1 && textureCount > 0) {
                modelData.faceLabels = new byte[faceCount];
            }
            if(bonesFlag == 1) {
                modelData.vertexBoneIds = new int[count][];
                modelData.vertexBoneWeights = new int[count][];
            }
            modelData.faceColors = new short[faceCount];
            if(textureCount > 0) {
                modelData.animX = new short[textureCount];
                modelData.animY = new short[textureCount];
                modelData.animZ = new short[textureCount];
            }
            buffer.offset = vertexFlagsOffset * 228932457;
            xBuffer.offset = xOffset * 228932457;
            yBuffer.offset = yOffset * 228932457;
            zBuffer.offset = zOffset * 228932457;
            labelData.offset = vertexLabelsOffset * 228932457;
            // vertices are stored as deltas from the previous vertex
            int lastX = 0;
            int lastY = 0;
            int lastZ = 0;
            for(int vertex = 0; vertex < count; ++vertex) {
                int flags = buffer.readUByte((byte) 60);
                int dx = 0;
                if((flags & 1) != 0) {
                    dx = xBuffer.readSmartSigned((byte) 50);
                }
                int dy = 0;
                if((flags & 2) != 0) {
                    dy = yBuffer.readSmartSigned((byte) 79);
                }
                int dz = 0;
                if((flags & 4) != 0) {
                    dz = zBuffer.readSmartSigned((byte) 37);
                }
                modelData.vertexX[vertex] = lastX + dx;
                modelData.vertexY[vertex] = lastY + dy;
                modelData.vertexZ[vertex] = lastZ + dz;
                lastX = (int)modelData.vertexX[vertex];
                lastY = (int)modelData.vertexY[vertex];
                lastZ = (int)modelData.vertexZ[vertex];
                if(vertexLabelsFlag == 1) {
                    modelData.vertexLabels[vertex] = labelData.readUByte((byte) 63);
                }
            }
            // Bone lists continue on the label cursor right after the last label: a count byte,
            // then an id byte and a weight byte per bone.
            if(bonesFlag == 1) {
                for(int vertex = 0; vertex < count; ++vertex) {
                    int boneCount = labelData.readUByte((byte) -33);
                    modelData.vertexBoneIds[vertex] = new int[boneCount];
                    modelData.vertexBoneWeights[vertex] = new int[boneCount];
                    for(int bone = 0; bone < boneCount; ++bone) {
                        modelData.vertexBoneIds[vertex][bone] = labelData.readUByte((byte) -93);
                        modelData.vertexBoneWeights[vertex][bone] = labelData.readUByte((byte) 28);
                    }
                }
            }
            buffer.offset = faceColorsOffset * 228932457;
            xBuffer.offset = faceTypesOffset * 228932457;
            yBuffer.offset = faceAlphasOffset * 228932457;
            zBuffer.offset = prioritiesOffset * 228932457;
            labelData.offset = faceTexturesOffset * 228932457;
            textureIdBuffer.offset = textureIdsOffset * 228932457;
            textureCoordBuffer.offset = textureCoordsOffset * 228932457;
            for(int face = 0; face < faceCount; ++face) {
                modelData.faceColors[face] = (short)buffer.readUShort(786999945);
                if(faceTypesFlag == 1) {
                    modelData.faceTypes[face] = xBuffer.readByteRaw(-875757192);
                }
                if(faceAlphasFlag == 255) {
                    modelData.faceAlphas2[face] = yBuffer.readByteRaw(1038397903);
                }
                if(prioritiesFlag == 1) {
                    modelData.facePriorities[face] = zBuffer.readByteRaw(294412844);
                }
                if(faceTexturesFlag == 1) {
                    modelData.faceTextures[face] = labelData.readUByte((byte) 2);
                }
                if(textureIdsFlag == 1) {
                    modelData.faceTextureIds[face] = (short)(textureIdBuffer.readUShort(815946584) - 1);
                }
                if(modelData.faceLabels != null && modelData.faceTextureIds[face] != -1) {
                    modelData.faceLabels[face] = (byte)(textureCoordBuffer.readUByte((byte) -111) - 1);
                }
            }
            buffer.offset = faceIndicesOffset * 228932457;
            xBuffer.offset = faceIndexTypesOffset * 228932457;
            int vertexA = 0;
            int vertexB = 0;
            int vertexC = 0;
            int lastVertex = 0;
            for(int face = 0; face < faceCount; ++face) {
                int indexType = xBuffer.readUByte((byte) -24);
                if(indexType == 1) {
                    vertexA = buffer.readSmartSigned((byte) 103) + lastVertex;
                    vertexB = buffer.readSmartSigned((byte) 115) + vertexA;
                    vertexC = buffer.readSmartSigned((byte) 62) + vertexB;
                    lastVertex = vertexC;
                    modelData.faceVertexA[face] = vertexA;
                    modelData.faceVertexB[face] = vertexB;
                    modelData.faceVertexC[face] = vertexC;
                }
                if(indexType == 2) {
                    vertexB = vertexC;
                    vertexC = buffer.readSmartSigned((byte) 74) + lastVertex;
                    lastVertex = vertexC;
                    modelData.faceVertexA[face] = vertexA;
                    modelData.faceVertexB[face] = vertexB;
                    modelData.faceVertexC[face] = vertexC;
                }
                if(indexType == 3) {
                    vertexA = vertexC;
                    vertexC = buffer.readSmartSigned((byte) 35) + lastVertex;
                    lastVertex = vertexC;
                    modelData.faceVertexA[face] = vertexA;
                    modelData.faceVertexB[face] = vertexB;
                    modelData.faceVertexC[face] = vertexC;
                }
                if(indexType == 4) {
                    int swap = vertexA;
                    vertexA = vertexB;
                    vertexB = swap;
                    vertexC = buffer.readSmartSigned((byte) 94) + lastVertex;
                    lastVertex = vertexC;
                    modelData.faceVertexA[face] = vertexA;
                    modelData.faceVertexB[face] = vertexB;
                    modelData.faceVertexC[face] = vertexC;
                }
            }
            buffer.offset = simpleTexturesOffset * 228932457;
            xBuffer.offset = complexTexturesOffset * 228932457;
            yBuffer.offset = textureScalesOffset * 228932457;
            zBuffer.offset = textureRotationsOffset * 228932457;
            labelData.offset = textureDirectionsOffset * 228932457;
            textureIdBuffer.offset = textureSpeedsOffset * 228932457;
            for(int texture = 0; texture < textureCount; ++texture) {
                if((modelData.groupFlags[texture] & 255) == 0) {
                    modelData.animX[texture] = (short)buffer.readUShort(1361629494);
                    modelData.animY[texture] = (short)buffer.readUShort(1314854197);
                    modelData.animZ[texture] = (short)buffer.readUShort(761095229);
                }
            }
            buffer.offset = pos * 228932457;
            if(buffer.readUByte((byte) -43) != 0) {
                new PacketSender();
                buffer.readUShort(2039724274);
                buffer.readUShort(1046405143);
                buffer.readUShort(1127853421);
                buffer.readInt((byte) -68);
            }
            // This flag is read right after the skipped block, so the skip must consume exactly
            // the bytes of that block for the flag to be found.
            boolean hasExtended = buffer.readUByte((byte) -8) == 1;
            if(hasExtended) {
                modelData.faceAlphas = new byte[faceCount];
                for(int face = 0; face < faceCount; ++face) {
                    modelData.faceAlphas[face] = buffer.readByteRaw(-517262836);
                }
            }
        }
    }
	static final int MINUS_ONE = -1;
	static final int MINUS_TWO = -2;
	/**
	 * ct is the stamp counter of the four mergeCoincidentFaces methods. firstModelMarks and
	 * secondModelMarks are indexed by vertex number, like faceStamp and otherStamp, so vertex
	 * indices must stay below 10000.
	 */
	static int[] firstModelMarks = new int[10000];
	static int ct;
	static final int MINUS_THREE = -3;
	static int[] secondModelMarks = new int[10000];

	// Adds up the normals of vertices both models share and, if asked, flags faces built only from shared vertices
	static void mergeCoincidentFacesA(ModelGeometry first, ModelGeometry second, int offsetX, int offsetY, int offsetZ, boolean markFaces) {
		first.computeBounds();
		first.computeVertexNormals();
		second.computeBounds();
		second.computeVertexNormals();
		// Incrementing ct invalidates every mark left by earlier calls, so the mark arrays are
		// never cleared.
		++ct;
		int sharedCount = 0;
		float[] secondX = second.vertexX;
		int secondVertexCount = second.vertexCount;

		int index;
		int y;
		int x;
		for(index = 0; index < first.vertexCount; ++index) {
			SortKey normal = first.vertexNormals[index];
			// Only vertices that pass the limit test and fall inside the second model's bounds,
			// after subtracting the offsets, reach the inner scan.
			if(normal.limit * 2097477823 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								SortKey otherNormal = second.vertexNormals[other];
								// A match needs equal truncated X, Z and Y, and the second vertex
								// must also pass the limit test.
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 2097477823 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new SortKey[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new SortKey[secondVertexCount];
									}

									SortKey merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new SortKey(normal);
									}

									SortKey otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new SortKey(otherNormal);
									}

									// Each side gains the other's own normal. Because overrides
									// start as copies, the originals in vertexNormals stay intact
									// for later matches.
									merged.key += otherNormal.key * 1;
									merged.start += otherNormal.start * 1;
									merged.depth += otherNormal.depth * 1;
									merged.limit += otherNormal.limit * 1;
									otherMerged.key += normal.key * 1;
									otherMerged.start += normal.start * 1;
									otherMerged.depth += normal.depth * 1;
									otherMerged.limit += normal.limit * 1;
									++sharedCount;
									firstModelMarks[index] = ct;
									secondModelMarks[other] = ct;
								}
							}
						}
					}
				}
			}
		}

		// With at least three shared vertices and markFaces set, faces whose three vertices were
		// all marked in this call become type 2 in both models.
		if(sharedCount >= 3 && markFaces) {
			for(index = 0; index < first.faceCount; ++index) {
				if(firstModelMarks[first.faceVertexA[index]] == ct && firstModelMarks[first.faceVertexB[index]] == ct && firstModelMarks[first.faceVertexC[index]] == ct) {
					if(first.faceTypes == null) {
						first.faceTypes = new byte[first.faceCount];
					}

					first.faceTypes[index] = 2;
				}
			}

			for(index = 0; index < second.faceCount; ++index) {
				if(secondModelMarks[second.faceVertexA[index]] == ct && secondModelMarks[second.faceVertexB[index]] == ct && secondModelMarks[second.faceVertexC[index]] == ct) {
					if(second.faceTypes == null) {
						second.faceTypes = new byte[second.faceCount];
					}

					second.faceTypes[index] = 2;
				}
			}

		}
	}

	/**
	 * Repeats the matching and face marking of mergeCoincidentFacesA on the same static mark
	 * arrays and counter, so a call's marks stay valid only until the next call of any of the four
	 * methods increments ct.
	 */
	static void mergeCoincidentFacesB(ModelGeometry first, ModelGeometry second, int offsetX, int offsetY, int offsetZ, boolean markFaces) {
		first.computeBounds();
		first.computeVertexNormals();
		second.computeBounds();
		second.computeVertexNormals();
		++ct;
		int sharedCount = 0;
		float[] secondX = second.vertexX;
		int secondVertexCount = second.vertexCount;

		int index;
		int y;
		int x;
		for(index = 0; index < first.vertexCount; ++index) {
			SortKey normal = first.vertexNormals[index];
			if(normal.limit * 2097477823 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								SortKey otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 2097477823 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new SortKey[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new SortKey[secondVertexCount];
									}

									SortKey merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new SortKey(normal);
									}

									SortKey otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new SortKey(otherNormal);
									}

									merged.key += otherNormal.key * 1;
									merged.start += otherNormal.start * 1;
									merged.depth += otherNormal.depth * 1;
									merged.limit += otherNormal.limit * 1;
									otherMerged.key += normal.key * 1;
									otherMerged.start += normal.start * 1;
									otherMerged.depth += normal.depth * 1;
									otherMerged.limit += normal.limit * 1;
									++sharedCount;
									firstModelMarks[index] = ct;
									secondModelMarks[other] = ct;
								}
							}
						}
					}
				}
			}
		}

		if(sharedCount >= 3 && markFaces) {
			for(index = 0; index < first.faceCount; ++index) {
				if(firstModelMarks[first.faceVertexA[index]] == ct && firstModelMarks[first.faceVertexB[index]] == ct && firstModelMarks[first.faceVertexC[index]] == ct) {
					if(first.faceTypes == null) {
						first.faceTypes = new byte[first.faceCount];
					}

					first.faceTypes[index] = 2;
				}
			}

			for(index = 0; index < second.faceCount; ++index) {
				if(secondModelMarks[second.faceVertexA[index]] == ct && secondModelMarks[second.faceVertexB[index]] == ct && secondModelMarks[second.faceVertexC[index]] == ct) {
					if(second.faceTypes == null) {
						second.faceTypes = new byte[second.faceCount];
					}

					second.faceTypes[index] = 2;
				}
			}

		}
	}

	/**
	 * Follows mergeCoincidentFacesA step for step, with its own constant in the first model's
	 * limit test.
	 */
	static void mergeCoincidentFacesC(ModelGeometry first, ModelGeometry second, int offsetX, int offsetY, int offsetZ, boolean markFaces) {
		first.computeBounds();
		first.computeVertexNormals();
		second.computeBounds();
		second.computeVertexNormals();
		++ct;
		int sharedCount = 0;
		float[] secondX = second.vertexX;
		int secondVertexCount = second.vertexCount;

		int index;
		int y;
		int x;
		for(index = 0; index < first.vertexCount; ++index) {
			SortKey normal = first.vertexNormals[index];
			if(normal.limit * 1999989338 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								SortKey otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 2097477823 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new SortKey[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new SortKey[secondVertexCount];
									}

									SortKey merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new SortKey(normal);
									}

									SortKey otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new SortKey(otherNormal);
									}

									merged.key += otherNormal.key * 1;
									merged.start += otherNormal.start * 1;
									merged.depth += otherNormal.depth * 1;
									merged.limit += otherNormal.limit * 1;
									otherMerged.key += normal.key * 1;
									otherMerged.start += normal.start * 1;
									otherMerged.depth += normal.depth * 1;
									otherMerged.limit += normal.limit * 1;
									++sharedCount;
									firstModelMarks[index] = ct;
									secondModelMarks[other] = ct;
								}
							}
						}
					}
				}
			}
		}

		if(sharedCount >= 3 && markFaces) {
			for(index = 0; index < first.faceCount; ++index) {
				if(firstModelMarks[first.faceVertexA[index]] == ct && firstModelMarks[first.faceVertexB[index]] == ct && firstModelMarks[first.faceVertexC[index]] == ct) {
					if(first.faceTypes == null) {
						first.faceTypes = new byte[first.faceCount];
					}

					first.faceTypes[index] = 2;
				}
			}

			for(index = 0; index < second.faceCount; ++index) {
				if(secondModelMarks[second.faceVertexA[index]] == ct && secondModelMarks[second.faceVertexB[index]] == ct && secondModelMarks[second.faceVertexC[index]] == ct) {
					if(second.faceTypes == null) {
						second.faceTypes = new byte[second.faceCount];
					}

					second.faceTypes[index] = 2;
				}
			}

		}
	}

	/**
	 * Follows mergeCoincidentFacesA step for step, with its own constant in the second model's
	 * limit test.
	 */
	static void mergeCoincidentFacesD(ModelGeometry first, ModelGeometry second, int offsetX, int offsetY, int offsetZ, boolean markFaces) {
		first.computeBounds();
		first.computeVertexNormals();
		second.computeBounds();
		second.computeVertexNormals();
		++ct;
		int sharedCount = 0;
		float[] secondX = second.vertexX;
		int secondVertexCount = second.vertexCount;

		int index;
		int y;
		int x;
		for(index = 0; index < first.vertexCount; ++index) {
			SortKey normal = first.vertexNormals[index];
			if(normal.limit * 2097477823 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								SortKey otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 534733872 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new SortKey[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new SortKey[secondVertexCount];
									}

									SortKey merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new SortKey(normal);
									}

									SortKey otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new SortKey(otherNormal);
									}

									merged.key += otherNormal.key * 1;
									merged.start += otherNormal.start * 1;
									merged.depth += otherNormal.depth * 1;
									merged.limit += otherNormal.limit * 1;
									otherMerged.key += normal.key * 1;
									otherMerged.start += normal.start * 1;
									otherMerged.depth += normal.depth * 1;
									otherMerged.limit += normal.limit * 1;
									++sharedCount;
									firstModelMarks[index] = ct;
									secondModelMarks[other] = ct;
								}
							}
						}
					}
				}
			}
		}

		if(sharedCount >= 3 && markFaces) {
			for(index = 0; index < first.faceCount; ++index) {
				if(firstModelMarks[first.faceVertexA[index]] == ct && firstModelMarks[first.faceVertexB[index]] == ct && firstModelMarks[first.faceVertexC[index]] == ct) {
					if(first.faceTypes == null) {
						first.faceTypes = new byte[first.faceCount];
					}

					first.faceTypes[index] = 2;
				}
			}

			for(index = 0; index < second.faceCount; ++index) {
				if(secondModelMarks[second.faceVertexA[index]] == ct && secondModelMarks[second.faceVertexB[index]] == ct && secondModelMarks[second.faceVertexC[index]] == ct) {
					if(second.faceTypes == null) {
						second.faceTypes = new byte[second.faceCount];
					}

					second.faceTypes[index] = 2;
				}
			}

		}
	}

	@Override
	public float[] getVerticesZ() {
		return this.vertexZ;
	}

	public SortKey[] getFaceOverrides() {
		return this.faceOverrides;
	}

	static final int clampShade(int value) {
		if(value < 2) {
			value = 2;
		} else if(value > 126) {
			value = 126;
		}

		return value;
	}

	/**
	 * Replaces faceColors with a private clone, so recolouring this model no longer changes models
	 * that share the array. faceColors must not be null.
	 */
	@Override
	public ModelGeometry cloneColors() {
		this.faceColors = this.faceColors.clone();
		return this;
	}

	/**
	 * Static decoder for the layout read by decodeCompact, writing into the given model, with no
	 * bone data and no trailing alpha section.
	 */
	public static void decodeModel(ModelGeometry model, byte[] data) {
		if(model == null) {
			((Mesh) model).rotateY270Ccw();
		}

		ByteBuffer buffer1 = new ByteBuffer(data);
		ByteBuffer buffer2 = new ByteBuffer(data);
		ByteBuffer buffer3 = new ByteBuffer(data);
		ByteBuffer buffer4 = new ByteBuffer(data);
		ByteBuffer buffer5 = new ByteBuffer(data);
		ByteBuffer buffer6 = new ByteBuffer(data);
		ByteBuffer buffer7 = new ByteBuffer(data);
		// the header sits in the last 23 bytes
		buffer1.offset = (data.length - 23) * 228932457;
		int vertexCount = buffer1.readUShort(1393582199);
		int faceCount = buffer1.readUShort(1393438377);
		int textureCount = buffer1.readUByte((byte)-51);
		int faceTypesFlag = buffer1.readUByte((byte)4);
		int faceAlphasFlag = buffer1.readUByte((byte)13);
		int facePrioritiesFlag = buffer1.readUByte((byte)2);
		int faceTexturesFlag = buffer1.readUByte((byte)-6);
		int faceTextureIdsFlag = buffer1.readUByte((byte)43);
		int vertexLabelsFlag = buffer1.readUByte((byte)-26);
		int xDataLength = buffer1.readUShort(833177013);
		int yDataLength = buffer1.readUShort(2130871571);
		int zDataLength = buffer1.readUShort(918649358);
		int faceIndexLength = buffer1.readUShort(910541366);
		int textureCoordLength = buffer1.readUShort(330818438);
		int typeZeroCount = 0;
		int typeOneToThreeCount = 0;
		int typeTwoCount = 0;
		// Reading the group type bytes from offset 0 comes first, because their counts decide
		// where the later sections start.
		if(textureCount > 0) {
			model.groupFlags = new byte[textureCount];
			buffer1.offset = 0;

			for(int group = 0; group < textureCount; ++group) {
				byte groupType = model.groupFlags[group] = buffer1.readByteRaw(1172551853);
				if(groupType == 0) {
					++typeZeroCount;
				}

				if(groupType >= 1 && groupType <= 3) {
					++typeOneToThreeCount;
				}

				if(groupType == 2) {
					++typeTwoCount;
				}
			}
		}

		// Sections follow the group type bytes in this order: vertex flags, face types, index
		// types, per-face mode bytes, face texture bytes, vertex labels, priorities, indices,
		// texture ids, texture coordinates, colours, the X, Y and Z streams and the group blocks.
		int offset = textureCount;
		int vertexFlagsOffset = offset;
		offset += vertexCount;
		int faceTypesOffset = offset;
		if(faceTypesFlag == 1) {
			offset += faceCount;
		}

		int faceIndexTypesOffset = offset;
		offset += faceCount;
		int faceAlphasOffset = offset;
		if(faceAlphasFlag == 255) {
			offset += faceCount;
		}

		int faceTexturesOffset = offset;
		if(faceTexturesFlag == 1) {
			offset += faceCount;
		}

		int vertexLabelsOffset = offset;
		if(vertexLabelsFlag == 1) {
			offset += vertexCount;
		}

		int facePrioritiesOffset = offset;
		if(facePrioritiesFlag == 1) {
			offset += faceCount;
		}

		int faceIndexOffset = offset;
		offset += faceIndexLength;
		int faceTextureIdsOffset = offset;
		if(faceTextureIdsFlag == 1) {
			offset += faceCount * 2;
		}

		int textureCoordsOffset = offset;
		offset += textureCoordLength;
		int faceColorsOffset = offset;
		offset += faceCount * 2;
		int xDataOffset = offset;
		offset += xDataLength;
		int yDataOffset = offset;
		offset += yDataLength;
		int zDataOffset = offset;
		offset += zDataLength;
		int typeZeroOffset = offset;
		offset += typeZeroCount * 6;
		int groupTriplesOffset = offset;
		offset += typeOneToThreeCount * 6;
		int groupSecondTriplesOffset = offset;
		offset += typeOneToThreeCount * 6;
		int groupPairsOffset = offset;
		offset += typeOneToThreeCount * 2;
		int groupBytesOffset = offset;
		offset += typeOneToThreeCount;
		int groupTailOffset = offset;
		offset += typeOneToThreeCount * 2 + typeTwoCount * 2;
		model.vertexCount = vertexCount;
		model.faceCount = faceCount;
		model.colorCount = textureCount;
		model.vertexX = new float[vertexCount];
		model.vertexY = new float[vertexCount];
		model.vertexZ = new float[vertexCount];
		model.faceVertexA = new int[faceCount];
		model.faceVertexB = new int[faceCount];
		model.faceVertexC = new int[faceCount];
		if(vertexLabelsFlag == 1) {
			model.vertexLabels = new int[vertexCount];
		}

		if(faceTypesFlag == 1) {
			model.faceTypes = new byte[faceCount];
		}

		if(faceAlphasFlag == 255) {
			model.faceAlphas2 = new byte[faceCount];
		} else {
			model.defaultFaceType = (byte)faceAlphasFlag;
		}

		if(facePrioritiesFlag == 1) {
			model.facePriorities = new byte[faceCount];
		}

		if(faceTexturesFlag == 1) {
			model.faceTextures = new int[faceCount];
		}

		if(faceTextureIdsFlag == 1) {
			model.faceTextureIds = new short[faceCount];
		}

		if(faceTextureIdsFlag == 1 && textureCount > 0) {
			model.faceLabels = new byte[faceCount];
		}

		model.faceColors = new short[faceCount];
		if(textureCount > 0) {
			model.animX = new short[textureCount];
			model.animY = new short[textureCount];
			model.animZ = new short[textureCount];
		}

		buffer1.offset = vertexFlagsOffset * 228932457;
		buffer2.offset = xDataOffset * 228932457;
		buffer3.offset = yDataOffset * 228932457;
		buffer4.offset = zDataOffset * 228932457;
		buffer5.offset = vertexLabelsOffset * 228932457;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		for(int vertex = 0; vertex < vertexCount; ++vertex) {
			int flags = buffer1.readUByte((byte)22);
			int dx = 0;
			if((flags & 1) != 0) {
				dx = buffer2.readSmartSigned((byte)97);
			}

			int dy = 0;
			if((flags & 2) != 0) {
				dy = buffer3.readSmartSigned((byte)97);
			}

			int dz = 0;
			if((flags & 4) != 0) {
				dz = buffer4.readSmartSigned((byte)87);
			}

			model.vertexX[vertex] = (float)(lastX + dx);
			model.vertexY[vertex] = (float)(lastY + dy);
			model.vertexZ[vertex] = (float)(lastZ + dz);
			lastX = (int)model.vertexX[vertex];
			lastY = (int)model.vertexY[vertex];
			lastZ = (int)model.vertexZ[vertex];
			if(vertexLabelsFlag == 1) {
				model.vertexLabels[vertex] = buffer5.readUByte((byte)-46);
			}
		}

		buffer1.offset = faceColorsOffset * 228932457;
		buffer2.offset = faceTypesOffset * 228932457;
		buffer3.offset = faceAlphasOffset * 228932457;
		buffer4.offset = facePrioritiesOffset * 228932457;
		buffer5.offset = faceTexturesOffset * 228932457;
		buffer6.offset = faceTextureIdsOffset * 228932457;
		buffer7.offset = textureCoordsOffset * 228932457;

		for(int face = 0; face < faceCount; ++face) {
			model.faceColors[face] = (short)buffer1.readUShort(930504169);
			if(faceTypesFlag == 1) {
				model.faceTypes[face] = buffer2.readByteRaw(-461996693);
			}

			if(faceAlphasFlag == 255) {
				model.faceAlphas2[face] = buffer3.readByteRaw(781498979);
			}

			if(facePrioritiesFlag == 1) {
				model.facePriorities[face] = buffer4.readByteRaw(-1145738371);
			}

			if(faceTexturesFlag == 1) {
				model.faceTextures[face] = buffer5.readUByte((byte)67);
			}

			if(faceTextureIdsFlag == 1) {
				model.faceTextureIds[face] = (short)(buffer6.readUShort(1262957063) - 1);
			}

			// Texture coordinate bytes exist only for textured faces; the stored value minus one
			// is the group index, so 0 becomes -1.
			if(model.faceLabels != null && model.faceTextureIds[face] != -1) {
				model.faceLabels[face] = (byte)(buffer7.readUByte((byte)-16) - 1);
			}
		}

		buffer1.offset = faceIndexOffset * 228932457;
		buffer2.offset = faceIndexTypesOffset * 228932457;
		int a = 0;
		int b = 0;
		int c = 0;
		int last = 0;

		for(int face = 0; face < faceCount; ++face) {
			int indexType = buffer2.readUByte((byte)-22);
			if(indexType == 1) {
				a = buffer1.readSmartSigned((byte)93) + last;
				b = buffer1.readSmartSigned((byte)99) + a;
				c = buffer1.readSmartSigned((byte)63) + b;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}

			if(indexType == 2) {
				b = c;
				c = buffer1.readSmartSigned((byte)47) + last;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}

			if(indexType == 3) {
				a = c;
				c = buffer1.readSmartSigned((byte)38) + last;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}

			if(indexType == 4) {
				int swap = a;
				a = b;
				b = swap;
				c = buffer1.readSmartSigned((byte)108) + last;
				last = c;
				model.faceVertexA[face] = a;
				model.faceVertexB[face] = b;
				model.faceVertexC[face] = c;
			}
		}

		buffer1.offset = typeZeroOffset * 228932457;
		buffer2.offset = groupTriplesOffset * 228932457;
		buffer3.offset = groupSecondTriplesOffset * 228932457;
		buffer4.offset = groupPairsOffset * 228932457;
		buffer5.offset = groupBytesOffset * 228932457;
		buffer6.offset = groupTailOffset * 228932457;

		for(int group = 0; group < textureCount; ++group) {
			if((model.groupFlags[group] & 255) == 0) {
				model.animX[group] = (short)buffer1.readUShort(1965827864);
				model.animY[group] = (short)buffer1.readUShort(989351079);
				model.animZ[group] = (short)buffer1.readUShort(506469951);
			}
		}

		// A non-zero byte here is followed by three shorts and an int, which are read and not
		// kept.
		buffer1.offset = offset * 228932457;
		if(buffer1.readUByte((byte)-84) != 0) {
			new PacketSender();
			buffer1.readUShort(530507702);
			buffer1.readUShort(426904463);
			buffer1.readUShort(1849517753);
			buffer1.readInt((byte)-104);
		}

	}
	/**
	 * Stamp counter for blendVertexNormals, which marks matched vertices in faceStamp and
	 * otherStamp with it.
	 */
	static int instanceCount;

	/**
	 * Decodes the same 26-byte layout as decodeFormat3 under different local names. The flag read
	 * as boneFlag fills faceTextures, labelFlag fills faceTextureIds, and boneWeightFlag adds bone
	 * lists after the vertex labels.
	 */
	void decodeModelNew(byte[] data)
	{
		ByteBuffer header = new ByteBuffer(data);
		ByteBuffer xIn = new ByteBuffer(data);
		ByteBuffer yIn = new ByteBuffer(data);
		ByteBuffer zIn = new ByteBuffer(data);
		ByteBuffer attrIn = new ByteBuffer(data);
		ByteBuffer labelIn = new ByteBuffer(data);
		ByteBuffer texIn = new ByteBuffer(data);
		// The header is stored in the last 26 bytes of the data
		header.offset = (data.length - 26) * 228932457;
		int vertexTotal = header.readUShort(509745498);
		int faceTotal = header.readUShort(408291633);
		int groupCount = header.readUByte((byte)21);
		int typeFlag = header.readUByte((byte)-28);
		int alphaMode = header.readUByte((byte)-89);
		int priorityFlag = header.readUByte((byte)-30);
		int boneFlag = header.readUByte((byte)-124);
		int labelFlag = header.readUByte((byte)15);
		int vertexLabelFlag = header.readUByte((byte)49);
		int boneWeightFlag = header.readUByte((byte)-60);
		// sizeA, sizeB and sizeC are the X, Y and Z stream lengths. sizeD is the face index
		// length, sizeE the texture coordinate length, and sizeF the vertex label section length,
		// which also covers the bone lists.
		int sizeA = header.readUShort(1879268281);
		int sizeB = header.readUShort(1141541774);
		int sizeC = header.readUShort(1090144133);
		int sizeD = header.readUShort(1917501200);
		int sizeE = header.readUShort(488353506);
		int sizeF = header.readUShort(1348485427);
		int zeroCount = 0;
		int oneToThreeCount = 0;
		int twoCount = 0;
		if (groupCount > 0)
		{
			groupFlags = new byte[groupCount];
			header.offset = 0;
			for (int g = 0; g < groupCount; g++) {
				byte b = groupFlags[g] = header.readByteRaw(-234125139);
				if (b == 0)
					zeroCount++;
				if (b >= 1 && b <= 3)
					oneToThreeCount++;
				if (b == 2)
					twoCount++;
			}
		}
		// Compute the start offset of every data block
		int off3 = groupCount;
		int off4 = off3;
		int off5 = off3 + vertexTotal;
		int off6 = off5;
		if (typeFlag == 1)
			off5 += faceTotal;
		int off7 = off5;
		int off8 = off5 + faceTotal;
		int off9 = off8;
		if (alphaMode == 255)
			off8 += faceTotal;
		int off10 = off8;
		// off10 marks the face texture byte section and off11 the vertex label section that
		// follows it.
		if (boneFlag == 1)
			off8 += faceTotal;
		int off11 = off8;
		int off12 = off8 + sizeF;
		int off13 = off12;
		if (priorityFlag == 1)
			off12 += faceTotal;
		int off14 = off12;
		int off15 = off12 + sizeD;
		int off16 = off15;
		if (labelFlag == 1)
			off15 += faceTotal * 2;
		int off17 = off15;
		int off18 = off15 + sizeE;
		int off19 = off18;
		int off20 = off18 + faceTotal * 2;
		int off21 = off20;
		int off22 = off20 + sizeA;
		int off23 = off22;
		int off24 = off22 + sizeB;
		int off25 = off24;
		int off26 = off24 + sizeC;
		int off27 = off26;
		int off28 = off26 + zeroCount * 6;
		int off29 = off28;
		int off30 = off28 + oneToThreeCount * 6;
		int off31 = off30;
		int off32 = off30 + oneToThreeCount * 6;
		int off33 = off32;
		int off34 = off32 + oneToThreeCount * 2;
		int off35 = off34;
		int off36 = off34 + oneToThreeCount;
		int off37 = off36;
		int off38 = off36 + (oneToThreeCount * 2 + twoCount * 2);
		vertexCount = vertexTotal;
		faceCount = faceTotal;
		colorCount = groupCount;
		vertexX = new float[vertexTotal];
		vertexY = new float[vertexTotal];
		vertexZ = new float[vertexTotal];
		faceVertexA = new int[faceTotal];
		faceVertexB = new int[faceTotal];
		faceVertexC = new int[faceTotal];
		if (vertexLabelFlag == 1)
			vertexLabels = new int[vertexTotal];
		if (typeFlag == 1)
			faceTypes = new byte[faceTotal];
		if (alphaMode == 255) {
			faceAlphas2 = new byte[faceTotal];
		} else 
			defaultFaceType = (byte)alphaMode;
		if (priorityFlag == 1)
			facePriorities = new byte[faceTotal];
		if (boneFlag == 1)
			faceTextures = new int[faceTotal];
		if (labelFlag == 1)
			faceTextureIds = new short[faceTotal];
		if (labelFlag == 1 && groupCount > 0)
			faceLabels = new byte[faceTotal];
		if (boneWeightFlag == 1) {
			vertexBoneIds = new int[vertexTotal][];
			vertexBoneWeights = new int[vertexTotal][];
		}
		faceColors = new short[faceTotal];
		if (groupCount > 0) {
			animX = new short[groupCount];
			animY = new short[groupCount];
			animZ = new short[groupCount];
		}
		header.offset = off4 * 228932457;
		xIn.offset = off21 * 228932457;
		yIn.offset = off23 * 228932457;
		zIn.offset = off25 * 228932457;
		attrIn.offset = off11 * 228932457;
		int baseX = 0;
		int baseY = 0;
		int baseZ = 0;
		// Vertices are delta-encoded against the previous vertex
		for (int v = 0; v < vertexTotal; v++) {
			int flags = header.readUByte((byte)18);
			int dx = 0;
			if ((flags & 1) != 0)
				dx = xIn.readSmartSigned((byte)110);
			int dy = 0;
			if ((flags & 2) != 0)
				dy = yIn.readSmartSigned((byte)43);
			int dz = 0;
			if ((flags & 4) != 0)
				dz = zIn.readSmartSigned((byte)116);
			vertexX[v] = baseX + dx;
			vertexY[v] = baseY + dy;
			vertexZ[v] = baseZ + dz;
			baseX = (int)vertexX[v];
			baseY = (int)vertexY[v];
			baseZ = (int)vertexZ[v];
			if (vertexLabelFlag == 1)
				vertexLabels[v] = attrIn.readUByte((byte)-29);
		}
		// Bone lists follow the labels on attrIn: a count byte per vertex, then id and weight
		// bytes.
		if (boneWeightFlag == 1) {
			for (int v = 0; v < vertexTotal; v++) {
				int count = attrIn.readUByte((byte)-40);
				vertexBoneIds[v] = new int[count];
				vertexBoneWeights[v] = new int[count];
				for (int k = 0; k < count; k++) {
					vertexBoneIds[v][k] = attrIn.readUByte((byte)-56);
					vertexBoneWeights[v][k] = attrIn.readUByte((byte)-8);
				}
			}
		}
		header.offset = off19 * 228932457;
		xIn.offset = off6 * 228932457;
		yIn.offset = off9 * 228932457;
		zIn.offset = off13 * 228932457;
		attrIn.offset = off10 * 228932457;
		labelIn.offset = off16 * 228932457;
		texIn.offset = off17 * 228932457;
		for (int f = 0; f < faceTotal; f++) {
			faceColors[f] = (short)header.readUShort(869314937);
			if (typeFlag == 1)
				faceTypes[f] = xIn.readByteRaw(-2047173965);
			if (alphaMode == 255)
				faceAlphas2[f] = yIn.readByteRaw(-83984731);
			if (priorityFlag == 1)
				facePriorities[f] = zIn.readByteRaw(452050936);
			if (boneFlag == 1)
				faceTextures[f] = attrIn.readUByte((byte)-82);
			if (labelFlag == 1)
				faceTextureIds[f] = (short)(labelIn.readUShort(669313096) - 1);
			if (faceLabels != null && faceTextureIds[f] != -1)
				faceLabels[f] = (byte)(texIn.readUByte((byte)9) - 1);
		}
		header.offset = off14 * 228932457;
		xIn.offset = off7 * 228932457;
		int vA = 0;
		int vB = 0;
		int vC = 0;
		int runningC = 0;
		// Face indices use a strip-like compression selected by the type byte
		for (int f = 0; f < faceTotal; f++) {
			int type = xIn.readUByte((byte)-9);
			if (type == 1) {
				vA = header.readSmartSigned((byte)80) + runningC;
				vB = header.readSmartSigned((byte)93) + vA;
				vC = header.readSmartSigned((byte)42) + vB;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
			if (type == 2) {
				vB = vC;
				vC = header.readSmartSigned((byte)36) + runningC;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
			if (type == 3) {
				vA = vC;
				vC = header.readSmartSigned((byte)45) + runningC;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
			if (type == 4) {
				int swap = vA;
				vA = vB;
				vB = swap;
				vC = header.readSmartSigned((byte)76) + runningC;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
		}
		header.offset = off27 * 228932457;
		xIn.offset = off29 * 228932457;
		yIn.offset = off31 * 228932457;
		zIn.offset = off33 * 228932457;
		attrIn.offset = off35 * 228932457;
		labelIn.offset = off37 * 228932457;
		for (int g = 0; g < groupCount; g++) {
			if ((groupFlags[g] & 255) == 0) {
				animX[g] = (short)header.readUShort(1597070207);
				animY[g] = (short)header.readUShort(1732201461);
				animZ[g] = (short)header.readUShort(1634139191);
			}
		}
		// A non-zero byte is followed by three shorts and an int that are skipped. The next byte
		// then says whether per-face alpha bytes follow.
		header.offset = off38 * 228932457;
		if (header.readUByte((byte)-35) != 0) {
			new ModelExtraData();
			header.readUShort(698666185);
			header.readUShort(1141239587);
			header.readUShort(506151038);
			header.readInt((byte)-61);
		}
		if (header.readUByte((byte)15) == 1) {
			faceAlphas = new byte[faceTotal];
			for (int f = 0; f < faceTotal; f++)
				faceAlphas[f] = header.readByteRaw(-712991827);
		}
	}

	public void replaceFaceColor2(short oldColor, short newColor)
	{
		for (int f = 0; f < faceCount; f++) {
			if (faceColors[f] == oldColor)
				faceColors[f] = newColor;
		}
	}

	@Override
	public ModelGeometry rotateY270Ccw()
	{
		rotateQuarterYReverse();
		return this;
	}

	static final int clampLight(int value)
	{
		if (value < 2) {
			value = 2;
		} else if (value > 126) {
			value = 126;
		}
		return value;
	}

	/**
	 * Fits the model to a height grid with 128-unit cells. x and z move the model into grid space,
	 * and target is the height it was built for. It returns this unchanged when the footprint,
	 * plus the extra cell used for interpolation, leaves the grid, or when the four corner cells
	 * all equal target. With copy set, the result shares every array except a new vertexY.
	 */
	public ModelGeometry applyTerrainHeights(int[][] heights, int x, int target, int z, boolean copy, int threshold)
	{
		computeBounds();
		int left = x + minX;
		int right = x + maxX;
		int front = z + minZ;
		int back = z + maxZ;
		// The right and back edges use +128, so the cell after the last one, which interpolation
		// reads, is checked as well. The left and front edges only have to be non-negative.
		if (left < 0 || (right + 128 >> 7) >= heights.length || front < 0 || (back + 128 >> 7) >= heights[0].length)
			return this;
		int x0 = left >> 7;
		int x1 = right + 127 >> 7;
		int z0 = front >> 7;
		int z1 = back + 127 >> 7;
		// Only the four corner cells of the footprint are compared with target.
		if (heights[x0][z0] == target && heights[x1][z0] == target && heights[x0][z1] == target && heights[x1][z1] == target)
			return this;
		ModelGeometry result;
		if (copy) {
			result = new ModelGeometry(this, true, true, true, true);
			result.vertexY = new float[result.vertexCount];
		} else {
			result = this;
		}
		// A threshold of 0 moves every vertex by the bilinear ground height minus target. Example:
		// at world x 64 (fraction 64) on a cell edge in Z, with corner heights 100 and 200 along
		// X, the row gives (100*64 + 200*64) >> 7 = 150, so with target 100 the vertex's Y grows
		// by 50.
		if (threshold == 0) {
			for (int v = 0; v < result.vertexCount; v++) {
				int px = (int)vertexX[v] + x;
				int pz = (int)vertexZ[v] + z;
				int fx = px & 0x7f;
				int fz = pz & 0x7f;
				int ix = px >> 7;
				int iz = pz >> 7;
				int h = ((heights[ix][iz] * (128 - fx) + heights[ix + 1][iz] * fx >> 7) * (128 - fz) + (heights[ix][iz + 1] * (128 - fx) + heights[ix + 1][iz + 1] * fx >> 7) * fz >> 7);
				result.vertexY[v] = (int)vertexY[v] + h - target;
			}
		} else {
			for (int v = 0; v < result.vertexCount; v++) {
				// Otherwise ratio is -y shifted left 16, divided by the value derived from height,
				// so the height value must not be zero. Vertices whose ratio is below threshold
				// move by the ground offset times (threshold - ratio) / threshold: ratio 0 moves
				// them fully and threshold/2 by half. The other vertices keep their Y.
				int ratio = (-(int)vertexY[v] << 16) / (height * -1271205903);
				if (ratio < threshold) {
					int px = (int)vertexX[v] + x;
					int pz = (int)vertexZ[v] + z;
					int fx = px & 0x7f;
					int fz = pz & 0x7f;
					int ix = px >> 7;
					int iz = pz >> 7;
					int h0 = heights[ix][iz] * (128 - fx) + heights[ix + 1][iz] * fx >> 7;
					int h1 = heights[ix][iz + 1] * (128 - fx) + heights[ix + 1][iz + 1] * fx >> 7;
					result.vertexY[v] = (int)vertexY[v] + ((h0 * (128 - fz) + h1 * fz >> 7) - target) * (threshold - ratio) / threshold;
				} else {
					result.vertexY[v] = vertexY[v];
				}
			}
		}
		// Only the result's caches are cleared. When copy is set, this model's positions did not
		// change, so its caches stay valid.
		result.clearCachedNormals();
		return result;
	}

	/**
	 * Returns faceLabels, the per-face texture group indices.
	 */
	public byte[] getFaceTextureIndices()
	{
		return faceLabels;
	}

	/**
	 * Delegates to mergeModels with the same arguments.
	 */
	public static void combineModels(ModelGeometry modelA, ModelGeometry modelB, int xOff, int yOff, int zOff, boolean flag)
	{
		mergeModels(modelA, modelB, xOff, yOff, zOff, flag);
	}

	/**
	 * Scales the low seven bits of light by scale/128, clamps the result to 2..126 and keeps the
	 * upper bits. Example: light 0x0A40 has low bits 64; with scale 96 that gives 48, so the
	 * result is 0x0A00 + 48.
	 */
	static final int scaleLightness(int light, int scale)
	{
		int scaled = scale * (light & 0x7f) >> 7;
		if (scaled < 2) {
			scaled = 2;
		} else if (scaled > 126) {
			scaled = 126;
		}
		return (light & 0xff80) + scaled;
	}

	/**
	 * Returns animY, the second vertex index of each type 0 texture group.
	 */
	public short[] getVertexNormalY()
	{
		return animY;
	}

	/**
	 * Default lighting with ambient 64, contrast 768 and direction (-50, -10, -50); the
	 * direction's length is sqrt(5100), truncated to 71.
	 */
	@Override
	public ModelData2 light()
	{
		return light(64, 768, -50, -10, -50);
	}

	/**
	 * Reads the same 18-byte layout into the same fields as decodeLegacy. Render-type bit 1 marks
	 * flat faces and bit 2 textured ones, and unused arrays are dropped at the end.
	 */
	void decodeModelOld(byte[] data)
	{
		int hasTypeBit = 0;
		int hasTexture = 0;
		ByteBuffer header = new ByteBuffer(data);
		ByteBuffer xIn = new ByteBuffer(data);
		ByteBuffer yIn = new ByteBuffer(data);
		ByteBuffer zIn = new ByteBuffer(data);
		ByteBuffer attrIn = new ByteBuffer(data);
		// The header is stored in the last 18 bytes of the data
		header.offset = (data.length - 18) * 228932457;
		int vertexTotal = header.readUShort(1708904318);
		int faceTotal = header.readUShort(1470098605);
		int groupCount = header.readUByte((byte)67);
		int typeFlag = header.readUByte((byte)-104);
		int alphaMode = header.readUByte((byte)14);
		int priorityFlag = header.readUByte((byte)6);
		int boneFlag = header.readUByte((byte)6);
		int vertexLabelFlag = header.readUByte((byte)34);
		int sizeA = header.readUShort(2083374659);
		int sizeB = header.readUShort(2119524972);
		int sizeC = header.readUShort(1733989958);
		int sizeD = header.readUShort(958911779);
		// The section starts match those of decodeLegacy: vertex flags, index types, mode bytes,
		// face textures, render types, vertex labels, priorities, indices, colours, groups, then
		// X, Y and Z.
		int off2 = 0;
		int off3 = off2;
		int off4 = off2 + vertexTotal;
		int off5 = off4;
		int off6 = off4 + faceTotal;
		int off7 = off6;
		if (alphaMode == 255)
			off6 += faceTotal;
		int off8 = off6;
		if (boneFlag == 1)
			off6 += faceTotal;
		int off9 = off6;
		if (typeFlag == 1)
			off6 += faceTotal;
		int off10 = off6;
		if (vertexLabelFlag == 1)
			off6 += vertexTotal;
		int off11 = off6;
		if (priorityFlag == 1)
			off6 += faceTotal;
		int off12 = off6;
		int off13 = off6 + sizeD;
		int off14 = off13;
		int off15 = off13 + faceTotal * 2;
		int off16 = off15;
		int off17 = off15 + groupCount * 6;
		int off18 = off17;
		int off19 = off17 + sizeA;
		int off20 = off19;
		int off21 = off19 + sizeB;
		int off22 = off21;
		int off23 = off21 + sizeC;
		vertexCount = vertexTotal;
		faceCount = faceTotal;
		colorCount = groupCount;
		vertexX = new float[vertexTotal];
		vertexY = new float[vertexTotal];
		vertexZ = new float[vertexTotal];
		faceVertexA = new int[faceTotal];
		faceVertexB = new int[faceTotal];
		faceVertexC = new int[faceTotal];
		if (groupCount > 0) {
			groupFlags = new byte[groupCount];
			animX = new short[groupCount];
			animY = new short[groupCount];
			animZ = new short[groupCount];
		}
		if (vertexLabelFlag == 1)
			vertexLabels = new int[vertexTotal];
		if (typeFlag == 1) {
			faceTypes = new byte[faceTotal];
			faceLabels = new byte[faceTotal];
			faceTextureIds = new short[faceTotal];
		}
		if (alphaMode == 255)
			faceAlphas2 = new byte[faceTotal];
		else
			defaultFaceType = (byte)alphaMode;
		if (priorityFlag == 1)
			facePriorities = new byte[faceTotal];
		if (boneFlag == 1)
			faceTextures = new int[faceTotal];
		faceColors = new short[faceTotal];
		header.offset = off3 * 228932457;
		xIn.offset = off18 * 228932457;
		yIn.offset = off20 * 228932457;
		zIn.offset = off22 * 228932457;
		attrIn.offset = off10 * 228932457;
		int baseX = 0;
		int baseY = 0;
		int baseZ = 0;
		// Vertices are delta-encoded against the previous vertex
		for (int v = 0; v < vertexTotal; v++) {
			int flags = header.readUByte((byte)-40);
			int dx = 0;
			if ((flags & 1) != 0)
				dx = xIn.readSmartSigned((byte)72);
			int dy = 0;
			if ((flags & 2) != 0)
				dy = yIn.readSmartSigned((byte)115);
			int dz = 0;
			if ((flags & 4) != 0)
				dz = zIn.readSmartSigned((byte)72);
			vertexX[v] = baseX + dx;
			vertexY[v] = baseY + dy;
			vertexZ[v] = baseZ + dz;
			baseX = (int)vertexX[v];
			baseY = (int)vertexY[v];
			baseZ = (int)vertexZ[v];
			if (vertexLabelFlag == 1)
				vertexLabels[v] = attrIn.readUByte((byte)43);
		}
		header.offset = off14 * 228932457;
		xIn.offset = off9 * 228932457;
		yIn.offset = off7 * 228932457;
		zIn.offset = off11 * 228932457;
		attrIn.offset = off8 * 228932457;
		for (int f = 0; f < faceTotal; f++) {
			faceColors[f] = (short)header.readUShort(645953643);
			// hasTypeBit and hasTexture record whether any face needed the type or texture arrays;
			// each array is dropped at the end when its flag stayed 0.
			if (typeFlag == 1) {
				int flags = xIn.readUByte((byte)115);
				if ((flags & 1) == 1) {
					faceTypes[f] = 1;
					hasTypeBit = 1;
				} else {
					faceTypes[f] = 0;
				}
				// Bit 2 marks a textured face; the color slot then holds the texture id
				if ((flags & 2) == 2) {
					faceLabels[f] = (byte)(flags >> 2);
					faceTextureIds[f] = faceColors[f];
					faceColors[f] = 127;
					if (faceTextureIds[f] != -1)
						hasTexture = 1;
				} else {
					faceLabels[f] = -1;
					faceTextureIds[f] = -1;
				}
			}
			if (alphaMode == 255)
				faceAlphas2[f] = yIn.readByteRaw(-758491552);
			if (priorityFlag == 1)
				facePriorities[f] = zIn.readByteRaw(105700149);
			if (boneFlag == 1)
				faceTextures[f] = attrIn.readUByte((byte)-44);
		}
		header.offset = off12 * 228932457;
		xIn.offset = off5 * 228932457;
		int vA = 0;
		int vB = 0;
		int vC = 0;
		int runningC = 0;
		// Face indices use a strip-like compression selected by the type byte
		for (int f = 0; f < faceTotal; f++) {
			int type = xIn.readUByte((byte)72);
			if (type == 1) {
				vA = header.readSmartSigned((byte)57) + runningC;
				vB = header.readSmartSigned((byte)71) + vA;
				vC = header.readSmartSigned((byte)88) + vB;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
			if (type == 2) {
				vB = vC;
				vC = header.readSmartSigned((byte)124) + runningC;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
			if (type == 3) {
				vA = vC;
				vC = header.readSmartSigned((byte)81) + runningC;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
			if (type == 4) {
				int swap = vA;
				vA = vB;
				vB = swap;
				vC = header.readSmartSigned((byte)76) + runningC;
				runningC = vC;
				faceVertexA[f] = vA;
				faceVertexB[f] = vB;
				faceVertexC[f] = vC;
			}
		}
		header.offset = off16 * 228932457;
		for (int g = 0; g < groupCount; g++) {
			groupFlags[g] = 0;
			animX[g] = (short)header.readUShort(1119782949);
			animY[g] = (short)header.readUShort(1953578129);
			animZ[g] = (short)header.readUShort(1248665919);
		}
		// Drop labels whose group coincides exactly with the face's own vertices
		if (faceLabels != null) {
			int anyLeft = 0;
			for (int f = 0; f < faceTotal; f++) {
				int group = faceLabels[f] & 0xff;
				if (group != 255) {
					if ((animX[group] & 0xffff) == faceVertexA[f] && (animY[group] & 0xffff) == faceVertexB[f] && (animZ[group] & 0xffff) == faceVertexC[f]) {
						faceLabels[f] = -1;
						continue;
					}
					anyLeft = 1;
				}
			}
			if (anyLeft == 0)
				faceLabels = null;
		}
		if (hasTexture == 0)
			faceTextureIds = null;
		if (hasTypeBit == 0)
			faceTypes = null;
	}

	/**
	 * Does the same as findOrAddVertex2 and addVertexFrom: it returns an existing vertex at the
	 * same integer position or appends a new one.
	 */
	final int findOrAddVertex(ModelGeometry other, int index)
	{
		int found = -1;
		int x = (int)other.vertexX[index];
		int y = (int)other.vertexY[index];
		int z = (int)other.vertexZ[index];
		for (int k = 0; k < vertexCount; k++) {
			if (x == (int)vertexX[k] && y == (int)vertexY[k] && z == (int)vertexZ[k]) {
				found = k;
				break;
			}
		}
		if (found == -1) {
			vertexX[vertexCount] = x;
			vertexY[vertexCount] = y;
			vertexZ[vertexCount] = z;
			if (other.vertexLabels != null)
				vertexLabels[vertexCount] = other.vertexLabels[index];
			if (other.vertexBoneIds != null) {
				vertexBoneIds[vertexCount] = other.vertexBoneIds[index];
				vertexBoneWeights[vertexCount] = other.vertexBoneWeights[index];
			}
			found = vertexCount++;
		}
		return found;
	}
    static final int MARKER_MINUS_ONE = -1;
    static final int MARKER_MINUS_TWO = -2;
    static final int MARKER_MINUS_THREE = -3;
     /**
      * Holds the face normals of type 1 faces written by computeVertexNormals2. They are kept
      * apart from faceNormals, which is the array the lighting code reads.
      */
     WallCollision[] faceCollisions;

    @Override
    public byte[] getFaceTransparencies() {
        return facePriorities;
    }

    /**
     * Builds one model from several parts in two passes: the first adds up the counts and decides
     * which optional arrays any part needs, and the second copies faces and groups part by part.
     * Vertices are deduplicated by position through addVertexFrom, so the final vertexCount can be
     * smaller than the total used to size the arrays. Null parts are skipped.
     */
    public ModelGeometry(ModelGeometry[] parts, int partCount) {
        faceCount = 0;
        defaultFaceType = 0;
        boundsComputed = false;
        boolean hasPerFaceType = false;
        boolean hasPerFacePriority = false;
        boolean hasPerFaceTexture = false;
        boolean hasPerFaceTextureId = false;
        boolean hasPerFaceLabel = false;
        boolean hasVertexBonesOrLabels = false;
        boolean hasPerFaceAlpha = false;
        boolean hasPerFaceAlpha2OrMixTypes = false;
        vertexCount = 0;
        faceCount = 0;
        colorCount = 0;
        // -1 marks defaultFaceType as not yet taken from any part.
        defaultFaceType = -1;

        for (int i = 0; i < partCount; i++) {
            ModelGeometry part = parts[i];
            if (part != null) {
                vertexCount += part.vertexCount;
                faceCount += part.faceCount;
                colorCount += part.colorCount;
                // A part with per-face bytes, or two parts with different defaults, force a
                // per-face faceAlphas2 for the whole result.
                if (part.faceAlphas2 != null) {
                    hasPerFaceAlpha2OrMixTypes = true;
                } else {
                    if (defaultFaceType == -1) {
                        defaultFaceType = part.defaultFaceType;
                    }

                    if (defaultFaceType != part.defaultFaceType) {
                        hasPerFaceAlpha2OrMixTypes = true;
                    }
                }

                hasPerFaceType |= part.faceTypes != null;
                hasPerFacePriority |= part.facePriorities != null;
                hasPerFaceTexture |= part.faceTextures != null;
                hasPerFaceTextureId |= part.faceTextureIds != null;
                hasPerFaceLabel |= part.faceLabels != null;
                // Only vertexBoneIds decides whether the bone arrays are created. vertexLabels is
                // always created, and parts without labels leave zeros in it.
                hasVertexBonesOrLabels |= part.vertexBoneIds != null;
                hasPerFaceAlpha |= part.faceAlphas != null;
            }
        }

        vertexX = new float[vertexCount];
        vertexY = new float[vertexCount];
        vertexZ = new float[vertexCount];
        vertexLabels = new int[vertexCount];
        faceVertexA = new int[faceCount];
        faceVertexB = new int[faceCount];
        faceVertexC = new int[faceCount];
        if (hasPerFaceType) {
            faceTypes = new byte[faceCount];
        }
        if (hasPerFaceAlpha2OrMixTypes) {
            faceAlphas2 = new byte[faceCount];
        }
        if (hasPerFacePriority) {
            facePriorities = new byte[faceCount];
        }
        if (hasPerFaceTexture) {
            faceTextures = new int[faceCount];
        }
        if (hasPerFaceTextureId) {
            faceTextureIds = new short[faceCount];
        }
        if (hasPerFaceLabel) {
            faceLabels = new byte[faceCount];
        }
        if (hasVertexBonesOrLabels) {
            vertexBoneIds = new int[vertexCount][];
            vertexBoneWeights = new int[vertexCount][];
        }
        if (hasPerFaceAlpha) {
            faceAlphas = new byte[faceCount];
        }
        faceColors = new short[faceCount];
        if (colorCount > 0) {
            groupFlags = new byte[colorCount];
            animX = new short[colorCount];
            animY = new short[colorCount];
            animZ = new short[colorCount];
        }
        // The counts are reset to 0 and then serve as append positions in the second pass.
        vertexCount = 0;
        faceCount = 0;
        colorCount = 0;

        for (int i = 0; i < partCount; i++) {
            ModelGeometry part = parts[i];
            if (part != null) {
                for (int j = 0; j < part.faceCount; j++) {
                    if (hasPerFaceType && part.faceTypes != null) {
                        faceTypes[faceCount] = part.faceTypes[j];
                    }
                    if (hasPerFaceAlpha2OrMixTypes) {
                        if (part.faceAlphas2 != null) {
                            faceAlphas2[faceCount] = part.faceAlphas2[j];
                        } else {
                            // Parts without per-face bytes fill in their shared default, so the
                            // merged faces keep the value they had.
                            faceAlphas2[faceCount] = part.defaultFaceType;
                        }
                    }
                    if (hasPerFacePriority && part.facePriorities != null) {
                        facePriorities[faceCount] = part.facePriorities[j];
                    }
                    if (hasPerFaceTexture && part.faceTextures != null) {
                        faceTextures[faceCount] = part.faceTextures[j];
                    }
                    // Parts without texture ids contribute -1, which means untextured.
                    if (hasPerFaceTextureId) {
                        if (part.faceTextureIds != null) {
                            faceTextureIds[faceCount] = part.faceTextureIds[j];
                        } else {
                            faceTextureIds[faceCount] = -1;
                        }
                    }
                    if (hasPerFaceLabel) {
                        if (part.faceLabels != null && part.faceLabels[j] != -1) {
                            // Labels are offset by the number of groups already appended, so they
                            // point at this part's groups in the merged arrays. Example: the
                            // second part's label 1 becomes 4 when the first part had three
                            // groups.
                            faceLabels[faceCount] = (byte) (part.faceLabels[j] + colorCount);
                        } else {
                            faceLabels[faceCount] = -1;
                        }
                    }
                    if (hasPerFaceAlpha && part.faceAlphas != null) {
                        faceAlphas[faceCount] = part.faceAlphas[j];
                    }

                    faceColors[faceCount] = part.faceColors[j];
                    // Each corner is remapped into the merged vertex list. A corner at the same
                    // integer position as an existing vertex reuses it, even when that vertex came
                    // from another part.
                    faceVertexA[faceCount] = addVertexFrom(part, part.faceVertexA[j]);
                    faceVertexB[faceCount] = addVertexFrom(part, part.faceVertexB[j]);
                    faceVertexC[faceCount] = addVertexFrom(part, part.faceVertexC[j]);
                    faceCount++;
                }

                for (int j = 0; j < part.colorCount; j++) {
                    groupFlags[colorCount] = part.groupFlags[j];
                    // Type 0 groups store vertex indices, so they are remapped just like face
                    // corners. Groups of other types keep zeros.
                    if (groupFlags[colorCount] == 0) {
                        animX[colorCount] = (short) addVertexFrom(part, part.animX[j]);
                        animY[colorCount] = (short) addVertexFrom(part, part.animY[j]);
                        animZ[colorCount] = (short) addVertexFrom(part, part.animZ[j]);
                    }
                    colorCount++;
                }
            }
        }
    }

    ModelGeometry() {
        faceCount = 0;
        defaultFaceType = 0;
        boundsComputed = false;
    }

    /**
     * Creates a model that shares every array except faceTypes, which it copies. The merge helpers
     * can then set face types on the copy without touching this model, while vertex moves still
     * reach both.
     */
    public ModelGeometry copyModel() {
        ModelGeometry model = new ModelGeometry();
        if (faceTypes != null) {
            model.faceTypes = new byte[faceCount];

            for (int i = 0; i < faceCount; i++) {
                model.faceTypes[i] = faceTypes[i];
            }
        }

        model.vertexCount = vertexCount;
        model.faceCount = faceCount;
        model.colorCount = colorCount;
        model.vertexX = vertexX;
        model.vertexY = vertexY;
        model.vertexZ = vertexZ;
        model.faceVertexA = faceVertexA;
        model.faceVertexB = faceVertexB;
        model.faceVertexC = faceVertexC;
        model.faceAlphas2 = faceAlphas2;
        model.facePriorities = facePriorities;
        model.faceLabels = faceLabels;
        model.faceColors = faceColors;
        model.faceTextureIds = faceTextureIds;
        model.defaultFaceType = defaultFaceType;
        model.groupFlags = groupFlags;
        model.animX = animX;
        model.animY = animY;
        model.animZ = animZ;
        model.vertexLabels = vertexLabels;
        model.faceTextures = faceTextures;
        model.vertexLabelGroups = vertexLabelGroups;
        model.faceGroups = faceGroups;
        model.vertexNormals = vertexNormals;
        model.faceCollisions = faceCollisions;
        model.ambient = ambient;
        model.defaultColor = defaultColor;
        model.faceAlphas = faceAlphas;
        return model;
    }

    @Override
    public short[] getFaceTextures() {
        return faceTextureIds;
    }

    /**
     * Builds the same copy as copyModel: only faceTypes is duplicated.
     */
    public ModelGeometry copyModelShared() {
        ModelGeometry model = new ModelGeometry();
        if (faceTypes != null) {
            model.faceTypes = new byte[faceCount];

            for (int i = 0; i < faceCount; i++) {
                model.faceTypes[i] = faceTypes[i];
            }
        }

        model.vertexCount = vertexCount;
        model.faceCount = faceCount;
        model.colorCount = colorCount;
        model.vertexX = vertexX;
        model.vertexY = vertexY;
        model.vertexZ = vertexZ;
        model.faceVertexA = faceVertexA;
        model.faceVertexB = faceVertexB;
        model.faceVertexC = faceVertexC;
        model.faceAlphas2 = faceAlphas2;
        model.facePriorities = facePriorities;
        model.faceLabels = faceLabels;
        model.faceColors = faceColors;
        model.faceTextureIds = faceTextureIds;
        model.defaultFaceType = defaultFaceType;
        model.groupFlags = groupFlags;
        model.animX = animX;
        model.animY = animY;
        model.animZ = animZ;
        model.vertexLabels = vertexLabels;
        model.faceTextures = faceTextures;
        model.vertexLabelGroups = vertexLabelGroups;
        model.faceGroups = faceGroups;
        model.vertexNormals = vertexNormals;
        model.faceCollisions = faceCollisions;
        model.ambient = ambient;
        model.defaultColor = defaultColor;
        model.faceAlphas = faceAlphas;
        return model;
    }

    @Override
    public int getVerticesCount() { return vertexCount; }

    /**
     * (x, z) becomes (z, -x), with x truncated first, so (3.5, 2) becomes (2, -3).
     */
    public void rotateY90() {
        for (int i = 0; i < vertexCount; i++) {
            int z = (int) vertexX[i];
            vertexX[i] = vertexZ[i];
            vertexZ[i] = -z;
        }
        clearCaches();
    }

    /**
     * (x, z) becomes (-z, x), with z truncated first, so (2, 3.5) becomes (-3, 2).
     */
    public void rotateYMinus90() {
        for (int i = 0; i < vertexCount; i++) {
            int z = (int) vertexZ[i];
            vertexZ[i] = vertexX[i];
            vertexX[i] = -z;
        }

        clearCaches();
    }

    /**
     * Replaces every face texture id equal to {@code from} with {@code to}
     */
     public void replaceTexture2(short from, short to) {
        if (faceTextureIds == null) {
            return;
        }

        for (int i = 0; i < faceCount; i++) {
            if (faceTextureIds[i] == from) {
                faceTextureIds[i] = to;
            }
        }
    }

    /**
     * Builds normals with the same steps as computeVertexNormals, except that type 1 face normals
     * go to faceCollisions instead of faceNormals.
     */
    public void computeVertexNormals2() {
        if (vertexNormals != null) {
            return;
        }

        vertexNormals = new SortKey[vertexCount];
        for (int i = 0; i < vertexCount; i++) {
            vertexNormals[i] = new SortKey();
        }

        for (int i = 0; i < faceCount; ++i) {
            int aVertex = faceVertexA[i];
            int bVertex = faceVertexB[i];
            int cVertex = faceVertexC[i];
            int xa = (int) vertexX[bVertex] - (int) vertexX[aVertex];
            int ya = (int) vertexY[bVertex] - (int) vertexY[aVertex];
            int za = (int) vertexZ[bVertex] - (int) vertexZ[aVertex];
            int xb = (int) vertexX[cVertex] - (int) vertexX[aVertex];
            int yb = (int) vertexY[cVertex] - (int) vertexY[aVertex];
            int zb = (int) vertexZ[cVertex] - (int) vertexZ[aVertex];
            int x = ya * zb - yb * za;
            int y = za * xb - zb * xa;

            int z;

            // Halve the normal until every component lies within [-8192, 8192]
            for (z = xa * yb - xb * ya; x > 8192 || y > 8192 || z > 8192 || x < -8192 || y < -8192 || z < -8192; z >>= 1) {
                x >>= 1;
                y >>= 1;
            }

            // The loop's update halves z after the body halves x and y, so all three shrink
            // together, as in computeVertexNormals.
            int len = (int) Math.sqrt(x * x + y * y + z * z);
            if (len <= 0) {
                len = 1;
            }
            x = x * 256 / len;
            y = y * 256 / len;
            z = z * 256 / len;

            byte faceType;
            if (faceTypes == null) {
                faceType = 0;
            } else {
                faceType = faceTypes[i];
            }

            if (faceType == 0) {
                SortKey normal = vertexNormals[aVertex];
                normal.key += x * 1427651975;
                normal.start += y * -1272037479;
                normal.depth += z * -1932860831;
                normal.limit -= 950372545;

                normal = vertexNormals[bVertex];
                normal.key += x * 1427651975;
                normal.start += y * -1272037479;
                normal.depth += z * -1932860831;
                normal.limit -= 950372545;

                normal = vertexNormals[cVertex];
                normal.key += x * 1427651975;
                normal.start += y * -1272037479;
                normal.depth += z * -1932860831;
                normal.limit -= 950372545;
            } else if (faceType == 1) {
                if (faceCollisions == null) {
                    faceCollisions = new WallCollision[faceCount];
                }

                WallCollision wallCollision = faceCollisions[i] = new WallCollision();
                wallCollision.dragStartY = x * -914245907;
                wallCollision.dragStartX = y * -1332747251;
                wallCollision.mouseButton = z * -664899653;
            }
        }
    }

    /**
     * Applies the heightmap on the model
     */
     public ModelGeometry applyTileShading(int[][] heights, int tileX, int height, int tileY, boolean copy, int factor) {
        computeBounds();

        int sx = tileX + minX;
        int ex = tileX + maxX;
        int sy = tileY + minZ;
        int ey = tileY + maxZ;
        // Heights are sampled on 128-unit tiles. The model is shaded only if its footprint, plus
        // one tile for the interpolation neighbour, lies inside heights; otherwise this model is
        // returned unchanged.
        if (sx >= 0 && (ex + 128 >> 7) < heights.length && sy >= 0 && (ey + 128 >> 7) < heights[0].length) {
            sx >>= 7;
            ex = ex + 127 >> 7;
            sy >>= 7;
            ey = ey + 127 >> 7;
            if (heights[sx][sy] == height && heights[ex][sy] == height && heights[sx][ey] == height && heights[ex][ey] == height) {
                return this;
            }

            ModelGeometry model;
            if (copy) {
                // With copy set, the result gets its own vertexY array, so this model's Y
                // values are read but not overwritten.
                model = new ModelGeometry(this, true, true, true, true);
                model.vertexY = new float[model.vertexCount];
            } else {
                model = this;
            }

            // A factor of 0 applies the full ground offset to every vertex. muly and mulx are the
            // fractions along X and Z inside the cell.
            if (factor == 0) {
                for (int i = 0; i < model.vertexCount; i++) {
                    int stx = (int) vertexX[i] + tileX;
                    int ldy = (int) vertexZ[i] + tileY;
                    int muly = stx & 127;
                    int mulx = ldy & 127;
                    int cellX = stx >> 7;
                    int cellY = ldy >> 7;
                    int groundHeight = (heights[cellX][cellY] * (128 - muly) + heights[cellX + 1][cellY] * muly >> 7) * (128 - mulx) + mulx * (heights[cellX][cellY + 1] * (128 - muly) + heights[cellX + 1][cellY + 1] * muly >> 7) >> 7;
                    model.vertexY[i] = (int) vertexY[i] + groundHeight - height;
                }
            } else {
                for (int i = 0; i < model.vertexCount; i++) {
                    // With a non-zero factor, only vertices whose depthRatio is below factor move,
                    // by (factor - depthRatio) / factor of the ground offset.
                    int depthRatio = (-(int) vertexY[i] << 16) / (this.height * -1271205903);
                    if (depthRatio < factor) {
                        int worldX = (int) vertexX[i] + tileX;
                        int worldZ = (int) vertexZ[i] + tileY;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int cellX = worldX >> 7;
                        int cellZ = worldZ >> 7;
                        int groundHeight = (heights[cellX][cellZ] * (128 - fracX) + heights[cellX + 1][cellZ] * fracX >> 7) * (128 - fracZ) + fracZ * (heights[cellX][cellZ + 1] * (128 - fracX) + heights[cellX + 1][cellZ + 1] * fracX >> 7) >> 7;
                        model.vertexY[i] = (int) vertexY[i] + (groundHeight - height) * (factor - depthRatio) / factor;
                    } else {
                        model.vertexY[i] = vertexY[i];
                    }
                }
            }

            // clearCaches and clearCachedNormals reset the same fields.
            model.clearCaches();
            return model;
        }
        return this;
    }

    /**
     * Resets general transform to default
     *
     * @param matrix transform to reset
     */
     public static void resetTransform(Quaternion matrix) {
        // Sets the quaternion to the identity rotation: a zero vector part and a real part of 1.
        if (matrix == null) {
            matrix.resetIdentity();
        } else {
            matrix.vectorX = 0.0F;
            matrix.vectorY = 0.0F;
            matrix.vectorZ = 0.0F;
            matrix.realPart = 1.0F;
        }
    }

    /**
     * Blends normals of model "model1" into model "model0" and vice versa
     *
     * @param model0 first model to blend with the second one
     * @param model1 second model to blend with the first one
     * @param offX   offset X
     * @param offY   offset Y
     * @param offZ   offset Z
     * @param markSharedFaces whether faces whose three vertices all matched get face type 2
     */
     static void blendVertexNormals(ModelGeometry model0, ModelGeometry model1, int offX, int offY, int offZ, boolean markSharedFaces) {
        model0.computeBounds();
        model0.computeVertexNormals();
        model1.computeBounds();
        model1.computeVertexNormals();
        // instanceCount is this method's stamp. It writes into the same faceStamp and otherStamp
        // arrays that mergeModels uses with vertexStamp.
        ++instanceCount;
        int matches = 0;
        float[] otherX = model1.vertexX;
        int otherCount = model1.vertexCount;

        for (int i0 = 0; i0 < model0.vertexCount; ++i0) {
            SortKey normal0 = model0.vertexNormals[i0];
            // As in mergeModels, only vertices that pass both limit tests and the bounds checks
            // are compared.
            if (normal0.limit * 523623248 != 0) {
                int y0 = (int) model0.vertexY[i0] - offY;
                if (y0 <= model1.maxY) {
                    int x0 = (int) model0.vertexX[i0] - offX;
                    if (x0 >= model1.minX && x0 <= model1.maxX) {
                        int z0 = (int) model0.vertexZ[i0] - offZ;
                        if (z0 >= model1.minZ && z0 <= model1.maxZ) {
                            for (int i1 = 0; i1 < otherCount; ++i1) {
                                SortKey normal1 = model1.vertexNormals[i1];
                                if (x0 == (int) otherX[i1] && z0 == (int) model1.vertexZ[i1] && y0 == (int) model1.vertexY[i1] && normal1.limit * -1585339185 != 0) {
                                    if (model0.faceOverrides == null) {
                                        model0.faceOverrides = new SortKey[model0.vertexCount];
                                    }

                                    if (model1.faceOverrides == null) {
                                        model1.faceOverrides = new SortKey[otherCount];
                                    }

                                    SortKey merged0 = model0.faceOverrides[i0];
                                    if (merged0 == null) {
                                        merged0 = model0.faceOverrides[i0] = new SortKey(normal0);
                                    }

                                    SortKey merged1 = model1.faceOverrides[i1];
                                    if (merged1 == null) {
                                        merged1 = model1.faceOverrides[i1] = new SortKey(normal1);
                                    }

                                    // merged0 collects model1's own normal and merged1 collects
                                    // model0's, once per match.
                                    merged0.key += normal1.key * 1;
                                    merged0.start += normal1.start * 1;
                                    merged0.depth += normal1.depth * 1;
                                    merged0.limit += normal1.limit * 1;
                                    merged1.key += normal0.key * 1;
                                    merged1.start += normal0.start * 1;
                                    merged1.depth += normal0.depth * 1;
                                    merged1.limit += normal0.limit * 1;
                                    ++matches;
                                    faceStamp[i0] = instanceCount;
                                    otherStamp[i1] = instanceCount;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Faces are flagged only when at least three vertices matched and markSharedFaces is set.
        if (matches >= 3 && markSharedFaces) {
            for (int i0 = 0; i0 < model0.faceCount; ++i0) {
                if (faceStamp[model0.faceVertexA[i0]] == instanceCount && faceStamp[model0.faceVertexB[i0]] == instanceCount && faceStamp[model0.faceVertexC[i0]] == instanceCount) {
                    if (model0.faceTypes == null) {
                        model0.faceTypes = new byte[model0.faceCount];
                    }

                    model0.faceTypes[i0] = 2;
                }
            }

            for (int i0 = 0; i0 < model1.faceCount; ++i0) {
                if (otherStamp[model1.faceVertexA[i0]] == instanceCount && otherStamp[model1.faceVertexB[i0]] == instanceCount && otherStamp[model1.faceVertexC[i0]] == instanceCount) {
                    if (model1.faceTypes == null) {
                        model1.faceTypes = new byte[model1.faceCount];
                    }

                    model1.faceTypes[i0] = 2;
                }
            }
        }
    }

    @Override
    public ModelGeometry cloneTransparencies() {
        // Clones an existing facePriorities and leaves a missing one null.
        return cloneTransparencies(false);
    }

     /**
      * Truncates each coordinate, adds the offset and clears the caches. translate and translate4
      * behave the same way.
      */
     public void offsetVertices(int x, int y, int z) {
        for (int i = 0; i < vertexCount; i++) {
            vertexX[i] = (int) vertexX[i] + x;
            vertexY[i] = (int) vertexY[i] + y;
            vertexZ[i] = (int) vertexZ[i] + z;
        }

        clearCaches();
    }

     public void translate4(int x, int y, int z) {
        for (int i = 0; i < vertexCount; i++) {
            vertexX[i] = (int) vertexX[i] + x;
            vertexY[i] = (int) vertexY[i] + y;
            vertexZ[i] = (int) vertexZ[i] + z;
        }

        clearCaches();
    }

    /**
     * Groups labels with the same counting sort as buildIndexTables; refreshGroups and
     * groupByLabels repeat it unchanged.
     */
    void rebuildGroups() {
        if (vertexLabels != null) {
            int[] counts = new int[256];
            int maxLabel = 0;
            for (int i = 0; i < vertexCount; i++) {
                int label = vertexLabels[i];
                counts[label]++;
                if (label > maxLabel) {
                    maxLabel = label;
                }
            }
            vertexLabelGroups = new int[maxLabel + 1][];
            for (int i = 0; i <= maxLabel; i++) {
                vertexLabelGroups[i] = new int[counts[i]];
                counts[i] = 0;
            }
            for (int i = 0; i < vertexCount; i++) {
                int label = vertexLabels[i];
                vertexLabelGroups[label][counts[label]++] = i;
            }
            vertexLabels = null;
        }

        if (faceTextures != null) {
            int[] counts = new int[256];
            int maxLabel = 0;
            for (int i = 0; i < faceCount; i++) {
                int label = faceTextures[i];
                counts[label]++;
                if (label > maxLabel) {
                    maxLabel = label;
                }
            }
            faceGroups = new int[maxLabel + 1][];
            for (int i = 0; i <= maxLabel; i++) {
                faceGroups[i] = new int[counts[i]];
                counts[i] = 0;
            }
            for (int i = 0; i < faceCount; i++) {
                int label = faceTextures[i];
                faceGroups[label][counts[label]++] = i;
            }
            faceTextures = null;
        }
    }

    void refreshGroups() {
        if (vertexLabels != null) {
            int[] counts = new int[256];
            int maxLabel = 0;
            for (int i = 0; i < vertexCount; i++) {
                int label = vertexLabels[i];
                counts[label]++;
                if (label > maxLabel) {
                    maxLabel = label;
                }
            }
            vertexLabelGroups = new int[maxLabel + 1][];
            for (int i = 0; i <= maxLabel; i++) {
                vertexLabelGroups[i] = new int[counts[i]];
                counts[i] = 0;
            }
            for (int i = 0; i < vertexCount; i++) {
                int label = vertexLabels[i];
                vertexLabelGroups[label][counts[label]++] = i;
            }
            vertexLabels = null;
        }

        if (faceTextures != null) {
            int[] counts = new int[256];
            int maxLabel = 0;
            for (int i = 0; i < faceCount; i++) {
                int label = faceTextures[i];
                counts[label]++;
                if (label > maxLabel) {
                    maxLabel = label;
                }
            }
            faceGroups = new int[maxLabel + 1][];
            for (int i = 0; i <= maxLabel; i++) {
                faceGroups[i] = new int[counts[i]];
                counts[i] = 0;
            }
            for (int i = 0; i < faceCount; i++) {
                int label = faceTextures[i];
                faceGroups[label][counts[label]++] = i;
            }
            faceTextures = null;
        }
    }

    void groupByLabels() {
        if (vertexLabels != null) {
            int[] counts = new int[256];
            int maxLabel = 0;
            for (int i = 0; i < vertexCount; i++) {
                int label = vertexLabels[i];
                counts[label]++;
                if (label > maxLabel) {
                    maxLabel = label;
                }
            }
            vertexLabelGroups = new int[maxLabel + 1][];
            for (int i = 0; i <= maxLabel; i++) {
                vertexLabelGroups[i] = new int[counts[i]];
                counts[i] = 0;
            }
            for (int i = 0; i < vertexCount; i++) {
                int label = vertexLabels[i];
                vertexLabelGroups[label][counts[label]++] = i;
            }
            vertexLabels = null;
        }

        if (faceTextures != null) {
            int[] counts = new int[256];
            int maxLabel = 0;
            for (int i = 0; i < faceCount; i++) {
                int label = faceTextures[i];
                counts[label]++;
                if (label > maxLabel) {
                    maxLabel = label;
                }
            }
            faceGroups = new int[maxLabel + 1][];
            for (int i = 0; i <= maxLabel; i++) {
                faceGroups[i] = new int[counts[i]];
                counts[i] = 0;
            }
            for (int i = 0; i < faceCount; i++) {
                int label = faceTextures[i];
                faceGroups[label][counts[label]++] = i;
            }
            faceTextures = null;
        }
    }

    /**
     * The merge constructor calls this for every face corner and for every corner of a type 0
     * group. Matching is on truncated coordinates, and the arrays were sized to the sum of all
     * parts beforehand.
     */
    final int addVertexFrom(ModelGeometry part, int localIdx) {
        int idx = -1;
        int x = (int) part.vertexX[localIdx];
        int y = (int) part.vertexY[localIdx];
        int z = (int) part.vertexZ[localIdx];

        for (int k = 0; k < vertexCount; k++) {
            if (x == (int) vertexX[k] && y == (int) vertexY[k] && z == (int) vertexZ[k]) {
                idx = k;
                break;
            }
        }

        if (idx == -1) {
            vertexX[vertexCount] = x;
            vertexY[vertexCount] = y;
            vertexZ[vertexCount] = z;
            if (part.vertexLabels != null) {
                vertexLabels[vertexCount] = part.vertexLabels[localIdx];
            }

            if (part.vertexBoneIds != null) {
                vertexBoneIds[vertexCount] = part.vertexBoneIds[localIdx];
                vertexBoneWeights[vertexCount] = part.vertexBoneWeights[localIdx];
            }

            idx = vertexCount++;
        }

        return idx;
    }
    @Override
    public int[] getFaceIndices1() {
        return faceVertexA;
    }

    @Override
    public int[] getFaceIndices2() {
        return faceVertexB;
    }

    /**
     * Does the same as rotateY: fixed-table rotation about Y, then the caches are cleared.
     */
    public void rotate(int angle)
    {
        int sin = sinTable[angle];
        int cos = cosTable[angle];

        for (int i = 0; i < this.vertexCount; ++i)
        {
            int x = (int) this.vertexZ[i] * sin + (int) this.vertexX[i] * cos >> 16;
            this.vertexZ[i] = (int) this.vertexZ[i] * cos - (int) this.vertexX[i] * sin >> 16;
            this.vertexX[i] = x;
        }

        this.clearCachedNormals();
    }

    public void replaceColor(short oldColor, short newColor)
    {
        for (int i = 0; i < this.faceCount; ++i)
        {
            if (this.faceColors[i] == oldColor)
                this.faceColors[i] = newColor;
        }
    }

    /**
     * Delegates to shadeFromHeightmap with this model.
     */
    public ModelGeometry fitToTerrain(int[][] heights, int offsetX, int level, int offsetZ, boolean copy, int mode)
    {
        return shadeFromHeightmap(this, heights, offsetX, level, offsetZ, copy, mode);
    }

    public void replaceTexture(short oldTexture, short newTexture)
    {
        if (this.faceTextureIds == null)
            return;

        for (int i = 0; i < this.faceCount; ++i)
        {
            if (this.faceTextureIds[i] == oldTexture)
                this.faceTextureIds[i] = newTexture;
        }
    }

    /**
     * Builds the same shared copy as copyModel, but shares faceNormals where copyModel shares
     * faceCollisions.
     */
    public ModelGeometry copy()
    {
        ModelGeometry result = new ModelGeometry();

        if (this.faceTypes != null)
        {
            result.faceTypes = new byte[this.faceCount];

            for (int i = 0; i < this.faceCount; ++i)
                result.faceTypes[i] = this.faceTypes[i];
        }

        result.vertexCount = this.vertexCount;
        result.faceCount = this.faceCount;
        result.colorCount = this.colorCount;
        result.vertexX = this.vertexX;
        result.vertexY = this.vertexY;
        result.vertexZ = this.vertexZ;
        result.faceVertexA = this.faceVertexA;
        result.faceVertexB = this.faceVertexB;
        result.faceVertexC = this.faceVertexC;
        result.facePriorities = this.facePriorities;
        result.faceAlphas = this.faceAlphas;
        result.faceLabels = this.faceLabels;
        result.faceColors = this.faceColors;
        result.faceTextureIds = this.faceTextureIds;
        result.defaultFaceType = this.defaultFaceType;
        result.groupFlags = this.groupFlags;
        result.animX = this.animX;
        result.animY = this.animY;
        result.animZ = this.animZ;
        result.faceTextures = this.faceTextures;
        result.vertexLabels = this.vertexLabels;
        result.vertexLabelGroups = this.vertexLabelGroups;
        result.faceGroups = this.faceGroups;
        result.vertexNormals = this.vertexNormals;
        result.faceNormals = this.faceNormals;
        result.ambient = this.ambient;
        result.defaultColor = this.defaultColor;
        result.faceAlphas2 = this.faceAlphas2;
        return result;
    }

    /**
     * Does the same as mirror: negates Z and swaps A and C to keep the winding.
     */
    public void flipFaces()
    {
        for (int i = 0; i < this.vertexCount; ++i)
            this.vertexZ[i] = -((int) this.vertexZ[i]);

        for (int i = 0; i < this.faceCount; ++i)
        {
            int tmp = this.faceVertexA[i];
            this.faceVertexA[i] = this.faceVertexC[i];
            this.faceVertexC[i] = tmp;
        }

        this.clearCachedNormals();
    }

    /**
     * Uses integer scaling by factor/128, truncating toward zero, then clears the cached normals
     * and bounds.
     */
    public void scaleAxes(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        this.clearCachedNormals();
    }

    /**
     * Static terrain fit with the same steps as shadeFromHeightmap: positions are read from model
     * and written into result.
     */
    public static ModelGeometry conformToHeightmap(ModelGeometry model, int[][] heights, int offsetX, int level, int offsetZ, boolean copy, int mode)
    {
        if (model == null)
            return model.copy();

        model.computeBounds();
        int minXPos = offsetX + model.minX;
        int maxXPos = offsetX + model.maxX;
        int minZPos = offsetZ + model.minZ;
        int maxZPos = offsetZ + model.maxZ;

        if (minXPos >= 0 && maxXPos + 128 >> 7 < heights.length && minZPos >= 0 && maxZPos + 128 >> 7 < heights[0].length)
        {
            int tileMinX = minXPos >> 7;
            int tileMaxX = maxXPos + 127 >> 7;
            int tileMinZ = minZPos >> 7;
            int tileMaxZ = maxZPos + 127 >> 7;

            if (heights[tileMinX][tileMinZ] == level && heights[tileMaxX][tileMinZ] == level && heights[tileMinX][tileMaxZ] == level && heights[tileMaxX][tileMaxZ] == level)
                return model;

            ModelGeometry result;
            if (copy)
            {
                result = new ModelGeometry(model, true, true, true, true);
                result.vertexY = new float[result.vertexCount];
            }
            else
                result = model;

            int v;
            if (mode == 0)
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    int worldX = (int) model.vertexX[v] + offsetX;
                    int worldZ = (int) model.vertexZ[v] + offsetZ;
                    int fracX = worldX & 127;
                    int fracZ = worldZ & 127;
                    int tileX = worldX >> 7;
                    int tileZ = worldZ >> 7;
                    int height = ((heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7) * (128 - fracZ)
                            + ((heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7) * fracZ >> 7;
                    result.vertexY[v] = (int) model.vertexY[v] + height - level;
                }
            }
            else
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    int ratio = (-((int) model.vertexY[v]) << 16) / (model.height * -1271205903);
                    if (ratio < mode)
                    {
                        int worldX = (int) model.vertexX[v] + offsetX;
                        int worldZ = (int) model.vertexZ[v] + offsetZ;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int tileX = worldX >> 7;
                        int tileZ = worldZ >> 7;
                        int rowA = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7;
                        int rowB = (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7;
                        result.vertexY[v] = (int) model.vertexY[v] + (((rowA * (128 - fracZ) + rowB * fracZ) >> 7) - level) * (mode - ratio) / mode;
                    }
                    else
                        result.vertexY[v] = model.vertexY[v];
                }
            }

            result.clearCachedNormals();
            return result;
        }
        else
            return model;
    }

    /**
     * Gives this model its own faceTextureIds. The array must not be null, so models without
     * texture ids cannot use this.
     */
    @Override
    public ModelGeometry cloneTextures()
    {
        this.faceTextureIds = this.faceTextureIds.clone();
        return this;
    }

    /**
     * Turns decoded geometry into a lit ModelData2: normals first, then a compact table of the
     * texture triangles that faces use, then up to three light values per face, and last the
     * geometry arrays handed over by reference. baseX is added to every light value, baseY scales
     * the divisor, and lightX, lightY and lightZ give the light direction.
     */
    public static ModelData2 buildLightingModel(ModelGeometry model, int baseX, int baseY, int lightX, int lightY, int lightZ)
    {
        if (model == null)
            model.light(baseX, baseX, baseX, baseX, baseX);

        client.logger.trace("Lighting model {}", model);
        int lz = lightZ;
        int ly = lightY;
        int lx = lightX;
        int lightMag = baseY;
        int baseOffset = baseX;
        ModelGeometry geometry = model;
        geometry.computeVertexNormals();
        // This is the base of every divisor: baseY times the light vector's length, shifted right
        // by 8. With light()'s defaults, 768 * 71 >> 8 = 213. A zero direction or a zero baseY
        // makes it 0, and the divisions below then throw.
        int lightScale = lightMag * (int) Math.sqrt(lx * lx + ly * ly + lz * lz) >> 8;
        ModelData2 built = new ModelData2();
        built.faceColor = new int[geometry.faceCount];
        built.faceColors2 = new int[geometry.faceCount];
        built.faceTypes = new int[geometry.faceCount];
        int[] labelMap;
        int c;
        int f;

        // The remap runs only when the model has groups and face labels. Groups used by at least
        // one face and of type 0 get consecutive new indices, and the others map to -1. Example:
        // with three groups of which faces use 0 and 2, group 0 becomes 0, group 2 becomes 1 and
        // group 1 becomes -1.
        if (geometry.colorCount > 0 && geometry.faceLabels != null)
        {
            labelMap = new int[geometry.colorCount];

            for (f = 0; f < geometry.faceCount; ++f)
            {
                if (geometry.faceLabels[f] != -1)
                    ++labelMap[geometry.faceLabels[f] & 255];
            }

            built.textureCount = 0;

            for (c = 0; c < geometry.colorCount; ++c)
            {
                if (labelMap[c] > 0 && geometry.groupFlags[c] == 0)
                    ++built.textureCount;
            }

            built.faceBones = new int[built.textureCount];
            built.texIndices2 = new int[built.textureCount];
            built.faceGroups2 = new int[built.textureCount];
            int next = 0;

            for (c = 0; c < geometry.colorCount; ++c)
            {
                if (labelMap[c] > 0 && geometry.groupFlags[c] == 0)
                {
                    built.faceBones[next] = geometry.animX[c] & '\uffff';
                    built.texIndices2[next] = geometry.animY[c] & '\uffff';
                    built.faceGroups2[next] = geometry.animZ[c] & '\uffff';
                    labelMap[c] = next++;
                }
                else
                    labelMap[c] = -1;
            }

            // faceAlpha2 holds each face's compacted group index, or -1.
            built.faceAlpha2 = new byte[geometry.faceCount];

            for (f = 0; f < geometry.faceCount; ++f)
            {
                if (geometry.faceLabels[f] != -1)
                    built.faceAlpha2[f] = (byte) labelMap[geometry.faceLabels[f] & 255];
                else
                    built.faceAlpha2[f] = -1;
            }
        }

        for (f = 0; f < geometry.faceCount; ++f)
        {
            byte type;
            if (geometry.faceTypes == null)
                type = 0;
            else
                type = geometry.faceTypes[f];

            byte alpha;
            if (geometry.faceAlphas == null)
                alpha = 0;
            else
                alpha = geometry.faceAlphas[f];

            short texture;
            if (geometry.faceTextureIds == null)
                texture = -1;
            else
                texture = geometry.faceTextureIds[f];

            // An alpha of -2 turns the face into type 3 and -1 into type 2, overriding the stored
            // type for lighting.
            if (alpha == -2)
                type = 3;

            if (alpha == -1)
                type = 2;

            if (texture == -1)
            {
                // An untextured type 0 face gets one light value per corner, taken from the merged
                // override normal when a merge helper made one and otherwise from the vertex
                // normal. The three results go to faceColor, faceColors2 and faceTypes through
                // AbstractRenderer.scaleBrightness.
                if (type == 0)
                {
                    int color = geometry.faceColors[f] & '\uffff';
                    SortKey normalA;
                    if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexA[f]] != null)
                        normalA = geometry.faceOverrides[geometry.faceVertexA[f]];
                    else
                        normalA = geometry.vertexNormals[geometry.faceVertexA[f]];

                    // The light value is baseX plus the light direction dotted with the normal's
                    // decoded fields, divided by lightScale times the value taken from limit.
                    int light = baseOffset + (lx * (normalA.key * 1850800183) + ly * (normalA.start * -288709463) + lz * (normalA.depth * -1307754079)) / (lightScale * (normalA.limit * 2097477823));
                    built.faceColor[f] = AbstractRenderer.scaleBrightness(color, light);

                    SortKey normalB;
                    if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexB[f]] != null)
                        normalB = geometry.faceOverrides[geometry.faceVertexB[f]];
                    else
                        normalB = geometry.vertexNormals[geometry.faceVertexB[f]];

                    light = baseOffset + (lx * (normalB.key * 1850800183) + ly * (normalB.start * -288709463) + lz * (normalB.depth * -1307754079)) / (lightScale * (normalB.limit * 2097477823));
                    built.faceColors2[f] = AbstractRenderer.scaleBrightness(color, light);

                    SortKey normalC;
                    if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexC[f]] != null)
                        normalC = geometry.faceOverrides[geometry.faceVertexC[f]];
                    else
                        normalC = geometry.vertexNormals[geometry.faceVertexC[f]];

                    light = baseOffset + (lx * (normalC.key * 1850800183) + ly * (normalC.start * -288709463) + lz * (normalC.depth * -1307754079)) / (lightScale * (normalC.limit * 2097477823));
                    built.faceTypes[f] = AbstractRenderer.scaleBrightness(color, light);
                }
                else if (type == 1)
                {
                    // Type 1 faces use their own face normal and a divisor of 1.5 times
                    // lightScale. faceTypes is set to -1 to mark a face whose single value sits in
                    // faceColor.
                    WallCollision wall = geometry.faceNormals[f];
                    int light = baseOffset + (lx * (wall.dragStartY * 2136676069) + ly * (wall.dragStartX * -208598331) + lz * (wall.mouseButton * -185008781)) / (lightScale + lightScale / 2);
                    built.faceColor[f] = AbstractRenderer.scaleBrightness(geometry.faceColors[f] & '\uffff', light);
                    built.faceTypes[f] = -1;
                }
                else if (type == 3)
                {
                    // Type 3 faces get a fixed value of 128 and -1. Every other type, including 2,
                    // gets -2 and no light value.
                    built.faceColor[f] = 128;
                    built.faceTypes[f] = -1;
                }
                else
                    built.faceTypes[f] = -2;
            }
            else if (type == 0)
            {
                // Textured type 0 faces store only the light level, clamped to 2..126 by
                // clampShade, since there is no colour to blend it into.
                SortKey normalA;
                if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexA[f]] != null)
                    normalA = geometry.faceOverrides[geometry.faceVertexA[f]];
                else
                    normalA = geometry.vertexNormals[geometry.faceVertexA[f]];

                int light = baseOffset + (lx * (normalA.key * 1850800183) + ly * (normalA.start * -288709463) + lz * (normalA.depth * -1307754079)) / (lightScale * (normalA.limit * 2097477823));
                built.faceColor[f] = clampShade(light);

                SortKey normalB;
                if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexB[f]] != null)
                    normalB = geometry.faceOverrides[geometry.faceVertexB[f]];
                else
                    normalB = geometry.vertexNormals[geometry.faceVertexB[f]];

                light = baseOffset + (lx * (normalB.key * 1850800183) + ly * (normalB.start * -288709463) + lz * (normalB.depth * -1307754079)) / (lightScale * (normalB.limit * 2097477823));
                built.faceColors2[f] = clampShade(light);

                SortKey normalC;
                if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexC[f]] != null)
                    normalC = geometry.faceOverrides[geometry.faceVertexC[f]];
                else
                    normalC = geometry.vertexNormals[geometry.faceVertexC[f]];

                light = baseOffset + (lx * (normalC.key * 1850800183) + ly * (normalC.start * -288709463) + lz * (normalC.depth * -1307754079)) / (lightScale * (normalC.limit * 2097477823));
                built.faceTypes[f] = clampShade(light);
            }
            else if (type == 1)
            {
                WallCollision wall = geometry.faceNormals[f];
                int light = baseOffset + (lx * (wall.dragStartY * 2136676069) + ly * (wall.dragStartX * -208598331) + lz * (wall.mouseButton * -185008781)) / (lightScale + lightScale / 2);
                built.faceColor[f] = clampShade(light);
                built.faceTypes[f] = -1;
            }
            else
                built.faceTypes[f] = -2;
        }

        geometry.clearCaches();
        // The decoded labels grouped, so frames find the vertices they move (vertexGroups3).
        geometry.buildIndexTables();

        // The arrays are assigned, not copied, so from here on the lit model and this geometry
        // share vertices, faces and groups.
        built.vertexCount = geometry.vertexCount;
        built.verticesX = geometry.vertexX;
        built.verticesY = geometry.vertexY;
        built.verticesZ = geometry.vertexZ;
        built.faceCount2 = geometry.faceCount;
        built.faceVertexA = geometry.faceVertexA;
        built.faceVertexB = geometry.faceVertexB;
        built.faceVertexC = geometry.faceVertexC;
        built.facePriorities = geometry.facePriorities;
        built.faceTransparencies = geometry.faceAlphas;
        built.defaultPriority = geometry.defaultFaceType;
        built.vertexGroups3 = geometry.vertexLabelGroups;
        built.faceGroups = geometry.faceGroups;
        built.faceTextures = geometry.faceTextureIds;
        built.vertexGroups = geometry.vertexBoneIds;
        built.vertexGroups2 = geometry.vertexBoneWeights;
        built.faceBias = geometry.faceAlphas2;
        ModelData2 result = built;

        if (result == null)
            return null;

        if ((client.renderFlags & 4) == 4)
        {
            // clearCaches above dropped the normals, so they are computed again for the arrays.
            model.computeVertexNormals();
            model.buildVertexNormals();
            // The exported per-vertex normal components go into the result fields named
            // faceLabels, vertexLabelsOut and faceColors.
            result.faceLabels = model.vertexLabels2;
            result.vertexLabelsOut = model.faceLabelsSecondary;
            result.faceColors = model.faceLabelsTertiary;
        }

        // Bit 64 of renderFlags also hands over the original face colours.
        if ((client.renderFlags & 64) == 64)
            result.faceTextures2 = model.faceColors;

        return result;
    }

    public SortKey[] getVertexNormals()
    {
        return this.vertexNormals;
    }

    /**
     * Uses the same integer scaling by factor/128 as scaleAxes; resize repeats it.
     */
    void scaleByFactor(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        this.clearCachedNormals();
    }

    public void resize(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        this.clearCachedNormals();
    }

    /**
     * Delegates to replaceFaceTexture and returns this for chaining.
     */
    @Override
    public ModelGeometry retexture(short oldTexture, short newTexture)
    {
        this.replaceFaceTexture(oldTexture, newTexture);
        return this;
    }

    public static void rotate90(ModelGeometry model)
    {
        if (model == null)
            model.toRenderedModel();

        // (x, z) becomes (z, -x), with x truncated, as in rotateY90.
        for (int i = 0; i < model.vertexCount; ++i)
        {
            int x = (int) model.vertexX[i];
            model.vertexX[i] = model.vertexZ[i];
            model.vertexZ[i] = -x;
        }

        model.clearCachedNormals();
    }

    /**
     * Terrain fit used by fitToTerrain, with the same bounds check, flat-corner shortcut, copy
     * handling and ratio blend as applyTerrainHeights.
     */
    public static ModelGeometry shadeFromHeightmap(ModelGeometry model, int[][] heights, int offsetX, int level, int offsetZ, boolean copy, int mode)
    {
        if (model == null)
            model.applyHeightmap(heights, offsetX, offsetX, offsetX, copy, offsetX);

        model.computeBounds();
        int minXPos = offsetX + model.minX;
        int maxXPos = offsetX + model.maxX;
        int minZPos = offsetZ + model.minZ;
        int maxZPos = offsetZ + model.maxZ;

        if (minXPos >= 0 && maxXPos + 128 >> 7 < heights.length && minZPos >= 0 && maxZPos + 128 >> 7 < heights[0].length)
        {
            int tileMinX = minXPos >> 7;
            int tileMaxX = maxXPos + 127 >> 7;
            int tileMinZ = minZPos >> 7;
            int tileMaxZ = maxZPos + 127 >> 7;

            if (heights[tileMinX][tileMinZ] == level && heights[tileMaxX][tileMinZ] == level && heights[tileMinX][tileMaxZ] == level && heights[tileMaxX][tileMaxZ] == level)
                return model;

            ModelGeometry result;
            if (copy)
            {
                result = new ModelGeometry(model, true, true, true, true);
                result.vertexY = new float[result.vertexCount];
            }
            else
                result = model;

            int v;
            if (mode == 0)
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    int worldX = (int) model.vertexX[v] + offsetX;
                    int worldZ = (int) model.vertexZ[v] + offsetZ;
                    int fracX = worldX & 127;
                    int fracZ = worldZ & 127;
                    int tileX = worldX >> 7;
                    int tileZ = worldZ >> 7;
                    // rowA interpolates along X on the near row, rowB on the far row, and height
                    // blends the two along Z. Example: corners 100 and 200 on the near row, 300
                    // and 400 on the far row, with both fractions 64, give rowA 150, rowB 350 and
                    // height 250.
                    int rowA = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7;
                    int rowB = (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7;
                    int height = (rowA * (128 - fracZ) + rowB * fracZ) >> 7;
                    result.vertexY[v] = (int) model.vertexY[v] + height - level;
                }
            }
            else
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    int ratio = (-((int) model.vertexY[v]) << 16) / (model.height * -1271205903);
                    if (ratio < mode)
                    {
                        int worldX = (int) model.vertexX[v] + offsetX;
                        int worldZ = (int) model.vertexZ[v] + offsetZ;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int tileX = worldX >> 7;
                        int tileZ = worldZ >> 7;
                        int rowA = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7;
                        int rowB = (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7;
                        int height = (rowA * (128 - fracZ) + rowB * fracZ) >> 7;
                        result.vertexY[v] = (int) model.vertexY[v] + (height - level) * (mode - ratio) / mode;
                    }
                    else
                        result.vertexY[v] = model.vertexY[v];
                }
            }

            result.clearCachedNormals();
            return result;
        }
        else
            return model;
    }

    /**
     * Scales in float arithmetic, so 3 scaled by 64 becomes 1.5 where scaleAxes gives 1.
     */
    public void scaleExact(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = scaleX * this.vertexX[i] / 128.0F;
            this.vertexY[i] = scaleY * this.vertexY[i] / 128.0F;
            this.vertexZ[i] = scaleZ * this.vertexZ[i] / 128.0F;
        }

        this.clearCaches();
    }

    /**
     * Builds normals with the same steps as computeVertexNormals, written as a single loop: the
     * inner loop halves the cross product until it fits, then stores it and moves on to the next
     * face.
     */
    public void computeNormals()
    {
        if (this.vertexNormals != null)
            return;

        this.vertexNormals = new SortKey[this.vertexCount];

        for (int i = 0; i < this.vertexCount; ++i)
            this.vertexNormals[i] = new SortKey();

        int face = 0;
        while (face < this.faceCount)
        {
            int a = this.faceVertexA[face];
            int b = this.faceVertexB[face];
            int c = this.faceVertexC[face];
            int abX = (int) this.vertexX[b] - (int) this.vertexX[a];
            int abY = (int) this.vertexY[b] - (int) this.vertexY[a];
            int abZ = (int) this.vertexZ[b] - (int) this.vertexZ[a];
            int acX = (int) this.vertexX[c] - (int) this.vertexX[a];
            int acY = (int) this.vertexY[c] - (int) this.vertexY[a];
            int acZ = (int) this.vertexZ[c] - (int) this.vertexZ[a];
            int nx = abY * acZ - acY * abZ;
            int ny = abZ * acX - acZ * abX;
            int nz = abX * acY - acX * abY;

            // Halve the cross product until each component fits in [-8192, 8192] before normalizing.
            while (true)
            {
                if (nx <= 8192 && ny <= 8192 && nz <= 8192 && nx >= -8192 && ny >= -8192 && nz >= -8192)
                {
                    int length = (int) Math.sqrt(nx * nx + ny * ny + nz * nz);
                    if (length <= 0)
                        length = 1;

                    int normalX = nx * 256 / length;
                    int normalY = ny * 256 / length;
                    int normalZ = nz * 256 / length;
                    byte type;
                    if (this.faceTypes == null)
                        type = 0;
                    else
                        type = this.faceTypes[face];

                    if (type == 0)
                    {
                        SortKey normalA = this.vertexNormals[a];
                        normalA.key += normalX * 1427651975;
                        normalA.start += normalY * -1272037479;
                        normalA.depth += normalZ * -1932860831;
                        normalA.limit -= 950372545;
                        SortKey normalB = this.vertexNormals[b];
                        normalB.key += normalX * 1427651975;
                        normalB.start += normalY * -1272037479;
                        normalB.depth += normalZ * -1932860831;
                        normalB.limit -= 950372545;
                        SortKey normalC = this.vertexNormals[c];
                        normalC.key += normalX * 1427651975;
                        normalC.start += normalY * -1272037479;
                        normalC.depth += normalZ * -1932860831;
                        normalC.limit -= 950372545;
                    }
                    else if (type == 1)
                    {
                        if (this.faceNormals == null)
                            this.faceNormals = new WallCollision[this.faceCount];

                        WallCollision faceNormal = this.faceNormals[face] = new WallCollision();
                        faceNormal.dragStartY = normalX * -914245907;
                        faceNormal.dragStartX = normalY * -1332747251;
                        faceNormal.mouseButton = normalZ * -664899653;
                    }

                    // face advances only after the store, so each face is handled once however
                    // many halvings it needed.
                    ++face;
                    break;
                }

                nx >>= 1;
                ny >>= 1;
                nz >>= 1;
            }
        }
    }

    /**
     * Delegates to replaceFaceColor and returns this for chaining.
     */
    @Override
    public ModelGeometry recolor(short oldColor, short newColor)
    {
        this.replaceFaceColor(oldColor, newColor);
        return this;
    }
	/**
	 * These fields belong to the decodeModel(byte[]) layout and toRenderModel: texture triangle
	 * count and corners, per-face texture coordinates and skin labels, defaultPriority for faces
	 * without their own priority, faceBias, and the override normals toRenderModel prefers.
	 */
	int texTriangleCount;
	byte defaultPriority;
	byte[] faceBias;
	SortKey[] vertexNormalOverrides;
	int[] faceSkinLabels;
	short[] texTriangleX;
	short[] texTriangleY;
	short[] texTriangleZ;
	byte[] faceTextureCoords;
	int[][] faceLabelGroups;

	/**
	 * Applies the same counting-sort grouping as buildIndexTables to vertexLabels, and groups
	 * faceSkinLabels into faceLabelGroups, the arrays the decodeModel(byte[]) layout fills.
	 */
	void buildLabelGroups() {
		if (this.vertexLabels != null) {
			int[] counts = new int[256];
			int maxLabel = 0;

			for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
				int label = this.vertexLabels[vertex];
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}

			this.vertexLabelGroups = new int[maxLabel + 1][];

			for (int label = 0; label <= maxLabel; ++label) {
				this.vertexLabelGroups[label] = new int[counts[label]];
				counts[label] = 0;
			}

			for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
				int label = this.vertexLabels[vertex];
				this.vertexLabelGroups[label][counts[label]++] = vertex;
			}

			this.vertexLabels = null;
		}

		if (this.faceSkinLabels != null) {
			int[] counts = new int[256];
			int maxLabel = 0;

			for (int face = 0; face < this.faceCount; ++face) {
				int label = this.faceSkinLabels[face];
				++counts[label];
				if (label > maxLabel) {
					maxLabel = label;
				}
			}

			this.faceLabelGroups = new int[maxLabel + 1][];

			for (int label = 0; label <= maxLabel; ++label) {
				this.faceLabelGroups[label] = new int[counts[label]];
				counts[label] = 0;
			}

			for (int face = 0; face < this.faceCount; ++face) {
				int label = this.faceSkinLabels[face];
				this.faceLabelGroups[label][counts[label]++] = face;
			}

			this.faceSkinLabels = null;
		}

	}

	/**
	 * Reads the 18-byte layout of decodeLegacy into the texTriangle fields. Flag 255 gives
	 * per-face facePriorities, otherwise defaultPriority; the label flag fills faceSkinLabels and
	 * the alpha flag fills faceAlphas. Render-type bit 2 writes faceTextureCoords.
	 */
	void decodeModel(byte[] dataSrc) {
		boolean hasTypedFaces = false;
		boolean hasTexturedFaces = false;
		ByteBuffer buf1 = new ByteBuffer(dataSrc);
		ByteBuffer buf2 = new ByteBuffer(dataSrc);
		ByteBuffer buf3 = new ByteBuffer(dataSrc);
		ByteBuffer buf4 = new ByteBuffer(dataSrc);
		ByteBuffer buf5 = new ByteBuffer(dataSrc);
		// the header sits in the last 18 bytes
		buf1.offset = (dataSrc.length - 18) * 228932457;
		int vertexCount = buf1.readUShort(1861937049);
		int faceCount = buf1.readUShort(1227737886);
		int texTriangleCount = buf1.readUByte((byte) -10);
		int hasFaceTypes = buf1.readUByte((byte) -49);
		int priorityFlag = buf1.readUByte((byte) 14);
		int hasAlphas = buf1.readUByte((byte) 33);
		int hasFaceLabels = buf1.readUByte((byte) 83);
		int hasVertexLabels = buf1.readUByte((byte) -45);
		int vertexXSize = buf1.readUShort(1098708134);
		int vertexYSize = buf1.readUShort(973831120);
		int vertexZSize = buf1.readUShort(1862795225);
		int faceIndexSize = buf1.readUShort(532996089);
		int off0 = 0;
		int vertexFlagsOffset = off0;
		off0 += vertexCount;
		int faceCompressTypesOffset = off0;
		off0 += faceCount;
		int prioritiesOffset = off0;
		if (priorityFlag == 255) {
			off0 += faceCount;
		}

		int faceLabelsOffset = off0;
		if (hasFaceLabels == 1) {
			off0 += faceCount;
		}

		int faceTypesOffset = off0;
		if (hasFaceTypes == 1) {
			off0 += faceCount;
		}

		int vertexLabelsOffset = off0;
		if (hasVertexLabels == 1) {
			off0 += vertexCount;
		}

		int alphasOffset = off0;
		if (hasAlphas == 1) {
			off0 += faceCount;
		}

		int faceIndicesOffset = off0;
		off0 += faceIndexSize;
		int faceColorsOffset = off0;
		off0 += faceCount * 2;
		int texTrianglesOffset = off0;
		off0 += texTriangleCount * 6;
		int vertexXOffset = off0;
		off0 += vertexXSize;
		int vertexYOffset = off0;
		off0 += vertexYSize;
		// No length is kept for the Z stream, since nothing after it needs an offset.
		int vertexZOffset = off0;
		this.vertexCount = vertexCount;
		this.faceCount = faceCount;
		this.texTriangleCount = texTriangleCount;
		this.vertexX = new float[vertexCount];
		this.vertexY = new float[vertexCount];
		this.vertexZ = new float[vertexCount];
		this.faceVertexA = new int[faceCount];
		this.faceVertexB = new int[faceCount];
		this.faceVertexC = new int[faceCount];
		if (texTriangleCount > 0) {
			this.textureRenderTypes = new byte[texTriangleCount];
			this.texTriangleX = new short[texTriangleCount];
			this.texTriangleY = new short[texTriangleCount];
			this.texTriangleZ = new short[texTriangleCount];
		}

		if (hasVertexLabels == 1) {
			this.vertexLabels = new int[vertexCount];
		}

		if (hasFaceTypes == 1) {
			this.faceTypes = new byte[faceCount];
			this.faceTextureCoords = new byte[faceCount];
			this.faceTextureIds = new short[faceCount];
		}

		if (priorityFlag == 255) {
			this.facePriorities = new byte[faceCount];
		} else {
			this.defaultPriority = (byte) priorityFlag;
		}

		if (hasAlphas == 1) {
			this.faceAlphas = new byte[faceCount];
		}

		if (hasFaceLabels == 1) {
			this.faceSkinLabels = new int[faceCount];
		}

		this.faceColors = new short[faceCount];
		buf1.offset = vertexFlagsOffset * 228932457;
		buf2.offset = vertexXOffset * 228932457;
		buf3.offset = vertexYOffset * 228932457;
		buf4.offset = vertexZOffset * 228932457;
		buf5.offset = vertexLabelsOffset * 228932457;
		int lastX = 0;
		int lastY = 0;
		int lastZ = 0;

		// vertex positions are stored as deltas from the previous vertex
		for (int vertex = 0; vertex < vertexCount; ++vertex) {
			int flags = buf1.readUByte((byte) -16);
			int dx = 0;
			if ((flags & 1) != 0) {
				dx = buf2.readSmartSigned((byte) 57);
			}

			int dy = 0;
			if ((flags & 2) != 0) {
				dy = buf3.readSmartSigned((byte) 97);
			}

			int dz = 0;
			if ((flags & 4) != 0) {
				dz = buf4.readSmartSigned((byte) 75);
			}

			this.vertexX[vertex] = lastX + dx;
			this.vertexY[vertex] = lastY + dy;
			this.vertexZ[vertex] = lastZ + dz;
			lastX = (int)this.vertexX[vertex];
			lastY = (int)this.vertexY[vertex];
			lastZ = (int)this.vertexZ[vertex];
			if (hasVertexLabels == 1) {
				this.vertexLabels[vertex] = buf5.readUByte((byte) 104);
			}
		}

		buf1.offset = faceColorsOffset * 228932457;
		buf2.offset = faceTypesOffset * 228932457;
		buf3.offset = prioritiesOffset * 228932457;
		buf4.offset = alphasOffset * 228932457;
		buf5.offset = faceLabelsOffset * 228932457;

		for (int face = 0; face < faceCount; ++face) {
			this.faceColors[face] = (short)buf1.readUShort(2027892050);
			if (hasFaceTypes == 1) {
				int type = buf2.readUByte((byte) 44);
				if ((type & 1) == 1) {
					this.faceTypes[face] = 1;
					hasTypedFaces = true;
				} else {
					this.faceTypes[face] = 0;
				}

				if ((type & 2) == 2) {
					this.faceTextureCoords[face] = (byte)(type >> 2);
					this.faceTextureIds[face] = this.faceColors[face];
					this.faceColors[face] = 127;
					if (this.faceTextureIds[face] != -1) {
						hasTexturedFaces = true;
					}
				} else {
					this.faceTextureCoords[face] = -1;
					this.faceTextureIds[face] = -1;
				}
			}

			if (priorityFlag == 255) {
				this.facePriorities[face] = buf3.readByteRaw(1526182780);
			}

			if (hasAlphas == 1) {
				this.faceAlphas[face] = buf4.readByteRaw(-1497097486);
			}

			if (hasFaceLabels == 1) {
				this.faceSkinLabels[face] = buf5.readUByte((byte) -21);
			}
		}

		buf1.offset = faceIndicesOffset * 228932457;
		buf2.offset = faceCompressTypesOffset * 228932457;
		int a = 0;
		int b = 0;
		int c = 0;
		int last = 0;

		// each face reuses vertices of the previous one depending on its compression type
		for (int face = 0; face < faceCount; ++face) {
			int type = buf2.readUByte((byte) -88);
			if (type == 1) {
				a = buf1.readSmartSigned((byte) 122) + last;
				b = buf1.readSmartSigned((byte) 97) + a;
				c = buf1.readSmartSigned((byte) 75) + b;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}

			if (type == 2) {
				b = c;
				c = buf1.readSmartSigned((byte) 105) + last;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}

			if (type == 3) {
				a = c;
				c = buf1.readSmartSigned((byte) 69) + last;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}

			if (type == 4) {
				int swap = a;
				a = b;
				b = swap;
				c = buf1.readSmartSigned((byte) 62) + last;
				last = c;
				this.faceVertexA[face] = a;
				this.faceVertexB[face] = b;
				this.faceVertexC[face] = c;
			}
		}

		buf1.offset = texTrianglesOffset * 228932457;

		// Every texture triangle in this layout has render type 0.
		for (int tex = 0; tex < texTriangleCount; ++tex) {
			this.textureRenderTypes[tex] = 0;
			this.texTriangleX[tex] = (short)buf1.readUShort(2045690991);
			this.texTriangleY[tex] = (short)buf1.readUShort(1898284859);
			this.texTriangleZ[tex] = (short)buf1.readUShort(1795143082);
		}

		if (this.faceTextureCoords != null) {
			boolean usesCoords = false;

			for (int face = 0; face < faceCount; ++face) {
				int coord = this.faceTextureCoords[face] & 255;
				if (coord != 255) {
					// a texture triangle equal to the face itself needs no explicit coordinates
					if ((this.texTriangleX[coord] & '\uffff') == this.faceVertexA[face] && ((this.texTriangleY[coord] & '\uffff') == this.faceVertexB[face] && (this.texTriangleZ[coord] & '\uffff') == this.faceVertexC[face])) {
						this.faceTextureCoords[face] = -1;
					} else {
						usesCoords = true;
					}
				}
			}

			if (!usesCoords) {
				this.faceTextureCoords = null;
			}
		}

		if (!hasTexturedFaces) {
			this.faceTextureIds = null;
		}

		if (!hasTypedFaces) {
			this.faceTypes = null;
		}

	}

	/**
	 * Clears vertexNormalOverrides, the override array toRenderModel reads, where clearCaches
	 * clears faceOverrides.
	 */
	void resetTransforms() {
		this.vertexNormals = null;
		this.vertexNormalOverrides = null;
		this.faceNormals = null;
		this.boundsComputed = false;
	}

	/**
	 * Same scan as computeBounds.
	 */
	void computeBoundsAlt() {
		if (this.boundsComputed) {
			return;
		}

		this.height = 0;
		this.maxY = 0;
		this.minX = 999999;
		this.maxX = -999999;
		this.maxZ = -99999;
		this.minZ = 99999;

		for (int v = 0; v < this.vertexCount; ++v) {
			int x = (int)this.vertexX[v];
			int y = (int)this.vertexY[v];
			int z = (int)this.vertexZ[v];
			if (x < this.minX) {
				this.minX = x;
			}

			if (x > this.maxX) {
				this.maxX = x;
			}

			if (z < this.minZ) {
				this.minZ = z;
			}

			if (z > this.maxZ) {
				this.maxZ = z;
			}

			if (-y > this.height * -1271205903) {
				this.height = -y * -1985470191;
			}

			if (y > this.maxY) {
				this.maxY = y;
			}
		}
		this.boundsComputed = true;
	}

	/**
	 * Delegates to offsetVertices, so coordinates are truncated before the offset is added.
	 */
	@Override
	public ModelGeometry translate(int x, int y, int z)
	{
		this.offsetVertices(x, y, z);
		return this;
	}

	/**
	 * Lights the decodeModel(byte[]) form: faceColor1 is added to every light value, faceColor2
	 * scales the divisor, and faceColor3 to faceColor5 are the light direction. Untextured faces
	 * blend through scaleLightness. The texTriangle data, faceLabelGroups, defaultPriority and
	 * faceBias are handed on by reference.
	 */
	public final ModelData2 toRenderModel(int faceColor1, int faceColor2, int faceColor3, int faceColor4, int faceColor5)
	{
		this.computeNormals();
		// Example: the direction (-50, -10, -50) has length 71, so with faceColor2 at 768 the
		// scale is 213.
		int lightMagnitude = (int) Math.sqrt(faceColor3 * faceColor3 + faceColor4 * faceColor4 + faceColor5 * faceColor5);
		int scale = faceColor2 * lightMagnitude >> 8;
		ModelData2 newModel = new ModelData2();
		newModel.faceColor = new int[this.faceCount];
		newModel.faceColors2 = new int[this.faceCount];
		newModel.faceTypes = new int[this.faceCount];
		// Builds the same compact remap as buildLightingModel, but from texture triangles and
		// faceTextureCoords.
		if (this.texTriangleCount > 0 && this.faceTextureCoords != null)
		{
			int[] coordMap = new int[this.texTriangleCount];

			for (int face = 0; face < this.faceCount; ++face)
			{
				if (this.faceTextureCoords[face] != -1)
				{
					++coordMap[this.faceTextureCoords[face] & 255];
				}
			}

			newModel.textureCount = 0;

			for (int coord = 0; coord < this.texTriangleCount; ++coord)
			{
				if (coordMap[coord] > 0 && this.textureRenderTypes[coord] == 0)
				{
					++newModel.textureCount;
				}
			}

			newModel.faceBones = new int[newModel.textureCount];
			newModel.texIndices2 = new int[newModel.textureCount];
			newModel.faceGroups2 = new int[newModel.textureCount];
			int next = 0;

			// compact the used texture triangles and remember their new index
			for (int coord = 0; coord < this.texTriangleCount; ++coord)
			{
				if (coordMap[coord] > 0 && this.textureRenderTypes[coord] == 0)
				{
					newModel.faceBones[next] = this.texTriangleX[coord] & '\uffff';
					newModel.texIndices2[next] = this.texTriangleY[coord] & '\uffff';
					newModel.faceGroups2[next] = this.texTriangleZ[coord] & '\uffff';
					coordMap[coord] = next++;
				}
				else
				{
					coordMap[coord] = -1;
				}
			}

			newModel.faceAlpha2 = new byte[this.faceCount];

			for (int face = 0; face < this.faceCount; ++face)
			{
				if (this.faceTextureCoords[face] != -1)
				{
					newModel.faceAlpha2[face] = (byte) coordMap[this.faceTextureCoords[face] & 255];
				}
				else
				{
					newModel.faceAlpha2[face] = -1;
				}
			}
		}

		for(int faceIndex = 0; faceIndex < this.faceCount; ++faceIndex)
		{
			byte t;
			if (this.faceTypes == null)
			{
				t = 0;
			}
			else
			{
				t = this.faceTypes[faceIndex];
			}

			byte alpha;
			if (this.faceAlphas == null)
			{
				alpha = 0;
			}
			else
			{
				alpha = this.faceAlphas[faceIndex];
			}

			short textureId;
			if (this.faceTextureIds == null)
			{
				textureId = -1;
			}
			else
			{
				textureId = this.faceTextureIds[faceIndex];
			}

			if (alpha == -2)
			{
				t = 3;
			}

			if (alpha == -1)
			{
				t = 2;
			}

			if (textureId == -1)
			{
				if (t == 0)
				{
					int color = this.faceColors[faceIndex] & '\uffff';
					SortKey normalA;
					if (this.vertexNormalOverrides != null && this.vertexNormalOverrides[this.faceVertexA[faceIndex]] != null)
					{
						normalA = this.vertexNormalOverrides[this.faceVertexA[faceIndex]];
					}
					else
					{
						normalA = this.vertexNormals[this.faceVertexA[faceIndex]];
					}

					int shadeA = faceColor1 + (faceColor3 * (normalA.key * 1850800183) + faceColor4 * (normalA.start * -288709463)
							+ faceColor5 * (normalA.depth * -1307754079))
							/ (scale * (normalA.limit * 2097477823));
					// scaleLightness scales the colour's low seven bits by shadeA/128 and clamps
					// them to 2..126: low bits 64 with a shade of 96 give 48.
					newModel.faceColor[faceIndex] = scaleLightness(color, shadeA);
					SortKey normalB;
					if (this.vertexNormalOverrides != null && this.vertexNormalOverrides[this.faceVertexB[faceIndex]] != null)
					{
						normalB = this.vertexNormalOverrides[this.faceVertexB[faceIndex]];
					}
					else
					{
						normalB = this.vertexNormals[this.faceVertexB[faceIndex]];
					}

					int shadeB = faceColor1 + (faceColor3 * (normalB.key * 1850800183) + faceColor4 * (normalB.start * -288709463)
							+ faceColor5 * (normalB.depth * -1307754079))
							/ (scale * (normalB.limit * 2097477823));
					newModel.faceColors2[faceIndex] = scaleLightness(color, shadeB);
					SortKey normalC;
					if (this.vertexNormalOverrides != null && this.vertexNormalOverrides[this.faceVertexC[faceIndex]] != null)
					{
						normalC = this.vertexNormalOverrides[this.faceVertexC[faceIndex]];
					}
					else
					{
						normalC = this.vertexNormals[this.faceVertexC[faceIndex]];
					}

					int shadeC = faceColor1 + (faceColor3 * (normalC.key * 1850800183) + faceColor4 * (normalC.start * -288709463)
							+ faceColor5 * (normalC.depth * -1307754079))
							/ (scale * (normalC.limit * 2097477823));
					newModel.faceTypes[faceIndex] = scaleLightness(color, shadeC);
				}
				else if (t == 1)
				{
					// Type 1 faces read their face normal from faceNormals, which computeNormals
					// fills, and divide by 1.5 times scale.
					WallCollision faceNormal = this.faceNormals[faceIndex];
					int shade = faceColor1 + (faceColor3 * (faceNormal.dragStartY * 2136676069)
							+ faceColor4 * (faceNormal.dragStartX * -208598331)
							+ faceColor5 * (faceNormal.mouseButton * -185008781))
							/ (scale + scale / 2);
					newModel.faceColor[faceIndex] = scaleLightness(this.faceColors[faceIndex] & '\uffff', shade);
					newModel.faceTypes[faceIndex] = -1;
				}
				else if (t == 3)
				{
					newModel.faceColor[faceIndex] = 128;
					newModel.faceTypes[faceIndex] = -1;
				}
				else
				{
					newModel.faceTypes[faceIndex] = -2;
				}
			}
			else if (t == 0)
			{
				SortKey normalA;
				if (this.vertexNormalOverrides != null && this.vertexNormalOverrides[this.faceVertexA[faceIndex]] != null)
				{
					normalA = this.vertexNormalOverrides[this.faceVertexA[faceIndex]];
				}
				else
				{
					normalA = this.vertexNormals[this.faceVertexA[faceIndex]];
				}

				int shadeA = faceColor1 + (faceColor3 * (normalA.key * 1850800183) + faceColor4 * (normalA.start * -288709463)
						+ faceColor5 * (normalA.depth * -1307754079))
						/ (scale * (normalA.limit * 2097477823));
				newModel.faceColor[faceIndex] = clampShade(shadeA);
				SortKey normalB;
				if (this.vertexNormalOverrides != null && this.vertexNormalOverrides[this.faceVertexB[faceIndex]] != null)
				{
					normalB = this.vertexNormalOverrides[this.faceVertexB[faceIndex]];
				}
				else
				{
					normalB = this.vertexNormals[this.faceVertexB[faceIndex]];
				}

				int shadeB = faceColor1 + (faceColor3 * (normalB.key * 1850800183) + faceColor4 * (normalB.start * -288709463)
						+ faceColor5 * (normalB.depth * -1307754079))
						/ (scale * (normalB.limit * 2097477823));
				newModel.faceColors2[faceIndex] = clampShade(shadeB);
				SortKey normalC;
				if (this.vertexNormalOverrides != null && this.vertexNormalOverrides[this.faceVertexC[faceIndex]] != null)
				{
					normalC = this.vertexNormalOverrides[this.faceVertexC[faceIndex]];
				}
				else
				{
					normalC = this.vertexNormals[this.faceVertexC[faceIndex]];
				}

				int shadeC = faceColor1 + (faceColor3 * (normalC.key * 1850800183) + faceColor4 * (normalC.start * -288709463)
						+ faceColor5 * (normalC.depth * -1307754079))
						/ (scale * (normalC.limit * 2097477823));
				newModel.faceTypes[faceIndex] = clampShade(shadeC);
			}
			else if (t == 1)
			{
				WallCollision faceNormal = this.faceNormals[faceIndex];
				int shade = faceColor1 + (faceColor3 * (faceNormal.dragStartY * 2136676069)
						+ faceColor4 * (faceNormal.dragStartX * -208598331)
						+ faceColor5 * (faceNormal.mouseButton * -185008781))
						/ (scale + scale / 2);
				newModel.faceColor[faceIndex] = clampShade(shade);
				newModel.faceTypes[faceIndex] = -1;
			}
			else
			{
				newModel.faceTypes[faceIndex] = -2;
			}
		}

		// clearCaches drops the normals computed at the start, but not vertexNormalOverrides.
		this.clearCaches();
		newModel.vertexCount = this.vertexCount;
		newModel.verticesX = this.vertexX;
		newModel.verticesY = this.vertexY;
		newModel.verticesZ = this.vertexZ;
		newModel.faceCount2 = this.faceCount;
		newModel.faceVertexA = this.faceVertexA;
		newModel.faceVertexB = this.faceVertexB;
		newModel.faceVertexC = this.faceVertexC;
		newModel.facePriorities = this.facePriorities;
		newModel.faceTransparencies = this.faceAlphas;
		newModel.defaultPriority = this.defaultPriority;
		newModel.vertexGroups3 = this.vertexLabelGroups;
		newModel.faceGroups = this.faceLabelGroups;
		newModel.faceTextures = this.faceTextureIds;
		newModel.vertexGroups = this.vertexBoneIds;
		newModel.vertexGroups2 = this.vertexBoneWeights;
		newModel.faceBias = this.faceBias;
		return newModel;
	}

	/**
	 * Performs the same terrain fit as applyTerrainHeights, written as nested conditions, with
	 * contourHeight in the role of the threshold.
	 */
	public ModelGeometry applyHeightmap(int[][] heightmap, int offsetX, int baseHeight, int offsetZ, boolean copy, int contourHeight) {
		this.computeBounds();
		int x0 = offsetX + this.minX;
		int x1 = offsetX + this.maxX;
		int z0 = offsetZ + this.minZ;
		int z1 = offsetZ + this.maxZ;
		if (x0 >= 0
				&& (x1 + 128 >> 7) < heightmap.length
				&& z0 >= 0
				&& (z1 + 128 >> 7) < heightmap[0].length) {
			int gridX0 = x0 >> 7;
			int gridX1 = x1 + 127 >> 7;
			int gridZ0 = z0 >> 7;
			int gridZ1 = z1 + 127 >> 7;
			if (heightmap[gridX0][gridZ0] != baseHeight
					|| heightmap[gridX1][gridZ0] != baseHeight
					|| heightmap[gridX0][gridZ1] != baseHeight
					|| heightmap[gridX1][gridZ1] != baseHeight) {
				ModelGeometry newModel;
				if (copy) {
					newModel = new ModelGeometry(this, true, true, true, true);
					newModel.vertexY = new float[newModel.vertexCount];
				} else {
					newModel = this;
				}

				if (contourHeight == 0) {
					for (int index = 0; index < newModel.vertexCount; ++index) {
						int x = (int) this.vertexX[index] + offsetX;
						int z = (int) this.vertexZ[index] + offsetZ;
						int fracX = x & 127;
						int fracZ = z & 127;
						int tileX = x >> 7;
						int tileZ = z >> 7;
						// bilinear interpolation of the four surrounding tile heights
						int height = (heightmap[tileX][tileZ] * (128 - fracX) + heightmap[tileX + 1][tileZ] * fracX >> 7) * (128 - fracZ)
								+ (heightmap[tileX][tileZ + 1] * (128 - fracX) + heightmap[tileX + 1][tileZ + 1] * fracX >> 7) * fracZ >> 7;
						newModel.vertexY[index] = (int)this.vertexY[index] + height - baseHeight;
					}
				} else {
					for (int index = 0; index < newModel.vertexCount; ++index) {
						// A depth of 0 gets the whole ground offset, and a depth at or above
						// contourHeight none.
						int depth = (-(int)this.vertexY[index] << 16) / (this.height * -1271205903);
						if (depth < contourHeight) {
							int x = (int)this.vertexX[index] + offsetX;
							int z = (int)this.vertexZ[index] + offsetZ;
							int fracX = x & 127;
							int fracZ = z & 127;
							int tileX = x >> 7;
							int tileZ = z >> 7;
							int heightNear = heightmap[tileX][tileZ] * (128 - fracX) + heightmap[tileX + 1][tileZ] * fracX >> 7;
							int heightFar = heightmap[tileX][tileZ + 1] * (128 - fracX) + heightmap[tileX + 1][tileZ + 1] * fracX >> 7;
							newModel.vertexY[index] = (int)this.vertexY[index] + ((heightNear * (128 - fracZ) + heightFar * fracZ >> 7) - baseHeight) * (contourHeight - depth) / contourHeight;
						} else {
							newModel.vertexY[index] = this.vertexY[index];
						}
					}
				}

				newModel.clearCaches();
				return newModel;
			} else {
				return this;
			}
		} else {
			return this;
		}
	}
    static final int NO_VALUE = -1;
    static final int SKIP_VALUE = -2;
    static int[] sharedBuffer = new int[10000];
    int[] faceBones3;
    static int sharedCount;
    static final int CULL_VALUE = -3;
    int[] faceColorsA;
    public short tag;

    /**
     * Lights this model the same way as buildLightingModel, except that untextured faces blend
     * through scaleLightness and the normals are not cleared before grouping. Exporting the vertex
     * normals here depends on client.gpuFlags.
     */
    public final ModelData2 buildLitModel(int base, int intensity, int x, int y, int z) {
        client.logger.trace("Lighting model {}", this);
        int lightZ = z;
        int lightY = y;
        int lightX = x;
        int lightIntensity = intensity;
        int lightBase = base;
        ModelGeometry self = this;
        self.computeVertexNormals();
        // A zero light direction or zero intensity makes normScale 0, and the light divisions then
        // throw.
        int normScale = lightIntensity * (int) Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ) >> 8;
        ModelData2 model = new ModelData2();
        model.faceColor = new int[self.faceCount];
        model.faceColors2 = new int[self.faceCount];
        model.faceTypes = new int[self.faceCount];
        if (self.colorCount > 0 && self.faceLabels != null) {
            int[] remap = new int[self.colorCount];
            for (int face = 0; face < self.faceCount; face++) {
                if (self.faceLabels[face] != -1) {
                    remap[self.faceLabels[face] & 0xff]++;
                }
            }
            model.textureCount = 0;
            for (int face = 0; face < self.colorCount; face++) {
                if (remap[face] > 0 && self.groupFlags[face] == 0) {
                    model.textureCount = model.textureCount + 1;
                }
            }
            model.faceBones = new int[model.textureCount];
            model.texIndices2 = new int[model.textureCount];
            model.faceGroups2 = new int[model.textureCount];
            int count = 0;
            for (int vtx = 0; vtx < self.colorCount; vtx++) {
                if (remap[vtx] > 0 && self.groupFlags[vtx] == 0) {
                    model.faceBones[count] = self.animX[vtx] & 0xffff;
                    model.texIndices2[count] = self.animY[vtx] & 0xffff;
                    model.faceGroups2[count] = self.animZ[vtx] & 0xffff;
                    remap[vtx] = count++;
                } else {
                    remap[vtx] = -1;
                }
            }
            model.faceAlpha2 = new byte[self.faceCount];
            for (int vtx = 0; vtx < self.faceCount; vtx++) {
                if (self.faceLabels[vtx] != -1) {
                    model.faceAlpha2[vtx] = (byte) remap[self.faceLabels[vtx] & 0xff];
                } else {
                    model.faceAlpha2[vtx] = -1;
                }
            }
        }
        for (int vtx = 0; vtx < self.faceCount; vtx++) {
            byte kind;
            if (self.faceTypes == null) {
                kind = 0;
            } else {
                kind = self.faceTypes[vtx];
            }
            byte priority;
            if (self.faceAlphas == null) {
                priority = 0;
            } else {
                priority = self.faceAlphas[vtx];
            }
            short color;
            if (self.faceTextureIds == null) {
                color = -1;
            } else {
                color = self.faceTextureIds[vtx];
            }
            if (priority == -2) {
                kind = 3;
            }
            if (priority == -1) {
                kind = 2;
            }
            // A texture id of -1 takes the path that blends the face's colour with lightness. A
            // textured face stores only the clamped light level.
            if (color == -1) {
                if (kind == 0) {
                    int colorIdx = self.faceColors[vtx] & 0xffff;
                    SortKey normal1;
                    if (self.faceOverrides != null && self.faceOverrides[self.faceVertexA[vtx]] != null) {
                        normal1 = self.faceOverrides[self.faceVertexA[vtx]];
                    } else {
                        normal1 = self.vertexNormals[self.faceVertexA[vtx]];
                    }
                    int light1 = lightBase + (lightX * (normal1.key * 1850800183) + lightY * (normal1.start * -288709463)
                            + lightZ * (normal1.depth * -1307754079)) / (normScale * (normal1.limit * 2097477823));
                    model.faceColor[vtx] = scaleLightness(colorIdx, light1);
                    SortKey normal2;
                    if (self.faceOverrides != null && self.faceOverrides[self.faceVertexB[vtx]] != null) {
                        normal2 = self.faceOverrides[self.faceVertexB[vtx]];
                    } else {
                        normal2 = self.vertexNormals[self.faceVertexB[vtx]];
                    }
                    int light2 = lightBase + (lightX * (normal2.key * 1850800183) + lightY * (normal2.start * -288709463)
                            + lightZ * (normal2.depth * -1307754079)) / (normScale * (normal2.limit * 2097477823));
                    model.faceColors2[vtx] = scaleLightness(colorIdx, light2);
                    SortKey normal3;
                    if (self.faceOverrides != null && self.faceOverrides[self.faceVertexC[vtx]] != null) {
                        normal3 = self.faceOverrides[self.faceVertexC[vtx]];
                    } else {
                        normal3 = self.vertexNormals[self.faceVertexC[vtx]];
                    }
                    int light3 = lightBase + (lightX * (normal3.key * 1850800183) + lightY * (normal3.start * -288709463)
                            + lightZ * (normal3.depth * -1307754079)) / (normScale * (normal3.limit * 2097477823));
                    model.faceTypes[vtx] = scaleLightness(colorIdx, light3);
                } else if (kind == 1) {
                    WallCollision wall1 = self.faceNormals[vtx];
                    int lightW = lightBase + (lightX * (wall1.dragStartY * 2136676069) + lightY * (wall1.dragStartX * -208598331)
                            + lightZ * (wall1.mouseButton * -185008781)) / (normScale + normScale / 2);
                    model.faceColor[vtx] = scaleLightness(self.faceColors[vtx] & 0xffff, lightW);
                    model.faceTypes[vtx] = -1;
                } else if (kind == 3) {
                    model.faceColor[vtx] = 128;
                    model.faceTypes[vtx] = -1;
                } else {
                    model.faceTypes[vtx] = -2;
                }
            } else if (kind == 0) {
                SortKey normal1;
                if (self.faceOverrides != null && self.faceOverrides[self.faceVertexA[vtx]] != null) {
                    normal1 = self.faceOverrides[self.faceVertexA[vtx]];
                } else {
                    normal1 = self.vertexNormals[self.faceVertexA[vtx]];
                }
                int light1 = lightBase + (lightX * (normal1.key * 1850800183) + lightY * (normal1.start * -288709463) + lightZ * (normal1.depth * -1307754079))
                        / (normScale * (normal1.limit * 2097477823));
                model.faceColor[vtx] = clampLight(light1);
                SortKey normal2;
                if (self.faceOverrides != null && self.faceOverrides[self.faceVertexB[vtx]] != null) {
                    normal2 = self.faceOverrides[self.faceVertexB[vtx]];
                } else {
                    normal2 = self.vertexNormals[self.faceVertexB[vtx]];
                }
                int light2 = lightBase + (lightX * (normal2.key * 1850800183) + lightY * (normal2.start * -288709463) + lightZ * (normal2.depth * -1307754079))
                        / (normScale * (normal2.limit * 2097477823));
                // clampValue and clampLight clamp to the same range, 2..126.
                model.faceColors2[vtx] = clampValue(light2);
                SortKey normal3;
                if (self.faceOverrides != null && self.faceOverrides[self.faceVertexC[vtx]] != null) {
                    normal3 = self.faceOverrides[self.faceVertexC[vtx]];
                } else {
                    normal3 = self.vertexNormals[self.faceVertexC[vtx]];
                }
                int light3 = lightBase + (lightX * (normal3.key * 1850800183) + lightY * (normal3.start * -288709463) + lightZ * (normal3.depth * -1307754079))
                        / (normScale * (normal3.limit * 2097477823));
                model.faceTypes[vtx] = clampLight(light3);
            } else if (kind == 1) {
                WallCollision wall1 = self.faceNormals[vtx];
                int lightW = lightBase + (lightX * (wall1.dragStartY * 2136676069) + lightY * (wall1.dragStartX * -208598331)
                        + lightZ * (wall1.mouseButton * -185008781)) / (normScale + normScale / 2);
                model.faceColor[vtx] = clampLight(lightW);
                model.faceTypes[vtx] = -1;
            } else {
                model.faceTypes[vtx] = -2;
            }
        }
        // The normals stay cached here, so the optional export below can read them without
        // computing them again.
        self.buildIndexTables();
        model.vertexCount = self.vertexCount;
        model.verticesY = self.vertexY;
        model.verticesX = self.vertexX;
        model.verticesZ = self.vertexZ;
        model.faceCount2 = self.faceCount;
        model.faceVertexA = self.faceVertexA;
        model.faceVertexB = self.faceVertexB;
        model.faceVertexC = self.faceVertexC;
        model.facePriorities = self.facePriorities;
        model.faceTransparencies = self.faceAlphas;
        model.defaultPriority = self.defaultFaceType;
        model.faceGroups = self.faceGroups;
        model.vertexGroups3 = self.vertexLabelGroups;
        model.faceTextures = self.faceTextureIds;
        model.vertexGroups2 = self.vertexBoneWeights;
        model.vertexGroups = self.vertexBoneIds;
        model.faceBias = self.faceAlphas2;
        ModelData2 result = model;
        if (result == null) {
            return null;
        }
        if ((client.gpuFlags & 4) == 4) {
            buildVertexNormals();
            result.faceLabels = vertexLabels2;
            result.vertexLabelsOut = faceLabelsSecondary;
            result.faceColors = faceLabelsTertiary;
        }
        if ((client.renderFlags & 0x40) == 64) {
            result.faceTextures2 = faceColors;
        }
        return result;
    }

    /**
     * Exports each vertex's normal fields into vertexLabels2, faceLabelsSecondary and
     * faceLabelsTertiary, preferring the merged override. It runs only when normals exist and
     * vertexLabels2 is still null, and nothing in this class resets vertexLabels2, so the arrays
     * keep the values from their first fill. A vertex with neither entry keeps zeros.
     */
    public void buildVertexNormals() {
        SortKey[] normals = getVertexNormals();
        SortKey[] overrides = getFaceOverrides();
        if (normals != null && vertexLabels2 == null) {
            int verticesCount = getVerticesCount();
            vertexLabels2 = new int[verticesCount];
            faceLabelsSecondary = new int[verticesCount];
            faceLabelsTertiary = new int[verticesCount];
            for (int i = 0; i < verticesCount; i++) {
                SortKey override;
                if (overrides != null && (override = overrides[i]) != null) {
                    vertexLabels2[i] = override.getKey();
                    faceLabelsSecondary[i] = override.getStart();
                    faceLabelsTertiary[i] = override.getDepth();
                } else {
                    SortKey normal;
                    if ((normal = normals[i]) != null) {
                        vertexLabels2[i] = normal.getKey();
                        faceLabelsSecondary[i] = normal.getStart();
                        faceLabelsTertiary[i] = normal.getDepth();
                    }
                }
            }
        }
    }

    /**
     * Static bounds scan with the same steps as the instance computeBounds, but different starting
     * values for minZ and maxZ.
     */
    public static void computeBounds(ModelGeometry m) {
        if (m == null) {
            m.calculateBounds();
        }
        if (m.boundsComputed) {
            return;
        }
        m.height = 0;
        m.maxY = 0;
        m.minX = 999999;
        m.maxX = -999999;
        m.maxZ = -890740302;
        m.minZ = 535672627;
        for (int i = 0; i < m.vertexCount; i++) {
            int x = (int) m.vertexX[i];
            int y = (int) m.vertexY[i];
            int z = (int) m.vertexZ[i];
            if (x < m.minX) {
                m.minX = x;
            }
            if (x > m.maxX) {
                m.maxX = x;
            }
            if (z < m.minZ) {
                m.minZ = z;
            }
            if (z > m.maxZ) {
                m.maxZ = z;
            }
            if (-y > m.height * -1271205903) {
                m.height = -y * -1985470191;
            }
            if (y > m.maxY) {
                m.maxY = y;
            }
        }
        m.boundsComputed = true;
    }

    /**
     * Gives this model private copies of the three position arrays, so later moves no longer reach
     * models that share them through shallowCopy, copy or a lit ModelData2.
     */
    @Override
    public ModelGeometry cloneVertices() {
        vertexX = vertexX.clone();
        vertexY = vertexY.clone();
        vertexZ = vertexZ.clone();
        return this;
    }

    void decode(byte[] data) {
        int hasFaceAlphas = 0;
        int hasFaceColors = 0;
        ByteBuffer buffer1 = new ByteBuffer(data);
        ByteBuffer buffer2 = new ByteBuffer(data);
        ByteBuffer buffer3 = new ByteBuffer(data);
        ByteBuffer buffer4 = new ByteBuffer(data);
        ByteBuffer buffer5 = new ByteBuffer(data);
        // The header sits in the last 23 bytes
        buffer1.offset = (data.length - 23) * 228932457;
        int vertexTotal = buffer1.readIntMixed(1888233352);
        int faceTotal = buffer1.readIntMixed(1364321275);
        int texturedTotal = buffer1.readMediumAlt((byte) 16);
        int renderTypeFlag = buffer1.readMediumAlt((byte) 30);
        int priorityFlag = buffer1.readMediumAlt((byte) -4);
        int labelFlag = buffer1.readSmartU((byte) 80);
        int textureIndexFlag = buffer1.readLargeSmartAlt((byte) -40);
        int vertexSkinFlag = buffer1.readMediumAlt((byte) 99);
        int boneFlag = buffer1.readSmartSigned((byte) -70);
        int xDataLength = buffer1.readSmartNonNeg(1088228466);
        int yDataLength = buffer1.readUShort(1935433374);
        int zDataLength = buffer1.readSmartNonNeg(1138993174);
        int faceIndexLength = buffer1.readUByteMinus(1691977863);
        int vertexSkinLength = buffer1.readSignedShort(1360629790);
        int start = 0;
        int vertexFlagsOffset = start;
        int afterVertexFlags = start + vertexTotal;
        int faceTypesOffset = afterVertexFlags;
        int cursor = afterVertexFlags + faceTotal;
        int priorityOffset = cursor;
        if (priorityFlag == 255) {
            cursor += faceTotal;
        }
        int textureIndexOffset = cursor;
        if (textureIndexFlag == 1) {
            cursor += faceTotal;
        }
        int renderTypeOffset = cursor;
        if (renderTypeFlag == 1) {
            cursor += faceTotal;
        }
        int vertexSkinOffset = cursor;
        int cursor2 = cursor + vertexSkinLength;
        int labelOffset = cursor2;
        if (labelFlag == 1) {
            cursor2 += faceTotal;
        }
        int faceIndexOffset = cursor2;
        int afterFaceIndices = cursor2 + faceIndexLength;
        int faceColorOffset = afterFaceIndices;
        int afterFaceColors = afterFaceIndices + faceTotal * 2;
        int texturedOffset = afterFaceColors;
        int afterTextured = afterFaceColors + texturedTotal * 6;
        int xDataOffset = afterTextured;
        int afterXData = afterTextured + xDataLength;
        int yDataOffset = afterXData;
        int afterYData = afterXData + yDataLength;
        int zDataOffset = afterYData;
        int trailerOffset = afterYData + zDataLength;
        faceCount = vertexTotal;
        minX = faceTotal;
        maxX = texturedTotal;
        vertexY = new float[vertexTotal];
        vertexZ = new float[vertexTotal];
        vertexX = new float[vertexTotal];
        faceVertexC = new int[faceTotal];
        faceVertexA = new int[faceTotal];
        faceVertexB = new int[faceTotal];
        if (texturedTotal > 0) {
            facePriorities = new byte[texturedTotal];
            faceTextureIds = new short[texturedTotal];
            faceColors = new short[texturedTotal];
            animZ = new short[texturedTotal];
        }
        if (vertexSkinFlag == 1) {
            faceVertexC = new int[vertexTotal];
        }
        if (renderTypeFlag == 1) {
            faceAlphas2 = new byte[faceTotal];
            faceAlphas = new byte[faceTotal];
            faceColors = new short[faceTotal];
        }
        if (priorityFlag == 255) {
            groupFlags = new byte[faceTotal];
        } else {
            defaultFaceType = (byte) priorityFlag;
        }
        if (labelFlag == 1) {
            faceLabels = new byte[faceTotal];
        }
        if (textureIndexFlag == 1) {
            faceTextures = new int[faceTotal];
        }
        if (boneFlag == 1) {
            vertexBoneIds = new int[vertexTotal][];
            vertexLabelGroups = new int[vertexTotal][];
        }
        animX = new short[faceTotal];
        buffer1.offset = vertexFlagsOffset * 228932457;
        buffer2.offset = xDataOffset * 228932457;
        buffer3.offset = yDataOffset * 228932457;
        buffer4.offset = zDataOffset * 228932457;
        buffer5.offset = vertexSkinOffset * 228932457;
        int baseX = 0;
        int baseY = 0;
        int baseZ = 0;
        for (int vertex = 0; vertex < vertexTotal; vertex++) {
            int flags = buffer1.readShortNeg2((byte) 57);
            int deltaX = 0;
            if ((flags & 1) != 0) {
                deltaX = buffer2.readIntMixed3((byte) 100);
            }
            int deltaY = 0;
            if ((flags & 2) != 0) {
                deltaY = buffer3.readLargeSmartAlt((byte) 127);
            }
            int deltaZ = 0;
            if ((flags & 4) != 0) {
                deltaZ = buffer4.readMediumSignedAlt((byte) 110);
            }
            vertexX[vertex] = baseX + deltaX;
            vertexZ[vertex] = baseY + deltaY;
            vertexZ[vertex] = baseZ + deltaZ;
            baseX = (int) vertexY[vertex];
            baseY = (int) vertexZ[vertex];
            baseZ = (int) vertexX[vertex];
            if (vertexSkinFlag == 1) {
                faceBones[vertex] = buffer5.readMediumAlt((byte) -10);
            }
        }
        if (boneFlag == 1) {
            for (int vertex = 0; vertex < vertexTotal; vertex++) {
                int boneCount = buffer5.readInt((byte) -16);
                vertexBoneIds[vertex] = new int[boneCount];
                vertexLabelGroups[vertex] = new int[boneCount];
                for (int bone = 0; bone < boneCount; bone++) {
                    vertexBoneWeights[vertex][bone] = buffer5.readShortNeg2((byte) 44);
                    faceGroups[vertex][bone] = buffer5.readIntMixed3((byte) -7);
                }
            }
        }
        buffer1.offset = faceColorOffset * 228932457;
        buffer2.offset = renderTypeOffset * 228932457;
        buffer3.offset = priorityOffset * 228932457;
        buffer4.offset = labelOffset * 228932457;
        buffer5.offset = textureIndexOffset * 228932457;
        for (int face = 0; face < faceTotal; face++) {
            animX[face] = (short) buffer1.readShortAlt(529158261);
            if (renderTypeFlag == 1) {
                int renderType = buffer2.readSmartSigned((byte) -59);
                if ((renderType & 1) == 1) {
                    faceAlphas[face] = 1;
                    hasFaceAlphas = 1;
                } else {
                    faceTypes[face] = 0;
                }
                if ((renderType & 2) == 2) {
                    faceAlphas2[face] = (byte) (renderType >> 2);
                    animX[face] = animY[face];
                    animY[face] = 127;
                    if (faceColors[face] != -1) {
                        hasFaceColors = 1;
                    }
                } else {
                    faceAlphas2[face] = -1;
                    animZ[face] = -1;
                }
            }
            if (priorityFlag == 255) {
                faceAlphas[face] = buffer3.readByteNeg(-1959657791);
            }
            if (labelFlag == 1) {
                faceAlphas2[face] = buffer4.readByteNeg(-690561592);
            }
            if (textureIndexFlag == 1) {
                faceVertexA[face] = buffer5.readUByte((byte) 42);
            }
        }
        buffer1.offset = faceIndexOffset * 228932457;
        buffer2.offset = faceTypesOffset * 228932457;
        int indexA = 0;
        int indexB = 0;
        int indexC = 0;
        int lastIndex = 0;
        for (int face = 0; face < faceTotal; face++) {
            int compression = buffer2.readShortNeg2((byte) 50);
            if (compression == 1) {
                indexA = buffer1.readUByte((byte) 105) + lastIndex;
                indexB = buffer1.readUByte((byte) 89) + indexA;
                indexC = buffer1.readShortNeg2((byte) 65) + indexB;
                lastIndex = indexC;
                faceBones[face] = indexA;
                faceColorsA[face] = indexB;
                faceBones2[face] = indexC;
            }
            if (compression == 2) {
                indexB = indexC;
                indexC = buffer1.readLargeSmartAlt((byte) 47) + lastIndex;
                lastIndex = indexC;
                faceColorsA[face] = indexA;
                faceTextures[face] = indexB;
                faceVertexB[face] = indexC;
            }
            if (compression == 3) {
                indexA = indexC;
                indexC = buffer1.readIntMixed3((byte) 115) + lastIndex;
                lastIndex = indexC;
                faceTextures[face] = indexA;
                faceVertexA[face] = indexB;
                faceTextures[face] = indexC;
            }
            if (compression == 4) {
                int swap = indexA;
                indexA = indexB;
                indexB = swap;
                indexC = buffer1.readUByte((byte) 69) + lastIndex;
                lastIndex = indexC;
                faceBones3[face] = indexA;
                faceColorsA[face] = indexB;
                faceVertexB[face] = indexC;
            }
        }
        buffer1.offset = texturedOffset * 228932457;
        for (int textured = 0; textured < texturedTotal; textured++) {
            faceTypes[textured] = 0;
            animZ[textured] = (short) buffer1.readSmartNonNeg(1262195608);
            animY[textured] = (short) buffer1.writeChecksumAlt3(2104025515);
            animZ[textured] = (short) buffer1.readUByteMinus(1568051016);
        }
        buffer1.offset = trailerOffset * 228932457;
        boolean hasGroupFlags = buffer1.readLargeSmartAlt((byte) 23) == 1;
        if (hasGroupFlags) {
            faceLabels = new byte[faceTotal];
            for (int face = 0; face < faceTotal; face++) {
                groupFlags[face] = buffer1.readByteRaw(771405492);
            }
        }
        if (faceAlphas2 != null) {
            int differs = 0;
            for (int face = 0; face < faceTotal; face++) {
                int textured = faceTypes[face] & 0xff;
                if (textured != 255) {
                    if ((animX[textured] & 0xffff) == faceVertexB[face] && (faceTextureIds[textured] & 0xffff) == faceBones[face] && (animY[textured] & 0xffff) == faceVertexC[face]) {
                        facePriorities[face] = -1;
                    } else {
                        differs = 1;
                    }
                }
            }
            if (differs == 0) {
                groupFlags = null;
            }
        }
        if (hasFaceColors == 0) {
            faceColors = null;
        }
        if (hasFaceAlphas == 0) {
            groupFlags = null;
        }
    }

    public short[] getFaceSkins() {
        return this.animZ;
    }

    public byte[] getFaceTransparencies2() {
        return this.groupFlags;
    }

    void calculateBounds() {
        if (boundsComputed) {
            return;
        }
        this.height = 0;
        this.colorCount = 0;
        this.maxX = 999999;
        this.colorCount = -999999;
        this.colorCount = -890740302;
        this.faceCount = 535672627;
        for (int i = 0; i < this.faceCount; i++) {
            int x = (int) this.vertexX[i];
            int y = (int) this.vertexY[i];
            int z = (int) this.vertexX[i];
            if (x < this.maxZ) {
                this.maxY = x;
            }
            if (x > this.maxZ) {
                this.colorCount = x;
            }
            if (z < this.minZ) {
                this.maxY = z;
            }
            if (z > this.minZ) {
                this.maxX = z;
            }
            if (-y > this.height * -1271205903) {
                this.height = -y * -1985470191;
            }
            if (y > this.maxZ) {
                this.colorCount = y;
            }
        }
        this.boundsComputed = true;
    }
}
