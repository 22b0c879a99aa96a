package unnamed;

/**
 * Holds the client's background request worker: built when the client starts, stopped and
 * dropped when the game is torn down (DrawDispatcher).
 */
public class CacheFlusher {
	public static AsyncLoader2 flusher;

	/**
	 * Client script operations 2700-2799: each acts as the opcode 1000 lower (ArchiveIndex), on a
	 * widget looked up by the id popped first.
	 */
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, byte check) {
		int widgetId = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
		Widget2 scope = ScriptStack.activeWidget;
		ScriptStack.activeWidget = InterfaceCache.cache.getEntry(widgetId, (byte) -38);
		try {
			return ArchiveIndex.handleOpcode(opcode - 1000, context, false, -869540146);
		} finally {
			ScriptStack.activeWidget = scope;
		}
	}
}
