package unnamed;

/**
 * The shape of a widget's sprite as one span per row: row y covers lineStarts[y] to
 * lineStarts[y] + lineWidths[y]. WidgetRenderer fills it and the minimap clips to it.
 */
public class SpriteMask {
	public int width;
	public int height;
	public int[] lineStarts;
	public int[] lineWidths;
}
