package unnamed;
import net.runelite.api.ModelData;

// Model data with the legacy and modern decoders that read raw vertex, face
// and group data into the model's arrays, plus the helpers that build
// per-label index tables.
@SuppressWarnings("unused")
public class ModelGeometry extends ModelBase implements ModelData
{
	public float[] vertexX;
	public float[] vertexY;
	public float[] vertexZ;

	public short modelFlags;

	int[] vertexLabels;
	int vertexCount = 0;
	int[][] vertexLabelGroups;

	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;

	short[] faceColors;
	short[] faceTextureIds;

	byte[] facePriorities;
	byte[] faceTypes;

	byte[] faceLabels;

	byte defaultFaceType;

	int[] faceTextures;
	int[][] faceGroups;

	byte[] faceAlphas2;

	int faceCount;
	int colorCount;
	short[] animX;
	short[] animY;
	short[] animZ;
	int[] faceBones;
	byte[] groupFlags;

	/**
	 * Reads the 18-byte trailer, then walks separate sections of the same array with five cursors,
	 * so the section order below must match the data byte for byte.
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

		// The trailer is the last 18 bytes: 2+2+1 for the counts, five flag bytes, then four
		// 2-byte lengths, so 5+5+8 = 18.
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

		// Sections are laid out back to back in a fixed order, and an optional section takes space
		// only when its header byte selects it. With 10 vertices, 4 faces and no optional
		// sections, the vertex flags sit at 0, the render types at 10 and the vertex indices at
		// 14.
		int baseOffset = 0;
		int vertexFlagsBufOffset = baseOffset;
		baseOffset += vertexCount;
		int faceRenderTypesOffset = baseOffset;
		baseOffset += faceCount;
		int facePrioritiesOffset = baseOffset;
		// A value of 255 means one byte per face is stored; any other value is kept as the single
		// default for every face.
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
		// Each face color is a 2-byte value, and each entry in the table that follows is three
		// 2-byte values, hence the factors of 2 and 6.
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

		// With a zero count these arrays stay null and the table loop below does not run.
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

		// Each coordinate is stored as a delta from the previous vertex. Flag bits 1, 2 and 4 say
		// whether an X, Y or Z delta is present, and a missing delta repeats the previous value.
		// For example, x = 10 and flags 1 with a delta of 5 gives x = 15.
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

			// The running position is taken back from the float so the next delta adds to the
			// stored value. Integers stay exact here while they are within the float's 24-bit
			// mantissa.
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
			if (faceRenderTypes == 1)
			{
				// Bit 1 selects the alternative face type. Bit 2 means the color slot holds a
				// texture id, and the bits above it index the table read later. For example, 6
				// gives type 0 and table entry 1.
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

				if ((renderType & 2) == 2)
				{
					faceLabels[i] = (byte) (renderType >> 2);
					faceTextureIds[i] = faceColors[i];
					// A textured face gets the fixed color 127, because its color slot has been
					// moved into faceTextureIds.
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

		// Faces share vertices in a strip-like encoding, and every index is a delta from the last
		// new vertex. Type 1 reads a full triangle. Type 2 keeps A and turns the old C into B.
		// Type 3 turns the old C into A. Type 4 swaps A and B. Each type after 1 reads one new C.
		// Any other type leaves the face at 0, 0, 0 and reads nothing.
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

		for (int i = 0; i < colorCount; ++i)
		{
			groupFlags[i] = 0;
			animX[i] = (short) buf1.readUShort(883008298);
			animY[i] = (short) buf1.readUShort(564744252);
			animZ[i] = (short) buf1.readUShort(2024784583);
		}

		// A face label must be below colorCount. A label whose table entry equals the face's own
		// three indices is cleared. The mask reads each stored short as 0 to 65535 before the
		// compare.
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

			// If every label was cleared, the array is dropped, so callers must accept null here.
			if (!hasUnmatchedLabels)
			{
				faceLabels = null;
			}
		}

		// This array and faceTypes are dropped when no face used them, so null means "none" rather
		// than "not decoded".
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
	 * Reads the same trailer and section layout as decodeLegacy, step for step. A layout change
	 * has to be made in both methods.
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
	 * Groups vertices and faces by label with a counting sort. Each group lists indices in
	 * ascending order. For example, labels [2, 0, 2] give {1}, {} and {0, 2}. Labels come from
	 * unsigned bytes, so 256 counters cover every value.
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

				// The highest label sets the group count, and labels between that have no members
				// get empty arrays. With no vertices the result is a single empty group.
				if (label > count)
				{
					count = label;
				}
			}

			vertexLabelGroups = new int[count + 1][];

			for (i = 0; i <= count; ++i)
			{
				vertexLabelGroups[i] = new int[labelCounts[i]];
				// The counters are reset so they can be reused as fill positions for each group in
				// the next pass.
				labelCounts[i] = 0;
			}

			for (i = 0; i < vertexCount; ++i)
			{
				int label = vertexLabels[i];
				vertexLabelGroups[label][labelCounts[label]++] = i;
			}

			// The source arrays are released after grouping, so a second call leaves the groups
			// already built unchanged.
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
	 * Does the same work as buildIndexTables, with the same grouping and the same clearing of the
	 * source arrays.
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
}
