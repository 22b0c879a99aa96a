package unnamed;

/**
 * Holds one bound of the picking box that PickingUtil.setBoundsFromCorners stores before the
 * mouse ray is tested against model attachments.
 */
public class HitTester {

	/**
	 * Lower X corner of the picking box; stored multiplied.
	 */
	static int minX;

	/**
	 * Reads one tile's opcodes the way SceneLocation.decodeTerrain does and keeps nothing: opcode
	 * 0 ends the tile, 1 ends it after a height byte, 2..49 carry an overlay short, the rest no data.
	 */
	static final void skipTile(ByteBuffer buffer, byte guard) {
		try {
			while (true) {
				// Reads must match decodeTerrain byte for byte, or the next tile starts
				// misaligned.
				int opcode = buffer.readUShort(1675093771);
				if (opcode == 0) {
					return;
				}
				if (opcode == 1) {
					buffer.readUByte((byte) 50);
					return;
				}
				// Overlay opcodes take two bytes. Opcodes 50 and above take none, and the loop
				// reads on.
				if (opcode <= 49) {
					buffer.readSignedShort(1156269875);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "ht.st(" + ')');
		}
	}
}
