package unnamed;

/**
 * Top of ScriptStack.intStack: the interpreter pops with (intStackSize -= K) * M and pushes with
 * the opposite step, so the count is held in its multiplied form.
 */
public class StackPointer {
	/**
	 * The count is held in its multiplied form, so adjust it only with the interpreter's matching
	 * factors.
	 */
	public static int intStackSize;
}
