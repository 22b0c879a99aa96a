/*
 * Exercises the update-server path: a canned socket reply is framed into blocks, CRC-checked,
 * unpacked and stored in sector files. It also covers a request replayed after a failed write, and
 * bzip2 and gzip containers. fetch queues a request before attaching the connection, waits until
 * the reply is buffered, then pumps once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.GZIPOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J4: update-server replies (framing, CRC), containers, the sector-file disk cache. */
class UpdateTest {

	/** Requests archive/group; the reply is an uncompressed container, with a block marker after 512 bytes. */
	static SocketHolder fetch(int archive, int group, int crc, byte[] payload, ByteArrayOutputStream sent) throws Exception {
		ByteBuffer reply = new ByteBuffer(payload.length + 9);
		reply.writeByte(archive, 0);
		reply.writeShort(group, 0);
		reply.writeByte(0, 0);
		reply.writeInt(payload.length, 0);
		for (int i = 0; i < payload.length; i++) {
			reply.writeByte(payload[i], 0);
			// The header takes 8 bytes, so payload index 503 closes the first 512; the 255
			// inserted there is the block marker, which the client must drop, since the unpacked
			// index equals the payload.
			if (i == 503) {
				reply.writeByte(255, 0);
			}
		}
		// Total bytes written: 600 payload bytes give 8 + 600 + 1 marker = 609; a 2-byte payload
		// has no marker and gives 10.
		int length = reply.offset * -661977895;
		SocketHolder holder = new SocketHolder();
		SocketHolder.enqueueRequest(holder, null, archive, group, crc, (byte) 0, true, 1041178105);
		// The overridden socket serves the canned reply and records every written byte in sent, so
		// no network is touched.
		ByteStream link = new SocketStream(new Socket() {
			public InputStream getInputStream() { return new ByteArrayInputStream(reply.data, 0, length); }
			public OutputStream getOutputStream() { return sent; }
		}, 5000, 5000);
		holder.attachConnection(link, true, (byte) 20);
		// Sleeps until the stream's count reaches the reply length, so the single pumpTransfers
		// call sees the whole reply.
		while (link.writeBit((byte) 0) < length) {
			Thread.sleep(1);
		}
		holder.pumpTransfers(0);
		return holder;
	}

	@Test
	void masterIndexArrivesAcrossBlocksUnpacksAndIsCached(@TempDir File dir) throws Exception {
		byte[] payload = new byte[600];
		new Random(1).nextBytes(payload);
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		SocketHolder holder = fetch(255, 255, 0, payload, sent);
		// Four bytes are sent on attaching, then the request: 1, archive 255, and group 255 as a
		// big-endian short.
		assertArrayEquals(new byte[] {2, 0, 0, 0, 1, -1, 0, -1}, sent.toByteArray());
		byte[] index = VarpStore.decompress(holder.completedBuffer.data, 0);
		assertArrayEquals(payload, index);

		ByteStore data = new ByteStore(new RandomAccessFileWrapper(new File(dir, "cache.dat"), "rw", 1048576L));
		ByteStore idx = new ByteStore(new RandomAccessFileWrapper(new File(dir, "cache.idx255"), "rw", 1048576L));
		new EntryStore(255, data, idx, 750000).writeEntryDefault(3, index, index.length);
		assertArrayEquals(payload, new EntryStore(255, data, idx, 750000).readEntry(3));
		// The same files read as archive 2 hold no entry 3, so the stored sector is tied to its
		// archive.
		assertNull(new EntryStore(2, data, idx, 750000).readEntry(3));
	}

	@Test
	void groupWithWrongCrcIsRefused() throws Exception {
		// Asks for CRC 12345; the two-byte container fails the check, so the connection is
		// dropped.
		SocketHolder holder = fetch(2, 5, 12345, new byte[] {7, 9}, new ByteArrayOutputStream());
		assertNull(holder.connection);
		assertNotEquals(0, holder.xorKey);
	}

	@Test
	void urgentRequestWhoseWriteFailsIsSentOnTheNextConnection() throws Exception {
		SocketHolder holder = new SocketHolder();
		SocketHolder.enqueueRequest(holder, null, 255, 255, 0, (byte) 0, true, 1041178105);
		OutputStream dropsAfterHeader = new OutputStream() {
			int written;
			public void write(int b) throws IOException {
				// The fifth byte throws: the four bytes sent on attaching pass, and the request's
				// write fails.
				if (written++ >= 4) {
					throw new IOException("connection reset");
				}
			}
		};
		holder.attachConnection(new SocketStream(new Socket() {
			public InputStream getInputStream() { return new ByteArrayInputStream(new byte[0]); }
			public OutputStream getOutputStream() { return dropsAfterHeader; }
		}, 5000, 5000), true, (byte) 20);
		holder.pumpTransfers(0);
		assertNull(holder.connection);

		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		holder.attachConnection(new SocketStream(new Socket() {
			public InputStream getInputStream() { return new ByteArrayInputStream(new byte[0]); }
			public OutputStream getOutputStream() { return sent; }
		}, 5000, 5000), true, (byte) 20);
		holder.pumpTransfers(0);
		// The new connection gets the same eight bytes, so the failed request stayed queued.
		assertArrayEquals(new byte[] {2, 0, 0, 0, 1, -1, 0, -1}, sent.toByteArray());
	}

	@Test
	void bzip2AndGzipContainersUnpack() throws Exception {
		byte[] text = "abcabcabc update".getBytes();
		for (int codec = 1; codec <= 2; codec++) {
			ByteArrayOutputStream packed = new ByteArrayOutputStream();
			try (OutputStream out = codec == 1 ? new BZip2CompressorOutputStream(packed, 1) : new GZIPOutputStream(packed)) {
				out.write(text);
			}
			// BZip2 output starts with its four-byte 'BZh' and block-size header, which is cut
			// here; gzip keeps its own header.
			byte[] body = codec == 1 ? Arrays.copyOfRange(packed.toByteArray(), 4, packed.size()) : packed.toByteArray();
			ByteBuffer container = new ByteBuffer(body.length + 9);
			// Compressed containers hold the codec, the compressed length, the uncompressed
			// length, then the body: 9 header bytes, hence the buffer size.
			container.writeByte(codec, 0);
			container.writeInt(body.length, 0);
			container.writeInt(text.length, 0);
			container.writeBytes(body, 0, body.length, 0);
			assertArrayEquals(text, VarpStore.decompress(container.data, 0));
		}
	}
}
