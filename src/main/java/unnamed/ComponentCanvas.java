/*
 * Wraps an AWT component in a Canvas so that paint and update calls on the canvas are forwarded to
 * that component. The overriding paint and update rethrow runtime failures through
 * ErrorHelper.wrapException with a label; the other delegate and static variants forward without
 * wrapping. drawEntity works out an effective width and height for a widget, preferring the scroll
 * size when it is non-zero. It then passes that size to MovementUtil.updateRange for the widget's
 * child range, for its own children array, and, when the widget has no parent, for an entry group
 * held in nodes.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class ComponentCanvas extends Canvas {
    public static final int MARGIN_LEFT = 51;
    static final int MARGIN_TOP = 30;
    public static final int BORDER = 69;
    static final int ANGLE_LIMIT = 360;
    public static final int WIDTH_LIMIT = 1400;
    /**
     * Receives every paint and update call from this canvas; the constructor assigns it.
     */
    Component wrappedComponent;

    ComponentCanvas(final Component awtComponent) {

        this.wrappedComponent = awtComponent;
    }

    @Override
    public final void update(final Graphics g) {
        try {
            this.wrappedComponent.update(g);
        } catch (RuntimeException ex) {
            // A failure from the wrapped component surfaces wrapped with this label, not as the
            // raw exception.
            throw ErrorHelper.wrapException(ex, "tb.update(" + ')');
        }
    }

    /**
     * Same forwarding as paint, except that exceptions propagate unwrapped.
     */
    public final void paintDelegate(final Graphics g) {
        this.wrappedComponent.paint(g);
    }

    @Override
    public final void paint(final Graphics g) {
        try {
            this.wrappedComponent.paint(g);
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "tb.paint(" + ')');
        }
    }

    public final void paintDelegateAlt(final Graphics g) {
        this.wrappedComponent.paint(g);
    }

    /**
     * Static form of the same forwarding; the canvas must be non-null.
     */
    public static void paintWithTarget(ComponentCanvas canvas, Graphics graphics) {
        canvas.wrappedComponent.paint(graphics);
    }

    public static void paintWithSource(ComponentCanvas canvas, Graphics graphics) {

        canvas.wrappedComponent.paint(graphics);
    }

    public final void paintDelegateCopy(final Graphics g) {

        this.wrappedComponent.paint(g);
    }

    public final void updateDelegate(final Graphics g) {
        this.wrappedComponent.update(g);
    }

    public static void drawEntity(final Widget2[] widgets, final Widget2 widget, final boolean enabled, final NodeTable nodes, final SceneManager scene, final int check) {
        try {
            int width;
            // The scroll size wins whenever its scaled value is non-zero. For example, scrollWidth
            // reading 0 and baseWidth reading 200 gives a width of 200.
            if (879314393 * widget.scrollWidth != 0) {
                // Every check guard either throws or returns early when check is at or below
                // -1190890470, so callers must pass a larger value for any update to happen.
                if (check <= -1190890470) {
                    throw new IllegalStateException();
                }
                width = 879314393 * widget.scrollWidth;
            } else {
                width = -1223437005 * widget.baseWidth;
            }
            int height;
            if (235919357 * widget.scrollHeight != 0) {
                if (check <= -1190890470) {
                    throw new IllegalStateException();
                }
                height = 235919357 * widget.scrollHeight;
            } else {
                height = 124430729 * widget.baseHeight;
            }
            // The slice of widgets bounded by childStart and childEnd is updated under this
            // widget's id and parentId, using the size computed above.
            MovementUtil.updateRange(widgets, widget.childStart * 545998793, widget.childEnd * -324157087, widget.id * 1461045985, widget.parentId * -2140649577, width, height, enabled, nodes, scene);
            if (null != widget.children) {
                if (check <= -1190890470) {
                    throw new IllegalStateException();
                }
                // Children stored directly on the widget cover their whole array, 0 to length-1,
                // and are passed with -1 as the parent id.
                MovementUtil.updateRange(widget.children, 0, widget.children.length - 1, widget.id * 1461045985, -1, width, height, enabled, nodes, scene);
            }
            // Only a widget whose parentId reads as -1 looks for an attached definition in
            // interfaceParents, keyed by its id.
            if (widget.parentId * -2140649577 == -1) {
                if (check <= -1190890470) {
                    throw new IllegalStateException();
                }
                final EntityDef definition = (EntityDef) LinkedLookup.get(nodes.interfaceParents, 1461045985 * widget.id);
                if (null != definition) {
                    if (check <= -1190890470) {
                        return;
                    }
                    final int groupIndex = definition.interfaceId * -1786860027;
                    // groups is indexed only after loadGroup accepts groupIndex.
                    if (!nodes.loadGroup(groupIndex, -955879624)) {
                        if (check <= -1190890470) {
                            throw new IllegalStateException();
                        }
                    } else {
                        MovementUtil.updateRange(nodes.entries[groupIndex], 0, nodes.entries[groupIndex].length - 1, -1, -1, width, height, enabled, nodes, scene);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "tb.ag(" + ')');
        }
    }
}
