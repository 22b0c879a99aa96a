package unnamed;

import net.runelite.api.Model;

/**
 * Vertex positions are stored as floats with per-face index arrays. The static arrays are
 * per-frame scratch space shared by every instance during rendering.
 */
public class ModelData2 extends ModelBase implements Model {
    int boundingRadius;
    int[][] vertexGroups;
    int[] faceTypes;
    static int[] screenX2;
    static boolean[] faceCulled;
    public int[] faceLabels;
    static boolean[] faceClipped = new boolean[6500];
    static final int CLIP_MARGIN = 5;
    int[] faceVertexA;
    static float[] screenX;
    static int[] vertexDepths;
    int vertexCount = 0;
    static int[] screenY2;
    static int[] vertexZ;
    static char[] bucketCounts;
    static char[][] bucketFaces2;
    public float[] verticesX;
    byte[] faceAlpha2;
    public int uvBufferOffset;
    static int[] clipProjectedY;
    short faceCount;
    static float[] projectionScratch;
    static final int NEAR_PLANE = 50;
    int bottomY;
    static Mat4 tempBufferA;
    public int[] faceColors;
    static Mat4 tempBufferB;
    static Mat4 sharedTransform;
    static int[] clipProjectedX;
    byte[] faceBias;
    int diameter;
    public short[] faceTextures2;
    static int[] colorPalette;
    public float[] verticesY;
    public int faceCount2 = 0;
    public ModelData2 sourceModel;
    int[] faceVertexC;
    int[] faceColor;
    int[] faceColors2;
    static byte[] byteBuffer;
    int[] faceVertexB;
    public byte[] faceTransparencies;
    int[][] vertexGroups2;
    short[] faceTextures;
    byte defaultPriority = 0;
    int textureCount = 0;
    int[] faceBones;
    int[] texIndices2;
    public int[] vertexLabelsOut;
    byte[] facePriorities;
    public boolean hasAlphaFaces = false;
    static final int DEPTH_OFFSET = 20;
    int[] faceGroups2;
    public float[] verticesZ;
    int boundRadius;
    int[][] vertexGroups3;
    int[][] faceGroups;
    ByteQuad animation = null;

    public void applyTransform(int i, Mat4 transform) {
        setFaceTransform(i, transform);
    }

    @Override
    public int[] getTexIndices3() {
        return faceGroups2;
    }

    // Accumulates the face normals of every face into its three vertices.
    public void computeVertexNormals() {
        // This runs only once, while faceLabels is still null and bit 4 of gpuFlags is set. The
        // three accumulators are sized by vertex count, not face count.
        if (faceLabels == null && (client.gpuFlags & 4) == 4) {
            int verticesCount = getVerticesCount();
            faceLabels = new int[verticesCount];
            vertexLabelsOut = new int[verticesCount];
            faceColors = new int[verticesCount];
            int[] faceIndices1 = getFaceIndices1();
            int[] faceIndices2 = getFaceIndices2();
            int[] faceIndices3 = getFaceIndices3();
            float[] verticesX = getVerticesX();
            float[] verticesY = getVerticesY();
            float[] verticesZ = getVerticesZ();
            for (int face = 0; face < getFaceCount(); face++) {
                int vertexA = faceIndices1[face];
                int vertexB = faceIndices2[face];
                int vertexC = faceIndices3[face];
                int edgeAX = (int) (verticesX[vertexB] - verticesX[vertexA]);
                int edgeAY = (int) (verticesY[vertexB] - verticesY[vertexA]);
                int edgeAZ = (int) (verticesZ[vertexB] - verticesZ[vertexA]);
                int edgeBX = (int) (verticesX[vertexC] - verticesX[vertexA]);
                int edgeBY = (int) (verticesY[vertexC] - verticesY[vertexA]);
                int edgeBZ = (int) (verticesZ[vertexC] - verticesZ[vertexA]);
                int normalX = edgeAY * edgeBZ - edgeBY * edgeAZ;
                int normalY = edgeAZ * edgeBX - edgeBZ * edgeAX;
                int normalZ = edgeAX * edgeBY - edgeBX * edgeAY;
                // All three components are halved together, which keeps the normal's direction,
                // until each lies within ±8192. Then the sum of squares is at most 3 × 8192² =
                // 201,326,592, which fits in an int.
                while (normalX > 8192 || normalY > 8192 || normalZ > 8192 || normalX < -8192 || normalY < -8192
                        || normalZ < -8192) {
                    normalX >>= 1;
                    normalY >>= 1;
                    normalZ >>= 1;
                }
                int length = (int) Math.sqrt(normalX * normalX + normalY * normalY + normalZ * normalZ);
                // A degenerate face with collinear or repeated vertices gives a zero normal.
                // Setting length to 1 avoids dividing by zero, and that face then adds nothing.
                if (length <= 0) {
                    length = 1;
                }
                // This scales the normal to a length of about 256. For example, (0, 0, 40) becomes
                // (0, 0, 256).
                int unitX = normalX * 256 / length;
                int unitY = normalY * 256 / length;
                int unitZ = normalZ * 256 / length;
                // The per-vertex sums are not renormalised, so a vertex shared by more faces ends
                // up with a longer summed vector.
                faceLabels[vertexA] += unitX;
                vertexLabelsOut[vertexA] += unitY;
                faceColors[vertexA] += unitZ;
                faceLabels[vertexB] += unitX;
                vertexLabelsOut[vertexB] += unitY;
                faceColors[vertexB] += unitZ;
                faceLabels[vertexC] += unitX;
                vertexLabelsOut[vertexC] += unitY;
                faceColors[vertexC] += unitZ;
            }
        }
    }

    @Override
    public int[] getFaceColors1() {
        return faceColor;
    }

    public void transform(int type, int[] labels, int dx, int dy, int dz) {
        transformModel(this, type, labels, dx, dy, dz);
    }

    public ModelData2 duplicate(boolean shared) {
        return snapshot(shared);
    }

    void mergeFrom(ModelData2 other) {
        copyLabels(other);
        if (other == null) {
            return;
        }
        // The arrays written below must already hold the combined face, texture and vertex counts,
        // because writes go straight to index faceCount2, textureCount and vertexCount.
        prepareMerge(other);
        for (int i = 0; i < other.faceCount2; i++) {
            // This model's existing vertices keep their indices and the other model's vertices are
            // appended after them, so every face index from the other model is shifted by the
            // current vertexCount. The vertex copy loop therefore has to run last, because it is
            // the only loop that advances vertexCount.
            faceVertexA[faceCount2] = other.faceVertexA[i] + vertexCount;
            faceVertexB[faceCount2] = other.faceVertexB[i] + vertexCount;
            faceVertexC[faceCount2] = other.faceVertexC[i] + vertexCount;
            faceColor[faceCount2] = other.faceColor[i];
            faceColors2[faceCount2] = other.faceColors2[i];
            faceTypes[faceCount2] = other.faceTypes[i];
            if (facePriorities != null) {
                // When the other model has no per-face priorities, its defaultPriority is used for
                // every face it contributes.
                facePriorities[faceCount2] = other.facePriorities != null ? other.facePriorities[i] : other.defaultPriority;
            }
            if (faceTransparencies != null && other.faceTransparencies != null) {
                faceTransparencies[faceCount2] = other.faceTransparencies[i];
            }
            if (faceTextures != null) {
                faceTextures[faceCount2] = other.faceTextures != null ? other.faceTextures[i] : (short) -1;
            }
            if (faceAlpha2 != null) {
                if (other.faceAlpha2 != null && other.faceAlpha2[i] != -1) {
                    // A texture-coordinate index from the other model is shifted past this model's
                    // existing entries. A value of -1 means the face has no coordinate triangle.
                    // The byte is read back with & 0xff, so up to 256 entries can be addressed.
                    faceAlpha2[faceCount2] = (byte) (other.faceAlpha2[i] + textureCount);
                } else {
                    faceAlpha2[faceCount2] = -1;
                }
            }
            if (faceBias != null && other.faceBias != null) {
                faceBias[faceCount2] = other.faceBias[i];
            }
            faceCount2++;
        }
        for (int i = 0; i < other.textureCount; i++) {
            faceBones[textureCount] = other.faceBones[i] + vertexCount;
            texIndices2[textureCount] = other.texIndices2[i] + vertexCount;
            faceGroups2[textureCount] = other.faceGroups2[i] + vertexCount;
            textureCount++;
        }
        for (int i = 0; i < other.vertexCount; i++) {
            verticesX[vertexCount] = other.verticesX[i];
            verticesY[vertexCount] = other.verticesY[i];
            verticesZ[vertexCount] = other.verticesZ[i];
            vertexCount++;
        }
    }

    void allocate2(int vertices, int faces, int textures) {
        verticesX = new float[vertices];
        verticesY = new float[vertices];
        verticesZ = new float[vertices];
        faceVertexA = new int[faces];
        faceVertexB = new int[faces];
        faceVertexC = new int[faces];
        faceColor = new int[faces];
        faceColors2 = new int[faces];
        faceTypes = new int[faces];
        // The texture-coordinate arrays are allocated only when textures > 0. Otherwise those
        // fields are left untouched.
        if (textures > 0) {
            faceBones = new int[textures];
            texIndices2 = new int[textures];
            faceGroups2 = new int[textures];
        }
    }

    public static void translate5(ModelData2 model, int dx, int dy, int dz) {
        if (model == null) {
            model.rotateY270Ccw();
        }
        for (int i = 0; i < model.vertexCount; i++) {
            float[] xs = model.verticesX;
            // Each coordinate is truncated to an int before the offset is added, which drops any
            // fractional part.
            xs[i] = (int) xs[i] + dx;
            float[] ys = model.verticesY;
            ys[i] = (int) ys[i] + dy;
            float[] zs = model.verticesZ;
            zs[i] = (int) zs[i] + dz;
        }
        model.clearCaches();
    }

    @Override
    public BoundingBox getAABB(int orientation) {
        calculateExtreme(orientation);
        BoundingBox boundingBox = getBounds(orientation);
        assert boundingBox != null;
        return boundingBox;
    }

    public void animate(MayaAnimation sequence, int frame) {
        SlotArray slotArray = IntTableData.getExtraOf(sequence.header, (byte) -35);
        if (slotArray != null) {
            slotArray.send(sequence, frame, -1559521857);
            AnimationHelper.applyAnimation(this, slotArray, sequence.getFrameCount(679561783));
        }
        if (sequence.isAnimated((byte) 81)) {
            applyAnimationFrame(sequence, frame);
        }
        // Caches are cleared after both animation steps, so cached data reflects the final vertex
        // positions.
        clearCaches();
    }

    void sortFaces2(boolean sortByPriority) {
        // Bucket visible faces by their average depth.
        for (char face = '\0'; face < faceCount2; face++) {
            if (!faceCulled[face]) {
                // The average depth of the three vertices is offset by boundRadius so that faces
                // in front of the model's centre still get a non-negative bucket index.
                int depth = (vertexDepths[faceVertexA[face]] + vertexDepths[faceVertexB[face]]
                        + vertexDepths[faceVertexC[face]]) / 3 + boundRadius;
                // bucketCounts is only incremented here, so every bucket count must be zero before
                // this pass. The bucket index must stay below the bucket array length.
                bucketFaces2[depth][bucketCounts[depth]++] = face;
            }
        }
        if (facePriorities != null && sortByPriority) {
            sortModelFaces(this);
        } else {
            // Buckets are drawn from the highest depth down to zero, so faces with lower depth are
            // drawn later and paint over those behind them.
            for (int depth = diameter - 1; depth >= 0; depth--) {
                char count = bucketCounts[depth];
                if (count > '\0') {
                    char[] faces = bucketFaces2[depth];
                    for (int i = 0; i < count; i++) {
                        drawFace(faces[i]);
                    }
                }
            }
        }
    }

    @Override
    public ModelData2 rotateY270Ccw() {
        rotateQuarterTurn();
        return this;
    }

    ModelData2 buildCopy(boolean shareTransparencies, ModelData2 target, byte[] faceTransparencies) {
        copyAttributesTo(shareTransparencies, target, faceTransparencies);
        target.vertexCount = vertexCount;
        target.faceCount2 = faceCount2;
        target.textureCount = textureCount;
        // The vertex arrays are reused when they are large enough. When they are grown, 100 spare
        // slots are added so slightly larger models can reuse them later.
        if (target.verticesX == null || target.verticesX.length < vertexCount) {
            target.verticesX = new float[vertexCount + 100];
            target.verticesY = new float[vertexCount + 100];
            target.verticesZ = new float[vertexCount + 100];
        }
        for (int i = 0; i < vertexCount; i++) {
            target.verticesX[i] = verticesX[i];
            target.verticesY[i] = verticesY[i];
            target.verticesZ[i] = verticesZ[i];
        }
        // When transparencies are not shared, the supplied buffer must hold at least faceCount2
        // entries. It is zero-filled when this model has no transparencies.
        if (shareTransparencies) {
            target.faceTransparencies = this.faceTransparencies;
        } else {
            target.faceTransparencies = faceTransparencies;
            if (this.faceTransparencies == null) {
                for (int i = 0; i < faceCount2; i++) {
                    target.faceTransparencies[i] = 0;
                }
            } else {
                for (int i = 0; i < faceCount2; i++) {
                    target.faceTransparencies[i] = this.faceTransparencies[i];
                }
            }
        }
        // Face, texture and group arrays are shared by reference, not copied. Changing one of them
        // through the target also changes this model.
        target.faceVertexA = faceVertexA;
        target.faceVertexB = faceVertexB;
        target.faceVertexC = faceVertexC;
        target.faceColor = faceColor;
        target.faceColors2 = faceColors2;
        target.faceTypes = faceTypes;
        target.facePriorities = facePriorities;
        target.faceAlpha2 = faceAlpha2;
        target.faceTextures = faceTextures;
        target.faceBias = faceBias;
        target.defaultPriority = defaultPriority;
        target.faceBones = faceBones;
        target.texIndices2 = texIndices2;
        target.faceGroups2 = faceGroups2;
        target.vertexGroups3 = vertexGroups3;
        target.faceGroups = faceGroups;
        target.vertexGroups = vertexGroups;
        target.vertexGroups2 = vertexGroups2;
        target.hasAlphaFaces = hasAlphaFaces;
        target.animation = animation;
        target.faceCount = faceCount;
        // Caches are cleared because the target's vertices were just replaced.
        target.clearCaches();
        return target;
    }

    public void scale3(float factor) {
        if (factor != 1.0F) {
            for (int i = 0; i < vertexCount; i++) {
                // Each Y is truncated to an int before scaling. For example, 10.7 × 2 gives 20. A
                // factor of exactly 1 skips the pass.
                verticesY[i] = (int) verticesY[i] * factor;
            }
        }
    }

    public void mirror() {
        for (int i = 0; i < vertexCount; i++) {
            // Negating both X and Z turns the model half a turn about the Y axis. Face winding is
            // unchanged.
            verticesX[i] = -(int) verticesX[i];
            verticesZ[i] = -(int) verticesZ[i];
        }
        clearCaches();
    }

    void animateWith(SlotArray slotArray, int frame) {
        WorldMapObject.queueAction(this, slotArray, frame);
    }

    final void drawFaceTextured(int face, float x0, float x1, float x2, float y0, float y1, float y2, float z0,
            float z1, float z2, int colorA, int colorB, int colorC) {
        if (faceTextures != null && faceTextures[face] != -1) {
            int vertexA;
            int vertexB;
            int vertexC;
            // When a coordinate triangle index is present, texture mapping uses its three
            // vertices. Otherwise it uses the face's own corners.
            if (faceAlpha2 != null && faceAlpha2[face] != -1) {
                // & 0xff reads the byte as unsigned, so coordinate indices from 128 to 255 work.
                int textureIndex = faceAlpha2[face] & 0xff;
                vertexA = faceBones[textureIndex];
                vertexB = texIndices2[textureIndex];
                vertexC = faceGroups2[textureIndex];
            } else {
                vertexA = faceVertexA[face];
                vertexB = faceVertexB[face];
                vertexC = faceVertexC[face];
            }
            // When the face type is -1, colorA is passed for all three corners, so the face is
            // coloured evenly.
            if (faceTypes[face] == -1) {
                RenderCore.drawTextured(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorA, colorA, screenX2[vertexA],
                        screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC],
                        vertexZ[vertexA], vertexZ[vertexB], vertexZ[vertexC], faceTextures[face]);
            } else {
                RenderCore.drawTextured(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorB, colorC, screenX2[vertexA],
                        screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC],
                        vertexZ[vertexA], vertexZ[vertexB], vertexZ[vertexC], faceTextures[face]);
            }
        } else {
            boolean hasTexture = hasFaceTexture(face);
            if (faceTypes[face] == -1 && hasTexture) {
                RenderCore.drawShadedTriangleAlt(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorPalette[faceColor[face]]);
            } else if (faceTypes[face] == -1) {
                RenderCore.drawTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorPalette[faceColor[face]]);
            } else if (hasTexture) {
                RenderCore.drawGouraud(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorB, colorC);
            } else {
                RenderCore.drawGouraudB(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorB, colorC);
            }
        }
    }

    @Override
    public int[] getTexIndices1() {
        return faceBones;
    }

    // Fits the model's vertex heights to the terrain below it.
    public ModelData2 contourGround(int[][] tileHeights, int x, int y, int z, boolean copy, int clipHeight) {
        // computeBounds must run first because the footprint below depends on boundingRadius.
        computeBounds();
        int minX = x - boundingRadius;
        int maxX = x + boundingRadius;
        int minZ = z - boundingRadius;
        int maxZ = z + boundingRadius;
        ModelData2 result;
        // The whole footprint, position ± boundingRadius in 128-unit tiles, must lie inside the
        // height map. Otherwise the model is returned unchanged.
        if (minX >= 0 && maxX + 128 >> 7 < tileHeights.length && (minZ >= 0 && maxZ + 128 >> 7 < tileHeights[0].length)) {
            int minTileX = minX >> 7;
            int maxTileX = maxX + 127 >> 7;
            int minTileZ = minZ >> 7;
            int maxTileZ = maxZ + 127 >> 7;
            // Only the four corner tiles are compared. If they all equal y, the model is treated
            // as sitting on flat ground and is returned as it is.
            if (tileHeights[minTileX][minTileZ] == y && tileHeights[maxTileX][minTileZ] == y
                    && (tileHeights[minTileX][maxTileZ] == y && tileHeights[maxTileX][maxTileZ] == y)) {
                result = this;
            } else {
                ModelData2 target;
                if (copy) {
                    // The copy gets its own verticesY, so contouring changes its heights without
                    // touching this model's.
                    target = new ModelData2(this);
                    target.verticesY = new float[target.vertexCount];
                } else {
                    target = this;
                }
                if (clipHeight == 0) {
                    for (int i = 0; i < target.vertexCount; i++) {
                        int worldX = (int) verticesX[i] + x;
                        int worldZ = (int) verticesZ[i] + z;
                        int fracX = worldX & 0x7f;
                        int fracZ = worldZ & 0x7f;
                        int tileX = worldX >> 7;
                        int tileZ = worldZ >> 7;
                        // This interpolates bilinearly inside the tile. For example, with heights
                        // 0 and 128 and fracX = 32: (0·96 + 128·32) >> 7 = 32.
                        int heightNear = tileHeights[tileX][tileZ] * (128 - fracX) + tileHeights[tileX + 1][tileZ] * fracX >> 7;
                        int heightFar = tileHeights[tileX][tileZ + 1] * (128 - fracX) + tileHeights[tileX + 1][tileZ + 1] * fracX >> 7;
                        // Subtracting y keeps the vertex relative to the model's base height, so
                        // flat ground at height y leaves the vertex unchanged.
                        target.verticesY[i] = (int) verticesY[i] + (heightNear * (128 - fracZ) + heightFar * fracZ >> 7) - y;
                    }
                } else {
                    for (int i = 0; i < target.vertexCount; i++) {
                        int relativeHeight = (-(int) verticesY[i] << 16) / (height * -1271205903);
                        if (relativeHeight < clipHeight) {
                            int worldX = (int) verticesX[i] + x;
                            int worldZ = (int) verticesZ[i] + z;
                            int fracX = worldX & 0x7f;
                            int fracZ = worldZ & 0x7f;
                            int tileX = worldX >> 7;
                            int tileZ = worldZ >> 7;
                            int groundHeight = (tileHeights[tileX][tileZ] * (128 - fracX) + tileHeights[tileX + 1][tileZ] * fracX >> 7) * (128 - fracZ)
                                    + (tileHeights[tileX][tileZ + 1] * (128 - fracX) + tileHeights[tileX + 1][tileZ + 1] * fracX >> 7) * fracZ >> 7;
                            // The ground offset fades linearly to nothing as relativeHeight
                            // approaches clipHeight. With clipHeight 100 and relativeHeight 25,
                            // 75% of the offset is applied.
                            target.verticesY[i] = (int) verticesY[i] + (groundHeight - y) * (clipHeight - relativeHeight) / clipHeight;
                        } else {
                            target.verticesY[i] = verticesY[i];
                        }
                    }
                }
                target.clearCaches();
                result = target;
            }
        } else {
            result = this;
        }
        // The result is linked back to this model only when a new contoured model was produced,
        // bit 2 of gpuFlags is set, and clipHeight is 0.
        if (result != this && (client.gpuFlags & 2) == 2 && clipHeight == 0) {
            result.sourceModel = this;
        }
        return result;
    }

    @Override
    public int[] getFaceColors3() {
        return faceTypes;
    }

    final void drawFaceTexturedAlt(int face, float x0, float x1, float x2, float y0, float y1, float y2, float z0,
            float z1, float z2, int colorA, int colorB, int colorC) {
        if (faceTextures != null && faceTextures[face] != -1) {
            int vertexA;
            int vertexB;
            int vertexC;
            if (faceAlpha2 != null && faceAlpha2[face] != -1) {
                int textureIndex = faceAlpha2[face] & 0x90cf9043;
                vertexA = faceBones[textureIndex];
                vertexB = texIndices2[textureIndex];
                vertexC = faceGroups2[textureIndex];
            } else {
                vertexA = faceVertexA[face];
                vertexB = faceVertexB[face];
                vertexC = faceVertexC[face];
            }
            if (faceTypes[face] == -1) {
                RenderCore.drawTextured(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorA, colorA, screenX2[vertexA],
                        screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC],
                        vertexZ[vertexA], vertexZ[vertexB], vertexZ[vertexC], faceTextures[face]);
            } else {
                RenderCore.drawTextured(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorB, colorC, screenX2[vertexA],
                        screenX2[vertexB], screenX2[vertexC], screenY2[vertexA], screenY2[vertexB], screenY2[vertexC],
                        vertexZ[vertexA], vertexZ[vertexB], vertexZ[vertexC], faceTextures[face]);
            }
        } else {
            boolean hasTexture = hasFaceTexture(face);
            if (faceTypes[face] == -1 && hasTexture) {
                RenderCore.drawShadedTriangleAlt(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorPalette[faceColor[face]]);
            } else if (faceTypes[face] == -1) {
                RenderCore.drawTriangle(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorPalette[faceColor[face]]);
            } else if (hasTexture) {
                RenderCore.drawGouraud(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorB, colorC);
            } else {
                RenderCore.drawGouraudB(x0, x1, x2, y0, y1, y2, z0, z1, z2, colorA, colorB, colorC);
            }
        }
    }

    public static void resetRenderState(int i) {
        // This touches the shared RenderState, so it must be called on the client thread.
        assert ClientAccess.clientInstance.isClientThread();
        RenderState state = RenderState.current;
        state.x = 0;
        state.y = 0;
        state.z = 0;
        state.floatX = 0.0F;
        state.floatY = 0.0F;
        state.floatZ = 0.0F;
    }

    public void offsetY(int amount) {
        if (amount != 0) {
            for (int i = 0; i < vertexCount; i++) {
                // The offset is added to the float directly, so fractional parts are kept.
                verticesY[i] += (float) amount;
            }
        }
    }

    @Override
    public byte[] getTextureFaces() {
        return faceAlpha2;
    }

    void applyBoneTransform(SlotArray slotArray, int frame) {
        if (vertexGroups == null) {
            return;
        }

        for (int i = 0; i < vertexCount; i++) {
            int[] vertices = vertexGroups[i];
            if (vertices != null && vertices.length != 0) {
                int[] groups = vertexGroups2[i];
                // tempBufferA is reset before it gathers the weighted sum of bone transforms. The
                // matrices are static and shared by every instance, so two such passes must not
                // interleave.
                Mat4.zeroOutStatic2(tempBufferA, -1948389027);

                for (int j = 0; j < vertices.length; ++j) {
                    ModelTransforms transforms = SlotArray.getSlotAt(slotArray, vertices[j], (byte) 4);
                    if (transforms != null) {
                        // Weights are stored as 0 to 255. A weight of 128 scales the bone's
                        // transform by about 0.502.
                        tempBufferB.setScaleUniform(groups[j] / 255.0F, 1916450693);
                        sharedTransform.copyFrom(ModelTransforms.getSlotTransform(transforms, frame, -1367860449), (byte) 8);
                        Mat4.multiplyStatic(sharedTransform, tempBufferB, -1143903318);
                        tempBufferA.add(sharedTransform, 1368397991);
                    }
                }

                setFaceTransform(i, tempBufferA);
            }
        }
    }

    void applyBoneTransformAlt(SlotArray slotArray, int frame) {
        if (vertexGroups == null) {
            return;
        }

        for (int i = 0; i < vertexCount; i++) {
            int[] vertices = vertexGroups[i];
            if (vertices == null || vertices.length == 0) {
                continue;
            }

            int[] groups = vertexGroups2[i];
            Mat4.zeroOutStatic2(tempBufferA, -1217214402);

            for (int j = 0; j < vertices.length; ++j) {
                ModelTransforms transforms = SlotArray.getSlotAt(slotArray, vertices[j], (byte) 4);
                if (transforms == null) {
                    continue;
                }

                tempBufferB.setScaleUniform(groups[j] / 255.0F, 1517840452);
                sharedTransform.copyFrom(ModelTransforms.getSlotTransform(transforms, frame, -1377848902), (byte) 12);
                Mat4.multiplyStatic(sharedTransform, tempBufferB, -1613884082);
                tempBufferA.add(sharedTransform, 1297816609);
            }

            setFaceTransform(i, tempBufferA);
        }
    }

    public static void animateStatic(ModelData2 model, MayaAnimation sequence, int frame) {
        if (model == null) {
            model.calculateBoundsCylinder();
            return;
        }
        SlotArray slotArray = IntTableData.getExtraOf(sequence.header, (byte) 86);
        if (slotArray != null) {
            slotArray.send(sequence, frame, 1452013277);
            AnimationHelper.applyAnimation(model, slotArray, sequence.getFrameCount(856242506));
        }
        if (sequence.isAnimated((byte) 74)) {
            model.applyAnimationFrame(sequence, frame);
        }
        model.clearCaches();
    }

    @Override
    public short[] getUnlitFaceColors() {
        return faceTextures2;
    }
}
