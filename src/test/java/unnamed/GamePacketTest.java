/*
 * Writes two client packets through a queue to a socket stub and reads them back with a cipher
 * seeded the same way; a second test checks bit reads that cross byte boundaries and the return to
 * byte reads.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import org.junit.jupiter.api.Test;

/** J6: client packets enciphered with ISAAC, queued, flushed, read back; server bit access. */
class GamePacketTest {

	@Test
	void packetsGoOutEncipheredInOrderAndDecode() throws Exception {
		int[] seed = {1, 2, 3, 4};
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		PacketOutputBuffer writer = new PacketOutputBuffer();
		// The stub socket sends all output into a byte array so the test can inspect the wire.
		writer.setTarget(new SocketStream(new Socket() {
			public InputStream getInputStream() { return InputStream.nullInputStream(); }
			public OutputStream getOutputStream() { return wire; }
		}, 5000, 5000), 0);
		writer.channel = new NodeState(seed);
		Packet first = Packet.createBuffer(Opcode.TYPE_86, writer.channel, (byte) -52);
		first.buffer.writeShort(0x1234, 0);
		writer.enqueue(first, 0);
		writer.enqueue(Packet.createBuffer(Opcode.TYPE_10, writer.channel, (byte) -90), 0);
		writer.flushQueue((byte) 29);

		byte[] sent = wire.toByteArray();
		// Four bytes: opcode 86, the two-byte short, then opcode 10; each opcode goes out as one
		// byte with no length.
		assertEquals(4, sent.length);
		// ISAAC words 1 and 2 for this seed (reference algorithm) are ...62 and ...55 in the low byte.
		assertEquals((86 + 62) & 255, sent[0] & 255);
		assertEquals((10 + 55) & 255, sent[3] & 255);
		PacketBuffer2 in = new PacketBuffer2(10);
		System.arraycopy(sent, 0, in.data, 0, sent.length);
		// Seeding the reader like the writer lets it remove the cipher offsets from each opcode.
		in.initCipher(seed, (byte) 0);
		assertEquals(86, in.readSmart((byte) 32));
		assertEquals(0x1234, in.readUnsignedShort(0));
		assertEquals(10, in.readSmart((byte) 32));
	}

	@Test
	void bitReadsCrossBytesThenRealign() {
		PacketBuffer2 buffer = new PacketBuffer2(4);
		buffer.data[0] = (byte) 0b10110011;
		buffer.data[1] = (byte) 0b01011100;
		buffer.data[2] = 42;
		buffer.beginBitAccess(-203585802);
		assertEquals(1, buffer.readBits(1, -106081977));
		assertEquals(0b011, buffer.readBits(3, -106081977));
		// The seven bits are the last four of byte 0 (0011) and the first three of byte 1 (010),
		// giving 0011010.
		assertEquals(0b0011010, buffer.readBits(7, -106081977));
		// Aligning skips the remaining five bits of byte 1, so the next byte read is 42.
		buffer.alignToByte(0);
		assertEquals(42, buffer.readUnsignedByte((byte) 0));
	}
}
