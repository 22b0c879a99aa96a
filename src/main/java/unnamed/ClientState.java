package unnamed;

/**
 * Session-wide statics: the session seed the world-map loader steps by (read multiplied), and the
 * model placed by the pending map request, null while none is waiting.
 */
public class ClientState {
	static int sessionSeed;
	static ModelData2 cachedModel;
}
