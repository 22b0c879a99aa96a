package unnamed;

/**
 * Holder of the shared web loaders: the HTTP(S) connector and the URL loader that queued
 * fetches (world list, images) go through.
 */
public class SceneRefresher {

	static HttpConnector connector;

	static AsyncUrlLoader urlLoader;
}
