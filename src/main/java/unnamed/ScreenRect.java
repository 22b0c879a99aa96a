/*
 * Stores a screen rectangle's origin and size as int fields in scaled form, encoded once in the
 * constructor and decoded by the getters. For each field, every getter applies the same decoding
 * multiplier, whether it takes a guard or not and whether it is an instance or a static method.
 * pulse is a separate helper that passes a duration to TickScheduler.sleepQuietly, splitting it
 * into two calls when it is a multiple of ten.
 */
package unnamed;

// Fields hold values multiplied by a constant; readers multiply by its inverse.
public class ScreenRect {
    int originY;
    int originX;
    int width;
    int height;

    public static final int MARGIN = 4;

    public static final int PADDING = 36;

    int getOriginX(int guard) {
        try {
            return this.originX * -1360903697;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dg.ak(" + ')');
        }
    }

    int getOriginY(int guard) {
        try {
            return this.originY * -1738075975;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dg.ag(" + ')');
        }
    }

    int getWidth(int guard) {
        try {
            return this.width * -357565657;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dg.az(" + ')');
        }
    }

    int getOriginY3() {
        return this.originY * -1738075975;
    }

    int readOriginX() {
        return this.originX * -1360903697;
    }

    public static int widthOf(ScreenRect rect) {
        return rect.width * -357565657;
    }

    int getOriginX2() {
        return this.originX * -1360903697;
    }

    int getHeight(byte guard) {
        try {
            return this.height * -687297493;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dg.av(" + ')');
        }
    }

    /**
     * Each argument is multiplied by its own constant, and the matching getter uses a different
     * multiplier: originX is stored times 334171407 and read times -1360903697.
     */
    ScreenRect(int originX, int originY, int width, int height) {
        this.originX = 334171407 * originX;
        this.originY = originY * -351275639;
        this.width = -1871723369 * width;
        this.height = height * -846286205;
    }

    public static int originXOf(ScreenRect rect) {
        return rect.originX * -1360903697;
    }

    int getOriginX3() {
        return this.originX * -1360903697;
    }

    int readOriginY() {
        return this.originY * -1738075975;
    }

    int getOriginY2() {
        return this.originY * -1738075975;
    }

    int readHeight() {
        return this.height * -687297493;
    }

    public static final void pulse(long duration) {
        try {
            // Zero or negative durations return without sleeping. A multiple of ten is split into
            // two calls, so 20 becomes 19 then 1, while 15 is passed as one call. The two parts
            // always add up to the input.
            if(duration <= 0L) {
                return;
            } else {
                if(0L == duration % 10L) {
                    TickScheduler.sleepQuietly(duration - 1L);
                    TickScheduler.sleepQuietly(1L);
                } else {
                    TickScheduler.sleepQuietly(duration);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "dg.ak(" + ')');
        }
    }
}
