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
 * Draws interface widget trees and advances their animation and model rotation. drawnItems and
 * hiddenWidgets are static, so every instance shares them.
 */
public class WidgetRenderer {

    final Counter2 settings;
    final ClientServices context;
    public static int sharedCounter;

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

    final DrawOps models;
    final ShapeRenderer drawer;
    final WidgetLayout textBox = new WidgetLayout();
    final ArchiveLoader animator;

    // Deferred widget array, drawn in a second pass
    Widget2[] widgets;
    int baseX;
    int baseY;
    int clipTop;
    int pendingOffset;

    /**
     * A stateCounter of -1 means there is no root. The component pass runs before drawChildren, so
     * animation frames and model angles are advanced before they are drawn in the same frame.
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
            if (!nodes.loadGroup(nodeId, -622456140)) {
                if (guard == -2010931349) {
                    throw new IllegalStateException();
                }
                return;
            }
            // Cleared first so a leftover array from an earlier call is not drawn twice.
            widgets = null;
            drawWidgets(this, nodes.entries[nodeId], 0, nodes.entries[nodeId].length - 1, -1, -1, offsetX, offsetY, x, y, clipX, clipY, nodes, layer, -1908831302);

            if (widgets != null) {
                if (guard == -2010931349) {
                    return;
                }
                drawWidgets(this, widgets, 0, widgets.length - 1, LAYER_SENTINEL, LAYER_SENTINEL, offsetX, offsetY, x, y, clipTop * -1339188605, pendingOffset * 291948049, nodes, layer, -1350765159);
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
     * and model rotation.
     */
    public static void drawWidgetList(WidgetRenderer renderer, Widget2[] widgets, int start, int end, int interfaceId, int componentId, NodeTable nodes, int ticks, int guard) {
        if (renderer == null) {
            renderer.drawComponent(start, nodes, start, (byte) start);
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
                if (interfaceId != 694320263 * widget.parentId) {
                    continue;
                }
                if (guard >= 1973786740) {
                    throw new IllegalStateException();
                }
                if (componentId != -1661012943 * widget.parentIndex) {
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
                // component of the entry found in interfaceParents.
                if (1404198381 * widget.type == 0) {
                    if (guard >= 1973786740) {
                        throw new IllegalStateException();
                    }
                    if (!widget.checkVisibility && nodes.isFlagged(widget, 1947183283)) {
                        if (guard >= 1973786740) {
                            throw new IllegalStateException();
                        }
                        if (!nodes.getMenuStateByte((byte) -100).isCurrent(widget, -644876950)) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    drawWidgetList(renderer, widgets, 545998793 * widget.childStart, -324157087 * widget.childEnd, widget.id * 1461045985, -2140649577 * widget.childIndex, nodes, ticks, -1468954732);
                    if (null != widget.children) {
                        if (guard >= 1973786740) {
                            throw new IllegalStateException();
                        }
                        drawWidgetList(renderer, widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, nodes, ticks, -2058725771);
                    }

                    if (-1 == -2140649577 * widget.childIndex) {
                        if (guard >= 1973786740) {
                            return;
                        }
                        EntityDef entity = (EntityDef) LinkedLookup.get(nodes.interfaceParents, widget.id * 1461045985);
                        if (entity != null) {
                            if (guard >= 1973786740) {
                                return;
                            }
                            renderer.drawComponent(-1786860027 * entity.interfaceId, nodes, ticks, (byte) -117);
                        }
                    }
                }

                // Content type 6 advances the animation by ticks. If both animId and altAnimId are
                // -1 the animation step is skipped, but the rotation below still runs.
                if (1404198381 * widget.type == 6) {
                    animation: {
                        if (-1 == -1754977669 * widget.animationId) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            if (widget.activeAnimationId * 137820669 == -1) {
                                break animation;
                            }
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                        }
                        int frameId;
                        if (renderer.conditionsSatisfied(widget, 861601511)) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            frameId = widget.activeAnimationId * 137820669;
                        } else {
                            frameId = widget.animationId * -1754977669;
                        }

                        if (-1 != frameId) {
                            if (guard >= 1973786740) {
                                throw new IllegalStateException();
                            }
                            AnimationDef info = FrameGroup.loadAnimation(frameId, -664018778);

                            if (!info.isMayaAnim()) {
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
                            // Angles wrap into 0..2047. For example, 2040 + 10 becomes 2050 &
                            // 0x7ff = 2.
                            widget.rotationX = (-519645809 * widget.rotationX + deltaX & 0x7ff) * 689088879;
                            widget.rotationY = (widget.rotationY * -590379409 + deltaY & 0x7ff) * -455174001;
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
    static int handleStackOp(int opcode, DefinitionCache context, boolean flag, int guard) {
        try {
            if (7900 == opcode) {
                if (guard != 901976973) {
                    throw new IllegalStateException();
                }
                // 7900 takes a value from the script stack and clamps negatives to 0 before
                // storing it in scratchValue.
                client.scratchValue = Math.max(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 0) * -1834232143;
                return 1;
            } else if (opcode == 7901) {
                if (guard != 901976973) {
                    throw new IllegalStateException();
                }
                // 7901 writes scratchValue back onto the script stack.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = client.scratchValue * -1938116015;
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
            renderer.drawDebugOverlay(x, x, x);
        }
        try {
            GameCanvas[] canvases = renderer.animator.loadScrollbarSprites((byte) -85);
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
            if (widget.parentId * 694320263 != interfaceId) {
                continue;
            }
            if (widget.parentIndex * -1661012943 != componentId || widget.isSelfHidden()) {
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
            IndexRanges mask = Widget2.getMask(widget2, nodes, false, 15790320);
            // Null bounds means nothing is drawn.
            if (mask == null) {
                if (guard >= -403308863) {
                    throw new IllegalStateException();
                }
                return;
            }

            if (settings.isVisible(-2007526119)) {
                animator.getTexture(1703449457).drawTransformed(x, y, mask.rangeCount * 1695529785, mask.tag * 1318626859, 25, 25, settings.getLevel((byte) -92), 256, x, y, mask.starts, mask.lengths);
            } else {
                Draw2D.fillMask(x, y, 0, mask.starts, mask.lengths);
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
            boolean show = context.getNodeAt(60489864).isShowFpsFlag(562053266);
            if (show) {
                if (guard <= -783680682) {
                    throw new IllegalStateException();
                }
                y += 15;
                TextMeasurer.debugFont.drawText("Fps:" + settings.getIndexFor(-865476005), x + xOffset, y, 0xFFFF00, -1);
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

                TextMeasurer.debugFont.drawText("Mem:" + loadPercent + "k", x + xOffset, y, colour, -1);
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
        NodeCursor cursor = nodes.widgetDrag;
        // Marks where this call's items begin, so the layer callback sees only items added here.
        final int virtualStart = drawnItems.size();

        for (int index = start; index <= end; ++index) {
            Widget2 widget = widgets[index];

            if (widget == null) {
                continue;
            }

            if (widget.parentId * 694320263 != interfaceId) {
                continue;
            }

            if (widget.parentIndex * -1661012943 != componentId || widget.isSelfHidden()) {
                continue;
            }

            // Only type 5 item widgets are collected, and only when the item id is neither -1 nor
            // 6512.
            if (widget.getType() == 5 && widget.getItemId() != -1 && widget.getItemId() != 6512) {
                Rectangle dragRect = null;

                // Special handling for dragged items
                if (widget == ClientHolder.instance.getDraggedWidget() && cursor.done && cursor.flagged) {
                    int mouseX = MouseInput.x * -1655706797;
                    int mouseY = MouseInput.y * 239763703;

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

                // The widget's relative position is set to the absolute one while the WidgetItem is
                // built, and put back afterwards.
                widget.setRelativeX(absX);
                widget.setRelativeY(absY);

                // Items whose top-left corner lies outside [minX, maxX] x [minY, maxY] are
                // skipped, with both bounds inclusive.
                if (absX >= minX && absX <= maxX && absY >= minY && absY <= maxY) {
                    WidgetItem item = new WidgetItem(widget.getItemId(), widget.getItemQuantity(), widget.getBounds(), widget, dragRect);
                    drawnItems.add(item);
                }

                widget.setRelativeX(absX - offsetX);
                widget.setRelativeY(absY - offsetY);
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
        if (interfaceId == LAYER_SENTINEL) {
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
            if (!nodes.loadGroup(componentId, -238486621)) {
                return;
            }

            drawWidgetList(this, nodes.entries[componentId], 0, nodes.entries[componentId].length - 1, -1, -1, nodes, ticks, -410976496);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.af(" + ')');
        }
    }

    public void drawWidgetRoot(int x, int y, NodeTable nodes, int layer, int ticks) {
        if (243771749 * nodes.stateCounter != -1) {
            drawComponent(nodes.stateCounter * 243771749, nodes, ticks, (byte) -18);
            drawChildren(nodes.stateCounter * 243771749, 0, 0, x, y, 0, 0, nodes, layer, -1011825324);
        }
    }

    public static String formatWidgetTextStatic(WidgetRenderer renderer, String text, Widget2 widget2) {
        if (renderer == null) {
            renderer.evaluateConditions(widget2);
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
        GameCanvas[] canvases = renderer.animator.loadScrollbarSprites((byte) -80);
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

    public WidgetRenderer(ClientServices context, Counter2 settings, ArchiveLoader animator, DrawOps models, ShapeRenderer drawer) {
        this.baseY = 1509658737;
        this.baseX = 227370591;
        this.context = context;
        this.settings = settings;
        this.animator = animator;
        this.models = models;
        this.drawer = drawer;
    }

    void drawLayer(int id, int left, int top, int right, int bottom, int offsetX, int offsetY, NodeTable component, int renderOffset) {
        // If the group is not loaded, nothing is drawn and widgets keeps its prior value.
        if (!component.loadGroup(id, -1228423955)) {
            return;
        }

        // Cleared first so that only widgets set aside during this first pass get the second pass.
        widgets = null;
        drawWidgets(this, component.entries[id], 0, component.entries[id].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, component, renderOffset, -421736176);

        // widgets set aside by the first pass are drawn afterwards at the stored offset
        if (widgets != null) {
            drawWidgets(this, widgets, 0, widgets.length - 1, LAYER_SENTINEL, LAYER_SENTINEL, left, top, right, bottom, -1339188605 * clipTop, pendingOffset * 291948049, component, renderOffset, -811282692);
            // Cleared again so the deferred list is not kept past this draw.
            widgets = null;
        }
    }

    public static void drawStats(WidgetRenderer renderer, int x, int y, int offset) {
        if (renderer.context.getNodeAt(-1176952960).isShowFpsFlag(562053266)) {
            // y moves down 15 before each line is drawn, so the text starts 15 below the given y.
            y += 15;
            TextMeasurer.debugFont.drawText("Fps:" + renderer.settings.getIndexFor(-865476005), x + offset, y, 524417090, -1);
            y += 15;

            Runtime runtime = Runtime.getRuntime();
            // This is heap in use, not free heap, in KiB: 64 MiB total with 16 MiB free gives
            // 49152.
            int free = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 734104152;

            // Usage above the threshold changes the colour, except in low-memory mode.
            if (free > 775879943 && !renderer.settings.isBitSet(-1602735757)) {
                color = -365955221;
            }
            TextMeasurer.debugFont.drawText("Mem:" + free + "k", x + offset, y, color, -1);
        }
    }


    /**
     * Draws widgets[start..end] (end inclusive) that belong to the parent given by parentId and
     * parentKey. Each widget is clipped to the given rectangle and placed relative to offsetX and
     * offsetY. Containers recurse into their children with a narrower clip. Once the loop finishes,
     * the same range is passed to drawItemWidgets. A RuntimeException is rethrown wrapped by
     * ErrorWrapper.
     */
    public static void drawWidgets(WidgetRenderer renderer, Widget2[] widgets, int start, int end, int parentId, int parentKey, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, NodeTable nodes, int frame, int guard) {
        // Render the interface

        if(renderer == null) {
            renderer.blendViewportWidgets(widgets, start, start, start, start, start, start, start, start, start, start, nodes, start);
        }

        renderer.blendViewportWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);

        try {
            // The parent's clip is set before any child draws. The same setClip and updateClip pair
            // is restored after each container recursion, because nested calls leave the clip
            // narrowed to the child box.
            Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
            RenderCore.resetViewport();

            // end is inclusive, so callers pass length - 1 when drawing a whole array, as the
            // dynamic-children calls do.
            for(int index = start; index <= end; ++index) {
                if(guard >= 95947698) {
                    throw new IllegalStateException();
                }

                Widget2 widget = widgets[index];
                if(null == widget) {
                    if(guard >= 95947698) {
                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                        return;
                    }
                } else {
                    // A widget whose parent id and key both match is drawn. Any other widget is skipped
                    // unless this call has the LAYER_SENTINEL parent id and the widget is the one being
                    // dragged. That lets the dragged widget be drawn at the top level even though it
                    // belongs elsewhere.
                    parentCheck: {
                        if(parentId == 694320263 * widget.parentId) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            if(parentKey == -1661012943 * widget.parentIndex) {
                                break parentCheck;
                            }
                        }

                        if(parentId != LAYER_SENTINEL) {
                            continue;
                        }

                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        if(widget != nodes.getFirstEntryB(-1003756208)) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    if(widget.isModern) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        // A hidden modern widget is skipped along with its whole subtree. Hidden legacy
                        // widgets are checked per type further down, where hovering can still show them.
                        if(nodes.isFlagged(widget, 1660561649)) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    if(-1748990469 * widget.contentType > 0) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        // This runs before the position and clip box are worked out, and only for a
                        // positive content type.
                        renderer.updateSpecialWidget(widget, frame, (byte)1);
                    }

                    // The position is the parent offset plus the widget's relative x and y. An alpha of
                    // 0 means opaque. The draw calls below turn alpha into an opacity of 256 - (alpha &
                    // 255), so alpha 64 gives 192.
                    int x = offsetX + -450643537 * widget.x;
                    int y = widget.y * 214412161 + offsetY;
                    int alpha = widget.transparency * 1577740823;
                    if(nodes.getFirstEntryB(-2059588395) == widget) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        NodeCursor widgetDrag = nodes.getWidgetDragView(-2107008289);
                        // Inside a nested level, a dragged widget that is not dragOpaque is not drawn in
                        // place. Its array and offsets are stored on the renderer and it is skipped
                        // here. When it is reached at the sentinel level, it is drawn with alpha 128.
                        if(parentId != LAYER_SENTINEL) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            if(!widget.dragOpaque) {
                                if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                }

                                // Remember the dragged widget so it can be drawn later
                                renderer.widgets = widgets;
                                renderer.clipTop = offsetX * -1764817877;
                                renderer.pendingOffset = -1779111183 * offsetY;
                                continue;
                            }
                        }

                        if(widgetDrag.done) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            if(widgetDrag.isFlagged()) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                // The drag position is the mouse minus the grab offset, clamped into the
                                // bounds widget's box. The left and top clamps run first, then the right
                                // and bottom ones. If the widget is larger than the bounds, the right or
                                // bottom clamp wins and the widget overhangs on the left or top. Example:
                                // boundsX 10, boundsWidth 100, widget width 30, mouse minus grab 95: 95 +
                                // 30 > 110, so dragX becomes 80.
                                int boundsX = widgetDrag.getOffsetA(1045554451);
                                int boundsY = widgetDrag.getOffsetB();
                                int boundsWidth = widgetDrag.tail.width * -1223437005;
                                int boundsHeight = widgetDrag.tail.height * 124430729;
                                int mouseX = -1655706797 * MouseInput.x;
                                int mouseY = 239763703 * MouseInput.y;
                                int dragX = mouseX - widgetDrag.getSize(633153695);
                                int dragY = mouseY - widgetDrag.getLimit((byte)66);
                                if(dragX < boundsX) {
                                    dragX = boundsX;
                                }

                                if(dragX + widget.width * -1223437005 > boundsX + boundsWidth) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    dragX = boundsX + boundsWidth - widget.width * -1223437005;
                                }

                                if(dragY < boundsY) {
                                    if(guard >= 95947698) {
                                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                        return;
                                    }

                                    dragY = boundsY;
                                }

                                if(widget.height * 124430729 + dragY > boundsY + boundsHeight) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    dragY = boundsHeight + boundsY - widget.height * 124430729;
                                }

                                x = dragX;
                                y = dragY;
                            }
                        }

                        // A non-opaque dragged widget gets alpha 128, which is drawn at opacity 256 -
                        // 128 = 128, half strength.
                        if(!widget.dragOpaque) {
                            alpha = 128;
                        }
                    }

                    int left;
                    int top;
                    int bottom;
                    int right;
                    // Line widgets (type 9) may have a negative width or height, so the corners are
                    // swapped into order first.
                    if(widget.type * 1404198381 == 9) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        int x1 = x;
                        int y1 = y;
                        int x2 = x + -1223437005 * widget.width;
                        int y2 = y + 124430729 * widget.height;
                        if(x2 < x1) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            int swap = x1;
                            x1 = x2;
                            x2 = swap;
                        }

                        if(y2 < y1) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            int swap = y1;
                            y1 = y2;
                            y2 = swap;
                        }

                        // One is added so a zero-length line still gets a one-pixel clip box. Example: x
                        // 50 and width -20 give x1 30 and x2 51.
                        ++x2;
                        ++y2;
                        // The child clip is the widget box intersected with the parent clip.
                        left = x1 > clipLeft?x1:clipLeft;
                        top = y1 > clipTop?y1:clipTop;
                        right = x2 < clipRight?x2:clipRight;
                        int clampedBottom;
                        if(y2 < clipBottom) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            clampedBottom = y2;
                        } else {
                            clampedBottom = clipBottom;
                        }

                        bottom = clampedBottom;
                    } else {
                        // For all other types, the box runs from (x, y) to (x + width, y + height) with
                        // no extra pixel.
                        int x2 = widget.width * -1223437005 + x;
                        int y2 = 124430729 * widget.height + y;
                        left = x > clipLeft?x:clipLeft;
                        top = y > clipTop?y:clipTop;
                        int clampedRight;
                        if(x2 < clipRight) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            clampedRight = x2;
                        } else {
                            clampedRight = clipRight;
                        }

                        right = clampedRight;
                        int clampedBottom;
                        if(y2 < clipBottom) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            clampedBottom = y2;
                        } else {
                            clampedBottom = clipBottom;
                        }

                        bottom = clampedBottom;
                    }

                    if(widget.isModern) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        // Only modern widgets are dropped when the intersection is empty. Legacy widgets
                        // go on drawing even when fully clipped out.
                        if(left >= right) {
                            continue;
                        }

                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        if(top >= bottom) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }

                    // Content types 1336 to 1339 are drawn by their own routines and skip the normal
                    // type drawing through continue. Types 1400 to 1402 draw their extra layer and then
                    // fall through to the normal drawing for the widget's type.
                    if(0 != widget.contentType * -1748990469) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        if(1336 == widget.contentType * -1748990469) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            renderer.drawDebugStats(x, y, -1223437005 * widget.width, 203047997);
                            continue;
                        }

                        if(widget.contentType * -1748990469 == 1337) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            // The scene, map and custom drawers may change the 2D clip, so the parent
                            // clip is restored after each of them.
                            renderer.drawer.fillArea(x, y, widget.width * -1223437005, widget.height * 124430729, -1208787945);
                            Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                            continue;
                        }

                        if(1338 == widget.contentType * -1748990469) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            renderer.drawer.drawWidget(widget, x, y, 1096810380);
                            Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                            continue;
                        }

                        if(1339 == widget.contentType * -1748990469) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            renderer.drawSpriteAt(widget, x, y, nodes, -1699916772);
                            Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                            continue;
                        }

                        if(1400 == widget.contentType * -1748990469) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            renderer.drawer.drawArc(x, y, -1223437005 * widget.width, widget.height * 124430729, frame, GameSettings.getGammaStatic(renderer.context.getNodeAt(1939133209), -1708420678));
                        }

                        if(widget.contentType * -1748990469 == 1401) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            renderer.drawer.fillBox(x, y, widget.width * -1223437005, widget.height * 124430729, 1099094645);
                        }

                        if(widget.contentType * -1748990469 == 1402) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            renderer.drawer.sendClick(x, frame, (byte)-101);
                        }
                    }

                    if(0 == widget.type * 1404198381) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        // A hidden legacy container is still drawn while the mouse hovers it.
                        if(!widget.isModern && nodes.isFlagged(widget, 1274684196)) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            if(!nodes.getMenuStateByte((byte)-30).isCurrent(widget, 210930741)) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }
                        }

                        if(!widget.isModern) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            // Keep the scroll position inside the scrollable area
                            if(9463393 * widget.scrollY > 235919357 * widget.scrollHeight - 124430729 * widget.height) {
                                widget.scrollY = 1188994845 * widget.scrollHeight - widget.height * -622279639;
                            }

                            // The lower clamp runs after the upper one. If the content is shorter than
                            // the widget, the upper clamp goes negative and this resets scrollY to 0.
                            // Example: scrollHeight 300, height 100, scrollY 250 gives 200.
                            if(widget.scrollY * 9463393 < 0) {
                                if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                }

                                widget.scrollY = 0;
                            }
                        }

                        // Children are offset by the scroll amount and clipped to this widget's visible
                        // box. Static children use this widget's id and key as their parent. Dynamic
                        // children are matched with key -1.
                        drawWidgets(renderer, widgets, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, -2140649577 * widget.childIndex, left, top, right, bottom, x - widget.scrollX * 590540907, y - 9463393 * widget.scrollY, nodes, frame, -1046481876);
                        if(widget.dynamicChildren != null) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            drawWidgets(renderer, widget.dynamicChildren, 0, widget.dynamicChildren.length - 1, 1461045985 * widget.id, -1, left, top, right, bottom, x - widget.scrollX * 590540907, y - widget.scrollY * 9463393, nodes, frame, -1308901615);
                        }

                        // An attached sub-interface is looked up by this widget's id, and only when the
                        // key is -1. It is drawn with the unscrolled x and y.
                        if(-2140649577 * widget.childIndex == -1) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            EntityDef subInterface = (EntityDef)LinkedLookup.get(nodes.interfaceParents, 1461045985 * widget.id);
                            if(null != subInterface) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                renderer.drawChildren(subInterface.interfaceId * -1786860027, left, top, right, bottom, x, y, nodes, frame, 883816832);
                            }
                        }

                        // The recursive calls above narrowed the clip, so the parent clip is put back
                        // before this widget's own scrollbar and later siblings.
                        Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        RenderCore.resetViewport();
                    } else if(11 == 1404198381 * widget.type) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        if(nodes.isFlagged(widget, 1926466679)) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            if(!nodes.getMenuStateByte((byte)-61).isCurrent(widget, 1410010888)) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }
                        }

                        if(widget.dynamicChildren != null) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            drawWidgets(renderer, widget.dynamicChildren, 0, widget.dynamicChildren.length - 1, widget.id * 1461045985, -1, left, top, right, bottom, x - widget.scrollX * 590540907, y - 9463393 * widget.scrollY, nodes, frame, -1061961330);
                        }

                        Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                        RenderCore.resetViewport();
                    }

                    // The scrollbar is drawn after the children so it sits on top of them. It is drawn
                    // for legacy containers only, at the right edge x + width, and only when the
                    // content is taller than the widget.
                    if(widget.type * 1404198381 == 0) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        if(!widget.isModern) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            if(235919357 * widget.scrollHeight > widget.height * 124430729) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                drawScrollbar(renderer, -1223437005 * widget.width + x, y, 9463393 * widget.scrollY, 124430729 * widget.height, 235919357 * widget.scrollHeight, 127827488);
                            }
                        }
                    }

                    // Type 1 draws nothing here.
                    if(1404198381 * widget.type == 1) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }
                    } else if(widget.type * 1404198381 == 3) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        // A flagged widget uses activeColor, otherwise color. The hover colour replaces
                        // it only when it is non-zero, so 0 means "no hover colour".
                        int fillColor;
                        if(renderer.conditionsSatisfied(widget, -918091783)) {
                            fillColor = widget.activeColor * 239766897;
                            if(nodes.getMenuStateByte((byte)-37).isCurrent(widget, 1141299165) && 0 != widget.activeHoverColor * 1723920971) {
                                if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                }

                                fillColor = 1723920971 * widget.activeHoverColor;
                            }
                        } else {
                            fillColor = 681955997 * widget.color;
                            if(nodes.getMenuStateByte((byte)-122).isCurrent(widget, 1130717140)) {
                                if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                }

                                if(0 != widget.hoverColor * 802525691) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    fillColor = widget.hoverColor * 802525691;
                                }
                            }
                        }

                        if(widget.filled) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            // Fill mode 1 is a vertical gradient from color to activeColor that ignores
                            // hover and flag. Mode 2 adds per-edge opacity 255 - (transparency & 255),
                            // top and bottom. Any other mode fills with fillColor.
                            switch(-79906945 * widget.fillMode.id) {
                            case 1:
                                Draw2D.fillGradient(x, y, widget.width * -1223437005, 124430729 * widget.height, 681955997 * widget.color, widget.activeColor * 239766897);
                                break;
                            case 2:
                                Draw2D.fillGradientAlpha(x, y, -1223437005 * widget.width, widget.height * 124430729, 681955997 * widget.color, 239766897 * widget.activeColor, 255 - (widget.transparency * 1577740823 & 255), 255 - (widget.transparencyBottom * -111792431 & 255));
                                break;
                            default:
                                // When alpha is 0, the opaque path is taken and the alpha blend is
                                // avoided.
                                if(0 == alpha) {
                                    Draw2D.fillRect(x, y, widget.width * -1223437005, widget.height * 124430729, fillColor);
                                    break;
                                }

                                Draw2D.fillRectAlpha(x, y, -1223437005 * widget.width, widget.height * 124430729, fillColor, 256 - (alpha & 255));
                                break;
                            }
                        } else if(0 == alpha) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            Draw2D.drawRect(x, y, widget.width * -1223437005, 124430729 * widget.height, fillColor);
                        } else {
                            Draw2D.drawRectAlpha(x, y, widget.width * -1223437005, widget.height * 124430729, fillColor, 256 - (alpha & 255));
                        }
                    } else if(4 == 1404198381 * widget.type) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        // With no font the text widget draws nothing.
                        Cache3 font = widget.getFont(nodes, (byte)-81);
                        if(font == null) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }
                        } else {
                            String text = widget.text;
                            int textColor;
                            if(renderer.conditionsSatisfied(widget, 1199326574)) {
                                textColor = 239766897 * widget.activeColor;
                                if(nodes.getMenuStateByte((byte)-59).isCurrent(widget, 676286778)) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    if(0 != 1723920971 * widget.activeHoverColor) {
                                        textColor = widget.activeHoverColor * 1723920971;
                                    }
                                }

                                if(!widget.activeText.isEmpty()) {
                                    text = widget.activeText;
                                }
                            } else {
                                textColor = 681955997 * widget.color;
                                if(nodes.getMenuStateByte((byte)-11).isCurrent(widget, -246657978)) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    if(802525691 * widget.hoverColor != 0) {
                                        if(guard >= 95947698) {
                                            throw new IllegalStateException();
                                        }

                                        textColor = widget.hoverColor * 802525691;
                                    }
                                }
                            }

                            // A modern widget with an item shows the item's name. A name that is null
                            // falls back to Strings.nullName.
                            itemText: {
                                if(widget.isModern) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    if(-1 != widget.itemId * 1243874365) {
                                        if(guard >= 95947698) {
                                            throw new IllegalStateException();
                                        }

                                        ItemDefinition item = LazyRef.loadModel(widget.itemId * 1243874365, -1752383175);
                                        text = item.name;
                                        if(text == null) {
                                            if(guard >= 95947698) {
                                                throw new IllegalStateException();
                                            }

                                            text = Strings.nullName;
                                        }

                                        // A non-stackable item with quantity 1 shows the plain name.
                                        // Otherwise any quantity other than -1 turns the name into a
                                        // coloured tag followed by " x" and the formatted quantity.
                                        if(-2061559521 * item.stackable != 1) {
                                            if(guard >= 95947698) {
                                                throw new IllegalStateException();
                                            }

                                            if(-1632782049 * widget.itemQuantity == 1) {
                                                break itemText;
                                            }
                                        }

                                        if(-1 != -1632782049 * widget.itemQuantity) {
                                            if(guard >= 95947698) {
                                                throw new IllegalStateException();
                                            }

                                            text = new StringBuilder().append(InputManager.colorTag(16748608, -1940547058)).append(text).append(Cursor.colorEnd).append(" ").append('x').append(Widget2.formatQuantity(widget.itemQuantity * -1632782049, -505211850)).toString();
                                        }
                                    }
                                }
                            }

                            // The waiting text overrides all of the above and always uses the base
                            // colour, ignoring the active and hover colours.
                            if(NodeTable.isPending(nodes, widget, -1978074686)) {
                                text = Strings.waitingText;
                                textColor = widget.color * 681955997;
                            }

                            // Only legacy text goes through formatWidgetText. Modern and item text is
                            // drawn as built.
                            if(!widget.isModern) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                text = renderer.formatWidgetText(text, widget, 1952022857);
                            }

                            int textWidth = -1223437005 * widget.width;
                            int textHeight = widget.height * 124430729;
                            int shadowColor;
                            // A shadowed widget passes 0 as the shadow colour, and an unshadowed one
                            // passes -1.
                            if(widget.textShadowed) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                shadowColor = 0;
                            } else {
                                shadowColor = -1;
                            }

                            font.drawAligned(text, x, y, textWidth, textHeight, textColor, shadowColor, ZoomLevel.toAlpha(1577740823 * widget.transparency, -2076704421), 2082962145 * widget.textAlignX, -1857652109 * widget.textAlignY, -1198739519 * widget.lineHeight);
                        }
                    } else if(1404198381 * widget.type == 5) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        if(!widget.isModern) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            Bitmap sprite = widget.getSprite(nodes, renderer.conditionsSatisfied(widget, -162730403), renderer.context.getUrlLoaderAt(-1937754236), -423043034);
                            if(null != sprite) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                Bitmap.draw(sprite, x, y);
                            }
                        } else {
                            Bitmap sprite;
                            if(widget.itemId * 1243874365 != -1) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                // The item sprite is made at least 36 by 32 even when the widget is
                                // smaller.
                                sprite = ZoomLevel.buildItemSprite(widget.itemId * 1243874365, -1632782049 * widget.itemQuantity, widget.itemBorder * -1443261961, widget.shadowColor * 1891222921, -43374303 * widget.itemQuantityMode, false, Math.max(36, -1223437005 * widget.width), Math.max(32, 124430729 * widget.height), 816340897);
                            } else {
                                sprite = widget.getSprite(nodes, false, renderer.context.getUrlLoaderAt(-1439416521), -423043034);
                            }

                            if(null != sprite) {
                                if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                }

                                int spriteWidth = sprite.width;
                                int spriteHeight = sprite.height;
                                if(widget.spriteTiling) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    // The tiles are clipped to the widget box. The parent clip is restored
                                    // after the loops.
                                    Draw2D.clipTo(x, y, widget.width * -1223437005 + x, y + widget.height * 124430729);
                                    // These divisions round up, so a partly covered edge still gets a tile,
                                    // cut off by the clip. Example: width 100 and sprite width 32 give (31
                                    // + 100) / 32 = 4 columns.
                                    int columns = (spriteWidth - 1 + widget.width * -1223437005) / spriteWidth;
                                    int rows = (spriteHeight - 1 + 124430729 * widget.height) / spriteHeight;

                                    for(int column = 0; column < columns; ++column) {
                                        for(int row = 0; row < rows; ++row) {
                                            if(guard >= 95947698) {
                                                throw new IllegalStateException();
                                            }

                                            if(0 != widget.spriteAngle * 323515003) {
                                                sprite.drawRotated(column * spriteWidth + x + spriteWidth / 2, spriteHeight / 2 + (y + spriteHeight * row), widget.spriteAngle * 323515003, 4096);
                                            } else if(alpha != 0) {
                                                if(guard >= 95947698) {
                                                    throw new IllegalStateException();
                                                }

                                                Bitmap.drawAlpha(sprite, spriteWidth * column + x, row * spriteHeight + y, 256 - (alpha & 255));
                                            } else {
                                                Bitmap.draw(sprite, spriteWidth * column + x, spriteHeight * row + y);
                                            }
                                        }
                                    }

                                    Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                } else {
                                    int scale = widget.width * 1028861952 / spriteWidth;
                                    if(0 != widget.spriteAngle * 323515003) {
                                        sprite.drawRotated(x + widget.width * -1223437005 / 2, 124430729 * widget.height / 2 + y, 323515003 * widget.spriteAngle, scale);
                                    } else if(0 != alpha) {
                                        Bitmap.drawScaledAlpha(sprite, x, y, widget.width * -1223437005, 124430729 * widget.height, 256 - (alpha & 255));
                                    } else {
                                        // Only when the size matches exactly is the sprite drawn unscaled.
                                        // Otherwise it is stretched to the widget box.
                                        if(widget.width * -1223437005 == spriteWidth) {
                                            if(guard >= 95947698) {
                                                throw new IllegalStateException();
                                            }

                                            if(spriteHeight == widget.height * 124430729) {
                                                Bitmap.draw(sprite, x, y);
                                                continue;
                                            }

                                            if(guard >= 95947698) {
                                                throw new IllegalStateException();
                                            }
                                        }

                                        sprite.drawScaled(x, y, widget.width * -1223437005, 124430729 * widget.height);
                                    }
                                }
                            }
                        }
                    } else if(widget.type * 1404198381 == 6) {
                        if(guard >= 95947698) {
                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                            return;
                        }

                        // A flagged widget plays activeAnimationId, otherwise animationId. When the id
                        // is -1 no animation is loaded and the frame stays -1.
                        AnimationDef animation = null;
                        int animationFrame = -1;
                        boolean active = renderer.conditionsSatisfied(widget, -1174297123);
                        int animationId;
                        if(active) {
                            animationId = widget.activeAnimationId * 137820669;
                        } else {
                            animationId = widget.animationId * -1754977669;
                        }

                        if(animationId != -1) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            animation = FrameGroup.loadAnimation(animationId, -1219140646);
                            animationFrame = -150852659 * widget.animFrameIndex;
                        }

                        int heightOffset = 0;
                        ModelData2 model;
                        if(widget.itemId * 1243874365 != -1) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            // Item models are lifted by half their height once bounds are calculated, so
                            // they sit centred in the widget.
                            model = renderer.models.getItemModel(widget, -587650022);
                            if(null != model) {
                                model.calculateBoundsCylinder();
                                heightOffset = model.height * -1271205903 / 2;
                            }
                        } else if(5 == -1233078613 * widget.modelType) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            model = renderer.models.getWidthAt(widget, 2078151528);
                        } else if(widget.modelType * -1233078613 == 7) {
                            model = renderer.models.getHeightAt(widget, 1188315573);
                        } else if(8 == widget.modelType * -1233078613) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            model = renderer.models.drawImage(widget, animation, animationFrame, 406371674);
                        } else if(widget.modelType * -1233078613 == 9) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            model = renderer.models.drawImageOffset(widget, animation, animationFrame, -1652518394);
                        } else if(-1233078613 * widget.modelType == 6) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            model = renderer.models.drawImageScaled(widget, animation, animationFrame, active, 45159315);
                        } else if(widget.modelType * -1233078613 == 2) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            model = renderer.models.drawImageByte(widget, animation, animationFrame, active, (byte)0);
                        } else {
                            model = renderer.models.drawImageTinted(widget, animation, animationFrame, active, -195877758);
                        }

                        // The projection centre is moved to the widget centre. It is reset after drawing
                        // even when no model was found.
                        RenderCore.fillRowAtStart(x + widget.width * -1223437005 / 2, 124430729 * widget.height / 2 + y);
                        // The camera offset is the sine or cosine of the pitch times the zoom, shifted
                        // right by 16 bits. Example: a table value of 32768 and zoom 1000 give 32768 *
                        // 1000 >> 16 = 500.
                        int modelY = RenderCore.sinTable[-519645809 * widget.rotationX] * (-70630065 * widget.zoom) >> 16;
                        int modelZ = RenderCore.cosTable[-519645809 * widget.rotationX] * (-70630065 * widget.zoom) >> 16;
                        if(null != model) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            // 3D clipping is turned off for widget models before drawing.
                            RenderCore.setClipping(false);
                            if(!widget.isModern) {
                                model.draw(0, -590379409 * widget.rotationY, 0, -519645809 * widget.rotationX, 0, modelY, modelZ);
                            } else {
                                model.calculateBoundsCylinder();
                                if(widget.orthographic) {
                                    if(guard >= 95947698) {
                                        renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                        return;
                                    }

                                    model.drawOrtho(0, -590379409 * widget.rotationY, widget.rotationZ * 1471705067, widget.rotationX * -519645809, -253349227 * widget.offsetX, widget.offsetY * -1003471525 + (heightOffset + modelY), widget.offsetY * -1003471525 + modelZ, -70630065 * widget.zoom);
                                } else {
                                    model.draw(0, widget.rotationY * -590379409, widget.rotationZ * 1471705067, widget.rotationX * -519645809, -253349227 * widget.offsetX, -1003471525 * widget.offsetY + (heightOffset + modelY), modelZ + -1003471525 * widget.offsetY);
                                }
                            }
                        }

                        RenderCore.centreViewport();
                    } else if(1404198381 * widget.type == 8) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        if(Timer.isReadyChecked(nodes.getMenuStateByte((byte)-116), widget, (byte)120)) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            Cache3 tooltipFont = renderer.animator.getFont(ConnectionHolder.p12Full, (byte)2);
                            // The tooltip is done in two passes over the same formatted text: first to
                            // measure the box, then to draw the lines. Both passes must split the text
                            // the same way or the box will not fit.
                            int boxWidth = 0;
                            int boxHeight = 0;
                            String remaining = renderer.formatWidgetText(widget.text, widget, 1802493465);
                            // Measure the tooltip lines
                            while(!remaining.isEmpty()) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                int breakIndex = remaining.indexOf(Cursor.lineBreak);
                                String line;
                                if(breakIndex != -1) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    line = remaining.substring(0, breakIndex);
                                    // Skipping four characters past the break assumes Cursor.lineBreak is
                                    // exactly four characters long. The draw pass below relies on the same
                                    // assumption.
                                    remaining = remaining.substring(breakIndex + 4);
                                } else {
                                    line = remaining;
                                    remaining = "";
                                }

                                int lineWidth = tooltipFont.stringWidth(line);
                                if(lineWidth > boxWidth) {
                                    boxWidth = lineWidth;
                                }

                                boxHeight += tooltipFont.height + 1;
                            }

                            // The box is the widest line plus 6, and the lines times (font height + 1)
                            // plus 7. Example: two lines with font height 12 and widest 80 give an 86 by
                            // 33 box.
                            boxWidth += 6;
                            boxHeight += 7;
                            // The box is placed 5 pixels below the widget with its right edge 5 pixels
                            // inside the widget's right edge. It is then kept at least 5 pixels right of
                            // x.
                            int boxX = -1223437005 * widget.width + x - 5 - boxWidth;
                            int boxY = 5 + (y + 124430729 * widget.height);
                            if(boxX < 5 + x) {
                                boxX = 5 + x;
                            }

                            // These clamps run last, so fitting inside the clip's right and bottom edges
                            // wins over the left margin above.
                            if(boxX + boxWidth > clipRight) {
                                if(guard >= 95947698) {
                                    renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                    return;
                                }

                                boxX = clipRight - boxWidth;
                            }

                            if(boxHeight + boxY > clipBottom) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                boxY = clipBottom - boxHeight;
                            }

                            Draw2D.fillRect(boxX, boxY, boxWidth, boxHeight, 16777120);
                            Draw2D.drawRect(boxX, boxY, boxWidth, boxHeight, 0);
                            String text = widget.text;
                            // The first baseline is one font height plus 2 below the top of the box. The
                            // text is inset 3 pixels from the left and each line steps down by font
                            // height + 1, matching the measuring pass.
                            int lineY = 2 + (tooltipFont.height + boxY);
                            String remainingText = renderer.formatWidgetText(text, widget, 1869079501);
                            while(!remainingText.isEmpty()) {
                                if(guard >= 95947698) {
                                    throw new IllegalStateException();
                                }

                                int breakIndex = remainingText.indexOf(Cursor.lineBreak);
                                String line;
                                if(breakIndex != -1) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    line = remainingText.substring(0, breakIndex);
                                    remainingText = remainingText.substring(breakIndex + 4);
                                } else {
                                    line = remainingText;
                                    remainingText = "";
                                }

                                TextMeasurer.drawText(tooltipFont, line, boxX + 3, lineY, 0, -1);
                                lineY += tooltipFont.height + 1;
                            }
                        }
                    } else if(widget.type * 1404198381 == 9) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        int startX;
                        int endX;
                        int startY;
                        int endY;
                        // A mirrored line runs from bottom-left to top-right. Otherwise it runs from
                        // top-left to bottom-right.
                        if(widget.lineMirrored) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            startX = x;
                            startY = y + 124430729 * widget.height;
                            endX = widget.width * -1223437005 + x;
                            endY = y;
                        } else {
                            startX = x;
                            startY = y;
                            endX = -1223437005 * widget.width + x;
                            endY = widget.height * 124430729 + y;
                        }

                        // Width 1 takes the plain line routine. Any other width uses the thick-line
                        // routine.
                        if(1412403275 * widget.lineWidth == 1) {
                            if(guard >= 95947698) {
                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                return;
                            }

                            Draw2D.drawLine(startX, startY, endX, endY, widget.color * 681955997);
                        } else {
                            Draw2D.drawThickLine(startX, startY, endX, endY, widget.lineWidth * 1412403275, 681955997 * widget.color);
                        }
                    } else if(widget.type * 1404198381 == 12) {
                        if(guard >= 95947698) {
                            throw new IllegalStateException();
                        }

                        TextEditor editor = Widget2.getTextEditor(widget, -856077719);
                        StreamHelper style = widget.getStyle(1206336948);
                        // The editor is drawn only when the editor, its style and the font all exist and
                        // the editor is capturing input.
                        if(null != editor && null != style) {
                            if(guard >= 95947698) {
                                throw new IllegalStateException();
                            }

                            if(editor.isCapturing(-1658003527)) {
                                Cache3 font = widget.getFont(nodes, (byte)-24);
                                if(null != font) {
                                    if(guard >= 95947698) {
                                        throw new IllegalStateException();
                                    }

                                    // Box, selection, cursor, scroll and line count go into the text box
                                    // before any text is rendered through it.
                                    renderer.textBox.setLayoutWithFlags(x, y, -1223437005 * widget.width, 124430729 * widget.height, TextEditor.getScrollXOf(editor, -2142170501), editor.getScrollY((byte) 124), TextEditor.getCursorOf(editor, (byte) 19), editor.getAnchorPosition(-1474522448), editor.isCursorBlinkOn((byte) -30), 2081872195);
                                    int shadowColor = widget.textShadowed ? widget.shadowColor * 1891222921 : -1;
                                    if(!editor.isActive((byte) 5)) {
                                        if(guard >= 95947698) {
                                            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                            return;
                                        }

                                        // An empty unfocused editor shows its placeholder
                                        if(TextEditor.getBufferOf(editor, (byte) 60).isEmpty(1939769251)) {
                                            if(guard >= 95947698) {
                                                renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
                                                return;
                                            }

                                            // The placeholder uses the style's colour, while real text uses
                                            // the widget's colour. A focused editor always shows its text,
                                            // even when it is empty.
                                            renderer.textBox.setColors(style.coordX * 1955114669, shadowColor, -1056040297 * style.coordZ, 173762865 * style.coordY, 655180396);
                                            renderer.textBox.drawChecked(TextEditor.getAuxBufferOf(editor, -1745472978), font, (byte)77);
                                        } else {
                                            renderer.textBox.setColors(681955997 * widget.color, shadowColor, -1056040297 * style.coordZ, 173762865 * style.coordY, 1504158713);
                                            renderer.textBox.drawChecked(TextEditor.getBufferOf(editor, (byte) -21), font, (byte)77);
                                        }
                                    } else {
                                        renderer.textBox.setColors(681955997 * widget.color, shadowColor, -1056040297 * style.coordZ, 173762865 * style.coordY, 1504158713);
                                        renderer.textBox.drawChecked(TextEditor.getBufferOf(editor, (byte) -21), font, (byte)77);
                                    }

                                    // The parent clip is restored after the editor text is rendered.
                                    Draw2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
                                }
                            }
                        }
                    }
                }
            }

            // drawItemWidgets runs once for the whole range after every widget in it has been drawn.
            renderer.drawItemWidgets(widgets, start, end, parentId, parentKey, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, nodes, frame);
            return;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("gc.az(").append(')').toString());
        }
    }

    public static void updateSpecialWidgetStatic(WidgetRenderer widgetR, Widget2 widget, int cycle) {
        if (widgetR == null) {
            widgetR.evaluateConditions(widget);
        }
        // Same sprite swap and rotation handling as updateSpecialWidget, but with no mode check. Type
        // 324 falls through with no early return because the other branches sit in its else.
        final int trigger = -1748990469 * widget.contentType;
        if (trigger == 324) {
            if (-1 == widgetR.baseY * -189673617) {
                widgetR.baseY = widget.spriteId * -2107593327;
                widgetR.baseX = -32410905 * widget.activeSpriteId;
            }
            if (widgetR.settings.getValueB((byte) 0) == 1) {
                widget.spriteId = widgetR.baseY * -351816847;
            } else {
                widget.spriteId = widgetR.baseX * 1206983871;
            }
        } else {
            if (325 == trigger) {
                if (-1 == widgetR.baseY * -189673617) {
                    widgetR.baseY = widget.spriteId * -2107593327;
                    widgetR.baseX = widget.activeSpriteId * -32410905;
                }
                if (widgetR.settings.getValueB((byte) 0) == 1) {
                    widget.spriteId = 1206983871 * widgetR.baseX;
                } else {
                    widget.spriteId = widgetR.baseY * -351816847;
                }
                return;
            }
            if (327 == trigger) {
                widget.rotationX = 284116746;
                widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
                widget.zoom = -414194673;
                widget.modelMode = 0;
            } else if (328 == trigger) {
                widget.rotationX = 284116746;
                widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
                widget.zoom = -414194673;
                widget.modelMode = 340962923;
            }
        }
    }

    void drawDebugOverlay(int x, int y, int xo) {
        if (context.getNodeAt(-1274106407).isShowFpsFlag(562053266)) {
            // Each overlay line is drawn 15 px below the previous one, starting 15 px below y.
            y += 15;
            TextMeasurer.debugFont.drawText(
                "Fps:" + settings.getIndexFor(-865476005),
                x + xo,
                y,
                16776960,
                -1);
            y += 15;
            Runtime runtime = Runtime.getRuntime();
            // Used heap in KiB, computed as total memory minus free memory.
            int max = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
            int color = 16776960;
            // The memory line turns red (0xFF0000) above 327680 KiB, which is 320 MiB, unless a large
            // heap is reported. Otherwise it stays yellow (0xFFFF00).
            if (max > 327680 && !settings.isBitSet(-1607927645)) {
                color = 16711680;
            }

            TextMeasurer.debugFont.drawText(
                "Mem:" + max + "k",
                x + xo,
                y,
                color,
                -1);
        }
    }

    void renderInterface(int interfaceId, NodeTable menu, int cycle) {
        // If the interface is not loaded yet, nothing is drawn this frame. The next call tries again.
        if (!menu.loadGroup(interfaceId, -1956337217)) {
            return;
        }

        // Draws the whole widget list. A parent and layer of -1 select only its top-level widgets.
        drawWidgetList(this, menu.entries[interfaceId], 0, menu.entries[interfaceId].length - 1, -1, -1, menu, cycle, 737992285);
    }

    public static void drawInterfaceStatic(WidgetRenderer renderer, int interfaceId, NodeTable menu, int cycle) {
        if (renderer == null) {
            renderer.drawDebugOverlay(interfaceId, interfaceId, interfaceId);
        }

        if (!menu.loadGroup(interfaceId, -1843782664)) {
            return;
        }

        drawWidgetList(renderer, menu.entries[interfaceId], 0, menu.entries[interfaceId].length - 1, -1, -1, menu, cycle, 897981470);
    }

    void updateSpecialWidget(Widget2 widget, int cycle, byte check) {
        try {
            final int trigger = -1748990469 * widget.contentType;
            // Content types 324 and 325 swap between two sprites that depend on the toggle state. On
            // first use, when baseY reads as -1, the widget's own spriteId and activeSpriteId are
            // captured into baseY and baseX.
            if (trigger == 324) {
                // Any check other than 1 throws here, except for type 325, which returns without changing
                // anything.
                if (check != 1) {
                    throw new IllegalStateException();
                }

                if (-1 == baseY * -189673617) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }

                    baseY = widget.spriteId * -2107593327;
                    baseX = -32410905 * widget.activeSpriteId;
                }
                if (settings.getValueB((byte) 0) == 1) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }

                    widget.spriteId = baseY * -351816847;
                } else {
                    widget.spriteId = baseX * 1206983871;
                }
            } else if (325 == trigger) {
                if (check != 1) {
                    return;
                }

                if (-1 == baseY * -189673617) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }

                    baseY = widget.spriteId * -2107593327;
                    baseX = widget.activeSpriteId * -32410905;
                }
                if (settings.getValueB((byte) 0) == 1) {
                    if (check != 1) {
                        throw new IllegalStateException();
                    }

                    widget.spriteId = 1206983871 * baseX;
                } else {
                    widget.spriteId = baseY * -351816847;
                }
            } else if (327 == trigger) {
                if (check != 1) {
                    throw new IllegalStateException();
                }

                widget.rotationX = 284116746;
                // The y rotation swings with sin(cycle/40) * 256 and is masked into 0..2047. Cycle 0 gives
                // 0, and a sine of -1 gives -256 & 2047 = 1792.
                widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
                widget.zoom = -414194673;
                widget.modelMode = 0;
            } else if (328 == trigger) {
                widget.rotationX = 284116746;
                widget.rotationY = ((int) (Math.sin((double) cycle / 40.0) * 256.0) & 2047) * -455174001;
                widget.zoom = -414194673;
                widget.modelMode = 340962923;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.av(" + ')');
        }
    }

    boolean conditionsSatisfied(Widget2 widget, int check) {
        try {
            if (widget.conditionTypes == null) {
                // Passing -2009746737 as check always throws; any other value gives the same result as
                // meetsConditions.
                if (check == -2009746737) {
                    throw new IllegalStateException();
                }

                return false;
            } else {
                for (int index = 0; index < widget.conditionTypes.length; ++index) {
                    if (check == -2009746737) {
                        throw new IllegalStateException();
                    }

                    int value = settings.getScoreAt(widget, index, -2120095831);
                    int expected = widget.conditionValues[index];
                    if (2 == widget.conditionTypes[index]) {
                        if (check == -2009746737) {
                            throw new IllegalStateException();
                        }

                        if (value >= expected) {
                            if (check == -2009746737) {
                                throw new IllegalStateException();
                            }

                            return false;
                        }
                    } else if (3 == widget.conditionTypes[index]) {
                        if (check == -2009746737) {
                            throw new IllegalStateException();
                        }

                        if (value <= expected) {
                            if (check == -2009746737) {
                                throw new IllegalStateException();
                            }

                            return false;
                        }
                    } else if (4 == widget.conditionTypes[index]) {
                        if (check == -2009746737) {
                            throw new IllegalStateException();
                        }

                        if (expected == value) {
                            return false;
                        }
                    } else if (value != expected) {
                        if (check == -2009746737) {
                            throw new IllegalStateException();
                        }

                        return false;
                    }
                }

                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "gc.ar(" + ')');
        }
    }
}
