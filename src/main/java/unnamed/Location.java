/*
 * A small Indexed value built from two ints, each stored multiplied by a constant; getIndex,
 * getIndexAlt, getIndexAlt2 and getIndexChecked all multiply packedY by one shared constant, so
 * they always agree. The rest are static client helpers: resolveTile turns an actor id or a tile
 * into a Vector3 whose y is summed from one or two computeIndex calls, refreshPlayerState rebuilds
 * the scene when its plane changes, drawPlayerOptions adds a widget's menu entries, and submit
 * queues a chat command packet. The helpers that catch RuntimeException rethrow it through
 * ErrorHelper.wrapException with a location tag.
 */
package unnamed;

public class Location implements Indexed
{

    public final int level;
    /**
     * Both fields are zero, so every index getter returns 0 for it, since zero times any constant
     * is zero.
     */
    static final Location ORIGIN = new Location(0, 0);
    final int packedY;
    static final int CHUNK_SIZE = 16;
    static SoundQueue soundQueue;

    /**
     * check is ignored, so the result always equals getIndexAlt().
     */
    @Override
    public int getIndexChecked(final int check) {
        try {
            return this.packedY * -1591339213;
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException((Throwable)e, "ah.ag(" + ')');
        }
    }

    @Override
    public int getIndexAlt() {
        return this.packedY * -1591339213;
    }

    /**
     * Builds a new one-element array on each call, so a caller that changes it affects no other
     * caller.
     */
    public static Location[] values() {
        return new Location[] { Location.ORIGIN };
    }

    /**
     * Each argument is stored multiplied by a constant, and the getters multiply packedY by a
     * second constant rather than return it as stored.
     */
    Location(final int souce, final int layer) {
        this.level = souce * 2090720297;
        this.packedY = layer * 209173499;
    }

    /**
     * Tries the actor first: a nonzero actorId that resolves to an actor sets x and z from that
     * actor's scene coordinate. When actorId is 0 or no actor is found, the tile at (tileX, tileY)
     * is used instead. Either way tasView ends as the view that was searched last, and y is filled
     * in at the end. A dummy of 0 or more throws IllegalStateException as soon as a checked branch
     * is taken.
     */
    static Vector3 resolveTile(final int actorId, final int tileX, final int tileY, final int plane, final WorldViewManager views, final byte dummy) {
        try {
            Vector3 out = null;
            CurveHelper tasView = null;
            final boolean hasActor = 0 != actorId;
            int actorFlag;
            if (hasActor) {
                if (dummy >= 0) {
                    throw new IllegalStateException();
                }
                actorFlag = 1;
            }
            else {
                actorFlag = 0;
            }
            if (actorFlag != 0) {
                if (dummy >= 0) {
                    throw new IllegalStateException();
                }
                Actor2 actor;
                // Ids that isIndexedId accepts go through decrement and the view's actor table.
                // Any other id maps to -actorId - 1, so actorId -5 looks up index 4 through
                // findActor.
                if (MouseWheelHandler.isIndexedId(actorId, 834876227)) {
                    if (dummy >= 0) {
                        throw new IllegalStateException();
                    }
                    final int index = QualityComparator.decrement(actorId, (byte)(-19));
                    tasView = IndexedPriorityQueue.findMatch(index, views, -360461026);
                    actor = (Actor2)tasView.actors.lookup(index);
                }
                else {
                    final int otherIndex = -actorId - 1;
                    tasView = Tier2.findMatching(otherIndex, views, 2061160434);
                    actor = CurveHelper.findActor(tasView, otherIndex, 1124730563);
                }
                if (null != actor) {
                    if (dummy >= 0) {
                        throw new IllegalStateException();
                    }
                    final Coordinate coord = Actor2.getCoordinate(actor, tasView, (byte)73);
                    // Reuse a pooled vector when one is available
                    synchronized (Vector3.POOL) {
                        // Synchronizing on POOL keeps two threads from taking the same pooled
                        // vector. An empty pool allocates a new one. Otherwise poolCount is
                        // updated and the vector at the new slot is zeroed before reuse, so no
                        // earlier coordinates carry into this result.
                        if (0 == Vector3.poolCount * 234126465) {
                            if (dummy >= 0) {
                                throw new IllegalStateException();
                            }
                            out = new Vector3();
                        }
                        else {
                            Vector3.POOL[(Vector3.poolCount -= 1568129921) * 234126465].zeroOut(734044691);
                            out = Vector3.POOL[Vector3.poolCount * 234126465];
                        }
                    }
                    // Only x and z are set here; y is written at the end of the method.
                    out.x = coord.sceneX * -621797759;
                    out.z = coord.sceneY * 1479124089;
                }
            }
            if (null == out) {
                if (dummy >= 0) {
                    throw new IllegalStateException();
                }
                // Also reached when the actor branch found no actor, and in that case tasView is
                // replaced with the view that covers the tile.
                tasView = views.findViewAtArea(tileX, tileY, -2091588016);
                // lx and rx are the tile's offsets from that view's base, and centreOfTile turns
                // each into its tile centre before use.
                final int lx = tileX - -106081977 * tasView.baseX;
                final int rx = tileY - tasView.baseY * -1497807591;
                // The main view's cameras are keyed by the tile view's id. With a camera the tile
                // centre is projected through it; without one the vector is built directly from
                // the centre with y 0.
                final Camera rc = (Camera)WorldViewManager.getMainViewOf(views, -225377813).cameras.get(tasView.id * 1674941469);
                if (rc != null) {
                    if (dummy >= 0) {
                        throw new IllegalStateException();
                    }
                    out = rc.project(Coordinate.centreOfTile(lx, -1924847139), Coordinate.centreOfTile(rx, 1695887186), -1733054998);
                }
                else {
                    out = MayaThreadFactory.obtainVector(Coordinate.centreOfTile(lx, -1319444909), 0.0f, Coordinate.centreOfTile(rx, -3572672), (byte)(-72));
                }
            }
            // y is written only after both height terms are summed.
            int tp = RenderMode2.computeIndex(tasView, (int)out.x, (int)out.z, plane, (byte)(-127));
            // The term from tasView at (x, z) gets a second term added from the scene at that
            // camera's position, but only when the scene has a camera for tasView's id; otherwise
            // y is the first term alone.
            final Camera rc2 = (Camera)SecureRandomLoader.scene.cameras.get(tasView.id * 1674941469);
            if (null != rc2) {
                if (dummy >= 0) {
                    throw new IllegalStateException();
                }
                tp += RenderMode2.computeIndex(SecureRandomLoader.scene, rc2.getX(-850860381), rc2.getZ(189745805), rc2.getPlane(-1672997243), (byte)(-3));
            }
            out.y = tp;
            return out;
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException((Throwable)e, "ah.ay(" + ')');
        }
    }

    @Override
    public int getIndexAlt2() {
        return this.packedY * -1591339213;
    }

    /**
     * Compares the scene's plane with MinimapRenderer.lastPlane, and only on a difference stores
     * the new plane and calls buildScene, so repeated calls on an unchanged plane do nothing. When
     * the plane has changed, a dummy of 1863655475 or less throws instead.
     */
    static final void refreshPlayerState(final int dummy) {
        try {
            if (SecureRandomLoader.scene.plane * -457350413 != -1158539897 * MinimapRenderer.lastPlane) {
                if (dummy <= 1863655475) {
                    throw new IllegalStateException();
                }
                MinimapRenderer.lastPlane = -119201227 * SecureRandomLoader.scene.plane;
                SceneState.buildScene(SecureRandomLoader.scene.plane * -457350413, 1461120471);
            }
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException((Throwable)e, "ah.al(" + ')');
        }
    }

    public static boolean isVisible(final GameSettings settings) {
        if (settings == null) {
            settings.isRoofsHidden();
        }
        return settings.fullscreen;
    }

    /**
     * Only empties MidiManager.selectedEntries.
     */
    public static void clearMinimapCache(final int dummy) {
        try {
            MidiManager.selectedEntries.clear();
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException((Throwable)e, "ah.ay(" + ')');
        }
    }

    @Override
    public int getIndex() {
        return this.packedY * -1591339213;
    }

    /**
     * Adds the widget's menu entries in a fixed order: first the entry for its buttonType, then,
     * when hasActions is set, either one targeting entry or the widget's option list. A dummy of
     * 878041371 makes the first checked branch that is reached return or throw instead.
     */
    static final void drawPlayerOptions(final Widget2 widget, final int dummy) {
        try {
            // Button types give menu types as follows: 1 gives 24, 2 gives 25, 3 gives 26, 4 gives
            // 28, 5 gives 29 and 6 gives 30. Type 2 is skipped while targeting or when there is no
            // label, and type 6 is added only while hasNoPending holds.
            if (widget.buttonType * -228305239 == 1) {
                if (dummy == 878041371) {
                    return;
                }
                CachedDefinition.addMenuEntry(widget.tooltip, "", 24, 0, 0, widget.id * 1461045985, widget.childId * 1243874365, (byte)12);
            }
            if (-228305239 * widget.buttonType == 2) {
                if (dummy == 878041371) {
                    throw new IllegalStateException();
                }
                if (!client.isTargeting) {
                    final String s = InterfaceCache.cache.getEntityLabel(widget);
                    if (null != s) {
                        CachedDefinition.addMenuEntry(s, InputManager.colorTag(65280, -1940547058) + widget.targetName, 25, 0, -1, widget.id * 1461045985, widget.childId * 1243874365, (byte)12);
                    }
                }
            }
            if (-228305239 * widget.buttonType == 3) {
                if (dummy == 878041371) {
                    return;
                }
                TickScheduler.findIndex(SoundTable.defaultActionText, "", 26, 0, 0, widget.id * 1461045985, 145135258);
            }
            if (widget.buttonType * -228305239 == 4) {
                if (dummy == 878041371) {
                    throw new IllegalStateException();
                }
                TickScheduler.findIndex(widget.tooltip, "", 28, 0, 0, 1461045985 * widget.id, 145135258);
            }
            if (5 == widget.buttonType * -228305239) {
                if (dummy == 878041371) {
                    throw new IllegalStateException();
                }
                TickScheduler.findIndex(widget.tooltip, "", 29, 0, 0, 1461045985 * widget.id, 145135258);
            }
            if (6 == -228305239 * widget.buttonType && InterfaceCache.cache.hasNoPending(2123945592)) {
                if (dummy == 878041371) {
                    return;
                }
                TickScheduler.findIndex(widget.tooltip, "", 30, 0, -1, widget.id * 1461045985, 145135258);
            }
            if (widget.hasActions) {
                // While targeting, the options are not listed; one type 58 entry is added only
                // when bit 21 of the widget's entity flags and the 0x20 bit of the scaled
                // decodeCounter are both set.
                if (client.isTargeting) {
                    if (dummy == 878041371) {
                        return;
                    }
                    int flagBit;
                    if (0 != (NodeTable.computeEntityFlags(InterfaceCache.cache, widget, 1673637537) >> 21 & 0x1)) {
                        if (dummy == 878041371) {
                            throw new IllegalStateException();
                        }
                        flagBit = 1;
                    }
                    else {
                        flagBit = 0;
                    }
                    if (flagBit != 0) {
                        if (dummy == 878041371) {
                            throw new IllegalStateException();
                        }
                        if ((TileGrid.decodeCounter * -1996164195 & 0x20) == 0x20) {
                            if (dummy == 878041371) {
                                return;
                            }
                            CachedDefinition.addMenuEntry(client.selectedTargetVerb, client.selectedTargetName + " " + LongStackState.joinText + " " + widget.name, 58, 0, -2140649577 * widget.childIndex, 1461045985 * widget.id, 1243874365 * widget.childId, (byte)12);
                        }
                    }
                }
                else {
                    // Runs from 31 down to 0, so higher-numbered options are added first. At
                    // useActionIndex the widget's label is added as a type 25 entry just before
                    // that index's own option.
                    for (int index = 31; index >= 0; --index) {
                        if (dummy == 878041371) {
                            throw new IllegalStateException();
                        }
                        if (index == widget.useActionIndex * -2137298625) {
                            final String primaryAction = InterfaceCache.cache.getEntityLabel(widget);
                            if (null != primaryAction) {
                                if (dummy == 878041371) {
                                    throw new IllegalStateException();
                                }
                                CachedDefinition.addMenuEntry(primaryAction, widget.name, 25, 0, -2140649577 * widget.childIndex, 1461045985 * widget.id, widget.childId * 1243874365, (byte)12);
                            }
                        }
                        final String action = InterfaceCache.cache.getOptionText(widget, index, -1546580257);
                        if (null != action) {
                            if (dummy == 878041371) {
                                throw new IllegalStateException();
                            }
                            int entryIndex;
                            int menuType;
                            // Options above useActionIndex become type 1007 entries through
                            // addMenuEntry, and the rest become type 57 entries through
                            // queueRegionDraw with the widget's menuFlags. Both pass index + 1, so
                            // option 0 goes out as 1, and both return the entry index that
                            // sub-entries attach to.
                            if (index > -2137298625 * widget.useActionIndex) {
                                menuType = 1007;
                                entryIndex = CachedDefinition.addMenuEntry(action, widget.name, menuType, 1 + index, widget.childIndex * -2140649577, 1461045985 * widget.id, widget.childId * 1243874365, (byte)12);
                            }
                            else {
                                menuType = 57;
                                entryIndex = Mode3.queueRegionDraw(action, widget.name, menuType, index + 1, widget.childIndex * -2140649577, widget.id * 1461045985, 1243874365 * widget.childId, widget.menuFlags, 0, -315095971);
                            }
                            if (null != widget.subActions) {
                                if (dummy == 878041371) {
                                    throw new IllegalStateException();
                                }
                                if (index < widget.subActions.length) {
                                    if (dummy == 878041371) {
                                        throw new IllegalStateException();
                                    }
                                    if (widget.subActions[index] != null) {
                                        final String[] opFlags = widget.subActions[index];
                                        // Sub-actions run from last to first, skip null and empty
                                        // strings, and share the parent's entryIndex and menuType;
                                        // for example, subIndex 2 under index 4 packs to (3 << 16)
                                        // | 5 = 196613.
                                        for (int subIndex = opFlags.length - 1; subIndex >= 0; --subIndex) {
                                            if (dummy == 878041371) {
                                                return;
                                            }
                                            // Sub-entry number in the high half, action number in the low half
                                            final int packedId = 1 + subIndex << 16 | index + 1;
                                            if (opFlags[subIndex] != null) {
                                                if (dummy == 878041371) {
                                                    throw new IllegalStateException();
                                                }
                                                if (!opFlags[subIndex].isEmpty()) {
                                                    if (dummy == 878041371) {
                                                        throw new IllegalStateException();
                                                    }
                                                    MenuEntries.addSubEntry(entryIndex, opFlags[subIndex], "", menuType, packedId, widget.childIndex * -2140649577, 1461045985 * widget.id, widget.childId * 1243874365, 0, -2137191583);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // After the option list, bit 0 of the entity flags adds one more type 30 entry
                    // with extraActionText.
                    if ((0 != (NodeTable.computeEntityFlags(InterfaceCache.cache, widget, -343116807) & 0x1)) ? true : false) {
                        TickScheduler.findIndex(SoundTable.extraActionText, "", 30, 0, -2140649577 * widget.childIndex, widget.id * 1461045985, 145135258);
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException((Throwable)e, "ah.ff(" + ')');
        }
    }

    /**
     * Sends a command typed into the chat (script 5020) to the server: its length byte, then the
     * text.
     */
    static void submit(final String text, final byte dummy) {
        // Built on packetWriter's channel with opcode TYPE_34 and only enqueued here; the byte
        // value is whatever stringLengthPlusOne returns for text.
        final Packet packet = Packet.createBuffer(Opcode.TYPE_34, client.packetWriter.channel, (byte)(-54));
        packet.buffer.writeByte(StringSizer.stringLengthPlusOne(text, (byte)(-55)), 1663874922);
        ByteBuffer.writeCStringStatic(packet.buffer, text, 892643611);
        client.packetWriter.enqueue(packet, -2032595762);
    }

}
