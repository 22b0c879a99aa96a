// Stand-in for the game's servers, which cannot be had: the update service, answering the
// client's group requests from StandInCache in the framing the client's SocketHolder reads.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One update connection. What the client's SocketHolder writes, 4 bytes each:
 * <ul>
 * <li>0 or 1, then (archive << 16) + group in 3 bytes: a prefetch or an urgent request
 * (pumpTransfers);</li>
 * <li>2 or 3, then three zero bytes: sent first on each new connection, 2 when the client says it
 * is active, 3 otherwise (sendRequestHeader, from attachConnection);</li>
 * <li>4, a key byte, then two zero bytes: every byte sent from then on is XORed with the key
 * (attachConnection, after a CRC failure made the client pick a key).</li>
 * </ul>
 * Each answer is the archive byte, the group in 2 bytes, then the group's container (its type
 * byte, 4-byte length and data), cut in blocks of 512 bytes on the wire counted from the archive
 * byte; each block after the first starts with a 0xFF byte that says the transfer goes on
 * (SocketHolder reads 8 header bytes, then up to 504, then a marker byte and up to 511 per
 * block). The client accepts answers in any order, matching them to its requests by archive
 * and group. The client's code sets no handshake before the first request, so there is none.
 */
final class UpdateService implements Runnable
{
	static final int BLOCK = 512;
	static final int MARKER = 0xFF;

	private final Socket socket;
	private final StandInCache cache;
	private int xorKey;

	UpdateService(Socket socket, StandInCache cache)
	{
		this.socket = socket;
		this.cache = cache;
	}

	@Override
	public void run()
	{
		String peer = "update " + socket.getRemoteSocketAddress();
		StandInServer.log(peer + " connected");
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] request = new byte[4];
			while (true) {
				in.readFully(request);
				int op = request[0] & 0xFF;
				int key = (request[1] & 0xFF) << 16 | (request[2] & 0xFF) << 8 | request[3] & 0xFF;
				if (op == 0 || op == 1) {
					int archive = key >> 16;
					int group = key & 0xFFFF;
					byte[] container = cache.get(archive, group);
					if (container == null) {
						StandInServer.log(peer + " has no group " + archive + "/" + group);
						continue;
					}
					out.write(frame(archive, group, container, xorKey));
					out.flush();
				}
				else if (op == 2 || op == 3) {
					StandInServer.log(peer + (op == 2 ? " active" : " inactive"));
				}
				else if (op == 4) {
					xorKey = request[1] & 0xFF;
					StandInServer.log(peer + " XOR key " + xorKey);
				}
				else {
					StandInServer.log(peer + " unknown request " + op);
				}
			}
		} catch (EOFException e) {
			StandInServer.log(peer + " closed");
		} catch (IOException e) {
			StandInServer.log(peer + " dropped: " + e.getMessage());
		}
	}

	/**
	 * The bytes one answer takes on the wire.
	 */
	static byte[] frame(int archive, int group, byte[] container, int xorKey)
	{
		byte[] body = new byte[3 + container.length];
		body[0] = (byte) archive;
		body[1] = (byte) (group >> 8);
		body[2] = (byte) group;
		System.arraycopy(container, 0, body, 3, container.length);
		ByteArrayOutputStream wire = new ByteArrayOutputStream(body.length + body.length / BLOCK + 1);
		for (int i = 0; i < body.length; i++) {
			if (wire.size() > 0 && wire.size() % BLOCK == 0) {
				wire.write(MARKER ^ xorKey);
			}
			wire.write((body[i] & 0xFF) ^ xorKey);
		}
		return wire.toByteArray();
	}
}
