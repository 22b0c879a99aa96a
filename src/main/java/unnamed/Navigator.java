package unnamed;

/**
 * Session reset step after the friend and ignore lists are cleared: the friends chat channel of
 * the ended session is dropped (joining again builds a new one).
 */
public class Navigator {
	static void reset(int check) {
		try {
			StringSplitter.splitCache = null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "nv.rs(" + ')');
		}
	}
}
