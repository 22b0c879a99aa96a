/*
 * Lays out a tree of Widget2 objects inside a NodeTable: refreshSlot loads one group and hands its
 * entries to updateRange as top-level widgets (parent -1, index -1). updateRange sizes each
 * matching widget with stepEntity, positions it through ScoreComparator.applyLayout, clamps its
 * scroll offsets, and for type 0 containers calls moveEntity, which runs updateRange again on that
 * container's children inside its content area. The recursion goes depth first, so a child is
 * sized only after its parent's size is final. snapToLeader redoes size and position for one
 * widget against its parent's current size, without queuing resize events.
 */
package unnamed;

public class MovementUtil {
    static final int MODE_ABSOLUTE = 0;
    static final int MODE_CENTERED = 1;
    static final int MODE_PROPORTIONAL = 3;
    static final int MODE_RELATIVE = 1;

    /**
     * Sets x and y from the raw offsets and the box passed in, one alignment code per axis, and
     * stores them back on the widget. Codes 3 to 5 treat the raw offset as a fraction out of 16384
     * (the >> 14). For example, width 512 with raw 8192 gives 512 * 8192 >> 14 = 256.
     */
    static void applyMovementModes(Widget2 widget, int width, int height) {
        // Code 0 takes the raw offset as the final x with no reference to the box.
        if (1151170383 * widget.xAlignment == 0) {
            widget.x = widget.rawX * -1983503213;
        } else if (1151170383 * widget.xAlignment == 1) {
            // Code 1 centres the widget and then shifts it by the raw offset. For example, box
            // 512, widget 100, raw 10 gives (512 - 100) / 2 + 10 = 216.
            widget.x = (-570803331 * widget.rawX + (width - widget.width * -1223437005) / 2) * -491438769;
        } else if (1151170383 * widget.xAlignment == 2) {
            // Code 2 measures the offset from the right edge: box width minus widget width minus
            // raw offset.
            widget.x = (width - widget.width * -1223437005 - -570803331 * widget.rawX) * -491438769;
        } else if (1151170383 * widget.xAlignment == 3) {
            // Code 3 scales the box width by the raw fraction. The product is formed before the
            // shift, so a large width times a large raw value can overflow int.
            widget.x = (width * (-570803331 * widget.rawX) >> 14) * -491438769;
        } else if (1151170383 * widget.xAlignment == 4) {
            // Code 4 adds the scaled offset to the centred position.
            widget.x = ((width * (-570803331 * widget.rawX) >> 14) + (width - widget.width * -1223437005) / 2) * -491438769;
        } else {
            // Any code other than 0 to 4 falls here and takes the scaled offset from the right
            // edge.
            widget.x = (width - widget.width * -1223437005 - (width * (-570803331 * widget.rawX) >> 14)) * -491438769;
        }
        // The y axis uses the same six cases, with height and rawY.
        if (582360795 * widget.yAlignment == 0) {
            widget.y = widget.rawY * 531065689;
        } else if (582360795 * widget.yAlignment == 1) {
            widget.y = (1715505881 * widget.rawY + (height - widget.height * 124430729) / 2) * -298019711;
        } else if (582360795 * widget.yAlignment == 2) {
            widget.y = (height - widget.height * 124430729 - 1715505881 * widget.rawY) * -298019711;
        } else if (582360795 * widget.yAlignment == 3) {
            widget.y = (height * (1715505881 * widget.rawY) >> 14) * -298019711;
        } else if (582360795 * widget.yAlignment == 4) {
            widget.y = ((height - widget.height * 124430729) / 2 + (height * (1715505881 * widget.rawY) >> 14)) * -298019711;
        } else {
            widget.y = (height - widget.height * 124430729 - (height * (1715505881 * widget.rawY) >> 14)) * -298019711;
        }
    }

    /**
     * Lays out every descendant of one container widget, using the container's content size as
     * their box. That size is the scroll size where it is nonzero and the widget's own size
     * otherwise.
     */
    public static void moveEntity(Widget2[] widgets, Widget2 widget, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        // If scrollWidth is 0, the content box is just the visible width, so children lay out
        // against the widget itself.
        int contentWidth = ((879314393 * widget.scrollWidth) != 0 ? widget.scrollWidth * 879314393
                                               : widget.width * -1223437005);
        int contentHeight = (widget.scrollHeight * 235919357 != 0 ? widget.scrollHeight * 235919357
                                             : widget.height * 124430729);
        // First pass: static children stored in the same array between childStart and childEnd
        // inclusive that name this widget's id and childIndex as their parent.
        MovementUtil.updateRange(widgets, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, widget.childIndex * -2140649577, contentWidth, contentHeight, notify, navInfo, sceneManager);
        // Second pass: widgets in the dynamic children array. These are matched with parent index
        // -1, and each of them is scanned from 0 to the end.
        if (null != widget.children)
            MovementUtil.updateRange(widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, contentWidth, contentHeight, notify, navInfo, sceneManager);
        // Only a widget with childIndex -1 can have another interface attached to it, which is
        // looked up by this widget's id.
        if (widget.childIndex * -2140649577 == -1) {
            // Cast to EntityDef; the lookup returns null when nothing is attached.
            EntityDef parent = ((EntityDef) LinkedLookup.get(navInfo.interfaceParents, 1461045985 * widget.id));
            if (null != parent) {
                int interfaceId = -1786860027 * parent.interfaceId;
                // The attached interface's entries are laid out as roots (parent -1, index -1)
                // inside this widget's content box, and only if its group loads.
                if (navInfo.loadGroup(interfaceId, -1486698765))
                    MovementUtil.updateRange(navInfo.entries[interfaceId], 0, navInfo.entries[interfaceId].length - 1, -1, -1, contentWidth, contentHeight, notify, navInfo, sceneManager);
            }
        }
    }

    /**
     * Computes the same x and y as applyMovementModes for every alignment code.
     */
    static void applyMovementFallback(Widget2 widget, int width, int height) {
        if (1151170383 * widget.xAlignment == 0) {
            widget.x = widget.rawX * -1983503213;
        } else if (1151170383 * widget.xAlignment == 1) {
            widget.x = (-570803331 * widget.rawX + (width - widget.width * -1223437005) / 2) * -491438769;
        } else if (1151170383 * widget.xAlignment == 2) {
            widget.x = (width - widget.width * -1223437005 - -570803331 * widget.rawX) * -491438769;
        } else if (1151170383 * widget.xAlignment == 3) {
            widget.x = (width * (-570803331 * widget.rawX) >> 14) * -491438769;
        } else if (1151170383 * widget.xAlignment == 4) {
            widget.x = ((width * (-570803331 * widget.rawX) >> 14) + (width - widget.width * -1223437005) / 2) * -491438769;
        } else {
            widget.x = (width - widget.width * -1223437005 - (width * (-570803331 * widget.rawX) >> 14)) * -491438769;
        }
        if (582360795 * widget.yAlignment == 0) {
            widget.y = widget.rawY * 531065689;
        } else if (582360795 * widget.yAlignment == 1) {
            widget.y = (1715505881 * widget.rawY + (height - widget.height * 124430729) / 2) * -298019711;
        } else if (582360795 * widget.yAlignment == 2) {
            widget.y = (height - widget.height * 124430729 - 1715505881 * widget.rawY) * -298019711;
        } else if (582360795 * widget.yAlignment == 3) {
            widget.y = (height * (1715505881 * widget.rawY) >> 14) * -298019711;
        } else if (582360795 * widget.yAlignment == 4) {
            widget.y = ((height - widget.height * 124430729) / 2 + (height * (1715505881 * widget.rawY) >> 14)) * -298019711;
        } else {
            widget.y = (height - widget.height * 124430729 - (height * (1715505881 * widget.rawY) >> 14)) * -298019711;
        }
    }

    /**
     * Follows the same steps as moveEntity, in the same order, with different trailing arguments
     * to loadGroup.
     */
    public static void moveEntityAlt(Widget2[] widgets, Widget2 widget, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        int contentWidth = (879314393 * widget.scrollWidth != 0 ? widget.scrollWidth * 879314393
                                              : widget.width * -1223437005);
        int contentHeight = (widget.scrollHeight * 235919357 != 0 ? widget.scrollHeight * 235919357
                                             : widget.height * 124430729);
        MovementUtil.updateRange(widgets, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, widget.childIndex * -2140649577, contentWidth, contentHeight, notify, navInfo, sceneManager);
        if (null != widget.children) {
            MovementUtil.updateRange(widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, contentWidth, contentHeight, notify, navInfo, sceneManager);
        }
        if (-2140649577 * widget.childIndex == -1) {
            EntityDef parent = ((EntityDef) LinkedLookup.get(navInfo.interfaceParents, 1461045985 * widget.id));
            if (null != parent) {
                int interfaceId = -1786860027 * parent.interfaceId;
                if (navInfo.loadGroup(interfaceId, -2041570725)) {
                    MovementUtil.updateRange(navInfo.entries[interfaceId], 0, navInfo.entries[interfaceId].length - 1, -1, -1, contentWidth, contentHeight, notify, navInfo, sceneManager);
                }
            }
        }
    }

    /**
     * Follows the same steps as moveEntity.
     */
    public static void moveEntityAltB(Widget2[] widgets, Widget2 widget, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        int contentWidth = 879314393 * widget.scrollWidth != 0 ? widget.scrollWidth * 879314393 : widget.width * -1223437005;
        int contentHeight = widget.scrollHeight * 235919357 != 0 ? widget.scrollHeight * 235919357 : widget.height * 124430729;
        MovementUtil.updateRange(widgets, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, widget.childIndex * -2140649577, contentWidth, contentHeight, notify, navInfo, sceneManager);
        if (null != widget.children)
            MovementUtil.updateRange(widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, contentWidth, contentHeight, notify, navInfo, sceneManager);
        if (widget.childIndex * -2140649577 == -1) {
            EntityDef parent = ((EntityDef) LinkedLookup.get(navInfo.interfaceParents, 1461045985 * widget.id));
            if (null != parent) {
                int interfaceId = -1786860027 * parent.interfaceId;
                if (navInfo.loadGroup(interfaceId, -382109839))
                    MovementUtil.updateRange(navInfo.entries[interfaceId], 0, navInfo.entries[interfaceId].length - 1, -1, -1, contentWidth, contentHeight, notify, navInfo, sceneManager);
            }
        }
    }

    /**
     * Computes width and height from the raw sizes and the parent box, applies the aspect rule,
     * then reacts to the new size. The old size is captured first so that a change can be detected
     * at the end.
     */
    static void stepEntity(Widget2 widget, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        int oldWidth = -1223437005 * widget.width;
        int oldHeight = 124430729 * widget.height;
        // Width modes: 0 takes the raw value, 1 uses the parent width minus raw (512 - 20 = 492),
        // and 2 uses a fraction out of 16384. Any other mode leaves width unchanged here.
        if (1050344583 * widget.widthMode == 0)
            widget.width = widget.rawWidth * -570343163;
        else if (1 == 1050344583 * widget.widthMode)
            widget.width = (width - -1413997313 * widget.rawWidth) * -2003030533;
        else if (1050344583 * widget.widthMode == 2)
            widget.width = (width * (-1413997313 * widget.rawWidth) >> 14) * -2003030533;
        // Height modes mirror the width modes, using the height of the box passed in.
        if (138006387 * widget.heightMode == 0)
            widget.height = widget.rawHeight * 1799932419;
        else if (1 == widget.heightMode * 138006387)
            widget.height = (height - widget.rawHeight * 831395483) * 79469753;
        else if (widget.heightMode * 138006387 == 2)
            widget.height = (height * (widget.rawHeight * 831395483) >> 14) * 79469753;
        // mode 4 derives one side from the other through the aspect ratio
        if (4 == widget.widthMode * 1050344583)
            widget.width = (1238591925 * widget.aspectWidth * (widget.height * 124430729) / (widget.aspectHeight * -2132344331)) * -2003030533;
        // Runs after the width aspect rule, so it uses the width just computed. When both modes
        // are 4, width is taken from the height computed above, which for mode 4 is the previous
        // height. For example, aspect 4:3 and width 400 give height 300.
        if (4 == widget.heightMode * 138006387)
            widget.height = (widget.width * -1223437005 * (-2132344331 * widget.aspectHeight) / (widget.aspectWidth * 1238591925)) * 79469753;
        // A widget with content type 1337 is recorded as navInfo.viewportWidget. The last one laid
        // out in a pass stays in that field.
        if (widget.contentType * -1748990469 == 1337)
            navInfo.viewportWidget = widget;
        // Type 12 widgets own a text editor, whose content size is kept equal to the new widget
        // size.
        if (1404198381 * widget.type == 12)
            Widget2.getTextEditor(widget, -1911815095).setContentSize(widget.width * -1223437005, widget.height * 124430729);
        // A resize event is queued only when the caller asked for notifications, a listener
        // exists, and either dimension actually changed. Because of this, layout passes with an
        // unchanged size add nothing to sceneManager.
        if (notify && widget.onResizeListener != null && (-1223437005 * widget.width != oldWidth || oldHeight != 124430729 * widget.height)) {
            sceneManager.addEntity(Handle2.wrap(Vector3.wrapView(widget, -1192019641).setArgsAlt3(widget.onResizeListener, 1256071564), -598333574), -451393056);
        }
    }

    /**
     * Lays out a whole group as top-level widgets in the given box. If the group fails to load,
     * nothing happens.
     */
    public static final void refreshSlot(int slot, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        // loadGroup must succeed before entries[slot] is read.
        if (!navInfo.loadGroup(slot, -1022631895))
            return;
        MovementUtil.updateRange(navInfo.entries[slot], 0, navInfo.entries[slot].length - 1, -1, -1, width, height, notify, navInfo, sceneManager);
    }

    /**
     * Same steps as refreshSlot.
     */
    public static final void refreshSlotAlt(int num, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        if (!navInfo.loadGroup(num, -2098390691))
            return;
        MovementUtil.updateRange(navInfo.entries[num], 0, navInfo.entries[num].length - 1, -1, -1, width, height, notify, navInfo, sceneManager);
    }

    /**
     * Walks slots startSlot..endSlot inclusive and lays out only widgets whose parentId equals
     * interactType and whose parentIndex equals id. Null slots are skipped. An empty range (end <
     * start) does nothing.
     */
    static void updateRange(Widget2[] widgets, int startSlot, int endSlot, int interactType, int id, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        for (int slot = startSlot; slot <= endSlot; slot++) {
            final Widget2 widget = widgets[slot];
            // Both keys must match. Roots are selected with -1/-1, and dynamic children are
            // selected with the container id and -1.
            if (null != widget && 694320263 * widget.parentId == interactType && widget.parentIndex * -1661012943 == id) {
                // The size must be set before positioning, because the alignment cases subtract
                // the widget's own width and height.
                MovementUtil.stepEntity(widget, width, height, notify, navInfo, sceneManager);
                // The trailing byte argument is passed through unchanged.
                ScoreComparator.applyLayout(widget, width, height, (byte) 1);
                // Clamping to the upper limit comes first and clamping to 0 second. When content
                // is smaller than the widget, the limit is negative (scrollWidth 100, width 150
                // gives -50), and the second check then raises scrollX to 0.
                if (590540907 * widget.scrollX > 879314393 * widget.scrollWidth - widget.width * -1223437005)
                    widget.scrollX = widget.scrollWidth * -302898229 - widget.width * -1649754023;
                // Offsets never stay negative after this check.
                if (590540907 * widget.scrollX < 0)
                    widget.scrollX = 0;
                // The vertical scroll is clamped the same way, using scrollHeight and height.
                if (9463393 * widget.scrollY > 235919357 * widget.scrollHeight - widget.height * 124430729)
                    widget.scrollY = 1188994845 * widget.scrollHeight - -622279639 * widget.height;
                if (9463393 * widget.scrollY < 0)
                    widget.scrollY = 0;
                // Only type 0 widgets are containers that recurse into their children.
                if (1404198381 * widget.type == 0)
                    MovementUtil.moveEntity(widgets, widget, notify, navInfo, sceneManager);
            }
        }
    }

    /**
     * Same steps as updateRange. Its recursion goes through moveEntity, which calls updateRange,
     * not this method.
     */
    static void updateRangeAlt(Widget2[] widgets, int startSlot, int endSlot, int interactType, int id, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        for (int slot = startSlot; slot <= endSlot; slot++) {
            final Widget2 widget = widgets[slot];
            if (null != widget && 694320263 * widget.parentId == interactType && widget.parentIndex * -1661012943 == id) {
                MovementUtil.stepEntity(widget, width, height, notify, navInfo, sceneManager);
                ScoreComparator.applyLayout(widget, width, height, (byte) 1);
                if (590540907 * widget.scrollX > 879314393 * widget.scrollWidth - widget.width * -1223437005) {
                    widget.scrollX = widget.scrollWidth * -302898229 - widget.width * -1649754023;
                }
                if (590540907 * widget.scrollX < 0)
                    widget.scrollX = 0;
                if (9463393 * widget.scrollY > 235919357 * widget.scrollHeight - widget.height * 124430729) {
                    widget.scrollY = 1188994845 * widget.scrollHeight - -622279639 * widget.height;
                }
                if (9463393 * widget.scrollY < 0)
                    widget.scrollY = 0;
                if (1404198381 * widget.type == 0)
                    MovementUtil.moveEntity(widgets, widget, notify, navInfo, sceneManager);
            }
        }
    }

    /**
     * Any attempt to construct this class throws, so it is used only through its static members.
     */
    MovementUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Same computation as stepEntity, with different trailing arguments to getTextEditor and
     * setArgsAlt3.
     */
    static void stepEntityAlt(Widget2 widget, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        int oldWidth = -1223437005 * widget.width;
        int oldHeight = 124430729 * widget.height;
        if (1050344583 * widget.widthMode == 0)
            widget.width = widget.rawWidth * -570343163;
        else if (1 == 1050344583 * widget.widthMode)
            widget.width = (width - -1413997313 * widget.rawWidth) * -2003030533;
        else if (1050344583 * widget.widthMode == 2)
            widget.width = (width * (-1413997313 * widget.rawWidth) >> 14) * -2003030533;
        if (138006387 * widget.heightMode == 0)
            widget.height = widget.rawHeight * 1799932419;
        else if (1 == widget.heightMode * 138006387)
            widget.height = (height - widget.rawHeight * 831395483) * 79469753;
        else if (widget.heightMode * 138006387 == 2)
            widget.height = (height * (widget.rawHeight * 831395483) >> 14) * 79469753;
        if (4 == widget.widthMode * 1050344583)
            widget.width = (1238591925 * widget.aspectWidth * (widget.height * 124430729) / (widget.aspectHeight * -2132344331)) * -2003030533;
        if (4 == widget.heightMode * 138006387)
            widget.height = (widget.width * -1223437005 * (-2132344331 * widget.aspectHeight) / (widget.aspectWidth * 1238591925)) * 79469753;
        if (widget.contentType * -1748990469 == 1337)
            navInfo.viewportWidget = widget;
        if (1404198381 * widget.type == 12)
            Widget2.getTextEditor(widget, -1266528949).setContentSize(widget.width * -1223437005, widget.height * 124430729);
        if (notify && widget.onResizeListener != null && (-1223437005 * widget.width != oldWidth || oldHeight != 124430729 * widget.height)) {
            sceneManager.addEntity(Handle2.wrap(Vector3.wrapView(widget, -1192019641).setArgsAlt3(widget.onResizeListener, 1493953966), -747015613), -451393056);
        }
    }

    /**
     * Re-lays out one widget against its parent's current size, or against the given box when
     * parentId is -1 or getChild finds no parent. Neither its children nor its scroll offsets are
     * updated.
     */
    public static void snapToLeader(Widget2 widget, int width, int height, NodeTable navInfo, SceneManager sceneManager) {
        // The parent is resolved from parentId and parentIndex. The getChild call is skipped when
        // parentId is -1.
        Widget2 parent = (widget.parentId * 694320263 == -1) ? null : navInfo.getChild(widget.parentId * 694320263, -1661012943 * widget.parentIndex, -1179752533);
        int parentWidth;
        int parentHeight;
        if (null == parent) {
            parentWidth = width;
            parentHeight = height;
        } else {
            parentWidth = parent.width * -1223437005;
            parentHeight = 124430729 * parent.height;
        }
        // notify is false, so this call never queues a resize event.
        MovementUtil.stepEntity(widget, parentWidth, parentHeight, false, navInfo, sceneManager);
        ScoreComparator.applyLayout(widget, parentWidth, parentHeight, (byte) 1);
    }

    /**
     * Same computation as stepEntity.
     */
    static void stepEntityAltB(Widget2 widget, int width, int height, boolean notify, NodeTable navInfo, SceneManager sceneManager) {
        int oldWidth = -1223437005 * widget.width;
        int oldHeight = 124430729 * widget.height;
        if (1050344583 * widget.widthMode == 0)
            widget.width = widget.rawWidth * -570343163;
        else if (1 == 1050344583 * widget.widthMode)
            widget.width = (width - -1413997313 * widget.rawWidth) * -2003030533;
        else if (1050344583 * widget.widthMode == 2)
            widget.width = (width * (-1413997313 * widget.rawWidth) >> 14) * -2003030533;
        if (138006387 * widget.heightMode == 0)
            widget.height = widget.rawHeight * 1799932419;
        else if (1 == widget.heightMode * 138006387)
            widget.height = (height - widget.rawHeight * 831395483) * 79469753;
        else if (widget.heightMode * 138006387 == 2)
            widget.height = (height * (widget.rawHeight * 831395483) >> 14) * 79469753;
        if (4 == widget.widthMode * 1050344583)
            widget.width = (1238591925 * widget.aspectWidth * (widget.height * 124430729) / (widget.aspectHeight * -2132344331)) * -2003030533;
        if (4 == widget.heightMode * 138006387)
            widget.height = (widget.width * -1223437005 * (-2132344331 * widget.aspectHeight) / (widget.aspectWidth * 1238591925)) * 79469753;
        if (widget.contentType * -1748990469 == 1337)
            navInfo.viewportWidget = widget;
        if (1404198381 * widget.type == 12)
            Widget2.getTextEditor(widget, -1335809912).setContentSize(widget.width * -1223437005, widget.height * 124430729);
        if (notify && widget.onResizeListener != null && (-1223437005 * widget.width != oldWidth || oldHeight != 124430729 * widget.height)) {
            sceneManager.addEntity(Handle2.wrap(Vector3.wrapView(widget, -1192019641).setArgsAlt3(widget.onResizeListener, 1377063349), -69424334), -451393056);
        }
    }

    /**
     * Same steps as snapToLeader. It also sizes through stepEntity, not stepEntityAlt.
     */
    public static void snapToLeaderAlt(Widget2 widget, int width, int height, NodeTable navInfo, SceneManager sceneManager) {
        Widget2 parent = (widget.parentId * 694320263 == -1) ? null : navInfo.getChild(widget.parentId * 694320263, -1661012943 * widget.parentIndex, -1355572053);
        int parentWidth;
        int parentHeight;
        if (null == parent) {
            parentWidth = width;
            parentHeight = height;
        } else {
            parentWidth = parent.width * -1223437005;
            parentHeight = 124430729 * parent.height;
        }
        MovementUtil.stepEntity(widget, parentWidth, parentHeight, false, navInfo, sceneManager);
        ScoreComparator.applyLayout(widget, parentWidth, parentHeight, (byte) 1);
    }

}
