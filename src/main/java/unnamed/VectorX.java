package unnamed;

/**
 * Setup of script-made text-input widgets (type 12).
 */
public class VectorX {
	/**
	 * Gives a new or copied type 12 widget its own text input state, so a copy never shares the
	 * editor of the widget it was copied from.
	 */
	static void setupComponent(Widget2 widget, byte guard) {
		// Always makes a fresh state, even when the widget already had one.
		widget.holder = new TaskSubmitter();
	}
}
