/*
 * Abstract base that declares five boolean tests, each given extra flags, an offset dx, dy and a
 * CollisionMap2, which subclasses implement against shared origin and size fields. Static helpers
 * beside them build a one-location default array, send a one-byte command packet and measure a
 * string.
 */
package unnamed;

public abstract class PathChecker {
	public int originX;
	public int originY;
	public int sizeX;
	public int sizeY;
	static final int BLOCK_SHIFT = 6;

	public static Location[] getDefaults(int check) {
		try {
			return new Location[]{Location.ORIGIN};
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gr.ak(" + ')');
		}
	}

	static void sendCommand(int angle, byte check) {
		try {
			// Builds one TYPE_100 packet ciphered with the connection's cipher, writes angle as a
			// single byte with writeNegByte, and sends it.
			Packet packet = SceneEntry.createBuffer(Opcode.TYPE_100, client.packetWriter.channel, (byte)-33);
			packet.buffer.writeByteZ(angle, (byte)68);
			client.packetWriter.enqueue(packet, -2094061201);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gr.by(" + ')');
		}
	}

	protected abstract boolean testFlagA(int extraFlags, int dx, int dy, CollisionMap2 map);

	protected abstract boolean testFlagB(int extraFlags, int dx, int dy, CollisionMap2 map);

	protected abstract boolean testFlagC(int extraFlags, int dx, int dy, CollisionMap2 map, int check);

	protected abstract boolean testFlagD(int extraFlags, int dx, int dy, CollisionMap2 map);

	protected PathChecker() {
	}

	protected abstract boolean testFlagE(int extraFlags, int dx, int dy, CollisionMap2 map);

	/**
	 * Returns the string length plus 2, so "abc" gives 5; a null text throws and is rethrown
	 * through wrapException.
	 */
	public static int getPaddedLength(String text, int check) {
		try {
			return text.length() + 2;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "gr.bn(" + ')');
		}
	}
}
