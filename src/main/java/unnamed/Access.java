package unnamed;

/**
 * What the player may do from menus: disabled turns off the selection and target entries,
 * suppressOptions hides the options of the menu being built, and predicates hold the key
 * listeners set per slot (SessionComparator.setSlot).
 */
public class Access {
	static boolean disabled;
	static boolean suppressOptions;
	CharPredicate[] predicates = new CharPredicate[8];

	// True while access is given and not disabled.
	static boolean check(Access access, int check) {
		// The int argument does not affect the result, and a null access is always refused.
		return access != null && !disabled;
	}
}
