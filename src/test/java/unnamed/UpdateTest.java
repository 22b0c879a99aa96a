package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.GZIPOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J4: update-server reply framing, CRC check, containers, sector-file cache. */
class UpdateTest {

	static SocketHolder connect(int archive, int group, int crc, ByteBuffer reply, ByteArrayOutputStream sent) throws Exception {
		SocketHolder holder = new SocketHolder();
		SocketHolder.enqueueRequest(holder, null, archive, group, crc, (byte) 0, true, 1041178105);
		ByteStream link = new SocketStream(new Socket() {
			public InputStream getInputStream() { return new ByteArrayInputStream(reply.data, 0, reply.offset * -661977895); }
			public OutputStream getOutputStream() { return sent; }
		}, 5000, 5000);
		holder.attachConnection(link, true, (byte) 20);
		while (link.writeBit((byte) 0) < reply.offset * -661977895) {
			Thread.sleep(1);
		}
		holder.pumpTransfers(0);
		return holder;
	}

	static ByteBuffer reply(int archive, int group, byte[] container) {
		ByteBuffer reply = new ByteBuffer(container.length + 16);
		reply.writeByte(archive, 0);
		reply.writeShort(group, 0);
		reply.writeBytes(container, 0, Math.min(509, container.length), 0);
		if (container.length > 509) {
			reply.writeByte(255, 0);
			reply.writeBytes(container, 509, container.length - 509, 0);
		}
		return reply;
	}

	@Test
	void masterIndexArrivesAcrossBlocksUnpacksAndIsCached(@TempDir File dir) throws Exception {
		byte[] payload = new byte[600];
		new Random(1).nextBytes(payload);
		ByteBuffer container = new ByteBuffer(605);
		container.writeByte(0, 0);
		container.writeInt(600, 0);
		container.writeBytes(payload, 0, 600, 0);
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		SocketHolder holder = connect(255, 255, 0, reply(255, 255, container.data), sent);
		assertArrayEquals(new byte[] {2, 0, 0, 0, 1, -1, 0, -1}, sent.toByteArray());
		byte[] index = VarpStore.decompress(holder.completedBuffer.data, 0);
		assertArrayEquals(payload, index);

		ByteStore data = new ByteStore(new RandomAccessFileWrapper(new File(dir, "cache.dat"), "rw", 1048576L));
		ByteStore idx = new ByteStore(new RandomAccessFileWrapper(new File(dir, "cache.idx255"), "rw", 1048576L));
		new EntryStore(255, data, idx, 750000).writeEntryDefault(3, index, index.length);
		assertArrayEquals(payload, new EntryStore(255, data, idx, 750000).readEntry(3));
		assertNull(new EntryStore(2, data, idx, 750000).readEntry(3));
	}

	@Test
	void groupWithWrongCrcIsRefused() throws Exception {
		byte[] container = {0, 0, 0, 0, 2, 7, 9};
		SocketHolder holder = connect(2, 5, 12345, reply(2, 5, container), new ByteArrayOutputStream());
		assertNull(holder.connection);
		assertNotEquals(0, holder.xorKey);
	}

	@Test
	void bzip2AndGzipContainersUnpack() throws Exception {
		byte[] text = "abcabcabcabc update".getBytes();
		ByteArrayOutputStream bz = new ByteArrayOutputStream();
		try (OutputStream out = new BZip2CompressorOutputStream(bz, 1)) { out.write(text); }
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (OutputStream out = new GZIPOutputStream(gz)) { out.write(text); }
		for (int codec = 1; codec <= 2; codec++) {
			byte[] packed = codec == 1 ? Arrays.copyOfRange(bz.toByteArray(), 4, bz.size()) : gz.toByteArray();
			ByteBuffer container = new ByteBuffer(packed.length + 9);
			container.writeByte(codec, 0);
			container.writeInt(packed.length, 0);
			container.writeInt(text.length, 0);
			container.writeBytes(packed, 0, packed.length, 0);
			assertArrayEquals(text, VarpStore.decompress(container.data, 0));
		}
	}
}
