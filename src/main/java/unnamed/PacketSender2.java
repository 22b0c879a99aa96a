/*
 * Holds opcode constants and static helpers, chiefly sendMenuAction, which turns one menu
 * selection into an outgoing packet. For selected values 3, 4, 5, 6 and 1001, it stores the click
 * position and destination in client fields and splits packedId into a low 16-bit half and a high
 * part. It then writes the same five values in an order and encoding specific to each packet type:
 * idLow, idHigh, worldX + offsetX, worldY + offsetY, and a flag for key 82. Every other selected
 * value sends nothing. The remaining helpers delegate a value read and test a LocationMap for an
 * enabled state with a target.
 */
package unnamed;

public final class PacketSender2 {
	/**
	 * Always throws Error, so the class cannot be instantiated.
	 */
	PacketSender2()
		    throws Throwable {
		    throw new Error();
		 }
	  public static final int OPCODE_ATTACK = 6;
	  public static final int OPCODE_TRADE = 12;
	  public static final int OPCODE_DROP = 8;
	  public static final int OPCODE_WIELD = 15;
	  public static final int OPCODE_SPELL = 16;
	  static final int OPCODE_TELEPORT = 19;
	  public static final int OPCODE_CHAT = 3;
	  public static final int OPCODE_MOVE = 34;
	  public static final int OPCODE_PING = 1;
	  public static final int OPCODE_LOGOUT = 85;
	  public static int readVarBits(IntArrayHolder param, int index, int val) {
		  // The result of Client2.readValue on param.values is returned directly.
		  index = Client2.readValue(param.values,index,val,(byte) - 124);
		  return index;
	  }
public static boolean isInteractable(LocationMap type) {
		
		if(type == null) {
			return type.isEnabled();
		}
		// True only when the map is enabled and has a targetIndex other than -1.
		return type.enabled && type.targetIndex != -1;
	}

	/**
	 * playerX and playerY become the click point, and worldX and worldY become the destination;
	 * offsetX and offsetY are added only to the coordinates written into the packet.
	 */
	static void sendMenuAction(int worldX, int worldY, int selected, int packedId, int playerX, int playerY, int offsetX, int offsetY, int dummy) {
		try {
					// The branches are separate ifs, but selected can equal at most one case, so
					// at most one packet is queued. Each branch proceeds only if dummy is below
					// the threshold; otherwise cases 3, 4 and 6 return silently, while cases 5 and
					// 1001 throw IllegalStateException.
					if(selected == 3) {
						if(dummy >= -701431569) {return;}
		            client.clickX = -2013349285 * playerX;
		            client.clickY = -433492907 * playerY;
		            client.clickState = -652374910;
		            client.clickCycle = 0;
		            client.destinationX = -877323015 * worldX;
		            client.destinationY = worldY * 1899034417;
		            // For example, packedId 0x00050010 gives idLow 16 and idHigh 5; the arithmetic
		            // shift keeps the sign for negative packedId.
		            int idLow = 65535 & packedId;
					int idHigh = packedId >> 16;
		            Packet packet = Packet.createBuffer(Opcode.TYPE_10, client.packetWriter.channel, (byte) -90);
		            packet.buffer.writeShortAlt2(idLow, 1854195906);
		            packet.buffer.writeByteZ(idHigh, (byte) 84);
		            packet.buffer.writeShortAlt(offsetX + worldX, 1382894026);
		            // The flag byte is 1 when key 82 is reported pressed, otherwise 0.
		            packet.buffer.writeByteZ(client.inputBuffer.isKeyPressed(82, (byte) 10) ? 1 : 0, (byte) 112);
		            packet.buffer.writeShortAlt2(offsetY + worldY, -247633131);
		            client.packetWriter.enqueue(packet, -2132049530);
		         }

		         // This branch writes the x coordinate first, then idLow, the key flag, idHigh and
		         // the y coordinate.
		         if(4 == selected) {
		        	 if(dummy >= -701431569) {return;}
		            client.clickX = playerX * -2013349285;
		            client.clickY = -433492907 * playerY;
		            client.clickState = -652374910;
		            client.clickCycle = 0;
		            client.destinationX = -877323015 * worldX;
		            client.destinationY = worldY * 1899034417;
		            int idLow = 65535 & packedId;
		            int idHigh = packedId >> 16;
		            Packet packet = Packet.createBuffer(Opcode.TYPE_61, client.packetWriter.channel, (byte) -90);
		            packet.buffer.writeShortAlt(offsetX + worldX, 1087701517);
		            ByteBuffer.putShortLE(packet.buffer, idLow, -54840556);
		            packet.buffer.writeByte(client.inputBuffer.isKeyPressed(82, (byte) 10)?1:0, -1970814413);
		            packet.buffer.writeByteOffset(idHigh, (byte) 21);
		            packet.buffer.writeShortAlt2(offsetY + worldY, -2061350962);
		            client.packetWriter.enqueue(packet, -2033273112);
		         }

		         // This branch writes idLow, idHigh, both coordinates with the same encoding, and
		         // the key flag last.
		         if(5 == selected) {
		        	 if(dummy >= -701431569) {throw new IllegalStateException();}
		            client.clickX = -2013349285 * playerX;
		            client.clickY = playerY * -433492907;
		            client.clickState = -652374910;
		            client.clickCycle = 0;
		            client.destinationX = -877323015 * worldX;
		            client.destinationY = 1899034417 * worldY;
		            int idLow = 65535 & packedId;
		            int idHigh = packedId >> 16;
		            Packet packet = Packet.createBuffer(Opcode.TYPE_70, client.packetWriter.channel, (byte) -126);
		            packet.buffer.writeShortLE(idLow, (byte) 16);
		            packet.buffer.writeByteZ(idHigh, (byte) 38);
		            packet.buffer.writeShortAlt(worldX + offsetX, 1302500560);
		            packet.buffer.writeShortAlt(worldY + offsetY, 1869588461);
		            packet.buffer.writeByteZ(client.inputBuffer.isKeyPressed(82, (byte) 10) ? 1 : 0, (byte) 12);
		            client.packetWriter.enqueue(packet, -2021613095);
		         }

		         // This branch writes both coordinates first, then idHigh, idLow and the flag in
		         // its negated-byte form.
		         if(6 == selected) {
		        	 if(dummy >= -701431569) {return;}
		            client.clickX = playerX * -2013349285;
		            client.clickY = playerY * -433492907;
		            client.clickState = -652374910;
		            client.clickCycle = 0;
		            client.destinationX = -877323015 * worldX;
		            client.destinationY = worldY * 1899034417;
		            int idLow = packedId & '\uffff';
		            int idHigh = packedId >> 16;
		            Packet packet = Packet.createBuffer(Opcode.TYPE_86, client.packetWriter.channel, (byte) -52);
		            packet.buffer.writeShortAlt2(offsetX + worldX, -1435246653);
		            packet.buffer.writeShortAlt2(offsetY + worldY, 1769423480);
		            packet.buffer.writeByteOffset(idHigh, (byte) 74);
		            ByteBuffer.putShortLE(packet.buffer, idLow, 184666140);
		            packet.buffer.writeByteNeg(client.inputBuffer.isKeyPressed(82, (byte) 10) ? 1 : 0, -652374910);
		            client.packetWriter.enqueue(packet, -2080423110);
		         }

		         // This branch writes the y coordinate before the x coordinate, with idLow written
		         // between them.
		         if(1001 == selected) {
		        	 if(dummy >= -701431569) {throw new IllegalStateException();}
		            client.clickX = playerX * -2013349285;
		            client.clickY = playerY * -433492907;
		            client.clickState = -652374910;
		            client.clickCycle = 0;
		            client.destinationX = worldX * -877323015;
		            client.destinationY = 1899034417 * worldY;
		            int idLow = packedId & '\uffff';
		            int idHigh = packedId >> 16;
		            Packet packet = Packet.createBuffer(Opcode.TYPE_33, client.packetWriter.channel, (byte) -102);
		            packet.buffer.writeShortAlt2(offsetY + worldY, 545824101);
		            packet.buffer.writeShortLE(idLow, (byte) -102);
		            packet.buffer.writeShortAlt2(offsetX + worldX, -1295969234);
		            packet.buffer.writeByte(client.inputBuffer.isKeyPressed(82, (byte) 10)?1:0, 1623441912);
		            packet.buffer.writeByteOffset(idHigh,(byte) 66);
		            client.packetWriter.enqueue(packet, -2141093043);
		         }
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "jh.fp(" + ')');
		}
		      }
}
