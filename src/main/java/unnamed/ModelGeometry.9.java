package unnamed;
import net.runelite.api.ModelData;

public class ModelGeometry extends ModelBase implements ModelData
{
    static int[] sinTable;
    static int[] cosTable;
    static int[] faceStamp = new int[10000];
    static int instanceCount;
    WallCollision[] faceNormals;
    public float[] vertexX;
    public float[] vertexY;
    public float[] vertexZ;
    public short ambient;
    public short defaultColor;
    public int[] faceLabelsTertiary;
    public int[] vertexLabels2;
    public int[] faceLabelsSecondary;
    int[][] vertexLabelGroups;
    short[] faceColors;
    int[] faceVertexA;
    int[] faceVertexB;
    int[] faceVertexC;
    byte[] faceAlphas2;
    byte[] facePriorities;
    byte[] faceLabels;
    short[] faceTextureIds;
    byte defaultFaceType;
    byte[] faceTypes;
    short[] animX;
    short[] animY;
    short[] animZ;
    byte[] groupFlags;
    int[] vertexLabels;
    int[] faceTextures;
    int[][] vertexBoneIds;
    int[][] vertexBoneWeights;
    int[][] faceGroups;
    byte[] faceAlphas;
    int colorCount;
    static final int MARKER_V1 = -1;
    static final int MARKER_V2 = -2;
    static final int END_MARKER = -3;
    SortKey[] vertexNormals;
    SortKey[] faceOverrides;
    int faceCount;
    int vertexCount = 0;
    int minX;
    int maxX;
    int minZ;
    int maxZ;

    /**
     * angle indexes sinTable and cosTable directly and must lie within their length.
     */
    public void rotate(int angle)
    {
        int sin = sinTable[angle];
        int cos = cosTable[angle];

        for (int i = 0; i < this.vertexCount; ++i)
        {
            // Fixed-point rotation about the Y axis; the >> 16 undoes the table scale. The new X
            // goes into a temporary because the Z line still needs the old X. Positions are
            // truncated to int first, so any fraction is dropped.
            int x = (int) this.vertexZ[i] * sin + (int) this.vertexX[i] * cos >> 16;
            this.vertexZ[i] = (int) this.vertexZ[i] * cos - (int) this.vertexX[i] * sin >> 16;
            this.vertexX[i] = x;
        }

        this.clearCachedNormals();
    }

    /**
     * Changes every face with that colour in place. Models made by copy() share faceColors and see
     * the change too.
     */
    public void replaceColor(short oldColor, short newColor)
    {
        for (int i = 0; i < this.faceCount; ++i)
        {
            if (this.faceColors[i] == oldColor)
                this.faceColors[i] = newColor;
        }
    }

    public ModelGeometry fitToTerrain(int[][] heights, int offsetX, int level, int offsetZ, boolean copy, int mode)
    {
        return shadeFromHeightmap(this, heights, offsetX, level, offsetZ, copy, mode);
    }

    public void replaceTexture(short oldTexture, short newTexture)
    {
        if (this.faceTextureIds == null)
            return;

        for (int i = 0; i < this.faceCount; ++i)
        {
            if (this.faceTextureIds[i] == oldTexture)
                this.faceTextureIds[i] = newTexture;
        }
    }

    /**
     * Only faceTypes is given a new array, sized faceCount. Every other array is shared with this
     * model, so moving vertices or recolouring faces on either model changes both. The bone id and
     * weight arrays and faceOverrides are not carried over.
     */
    public ModelGeometry copy()
    {
        ModelGeometry result = new ModelGeometry();

        if (this.faceTypes != null)
        {
            result.faceTypes = new byte[this.faceCount];

            for (int i = 0; i < this.faceCount; ++i)
                result.faceTypes[i] = this.faceTypes[i];
        }

        result.vertexCount = this.vertexCount;
        result.faceCount = this.faceCount;
        result.colorCount = this.colorCount;
        result.vertexX = this.vertexX;
        result.vertexY = this.vertexY;
        result.vertexZ = this.vertexZ;
        result.faceVertexA = this.faceVertexA;
        result.faceVertexB = this.faceVertexB;
        result.faceVertexC = this.faceVertexC;
        result.facePriorities = this.facePriorities;
        result.faceAlphas = this.faceAlphas;
        result.faceLabels = this.faceLabels;
        result.faceColors = this.faceColors;
        result.faceTextureIds = this.faceTextureIds;
        result.defaultFaceType = this.defaultFaceType;
        result.groupFlags = this.groupFlags;
        result.animX = this.animX;
        result.animY = this.animY;
        result.animZ = this.animZ;
        result.faceTextures = this.faceTextures;
        result.vertexLabels = this.vertexLabels;
        result.vertexLabelGroups = this.vertexLabelGroups;
        result.faceGroups = this.faceGroups;
        result.vertexNormals = this.vertexNormals;
        result.faceNormals = this.faceNormals;
        result.ambient = this.ambient;
        result.defaultColor = this.defaultColor;
        result.faceAlphas2 = this.faceAlphas2;
        return result;
    }

    /**
     * Mirroring Z reverses each triangle's winding. Swapping A and C restores it, so the normals
     * computed from AB x AC keep pointing outward.
     */
    public void flipFaces()
    {
        for (int i = 0; i < this.vertexCount; ++i)
            this.vertexZ[i] = -((int) this.vertexZ[i]);

        for (int i = 0; i < this.faceCount; ++i)
        {
            int tmp = this.faceVertexA[i];
            this.faceVertexA[i] = this.faceVertexC[i];
            this.faceVertexC[i] = tmp;
        }

        this.clearCachedNormals();
    }

    public void scaleAxes(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            // 128 is unit scale: 256 doubles the size and 64 halves it. Integer division truncates
            // toward zero.
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        this.clearCachedNormals();
    }

    /**
     * Offsets vertex heights by the terrain under them. It returns the same model if any part
     * falls outside the heightmap or if all four corners sit at level. copy chooses between a new
     * model and editing in place.
     */
    public static ModelGeometry conformToHeightmap(ModelGeometry model, int[][] heights, int offsetX, int level, int offsetZ, boolean copy, int mode)
    {
        if (model == null)
            return model.duplicate();

        model.computeBounds();
        int minXPos = offsetX + model.minX;
        int maxXPos = offsetX + model.maxX;
        int minZPos = offsetZ + model.minZ;
        int maxZPos = offsetZ + model.maxZ;

        // The +128 on the maximum makes sure column tile+1 exists for the bilinear reads below.
        // For example, maxXPos 300 lies in tile 2, and 428 >> 7 = 3 must be below heights.length
        // because heights[3] is sampled. If the model reaches past either edge, it is returned
        // untouched.
        if (minXPos >= 0 && maxXPos + 128 >> 7 < heights.length && minZPos >= 0 && maxZPos + 128 >> 7 < heights[0].length)
        {
            int tileMinX = minXPos >> 7;
            int tileMaxX = maxXPos + 127 >> 7;
            int tileMinZ = minZPos >> 7;
            int tileMaxZ = maxZPos + 127 >> 7;

            // Only the four corner samples are compared. If they all equal level, the model is
            // returned as is, even when copy is true.
            if (heights[tileMinX][tileMinZ] == level && heights[tileMaxX][tileMinZ] == level && heights[tileMinX][tileMaxZ] == level && heights[tileMaxX][tileMaxZ] == level)
                return model;

            ModelGeometry result;
            if (copy)
            {
                // The copy gets its own vertexY array, so the height writes below never reach the
                // source model's Y values.
                result = new ModelGeometry(model, true, true, true, true);
                result.vertexY = new float[result.vertexCount];
            }
            else
                result = model;

            int v;
            if (mode == 0)
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    // Positions are read from model, not result. In the copy path this leaves the
                    // source untouched. In place, each vertex is read before it is written.
                    int worldX = (int) model.vertexX[v] + offsetX;
                    int worldZ = (int) model.vertexZ[v] + offsetZ;
                    int fracX = worldX & 127;
                    int fracZ = worldZ & 127;
                    int tileX = worldX >> 7;
                    int tileZ = worldZ >> 7;
                    // Bilinear height over 128-unit tiles. For example, with fracX 32 and tile
                    // heights 100 and 200, the row gives (100*96 + 200*32) >> 7 = 125. The two
                    // rows are then blended by fracZ the same way.
                    int height = ((heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7) * (128 - fracZ)
                            + ((heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7) * fracZ >> 7;
                    // Subtracting level means a vertex over ground at exactly level keeps its
                    // original Y.
                    result.vertexY[v] = (int) model.vertexY[v] + height - level;
                }
            }
            else
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    // Vertices whose ratio reaches mode keep their Y. Below it, the terrain offset
                    // is scaled by (mode - ratio) / mode, so the full offset applies at ratio 0
                    // and fades to nothing at mode. mode is nonzero in this branch, so the
                    // division is defined.
                    int ratio = (-((int) model.vertexY[v]) << 16) / (model.heightScale * -1271205903);
                    if (ratio < mode)
                    {
                        int worldX = (int) model.vertexX[v] + offsetX;
                        int worldZ = (int) model.vertexZ[v] + offsetZ;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int tileX = worldX >> 7;
                        int tileZ = worldZ >> 7;
                        int rowA = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7;
                        int rowB = (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7;
                        // For example, with mode 100, ratio 25 and a terrain offset of 40, the
                        // vertex moves 40 * 75 / 100 = 30.
                        result.vertexY[v] = (int) model.vertexY[v] + (((rowA * (128 - fracZ) + rowB * fracZ) >> 7) - level) * (mode - ratio) / mode;
                    }
                    else
                        result.vertexY[v] = model.vertexY[v];
                }
            }

            // Y values changed, so normals cached from the old shape no longer apply.
            result.clearCachedNormals();
            return result;
        }
        else
            return model;
    }

    @Override
    public ModelGeometry cloneTextures()
    {
        // Gives this model its own texture array, so a later retexture does not reach other models
        // that share the old one through copy().
        this.faceTextureIds = this.faceTextureIds.clone();
        return this;
    }

    public static ModelData2 buildLightingModel(ModelGeometry model, int baseX, int baseY, int lightX, int lightY, int lightZ)
    {
        if (model == null)
            model.light(baseX, baseX, baseX, baseX, baseX);

        client.logger.trace("Lighting model {}", model);
        int lz = lightZ;
        int ly = lightY;
        int lx = lightX;
        int lightMag = baseY;
        int baseOffset = baseX;
        ModelGeometry geometry = model;
        geometry.computeVertexNormals();
        // The light vector's length is scaled by baseY. For example, a light of (0, 0, 256) with
        // baseY 768 gives 768 * 256 >> 8 = 768.
        int lightScale = lightMag * (int) Math.sqrt(lx * lx + ly * ly + lz * lz) >> 8;
        ModelData2 built = new ModelData2();
        built.faceColor = new int[geometry.faceCount];
        built.faceColors2 = new int[geometry.faceCount];
        built.faceTypes = new int[geometry.faceCount];
        int[] labelMap;
        int c;
        int f;

        if (geometry.colorCount > 0 && geometry.faceLabels != null)
        {
            labelMap = new int[geometry.colorCount];

            for (f = 0; f < geometry.faceCount; ++f)
            {
                // The -1 test reads the signed byte, so a raw 255 means no label. Kept labels are
                // read unsigned through & 255.
                if (geometry.faceLabels[f] != -1)
                    ++labelMap[geometry.faceLabels[f] & 255];
            }

            built.textureCount = 0;

            for (c = 0; c < geometry.colorCount; ++c)
            {
                if (labelMap[c] > 0 && geometry.groupFlags[c] == 0)
                    ++built.textureCount;
            }

            built.faceBones = new int[built.textureCount];
            built.texIndices2 = new int[built.textureCount];
            built.faceGroups2 = new int[built.textureCount];
            int next = 0;

            // Labels that are used by a face and have groupFlags 0 get compact indices in
            // ascending order; all others map to -1. For example, if labels 0 and 2 qualify, they
            // become 0 and 1.
            for (c = 0; c < geometry.colorCount; ++c)
            {
                if (labelMap[c] > 0 && geometry.groupFlags[c] == 0)
                {
                    built.faceBones[next] = geometry.animX[c] & '\uffff';
                    built.texIndices2[next] = geometry.animY[c] & '\uffff';
                    built.faceGroups2[next] = geometry.animZ[c] & '\uffff';
                    labelMap[c] = next++;
                }
                else
                    labelMap[c] = -1;
            }

            built.faceAlpha2 = new byte[geometry.faceCount];

            for (f = 0; f < geometry.faceCount; ++f)
            {
                if (geometry.faceLabels[f] != -1)
                    built.faceAlpha2[f] = (byte) labelMap[geometry.faceLabels[f] & 255];
                else
                    built.faceAlpha2[f] = -1;
            }
        }

        for (f = 0; f < geometry.faceCount; ++f)
        {
            byte type;
            if (geometry.faceTypes == null)
                type = 0;
            else
                type = geometry.faceTypes[f];

            byte alpha;
            if (geometry.faceAlphas == null)
                alpha = 0;
            else
                alpha = geometry.faceAlphas[f];

            short texture;
            if (geometry.faceTextureIds == null)
                texture = -1;
            else
                texture = geometry.faceTextureIds[f];

            // Alpha -2 forces type 3 and alpha -1 forces type 2, whatever faceTypes says.
            if (alpha == -2)
                type = 3;

            if (alpha == -1)
                type = 2;

            if (texture == -1)
            {
                if (type == 0)
                {
                    int color = geometry.faceColors[f] & '\uffff';
                    SortKey key1;
                    // A non-null faceOverrides entry for a vertex takes the place of its
                    // accumulated normal.
                    if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexA[f]] != null)
                        key1 = geometry.faceOverrides[geometry.faceVertexA[f]];
                    else
                        key1 = geometry.vertexNormals[geometry.faceVertexA[f]];

                    int light = baseOffset + (lx * (key1.key * 1850800183) + ly * (key1.start * -288709463) + lz * (key1.depth * -1307754079)) / (lightScale * (key1.limit * 2097477823));
                    built.faceColor[f] = lightShade(color, light);

                    SortKey key2;
                    if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexB[f]] != null)
                        key2 = geometry.faceOverrides[geometry.faceVertexB[f]];
                    else
                        key2 = geometry.vertexNormals[geometry.faceVertexB[f]];

                    light = baseOffset + (lx * (key2.key * 1850800183) + ly * (key2.start * -288709463) + lz * (key2.depth * -1307754079)) / (lightScale * (key2.limit * 2097477823));
                    built.faceColors2[f] = lightShade(color, light);

                    SortKey key3;
                    if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexC[f]] != null)
                        key3 = geometry.faceOverrides[geometry.faceVertexC[f]];
                    else
                        key3 = geometry.vertexNormals[geometry.faceVertexC[f]];

                    light = baseOffset + (lx * (key3.key * 1850800183) + ly * (key3.start * -288709463) + lz * (key3.depth * -1307754079)) / (lightScale * (key3.limit * 2097477823));
                    built.faceTypes[f] = lightShade(color, light);
                }
                else if (type == 1)
                {
                    WallCollision wall = geometry.faceNormals[f];
                    // Per-face normals are divided by 1.5 times lightScale, not by the vertex
                    // contribution count.
                    int light = baseOffset + (lx * (wall.dragStartY * 2136676069) + ly * (wall.dragStartX * -208598331) + lz * (wall.mouseButton * -185008781)) / (lightScale + lightScale / 2);
                    built.faceColor[f] = lightShade(geometry.faceColors[f] & '\uffff', light);
                    // The third output slot also works as a marker: -1 means only the first colour
                    // was set, and -2 means this loop set no colour.
                    built.faceTypes[f] = -1;
                }
                else if (type == 3)
                {
                    // Type 3 faces get the fixed value 128 instead of a lit colour.
                    built.faceColor[f] = 128;
                    built.faceTypes[f] = -1;
                }
                else
                    built.faceTypes[f] = -2;
            }
            else if (type == 0)
            {
                SortKey key1;
                if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexA[f]] != null)
                    key1 = geometry.faceOverrides[geometry.faceVertexA[f]];
                else
                    key1 = geometry.vertexNormals[geometry.faceVertexA[f]];

                int light = baseOffset + (lx * (key1.key * 1850800183) + ly * (key1.start * -288709463) + lz * (key1.depth * -1307754079)) / (lightScale * (key1.limit * 2097477823));
                built.faceColor[f] = clampShade(light);

                SortKey key2;
                if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexB[f]] != null)
                    key2 = geometry.faceOverrides[geometry.faceVertexB[f]];
                else
                    key2 = geometry.vertexNormals[geometry.faceVertexB[f]];

                light = baseOffset + (lx * (key2.key * 1850800183) + ly * (key2.start * -288709463) + lz * (key2.depth * -1307754079)) / (lightScale * (key2.limit * 2097477823));
                built.faceColors2[f] = clampShade(light);

                SortKey key3;
                if (geometry.faceOverrides != null && geometry.faceOverrides[geometry.faceVertexC[f]] != null)
                    key3 = geometry.faceOverrides[geometry.faceVertexC[f]];
                else
                    key3 = geometry.vertexNormals[geometry.faceVertexC[f]];

                light = baseOffset + (lx * (key3.key * 1850800183) + ly * (key3.start * -288709463) + lz * (key3.depth * -1307754079)) / (lightScale * (key3.limit * 2097477823));
                built.faceTypes[f] = clampShade(light);
            }
            else if (type == 1)
            {
                WallCollision wall = geometry.faceNormals[f];
                int light = baseOffset + (lx * (wall.dragStartY * 2136676069) + ly * (wall.dragStartX * -208598331) + lz * (wall.mouseButton * -185008781)) / (lightScale + lightScale / 2);
                built.faceColor[f] = clampShade(light);
                built.faceTypes[f] = -1;
            }
            else
                built.faceTypes[f] = -2;
        }

        // Called only after every face is lit, since the loop above reads the normals.
        geometry.releaseNormals();

        // The output shares these arrays with the geometry without copying them.
        built.vertexCount = geometry.vertexCount;
        built.verticesX = geometry.vertexX;
        built.verticesY = geometry.vertexY;
        built.verticesZ = geometry.vertexZ;
        built.faceCount2 = geometry.faceCount;
        built.faceVertexA = geometry.faceVertexA;
        built.faceVertexB = geometry.faceVertexB;
        built.faceVertexC = geometry.faceVertexC;
        built.facePriorities = geometry.facePriorities;
        built.faceTransparencies = geometry.faceAlphas;
        built.defaultPriority = geometry.defaultFaceType;
        built.vertexGroups3 = geometry.vertexLabelGroups;
        built.applyTerrain = geometry.faceGroups;
        built.faceTextures = geometry.faceTextureIds;
        built.vertexGroups = geometry.vertexBoneIds;
        built.vertexGroups2 = geometry.vertexBoneWeights;
        built.faceBias = geometry.faceAlphas2;
        ModelData2 result = built;

        if (result == null)
            return null;

        // Render flag bits 4 and 64 attach extra per-model arrays to the output.
        if ((client.renderFlags & 4) == 4)
        {
            model.buildVertexNormals();
            result.faceLabels = model.vertexLabels2;
            result.vertexLabelsOut = model.faceLabelsSecondary;
            result.faceColors = model.faceLabelsTertiary;
        }

        if ((client.renderFlags & 64) == 64)
            result.faceTextures2 = model.faceColors;

        return result;
    }

    public SortKey[] getVertexNormals()
    {
        return this.vertexNormals;
    }

    public void scale(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        this.clearCachedNormals();
    }

    public void resize(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = (int) this.vertexX[i] * scaleX / 128;
            this.vertexY[i] = (int) this.vertexY[i] * scaleY / 128;
            this.vertexZ[i] = (int) this.vertexZ[i] * scaleZ / 128;
        }

        this.clearCachedNormals();
    }

    @Override
    public ModelGeometry retexture(short oldTexture, short newTexture)
    {
        this.replaceFaceTexture(oldTexture, newTexture);
        return this;
    }

    /**
     * Quarter turn about Y, mapping (x, z) to (z, -x). It is exact and needs no tables.
     */
    public static void rotate90(ModelGeometry model)
    {
        if (model == null)
            model.toRenderedModel();

        for (int i = 0; i < model.vertexCount; ++i)
        {
            int x = (int) model.vertexX[i];
            model.vertexX[i] = model.vertexZ[i];
            model.vertexZ[i] = -x;
        }

        model.clearCachedNormals();
    }

    /**
     * Does the same as conformToHeightmap, with the interpolation split into named rows.
     */
    public static ModelGeometry shadeFromHeightmap(ModelGeometry model, int[][] heights, int offsetX, int level, int offsetZ, boolean copy, int mode)
    {
        if (model == null)
            model.applyHeightmap(heights, offsetX, offsetX, offsetX, copy, offsetX);

        model.computeBounds();
        int minXPos = offsetX + model.minX;
        int maxXPos = offsetX + model.maxX;
        int minZPos = offsetZ + model.minZ;
        int maxZPos = offsetZ + model.maxZ;

        if (minXPos >= 0 && maxXPos + 128 >> 7 < heights.length && minZPos >= 0 && maxZPos + 128 >> 7 < heights[0].length)
        {
            int tileMinX = minXPos >> 7;
            int tileMaxX = maxXPos + 127 >> 7;
            int tileMinZ = minZPos >> 7;
            int tileMaxZ = maxZPos + 127 >> 7;

            if (heights[tileMinX][tileMinZ] == level && heights[tileMaxX][tileMinZ] == level && heights[tileMinX][tileMaxZ] == level && heights[tileMaxX][tileMaxZ] == level)
                return model;

            ModelGeometry result;
            if (copy)
            {
                result = new ModelGeometry(model, true, true, true, true);
                result.vertexY = new float[result.vertexCount];
            }
            else
                result = model;

            int v;
            if (mode == 0)
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    int worldX = (int) model.vertexX[v] + offsetX;
                    int worldZ = (int) model.vertexZ[v] + offsetZ;
                    int fracX = worldX & 127;
                    int fracZ = worldZ & 127;
                    int tileX = worldX >> 7;
                    int tileZ = worldZ >> 7;
                    int rowA = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7;
                    int rowB = (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7;
                    int height = (rowA * (128 - fracZ) + rowB * fracZ) >> 7;
                    result.vertexY[v] = (int) model.vertexY[v] + height - level;
                }
            }
            else
            {
                for (v = 0; v < result.vertexCount; ++v)
                {
                    int ratio = (-((int) model.vertexY[v]) << 16) / (model.heightScale * -1271205903);
                    if (ratio < mode)
                    {
                        int worldX = (int) model.vertexX[v] + offsetX;
                        int worldZ = (int) model.vertexZ[v] + offsetZ;
                        int fracX = worldX & 127;
                        int fracZ = worldZ & 127;
                        int tileX = worldX >> 7;
                        int tileZ = worldZ >> 7;
                        int rowA = (heights[tileX][tileZ] * (128 - fracX) + heights[tileX + 1][tileZ] * fracX) >> 7;
                        int rowB = (heights[tileX][tileZ + 1] * (128 - fracX) + heights[tileX + 1][tileZ + 1] * fracX) >> 7;
                        int height = (rowA * (128 - fracZ) + rowB * fracZ) >> 7;
                        result.vertexY[v] = (int) model.vertexY[v] + (height - level) * (mode - ratio) / mode;
                    }
                    else
                        result.vertexY[v] = model.vertexY[v];
                }
            }

            result.clearCachedNormals();
            return result;
        }
        else
            return model;
    }

    public void scaleExact(int scaleX, int scaleY, int scaleZ)
    {
        for (int i = 0; i < this.vertexCount; ++i)
        {
            this.vertexX[i] = scaleX * this.vertexX[i] / 128.0F;
            this.vertexY[i] = scaleY * this.vertexY[i] / 128.0F;
            this.vertexZ[i] = scaleZ * this.vertexZ[i] / 128.0F;
        }

        this.resetBounds();
    }

    /**
     * The normals are built once. This method does nothing further until vertexNormals is set back
     * to null.
     */
    public void computeNormals()
    {
        if (this.vertexNormals != null)
            return;

        this.vertexNormals = new SortKey[this.vertexCount];

        for (int i = 0; i < this.vertexCount; ++i)
            this.vertexNormals[i] = new SortKey();

        int face = 0;
        while (face < this.faceCount)
        {
            int a = this.faceVertexA[face];
            int b = this.faceVertexB[face];
            int c = this.faceVertexC[face];
            int abX = (int) this.vertexX[b] - (int) this.vertexX[a];
            int abY = (int) this.vertexY[b] - (int) this.vertexY[a];
            int abZ = (int) this.vertexZ[b] - (int) this.vertexZ[a];
            int acX = (int) this.vertexX[c] - (int) this.vertexX[a];
            int acY = (int) this.vertexY[c] - (int) this.vertexY[a];
            int acZ = (int) this.vertexZ[c] - (int) this.vertexZ[a];
            // Cross product AB x AC. Its direction follows the winding order A, B, C.
            int nx = abY * acZ - acY * abZ;
            int ny = abZ * acX - acZ * abX;
            int nz = abX * acY - acX * abY;

            // Halve the cross product until each component fits in [-8192, 8192] before normalizing.
            while (true)
            {
                // The halving keeps the length computation inside int range: with each component
                // at most 8192 in magnitude, nx*nx + ny*ny + nz*nz is at most 3 * 8192^2 =
                // 201,326,592, below 2^31. Shifting a negative component right rounds toward minus
                // one, so the loop always ends.
                if (nx <= 8192 && ny <= 8192 && nz <= 8192 && nx >= -8192 && ny >= -8192 && nz >= -8192)
                {
                    int length = (int) Math.sqrt(nx * nx + ny * ny + nz * nz);
                    // A degenerate face has zero length. Using 1 avoids dividing by zero and gives
                    // a zero normal.
                    if (length <= 0)
                        length = 1;

                    // Scales the normal to length 256. For example, (3, 0, 4) with length 5
                    // becomes (153, 0, 204).
                    int normalX = nx * 256 / length;
                    int normalY = ny * 256 / length;
                    int normalZ = nz * 256 / length;
                    byte type;
                    if (this.faceTypes == null)
                        type = 0;
                    else
                        type = this.faceTypes[face];

                    // Type 0 faces add their normal into all three shared vertex entries, so
                    // neighbouring faces blend. Type 1 faces keep one normal of their own. Any
                    // other type contributes nothing.
                    if (type == 0)
                    {
                        SortKey normalA = this.vertexNormals[a];
                        normalA.key += normalX * 1427651975;
                        normalA.start += normalY * -1272037479;
                        normalA.depth += normalZ * -1932860831;
                        normalA.limit -= 950372545;
                        SortKey normalB = this.vertexNormals[b];
                        normalB.key += normalX * 1427651975;
                        normalB.start += normalY * -1272037479;
                        normalB.depth += normalZ * -1932860831;
                        normalB.limit -= 950372545;
                        SortKey normalC = this.vertexNormals[c];
                        normalC.key += normalX * 1427651975;
                        normalC.start += normalY * -1272037479;
                        normalC.depth += normalZ * -1932860831;
                        normalC.limit -= 950372545;
                    }
                    else if (type == 1)
                    {
                        // Allocated only when a type 1 face is met, so models without one keep
                        // faceNormals null.
                        if (this.faceNormals == null)
                            this.faceNormals = new WallCollision[this.faceCount];

                        WallCollision faceNormal = this.faceNormals[face] = new WallCollision();
                        faceNormal.dragStartY = normalX * -914245907;
                        faceNormal.dragStartX = normalY * -1332747251;
                        faceNormal.mouseButton = normalZ * -664899653;
                    }

                    // The face index advances only once the normal fits, so each face leaves the
                    // loop exactly once.
                    ++face;
                    break;
                }

                nx >>= 1;
                ny >>= 1;
                nz >>= 1;
            }
        }
    }

    @Override
    public ModelGeometry recolor(short oldColor, short newColor)
    {
        this.replaceFaceColor(oldColor, newColor);
        return this;
    }
}
