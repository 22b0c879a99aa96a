package unnamed;

/**
 * Passed each value a packet sets on its target (SceneEntry.applyPacket), after the target took it;
 * also the value script op 3154 reads.
 * Also run when a view setting (chat size, zoom) changes, before the preferences are saved.
 */
public class StatConstants {

	// Re-derives the state built from the view settings; nothing in the tree derives any yet.
	static void refresh(byte check) {
	}

	// Follow-up of a value set on a packet target; nothing in the tree derives anything from it yet.
	static void applyValues(Object target, int index, int value, boolean flag, int check) {
	}

	/**
	 * The tree holds no source for this value, so it reads as 0, as its neighbours 3149 to 3152 do.
	 */
	static int getStatValue(byte check) {
		// Always 0, whatever check holds; check is never read.
		return 0;
	}
}
