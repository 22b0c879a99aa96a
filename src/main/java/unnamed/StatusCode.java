/*
 * Four status constants, NONE through THREE, hold the values 0 to 3 scaled at construction. All
 * four Indexed getters return the same product. Static helpers look up a handler by that index,
 * queue an archive request, and run three script opcodes. Each opcode loads a Processor2 by an id
 * taken from the int stack and pushes a result onto the script stacks.
 */
package unnamed;

public class StatusCode implements Indexed {

	public static final StatusCode ONE = new StatusCode(1);
	static final int WIDTH = 4;
	public static final StatusCode TWO = new StatusCode(2);
	public static final StatusCode NONE = new StatusCode(0);
	static final int MAX_LENGTH = 41;
	public final int value;
	public static final StatusCode THREE = new StatusCode(3);
	static final int MIN_LENGTH = 29;

	@Override
    public int getIndexChecked(int check) {
		try {
			// All four Indexed getters in this class return this same product, so a lookup through
			// any of them gives the same answer.
			return value * 455123449;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ka.ag(").append(')').toString());
		}
	}

	StatusCode(int a) {
		value = a * 515133513;
	}

	static void enqueueRequest(int hash, byte[] data, EntryStore store, byte check) {
		try {
			// The request is built with offset 0 and the given hash, data and store. It is
			// appended while holding RequestQueue.instance's lock, and LocationDef.startWorker is
			// called after the lock is released.
			ArchiveRequest entry = new ArchiveRequest();
			entry.offset = 0;
			entry.hash = hash;
			entry.data = data;
			entry.cursor = store;
			synchronized (RequestQueue.instance) {
				RequestQueue.instance.enqueue(entry);
			}
			LocationDef.startWorker(755330953);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ka.ae(").append(')').toString());
		}
	}

	/**
	 * Returns the first handler whose getIndexChecked equals code. Returns null when none matches
	 * or the array is empty. For a non-empty array, a check at or below -605987029 throws.
	 */
	public static Indexed findByCode(Indexed[] handlers, int code, int check) {
		try {
			for (int index = 0; index < handlers.length; index++) {
				if (check <= -605987029) {
					throw new IllegalStateException();
				}
				Indexed handler = handlers[index];
				if (code == handler.getIndexChecked(116368110)) {
					if (check <= -605987029) {
						throw new IllegalStateException();
					}
					return handler;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ka.ak(").append(')').toString());
		}
	}

	@Override
    public int getIndex() {
		return value * 455123449;
	}

	@Override
    public int getIndexAlt() {
		return value * 455123449;
	}

	@Override
    public int getIndexAlt2() {
		return value * 455123449;
	}

	// Returns 1 when the opcode was handled here, 2 otherwise.
	static int executeScriptOp(int opcode, DefinitionCache cache, boolean flag, int check) {
		try {
			// Opcode 3400 pops two ints, an id and an index, loads the Processor2 for that id, and
			// pushes the object read at that index onto the object stack.
			if (3400 == opcode) {
				if (check != 1633747041) {
					throw new IllegalStateException();
				}
				StackPointer.intStackSize -= 925609778;
				int id = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int arg = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
				Processor2 processor = Mode2.loadModel(id, -871822888);
				if (!processor.hasFlag('s', (byte) 32)) {
				}
				ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = Processor2.readObject(processor, arg, 2064974834);
				return 1;
			} else if (3408 == opcode) {
				if (check != 1633747041) {
					throw new IllegalStateException();
				}
				StackPointer.intStackSize -= 1851219556;
				char c = (char) ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				char c1 = (char) ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				int id = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 2];
				int arg = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 3];
				Processor2 processor = Mode2.loadModel(id, 1189980890);
				if (Processor2.isPresent(processor, c, 1040248386)) {
					if (check != 1633747041) {
						throw new IllegalStateException();
					}
					if (processor.hasFlag(c1, (byte) 88)) {
						if (processor.hasFlag('s', (byte) 97)) {
							if (check != 1633747041) {
								throw new IllegalStateException();
							}
							ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = Processor2.readObject(
								processor, arg, 1951738661);
						} else if (processor.hasFlag('\u00cf', (byte) 97)) {
							if (check != 1633747041) {
								throw new IllegalStateException();
							}
							ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = processor.readLong(arg, (byte) 45);
						} else {
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = processor.readInt(arg, 1909759552);
						}

						return 1;
					}
					if (check != 1633747041) {
						throw new IllegalStateException();
					}
				}

				if (c1 == 's') {
					if (check != 1633747041) {
						throw new IllegalStateException();
					}
					ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = SoundTable.defaultValue;
				} else if (c1 == '\u00cf') {
					if (check != 1633747041) {
						throw new IllegalStateException();
					}
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = 0L;
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
				}

				return 1;
			} else if (opcode == 3411) {
				// Opcode 3411 pops an id and pushes that processor's getValue result, without
				// testing the check argument.
				Processor2 processor = Mode2.loadModel(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], 1378377696);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = processor.getValue(1027586023);
				return 1;
			} else {
				// Any other opcode leaves all stacks untouched and returns 2.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, new StringBuilder().append("ka.bj(").append(')').toString());
		}
	}
}
