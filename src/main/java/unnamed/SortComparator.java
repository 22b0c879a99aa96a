/*
 * Sorts Component2 entries into two groups by whether their world value, multiplied by a fixed
 * constant, is zero, and also holds static client routines: an overlap test between an
 * attachment's bounds and a view box kept in static fields, a camera reset, a per-frame camera
 * update and a map-region loader. The comparator entry points all route into
 * compareRequestsWithFlag or repeat its grouping, and ties go to compareChained from
 * ChainedComparator. The static routines share state through static fields on client,
 * WorldMapRegionView, CacheLoader, LevelType and MouseInput, so each one reads values that another
 * one writes. Methods with a try block rethrow any runtime failure through
 * ErrorHelper.wrapException with a short tag. Most static routines also take a check argument that
 * must stay in a fixed range; outside it they throw or return early, sometimes after partial work.
 */
package unnamed;

/**
 * Orders Component2 entries in two groups: those whose parent id tests zero come first and the
 * rest after, or the other way round when reverseOrder is set. Entries in the same group are
 * ordered by the chained comparator (compareChained).
 */
public class SortComparator extends ChainedComparator {
    /**
     * Set once by the constructor and never changed. It swaps which group comes first, but the
     * order inside a group is left to compareChained either way.
     */
    final boolean reverseOrder;

    /**
     * Entries with a parent id sort after those without one, or before them when reversed.
     */
    int compareRequestsWithFlag(Component2 a, Component2 b, int check) {
        try {
            // Three outcomes. If a's product is nonzero and b's is zero, the result is 1 (-1 when
            // reversed), so a sorts after b. If a's is zero and b's is nonzero, the result is -1
            // (1 when reversed). Otherwise control falls through to compareChained. For example,
            // with reverseOrder false, a nonzero and b zero, the result is 1.
            if (a.world * 1107825689 != 0) {
                if (1107825689 * b.world == 0) {
                    // check must equal 1050017623 exactly. Every caller in this class passes that
                    // value, so these throws are reached only by an outside caller with another
                    // value. The same-group path never tests check.
                    if (check != 1050017623) {
                        throw new IllegalStateException();
                    }
                    if (this.reverseOrder) {
                        if (check != 1050017623) {
                            throw new IllegalStateException();
                        }
                        return -1;
                    }
                    return 1;
                }
            } else if (1107825689 * b.world != 0) {
                if (check != 1050017623) {
                    throw new IllegalStateException();
                }
                if (this.reverseOrder) {
                    if (check != 1050017623) {
                        throw new IllegalStateException();
                    }
                    return 1;
                }
                return -1;
            }
            // Both entries are in the same group, so the parent id gives no order and
            // compareChained decides.
            return this.compareChained(a, b, 37063467);
        } catch (RuntimeException err) {
            // Every runtime failure, including one from compareChained, is rethrown through
            // ErrorWrapper with a tag for this method.
            throw ErrorHelper.wrapException(err, "et.ak(" + ')');
        }
    }

    /**
     * This is the Comparator entry that sorting uses. Both arguments are cast to Component2, so
     * any other type raises ClassCastException, and that is wrapped like any other runtime
     * failure.
     */
    @Override
    public int compare(Object first, Object second) {
        try {
            // The fixed value passed here is the one compareRequestsWithFlag demands, so none of
            // its check tests throw on this path.
            return this.compareRequestsWithFlag((Component2) first, (Component2) second, 1050017623);
        } catch (RuntimeException err) {
            // This tag is added on top of the one from compareRequestsWithFlag, so a single
            // failure can come out wrapped twice.
            throw ErrorHelper.wrapException(err, "et.compare(" + ')');
        }
    }

    /**
     * Gives the same result as compare but without the outer try, so a ClassCastException from a
     * wrong argument type gets only the inner wrapping from compareRequestsWithFlag.
     */
    public int orderRequests(Object a, Object b) {
        return this.compareRequestsWithFlag((Component2) a, (Component2) b, 1050017623);
    }

    /**
     * Only reverseOrder is set here. Whatever compareChained depends on comes from
     * ChainedComparator.
     */
    public SortComparator(boolean reverse) {
        this.reverseOrder = reverse;
    }

    static final int STEP_COUNT = 4;

    static final int DEFAULT_MODE = 2;

    static final int LEVEL_CAP = 126;

    /**
     * Splits a and b into groups by whether their world products are zero and returns ±1 from
     * reverseOrder when the groups differ. Otherwise it defers to compareChained. It takes no
     * check argument and has no try block, so failures pass through unwrapped.
     */
    int compareDefault(Component2 a, Component2 b) {
        if (0 != a.world * -675341176) {
            if (1107825689 * b.world == 0) {
                return this.reverseOrder ? -1 : 1;
            }
        } else if (1107825689 * b.world != 0) {
            return this.reverseOrder ? 1 : -1;
        }
        return this.compareChained(a, b, 32773602);
    }

    /**
     * Only the exact product 1 counts as set. Any other state value, zero included, gives false.
     */
    public static boolean isFlagSet(CacheResource res) {
        return 94801405 * res.state == 1;
    }

    /**
     * Another unwrapped entry identical to orderRequests. It casts both arguments and passes the
     * accepted check value.
     */
    public int orderRequestsCopy(Object a, Object b) {
        return this.compareRequestsWithFlag((Component2) a, (Component2) b, 1050017623);
    }

    /**
     * Same behaviour as orderRequests and orderRequestsCopy.
     */
    public int orderRequestsAlt(Object a, Object b) {
        return this.compareRequestsWithFlag((Component2) a, (Component2) b, 1050017623);
    }

    public static SharedCache2 cacheHolder;

    public static int compareWithDefault(SortComparator cmp, Component2 a, Component2 b) {
        if (cmp == null) {
            return cmp.compareDefault(a, a);
        }
        // For a non-null comparator this repeats the grouping of compareRequestsWithFlag using
        // cmp's reverseOrder. It has no check value and no exception wrapping, and ties go to
        // compareChained.
        if (0 != a.world * 1107825689) {
            if (1107825689 * b.world == 0) {
                return cmp.reverseOrder ? -1 : 1;
            }
        } else if (1107825689 * b.world != 0) {
            return cmp.reverseOrder ? 1 : -1;
        }
        return cmp.compareChained(a, b, -542554571);
    }

    /**
     * Checks whether the bounds of the given attachment, moved by the given offset,
     * overlap the camera's view box, testing each separating axis in turn.
     */
    static boolean canReachTarget(ModelData2 modelData, int attachIndex, int targetX, int targetY, int targetZ, byte check) {
        try {
            // The attachment's offset moves the target point to the centre of its box. Its extents
            // act as half sizes in the tests below, where they are added to the view box's half
            // sizes.
            BoundingBox attachmentBounds = modelData.findAttachment(attachIndex);
            int minX = targetX + attachmentBounds.offsetX * -1776166105;
            int minY = targetY + -1009472673 * attachmentBounds.offsetY;
            int minZ = targetZ + attachmentBounds.offsetZ * 23001249;

            int halfWidth = attachmentBounds.extentX * -2112914411;
            int halfHeight = attachmentBounds.extentY * -1481949517;
            int halfDepth = attachmentBounds.extentZ * 1999164469;

            // Each difference is the distance from the attachment's centre to the view box centre
            // held in static fields. The tests use the absolute value, so the sign does not
            // matter.
            int diffX = TileDecor.sharedFlag * 1469985043 - minX;
            int diffY = -1755348399 * PacketSender.sequence - minY;
            int diffZ = SecureRandomLoader.loginCount * 1257830513 - minZ;
            // The first three tests check the box axes. If the distance along an axis exceeds the
            // two half sizes added together, the boxes cannot touch. For example, diffX 100
            // against a view half width of 30 plus halfWidth 40 gives 100 > 70, so the result is
            // false. Each test uses strict >, so boxes that exactly touch pass.
            if (Math.abs(diffX) > Tier.instanceCount * 213069055 + halfWidth) {
                // Each early rejection requires check to be negative; otherwise it throws
                // instead of returning false. The last test returns false without this check.
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (Math.abs(diffY) > LongStackState.count * 304996695 + halfHeight) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (Math.abs(diffZ) > FrameGroup.instanceCount * -228100845 + halfDepth) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (Math.abs(-603983145 * ExtentHolder.halfY * diffZ - diffY * (-1281184533 * HalfExtentZ.halfZ)) > -228100845 * FrameGroup.instanceCount * halfHeight + LongStackState.count * 304996695 * halfDepth) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (Math.abs(HalfExtentZ.halfZ * -1281184533 * diffX - 283199525 * PackingUtil.sequence * diffZ) > 213069055 * Tier.instanceCount * halfDepth + halfWidth * (FrameGroup.instanceCount * -228100845)) {
                if (check >= 0) {
                    throw new IllegalStateException();
                }
                return false;
            } else if (Math.abs(PackingUtil.sequence * 283199525 * diffY - -603983145 * ExtentHolder.halfY * diffX) > halfWidth * (LongStackState.count * 304996695) + halfHeight * (213069055 * Tier.instanceCount)) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException err) {
            throw ErrorHelper.wrapException(err, "et.am(" + ')');
        }
    }

    public static void applyTileUpdate(CollisionMap2 map, int fromX, int fromY, int toX, int toY, boolean wallOnly) {
        if (map == null) {
            map.addRectAlt(fromX, fromX, fromX, fromX, wallOnly);
        } else {
            map.fillFlags(fromX, fromY, toX, toY, 0, wallOnly, 729634147);
        }
    }

    static final void resetSessionState(int check) {
        try {
            // These two calls run before any equality test and whatever check holds, so the camera
            // position and angle are pushed on every call, even one that later throws.
            Display.setCameraPosition(BuildEnvironment.pendingCount * -432591133, NameableEntity.counter * -2048553853, WorldMapObject.sharedCounter * 852162983, (byte) 47);
            FlagsCodec.updateAngle(ClientUtil3.pendingCount * -672151393, -1765791691 * HoverState.yawTarget, -233689290);
            // The nested tests compare five pairs of static values: BuildEnvironment with
            // SyncUtils, NameableEntity with OptionList, WorldMapObject with MapRegion,
            // ClientUtil3 with FlagsCodec, and HoverState with SoundEngine. The reset below runs
            // only when all five pairs match. One mismatch leaves every field as it was.
            if (BuildEnvironment.pendingCount * -432591133 == -1223221893 * SyncUtils.pendingCount) {
                // check must stay below 1593128151, or the first matching comparison throws.
                if (check >= 1593128151) {
                    throw new IllegalStateException();
                }
                if (-2048553853 * NameableEntity.counter == 57497381 * OptionList.counter) {
                    if (check >= 1593128151) {
                        throw new IllegalStateException();
                    }
                    if (-1705155239 * MapRegion.regionCount == WorldMapObject.sharedCounter * 852162983) {
                        if (check >= 1593128151) {
                            throw new IllegalStateException();
                        }
                        if (-70953483 * FlagsCodec.counter == ClientUtil3.pendingCount * -672151393) {
                            if (check >= 1593128151) {
                                throw new IllegalStateException();
                            }
                            if (SoundEngine.sampleCount * -334119141 == -1765791691 * HoverState.yawTarget) {
                                if (check >= 1593128151) {
                                    throw new IllegalStateException();
                                }
                                // The four camera activity flags are cleared, ten counters are set
                                // to zero, and the two path references and the look target are
                                // dropped. Together these put the camera state back to idle in one
                                // step.
                                client.cameraMoveActive = false;
                                client.cameraTurnActive = false;
                                client.cameraFollowActive = false;
                                client.cameraLookActive = false;
                                KeyboardHandler.eventCount = 0;
                                BoolBlock.counter = 0;
                                ControlSequence.index = 0;
                                FrameGroup.cameraCounter = 0;
                                SpotAnimation.counter = 0;
                                MayaAnimation.unusedThreadLimit = 0;
                                Checks.instanceCount = 0;
                                ValueLevel.frameCounter = 0;
                                ItemState.counter = 0;
                                ScoreComparator.lastKey = 0;
                                client.cameraMovePath = null;
                                client.cameraTurnPath = null;
                                client.cameraLookTarget = null;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "et.bt(" + ')');
        }
    }

    /**
     * Updates the camera for the current mode (following a target or moving freely),
     * then applies the yaw and pitch input.
     */
    static final void processFrame(int check) {
        try {
            // Mode 0 follows a target and mode 1 is the free camera. Any other mode skips straight
            // to the yaw and pitch section below. check must stay below 1759064092 throughout. A
            // larger value throws or returns depending on the branch, and a return inside a loop
            // leaves the frame half-updated.
            if (-31225565 * client.cameraMode == 0) {
                if (check >= 1759064092) {
                    throw new IllegalStateException();
                }
                // If no scene resolves, or no target is found below, the method returns before the
                // yaw and pitch section. The rotation is then not updated for this frame.
                CurveHelper scene = PackingUtil.resolveTarget((byte) 18);
                if (null == scene) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                Actor3 target = null;
                // The code selects the lookup: 0 and 1 search two actor tables by id, 2 indexes
                // sceneEntities, and 3 unpacks a plane and coordinates from the id into the reused
                // cameraTargetPoint. Any other code leaves target null, and the method returns.
                switch (VarpStore.sharedInstance.code * 1895191005) {
                    case 0:
                        target = (Actor3) scene.primaryActors.getById(client.cameraTargetId * -1206590615);
                        break;
                    case 1:
                        target = (Actor3) scene.secondaryActors.getById(client.cameraTargetId * -1206590615);
                        break;
                    case 2:
                        target = (Actor3) scene.sceneEntities.getByIndex(-1206590615 * client.cameraTargetId);
                        break;
                    case 3:
                        int lvl = Coordinate.unpackPlane(-1206590615 * client.cameraTargetId, 680113809);
                        int wx = Coordinate.xOfIndexed(client.cameraTargetId * -1206590615, -1203034565);
                        int wy = Coordinate.unpackYChecked(-1206590615 * client.cameraTargetId, -454989333);
                        // The unpacked world coordinates are turned into scene-local ones by
                        // subtracting the scene's base. For example, world x 3300 with base 3264
                        // gives 36.
                        int lx = wx - -106081977 * scene.baseX;
                        int ly = wy - -1497807591 * scene.baseY;
                        client.cameraTargetPoint.set(lvl, lx, ly, (byte) -26);
                        target = client.cameraTargetPoint;
                }
                if (null == target) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                client.playerX = target.getX(920633349) * 819335889;
                client.playerY = target.getY(189745805) * -1289807201;
                // A target in a sub-scene has its position converted into root-view coordinates
                // through getRegionPoint. The root-view values then replace the raw ones set just
                // above.
                if (Scene.rootView != scene) {
                    if (check >= 1759064092) {
                        return;
                    }
                    Vector3 pos = Renderer.getRegionPoint(scene, target.getX(-145047274), target.getY(189745805), -1276154647);
                    client.playerX = 819335889 * (int) pos.x;
                    client.playerY = -1289807201 * (int) pos.y;
                    pos.recycle(1970586180);
                }
                client.focusPlane = target.getPlane(-1615592074) * -826607779;
                // Close targets are approached in steps, far ones are jumped to.
                follow: {
                    // When the camera lies within 500 units of the player on both axes, it moves
                    // one sixteenth of the gap on each call. Otherwise it jumps to the player. For
                    // example, camera x 1000 and player x 1320 give a gap of 320, a step of 20 and
                    // a new x of 1020. A gap below 16 truncates to a zero step.
                    if (WorldMapRegionView.cachedCount * -1240771359 - -543324623 * client.playerX >= -500) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        if (WorldMapRegionView.cachedCount * -1240771359 - -543324623 * client.playerX <= 500) {
                            if (check >= 1759064092) {
                                throw new IllegalStateException();
                            }
                            if (-496440865 * CacheLoader.loadCount - -736788129 * client.playerY >= -500) {
                                if (check >= 1759064092) {
                                    throw new IllegalStateException();
                                }
                                if (-496440865 * CacheLoader.loadCount - -736788129 * client.playerY <= 500) {
                                    if (-543324623 * client.playerX != -1240771359 * WorldMapRegionView.cachedCount) {
                                        if (check >= 1759064092) {
                                            throw new IllegalStateException();
                                        }
                                        WorldMapRegionView.cachedCount += 1909255969 * ((-543324623 * client.playerX - WorldMapRegionView.cachedCount * -1240771359) / 16);
                                        client.onCameraXChanged(-1);
                                    }
                                    if (-496440865 * CacheLoader.loadCount != -736788129 * client.playerY) {
                                        CacheLoader.loadCount += (client.playerY * -736788129 - CacheLoader.loadCount * -496440865) / 16 * -1167715809;
                                        client.onCameraZChanged(-1);
                                    }
                                    break follow;
                                }
                                if (check >= 1759064092) {
                                    throw new IllegalStateException();
                                }
                            }
                        }
                    }
                    // Reached when any of the four range tests fails. The camera snaps onto the
                    // player and both change hooks fire.
                    WorldMapRegionView.cachedCount = 1939999569 * client.playerX;
                    client.onCameraXChanged(-1);
                    CacheLoader.loadCount = client.playerY * -1014146943;
                    client.onCameraZChanged(-1);
                }
                // Shifting right by 7 divides by 128 to get indexes into the tile arrays. For
                // example, 6400 gives 50.
                int sx = WorldMapRegionView.cachedCount * -1240771359 >> 7;
                int sy = -496440865 * CacheLoader.loadCount >> 7;
                int playerHeight = RenderMode2.computeIndex(Scene.rootView, WorldMapRegionView.cachedCount * -1240771359, CacheLoader.loadCount * -496440865, client.focusPlane * -1797909259, (byte) -74);
                int extraHeight = 0;
                // The 9x9 scan runs only when both indexes lie in 4..99, so i and j stay within
                // 0..103. Near an edge, extraHeight stays 0.
                if (sx > 3) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    if (sy > 3) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        if (sx < 100) {
                            if (check >= 1759064092) {
                                throw new IllegalStateException();
                            }
                            if (sy < 100) {
                                if (check >= 1759064092) {
                                    throw new IllegalStateException();
                                }
                                for (int i = sx - 4; i <= sx + 4; i++) {
                                    if (check >= 1759064092) {
                                        return;
                                    }
                                    for (int j = sy - 4; j <= 4 + sy; j++) {
                                        if (check >= 1759064092) {
                                            throw new IllegalStateException();
                                        }
                                        int ll = -1797909259 * client.focusPlane;
                                        // On planes below 3, a tile whose level-1 settings have
                                        // bit 2 set is measured on the next plane up. For example,
                                        // focus plane 0 then reads tileHeights[1].
                                        if (ll < 3) {
                                            if (check >= 1759064092) {
                                                throw new IllegalStateException();
                                            }
                                            if ((Scene.rootView.tileSettings[1][i][j] & 2) == 2) {
                                                if (check >= 1759064092) {
                                                    throw new IllegalStateException();
                                                }
                                                ll++;
                                            }
                                        }
                                        // extraHeight ends as the largest amount by which
                                        // playerHeight exceeds a scanned tile's height. It never
                                        // goes below its starting 0.
                                        int h = playerHeight - Scene.rootView.tileHeights[ll][i][j];
                                        if (h > extraHeight) {
                                            if (check >= 1759064092) {
                                                throw new IllegalStateException();
                                            }
                                            extraHeight = h;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The target is 192 times extraHeight, clamped to the elevation limits times 256.
                // The maximum is applied first and the minimum second, so the minimum wins if the
                // limits cross. For example, extraHeight 10 gives 1920.
                int zoomTarget = 192 * extraHeight;
                if (zoomTarget > CameraLimits.maxElevation(client.elevationLimits) * 256) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    zoomTarget = CameraLimits.maxElevation(client.elevationLimits) * 256;
                }
                if (zoomTarget < CameraLimits.minElevation(client.elevationLimits) * 256) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    zoomTarget = CameraLimits.minElevation(client.elevationLimits) * 256;
                }
                // Elevation rises by 1/24 of the gap but falls by only 1/80. A gap of +480 adds
                // 20, while -480 subtracts 6.
                if (zoomTarget > -1904837693 * client.cameraElevation) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.cameraElevation += (zoomTarget - -1904837693 * client.cameraElevation) / 24 * -970994453;
                    client.onCameraElevationChanged(-1);
                } else if (zoomTarget < client.cameraElevation * -1904837693) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.cameraElevation += (zoomTarget - -1904837693 * client.cameraElevation) / 80 * -970994453;
                    client.onCameraElevationChanged(-1);
                }
                // The height comes from the target's ground height in its own scene. When the root
                // view holds an entity at the scene's sceneId, that entity's ground height in the
                // root view is added.
                int displayHeight = RenderMode2.computeIndex(scene, target.getX(328644018), target.getY(189745805), client.focusPlane * -1797909259, (byte) -81);
                Camera cam = (Camera) Scene.rootView.sceneEntities.getByIndex(1674941469 * scene.sceneId);
                if (cam != null) {
                    displayHeight += RenderMode2.computeIndex(Scene.rootView, cam.getX(-1420651562), cam.getY(189745805), cam.getPlane(-1872121867), (byte) -97);
                }
                client.cameraZ = 1294299777 * displayHeight;
                // LevelType.counter is rebuilt from focusHeight and cameraHeightOffset on each
                // follow frame. The free mode later moves this same counter.
                LevelType.counter = -484134615 * client.focusHeight - -1397002271 * client.cameraHeightOffset;
                client.onCameraYChanged(-1);
            } else if (1 == -31225565 * client.cameraMode) {

                if (check >= 1759064092) {
                    throw new IllegalStateException();
                }
                ItemCollector.pollInput((byte) 100);
                // inputX stays -1 when no direction key is held. Keys 33 and 49 give 0 and 1024,
                // and key 48 or 50 turns these into values between them. For example, 33 plus 48
                // gives 1792, and 48 alone gives 1536. Each result falls within the 0..2047 range
                // that the angle mask uses later.
                int inputX = -1;
                if (client.inputBuffer.isKeyDown(33, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    inputX = 0;
                } else if (client.inputBuffer.isKeyDown(49, (byte) 10)) {
                    if (check >= 1759064092) {
                        return;
                    }
                    inputX = 1024;
                }
                if (client.inputBuffer.isKeyDown(48, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    if (inputX == 0) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        inputX = 1792;
                    } else if (1024 == inputX) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        inputX = 1280;
                    } else {
                        inputX = 1536;
                    }
                } else if (client.inputBuffer.isKeyDown(50, (byte) 10)) {
                    if (check >= 1759064092) {
                        return;
                    }
                    if (inputX == 0) {
                        if (check >= 1759064092) {
                            return;
                        }
                        inputX = 256;
                    } else if (inputX == 1024) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        inputX = 768;
                    } else {
                        inputX = 512;
                    }
                }
                // The vertical direction is -1 for key 35, 1 for key 51, and 0 otherwise. Key 35
                // wins if both are held.
                int inputY = 0;
                if (client.inputBuffer.isKeyDown(35, (byte) 10)) {
                    if (check >= 1759064092) {
                        return;
                    }
                    inputY = -1;
                } else if (client.inputBuffer.isKeyDown(51, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    inputY = 1;
                }
                int targetSpeed = 0;
                // With no direction and no vertical key, targetSpeed stays 0 and the stored angle
                // is kept, so the camera keeps its old heading while it slows. Otherwise the
                // target is 16 times the fast speed when key 81 is held, or 16 times the normal
                // speed.
                input: {
                    if (inputX < 0) {
                        if (check >= 1759064092) {
                            return;
                        }
                        if (0 == inputY) {
                            break input;
                        }
                    }
                    int mult;
                    if (client.inputBuffer.isKeyDown(81, (byte) 10)) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        mult = client.fastMoveSpeed * 1245832927;
                    } else {
                        mult = 1256724673 * client.normalMoveSpeed;
                    }
                    targetSpeed = mult * 16;
                    client.moveAngle = inputX * 497920629;
                    client.verticalMove = inputY * 1738258369;
                }

                // Below the target, speed grows by an eighth of the target per frame and is capped
                // at the target. For example, a target of 160 is reached in 8 frames from 0.
                if (client.moveSpeed * -1532549467 < targetSpeed) {
                    if (check >= 1759064092) {
                        return;
                    }
                    client.moveSpeed += targetSpeed / 8 * 1150570797;
                    if (-1532549467 * client.moveSpeed > targetSpeed) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        client.moveSpeed = targetSpeed * 1150570797;
                    }
                } else if (client.moveSpeed * -1532549467 > targetSpeed) {
                    client.moveSpeed = -908043315 * client.moveSpeed / 10 * 1150570797;
                }
                if (client.moveSpeed * -1532549467 > 0) {
                    if (check >= 1759064092) {
                        return;
                    }
                    // The speed is divided by 16, scaled by the sine and cosine table entries and
                    // divided by 65536. The angle is taken relative to SoundEngine.sampleCount and
                    // masked with & 2047, so the table index always lies in 0..2047.
                    int speed = client.moveSpeed * -1532549467 / 16;
                    if (1009735133 * client.moveAngle >= 0) {
                        if (check >= 1759064092) {
                            return;
                        }
                        int angle = client.moveAngle * 1009735133 - SoundEngine.sampleCount * -334119141 & 2047;
                        int sinValue = RenderCore.sinTable[angle];
                        int cosValue = RenderCore.cosTable[angle];
                        WorldMapRegionView.cachedCount += speed * sinValue / 65536 * 1909255969;
                        client.onCameraXChanged(-1);
                        CacheLoader.loadCount += -1167715809 * (cosValue * speed / 65536);
                        client.onCameraZChanged(-1);
                    }
                    if (-582199231 * client.verticalMove != 0) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        LevelType.counter += -1135704151 * (client.verticalMove * -582199231 * speed);
                        client.onCameraYChanged(-1);
                        // Vertical movement can never leave this counter above zero. Any positive
                        // result is clamped back to 0, and the Y hook fires again.
                        if (LevelType.counter * 1043139737 > 0) {
                            LevelType.counter = 0;
                            client.onCameraYChanged(-1);
                        }
                    }
                } else {
                    client.moveAngle = -497920629;
                    client.verticalMove = -1738258369;
                }
                // The free camera eases its elevation toward the minimum limit at the same rates
                // as follow mode: 1/24 of the gap going up and 1/80 going down.
                int targetViewport = CameraLimits.minElevation(client.elevationLimits) * 256;
                if (targetViewport > -1904837693 * client.cameraElevation) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.cameraElevation += (targetViewport - -1904837693 * client.cameraElevation) / 24 * -970994453;
                    client.onCameraElevationChanged(-1);
                } else if (targetViewport < -1904837693 * client.cameraElevation) {
                    if (check >= 1759064092) {
                        return;
                    }
                    client.cameraElevation += (targetViewport - -1904837693 * client.cameraElevation) / 80 * -970994453;
                    client.onCameraElevationChanged(-1);
                }

                // Key 13 queues the exit packet and stores mode 0. Zero multiplied by the mode
                // constant is still 0, so the next frame runs follow mode.
                if (client.inputBuffer.isKeyDown(13, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.packetWriter.enqueue(Packet.createBuffer(Opcode.EXIT_FREE_CAMERA, client.packetWriter.channel, (byte) -107), -2067699820);
                    client.cameraMode = 0;
                }
            }
            // Mouse dragging drives the camera when enabled, otherwise the arrow keys do.
            mouse: {
                // A drag counts only when the button state is 4 and mouseCameraEnabled is set. The
                // drag sets both velocities from the mouse movement, then break skips the arrow
                // keys and the position update below. Mouse y drives pitch and mouse x drives yaw.
                if (MouseInput.buttonState * 520063087 == 4) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    if (Position.mouseCameraEnabled) {
                        if (check >= 1759064092) {
                            throw new IllegalStateException();
                        }
                        int dragX = MouseInput.y * 239763703 - 1223752515 * client.lastMouseX;
                        client.pitchVelocity = dragX * -482602174;
                        client.onPitchVelocityChanged(-1);
                        int nx;
                        // The stored position moves halfway toward the mouse, but snaps to it when
                        // the movement is exactly ±1, so it cannot get stuck one unit short. For
                        // example, last 100 and now 110 store 105.
                        if (-1 != dragX) {
                            if (check >= 1759064092) {
                                throw new IllegalStateException();
                            }
                            if (1 != dragX) {
                                nx = (client.lastMouseX * 1223752515 + 239763703 * MouseInput.y) / 2;
                            } else {
                                if (check >= 1759064092) {
                                    throw new IllegalStateException();
                                }
                                nx = 239763703 * MouseInput.y;
                            }
                        } else {
                            nx = 239763703 * MouseInput.y;
                        }
                        client.lastMouseX = -400692885 * nx;
                        int dragY = client.lastMouseY * -42144397 - MouseInput.x * -1655706797;
                        client.yawVelocity = -1527264990 * dragY;
                        int ny;
                        if (-1 != dragY) {
                            if (check >= 1759064092) {
                                throw new IllegalStateException();
                            }
                            if (1 != dragY) {
                                ny = (MouseInput.x * -1655706797 + client.lastMouseY * -42144397) / 2;
                            } else {
                                if (check >= 1759064092) {
                                    throw new IllegalStateException();
                                }
                                ny = -1655706797 * MouseInput.x;
                            }
                        } else {
                            ny = -1655706797 * MouseInput.x;
                        }
                        client.lastMouseY = ny * -1213988933;
                        break mouse;
                    }
                }
                // Keys 96 and 97 move yaw velocity halfway toward -24 or +24, and with neither
                // held it halves toward 0. For example, from 0 holding 96 gives -12, then -18.
                if (client.inputBuffer.isKeyDown(96, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.yawVelocity += -763632495 * ((-24 - -462660495 * client.yawVelocity) / 2);
                } else if (client.inputBuffer.isKeyDown(97, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.yawVelocity += (24 - client.yawVelocity * -462660495) / 2 * -763632495;
                } else {
                    client.yawVelocity = client.yawVelocity * -462660495 / 2 * -763632495;
                }
                // Pitch works the same way, with keys 98 and 99 moving velocity halfway toward +12
                // or -12, and halving toward 0 when neither is held.
                if (client.inputBuffer.isKeyDown(98, (byte) 10)) {
                    if (check >= 1759064092) {
                        throw new IllegalStateException();
                    }
                    client.pitchVelocity += (12 - client.pitchVelocity * -610002335) / 2 * 1906182561;
                    client.onPitchVelocityChanged(-1);
                } else if (client.inputBuffer.isKeyDown(99, (byte) 10)) {
                    client.pitchVelocity += 1906182561 * ((-12 - -610002335 * client.pitchVelocity) / 2);
                    client.onPitchVelocityChanged(-1);
                } else {
                    client.pitchVelocity = 1906182561 * (client.pitchVelocity * -610002335 / 2);
                    client.onPitchVelocityChanged(-1);
                }
                // The current mouse position is recorded so that a drag starting next frame
                // measures from here rather than from an old position.
                client.lastMouseX = MouseInput.y * 1015002685;
                client.lastMouseY = -1348365663 * MouseInput.x;
            }
            // Yaw adds half the velocity and wraps with & 2047. For example, 2040 plus 10 gives
            // 2050, which wraps to 2. Pitch adds half its velocity and is then clamped by
            // clampViewport, so it cannot wrap around.
            client.cameraYaw = 814406037 * (-462660495 * client.yawVelocity / 2 + 1307748797 * client.cameraYaw & 2047);
            client.cameraPitch += -1814572343 * (-610002335 * client.pitchVelocity / 2);
            client.onCameraPitchChanged(-1);
            client.cameraPitch = BitUtil.clampViewport(client.cameraPitch * -1938102407, 1678386457) * -1814572343;
            client.onCameraPitchChanged(-1);
            return;
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "et.bc(" + ')');
        }
    }

    /**
     * Clears the flags of the target 8x8 tiles, then decodes the terrain data; the tiles of
     * the selected source chunk are placed, rotated, at the target position.
     */
    static final void loadMapRegion(CurveHelper region, byte[] pack, int rsaScene, int chunkX, int chunkY, int packedLocation, int offsetX, int offsetY, int locationX, int locationY, int fromHigherLevel, int check) {
        try {
            // Flags are cleared only when the region has collision maps and rsaScene indexes one
            // of them. Otherwise decoding starts straight away with nothing cleared.
            CollisionMap2[] maps = region.collisionMaps;
            if (maps != null) {
                // check must stay below 895882521. Depending on the branch, a larger value throws
                // or returns, possibly after part of the clearing.
                if (check >= 895882521) {
                    throw new IllegalStateException();
                }
                if (rsaScene >= 0) {
                    if (check >= 895882521) {
                        throw new IllegalStateException();
                    }
                    if (rsaScene < maps.length) {
                        if (check >= 895882521) {
                            return;
                        }
                        CollisionMap2 map = maps[rsaScene];
                        // The 8x8 block starts at chunkX and chunkY. Only tiles that isWalkable
                        // accepts lose the flag, and the others keep theirs.
                        for (int x = chunkX; x < 8 + chunkX; x++) {
                            if (check >= 895882521) {
                                return;
                            }
                            for (int y = chunkY; y < 8 + chunkY; y++) {
                                if (check >= 895882521) {
                                    throw new IllegalStateException();
                                }
                                if (CollisionMap2.isWalkable(map, x, y, (byte) 2)) {
                                    if (check >= 895882521) {
                                        throw new IllegalStateException();
                                    }
                                    map.removeFlags(x, y, 1073741824, 1115189408);
                                }
                            }
                        }
                    }
                }
            }

            // Cells outside the selected chunk are still passed to decodeTerrain with plane 0 and
            // coordinates -1. The buffer is read in plane, x, y order for all CurveHelper.PLANES
            // by 64 by 64 cells.
            ByteBuffer buffer = new ByteBuffer(pack);

            for (int z = 0; z < CurveHelper.PLANES; z++) {
                if (check >= 895882521) {
                    throw new IllegalStateException();
                }
                for (int x = 0; x < 64; x++) {
                    if (check >= 895882521) {
                        throw new IllegalStateException();
                    }
                    for (int y = 0; y < 64; y++) {
                        if (check >= 895882521) {
                            throw new IllegalStateException();
                        }
                        // A cell is placed only when it is on plane packedLocation and inside the
                        // 8x8 window at offsetX and offsetY. For example, offsetX 16 accepts x
                        // from 16 to 23.
                        if (packedLocation == z && x >= offsetX && x < 8 + offsetX && y >= offsetY && y < 8 + offsetY) {
                            if (check >= 895882521) {
                                throw new IllegalStateException();
                            }
                            // The low two bits of locationX choose one of four rotations, and the
                            // x result depends on the case. For example, rotation 2 with localX 1
                            // gives 6, and rotation 1 uses localY. The y coordinate comes from
                            // InputDispatcher.rotateTile with the same bits.
                            int localX = x & 7;
                            int localY = y & 7;
                            int rotation = locationX & 3;
                            int rotatedX;
                            if (0 == rotation) {
                                if (check >= 895882521) {
                                    throw new IllegalStateException();
                                }
                                rotatedX = localX;
                            } else if (rotation == 1) {
                                if (check >= 895882521) {
                                    throw new IllegalStateException();
                                }
                                rotatedX = localY;
                            } else if (rotation == 2) {
                                if (check >= 895882521) {
                                    throw new IllegalStateException();
                                }
                                rotatedX = 7 - localX;
                            } else {
                                rotatedX = 7 - localY;
                            }
                            // The target tile is chunkX or chunkY plus the rotated offset. The
                            // further two coordinates add locationY and fromHigherLevel to the
                            // unrotated local position.
                            SceneLocation.decodeTerrain(region, buffer, rsaScene, rotatedX + chunkX, chunkY + InputDispatcher.rotateTile(x & 7, y & 7, locationX, -1590085666), locationY + chunkX + (x & 7), (y & 7) + (chunkY + fromHigherLevel), locationX, 522078337);
                            continue;
                        }
                        SceneLocation.decodeTerrain(region, buffer, 0, -1, -1, 0, 0, 0, 250196760);
                    }
                }
            }
            int decoratFlag;
            // A flag byte is read only if data remains after the terrain. Otherwise the flag is 0
            // and the decoration pass below is skipped.
            if (-661977895 * buffer.offset < buffer.data.length) {
                if (check >= 895882521) {
                    throw new IllegalStateException();
                }
                decoratFlag = buffer.readUByte((byte) 63);
            } else {
                decoratFlag = 0;
            }
            // Bit 0 of the flag means a further 64x64 set of tile records follows. Each record is
            // passed to HitTester.skipTile in the same x, y order and nothing is kept.
            boolean decorated = 0 != (decoratFlag & 1);
            if (decorated) {
                if (check >= 895882521) {
                    throw new IllegalStateException();
                }
                for (int x = 0; x < 64; x++) {
                    if (check >= 895882521) {
                        throw new IllegalStateException();
                    }
                    for (int y = 0; y < 64; y++) {
                        if (check >= 895882521) {
                            throw new IllegalStateException();
                        }
                        HitTester.skipTile(buffer, (byte) 104);
                    }
                }
            }
        } catch (RuntimeException err) {
            // Failures from decoding, such as reading past the end of pack, come out here tagged
            // for this method.
            throw ErrorHelper.wrapException(err, "et.ae(" + ')');
        }
    }
}
