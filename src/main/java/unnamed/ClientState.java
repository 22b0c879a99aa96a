package unnamed;

/**
 * Session-wide statics: the revision the world-map loader compares with 238 (read multiplied), and
 * the model placed by the pending map request, null while none is waiting.
 */
public class ClientState {
	/**
	 * This holds the revision scaled; readers multiply it before comparing with 238.
	 */
	static int revision;
	static ModelData2 cachedModel;
}
