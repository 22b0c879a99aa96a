package unnamed;

import net.runelite.api.Model;

public class ModelData2 extends ModelBase implements Model
{

	int boundsState;
	int vertexCount = 0;
	
	int[] faceVertexC;
	int[] faceVertexB;
	int[][] faceGroups;

	int boundingRadius;

	int boundRadius;

	int diameter;

	public int[] faceLabels;

	public int[] vertexLabelsOut;

	public int[] faceColors;
	public short[] faceTextures2;
	short[] faceTextures;

	public float[] verticesX;
	public float[] verticesY;
	public float[] verticesZ;
	public byte[] faceTransparencies;

	static int[] sinTable;
	static int[] cosTable;

	static int centerX;
	static int centerY;
	static int centerZ;

	static int[] vertexDepths;
	static float[] screenX;
	static float[] screenY;
	static float[] depthFloat;
	static int[] screenX2;
	static int[] screenY2;
	static int[] vertexZ;

	static char[] bucketCounts;
	static char[][] bucketFaces2;
	static int[] bucketSizes;
	static int[][] bucketFaces;
	static int[] bucketWeights;
	static int[] bucketCounts2;
	static int[] boundsCache;

	static boolean[] faceClipped = new boolean[6500];
	static boolean[] faceNearClipped = new boolean[6500];
	static boolean drawEnabled;
	static ModelData2 sharedModel;
	static final int MAX_LEVEL = 20;

	public static void rotateAroundY(ModelData2 model, int angle)
	{
		if (model == null)
			model.getFaceIndices1();

		int sin = sinTable[angle];
		int cos = cosTable[angle];

		// Rotates in the Y-Z plane only, and X is left alone. Coordinates are truncated to int
		// first, so fractions are lost.
		for (int i = 0; i < model.vertexCount; ++i)
		{
			int newY = ((int) model.verticesY[i] * cos - (int) model.verticesZ[i] * sin) >> 16;
			model.verticesZ[i] = ((int) model.verticesY[i] * sin + (int) model.verticesZ[i] * cos) >> 16;
			model.verticesY[i] = newY;
		}

		// The vertices changed, so cached derived data has to be dropped.
		model.clearCaches();
	}

	int bottomY;

	@Override
	public int getBottomY()
	{
		return bottomY;
	}

	/**
	 * Applies one animation step to the vertex groups listed in groups. Type 0 sets the shared
	 * pivot, types 2 and 3 use it, so a type 0 step has to run before them. Group indices at or
	 * past the end of the table are skipped.
	 */
	public static void transformVertexGroups(ModelData2 model, int type, int[] groups, int dx, int dy, int dz) {
		if (model == null)
		{
			model.reset();
			return;
		}

		int groupCount = groups.length;
		int i;
		int j;
		int k;
		if (type == 0)
		{
			i = 0;
			// The pivot is static, so it carries over from the type 0 call to later calls on any
			// model.
			ModelData2.centerX = 0;
			ModelData2.centerY = 0;
			ModelData2.centerZ = 0;

			for (j = 0; j < groupCount; ++j) {
				int group = groups[j];
				if (group < model.vertexGroups3.length) {
					int[] vertices = model.vertexGroups3[group];

					for (k = 0; k < vertices.length; ++k) {
						int vertex = vertices[k];
						ModelData2.centerX += (int) model.verticesX[vertex];
						ModelData2.centerY += (int) model.verticesY[vertex];
						ModelData2.centerZ += (int) model.verticesZ[vertex];
						++i;
					}
				}
			}

			if (i > 0) {
				// Pivot = mean of the group vertices plus the offset. With x values 10 and 30 and
				// dx = 5 it is 25. The division truncates toward zero.
				ModelData2.centerX = dx + ModelData2.centerX / i;
				ModelData2.centerY = dy + ModelData2.centerY / i;
				ModelData2.centerZ = dz + ModelData2.centerZ / i;
			} else {
				ModelData2.centerX = dx;
				ModelData2.centerY = dy;
				ModelData2.centerZ = dz;
			}

		} else if (type == 1) {
			for (i = 0; i < groupCount; ++i) {
				j = groups[i];
				if (j < model.vertexGroups3.length) {
					int[] vertices = model.vertexGroups3[j];

					for (k = 0; k < vertices.length; ++k) {
						int vertex = vertices[k];
						model.verticesX[vertex] = (int) model.verticesX[vertex] + dx;
						model.verticesY[vertex] = (int) model.verticesY[vertex] + dy;
						model.verticesZ[vertex] = (int) model.verticesZ[vertex] + dz;
					}
				}
			}
		} else if (type == 2) {
			for (i = 0; i < groupCount; ++i) {
				j = groups[i];
				if (j < model.vertexGroups3.length) {
					int[] vertices = model.vertexGroups3[j];

					for (k = 0; k < vertices.length; ++k) {
						int vertex = vertices[k];
						model.verticesX[vertex] = (int) model.verticesX[vertex] - ModelData2.centerX;
						model.verticesY[vertex] = (int) model.verticesY[vertex] - ModelData2.centerY;
						model.verticesZ[vertex] = (int) model.verticesZ[vertex] - ModelData2.centerZ;
						// Each byte-sized angle is scaled by 8, giving table indices 0 to 2040.
						// For example, dx = 64 gives index 512.
						int angleX = (dx & 255) * 8;
						int angleY = (dy & 255) * 8;
						int angleZ = (dz & 255) * 8;
						int sin;
						int cos;
						int temp;
						// Rotation order is Z, then X, then Y, all about the pivot. A different
						// order gives a different result. Products are shifted right by 16, so the
						// tables hold values scaled by 65536.
						if (angleZ != 0) {
							sin = sinTable[angleZ];
							cos = cosTable[angleZ];
							temp = ((int) model.verticesY[vertex] * sin + (int) model.verticesX[vertex] * cos) >> 16;
							model.verticesY[vertex] = ((int) model.verticesY[vertex] * cos - (int) model.verticesX[vertex] * sin) >> 16;
							model.verticesX[vertex] = temp;
						}

						if (angleX != 0) {
							sin = sinTable[angleX];
							cos = cosTable[angleX];
							temp = ((int) model.verticesY[vertex] * cos - (int) model.verticesZ[vertex] * sin) >> 16;
							model.verticesZ[vertex] = ((int) model.verticesY[vertex] * sin + (int) model.verticesZ[vertex] * cos) >> 16;
							model.verticesY[vertex] = temp;
						}

						if (angleY != 0) {
							sin = sinTable[angleY];
							cos = cosTable[angleY];
							temp = ((int) model.verticesZ[vertex] * sin + (int) model.verticesX[vertex] * cos) >> 16;
							model.verticesZ[vertex] = ((int) model.verticesZ[vertex] * cos - (int) model.verticesX[vertex] * sin) >> 16;
							model.verticesX[vertex] = temp;
						}

						model.verticesX[vertex] = (int) model.verticesX[vertex] + ModelData2.centerX;
						model.verticesY[vertex] = (int) model.verticesY[vertex] + ModelData2.centerY;
						model.verticesZ[vertex] = (int) model.verticesZ[vertex] + ModelData2.centerZ;
					}
				}
			}
		} else if (type == 3) {
			for (i = 0; i < groupCount; ++i) {
				j = groups[i];
				if (j < model.vertexGroups3.length) {
					int[] vertices = model.vertexGroups3[j];

					for (k = 0; k < vertices.length; ++k) {
						int vertex = vertices[k];
						model.verticesX[vertex] = (int) model.verticesX[vertex] - ModelData2.centerX;
						model.verticesY[vertex] = (int) model.verticesY[vertex] - ModelData2.centerY;
						model.verticesZ[vertex] = (int) model.verticesZ[vertex] - ModelData2.centerZ;
						// 128 means unchanged, so dx = 256 doubles the distance from the pivot.
						model.verticesX[vertex] = (int) model.verticesX[vertex] * dx / 128;
						model.verticesY[vertex] = (int) model.verticesY[vertex] * dy / 128;
						model.verticesZ[vertex] = (int) model.verticesZ[vertex] * dz / 128;
						model.verticesX[vertex] = (int) model.verticesX[vertex] + ModelData2.centerX;
						model.verticesY[vertex] = (int) model.verticesY[vertex] + ModelData2.centerY;
						model.verticesZ[vertex] = (int) model.verticesZ[vertex] + ModelData2.centerZ;
					}
				}
			}
		} else if (type == 5) {
			if (model.faceGroups != null && model.faceTransparencies != null) {
				for (i = 0; i < groupCount; ++i) {
					j = groups[i];
					if (j < model.faceGroups.length) {
						int[] faces = model.faceGroups[j];

						for (k = 0; k < faces.length; ++k) {
							int face = faces[k];
							// The byte is read as unsigned and raised by dx*8, then clamped to
							// 0..255. For example, 250 with dx = 2 gives 266, which is stored as
							// 255.
							int alpha = (model.faceTransparencies[face] & 255) + dx * 8;
							if (alpha < 0) {
								alpha = 0;
							} else if (alpha > 255) {
								alpha = 255;
							}

							model.faceTransparencies[face] = (byte) alpha;
						}
					}
				}
			}
		}
	}

	int[][] vertexGroups3;


	/**
	 * Same steps as transformVertexGroups, but the pivot is kept in modelOffset and uses the
	 * RenderCore tables. Type 1 adds to the floats directly, so fractions survive there.
	 */
	public void drawModelWithFlags(ModelTable modelOffset, int type, int[] flags, int dx, int dy, int dz) {
		if (type == 0) {
			int count = 0;
			modelOffset.x = 0;
			modelOffset.y = 0;
			modelOffset.z = 0;

			for (int i = 0; i < flags.length; ++i) {
				int group = flags[i];
				if (group < vertexGroups3.length) {
					int[] vertices = vertexGroups3[group];

					for (int k = 0; k < vertices.length; ++k) {
						int l = vertices[k];
						// The cast truncates the running sum after each vertex.
						modelOffset.x = (int) (modelOffset.x + verticesX[l]);
						modelOffset.y = (int) (modelOffset.y + verticesY[l]);
						modelOffset.z = (int) (modelOffset.z + verticesZ[l]);
						++count;
					}
				}
			}

			if (count > 0) {
				modelOffset.x = dx + modelOffset.x / count;
				modelOffset.y = dy + modelOffset.y / count;
				modelOffset.z = dz + modelOffset.z / count;
			} else {
				modelOffset.x = dx;
				modelOffset.y = dy;
				modelOffset.z = dz;
			}
		} else if (type == 1) {
			for (int i = 0; i < flags.length; ++i) {
				int group = flags[i];
				if (group < vertexGroups3.length) {
					int[] vertices = vertexGroups3[group];

					for (int k = 0; k < vertices.length; ++k) {
						int l = vertices[k];
						verticesX[l] += dx;
						verticesY[l] += dy;
						verticesZ[l] += dz;
					}
				}
			}
		} else if (type == 2) {
			for (int i = 0; i < flags.length; ++i) {
				int group = flags[i];
				if (group < vertexGroups3.length) {
					int[] vertices = vertexGroups3[group];

					for (int k = 0; k < vertices.length; ++k) {
						int l = vertices[k];
						verticesX[l] -= modelOffset.x;
						verticesY[l] -= modelOffset.y;
						verticesZ[l] -= modelOffset.z;
						int angleX = (dx & 255) * 8;
						int angleY = (dy & 255) * 8;
						int angleZ = (dz & 255) * 8;
						int sin;
						int cos;
						int temp;
						if (angleZ != 0) {
							sin = RenderCore.sinTable[angleZ];
							cos = RenderCore.cosTable[angleZ];
							temp = (sin * (int) verticesY[l] + cos * (int) verticesX[l]) >> 16;
							verticesY[l] = (cos * (int) verticesY[l] - sin * (int) verticesX[l]) >> 16;
							verticesX[l] = temp;
						}

						if (angleX != 0) {
							sin = RenderCore.sinTable[angleX];
							cos = RenderCore.cosTable[angleX];
							temp = (cos * (int) verticesY[l] - sin * (int) verticesZ[l]) >> 16;
							verticesZ[l] = (sin * (int) verticesY[l] + cos * (int) verticesZ[l]) >> 16;
							verticesY[l] = temp;
						}

						if (angleY != 0) {
							sin = RenderCore.sinTable[angleY];
							cos = RenderCore.cosTable[angleY];
							temp = (sin * (int) verticesZ[l] + cos * (int) verticesX[l]) >> 16;
							verticesZ[l] = (cos * (int) verticesZ[l] - sin * (int) verticesX[l]) >> 16;
							verticesX[l] = temp;
						}

						verticesX[l] += modelOffset.x;
						verticesY[l] += modelOffset.y;
						verticesZ[l] += modelOffset.z;
					}
				}
			}
		} else if (type == 3) {
			for (int i = 0; i < flags.length; ++i) {
				int group = flags[i];
				if (group < vertexGroups3.length) {
					int[] vertices = vertexGroups3[group];

					for (int l = 0; l < vertices.length; ++l) {
						int vertex = vertices[l];
						verticesX[vertex] -= modelOffset.x;
						verticesY[vertex] -= modelOffset.y;
						verticesZ[vertex] -= modelOffset.z;
						verticesX[vertex] = (int) verticesX[vertex] * dx / 128;
						verticesY[vertex] = (int) verticesY[vertex] * dy / 128;
						verticesZ[vertex] = (int) verticesZ[vertex] * dz / 128;
						verticesX[vertex] += modelOffset.x;
						verticesY[vertex] += modelOffset.y;
						verticesZ[vertex] += modelOffset.z;
					}
				}
			}
		} else if (type == 5 && faceGroups != null && faceTransparencies != null) {
			for (int i = 0; i < flags.length; ++i) {
				int group = flags[i];
				if (group < faceGroups.length) {
					int[] faces = faceGroups[group];

					for (int k = 0; k < faces.length; ++k) {
						int alpha = faces[k];
						int faceA = (faceTransparencies[alpha] & 255) + dx * 8;
						if (faceA < 0) {
							faceA = 0;
						} else if (faceA > 255) {
							faceA = 255;
						}

						faceTransparencies[alpha] = (byte) faceA;
					}
				}
			}
		}
	}

	public int getRadius2()
	{
		prepare();
		return boundingRadius;
	}

	byte defaultPriority = 0;

	void computeRadius() {
		// State 2 means the radius is already current. Anything that moves vertices has to reset
		// it for a new value.
		if (boundsState == 2) {
			return;
		}
		boundsState = 2;
		boundingRadius = 0;
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			int vertexX = (int) verticesX[vertex];
			int vertexY = (int) verticesY[vertex];
			int vertexZ = (int) verticesZ[vertex];
			// This is the squared length. Coordinates past about 26,754 on every axis make the sum
			// overflow an int.
			int mag = vertexX * vertexX + vertexZ * vertexZ + vertexY * vertexY;
			if (mag > boundingRadius) {
				boundingRadius = mag;
			}
		}

		// Rounds up unless the root is exact. A maximum of 50 gives 7.07 + 0.99, which becomes 8.
		// A maximum of 49 gives 7.
		boundingRadius = (int) (Math.sqrt(boundingRadius) + 0.99);
		boundRadius = boundingRadius;
		// sortFacesByDepth walks depths 0 to diameter-1, so the depth tables must cover that
		// range.
		diameter = boundingRadius + boundingRadius;
	}

	// Draws the faces from far to near, merging the priority 10 and 11 faces in by depth.
	public static void sortFacesByDepth(ModelData2 model) {
		if (model == null)
			model.getFaceCount();

		int depth;
		// Priorities run 0 to 11, so facePriorities may hold only those values.
		for (depth = 0; depth < 12; ++depth) {
			bucketSizes[depth] = 0;
			bucketWeights[depth] = 0;
		}

		// Goes from the largest depth down so that each bucket lists its faces far to near.
		for (depth = model.diameter - 1; depth >= 0; --depth) {
			int count = bucketCounts[depth];
			if (count > 0) {
				char[] faces = bucketFaces2[depth];

				for (int k = 0; k < count; ++k) {
					char face = faces[k];
					int priority = model.facePriorities[face];
					int slot = bucketSizes[priority]++;
					bucketFaces[priority][slot] = face;
					// Priorities below 10 keep only a depth sum for the averages below. Priorities
					// 10 and 11 keep each face's depth, indexed by its slot.
					if (priority < 10) {
						bucketWeights[priority] += depth;
					} else if (priority == 10) {
						bucketCounts2[slot] = depth;
					} else {
						boundsCache[slot] = depth;
					}
				}
			}
		}

		depth = 0;
		if (bucketSizes[1] > 0 || bucketSizes[2] > 0) {
			// Average depth of priorities 1 and 2 together. For example, sums 300 over 3 faces and
			// 100 over 1 face give 100. The variable depth is reused for this value.
			depth = (bucketWeights[1] + bucketWeights[2]) / (bucketSizes[1] + bucketSizes[2]);
		}

		int depth34 = 0;
		if (bucketSizes[3] > 0 || bucketSizes[4] > 0) {
			depth34 = (bucketWeights[3] + bucketWeights[4]) / (bucketSizes[3] + bucketSizes[4]);
		}

		int depth68 = 0;
		if (bucketSizes[6] > 0 || bucketSizes[8] > 0) {
			depth68 = (bucketWeights[6] + bucketWeights[8]) / (bucketSizes[6] + bucketSizes[8]);
		}

		int index = 0;
		int size = bucketSizes[10];
		int[] queue = bucketFaces[10];
		int[] queueDepths = bucketCounts2;
		// If priority 10 is empty, the merge starts on priority 11.
		if (index == size) {
			index = 0;
			size = bucketSizes[11];
			queue = bucketFaces[11];
			queueDepths = boundsCache;
		}

		int nextDepth;
		int priority;
		if (index < size) {
			nextDepth = queueDepths[index];
		} else {
			// -1000 marks both queues as used up.
			nextDepth = -1000;
		}

		for (priority = 0; priority < 10; ++priority) {
			// Before bucket 0, draws queued faces that lie deeper than the average of priorities 1
			// and 2. Before bucket 3 the limit is the 3/4 average, and before bucket 5 it is the
			// 6/8 average.
			while (priority == 0 && nextDepth > depth) {
				model.drawFace(queue[index++]);
				// The check against bucket 11 keeps index from going back to 0 once priority 11 is
				// finished. Without it, faces would be drawn again.
				if (index == size && queue != bucketFaces[11]) {
					index = 0;
					size = bucketSizes[11];
					queue = bucketFaces[11];
					queueDepths = boundsCache;
				}

				if (index < size) {
					nextDepth = queueDepths[index];
				} else {
					nextDepth = -1000;
				}
			}
			while (priority == 3 && nextDepth > depth34) {
				model.drawFace(queue[index++]);

				if (index == size && queue != bucketFaces[11]) {
					index = 0;
					size = bucketSizes[11];
					queue = bucketFaces[11];
					queueDepths = boundsCache;
				}

				if (index < size) {
					nextDepth = queueDepths[index];
				} else {
					nextDepth = -1000;
				}
			}

			while (priority == 5 && nextDepth > depth68) {
				model.drawFace(queue[index++]);

				if (index == size && queue != bucketFaces[11]) {
					index = 0;
					size = bucketSizes[11];
					queue = bucketFaces[11];
					queueDepths = boundsCache;
				}

				if (index < size) {
					nextDepth = queueDepths[index];
				} else {
					nextDepth = -1000;
				}
			}

			int bucketSize = bucketSizes[priority];
			int[] bucket = bucketFaces[priority];

			// Priorities 10 and 11 are never drawn here, only through the queue.
			for (int k = 0; k < bucketSize; ++k) {
				model.drawFace(bucket[k]);
			}
		}

		// Draws any queued faces that are still left, nearest last.
		while (nextDepth != -1000) {
			model.drawFace(queue[index++]);

			if (index == size && queue != bucketFaces[11]) {
				index = 0;
				queue = bucketFaces[11];
				size = bucketSizes[11];
				queueDepths = boundsCache;
			}

			if (index < size) {
				nextDepth = queueDepths[index];
			} else {
				nextDepth = -1000;
			}
		}
	}

	@Override
	public byte[] getFaceRenderPriorities()
	{
		return facePriorities;
	}

	byte[] facePriorities;

	AnimTransform animation = null;

	public void applyAnimationFrame(ModelTable offset, FlagTable table, int frameId) {
		// A frameId of -1 means no frame. Nothing changes in that case.
		if (vertexGroups3 != null && frameId != -1) {
			FrameTableReader frame = table.entries[frameId];
			IntTableData info = frame.info;
			// The offset is cleared so a type 0 entry in this frame computes a fresh pivot.
			offset.x = 0;
			offset.y = 0;
			offset.z = 0;

			for (int i = 0; i < frame.count; ++i) {
				int index = frame.indices[i];
				drawFacesRouted(offset, info.entryKeys[index], info.entryTables[index], frame.flagsY[i], frame.sizes[i],
						frame.offsets[i]);
			}

			refreshGeometry();
		}
	}

	static float[] projectionScratch;


	// Rotates each vertex, moves it by the offset and projects it onto the screen.
	public final void projectVertices(int pitch, int yaw, int roll, int cameraAngle, int offX, int offY, int offZ, int focal) {
		// Bounds are computed only when boundsState is not already 2.
		if (boundsState != 2) {
			computeSphereBounds();
		}

		int baseX = RenderCore.getClipMinX();
		int baseY = RenderCore.getTargetStride();
		int sinPitch = sinTable[pitch];
		int cosPitch = cosTable[pitch];
		int sinYaw = sinTable[yaw];
		int cosYaw = cosTable[yaw];
		int sinRoll = sinTable[roll];
		int cosRoll = cosTable[roll];
		int sinCam = sinTable[cameraAngle];
		int cosCam = cosTable[cameraAngle];
		int camOffset = ((offY * sinCam) + offZ * cosCam) >> 16;

		for (int v = 0; v < vertexCount; v++) {
			int x = (int) verticesX[v];
			int y = (int) verticesY[v];
			int z = (int) verticesZ[v];

			// Order is roll, then pitch, then yaw, then translation, then the camera tilt.
			if (roll != 0) {
				int tmp = y * sinRoll + x * cosRoll >> 16;
				y = y * cosRoll - x * sinRoll >> 16;
				x = tmp;
			}

			if (pitch != 0) {
				int tmp = y * cosPitch - z * sinPitch >> 16;
				z = y * sinPitch + z * cosPitch >> 16;
				y = tmp;
			}

			if (yaw != 0) {
				int tmp = z * sinYaw + x * cosYaw >> 16;
				z = z * cosYaw - x * sinYaw >> 16;
				x = tmp;
			}

			int px = x + offX;
			int py = y + offY;
			int pz = z + offZ;

			int camX = py * cosCam - pz * sinCam >> 16;
			int camZ = py * sinCam + pz * cosCam >> 16;
			int camY = camX;

			vertexDepths[v] = camZ - camOffset;
			// Integer division, so focal must not be 0.
			screenX[v] = baseX + px * RenderCore.getRasterWidth() / focal;
			screenY[v] = baseY + camY * RenderCore.getRasterWidth() / focal;
			depthFloat[v] = focal;

			// The camera-space copies are filled only for textured models.
			if (faceTextures != null) {
				screenX2[v] = px;
				screenY2[v] = camY;
				vertexZ[v] = camZ;
			}
		}

		// Any exception from renderFaces is discarded and the method returns normally.
		try {
			renderFaces(false, false, false, 0L);
		} catch (Exception ignored) {
		}
	}


	@Override
	public int[] getVertexNormalsY()
	{
		return vertexLabelsOut;
	}


	public static void scaleModel(ModelData2 model, int scaleX, int scaleY, int scaleZ) {
		if (model == null)
			model.getVersion();

		// 128 means unchanged. Values are truncated to int before scaling.
		for (int i = 0; i < model.vertexCount; ++i) {
			model.verticesX[i] = (int) model.verticesX[i] * scaleX / 128;
			model.verticesY[i] = (int) model.verticesY[i] * scaleY / 128;
			model.verticesZ[i] = (int) model.verticesZ[i] * scaleZ / 128;
		}

		model.clearCaches();
	}

	/**
	 * Maps (x, z) to (z, -x). For example, (1, 0, 0) becomes (0, 0, -1). Four calls return the
	 * model to where it started.
	 */
	public static void rotateYQuarter(ModelData2 model) {
		if (model == null)
			model.flipCoordinates();

		for (int i = 0; i < model.vertexCount; ++i) {
			int x = (int) model.verticesX[i];
			model.verticesX[i] = model.verticesZ[i];
			model.verticesZ[i] = -x;
		}

		model.clearCaches();
	}

	public void applyAnimation(MayaAnimation animationFactory, int frame) {
		SlotArray slots = IntTableData.getExtraOf(animationFactory.header, (byte) 28);
		if (slots != null) {
			slots.send(animationFactory, frame, 56402064);
			AnimationHelper.applySlots(this, slots, animationFactory.getFrameCount(379993613));
		}

		if (animationFactory.isAnimated((byte) 42)) {
			applyKeyframes(animationFactory, frame);
		}

		clearCaches();
	}


	public void copyAttributesTo(boolean flag, ModelData2 target, byte[] data) {
		// Only references are assigned, so target and this model share these arrays afterwards.
		target.faceLabels = faceLabels;
		target.vertexLabelsOut = vertexLabelsOut;
		target.faceColors = faceColors;
		target.faceTextures2 = faceTextures2;
	}

	void applyAlphaAnimation(MayaAnimation animationFactory, int frame) {
		IntTableData header = animationFactory.header;

		for (int i = 0; i < header.entryCount * -1233104955; ++i) {
			// Only key 5 entries with a first secondary track affect alpha.
			if (header.entryKeys[i] == 5 && animationFactory.secondaryTracks != null && animationFactory.secondaryTracks[i] != null
					&& animationFactory.secondaryTracks[i][0] != null) {
				if (faceGroups != null && faceTransparencies != null) {
					KeyframeCurve curve = animationFactory.secondaryTracks[i][0];

					for (int group : header.entryTables[i]) {
						if (group < faceGroups.length) {
							int[] faces = faceGroups[group];

							for (int k = 0; k < faces.length; ++k) {
								int face = faces[k];
								// The curve sample is scaled by 255 and then clamped. For example,
								// alpha 100 with a sample of 0.5 gives 227.
								int alpha = (int) ((faceTransparencies[face] & 255) + curve.sampleAt(frame, 1037730495) * 255.0F);
								if (alpha < 0) {
									alpha = 0;
								} else if (alpha > 255) {
									alpha = 255;
								}

								faceTransparencies[face] = (byte) alpha;
							}
						}
					}
				}
			}
		}
	}

    @Override
    public byte getOverrideSaturation() {
        // Returns 0 when no animation is set.
        return animation != null ? animation.green : 0;
    }

    @Override
    public byte[] getFaceBias() {
		return faceBias;
	}

    byte[] faceBias;

    @Override
    public ModelData2 rotateY180Ccw() {
        flipXY(this);
        return this;
    }

    public void applySkeletonAnimation(IntTableData header, MayaAnimation animationFactory, int frame, boolean[] flags, boolean skip, boolean applyExtra) {
		SlotArray slots = IntTableData.getExtraOf(header, (byte) 44);
		if (slots != null) {
			slots.sendToSlots(animationFactory, frame, flags, skip, (byte) 63);
			if (applyExtra) {
				AnimationHelper.applySlots(this, slots, animationFactory.getFrameCount(573295745));
			}
		}

		// skip suppresses keyframes, and applyExtra controls the slot step. Unlike applyAnimation,
		// this method does not clear caches.
		if (!skip && animationFactory.isAnimated((byte) 15)) {
			applyKeyframes(animationFactory, frame);
		}
	}

	void applyAnimationEffect(SlotArray slots, int frame) {
		WorldMapObject.queueAction(this, slots, frame);
	}

}
