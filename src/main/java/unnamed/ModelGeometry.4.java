package unnamed;
import net.runelite.api.ModelData;

/**
 * Decoded model geometry. Vertex positions are floats. Any method that moves vertices must drop or
 * refresh the cached normals and bounds, because both are derived from the positions.
 */
public class ModelGeometry extends ModelBase implements ModelData {
    int[] faceTextures;
    int[] vertexLabels;
    public float[] vertexY;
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
    SortKey[] faceOverrides;
    short[] animZ;
    int minX;
    public float[] vertexX;
    SortKey[] vertexNormals;
    public short ambient;
    public short defaultColor;
    int vertexCount = 0;
    int colorCount;
    WallCollision[] faceNormals;
    int maxX;
    boolean boundsComputed;
    short[] faceTextureIds;
    int[][] vertexLabelGroups;
    int maxZ;
    int minZ;

    /**
     * The fixed header sits at the end of the buffer. The counts and lengths read from it fix the
     * start of every other section, so everything else is read relative to them.
     */
    void decode2(byte[] data) {
        ByteBuffer mainStream = new ByteBuffer(data);
        ByteBuffer xStream = new ByteBuffer(data);
        ByteBuffer yStream = new ByteBuffer(data);
        ByteBuffer zStream = new ByteBuffer(data);
        ByteBuffer colorStream = new ByteBuffer(data);
        ByteBuffer textureStream = new ByteBuffer(data);
        ByteBuffer labelStream = new ByteBuffer(data);
        mainStream.offset = (data.length - 23) * 759154791;
        int vertexTotal = mainStream.readUShort(1141215840);
        int faceTotal = mainStream.readUShort(328054967);
        int groupCount = mainStream.readUByte((byte)-32);
        int hasFaceTypes = mainStream.readUByte((byte)78);
        int faceAlphaMode = mainStream.readUByte((byte)18);
        int hasPriorities = mainStream.readUByte((byte)71);
        int hasTextures = mainStream.readUByte((byte)67);
        int hasTextureIds = mainStream.readUByte((byte)-9);
        int hasVertexLabels = mainStream.readUByte((byte)27);
        int xLen = mainStream.readUShort(351232620);
        int yLen = mainStream.readUShort(506468895);
        int zLen = mainStream.readUShort(892396368);
        int textureLen = mainStream.readUShort(794848210);
        int labelLen = mainStream.readUShort(2050274126);
        int groupType0Count = 0;
        int groupType1To3Count = 0;
        int groupType2Count = 0;
        // Group flags are the first bytes of the buffer. The tally of each flag kind sizes the
        // group sections near the end of the layout.
        if(groupCount > 0) {
            groupFlags = new byte[groupCount];
            mainStream.offset = 0;

            for(int g = 0; g < groupCount; ++g) {
                byte flag = groupFlags[g] = mainStream.readByteRaw(-294910656);
                if(flag == 0) {
                    ++groupType0Count;
                }

                if(flag >= 1 && flag <= 3) {
                    ++groupType1To3Count;
                }

                if(flag == 2) {
                    ++groupType2Count;
                }
            }
        }

        // Start offsets of the individual data sections
        int groupsEnd = groupCount;
        // Sections follow one another in this order. An optional section takes space only when its
        // header flag is 1, so these sums must keep the same order and conditions as the reads
        // below. Example: no groups, 10 vertices, 20 faces and face types present put vertex flags
        // at 0, face types at 10 and face compression types at 30.
        int vertexFlagsOffset = groupsEnd;
        int xOffsetA = groupsEnd + vertexTotal;
        int faceTypesOffset = xOffsetA;
        if(hasFaceTypes == 1) {
            xOffsetA += faceTotal;
        }

        int yOffsetA = xOffsetA;
        int yOffsetB = xOffsetA + faceTotal;
        int yOffsetC = yOffsetB;
        // Only alpha mode 255 stores one alpha byte per face.
        if(faceAlphaMode == 255) {
            yOffsetB += faceTotal;
        }

        int yOffsetD = yOffsetB;
        if(hasTextures == 1) {
            yOffsetB += faceTotal;
        }

        int yOffsetE = yOffsetB;
        if(hasVertexLabels == 1) {
            yOffsetB += vertexTotal;
        }

        int yOffsetF = yOffsetB;
        if(hasPriorities == 1) {
            yOffsetB += faceTotal;
        }

        // Face index deltas start here and run for textureLen bytes.
        int zOffsetA = yOffsetB;
        int zOffsetB = yOffsetB + textureLen;
        int zOffsetC = zOffsetB;
        if(hasTextureIds == 1) {
            zOffsetB += faceTotal * 2;
        }

        int zOffsetD = zOffsetB;
        int zOffsetE = zOffsetB + labelLen;
        int zOffsetF = zOffsetE;
        // Face colours take two bytes per face.
        int zOffsetG = zOffsetE + faceTotal * 2;
        int zOffsetH = zOffsetG;
        int zOffsetI = zOffsetG + xLen;
        int zOffsetJ = zOffsetI;
        int zOffsetK = zOffsetI + yLen;
        int zOffsetL = zOffsetK;
        int zOffsetM = zOffsetK + zLen;
        int zOffsetN = zOffsetM;
        // Each type-0 group takes 6 bytes here. Types 1 to 3 take 6, 6, 2 and 1 bytes in the
        // following sections, and type 2 adds 2 more in the last one.
        int zOffsetO = zOffsetM + groupType0Count * 6;
        int zOffsetP = zOffsetO;
        int zOffsetQ = zOffsetO + groupType1To3Count * 6;
        int zOffsetR = zOffsetQ;
        int zOffsetS = zOffsetQ + groupType1To3Count * 6;
        int zOffsetT = zOffsetS;
        int zOffsetU = zOffsetS + groupType1To3Count * 2;
        int zOffsetV = zOffsetU;
        int zOffsetW = zOffsetU + groupType1To3Count;
        int zOffsetX = zOffsetW;
        int zOffsetY = zOffsetW + (groupType1To3Count * 2 + groupType2Count * 2);
        this.vertexCount = vertexTotal;
        faceCount = faceTotal;
        colorCount = groupCount;
        vertexX = new float[vertexTotal];
        vertexY = new float[vertexTotal];
        vertexZ = new float[vertexTotal];
        faceVertexA = new int[faceTotal];
        faceVertexB = new int[faceTotal];
        faceVertexC = new int[faceTotal];
        if(hasVertexLabels == 1) {
            vertexLabels = new int[vertexTotal];
        }

        if(hasFaceTypes == 1) {
            faceTypes = new byte[faceTotal];
        }

        if(faceAlphaMode == 1553482726) {
            faceAlphas2 = new byte[faceTotal];
        } else {
            defaultFaceType = (byte)faceAlphaMode;
        }

        if(hasPriorities == 1) {
            facePriorities = new byte[faceTotal];
        }

        if(hasTextures == 1) {
            faceTextures = new int[faceTotal];
        }

        if(hasTextureIds == 1) {
            faceTextureIds = new short[faceTotal];
        }

        if(hasTextureIds == 1 && groupCount > 0) {
            faceLabels = new byte[faceTotal];
        }

        faceColors = new short[faceTotal];
        if(groupCount > 0) {
            animX = new short[groupCount];
            animY = new short[groupCount];
            animZ = new short[groupCount];
        }

        mainStream.offset = vertexFlagsOffset * 228932457;
        xStream.offset = zOffsetH * 1701567708;
        yStream.offset = zOffsetJ * 228932457;
        zStream.offset = zOffsetL * 228932457;
        colorStream.offset = yOffsetE * 228932457;
        int lastX = 0;
        int lastY = 0;
        int lastZ = 0;

        // Vertex positions are delta-coded. Each flag bit says whether that axis has a delta, and
        // an axis without one repeats the previous vertex's value. Example: x deltas 5 and then -2
        // give x = 5, then x = 3.
        for(int v = 0; v < vertexTotal; ++v) {
            int vertexFlags = mainStream.readUByte((byte)44);
            int dx = 0;
            if((vertexFlags & 1) != 0) {
                dx = xStream.readSmartSigned((byte)73);
            }

            int dy = 0;
            if((vertexFlags & 2) != 0) {
                dy = yStream.readSmartSigned((byte)60);
            }

            int dz = 0;
            if((vertexFlags & 4) != 0) {
                dz = zStream.readSmartSigned((byte)102);
            }

            this.vertexX[v] = lastX + dx;
            this.vertexY[v] = lastY + dy;
            this.vertexZ[v] = lastZ + dz;
            // Running totals stay integers, so every delta is added in integer space.
            lastX = (int)this.vertexX[v];
            lastY = (int)this.vertexY[v];
            lastZ = (int)this.vertexZ[v];
            if(hasVertexLabels == 1) {
                this.vertexLabels[v] = colorStream.readUByte((byte)40);
            }
        }

        mainStream.offset = zOffsetF * 228932457;
        xStream.offset = faceTypesOffset * 1838246528;
        yStream.offset = yOffsetC * 228932457;
        zStream.offset = yOffsetF * -1798193266;
        colorStream.offset = yOffsetD * 228932457;
        textureStream.offset = zOffsetC * -1054282827;
        labelStream.offset = zOffsetD * -1795397613;

        for(int f = 0; f < faceTotal; ++f) {
            this.faceColors[f] = (short)mainStream.readUShort(1697009798);
            if(hasFaceTypes == 1) {
                this.faceTypes[f] = xStream.readByteRaw(-639276737);
            }

            if(faceAlphaMode == 255) {
                this.faceAlphas2[f] = yStream.readByteRaw(-1610292867);
            }

            if(hasPriorities == 1) {
                this.facePriorities[f] = zStream.readByteRaw(-1649871733);
            }

            if(hasTextures == 1) {
                this.faceTextures[f] = colorStream.readUByte((byte)-20);
            }

            if(hasTextureIds == 1) {
                // Ids are stored plus one, so a stored 0 becomes -1, meaning no texture.
                this.faceTextureIds[f] = (short)(textureStream.readUShort(1245090164) - 1);
            }

            // faceLabels exists only when texture ids were allocated. A face with id -1 consumes
            // no label byte, so skipping this check would shift every later label.
            if(this.faceLabels != null && this.faceTextureIds[f] != -1) {
                this.faceLabels[f] = (byte)(labelStream.readUByte((byte)35) - 1);
            }
        }

        mainStream.offset = zOffsetA * -1741435199;
        xStream.offset = xOffsetA * 228932457;
        int indexA = 0;
        int indexB = 0;
        int indexC = 0;
        int lastIndex = 0;

        // Type 1 reads a full triangle. Types 2 and 3 keep one edge of the previous face and
        // replace one vertex. Type 4 swaps A and B and reads a new C. Every new index is a delta
        // from the last one read. Example: last index 10, type 1 with deltas 1, 1, 1 gives 11, 12,
        // 13; then type 2 with delta 1 gives 11, 13, 14. Any other type leaves the face at 0, 0, 0
        // and reads no index data.
        for(int f = 0; f < faceTotal; ++f) {
            int compressionType = xStream.readUByte((byte)-3);
            if(compressionType == 1) {
                indexA = mainStream.readSmartSigned((byte)111) + lastIndex;
                indexB = mainStream.readSmartSigned((byte)60) + indexA;
                indexC = mainStream.readSmartSigned((byte)98) + indexB;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }

            if(compressionType == 2) {
                indexB = indexC;
                indexC = mainStream.readSmartSigned((byte)47) + lastIndex;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }

            if(compressionType == 3) {
                indexA = indexC;
                indexC = mainStream.readSmartSigned((byte)35) + lastIndex;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }

            if(compressionType == 4) {
                int swap = indexA;
                indexA = indexB;
                indexB = swap;
                indexC = mainStream.readSmartSigned((byte)83) + lastIndex;
                lastIndex = indexC;
                this.faceVertexA[f] = indexA;
                this.faceVertexB[f] = indexB;
                this.faceVertexC[f] = indexC;
            }
        }

        mainStream.offset = zOffsetN * 228932457;
        xStream.offset = zOffsetP * 228932457;
        yStream.offset = zOffsetR * -640481655;
        zStream.offset = zOffsetT * -71214511;
        colorStream.offset = zOffsetV * -592650791;
        textureStream.offset = zOffsetX * 1105015277;

        for(int g = 0; g < groupCount; ++g) {
            if((groupFlags[g] & 0x53f05b38) == 0) {
                animX[g] = (short)mainStream.readUShort(876821023);
                animY[g] = (short)mainStream.readUShort(1552725245);
                animZ[g] = (short)mainStream.readUShort(1253473419);
            }
        }

        mainStream.offset = zOffsetY * -1275295331;
        // A non-zero byte marks an extra block whose values are read but not kept.
        if(mainStream.readUByte((byte)-30) != 0) {
            new PacketSender();
            mainStream.readUShort(626822049);
            mainStream.readUShort(1099482813);
            mainStream.readUShort(444096903);
            mainStream.readInt((byte)-47);
        }

    }

    /**
     * Replaces every face whose colour matches. Nothing changes when no face matches.
     */
    public void replaceFaceColor(short faceColor, short newColor) {
        for(int i = 0; i < this.faceCount; ++i) {
            if(this.faceColors[i] == faceColor) {
                this.faceColors[i] = newColor;
            }
        }
    }

    /**
     * Models without texture ids are left unchanged.
     */
    public void replaceFaceTexture(short oldTextureId, short newTextureId) {
        if(this.faceTextureIds == null) {
            return;
        }

        for(int i = 0; i < this.faceCount; ++i) {
            if(this.faceTextureIds[i] == oldTextureId) {
                this.faceTextureIds[i] = newTextureId;
            }
        }

    }

    public static boolean isInViewport(StateFlags flags, boolean flagA, boolean flagB, boolean flagC) {
        if(flags == null) {
            flags.testCompactMaskFlag(flagA, flagA, flagA);
        }

        return flags.matchesBits(flags.defaultMask * 487536257, flagA, flagB, flagC, (byte)1);
    }

    @Override
    public short[] getFaceColors() {
        return this.faceColors;
    }

    public static void translate3(ModelGeometry model, int offsetX, int offsetY, int offsetZ) {
        if(model == null) {
            model.getFaceTransparencies();
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            // Each coordinate is truncated to an int before the shift, so fractional positions are
            // lost.
            model.vertexX[i] = (float)((int)model.vertexX[i] + offsetX);
            model.vertexY[i] = (float)((int)model.vertexY[i] + offsetY);
            model.vertexZ[i] = (float)((int)model.vertexZ[i] + offsetZ);
        }

        // Normals and bounds depend on positions, so the caches are dropped.
        model.clearCachedNormals();
    }

    public static void scale2(ModelGeometry model, int scaleX, int scaleY, int scaleZ) {
        if(model == null) {
            model.clearCaches();
            return;
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            model.vertexX[i] = (float)((int)model.vertexX[i] * scaleX / -1169342320);
            model.vertexY[i] = (float)((int)model.vertexY[i] * scaleY / -1880477849);
            model.vertexZ[i] = (float)((int)model.vertexZ[i] * scaleZ / -172872363);
        }

        model.clearCachedNormals();
    }

    /**
     * Negating Z reflects the model. A and C are swapped so each face keeps its winding, and
     * therefore its facing, after the reflection.
     */
    public void mirror() {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexZ[i] = (float)-((int)this.vertexZ[i]);
        }

        for(int i = 0; i < this.faceCount; ++i) {
            int cache = this.faceVertexA[i];
            this.faceVertexA[i] = this.faceVertexC[i];
            this.faceVertexC[i] = cache;
        }

        this.clearCachedNormals();
    }

    /**
     * Negating both X and Z is a rotation about Y, not a reflection, so face winding stays as it
     * is.
     */
    public static void rotateY180(ModelGeometry model) {
        if(model == null) {
            model.clearCaches();
        }

        for(int i = 0; i < model.vertexCount; ++i) {
            model.vertexX[i] = (float)(-((int)model.vertexX[i]));
            model.vertexZ[i] = (float)(-((int)model.vertexZ[i]));
        }

        model.clearCachedNormals();
    }

    @Override
    public int getFaceCount() {
        return this.faceCount;
    }

    /**
     * Unlike translate3, this adds in float and keeps fractions. It calls updateBounds instead of
     * clearing the cached normals.
     */
    public void offset(int x, int y, int z) {
        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexX[i] += (float)x;
            this.vertexY[i] += (float)y;
            this.vertexZ[i] += (float)z;
        }

        this.updateBounds();
    }

    /**
     * Normals are computed once and reused until clearCachedNormals runs. Each face normal is the
     * cross product of edges AB and AC.
     */
    public void computeVertexNormals() {
        if(this.vertexNormals != null) {
            return;
        }

        this.vertexNormals = new SortKey[this.vertexCount];

        for(int i = 0; i < this.vertexCount; ++i) {
            this.vertexNormals[i] = new SortKey();
        }

        for(int f = 0; f < this.faceCount; ++f) {
            int a = this.faceVertexA[f];
            int b = this.faceVertexB[f];
            int c = this.faceVertexC[f];
            int dxAB = (int)this.vertexX[b] - (int)this.vertexX[a];
            int dyAB = (int)this.vertexY[b] - (int)this.vertexY[a];
            int dzAB = (int)this.vertexZ[b] - (int)this.vertexZ[a];
            int dxAC = (int)this.vertexX[c] - (int)this.vertexX[a];
            int dyAC = (int)this.vertexY[c] - (int)this.vertexY[a];
            int dzAC = (int)this.vertexZ[c] - (int)this.vertexZ[a];

            int normalX = dyAB * dzAC - dyAC * dzAB;
            int normalY = dzAB * dxAC - dzAC * dxAB;
            int normalZ = dxAB * dyAC - dxAC * dyAB;

            // Halve the normal until every component lies within [-8192, 8192]
            while(normalX > 8192 || normalY > 8192 || normalZ > 8192 || normalX < -8192 || normalY < -8192 || normalZ < -8192) {
                normalX >>= 1;
                normalY >>= 1;
                normalZ >>= 1;
            }

            // After the halving loop, the sum of squares is at most 3 * 8192^2 = 201,326,592,
            // which fits in an int. A degenerate face has length 0, and that length is clamped to
            // 1 to avoid division by zero.
            int abLen = (int)Math.sqrt((double)(normalX * normalX + normalY * normalY + normalZ * normalZ));
            if(abLen <= 0) {
                abLen = 1;
            }

            // This scales the normal to a length of about 256. Example: (0, 600, 0) has length 600
            // and becomes (0, 256, 0).
            normalX = normalX * 256 / abLen;
            normalY = normalY * 256 / abLen;
            normalZ = normalZ * 256 / abLen;

            byte normalMode;
            if(this.faceTypes == null) {
                normalMode = 0;
            } else {
                normalMode = this.faceTypes[f];
            }

            // Type 0 faces add their normal to all three of their vertices, so shared vertices
            // accumulate a sum. Type 1 faces get a normal of their own. Other types add nothing.
            if(normalMode == 0) {
                SortKey normal = this.vertexNormals[a];
                normal.key += normalX * 1427651975;
                normal.start += normalY * -1272037479;
                normal.depth += normalZ * -1932860831;
                normal.limit -= 950372545;
                normal = this.vertexNormals[b];
                normal.key += normalX * 1427651975;
                normal.start += normalY * -1272037479;
                normal.depth += normalZ * -1932860831;
                normal.limit -= 950372545;
                normal = this.vertexNormals[c];
                normal.key += normalX * 1427651975;
                normal.start += normalY * -1272037479;
                normal.depth += normalZ * -1932860831;
                normal.limit -= 950372545;
            } else if(normalMode == 1) {
                // The face normal array is allocated only when the first type 1 face appears.
                if(this.faceNormals == null) {
                    this.faceNormals = new WallCollision[this.faceCount];
                }

                WallCollision normal1 = this.faceNormals[f] = new WallCollision();
                normal1.dragStartY = normalX * -914245907;
                normal1.dragStartX = normalY * -1332747251;
                normal1.mouseButton = normalZ * -664899653;
            }
        }

    }

    /**
     * Must run after any change to positions or faces. It also resets the bounds flag, so the next
     * computeBounds recomputes them.
     */
    void clearCachedNormals() {
        this.vertexNormals = null;
        this.faceOverrides = null;
        this.faceNormals = null;
        this.boundsComputed = false;
    }

    /**
     * Does nothing while the bounds are still valid. X and Z start at sentinels that the first
     * vertex replaces. Y starts at 0, so maxY is never negative. A model with no vertices keeps
     * the sentinels.
     */
    void computeBounds() {
        if(this.boundsComputed) {
            return;
        }

        this.maxNegY = 0;
        this.maxY = 0;
        this.minX = 999999;
        this.maxX = -999999;
        this.maxZ = -99999;
        this.minZ = 99999;

        for(int i = 0; i < this.vertexCount; ++i) {
            int x = (int)this.vertexX[i];
            int y = (int)this.vertexY[i];
            int z = (int)this.vertexZ[i];
            if(x < this.minX) {
                this.minX = x;
            }

            if(x > this.maxX) {
                this.maxX = x;
            }

            if(z < this.minZ) {
                this.minZ = z;
            }

            if(z > this.maxZ) {
                this.maxZ = z;
            }

            if(-y > this.maxNegY * -1271205903) {
                this.maxNegY = -y * -1985470191;
            }

            if(y > this.maxY) {
                this.maxY = y;
            }
        }

        this.boundsComputed = true;
    }

    public final ModelData2 toRenderedModel() {
        return buildLightingModel(this, 128, 43690, 0, -1, 0);
    }
}
