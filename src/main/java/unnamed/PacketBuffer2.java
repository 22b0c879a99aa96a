/*
 * Adds a keyed cipher and a bit cursor to the byte buffer for packet data. Each encrypted byte
 * read moves the offset forward one byte and subtracts the cipher's next value from the raw byte;
 * writes add that value. Both ends must therefore draw from ciphers with the same key, in the same
 * order. Bit fields are read straight from data, most significant bit first, without the cipher:
 * beginBitAccess seeds the bit cursor from the byte offset, readBits advances it, and an align
 * method rounds it up to a whole byte for the byte reads that follow. Every reset override clears
 * both the cipher and the bit cursor.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class PacketBuffer2
	extends ByteBuffer implements PacketBuffer
{

	/**
	 * BIT_MASKS[n] has the low n bits set, for n from 0 to 32; for example, entry 5 is 31.
	 */
	static final int[] BIT_MASKS = {0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};
	/**
	 * Key stream used by every encrypted read, write and peek. It is null after any reset, so
	 * initCipher, setKey or a setter must run before those calls.
	 */
	NodeState cipher;

	/**
	 * Bit cursor for readBits. It is multiplied by -1399532557 to get the bit index, and it
	 * advances by bitCount times -1512768197.
	 */
	int bitPosition;

	/**
	 * Calls of the server packet reader (client.readServerPacket) since the last whole packet;
	 * the reader and the session reset clear it.
	 */
	int timer;

	/**
	 * Gives byteCount * 8 minus the current bit index, that is, the bits left in a region of
	 * byteCount bytes; 10 bytes with 13 bits used leaves 67.
	 */
	public static int bitCapacity(final PacketBuffer2 buffer, final int byteCount, final int dummy)
	{
		if (buffer == null)
		{
			return buffer.readBitsChecked(byteCount, byteCount);
		}

		// Each catch in this class rethrows the runtime failure wrapped with a short tag that
		// names the method.
		try
		{
			return (byteCount * 8 - buffer.bitPosition * -1399532557);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.al(" + ')');
		}
	}

	/**
	 * Dropping the cipher along with the bit cursor means a reused buffer needs a new key before
	 * its next encrypted read.
	 */
	@Override
	public void resetBuffer(final int dummy)
	{
		try
		{
			super.resetBuffer(-1569172296);
			this.cipher = null;
			this.bitPosition = 0;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ak(" + ')');
		}
	}

	public void initCipher(final int[] key, final byte dummy)
	{
		try
		{
			this.cipher = new NodeState(key);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ag(" + ')');
		}
	}

	/**
	 * Decrypts length bytes into dest starting at destOffset, so dest must hold destOffset +
	 * length bytes. Offset moves one byte per step, which keeps the cipher in step with the data.
	 */
	public static void decodeBytes(final PacketBuffer2 buffer, final byte[] dest, final int destOffset, final int length, final int dummy)
	{
		if (buffer == null)
		{
			buffer.readBytesBounded(dest, destOffset, destOffset, destOffset);
		}
		try
		{
			for (int index = 0; index < length; ++index)
			{
				dest[destOffset + index] = (byte)(buffer.data[(buffer.offset += 228932457) * -661977895 - 1] - buffer.cipher.nextIntChecked(-2055447350));
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ay(" + ')');
		}
	}

	/**
	 * Rounds the bit index up to a whole byte and makes that the byte offset, so bit 13 becomes
	 * byte 2 and byte reads resume just after the bit block.
	 */
	public void alignToByte(final int dummy)
	{
		try
		{
			this.offset = ((this.bitPosition * -1399532557 + 7) / 8 * 228932457);
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.af(" + ')');
		}
	}

	/**
	 * Same reset as resetBuffer(int), without the wrapping.
	 */
	@Override
	public void resetState()
	{
		super.resetBuffer(-1569172296);
		this.cipher = null;
		this.bitPosition = 0;
	}

	public int readUnsignedByte(final int dummy)
	{
		try
		{
			// The subtraction happens before & 255, so the result is always 0 to 255; a raw 16
			// with a cipher value of 32 gives (16 - 32) & 255 = 240.
			return this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1613456000) & 255;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ae(" + ')');
		}
	}

	/**
	 * Decrypts the byte at the current offset with peekLast, without moving offset. The result is
	 * true when that byte is 128 or more, the case where readSmart takes two bytes. A check of
	 * 716462592 throws instead of returning false.
	 */
	public boolean isNextByteWide(final int check)
	{
		try
		{
			if ((this.data[-661977895 * this.offset] - this.cipher.peekLast((byte)4) & 255) < 128)
			{
				if (check == 716462592)
				{
					throw new IllegalStateException();
				}
				else
				{
					return false;
				}
			}
			else
			{
				return true;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ah(" + ')');
		}
	}

	public static boolean isSessionReady(final FrameHolder holder)
	{
		return holder.request.isReady((byte)1);
	}

	/**
	 * Reads a one- or two-byte value. A decrypted first byte under 128 is returned as it is, but
	 * check must be 32 for that path. Otherwise the first byte minus 128 becomes the high byte,
	 * joined with the next decrypted byte: 0x81 then 5 gives (1 << 8) + 5 = 261, and the largest
	 * result is 32767.
	 */
	public int readSmart(final byte check)
	{
		try
		{
			int value = this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1611956416) & 255;
			if (value < 128)
			{
				if (check != 32)
				{
					throw new IllegalStateException();
				}
				else
				{
					return value;
				}
			}
			else
			{
				value = (value - 128 << 8) + (this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1580952623) & 255);
				return value;
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.aw(" + ')');
		}
	}

	/**
	 * Same as readSmart, without the check argument.
	 */
	public int readSmartNoArg()
	{
		int value = this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1554324077) & 255;
		if (value < 128)
		{
			return value;
		}
		else
		{
			value = (value - 128 << 8) + (this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1915639050) & 255);
			return value;
		}
	}

	/**
	 * Reads bitCount bits at the bit cursor from raw data, without the cipher. data must hold
	 * every byte the field touches, and check must be -106081977 or the method throws.
	 */
	public int readBits(int bitCount, final int check)
	{
		try
		{
			// Worked case: at bit index 13, bytePosition is 1 and bitsLeft is 3. Reading 5 bits
			// takes the low 3 bits of byte 1 shifted left by 2, then the top 2 bits of byte 2.
			int bytePosition = this.bitPosition * -1399532557 >> 3;
			int bitsLeft = 8 - (this.bitPosition * -1399532557 & 7);
			int value = 0;
			// The cursor moves past the whole field first; the locals then walk the bytes.
			this.bitPosition += bitCount * -1512768197;
			int result;
			// Each pass takes every remaining bit of the current byte, then moves to a fresh byte
			// of 8 bits.
			for (; bitCount > bitsLeft; bitsLeft = 8)
			{
				if (check != -106081977)
				{
					throw new IllegalStateException();
				}
				value += (this.data[bytePosition++] & BIT_MASKS[bitsLeft]) << bitCount - bitsLeft;
				bitCount -= bitsLeft;
			}
			// If the field ends exactly at the byte's last bit, the low bits are taken unshifted.
			if (bitsLeft == bitCount)
			{
				if (check != -106081977)
				{
					throw new IllegalStateException();
				}
				result = value + (this.data[bytePosition] & BIT_MASKS[bitsLeft]);
			}
			else
			{
				// Otherwise the field ends mid-byte, so the bits after it are shifted off before
				// masking.
				result = value + (this.data[bytePosition] >> bitsLeft - bitCount & BIT_MASKS[bitCount]);
			}
			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ar(" + ')');
		}
	}

	/**
	 * Encrypts by adding the next cipher value, the inverse of the subtraction in the reads; the
	 * cast keeps the low 8 bits.
	 */
	public void writeByte2(final int value, final int dummy)
	{
		try
		{
			this.data[(this.offset += 228932457) * -661977895 - 1] = (byte)(value + this.cipher.nextIntChecked(-1936791074));
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.av(" + ')');
		}
	}

	/**
	 * Call before readBits so the bit cursor starts at the current byte offset, and call an align
	 * method afterwards so byte reads skip the bits consumed.
	 */
	public void beginBitAccess(final int dummy)
	{
		try
		{
			this.bitPosition = this.offset * 1682216984;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.as(" + ')');
		}
	}

	@Override
	public void resetAll()
	{
		super.resetBuffer(-1569172296);
		this.cipher = null;
		this.bitPosition = 0;
	}

	/**
	 * Replaces the cipher as it stands, without reseeding; with null, encrypted reads and writes
	 * fail until a cipher is set.
	 */
	public static void setCipherStatic(final PacketBuffer2 buffer, final NodeState newCipher, final int dummy)
	{
		if (buffer == null)
		{
			buffer.setCipherChecked(newCipher, dummy);
		}
		try
		{
			buffer.cipher = newCipher;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.az(" + ')');
		}
	}

	@Override
	public void resetBuffer()
	{
		super.resetBuffer(-1569172296);
		this.cipher = null;
		this.bitPosition = 0;
	}

	@Override
	public void releaseBuffer()
	{
		super.resetBuffer(-1569172296);
		this.cipher = null;
		this.bitPosition = 0;
	}

	public void writeByteEncrypted(final int value)
	{
		this.data[(this.offset += 228932457) * -661977895 - 1] = (byte)(value + this.cipher.nextIntChecked(-2113396886));
	}

	public void setKey(final int[] key)
	{
		this.cipher = new NodeState(key);
	}

	public int readUnsignedByteKeyed()
	{
		return this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1727330520) & 255;
	}

	public void setCipherField(final NodeState newCipher)
	{
		this.cipher = newCipher;
	}

	public int readUnsignedByteEncrypted()
	{
		return this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-2025720030) & 255;
	}

	/**
	 * Returns base minus the byte offset; with base 100 and the offset at 40 it gives 60.
	 */
	public static int bitsRemainingStatic(final PacketBuffer2 buffer, final int base)
	{
		return base - -661977895 * buffer.offset;
	}

	/**
	 * Same decrypting copy as decodeBytes; each of the readBytesKeyed methods below works the same
	 * way.
	 */
	public void readBytes(final byte[] dest, final int destOffset, final int length)
	{
		for (int index = 0; index < length; ++index)
		{
			dest[destOffset + index] = (byte)(this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1765506517));
		}
	}

	@Override
	public void resetCounters()
	{
		super.resetBuffer(-1569172296);
		this.cipher = null;
		this.bitPosition = 0;
	}

	/**
	 * True when the next decrypted byte is 128 or more, like isNextByteWide; isNextByteBelow128
	 * returns the same test.
	 */
	public boolean isNextByteNonNegative()
	{
		return (this.data[-661977895 * this.offset] - this.cipher.peekLast((byte)4) & 255) >= 128;
	}

	public boolean isNextByteBelow128()
	{
		return (this.data[-661977895 * this.offset] - this.cipher.peekLast((byte)4) & 255) >= 128;
	}

	/**
	 * Reads a single decrypted byte, 0 to 255.
	 */
	public int readShortEncrypted()
	{
		return this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1601625357) & 255;
	}

	public void readBytesKeyedA(final byte[] dest, final int destOffset, final int length)
	{
		for (int index = 0; index < length; ++index)
		{
			dest[destOffset + index] = (byte)(this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1729352553));
		}
	}

	public void readBytesKeyedB(final byte[] dest, final int destOffset, final int length)
	{
		for (int index = 0; index < length; ++index)
		{
			dest[destOffset + index] = (byte)(this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1689418345));
		}
	}

	public int offsetFrom(final int base, final int dummy)
	{
		try
		{
			return base - -661977895 * this.offset;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.au(" + ')');
		}
	}

	public void readBytesKeyedC(final byte[] dest, final int destOffset, final int length)
	{
		for (int index = 0; index < length; ++index)
		{
			dest[destOffset + index] = (byte)(this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1882965308));
		}
	}


	public void readBytesKeyedD(final byte[] dest, final int destOffset, final int length)
	{
		for (int index = 0; index < length; ++index)
		{
			dest[destOffset + index] = (byte)(this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-1639644376));
		}
	}

	/**
	 * Same bit extraction as readBits, without the check guard or the wrapping; readBitsAltTwo
	 * matches it.
	 */
	public int readBitsAlt(int bitCount, final int dummy)
	{
		int bytePosition = this.bitPosition * -1399532557 >> 3;
		int bitsLeft = 8 - (this.bitPosition * -1399532557 & 7);
		int value = 0;
		this.bitPosition += bitCount * -1512768197;

		int result;
		for (; bitCount > bitsLeft; bitsLeft = 8)
		{
			value += (this.data[bytePosition++] & BIT_MASKS[bitsLeft]) << bitCount - bitsLeft;
			bitCount -= bitsLeft;
		}
		if (bitsLeft == bitCount)
		{
			result = value + (this.data[bytePosition] & BIT_MASKS[bitsLeft]);
		}
		else
		{
			result = value + (this.data[bytePosition] >> bitsLeft - bitCount & BIT_MASKS[bitCount]);
		}
		return result;
	}

	public int readBitsAltTwo(int bitCount)
	{
		int bytePosition = this.bitPosition * -1399532557 >> 3;
		int bitsLeft = 8 - (this.bitPosition * -1399532557 & 7);
		int value = 0;
		this.bitPosition += bitCount * -1512768197;

		int result;
		for (; bitCount > bitsLeft; bitsLeft = 8)
		{
			value += (this.data[bytePosition++] & BIT_MASKS[bitsLeft]) << bitCount - bitsLeft;
			bitCount -= bitsLeft;
		}
		if (bitsLeft == bitCount)
		{
			result = value + (this.data[bytePosition] & BIT_MASKS[bitsLeft]);
		}
		else
		{
			result = value + (this.data[bytePosition] >> bitsLeft - bitCount & BIT_MASKS[bitCount]);
		}
		return result;
	}

	/**
	 * Rounds the bit index up to a whole byte and moves offset there, as alignToByte does.
	 */
	public void rewindBitPosition()
	{
		this.offset = (this.bitPosition * -1399532557 + 7) / 8 * 228932457;
	}

	/**
	 * Passes size to ByteBuffer; the cipher starts null, so a key must be set before encrypted
	 * access.
	 */
	public PacketBuffer2(final int size)
	{
		super(size);
	}

	public void alignBitPosition()
	{
		this.offset = ((this.bitPosition * -1399532557 + 7) / 8 * 228932457);
	}

	public void alignBitPositionAgain()
	{
		this.offset = ((this.bitPosition * -1399532557 + 7) / 8 * 228932457);
	}

	public int remainingFrom(final int base)
	{
		return base - -661977895 * this.offset;
	}

	/**
	 * Identical to readBits.
	 */
	public int readBitsChecked(int bitCount, final int check)
	{
		try
		{
			int bytePosition = this.bitPosition * -1399532557 >> 3;
			int bitsLeft = 8 - (this.bitPosition * -1399532557 & 7);
			int value = 0;
			this.bitPosition += bitCount * -1512768197;
			int result;
			for (; bitCount > bitsLeft; bitsLeft = 8)
			{
				if (check != -106081977)
				{
					throw new IllegalStateException();
				}
				value += (this.data[bytePosition++] & BIT_MASKS[bitsLeft]) << bitCount - bitsLeft;
				bitCount -= bitsLeft;
			}
			if (bitsLeft == bitCount)
			{
				if (check != -106081977)
				{
					throw new IllegalStateException();
				}
				result = value + (this.data[bytePosition] & BIT_MASKS[bitsLeft]);
			}
			else
			{
				result = value + (this.data[bytePosition] >> bitsLeft - bitCount & BIT_MASKS[bitCount]);
			}
			return result;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ar(" + ')');
		}
	}

	/**
	 * Same decrypting copy as decodeBytes, with the wrapping.
	 */
	public void readBytesBounded(final byte[] dest, final int destOffset, final int length, final int dummy)
	{
		try
		{
			for (int index = 0; index < length; ++index)
			{
				dest[destOffset + index] = (byte)(this.data[(this.offset += 228932457) * -661977895 - 1] - this.cipher.nextIntChecked(-2055447350));
			}
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.ay(" + ')');
		}
	}

	/**
	 * Same assignment as setCipherField, wrapped.
	 */
	public void setCipherChecked(final NodeState newCipher, final int dummy)
	{
		try
		{
			this.cipher = newCipher;
		}
		catch (RuntimeException e)
		{
			throw ErrorHelper.wrapException(e, "xj.az(" + ')');
		}
	}
}
