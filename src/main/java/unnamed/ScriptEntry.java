package unnamed;

/**
 * Script-side entry checks.
 */
public class ScriptEntry {
	// Whether code names the given context.
	static boolean matchesEntry(String context, String code, int guard) {
		return context != null && context.equals(code);
	}
}
