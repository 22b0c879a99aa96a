package unnamed;

/**
 * Top of ScriptStack.longStack, held in the callers' multiplied form.
 */
public class LongStackState {
	/**
	 * Callers multiply on write and on read, so compare or step it only through those multipliers.
	 */
	public static int longPointer;

	/**
	 * The picking extent PickingUtil stores here (written *1885641319, read *304996695).
	 */
	public static int count;

	/**
	 * Pieces of the client's own text the menu, clan and login code joins in; left unset here.
	 */
	public static String levelOpen;
	/**
	 * Null until the client sets them; joins read them as they stand.
	 */
	public static String levelClose;
	public static String separator;
	public static String joinText;
	public static String cursor;
}
