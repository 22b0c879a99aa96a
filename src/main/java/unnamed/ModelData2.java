package unnamed;

import net.runelite.api.Model;

public class ModelData2 extends Renderable implements Model
{

	int boundingRadius;

	int[][] vertexBoneIds;

	int[] faceColorsC;

	int[] vertexLabels;

	static int[] vertexViewX;

	static boolean[] faceCulled;

	public int[] faceLabels;

	static boolean[] faceOffscreen = new boolean[6500];

	static final int PICK_PADDING = 5;

	/**
	 * The first vertex index of each face.
	 */
	int[] faceVertexA;

	static float[] screenX;

	static float[] screenY;

	/**
	 * The state of the bounds: 1 after {@link #prepare()}, 2 after {@link #computeSphereBounds()}.
	 */
	int boundsState;

	static int[] vertexDepths;

	/**
	 * The number of vertices in this model.
	 */
	int vertexCount = 0;

	static int[] vertexViewY;

	static int[] vertexViewZ;

	static char[] bucketCounts;

	static char[][] bucketFaces2;

	static int[] bucketSizes;

	/**
	 * An array of the X positions of vertices in the scene relative to the center of the model.
	 */
	public float[] verticesX;

	static int[][] bucketFaces;

	static int[] bucketCounts2;

	byte[] faceTextureCoords;

	static int[] bucketWeights;

	public int bufferOffset;

	static boolean assetsReady;

	static int[] sinTable;

	static int[] cosTable;

	short activeFaceCount;

	static int[] cachedFaceColorsC;

	static float[] projectionScratch;

	static ModelData2 scratchA;

	static final int NEAR_PLANE = 50;

	static ModelData2 cachedModel;

	/**
	 * The largest Y of any vertex.
	 */
	int bottomY;

	static Matrix tempBufferA;

	public int[] vertexLabelsOut;

	static Matrix tempBufferB;

	static Matrix sharedTransform;

	static int[] clipProjectedY;

	static int[] bucketIndices;

	byte[] faceBias;

	int diameter;

	static int transformOriginX;

	static int transformOriginY;

	static int transformOriginZ;

	static int[] bucketLimits;

	int[] faceBoneIds;

	int[] vertexSkinIds;

	public short[] faceMaterials;

	static int[] colorPalette;

	/**
	 * An array of the Y positions of vertices in the scene relative to the center of the model.
	 */
	public float[] verticesY;

	/**
	 * The number of faces in this model.
	 */
	public int faceCount = 0;

	static float[] clipDepth;

	static boolean[] faceNearClipped = new boolean[6500];

	public ModelData2 unskewedModel;

	/**
	 * The third vertex index of each face.
	 */
	int[] faceVertexC;

	int[] faceColorsA;

	int[] faceColorsB;

	static byte[] byteBuffer;

	/**
	 * The second vertex index of each face.
	 */
	int[] faceVertexB;

	/**
	 * The transparency values of faces where 0 = opaque.
	 */
	public byte[] faceTransparencies;

	int[][] vertexBoneWeights;

	short[] faceTextures;

	static final int MAX_DIAMETER = 6000;

	/**
	 * A default priority for this model.
	 */
	byte defaultPriority = 0;

	/**
	 * The number of textures in this model.
	 */
	int textureCount = 0;

	int[] textureVertexA;

	int[] textureVertexB;

	static final int MAX_PRIORITY_FACES = 2500;

	public int[] uvBufferOffset;

	static byte[] byteBufferB;

	/**
	 * The priority values of faces.
	 */
	byte[] facePriorities;

	public boolean useBoxPicking = false;

	static final int PICK_PADDING_LARGE = 20;

	static final int MAX_ELEMENTS = 6500;

	int[] textureVertexC;

	static float[] depthFloat;

	/**
	 * An array of the Z positions of vertices in the scene relative to the center of the model.
	 */
	public float[] verticesZ;

	int boundRadius;

	/**
	 * The scene ID.
	 */
	public int sceneId;

	int[][] vertexGroups;

	int[][] faceGroups;

	Attachment attachments;

	ByteQuad overrideColor = null;

	ShadeMode shadingMode = ShadeMode.AUTO;

	public int uvBufferLength;

	static int[] boundsCache;

	static
	{
		faceCulled = new boolean[6500];
		screenX = new float[6500];
		screenY = new float[6500];
		depthFloat = new float[6500];
		vertexDepths = new int[6500];
		vertexViewX = new int[6500];
		vertexViewY = new int[6500];
		vertexViewZ = new int[6500];
		bucketCounts = new char[6000];
		bucketFaces2 = new char[6000][512];
		bucketSizes = new int[12];
		bucketFaces = new int[12][2500];
		bucketCounts2 = new int[2500];
		boundsCache = new int[2500];
		bucketWeights = new int[12];
		assetsReady = true;
		sinTable = Rasterizer.sinTable;
		cosTable = Rasterizer.cosTable;
		colorPalette = Rasterizer.pixelBuffer;
		cachedFaceColorsC = Rasterizer.reciprocalTable;
		projectionScratch = new float[3];
		scratchA = new ModelData2();
		byteBufferB = new byte[1];
		cachedModel = new ModelData2();
		byteBuffer = new byte[1];
		tempBufferA = new Matrix();
		tempBufferB = new Matrix();
		sharedTransform = new Matrix();
		bucketLimits = new int[10];
		bucketIndices = new int[10];
		clipProjectedY = new int[10];
		clipDepth = new float[10];
	}

	/**
	 * Sorts the visible faces into depth buckets and draws them back to front,
	 * or hands them to the priority sorter when the model has face priorities.
	 */
	void drawFacesByDepth(boolean usePriorities)
	{
		// The face index is a char because bucketFaces2 stores faces as chars.
		for (char face = '\0'; face < faceCount; face++)
		{
			if (!faceCulled[face])
			{
				// The average of the three vertex depths is offset by boundRadius so faces in
				// front of the model origin still land in a non-negative bucket. For example,
				// depths -10, 0 and 10 with boundRadius 40 give bucket 40. The bucket must stay
				// below diameter, and each bucket holds at most 512 faces.
				int depth = (vertexDepths[faceVertexA[face]] + vertexDepths[faceVertexB[face]] + vertexDepths[faceVertexC[face]]) / 3 + boundRadius;
				bucketFaces2[depth][bucketCounts[depth]++] = face;
			}
		}

		if (facePriorities != null && usePriorities)
		{
			sortModelFaces(this);
		}
		else
		{
			// Buckets are drawn from the highest index down, so faces in lower buckets are painted
			// over those in higher ones.
			for (int depth = diameter - 1; depth >= 0; depth--)
			{
				char count = bucketCounts[depth];
				if (count > '\0')
				{
					char[] faces = bucketFaces2[depth];
					for (int i = 0; i < count; i++)
					{
						drawFace(faces[i]);
					}
				}
			}
		}
	}

	@Override
	public int getRadius()
	{
		return boundRadius;
	}

	public static void applyTransform(ModelData2 model, int type, int[] labels, int dx, int dy, int dz)
	{
		if (model == null)
		{
			model.transformVertices(type, labels, type, type, type);
			return;
		}

		assert ClientAccess.client.isClientThread();
		model.transform(SkinningContext.shared, type, labels, dx, dy, dz);
	}

	/**
	 * The arrays are shared, not copied, so changing vertex or face data through either model
	 * changes both.
	 */
	ModelData2(ModelData2 model)
	{
		this.vertexCount = model.vertexCount;
		this.faceCount = model.faceCount;
		this.textureCount = model.textureCount;
		this.verticesX = model.verticesX;
		this.verticesY = model.verticesY;
		this.verticesZ = model.verticesZ;
		this.faceVertexA = model.faceVertexA;
		this.faceVertexB = model.faceVertexB;
		this.faceVertexC = model.faceVertexC;
		this.faceColorsA = model.faceColorsA;
		this.faceColorsB = model.faceColorsB;
		this.faceColorsC = model.faceColorsC;
		this.facePriorities = model.facePriorities;
		this.faceTransparencies = model.faceTransparencies;
		this.faceTextureCoords = model.faceTextureCoords;
		this.faceTextures = model.faceTextures;
		this.faceBias = model.faceBias;
		this.defaultPriority = model.defaultPriority;
		this.textureVertexA = model.textureVertexA;
		this.textureVertexB = model.textureVertexB;
		this.textureVertexC = model.textureVertexC;
		this.vertexGroups = model.vertexGroups;
		this.faceGroups = model.faceGroups;
		this.useBoxPicking = model.useBoxPicking;
		this.copyFrom(model);
	}

	public ModelData2(ModelData2[] models, int count)
	{
		this.vertexCount = 0;
		this.faceCount = 0;
		this.textureCount = 0;
		// -1 marks that no priority has been taken yet. The first non-null model supplies it.
		this.defaultPriority = -1;

		for (int i = 0; i < count; ++i)
		{
			ModelData2 model = models[i];
			if (model != null)
			{
				this.vertexCount += model.vertexCount;
				this.faceCount += model.faceCount;
				this.textureCount += model.textureCount;
				if (this.defaultPriority == -1)
				{
					this.defaultPriority = model.defaultPriority;
				}
			}
		}

		// The counts are summed only to size the buffers. They are then reset because merge
		// advances them as write offsets.
		ModelBuffers.allocate(this, this.vertexCount, this.faceCount, this.textureCount);
		this.vertexCount = 0;
		this.faceCount = 0;
		this.textureCount = 0;

		for (int i = 0; i < count; ++i)
		{
			this.merge(models[i]);
		}

		this.mergeModels(models, count);
	}

	final void drawFaceFiltered(int face)
	{
		if (faceTransparencies == null)
		{
			Rasterizer.state.alpha = 0;
		}
		else
		{
			// A transparency byte of -1 is drawn as 253. Other bytes are read unsigned, so -2
			// becomes 254.
			Rasterizer.state.alpha = (faceTransparencies[face] == -1 ? 253 : (int) faceTransparencies[face]) & 0xff;
		}

		// Pass 1 draws only translucent faces and pass 0 only opaque ones. This split must match
		// the culling in renderFaces.
		if (Rasterizer.state.renderPass == 1 && Rasterizer.state.alpha == 0)
		{
			return;
		}

		if (Rasterizer.state.renderPass == 0 && Rasterizer.state.alpha != 0)
		{
			return;
		}

		if (faceNearClipped[face])
		{
			drawClippedFace(face);
			return;
		}

		int vertexA = faceVertexA[face];
		int vertexB = faceVertexB[face];
		int vertexC = faceVertexC[face];
		Rasterizer.state.clipEdges = faceOffscreen[face];
		// The per-face bias is doubled and subtracted from each vertex depth. For example, a bias
		// of 3 moves the face 6 units nearer.
		int bias = faceBias == null ? 0 : faceBias[face] * 2;
		float depthA = Depth.normalize(depthFloat[vertexA] - bias, 1457054893);
		float depthB = Depth.normalize(depthFloat[vertexB] - bias, 1991602320);
		float depthC = Depth.normalize(depthFloat[vertexC] - bias, 1462566486);
		rasterizeFace(face, screenY[vertexA], screenY[vertexB], screenY[vertexC], screenX[vertexA], screenX[vertexB], screenX[vertexC], depthA, depthB, depthC, faceColorsA[face], faceColorsB[face], faceColorsC[face]);
	}

	public ModelData2 toSharedModel(boolean sharedTransparencies)
	{
		// The static buffer only grows, with 100 bytes spare. Because scratchA and this buffer are
		// static, each call reuses the same storage.
		if (!sharedTransparencies && byteBufferB.length < faceCount)
		{
			byteBufferB = new byte[faceCount + 100];
		}

		return copyForAnimation(sharedTransparencies, scratchA, byteBufferB);
	}

	public ModelData2 getSharedModel(boolean sharedTransparencies)
	{
		return toSharedModel(sharedTransparencies);
	}

	/**
	 * Applies the first frame to the labels outside the mask and the second frame to the labels inside it.
	 */
	public void animateInterleaved(FrameSet frameSet, int frame, FrameSet nextFrameSet, int nextFrame, int[] mask)
	{
		if (frame == -1)
		{
			return;
		}

		if (mask != null && nextFrame != -1)
		{
			Frame first = frameSet.frames[frame];
			Frame second = nextFrameSet.frames[nextFrame];
			Skin skin = first.skin;
			transformOriginX = 0;
			transformOriginY = 0;
			transformOriginZ = 0;
			int maskIndex = 0;
			int maskValue = mask[maskIndex++];

			for (int i = 0; i < first.transformCount; i++)
			{
				int index = first.indices[i];
				// This advances through the mask until its value reaches the transform index. The
				// mask must be ascending and must end with a value at least as large as every
				// index used.
				for (; index > maskValue; maskValue = mask[maskIndex++])
				{
				}

				// The first frame applies only indices missing from the mask, and the second frame
				// only indices present in it. Type 0 entries run in both loops regardless of the
				// mask.
				if (index != maskValue || skin.transformTypes[index] == 0)
				{
					applyTransform(this, skin.transformTypes[index], skin.labels[index], first.translatorX[i], first.translatorY[i], first.translatorZ[i]);
				}
			}

			// The origin is reset so values left by the first frame do not carry into the second.
			transformOriginX = 0;
			transformOriginY = 0;
			transformOriginZ = 0;
			int nextMaskIndex = 0;
			int nextMaskValue = mask[nextMaskIndex++];

			for (int i = 0; i < second.transformCount; i++)
			{
				int index = second.indices[i];
				for (; index > nextMaskValue; nextMaskValue = mask[nextMaskIndex++])
				{
				}

				if (index == nextMaskValue || skin.transformTypes[index] == 0)
				{
					applyTransform(this, skin.transformTypes[index], skin.labels[index], second.translatorX[i], second.translatorY[i], second.translatorZ[i]);
				}
			}

			clearCaches();
			return;
		}

		animate(frameSet, frame);
	}

	final void renderFaces(boolean hasNearClipped, boolean checkMouse, boolean largePickPadding, long tag)
	{
		// 6000 is the number of depth buckets, so a model whose diameter reaches it is not drawn.
		if (diameter >= 6000)
		{
			return;
		}

		// Only buckets below diameter can be filled, so only those are cleared.
		for (int i = 0; i < diameter; i++)
		{
			bucketCounts[i] = '\0';
		}

		int padding = largePickPadding ? 20 : 5;
		int clipRight = Rasterizer.getClipRight();

		for (int face = 0; face < faceCount; face++)
		{
			// A face whose third colour is -2 is never drawn.
			if (faceColorsC[face] == -2)
			{
				faceCulled[face] = true;
			}
			else
			{
				// UNFILTERED models skip the opaque/translucent split, so all their faces are
				// considered in every pass.
				if (this.shadingMode != ShadeMode.UNFILTERED)
				{
					if (Rasterizer.state.renderPass == 1 && (faceTransparencies == null || faceTransparencies[face] == 0))
					{
						faceCulled[face] = true;
						continue;
					}

					if (Rasterizer.state.renderPass == 0 && faceTransparencies != null && faceTransparencies[face] != 0)
					{
						faceCulled[face] = true;
						continue;
					}
				}

				int vertexA = faceVertexA[face];
				int vertexB = faceVertexB[face];
				int vertexC = faceVertexC[face];
				float xA = screenX[vertexA];
				float xB = screenX[vertexB];
				float xC = screenX[vertexC];
				// A screen x of -5000 marks a vertex that needs near-plane clipping
				faceNearClipped[face] = hasNearClipped && (xA == -5000.0F || xB == -5000.0F || xC == -5000.0F);
				if (faceNearClipped[face])
				{
					int viewXA = vertexViewX[vertexA];
					int viewXB = vertexViewX[vertexB];
					int viewXC = vertexViewX[vertexC];
					int viewYA = vertexViewY[vertexA];
					int viewYB = vertexViewY[vertexB];
					int viewYC = vertexViewY[vertexC];
					int viewZA = vertexViewZ[vertexA];
					int viewZB = vertexViewZ[vertexB];
					int viewZC = vertexViewZ[vertexC];
					int edgeX1 = viewXA - viewXB;
					int edgeX2 = viewXC - viewXB;
					int edgeY1 = viewYA - viewYB;
					int edgeY2 = viewYC - viewYB;
					int edgeZ1 = viewZA - viewZB;
					int edgeZ2 = viewZC - viewZB;
					// This is the view-space back-face test, used because near-clipped vertices
					// have no usable screen position. It takes the dot product of vertex B with
					// the face normal formed from the two edges.
					faceCulled[face] = viewXB * (edgeY1 * edgeZ2 - edgeZ1 * edgeY2) + viewYB * (edgeZ1 * edgeX2 - edgeX1 * edgeZ2) + viewZB * (edgeX1 * edgeY2 - edgeY1 * edgeX2)
							<= 0.0F;
				}
				else
				{
					// The sign of the screen-space edge cross product decides facing. Zero-area
					// faces are culled as well.
					faceCulled[face] = (xA - xB) * (screenY[vertexC] - screenY[vertexB]) - (screenY[vertexA] - screenY[vertexB]) * (xC - xB) <= 0.0F;
					// Only x is checked, against 0 and the right clip edge.
					faceOffscreen[face] = xA < 0.0F || xB < 0.0F || xC < 0.0F || xA > clipRight || xB > clipRight || xC > clipRight;
					if (checkMouse)
					{
						int yA = (int) screenY[vertexA];
						int yB = (int) screenY[vertexB];
						int yC = (int) screenY[vertexC];
						int pixelXA = (int) xA;
						int pixelXB = (int) xB;
						int pixelXC = (int) xC;
						int mouseYMax = 1743370615 * ViewportMouse.mouseY + padding;
						boolean hit;
						// This compares the padded mouse square with the triangle's bounding box,
						// not the triangle itself. With mouse y 100 and padding 5, rows 95 to 105
						// are tested.
						if (mouseYMax < yA && mouseYMax < yB && mouseYMax < yC)
						{
							hit = false;
						}
						else
						{
							int mouseYMin = ViewportMouse.mouseY * 1743370615 - padding;
							if (mouseYMin > yA && mouseYMin > yB && mouseYMin > yC)
							{
								hit = false;
							}
							else
							{
								int mouseXMax = padding + 1348149579 * ViewportMouse.mouseX;
								if (mouseXMax < pixelXA && mouseXMax < pixelXB && mouseXMax < pixelXC)
								{
									hit = false;
								}
								else
								{
									int mouseXMin = 1348149579 * ViewportMouse.mouseX - padding;
									if (mouseXMin > pixelXA && mouseXMin > pixelXB && mouseXMin > pixelXC)
									{
										hit = false;
									}
									else
									{
										hit = true;
									}
								}
							}
						}

						if (hit)
						{
							// The hit depth is the average of the three vertex depths.
							ViewportHits.add(tag, (int) (depthFloat[vertexA] + depthFloat[vertexB] + depthFloat[vertexC]) / 3, (byte) 14);
						}
					}
				}
			}
		}

		// Both values are restored in finally, so an exception thrown while drawing still leaves
		// activeFaceCount and the override stack balanced.
		short savedFaceCount = this.activeFaceCount;
		boolean pushedOverride = false;
		// The model's own override is pushed only when no override is already active.
		if (Rasterizer.state.overrideStack.isActive())
		{
			this.activeFaceCount = (short) faceCount;
		}
		else if (overrideColor != null && overrideColor.isEnabled())
		{
			Rasterizer.state.overrideStack.push(overrideColor);
			pushedOverride = true;
		}

		try
		{
			if (!Rasterizer.supportsMultiPass())
			{
				drawFacesSorted(true);
			}
			else
			{
				ShadeMode mode = this.shadingMode;
				// AUTO becomes TRANSPARENT only in a non-zero pass on a model with transparencies.
				if (mode == ShadeMode.AUTO)
				{
					if (Rasterizer.state.renderPass != 0 && faceTransparencies != null)
					{
						mode = ShadeMode.TRANSPARENT;
					}
					else
					{
						mode = ShadeMode.OPAQUE;
					}
				}

				switch (mode.id)
				{
					case 1:
						Rasterizer.state.colorMask = -1;
						Rasterizer.state.depthMask = -1;
						drawFacesSorted(false);
						break;
					// Faces are drawn twice: first colour without depth writes, then depth without
					// colour. This way later faces of the same model are not rejected by this
					// model's own depth.
					case 2:
						Rasterizer.state.colorMask = -1;
						Rasterizer.state.depthMask = 0;
						drawFacesSorted(true);
						Rasterizer.state.colorMask = 0;
						Rasterizer.state.depthMask = -1;
						drawFacesSorted(true);
						Rasterizer.state.colorMask = -1;
						Rasterizer.state.depthMask = -1;
						break;
					case 3:
						Rasterizer.state.colorMask = -1;
						Rasterizer.state.depthMask = -1;
						drawFacesUnsorted();
						break;
					case 4:
						Rasterizer.state.colorMask = -1;
						Rasterizer.state.depthMask = 0;
						drawFacesUnsorted();
						break;
					default:
						break;
				}
			}
		}
		finally
		{
			this.activeFaceCount = savedFaceCount;
			if (pushedOverride)
			{
				Rasterizer.state.overrideStack.pop();
			}
		}
	}

	Attachment findAttachment(int id)
	{
		for (Attachment attachment = this.attachments; attachment != null; attachment = attachment.next)
		{
			if (attachment.id * 1634242191 == id)
			{
				return attachment;
			}
		}

		return null;
	}

	@Override
	public void drawOrtho(int zero, int xRotate, int yRotate, int zRotate, int xCamera, int yCamera, int zCamera, int zoom)
	{
		drawOrthographic(zero, xRotate, yRotate, zRotate, xCamera, yCamera, zCamera, zoom);
	}

	@Override
	public ModelData2 getUnskewedModel()
	{
		return unskewedModel;
	}

	/**
	 * Computes the cylindrical bounds of the model: its height above and below the origin and its XZ radius.
	 */
	public void prepare()
	{
		// boundsState records which kind of bounds are current. Calling computeSphereBounds sets
		// it to 2, so a later prepare recomputes, and clearCaches forces a recompute by setting it
		// to 0.
		if (boundsState != 1)
		{
			boundsState = 1;
			float absMaxY = 0;
			float maxY = 0;
			float maxXZ = 0;

			for (int i = 0; i < vertexCount; ++i)
			{
				float x = verticesX[i];
				float y = verticesY[i];
				float z = verticesZ[i];
				// Negative y counts as height above the origin, positive y as depth below it.
				if (-y > absMaxY)
				{
					absMaxY = -y;
				}

				if (y > maxY)
				{
					maxY = y;
				}

				float combined = x * x + z * z;
				if (combined > maxXZ)
				{
					maxXZ = combined;
				}
			}

			bottomY = (int) Math.ceil(maxY);
			negativeExtent = (int) Math.ceil(absMaxY) * -1985470191;
			boundingRadius = (int) Math.ceil(Math.sqrt(maxXZ));
			boundRadius = (int) Math.ceil(Math.sqrt(boundingRadius * boundingRadius + negativeExtent * -1271205903 * (negativeExtent * -1271205903)));
			// The diameter adds the distance to the lowest XZ corner on top of boundRadius. For
			// example, an XZ radius of 30 with bottomY 40 adds 50.
			diameter = boundRadius + (int) Math.ceil(Math.sqrt(boundingRadius * boundingRadius + bottomY * bottomY));
		}
	}

	@Override
	public byte getOverrideLuminance()
	{
		return overrideColor != null ? overrideColor.luminance : (byte) 0;
	}

	/**
	 * Computes the sphere that bounds the model.
	 */
	void computeSphereBounds()
	{
		if (boundsState != 2)
		{
			boundsState = 2;
			float dist2 = 0;

			for (int i = 0; i < vertexCount; ++i)
			{
				float x = verticesX[i];
				float y = verticesY[i];
				float z = verticesZ[i];
				float length2 = x * x + z * z + y * y;
				if (length2 > dist2)
				{
					dist2 = length2;
				}
			}

			// For the sphere, boundRadius equals the radius and diameter is twice it. A farthest
			// vertex at (3, 4, 12) gives 13 and 26.
			boundingRadius = (int) Math.ceil(Math.sqrt(dist2));
			boundRadius = boundingRadius;
			diameter = boundingRadius + boundingRadius;
		}
	}

	/**
	 * Moves every skinned vertex by the weighted sum of its bones' transforms.
	 */
	public void applySkinning(SkinningContext context, Skeleton skeleton, int frame)
	{
		if (vertexBoneIds != null)
		{
			for (int vertex = 0; vertex < vertexCount; vertex++)
			{
				int[] boneIds = vertexBoneIds[vertex];
				if (boneIds != null && boneIds.length != 0)
				{
					int[] weights = vertexBoneWeights[vertex];
					// The blend is rebuilt from zero for each vertex. Bones the skeleton does not
					// return add nothing to the sum.
					context.blendedMatrix.zero();

					for (int i = 0; i < boneIds.length; i++)
					{
						Bone bone = skeleton.getBone(boneIds[i]);
						if (bone != null)
						{
							// Weights run from 0 to 255 and are scaled to 0 to 1, so 255 applies
							// the full bone transform and 128 about half.
							float weight = weights[i] / 255.0F;
							context.weightScale.set(weight, weight, weight);
							context.boneMatrix.copy(bone.getTransform(context, frame));
							MatrixMath.scale(context.boneMatrix, context.weightScale);
							context.blendedMatrix.add(context.boneMatrix);
						}
					}

					transformVertex(vertex, context.blendedMatrix);
				}
			}
		}
	}

	public ModelData2 copyTo(boolean sharedTransparencies, ModelData2 target, byte[] transparencyBuffer)
	{
		return copyForAnimation(sharedTransparencies, target, transparencyBuffer);
	}

	public int getMaxRadius()
	{
		this.prepare();
		return this.boundingRadius;
	}

	public static void multiplyVertex(ModelData2 model, int vertex, Matrix matrix)
	{
		// Coordinates are truncated to int, and Y and Z are negated going into the matrix and back
		// out. Y and Z results are truncated again while X keeps its fraction.
		float x = (int) model.verticesX[vertex];
		float y = -(int) model.verticesY[vertex];
		float z = -(int) model.verticesZ[vertex];
		float w = 1.0F;
		model.verticesX[vertex] = matrix.m00 * x + matrix.m01 * y + matrix.m02 * z + matrix.m03 * w;
		model.verticesY[vertex] = -(int) (matrix.m10 * x + matrix.m11 * y + matrix.m12 * z + matrix.m13 * w);
		model.verticesZ[vertex] = -(int) (matrix.m20 * x + matrix.m21 * y + matrix.m22 * z + matrix.m23 * w);
	}

	public void clearCaches()
	{
		boundsState = 0;
		attachments = null;
	}

	public void animate(FrameSet frameSet, int frame)
	{
		if (vertexGroups == null)
		{
			return;
		}

		if (frame == -1)
		{
			return;
		}

		Frame current = frameSet.frames[frame];
		Skin skin = current.skin;
		transformOriginX = 0;
		transformOriginY = 0;
		transformOriginZ = 0;
		resetStats(-1);

		for (int i = 0; i < current.transformCount; i++)
		{
			int index = current.indices[i];
			applyTransform(this, skin.transformTypes[index], skin.labels[index], current.translatorX[i], current.translatorY[i], current.translatorZ[i]);
		}

		// Vertices have moved, so cached bounds and attachments are dropped.
		clearCaches();
	}

	@Override
	public byte getOverrideAmount()
	{
		return overrideColor != null ? overrideColor.amount : (byte) 0;
	}

	@Override
	public int[] getFaceIndices1()
	{
		return faceVertexA;
	}

	public void decodeModel(SkeletalSequence animation, int frame)
	{
		Skeleton skeleton = Skin.getSkeleton(animation.skin, (byte) 73);
		if (skeleton != null)
		{
			skeleton.update(animation, frame, -1438412756);
			SkeletonApplier.apply(this, skeleton, animation.getFrameCount(1077668979));
		}

		if (animation.hasAlphaTransforms((byte) 14))
		{
			this.applyAnimationFrame(animation, frame);
		}

		this.clearCaches();
	}

	void applyAnimationFrame(SkeletalSequence animation, int frame)
	{
		Skin skin = animation.skin;
		byte[] transparencies = this.getFaceTransparencies();

		for (int i = 0; i < skin.count * -1233104955; ++i)
		{
			if (skin.transformTypes[i] == 5 && animation.curveIds != null && animation.curveIds[i * 1 + 0] != 0 && this.faceGroups != null && transparencies != null)
			{
				int curve = animation.curveIds[i * 1 + 0];

				for (int label : skin.labels[i])
				{
					// Labels with no face group are skipped.
					if (label < this.faceGroups.length)
					{
						int[] faces = this.faceGroups[label];

						for (int j = 0; j < faces.length; ++j)
						{
							int face = faces[j];
							// The curve value is scaled to 0 to 255 and added to the current
							// transparency, then clamped. For example, 100 plus 0.5 gives 227.
							int alpha = (int) ((transparencies[face] & 0xff) + animation.getCurveValue(curve, frame) * 255.0F);
							if (alpha < 0)
							{
								alpha = 0;
							}
							else if (alpha > 255)
							{
								alpha = 255;
							}

							transparencies[face] = (byte) alpha;
						}
					}
				}
			}
		}
	}

	public void scale(int x, int y, int z)
	{
		for (int i = 0; i < vertexCount; i++)
		{
			// 128 is unit scale: 256 doubles an axis and 64 halves it.
			verticesX[i] = x * verticesX[i] / 128.0F;
			verticesY[i] = y * verticesY[i] / 128.0F;
			verticesZ[i] = z * verticesZ[i] / 128.0F;
		}

		refreshGeometry();
	}

	@Override
	public int getSceneId()
	{
		return sceneId;
	}

	@Override
	void draw(int orientation, Matrix viewMatrix, int x, int y, int z, long tag)
	{
		// Pass 1 draws only translucent faces, so a model without transparencies has nothing to
		// draw.
		if (Rasterizer.state.renderPass == 1 && faceTransparencies == null)
		{
			return;
		}

		// boundRadius, used below for the near-plane test, comes from prepare.
		if (boundsState != 1)
		{
			prepare();
		}

		updateBounds(this, orientation);
		Transform transform = TransformPool.obtain((byte) 7);
		// The orientation is in units of 2048 per full turn, and the factor converts it to
		// radians.
		Quaternion.setFromEuler(transform.rotation, orientation * 0.0030679614F, 0.0F, 0.0F, -2066080900);
		Vector3.set(transform.scale, 1.0F, 1.0F, 1.0F, (byte) 48);
		Vector3.set(transform.translation, x, y, z, (byte) -50);
		Matrix matrix = MatrixPool.obtain((byte) 62);
		matrix.setTransform(transform, (byte) 2);
		Matrix.multiply(matrix, viewMatrix, -929027837);
		int depth = (int) matrix.transformZ(0.0F, 0.0F, 0.0F, (byte) 110);
		boolean hasNearClipped = false;
		// Vertices go through the near-plane-aware projection when the bounding sphere comes
		// within 50 units of the near plane, or whenever the model is textured.
		boolean nearPlane = depth - boundRadius <= 50 || faceTextures != null;
		boolean interactive = EntityTags.isInteractive(tag);
		boolean checkMouse = false;
		if (interactive && MouseState.isInViewport(644243696) && ModelPicking.isMouseOver(this, orientation, x, y, z, viewMatrix, Rasterizer.getCenterX(), Rasterizer.getCenterY(), Rasterizer.getZoom(), 2054552834))
		{
			if (useBoxPicking)
			{
				int pickDepth = ModelDepth.computePickDepth(this, orientation, x, y, z, viewMatrix, Rasterizer.getCenterX(), Rasterizer.getCenterY(), Rasterizer.getZoom(), (byte) -25);
				pickDepth += 32;
				ViewportHits.add(tag, pickDepth, (byte) 90);
			}
			else
			{
				checkMouse = true;
			}
		}

		int centerX = Rasterizer.getCenterX();
		int centerY = Rasterizer.getCenterY();
		// Every vertex is projected before faces are processed. Any vertex needing clipping marks
		// the whole model.
		for (int i = 0; i < vertexCount; i++)
		{
			matrix.transformPoint((int) verticesX[i], (int) verticesY[i], (int) verticesZ[i], projectionScratch, 680776838);
			hasNearClipped |= projectVertex(i, projectionScratch[0], projectionScratch[1], projectionScratch[2], depth, centerX, centerY, nearPlane);
		}

		// The pooled transform and matrix are released before faces are drawn, since only the
		// projected arrays are used from here.
		Transform.release(transform, (byte) -99);
		matrix.release(-929080354);
		try
		{
			renderFaces(hasNearClipped, checkMouse, useBoxPicking, tag);
		}
		catch (Exception e)
		{
		}
	}

	public void decodeAnimation(Skin skin, SkeletalSequence animation, int frame, boolean[] mask, boolean masked, boolean apply)
	{
		Skeleton skeleton = Skin.getSkeleton(skin, (byte) 37);
		if (skeleton != null)
		{
			skeleton.updateMasked(animation, frame, mask, masked, (byte) 53);
			if (apply)
			{
				SkeletonApplier.apply(this, skeleton, animation.getFrameCount(647445380));
			}
		}

		// Alpha curves are applied only on an unmasked call.
		if (!masked && animation.hasAlphaTransforms((byte) 105))
		{
			this.applyAnimationFrame(animation, frame);
		}
	}

	/**
	 * Each vertex (x, z) becomes (-z, x). For example, (10, 5) becomes (-5, 10).
	 */
	public void rotateQuarterTurn()
	{
		for (int i = 0; i < vertexCount; i++)
		{
			float z = verticesZ[i];
			verticesZ[i] = verticesX[i];
			verticesX[i] = -z;
		}

		refreshGeometry();
	}

}
