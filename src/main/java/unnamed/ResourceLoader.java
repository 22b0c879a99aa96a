package unnamed;

import java.awt.Desktop;
import java.net.URI;

/**
 * Statics: the archive the login screen is opened with (StateUtil) and flushed on reset
 * (IndexedPriorityQueue.resetAll), the second base coordinate npc updates add their deltas to
 * (the first is RankComparator.rankCounter), the browser opener of script op 3113 and widget
 * links, and the handler of the 6800 script op range.
 */
public class ResourceLoader {

	static CacheResource binaryArchive;

	static int loadDepth;

	/**
	 * Never instantiated; the class holds only statics.
	 */
	ResourceLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * Opens url in the desktop's browser. Where there is no desktop browser, or the url is not
	 * valid, nothing happens.
	 */
	static void openBrowser(String url, int check) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				// Any failure, such as a bad URI or the browse call failing, is swallowed, so the
				// caller gets no signal.
				Desktop.getDesktop().browse(new URI(url));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * No opcode of the 6800 range is handled here, so 2 is returned for each, as Slot.resolveState
	 * does for the 6900 range.
	 */
	static int readStringOperand(int opcode, DefinitionCache context, boolean flag, int check) {
		try {
			// opcode, context and flag are not read; every call gives 2.
			return 2;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "rl.ak(" + ')');
		}
	}
}
