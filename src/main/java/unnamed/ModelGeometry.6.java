package unnamed;

import net.runelite.api.Mesh;
import net.runelite.api.ModelData;

public class ModelGeometry extends ModelBase implements ModelData
{
	static final int MINUS_ONE = -1;
	static final int MINUS_TWO = -2;
	int[] faceTextures;
	static int[] firstModelMarks = new int[10000];
	int[] vertexLabels;
	public float[] vertexY;
	static int ct;
	static int[] sinTable;
	static final int MINUS_THREE = -3;
	int maxY;
	int faceCount;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	byte[] faceTypes;
	byte[] faceAlphas2;
	byte[] facePriorities;
	byte[] faceLabels;
	short[] faceColors;
	byte defaultFaceType;
	public float[] vertexZ;
	short[] animY;
	byte[] groupFlags;
	short[] animX;
	LongSorter[] faceOverrides;
	short[] animZ;
	int minX;
	public float[] vertexX;
	LongSorter[] vertexNormals;
	public short defaultColor;
	int vertexCount = 0;
	int colorCount;
	int maxX;
	short[] faceTextureIds;
	static int[] secondModelMarks = new int[10000];
	int[][] vertexLabelGroups;
	int maxZ;
	int minZ;

	// Adds up the normals of vertices both models share and, if asked, flags faces built only from shared vertices
	static void mergeCoincidentFacesA(ModelGeometry first, ModelGeometry second, int offsetX, int offsetY, int offsetZ, boolean markFaces) {
		first.computeBounds();
		first.computeVertexNormals();
		second.computeBounds();
		second.computeVertexNormals();
		// ct acts as a generation stamp. A vertex counts as marked only if its mark equals the
		// current ct, so the mark arrays never need clearing between calls. Both arrays hold 10000
		// entries, so vertex indices must stay below that.
		++ct;
		int sharedCount = 0;
		float[] secondX = second.vertexX;
		int secondVertexCount = second.vertexCount;

		int index;
		int y;
		int x;
		for(index = 0; index < first.vertexCount; ++index) {
			LongSorter normal = first.vertexNormals[index];
			// Only vertices whose normal passes this limit check take part. A matching vertex in
			// second must pass its own check too.
			if(normal.limit * 2097477823 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				// Only the upper Y bound of second is tested. X and Z are tested against both
				// bounds before the full scan of second's vertices.
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								LongSorter otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 2097477823 != 0) {
									// The override arrays are allocated lazily, on the first
									// shared vertex, and sized to each model's own vertex count.
									if(first.faceOverrides == null) {
										first.faceOverrides = new LongSorter[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new LongSorter[secondVertexCount];
									}

									LongSorter merged = first.faceOverrides[index];
									if(merged == null) {
										// On its first match an override starts as a copy of the
										// vertex's own normal. Each later match adds another
										// normal, giving own + sum of all coincident normals.
										merged = first.faceOverrides[index] = new LongSorter(normal);
									}

									LongSorter otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new LongSorter(otherNormal);
									}

									// Sums are built from the untouched vertexNormals entries, not
									// from the overrides. Updating one side therefore never feeds
									// back into the other side's total.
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

		// Faces are retagged only when at least three vertices matched and markFaces is set. A
		// face qualifies only if all three of its corners were stamped in this call.
		if(sharedCount >= 3 && markFaces) {
			for(index = 0; index < first.faceCount; ++index) {
				if(firstModelMarks[first.faceVertexA[index]] == ct && firstModelMarks[first.faceVertexB[index]] == ct && firstModelMarks[first.faceVertexC[index]] == ct) {
					// If faceTypes is created here, every face not retagged keeps type 0.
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
	 * Same merge and face marking as mergeCoincidentFacesA.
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
			LongSorter normal = first.vertexNormals[index];
			if(normal.limit * 2097477823 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								LongSorter otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 2097477823 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new LongSorter[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new LongSorter[secondVertexCount];
									}

									LongSorter merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new LongSorter(normal);
									}

									LongSorter otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new LongSorter(otherNormal);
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
	 * Same merge and face marking as mergeCoincidentFacesA.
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
			LongSorter normal = first.vertexNormals[index];
			if(normal.limit * 1999989338 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								LongSorter otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 2097477823 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new LongSorter[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new LongSorter[secondVertexCount];
									}

									LongSorter merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new LongSorter(normal);
									}

									LongSorter otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new LongSorter(otherNormal);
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
	 * Same merge and face marking as mergeCoincidentFacesA.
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
			LongSorter normal = first.vertexNormals[index];
			if(normal.limit * 2097477823 != 0) {
				y = (int)first.vertexY[index] - offsetY;
				if(y <= second.maxY) {
					x = (int)first.vertexX[index] - offsetX;
					if(x >= second.minX && x <= second.maxX) {
						int z = (int)first.vertexZ[index] - offsetZ;
						if(z >= second.minZ && z <= second.maxZ) {
							for(int other = 0; other < secondVertexCount; ++other) {
								LongSorter otherNormal = second.vertexNormals[other];
								if(x == (int)secondX[other] && z == (int)second.vertexZ[other] && y == (int)second.vertexY[other] && otherNormal.limit * 534733872 != 0) {
									if(first.faceOverrides == null) {
										first.faceOverrides = new LongSorter[first.vertexCount];
									}

									if(second.faceOverrides == null) {
										second.faceOverrides = new LongSorter[secondVertexCount];
									}

									LongSorter merged = first.faceOverrides[index];
									if(merged == null) {
										merged = first.faceOverrides[index] = new LongSorter(normal);
									}

									LongSorter otherMerged = second.faceOverrides[other];
									if(otherMerged == null) {
										otherMerged = second.faceOverrides[other] = new LongSorter(otherNormal);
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

	public LongSorter[] getFaceOverrides() {
		return this.faceOverrides;
	}

	/**
	 * Keeps a shade inside 2..126, for example 0 becomes 2 and 200 becomes 126.
	 */
	static final int clampShade(int value) {
		if(value < 2) {
			value = 2;
		} else if(value > 126) {
			value = 126;
		}

		return value;
	}

	@Override
	public ModelGeometry cloneColors() {
		// Gives this model its own copy of the colour array, so recolouring it afterwards does not
		// change any other holder of the old array. Throws if faceColors is null.
		this.faceColors = (short[])this.faceColors.clone();
		return this;
	}

	public static void decodeModel(ModelGeometry model, byte[] data) {
		if(model == null) {
			((Mesh) model).rotateY270Ccw();
		}

		// Seven independent cursors over the same bytes let several sections be read side by side,
		// each advancing on its own.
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
		// Section lengths for the delta-coded coordinates and face indices. Their contents are
		// variable-length, so their sizes cannot be derived from the counts.
		int xDataLength = buffer1.readUShort(833177013);
		int yDataLength = buffer1.readUShort(2130871571);
		int zDataLength = buffer1.readUShort(918649358);
		int faceIndexLength = buffer1.readUShort(910541366);
		int textureCoordLength = buffer1.readUShort(330818438);
		int typeZeroCount = 0;
		int typeOneToThreeCount = 0;
		int typeTwoCount = 0;
		if(textureCount > 0) {
			model.groupFlags = new byte[textureCount];
			// Group type bytes sit at the very start of the data, one per group, which is why
			// vertex flags begin at offset textureCount.
			buffer1.offset = 0;

			for(int group = 0; group < textureCount; ++group) {
				byte groupType = model.groupFlags[group] = buffer1.readByteRaw(1172551853);
				if(groupType == 0) {
					++typeZeroCount;
				}

				if(groupType >= 1 && groupType <= 3) {
					++typeOneToThreeCount;
				}

				// A type 2 group is counted both here and among types 1..3, because it owns extra
				// bytes in the tail section.
				if(groupType == 2) {
					++typeTwoCount;
				}
			}
		}

		// Section offsets are laid out back to back in this fixed order. An optional section takes
		// space only when its flag is set. Example: 2 groups, 10 vertices, 8 faces, face types on:
		// vertex flags at 2, face types at 12, face index types at 20.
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
			// Texture ids and colours take two bytes per face.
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
		// Each type 0 group holds three unsigned shorts, 6 bytes.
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
		// The tail holds 2 bytes per type 1..3 group plus 2 more per type 2 group.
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
			// 255 means per-face values follow. Any other value is kept as the single default for
			// every face.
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

		// Coordinates are stored as deltas from the previous vertex. Flag bits 1, 2 and 4 say
		// whether an X, Y or Z delta is present, and an absent delta repeats the previous value.
		// Example: previous X 100 with delta -4 gives 96.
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
				// Ids are stored plus one, so a stored 0 becomes -1 for an untextured face.
				model.faceTextureIds[face] = (short)(buffer6.readUShort(1262957063) - 1);
			}

			// faceLabels exists only when textureCount > 0, and a byte is consumed only for
			// textured faces, so buffer7 advances once per such face. Stored values are also plus
			// one.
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

		// Each face index type says how to form the triangle from the previous one. Type 1 reads
		// three new indices, each a delta from the one before it, starting from last. Type 2 keeps
		// a and moves the old c into b. Type 3 keeps b and moves the old c into a. Type 4 swaps a
		// and b. Types 2 to 4 read only a new c. Any other type leaves that face's indices at 0.
		for(int face = 0; face < faceCount; ++face) {
			int indexType = buffer2.readUByte((byte)-22);
			if(indexType == 1) {
				// Example for type 1: last 10 and deltas 1, 1, 2 give the face 11, 12, 14, and
				// last becomes 14.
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
			// Only type 0 groups carry the three anim values, in the order they were counted, so
			// buffer1 stays aligned with typeZeroOffset.
			if((model.groupFlags[group] & 255) == 0) {
				model.animX[group] = (short)buffer1.readUShort(1965827864);
				model.animY[group] = (short)buffer1.readUShort(989351079);
				model.animZ[group] = (short)buffer1.readUShort(506469951);
			}
		}

		buffer1.offset = offset * 228932457;
		if(buffer1.readUByte((byte)-84) != 0) {
			new PacketSender();
			buffer1.readUShort(530507702);
			buffer1.readUShort(426904463);
			buffer1.readUShort(1849517753);
			buffer1.readInt((byte)-104);
		}

	}
}
