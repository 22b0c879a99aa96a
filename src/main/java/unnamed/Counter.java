package unnamed;

/**
 * Top of ScriptStack.objectStack (strings and other objects pushed by scripts), held in the
 * callers' multiplied form. Also holds the client's archive streamer, which cache resources
 * fetch through.
 */
public class Counter {
	/**
	 * This is not the plain count; multiply it back before using it as an index.
	 */
	public static int objectStackSize;
	static SocketHolder streamer;

	// Whether a loc shape type is ground decoration (22), the kind low detail may leave out.
	static boolean checkType(int type, int check) {
		// Every other shape type gives false, including the other decoration types.
		return type == 22;
	}
}
