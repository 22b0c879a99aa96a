package unnamed;

/**
 * Top of ScriptStack.objectStack (strings and other objects pushed by scripts), held in the
 * callers' multiplied form.
 */
public class Counter {
	public static int objectStackSize;
}
