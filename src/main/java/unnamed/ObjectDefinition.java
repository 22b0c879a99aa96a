/*
 * Holds one decoded object definition and builds its model in two stages. The lookup methods read
 * an opcode stream from the config archive into the fields, which sets the model id, frame group,
 * scale, rotation, color and texture swap tables, and lighting offsets, and then cache the
 * definition by id in modelCache. getCachedModel, loadModel and buildModelSafe load the geometry,
 * apply the swaps, light it, and store the shared result in completedModelCache under the cacheId
 * product. buildModel and its twins copy or animate that shared model and then scale it and negate
 * its normals. The file also has unrelated static helpers for menu capture, the current scene,
 * config lookup and bit counting.
 */
package unnamed;

public class ObjectDefinition extends LinkedNode {

    static final int OPCODE_MODEL_COUNT = 3;
    static final int OPCODE_RECOLOR = 4;
    static final int OPCODE_TEXTURE = 5;

    /**
     * Read only as sourceModelId * 158714689, and a product of -1 sends model building down the
     * plain snapshot path instead of a FrameGroup; decoders store readShort * -309017407, so any
     * new read or write must keep this constant pair.
     */
    public int sourceModelId = 309017407;

    short[] oldTextures;
    static final int OPCODE_FLAGS = 2;
    short[] oldColors;
    short[] newColors;
    int animationId;

    short[] newTextures;
    /**
     * Read as recolorAmount * -1942772739 and used as the x and z scale in buildModel, while
     * brightness supplies y; when both products are 128, no scale call is made.
     */
    int recolorAmount = 1458088576;
    int brightness = 1175551360;
    /**
     * Despite the name, holds decoded ObjectDefinition instances keyed by plain id, up to 64
     * entries, shared with ObjectDefinitionLoader.getObjectDefinition.
     */
    static LruCache modelCache = new LruCache(64);

    /**
     * Holds lit ModelData2 results keyed by cacheId * -922060493, up to 30 entries; hits are
     * returned to every caller as the same instance.
     */
    static LruCache completedModelCache = new LruCache(30);
    /**
     * Written only by the lookup methods as id * 1768303099 and read as cacheId * -922060493 for
     * the completedModelCache key; a definition made with the constructor alone keeps the default,
     * so two such definitions would share one key.
     */
    int cacheId;
    /**
     * Read as mapOffset * -1759850981 and added to 850 to form the second lighting argument when
     * the cached model is built.
     */
    int mapOffset;
    static final int OPCODE_SIZE = 7;
    /**
     * Read as rotation * -998211891; products 90, 180 and 270 negate normals one, two and three
     * times, and any other nonzero value leaves the model unchanged.
     */
    int rotation = 0;
    /**
     * Read as sizeWidth * -1784656537 and added to 64 to form the first lighting argument of the
     * cached model.
     */
    int sizeWidth = 0;
    /** Read by DrawDispatcher.getDefinitionValue; nothing in the tree writes it. */
    int value;
    /**
     * Clears both caches, so the next lookup decodes the archive file again and the next build
     * reloads geometry; clearAllCaches does the same.
     */
    public static void clearCaches() {
        modelCache.clear();
        completedModelCache.clear();
    }

    public final ModelData2 buildModel(int frame) {
        // base comes from completedModelCache and is handed to other callers too. All later steps
        // therefore work on result, which comes from snapshot or buildFrameModel, never on base.
        ModelData2 base = ObjectDefinition.buildModelSafe(this, 1116249367);
        if (null == base) {
            return null;
        }

        ModelData2 result;
        // Either a -1 product or a frame of -1 takes the snapshot path, so an animation frame is
        // applied only when both are set.
        if (-1 != sourceModelId * 158714689 && frame != -1) {
            result = FrameGroup.loadAnimation(sourceModelId * 158714689, 99986428).buildFrameModel(base, frame, (short) 187);
        } else {
            result = base.snapshot(true);
        }

        // Example: a recolorAmount product of 256 with a brightness product of 128 calls
        // scale(256, 128, 256); only 128 on both skips the call.
        if (-1942772739 * recolorAmount != 128 || brightness * -1024419789 != 128) {
            result.scale(-1942772739 * recolorAmount, -1024419789 * brightness, -1942772739 * recolorAmount);
        }

        // Example: a rotation product of 180 runs negateNormals twice on the copy, and a product
        // of 45 runs it not at all.
        if (0 != -998211891 * rotation) {
            if (90 == rotation * -998211891) {
                Opcode2.negateNormals(result);
            }

            if (180 == -998211891 * rotation) {
                Opcode2.negateNormals(result);
                Opcode2.negateNormals(result);
            }

            if (-998211891 * rotation == 270) {
                Opcode2.negateNormals(result);
                Opcode2.negateNormals(result);
                Opcode2.negateNormals(result);
            }
        }
        return result;
    }

    /**
     * Static form of buildModel for a given definition, with the same order of steps: base model,
     * then frame or snapshot, then scale, then normal negation.
     */
    public static ModelData2 buildModelFor(ObjectDefinition object, int frame) {
        if (object == null) {
            object.isInteractableChecked(frame);
        }

        ModelData2 base = ObjectDefinition.buildModelSafe(object, 1652351489);
        if (null == base) {
            return null;
        }

        ModelData2 result;
        // The condition is the inverse of the one in buildModel with the branches swapped, so both
        // methods pick the same path.
        if (-1 == object.sourceModelId * 158714689 || frame == -1) {
            result = base.snapshot(true);
        } else {
            result = FrameGroup.loadAnimation(object.sourceModelId * 158714689, -993756088).buildFrameModel(base, frame, (short) 187);
        }

        if (-1942772739 * object.recolorAmount != 128 || object.brightness * -1024419789 != 128) {
            result.scale(-1942772739 * object.recolorAmount, -1024419789 * object.brightness, -1942772739 * object.recolorAmount);
        }

        if (0 != -998211891 * object.rotation) {
            if (90 == object.rotation * -998211891) {
                Opcode2.negateNormals(result);
            }

            if (180 == -998211891 * object.rotation) {
                Opcode2.negateNormals(result);
                Opcode2.negateNormals(result);
            }

            if (-998211891 * object.rotation == 270) {
                Opcode2.negateNormals(result);
                Opcode2.negateNormals(result);
                Opcode2.negateNormals(result);
            }
        }
        return result;
    }

    /**
     * Maps one opcode to one field: 2 sourceModelId, 3 the geometry id read with
     * SizeLookup.DEFAULT.backend, 4 recolorAmount, 5 brightness, 6 rotation, 7 sizeWidth, 8
     * mapOffset, 10 clears interactable, 40 and 41 read swap tables. Any other opcode consumes no
     * bytes, so the next byte is read as the following opcode.
     */
    void decodeField(ByteBuffer buffer, int opId, int check) {
        try {
            if (opId == OPCODE_FLAGS) {
                sourceModelId = buffer.readShort(429814409) * -309017407;
            } else if (opId == OPCODE_MODEL_COUNT) {
                animationId = buffer.readValueByType(SizeLookup.DEFAULT.backend, 503861411) * 1735992481;
            } else if (OPCODE_RECOLOR == opId) {
                recolorAmount = buffer.readShort(542816341) * -659697323;
            } else if (OPCODE_TEXTURE == opId) {
                brightness = buffer.readShort(602454816) * -1702092037;
            } else if (opId == 6) {
                rotation = buffer.readShort(584664164) * -1306026491;
            } else if (opId == OPCODE_SIZE) {
                sizeWidth = buffer.readByte((byte) -67) * -1962181033;
            } else if (opId == 8) {
                mapOffset = buffer.readByte((byte) 57) * 2145606675;
            } else if (opId == 10) {
                interactable = false;
            } else if (opId == 40) {
                // A count of zero gives empty arrays, and the swap loops in the model builders
                // then do nothing.
                int count = buffer.readByte((byte) 42);

                oldColors = new short[count];
                newColors = new short[count];

                for (int i = 0; i < count; ++i) {
                    // decodeAll passes 1524062355 and decodeBody passes 728844277, both above
                    // -647229344, so this guard does not fire from those callers.
                    if (check <= -647229344) {
                        throw new IllegalStateException();
                    }
                    // Old and new values are read interleaved, one pair per entry, so index i of
                    // oldColors always matches index i of newColors.
                    oldColors[i] = (short) buffer.readShort(666675046);
                    newColors[i] = (short) buffer.readShort(1759684173);
                }
            } else if (opId == 41) {
                int count = buffer.readByte((byte) -23);

                oldTextures = new short[count];
                newTextures = new short[count];

                for (int i = 0; i < count; ++i) {
                    if (check <= -647229344) {
                        throw new IllegalStateException();
                    }
                    oldTextures[i] = (short) buffer.readShort(726732038);
                    newTextures[i] = (short) buffer.readShort(1808608147);
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the buffer, including a bad array size, comes back wrapped
            // with this tag instead of propagating raw.
            throw ErrorHelper.wrapException(e, "ot.av(" + ')');
        }
    }

    /**
     * Same result as buildModel, but check must be above 205903255. A lower value throws as soon
     * as a guarded branch is reached, and the exception comes back wrapped.
     */
    public final ModelData2 buildModelWithOffset(int frame, int check) {
        // Every call here passes -146781010 to buildModelSafe, which is above its -1782492650
        // threshold, so only this method's own check can throw.
        try {
            ModelData2 base = ObjectDefinition.buildModelSafe(this, -146781010);
            if (null == base) {
                if (check <= 205903255) {
                    throw new IllegalStateException();
                }
                return null;
            }

            ModelData2 result;
            if (-1 != sourceModelId * 158714689) {
                if (check <= 205903255) {
                    throw new IllegalStateException();
                }

                if (frame != -1) {
                    if (check <= 205903255) {
                        throw new IllegalStateException();
                    }
                    result = FrameGroup.loadAnimation(sourceModelId * 158714689, -1600241253)
                            .buildFrameModel(base, frame, (short) 187);
                } else {
                    result = base.snapshot(true);
                }
            } else {
                result = base.snapshot(true);
            }

            // Split into nested branches, but the result matches buildModel: scaling happens
            // unless both products are 128. With check 0, reaching this point with a recolorAmount
            // product of 128 throws.
            if (-1942772739 * recolorAmount == 128) {
                if (check <= 205903255) {
                    throw new IllegalStateException();
                }

                if (brightness * -1024419789 != 128) {
                    if (check <= 205903255) {
                        throw new IllegalStateException();
                    }
                    result.scale(-1942772739 * recolorAmount,
                            -1024419789 * brightness,
                            -1942772739 * recolorAmount);
                }
            } else {
                result.scale(-1942772739 * recolorAmount,
                        -1024419789 * brightness,
                        -1942772739 * recolorAmount);
            }

            if (0 != -998211891 * rotation) {
                if (90 == rotation * -998211891) {
                    if (check <= 205903255) {
                        throw new IllegalStateException();
                    }
                    Opcode2.negateNormals(result);
                }

                if (180 == -998211891 * rotation) {
                    if (check <= 205903255) {
                        throw new IllegalStateException();
                    }
                    Opcode2.negateNormals(result);
                    Opcode2.negateNormals(result);
                }

                if (270 == -998211891 * rotation) {
                    if (check <= 205903255) {
                        throw new IllegalStateException();
                    }
                    Opcode2.negateNormals(result);
                    Opcode2.negateNormals(result);
                    Opcode2.negateNormals(result);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.ae(" + ')');
        }
    }

    /**
     * Static counterpart of decodeOpcode writing into target, with the same opcode table but no
     * check argument and no exception wrapping.
     */
    public static void readDefinition(ObjectDefinition target, ByteBuffer buffer, int opcode) {
        if (target == null) {
            target.decodeSpecial(buffer, opcode);
        }
        if (opcode == OPCODE_FLAGS) {
            target.sourceModelId = buffer.readShort(1263573520) * -309017407;
        } else if (opcode == OPCODE_MODEL_COUNT) {
            target.animationId = buffer.readValueByType(SizeLookup.DEFAULT.backend, -1321419868) * 1735992481;
        } else if (opcode == OPCODE_RECOLOR) {
            target.recolorAmount = buffer.readShort(1241537987) * -659697323;
        } else if (opcode == OPCODE_TEXTURE) {
            target.brightness = buffer.readShort(1902467550) * -1702092037;
        } else if (opcode == 6) {
            target.rotation = buffer.readShort(635098332) * -1306026491;
        } else if (opcode == OPCODE_SIZE) {
            target.sizeWidth = buffer.readByte((byte) -56) * -1962181033;
        } else if (opcode == 8) {
            target.mapOffset = buffer.readByte((byte) -64) * 2145606675;
        } else if (opcode == 10) {
            target.interactable = false;
        } else if (opcode == 40) {
            int count = buffer.readByte((byte) -7);

            target.oldColors = new short[count];
            target.newColors = new short[count];

            for (int i = 0; i < count; ++i) {
                target.oldColors[i] = (short) buffer.readShort(1479184503);
                target.newColors[i] = (short) buffer.readShort(1708514809);
            }
        } else if (opcode == 41) {
            int count = buffer.readByte((byte) 6);
            target.oldTextures = new short[count];
            target.newTextures = new short[count];

            for (int i = 0; i < count; ++i) {
                target.oldTextures[i] = (short) buffer.readShort(1571986487);
                target.newTextures[i] = (short) buffer.readShort(1650390631);
            }
        }
    }

    /**
     * Unguarded instance form of loadModel; callers that change the model must copy it first, as
     * buildModel does with snapshot or buildFrameModel.
     */
    public final ModelData2 getCachedModel() {
        ModelData2 cached = (ModelData2) completedModelCache.get(cacheId * -922060493);
        if (null == cached) {
            ModelGeometry geometry = ModelGeometry.loadModel(
                    StringSizer.modelArchive, animationId * -1381646495, 0
            );

            // A missing geometry returns null without a cache entry, so every later call tries the
            // archive again.
            if (null == geometry) {
                return null;
            }

            // apply color replacements
            if (oldColors != null) {
                for (int i = 0; i < oldColors.length; ++i) {
                    // newColors is indexed with the oldColors index, which relies on the decoders
                    // allocating both arrays from one count.
                    geometry.replaceFaceColor(oldColors[i], newColors[i]);
                }
            }

            // apply texture replacements
            if (null != oldTextures) {
                // Textures are replaced after colors, on the same geometry, before lighting.
                for (int i = 0; i < oldTextures.length; ++i) {
                    geometry.replaceFaceTexture(oldTextures[i], newTextures[i]);
                }
            }

            // build final cached model
            cached = ModelGeometry.buildLightingModel(
                    geometry,
                    64 + -1784656537 * sizeWidth,
                    850 + mapOffset * -1759850981,
                    -30, -50, -30
            );

            // The lighting arguments above are 64 plus the sizeWidth product and 850 plus the
            // mapOffset product; for example, products of 10 and 0 give 74 and 850. The result is
            // stored under the cacheId product, so later calls skip the archive.
            completedModelCache.put(cached, -922060493 * cacheId);
        }

        return cached;
    }

    /**
     * Reads opcodes until a 0 byte, so the stream must end with 0; each opcode's operands are
     * consumed by decodeField before the next opcode byte is read.
     */
    void decodeAll(ByteBuffer buffer) {
        while (true) {
            int opId = buffer.readByte((byte) 32);
            if (0 == opId) {
                break;
            }

            decodeField(buffer, opId, 1524062355);
        }
    }

    /**
     * True unless opcode 10 was decoded, because the constructor sets it and only opcode 10 clears
     * it.
     */
    public boolean isInteractable() {
        return interactable;
    }

    /**
     * Returns the same flag as isInteractable; the check argument is not read.
     */
    public boolean isInteractableChecked(int check) {
        try {
            return interactable;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.aw(" + ')');
        }
    }

    /**
     * Clears the same two caches as clearCaches.
     */
    public static void clearAllCaches() {
        modelCache.clear();
        completedModelCache.clear();
    }

/**
 * The same model as getCachedModel, from the same cache.
 */
public final ModelData2 getModelVariant() {
    return getCachedModel();
}
    /**
     * Set to true in the constructor and set to false only by opcode 10 in the decoders.
     */
    boolean interactable;

    /**
     * Third copy of the static decode table, matching readDefinition opcode for opcode.
     */
    public static void readOpcodeStatic(
            ObjectDefinition target,
            ByteBuffer buffer,
            int opcode
    ) {
        if (target == null) {
            target.buildModel(opcode);
        }

        if (opcode == OPCODE_FLAGS) {
            target.sourceModelId = buffer.readShort(887554429) * -309017407;
        } else if (opcode == OPCODE_MODEL_COUNT) {
            target.animationId = buffer.readValueByType(SizeLookup.DEFAULT.backend, 99510825) * 1735992481;
        } else if (opcode == OPCODE_RECOLOR) {
            target.recolorAmount = buffer.readShort(784428424) * -659697323;
        } else if (opcode == OPCODE_TEXTURE) {
            target.brightness = buffer.readShort(462615412) * -1702092037;
        } else if (opcode == 6) {
            target.rotation = buffer.readShort(1864519608) * -1306026491;
        } else if (opcode == OPCODE_SIZE) {
            target.sizeWidth = buffer.readByte((byte) 53) * -1962181033;
        } else if (opcode == 8) {
            target.mapOffset = buffer.readByte((byte) 15) * 2145606675;
        } else if (opcode == 10) {
            target.interactable = false;
        } else if (opcode == 40) {
            int count = buffer.readByte((byte) 24);

            target.oldColors = new short[count];
            target.newColors = new short[count];

            for (int i = 0; i < count; ++i) {
                target.oldColors[i] = (short) buffer.readShort(1800917691);
                target.newColors[i] = (short) buffer.readShort(975508501);
            }
        } else if (opcode == 41) {
            int count = buffer.readByte((byte) -112);
            target.oldTextures = new short[count];
            target.newTextures = new short[count];

            for (int i = 0; i < count; ++i) {
                target.oldTextures[i] = (short) buffer.readShort(1136330102);
                target.newTextures[i] = (short) buffer.readShort(2139659453);
            }
        }
    }

    /**
     * Same loop as decodeAll. The check argument is not read.
     */
    void decodeBody(ByteBuffer buffer, byte check) {
        try {
            while (true) {
                int opId = buffer.readByte((byte) 88);
                if (0 == opId) {
                    break;
                }

                // 728844277 is above decodeField's -647229344 threshold, so the swap-table loops
                // run without throwing.
                decodeField(buffer, opId, 728844277);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.az(" + ')');
        }
    }

    /**
     * Assigns only when the scene differs. Passing the current scene with check 57 or lower
     * throws.
     */
    static void setCurrentScene(ShadeUtil scene, byte check) {
        try {
            if (scene == CacheUtil.cachedSet) {
                if (check <= 57) {
                    throw new IllegalStateException();
                }
            } else {
                CacheUtil.cachedSet = scene;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.hw(" + ')');
        }
    }

    static void captureSelectedItem(byte check) {
        try {
            // Targets the last menu entry; an optionCount product of 0 gives -1 and leaves
            // pendingInfo untouched.
            int selectedIndex = client.menu.optionCount * -930898849 - 1;

            if (selectedIndex != -1) {
                // Any non-zero check throws once an entry exists.
                if (check != 0) {
                    throw new IllegalStateException();
                }

                // pendingInfo is replaced before onEntryCaptured runs and is filled only
                // afterwards, so during that call the new object still holds its default field
                // values.
                ScriptStack.pendingInfo = new RightArrow();
                client.onEntryCaptured(-1);

                // Each field copies the same index from a parallel menu array, some through a
                // multiplier; sixth, seventh, ninth and entryData are copied without one.
                ScriptStack.pendingInfo.first = client.menu.firstArgs[selectedIndex] * 1850932291;
                ScriptStack.pendingInfo.second = client.menu.secondArgs[selectedIndex] * 1871583563;
                ScriptStack.pendingInfo.third = client.menu.thirdArgs[selectedIndex] * -41755663;
                ScriptStack.pendingInfo.fourth = 1938802821 * client.menu.fourthArgs[selectedIndex];
                ScriptStack.pendingInfo.fifth = client.menu.fifthArgs[selectedIndex] * 1434533299;
                ScriptStack.pendingInfo.sixth = client.menu.sixthArgs[selectedIndex];
                ScriptStack.pendingInfo.seventh = client.menu.seventhArgs[selectedIndex];
                ScriptStack.pendingInfo.eighth = -1042596647 * client.menu.eighthArgs[selectedIndex];
                ScriptStack.pendingInfo.ninth = client.menu.ninthArgs[selectedIndex];
                ScriptStack.pendingInfo.entryData = client.menu.entries[selectedIndex];
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.ft(" + ')');
        }
    }

    /**
     * Instance form of the shared decode table with no check and no wrapping; the opcode-to-field
     * mapping matches decodeField.
     */
    void decodeOpcode(ByteBuffer buffer, int opcode) {
        if (opcode == OPCODE_FLAGS) {
            sourceModelId = buffer.readShort(411465147) * -309017407;
        } else if (opcode == OPCODE_MODEL_COUNT) {
            animationId = buffer.readValueByType(SizeLookup.DEFAULT.backend, -1472651755) * 1735992481;
        } else if (opcode == OPCODE_RECOLOR) {
            recolorAmount = buffer.readShort(1492267744) * -659697323;
        } else if (opcode == OPCODE_TEXTURE) {
            brightness = buffer.readShort(1106124246) * -1702092037;
        } else if (opcode == 6) {
            rotation = buffer.readShort(1461312211) * -1306026491;
        } else if (opcode == OPCODE_SIZE) {
            sizeWidth = buffer.readByte((byte) -53) * -1962181033;
        } else if (opcode == 8) {
            mapOffset = buffer.readByte((byte) 12) * 2145606675;
        } else if (opcode == 10) {
            interactable = false;
        } else if (opcode == 40) {
            int count = buffer.readByte((byte) 53);

            oldColors = new short[count];
            newColors = new short[count];

            for (int i = 0; i < count; ++i) {
                oldColors[i] = (short) buffer.readShort(1636213708);
                newColors[i] = (short) buffer.readShort(1179928085);
            }
        } else if (opcode == 41) {
            int count = buffer.readByte((byte) 67);

            oldTextures = new short[count];
            newTextures = new short[count];

            for (int i = 0; i < count; ++i) {
                oldTextures[i] = (short) buffer.readShort(1036144400);
                newTextures[i] = (short) buffer.readShort(1481606858);
            }
        }
    }

    /**
     * check is not read. Returns null when the entity table has no collection for
     * client.entityIndex.
     */
    static Actor getGameObjectCv(int check) {
        try {
            CurveHelper scene = client.worldViews.getViewByIndex(
                    848761555 * client.entityIndex, (byte) -31
            );

            return null != scene ? CurveHelper.findActor(scene, 750844961 * client.localPlayerIndex, -291488604) : null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.ef(" + ')');
        }
    }

    /**
     * On a miss, reads file id of group 38 from ConfigDef.archive; the context argument is not
     * read.
     */
    public static ConfigDef getItemDefinition(int id, byte context) {
        try {
            ConfigDef cached = (ConfigDef) ConfigDef.cache.get(id);
            if (cached != null) {
                return cached;
            } else {
                byte[] data = ConfigDef.archive.takeFile(38, id, 584982574);
                ConfigDef def = new ConfigDef();
                if (null != data) {
                    def.readFrom(new ByteBuffer(data), -1818511622);
                }

                // finish runs even when no file exists, so a missing id still yields a finished
                // default ConfigDef, which is cached so later calls do not hit the archive.
                def.finish((byte) 101);
                ConfigDef.cache.put(def, id);
                return def;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.ak(" + ')');
        }
    }

    /**
     * Only mapOffset and interactable are set here; every other field keeps its declared initial
     * value until decoding.
     */
    ObjectDefinition() {
        mapOffset = 0;
        interactable = true;
    }

    /**
     * Returns the cached definition for id, or decodes file id of group 13 from
     * MapLayerType.configArchive. Missing data still produces and caches a default definition, so
     * the archive is read at most once per id while the entry stays cached.
     */
    public static ObjectDefinition getDefinition(int id) {
        ObjectDefinition cached = (ObjectDefinition) modelCache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = MapLayerType.configArchive.takeFile(13, id, 584982574);
        ObjectDefinition def = new ObjectDefinition();
        // cacheId is set before decoding so the completedModelCache key is tied to this id whether
        // or not data exists.
        def.cacheId = id * 1768303099;
        if (data != null) {
            def.decodeBody(new ByteBuffer(data), (byte )17);
        }
        modelCache.put(def, id);
        return def;
    }

    /**
     * Same body as getDefinition, sharing the same cache and key.
     */
    public static ObjectDefinition loadDefinition(int id) {
        ObjectDefinition cached = (ObjectDefinition) modelCache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = MapLayerType.configArchive.takeFile(13, id, 584982574);
        ObjectDefinition def = new ObjectDefinition();
        def.cacheId = id * 1768303099;
        if (data != null) {
            def.decodeBody(new ByteBuffer(data), (byte) 17);
        }
        modelCache.put(def, id);
        return def;
    }

    /**
     * Same body as getDefinition, sharing the same cache and key.
     */
    public static ObjectDefinition fetchDefinition(int id) {
        ObjectDefinition cached = (ObjectDefinition) modelCache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = MapLayerType.configArchive.takeFile(13, id, 584982574);
        ObjectDefinition def = new ObjectDefinition();
        def.cacheId = id * 1768303099;
        if (data != null) {
            def.decodeBody(new ByteBuffer(data), (byte) 17);
        }
        modelCache.put(def, id);
        return def;
    }

    /**
     * Same body as getDefinition, sharing the same cache and key.
     */
    public static ObjectDefinition lookupDefinition(int id) {
        ObjectDefinition cached = (ObjectDefinition) modelCache.get(id);
        if (cached != null) {
            return cached;
        }
        byte[] data = MapLayerType.configArchive.takeFile(13, id, 584982574);
        ObjectDefinition def = new ObjectDefinition();
        def.cacheId = id * 1768303099;
        if (data != null) {
            def.decodeBody(new ByteBuffer(data), (byte) 17);
        }
        modelCache.put(def, id);
        return def;
    }

    /**
     * Static builder behind buildModel. On a cache miss, check must be above -1782492650 or it
     * throws. Returns null without caching when the geometry is missing.
     */
    public static ModelData2 buildModelSafe(ObjectDefinition object, int check) {
        if (object == null) {
            object.loadModel(check);
        }
        try {
            ModelData2 cached = (ModelData2) completedModelCache.get(object.cacheId * -922060493);
            if (null == cached) {
                if (check <= -1782492650) {
                    throw new IllegalStateException();
                }
                ModelGeometry geometry = ModelGeometry.loadModel(
                        StringSizer.modelArchive, -1381646495 * object.animationId, 0
                );

                if (null == geometry) {
                    return null;
                }

                // apply color replacements
                if (object.oldColors != null) {
                    if (check <= -1782492650) {
                        throw new IllegalStateException();
                    }
                    // The check is repeated on each iteration, but callers inside this file pass
                    // values above the threshold, so the loop body always runs.
                    for (int i = 0; i < object.oldColors.length; ++i) {
                        if (check <= -1782492650) {
                            throw new IllegalStateException();
                        }
                        geometry.replaceFaceColor(object.oldColors[i], object.newColors[i]);
                    }
                }

                // apply texture replacements
                if (null != object.oldTextures) {
                    if (check <= -1782492650) {
                        throw new IllegalStateException();
                    }
                    for (int i = 0; i < object.oldTextures.length; ++i) {
                        geometry.replaceFaceTexture(object.oldTextures[i], object.newTextures[i]);
                    }
                }

                cached = ModelGeometry.buildLightingModel(
                        geometry,
                        64 + -1784656537 * object.sizeWidth,
                        850 + object.mapOffset * -1759850981,
                        -30, -50, -30
                );

                // Uses the same key as loadModel and getCachedModel, so the static and instance
                // builders fill and reuse one shared entry.
                completedModelCache.put(cached, -922060493 * object.cacheId);
            }

            return cached;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.ah(" + ')');
        }
    }

    /**
     * Instance form of buildModelSafe with the same guards; its exceptions carry the same "ot.ah"
     * tag, so the two cannot be told apart in a wrapped trace.
     */
    public final ModelData2 loadModel(int check) {
        try {
            ModelData2 cached = (ModelData2) completedModelCache.get(cacheId * -922060493);
            if (null == cached) {
                if (check <= -1782492650) {
                    throw new IllegalStateException();
                }
                ModelGeometry geometry = ModelGeometry.loadModel(
                        StringSizer.modelArchive, -1381646495 * animationId, 0
                );

                if (null == geometry) {
                    return null;
                }

                if (oldColors != null) {
                    if (check <= -1782492650) {
                        throw new IllegalStateException();
                    }
                    for (int i = 0; i < oldColors.length; ++i) {
                        if (check <= -1782492650) {
                            throw new IllegalStateException();
                        }
                        geometry.replaceFaceColor(oldColors[i], newColors[i]);
                    }
                }

                if (null != oldTextures) {
                    if (check <= -1782492650) {
                        throw new IllegalStateException();
                    }
                    for (int i = 0; i < oldTextures.length; ++i) {
                        geometry.replaceFaceTexture(oldTextures[i], newTextures[i]);
                    }
                }

                cached = ModelGeometry.buildLightingModel(
                        geometry,
                        64 + -1784656537 * sizeWidth,
                        850 + mapOffset * -1759850981,
                        -30, -50, -30
                );

                completedModelCache.put(cached, -922060493 * cacheId);
            }

            return cached;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.ah(" + ')');
        }
    }

    /**
     * Unlike the other decoders, it reads through readUShort and readUByte and uses
     * SizeLookup.FALLBACK.backend for opcode 3.
     */
    void decodeSpecial(ByteBuffer buffer, int opcode) {
        if (opcode == OPCODE_FLAGS) {
            sourceModelId = buffer.readUShort(1263573520) * -309017407;
        } else if (opcode == OPCODE_MODEL_COUNT) {
            animationId = buffer.readValueByType(SizeLookup.FALLBACK.backend, -1321419868) * 1735992481;
        } else if (opcode == OPCODE_RECOLOR) {
            brightness = buffer.readUShort(1241537987) * -659697323;
        } else if (opcode == OPCODE_TEXTURE) {
            brightness = buffer.readUShort(1902467550) * -1702092037;
        } else if (opcode == 6) {
            rotation = buffer.readUShort(635098332) * -1306026491;
        } else if (opcode == OPCODE_SIZE) {
            brightness = buffer.readUByte((byte) -56) * -1962181033;
        } else if (opcode == 8) {
            sizeWidth = buffer.readUByte((byte) -64) * 2145606675;
        } else if (opcode == 10) {
            interactable = false;
        } else if (opcode == 40) {
            int count = buffer.readUByte((byte) -7);

            newColors = new short[count];
            oldColors = new short[count];

            for (int i = 0; i < count; ++i) {
                oldColors[i] = (short) buffer.readUShort(1479184503);
                newColors[i] = (short) buffer.readUShort(1708514809);
            }
        } else if (opcode == 41) {
            int count = buffer.readUByte((byte) 6);

            oldTextures = new short[count];
            newTextures = new short[count];

            for (int i = 0; i < count; ++i) {
                oldTextures[i] = (short) buffer.readUShort(1571986487);
                newTextures[i] = (short) buffer.readUShort(1650390631);
            }
        }
    }

    /**
     * Counts set bits by summing adjacent fields of growing width: 2-bit pairs, then nibbles, then
     * bytes folded by shifts of 8, 16 and 32. Example: 0b1011 gives 3, and -1L gives 64.
     */
    public static int countBits(long bits) {
        try {
            bits = (bits >>> 1 & 0x5555555555555555L) + (bits & 0x5555555555555555L);
            bits = (0x3333333333333333L & bits) + (bits >>> 2 & 0x3333333333333333L);
            // Addition binds tighter than &, so the two nibble sums are added first and then
            // masked down to one count per byte.
            bits = bits + (bits >>> 4) & 0xf0f0f0f0f0f0f0fL;
            bits += bits >>> 8;
            bits += bits >>> 16;
            bits += bits >>> 32;
            // The total for 64 bits fits in the low byte, so masking with 255 drops only the
            // leftovers of the fold shifts.
            return (int) (bits & 255L);
        }catch(RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ot.az(" + ')');
        }
    }

}
