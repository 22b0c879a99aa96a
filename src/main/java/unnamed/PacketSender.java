/*
 * Builds and queues one variable-length outgoing packet for the widget found at the given
 * coordinates. Nothing is sent when no widget is found or its computed flag is not set. The packet
 * holds a two-byte length slot, four fixed header fields, then each argument encoded by its
 * runtime type; the length is filled in last, once the payload size is known, and the packet then
 * goes to the client's writer.
 */
package unnamed;

public class PacketSender {

	static final int PACKET_ID = 0x42;
	static final int MAX_ARGS = 0x1e;
	public static String sourceName;
	static int sequence;
	static byte[][][] shadowLevels;
	static ClanChannelData connection;

	static void sendPacketWithArgs(int mouseX, int mouseY, int cursorType, int interfaceId, Object[] args, byte dummy) {
		try {
			Widget2 widget = InterfaceCache.cache.getChild(mouseX, mouseY, -74125325);
			// A non-negative final argument throws here, before anything is written.
			if (dummy >= 0)
				throw new IllegalStateException();
			if (null == widget)
				return;
			if (!CellAssignTask.isFlagSet(NodeTable.computeEntityFlags(InterfaceCache.cache, widget, -1637543840), (byte) -14))
				return;
			Packet packet = Packet.createBuffer(Opcode.TYPE_66, client.packetWriter.channel, (byte) -14);

			ByteBuffer.writeShortStatic(packet.buffer, 0, 1790729144);
			// Position just after the two-byte length slot; the final patch measures the payload
			// from here, so everything written after this line counts toward the length.
			int startOffset = packet.buffer.offset * -661977895;
			packet.buffer.writeShortAlt2(mouseY, -142754314);
			packet.buffer.writeShortAlt(cursorType, 1307859103);
			packet.buffer.writeIntLE3(mouseX, (byte) 0);
			packet.buffer.writeIntLE3(interfaceId, (byte) 0);

			// Integers become var ints and strings C strings; an IntLongObjArray writes its size,
			// then that many ints or strings according to its kind; null writes one zero byte, and
			// any other type writes nothing.
			for (Object arg : args) {
				if (arg instanceof Integer) {
					ByteBuffer.writeVarIntStatic(packet.buffer, (int) (Integer) arg, -1222406252);
				} else if (arg instanceof String) {
					ByteBuffer.writeCStringStatic(packet.buffer, (String) arg, 1019520851);
				} else if (arg instanceof IntLongObjArray) {
					int size = ((IntLongObjArray) arg).getSize(-168946494);
					packet.buffer.writeSmartShort(size, -2094602729);
					if (((IntLongObjArray) arg).kind == ArrayKind.INT) {
						int[] typedData = ((IntLongObjArray) arg).getIntDataChecked(-1462539078);
						for (int j = 0; j < size; j++) {
							ByteBuffer.writeVarIntStatic(packet.buffer, typedData[j], 1696428702);
						}
					} else {
						// Non-INT arrays are read as strings, so a non-String element throws a
						// ClassCastException, which the catch below wraps.
						Object[] objData = ((IntLongObjArray) arg).getObjData((short) 23361);
						for (int j = 0; j < size; j++) {
							ByteBuffer.writeCStringStatic(packet.buffer, (String) objData[j], -277564527);
						}
					}
				} else if (null == arg) {
					packet.buffer.writeByte(0, 181622469);
				}
			}

			packet.buffer.writeShortAt(packet.buffer.offset * -661977895 - startOffset, 1230717120);
			client.packetWriter.enqueue(packet, -2070149623);
		} catch (RuntimeException runtimeError) {
			throw ErrorHelper.wrapException(runtimeError, "fp.fh(" + ')');
		}
	}

	PacketSender() {
	}
}
