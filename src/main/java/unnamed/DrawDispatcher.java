/*
 * Implements each ShapeRenderer callback by forwarding it to a static drawing helper. Widget calls
 * go to TileState.drawTile, point events go to ClientUtil.sceneCache.drawAt, six-argument shape
 * calls go to LogSink.drawShape on the surface from Clock.getSurface, and fills go to Button.paint
 * or to the surface's renderPixel. Callbacks that share a target differ only in the constant they
 * pass. The shape callbacks drawLine, drawCircle, drawArc, drawPolygon, drawTriangle and
 * drawEllipse forward identical arguments. The static helpers extract up to three weights from a
 * widget's params, tear down and rebuild client session state in a set order, and process the
 * entities of one world view.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class DrawDispatcher implements ShapeRenderer {

    static ModelData2 model;

    static final byte MAX_BYTE = 127;
    public static final int TAB_DEFAULT = 18;
    static final int TAB_MAP = 34;
    static final int TAB_CHAT = 101;
    static final int TAB_INVENTORY = 25;
    public static final int TAB_SKILLS = 22;
    static final int TAB_NONE = 0;

    @Override
    public void drawSprite(Widget2 spriteWidget, int clipWidth, int clipHeight) {
        // clipWidth and clipHeight go where drawTileAlt, drawImage and drawText pass x and y. Only
        // the trailing constant differs among these four callbacks.
        TileState.drawTile(spriteWidget, clipWidth, clipHeight, 1440145996);
    }

    @Override
    public void sendPointer(int x, int y) {
        // sendPointer, sendClick, sendHover, sendScroll and sendKey all call drawAt with the same
        // coordinates. Only the byte tag differs, so drawAt decides what kind of event each one
        // is.
        ClientUtil.sceneCache.drawAt(x, y, (byte) 40);
    }

    @Override
    public void drawWidget(Widget2 widget, int x, int y, int check) {
        // Only the widget and position reach the minimap drawer.
        MinimapRenderer.drawMinimap(widget, x, y);
    }

    @Override
    public void drawLine(int x, int y, int width, int height, int cycle, double brightness) {
        // The surface is looked up again on every call, so this class keeps no reference to it
        // between calls.
        LogSink.drawShape(Clock.getSurface((byte) 1), x, y, width, height, cycle, brightness);
    }

    @Override
    public void fillArea(int x, int y, int width, int height, int check) {
        try {
            // fillArea, drawPixel and drawOval all use renderPixel and differ only in the trailing
            // short tag.
            Clock.getSurface((byte) 1).renderPixel(x, y, width, height, (short) -22457);
        } catch (RuntimeException e) {
            // The short tag names the failing method in the wrapped exception, so the error can be
            // traced to this callback.
            throw ErrorHelper.wrapException(e, "cb.av(" + ')');
        }
    }

    @Override
    public void sendClick(int x, int y, byte check) {
        try {
            ClientUtil.sceneCache.drawAt(x, y, (byte) -62);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cb.ae(" + ')');
        }
    }

    @Override
    public void fillRect(int widgetId, int componentId, int interfaceId, int tab) {
        // fillRect, fillBox and fillTiles pass their four ints straight through to Button.paint
        // with the same fixed byte, so all three draw the same way.
        Button.paint(widgetId, componentId, interfaceId, tab, (byte) 0);
    }

    @Override
    public void drawCircle(int x, int y, int width, int height, int cycle, double brightness) {
        LogSink.drawShape(Clock.getSurface((byte) 1), x, y, width, height, cycle, brightness);
    }

    DrawDispatcher() {
    }

    public static int getDefinitionValue(ObjectDefinition objectDefinition) {
        // The multiplication is 32-bit int arithmetic, so it wraps on overflow and no range is
        // enforced.
        return objectDefinition.value * -552044659;
    }

    @Override
    public void drawTileAlt(Widget2 widget, int x, int y) {
        TileState.drawTile(widget, x, y, 2086251503);
    }

    /**
     * Returns null unless the widget's scaled type equals 11 and params is non-null. Entries named
     * "user_id" are skipped. Any other entry with a non-zero slot makes the whole result null, and
     * so does a fourth such entry. For example, two other entries with slot 0 and weights 5 and 9
     * give {5, 9, 0}. Params with no such entries give {0, 0, 0}.
     */
    public static int[] collectUserIds(Widget2 widget) {
        if (widget.type * 1404198381 == 11 && widget.params != null) {
            int[] ids = new int[3];
            int depth = 0;
            // getEntries is cast to an ArrayList of NamedComponent, so it must return that type or
            // the cast throws ClassCastException.
            Iterator iterator = ((ArrayList<NamedComponent>) widget.params.getEntries(989202053)).iterator();

            while (iterator.hasNext()) {
                NamedComponent namedComponent = (NamedComponent) iterator.next();
                if (!NamedComponent.nameOf(namedComponent, (byte) 1).equals("user_id")) {
                    if (namedComponent.getSlot((byte) 9) != 0) {
                        return null;
                    }

                    // the result holds at most three ids
                    if (depth >= 3) {
                        return null;
                    }

                    // The post-increment fills the slots in iteration order.
                    ids[depth++] = namedComponent.getWeight((byte) -20);
                }
            }

            // The array is always three long, so unfilled slots stay 0 and cannot be told apart
            // from a real weight of 0.
            return ids;
        } else {
            return null;
        }
    }

    @Override
    public void fillBox(int x, int y, int width, int height, int check) {
        try {
            Button.paint(x, y, width, height, (byte) 0);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cb.ak(" + ')');
        }
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int cycle, double brightness) {
        LogSink.drawShape(Clock.getSurface((byte) 1), x, y, width, height, cycle, brightness);
    }

    @Override
    public void drawImage(Widget2 widget, int x, int y) {
        TileState.drawTile(widget, x, y, 313818173);
    }

    @Override
    public void drawPolygon(int x, int y, int width, int height, int cycle, double brightness) {
        LogSink.drawShape(Clock.getSurface((byte) 1), x, y, width, height, cycle, brightness);
    }

    @Override
    public void drawTriangle(int x, int y, int width, int height, int cycle, double brightness) {
        try {
            LogSink.drawShape(Clock.getSurface((byte) 1), x, y, width, height, cycle, brightness);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cb.az(" + ')');
        }
    }

    @Override
    public void drawEllipse(int x, int y, int width, int height, int cycle, double brightness) {
        LogSink.drawShape(Clock.getSurface((byte) 1), x, y, width, height, cycle, brightness);
    }

    static void resetGameState(byte check) {
        // Every branch on check == 32 either throws or refreshes and returns early, so the full
        // reset only runs for other values.
        try {
            // The client variables are saved only when they have unsaved changes.
            if (null != SessionHolder.clientVars && VarpStore.isDirty(SessionHolder.clientVars, -1230663374)) {
                if (check == 32) {
                    throw new IllegalStateException();
                }

                SessionHolder.clientVars.save((byte) 84);
            }

            // Caches are cleared only after the client variables have been saved, because the save
            // must see their current values.
            ClientUtil3.clearCaches(-2007262249);
            SessionComparator.resetSession(-1452426046);
            if (MapRegion3.sceneCache != null) {
                if (check == 32) {
                    client.refresh();
                    return;
                }

                // The flag is cleared on the object itself, so any other holder of this scene
                // cache sees it as inactive once the static field is nulled.
                MapRegion3.sceneCache.active = false;
            }

            MapRegion3.sceneCache = null;
            client.intPairQueue.reset(-300197313);
            if (null != CacheFlusher.flusher) {
                if (check == 32) {
                    throw new IllegalStateException();
                }

                try {
                    // A failure while stopping is swallowed so the rest of the reset still runs,
                    // and the flusher reference is dropped either way.
                    CacheFlusher.flusher.stop(-1723669543);
                } catch (Exception e) {
                }
            }

            CacheFlusher.flusher = null;
            IndexedPriorityQueue.resetAll((byte) 1);
            ColumnDescriptor.reset((byte) -110);
            client.worldViews.reset((byte) 67);
            LinkedQueue.clearAll(client.nodeLists);
            ValueLevel.worldMap = null;
            MidiManager.resetPlayback(0, 0);
            Location.clearMinimapCache(1977842702);
            client.sceneReady = false;
            // Each world view left in the collection is disposed individually after the views and
            // node lists are reset.
            Iterator iterator = client.worldViews.iterator();

            while (iterator.hasNext()) {
                if (check == 32) {
                    throw new IllegalStateException();
                }

                CurveHelper curveHelper = (CurveHelper) iterator.next();
                curveHelper.dispose(-1880611165);
            }

            client.renderState.clearArea(false, 1796016238);
            if (null != Scene.rootView) {
                if (check == 32) {
                    throw new IllegalStateException();
                }

                Scene.rootView.resetState(-1509452726);
            }

            // The old stream is closed and pending work flushed before the fields are nulled and a
            // new SocketHolder and HttpConnector replace them.
            Counter.streamer.closeConnection((byte) 49);
            RecordComparator.waitAndFlush(-1000532846);
            if (null != SceneRefresher.connector) {
                if (check == 32) {
                    throw new IllegalStateException();
                }

                SceneRefresher.connector.shutdown((byte) 0);
            }

            // Every store, pool and cache below is nulled or emptied here, then rebuilt after the
            // tile index load.
            PathFinder.flushStaticCaches((byte) 18);
            Bisector.primaryStore = null;
            Bisector.secondaryStore = null;
            ObjectFactory2.pool = null;
            TextureManager.clearCache(716168508);
            TimedNode.entryStore = null;
            client.cachedEntries.clear();
            client.cachedEntryCount = 0;
            Counter.streamer = new SocketHolder();
            SceneRefresher.connector = new HttpConnector(ClientHolder.instance.handle, 238);

            try {
                // An IOException from the load becomes a RuntimeException, which the outer catch
                // then wraps again through ErrorHelper.
                TileIndex.load("oldschool", Cell.location, BuildEnvironment.current.index * 1606619025, 0, 25, (byte) 4);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            // The EntryStore receives Bisector.primaryStore and secondaryStore as they stand after
            // TileIndex.load, although this method nulled both earlier.
            TimedNode.entryStore = new EntryStore(255, Bisector.primaryStore, Bisector.secondaryStore, 750000);
            CacheFlusher.flusher = new AsyncLoader2();
            InterfaceCache.cache = new NodeTable(RsaHelper.interfaceArchive, SoundEngine.modelArchive, MapRegion3.spriteArchive, SpriteRenderer.fontArchive, TaskRunnable.extraArchive);
            Applet.start(ClientHolder.instance, 2072206514);
            ChunkedStream.setContext(Facing.primary, -1906544890);
            StateUtil.setState(0, (byte) 43);
            // refresh runs last, only after the loader, interface cache, applet and state have all
            // been re-created.
            client.refresh();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cb.as(" + ')');
        }
    }

    @Override
    public void drawPixel(int x, int y, int color, int a) {
        // color and a sit where fillArea and drawOval pass width and height.
        Clock.getSurface((byte) 1).renderPixel(x, y, color, a, (short) 17716);
    }

    @Override
    public void drawOval(int x, int y, int width, int height) {
        Clock.getSurface((byte) 1).renderPixel(x, y, width, height, (short) -16448);
    }

    @Override
    public void sendHover(int x, int y) {
        ClientUtil.sceneCache.drawAt(x, y, (byte) 21);
    }

    @Override
    public void sendScroll(int x, int y) {
        ClientUtil.sceneCache.drawAt(x, y, (byte) -107);
    }

    @Override
    public void drawText(Widget2 widget, int x, int y) {
        TileState.drawTile(widget, x, y, 1671212444);
    }

    @Override
    public void sendKey(int x, int y) {
        ClientUtil.sceneCache.drawAt(x, y, (byte) -70);
    }

    /**
     * Passing check 0 aborts at the first check, so callers must pass a non-zero value.
     */
    static void refreshEntities(CurveHelper curveHelper, ModeType modeType, byte check) {
        try {
            // Counts how many matching entities have been handed to processJoin, so that the
            // number can be capped.
            int clientEntityRefs = 0;

            // The id count is re-read on every iteration. Ids whose entity lookup returns null are
            // skipped without counting.
            for (int i = 0; i < curveHelper.ids.getSize((byte) -7); ++i) {
                if (check == 0) {
                    throw new IllegalStateException();
                }

                Camera player = (Camera) curveHelper.entities.get(IntStack.getChecked(curveHelper.ids, i, (byte) 114));
                if (player != null) {
                    if (check == 0) {
                        throw new IllegalStateException();
                    }

                    // Only entities from a world view other than the client's own, and whose mode
                    // equals modeType, are considered.
                    if (848761555 * client.entityIndex != 1674941469 * player.worldView.index && player.getMode(-743791201) == modeType) {
                        if (check == 0) {
                            throw new IllegalStateException();
                        }

                        int init;
                        // Only the first N matching entities are processed, where N is the scaled
                        // client.scratchValue. For example, if N is 2 and five entities match,
                        // only the first two reach processJoin.
                        if (clientEntityRefs < -1938116015 * client.scratchValue) {
                            if (check == 0) {
                                return;
                            }

                            init = 1;
                        } else {
                            init = 0;
                        }

                        boolean closeToPlayers = 0 != init;
                        if (closeToPlayers) {
                            ++clientEntityRefs;
                            boolean hasNearbyAlly = false;
                            if (ModeType.ONE == modeType) {
                                if (check == 0) {
                                    throw new IllegalStateException();
                                }

                                // The ally test runs only for ModeType.ONE. Every other mode
                                // passes false to processJoin.
                                hasNearbyAlly = MoveMode.hasNearbyAlly(player, curveHelper, (byte) -52);
                            }

                            FriendsChat.processJoin(curveHelper, player, hasNearbyAlly, (byte) -31);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "cb.ck(" + ')');
        }
    }

    @Override
    public void fillTiles(int x, int y, int width, int height) {
        Button.paint(x, y, width, height, (byte) 0);
    }

}
