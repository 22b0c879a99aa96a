package unnamed;

public class Settings {

	/**
	 * How many entries of matchResults the last search filled.
	 */
	public static int matchCount;
	// The results of the last search (4210), read in order by 4211 from matchCursor.
	public static short[] matchResults;
	/**
	 * Index of the next result 4211 reads.
	 */
	public static int matchCursor;

	/**
	 * Never constructed: the constructor always throws, so only the statics are used.
	 */
	Settings() throws Throwable {
		throw new Error();
	}

	/**
	 * The ordering of the interface cache's request queues: null, so queued entries keep their
	 * natural order.
	 */
	static java.util.Comparator defaults;

	/**
	 * Runs the chosen menu action in the top-level world view: actor options 9 to 13 through
	 * SortKey, a widget's op (57, and 1007 for ops past its use action: Location.drawPlayerOptions)
	 * through CharMap.sendInterfaceAction, loc options through PacketSender2, with the view's base
	 * as the packet offset.
	 */
	static void applyLayout(int secondArg, int thirdArg, int opcode, int identifier, int itemId, int worldViewId, String option, String target, int mouseX, int mouseY, int guard) {
		// Always the top-level view, whatever worldViewId names.
		CurveHelper view = SecureRandomLoader.scene;
		if (opcode >= 9 && opcode <= 13) {
			SortKey.handleMenuAction(view.menus, secondArg, thirdArg, opcode, identifier, mouseX, mouseY, (short) 0);
		} else if (opcode == 57 || opcode == 1007) {
			CharMap.sendInterfaceAction(identifier, thirdArg, secondArg, itemId, target, -1645686255);
		} else {
			// baseX and baseY are stored multiplied; these products are the plain base sent with
			// the packet.
			PacketSender2.sendMenuAction(secondArg, thirdArg, opcode, identifier, mouseX, mouseY, view.baseX * -106081977, view.baseY * -1497807591, -701431570);
		}
	}
}
