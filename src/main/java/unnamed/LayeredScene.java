package unnamed;

/**
 * A scene with its movement layer, read through RenderMode2.getLayer.
 */
public class LayeredScene {
	/**
	 * A plain field with no default, so it stays null until assigned.
	 */
	Layer layer;
}
