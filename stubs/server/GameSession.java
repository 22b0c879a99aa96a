// Stand-in for the game's servers, which cannot be had: the game connection after a login. It
// reads and logs the client's packets and sends the packets the server's console is given, both
// framed as the client's packet code frames them.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Framing of game packets:
 * <ul>
 * <li>client to server: the opcode in one byte plus the cipher's next word
 * (PacketBuffer2.writeByte2, from SceneEntry.createBuffer), then for a variable size a length in
 * one byte (size -1) or two bytes (size -2) written by the packet's builder, then the payload; the
 * sizes are the client's Opcode table ({@link #CLIENT_SIZES});</li>
 * <li>server to client: the opcode in the form of the client's enciphered smart reader,
 * PacketBuffer2.readSmart (one byte below 128, else two, each less the cipher's next word; the
 * table has opcodes up to 138, so one byte would not do), as client.readServerPacket reads it,
 * then a one- or two-byte length for sizes -1 and -2, then the payload; the sizes are the client's
 * Opcode2 table ({@link #SERVER_SIZES}).</li>
 * </ul>
 * Which server opcode carries which update is the client's table in client.dispatchServerPacket
 * (its own choice, the code naming no ids); {@link #NAMED} repeats it. This session sends only
 * what the console asks for ({@link StandInServer}: "send OPCODE-or-NAME HEX"), checked against
 * the size table. The client has no handler for chat messages or songs, so they have no name.
 */
final class GameSession
{
	static final int[] CLIENT_SIZES = {
		7, 4, 1, 11, 9, 4, 22, -1, 10, 0, 8, 7, 3, 4, -2, 11, 8, -1, 11, 11, 6, 8, -1, 8, 3, 3, 2, 0, -1, -1,
		-2, 7, 7, 8, -1, 3, 3, 3, -1, -1, 3, 3, 5, 4, 6, -1, -1, 3, -2, 3, 7, 16, -1, 26, 8, -1, 7, 2, -1, 4,
		-1, 8, 1, 4, 3, 3, -2, -1, 7, -1, 8, 7, 8, 0, 15, 3, 4, 6, 15, -1, 2, 4, 4, 2, 0, 4, 8, 3, -1, 11,
		7, 9, 7, 2, 3, 1, 3, 10, 15, 11, 1, -1, 3, 8, 7, 1, 15, 4, 3, 16, 2, -1, 3, -1, 7, 0, -1,
	};
	static final int[] SERVER_SIZES = {
		-2, 0, 10, 8, -2, -2, -2, 6, 3, 7, 2, -2, -1, 8, 2, 7, 6, 8, 2, 4, 8, -1, 9, -2, 4, 0, 1, 7, 6, 2,
		-2, 2, 1, 2, 1, -2, 17, 5, -2, 8, 6, -1, -1, 6, 6, 8, 10, 0, -2, -2, 0, 0, 20, 2, 5, 4, -2, 8, -2, 1,
		-2, 28, 0, 14, 3, 0, -2, 7, 7, -1, 0, -2, -2, -2, 9, -2, 5, 0, 4, 4, 14, -2, 9, 10, 10, 1, 6, 4, 20, 7,
		3, -2, 2, 5, 2, 3, -1, 1, -1, 8, 5, 6, 1, -1, 1, -2, 12, -2, 5, -2, 16, 5, 6, -1, 0, -2, 4, 4, -1, 3,
		27, -1, 6, -2, 4, 5, 10, -2, 14, 1, 1, 8, 10, 4, 8, 9, 3, 4, 8,
	};

	/**
	 * The client's server packet table (client.dispatchServerPacket), by name.
	 */
	static final Map<String, Integer> NAMED = new LinkedHashMap<>();

	static {
		NAMED.put("region", 0);
		NAMED.put("players", 4);
		NAMED.put("npcs", 5);
		NAMED.put("npcs-large", 6);
		NAMED.put("world-entities", 23);
		NAMED.put("world-views", 30);
		NAMED.put("varp", 37);
		NAMED.put("state", 35);
		NAMED.put("friends", 38);
		NAMED.put("ignores", 48);
		NAMED.put("friends-chat", 21);
		NAMED.put("clan-channel", 49);
		NAMED.put("clan-settings", 56);
		NAMED.put("ge-offer", 52);
	}

	private final Socket socket;
	private final DataInputStream in;
	private final DataOutputStream out;
	private final Isaac inCipher;
	private final Isaac outCipher;
	private final String name;
	private final StandInServer server;

	GameSession(Socket socket, DataInputStream in, DataOutputStream out, int[] seeds, String name, StandInServer server)
	{
		this.socket = socket;
		this.in = in;
		this.out = out;
		this.inCipher = new Isaac(seeds);
		this.outCipher = new Isaac(seeds);
		this.name = name;
		this.server = server;
	}

	void run() throws IOException
	{
		server.sessions.add(this);
		try {
			while (true) {
				int opcode = in.readUnsignedByte() - inCipher.next() & 0xFF;
				if (opcode >= CLIENT_SIZES.length) {
					StandInServer.log(name + " sent opcode " + opcode + ", not in the client's table; closing");
					return;
				}
				int size = CLIENT_SIZES[opcode];
				if (size == -1) {
					size = in.readUnsignedByte();
				}
				else if (size == -2) {
					size = in.readUnsignedShort();
				}
				byte[] payload = new byte[size];
				in.readFully(payload);
				StandInServer.log(name + " packet " + opcode + " [" + size + "] " + hex(payload));
			}
		} catch (EOFException e) {
			StandInServer.log(name + " logged out");
		} finally {
			server.sessions.remove(this);
		}
	}

	/**
	 * Sends one packet; false when its payload does not fit the opcode's size.
	 */
	synchronized boolean send(int opcode, byte[] payload) throws IOException
	{
		if (opcode < 0 || opcode >= SERVER_SIZES.length) {
			return false;
		}
		int size = SERVER_SIZES[opcode];
		if (size >= 0 ? payload.length != size : payload.length > (size == -1 ? 0xFF : 0xFFFF)) {
			return false;
		}
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		if (opcode < 128) {
			packet.write(opcode + outCipher.next());
		}
		else {
			packet.write((opcode >> 8) + 128 + outCipher.next());
			packet.write(opcode + outCipher.next());
		}
		if (size == -1) {
			packet.write(payload.length);
		}
		else if (size == -2) {
			packet.write(payload.length >> 8);
			packet.write(payload.length);
		}
		packet.write(payload);
		packet.writeTo(out);
		out.flush();
		return true;
	}

	String name()
	{
		return name;
	}

	void close() throws IOException
	{
		socket.close();
	}

	static String hex(byte[] data)
	{
		StringBuilder text = new StringBuilder();
		for (byte b : data) {
			text.append(String.format("%02x", b & 0xFF));
		}
		return text.toString();
	}
}
