package unnamed;
import net.runelite.api.ModelData;

/**
 * Decoded mesh. Vertex positions are float arrays, while faces index into them through the
 * parallel faceVertexA/B/C arrays. Optional per-face arrays stay null when the data has no such
 * section.
 */
public class ModelGeometry extends ModelBase implements ModelData {

	int vertexCount = 0;
	public float[] vertexX;
	public float[] vertexY;
	public float[] vertexZ;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	int[] vertexLabels;
	int faceCount = 0;
	short[] faceColors;
	int[] faceAlphas;
	public short defaultColor;
	byte[] faceBones2;
	int colorCount;
	short[] animX;
	short[] animY;
	short[] animZ;
	byte[] groupFlags;
	byte defaultFaceType;
	byte[] faceAlphas2;
	int[] faceTextures;
	byte[] faceTypes;
	short[] faceTextureIds;
	byte[] faceLabels;
	byte[] facePriorities;
	int[][] vertexBoneIds;
	int[][] vertexBoneWeights;

	// Sine and cosine tables used for rotation.
	static int[] sinTable;
	static int[] cosTable;

	/**
	 * Decodes the format whose 23-byte trailer holds the counts, flags and section lengths. Each
	 * field fills its own region, and every region is read through its own buffer.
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
		// Region starts are laid out in stream order. An optional region advances the offset only
		// when its flag is set. For example, with 10 vertices, 20 faces, priorityFlag 255,
		// faceSkinFlag 0 and faceTypesFlag 1, the regions start at vertex flags 0, compress types
		// 10, priorities 30, face skins 50, face types 50 and vertex skins 70.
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
		// This region holds the per-vertex labels followed by the bone lists, so its length comes
		// from the header rather than from vertexCount.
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
		// Coordinates are delta-coded against the previous vertex. A clear flag bit means a delta
		// of 0, so that axis repeats. For example, X deltas 5 then -2 give X values 5 then 3.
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
		// Bone lists continue in buffer5 right after the vertex labels. They must be read after
		// the label loop so the reads stay in stream order.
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
		// Colour, type, priority, alpha and skin share one loop. Each buffer moves only through
		// its own region, so one byte is read per face per region that is present.
		for (int face = 0; face < faceCount; ++face) {
			model.faceColors[face] = (short) buffer1.readUShort(529158261);
			if (faceTypesFlag == 1) {
				int typeFlags = buffer2.readUByte((byte) -59);
				if ((typeFlags & 1) == 1) {
					model.faceTypes[face] = 1;
					hasFaceTypes = true;
				} else {
					model.faceTypes[face] = 0;
				}
				// Bit 1 marks a textured face. The colour slot then holds the texture id, the
				// colour becomes 127, and bits 2 and up give the label. For example, typeFlags 11
				// sets faceTypes to 1 and the label to 2.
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
		// Type 1 reads three new indices. Type 2 keeps a, moves the old c to b and reads c. Type 3
		// keeps b, moves the old c to a and reads c. Type 4 swaps a and b and reads c. Any other
		// value leaves the face at 0,0,0 and reads nothing.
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
		// Each texture entry is three ushorts, which is why the layout above reserves 6 bytes per
		// texture.
		buffer1.offset = textureOffset * 228932457;
		for (int texture = 0; texture < textureCount; ++texture) {
			model.groupFlags[texture] = 0;
			model.animX[texture] = (short) buffer1.readUShort(1262195608);
			model.animY[texture] = (short) buffer1.readUShort(2104025515);
			model.animZ[texture] = (short) buffer1.readUShort(1568051016);
		}
		// The offset now points just past the Z region. A trailing byte of 1 announces one extra
		// signed byte per face.
		buffer1.offset = offset * 228932457;
		if (buffer1.readUByte((byte) 23) == 1) {
			model.faceBones2 = new byte[faceCount];
			for (int face = 0; face < faceCount; ++face) {
				model.faceBones2[face] = buffer1.readByteRaw(771405492);
			}
		}
		// A label whose texture triangle matches the face's own vertices is reset to -1. If no
		// label differs, the array is dropped. The mask turns -1 into 255, which means no label.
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
		// These arrays are dropped when no face used them, so later code should treat null as all
		// defaults.
		if (!hasTextureIds) {
			model.faceTextureIds = null;
		}
		if (!hasFaceTypes) {
			model.faceTypes = null;
		}
	}

	@Override
	public ModelGeometry cloneTransparencies(boolean clone) {
		if (facePriorities != null) {
			this.facePriorities = this.facePriorities.clone();
		} else if (clone) {
			this.facePriorities = new byte[getFaceCount()];
		}

		return this;
	}

	public void refreshBounds() {
		computeVertexNormals();
	}

	/**
	 * Quarter turn about Y: (x, z) becomes (z, -x). For example, (1, 0) becomes (0, -1).
	 */
	public void rotateQuarterY() {
		for (int i = 0; i < vertexCount; ++i) {
			float y = vertexX[i];
			vertexX[i] = vertexZ[i];
			vertexZ[i] = -y;
		}
		updateBounds();
	}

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
		// In this format the first textureCount bytes are per-texture types. The loop below
		// tallies them, so textureCount also offsets every later region.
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

				// Types 1 to 3 each take space in the scale, rotation, direction and speed
				// regions. Type 2 takes 2 more bytes in the speed region.
				if (textureType >= 1 && textureType <= 3) {
					++complexTextureCount;
				}

				if (textureType == 2) {
					++type2TextureCount;
				}
			}
		}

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

		// Labels need both per-face texture ids and at least one texture.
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

			if (textureFlag == 1) {
				// Ids are stored plus one, so a stored 0 decodes to -1, meaning untextured.
				this.faceTextureIds[face] = (short) (buffer6.readUShort(1048108350) - 1);
			}

			// A label byte is present only for textured faces, so buffer7 advances only on those
			// faces. It is also stored plus one.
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

		// Only type-0 textures store their three ushorts here.
		for (int texture = 0; texture < textureCount; ++texture) {
			if ((this.groupFlags[texture] & 255) == 0) {
				this.animX[texture] = (short) buffer1.readUShort(1982954602);
				this.animY[texture] = (short) buffer1.readUShort(701591618);
				this.animZ[texture] = (short) buffer1.readUShort(1643890302);
			}
		}

		// A nonzero byte after the last region is followed by three ushorts and an int. These are
		// read and not kept.
		buffer1.offset = offset * 228932457;
		if (buffer1.readUByte((byte) -4) != 0) {
			new PacketSender();
			buffer1.readUShort(1302679074);
			buffer1.readUShort(635972376);
			buffer1.readUShort(492508435);
			buffer1.readInt((byte) -85);
		}
	}

	public void rotateQuarterYReverse() {
		for (int i = 0; i < vertexCount; ++i) {
			float x = vertexZ[i];
			vertexZ[i] = vertexX[i];
			vertexX[i] = -x;
		}
		updateBounds();
	}

	public void updateBounds() {
		clearCachedNormals();
	}

	/**
	 * The argument indexes sinTable and cosTable directly, so it must lie within their length. The
	 * shift by 16 means the table entries are scaled by 65536. Casting to int drops any fractional
	 * part of the coordinates.
	 */
	public void rotateY(int y) {
		int sin = sinTable[y];
		int cos = cosTable[y];

		for (int i = 0; i < vertexCount; ++i) {
			// The new X is held in a local because the Z line below must still see the old X.
			int x = (int) vertexZ[i] * sin + (int) vertexX[i] * cos >> 16;
			vertexZ[i] = (int) vertexZ[i] * cos - (int) vertexX[i] * sin >> 16;
			vertexX[i] = x;
		}

		clearCachedNormals();
	}
}
