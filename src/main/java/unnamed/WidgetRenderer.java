package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.runelite.api.hooks.Callbacks;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetItem;
import net.runelite.api.widgets.WidgetUtil;

/**
 * Draws interface widget trees and advances their animation and scroll state. drawnItems and
 * hiddenWidgets are static, so every instance shares them.
 */
public class WidgetRenderer {

    final GameSettings settings;
    final ClientContext context;

    /**
     * Item widgets collected while drawing. The list is only cleared when an interface is reported
     * to Callbacks.drawInterface, so entries can carry over into a later deferred pass.
     */
    public static List drawnItems = new ArrayList<>();
    /**
     * Widgets hidden by blendViewportWidgets. drawItemWidgets unhides and removes them when their
     * interface finishes its -1 pass.
     */
    public static List hiddenWidgets = new ArrayList<>();
    /**
     * Running ARGB colour of viewport overlays, folded in by blendViewportWidgets.
     */
    public static int blendedColor;

    public static final int MAX_DEPTH = 512;
    static final int MAX_PERCENT = 100;
    static final int BUTTON_HEIGHT = 148;

    final ModelSource imageCache;
    final FrameInfo2 drawer;
    final RenderQueue buffer = new RenderQueue();
    final SpriteLoader animator;

    // Deferred widget array, drawn in a second pass
    Widget2[] widgets;
    int baseX;
    int baseY;
    int clipTop;
    int pendingOffset;

    /**
     * A stateCounter of -1 means there is no root. The component pass runs before drawChildren, so
     * animation frames and scroll offsets are advanced before they are drawn in the same frame.
     */
    public void drawWidgetTree(int x, int y, NodeTable nodes, int layer, int ticks, byte guard) {
        try {
            if (nodes.stateCounter * 243771749 != -1) {
                if (guard == 1) {
                    return;
                }
                drawComponent(nodes.stateCounter * 243771749, nodes, ticks, (byte) -13);
                drawChildren(nodes.stateCounter * 243771749, 0, 0, x, y, 0, 0, nodes, layer, -1646314622);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.ak(" + ')');
        }
    }

    /**
     * Two passes over the same node. The first draws the node's widget array and may leave an
     * array in the widgets field. The second draws that array with LAYER_SENTINEL as both ids, the
     * value drawItemWidgets treats as the deferred pass.
     */
    void drawChildren(int nodeId, int offsetX, int offsetY, int x, int y, int clipX, int clipY, NodeTable nodes, int layer, int guard) {
        try {
            if (!nodes.isPresent(nodeId, -622456140)) {
                if (guard == -2010931349) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Cleared first so a leftover array from an earlier call is not drawn twice.
            widgets = null;
            renderNodes(this, nodes.widgetArrays[nodeId], 0, nodes.widgetArrays[nodeId].length - 1, -1, -1, offsetX, offsetY, x, y, clipX, clipY, nodes, layer, -1908831302);

            if (widgets != null) {
                if (guard == -2010931349) {
                    return;
                }
                renderNodes(this, widgets, 0, widgets.length - 1, -1412584499, -1412584499, offsetX, offsetY, x, y, clipTop * -1339188605, pendingOffset * 291948049, nodes, layer, -1350765159);
                // Cleared again so the next call starts with nothing deferred.
                widgets = null;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.ag(" + ')');
        }
    }

    static final int LAYER_SENTINEL = -1412584499;

    /**
     * Walks widgets[start..end] inclusive, keeping only those whose ids match the parent ids
     * passed in. For each one it recurses into children and advances animation (content type 6)
     * and scroll.
     */
    public static void drawWidgetList(WidgetRenderer renderer, Widget2[] widgets, int start, int end, int interfaceId, int componentId, NodeTable nodes, int ticks, int guard) {
        if (renderer == null) {
            renderer.updateWidgets(widgets, start, start, start, start, nodes, start, start);
            return;
        }
        try {
            for (int index = start; index <= end; ++index) {
                Widget2 widget = widgets[index];
                if (widget == null) {
                    if (guard >= 1973786740) {
                        return;
                    }
                    continue;
                }
                if (interfaceId != 694320263 * widget.interfaceId) {
                    continue;
                }
                if (guard >= 1973786740) {
                    throw new IllegalStateException();
                }
                if (componentId != -1661012943 * widget.componentId) {
                    if (guard >= 1973786740) {
                        throw new IllegalStateException();
                    }
                    continue;
                }
                if (widget.checkVisibility) {
                    if (guard >= 1973786740) {
                        throw new IllegalStateException();
                    }
                    if (nodes.isFlagged(widget, 2012333178)) {
                        if (guard >= 1973786740) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }
                }
                // Containers recurse three ways in this order: the static child range, then
                // dynamic children (parent component -1), then, if sourceIndex is -1, the
                // component of the entry found in actionQueue.
                if (1404198381 * widget.contentType == 0) {
                    if (guard >= 1973786740) {
                        throw new IllegalStateException();
                    }
                    if (!widget.checkVisibility && nodes.isFlagged(widget, 1947183283)) {
                        if (guard >= 1973786740) {
                            throw new IllegalStateException();
                        }
                        if (!nodes.getMenuStateByte((byte) -100).checkAccess(widget, -644876950)) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    drawWidgetList(renderer, widgets, 545998793 * widget.childStart, -324157087 * widget.childEnd, widget.dynamicId * 1461045985, -2140649577 * widget.sourceIndex, nodes, ticks, -1468954732);
                    if (null != widget.children) {
                        if (guard >= 1973786740) {
                            throw new IllegalStateException();
                        }
                        drawWidgetList(renderer, widget.children, 0, widget.children.length - 1, widget.dynamicId * 1461045985, -1, nodes, ticks, -2058725771);
                    }

                    if (-1 == -2140649577 * widget.sourceIndex) {
                        if (guard >= 1973786740) {
                            return;
                        }
                        Definition2 entity = (Definition2) LinkedLookup.lookup(nodes.actionQueue, widget.dynamicId * 1461045985);
                        if (entity != null) {
                            if (guard >= 1973786740) {
                                return;
                            }
                            renderer.drawComponent(-1786860027 * entity.entityId, nodes, ticks, (byte) -117);
                        }
                    }
                }

                // Content type 6 advances the animation by ticks. If both animId and altAnimId are
                // -1 the animation step is skipped, but scrolling below still runs.
                if (1404198381 * widget.contentType == 6) {
                    animation: {
                        if (-1 == -1754977669 * widget.animId) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            if (widget.altAnimId * 137820669 == -1) {
                                break animation;
                            }
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                        }
                        int frameId;
                        if (renderer.useAltFrame(widget, 861601511)) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            frameId = widget.altAnimId * 137820669;
                        } else {
                            frameId = widget.animId * -1754977669;
                        }

                        if (-1 != frameId) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            ComponentInfo info = CameraSpeedConfig.loadAnimation(frameId, -664018778);

                            if (!info.isSkinned(1119457634)) {
                                if (guard >= 1973786740) {
                                    throw new IllegalStateException();
                                }
                                // Frame-timed animations add the elapsed ticks to the frame clock.
                                // The loop then consumes whole frame lengths, one frame at a time.
                                widget.animFrame += ticks * 431147417;
                                while (668367529 * widget.animFrame > info.frameLengths[-150852659 * widget.animFrameIndex]) {
                                    widget.animFrame -= 431147417 * info.frameLengths[widget.animFrameIndex * -150852659];
                                    widget.animFrameIndex += 1720105221;
                                    // Past the last frame, the index steps back by frameStep. If
                                    // that lands outside 0..frameIds.length-1, playback restarts
                                    // at frame 0.
                                    if (-150852659 * widget.animFrameIndex >= info.frameIds.length) {
                                        if (guard >= 1973786740) {
                                            return;
                                        }
                                        widget.animFrameIndex -= 651958417 * info.frameStep;
                                        if (widget.animFrameIndex * -150852659 >= 0) {
                                            if (guard >= 1973786740) {
                                                throw new IllegalStateException();
                                            }
                                            if (-150852659 * widget.animFrameIndex < info.frameIds.length) {
                                                continue;
                                            }
                                            if (guard >= 1973786740) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                        widget.animFrameIndex = 0;
                                    }
                                }
                            } else {
                                // Skinned animations advance the index itself by ticks. They wrap
                                // against getTotalSpan instead of per-frame lengths.
                                widget.animFrameIndex += ticks * 1720105221;
                                int total = info.getTotalSpan(-1509908899);
                                if (-150852659 * widget.animFrameIndex >= total) {
                                    if (guard >= 1973786740) {
                                        throw new IllegalStateException();
                                    }
                                    // Same wrap rule: step back by frameStep, and reset to 0 if
                                    // the result is negative or still at or past the total span.
                                    widget.animFrameIndex -= 651958417 * info.frameStep;
                                    if (widget.animFrameIndex * -150852659 >= 0) {
                                        if (guard >= 1973786740) {
                                            throw new IllegalStateException();
                                        }
                                        if (widget.animFrameIndex * -150852659 >= total) {
                                            if (guard >= 1973786740) {
                                                throw new IllegalStateException();
                                            }
                                            widget.animFrameIndex = 0;
                                        }
                                    } else {
                                        widget.animFrameIndex = 0;
                                    }
                                }
                            }
                        }
                    }

                    if (widget.scrollPacked * -405011595 != 0) {
                        if (guard >= 1973786740) {
                            throw new IllegalStateException();
                        }
                        if (!widget.checkVisibility) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            // The high 16 bits hold the signed per-tick X speed. The left then
                            // right shift sign-extends the low 16 bits into the Y speed. For
                            // example, 0x0002FFFF gives dx 2 and dy -1.
                            int scrollDx = -405011595 * widget.scrollPacked >> 16;
                            int scrollDy = -405011595 * widget.scrollPacked << 16 >> 16;
                            int deltaX = scrollDx * ticks;
                            int deltaY = scrollDy * ticks;
                            // Offsets wrap into 0..2047. For example, 2040 + 10 becomes 2050 &
                            // 0x7ff = 2.
                            widget.scrollX = (-519645809 * widget.scrollX + deltaX & 0x7ff) * 689088879;
                            widget.scrollY = (widget.scrollY * -590379409 + deltaY & 0x7ff) * -455174001;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.al(" + ')');
        }
    }

    /**
     * Returns 1 when the opcode is handled and 2 otherwise, so callers can try the next handler.
     */
    static int handleStackOp(int opcode, ScriptContext context, boolean flag, int guard) {
        try {
            if (7900 == opcode) {
                if (guard != 901976973) {
                    throw new IllegalStateException();
                }
                // 7900 takes a value from the script stack and clamps negatives to 0 before
                // storing it in scratchValue.
                client.scratchValue = Math.max(ScriptStack.values[(StackPointer.index -= -1684678759) * -776631127], 0) * -1834232143;
                return 1;
            } else if (opcode == 7901) {
                if (guard != 901976973) {
                    throw new IllegalStateException();
                }
                // 7901 writes scratchValue back onto the script stack.
                ScriptStack.values[(StackPointer.index -= 1684678759) * -776631127 - 1] = client.scratchValue * -1938116015;
                return 1;
            } else {
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.cp(" + ')');
        }
    }

    /**
     * Layout: a 16-pixel-wide bar with 16-pixel caps at the top and bottom, leaving a track of
     * height - 32. The thumb has light edges on the left and top and dark edges on the right and
     * bottom.
     */
    public static void drawScrollbar(WidgetRenderer renderer, int x, int y, int scrollPos, int height, int contentHeight, int guard) {
        if (renderer == null) {
            renderer.renderScrollbar(x, x, x, x, x, x);
        }
        try {
            Sprite[] canvases = renderer.animator.getCanvases((byte) -85);
            canvases[0].drawOpaqueClipped(x, y);
            canvases[1].drawOpaqueClipped(x, height + y - 16);
            Draw2D.fillRect(x, y + 16, 16, height - 32, 2301979);
            // The thumb is proportional to the visible share. For height 100 and contentHeight
            // 400: 68 * 100 / 400 = 17. contentHeight must be non-zero.
            int thumbHeight = (height - 32) * height / contentHeight;
            // Keeps the thumb grabbable on very long content.
            if (thumbHeight < 8) {
                if (guard == 1079337350) {
                    throw new IllegalStateException();
                }
                thumbHeight = 8;
            }
            // Requires contentHeight > height; equal values divide by zero. Continuing the example
            // with scrollPos 150: (68 - 17) * 150 / 300 = 25 pixels down the track.
            int thumbOffset = (height - 32 - thumbHeight) * scrollPos / (contentHeight - height);
            Draw2D.fillRect(x, 16 + y + thumbOffset, 16, thumbHeight, 5063219);
            Draw2D.drawHorizontalLine(x, y + 16 + thumbOffset, thumbHeight, 7759444);
            Draw2D.drawHorizontalLine(1 + x, 16 + y + thumbOffset, thumbHeight, 7759444);
            Draw2D.drawVerticalLine(x, y + 16 + thumbOffset, 16, 7759444);
            Draw2D.drawVerticalLine(x, y + 17 + thumbOffset, 16, 7759444);
            Draw2D.drawHorizontalLine(x + 15, 16 + y + thumbOffset, thumbHeight, 3353893);
            Draw2D.drawHorizontalLine(x + 14, y + 17 + thumbOffset, thumbHeight - 1, 3353893);
            Draw2D.drawVerticalLine(x, y + 15 + thumbOffset + thumbHeight, 16, 3353893);
            Draw2D.drawVerticalLine(x + 1, 14 + y + thumbOffset + thumbHeight, 15, 3353893);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.aw(" + ')');
        }
    }

    /**
     * Folds matching widgets that exactly cover the 3D viewport into blendedColor and hides them.
     * This only happens in GPU mode, for type 3 widgets that are filled, have opacity above 0 and
     * fill code 0.
     */
    public void blendViewportWidgets(Widget2[] widgets, int start, int end, int interfaceId, int componentId, int spare1, int spare2, int spare3, int spare4, int offsetX, int offsetY, NodeTable nodes, int extra) {
        for (int index = start; index <= end; ++index) {
            Widget2 widget = widgets[index];
            if (widget == null) {
                continue;
            }
            if (widget.interfaceId * 694320263 != interfaceId) {
                continue;
            }
            if (widget.componentId * -1661012943 != componentId || widget.isSelfHidden()) {
                continue;
            }
            int absX = offsetX + widget.getRelativeX();
            int absY = offsetY + widget.getRelativeY();

            boolean isViewport = widget.getType() == 3 &&
                    absX == ClientHolder.instance.getViewportXOffset() &&
                    absY == ClientHolder.instance.getViewportYOffset() &&
                    widget.getWidth() == ClientHolder.instance.getViewportWidth() &&
                    widget.getHeight() == ClientHolder.instance.getViewportHeight();

            if (!isViewport || widget.getOpacity() <= 0 || !widget.isFilled() || widget.getFillType().getCode() != 0 || !ClientHolder.instance.isGpu()) {
                continue;
            }

            final int textColor = widget.getTextColor();
            final int alpha = widget.getOpacity() & 0xFF;
            final int alphaInverse = 256 - alpha;
            int blended = blendedColor;
            // Weights: the text colour channels get alphaInverse/256 and the previous colour gets
            // alpha/256. With opacity 64, the text colour gives 192/256 and the old colour 64/256.
            // The top byte becomes oldAlpha * alpha / 255 + alphaInverse, since (x * 32897) >>> 23
            // is roughly x / 255.
            blendedColor = ((blended >>> 24) * (255 - alphaInverse) * 32897 >>> 23) + alphaInverse << 24 | (alphaInverse * (textColor & 0xFF00FF) >> 8 & 0xFF00FF) + (alphaInverse * (textColor & 0xFF00) >> 8 & 0xFF00) + (((blended & 0xFF00FF) * alpha >> 8 & 0xFF00FF) + (alpha * (blended & 0xFF00) >> 8 & 0xFF00));

            // Hidden here and listed so drawItemWidgets can restore it once this interface's pass
            // ends.
            widget.setHidden(true);
            WidgetRenderer.hiddenWidgets.add(widget);
        }
    }

    void drawSpriteAt(Widget2 widget2, int x, int y, NodeTable nodes, int guard) {
        try {
            Bounds2 bounds = Widget2.computeBounds(widget2, nodes, false, 15790320);
            // Null bounds means nothing is drawn.
            if (bounds == null) {
                if (guard >= -403308863) {
                    throw new IllegalStateException();
                }
                return;
            }

            if (settings.isVisible(-2007526119)) {
                animator.getTexture(1703449457).drawTextured(x, y, bounds.x * 1695529785, bounds.y * 1318626859, 25, 25, settings.getLevel((byte) -92), 256, x, y, bounds.width, bounds.height);
            } else {
                Draw2D.drawSprite(x, y, 0, bounds.width, bounds.height);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.ae(" + ')');
        }
    }

    /**
     * Each line moves y down 15 before drawing, so the first line sits at y + 15.
     */
    void drawDebugStats(int x, int y, int xOffset, int guard) {
        try {
            boolean show = context.getNodeAt(60489864).isEnabled(562053266);
            if (show) {
                if (guard <= -783680682) {
                    throw new IllegalStateException();
                }
                y += 15;
                Font.sharedCache.drawText("Fps:" + settings.getIndexFor(-865476005), x + xOffset, y, 0xFFFF00, -1);
                y += 15;
                Runtime runtime = Runtime.getRuntime();
                // This is kilobytes in use (total minus free), not a percentage.
                int loadPercent = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                int colour = 16776960;
                // Above 327680 KB (320 MB) the text turns red, unless the settings bit is set.
                if (loadPercent > 327680) {
                    if (guard <= -783680682) {
                        throw new IllegalStateException();
                    }
                    if (!settings.isBitSet(-1439903911)) {
                        colour = 16711680;
                    }
                }

                Font.sharedCache.drawText("Mem:" + loadPercent + "k", x + xOffset, y, colour, -1);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.ah(" + ')');
        }
    }

    /**
     * All conditions must pass. Type 2 needs actual < expected, type 3 needs actual > expected,
     * type 4 needs actual != expected, and any other type needs equality. A null type array gives
     * false; an empty one gives true.
     */
    boolean evaluateConditions(Widget2 widget2) {
        if (widget2.conditionTypes == null) {
            return false;
        } else {
            for (int i = 0; i < widget2.conditionTypes.length; ++i) {
                int actual = settings.getScoreAt(widget2, i, -2099346114);
                int expected = widget2.conditionValues[i];
                if (2 == widget2.conditionTypes[i]) {
                    if (actual >= expected) {
                        return false;
                    }
                } else if (3 == widget2.conditionTypes[i]) {
                    if (actual <= expected) {
                        return false;
                    }
                } else if (4 == widget2.conditionTypes[i]) {
                    if (expected == actual) {
                        return false;
                    }
                } else if (actual != expected) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Collects visible item widgets in widgets[start..end] for the given parent ids and reports
     * them to Callbacks. The call type is chosen by interfaceId and componentId: the deferred
     * pass, an interface root, or a layer.
     */
    public void drawItemWidgets(Widget2[] widgets, int start, int end, int interfaceId, int componentId, int minX, int minY, int maxX, int maxY, int offsetX, int offsetY, NodeTable nodes, int extra) {
        Callbacks callbacks = ClientHolder.instance.getCallbacks();
        NodeCursor cursor = nodes.menuBuilder;
        // Marks where this call's items begin, so the layer callback sees only items added here.
        final int virtualStart = drawnItems.size();

        for (int index = start; index <= end; ++index) {
            Widget2 widget = widgets[index];

            if (widget == null) {
                continue;
            }

            if (widget.interfaceId * 694320263 != interfaceId) {
                continue;
            }

            if (widget.componentId * -1661012943 != componentId || widget.isSelfHidden()) {
                continue;
            }

            // Only type 5 item widgets are collected, and only when the item id is neither -1 nor
            // 6512.
            if (widget.getType() == 5 && widget.getItemId() != -1 && widget.getItemId() != 6512) {
                Rectangle dragRect = null;

                // Special handling for dragged items
                if (widget == ClientHolder.instance.getDraggedWidget() && cursor.done && cursor.flagged) {
                    int mouseX = Mouse.mouseX * -1655706797;
                    int mouseY = Mouse.mouseY * 239763703;

                    // Modify the drag relative to where on the item the cursor grabbed it
                    int dragX = mouseX - (cursor.size * 44361251);
                    int dragY = mouseY - (cursor.limit * -475758883);

                    // Underflow
                    if (dragX < cursor.offsetA * 1130404125) {
                        dragX = cursor.offsetA * 1130404125;
                    }
                    // bounds check drag
                    if (dragX + widget.getWidth() > cursor.offsetA * 1130404125 + cursor.tail.getWidth()) {
                        // Keeps the dragged item inside the container. With offsetA 10, a
                        // container width of 100 and an item width of 36, dragX is capped at 74.
                        dragX = cursor.offsetA * 1130404125 + cursor.tail.getWidth() - widget.getWidth();
                    }

                    if (dragY < cursor.offsetB * -209707919) {
                        dragY = cursor.offsetB * -209707919;
                    }
                    // bounds check drag
                    if (dragY + widget.getHeight() > cursor.offsetB * -209707919 + cursor.tail.getHeight()) {
                        dragY = cursor.offsetB * -209707919 + cursor.tail.getHeight() - widget.getHeight();
                    }

                    dragRect = new Rectangle(dragX, dragY, widget.getWidth(), widget.getHeight());
                }

                int absX = offsetX + widget.getRelativeX();
                int absY = offsetY + widget.getRelativeY();

                // The widget's relative position is overwritten with the absolute one before the
                // WidgetItem is built.
                widget.setRelativeX(absX);
                widget.setRelativeY(absY);

                // Items whose top-left corner lies outside [minX, maxX] x [minY, maxY] are
                // skipped, with both bounds inclusive.
                if (absX >= minX && absX <= maxX && absY >= minY && absY <= maxY) {
                    WidgetItem item = new WidgetItem(widget.getItemId(), widget.getItemQuantity(), widget.getBounds(), widget, dragRect);
                    drawnItems.add(item);
                }
            }
        }

        List<WidgetItem> items = Collections.emptyList();
        if (virtualStart < drawnItems.size()) {
            if (virtualStart > 0) {
                // This subList is a view of drawnItems. It must be used before drawnItems is
                // structurally changed.
                items = (List<WidgetItem>) drawnItems.subList(virtualStart, drawnItems.size());
            } else {
                items = (List<WidgetItem>) drawnItems;
            }
        }

        // Deferred pass: everything gathered since the last report goes out under the interface of
        // the first non-null widget.
        if (interfaceId == -1412584499) {
            // Second pass over the deferred widget array
            assert this.widgets == widgets;

            // The interface is taken from the first non-null widget. An all-null array returns
            // without reporting or clearing.
            int interfaceNo = -1;
            for (int index = 0; index < widgets.length; index++) {
                Widget2 widget = widgets[index];
                if (widget != null) {
                    interfaceNo = WidgetUtil.componentToInterface(widget.getId());
                    break;
                }
            }

            if (interfaceNo == -1) {
                return;
            }

            callbacks.drawInterface(interfaceNo, drawnItems);
            drawnItems.clear();
        } else if (interfaceId == -1) {
            // Interfaces
            int interfaceNo = -1;
            for (int index = 0; index < widgets.length; index++) {
                Widget2 widget = widgets[index];
                if (widget != null) {
                    interfaceNo = WidgetUtil.componentToInterface(widget.getId());
                    break;
                }
            }

            if (interfaceNo == -1) {
                return;
            }

            // While an array is deferred, items stay in drawnItems so the deferred pass reports
            // them together.
            if (this.widgets == null) {
                // nothing deferred, so report this interface now
                callbacks.drawInterface(interfaceNo, drawnItems);
                drawnItems.clear();
            }

            // Iterating backwards keeps remove(i) from skipping the next entry.
            for (int i = hiddenWidgets.size() - 1; i >= 0; i--) {
                Widget w = (Widget) hiddenWidgets.get(i);
                if (WidgetUtil.componentToInterface(w.getId()) == interfaceNo) {
                    w.setHidden(false);
                    hiddenWidgets.remove(i);
                }
            }
        } else if (componentId == -1) {
            // Components; rendered with the layer
            Widget widget = ClientHolder.instance.getWidget(interfaceId);
            Widget[] children = widget.getChildren();
            // The layer is reported only when the widgets drawn are the layer's own children, or
            // when the layer has none.
            if (children == null || children == widgets) {
                callbacks.drawLayer(widget, items);
            }
        }
    }

    /**
     * Replaces each %1 to %5 with the score at index 0 to 4, handling %1 before %2 and so on.
     * Scores of 999999999 or more show as "*". Exactly two characters are replaced, so "%10"
     * becomes the %1 value followed by "0". The loop ends because an inserted number never
     * contains "%".
     */
    String formatWidgetText(String text, Widget2 widget2, int guard) {
        try {
            if (text.indexOf("%") != -1) {
                if (guard <= 1779723204) {
                    throw new IllegalStateException();
                }
                for (int i = 1; i <= 5; ++i) {
                    if (guard <= 1779723204) {
                        throw new IllegalStateException();
                    }
                    while (true) {
                        int idx = text.indexOf("%" + i);
                        if (idx == -1) {
                            if (guard <= 1779723204) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        int score = settings.getScoreAt(widget2, i - 1, -2130205450);
                        String repl;
                        if (score < 999999999) {
                            if (guard <= 1779723204) {
                                throw new IllegalStateException();
                            }
                            repl = Integer.toString(score);
                        } else {
                            repl = "*";
                        }
                        text = text.substring(0, idx) + repl + text.substring(idx + 2);
                    }
                }
            }

            return text;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.ay(" + ')');
        }
    }

    /**
     * Same substitution as formatWidgetText.
     */
    String formatWidgetTextPlain(String text, Widget2 widget2) {
        if (text.indexOf("%") != -1) {
            for (int i = 1; i <= 5; ++i) {
                while (true) {
                    int idx = text.indexOf("%" + i);
                    if (idx == -1) {
                        break;
                    }

                    int score = settings.getScoreAt(widget2, i - 1, -1999659510);
                    String repl;
                    if (score < 999999999) {
                        repl = Integer.toString(score);
                    } else {
                        repl = "*";
                    }
                    text = text.substring(0, idx) + repl + text.substring(idx + 2);
                }
            }
        }

        return text;
    }

    /**
     * Does nothing if the component is absent. Otherwise it walks its array from the root, with
     * both parent ids at -1.
     */
    void drawComponent(int componentId, NodeTable nodes, int ticks, byte guard) {
        try {
            if (!nodes.isPresent(componentId, -238486621)) {
                return;
            }

            drawWidgetList(this, nodes.widgetArrays[componentId], 0, nodes.widgetArrays[componentId].length - 1, -1, -1, nodes, ticks, -410976496);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.af(" + ')');
        }
    }

    public void drawWidgetRoot(int x, int y, NodeTable nodes, int layer, int ticks) {
        if (-1295366060 * nodes.stateCounter != -1) {
            drawComponent(nodes.stateCounter * -656733669, nodes, ticks, (byte) -18);
            drawChildren(nodes.stateCounter * 243771749, 0, 0, x, y, 0, 0, nodes, layer, -1011825324);
        }
    }

    public static String formatWidgetTextStatic(WidgetRenderer renderer, String text, Widget2 widget2) {
        if (renderer == null) {
            renderer.prepareWidget(widget2);
        }
        if (text.indexOf("%") != -1) {
            for (int i = 1; i <= 5; ++i) {
                while (true) {
                    int idx = text.indexOf("%" + i);
                    if (idx == -1) {
                        break;
                    }

                    int score = renderer.settings.getScoreAt(widget2, i - 1, -1996813375);
                    String repl;
                    if (score < -984035971) {
                        repl = Integer.toString(score);
                    } else {
                        repl = "*";
                    }
                    text = text.substring(0, idx) + repl + text.substring(idx + 2);
                }
            }
        }

        return text;
    }

    /**
     * Same drawing as drawScrollbar, with the same rule that contentHeight must be greater than
     * height.
     */
    public static void drawScrollbarFast(WidgetRenderer renderer, int x, int y, int scrollPos, int height, int contentHeight) {
        Sprite[] canvases = renderer.animator.getCanvases((byte) -80);
        canvases[0].drawOpaqueClipped(x, y);
        canvases[1].drawOpaqueClipped(x, height + y - 16);
        Draw2D.fillRect(x, y + 16, 16, height - 32, 2301979);
        int thumbHeight = (height - 32) * height / contentHeight;
        if (thumbHeight < 8) {
            thumbHeight = 8;
        }
        int thumbOffset = (height - 32 - thumbHeight) * scrollPos / (contentHeight - height);
        Draw2D.fillRect(x, 16 + y + thumbOffset, 16, thumbHeight, 5063219);
        Draw2D.drawHorizontalLine(x, y + 16 + thumbOffset, thumbHeight, 7759444);
        Draw2D.drawHorizontalLine(1 + x, 16 + y + thumbOffset, thumbHeight, 7759444);
        Draw2D.drawVerticalLine(x, y + 16 + thumbOffset, 16, 7759444);
        Draw2D.drawVerticalLine(x, y + 17 + thumbOffset, 16, 7759444);
        Draw2D.drawHorizontalLine(x + 15, 16 + y + thumbOffset, thumbHeight, 3353893);
        Draw2D.drawHorizontalLine(x + 14, y + 17 + thumbOffset, thumbHeight - 1, 3353893);
        Draw2D.drawVerticalLine(x, y + 15 + thumbOffset + thumbHeight, 16, 3353893);
        Draw2D.drawVerticalLine(x + 1, 14 + y + thumbOffset + thumbHeight, 15, 3353893);
    }
}
