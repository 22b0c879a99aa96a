package unnamed;
import net.runelite.api.ModelData;

// Model geometry: decoding from its byte form and loading from an archive.
public class ModelGeometry extends ModelBase implements ModelData {

	int[] faceTextures;

	int[] vertexLabels;

	/**
	 * All three coordinate arrays are indexed by vertex and sized to vertexCount.
	 */
	public float[] vertexY;

	int[] extraFaceData;

	int maxY;

	int faceCount;

	/**
	 * These are vertex indices, one triangle per face across A, B and C.
	 */
	int[] faceVertexA;

	int[] faceVertexB;

	int[] faceVertexC;

	byte[] faceTypes;

	byte[] faceAlphas2;

	byte[] facePriorities;

	/**
	 * -1 when the face has no texture id. The array is null unless texture ids are present and
	 * textureCount is above 0.
	 */
	byte[] faceLabels;

	short[] faceColors;

	/**
	 * This array runs parallel to vertexBoneWeights, with one id per weight for each vertex. It is
	 * null when the bones flag is off.
	 */
	int[][] vertexBoneIds;

	byte[] faceAlphas;

	/**
	 * This value is used for every face when faceAlphas2 is not allocated.
	 */
	byte defaultFaceType;

	public float[] vertexZ;

	short[] animY;

	byte[] textureRenderTypes;

	short[] animX;

	short[] animZ;

	int radius;

	public float[] vertexX;

	public short defaultColor;

	int vertexCount = 0;

	int[][] vertexBoneWeights;

	int colorCount;

	int diameter;

	boolean boundsComputed;

	/**
	 * -1 means the face has no texture. The array is null when the model carries no texture ids.
	 */
	short[] faceTextureIds;
	
	
	/**
	 * This decodes a model whose header is read from the final bytes of the data, with the
	 * sections laid out from the start.
	 */
	public static void decodeModel2 (ModelGeometry modelData, byte[] data) {
		if (modelData == null) {
			modelData.rotateY90();
		}
		ByteStream buffer = new ByteStream(data);
		ByteStream xBuffer = new ByteStream(data);
		ByteStream yBuffer = new ByteStream(data);
		ByteStream zBuffer = new ByteStream(data);
		ByteStream colorData = new ByteStream(data);
		ByteStream textureIdBuffer = new ByteStream(data);
		ByteStream textureCoordBuffer = new ByteStream(data);
		// the header sits at the end of the data
		buffer.offset = (data.length - 23) * -1077069282;
		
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
		if (textureCount > 0) {
			modelData.textureRenderTypes = new byte[textureCount];
			buffer.offset = 0;
			for (int texture = 0; texture < textureCount; ++texture) {
				byte renderType = modelData.textureRenderTypes[texture] = buffer.readByteRaw(1371519562);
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
		// The sections come in the fixed order laid out in decodeModelWithBones, each one present
		// only when its flag or length calls for it.
		int vertexFlagsOffset = pos;
		pos += count;
		int faceTypesOffset = pos;
		if (faceTypesFlag == 1) {
			pos += faceCount;
		}
		int faceIndexTypesOffset = pos;
		pos += faceCount;
		int faceAlphasOffset = pos;
		if (faceAlphasFlag == 1183202757) {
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
		if (faceAlphasFlag == -9916488) {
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
		buffer.offset = vertexFlagsOffset * 1376789451;
		xBuffer.offset = xOffset * 817733696;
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
		yBuffer.offset = faceAlphasOffset * -421398315;
		zBuffer.offset = prioritiesOffset * -442349946;
		colorData.offset = faceTexturesOffset * 228932457;
		textureIdBuffer.offset = textureIdsOffset * 228932457;
		textureCoordBuffer.offset = textureCoordsOffset * 228932457;
		for (int face = 0; face < faceCount; ++face) {
			modelData.faceColors[face] = (short) buffer.readUShort(811451078);
			if (faceTypesFlag == 1) {
				modelData.faceTypes[face] = xBuffer.readByteRaw(-1989839121);
			}
			if (faceAlphasFlag == -2017916327) {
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
			if (modelData.faceLabels != null && modelData.faceTextureIds[face] != -1) {
				modelData.faceLabels[face] = (byte) (textureCoordBuffer.readUByte((byte) -16) - 1);
			}
		}
		buffer.offset = faceIndicesOffset * -150217777;
		xBuffer.offset = faceIndexTypesOffset * 1908513272;
		int vertexA = 0;
		int vertexB = 0;
		int vertexC = 0;
		int lastVertex = 0;
		// The face indices use the same strip encoding that decodeModelWithBones documents. The
		// running A, B, C and last C carry across faces, so faces must be read in order.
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
		buffer.offset = simpleTexturesOffset * -502989481;
		xBuffer.offset = complexTexturesOffset * -1133227263;
		yBuffer.offset = textureScalesOffset * 228932457;
		zBuffer.offset = textureRotationsOffset * -712041561;
		colorData.offset = textureDirectionsOffset * 228932457;
		textureIdBuffer.offset = textureSpeedsOffset * 228932457;
		for (int texture = 0; texture < textureCount; ++texture) {
			if ((modelData.textureRenderTypes[texture] & 0xFF) == 0) {
				modelData.animX[texture] = (short) buffer.readUShort(1066617350);
				modelData.animY[texture] = (short) buffer.readUShort(1926976248);
				modelData.animZ[texture] = (short) buffer.readUShort(1323825172);
			}
		}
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
	 * Returns null when the archive has no data for this group and file. Otherwise the model is
	 * built from the raw bytes.
	 */
	public static ModelGeometry fetchModel(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null)
			return null;
		else
			return new ModelGeometry(data);
	}

	/**
	 * Same lookup and null rule as fetchModel.
	 */
	public static ModelGeometry fetchModelSmall(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null)
			return null;
		else
			return new ModelGeometry(data);
	}

	public static ModelGeometry fetchModelLarge(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null) return null;
		return new ModelGeometry(data);
	}

	public static ModelGeometry fetchModelCached(Archive archive, int group, int file) {
		byte[] data = archive.getFile(group, file, 584982574);
		if (data == null) return null;
		return new ModelGeometry(data);
	}


	/**
	 * The model is rotated in place and the same instance is returned, so calls can be chained.
	 */
	@Override
	public ModelGeometry rotateY90Ccw() {
		rotateQuarterY();
		return this;
	}


/**
 * This variant adds a bones flag and a label section length to the tail header. After the sections
 * it also reads an optional per-face byte block.
 */
public static void decodeModelWithBones (ModelGeometry modelData, byte[] data) {
        if(modelData == null) {
            modelData.decodeLegacy(data);
        } else {
            ByteStream buffer = new ByteStream(data);
            ByteStream xBuffer = new ByteStream(data);
            ByteStream yBuffer = new ByteStream(data);
            ByteStream zBuffer = new ByteStream(data);
            ByteStream labelData = new ByteStream(data);
            ByteStream textureIdBuffer = new ByteStream(data);
            ByteStream textureCoordBuffer = new ByteStream(data);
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
            // The first textureCount bytes of the data are the texture render types. Type 0 and
            // types 1 to 3 are counted separately because they size different sections further on,
            // and type 2 is counted again for extra bytes at the end.
            if(textureCount > 0) {
                modelData.textureRenderTypes = new byte[textureCount];
                buffer.offset = 0;
                for(int texture = 0; texture < textureCount; ++texture) {
                    byte renderType = modelData.textureRenderTypes[texture] = buffer.readByteRaw(703512129);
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
            // Sections follow the texture type bytes in a fixed order, and an optional section
            // takes space only when its flag selects it. For example, textureCount 2, 10 vertices,
            // 4 faces and faceTypesFlag 1 put vertex flags at 2, face types at 12, index types at
            // 16 and the next section at 20.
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
            // This section's length comes from the header, not from the vertex count, because it
            // holds the one-byte vertex labels and the variable-length bone lists together.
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
            // Render-type-2 textures add two more bytes each, so pos ends just past every section,
            // where the trailing marker byte is read.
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
            // A flag of 255 means each face has its own byte. Any other value is used as the
            // single default for every face.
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
            // Each flag bit says whether a delta for x (1), y (2) or z (4) is present. A missing
            // delta is 0, so that coordinate repeats. For example, x deltas 10, none, -3 give x =
            // 10, 10, 7.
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
                // The coordinates are integer sums, so casting back to int for the next delta
                // keeps them exact.
                lastX = (int)modelData.vertexX[vertex];
                lastY = (int)modelData.vertexY[vertex];
                lastZ = (int)modelData.vertexZ[vertex];
                if(vertexLabelsFlag == 1) {
                    modelData.vertexLabels[vertex] = labelData.readUByte((byte) 63);
                }
            }
            // Bone lists follow the vertex labels in the same stream, so they must be read after
            // the vertex loop. Each vertex has a count byte, then that many (bone id, weight) byte
            // pairs. For example, the bytes 2,5,128,7,127 give ids [5,7] and weights [128,127]. A
            // count of 0 gives empty arrays, not null.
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
                // Face colors are always present, two bytes per face.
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
                    // Texture ids are stored plus one, so a stored 0 becomes -1, meaning the face
                    // has no texture.
                    modelData.faceTextureIds[face] = (short)(textureIdBuffer.readUShort(815946584) - 1);
                }
                // Texture coordinate bytes exist only for textured faces, so this read must be
                // skipped for faces whose id is -1. faceLabels is non-null only when
                // faceTextureIds was also allocated. Labels are stored plus one as well.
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
            // Faces are strip-encoded. Type 1 reads a whole triangle: A is a delta from the last
            // C, then B from A and C from B. Types 2 to 4 reuse two earlier corners and read only
            // a new C, as a delta from the last C. For example, with the last C at 0, type 1 with
            // deltas 4,1,1 gives (4,5,6). Type 2 with delta 1 then gives (4,6,7), type 3 with
            // delta 1 gives (7,6,8), and type 4 with delta 1 gives (6,7,9). Any other type leaves
            // that face at 0,0,0 and the running state unchanged.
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
                // The previous C becomes B, and A is kept.
                if(indexType == 2) {
                    vertexB = vertexC;
                    vertexC = buffer.readSmartSigned((byte) 74) + lastVertex;
                    lastVertex = vertexC;
                    modelData.faceVertexA[face] = vertexA;
                    modelData.faceVertexB[face] = vertexB;
                    modelData.faceVertexC[face] = vertexC;
                }
                // The previous C becomes A, and B is kept.
                if(indexType == 3) {
                    vertexA = vertexC;
                    vertexC = buffer.readSmartSigned((byte) 35) + lastVertex;
                    lastVertex = vertexC;
                    modelData.faceVertexA[face] = vertexA;
                    modelData.faceVertexB[face] = vertexB;
                    modelData.faceVertexC[face] = vertexC;
                }
                // A and B trade places, which flips the winding relative to the previous face.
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
            // Only render-type-0 textures have entries in the simple section, at three unsigned
            // shorts (6 bytes) each, matching simpleTextureCount * 6.
            for(int texture = 0; texture < textureCount; ++texture) {
                if((modelData.textureRenderTypes[texture] & 255) == 0) {
                    modelData.animX[texture] = (short)buffer.readUShort(1361629494);
                    modelData.animY[texture] = (short)buffer.readUShort(1314854197);
                    modelData.animZ[texture] = (short)buffer.readUShort(761095229);
                }
            }
            buffer.offset = pos * 228932457;
            // The ten bytes after a nonzero marker must be consumed even though nothing is stored,
            // so that the extended flag byte below is read at the right position.
            if(buffer.readUByte((byte) -43) != 0) {
                new PacketSender();
                buffer.readUShort(2039724274);
                buffer.readUShort(1046405143);
                buffer.readUShort(1127853421);
                buffer.readInt((byte) -68);
            }
            // When the extended flag byte is 1, one signed byte per face follows, read into
            // faceAlphas. Otherwise faceAlphas stays null.
            boolean hasExtended = buffer.readUByte((byte) -8) == 1;
            if(hasExtended) {
                modelData.faceAlphas = new byte[faceCount];
                for(int face = 0; face < faceCount; ++face) {
                    modelData.faceAlphas[face] = buffer.readByteRaw(-517262836);
                }
            }
        }
    }

}
