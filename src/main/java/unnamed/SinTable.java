package unnamed;

/**
 * Pops a script value of a given kind: the reverse of ValueStore.store.
 */
public class SinTable {

	/**
	 * Ints and longs come off their own stacks, every other kind off the object stack.
	 */
	static Object lookup(ArrayKind kind, int guard) {
		if (kind == ArrayKind.INT) {
			// The pointer is lowered before the read, so the slot read is the value on top.
			return Integer.valueOf(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127]);
		} else if (kind == ArrayKind.LONG) {
			return Long.valueOf(ScriptStack.longStack[(LongStackState.longPointer -= 432101741) * 867932261]);
		} else {
			// Every kind other than INT and LONG comes from here, strings included.
			return ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
		}
	}
}
