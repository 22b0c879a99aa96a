/*
 * Projects scene geometry through one Matrix and draws the result. Tile corners and model vertices
 * are transformed into a shared three-float scratch array and checked against a near depth of 50.
 * Vertices are then divided by depth using RenderCore's origin and scale, and the results go to
 * renderQuad or finishProjection. When the render state mode is 1 these paths return without
 * projecting anything, apart from their guard checks. A long tag, stored scaled and read back
 * through a second constant, can override the tag passed to model drawing, and it is rewritten
 * when PickingUtil's counters change during a draw. Static helpers for a pool cursor, a character
 * test and client script opcodes sit alongside.
 */
package unnamed;

import net.runelite.api.FloatProjection;

/**
 * projectedCoords is overwritten by every transform call, so each method copies the three outputs
 * into locals before it runs the next transform.
 */
public class ProjectedTile extends SceneProjection implements FloatProjection {
    Matrix projector;
    float[] projectedCoords = new float[3];
    final static int ALT_LIMIT = 81;
    public static final int PLANE_HIGH = 76;
    public static final int PLANE_LOW = 2;
    public static final int PLANE_TOP = 3;
    /**
     * Stored multiplied by -892872489955213875L and always read back multiplied by
     * -6634889479316900091L. A read-back value of zero turns off every tag override below.
     */
    long tag = 0L;
    /**
     * Shared by all instances: getProjection overwrites it on every call, so a caller still
     * holding the array sees the results of later calls.
     */
    public static final float[] projectionMatrix = new float[16];
    static final int TAG_VERSION = 2;
    static int sceneSeed;

    /**
     * Returns the next cached entry while poolIndex is below entryCount, and null otherwise; both
     * counters are held scaled. The += advances poolIndex first, and the read uses the slot one
     * below the advanced value, so the entry at the old position is the one returned.
     */
    static LoaderEntry pollPool(byte check) {
        try {
            if((LoaderEntry.poolIndex * 427101959) < (LoaderEntry.entryCount * 1178109413)) {
                return IntHashTable.cachedEntries[(LoaderEntry.poolIndex += 531181239) * 427101959 - 1];
            } else {
                return null;
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ey.ay(" + ')');
        }
    }

    /**
     * Stores value scaled so that getTag and the draw methods read it back with the matching
     * constant; passing 0 turns the override off.
     */
    void setTag(long value) {
        try {
            this.tag = value * -892872489955213875L;
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ey.as(" + ')');
        }
    }

    /**
     * Draws only while client.hideModels is 0. The picking cache size is sampled before drawModel,
     * and if the draw changed it, clearTagFlag rewrites a nonzero tag so the next draw uses the
     * rewritten value.
     */
    @Override
    void drawTile(ModelBase model, int rotation, int x, int y, int z, long modelTag) {
        if(client.hideModels == 0) {
            // Only inequality with the value after the draw is tested, not the direction of
            // change.
            int cacheSizeBefore = PickingUtil.cacheSize * 2104290501;
            // getTag decides whether the stored tag replaces modelTag for this draw.
            long effectiveTag = this.getTag(modelTag);
            model.drawModel(rotation, this.projector, x, y, z, effectiveTag);
            if(cacheSizeBefore != (PickingUtil.cacheSize * 2104290501)) {
                this.clearTagFlag();
            }
        }
    }

    /**
     * Projects the four corners of tile (tileX, tileY) on the given plane and passes them to
     * renderQuad; nothing is drawn if any corner has depth below 50. In render mode 1 it returns
     * at once, unless guard is 871974497, which throws. The height lookups read tileX + 1 and
     * tileY + 1, so the heights array must reach one past the tile on both axes.
     */
    @Override
    void renderTile(CollisionMap map, Attacher attacher, int plane, int tileX, int tileY, int guard) {
        try {
            if(1 == RenderCore.renderState.mode) {
                if((871974497 == guard)) {
                    throw new IllegalStateException();
                }
            } else {
                // Tiles are 128 units wide: tileX 3 gives x0 = 3 << 7 = 384 and x1 = 512.
                float x0 = tileX << 7;
                float z0 = tileY << 7;
                float x1 = x0 + 128.0F;
                float z1 = z0 + 128.0F;
                // Corner naming: 00 is (x0,z0), 10 is (x1,z0), 11 is (x1,z1) and 01 is (x0,z1),
                // and the transforms below run in that order around the tile.
                float height00 = map.heights[plane][tileX][tileY];
                float height10 = map.heights[plane][tileX + 1][tileY];
                float height11 = map.heights[plane][1 + tileX][1 + tileY];
                float height01 = map.heights[plane][tileX][1 + tileY];
                this.projector.transformPoint(x0, height00, z0, this.projectedCoords, -1200868937);
                float screenX0 = this.projectedCoords[0];
                float screenY0 = this.projectedCoords[1];
                float depth0 = this.projectedCoords[2];
                // A near corner stops the method before the remaining corners are transformed;
                // with guard 871974497 it throws instead of returning.
                if(depth0 < 50.0F) {
                    if((871974497 != guard)) {
                        return;
                    }

                    throw new IllegalStateException();
                }

                this.projector.transformPoint(x1, height10, z0, this.projectedCoords, 1424097610);
                float screenX1 = this.projectedCoords[0];
                float screenY1 = this.projectedCoords[1];
                float depth1 = this.projectedCoords[2];
                if(depth1 < 50.0F) {
                    return;
                }

                this.projector.transformPoint(x1, height11, z1, this.projectedCoords, -1906227343);
                float screenX2 = this.projectedCoords[0];
                float screenY2 = this.projectedCoords[1];
                float depth2 = this.projectedCoords[2];
                if(depth2 < 50.0F) {
                    return;
                }

                this.projector.transformPoint(x0, height01, z1, this.projectedCoords, -1669605492);
                float screenX3 = this.projectedCoords[0];
                float screenY3 = this.projectedCoords[1];
                float depth3 = this.projectedCoords[2];
                if(depth3 < 50.0F) {
                    return;
                }

                // Corner values go in the order they were transformed: all screen x, then all
                // screen y, then all depths.
                renderQuad(this, map, attacher, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2, screenY3, depth0, depth1, depth2, depth3, -1180783400);
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ey.ag(" + ')');
        }
    }

    public static boolean isSoundEightBit(Sprite sound) {
        return sound.isEightBit();
    }

    /**
     * Fills ModelVerts' static output arrays for each vertex of verts and then calls
     * finishProjection. It only proceeds when guard is below 127, which the -120 from projectModel
     * satisfies; render mode 1 returns early. If any vertex is closer than depth 50, the method
     * returns before finishProjection, and the static arrays are filled only up to that vertex.
     */
    @Override
    void projectModelVertices(CollisionMap map, ModelVerts verts, int x, int y, byte guard) {
        try {
            if(RenderCore.renderState.mode == 1) {
                if((guard < 127)) {
                    return;
                }

                throw new IllegalStateException();
            } else {
                // The vertX length sets the count; vertY and vertZ are indexed by the same index,
                // so they must be at least as long.
                int vertexCount = verts.vertX.length;

                for(int index = 0; index < vertexCount; ++index) {
                    if(guard < 127) {
                        float vertexX = verts.vertX[index];
                        float vertexY = verts.vertY[index];
                        float vertexZ = verts.vertZ[index];
                        this.projector.transformPoint(vertexX, vertexY, vertexZ, this.projectedCoords, 1013110956);
                        float projectedX = this.projectedCoords[0];
                        float projectedY = this.projectedCoords[1];
                        float depth = this.projectedCoords[2];
                        // vertices too close to the camera abort the projection
                        if(depth < 50.0F) {
                            if((guard < 127)) {
                                return;
                            }

                            throw new IllegalStateException();
                        }

                        // Integer screen coordinates are kept only when the model has clipData.
                        // The int cast truncates toward zero, so 12.9 becomes 12.
                        if(null != verts.clipData) {
                            if((127 <= guard)) {
                                throw new IllegalStateException();
                            }

                            ModelVerts.screenX[index] = (int)projectedX;
                            ModelVerts.screenY[index] = (int)projectedY;
                            ModelVerts.screenZ[index] = (int)depth;
                        }

                        // Perspective divide: with origin 256, scale 512, projectedX 100 and depth
                        // 200, outX = 256 + 100 * 512 / 200 = 512. Depth is at least 50 by this
                        // point, so the divide is never by zero.
                        ModelVerts.outX[index] = RenderCore.getOriginXAlt() + projectedX * RenderCore.getScaleAlt3() / depth;
                        ModelVerts.outY[index] = RenderCore.getOriginYAlt2() + projectedY * RenderCore.getScaleAlt3() / depth;
                        // perspectiveScale is computed from the same depth, giving one entry per
                        // vertex index.
                        ModelVerts.scales[index] = WorldMapData.perspectiveScale(depth, 1971300186);
                        continue;
                    }

                    return;
                }

                // Reached only after every vertex has passed the depth test; an empty vertex list
                // comes straight here.
                this.finishProjection(map, verts, x, y, 883851757);
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ey.az(" + ')');
        }
    }

    /**
     * With a nonzero stored tag, modelTag is replaced by ScaleLevel.clearFlag of the stored tag
     * when modelTag lacks the TagFlags flag or the stored tag has it. PickingUtil.nextCacheIndex
     * is sampled before and after renderWith, and if the two results differ, the tag is replaced
     * by a packKey result whose boolean argument is the negation of the stored tag's flag.
     */
    @Override
    void drawTagged(ModelBase model, int rotation, int x, int y, int z, long modelTag) {
        int cycleBefore = PickingUtil.nextCacheIndex();
        if(0L != (-6634889479316900091L * this.tag)) {
            if(!TagFlags.hasFlag(modelTag) || TagFlags.hasFlag(-6634889479316900091L * this.tag)) {
                modelTag = ScaleLevel.clearFlag(this.tag * -6634889479316900091L);
            }
        }

        model.renderWith(rotation, this.projector, x, y, z, modelTag);
        if(0L != (-6634889479316900091L * this.tag) && cycleBefore != PickingUtil.nextCacheIndex()) {
            // The packKey result is stored with the same scaling constant that setTag uses.
            this.tag = PickingUtil.packKey(0, 0, 0, 5, !TagFlags.hasFlag(-6634889479316900091L * this.tag), 0, 0) * -892872489955213875L;
        }

    }

    /**
     * Returns the shared projectedCoords array, so the next projection on this instance overwrites
     * the result; copy it to keep it.
     */
    @Override
    public float[] project(float x, float y, float z) {
        return this.project(x, y, z, this.projectedCoords);
    }

    /**
     * Same projection as projectModelVertices without the guard. Mode 1 returns, a vertex with
     * depth below 50 ends the method before finishProjection, and the ModelVerts static arrays
     * receive each vertex's results at its own index.
     */
    @Override
    void projectVertices(CollisionMap map, ModelVerts verts, int x, int y) {
        if(RenderCore.renderState.mode == 1) {
            return;
        }

        int vertexCount = verts.vertX.length;

        for(int index = 0; index < vertexCount; ++index) {
            float vertexX = verts.vertX[index];
            float vertexY = verts.vertY[index];
            float vertexZ = verts.vertZ[index];
            this.projector.transformPoint(vertexX, vertexY, vertexZ, this.projectedCoords, -2002260987);
            float projectedX = this.projectedCoords[0];
            float projectedY = this.projectedCoords[1];
            float depth = this.projectedCoords[2];
            if(depth < 50.0F) {
                return;
            }

            if(null != verts.clipData) {
                ModelVerts.screenX[index] = (int)projectedX;
                ModelVerts.screenY[index] = (int)projectedY;
                ModelVerts.screenZ[index] = (int)depth;
            }

            ModelVerts.outX[index] = RenderCore.getOriginXAlt() + projectedX * RenderCore.getScaleAlt3() / depth;
            ModelVerts.outY[index] = RenderCore.getOriginYAlt2() + projectedY * RenderCore.getScaleAlt3() / depth;
            ModelVerts.scales[index] = WorldMapData.perspectiveScale(depth, 1879684980);
        }

        this.finishProjection(map, verts, x, y, -391465408);
    }

    /**
     * The matrix reference is held as given, so later changes to that Matrix show up in every
     * projection this instance makes.
     */
    ProjectedTile(Matrix projector) {
        this.projector = projector;
    }

    /**
     * No depth check or perspective divide happens here, unlike the vertex paths; out is returned
     * for chaining.
     */
    @Override
    public float[] project(float x, float y, float z, float[] out) {
        this.projector.transformPoint3(x, y, z, out);
        return out;
    }

    /**
     * Same scaled store as setTag, without the exception wrapping.
     */
    void resetTag(long value) {
        this.tag = value * -892872489955213875L;
    }

    /**
     * Same corner projection as renderTile without the guard. It is skipped in mode 1, and any
     * corner with depth below 50 cancels the whole quad.
     */
    @Override
    void renderTileQuad(CollisionMap map, Attacher attacher, int plane, int tileX, int tileY) {
        if(RenderCore.renderState.mode != 1) {
            // Corner x and z are tile coordinates times 128, so tileY 10 gives z0 = 1280 and z1 =
            // 1408.
            float x0 = tileX << 7;
            float z0 = tileY << 7;
            float x1 = x0 + 128.0F;
            float z1 = z0 + 128.0F;
            float height00 = map.heights[plane][tileX][tileY];
            float height10 = map.heights[plane][tileX + 1][tileY];
            float height11 = map.heights[plane][1 + tileX][1 + tileY];
            float height01 = map.heights[plane][tileX][1 + tileY];
            this.projector.transformPoint(x0, height00, z0, this.projectedCoords, 2102117622);
            float screenX0 = this.projectedCoords[0];
            float screenY0 = this.projectedCoords[1];
            float depth0 = this.projectedCoords[2];
            if(depth0 < 50.0F) {
                return;
            }

            this.projector.transformPoint(x1, height10, z0, this.projectedCoords, -1119430559);
            float screenX1 = this.projectedCoords[0];
            float screenY1 = this.projectedCoords[1];
            float depth1 = this.projectedCoords[2];
            if(depth1 < 50.0F) {
                return;
            }

            this.projector.transformPoint(x1, height11, z1, this.projectedCoords, 141956991);
            float screenX2 = this.projectedCoords[0];
            float screenY2 = this.projectedCoords[1];
            float depth2 = this.projectedCoords[2];
            if(depth2 < 50.0F) {
                return;
            }

            this.projector.transformPoint(x0, height01, z1, this.projectedCoords, 1767036902);
            float screenX3 = this.projectedCoords[0];
            float screenY3 = this.projectedCoords[1];
            float depth3 = this.projectedCoords[2];
            if(depth3 < 50.0F) {
                return;
            }

            renderQuad(this, map, attacher, tileX, tileY, screenX0, screenX1, screenX2, screenX3, screenY0, screenY1, screenY2, screenY3, depth0, depth1, depth2, depth3, -1781651913);
        }
    }

    /**
     * Same body as drawTagged, so the tag replacement and packKey reset rules described there
     * apply here too.
     */
    @Override
    void drawTaggedModel(ModelBase model, int rotation, int x, int y, int z, long modelTag) {
        int cycleBefore = PickingUtil.nextCacheIndex();
        if(0L != (-6634889479316900091L * this.tag)) {
            if(!TagFlags.hasFlag(modelTag) || TagFlags.hasFlag(-6634889479316900091L * this.tag)) {
                modelTag = ScaleLevel.clearFlag(this.tag * -6634889479316900091L);
            }
        }

        model.renderWith(rotation, this.projector, x, y, z, modelTag);
        if(0L != (-6634889479316900091L * this.tag) && cycleBefore != PickingUtil.nextCacheIndex()) {
            this.tag = PickingUtil.packKey(0, 0, 0, 5, !TagFlags.hasFlag(-6634889479316900091L * this.tag), 0, 0) * -892872489955213875L;
        }

    }

    /**
     * Does nothing while the stored tag is zero. For example, a read-back tag of 0x80001 becomes
     * (0x80001 & 0x80000) | 0x50000 = 0xD0000, and one of 0x1234 becomes 0x50000; the result is
     * rescaled on store.
     */
    public void clearTagFlag() {
        if(0L != (this.tag * -6634889479316900091L)) {
            // keeps only bit 19 of the tag and sets bits 0x50000
            this.tag = (this.tag * -6634889479316900091L & 524288L | 327680L) * -892872489955213875L;
        }

    }

    /**
     * True only for ASCII 0-9, A-Z and a-z. Any guard other than 325065265 throws once the
     * character is at least '0', and the exception is rethrown through ErrorHelper.wrapException.
     * Characters below '0' return false whatever the guard, and characters between the ranges,
     * such as ':' or '[', fall through to false.
     */
    public static boolean isAlphanumeric(char character, int guard) {
        try {
            if(character >= '0') {
                if((guard != 325065265)) {
                    throw new IllegalStateException();
                }

                if(character <= '9') {
                    return true;
                }

                if((guard != 325065265)) {
                    throw new IllegalStateException();
                }
            }

            if(character >= 'A') {
                if((guard != 325065265)) {
                    throw new IllegalStateException();
                }

                if(character <= 'Z') {
                    return true;
                }
            }

            if(character >= 'a') {
                if((guard != 325065265)) {
                    throw new IllegalStateException();
                }

                if(character <= 'z') {
                    if((325065265 != guard)) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ey.au(" + ')');
        }
    }

    /**
     * Returns modelTag unless the stored tag is nonzero and either modelTag fails isTagValid or
     * the stored tag passes it. A stored 0x1234 therefore always wins and comes back unchanged,
     * while a stored 0x80001 replaces only a modelTag that is zero or has bit 19 set, and comes
     * back as 0x1.
     */
    public long getTag(long modelTag) {
        if(0L != (this.tag * -6634889479316900091L)) {
            if(!isTagValid(modelTag) || isTagValid(this.tag * -6634889479316900091L)) {
                // stored tag without bit 19
                modelTag = this.tag * -6634889479316900091L & -524289L;
            }
        }

        return modelTag;
    }

    /**
     * Third copy of the vertex projection loop, with the same early returns and output arrays as
     * projectVertices.
     */
    @Override
    void projectModelVerts(CollisionMap map, ModelVerts verts, int x, int y) {
        if(RenderCore.renderState.mode == 1) {
            return;
        }

        int vertexCount = verts.vertX.length;

        for(int index = 0; index < vertexCount; ++index) {
            float vertexX = verts.vertX[index];
            float vertexY = verts.vertY[index];
            float vertexZ = verts.vertZ[index];
            this.projector.transformPoint(vertexX, vertexY, vertexZ, this.projectedCoords, -1770595101);
            float projectedX = this.projectedCoords[0];
            float projectedY = this.projectedCoords[1];
            float depth = this.projectedCoords[2];
            if(depth < 50.0F) {
                return;
            }

            if(null != verts.clipData) {
                ModelVerts.screenX[index] = (int)projectedX;
                ModelVerts.screenY[index] = (int)projectedY;
                ModelVerts.screenZ[index] = (int)depth;
            }

            ModelVerts.outX[index] = RenderCore.getOriginXAlt() + projectedX * RenderCore.getScaleAlt3() / depth;
            ModelVerts.outY[index] = RenderCore.getOriginYAlt2() + projectedY * RenderCore.getScaleAlt3() / depth;
            ModelVerts.scales[index] = WorldMapData.perspectiveScale(depth, 1834775023);
        }

        this.finishProjection(map, verts, x, y, 699146480);
    }

    /**
     * Writes the projector into the shared static 16-float array and returns that array, so every
     * instance's result lands in one buffer.
     */
    @Override
    public float[] getProjection() {
        this.projector.toArray(projectionMatrix);
        return projectionMatrix;
    }

    // Handles client script opcodes 3300-3339; returns 2 for opcodes not handled here.
    static int executeClientOp(int opcode, DefinitionCache script, boolean flag, int guard) {
        // Each handled opcode reads its operands from ScriptStack.intStack, writes exactly one
        // result to intStack, or to objectStack for 3333, 3334 and 3339, and returns 1. Opcodes
        // 3319, 3320, 3328-3330 and 3335-3338 fall through to 2 like any unknown opcode. The stack
        // counters are held scaled, so they move by constants rather than by 1.
        try {
            if(opcode == 3300) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                // Pushes client.cycle and takes no operands.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.cycle * -1675823537;
                return 1;
            } else if(3301 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                // Two operands are taken: inventoryId from the lower slot and slot from the one
                // just above it.
                StackPointer.intStackSize -= 925609778;
                int inventoryId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                int slot = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ArrayUtils.lookupEntry(inventoryId, slot, (byte)1);
                return 1;
            } else if(opcode == 3302) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                StackPointer.intStackSize -= 925609778;
                int inventoryId = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                int itemId = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Mode2.getVarbitValue(inventoryId, itemId, 1650349489);
                return 1;
            } else if(3303 == opcode) {
                StackPointer.intStackSize -= 925609778;
                int inventoryId = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int itemId = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ChatMessage.countMatching(inventoryId, itemId, -1782820826);
                return 1;
            } else if(3304 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                // One operand; the pushed value is that definition's value field, scaled.
                int inventoryId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScriptHashResolver.getDefinition(inventoryId).value * 508058309;
                return 1;
            } else if(opcode == 3305) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                int skill = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // skill indexes currentLevels directly, so an out-of-range skill throws
                // ArrayIndexOutOfBoundsException, which the catch passes to
                // ErrorHelper.wrapException; 3306, 3307 and 3332 behave the same way.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.currentLevels[skill];
                return 1;
            } else if(opcode == 3306) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                int skill = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.baseLevels[skill];
                return 1;
            } else if(opcode == 3307) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                int skill = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.experience[skill];
                return 1;
            } else if(opcode == 3308) {
                // Pushes -1 unless a root widget exists and isSelected returns true, in which case
                // its x offset, sprite index and y offset are packed by Coordinate.pack.
                TileView position = StatType.getRootWidget((byte)-61);
                if(null != position) {
                    if(guard <= -1065470537) {
                        throw new IllegalStateException();
                    }

                    if(position.isSelected(-1066288811)) {
                        if(guard <= -1065470537) {
                            throw new IllegalStateException();
                        }

                        int xOffset = position.getXOffset(-665177991);
                        int spriteIndex = position.getSpriteIndex(-2118589343);
                        int yOffset = position.getYOffset((byte)26);
                        ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Coordinate.pack(xOffset, spriteIndex, yOffset, 1059360911);
                        return 1;
                    }
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1;
                return 1;
            } else if(opcode == 3309) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                int coord = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Coordinate.xOfIndexed(coord, -1732463187);
                return 1;
            } else if(opcode == 3310) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                int coord = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Coordinate.unpackPlane(coord, 680113809);
                return 1;
            } else if(3311 == opcode) {
                int coord = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Coordinate.unpackYChecked(coord, -2049889370);
                return 1;
            } else if(opcode == 3312) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.isMembers?1:0;
                return 1;
            } else if(3313 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                StackPointer.intStackSize -= 925609778;
                // Same lookup as 3301, but the inventory id is offset by 32768, so operand 5 looks
                // up id 32773; 3314 and 3315 apply the same offset.
                int inventoryId = 32768 + ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int slot = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ArrayUtils.lookupEntry(inventoryId, slot, (byte)1);
                return 1;
            } else if(opcode == 3314) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                StackPointer.intStackSize -= 925609778;
                int inventoryId = 32768 + ScriptStack.intStack[StackPointer.intStackSize * -776631127];
                int itemId = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Mode2.getVarbitValue(inventoryId, itemId, 1650349489);
                return 1;
            } else if(opcode == 3315) {
                StackPointer.intStackSize -= 925609778;
                int inventoryId = 32768 + ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int itemId = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ChatMessage.countMatching(inventoryId, itemId, -631941785);
                return 1;
            } else if(opcode == 3316) {
                // Levels below 2 are pushed as 0, so level 1 pushes 0 and level 3 pushes 3.
                if(client.staffModLevel * -109212913 >= 2) {
                    if(guard <= -1065470537) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -109212913 * client.staffModLevel;
                } else {
                    ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
                }

                return 1;
            } else if(3317 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.rebootTimer * 323590553;
                return 1;
            } else if(3318 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.currentSourceId * -875989163;
                return 1;
            } else if(opcode == 3321) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                // Integer division truncates, so a run energy of 9950 pushes 99; opcode 3331
                // pushes the undivided value.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 161731907 * client.runEnergy / 100;
                return 1;
            } else if(opcode == 3322) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 1882452437 * client.weight;
                return 1;
            } else if(3323 == opcode) {
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.isPlayerMod?1:0;
                return 1;
            } else if(3324 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 2008522695 * client.worldFlags;
                return 1;
            } else if(3325 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                // Four operands: base, second, third and fourth. The push is base +
                // Coordinate.pack(third, second, fourth), so base offsets the packed value.
                StackPointer.intStackSize -= 1851219556;
                int base = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
                int second = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
                int packed = Coordinate.pack(ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 2], second, ScriptStack.intStack[3 + StackPointer.intStackSize * -776631127], -757434933);
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = base + packed;
                return 1;
            } else if(opcode == 3326) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.accountStatus * -587973281;
                return 1;
            } else if(3327 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = -1548393115 * client.accountFlags;
                return 1;
            } else if(opcode == 3331) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 161731907 * client.runEnergy;
                return 1;
            } else if(opcode == 3332) {
                int index = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.skillValues[index];
                return 1;
            } else if(3333 == opcode) {
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = client.statusText;
                return 1;
            } else if(3334 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = client.activityText;
                return 1;
            } else if(3339 == opcode) {
                if(guard <= -1065470537) {
                    throw new IllegalStateException();
                }

                int objectId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
                // -1 pushes an empty string without any lookup, and a null composition also yields
                // an empty string.
                if(objectId == -1) {
                    if(guard <= -1065470537) {
                        throw new IllegalStateException();
                    }

                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = "";
                } else {
                    ObjectComposition composition = CompositionCache.getComposition(objectId, 1849607628);
                    ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = null == composition?"":composition.name;
                }

                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "ey.bk(" + ')');
        }
    }

    /**
     * Its fixed guard differs from 871974497, so renderTile returns instead of throwing, both in
     * mode 1 and on a near corner.
     */
    @Override
    public void renderTileAt(CollisionMap map, Attacher attacher, int plane, int tileX, int tileY) {
        this.renderTile(map, attacher, plane, tileX, tileY, -882138923);
    }

    /**
     * A tag counts as valid when it is nonzero with bit 19 clear: 0x1 passes, while 0x80000 and 0
     * fail.
     */
    public static boolean isTagValid(long tag) {
        return (0L != tag && (tag >>> 19 & 1L) == 0L);
    }

    /**
     * Passes guard -120, which is below 127, so projectModelVertices runs its full loop.
     */
    @Override
    public void projectModel(CollisionMap map, ModelVerts verts, int x, int y) {
        this.projectModelVertices(map, verts, x, y, (byte)-120);
    }

}
