package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import org.junit.jupiter.api.Test;

/** J6: server packets read off the connection by the size table and dispatched to their handler. */
class ServerPacketTest {

	@Test
	void variableAndFixedSizePacketsAreReadInTurnAndTheVarpIsSet() throws Exception {
		int[] seed = {9, 8, 7, 6};
		NodeState server = new NodeState(seed);
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		// Id 41 (one-byte length): three bytes the client reads by size and skips.
		wire.write(41 + server.nextInt());
		wire.write(new byte[] {3, 1, 2, 3});
		// Id 37 (varp, 5 bytes): value, index as a little-endian short, an unused short.
		wire.write(37 + server.nextInt());
		wire.write(new byte[] {99, 6, 0, 0, 0});
		PacketOutputBuffer writer = client.packetWriter;
		writer.setTarget(new SocketStream(new Socket() {
			public InputStream getInputStream() { return new ByteArrayInputStream(wire.toByteArray()); }
			public OutputStream getOutputStream() { return OutputStream.nullOutputStream(); }
		}, 5000, 5000), 0);
		writer.buffer.initCipher(seed, (byte) 0);
		PackedBitSet.allocateStorage(8);
		try {
			read();
			assertSame(Opcode2.OP_41, writer.packetType);
			read();
			assertSame(Opcode2.OP_37, writer.packetType);
			assertEquals(5, writer.payloadSize * 1329156629);
			assertEquals(99, SortableEntry.indexTable[6]);
		} finally {
			writer.releaseTarget(0);
		}
	}

	@Test
	void everyPacketTypeTableHoldsEachTypeAtItsId() {
		assertArrayEquals(Opcode2.valueArray(), Opcode2.buildValueTable());
		assertArrayEquals(Opcode2.valueArray(), Opcode2.buildValueTableAlt());
		assertArrayEquals(Opcode2.valueArray(), Opcode2.buildSparseTable());
	}

	static void read() throws InterruptedException {
		for (int tries = 0; !client.readServerPacket(0); tries++) {
			if (tries > 200) {
				throw new AssertionError("no packet");
			}
			Thread.sleep(10);
		}
	}
}
