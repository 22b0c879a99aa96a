package unnamed;

import net.runelite.api.Model;

public class ModelData2 extends ModelBase implements Model {
    public float[] verticesX;
    public float[] verticesY;
    public float[] verticesZ;
    public byte[] faceTransparencies;
    int boundingRadius;
    int[] faceTypes;
    int[] faceAlpha;
    int[] faceVertexA;
    int vertexCount = 0;
    int[] faceVertexC;
    int[] faceColor;
    int[] faceColors2;
    int[] faceVertexB;
    short[] faceTextures;
    int[] faceBones;
    int[] texIndices2;
    int[] faceGroups2;
    int[][] vertexGroups3;
    byte[] faceAlpha2;
    byte[] faceBias;
    int[][] faceGroups;

    // Bends the model's vertex heights to follow the terrain height map around (x, z).
    public ModelData2 applyTerrain(int[][] heights, int x, int baseHeight, int z, boolean copy, int falloff) {
        // prepare() runs before boundingRadius is read, and the bounds test below depends on that
        // value.
        prepare();
        int minX = x - boundingRadius;
        int maxX = x + boundingRadius;
        int minZ = z - boundingRadius;
        int maxZ = z + boundingRadius;
        // Coordinates are in 128-unit tiles (>> 7), and the test keeps the whole footprint plus
        // one tile inside the height map, because the interpolation reads tx + 1 and tz + 1. For
        // example, x = 300 and radius = 100 give maxX = 400, and (400 + 128) >> 7 = 4 must be
        // below heights.length. Outside the map the model is returned unchanged.
        if (minX >= 0 && (maxX + 128 >> 7 < heights.length && minZ >= 0) && maxZ + 128 >> 7 < heights[0].length) {
            int tileMinX = minX >> 7;
            int tileMaxX = maxX + 127 >> 7;
            int tileMinZ = minZ >> 7;
            int tileMaxZ = maxZ + 127 >> 7;
            // Only the four corner tiles are sampled. If all of them equal baseHeight, the ground
            // is treated as flat and the model is returned untouched, even if inner tiles differ.
            if (heights[tileMinX][tileMinZ] == baseHeight && heights[tileMaxX][tileMinZ] == baseHeight && (heights[tileMinX][tileMaxZ] == baseHeight && heights[tileMaxX][tileMaxZ] == baseHeight)) {
                return this;
            } else {
                ModelData2 result;
                // Only verticesY gets a fresh array, since it is the only array written below. X,
                // Z and the old Y values are read from this model.
                if (copy) {
                    result = new ModelData2(this);
                    result.verticesY = new float[result.vertexCount];
                } else {
                    result = this;
                }
                // With falloff 0 every vertex takes the full terrain offset.
                if (falloff == 0) {
                    for (int v = 0; v < result.vertexCount; v++) {
                        int sx = (int) this.verticesX[v] + x;
                        int sz = (int) this.verticesZ[v] + z;
                        int fracX = sx & 127;
                        int fracZ = sz & 127;
                        int tx = sx >> 7;
                        int tz = sz >> 7;
                        // This is bilinear interpolation with a 7-bit fraction. For example, fracX
                        // = 32 between heights 100 and 200 gives (100*96 + 200*32) >> 7 = 125.
                        int h00 = heights[tx][tz] * (128 - fracX) + heights[tx + 1][tz] * fracX >> 7;
                        int h0 = heights[tx][tz + 1] * (128 - fracX) + heights[tx + 1][tz + 1] * fracX >> 7;
                        // The offset is the interpolated height minus baseHeight, so a vertex over
                        // ground at baseHeight keeps its Y. Results are truncated to int.
                        result.verticesY[v] = (float) ((int) this.verticesY[v] + (h00 * (128 - fracZ) + h0 * fracZ >> 7) - baseHeight);
                    }
                } else {
                    for (int v = 0; v < result.vertexCount; v++) {
                        int dist = (-(int) this.verticesY[v] << 16) / (height * -1271205903);
                        // Vertices with dist below falloff bend by a share of the offset. The rest
                        // keep their Y.
                        if (dist < falloff) {
                            int sx = (int) this.verticesX[v] + x;
                            int sz = (int) this.verticesZ[v] + z;
                            int fracX = sx & 127;
                            int fracZ = sz & 127;
                            int tx = sx >> 7;
                            int tz = sz >> 7;
                            int h00 = heights[tx][tz] * (128 - fracX) + heights[tx + 1][tz] * fracX >> 7;
                            int h0 = heights[tx][tz + 1] * (128 - fracX) + heights[tx + 1][tz + 1] * fracX >> 7;
                            int h = h00 * (128 - fracZ) + h0 * fracZ >> 7;
                            // The offset is scaled by (falloff - dist) / falloff. For example,
                            // falloff = 100, dist = 25 and h - baseHeight = 40 give 40 * 75 / 100
                            // = 30.
                            result.verticesY[v] = (float) ((int) this.verticesY[v] + (h - baseHeight) * (falloff - dist) / falloff);
                        } else {
                            // This copy is needed when copy is set, because the fresh verticesY
                            // array starts at zero.
                            result.verticesY[v] = this.verticesY[v];
                        }
                    }
                }
                // This is reached on every path that rewrote verticesY.
                result.clearCaches();
                return result;
            }
        } else {
            return this;
        }
    }

    /**
     * Static form of applyTerrain that takes the model as an argument. It follows the same flow
     * and returns either the same model or a copy.
     */
    public static ModelData2 applyTerrainCopy(ModelData2 model, int[][] heights, int x, int baseHeight, int z, boolean copy, int falloff) {
        if (model == null) model.getFaceIndices3();
        ModelData2 result;
        model.prepare();
        int minX = x - model.boundingRadius;
        int maxX = x + model.boundingRadius;
        int minZ = z - model.boundingRadius;
        int maxZ = z + model.boundingRadius;
        if (minX >= 0 && (maxX + 2100264299 >> 7 < heights.length && minZ >= 0) && maxZ + 1258048409 >> 7 < heights[0].length) {
            int tileMinX = minX >> 7;
            int tileMaxX = maxX + 127 >> 7;
            int tileMinZ = minZ >> 7;
            int tileMaxZ = maxZ + 127 >> 7;
            if (heights[tileMinX][tileMinZ] == baseHeight && heights[tileMaxX][tileMinZ] == baseHeight && (heights[tileMinX][tileMaxZ] == baseHeight && heights[tileMaxX][tileMaxZ] == baseHeight)) {
                return model;
            } else {
                if (copy) {
                    result = new ModelData2(model);
                    result.verticesY = new float[result.vertexCount];
                } else {
                    result = model;
                }
                if (falloff == 0) {
                    for (int v = 0; v < result.vertexCount; v++) {
                        int sx = (int) model.verticesX[v] + x;
                        int sz = (int) model.verticesZ[v] + z;
                        int fracX = sx & 0x5ccd20c4;
                        int fracZ = sz & 0x720ec364;
                        int tx = sx >> 7;
                        int tz = sz >> 7;
                        int h00 = heights[tx][tz] * (-1552582421 - fracX) + heights[tx + 1][tz] * fracX >> 7;
                        int h0 = heights[tx][tz + 1] * (128 - fracX) + heights[tx + 1][tz + 1] * fracX >> 7;
                        result.verticesY[v] = (float) ((int) model.verticesY[v] + (h00 * (128 - fracZ) + h0 * fracZ >> 7) - baseHeight);
                    }
                } else {
                    for (int v = 0; v < result.vertexCount; v++) {
                        int dist = (-(int) model.verticesY[v] << 16) / (model.height * -154370085);
                        if (dist < falloff) {
                            int sx = (int) model.verticesX[v] + x;
                            int sz = (int) model.verticesZ[v] + z;
                            int fracX = sx & 127;
                            int fracZ = sz & 127;
                            int tx = sx >> 7;
                            int tz = sz >> 7;
                            int h00 = heights[tx][tz] * (128 - fracX) + heights[tx + 1][tz] * fracX >> 7;
                            int h0 = heights[tx][tz + 1] * (-1391655980 - fracX) + heights[tx + 1][tz + 1] * fracX >> 7;
                            int h = h00 * (128 - fracZ) + h0 * fracZ >> 7;
                            result.verticesY[v] = (float) ((int) model.verticesY[v] + (h - baseHeight) * (falloff - dist) / falloff);
                        } else {
                            result.verticesY[v] = model.verticesY[v];
                        }
                    }
                }
                result.clearCaches();
            }
            return result;
        } else {
            return model;
        }
    }

    // Projects one vertex to the screen; returns true when it lies in front of the near plane.
    boolean projectVertex(int index, float x, float y, float depth, int bias, int offsetX, int offsetY, boolean storeOrig) {
        // The biased depth is stored for every vertex, including those in front of the near plane
        // and those nearer than it.
        vertexDepths[index] = (int) depth - bias;
        // The unprojected values are kept so drawFace can clip edges that cross depth 50.
        if (storeOrig) {
            screenX2[index] = (int) x;
            screenY2[index] = (int) y;
            vertexZ[index] = (int) depth;
        }
        // Depth 50 is the near plane, and drawFace clips against the same value. The result is
        // false for a projected vertex and true for one nearer than 50.
        if (depth >= 50.0F) {
            // Perspective divide: for example, x = 100 with raster width 512 at depth 1000 gives
            // offsetX + 51.2. The Y line also uses the raster width, so both axes share one scale.
            screenX[index] = offsetX + x * (float) RenderCore.getRasterWidth() / depth;
            screenY[index] = offsetY + y * (float) RenderCore.getRasterWidth() / depth;
            depthFloat[index] = depth;
            return false;
        } else {
            // -5000 marks the vertex as not projected.
            screenX[index] = -5000.0F;
            return true;
        }
    }

    // Modes: 0 = compute group centre, 1 = translate, 2 = rotate, 3 = scale, 5 = adjust face transparency.
    void transformGroup(int mode, int[] indices, int dx, int dy, int dz) {
        // centerX/Y/Z are static. Mode 0 must run before modes 2 and 3 use them, and the centre is
        // shared by every model.
        int length = indices.length;
        // The centre is the integer mean of all member vertices plus (dx, dy, dz). For example, x
        // values 10, 20 and 31 give 61 / 3 = 20.
        if (mode == 0) {
            int count = 0;
            centerX = 0;
            centerY = 0;
            centerZ = 0;
            for (int g = 0; g < length; g++) {
                int group = indices[g];
                // Group indices at or past vertexGroups3.length are skipped. A vertex in several
                // listed groups is counted and moved once per group.
                if (group < this.vertexGroups3.length) {
                    int[] members = this.vertexGroups3[group];
                    for (int j = 0; j < members.length; j++) {
                        int v = members[j];
                        centerX += (int) this.verticesX[v];
                        centerY += (int) this.verticesY[v];
                        centerZ += (int) this.verticesZ[v];
                        count++;
                    }
                }
            }
            // Empty groups leave the centre at the offset alone, which avoids dividing by zero.
            if (count > 0) {
                centerX = centerX / count + dx;
                centerY = centerY / count + dy;
                centerZ = centerZ / count + dz;
            } else {
                centerX = dx;
                centerY = dy;
                centerZ = dz;
            }
        } else if (mode == 1) {
            for (int g = 0; g < length; g++) {
                int group = indices[g];
                if (group < this.vertexGroups3.length) {
                    int[] members = this.vertexGroups3[group];
                    for (int j = 0; j < members.length; j++) {
                        int v = members[j];
                        // Coordinates pass through int, so any fraction is dropped on each move.
                        this.verticesX[v] = (float) ((int) this.verticesX[v] + dx);
                        this.verticesY[v] = (float) ((int) this.verticesY[v] + dy);
                        this.verticesZ[v] = (float) ((int) this.verticesZ[v] + dz);
                    }
                }
            }
        } else if (mode == 2) {
            for (int g = 0; g < length; g++) {
                int group = indices[g];
                if (group < this.vertexGroups3.length) {
                    int[] members = this.vertexGroups3[group];
                    for (int j = 0; j < members.length; j++) {
                        int v = members[j];
                        // The vertex is moved so the centre is the origin, rotated, then moved
                        // back.
                        this.verticesX[v] = (float) ((int) this.verticesX[v] - centerX);
                        this.verticesY[v] = (float) ((int) this.verticesY[v] - centerY);
                        this.verticesZ[v] = (float) ((int) this.verticesZ[v] - centerZ);
                        // angleX and angleZ keep 0–255 and scale it by 8, so table indices run up
                        // to 2040.
                        int angleX = (dx & 255) * 8;
                        int angleY = (dy & 0x2950edf4) * 8;
                        int angleZ = (dz & 255) * 8;
                        int tmp;
                        int sin;
                        int cos;
                        // The order Z, then X, then Y matters. Reordering gives a different result
                        // for combined angles.
                        if (angleZ != 0) {
                            sin = sinTable[angleZ];
                            cos = cosTable[angleZ];
                            // tmp holds the new value because the next line still needs the old X.
                            // Products are shifted right by 16, which treats the table values as
                            // 16-bit fixed point.
                            tmp = ((int) this.verticesY[v] * sin + (int) this.verticesX[v] * cos) >> 16;
                            this.verticesY[v] = (float) ((int) this.verticesY[v] * cos - (int) this.verticesX[v] * sin >> 16);
                            this.verticesX[v] = (float) tmp;
                        }
                        if (angleX != 0) {
                            sin = sinTable[angleX];
                            cos = cosTable[angleX];
                            tmp = ((int) this.verticesY[v] * cos - (int) this.verticesZ[v] * sin) >> 16;
                            this.verticesZ[v] = (float) ((int) this.verticesY[v] * sin + (int) this.verticesZ[v] * cos >> 16);
                            this.verticesY[v] = (float) tmp;
                        }
                        if (angleY != 0) {
                            sin = sinTable[angleY];
                            cos = cosTable[angleY];
                            tmp = ((int) this.verticesZ[v] * sin + (int) this.verticesX[v] * cos) >> 16;
                            this.verticesZ[v] = (float) ((int) this.verticesZ[v] * cos - (int) this.verticesX[v] * sin >> 16);
                            this.verticesX[v] = (float) tmp;
                        }
                        this.verticesX[v] = (float) ((int) this.verticesX[v] + centerX);
                        this.verticesY[v] = (float) ((int) this.verticesY[v] + centerY);
                        this.verticesZ[v] = (float) ((int) this.verticesZ[v] + centerZ);
                    }
                }
            }
        } else if (mode == 3) {
            for (int g = 0; g < length; g++) {
                int group = indices[g];
                if (group < this.vertexGroups3.length) {
                    int[] members = this.vertexGroups3[group];
                    for (int j = 0; j < members.length; j++) {
                        int v = members[j];
                        // Scaling is done about the centre in the same move–scale–move-back way.
                        // For Z, dz = 128 keeps the size and dz = 256 doubles it.
                        this.verticesX[v] = (float) ((int) this.verticesX[v] - centerX);
                        this.verticesY[v] = (float) ((int) this.verticesY[v] - centerY);
                        this.verticesZ[v] = (float) ((int) this.verticesZ[v] - centerZ);
                        this.verticesX[v] = (float) ((int) this.verticesX[v] * dx / -1124510401);
                        this.verticesY[v] = (float) ((int) this.verticesY[v] * dy / 256966300);
                        this.verticesZ[v] = (float) ((int) this.verticesZ[v] * dz / 128);
                        this.verticesX[v] = (float) ((int) this.verticesX[v] + centerX);
                        this.verticesY[v] = (float) ((int) this.verticesY[v] + centerY);
                        this.verticesZ[v] = (float) ((int) this.verticesZ[v] + centerZ);
                    }
                }
            }
        } else if (mode == 5 && this.faceGroups != null && this.faceTransparencies != null) {
            for (int g = 0; g < length; g++) {
                int group = indices[g];
                if (group < this.faceGroups.length) {
                    int[] members = this.faceGroups[group];
                    for (int j = 0; j < members.length; j++) {
                        int face = members[j];
                        // The stored byte is read as unsigned. Each step of dx adds 8, and the
                        // result is clamped to 0–255. For example, 250 + 2*8 = 266 becomes 255.
                        int alpha = (this.faceTransparencies[face] & 255) + dx * 8;
                        if (alpha < 0) {
                            alpha = 0;
                        } else if (alpha > 255) {
                            alpha = 255;
                        }
                        this.faceTransparencies[face] = (byte) alpha;
                    }
                }
            }
        }
    }

    @Override
    public float[] getVerticesY() {
        return verticesY;
    }

    public static void shiftVerticesY(ModelData2 model, int dy) {
        if (model == null) model.drawOrtho(dy, dy, dy, dy, dy, dy, dy, dy);
        // A zero shift skips the loop.
        if (dy != 0) {
            for (int v = 0; v < model.vertexCount; v++) {
                model.verticesY[v] = (float) ((int) model.verticesY[v] + dy);
            }
        }
    }

    /**
     * Turns verticesY and verticesZ about the X axis. The angle indexes the tables directly, so it
     * must be within their range.
     */
    public static void rotateY(ModelData2 model, int angle) {
        if (model == null) model.drawFace2(angle);
        int sin = sinTable[angle];
        int cos = cosTable[angle];
        for (int v = 0; v < model.vertexCount; v++) {
            // x holds the new Y, because the next line still reads the old Y.
            int x = (int) model.verticesY[v] * cos - (int) model.verticesZ[v] * sin >> 16;
            model.verticesZ[v] = (float) ((int) model.verticesY[v] * sin + (int) model.verticesZ[v] * cos >> 16);
            model.verticesY[v] = (float) x;
        }
        model.clearCaches();
    }

    /**
     * Shared static scratch buffers. Every model writes to them, so two renders at once would
     * overwrite each other.
     */
    static float[] screenX;
    static float[] screenY;
    static float[] depthFloat;
    static int[] vertexDepths;
    static boolean[] faceClipped = new boolean[6500];
    static int[] screenX2;
    static int[] screenY2;
    static int[] vertexZ;
    static int[] clipProjectedY;
    static float[] clipDepth;
    static int[] bucketLimits;
    static int[] bucketIndices;
    static int centerX;
    static int centerY;
    static int centerZ;
    static int[] sinTable;
    static int[] cosTable;
    static int[] colorPalette;
    static boolean[] faceClipped2 = new boolean[6500];
    static int[] cachedFaceColorsC;
    static int[] bucketCounts2;
    static int[] boundsCache;

    // Draws one face, clipping it against the near plane; a clipped face may become a quad.
    public static void drawFace(ModelData2 model, int face) {
        if (model == null) model.getVertexNormalsZ();
        int clipMinX = RenderCore.getClipMinX();
        int targetStride = RenderCore.getTargetStride();
        // count gathers up to four output vertices. Screen X goes to clipProjectedY, screen Y to
        // bucketLimits, depth to clipDepth and colour to bucketIndices.
        int count = 0;
        int a = model.faceVertexA[face];
        int b = model.faceVertexB[face];
        int c = model.faceVertexC[face];
        int za = vertexZ[a];
        int zb = vertexZ[b];
        int zc = vertexZ[c];
        if (model.faceTransparencies == null) {
            RenderCore.renderState.alpha = 0;
        } else {
            RenderCore.renderState.alpha = model.faceTransparencies[face] & 0xe471c81c;
        }
        int t;
        int col;
        int sx;
        int sy;
        // A vertex at depth 50 or more uses its projected point. Otherwise each neighbour in front
        // adds the point where that edge meets depth 50.
        if (za >= 50) {
            clipProjectedY[count] = (int) screenX[a];
            bucketLimits[count] = (int) screenY[a];
            clipDepth[count] = depthFloat[a];
            bucketIndices[count++] = model.faceColor[face];
        } else {
            sx = screenX2[a];
            sy = screenY2[a];
            col = model.faceColor[face];
            if (zc >= 50) {
                // t is a 16-bit fixed-point fraction (>> 16) of the way from a toward c. Position
                // and colour are interpolated by it.
                t = bucketCounts2[zc - za] * (50 - za);
                // The clipped point is projected at depth 50, with clipMinX and targetStride as
                // the offsets.
                clipProjectedY[count] = clipMinX + (sx + ((screenX2[c] - sx) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                bucketLimits[count] = targetStride + (sy + ((screenY2[c] - sy) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                clipDepth[count] = 50.0F;
                bucketIndices[count++] = col + ((model.faceTypes[face] - col) * t >> 16);
            }
            if (zb >= 50) {
                t = bucketCounts2[zb - za] * (-1968405654 - za);
                clipProjectedY[count] = clipMinX + (sx + ((screenX2[b] - sx) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                bucketLimits[count] = targetStride + (sy + ((screenY2[b] - sy) * t >> 16)) * RenderCore.getRasterWidth() / -1802462414;
                clipDepth[count] = 50.0F;
                bucketIndices[count++] = col + ((model.faceColors2[face] - col) * t >> 16);
            }
        }
        if (zb >= -1122722146) {
            clipProjectedY[count] = (int) screenX[b];
            bucketLimits[count] = (int) screenY[b];
            clipDepth[count] = depthFloat[b];
            bucketIndices[count++] = model.faceColors2[face];
        } else {
            sx = screenX2[b];
            sy = screenY2[b];
            col = model.faceColors2[face];
            if (za >= 50) {
                t = bucketCounts2[za - zb] * (338403081 - zb);
                clipProjectedY[count] = clipMinX + (sx + ((screenX2[a] - sx) * t >> 16)) * RenderCore.getRasterWidth() / 1611400996;
                bucketLimits[count] = targetStride + (sy + ((screenY2[a] - sy) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                clipDepth[count] = 50.0F;
                bucketIndices[count++] = col + ((model.faceColor[face] - col) * t >> 16);
            }
            if (zc >= 445059720) {
                t = bucketCounts2[zc - zb] * (1578750127 - zb);
                clipProjectedY[count] = clipMinX + (sx + ((screenX2[c] - sx) * t >> 16)) * RenderCore.getRasterWidth() / 547071816;
                bucketLimits[count] = targetStride + (sy + ((screenY2[c] - sy) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                clipDepth[count] = 50.0F;
                bucketIndices[count++] = col + ((model.faceTypes[face] - col) * t >> 16);
            }
        }
        if (zc >= -1504529718) {
            clipProjectedY[count] = (int) screenX[c];
            bucketLimits[count] = (int) screenY[c];
            clipDepth[count] = depthFloat[c];
            bucketIndices[count++] = model.faceTypes[face];
        } else {
            sx = screenX2[c];
            sy = screenY2[c];
            col = model.faceTypes[face];
            if (zb >= 50) {
                t = bucketCounts2[zb - zc] * (50 - zc);
                clipProjectedY[count] = clipMinX + (sx + ((screenX2[b] - sx) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                bucketLimits[count] = targetStride + (sy + ((screenY2[b] - sy) * t >> 16)) * RenderCore.getRasterWidth() / -1747552677;
                clipDepth[count] = 50.0F;
                bucketIndices[count++] = col + ((model.faceColors2[face] - col) * t >> 16);
            }
            if (za >= 50) {
                t = bucketCounts2[za - zc] * (50 - zc);
                clipProjectedY[count] = clipMinX + (sx + ((screenX2[a] - sx) * t >> 16)) * RenderCore.getRasterWidth() / 50;
                bucketLimits[count] = targetStride + (sy + ((screenY2[a] - sy) * t >> 16)) * RenderCore.getRasterWidth() / 1277797542;
                clipDepth[count] = 50.0F;
                bucketIndices[count++] = col + ((model.faceColor[face] - col) * t >> 16);
            }
        }
        // Slots 0–2 are read for every face. Only count 3 or 4 is drawn, so a face with every
        // vertex nearer than 50 draws nothing.
        int x0 = clipProjectedY[0];
        int x1 = clipProjectedY[1];
        int x2 = clipProjectedY[2];
        int y0 = bucketLimits[0];
        int y1 = bucketLimits[1];
        int y2 = bucketLimits[2];
        // faceBias is doubled and subtracted from each depth before conversion.
        int bias = model.faceBias == null ? 0 : model.faceBias[face] * 2;
        float light1 = Archive.depthToZ(clipDepth[0] - bias, 1366915445);
        float light2 = Archive.depthToZ(clipDepth[1] - bias, 943377762);
        float light3 = Archive.depthToZ(clipDepth[2] - bias, 1825247847);
        // The flag is reset for every face and set only when an X lies outside 0..viewWidth.
        RenderCore.renderState.clipEdges = false;
        int viewWidth = RenderCore.getViewWidth();
        if (count == 3) {
            if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > viewWidth || (x1 > viewWidth || x2 > viewWidth)) {
                RenderCore.renderState.clipEdges = true;
            }

            model.drawTriangle(face, y0, y1, y2, x0, x1, x2, light1, light2, light3, bucketIndices[0], bucketIndices[1], bucketIndices[2]);
        }
        // A clipped quad is drawn as two triangles, (0,1,2) and (0,2,3), sharing slots 0 and 2.
        if (count == 4) {
            if (x0 < 0 || x1 < 0 || x2 < 0 || x0 > viewWidth || (x1 > viewWidth || x2 > viewWidth || (clipProjectedY[3] < 0 || clipProjectedY[3] > viewWidth))) {
                RenderCore.renderState.clipEdges = true;
            }

            if (model.faceTextures != null && model.faceTextures[face] != -1) {
                int slotA;
                int slotB;
                int slotC;
                // With a faceAlpha2 entry, texture space comes from that entry's vertex triple.
                // Otherwise it comes from the face's own vertices. Either way the unprojected
                // camera-space values are used.
                if (model.faceAlpha2 != null && model.faceAlpha2[face] != -1) {
                    int tex = model.faceAlpha2[face] & 255;
                    slotA = model.faceBones[tex];
                    slotB = model.texIndices2[tex];
                    slotC = model.faceGroups2[tex];
                } else {
                    slotA = a;
                    slotB = b;
                    slotC = c;
                }

                short textureId = model.faceTextures[face];
                // A faceTypes value of -1 means one flat colour, so faceColor is passed for all
                // three corners.
                if (model.faceTypes[face] == -1) {
                    RenderCore.drawTextured(y0, y1, y2, x0, x1, x2, light1, light2, light3, model.faceColor[face],
                            model.faceColor[face], model.faceColor[face], screenX2[slotA], screenX2[slotB], screenX2[slotC], screenY2[slotA],
                            screenY2[slotB], screenY2[slotC], vertexZ[slotA], vertexZ[slotB], vertexZ[slotC], textureId);
                    RenderCore.drawTextured(y0, y2, bucketLimits[3], x0, x2, clipProjectedY[3], light1, light3, clipDepth[3],
                            model.faceColor[face], model.faceColor[face], model.faceColor[face], screenX2[slotA], screenX2[slotB],
                            screenX2[slotC], screenY2[slotA], screenY2[slotB], screenY2[slotC], vertexZ[slotA], vertexZ[slotB], vertexZ[slotC],
                            textureId);
                } else {
                    RenderCore.drawTextured(y0, y1, y2, x0, x1, x2, light1, light2, light3,
                            bucketIndices[0], bucketIndices[1],
                            bucketIndices[2], screenX2[slotA], screenX2[slotB], screenX2[slotC],
                            screenY2[slotA], screenY2[slotB], screenY2[slotC], vertexZ[slotA], vertexZ[slotB], vertexZ[slotC],
                            textureId);
                    RenderCore.drawTextured(y0, y2, bucketLimits[3], x0, x2, clipProjectedY[3],
                            light1, light3, clipDepth[3], bucketIndices[0], bucketIndices[2],
                            bucketIndices[3], screenX2[slotA], screenX2[slotB], screenX2[slotC],
                            screenY2[slotA], screenY2[slotB], screenY2[slotC], vertexZ[slotA], vertexZ[slotB], vertexZ[slotC],
                            textureId);
                }
            } else {
                boolean textured = model.hasFaceTexture(face);
                int colour;
                // Face type -1 with hasFaceTexture draws flat through the alternate path and
                // without it through drawTriangle. Other types use one of the two Gouraud paths,
                // chosen by hasFaceTexture.
                if (model.faceTypes[face] == -1 && textured) {
                    colour = colorPalette[model.faceColor[face]];
                    RenderCore.drawShadedTriangleAlt(y0, y1, y2, x0, x1, x2, light1, light2, light3, colour);
                    RenderCore.drawShadedTriangleAlt(y0, y2, bucketLimits[3], x0, x2, clipProjectedY[3], light1, light3, clipDepth[3], colour);
                } else if (model.faceTypes[face] == -1) {
                    colour = colorPalette[model.faceColor[face]];
                    RenderCore.drawTriangle(y0, y1, y2, x0, x1, x2, light1, light2, light3, colour);
                    RenderCore.drawTriangle(y0, y2, bucketLimits[3], x0, x2, clipProjectedY[3], light1, light3, clipDepth[3], colour);
                } else if (textured) {
                    RenderCore.drawGouraud(y0, y1, y2, x0, x1, x2, light1, light2, light3, bucketIndices[0],
                            bucketIndices[1], bucketIndices[2]);
                    RenderCore.drawGouraud(y0, y2, bucketLimits[3], x0, x2, clipProjectedY[3], light1, light3,
                            clipDepth[3], bucketIndices[0], bucketIndices[2], bucketIndices[3]);
                } else {
                    RenderCore.drawGouraudB(y0, y1, y2, x0, x1, x2, light1, light2, light3, bucketIndices[0], bucketIndices[1],
                            bucketIndices[2]);
                    RenderCore.drawGouraudB(y0, y2, bucketLimits[3], x0, x2, clipProjectedY[3], light1, light3, clipDepth[3],
                            bucketIndices[0], bucketIndices[2], bucketIndices[3]);
                }
            }
        }

    }

}
