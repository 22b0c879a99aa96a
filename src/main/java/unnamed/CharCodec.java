package unnamed;

/**
 * Client script operations 2800-2899.
 */
public class CharCodec {
	/**
	 * This class holds only static members, so constructing it always throws.
	 */
	CharCodec() throws Throwable {
		throw new Error();
	}

	// No operation of this band is handled here; 2 tells the interpreter so.
	static int executeScriptOp(int opcode, DefinitionCache context, boolean flag, byte check) {
		// The opcode is not read; every operation in this band gets 2.
		return 2;
	}
}
