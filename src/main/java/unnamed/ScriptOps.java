package unnamed;

/**
 * Scope selection for the widget script opcodes: the chosen widget (null included) becomes the
 * current scope, the cached one or the active one as the opcode's form asks.
 */
public class ScriptOps {
	// The packed table ObjectDefinitionLoader.getPackedCount counts; nothing in the tree fills it.
	static int[] table = new int[0];

	public static void selectWidget(Widget2 widget, boolean useCachedScope, int guard) {
		// Only the chosen scope changes; the other keeps its widget, and null clears the chosen
		// one.
		if (useCachedScope) {
			ScriptHelper.cachedScope = widget;
		} else {
			ScriptStack.activeWidget = widget;
		}
	}

	/**
	 * The text of a query result; a query that has run out gives null, whose text is empty.
	 */
	static String toText(Widget2 widget, byte guard) {
		// A null widget gives "" instead of failing.
		return widget != null ? widget.text : "";
	}
}
