package unnamed;

/**
 * Base for path tests. Subclasses supply five flag checks, each made at a coordinate against a
 * CollisionMap2.
 */
public abstract class PathChecker {
	public int originX;
	public int originY;
	public int sizeX;
	public int sizeY;
	/**
	 * A shift of 6 gives 64 units per block.
	 */
	static final int BLOCK_SHIFT = 6;

	public static Location[] getDefaults(int var0) {
		try {
			return new Location[]{Location.ORIGIN};
		} catch (RuntimeException var2) {
			throw ErrorHelper.wrapException(var2, "gr.ak(" + ')');
		}
	}

	static void sendCommand(int var0, byte var1) {
		try {
			// Builds one TYPE_100 packet ciphered with the connection's cipher, writes var0 as a
			// single byte with writeNegByte, and sends it.
			Packet var2 = SceneEntry.createBuffer(Opcode.TYPE_100, client.packetWriter.channel, (byte)-33);
			var2.buffer.writeByteZ(var0, (byte)68);
			client.packetWriter.enqueue(var2, -2094061201);
		} catch (RuntimeException var3) {
			throw ErrorHelper.wrapException(var3, "gr.by(" + ')');
		}
	}

	protected abstract boolean testFlagA(int var1, int var2, int var3, CollisionMap2 var4);

	protected abstract boolean testFlagB(int var1, int var2, int var3, CollisionMap2 var4);

	protected abstract boolean testFlagC(int var1, int var2, int var3, CollisionMap2 var4, int var5);

	protected abstract boolean testFlagD(int var1, int var2, int var3, CollisionMap2 var4);

	protected PathChecker() {
	}

	protected abstract boolean testFlagE(int var1, int var2, int var3, CollisionMap2 var4);

	public static int getPaddedLength(String var0, int var1) {
		try {
			// Length plus two; "abc" gives 5. A null string raises NullPointerException, which is
			// rethrown through ErrorHelper.
			return var0.length() + 2;
		} catch (RuntimeException var3) {
			throw ErrorHelper.wrapException(var3, "gr.bn(" + ')');
		}
	}
}
