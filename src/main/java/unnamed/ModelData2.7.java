package unnamed;

import java.util.Arrays;

import net.runelite.api.Model;

public class ModelData2 extends Renderable implements Model
{
	static final int FACE_LIMIT = 2500;
	static final int DEFAULT_PRIORITY = 5;
	static final int MAX_SORT_ENTRIES = 6000;
	static final int NEAR_DEPTH = 50;

	public int vertexCount = 0;
	public float[] verticesX;
	public float[] verticesY;
	public float[] verticesZ;

	public int faceCount2 = 0;
	public byte[] faceTransparencies;

	byte[] facePriorities;
	short[] faceTextures;
	byte[] faceBias;
	byte[] textureCoordinates;
	int diameter;
	int boundsState;
	byte defaultPriority = (byte) 0;
	public int uvBufferOffset;

	public boolean hasAlphaFaces = false;

	int[] faceVertexA;

	Attachment attachments;

	int boundRadius;

	/**
	 * Lists of face IDs for each face group.
	 */
	int[][] faceGroups;

	/**
	 * Lists of vertex IDs for each vertex group.
	 */
	int[][] vertexGroups3;

	public int bufferOffset;

	static int[] sinTable;
	static int[] cosTable;

	static float[] projectionScratch;
	static int[] bucketSizes;
	static int[] bucketWeights;
	static int[] bucketCounts2;
	static int[] boundsCache;
	static int[][] bucketFaces;

	static char[] bucketCounts;
	static char[][] bucketFaces2;
	static float[] screenX;
	static float[] screenY;
	static float[] depthFloat;
	static int[] screenX2;
	static Matrix tempBufferA;
	static ModelData2 cachedModel;
	static byte[] byteBufferB;
	static byte[] byteBuffer;
	static int[] bucketLimits;
	static int[] vertexDepths;
	static int[] colorPalette;

	static int centerX;
	static int centerY;
	static int centerZ;

	static boolean assetsReady;

	static boolean[] faceClipped = new boolean[6500];
	static boolean[] faceClipped2 = new boolean[6500];

	@Override
	public void setUvBufferOffset(int offset)
	{
		this.uvBufferOffset = offset;
	}

	@Override
	public float[] getVerticesX()
	{
		return verticesX;
	}

	@Override
	public float[] getVerticesZ()
	{
		return verticesZ;
	}

	@Override
	public byte[] getFaceTransparencies()
	{
		return faceTransparencies;
	}

	@Override
	public void calculateBoundsCylinder()
	{
		prepare();
	}

	public void reset()
	{
		invalidate();
	}

	public void applyFrame(AnimFrameSet animData, int frameIndex)
	{
		if (this.vertexGroups3 == null)
		{
			return;
		}

		// -1 means no frame, and the model is left as is.
		if (frameIndex == -1)
		{
			return;
		}

		AnimFrame animFrame = animData.entries[frameIndex];
		BufferReader bufferIndexed = animFrame.info;

		centerX = 0;
		centerY = 0;
		centerZ = 0;

		for (int i = 0; i < animFrame.count; i++)
		{
			int group = animFrame.indices[i];

			applyVertexTransform(this,
				bufferIndexed.entryKeys[group],
				bufferIndexed.entryTables[group],
				animFrame.flagsY[i],
				animFrame.sizes[i],
				animFrame.offsets[i]
			);
		}

		// Vertices have moved, so cached bounds and derived data are dropped.
		clearCaches();
	}

	/**
	 * Caches the bounds of the model rotated into the given orientation.
	 */
	public static void applyLighting(ModelData2 mesh, int lightDir)
	{
		if (mesh == null)
		{
			mesh.updateOrientation(lightDir);
		}

		Attachment existing = mesh.findAttachment(lightDir);

		if (existing != null)
		{
			return;
		}

		// The min/max values start at 0, so the box always contains the model origin.
		int minX = 0;
		int minY = 0;
		int minZ = 0;
		int maxX = 0;
		int maxY = 0;
		int maxZ = 0;

		int cosDirection = cosTable[lightDir];
		int sinDirection = sinTable[lightDir];

		for (int i = 0; i < mesh.vertexCount; ++i)
		{
			int rotatedX = XRotation.rotate((int) mesh.verticesX[i], (int) mesh.verticesZ[i], cosDirection, sinDirection, 264077857);
			int vertexY = (int) mesh.verticesY[i];
			int rotatedZ = ZRotation.rotate((int) mesh.verticesX[i], (int) mesh.verticesZ[i], cosDirection, sinDirection, 1236058160);

			if (rotatedX < minX)
			{
				minX = rotatedX;
			}

			if (rotatedX > maxX)
			{
				maxX = rotatedX;
			}

			if (vertexY < minY)
			{
				minY = vertexY;
			}

			if (vertexY > maxY)
			{
				maxY = vertexY;
			}

			if (rotatedZ < minZ)
			{
				minZ = rotatedZ;
			}

			if (rotatedZ > maxZ)
			{
				maxZ = rotatedZ;
			}
		}

		// Center is the midpoint and extent is half the span, rounded up. For example, minX = -10
		// and maxX = 31 give center 10 and extent 21.
		Attachment attachment = new Attachment(lightDir, (maxX + minX) / 2, (maxY + minY) / 2, (maxZ + minZ) / 2,
			(maxX - minX + 1) / 2, (maxY - minY + 1) / 2, (maxZ - minZ + 1) / 2);

		int minExtent = 32;

		// Extents are stored multiplied by an obfuscation key
		if (attachment.extentY * -2112914411 < 32)
		{
			attachment.extentY = 961439648;
		}

		if (attachment.extentX * 1999164469 < 32)
		{
			attachment.extentX = -967064672;
		}

		if (mesh.hasAlphaFaces)
		{
			int padding = 8;
			attachment.extentY -= 1907123736;
			attachment.extentX += 1905717480;
		}
		// The new entry goes at the head of the list.
		attachment.next = mesh.attachments;
		mesh.attachments = attachment;
	}

	public ModelData2 copyWithBuffer(RenderState tused, boolean unlit)
	{
		// Ensure the byte buffer used for per-face flags is large enough.
		if (unlit == false && tused.faceBuffer.length < this.faceCount2)
		{
			tused.faceBuffer = new byte[this.faceCount2 + 100];
		}
		return createCopy(unlit, tused.model, tused.faceBuffer);
	}

	public void applyLayeredFrames(AnimFrameSet primary, int primaryFrame, AnimFrameSet secondary, int secondaryFrame, int[] mask)
	{
		if (primaryFrame == -1)
		{
			return;
		}

		// The mask is an ascending list of group ids. It must end with a value at least as large
		// as every group in both frames, or the scan runs off its end.
		if (mask != null && secondaryFrame != -1)
		{
			AnimFrame frameA = primary.entries[primaryFrame];
			AnimFrame frameB = secondary.entries[secondaryFrame];
			BufferReader base = frameA.info;

			centerX = 0;
			centerY = 0;
			centerZ = 0;

			int maskIndex = 0;
			int maskValue = mask[maskIndex++];

			for (int i = 0; i < frameA.count; i++)
			{
				int group = frameA.indices[i];

				while (group > maskValue)
				{
					maskValue = mask[maskIndex++];
				}

				// The first pass applies primary groups outside the mask. Pivot steps (key 0)
				// always run, so later steps have a center.
				if (group != maskValue || base.entryKeys[group] == 0)
				{
					applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], frameA.flagsY[i], frameA.sizes[i], frameA.offsets[i]);
				}
			}

			// The pivot is reset so nothing carries over from the primary frame into the secondary
			// pass.
			centerX = 0;
			centerY = 0;
			centerZ = 0;

			maskIndex = 0;
			maskValue = mask[maskIndex++];

			for (int i = 0; i < frameB.count; i++)
			{
				int group = frameB.indices[i];

				while (group > maskValue)
				{
					maskValue = mask[maskIndex++];
				}

				// The second pass applies only the masked groups, plus pivot steps.
				if (group == maskValue || base.entryKeys[group] == 0)
				{
					applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], frameB.flagsY[i], frameB.sizes[i], frameB.offsets[i]);
				}
			}

			clearCaches();
			return;
		}

		animate(primary, primaryFrame);
	}

	public static void translateModel(ModelData2 mesh, int deltaX, int deltaY, int deltaZ)
	{
		if (mesh == null)
		{
			mesh.getVertexNormalsZ();
		}

		for (int i = 0; i < mesh.vertexCount; ++i)
		{
			// Coordinates are truncated to int before the offset is added, so fractions are lost.
			mesh.verticesX[i] = (int) mesh.verticesX[i] + deltaX;
			mesh.verticesY[i] = (int) mesh.verticesY[i] + deltaY;
			mesh.verticesZ[i] = (int) mesh.verticesZ[i] + deltaZ;
		}

		mesh.clearCaches();
	}

	/**
	 * This is a quarter turn about Y: (x, z) becomes (z, -x). For example, (3, 5) becomes (5, -3).
	 */
	public void swapXZ()
	{
		for (int i = 0; i < this.vertexCount; i++)
		{
			int temp = (int) this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			this.verticesZ[i] = -temp;
		}

		this.clearCaches();
	}

	public void applyMaskedFrames(AnimFrameSet primary, int primaryFrame, AnimFrameSet secondary, int secondaryFrame, int[] mask)
	{
		if (primaryFrame == -1)
		{
			return;
		}

		if (mask != null && secondaryFrame != -1)
		{
			AnimFrame frameA = primary.entries[primaryFrame];
			AnimFrame frameB = secondary.entries[secondaryFrame];
			BufferReader base = frameA.info;

			centerX = 0;
			centerY = 0;
			centerZ = 0;

			int maskIndex = 0;
			int maskValue = mask[maskIndex++];

			for (int i = 0; i < frameA.count; i++)
			{
				int group = frameA.indices[i];

				while (group > maskValue)
				{
					maskValue = mask[maskIndex++];
				}

				if (group != maskValue || base.entryKeys[group] == 0)
				{
					applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], frameA.flagsY[i], frameA.sizes[i], frameA.offsets[i]);
				}
			}

			centerX = 0;
			centerY = 0;
			centerZ = 0;

			maskIndex = 0;
			maskValue = mask[maskIndex++];

			for (int i = 0; i < frameB.count; i++)
			{
				int group = frameB.indices[i];

				while (group > maskValue)
				{
					maskValue = mask[maskIndex++];
				}

				if (group == maskValue || base.entryKeys[group] == 0)
				{
					applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], frameB.flagsY[i], frameB.sizes[i], frameB.offsets[i]);
				}
			}

			clearCaches();
			return;
		}

		animate(primary, primaryFrame);
	}

	@Override
	void projectVertices(int yawAngle, Matrix modelProjection, int drawX, int drawY, int drawZ, long hash)
	{
		if (PaletteCache.settings.mode == 1 && faceTransparencies == null)
		{
			return;
		}

		// Bounds must be ready before applyLighting reads vertexCount-based extents and
		// boundRadius.
		if (boundsState != 1)
		{
			prepare();
		}

		applyLighting(this, yawAngle);

		Transform transform = TransformPool.obtain((byte) 7);
		// 0.0030679614 is about pi / 1024, so yaw runs in 2048 steps per turn. For example, 512
		// becomes pi / 2.
		Quaternions.setRotation(transform.rotation, yawAngle * 0.0030679614F, 0.0F, 0.0F, -1447523410);
		Vectors.set(transform.scale, 1.0F, 1.0F, 1.0F, (byte) 15);
		Vectors.set(transform.translation, drawX, drawY, drawZ, (byte) 53);

		Matrix matrix = MatrixPool.obtain((byte) -40);
		matrix.setTransform(transform, (byte) 5);
		Matrix.multiply(matrix, modelProjection, -458529526);

		int depth = (int) matrix.getDepth(0.0F, 0.0F, 0.0F, (byte) -98);
		boolean anyVisible = false;
		// The near-plane test uses the same 50 as NEAR_DEPTH. Textured models always take the near
		// path.
		boolean nearby = depth - boundRadius <= 50 || faceTextures != null;
		boolean clickable = EntityHash.isClickable(hash);
		boolean clampResult = false;

		if (clickable && Constants2.isFlagSet(137713166) && Intersector.intersects(this, yawAngle, drawX, drawY, drawZ, modelProjection, PaletteCache.getViewWidth(), PaletteCache.getTargetStride(), PaletteCache.getViewScale(), 226731944))
		{
			if (this.hasAlphaFaces)
			{
				int bias = CollisionChecker.renderPiece(this, yawAngle, drawX, drawY, drawZ, modelProjection, PaletteCache.getViewWidth(), PaletteCache.getTargetStride(), PaletteCache.getViewScale(), (byte) -26);
				bias += 32;
				Effects.registerEntity(hash, bias, (byte) 54);
			}
			else
			{
				clampResult = true;
			}
		}

		int width = PaletteCache.getViewWidth();
		int height = PaletteCache.getTargetStride();

		for (int i = 0; i < this.vertexCount; i++)
		{
			// projectionScratch is a shared static, and its three slots are overwritten for every
			// vertex.
			matrix.transformPoint((int) verticesX[i], (int) verticesY[i], (int) verticesZ[i], projectionScratch, 844461626);
			anyVisible |= projectVertex(i, projectionScratch[0], projectionScratch[1], projectionScratch[2], depth, width, height, nearby);
		}

		// The pooled transform and matrix go back to their pools once projection no longer needs
		// them.
		Transform.release(transform, (byte) -59);
		matrix.release(-1953494620);

		try
		{
			renderFaces(anyVisible, clampResult, hasAlphaFaces, hash);
		}
		catch (Exception e)
		{
		}
	}

	public void offsetVerticesY(int offset)
	{
		// A zero offset skips the loop entirely.
		if (offset != 0)
		{
			for (int i = 0; i < this.vertexCount; i++)
			{
				this.verticesY[i] = (int) this.verticesY[i] + offset;
			}
		}
	}

	/**
	 * Draws faces back to front. Depth buckets are walked from diameter - 1 down to 0, so farther
	 * buckets come first, and each face goes into one of 12 priority lists. facePriorities values
	 * must be 0..11, or the bucket arrays are indexed out of range.
	 */
	public static void sortFaces(ModelData2 meshData)
	{
		if (meshData == null)
		{
			meshData.computeBounds();
		}

		// The scratch counters are static and shared across models, so they are cleared on every
		// call.
		for (int i = 0; i < 12; ++i)
		{
			bucketSizes[i] = 0;
			bucketWeights[i] = 0;
		}

		// Each bucket holds 16-bit char face indices. Priorities below 10 only add their depth to
		// a running sum. Priorities 10 and 11 keep each face's own depth, in bucketCounts2 and
		// boundsCache, so they can be interleaved later.
		for (int i = meshData.diameter - 1; i >= 0; --i)
		{
			char count = bucketCounts[i];
			if (count > 0)
			{
				char[] buffer = bucketFaces2[i];

				for (int j = 0; j < count; ++j)
				{
					char value16 = buffer[j];
					byte priority = meshData.facePriorities[value16];
					int size = bucketSizes[priority]++;
					bucketFaces[priority][size] = value16;

					if (priority < 10)
					{
						bucketWeights[priority] += i;
					}
					else if (priority == 10)
					{
						bucketCounts2[size] = i;
					}
					else
					{
						boundsCache[size] = i;
					}
				}
			}
		}

		// Each of a, b and c is an average depth, guarded so an empty pair never divides by zero.
		// For example, priority 1 with faces at depths 10 and 20 and priority 2 with one face at
		// 30 give a = (10 + 20 + 30) / 3 = 20.
		int a = 0;
		if (bucketSizes[1] > 0 || bucketSizes[2] > 0)
		{
			a = (bucketWeights[1] + bucketWeights[2]) / (bucketSizes[1] + bucketSizes[2]);
		}

		int b = 0;
		if (bucketSizes[3] > 0 || bucketSizes[4] > 0)
		{
			b = (bucketWeights[3] + bucketWeights[4]) / (bucketSizes[3] + bucketSizes[4]);
		}

		int c = 0;
		if (bucketSizes[6] > 0 || bucketSizes[8] > 0)
		{
			c = (bucketWeights[6] + bucketWeights[8]) / (bucketSizes[6] + bucketSizes[8]);
		}

		// Priority 10 faces are consumed first, then priority 11. If priority 10 is empty, it
		// switches to 11 at once.
		int currentIndex = 0;
		int currentSize = bucketSizes[10];
		int[] currentBucket = bucketFaces[10];
		int[] currentBucketCounts = bucketCounts2;

		if (currentIndex == currentSize)
		{
			currentIndex = 0;
			currentSize = bucketSizes[11];
			currentBucket = bucketFaces[11];
			currentBucketCounts = boundsCache;
		}

		int currentCount;
		if (currentIndex < currentSize)
		{
			currentCount = currentBucketCounts[currentIndex];
		}
		else
		{
			// -1000 marks both lists as used up. It is below any bucket depth, so the interleaving
			// loops stop.
			currentCount = -1000;
		}

		// Before priority 0, 3 or 5 is drawn, any pending 10/11 faces deeper than a, b or c
		// respectively are drawn first. Note that c averages priorities 6 and 8 but gates entry to
		// priority 5.
		for (int priority = 0; priority < 10; ++priority)
		{
			while (priority == 0 && currentCount > a)
			{
				meshData.drawFace(currentBucket[currentIndex++]);

				if (currentIndex == currentSize && currentBucket != bucketFaces[11])
				{
					currentIndex = 0;
					currentSize = bucketSizes[11];
					currentBucket = bucketFaces[11];
					currentBucketCounts = boundsCache;
				}

				if (currentIndex < currentSize)
				{
					currentCount = currentBucketCounts[currentIndex];
				}
				else
				{
					currentCount = -1000;
				}
			}

			while (priority == 3 && currentCount > b)
			{
				meshData.drawFace(currentBucket[currentIndex++]);

				if (currentIndex == currentSize && currentBucket != bucketFaces[11])
				{
					currentIndex = 0;
					currentSize = bucketSizes[11];
					currentBucket = bucketFaces[11];
					currentBucketCounts = boundsCache;
				}

				if (currentIndex < currentSize)
				{
					currentCount = currentBucketCounts[currentIndex];
				}
				else
				{
					currentCount = -1000;
				}
			}

			while (priority == 5 && currentCount > c)
			{
				meshData.drawFace(currentBucket[currentIndex++]);

				if (currentIndex == currentSize && currentBucket != bucketFaces[11])
				{
					currentIndex = 0;
					currentSize = bucketSizes[11];
					currentBucket = bucketFaces[11];
					currentBucketCounts = boundsCache;
				}

				if (currentIndex < currentSize)
				{
					currentCount = currentBucketCounts[currentIndex];
				}
				else
				{
					currentCount = -1000;
				}
			}

			int index = bucketSizes[priority];
			int[] bucket = bucketFaces[priority];

			for (int q = 0; q < index; ++q)
			{
				meshData.drawFace(bucket[q]);
			}
		}

		// Whatever 10/11 faces are left are nearer than every threshold and are drawn last.
		while (currentCount != -1000)
		{
			meshData.drawFace(currentBucket[currentIndex++]);

			if (currentIndex == currentSize && currentBucket != bucketFaces[11])
			{
				currentIndex = 0;
				currentBucket = bucketFaces[11];
				currentSize = bucketSizes[11];
				currentBucketCounts = boundsCache;
			}

			if (currentIndex < currentSize)
			{
				currentCount = currentBucketCounts[currentIndex];
			}
			else
			{
				currentCount = -1000;
			}
		}
	}

	public void applyFrameMasked(AnimFrameSet animData, int frameIndex, int[] mask, boolean insideMask)
	{
		if (mask == null)
		{
			animate(animData, frameIndex);
			return;
		}

		AnimFrame animFrame = animData.entries[frameIndex];
		BufferReader base = animFrame.info;

		int maskIndex = 0;
		int maskValue = mask[maskIndex++];

		centerX = 0;
		centerY = 0;
		centerZ = 0;

		for (int i = 0; i < animFrame.count; i++)
		{
			int group = animFrame.indices[i];

			while (group > maskValue)
			{
				maskValue = mask[maskIndex++];
			}

			if (insideMask)
			{
				if (group == maskValue || base.entryKeys[group] == 0)
				{
					applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], animFrame.flagsY[i], animFrame.sizes[i], animFrame.offsets[i]);
				}
			}
			else if (group != maskValue || base.entryKeys[group] == 0)
			{
				applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], animFrame.flagsY[i], animFrame.sizes[i], animFrame.offsets[i]);
			}
		}
	}

	public void applyFrameFiltered(AnimFrameSet animData, int frameIndex, int[] mask, boolean insideMask)
	{
		if (mask == null)
		{
			animate(animData, frameIndex);
			return;
		}

		AnimFrame animFrame = animData.entries[frameIndex];
		BufferReader base = animFrame.info;

		int maskIndex = 0;
		int maskValue = mask[maskIndex++];

		centerX = 0;
		centerY = 0;
		centerZ = 0;

		for (int i = 0; i < animFrame.count; i++)
		{
			int group = animFrame.indices[i];

			while (group > maskValue)
			{
				maskValue = mask[maskIndex++];
			}

			if (insideMask)
			{
				if (group == maskValue || base.entryKeys[group] == 0)
				{
					applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], animFrame.flagsY[i], animFrame.sizes[i], animFrame.offsets[i]);
				}
			}
			else if (group != maskValue || base.entryKeys[group] == 0)
			{
				applyVertexTransform(this, base.entryKeys[group], base.entryTables[group], animFrame.flagsY[i], animFrame.sizes[i], animFrame.offsets[i]);
			}
		}
	}

	/**
	 * Applies one transform step to the given vertex or face groups:
	 * 0 computes the pivot, 1 translates, 2 rotates, 3 scales and 5 changes transparency.
	 */
	void transform(int type, int[] groups, int dx, int dy, int dz)
	{
		int length = groups.length;

		if (type == 0)
		{
			int count = 0;
			centerX = 0;
			centerY = 0;
			centerZ = 0;

			for (int g = 0; g < length; g++)
			{
				int group = groups[g];
				if (group < vertexGroups3.length)
				{
					int[] vertices = vertexGroups3[group];
					for (int k = 0; k < vertices.length; k++)
					{
						int vertex = vertices[k];
						centerX += (int) verticesX[vertex];
						centerY += (int) verticesY[vertex];
						centerZ += (int) verticesZ[vertex];
						count++;
					}
				}
			}

			// With no vertices in the listed groups, the pivot is just the given offset.
			if (count > 0)
			{
				centerX = centerX / count + dx;
				centerY = centerY / count + dy;
				centerZ = centerZ / count + dz;
			}
			else
			{
				centerX = dx;
				centerY = dy;
				centerZ = dz;
			}
			return;
		}

		if (type == 1)
		{
			for (int g = 0; g < length; g++)
			{
				int group = groups[g];
				if (group < vertexGroups3.length)
				{
					int[] vertices = vertexGroups3[group];
					for (int k = 0; k < vertices.length; k++)
					{
						int vertex = vertices[k];
						verticesX[vertex] = (int) verticesX[vertex] + dx;
						verticesY[vertex] = (int) verticesY[vertex] + dy;
						verticesZ[vertex] = (int) verticesZ[vertex] + dz;
					}
				}
			}
			return;
		}

		if (type == 2)
		{
			for (int g = 0; g < length; g++)
			{
				int group = groups[g];
				if (group < vertexGroups3.length)
				{
					int[] vertices = vertexGroups3[group];
					for (int k = 0; k < vertices.length; k++)
					{
						int vertex = vertices[k];
						verticesX[vertex] = (int) verticesX[vertex] - centerX;
						verticesY[vertex] = (int) verticesY[vertex] - centerY;
						verticesZ[vertex] = (int) verticesZ[vertex] - centerZ;

						// Angles are byte values times 8, so 0..2040. The sin/cos tables must
						// cover that range, and their products are shifted down by 16, which makes
						// them fixed point with 65536 as 1.0.
						int pitch = (dx & 0xff) * 8;
						int yaw = (dy & 0xff) * 8;
						int roll = (dz & 0xff) * 8;

						// The order is fixed: roll in the X/Y plane, then pitch in Y/Z, then yaw
						// in X/Z. Reordering changes the result.
						if (roll != 0)
						{
							int sin = sinTable[roll];
							int cos = cosTable[roll];
							int rotated = (int) verticesY[vertex] * sin + (int) verticesX[vertex] * cos >> 16;
							verticesY[vertex] = (int) verticesY[vertex] * cos - (int) verticesX[vertex] * sin >> 16;
							verticesX[vertex] = rotated;
						}

						if (pitch != 0)
						{
							int sin = sinTable[pitch];
							int cos = cosTable[pitch];
							int rotated = (int) verticesY[vertex] * cos - (int) verticesZ[vertex] * sin >> 16;
							verticesZ[vertex] = (int) verticesY[vertex] * sin + (int) verticesZ[vertex] * cos >> 16;
							verticesY[vertex] = rotated;
						}

						if (yaw != 0)
						{
							int sin = sinTable[yaw];
							int cos = cosTable[yaw];
							int rotated = (int) verticesZ[vertex] * sin + (int) verticesX[vertex] * cos >> 16;
							verticesZ[vertex] = (int) verticesZ[vertex] * cos - (int) verticesX[vertex] * sin >> 16;
							verticesX[vertex] = rotated;
						}

						verticesX[vertex] = (int) verticesX[vertex] + centerX;
						verticesY[vertex] = (int) verticesY[vertex] + centerY;
						verticesZ[vertex] = (int) verticesZ[vertex] + centerZ;
					}
				}
			}
			return;
		}

		if (type == 3)
		{
			for (int g = 0; g < length; g++)
			{
				int group = groups[g];
				if (group < vertexGroups3.length)
				{
					int[] vertices = vertexGroups3[group];
					for (int k = 0; k < vertices.length; k++)
					{
						int vertex = vertices[k];
						verticesX[vertex] = (int) verticesX[vertex] - centerX;
						verticesY[vertex] = (int) verticesY[vertex] - centerY;
						verticesZ[vertex] = (int) verticesZ[vertex] - centerZ;

						// 128 means unchanged size. For example, dx = 256 doubles X about the
						// pivot, and integer division truncates toward zero.
						verticesX[vertex] = (int) verticesX[vertex] * dx / 128;
						verticesY[vertex] = (int) verticesY[vertex] * dy / 128;
						verticesZ[vertex] = (int) verticesZ[vertex] * dz / 128;

						verticesX[vertex] = (int) verticesX[vertex] + centerX;
						verticesY[vertex] = (int) verticesY[vertex] + centerY;
						verticesZ[vertex] = (int) verticesZ[vertex] + centerZ;
					}
				}
			}
			return;
		}

		if (type == 5)
		{
			if (faceGroups != null && faceTransparencies != null)
			{
				for (int g = 0; g < length; g++)
				{
					int group = groups[g];
					if (group < faceGroups.length)
					{
						int[] faces = faceGroups[group];
						for (int k = 0; k < faces.length; k++)
						{
							int face = faces[k];
							// Each unit of dx shifts alpha by 8, clamped to 0..255. For example,
							// 200 + 10 * 8 = 280 is stored as 255.
							int alpha = (faceTransparencies[face] & 0xff) + dx * 8;
							if (alpha < 0)
							{
								alpha = 0;
							}
							else if (alpha > 255)
							{
								alpha = 255;
							}
							faceTransparencies[face] = (byte) alpha;
						}
					}
				}
			}
			return;
		}
	}

	/**
	 * Allocates the per-face arrays that the other model has but this one lacks, filled with defaults.
	 */
	void ensureFaceArrays(ModelData2 other)
	{
		// New arrays are sized by faceVertexA, one entry per face.
		int length = faceVertexA.length;

		// Priorities are also materialized when the two models' default priorities differ, so this
		// model's faces keep their own default once per-face values are used.
		if (facePriorities == null && (other.facePriorities != null || defaultPriority != other.defaultPriority))
		{
			facePriorities = new byte[length];
			Arrays.fill(facePriorities, defaultPriority);
		}

		if (faceTransparencies == null && other.faceTransparencies != null)
		{
			faceTransparencies = new byte[length];
			Arrays.fill(faceTransparencies, (byte) 0);
		}

		// Textures and texture coordinates are filled with -1 rather than 0.
		if (faceTextures == null && other.faceTextures != null)
		{
			faceTextures = new short[length];
			Arrays.fill(faceTextures, (short) -1);
		}

		if (textureCoordinates == null && other.textureCoordinates != null)
		{
			textureCoordinates = new byte[length];
			Arrays.fill(textureCoordinates, (byte) -1);
		}

		if (faceBias == null && other.faceBias != null)
		{
			faceBias = new byte[length];
			Arrays.fill(faceBias, (byte) 0);
		}
	}

	public void swapXZInPlace()
	{
		for (int i = 0; i < this.vertexCount; i++)
		{
			int temp = (int) this.verticesX[i];
			this.verticesX[i] = this.verticesZ[i];
			this.verticesZ[i] = -temp;
		}

		this.clearCaches();
	}

	public static void flipXY(ModelData2 mesh)
	{
		if (mesh == null)
		{
			mesh.restoreCoordinates();
			return;
		}

		// Negating X and Z is a half turn about the Y axis, and Y is untouched.
		for (int i = 0; i < mesh.vertexCount; ++i)
		{
			mesh.verticesX[i] = -mesh.verticesX[i];
			mesh.verticesZ[i] = -mesh.verticesZ[i];
		}

		mesh.refreshGeometry();
	}

	public static ModelData2 cloneModel(ModelData2 mesh, boolean shareAlpha)
	{
		if (mesh == null)
		{
			mesh.getUnskewedModel();
		}

		// The static byteBuffer is shared by every clone. It is kept when big enough or when alpha
		// is shared, and otherwise grown to faceCount2 + 100.
		if (shareAlpha || byteBuffer.length >= mesh.faceCount2)
		{
			return mesh.buildCopy(shareAlpha, cachedModel, byteBuffer);
		}
		byteBuffer = new byte[mesh.faceCount2 + 100];
		return mesh.buildCopy(shareAlpha, cachedModel, byteBuffer);
	}

	ModelData2()
	{
	}
}
