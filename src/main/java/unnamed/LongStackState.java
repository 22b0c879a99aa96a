package unnamed;

/**
 * Top of ScriptStack.longStack, held in the callers' multiplied form.
 */
public class LongStackState {
	public static int longPointer;
}
