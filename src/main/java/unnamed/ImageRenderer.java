package unnamed;

import java.awt.Graphics;

/**
 * Small coded constant with two shared instances, plus static helpers.
 */
public class ImageRenderer {

    final int code;
    static final int SCALE = 51;
    static PathSegment image;
    static final int LAYERS = 4;
    static final ImageRenderer ONE = new ImageRenderer(1);
    static final ImageRenderer ZERO = new ImageRenderer(0);

    ImageRenderer(int value) {
        code = -267416809 * value;
    }

    /**
     * Any failure while drawing falls back to asking the component to repaint.
     */
    public static void drawImage(ImageSlot slot, Graphics graphics, int x, int y) {
        try {
            graphics.drawImage(slot.image, x, y, slot.component);
        } catch (Exception ex) {
            slot.component.repaint();
        }
    }

    public static void resetState(FriendsChatNode node) {
        if (node == null) {
            node.invalidate((byte) 8);
        }
        node.state = InputDispatcher.leftInstance;
    }

    /**
     * Returns the number of significant bits: 0 gives 0, 1 gives 1, 8 gives 4 and 65536 gives 17.
     */
    public static int log2(int value, int guard) {
        try {
            int result = 0;
            if (value >= 0) {
                // With a non-negative value, any guard at or below 925609778 throws at once.
                if (guard <= 925609778) {
                    throw new IllegalStateException();
                }
                if (value >= 65536) {
                    value >>>= 16;
                    result += 16;
                }
            } else {
                value >>>= 16;
                result += 16;
            }
            if (value >= 256) {
                if (guard <= 925609778) {
                    throw new IllegalStateException();
                }
                value >>>= 8;
                result += 8;
            }
            if (value >= 16) {
                if (guard <= 925609778) {
                    throw new IllegalStateException();
                }
                value >>>= 4;
                result += 4;
            }
            if (value >= 4) {
                if (guard <= 925609778) {
                    throw new IllegalStateException();
                }
                value >>>= 2;
                result += 2;
            }
            if (value >= 1) {
                if (guard <= 925609778) {
                    throw new IllegalStateException();
                }
                value >>>= 1;
                ++result;
            }
            // After the halving steps value is 0 or 1, so adding it accounts for the last bit.
            return value + result;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("gb.as(").append(')').toString());
        }
    }

    public static ArrayJoiner resolveKind(Camera camera, boolean flag) {
        if (camera == null) {
            camera.resolveKind(flag);
        }
        if (flag) {
            return ArrayJoiner.ONE;
        }
        return CachedDefinition.lookup(camera.mode, (byte) 59);
    }

    /**
     * Returns 0 when no group is cached under key.
     */
    static int getEntryCount(int key, byte guard) {
        try {
            ChatLines lines = (ChatLines) WidgetCache.groups.get(key);
            if (lines == null) {
                return 0;
            }
            return lines.countLines(1126813738);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("gb.ah(").append(')').toString());
        }
    }
}
