package unnamed;

import java.awt.Shape;

import net.runelite.api.Model;
import net.runelite.api.Perspective;
import net.runelite.api.model.Jarvis;

public class ModelData2 extends ModelBase implements Model {

	public int sceneId;
	public float[] verticesX;
	public float[] verticesY;
	public float[] verticesZ;
	public int faceCount2 = 0;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	short[] faceTextures;
	byte[] faceBias;
	int[] faceBones;
	int[] texIndices2;
	int[] faceGroups2;
	short faceCount;
	int[][] faceGroups;
	public int[] faceLabels;
	int[][] vertexGroups;
	int vertexCount = 0;
	byte defaultPriority = 0;
	int textureCount = 0;
	int diameter;
	public boolean hasAlphaFaces = false;
	public int bufferOffset;
	int bottomY;
	int boundingRadius;
	int[] faceTypes;
	int[] faceColor;
	int[] faceColors2;
	byte[] facePriorities;
	public byte[] faceTransparencies;
	int boundRadius;
	byte[] faceAlpha2;
	BoundingBox attachments;
	ByteQuad animation = null;
	RenderMode shadingMode = RenderMode.AUTO;
	int[][] vertexGroups4;
	int boundsState;
	int[][] vertexGroups2;
	static int[] sinTable;
	static int[] cosTable;
	static int[] screenX2;
	static int[] screenY2;
	static int[] vertexZ;
	static float[] screenX;
	static float[] screenY;
	static float[] depthFloat;
	static float[] scratchFloats;
	static int[] scratchInts;
	static char[] bucketCounts;
	static boolean[] faceCulled;
	static boolean[] faceClipped = new boolean[6500];
	static boolean[] faceClipped2 = new boolean[6500];
	static final int DEFAULT_PRIORITY = 5;
	static final int MAX_DEPTH = 20;
	static final int EXTRA_MARGIN = 50;
	static final int MAX_SORT_ENTRIES = 6000;
	static ModelData2 sharedModel;
	static int sharedValue;

	void computeBoundsAlt(int i) {
		if (this.findBounds(i) != null)
			return;
		int dy = 0;
		int dv = 0;
		int dw = 0;
		int du = 0;
		int dx = 0;
		int dz = 0;
		int cos = cosTable[i];
		int sin = sinTable[i];
		for (int v = 0; v < vertexCount; v++) {
			int rx = ArrayUtils.interpolate((int) verticesX[v], (int) verticesZ[v], cos, sin, 264077857);
			int y = (int) verticesY[v];
			int rz = PathSegment.fixedPointCross((int) verticesX[v], (int) verticesZ[v], cos, sin, -1620668359);
			if (rx < dy)
				dy = rx;
			if (rx > dx)
				dx = rx;
			if (y < dv)
				dv = y;
			if (y > du)
				du = y;
			if (rz < dw)
				dw = rz;
			if (rz > dz)
				dz = rz;
		}
		// The centre is the midpoint of the min and max; the extent is half the span, rounded up.
		// For rx from -10 to 30, the centre is 10 and the extent is 41 / 2 = 20. Because the
		// limits start at 0, the box always contains the origin.
		BoundingBox header = new BoundingBox(i, (dx + dy) / 2, (du + dv) / 2, (dz + dw) / 2, (dx - dy + 1) / 2,
				(du - dv + 1) / 2, (dz - dw + 1) / 2);
		if (header.extentX * 1982075309 < 2122456794)
			header.extentX = 902131596;
		if (header.extentY * 2136431333 < 32)
			header.extentY = 234523600;
		if (hasAlphaFaces) {
			final int partial = 8;
			header.extentX += 1720259797;
			header.extentY += 1905717480;
		}
		// Each rotation index gets at most one box, cached at the head of the attachments list.
		header.next = attachments;
		attachments = header;
	}

	void computeBounds(int i) {
		if (this.findBounds(i) != null)
			return;
		int dy = 0;
		int dv = 0;
		int dw = 0;
		int du = 0;
		int dx = 0;
		int dz = 0;
		int cos = cosTable[i];
		int sin = sinTable[i];
		for (int v = 0; v < vertexCount; v++) {
			int rx = ArrayUtils.interpolate((int) verticesX[v], (int) verticesZ[v], cos, sin, 264077857);
			int y = (int) verticesY[v];
			int rz = PathSegment.fixedPointCross((int) verticesX[v], (int) verticesZ[v], cos, sin, 1902365971);
			if (rx < dy)
				dy = rx;
			if (rx > dx)
				dx = rx;
			if (y < dv)
				dv = y;
			if (y > du)
				du = y;
			if (rz < dw)
				dw = rz;
			if (rz > dz)
				dz = rz;
		}
		BoundingBox header = new BoundingBox(i, (dx + dy) / 2, (du + dv) / 2, (dz + dw) / 2, (dx - dy + 1) / 2,
				(du - dv + 1) / 2, (dz - dw + 1) / 2);
		if (-2112914411 * header.extentX < 32)
			header.extentX = 961439648;
		if (1999164469 * header.extentY < 32)
			header.extentY = -967064672;
		if (hasAlphaFaces) {
			final int partial = 8;
			header.extentX -= 1907123736;
			header.extentY += 1905717480;
		}
		header.next = attachments;
		attachments = header;
	}

	BoundingBox findBoundsById(int i) {
		BoundingBox header = attachments;
		for (/**/; null != header; header = header.next) {
			if (i == header.key * 1634242191) {
				return header;
			}
		}
		return null;
	}

	// Culls the faces, marks those off screen, records picking hits and draws the faces in the current mode
	final void renderFaces2(boolean nearClip, boolean pickable, boolean wideMargin, long l) {
		// Models whose diameter is 6000 or more are not drawn at all, because the shared depth
		// buckets are indexed by depth up to the diameter.
		if (diameter >= MAX_SORT_ENTRIES) {
			return;
		}
		// The buckets are shared by every model, so they are zeroed only up to this model's
		// diameter before faces are counted into them.
		for (int i = 0; i < diameter; i++) {
			bucketCounts[i] = '\0';
		}
		// Tolerance around the pick point, in screen units: 20 with the wide margin, 5 otherwise.
		int margin = wideMargin ? MAX_DEPTH : DEFAULT_PRIORITY;
		int viewWidth = RenderCore.getViewWidth();
		// The per-face flags are static arrays shared by every model; faceClipped and faceClipped2
		// hold 6500 entries, so faceCount2 must not exceed that.
		for (int i = 0; i < faceCount2; i++) {
			// A face type of -2 is never drawn; it is only marked as culled.
			if (faceTypes[i] == -2) {
				faceCulled[i] = true;
				continue;
			}
			// Pass 1 draws only faces with nonzero transparency and pass 0 only opaque ones, so
			// each face is drawn in exactly one pass. The UNFILTERED mode ignores this split.
			if (shadingMode != RenderMode.UNFILTERED) {
				if (RenderCore.renderState.transparencyPass == 1
						&& (faceTransparencies == null || faceTransparencies[i] == 0)) {
					faceCulled[i] = true;
					continue;
				}
				if (RenderCore.renderState.transparencyPass == 0
						&& faceTransparencies != null && faceTransparencies[i] != 0) {
					faceCulled[i] = true;
					continue;
				}
			}
			int vA = faceVertexA[i];
			int vB = faceVertexB[i];
			int vC = faceVertexC[i];
			float sxA = screenX[vA];
			float sxB = screenX[vB];
			float sxC = screenX[vC];
			// -5000 in screenX marks a vertex that did not project. With near clipping on, such a
			// face is tested against its unprojected view coordinates instead.
			faceClipped2[i] = nearClip && (sxA == -5000.0F || sxB == -5000.0F || sxC == -5000.0F);
			if (faceClipped2[i]) {
				int xA = screenX2[vA];
				int xB = screenX2[vB];
				int xC = screenX2[vC];
				int yA = screenY2[vA];
				int yB = screenY2[vB];
				int yC = screenY2[vC];
				int zA = vertexZ[vA];
				int zB = vertexZ[vB];
				int zC = vertexZ[vC];
				int xAB = xA - xB;
				int xCB = xC - xB;
				int yAB = yA - yB;
				int yCB = yC - yB;
				int zAB = zA - zB;
				int zCB = zC - zB;
				int normalX = yAB * zCB - zAB * yCB;
				int normalY = zAB * xCB - xAB * zCB;
				int normalZ = xAB * yCB - yAB * xCB;
				// 3D back-face test: the face normal dotted with vertex B's position. A result of
				// zero or less culls the face.
				faceCulled[i] = normalX * xB + normalY * yB + normalZ * zB <= 0.0F;
			} else {
				// 2D signed area in screen space. Zero or less means back-facing or degenerate.
				// For A(0,0), B(10,0), C(0,10): (-10)(10) - (0)(-10) = -100, so the face is
				// culled.
				faceCulled[i] = ((sxA - sxB) * (screenY[vC] - screenY[vB])
						- (screenY[vA] - screenY[vB]) * (sxC - sxB)) <= 0.0F;
				// faceClipped is written only on this branch. It is set when any vertex falls left
				// of 0 or right of the view width.
				faceClipped[i] = (sxA < 0.0F || sxB < 0.0F || sxC < 0.0F
						|| sxA > viewWidth || sxB > viewWidth || sxC > viewWidth);
				if (pickable) {
					int pyA = (int) screenY[vA];
					int pyB = (int) screenY[vB];
					int pyC = (int) screenY[vC];
					int pxA = (int) sxA;
					int pxB = (int) sxB;
					int pxC = (int) sxC;
					boolean hit = true;
					int bound = 1743370615 * PickingUtil.seedCounterY + margin;
					// A face misses only when all three vertices lie beyond the same bound. A face
					// that straddles the pick point counts as a hit even if no vertex is near it.
					if (bound < pyA && bound < pyB && bound < pyC) {
						hit = false;
					} else {
						bound = PickingUtil.seedCounterY * -817559957 - margin;
						if (bound > pyA && bound > pyB && bound > pyC) {
							hit = false;
						} else {
							bound = margin + 1348149579 * PickingUtil.seedCounter;
							if (bound < pxA && bound < pxB && bound < pxC) {
								hit = false;
							} else {
								bound = 1348149579 * PickingUtil.seedCounter - margin;
								if (bound > pxA && bound > pxB
										&& bound > pxC)
									hit = false;
							}
						}
					}
					if (hit) {
						// A hit is recorded with the face's depth averaged over its three
						// vertices.
						ArchiveCache.updateTimestamp(l,
								(int) (depthFloat[vA]
										+ depthFloat[vB]
										+ depthFloat[vC])
										/ 3, (byte) 49);
					}
				}
			}
		}
		// faceCount may be replaced for the duration of the draw and is restored in the finally
		// block. A clip region pushed from the animation is popped there too, even if drawing
		// throws.
		short savedFaceCount = faceCount;
		boolean pushedClip = false;
		if (RenderCore.renderState.clipRegion.isActive()) {
			faceCount = (short) faceCount2;
		} else if (null != animation && animation.isActive()) {
			RenderCore.renderState.clipRegion.push(animation);
			pushedClip = true;
		}
		try {
			if (!RenderCore.isSoftwareMode())
				sortAndDrawFaces(true);
			else {
				RenderMode renderMode = shadingMode;
				// AUTO resolves to ALPHA only on a nonzero transparency pass when the model has
				// transparency data.
				if (renderMode == RenderMode.AUTO) {
					if (RenderCore.renderState.transparencyPass != 0
							&& null != faceTransparencies)
						renderMode = RenderMode.ALPHA;
					else
						renderMode = RenderMode.STANDARD;
				}
				switch (renderMode.id) {

				case 1:
					RenderCore.renderState.primaryMask = -1;
					RenderCore.renderState.secondaryMask = -1;
					sortAndDrawFaces(false);
					break;
				// The faces are drawn twice with the two masks swapped. Both masks are then reset
				// to -1 so later draws start from the default.
				case 2:
					RenderCore.renderState.primaryMask = -1;
					RenderCore.renderState.secondaryMask = 0;
					sortAndDrawFaces(true);
					RenderCore.renderState.primaryMask = 0;
					RenderCore.renderState.secondaryMask = -1;
					sortAndDrawFaces(true);
					RenderCore.renderState.primaryMask = -1;
					RenderCore.renderState.secondaryMask = -1;
					break;
				case 3:
					RenderCore.renderState.primaryMask = -1;
					RenderCore.renderState.secondaryMask = -1;
					drawFaces();
					break;
				case 4:
					RenderCore.renderState.primaryMask = -1;
					RenderCore.renderState.secondaryMask = 0;
					drawFaces();
					break;
				}
			}
		} finally {
			faceCount = savedFaceCount;
			if (pushedClip)
				RenderCore.renderState.clipRegion.pop();
		}
	}

	/**
	 * Vertex positions are copied into raw's arrays, which are reused when already large enough.
	 * All face and group arrays are shared by reference, so changing them through either model
	 * affects both.
	 */
	ModelData2 copyInto(boolean bool, ModelData2 raw, byte[] bs) {
		raw.vertexCount = vertexCount;
		raw.faceCount2 = faceCount2;
		raw.textureCount = textureCount;
		if (raw.verticesX == null || raw.verticesX.length < vertexCount) {
			raw.verticesX = new float[vertexCount + 100];
			raw.verticesY = new float[vertexCount - 1624173973];
			raw.verticesZ = new float[vertexCount + 1473246213];
		}
		for (int i = 0; i < vertexCount; i++) {
			raw.verticesX[i] = verticesX[i];
			raw.verticesY[i] = verticesY[i];
			raw.verticesZ[i] = verticesZ[i];
		}
		// When bool is set, the transparency array is shared. Otherwise it is copied into bs,
		// which must hold at least faceCount2 entries; with no source data, every entry becomes
		// zero.
		if (bool) {
			raw.faceTransparencies = faceTransparencies;
		} else {
			raw.faceTransparencies = bs;
			if (faceTransparencies == null) {
				for (int i = 0; i < faceCount2; i++) {
					raw.faceTransparencies[i] = (byte) 0;
				}
			} else {
				for (int i = 0; i < faceCount2; i++) {
					raw.faceTransparencies[i] = faceTransparencies[i];
				}
			}
		}
		raw.faceVertexA = faceVertexA;
		raw.faceVertexB = faceVertexB;
		raw.faceVertexC = faceVertexC;
		raw.faceColor = faceColor;
		raw.faceColors2 = faceColors2;
		raw.faceTypes = faceTypes;
		raw.facePriorities = facePriorities;
		raw.faceAlpha2 = faceAlpha2;
		raw.faceTextures = faceTextures;
		raw.faceBias = faceBias;
		raw.defaultPriority = defaultPriority;
		raw.faceBones = faceBones;
		raw.texIndices2 = texIndices2;
		raw.faceGroups2 = faceGroups2;
		raw.vertexGroups = vertexGroups;
		raw.faceGroups = faceGroups;
		raw.vertexGroups4 = vertexGroups4;
		raw.vertexGroups2 = vertexGroups2;
		raw.hasAlphaFaces = hasAlphaFaces;

		raw.animation = animation;
		raw.faceCount = faceCount;
		// raw's cached derived data is cleared because its vertices were replaced.
		raw.clearCaches();
		return raw;
	}

	@Override
	public void setBufferOffset(int bufferOffset) {
		this.bufferOffset = bufferOffset;
	}

	ModelData2 copyIntoCloned(boolean bool, ModelData2 raw, byte[] bs) {
		raw.vertexCount = vertexCount;
		raw.faceCount2 = faceCount2;
		raw.textureCount = textureCount;
		if (raw.verticesX == null || raw.verticesX.length < vertexCount) {
			raw.verticesX = new float[vertexCount - 170519589];
			raw.verticesY = new float[vertexCount - 491758488];
			raw.verticesZ = new float[vertexCount + 100];
		}
		for (int i = 0; i < vertexCount; i++) {
			raw.verticesX[i] = verticesX[i];
			raw.verticesY[i] = verticesY[i];
			raw.verticesZ[i] = verticesZ[i];
		}
		if (bool) {
			raw.faceTransparencies = faceTransparencies;
		} else {
			raw.faceTransparencies = bs;
			if (faceTransparencies == null) {
				for (int i = 0; i < faceCount2; i++) {
					raw.faceTransparencies[i] = (byte) 0;
				}
			} else {
				for (int i = 0; i < faceCount2; i++) {
					raw.faceTransparencies[i] = faceTransparencies[i];
				}
			}
		}
		raw.faceVertexA = faceVertexA;
		raw.faceVertexB = faceVertexB;
		raw.faceVertexC = faceVertexC;
		raw.faceColor = faceColor;
		raw.faceColors2 = faceColors2;
		raw.faceTypes = faceTypes;
		raw.facePriorities = facePriorities;
		raw.faceAlpha2 = faceAlpha2;
		raw.faceTextures = faceTextures;
		raw.faceBias = faceBias;
		raw.defaultPriority = defaultPriority;
		raw.faceBones = faceBones;
		raw.texIndices2 = texIndices2;
		raw.faceGroups2 = faceGroups2;
		raw.vertexGroups = vertexGroups;
		raw.faceGroups = faceGroups;
		raw.vertexGroups4 = vertexGroups4;
		raw.vertexGroups2 = vertexGroups2;
		raw.hasAlphaFaces = hasAlphaFaces;

		raw.animation = animation;
		raw.faceCount = faceCount;
		raw.clearCaches();
		return raw;
	}

	@Override
	public short[] getFaceTextures() {
		return faceTextures;
	}

	@Override
	public int[] getVertexNormalsX() {
		return faceLabels;
	}

	@Override
	public void setSceneId(int i) {
		this.sceneId = i;
	}

	/**
	 * Each call allocates fresh scratch arrays with one projected point per vertex, then returns
	 * their convex hull.
	 */
	public Shape getHullShape(Scene scene, int x, int y, int hash, int zOffset) {
		int[] scratchX = new int[vertexCount];
		int[] scratchY = new int[vertexCount];

		Perspective.modelToCanvas(ClientHolder.instance, scene, vertexCount, x, y, zOffset, hash, verticesX, verticesZ,
				verticesY, scratchX, scratchY);
		return Jarvis.convexHull(scratchX, scratchY);
	}

	BoundingBox findBoundsByKey(int i) {
		// This is a linear scan of the list built by computeBounds. It returns the first match, or
		// null when none exists.
		BoundingBox header = attachments;
		for (/**/; null != header; header = header.next) {
			if (i == header.key * 1634242191) {
				return header;
			}
		}
		return null;
	}

	public void drawFace(int x, int y, int z, int pitch, int yaw, int roll, long l) {
		this.drawModelInternal(x, y, z, pitch, yaw, roll, l);
	}

	/**
	 * Results are cached while boundsState is 1. computeBoundingSphere sets it to 2, so switching
	 * between the two always recomputes.
	 */
	public void computeBoundingVolume() {
		if (boundsState == 1)
			return;
		boundsState = 1;
		negativeYExtent = 0;
		bottomY = 0;
		boundingRadius = 0;
		// boundingRadius holds the largest squared horizontal distance during this loop. x*x + z*z
		// stays within int range only while coordinates are below about 32768.
		for (int i = 0; i < vertexCount; i++) {
			int x = (int) verticesX[i];
			int y = (int) verticesY[i];
			int z = (int) verticesZ[i];
			if (-y > negativeYExtent * -1271205903) {
				negativeYExtent = -y * -1985470191;
			}
			if (y > bottomY) {
				bottomY = y;
			}
			int distSq = x * x + z * z;
			if (distSq > boundingRadius) {
				boundingRadius = distSq;
			}
		}
		// Compute the negative bounding radius using pythagorean theorem
		boundingRadius = (int) (Math.sqrt(boundingRadius) + 0.99);
		boundRadius = (int) (Math.sqrt(boundingRadius * boundingRadius + (-1271205903 * negativeYExtent) * (-1271205903 * negativeYExtent)) + 0.99);
		// The diameter is the upper radius plus the lower radius. For a horizontal radius of 3 and
		// bottomY of 4, the lower part is sqrt(9 + 16) = 5.
		diameter = boundRadius + (int) (Math.sqrt(boundingRadius * boundingRadius + bottomY * bottomY) + 0.99d);

	}

	public void computeBoundingVolumeCopy() {
		if (boundsState == 1)
			return;
		boundsState = 1;
		negativeYExtent = 0;
		bottomY = 0;
		boundingRadius = 0;
		for (int i = 0; i < vertexCount; i++) {
			int x = (int) verticesX[i];
			int y = (int) verticesY[i];
			int z = (int) verticesZ[i];
			if (-y > negativeYExtent * -1271205903) {
				negativeYExtent = -y * -1985470191;
			}
			if (y > bottomY) {
				bottomY = y;
			}
			int distSq = x * x + z * z;
			if (distSq > boundingRadius) {
				boundingRadius = distSq;
			}
		}
		// Compute the negative bounding radius using pythagorean theorem
		boundingRadius = (int) (Math.sqrt(boundingRadius) + 0.99);
		boundRadius = (int) (Math.sqrt(boundingRadius * boundingRadius + (-1271205903 * negativeYExtent) * (-1271205903 * negativeYExtent)) + 0.99);
		diameter = boundRadius + (int) (Math.sqrt(boundingRadius * boundingRadius + bottomY * bottomY) + 0.99d);

	}

	public static void loadModel(ModelData2 raw, MayaAnimation header, int id) {
		if (raw == null) {
			raw.setSceneId(id);
		}
		SlotArray extra = IntTableData.getExtraOf(header.header, (byte) -41);
		if (extra != null) {
			extra.send(header, id, 499968838);
			AnimationHelper.applyTransforms(raw, extra, header.getFrameCount(432543398));
		}
		if (header.isAnimated((byte) 10)) {
			raw.applyAnimationFrame(header, id);
		}
		raw.clearCaches();
	}

	/**
	 * This uses the full 3D distance from the origin, so the sphere is centred there and the
	 * diameter is twice the radius. The three squares fit in an int only while coordinates stay
	 * below about 26754.
	 */
	void computeBoundingSphere() {
		if (boundsState == 2)
			return;
		boundsState = 2;
		boundingRadius = 0;
		for (int i = 0; i < vertexCount; i++) {
			int x = (int) verticesX[i];
			int y = (int) verticesY[i];
			int z = (int) verticesZ[i];
			int distSq = x * x + z * z + y * y;
			if (distSq > boundingRadius) {
				boundingRadius = distSq;
			}
		}
		boundingRadius = (int) (Math.sqrt(boundingRadius) + 0.99);
		boundRadius = boundingRadius;
		diameter = boundingRadius + boundingRadius;
	}

	@Override
	public ModelData2 translate(int x, int y, int z) {
		translateModel2(this, x, y, z);
		return this;
	}

	// type 0 computes the pivot, 1 translates, 2 rotates and 3 scales the labelled vertex groups
	// around it, 5 shifts the transparency of the labelled face groups
	public void applyColor(ModelTable table, int type, int[] labels, float x,
			float y, float z) {
		// Labels at or beyond vertexGroups.length are skipped in every type. A vertex listed in
		// several groups is visited once per group.
		if (type == 0) {
			int count = 0;
			table.pivotZ = 0.0F;
			table.pivotY = 0.0F;
			table.pivotX = 0.0F;
			for (int i = 0; i < labels.length; i++) {
				int n = labels[i];
				if (n < vertexGroups.length) {
					int[] vertices = vertexGroups[n];
					for (int j = 0; j < vertices.length; j++) {
						int v = vertices[j];
						table.pivotX += verticesX[v];
						table.pivotY += verticesY[v];
						table.pivotZ += verticesZ[v];
						count++;
					}
				}
			}
			if (count > 0) {
				// The pivot is the mean of the labelled vertices offset by (x, y, z). With no
				// labelled vertices, it is the offset alone.
				table.pivotX = x + (table.pivotX / count);
				table.pivotY = y + (table.pivotY / count);
				table.pivotZ = z + (table.pivotZ / count);
			} else {
				table.pivotX = x;
				table.pivotY = y;
				table.pivotZ = z;
			}
		} else if (type == 1) {
			for (int i = 0; i < labels.length; i++) {
				int n = labels[i];
				if (n < vertexGroups.length) {
					int[] vertices = vertexGroups[n];
					for (int j = 0; j < vertices.length; j++) {
						int v = vertices[j];
						verticesX[v] += x;
						verticesY[v] += y;
						verticesZ[v] += z;
					}
				}
			}
		} else if (type == 2) {
			// One unit becomes 8 steps of 2π/2048. For example, 64 gives 512 steps, about 1.5708
			// rad, a quarter turn.
			float a = x * 8.0F * 0.0030679617F;
			float b = y * 8.0F * 0.0030679617F;
			float c = z * 8.0F * 0.0030679617F;
			float sinA = 0.0F;
			float cosA = 0.0F;
			float sinB = 0.0F;
			float cosB = 0.0F;
			float sinC = 0.0F;
			float cosC = 0.0F;
			// A zero angle leaves its sine and cosine at 0, which is harmless only because the
			// matching rotation below is skipped as well.
			if (a != 0.0F) {
				sinA = (float) Math.sin(a);
				cosA = (float) Math.cos(a);
			}
			if (b != 0.0F) {
				sinB = (float) Math.sin(b);
				cosB = (float) Math.cos(b);
			}
			if (c != 0.0F) {
				sinC = (float) Math.sin(c);
				cosC = (float) Math.cos(c);
			}
			for (int i = 0; i < labels.length; i++) {
				int n = labels[i];
				if (n < vertexGroups.length) {
					int[] vertices = vertexGroups[n];
					for (int j = 0; j < vertices.length; j++) {
						int v = vertices[j];
						verticesX[v] -= table.pivotX;
						verticesY[v] -= table.pivotY;
						verticesZ[v] -= table.pivotZ;
						// Rotations apply about the pivot in a fixed order: first in the X/Y plane
						// (c), then Y/Z (a), then X/Z (b). Reordering them changes the result.
						if (c != 0.0F) {
							float nx = verticesY[v] * sinC + verticesX[v]
									* cosC;
							float ny = verticesY[v] * cosC - verticesX[v]
									* sinC;
							verticesX[v] = nx;
							verticesY[v] = ny;
						}
						if (a != 0.0F) {
							float ny = verticesY[v] * cosA - verticesZ[v]
									* sinA;
							float nz = verticesY[v] * sinA + verticesZ[v]
									* cosA;
							verticesY[v] = ny;
							verticesZ[v] = nz;
						}
						if (b != 0.0F) {
							float nx = verticesZ[v] * sinB + verticesX[v]
									* cosB;
							float nz = verticesZ[v] * cosB - verticesX[v]
									* sinB;
							verticesX[v] = nx;
							verticesZ[v] = nz;
						}
						verticesX[v] += table.pivotX;
						verticesY[v] += table.pivotY;
						verticesZ[v] += table.pivotZ;
					}
				}
			}
		} else if (type == 3) {
			for (int i = 0; i < labels.length; i++) {
				int n = labels[i];
				if (n < vertexGroups.length) {
					int[] vertices = vertexGroups[n];
					for (int j = 0; j < vertices.length; j++) {
						int v = vertices[j];
						verticesX[v] -= table.pivotX;
						verticesY[v] -= table.pivotY;
						verticesZ[v] -= table.pivotZ;
						// A scale of 128 leaves a vertex unchanged. 256 doubles its distance from
						// the pivot.
						verticesX[v] = verticesX[v] * x / 128.0F;
						verticesY[v] = verticesY[v] * y / 128.0F;
						verticesZ[v] = verticesZ[v] * z / 128.0F;
						verticesX[v] += table.pivotX;
						verticesY[v] += table.pivotY;
						verticesZ[v] += table.pivotZ;
					}
				}
			}
		} else if (type == 5) {
			// This type does nothing unless the model has both face groups and transparency data.
			if (faceGroups != null && faceTransparencies != null) {
				for (int i = 0; i < labels.length; i++) {
					int n = labels[i];
					if (n < faceGroups.length) {
						int[] faces = faceGroups[n];
						for (int j = 0; j < faces.length; j++) {
							int p = faces[j];
							// The value is shifted by x * 8 and clamped to 0..255. For example,
							// 250 + 2 * 8 = 266 is stored as 255.
							int alpha = (faceTransparencies[p] & 255)
									+ (int) x * 8;
							if (alpha < 0) {
								alpha = 0;
							} else if (alpha > 255) {
								alpha = 255;
							}
							faceTransparencies[p] = (byte) alpha;
						}
					}
				}
			}
		}
	}

	@Override
	public int[] getFaceColors2() {
		return faceColors2;
	}

	public static void translateModel2(ModelData2 raw, int x, int y, int z) {
		if (raw == null)
			raw.translate6(x, x, x);
		// Every vertex is moved, and the dependent geometry is then refreshed.
		for (int i = 0; i < raw.vertexCount; i++) {
			raw.verticesX[i] += x;
			raw.verticesY[i] += y;
			raw.verticesZ[i] += z;
		}
		raw.refreshGeometry();
	}

	void computeBoundingSphereCopy() {
		if (boundsState == 2)
			return;
		boundsState = 2;
		boundingRadius = 0;
		for (int i = 0; i < vertexCount; i++) {
			int x = (int) verticesX[i];
			int y = (int) verticesY[i];
			int z = (int) verticesZ[i];
			int distSq = x * x + z * z + y * y;
			if (distSq > boundingRadius) {
				boundingRadius = distSq;
			}
		}
		boundingRadius = (int) (Math.sqrt(boundingRadius) + 0.99);
		boundRadius = boundingRadius;
		diameter = boundingRadius + boundingRadius;
	}

}
