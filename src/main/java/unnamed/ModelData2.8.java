package unnamed;

import net.runelite.api.Model;

public class ModelData2 extends ModelBase
	implements Model
{

	static final int PICK_MARGIN = 5;
	static final int PICK_MARGIN_WIDE = 20;
	static final int NEAR_CLIP_MARGIN = 50;
	static final int MAX_DIAMETER = 6000;
	static final int FACE_LIMIT = 2500;

	int vertexCount = 0;
	public int uvBufferOffset;
	public float[] verticesX;
	public float[] verticesY;
    public float[] verticesZ;

	public int bufferOffset;
	public int faceCount2 = 0;

    byte defaultPriority = 0;
	int[] faceVertexA;
	int[] faceVertexB;
	int[] faceVertexC;
	public byte[] faceTransparencies;
	byte[] facePriorities;
		
	int[] faceColor;
	int[] faceColors2;
	int[] faceTypes;
	int[] faceGroups2;
	
	int[] faceBones;
	int[] texIndices2;
	
	short faceCount;
	int boundingRadius;
    int bottomY;
	int diameter; 
	int boundsState;

	public short[] faceTextures2;
	short[] faceTextures;
	public boolean hasAlphaFaces = false;
	AnimationState animation = null;
	ShadingMode shadingMode = ShadingMode.AUTO;

	static ModelData2 cachedModel;
	/**
	 * This holds 6500 entries, so computeFaceFlags indexes within bounds only for models of at
	 * most 6500 faces.
	 */
	static boolean[] faceClipped = new boolean[6500];
	static boolean[] faceCulled;

	static float[] projectionScratch;
	static float[] scratchFloats;
	static byte[] byteBufferB;

	static float[] screenX;
	static int[] screenX2;
	static int[] screenY2;
	static int[] vertexZ;
	static float[] vertexDepths;
	static float[] clipDepth;

	static char[] bucketCounts;
	static char[][] bucketFaces2;
	static int[] bucketSizes;
	static int[][] bucketFaces;
	static int[] bucketWeights;
	static int[] bucketCounts2;
	static int[] boundsCache;

	static int[] sinTable;
	static int[] cosTable;

	static int[] scratchInts;
	static int[] scratchIndices;
	static int[] scratchValues;

	// Selects the exact hit test over the screen bounding box check when picking.
	static boolean preciseHitTest;

	static int animOffsetX;
	static int animOffsetY;
	static int animOffsetZ;
	
    public void resetLighting()
    {
	    // This is a quarter turn about Y, where (x, z) becomes (z, -x). The old x is truncated
	    // first, so x 3.7 ends as z -3.
	    for (int var1 = 0; var1 < this.vertexCount; ++var1)
	    {
	    	int var10002 = (int) this.verticesX[var1];
	        int var2 = var10002;
	        this.verticesX[var1] = this.verticesZ[var1];
	        this.verticesZ[var1] = -var2;
	    }

	    clearCaches();
    }
    
    public void mirrorXZCopy()
    {
	    // This is the same quarter turn as resetLighting: (x, z) becomes (z, -x), with x truncated
	    // to int.
	    for (int var1 = 0; var1 < this.vertexCount; ++var1)
	    {
	    	int var10002 = (int) this.verticesX[var1];
	        int var2 = var10002;
	        this.verticesX[var1] = this.verticesZ[var1];
	        this.verticesZ[var1] = -var2;
	    }

	    clearCaches();
    }
    
    public void scaleY(float var1)
    {
        // A factor of exactly 1 skips the loop.
        if (var1 != 1.0F)
        {
            for (int vertexIndex = 0; vertexIndex < this.vertexCount; ++vertexIndex)
            {
                this.verticesY[vertexIndex] *= var1;
            }
        }
    }
    
    public void refreshNormals(ModelData2[] var1, int var2)
    {
        // Both arguments are ignored, and normals are recomputed from this model alone.
        computeVertexNormals();
    }

    public int getBufferOffset()
    {
    	return bufferOffset;
    }
    
    // Marks culled and clipped faces, records pick hits, then draws the faces for the current pass.
    public static void computeFaceFlags(ModelData2 var3, boolean var10, boolean var11, boolean var12, long var5)
    {
	    // Models whose diameter is 6000 (MAX_DIAMETER) or more are not drawn at all, and the depth
	    // buckets are cleared only up to diameter.
	    if (var3.diameter >= 6000)
	    {
	        return;
	    }
	    else
	    {
	        for (int var7 = 0; var7 < var3.diameter; ++var7)
	        {
	            bucketCounts[var7] = 0;
	        }

	        byte var13 = 0;

	        // The pick margin is 20 pixels when var12 is set and 5 otherwise, matching
	        // PICK_MARGIN_WIDE and PICK_MARGIN.
	        if (var12)
	        {
	            var13 = 20;
	        }
	        else
	        {
	            var13 = 5;
	        }

	        int var8 = Rasterizer.getViewportWidth();

	        for (int faceIndex = 0; faceIndex < var3.faceCount2; ++faceIndex)
	        {
	            if (var3.faceTypes[faceIndex] == 1990654048)
	            {
	                faceCulled[faceIndex] = true;
	            }
	            else
	            {
	                if (var3.shadingMode != ShadingMode.UNFILTERED)
	                {
	                    // In alpha pass 1 only faces with nonzero transparency are kept, and in
	                    // pass 0 only opaque ones. UNFILTERED models keep every face in both
	                    // passes.
	                    if (Rasterizer.state.alphaPass == 1 && (var3.faceTransparencies == null || var3.faceTransparencies[faceIndex] == 0))
	                    {
	                        faceCulled[faceIndex] = true;
	                        continue;
	                    }

	                    if (Rasterizer.state.alphaPass == 0 && var3.faceTransparencies != null && var3.faceTransparencies[faceIndex] != 0)
	                    {
	                        faceCulled[faceIndex] = true;
	                        continue;
	                    }
	                }

	                int a = var3.faceVertexA[faceIndex];
	                int b = var3.faceVertexB[faceIndex];
	                int c = var3.faceVertexC[faceIndex];
	                float ax = screenX[a];
	                float bx = screenX[b];
	                float cx = screenX[c];
	                // A face counts as near-clipped only when var10 is set and at least one of its
	                // vertices has the screen x value -5000.
	                faceClipped2[faceIndex] = var10 && (ax == -5000.0F || bx == -5000.0F || cx == -5000.0F);

	                if (faceClipped2[faceIndex])
	                {
	                    int ea1 = screenX2[a];
	                    int eb1 = screenX2[b];
	                    int ec1 = screenX2[c];
	                    int ea2 = screenY2[a];
	                    int eb2 = screenY2[b];
	                    int ec2 = screenY2[c];
	                    int ea3 = vertexZ[a];
	                    int eb3 = vertexZ[b];
	                    int ec3 = vertexZ[c];
	                    int dx1 = ea1 - eb1;
	                    int dx2 = ec1 - eb1;
	                    int dy1 = ea2 - eb2;
	                    int dy2 = ec2 - eb2;
	                    int dz1 = ea3 - eb3;
	                    int dz2 = ec3 - eb3;
	                    // For near-clipped faces the cull test uses the camera-space coordinates:
	                    // the triple product b·((a-b)×(c-b)) at or below zero marks the face as
	                    // back-facing or edge-on.
	                    faceCulled[faceIndex] = eb1 * (dy1 * dz2 - dz1 * dy2) + eb2 * (dz1 * dx2 - dx1 * dz2) + eb3 * (dx1 * dy2 - dy1 * dx2) <= 0.0F;
	                }
	                else
	                {
	                    // For other faces the test is a 2D cross product of screen x against
	                    // vertexDepths. For example a=(0,0), b=(10,0), c=(0,10) gives
	                    // (0-10)*(10-0) - (0-0)*(0-10) = -100, so the face is culled.
	                    faceCulled[faceIndex] = (ax - bx) * (vertexDepths[c] - vertexDepths[b]) - (vertexDepths[a] - vertexDepths[b]) * (cx - bx) <= 0.0F;
	                    // The face needs edge clipping when any vertex lies left of 0 or right of
	                    // the viewport width; only the x range is checked here.
	                    faceClipped[faceIndex] = ax < 0.0F || bx < 0.0F || cx < 0.0F || ax > var8 || bx > var8 || cx > var8;

	                    if (var11)
	                    {
	                        int da = (int)vertexDepths[a];
	                        int db = (int)vertexDepths[b];
	                        int dc = (int)vertexDepths[c];
	                        int sa = (int)ax;
	                        int sb = (int)bx;
	                        int sc = (int)cx;
	                        boolean spotA = true;

	                        int leftSpot = 547222797 * Opcode1.seedCounterY + var13;
	                        int rightSpot = Opcode1.seedCounterY * 1743370615 - var13;

	                        int topSpot = Opcode1.LINE_HEIGHT * 1348149579 + var13;
	                        int bottomSpot = Opcode1.LINE_HEIGHT * 1348149579 - var13;

	                        // A face is rejected when all three vertices lie past the same bound.
	                        // Each bound is offset by the margin var13, so a wider margin accepts
	                        // more faces.
	                        if (leftSpot < da && leftSpot < db && leftSpot < dc)
	                        {
	                            spotA = false;
	                        }
	                        else if (rightSpot > da && rightSpot > db && rightSpot > dc)
	                        {
	                            spotA = false;
	                        }
	                        else if (topSpot < sa && topSpot < sb && topSpot < sc)
	                        {
	                            spotA = false;
	                        }
	                        else if (bottomSpot > sa && bottomSpot > sb && bottomSpot > sc)
	                        {
	                            spotA = false;
	                        }

	                        if (spotA)
	                        {
	                            // The hit is recorded at the mean of the three clipDepth values,
	                            // so 30, 60 and 90 give 60.
	                            ArchiveCache.updateTimestamp(var5, (int)(clipDepth[a] + clipDepth[b] + clipDepth[c]) / 3, (byte) 62);
	                        }
	                    }
	                }
	            }
	        }

			// faceCount is restored and an animator started here is stopped in the finally block,
			// even when drawing throws.
			short var24 = var3.faceCount;
			boolean var14 = false;

			if (Rasterizer.state.animator.isActive())
			{
				var3.faceCount = (short) var3.faceCount2;
			}
			else if (var3.animation != null && var3.animation.isSet())
			{
				Rasterizer.state.animator.start(var3.animation);
				var14 = true;
			}

			try
			{
				// Outside software mode every shading mode draws through sortAndDrawFaces(true).
				if (!Rasterizer.isSoftwareMode())
				{
					var3.sortAndDrawFaces(true);
				}
				else
				{
					ShadingMode var15 = var3.shadingMode;

					// AUTO becomes TRANSPARENT only in a nonzero alpha pass on a model that has
					// transparencies.
					if (var15 == ShadingMode.AUTO)
					{
						if (Rasterizer.state.alphaPass != 0 && var3.faceTransparencies != null)
						{
							var15 = ShadingMode.TRANSPARENT;
						}
						else
						{
							var15 = ShadingMode.OPAQUE;
						}
					}

					switch (var15.code)
					{
						// Codes 0 and 5, and any unlisted code, draw nothing.
						case 0:
						case 5:
						default:
							break;
						case 1:
						{
							Rasterizer.state.maskX = -1;
							Rasterizer.state.maskY = -1;
							var3.sortAndDrawFaces(false);
							break;
						}
						// This mode draws twice, first with only the x mask cleared and then with
						// only the y mask cleared. Both masks end at -1.
						case 2:
						{
							Rasterizer.state.maskX = -1;
							Rasterizer.state.maskY = 0;
							var3.sortAndDrawFaces(true);
							Rasterizer.state.maskX = 0;
							Rasterizer.state.maskY = -1;
							var3.sortAndDrawFaces(true);
							Rasterizer.state.maskX = -1;
							Rasterizer.state.maskY = -1;
							break;
						}
						case 3:
						{
							Rasterizer.state.maskX = -1;
							Rasterizer.state.maskY = -1;
							var3.drawFaces();
							break;
						}
						case 4:
						{
							Rasterizer.state.maskX = -1;
							Rasterizer.state.maskY = 0;
							var3.drawFaces();
						}
					}
				}
			}
			finally
			{
				var3.faceCount = var24;

				if (var14)
				{
					Rasterizer.state.animator.stop();
				}
			}
	    }
    }
    
    public void allocateTextureFaces(int var1, int var2, int var4)
    {
        // faceTextures2 is replaced only when render flag bit 64 is set; otherwise it is left as
        // it was.
        if ((client.renderFlags  & 64) != 0)
        {
            this.faceTextures2 = new short[var2];
        }
    }
    
    public void flipXZ()
    {
		// This is a quarter turn the other way, where (x, z) becomes (-z, x), so (1, 2) becomes
		// (-2, 1).
		for (int var6 = 0; var6 < this.vertexCount; ++var6)
		{
	    	int var10002 = (int) this.verticesZ[var6];
		    int var9 = var10002;
		    this.verticesZ[var6] = this.verticesX[var6];
		    this.verticesX[var6] = -var9;
		}
		
		clearCaches();
    }

    public int[] getFaceIndices2()
    {
    	return faceVertexB;
    }
    
    // Draws faces back to front by depth bucket, interleaving priority 10 and 11 faces by depth.
    void sortFacesByDepth()
    {
	    for (int var6 = 0; var6 < 12; ++var6)
	    {
	        bucketSizes[var6] = 0;
	        bucketWeights[var6] = 0;
	    }

	    // Walking depth from diameter-1 down to 0 fills each priority list in descending depth
	    // order. facePriorities must lie in 0..11.
	    for (int var15 = diameter - 1; var15 >= 0; --var15)
	    {
	        char var7 = bucketCounts[var15];

	        if (var7 > 0)
	        {
	            char[] var8 = bucketFaces2[var15];

	            for (int var9 = 0; var9 < var7; ++var9)
	            {
	                char var10 = var8[var9];
	                byte var11 = facePriorities[var10];
	                int var12 = bucketSizes[var11]++;
	                bucketFaces[var11][var12] = var10;

	                // Priorities below 10 sum their depths for the averages below. Faces of
	                // priority 10 and 11 keep their own depth so they can be interleaved.
	                if (var11 < 10)
	                {
	                    bucketWeights[var11] += var15;
	                }
	                else if (var11 == 10)
	                {
	                    bucketCounts2[var12] = var15;
	                }
	                else
	                {
	                    boundsCache[var12] = var15;
	                }
	            }
	        }
	    }

	    int var16 = 0;

	    // This is the average depth of priorities 1 and 2 together. For example, sums 300 and 100
	    // over 2 faces each give 400 / 4 = 100. If both are empty the average stays 0.
	    if (bucketSizes[1] > 0 || bucketSizes[2] > 0)
	    {
	        var16 = (bucketWeights[1] + bucketWeights[2]) / (bucketSizes[1] + bucketSizes[2]);
	    }

	    int var17 = 0;

	    if (bucketSizes[3] > 0 || bucketSizes[4] > 0)
	    {
	        var17 = (bucketWeights[3] + bucketWeights[4]) / (bucketSizes[3] + bucketSizes[4]);
	    }

	    int weight4 = 0;

	    if (bucketSizes[6] > 0 || bucketSizes[8] > 0)
	    {
	        weight4 = (bucketWeights[6] + bucketWeights[8]) / (bucketSizes[6] + bucketSizes[8]);
	    }

	    int var18 = 0;
	    int var19 = bucketSizes[10];
	    int[] var20 = bucketFaces[10];
	    int[] var21 = bucketCounts2;

	    // This holds only when priority 10 is empty, so the interleaved stream starts straight on
	    // priority 11.
	    if (var18 == var19)
	    {
	        var18 = 0;
	        var19 = bucketSizes[11];
	        var20 = bucketFaces[11];
	        var21 = boundsCache;
	    }

	    int var13;

	    if (var18 < var19)
	    {
	        var13 = var21[var18];
	    }
	    else
	    {
	        // -1000 marks the stream as exhausted. Every average is at least 0, so the interleave
	        // loops stop at this value.
	        var13 = -1000;
	    }

	    for (int var22 = 0; var22 < 10; ++var22)
	    {
	        // Before priorities 0, 3 and 5 are drawn, any priority 10/11 faces deeper than the
	        // matching average are drawn first.
	        while (var22 == 0 && var13 > var16)
	        {
	            drawFace(var20[var18++]);

	            // When priority 10 runs out the stream moves to priority 11. The identity check
	            // keeps it from switching a second time.
	            if (var18 == var19 && var20 != bucketFaces[11])
	            {
	                var18 = 0;
	                var19 = bucketSizes[11];
	                var20 = bucketFaces[11];
	                var21 = boundsCache;
	            }

	            if (var18 < var19)
	            {
	                var13 = var21[var18];
	            }
	            else
	            {
	                var13 = -1000;
	            }
	        }

	        while (var22 == 3 && var13 > var17)
	        {
	            drawFace(var20[var18++]);

	            if (var18 == var19 && var20 != bucketFaces[11])
	            {
	                var18 = 0;
	                var19 = bucketSizes[11];
	                var20 = bucketFaces[11];
	                var21 = boundsCache;
	            }

	            if (var18 < var19)
	            {
	                var13 = var21[var18];
	            }
	            else
	            {
	                var13 = -1000;
	            }
	        }

	        while (var22 == 5 && var13 > weight4)
	        {
	            drawFace(var20[var18++]);

	            if (var18 == var19 && var20 != bucketFaces[11])
	            {
	                var18 = 0;
	                var19 = bucketSizes[11];
	                var20 = bucketFaces[11];
	                var21 = boundsCache;
	            }

	            if (var18 < var19)
	            {
	                var13 = var21[var18];
	            }
	            else
	            {
	                var13 = -1000;
	            }
	        }

	        int var24 = bucketSizes[var22];
	        int[] var25 = bucketFaces[var22];

	        for (int var26 = 0; var26 < var24; ++var26)
	        {
	            drawFace(var25[var26]);
	        }
	    }

	    // Priority 10/11 faces that remain are drawn after priorities 0 to 9.
	    while (var13 != -1000)
	    {
	        drawFace(var20[var18++]);

	        if (var18 == var19 && var20 != bucketFaces[11])
	        {
	            var18 = 0;
	            var20 = bucketFaces[11];
	            var19 = bucketSizes[11];
	            var21 = boundsCache;
	        }

	        if (var18 < var19)
	        {
	            var13 = var21[var18];
	        }
	        else
	        {
	            var13 = -1000;
	        }
	    }
	}
	
    public int getUvBufferOffset()
    {
    	return uvBufferOffset;
    }

    public void swapXZ2()
    {
	    // This is the same turn as flipXZ: (x, z) becomes (-z, x).
	    for (int var6 = 0; var6 < this.vertexCount; ++var6)
	    {
	    	int var10002 = (int) this.verticesZ[var6];
		    int var9 = var10002;
		    this.verticesZ[var6] = this.verticesX[var6];
		    this.verticesX[var6] = -var9;
	    }

	    clearCaches();
    }
    
    public void setFlag(int var1)
    {
		// This rotates Y and Z in 16.16 fixed point. With cos 65536 and sin 0, (y*65536)>>16 = y,
		// so the vertex is unchanged.
		int var7 = sinTable[var1];
		int var8 = cosTable[var1];

    	for (int var6 = 0; var6 < this.vertexCount; ++var6)
		{
	    	int var9 = (int) this.verticesY[var6]*var8 - (int) this.verticesZ[var6]*var7 >> 16;
		    this.verticesZ[var6] = (int) this.verticesY[var6]*var7 + (int) this.verticesZ[var6]*var8 >> 16;
		    this.verticesY[var6] = var9;
		}

    	clearCaches();
    }
    
    public void transformByMatrix(Quaternion var0)
    {
    	Vector3 var11;

    	// Takes a vector from the shared pool, or creates one when the pool is empty.
    	synchronized (Vector3.pool)
    	{
    		Vector3 pooled;

    		if (0 == 234126465 * Vector3.poolSize)
    		{
    			pooled = new Vector3();
    		}
    		else
    		{
    			Vector3.pool[(Vector3.poolSize -= 1568129921) * 234126465].reset(734044691);
    			pooled = Vector3.pool[Vector3.poolSize * 234126465];
    		}

    		var11 = pooled;
    	}

    	for (int var5 = 0; var5 < this.vertexCount; var5++)
    	{
    		Vector3.applyDrawable(var11, (int) this.verticesX[var5], (int) this.verticesY[var5], (int) this.verticesZ[var5], (byte) -31);
    		var11.applyMatrixChecked(var0, -1867064929);
    		this.verticesX[var5] = var11.x;
    		this.verticesY[var5] = var11.y;
    		this.verticesZ[var5] = var11.z;
    	}

    	var11.recycle(1850049973);

    	clearCaches();
    }
    
    public static void allocate(ModelData2 var0, int var1, int var2, int var3)
    {
        if (var0 == null)
        {
        	var0.computeRadius();
        }
        else
        {
        	var0.verticesX = new float[var1];
        	var0.verticesY = new float[var1];
        	var0.verticesZ = new float[var1];
            var0.faceVertexA = new int[var2];
            var0.faceVertexB = new int[var2];
            var0.faceVertexC = new int[var2];
            var0.faceColor = new int[var2];
            var0.faceColors2 = new int[var2];
            var0.faceTypes = new int[var2];
            // The three per-texture arrays are allocated only when var3 is positive; otherwise
            // they keep their previous values.
            if (var3 > 0)
            {
                var0.faceBones = new int[var3];
                var0.texIndices2 = new int[var3];
                var0.faceGroups2 = new int[var3];
            }

        }
    }

	public void translate(int var1, int var2, int var11)
	{
	    // Each coordinate is truncated to int before the offset is added, so 2.5 moved by 3
	    // becomes 5.
	    for (int var10 = 0; var10 < vertexCount; ++var10)
	    {
	    	int var10002 = (int) this.verticesX[var10];
	        var10002 += var1;
	        this.verticesX[var10] = var10002;
	        var10002 = (int) this.verticesY[var10];
	        var10002 += var2;
	        this.verticesY[var10] = var10002;
	        var10002 = (int) this.verticesZ[var10];
	        var10002 += var11;
	        this.verticesZ[var10] = var10002;
	    }

	    this.clearCaches();
	}

	/**
	 * This has the same 6500-face bound as faceClipped.
	 */
	static boolean[] faceClipped2 = new boolean[6500];
	
	static ModelData2 scratchA;

	// Culls the model against the view, runs the pick test and projects its vertices before drawing.
	void renderPart(int var1, int yaw, int pitch, int vertexX, int vertexY, int vertexZ, long id)
	{
	    // In alpha pass 1 a model without transparencies has nothing to draw.
	    if (Rasterizer.state.alphaPass == 1 && faceTransparencies == null)
	    {
	        return;
	    }
	    else
	    {
	        int sinYaw = Rasterizer.sinTable[yaw];
	        int cosYaw = Rasterizer.cosTable[yaw];
	        int sinPitch = Rasterizer.sinTable[pitch];
	        int cosPitch = Rasterizer.cosTable[pitch];
	        float sinYawFloat = Rasterizer.sinTableF[yaw];
	        float cosYawFloat = Rasterizer.cosTableF[yaw];
	        float sinPitchFloat = Rasterizer.sinTableF[pitch];
	        float cosPitchFloat = Rasterizer.cosTableF[pitch];
	        
	        // Bounds are rebuilt by prepare whenever boundsState is not 1.
	        if (boundsState != 1)
	        {
	            prepare();
	        }

	        applyLighting(this, var1);
	        int z1 = vertexZ * cosPitch - vertexX * sinPitch >> 16;
	        int z2 = vertexY * sinYaw + z1 * cosYaw >> 16;
	        int z3 = boundingRadius * cosYaw >> 16;
	        int zSum = z2 + z3;

	        // The model is skipped when its center depth z2 reaches the far plane.
	        if (zSum > 1221926920 && z2 < ViewDistance.getFarPlane())
	        {
	        	int var13 = vertexZ * sinPitch + vertexX * cosPitch >> 16;
	            int leftX = (var13 - boundingRadius) * Rasterizer.getProjectionScale();

	            // The bounding sphere is projected at depth zSum, and the model is skipped once it
	            // falls wholly outside any clip edge.
	            if (leftX / zSum >= Rasterizer.getClipRight())
	            {
	                return;
	            }
	            else
	            {
	            	int rightX = (var13 + boundingRadius) * Rasterizer.getProjectionScale();

	                if (rightX / zSum <= Rasterizer.getClipLeft())
	                {
	                    return;
	                }
	                else
	                {
	                	int var15 = vertexY * cosYaw - z1 * sinYaw >> 16;
	                	int var16 = boundingRadius * sinYaw >> 16;
	                	int var17 = bottomY * cosYaw >> 16;
	                	int var18 = modelHeight * -1271205903 * cosYaw >> 16;
	                    int topY = (var15 + var16 + var17) * Rasterizer.getProjectionScale();

	                    if (topY / zSum <= Rasterizer.getClipTop())
	                    {
	                        return;
	                    }
	                    else
	                    {
	                    	int bottomY = (var15 - var16 - var18) * Rasterizer.getProjectionScale();

	                        if (bottomY / zSum >= Rasterizer.getClipBottom())
	                        {
	                            return;
	                        }
	                        else
	                        {
	                        	int leftRight = z3 + (modelHeight * -1271205903 * sinYaw >> 16);
	                            boolean anyClipped = false;
	                            boolean var23 = false;

	                            // Vertices need near clipping when the nearest extent comes within
	                            // 50 units (NEAR_CLIP_MARGIN). Textured models are always
	                            // projected with clipping enabled.
	                            if (z2 - leftRight <= 50)
	                            {
	                                var23 = true;
	                            }

	                            boolean var22 = var23 || faceTextures != null;
	                            int mouseXPlane = MinimapRenderer.getPlaneIndex(-1221861927);
	                            int mouseYPlane = BitField.shiftLimit((byte)100);
	                            boolean flag1 = SortableEntry.isFlagSet(-552466300);
	                            boolean flag2 = Opcode2.hasClearFlag19(id);
	                            boolean var27 = false;

	                            if (flag2 && flag1)
	                            {
	                                boolean var28 = false;

	                                if (preciseHitTest)
	                                {
	                                    var28 = ModelPicking.drawAnimatedModel(this, var1, vertexX, vertexY, vertexZ, sinYawFloat, cosYawFloat, sinPitchFloat, cosPitchFloat, Rasterizer.getCenterX(), Rasterizer.getCenterY(), Rasterizer.getProjectionScale(), -2099657213);
	                                }
	                                else
	                                {
	                                	int var3 = z2 - z3;

	                                    if (var3 <= -1900274231)
	                                    {
	                                        var3 = 830665391;
	                                    }

	                                    int screenLeft;
	                                    int screenRight;

	                                    // The edge on the side away from the screen center is
	                                    // divided by the nearer depth var3, so the box is as wide
	                                    // as the sphere can appear.
	                                    if (var13 > 0)
	                                    {
	                                        screenLeft = leftX / zSum;
	                                        screenRight = rightX / var3;
	                                    }
	                                    else
	                                    {
	                                        screenRight = rightX / zSum;
	                                        screenLeft = leftX / var3;
	                                    }

	                                    int var31;
	                                    int var32;

	                                    if (var15 > 0)
	                                    {
	                                        var31 = bottomY / zSum;
	                                        var32 = topY / var3;
	                                    }
	                                    else
	                                    {
	                                        var32 = topY / zSum;
	                                        var31 = bottomY / var3;
	                                    }

	                                    int var33 = mouseXPlane - Rasterizer.getCenterX();
	                                    int var34 = mouseYPlane - Rasterizer.getCenterY();

	                                    if (var33 > screenLeft && var33 < screenRight && var34 > var31 && var34 < var32)
	                                    {
	                                        var28 = true;
	                                    }
	                                    else
	                                    {
	                                        var28 = false;
	                                    }
	                                }

	                                if (var28)
	                                {
	                                    // Models with alpha faces record their hit here at the
	                                    // returned depth plus 32. Other models defer picking to
	                                    // the per-face test through var27.
	                                    if (hasAlphaFaces)
	                                    {
	                                    	ModelData2 self = this;
	                                    	Location.prepareShape(sinYawFloat, cosYawFloat, sinPitchFloat, cosPitchFloat, Rasterizer.getCenterX(), Rasterizer.getCenterY(), Rasterizer.getProjectionScale(), 1714264033);
	                                        int var30 = HitTester.test(vertexX, vertexY, vertexZ, -218757885 * HitTester.threshold, AxisLimitX.value * -1898870905, ViewSpanY.span * -619932386, 729179861 * OffsetA.offset, RsaHelper.exponent * -1625136171, ExtentHolder.extent * -1160816069, self.findAttachment(var1), -1757987749);
	                                        var30 += 32;
	                                        ArchiveCache.updateTimestamp(id, var30, (byte) 12);
	                                    }
	                                    else
	                                    {
	                                        var27 = true;
	                                    }
	                                }
	                            }

	                            int var44 = Rasterizer.getCenterX();
	                            int var45 = Rasterizer.getCenterY();
	                            float var35 = 0.0F;
	                            float var49 = 0.0F;

	                            // The model's own Y rotation var1 is skipped when it is 0.
	                            if (var1 != 0)
	                            {
	                                var35 = Rasterizer.sinTableF[var1];
	                                var49 = Rasterizer.cosTableF[var1];
	                            }

	                            for (int cursor = 0; cursor < vertexCount; ++cursor)
	                            {
	                                // Coordinates are truncated to int before projection, so
	                                // fractional vertex positions are dropped.
	                                float var37 = (int)verticesX[cursor];
	                                float var38 = (int)verticesY[cursor];
	                                float var39 = (int)verticesZ[cursor];
	                                float var41;

	                                if (var1 != 0)
	                                {
	                                    var41 = var39 * var35 + var37 * var49;
	                                    var39 = var39 * var49 - var37 * var35;
	                                    var37 = var41;
	                                }

	                                var37 += vertexX;
	                                var38 += vertexY;
	                                var39 += vertexZ;
	                                // The pitch rotation turns x and z, and the yaw rotation then
	                                // turns y against the new z.
	                                var41 = var39 * sinPitchFloat + var37 * cosPitchFloat;
	                                float var40 = var39 * cosPitchFloat - var37 * sinPitchFloat;
	                                var39 = var38 * cosYawFloat - var40 * sinYawFloat;
	                                var40 = var38 * sinYawFloat + var40 * cosYawFloat;
	                                anyClipped |= projectVertex2(cursor, var41, var39, var40, z2, var44, var45, var22);
	                            }

	                            // Any exception thrown while drawing faces is discarded, and
	                            // renderPart returns normally.
	                            try
	                            {
	                                renderFaces(anyClipped, var27, hasAlphaFaces, id);
	                            }
	                            catch (Exception exp) {}
	                        }
	                    }
	                }
	            }
	        }
	        else
	        {
	            return;
	        }
	    }
	}
	
	public void drawWithSprite(MayaAnimation sp1, int var5)
	{
		this.applyAnimationFrame(sp1, var5);
	}

	public int getXYZMag()
	{
		return boundingRadius;
	}
	
	public void translateCopy(int x, int y, int z)
	{
	    // As with translate, fractions are dropped: 2.5 moved by 3 becomes 5.
	    for (int i = 0; i < vertexCount; ++i)
	    {
	    	this.verticesX[i] = (int) this.verticesX[i] + x;
	    	this.verticesY[i] = (int) this.verticesY[i] + y;
	    	this.verticesZ[i] = (int) this.verticesZ[i] + z;
	    }

	    clearCaches();
	}
	
	// Applies the first frame to the groups outside the mask and the second frame to the masked groups.
	public static void mergeFaces(ModelData2 var0, FlagTable var1, int var2, FlagTable var3, int var4, int[] var8)
	{
		if (var0 == null)
		{
			var0.blendFrames(var1, var2, var1, var2, var8);
			return;
		}

		// A frame index of -1 leaves the model unchanged. With no mask, or no second frame, only
		// the first frame is applied.
		if (var2 == -1)
		{
			return;
		}

		if (var8 == null || var4 == -1)
		{
			var0.applyFrame(var1, var2);
			return;
		}

		FrameTableReader var9 = var1.entries[var2];
		FrameTableReader var10 = var3.entries[var4];
		IntTableData var11 = var9.info;
		int var12 = 0;
		int var13 = 0;
		int var14 = 0;
		int var15 = 0;
		int var16 = 0;
		animOffsetX = 0;
		animOffsetY = 0;
		animOffsetZ = 0;
		resetStats(-1);

		int var18 = var8[var13++];

		for (var12 = 0; var12 < var9.count; ++var12)
		{
			// var8 must be ascending and must end with a value at least as large as every group
			// index, or these cursors run past its end.
			for (var14 = var9.indices[var12]; var14 > var18; var18 = var8[var13++])
			{
				;
			}

			// The first frame moves the groups outside the mask. Groups with entry key 0 are
			// applied in both passes.
			if (var14 != var18 || var11.entryKeys[var14] == 0)
			{
				applyVertexTransform(var0, var11.entryKeys[var14], var11.entryTables[var14], var9.flagsY[var12], var9.sizes[var12], var9.offsets[var12]);
			}
		}

		// The offsets are reset so the second frame does not build on the origin left by the
		// first.
		animOffsetX = 0;
		animOffsetY = 0;
		animOffsetZ = 0;
		resetStats(-1);
		var18 = var8[var16++];

		for (var12 = 0; var12 < var10.count; ++var12)
		{
			for (var15 = var10.indices[var12]; var15 > var18; var18 = var8[var16++])
			{
				;
			}

			if (var18 == var15 || var11.entryKeys[var15] == 0)
			{
				applyVertexTransform(var0, var11.entryKeys[var15], var11.entryTables[var15], var10.flagsY[var12], var10.sizes[var12], var10.offsets[var12]);
			}
		}

		var0.clearCaches();
	}

}
