package unnamed;

/**
 * A frame's hold on a web session: the pending request, the handler acting on it, and the
 * world-map zoom the frame shows.
 */
public class FrameHolder {
	RestRequest request;
	Object activeHandler;
	/**
	 * Returned unchanged by getWorldMapZoom, and 0 until set.
	 */
	float worldMapZoom;

	public float getWorldMapZoom() {
		return this.worldMapZoom;
	}
}
