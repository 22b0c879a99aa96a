package unnamed;

/**
 * Holder of the shared web loader: the HTTP(S) connector that queued fetches (world list, images)
 * go through.
 */
public class SceneRefresher {

	/**
	 * Every queued fetch uses this one connector; it is null until assigned.
	 */
	static HttpConnector connector;

	// Rebuilds the item pile drawn on the tile from view.groundItems; the scene keeps no item-pile layer in this tree, so there is nothing to rebuild.
	static void refresh(CurveHelper view, int plane, int x, int y, int check) {
	}
}
