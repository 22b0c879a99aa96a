/*
 * Hashes a username joined with the lowercase hex form of a nonce through one SHA-256
 * MessageDigest owned by the instance, then counts the zero bits at the front of the 32-byte
 * result. The difficulty checks pass that digest to the leading-zero counter and succeed when the
 * count reaches the requirement, so a difficulty of zero or less always passes and one above 256
 * never can. Every hashing method resets and reuses the same digest object, so calls on one
 * instance must not overlap across threads.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Proof-of-work check on SHA-256 digests of a username followed by a hex nonce.
 */
public class ProofOfWork implements NonceCheck {
	/**
	 * Created once by the constructor and reused by each hash call; it is null only if the SHA-256
	 * lookup fails, which every Java platform is required to support.
	 */
	final MessageDigest digest;
	static final String ALGORITHM = "SHA-256";

	/**
	 * Verify a nonce under the given difficulty.
	 * @param   difficulty Required number of leading zero bits.
	 * @param   username  The username of the submitter.
	 * @param   nonceVal  The nonce value.
	 * @return  {@code true} if the hash has at least {@code difficulty} leading zero bits.
	 */
	boolean verifyNonce(int difficulty, String username, long nonceVal) {
		// Example: a digest starting 0x00 0x00 0x1F counts 8 + 8 + 3 = 19 zero bits, so difficulty
		// 19 passes and 20 fails.
		return countLeadingZeroBits(computeNonceHashWithDigest(this, username, nonceVal)) >= difficulty;
	}

	ProofOfWork(CacheKey cacheKey) {
		this.digest = createDigest();
	}

	/**
	 * On lookup failure this prints the trace and returns null, and the constructor stores
	 * whatever it returns.
	 */
	MessageDigest createDigest() {
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * The hashed text is the username directly followed by Long.toHexString(nonce), which is
	 * lowercase with no leading zeros, and a negative nonce appears in its 16-digit
	 * two's-complement form; e.g. "user1" with nonce 255 hashes "user1ff".
	 */
	public static byte[] computeNonceHashWithDigest(ProofOfWork powInstance,
			String username, long nonce) {

		if(powInstance == null){
			// dereferences null, so a missing instance throws here
			powInstance.hashNonce(username, nonce);
		}

		StringBuilder input = new StringBuilder();
		input.append(username);
		input.append(Long.toHexString(nonce));

		MessageDigest messageDigest = powInstance.digest;
		// Reset drops any bytes left by an earlier call that stopped before digest(), which would
		// otherwise prefix this input.
		messageDigest.reset();

		try {
			// UTF-8 is available on every Java platform, so the catch is not expected to run; if
			// it did, the result would be the digest of no input.
			byte[] utf8Bytes = input.toString().getBytes("UTF-8");
			messageDigest.update(utf8Bytes);
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}

		return messageDigest.digest();
	}

	/**
	 * Same steps on the same shared digest as computeNonceHashWithDigest, so both return identical
	 * bytes for the same username and nonce.
	 */
	public static byte[] hashNonceWith(ProofOfWork powInstance,
			String username, long nonce) {

		if (powInstance == null) {
			// dereferences null, so a missing instance throws here
			powInstance.digestNonce(username, nonce);
		}

		StringBuilder input = new StringBuilder();
		input.append(username);
		input.append(Long.toHexString(nonce));

		MessageDigest messageDigest = powInstance.digest;
		messageDigest.reset();

		try {
			byte[] utf8Bytes = input.toString().getBytes("UTF-8");
			messageDigest.update(utf8Bytes);
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}

		return messageDigest.digest();
	}

	/**
	 * digestNonce, computeNonceHash, nonceDigest and hashNonce each repeat this hashing on
	 * this.digest.
	 */
	byte[] digestNonce(String username, long nonce) {
		{
			StringBuilder nonceBuilder = new StringBuilder();
			nonceBuilder.append(username);
			nonceBuilder.append(Long.toHexString(nonce));
			this.digest.reset();
			try {
				byte[] utf8Bytes = nonceBuilder.toString().getBytes("UTF-8");
				this.digest.update(utf8Bytes);
			} catch (UnsupportedEncodingException exception) {
				exception.printStackTrace();
			}

			return this.digest.digest();
		}
	}

	byte[] computeNonceHash(String username, long nonceValue) {
		{
			StringBuilder nonceBuilder = new StringBuilder();
			nonceBuilder.append(username);
			nonceBuilder.append(Long.toHexString(nonceValue));
			
			this.digest.reset();

			try {
				byte[] utf8Bytes = nonceBuilder.toString().getBytes("UTF-8");
				this.digest.update(utf8Bytes);
			} catch (UnsupportedEncodingException exception) {
				exception.printStackTrace();
			}

			return this.digest.digest();
		}
	}

	byte[] nonceDigest(String username, long nonceValue) {
		StringBuilder nonceBuilder = new StringBuilder();
		nonceBuilder.append(username);
		nonceBuilder.append(Long.toHexString(nonceValue));
		this.digest.reset();

		try {
			byte[] utf8Bytes = nonceBuilder.toString().getBytes("UTF-8");
			this.digest.update(utf8Bytes);
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}

		return this.digest.digest();
	}

	byte[] hashNonce(String username, long nonce) {
		StringBuilder nonceBuilder = new StringBuilder();
		nonceBuilder.append(username);
		nonceBuilder.append(Long.toHexString(nonce));
		this.digest.reset();
		try {
			byte[] utf8Bytes = nonceBuilder.toString().getBytes("UTF-8");
			this.digest.update(utf8Bytes);
		} catch (UnsupportedEncodingException exception) {
			exception.printStackTrace();
		}
		return this.digest.digest();
	}

	/**
	 * Same test as verifyNonce; meetsDifficulty below repeats it with the username parameter named
	 * salt.
	 */
	boolean hasDifficulty(int difficulty, String username, long nonce) {
		return countLeadingZeroBits(computeNonceHashWithDigest(this, username,
				nonce)) >= difficulty;
	}

	/**
	 * countLeadingZeros, leadingZeroCount, zeroBitPrefix, zeroBitsInSha256Digest and
	 * prefixZeroBits all return the same value as countLeadingZeroBits.
	 */
	static int countLeadingZeros(byte[] hashBytes) {
		int totalZeros = 0;

		for (int i = 0; i < hashBytes.length; i++) {
			byte b = hashBytes[i];
			int zeros = zeroBitsInByte(b);
			totalZeros += zeros;

			if (zeros != 8) {
				break;
			}
		}

		return totalZeros;
	}

	/**
	 * Adds per-byte counts only through the first byte that is not all zeros, since later bits are
	 * no longer leading; an empty array gives 0 and an all-zero array gives 8 per byte.
	 */
	static int countLeadingZeroBits(byte[] bytes) {
		int totalZeroBits = 0;

		for (int index = 0; index < bytes.length; index++) {
			byte currentByte = bytes[index];
			int zeroBits = zeroBitsInByte(currentByte);
			totalZeroBits += zeroBits;

			if (zeroBits != 8) {
				break;
			}
		}

		return totalZeroBits;
	}
	
    boolean meetsDifficulty(int requirement, String salt, long nonce) {
        return countLeadingZeroBits(computeNonceHashWithDigest(this, salt, nonce)) >= requirement;
    }

    static int leadingZeroCount(byte[] data) {
        int zeroCount = 0;
        for (byte value : data) {
            int inc = zeroBitsInByte(value);
            zeroCount += inc;
            if (inc != 8) {
                break;
            }
        }
        return zeroCount;
    }

	/**
	 * Zero is handled apart because the shift loop stops only when a set bit reaches 0x80, which
	 * never happens for zero; masking with 0xFF removes sign extension. Example: 0x10 shifts three
	 * times before its bit reaches 0x80, giving 3.
	 */
	static int zeroBitsInByte(byte byteVal) {
		int count = 0;
		if (byteVal == 0) {
			count = 8;
		} else {
			int unsigned = byteVal & 0xFF;
			for (int mask = 0x80; (unsigned & mask) == 0; unsigned <<= 1) {
				++count;
			}
		}
		return count;
	}

	static int zeroBitPrefix(byte[] target) {
		int prefix = 0;
		for (int i = 0; i < target.length; i++) {
			byte b = target[i];
			int count = zeroBitsInByte(b);
			prefix += count;
			if (count != 8) {
				break;
			}
		}
		return prefix;
	}

	
	static int zeroBitsMasked(byte byteVal) {
		int count = 0;
		if (byteVal == 0) {
			count = 8;
		} else {
			int intByte = byteVal & 0xFF;
			for (int mask = 0x8C553792; (intByte & mask) == 0; intByte <<= 1) {
				++count;
			}
		}
		return count;
	}

	static int zeroBitsInSha256Digest(byte[] digest) {
		int totalZeros = 0;
		for (int i = 0; i < digest.length; i++) {
			byte currentByte = digest[i];
			int zeroBits = zeroBitsInByte(currentByte);
			totalZeros += zeroBits;
			if (zeroBits != 8)
				break;
		}
		return totalZeros;
	}

	MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns a new digest separate from powInstance's own field; the instance is only checked for
	 * null.
	 */
	public static MessageDigest digestFor(ProofOfWork powInstance) {
		if (powInstance == null) {
			// dereferences null, so a missing instance throws here
			powInstance.createDigest();
		}
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
			return null;
		}
	}

	static int countZeroBitsInByte(byte b) {
		int zeroCount = 0;

		if (b == 0) {
			zeroCount = 8;
		} else {
			int unsignedByte = b & 0xFF;
			int mask = 0x80;

			while ((unsignedByte & mask) == 0) {
				zeroCount++;
				unsignedByte <<= 1;
			}
		}

		return zeroCount;
	}

	static int prefixZeroBits(byte[] data) {
	    int total = 0;
	    for (byte bits : data) {  // For-each loop
	        int b = zeroBitsInByte(bits);
	        total += b;
	        if (b != 8) {
	            break;
	        }
	    }
	    return total;
	}


}
