package unnamed;

/**
 * Holds the client's background request worker: built when the client starts, stopped and
 * dropped when the game is torn down (DrawDispatcher). Also runs the script opcodes 2700-2799.
 */
public class CacheFlusher {
	public static AsyncLoader2 flusher;

	/**
	 * Opcodes 2700-2799 are 1700-1799 on the widget whose id is popped first: that widget stands
	 * in as the scope while ArchiveIndex.handleOpcode runs, and the scope is put back afterwards.
	 */
	static int executeScriptOp(int opcode, DefinitionCache context, boolean secondary, byte guard) {
		// The widget id is popped before the handler runs, so the handler sees the stack without
		// it.
		Widget2 widget = InterfaceCache.cache.getEntry(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) -12);
		Widget2 scope = ScriptHelper.cachedScope;
		ScriptHelper.cachedScope = widget;
		try {
			// Subtracting 1000 turns 2700 into 1700, the same opcode run on the widget scope.
			return ArchiveIndex.handleOpcode(opcode - 1000, null, true, -869540146);
		} finally {
			ScriptHelper.cachedScope = scope;
		}
	}
}
