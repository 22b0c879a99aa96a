// Stand-in for the game's servers, which cannot be had: the login service. Where the client's
// code fixes a byte (the proof-of-work challenge, the RSA block, the response codes, the opcode
// cipher) it is followed; where the code says nothing (the order of the exchange and what the RSA
// block holds) this stand-in's own layout is used and said so below; the client's login step
// (client.loginStep) follows it.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * One login connection:
 * <ol>
 * <li>The server sends the proof-of-work challenge: a 2-byte length, then the bytes CacheKey
 * reads: difficulty byte, second byte, seed text ending in a zero byte. The client's StreamCounter
 * counts a nonce up from 0 until the SHA-256 of hex(difficulty) + hex(second byte) + seed +
 * hex(nonce) starts with at least difficulty zero bits (ProofOfWork.meetsDifficulty), and writes
 * the nonce in 8 bytes.</li>
 * <li>The client sends those 8 bytes, then a 2-byte length and the login block: the RSA part as
 * ByteBuffer.rsaEncrypt leaves it (2-byte length, then the big-endian number), then the username
 * ending in a zero byte, then the 24 seed bytes PacketHelper.writeResource writes. Inside the RSA
 * part (stand-in's own layout): a byte 1, the four ISAAC seed words, the password ending in a
 * zero byte.</li>
 * <li>The server answers one response code byte: 2 when the password matches (a code
 * DobDialogHandler does not handle, so the client's login step goes on), 3 when it does not
 * (DobDialogHandler: back to the login screen's entry state 3 with its error variant, the
 * client's own message). A wrong nonce or an RSA block that does not decrypt to a leading 1 ends
 * the connection, which the client reports as a failed connection.</li>
 * <li>After code 2 the connection carries game packets (GameSession), their opcodes enciphered
 * with the seed words: one cipher each way, both seeded with the same four words.</li>
 * </ol>
 */
final class LoginService implements Runnable
{
	static final int ACCEPTED = 2;
	static final int WRONG_PASSWORD = 3;
	static final int SEED_BYTES = 24;

	private final Socket socket;
	private final StandInServer server;

	LoginService(Socket socket, StandInServer server)
	{
		this.socket = socket;
		this.server = server;
	}

	@Override
	public void run()
	{
		String peer = "login " + socket.getRemoteSocketAddress();
		StandInServer.log(peer + " connected");
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			int difficulty = server.difficulty;
			int second = 1;
			String seed = Long.toHexString(new SecureRandom().nextLong() >>> 1);
			ByteArrayOutputStream challenge = new ByteArrayOutputStream();
			challenge.write(difficulty);
			challenge.write(second);
			challenge.write(seed.getBytes(StandardCharsets.ISO_8859_1));
			challenge.write(0);
			out.writeShort(challenge.size());
			challenge.writeTo(out);
			out.flush();

			long nonce = in.readLong();
			String key = Integer.toHexString(difficulty) + Integer.toHexString(second) + seed;
			if (leadingZeroBits(sha256(key + Long.toHexString(nonce))) < difficulty) {
				StandInServer.log(peer + " proof of work refused (nonce " + nonce + ")");
				return;
			}
			byte[] block = new byte[in.readUnsignedShort()];
			in.readFully(block);
			Reader reader = new Reader(block);
			byte[] encrypted = reader.bytes(reader.u16());
			Reader secret = new Reader(new BigInteger(encrypted).modPow(server.privateExponent, server.modulus).toByteArray());
			if (secret.u8() != 1) {
				StandInServer.log(peer + " RSA block does not decrypt with the stand-in's key");
				return;
			}
			int[] seeds = {secret.s32(), secret.s32(), secret.s32(), secret.s32()};
			String password = secret.text();
			String username = reader.text();
			reader.bytes(Math.min(SEED_BYTES, reader.left()));
			boolean accepted = server.password.equals(password);
			StandInServer.log(peer + " login '" + username + "': " + (accepted ? "accepted" : "wrong password"));
			out.writeByte(accepted ? ACCEPTED : WRONG_PASSWORD);
			out.flush();
			if (accepted) {
				new GameSession(s, in, out, seeds, username, server).run();
			}
		} catch (EOFException e) {
			StandInServer.log(peer + " closed");
		} catch (IOException | RuntimeException e) {
			StandInServer.log(peer + " dropped: " + e);
		}
	}

	static byte[] sha256(String text)
	{
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static int leadingZeroBits(byte[] hash)
	{
		int bits = 0;
		for (byte b : hash) {
			int zeros = Integer.numberOfLeadingZeros(b & 0xFF) - 24;
			bits += zeros;
			if (zeros != 8) {
				break;
			}
		}
		return bits;
	}

	/**
	 * Big-endian reads over a byte array; text is CP1252 ending in a zero byte (ByteBuffer's
	 * C strings), read here as Latin-1, which agrees for the characters a name or password holds.
	 */
	static final class Reader
	{
		private final byte[] data;
		private int offset;

		Reader(byte[] data)
		{
			this.data = data;
		}

		int left()
		{
			return data.length - offset;
		}

		int u8()
		{
			return data[offset++] & 0xFF;
		}

		int u16()
		{
			return u8() << 8 | u8();
		}

		int s32()
		{
			return u16() << 16 | u16();
		}

		byte[] bytes(int length)
		{
			byte[] result = new byte[length];
			System.arraycopy(data, offset, result, 0, length);
			offset += length;
			return result;
		}

		String text()
		{
			int start = offset;
			while (data[offset] != 0) {
				offset++;
			}
			return new String(data, start, offset++ - start, StandardCharsets.ISO_8859_1);
		}
	}
}
