/*
 * Builds a prefix code from a table of per-symbol bit lengths, then packs bytes into a bit stream
 * with it and unpacks them again. The constructor fills bitCodes with left-aligned codes and lays
 * out decodeTree as a flat array. In that array a node's 0-branch is the next slot, its 1-branch
 * index is stored in the node itself, and a negative entry is the complement of a symbol. Every
 * encode method reads bitCodes and bitLengths, writes codes most significant bit first from a byte
 * boundary, and returns the bytes used. Every decode method walks decodeTree bit by bit from bit 7
 * down and returns the source bytes it touched. The tables are set only in the constructor, while
 * checkRegionData separately scans a delta-coded list of ids and packed positions.
 */
package unnamed;

public class HuffmanCodec
{

	/**
	 * Flat decode tree. At a non-negative entry i, bit 0 moves to slot i+1 and bit 1 moves to slot
	 * decodeTree[i]. A negative entry is ~symbol, a leaf. The array starts with 8 slots and the
	 * constructor doubles it when a walk steps past its end.
	 */
	int[] decodeTree;
	/**
	 * Code length in bits for each symbol, indexed by symbol value. A length of 0 means the symbol
	 * has no code, and every encoder rejects it with a RuntimeException whose message is the
	 * symbol value. The constructor stores the caller's array reference as given.
	 */
	byte[] bitLengths;
	/**
	 * Code for each symbol, left-aligned so its first bit is bit 31 and the bits below its length
	 * are zero. The encoders rely on those zero bits to pad the final partial byte.
	 */
	int[] bitCodes;
	public static final int BITS_PER_INT = 32;
	
	/**
	 * Decodes exactly destLen symbols from the bit stream at src[srcOffset] into dest from
	 * destOffset. treeIndex carries across source bytes, so a code may straddle a byte boundary.
	 * With codes 0, 10 and 11 and destLen 2, the byte 0x40 (bits 0,1,0,...) yields symbols 0 and 1
	 * and returns 1. The unused low bits of that byte are ignored.
	 */
	int decodeTreeLoop(byte[] src, int srcOffset, byte[] dest, int destOffset, int destLen)
    {
        // With no symbols wanted, src is not read at all.
        if (0 == destLen)
        {
            return 0;
        }
        else
        {
            int treeIndex = 0;
            // Despite its name, curDestOffset indexes src. It advances only after all eight bits
            // of a byte have been used.
            int curDestOffset = srcOffset;
            // destEnd is exclusive. Reaching it is the loop's only exit, so a stream holding fewer
            // than destLen codes reads past src and ends in an ArrayIndexOutOfBoundsException.
            int destEnd = destOffset + destLen;


            int nodeVal;
            byte srcByte;
            // Each pass reads one source byte and tests its bits from 7 down to 0 in unrolled
            // steps, checking for a leaf after every step.
            while (true)
            {
                // bit 7
                srcByte = src[curDestOffset];
                // A negative signed byte means bit 7 is set, so the walk takes the 1-branch index
                // stored in the current node.
                if (srcByte < 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    // Bit 0 goes to the next slot, where the constructor always places the
                    // 0-child.
                    ++treeIndex;
                }

                // A leaf is negative because it holds ~symbol, and ~0 is -1, so symbol 0 is
                // negative as well. Interior entries are child indices and are never negative.
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    // ~nodeVal recovers the symbol index, and the byte cast keeps its low 8 bits.
                    dest[destOffset++] = (byte)(~nodeVal);
                    // The break leaves mid-byte without advancing curDestOffset, so the return
                    // below still counts this partly used byte.
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    // Restarts at the root so the next bit begins a new code.
                    treeIndex = 0;
                }

                // bit 6
                if (0 != (srcByte & 0x40))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }


                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 5
                if ((srcByte & 0x20) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 4
                if (0 != (srcByte & 0x10))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 3
                if ((srcByte & 0x08) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 2
                if ((srcByte & 0x04) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 1
                if ((srcByte & 0x02) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 0
                if (0 != (srcByte & 0x01))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // move on to next byte
                ++curDestOffset;
            }
            // Adds one for the byte that was being read when the break happened. Two symbols
            // finished inside the first byte give 1, and a code ending in the second byte gives 2.
            return 1 + curDestOffset - srcOffset;
        }
    }

	/**
	 * Static encoder over codec's tables with a guard value. It packs bits the same way as
	 * encodeLoose. Every RuntimeException inside, including an index error when dest is too short,
	 * goes to ErrorHelper.wrapException with a fixed tag, and the result is thrown. When guard is
	 * 24 or more, each symbol whose code fills fewer than five bytes ends in
	 * IllegalStateException, and that exception is wrapped too.
	 */
	public static int encodeChecked(HuffmanCodec codec, byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset, byte guard)
    {
        if (null == codec)
        {
            return codec.encodeGuarded(src, srcOffset, srcOffset, src, srcOffset, guard);
        }
        try
        {
            int nextDestByte = 0;
            // Absolute bit position in dest. Shifting destOffset left by 3 means encoding always
            // starts on a byte boundary, and earlier bits of dest are never merged in.
            int curBitPos = destOffset << 3;
            // Exclusive end of the source range. A srcLen of 0 skips the loop and returns 0.
            int srcEnd = srcLen + srcOffset;
            for (int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
            {
                // Masking with 0xFF turns the signed byte into 0..255 so it can index bitCodes and
                // bitLengths.
                int curSrcByte = src[srcByteIdx] & 0xFF;
                int bitCode = codec.bitCodes[curSrcByte];
                byte bitLen = codec.bitLengths[curSrcByte];
                // A zero length means the constructor gave this symbol no code. The else branch
                // throws its value as the message.
                if (0 == bitLen)
                {
                    if (guard >= 24)
                    {
                        throw new IllegalStateException();
                    }
                    else
                    {
                        throw new RuntimeException("" + curSrcByte);
                    }
                }

                int nextBitPos = bitLen + curBitPos;
                int destByteIdx = curBitPos >> 3;
                // remShift is the number of bits already used in the current byte. When it is
                // non-zero, -remShift >> 31 is all ones, so the next line keeps nextDestByte. When
                // it is 0, the mask is 0 and a fresh byte starts empty. For curBitPos 13,
                // destByteIdx is 1 and remShift is 5.
                int remShift = curBitPos & 7;
                // keep the bits already written to a partly filled byte
                int keptBits = nextDestByte & -remShift >> 31;
                // Index of the last dest byte this code touches. With remShift 5 and bitLen 6,
                // (6+5-1)>>3 is 1, so the code spans this byte and the next.
                int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
                // Shifting by 24 + remShift moves the code's top 8 - remShift bits to just below
                // the bits kept from earlier codes. With remShift 5, three code bits land in this
                // byte.
                int shiftVal = 24 + remShift;
                // The byte is overwritten rather than ORed with dest, so only bits carried in
                // nextDestByte survive. nextDestByte stays an int, and only its low 8 bits matter
                // after the cast.
                dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
                if (destByteIdx < destByteEnd)
                {
                    // Each further byte takes the next 8 code bits by shifting 8 places less than
                    // the byte before it.
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                            if (destByteIdx < destByteEnd)
                            {
                                shiftVal -= 8;
                                // A fifth byte is reached only when bitLen + remShift exceeds 32.
                                // shiftVal is then remShift - 8, which is negative, so the last
                                // code bits are shifted left by 8 - remShift instead. With bitLen
                                // 32 and remShift 4, the shifts are 28, 20, 12, 4 and finally a
                                // left shift of 4.
                                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                            }
                            else if (guard >= 24)
                            {
                                throw new IllegalStateException();
                            }
                        }
                        else if (guard >= 24)
                        {
                            throw new IllegalStateException();
                        }
                    }
                    else if (guard >= 24)
                    {
                        throw new IllegalStateException();
                    }
                }
                else if (guard >= 24)
                {
                    throw new IllegalStateException();
                }

                curBitPos = nextBitPos;
            }
            // Rounds the end bit position up to whole bytes and subtracts the start. Eleven bits
            // written from destOffset 0 give (7+11)>>3 = 2.
            return ((7 + curBitPos) >> 3) - destOffset;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "kq.ak(" + ')');
        }
    }

	/**
	 * Assigns codes in symbol order. bitAllocs[n] holds the next free left-aligned code of length
	 * n. Each symbol takes the code for its length, then the table is advanced so no later code
	 * has a taken code as prefix. Lengths 1, 2, 2 for symbols 0..2 give codes 0, 10 and 11, and
	 * decodeTree {2, -1, 4, -2, -3, 0, 0, 0}.
	 */
	public HuffmanCodec(byte[] bitLengths)
    {
        // bitCodes has one entry per bitLengths entry, so every byte the encoders meet must be
        // below that length.
        bitCodes = new int[bitLengths.length];
        this.bitLengths = bitLengths;
        // Slots 1..32 cover every length an int code can hold, and a non-zero length above 32
        // would index past this array. Slot 0 is never written and stays 0. It is read as
        // bitAllocs[bitLength - 1] and bitAllocs[prevBitIdx - 1] when a length-1 code runs out.
        int[] bitAllocs = new int[33];
        decodeTree = new int[8];
        // One past the highest slot any leaf has filled. A newly made 1-branch gets this slot as
        // its child, which places each new subtree after everything already laid out.
        int nextTreeBit = 0;

        for(int entryIdx = 0; entryIdx < bitCodes.length; ++entryIdx) 
		{
            int bitLength = bitLengths[entryIdx];
            if (0 != bitLength)
            {
                // The lowest bit a code of this length occupies. For length 2 it is 1 << 30.
                int curBit = 1 << 32 - bitLength;
                int bitPath = bitAllocs[bitLength];
                bitCodes[entryIdx] = bitPath;
                int bitCode;
                // If that bit is already set, the code being taken is a 1-sibling. The next free
                // code of this length is then the one after its parent, held in
                // bitAllocs[bitLength - 1]. For symbol 2 in the example, code 11 leaves
                // bitAllocs[2] at 0.
                if ((bitPath & curBit) != 0)
                {
                    bitCode = bitAllocs[bitLength - 1];
                }
                else
                {
                    // Otherwise the next free code is this code's sibling with the last bit set.
                    // Code 10 gives 11.
                    bitCode = curBit | bitPath;

                    // Shorter lengths whose next free code equals bitPath would now begin inside
                    // the code just taken. Each is moved to its sibling, or past its parent if it
                    // is already a 1-sibling, and the walk stops at the first length that does not
                    // match.
                    for(int prevBitIdx = bitLength - 1; prevBitIdx >= 1; --prevBitIdx)
					{
                        int prevBitAlloc = bitAllocs[prevBitIdx];
                        if (bitPath != prevBitAlloc)
                        {
                            break;
                        }

                        int prevTestBit = 1 << 32 - prevBitIdx;
                        if ((prevBitAlloc & prevTestBit) == 0)
                        {
                            bitAllocs[prevBitIdx] = prevBitAlloc | prevTestBit;
                        }
                        else
                        {
                            // That length's 1-sibling is taken too, so it inherits the next free
                            // code of the length above it, and shorter lengths need no change.
                            bitAllocs[prevBitIdx] = bitAllocs[prevBitIdx - 1];
                            break;
                        }
                    }
                }

                // Stores the advanced code, so the next symbol of this length gets a new
                // prefix-free code.
                bitAllocs[bitLength] = bitCode;

                // Longer lengths still pointing at bitPath would extend the taken code, so they
                // move to the same new next code. After symbol 0 takes code 0, lengths 2..32 move
                // from 0 to 0x80000000.
                for(int j = 1 + bitLength; j <= 32; ++j)
				{
                    if (bitAllocs[j] == bitPath)
                    {
                        bitAllocs[j] = bitCode;
                    }
                }

                int dataShift = 0;
                int treeIdx = 0;

                // Walks the code's bits from the top to find the leaf slot, making missing
                // 1-branches along the way.
                for(; dataShift < bitLength; ++dataShift)
				{
                    // Mask for bit dataShift counted down from bit 31. It is rebuilt on each pass
                    // from the loop counter.
                    int decShift = Integer.MIN_VALUE >>> dataShift;
                    if ((bitPath & decShift) != 0)
                    {
                        // A 0 stored in a node means no 1-child exists yet. Slot 0 is the root and
                        // is never a child, so 0 is free to mark this.
                        if (0 == decodeTree[treeIdx])
                        {
                            decodeTree[treeIdx] = nextTreeBit;
                        }

                        treeIdx = decodeTree[treeIdx];
                    }
                    else
                    {
                        // The 0-child always sits in the slot right after its parent.
                        ++treeIdx;
                    }

                    // After each step, one doubling is enough to make treeIdx a valid index for
                    // the next read or for the leaf write.
                    if (treeIdx >= decodeTree.length)
                    {
                        int[] largerTree = new int[2 * decodeTree.length];

                        for(int m = 0; m < decodeTree.length; ++m)
						{
                            largerTree[m] = decodeTree[m];
                        }

                        decodeTree = largerTree;
                    }

                    decShift >>>= 1;
                }

                // Stores the complement so the leaf is negative even for symbol 0. The decoders
                // undo it with ~.
                decodeTree[treeIdx] = ~entryIdx;
                // Keeps nextTreeBit just past the furthest leaf, so the next new 1-branch starts
                // beyond it. In the example this goes 2, 4, 5.
                if (treeIdx >= nextTreeBit)
                {
                    nextTreeBit = 1 + treeIdx;
                }
            }
        }
    }

    /**
     * Encodes srcLen bytes from src into dest starting at destOffset, the same way as
     * encodeChecked but without a guard or exception wrapping. It returns the number of dest bytes
     * used, counting a final partial byte. Codes are written high bit first and packed with no gap
     * between symbols.
     */
    int encodeLoose(byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset)
    {
        int nextDestByte = 0;
        // The bit cursor starts at a whole byte, so remShift is 0 for the first symbol and nothing
        // from an earlier call is kept.
        int curBitPos = destOffset << 3;
        int srcEnd = srcLen + srcOffset;

        for(int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
		{
            int curSrcByte = src[srcByteIdx] & 0xFF;
            int bitCode = bitCodes[curSrcByte];
            // A value outside bitCodes or bitLengths raises ArrayIndexOutOfBoundsException before
            // the zero-length check.
            byte bitLen = bitLengths[curSrcByte];
            if (0 == bitLen)
            {
                throw new RuntimeException("" + curSrcByte);
            }

            int nextBitPos = bitLen + curBitPos;
            int destByteIdx = curBitPos >> 3;
            // A non-zero remShift makes -remShift >> 31 all ones, which keeps the bits already
            // placed in nextDestByte. A zero remShift gives mask 0, so a new byte starts clear.
            int remShift = 7 & curBitPos;
            // keep the bits already written to a partly filled byte
            int keptBits = nextDestByte & -remShift >> 31;
            // Counts the extra bytes past destByteIdx that this code reaches. For bitLen 13 at
            // remShift 3, (13+3-1)>>3 is 1: five code bits finish the current byte and eight fill
            // the next.
            int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
            int shiftVal = remShift + 24;
            // Places the code's top bits under the kept bits. The shift of 24 + remShift leaves
            // exactly 8 - remShift code bits in the byte.
            dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
            if (destByteIdx < destByteEnd)
            {
                shiftVal -= 8;
                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                if (destByteIdx < destByteEnd)
                {
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            // Reached only when bitLen + remShift is over 32, where shiftVal has
                            // gone negative. A left shift by -shiftVal moves the code's last bits
                            // into the top of this byte.
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                        }
                    }
                }
            }

            curBitPos = nextBitPos;
        }
        // Ceil of the final bit position over 8, minus the starting byte. A partly filled last
        // byte is counted and is padded with the code's zero low bits.
        return ((7 + curBitPos) >> 3) - destOffset;
    }

	
	/**
	 * Returns the buffer field of the given CachedDefinition. A null cache raises
	 * NullPointerException.
	 */
	public static ByteBuffer getBuffer(CachedDefinition cache) {
		final ByteBuffer buffer = cache.buffer;
		return buffer;
	}
    /**
     * Static form of the tree walk on codec's tables, with the same return value as
     * decodeTreeLoop. Each check comparison throws IllegalStateException when the value is at
     * or above the fixed bound, so decoding goes on only below it. Runtime failures, including
     * index errors from short input, are rethrown through ErrorHelper.wrapException with a fixed
     * tag.
     */
    public static int decodeStatic(HuffmanCodec codec, byte[] src, int srcOffset, byte[] dest, int destOffset, int destLen, int check)
    {
        if (null == codec)
        {
            codec.decodeChecked(src, srcOffset, src, srcOffset, srcOffset, srcOffset);
        }
        try
        {
            // Returns 0 without reading src when no output is wanted and check is below
            // the bound.
            if (0 == destLen)
            {
                if (check >= -1412341848)
                {
                    throw new IllegalStateException();
                }

                return 0;
            }

            // The walk starts at the root. Its state, and destOffset as it advances, match
            // decodeTreeLoop.
            int treeIndex = 0;
            // Index into src, not dest. It moves to the next byte once all eight bits are used.
            int curDestOffset = srcOffset;
            int destEnd = destOffset + destLen;


            int nodeVal;
            byte srcByte;
            while (true)
            {
                // bit 7
                srcByte = src[curDestOffset];
                // The sign bit of the byte is bit 7 of the stream.
                if (srcByte < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                // A negative entry is a leaf holding ~symbol, and the check bound is tested before
                // the write.
                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    // Writes the symbol's low 8 bits. Stopping here, mid-byte, leaves later bits
                    // of this byte unused.
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 6
                if (0 != (srcByte & 0x40))
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    // Bit 0 steps to the adjacent slot that holds the 0-child.
                    ++treeIndex;
                }


                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 5
                if ((srcByte & 0x20) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 4
                if (0 != (srcByte & 0x10))
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 3
                if ((srcByte & 0x08) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }

                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 2
                if ((srcByte & 0x04) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                // A symbol completed on bit 2 is written before the bound is tested, and the test
                // runs only when destLen has been reached.
                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 1
                if ((srcByte & 0x02) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }

                        break;
                    }
                    treeIndex = 0;
                }

                // bit 0
                if (0 != (srcByte & 0x01))
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = codec.decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = codec.decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // move on to next byte
                ++curDestOffset;
            }
            // Number of src bytes the decode touched, the current one included.
            return 1 + curDestOffset - srcOffset;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "kq.ag(" + ')');
        }
    }
	
	/**
	 * Same bit packing as encodeLoose, reading this codec's tables. It throws RuntimeException
	 * with the byte value for a symbol of length 0 and does no wrapping. The result counts dest
	 * bytes from destOffset up to and including the last partial one.
	 */
	int encodeGuardedLoose(byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset)
    {
        int nextDestByte = 0;
        // Byte-aligned start, so the first symbol begins at bit 7 of dest[destOffset].
        int curBitPos = destOffset << 3;
        int srcEnd = srcLen + srcOffset;

        for(int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
		{
            // The masked value indexes the tables, so bytes 128..255 reach their entries rather
            // than negative indices.
            int curSrcByte = src[srcByteIdx] & 0xFF;
            int bitCode = bitCodes[curSrcByte];
            byte bitLen = bitLengths[curSrcByte];
            if (0 == bitLen)
            {
                throw new RuntimeException("" + curSrcByte);
            }

            int nextBitPos = bitLen + curBitPos;
            int destByteIdx = curBitPos >> 3;
            // Bits already used in the byte at destByteIdx. Non-zero means the previous code ended
            // mid-byte, and its bits are kept through nextDestByte.
            int remShift = 7 & curBitPos;
            // keep the bits already written to a partly filled byte
            int keptBits = nextDestByte & -remShift >> 31;
            // Last byte index for this code. A length-8 code at remShift 0 gives (8-1)>>3 = 0 and
            // fits in one byte, while the same code at remShift 1 spills one bit into the next.
            int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
            int shiftVal = remShift + 24;
            // The first byte combines the kept bits with the code's leading bits. Later bytes
            // below take whole slices of the code.
            dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
            if (destByteIdx < destByteEnd)
            {
                shiftVal -= 8;
                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                if (destByteIdx < destByteEnd)
                {
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            // With remShift r, this fifth byte carries the code's last r bits in
                            // its top positions.
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                        }
                    }
                }
            }

            curBitPos = nextBitPos;
        }
        // Rounds up to whole bytes. Nine bits from destOffset 2 start at bit 16, end at 25, and
        // give (7+25)>>3 - 2 = 2.
        return ((7 + curBitPos) >> 3) - destOffset;
    }
	
	/**
	 * Same tree walk as decodeTreeLoop on this codec's decodeTree. It writes destLen symbols and
	 * returns the number of src bytes touched, including the last partial one.
	 */
	int decodeTreeSimple(byte[] src, int srcOffset, byte[] dest, int destOffset, int destLen)
    {
        // Returns 0 without touching src when destLen is 0.
        if (0 == destLen)
        {
            return 0;
        }
        else
        {
            int treeIndex = 0;
            int curDestOffset = srcOffset;
            // Exclusive output limit, checked only after each symbol is written.
            int destEnd = destOffset + destLen;


            int nodeVal;
            byte srcByte;
            while (true)
            {
                // bit 7
                srcByte = src[curDestOffset];
                // Bit 7 is tested through the sign of the signed byte.
                if (srcByte < 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                // Interior entries are non-negative child indices, and leaves are negative
                // complements of symbols.
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    // After a symbol, decoding restarts from the root at the next bit.
                    treeIndex = 0;
                }

                // bit 6
                if (0 != (srcByte & 0x40))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }


                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 5
                if ((srcByte & 0x20) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 4
                if (0 != (srcByte & 0x10))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 3
                if ((srcByte & 0x08) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 2
                if ((srcByte & 0x04) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 1
                if ((srcByte & 0x02) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 0
                if (0 != (srcByte & 0x01))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // move on to next byte
                ++curDestOffset;
            }
            // Source bytes consumed, counting the byte where the last symbol ended.
            return 1 + curDestOffset - srcOffset;
        }
    }

	/**
	 * Static form of the packing in encodeLoose, using codec's tables. It rejects a symbol of
	 * length 0 with a RuntimeException naming the byte value, and otherwise returns the count of
	 * dest bytes from destOffset through the last partly filled one.
	 */
	public static int encodeAll(HuffmanCodec codec, byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset)
    {
        if (null == codec)
        {
            codec.encodeSegment(src, srcOffset, srcOffset, src, srcOffset);
        }
        int nextDestByte = 0;
        // Starting at a byte boundary means nextDestByte can begin at 0.
        int curBitPos = destOffset << 3;
        int srcEnd = srcLen + srcOffset;

        for(int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
		{
            // Masked to 0..255 so the byte can index the code tables.
            int curSrcByte = src[srcByteIdx] & 0xFF;
            int bitCode = codec.bitCodes[curSrcByte];
            byte bitLen = codec.bitLengths[curSrcByte];
            if (0 == bitLen)
            {
                throw new RuntimeException("" + curSrcByte);
            }

            int nextBitPos = bitLen + curBitPos;
            int destByteIdx = curBitPos >> 3;
            // Used bits in the current byte. Together with the mask on the next line it decides
            // whether earlier bits are kept.
            int remShift = 7 & curBitPos;
            // keep the bits already written to a partly filled byte
            int keptBits = nextDestByte & -remShift >> 31;
            // For bitLen 3 at remShift 6, (3+6-1)>>3 is 1, so two bits go in this byte and one in
            // the next.
            int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
            int shiftVal = remShift + 24;
            // Overwrites dest[destByteIdx] with the kept bits plus the code's leading bits.
            dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
            if (destByteIdx < destByteEnd)
            {
                shiftVal -= 8;
                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                if (destByteIdx < destByteEnd)
                {
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                        }
                    }
                }
            }

            curBitPos = nextBitPos;
        }
        // Bytes written, with the final byte padded by zero bits.
        return ((7 + curBitPos) >> 3) - destOffset;
    }

	/**
	 * Same decoding as decodeTreeLoop, following this codec's decodeTree from the root. It
	 * produces destLen symbols and returns the count of src bytes read.
	 */
	int decodeTreeDirect(byte[] src, int srcOffset, byte[] dest, int destOffset, int destLen)
    {
        if (0 == destLen)
        {
            // Nothing is decoded and src is left unread.
            return 0;
        }
        else
        {
            int treeIndex = 0;
            // Cursor into src. It is bumped only after all eight bits of a byte are used.
            int curDestOffset = srcOffset;
            int destEnd = destOffset + destLen;


            int nodeVal;
            byte srcByte;
            while (true)
            {
                // bit 7
                srcByte = src[curDestOffset];
                // A negative byte has bit 7 set, which follows the stored 1-branch.
                if (srcByte < 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                // A negative entry is a leaf, and its complement is the symbol.
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    // Resets to the root for the next code.
                    treeIndex = 0;
                }

                // bit 6
                if (0 != (srcByte & 0x40))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }


                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 5
                if ((srcByte & 0x20) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 4
                if (0 != (srcByte & 0x10))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 3
                if ((srcByte & 0x08) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 2
                if ((srcByte & 0x04) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 1
                if ((srcByte & 0x02) != 0)
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 0
                if (0 != (srcByte & 0x01))
                {
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // move on to next byte
                ++curDestOffset;
            }
            // Includes the byte in which decoding stopped.
            return 1 + curDestOffset - srcOffset;
        }
    }

	/**
	 * Static counterpart of encodeSegment over codec's tables. It packs each source byte's code
	 * high bit first from byte boundary destOffset and returns the dest byte count, rounded up.
	 */
	public static int encodeStatic(HuffmanCodec codec, byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset)
    {
        if (null == codec)
        {
            return codec.encodeLoose(src, srcOffset, srcOffset, src, srcOffset);
        }
        int nextDestByte = 0;
        // Bit cursor in dest. Each symbol advances it by its code length.
        int curBitPos = destOffset << 3;
        int srcEnd = srcLen + srcOffset;

        for(int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
		{
            int curSrcByte = src[srcByteIdx] & 0xFF;
            int bitCode = codec.bitCodes[curSrcByte];
            // The code length decides how many dest bytes the nested writes below touch, from one
            // to five.
            byte bitLen = codec.bitLengths[curSrcByte];
            if (0 == bitLen)
            {
                throw new RuntimeException("" + curSrcByte);
            }

            int nextBitPos = bitLen + curBitPos;
            int destByteIdx = curBitPos >> 3;
            // Bits of the current dest byte already filled by the previous symbol.
            int remShift = 7 & curBitPos;
            // keep the bits already written to a partly filled byte
            int keptBits = nextDestByte & -remShift >> 31;
            // Last dest byte this code reaches. For bitLen 16 at remShift 0, (16-1)>>3 is 1,
            // giving exactly two bytes.
            int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
            int shiftVal = remShift + 24;
            // With remShift 0 the mask drops nextDestByte and the byte gets the code's top 8 bits.
            dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
            if (destByteIdx < destByteEnd)
            {
                shiftVal -= 8;
                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                if (destByteIdx < destByteEnd)
                {
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                        }
                    }
                }
            }

            curBitPos = nextBitPos;
        }
        // Bytes written from destOffset, with any partial last byte included.
        return ((7 + curBitPos) >> 3) - destOffset;
    }
	
	/**
	 * Scans data as groups. Each group has a non-zero id delta, then entries of a position delta
	 * and one byte, and ends with a zero delta; a zero id delta ends the list. Entries outside
	 * 0..maxX by 0..maxY, or passed over by the low-detail test, are skipped. The first remaining
	 * entry of a group has its id checked with FieldVisitor.isReady, and the rest of that group is
	 * only read past. Returns false when any checked definition was not ready.
	 */
	static boolean checkRegionData(byte[] data, int originX, int originY, int maxX, int maxY, int guard)
    {
        try
        {
            // Stays true until a definition fails isReady. Scanning continues after that so the
            // buffer is read to its end marker.
            boolean skipHits = true;
            ByteBuffer buffer = new ByteBuffer(data);
            // Starting at -1 means a first delta of d gives id d - 1. Each later delta adds to the
            // previous id.
            int hash = -1;

            while (true)
            {
                int hashOffset = buffer.readLargeSmartAlt((byte) 67);
                // A zero delta ends the list and returns the result gathered so far.
                if (0 == hashOffset)
                {
                    if (guard >= 1365333455)
                    {
                        throw new IllegalStateException();
                    }

                    return skipHits;
                }

                hash += hashOffset;
                // Packed position built from deltas minus one. It is reset to 0 for each id.
                int flag = 0;
                // Set once an entry of this id has been checked. From then on, the id's entries
                // are only consumed.
                boolean skipItems = false;

                while (true)
                {
                    // Reads past remaining entries as pairs of a delta and one byte until the zero
                    // delta, matching the layout of checked entries.
                    if (skipItems)
                    {
                        if (guard >= 1365333455)
                        {
                            throw new IllegalStateException();
                        }

                        if (0 == buffer.readSmartU((byte) 40))
                        {
                            break;
                        }

                        // The byte is read only to stay aligned, and its value is dropped.
                        buffer.readUByte((byte) 25);
                        continue;
                    }

                    // Position delta for the next entry. Zero ends this id's entries.
                    int itemOffset = buffer.readSmartU((byte) -34);

                    if (0 == itemOffset)
                    {
                        if (guard >= 1365333455)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }

                    // Adds the delta minus one. Deltas 1 and then 65 give flag 0 and then 64,
                    // which is localX 0 and localY 1.
                    flag += itemOffset - 1;
                    // Bits 0-5 and 6-11 of flag. Bits 0-5 are added to originY and bits 6-11 to
                    // originX below.
                    int localX = flag & 63;
                    int localY = flag >> 6 & 63;
                    // The entry's byte with its low two bits dropped. It is passed to
                    // Counter.checkType.
                    int worldY = buffer.readUByte((byte) -28) >> 2;
                    int worldX = originX + localY;
                    int worldZ = originY + localX;
                    // Failing any bound below skips this entry only, and the next one of the same
                    // id is still read and may be checked.
                    if (worldX >= 0)
                    {
                        if (guard >= 1365333455)
                        {
                            throw new IllegalStateException();
                        }

                        if (worldZ >= 0)
                        {
                            if (guard >= 1365333455)
                            {
                                throw new IllegalStateException();
                            }

                            // Both upper bounds are inclusive, so a value equal to maxX or maxY
                            // still counts as inside.
                            if (worldX <= maxX)
                            {
                                if (guard >= 1365333455)
                                {
                                    throw new IllegalStateException();
                                }

                                if (worldZ <= maxY)
                                {
                                    if (guard >= 1365333455)
                                    {
                                        throw new IllegalStateException();
                                    }

                                    // Gets the definition for the accumulated id through
                                    // ModeType.loadDefinition.
                                    FieldVisitor objDef = ModeType.loadDefinition(hash, 239270537);
                                    // The entry is passed over without a readiness check when all
                                    // of these hold: Counter.checkType accepts the value,
                                    // client.lowDetail is set, the interactType and clipType tests
                                    // pass, and alwaysLoaded is false. Scanning of this id then
                                    // goes on with its next entry.
                                    if (Counter.checkType(worldY, -1580405287))
                                    {
                                        if (guard >= 1365333455)
                                        {
                                            throw new IllegalStateException();
                                        }

                                        if (client.lowDetail)
                                        {
                                            if (guard >= 1365333455)
                                            {
                                                throw new IllegalStateException();
                                            }

                                            if (474403367 * objDef.interactType == 0)
                                            {
                                                if (guard >= 1365333455)
                                                {
                                                    throw new IllegalStateException();
                                                }

                                                if (1 != objDef.clipType * -1716393177)
                                                {
                                                    if (guard >= 1365333455)
                                                    {
                                                        throw new IllegalStateException();
                                                    }

                                                    if (!objDef.alwaysLoaded)
                                                    {
                                                        if (guard >= 1365333455)
                                                        {
                                                            throw new IllegalStateException();
                                                        }
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Runs for each entry that gets this far, whether or not the
                                    // low-detail tests applied.
                                    if (!FieldVisitor.isReady(objDef, -1094057003))
                                    {
                                        if (guard >= 1365333455)
                                        {
                                            throw new IllegalStateException();
                                        }

                                        // Adds a fixed amount to client.pendingObjectCount for
                                        // each definition found not ready, and turns the result
                                        // false.
                                        client.pendingObjectCount += 534033661;
                                        skipHits = false;
                                    }

                                    // After this first checked entry, the id's remaining entries
                                    // are skipped without bounds or readiness tests.
                                    skipItems = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException e)
        {
            // Any RuntimeException from the scan, including the guard's IllegalStateException, is
            // rethrown through ErrorHelper.wrapException with a fixed tag.
            throw ErrorHelper.wrapException(e, "kq.af(" + ')');
        }
    }
	
	/**
	 * Instance counterpart of decodeStatic on this codec's decodeTree. It makes the same
	 * IllegalStateException check against check at each point, returns the src byte count, and
	 * wraps any RuntimeException with the same fixed tag.
	 */
	int decodeChecked(byte[] src, int srcOffset, byte[] dest, int destOffset, int destLen, int check)
    {
        try
        {
            // With no output wanted, returns 0 without reading src when check is below
            // the bound.
            if (0 == destLen)
            {
                if (check >= -1412341848)
                {
                    throw new IllegalStateException();
                }
                return 0;
            }
            int treeIndex = 0;
            // Index into src. It advances once per fully used byte.
            int curDestOffset = srcOffset;
            // Exclusive limit on dest. Reaching it is the only normal exit from the loop.
            int destEnd = destOffset + destLen;


            int nodeVal;
            byte srcByte;
            while (true)
            {
                // bit 7
                srcByte = src[curDestOffset];
                // The sign bit gives bit 7 of the stream byte.
                if (srcByte < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                // Leaves are negative because they store ~symbol.
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    // Back to the root so the following bits start a new code.
                    treeIndex = 0;
                }

                // bit 6
                if (0 != (srcByte & 0x40))
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    // The 0-child always sits directly after its parent.
                    ++treeIndex;
                }


                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 5
                if ((srcByte & 0x20) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 4
                if (0 != (srcByte & 0x10))
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }

                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 3
                if ((srcByte & 0x08) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }

                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 2
                if ((srcByte & 0x04) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                // On bit 2 the symbol is written before any bound test, which runs only when
                // destEnd has been reached.
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // bit 1
                if ((srcByte & 0x02) != 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte)(~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }

                        break;
                    }
                    treeIndex = 0;
                }

                // bit 0
                if (0 != (srcByte & 0x01))
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    treeIndex = decodeTree[treeIndex];
                }
                else
                {
                    ++treeIndex;
                }
                if ((nodeVal = decodeTree[treeIndex]) < 0)
                {
                    if (check >= -1412341848)
                    {
                        throw new IllegalStateException();
                    }
                    dest[destOffset++] = (byte) (~nodeVal);
                    if (destOffset >= destEnd)
                    {
                        if (check >= -1412341848)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                    treeIndex = 0;
                }

                // move on to next byte
                ++curDestOffset;
            }
            // Counts src bytes touched, including the byte where the last symbol finished.
            return 1 + curDestOffset - srcOffset;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "kq.ag(" + ')');
        }
    }
	
	/**
	 * Instance form of encodeChecked on this codec's tables, with the same packing and guard. With
	 * guard at 24 or more, a symbol of length 0, or any symbol whose code fills fewer than five
	 * bytes, raises IllegalStateException. Every RuntimeException is passed through
	 * ErrorHelper.wrapException with a fixed tag.
	 */
	int encodeGuarded(byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset, byte guard)
    {
        try
        {
            int nextDestByte = 0;
            // Byte-aligned start position in bits.
            int curBitPos = destOffset << 3;
            int srcEnd = srcLen + srcOffset;

            for (int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
            {
                int curSrcByte = src[srcByteIdx] & 0xFF;
                int bitCode = bitCodes[curSrcByte];
                // A length of 0 marks a symbol with no code. It is tested before any byte is
                // written.
                byte bitLen = bitLengths[curSrcByte];

                if (0 == bitLen)
                {
                    if (guard >= 24)
                    {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException("" + curSrcByte);
                }

                int nextBitPos = bitLen + curBitPos;
                int destByteIdx = curBitPos >> 3;
                // Used bits of the current byte. Non-zero makes the mask on the next line keep
                // nextDestByte.
                int remShift = 7 & curBitPos;
                // keep the bits already written to a partly filled byte
                int keptBits = nextDestByte & -remShift >> 31;
                // For bitLen 10 at remShift 7, (10+7-1)>>3 is 2, so the code touches three bytes:
                // one bit, then eight, then one.
                int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
                int shiftVal = remShift + 24;
                // The first byte carries the kept bits over the code's leading bits.
                dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
                if (destByteIdx < destByteEnd)
                {
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                            if (destByteIdx < destByteEnd)
                            {
                                shiftVal -= 8;
                                // Five-byte case for bitLen + remShift above 32. The left shift
                                // places the code's last bits at the top of the byte.
                                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                            }
                            else if (guard >= 24)
                            {
                                throw new IllegalStateException();
                            }
                        }
                        else if (guard >= 24)
                        {
                            throw new IllegalStateException();
                        }
                    }
                    else if (guard >= 24)
                    {
                        throw new IllegalStateException();
                    }
                }
                else if (guard >= 24)
                {
                    throw new IllegalStateException();
                }

                curBitPos = nextBitPos;
            }
            // Bytes used from destOffset, rounded up to cover a partial final byte.
            return ((7 + curBitPos) >> 3) - destOffset;
        }
        catch (RuntimeException e)
        {
            throw ErrorHelper.wrapException(e, "kq.ak(" + ')');
        }
    }

	
	/**
	 * Writes the codes for srcLen bytes of src into dest from destOffset, packed high bit first
	 * with no gaps. It returns bytes used, rounded up. A symbol of length 0 throws a
	 * RuntimeException naming the byte value, and nothing is wrapped.
	 */
	int encodeSegment(byte[] src, int srcOffset, int srcLen, byte[] dest, int destOffset)
    {
        int nextDestByte = 0;
        // Starts on a byte boundary, so the first symbol keeps no earlier bits.
        int curBitPos = destOffset << 3;
        int srcEnd = srcLen + srcOffset;

        for(int srcByteIdx = srcOffset; srcByteIdx < srcEnd; ++srcByteIdx)
		{
            int curSrcByte = src[srcByteIdx] & 0xFF;
            // Left-aligned code, so shifting right by 24 + remShift exposes its top bits for the
            // first byte.
            int bitCode = bitCodes[curSrcByte];
            byte bitLen = bitLengths[curSrcByte];
            if (0 == bitLen)
            {
                throw new RuntimeException("" + curSrcByte);
            }

            int nextBitPos = bitLen + curBitPos;
            int destByteIdx = curBitPos >> 3;
            // Used bits in the current byte. It decides both what is kept and how far the code is
            // shifted.
            int remShift = 7 & curBitPos;
            // keep the bits already written to a partly filled byte
            int keptBits = nextDestByte & -remShift >> 31;
            // For bitLen 1 at remShift 7, (1+7-1)>>3 is 0, so the single bit completes the current
            // byte.
            int destByteEnd = (bitLen + remShift - 1 >> 3) + destByteIdx;
            int shiftVal = remShift + 24;
            // The byte is rewritten from nextDestByte and the code, not read back from dest.
            dest[destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal | keptBits));
            if (destByteIdx < destByteEnd)
            {
                shiftVal -= 8;
                dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                if (destByteIdx < destByteEnd)
                {
                    shiftVal -= 8;
                    dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                    if (destByteIdx < destByteEnd)
                    {
                        shiftVal -= 8;
                        dest[++destByteIdx] = (byte)(nextDestByte = (bitCode >>> shiftVal));
                        if (destByteIdx < destByteEnd)
                        {
                            shiftVal -= 8;
                            dest[++destByteIdx] = (byte)(nextDestByte = (bitCode << -shiftVal));
                        }
                    }
                }
            }

            // The next symbol starts right after this code's last bit.
            curBitPos = nextBitPos;
        }
        // Ceil of the end bit over 8, minus destOffset. Twenty bits from destOffset 0 give 3.
        return ((7 + curBitPos) >> 3) - destOffset;
    }
	
}
