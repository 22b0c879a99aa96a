/*
 * Declares only signatures, so all behaviour lies with the implementing surface: widget draws take
 * a widget and a position, the shape draws a rectangle plus a cycle and a brightness, fills a
 * rectangle, and pointer and key events a coordinate pair.
 */
package unnamed;

/**
 * Shapes, widgets and pointer events that WidgetRenderer hands to the raster surface.
 */
public interface ShapeRenderer {

    void drawSprite(Widget2 spriteWidget, int clipWidth, int clipHeight);

    void sendPointer(int x, int y);

    void drawWidget(Widget2 widget, int x, int y, int check);

    /**
     * The shape draws (line, circle, arc, polygon, triangle, ellipse) all share this six-argument
     * form.
     */
    void drawLine(int x, int y, int width, int height, int cycle, double brightness);

    void fillArea(int x, int y, int width, int height, int check);

    /**
     * Unlike the other event calls, this one also carries a byte check.
     */
    void sendClick(int x, int y, byte check);

    /**
     * Takes four identifiers (widget, component, interface, tab) rather than a rectangle.
     */
    void fillRect(int widgetId, int componentId, int interfaceId, int tab);

    void drawCircle(int x, int y, int width, int height, int cycle, double brightness);

    void drawTileAlt(Widget2 widget, int x, int y);

    void fillBox(int x, int y, int width, int height, int check);

    void drawArc(int x, int y, int width, int height, int cycle, double brightness);

    void drawImage(Widget2 widget, int x, int y);

    void drawPolygon(int x, int y, int width, int height, int cycle, double brightness);

    void drawTriangle(int x, int y, int width, int height, int cycle, double brightness);

    void drawEllipse(int x, int y, int width, int height, int cycle, double brightness);

    void drawPixel(int x, int y, int color, int a);

    void drawOval(int x, int y, int width, int height);

    void sendHover(int x, int y);

    void sendScroll(int x, int y);

    void drawText(Widget2 widget, int x, int y);

    /**
     * Receives only a coordinate pair, with no key value among its arguments.
     */
    void sendKey(int x, int y);

    void fillTiles(int x, int y, int width, int height);
}
