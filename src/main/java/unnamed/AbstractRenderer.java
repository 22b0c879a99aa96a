/*
 * Abstract base for triangle renderers that holds a Viewport and, before handing triangles to
 * subclass drawing methods, can blend their packed 16-bit HSL colours toward the viewport layout's
 * target colour. The layout's alpha byte is the blend weight, and its red, green and blue bytes
 * are the targets for hue, saturation and lightness, where -1 leaves that component alone. Gouraud
 * paths pass the blended HSL values straight to drawTriangleBase, while flat paths first look the
 * blended value up in palette. Static helpers forward 2D drawing to Draw2D and RenderCore; four of
 * them read the shared currentColor field, so a setter must run before fillRectangle,
 * drawRectangleOutline, drawAlphaRectangle or drawRectangleAlpha.
 */
package unnamed;

import net.runelite.api.Rasterizer;

public abstract class AbstractRenderer extends Draw2D {

    static final float SCALE_FACTOR = 1.5f;
    static final int MAX_DISTANCE = 3500;
    static final int MIN_DISTANCE = 50;
    /**
     * A single SoftwareRasterizer is created when the class loads and shared by all renderers.
     */
    public static final Rasterizer rasterizer = new SoftwareRasterizer();
    static final int PLANE_HEIGHT = 210;
    static final int SHADOW_RADIUS = 14;
    /**
     * Static, so it is shared by all instances; the setters write it and the rectangle helpers use
     * it as their fill colour.
     */
    static int currentColor = 0;
    static final int FOG_DEPTH = 3;
    boolean dirty = false;
    /**
     * Taken from RenderCore.pixelBuffer when the instance is built, and indexed by a blended HSL
     * value in the flat paths, so any index from 0 to 65535 can reach it.
     */
    int[] palette = RenderCore.pixelBuffer;

    /**
     * The layout's alpha, red, green and blue bytes drive every blending path, so it must be
     * non-null before those draw calls run.
     */
    Viewport sceneState;

    // Blends the three vertex colours toward the layout's target colour before drawing.
    void drawShadedTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                            float z2, int color1, int color2, int color3) {
        // Only weights 1..127 blend: the byte is signed, so stored values 128..255 read as
        // negative and skip blending just like zero does.
        byte blendWeight = sceneState.layout.alpha;
        if (blendWeight > 0) {
            byte targetHue = sceneState.layout.red;
            byte targetSat = sceneState.layout.green;
            byte targetLight = sceneState.layout.blue;
            color1 = blendColor(color1, targetHue, targetSat, targetLight, blendWeight);
            color2 = blendColor(color2, targetHue, targetSat, targetLight, blendWeight);
            color3 = blendColor(color3, targetHue, targetSat, targetLight, blendWeight);
        }
        // The subclass receives packed HSL values, not RGB, whether or not blending ran.
        drawTriangleBase(x0, y0, z0, x1, y1, z1, x2, y2, z2, color1, color2, color3);
    }

    public static void drawTriangle(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                    float z2, int fillId) {
        // Forwards unchanged to RenderCore, with no layout blending.
        RenderCore.drawTriangle(x0, y0, z0, x1, y1, z1, x2, y2, z2, fillId);
    }

    // Moves each HSL component toward its target (-1 leaves it unchanged) by weight / 128.
    static int blendColor(int color, byte targetHue, byte targetSat, byte targetLight, byte weight) {
        // Unpacks 16-bit HSL: bits 10-15 hold hue (0-63), bits 7-9 saturation (0-7) and bits 0-6
        // lightness (0-127).
        int hue = color >> 10 & 63;
        int sat = color >> 7 & 7;
        int lightness = color & 127;
        // Masking reads the byte as unsigned; from the draw paths it is 1..127, so at most 127/128
        // of the gap is closed in one call.
        int alpha = weight & 255;
        if (targetHue != -1) {
            // Example: hue 10, target 50, alpha 64 gives 10 + (40 * 64 >> 7) = 30. A negative gap
            // shifts arithmetically, so hue 50 toward 10 at alpha 1 gives 50 + (-40 >> 7) = 49.
            hue += (targetHue - hue) * alpha >> 7;
        }

        if (targetSat != -1) {
            sat += (targetSat - sat) * alpha >> 7;
        }

        if (targetLight != -1) {
            lightness += (targetLight - lightness) * alpha >> 7;
        }

        // The mask keeps the repacked value within 16 bits, which is what lets it index palette.
        return (hue << 10 | sat << 7 | lightness) & '\uffff';
    }

    // Scales the lightness part of an HSL colour, clamped to 2..126.
    static final int scaleBrightness(int rgb, int brightness)
    {
        // brightness is a factor over 128: lightness 100 with brightness 64 gives 64 * 100 >> 7 =
        // 50, and brightness 256 would double it before clamping.
        int lightness = brightness * (rgb & 127) >> 7;
        if (lightness < 2) {
            lightness = 2;
        } else if (lightness > 126) {
            lightness = 126;
        }

        // 65408 is 0xFF80, which keeps the hue and saturation bits of a 16-bit value and replaces
        // the low 7 bits with the clamped lightness.
        return (rgb & 65408) + lightness;
    }

    static final int getCurrentColor() {
        return currentColor;
    }

    /**
     * Static form of drawShadedTriangle for a given renderer: the blending is read from that
     * renderer's layout, and the drawing is done by its drawTriangleBase.
     */
    public static void drawShadedTriangleFor(AbstractRenderer renderer, float x0, float y0, float z0, float x1, float y1, float z1, float x2,
                                             float y2, float z2, int color1, int color2, int color3) {
        byte blendWeight = renderer.sceneState.layout.alpha;
        if (blendWeight > 0) {
            byte targetHue = renderer.sceneState.layout.red;
            byte targetSat = renderer.sceneState.layout.green;
            byte targetLight = renderer.sceneState.layout.blue;
            color1 = blendColor(color1, targetHue, targetSat, targetLight, blendWeight);
            color2 = blendColor(color2, targetHue, targetSat, targetLight, blendWeight);
            color3 = blendColor(color3, targetHue, targetSat, targetLight, blendWeight);
        }
        renderer.drawTriangleBase(x0, y0, z0, x1, y1, z1, x2, y2, z2, color1, color2, color3);
    }

    static void setCurrentColorScaled(int color) {
        // The product wraps on int overflow, so currentColor receives the low 32 bits of color
        // times the constant.
        setCurrentColor(color * 327471793);
    }

    static void setCurrentColorAlt9(int color) {
        // Stores color * 210; for example, 2 becomes 420.
        setCurrentColor(color * 210);
    }

    void drawShadedTriangleAlt(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                               float z2, int color1, int color2, int color3) {
        byte blendWeight = sceneState.layout.alpha;
        if (blendWeight > 0) {
            byte targetHue = sceneState.layout.red;
            byte targetSat = sceneState.layout.green;
            byte targetLight = sceneState.layout.blue;
            color1 = blendColor(color1, targetHue, targetSat, targetLight, blendWeight);
            color2 = blendColor(color2, targetHue, targetSat, targetLight, blendWeight);
            color3 = blendColor(color3, targetHue, targetSat, targetLight, blendWeight);
        }
        drawTriangleBase(x0, y0, z0, x1, y1, z1, x2, y2, z2, color1, color2, color3);
    }

    public static void drawLineFast(int x1, int y1, int x2, int y2, int lineWidth, int color) {
        Draw2D.drawThickLine(x1, y1, x2, y2, lineWidth, color);
    }

    void drawPixels(int[] x0, int y0, int depth0, float[] x1) {
        // Arguments pass through in the same order drawPixelsRaw declares them: pixel array,
        // width, height, depth array.
        drawPixelsRaw(x0, y0, depth0, x1);
    }

    public static void resetRenderCore() {
        RenderCore.reset();
    }

    static void setCurrentColor(int color) {
        currentColor = color;
    }

    public static void flushRenderContext() {
        RenderContext.current.flush();
    }

    public static void drawComplexTriangleDirect(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1,
                                                 float z2, int hsl0, int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1,
                                                 int ty2, int tz0, int tz1, int tz2, int textureId) {
        // All 22 arguments are forwarded positionally to RenderCore.drawTexturedTriangle, with no
        // layout blending.
        RenderCore.drawTexturedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2,
                tz0, tz1, tz2, textureId);
    }

    abstract void drawTriangleGouraud(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                      float z2, int color1, int color2, int color3);

    public static void drawLineAlt(int x1, int y1, int x2, int y2, int lineWidth, int color) {
        Draw2D.drawThickLine(x1, y1, x2, y2, lineWidth, color);
    }

    public static void drawFlatTriangleFor(AbstractRenderer id, float x0, float y0, float z0, float x1, float y1,
                                           float z1, float x2, float y2, float z2, int fillId) {
        if (id == null)
            id.drawFlatTriangleShaded(x0, x0, x0, x0, x0, x0, x0, x0, x0, fillId);
        // Same blend-then-palette step as drawFlatTriangleMapped, but applied through the given
        // renderer's layout and palette before its drawFlatTriangleAlt is called.
        if (id.sceneState.layout.alpha > 0) {
            int colour = AbstractRenderer.blendColor(fillId, id.sceneState.layout.red, id.sceneState.layout.green, id.sceneState.layout.blue, id.sceneState.layout.alpha);
            fillId = id.palette[colour];
        }

        id.drawFlatTriangleAlt(x0, y0, z0, x1, y1, z1, x2, y2, z2, fillId);
    }

    abstract void drawTriangleBase(float x0, float y0, float depth, float x1, float y1, float depth1, float x2, float y2, float depth2, int color1, int color2, int color3);

    static int blendColorAlt(int color, byte targetHue, byte targetSat, byte targetLight, byte weight) {
        // Same arithmetic as blendColor.
        int hue = color >> 10 & 0x3f;
        int sat = color >> 7 & 0x7;
        int lightness = color & 0x7f;
        int alpha = weight & 0xFF;
        if (targetHue != -1)
            hue += (targetHue - hue) * alpha >> 7;
        if (targetSat != -1)
            sat += (targetSat - sat) * alpha >> 7;
        if (targetLight != -1)
            lightness += (targetLight - lightness) * alpha >> 7;
        return (hue << 10 | sat << 7 | lightness) & 0xFFFF;
    }

    abstract void drawTriangleOutline(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                      float z2, int color);

    static final int scaleBrightnessClamped(int rgb, int brightness)
    {
        // Same computation as scaleBrightness: scale the low 7 bits by brightness / 128, clamp the
        // result to 2..126, then keep the bits masked by 0xFF80.
        int lightness = brightness * (rgb & 127) >> 7;
        if (lightness < 2) {
            lightness = 2;
        } else if (lightness > 126) {
            lightness = 126;
        }

        return (rgb & 65408) + lightness;
    }

    static final int scaleBrightnessAlt(int rgb, int brightness)
    {
        int lightness = brightness * (rgb & 127) >> 7;
        if(lightness < 2)
        { lightness = 2; }
        else if(lightness > 126)
        { lightness = 126; }

        return (rgb & 65408) + lightness;
    }

    public static void fillRectangle(int x, int y, int width, int height) {
        // Fills with the shared currentColor rather than a colour argument.
        Draw2D.fillRect(x, y, width, height, currentColor);
    }

    public static void drawCircle(int x, int y, int radius, int color, int lineWidth) {
        Draw2D.drawCircle(x, y, radius, color, lineWidth);
    }

    public static void drawRectangleOutline(int x, int y, int width, int height) {
        Draw2D.drawRect(x, y, width, height, currentColor);
    }

    static final int scaleBrightnessAlt2(int rgb, int brightness)
    {
        int lightness = brightness * (rgb & 127) >> 7;
        if(lightness < 2)
        { lightness = 2; }
        else if(lightness > 126)
        { lightness = 126; }

        return (rgb & 65408) + lightness;
    }

    public static void drawAlphaRectangle(int x, int y, int width, int height, int alpha) {
        Draw2D.fillRectAlpha(x, y, width, height, currentColor, alpha);
    }

    static final int scaleBrightnessAlt3(int rgb, int brightness)
    {
        int lightness = brightness * (rgb & 127) >> 7;
        if(lightness < 2)
        { lightness = 2; }
        else if(lightness > 126)
        { lightness = 126; }

        return (rgb & 65408) + lightness;
    }

    static final int getCurrentColorAlt() {
        return currentColor;
    }

    public static void drawGradientRectangle(int x, int y, int width, int height, int color1, int color2, int color3, int alpha) {
        Draw2D.drawGradientRect(x, y, width, height, color1, color2, color3, alpha);
    }

    static final int getCurrentColorAlt2() {
        return currentColor;
    }

    static void setCurrentColorAlt(int color) {
        currentColor = color;
    }

    public static void drawHorizontalLine(int x, int y, int width, int color) {
        Draw2D.drawHorizontalLine(x, y, width, color);
        }

    /**
     * Example: value 175 gives 1.0100503 + 150.75377 / (100 * 1.0100503) ≈ 2.5025. Value 75 makes
     * the divisor 0.0, so the result is positive infinity.
     */
    public static float toFloatScale(float value) { return 1.0100503f + 150.75377f / ((value - 75.0f) * 1.0100503f); }

    static void setCurrentColorAlt2(int color) {
        currentColor = color;
    }

    static void setCurrentColorAlt3(int color) {
        currentColor = color;
    }

    static void setCurrentColorAlt4(int color) {
        setCurrentColor(color * 210);
    }

    public static void clearRenderer() {
        Draw2D.clearCanvas();
    }

    static void setCurrentColorAlt5(int color) {
        setCurrentColor(color * 210);
    }

    public static void drawVerticalLine(int x, int y, int height, int lineWidth, int color) {
        // Draws the line as a filled rectangle that is lineWidth wide and height tall, with its
        // top-left corner at (x, y).
        Draw2D.fillRect(x, y, lineWidth, height, color);
    }

    static int blendColorAlt2(int color, byte targetHue, byte targetSat, byte targetLight, byte weight) {
        int hue = color >> 10 & 0x3f;
        int sat = color >> 7 & 0x7;
        int lightness = color & 0x7f;
        int alpha = weight & 0xFF;
        if (targetHue != -1)
            hue += (targetHue - hue) * alpha >> 7;
        if (targetSat != -1)
            sat += (targetSat - sat) * alpha >> 7;
        if (targetLight != -1)
            lightness += (targetLight - lightness) * alpha >> 7;
        return (hue << 10 | sat << 7 | lightness) & 0xFFFF;
    }

    static void setCurrentColorAlt6(int color) {
        setCurrentColor(color * 888370875);
    }

    static void setCurrentColorAlt7(int color) {
        setCurrentColor(color * 210);
    }

    public boolean isReady() {
        // Readiness is whatever the subclass's isActive reports.
        return isActive();
    }

    abstract void drawTriangleShaded(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                     float z2, int fillId);

    abstract boolean isLoaded();

    void drawPixelsAlt(int[] x0, int y0, int depth0, float[] x1) {
        drawPixelsRaw(x0, y0, depth0, x1);
    }

    void drawPixelsAlt2(int[] x0, int y0, int depth0, float[] x1) {
        drawPixelsRaw(x0, y0, depth0, x1);
    }

    abstract void drawComplexTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1,
                                      float z2, int hsl0, int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1,
                                      int ty2, int tz0, int tz1, int tz2, int textureId);

    void drawTriangleColored(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2,
                             int color1, int color2, int color3) {
        // Same blend-then-drawTriangleBase sequence as drawShadedTriangle.
        byte blendWeight = sceneState.layout.alpha;

        if (blendWeight > 0) {
            byte targetHue = sceneState.layout.red;
            byte targetSat = sceneState.layout.green;
            byte targetLight = sceneState.layout.blue;
            color1 = blendColor(color1, targetHue, targetSat, targetLight, blendWeight);
            color2 = blendColor(color2, targetHue, targetSat, targetLight, blendWeight);
            color3 = blendColor(color3, targetHue, targetSat, targetLight, blendWeight);
        }
        drawTriangleBase(x0, y0, z0, x1, y1, z1, x2, y2, z2, color1, color2, color3);
    }

    abstract void drawComplexTriangleAlt(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1,
                                         float z2, int hsl0, int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1,
                                         int ty2, int tz0, int tz1, int tz2, int textureId);

    public static void drawIndexed(int x, int y, int count, int[] xs, int[] ys) {
        Draw2D.fillMask(x, y, count, xs, ys);
    }

    // Blends the fill colour toward the layout's target colour and maps it through the palette.
    void drawFlatTriangleMapped(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                float z2, int fillId) {
        if (sceneState.layout.alpha > 0) {
            int colour = blendColor(fillId, sceneState.layout.red, sceneState.layout.green, sceneState.layout.blue,
                    sceneState.layout.alpha);
            // The palette entry replaces the HSL id, so drawFlatTriangleAlt receives a palette
            // value when blending ran but the raw fillId when it did not.
            fillId = palette[colour];
        }
        drawFlatTriangleAlt(x0, y0, z0, x1, y1, z1, x2, y2, z2, fillId);
    }

    abstract void drawFlatTriangleAlt(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                      float z2, int fillId);

    abstract void drawTriangleFull(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                   float z2, int fillId);

    abstract void drawTriangleFull2(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                    float z2, int fillId);

    abstract void drawTriangleGouraudAlt(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                         float z2, int color1, int color2, int color3);

    abstract void drawTriangleGouraudAlt2(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                          float z2, int color1, int color2, int color3);

    static void setCurrentColorAlt8(int color) {
        setCurrentColor(color * 210);
    }

    public static void drawRectangleAlpha(int x, int y, int width, int height, int alpha) {
        Draw2D.fillRectAlpha(x, y, width, height, currentColor, alpha);
    }

    abstract boolean isActive();

    /**
     * Points the rasterizer at a pixel buffer (and, for a depth-testing rasterizer, its depth
     * buffer).
     */
    abstract void drawPixelsRaw(int[] pixels, int width, int height, float[] depth);

    AbstractRenderer(Viewport sceneState) {
        // The viewport is held by reference, so later changes to its layout affect every following
        // draw.
        this.sceneState = sceneState;
    }

    public static void fillArea(int x, int y, int width, int height, int color) {
        Draw2D.fillRect(x, y, width, height, color);
    }

    void drawFlatTriangleShaded(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2,
                                float z2, int fillId) {
        if (sceneState.layout.alpha > 0) {
            // Uses blendColorAlt2, which has the same arithmetic as blendColor, and then ends in
            // drawTriangleShaded instead of drawFlatTriangleAlt.
            int hsl = blendColorAlt2(fillId, sceneState.layout.red, sceneState.layout.green, sceneState.layout.blue, sceneState.layout.alpha);
            fillId = palette[hsl];
        }
        drawTriangleShaded(x0, y0, z0, x1, y1, z1, x2, y2, z2, fillId);
    }

    public static void drawTriangleTextured(float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2, int colorHSL, int colorHSL2, int colorHSL3) {
        // Forwards the three colours to RenderCore.drawGouraudB without layout blending.
        RenderCore.drawGouraudB(x0, y0, z0, x1, y1, z1, x2, y2, z2, colorHSL, colorHSL2, colorHSL3);
    }

    public static void drawCircleOutline(int x, int y, int radius, int color, int lineWidth) {
        Draw2D.drawCircleOutline(x, y, radius, color, lineWidth);
    }

    abstract void drawComplexTriangleC(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1,
                                       float z2, int hsl0, int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1,
                                       int ty2, int tz0, int tz1, int tz2, int textureId);

    abstract void drawComplexTriangleB(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1,
                                       float z2, int hsl0, int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1,
                                       int ty2, int tz0, int tz1, int tz2, int textureId);

    abstract void drawComplexTriangleD(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1,
                                       float z2, int hsl0, int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1,
                                       int ty2, int tz0, int tz1, int tz2, int textureId);
}
