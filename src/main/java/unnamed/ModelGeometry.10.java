package unnamed;

import net.runelite.api.ModelData;

public class ModelGeometry extends ModelBase implements ModelData
{
	public short defaultColor;
	int vertexCount = 0;
	int texTriangleCount;
	public float[] vertexX;
	public float[] vertexY;
	public float[] vertexZ;
	int faceCount;
	byte[] textureRenderTypes;
	short[] faceTextureIds;
	byte[] faceTypes;
	byte defaultPriority;
	byte[] faceAlphas;
	byte[] facePriorities;
	byte[] faceBias;
	SortKey[] vertexNormals;
 	int[] vertexLabels;
 	boolean boundsComputed;
	int[][] vertexLabelGroups;
	SortKey[] vertexNormalOverrides;
	WallCollision[] faceNormals;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	int[][] vertexBoneIds;
	int[][] vertexBoneWeights;
	int minX;
	int maxX;
	int maxY;
	int minZ;
	int maxZ;
	short[] faceColors;
	int[] faceLabels;
	short[] texTriangleX;
	short[] texTriangleY;
	short[] texTriangleZ;
	byte[] faceTextureCoords;
	static int instanceCount;
	static int[] sinTable;
	int[][] faceLabelGroups;

	/**
	 * Turns per-vertex and per-face labels into one index list per label, using a counting sort.
	 * Labels must be in 0..255 because counts has 256 slots. The label arrays are consumed (set to
	 * null), so calling this again leaves the groups as they are.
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
				// counts is reset here so it can act as the write cursor for each group in the
				// fill pass.
				counts[label] = 0;
			}

			for (int vertex = 0; vertex < this.vertexCount; ++vertex) {
				int label = this.vertexLabels[vertex];
				this.vertexLabelGroups[label][counts[label]++] = vertex;
			}

			this.vertexLabels = null;
		}

		if (this.faceLabels != null) {
			int[] counts = new int[256];
			int maxLabel = 0;

			for (int face = 0; face < this.faceCount; ++face) {
				int label = this.faceLabels[face];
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
				int label = this.faceLabels[face];
				this.faceLabelGroups[label][counts[label]++] = face;
			}

			this.faceLabels = null;
		}

	}

	/**
	 * Decodes the packed layout: the counts and flags sit in a trailing 18-byte header, and the
	 * data sections follow one after another from offset 0. The five cursors read parallel
	 * sections in lockstep, so each one must be placed on the correct section before its loop
	 * starts.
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
		// Offsets must be added up in exactly this order. An optional section takes space only
		// when its flag is set, so reordering shifts every later section. Example: 10 vertices, 20
		// faces, priorityFlag 255 and no labels, types or alphas put the vertex flags at 0, the
		// compress types at 10, the priorities at 30 and the face indices at 50.
		int off0 = 0;
		int vertexFlagsOffset = off0;
		off0 += vertexCount;
		int faceCompressTypesOffset = off0;
		off0 += faceCount;
		int prioritiesOffset = off0;
		// A priorityFlag of 255 means one priority byte per face. Any other value is stored as the
		// single default priority for every face.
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
		// Each face colour takes two bytes, and each texture triangle takes six (three unsigned
		// shorts).
		off0 += faceCount * 2;
		int texTrianglesOffset = off0;
		off0 += texTriangleCount * 6;
		int vertexXOffset = off0;
		off0 += vertexXSize;
		int vertexYOffset = off0;
		off0 += vertexYSize;
		// Z is the last section, so nothing needs its size to find a later offset.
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
			this.faceLabels = new int[faceCount];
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
			// Flag bits 1, 2 and 4 say whether an x, y or z delta is present. A missing delta
			// leaves that coordinate equal to the previous vertex's value.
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
			// The running value is read back from the stored coordinate, so the next delta is
			// relative to the vertex just written.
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
			// The colour is read first because a textured face reuses this slot as its texture id.
			this.faceColors[face] = (short)buf1.readUShort(2027892050);
			if (hasFaceTypes == 1) {
				int type = buf2.readUByte((byte) 44);
				// Bit 0 selects face type 1. hasTypedFaces records whether any face set it, so an
				// all-zero faceTypes array can be dropped at the end.
				if ((type & 1) == 1) {
					this.faceTypes[face] = 1;
					hasTypedFaces = true;
				} else {
					this.faceTypes[face] = 0;
				}

				// Bit 1 marks a textured face. The colour slot becomes the texture id, the colour
				// is set to 127, and the bits above (type >> 2) select the texture triangle.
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
				this.faceLabels[face] = buf5.readUByte((byte) -21);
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
			// Type 1 reads a whole triangle as three chained deltas starting from last. Types 2
			// and 3 keep one edge of the previous face and read only a new C, and type 4 swaps A
			// and B before reading C. Any other type writes nothing, so that face keeps zero
			// indices. Example: with last = 5 and deltas 1, 2, 3, type 1 gives a = 6, b = 8, c =
			// 11.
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

		for (int tex = 0; tex < texTriangleCount; ++tex) {
			// This layout only carries texture triangles of render type 0.
			this.textureRenderTypes[tex] = 0;
			this.texTriangleX[tex] = (short)buf1.readUShort(2045690991);
			this.texTriangleY[tex] = (short)buf1.readUShort(1898284859);
			this.texTriangleZ[tex] = (short)buf1.readUShort(1795143082);
		}

		if (this.faceTextureCoords != null) {
			boolean usesCoords = false;

			for (int face = 0; face < faceCount; ++face) {
				// Masking with 255 turns the stored -1 ("no coordinates") into 255.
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

			// Arrays that no face uses are set to null. Later code tests for null instead of
			// scanning the array.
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
	 * Clears the cached normals and bounds so they are rebuilt after the geometry changes.
	 */
	void resetTransforms() {
		this.vertexNormals = null;
		this.vertexNormalOverrides = null;
		this.faceNormals = null;
		this.boundsComputed = false;
	}


	/**
	 * Results are cached until resetTransforms runs. The sentinel starting values mean an empty
	 * model ends with minX above maxX. maxY starts at 0, so it never drops below 0, and maxDepth
	 * is driven by the largest -y.
	 */
	void computeBounds() {
		if (this.boundsComputed) {
			return;
		}

		this.maxDepth = 0;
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

			if (-y > this.maxDepth * -1271205903) {
				this.maxDepth = -y * -1985470191;
			}

			if (y > this.maxY) {
				this.maxY = y;
			}
		}
		this.boundsComputed = true;
	}

	/**
	 * Same scan as computeBounds. It differs only in the factor applied when maxDepth is stored.
	 */
	void computeBoundsAlt() {
		if (this.boundsComputed) {
			return;
		}

		this.maxDepth = 0;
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

			if (-y > this.maxDepth * -1271205903) {
				this.maxDepth = -y * 1889148448;
			}

			if (y > this.maxY) {
				this.maxY = y;
			}
		}
		this.boundsComputed = true;
	}

	public ModelGeometry copy()
	{
		return this.createCopy();
	}

	/**
	 * Moves this model's own vertices and returns this rather than a copy.
	 */
	@Override
	public ModelGeometry translate(int x, int y, int z)
	{
		this.translateVertices(x, y, z);
		return this;
	}

	/**
	 * Normals are computed first because every face shade reads them. faceColor3..5 form the light
	 * vector, and scale is faceColor2 times its length divided by 256. Example: light (0, -50,
	 * -30) has length 58, so faceColor2 = 768 gives 768 * 58 >> 8 = 174.
	 */
	public final ModelData2 toRenderModel(int faceColor1, int faceColor2, int faceColor3, int faceColor4, int faceColor5)
	{
		this.computeNormals();
		int lightMagnitude = (int) Math.sqrt(faceColor3 * faceColor3 + faceColor4 * faceColor4 + faceColor5 * faceColor5);
		int scale = faceColor2 * lightMagnitude >> 8;
		ModelData2 newModel = new ModelData2();
		newModel.faceColor = new int[this.faceCount];
		newModel.faceColors2 = new int[this.faceCount];
		newModel.faceTypes = new int[this.faceCount];
		// Only texture triangles that some face references and that have render type 0 are kept.
		// coordMap first counts references, then is overwritten with each triangle's compacted
		// index, or -1 if it is dropped.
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
					// Face texture coordinates are remapped to the compacted indices, and dropped
					// triangles map to -1.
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

			// An alpha of -2 or -1 overrides the face type, forcing 3 or 2 respectively.
			if (alpha == -2)
			{
				t = 3;
			}

			if (alpha == -1)
			{
				t = 2;
			}

			// Untextured faces get their colour scaled by the light. Textured faces store only a
			// clamped shade. Smooth faces (t 0) store three per-vertex values in faceColor,
			// faceColors2 and faceTypes. Flat faces (t 1) store one value and mark faceTypes with
			// -1. Every other type is marked -2, and an untextured type 3 face gets a fixed 128.
			if (textureId == -1)
			{
				if (t == 0)
				{
					int color = this.faceColors[faceIndex] & '\uffff';
					SortKey normalA;
					// A per-vertex override normal takes precedence over the computed one when it
					// is present.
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
					WallCollision faceNormal = this.faceNormals[faceIndex];
					// Flat faces divide by scale + scale / 2 instead of the per-vertex divisor.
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

		// The returned model shares the vertex, index, priority, alpha, group and texture arrays
		// with this geometry rather than copying them. Later edits here also show up there.
		this.afterLighting();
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
	 * Coordinates map to heightmap cells of 128 units (>> 7). This returns this unchanged when the
	 * bounds fall outside the heightmap, or when all four corner cells equal baseHeight. With copy
	 * false, the model is edited in place.
	 */
	public ModelGeometry applyHeightmap(int[][] heightmap, int offsetX, int baseHeight, int offsetZ, boolean copy, int contourHeight) {
		this.ensureBounds();
		int x0 = offsetX + this.maxX;
		int x1 = offsetX + this.maxX;
		int z0 = offsetZ + this.maxX;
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
					newModel.vertexZ = new float[newModel.maxZ];
				} else {
					newModel = this;
				}

				if (contourHeight == 0) {
					for (int index = 0; index < newModel.faceCount; ++index) {
						int x = (int) this.vertexY[index] + offsetX;
						int z = (int) this.vertexY[index] + offsetZ;
						int fracX = x & 127;
						int fracZ = z & 127;
						int tileX = x >> 7;
						int tileZ = z >> 7;
						// bilinear interpolation of the four surrounding tile heights
						int height = (heightmap[tileX][tileZ] * (128 - fracX) + heightmap[tileX + 1][tileZ] * fracX >> 7) * (128 - fracZ)
								+ (heightmap[tileX][tileZ + 1] * (128 - fracX) + heightmap[tileX + 1][tileZ + 1] * fracX >> 7) * fracZ >> 7;
						newModel.vertexZ[index] = (int)this.vertexX[index] + height - baseHeight;
					}
				} else {
					for (int index = 0; index < newModel.minX; ++index) {
						int depth = (-(int)this.vertexX[index] << 16) / (this.maxDepth * -1271205903);
						if (depth < contourHeight) {
							int x = (int)this.vertexZ[index] + offsetX;
							int z = (int)this.vertexY[index] + offsetZ;
							int fracX = x & 127;
							int fracZ = z & 127;
							int tileX = x >> 7;
							int tileZ = z >> 7;
							int heightNear = heightmap[tileX][tileZ] * (128 - fracX) + heightmap[tileX + 1][tileZ] * fracX >> 7;
							int heightFar = heightmap[tileX][tileZ + 1] * (128 - fracX) + heightmap[tileX + 1][tileZ + 1] * fracX >> 7;
							newModel.vertexY[index] = (int)this.vertexZ[index] + ((heightNear * (128 - fracZ) + heightFar * fracZ >> 7) - baseHeight) * (contourHeight - depth) / contourHeight;
						} else {
							newModel.vertexX[index] = this.vertexX[index];
						}
					}
				}

				// Derived data is invalidated after the vertices move, so it is recomputed from
				// the new positions.
				newModel.invalidate();
				return newModel;
			} else {
				return this;
			}
		} else {
			return this;
		}
	}
}
