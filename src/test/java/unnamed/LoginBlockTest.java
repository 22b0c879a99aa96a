/*
 * Checks the proof-of-work answer against a SHA-256 leading-zero count, and opens the RSA-sealed
 * login block with a private key built here.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** J3: the proof-of-work answer to a login challenge, and the RSA block as the server opens it. */
class LoginBlockTest {

	@Test
	void proofOfWorkAnswerMeetsTheChallengeDifficulty() throws Exception {
		ByteBuffer challenge = new ByteBuffer(16);
		challenge.writeByte(10, 0);
		challenge.writeByte(3, 0);
		ByteBuffer.writeCStringStatic(challenge, "seed", 0);
		// Rewinds so AsyncLoader reads the challenge from its first byte.
		challenge.offset = 0;
		AsyncLoader task = new AsyncLoader(challenge, new StreamCounter());
		ByteBuffer proof = task.getResult();
		task.shutdown();
		assertEquals(8, proof.offset * -661977895);
		// The first 8 answer bytes are read as an unsigned big-endian nonce.
		long nonce = new BigInteger(1, Arrays.copyOf(proof.data, 8)).longValue();
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(("a3seed" + Long.toHexString(nonce)).getBytes("UTF-8"));
		// Leading zero bits are 256 minus the hash's bit length. For example, a hash that starts
		// with 0x00 0x3F has bit length 246, giving 10 zeros.
		int zeros = new BigInteger(1, hash).bitLength();
		assertTrue(256 - zeros >= 10, "leading zero bits " + (256 - zeros));
	}

	@Test
	void rsaBlockOpensWithThePrivateKey() {
		// Fixed seeds make the primes, and so the key, the same on every run.
		BigInteger p = BigInteger.probablePrime(520, new java.util.Random(7));
		BigInteger q = BigInteger.probablePrime(520, new java.util.Random(8));
		BigInteger modulus = p.multiply(q);
		BigInteger exponent = BigInteger.valueOf(65537);
		// The private exponent is the inverse of 65537 modulo (p-1)(q-1).
		BigInteger privateExponent = exponent.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
		ByteBuffer secret = new ByteBuffer(500);
		secret.writeByte(1, 0);
		for (int seed : new int[] {11, 22, 33, 44}) {
			secret.writeInt(seed, 0);
		}
		ByteBuffer.writeCStringStatic(secret, "hunter2", 2069175604);
		secret.rsaEncrypt(exponent, modulus);

		secret.offset = 0;
		int length = secret.readUShort(0);
		// The sealed block is read as a 2-byte length followed by that many bytes.
		byte[] sealed = Arrays.copyOfRange(secret.data, 2, 2 + length);
		// The plaintext starts with byte 1, so toByteArray loses no leading zero and the offsets
		// line up.
		ByteBuffer opened = new ByteBuffer(new BigInteger(sealed).modPow(privateExponent, modulus).toByteArray());
		assertEquals(1, opened.readUByte((byte) 0));
		assertEquals(11, opened.readInt((byte) 0));
		// Skips the three unchecked 4-byte seeds.
		opened.offset += 3 * 4 * 228932457;
		assertEquals("hunter2", ByteBuffer.readCStringStatic2(opened, 0));
	}
}
