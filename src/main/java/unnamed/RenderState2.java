package unnamed;

/**
 * Sets the client flag script 3127 writes and 3128 reads back (SceneBuilder.isReady).
 */
public class RenderState2 {
	/**
	 * check is not read. A failure is rethrown, wrapped with the tag "rs.sf(".
	 */
	static void setFlag(boolean flag, byte check) {
		try {
			client.ready = flag;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rs.sf(" + ')');
		}
	}
}
