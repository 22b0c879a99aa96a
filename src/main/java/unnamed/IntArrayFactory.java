package unnamed;

/**
 * The client script runner: process runs the script named by an event's first argument on the
 * ScriptStack stacks. Opcodes below 100 (constants, locals, variables, jumps, switches, calls) are
 * run here; the others go to ValueComparator.createByRange, whose handlers answer 2 when the
 * opcode is unknown (an error) and 1, or 0 when there was nothing to act on, otherwise. A handler
 * ends the script early by setting ScriptStack.stopRequested.
 * <p>
 * The opcodes below 100, with the operand each takes from the script: 0 push int, 1/2 get/set
 * varp, 3 push string, 6 jump by operand, 7-10/31/32 pop b then a and jump when a != b, a == b,
 * a &lt; b, a &gt; b, a &lt;= b, a &gt;= b, 21 return (to the caller or out of the script), 25/27
 * get/set varbit, 33/34 get/set int local, 35/36 get/set string local, 37 join the top operand
 * strings, 38/39 pop an int/string, 40 call script operand with the stack tops as its arguments,
 * 42/43 get/set int varc, 47/48 get/set string varc, 60 jump by the popped int's entry in switch
 * table operand, 61 push long, 62 pop a long.
 */
public class IntArrayFactory {
	/**
	 * Nested calls that would save more than 50 frames throw at opcode 40.
	 */
	static final int MAX_FRAMES = 50;
	static Archive3 baseArchive;

	/**
	 * Read scaled (-811848167) as the entry id by ScriptInterpreter.indexOfComponent.
	 */
	int id;

	/**
	 * A caller's state saved by opcode 40 and restored by 21.
	 */
	static class Frame {
		DefinitionCache script;
		int pc;
		int[] intLocals;
		Object[] objectLocals;
		long[] longLocals;
	}

	/**
	 * Runs the event's script with at most maxOps instructions, counting from startOps. Integer
	 * arguments after the script id fill the int locals in order, String ones the string locals,
	 * Long ones the long locals. A missing script does nothing; running past maxOps throws. The
	 * stack tops and call depth are put back as they were, so a script may run inside another.
	 */
	public static void process(FlagHolder event, int maxOps, int startOps, int guard) {
		Object[] args = event.args;
		// args[0] must be an Integer script id. This cast sits before the try, so a failure is not
		// wrapped.
		DefinitionCache script = DefinitionCache.loadDefinition(((Integer) args[0]).intValue());
		if (script == null) {
			return;
		}

		// The stack tops are saved so the finally block can put them back, even when the script
		// throws.
		int intTop = StackPointer.intStackSize;
		int objectTop = Counter.objectStackSize;
		int longTop = LongStackState.longPointer;
		int callDepth = ScriptStack.callDepth;
		Frame[] frames = new Frame[MAX_FRAMES];
		int frameCount = 0;
		// Call depth is kept multiplied. stopRequested is cleared so an earlier script's stop does
		// not end this one.
		ScriptStack.callDepth = event.depth * 937246437;
		ScriptStack.stopRequested = false;
		// Local arrays are sized from the script header's counts, decoded from their multiplied
		// form.
		int[] intLocals = new int[script.intLocalCount * 1909888467];
		Object[] objectLocals = new Object[script.stringLocalCount * 1406253939];
		long[] longLocals = new long[script.longLocalCount * 868762583];
		int intArg = 0;
		int objectArg = 0;
		int longArg = 0;

		// More arguments of a kind than its locals throw ArrayIndexOutOfBoundsException. Anything
		// that is neither Integer nor Long goes to the string locals.
		for (int i = 1; i < args.length; i++) {
			if (args[i] instanceof Integer) {
				intLocals[intArg++] = ((Integer) args[i]).intValue();
			} else if (args[i] instanceof Long) {
				longLocals[longArg++] = ((Long) args[i]).longValue();
			} else {
				objectLocals[objectArg++] = args[i];
			}
		}

		// Counting starts at startOps, so maxOps is a total budget rather than a count for this
		// run alone.
		int ops = startOps;
		// Each step pre-increments pc, so a jump operand counts from the next instruction.
		// Example: a jump at 5 with operand 3 runs 9 next.
		int pc = -1;

		try {
			while (true) {
				if (++ops > maxOps) {
					throw new RuntimeException();
				}

				int opcode = script.opcodes[++pc];
				int operand = script.intOperands[pc];
				if (opcode >= 100) {
					int result = ValueComparator.createByRange(opcode, script, operand == 1, 0);
					if (result == 2) {
						throw new IllegalStateException();
					}

					// Checked only after a handler, so a stop returns without running the rest.
					if (ScriptStack.stopRequested) {
						return;
					}
				} else if (opcode == 0) {
					pushInt(operand);
				} else if (opcode == 1) {
					pushInt(SortableEntry.indexTable[operand]);
				} else if (opcode == 2) {
					SortableEntry.indexTable[operand] = popInt();
					// Setting a varp also marks its slot dirty for the client.
					client.markSlotDirty(operand);
				} else if (opcode == 3) {
					pushObject(script.stringOperands[pc]);
				} else if (opcode == 6) {
					pc += operand;
				} else if (opcode >= 7 && opcode <= 10 || opcode == 31 || opcode == 32) {
					// b is popped first, so a is the earlier push. For example, opcode 9 jumps
					// when the earlier value is smaller.
					int b = popInt();
					int a = popInt();
					boolean taken = opcode == 7 ? a != b : opcode == 8 ? a == b : opcode == 9 ? a < b : opcode == 10 ? a > b : opcode == 31 ? a <= b : a >= b;
					if (taken) {
						pc += operand;
					}
				} else if (opcode == 21) {
					// A return with no saved frame ends the run. Anything left on the stacks stays
					// there for the caller.
					if (frameCount == 0) {
						return;
					}

					Frame frame = frames[--frameCount];
					script = frame.script;
					// pc resumes at the call instruction, and the loop's pre-increment then moves
					// past it.
					pc = frame.pc;
					intLocals = frame.intLocals;
					objectLocals = frame.objectLocals;
					longLocals = frame.longLocals;
				} else if (opcode == 25) {
					pushInt(PackedBitSet.readFieldA(operand));
				} else if (opcode == 27) {
					SessionComparator.setVarbit(operand, popInt(), 0);
				} else if (opcode == 33) {
					pushInt(intLocals[operand]);
				} else if (opcode == 34) {
					intLocals[operand] = popInt();
				} else if (opcode == 35) {
					pushObject(objectLocals[operand]);
				} else if (opcode == 36) {
					objectLocals[operand] = popObject();
				} else if (opcode == 37) {
					StringBuilder text = new StringBuilder();
					// All operand strings are dropped at once and joined in push order. Example:
					// pushing "a" then "b" with operand 2 gives "ab".
					Counter.objectStackSize -= operand * -211521517;
					for (int i = 0; i < operand; i++) {
						text.append((String) ScriptStack.objectStack[Counter.objectStackSize * -836183525 + i]);
					}

					pushObject(text.toString());
				} else if (opcode == 38) {
					popInt();
				} else if (opcode == 39) {
					popObject();
				} else if (opcode == 40) {
					DefinitionCache callee = DefinitionCache.loadDefinition(operand);
					// A missing callee, or a call that needs a 51st saved frame, throws instead of
					// running.
					if (callee == null || frameCount >= MAX_FRAMES) {
						throw new RuntimeException();
					}

					// The callee's arguments are the values on top of the stacks, in push order. The
					// header's three counts after the local counts (held as switchCount,
					// exceptionCount and scriptCount) are its int, string and long argument counts.
					int[] calleeInts = new int[callee.intLocalCount * 1909888467];
					Object[] calleeObjects = new Object[callee.stringLocalCount * 1406253939];
					long[] calleeLongs = new long[callee.longLocalCount * 868762583];
					int intCount = callee.switchCount * -1265180517;
					int objectCount = callee.exceptionCount * -844495777;
					int longCount = callee.scriptCount * 788537341;
					// Popped from the last argument back, so the first argument is the deepest of
					// the pushed values.
					for (int i = intCount - 1; i >= 0; i--) {
						calleeInts[i] = popInt();
					}

					for (int i = objectCount - 1; i >= 0; i--) {
						calleeObjects[i] = popObject();
					}

					for (int i = longCount - 1; i >= 0; i--) {
						LongStackState.longPointer -= 432101741;
						calleeLongs[i] = ScriptStack.longStack[LongStackState.longPointer * 867932261];
					}

					Frame frame = new Frame();
					frame.script = script;
					frame.pc = pc;
					frame.intLocals = intLocals;
					frame.objectLocals = objectLocals;
					frame.longLocals = longLocals;
					// The caller's locals are saved by reference. The callee gets fresh arrays, so
					// it never writes into them.
					frames[frameCount++] = frame;
					script = callee;
					pc = -1;
					intLocals = calleeInts;
					objectLocals = calleeObjects;
					longLocals = calleeLongs;
				} else if (opcode == 42) {
					pushInt(VarpStore.getIntStatic(SessionHolder.clientVars, operand));
				} else if (opcode == 43) {
					VarpStore.putInt(SessionHolder.clientVars, operand, popInt());
				} else if (opcode == 47) {
					pushObject(VarpStore.getStringValue(SessionHolder.clientVars, operand));
				} else if (opcode == 48) {
					VarpStore.setString(SessionHolder.clientVars, operand, (String) popObject(), 0);
				} else if (opcode == 60) {
					// When the popped value has no entry, execution falls through to the next
					// instruction.
					IntegerValueNode target = (IntegerValueNode) script.switchTables[operand].get((long) popInt());
					if (target != null) {
						pc += target.value;
					}
				} else if (opcode == 61) {
					// The pointer is advanced first, then the slot below it is written.
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = script.longOperands[pc];
				} else if (opcode == 62) {
					LongStackState.longPointer -= 432101741;
				} else {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ia.ac(" + ')');
		} finally {
			// Restoring the tops drops whatever the script left on the stacks, so a nested run
			// leaves its caller's stacks as they were.
			StackPointer.intStackSize = intTop;
			Counter.objectStackSize = objectTop;
			LongStackState.longPointer = longTop;
			ScriptStack.callDepth = callDepth;
		}
	}

	static void pushInt(int value) {
		// intStackSize is kept multiplied. A push grows it before writing, and a pop shrinks it
		// before reading.
		ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
	}

	static int popInt() {
		return ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
	}

	static void pushObject(Object value) {
		ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = value;
	}

	static Object popObject() {
		return ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
	}
}
