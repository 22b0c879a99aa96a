package unnamed;

/**
 * Shapes, widgets and pointer events that WidgetRenderer hands to the raster surface.
 */
public interface ShapeRenderer {

    void drawSprite(Widget2 spriteWidget, int clipWidth, int clipHeight);

    void sendPointer(int x, int y);

    void drawWidget(Widget2 widget, int x, int y, int check);

    void drawLine(int x1, int y1, int x2, int y2, int color, double dashing);

    void fillArea(int x, int y, int width, int height, int check);

    void sendClick(int x, int y, byte check);

    void fillRect(int widgetId, int componentId, int interfaceId, int tab);

    void drawCircle(int centerX, int centerY, int radius, int y2, int color, double dashing);

    void drawTileAlt(Widget2 widget, int x, int y);

    void fillBox(int x, int y, int width, int height, int check);

    void drawArc(int x, int y, int radiusX, int radiusY, int startAngle, double arcAngle);

    void drawImage(Widget2 widget, int x, int y);

    void drawPolygon(int centerX, int centerY, int radiusX, int y2, int startAngle, double arcAngle);

    void drawTriangle(int CentralX, int CentralY, int MaxSideLenght, int Angle, int Sides, double AbsoluteX);

    void drawEllipse(int x, int y, int radiusX, int radiusY, int startAngle, double arcAngle);

    void drawPixel(int x, int y, int color, int a);

    void drawOval(int x, int y, int width, int height);

    void sendHover(int x, int y);

    void sendScroll(int x, int y);

    void drawText(Widget2 widget, int x, int y);

    void sendKey(int x, int y);

    void fillTiles(int x, int y, int width, int height);
}
