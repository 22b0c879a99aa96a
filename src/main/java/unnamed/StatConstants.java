package unnamed;

/**
 * Run when a view setting (chat size, zoom) changes, before the preferences are saved.
 */
public class StatConstants {

	// Re-derives the state built from the view settings; nothing in the tree derives any yet.
	static void refresh(byte check) {
	}
}
