/*
 * Decodes compressed sample data into 16-bit PCM and wraps the result in a Sprite with its sample
 * rate and loop points. A shared setup blob, group 0 file 0 of an Archive3, is parsed once into
 * static block sizes, transform tables, codebooks, floors, residues, mappings and modes. Every
 * instance reads those statics, so ensureLoaded or one of the setup parsers must have run before
 * any block is decoded. Each instance parses its own header into packets. decodeToSound then walks
 * the packets in order: each decodeBlock call turns one packet into spectrum values, runs the
 * inverse transform and windowing, and overlap-adds with the tail kept from the previous packet.
 * Work can be spread over several calls through a sample budget, with progress held in pcm,
 * blockIndex and samplesWritten.
 */
package unnamed;

/**
 * Instances hold one sound's header fields and packets plus the state that links consecutive
 * packets; the static fields hold the setup shared by every instance.
 */
public class VorbisDecoder extends LinkedNode2 {
   /**
    * Index of the next packet the decodeToSound loop will decode; it lives in a field so that a
    * call which runs out of budget resumes at that packet.
    */
   int blockIndex;
   /**
    * Single reader reused by each setup parse; the Codebook, Curve, ResidueDecoder and
    * SampleHeader constructors all read from it, so where one stops is where the next section
    * starts.
    */
   static BitBuffer bitReader;
   /**
    * Number of samples from the previous block, counted from its midpoint, that still belong in
    * the next output; set to rightEnd minus half the block size.
    */
   int overlapLength;
   /**
    * Output buffer of sampleCount shorts; null means no decode is in progress, which makes the
    * next decodeToSound call start from the first packet.
    */
   short[] pcm;
   int loopStart;
   /**
    * Transform tables for long and short blocks, built by the setup parsers at each size: the A
    * tables hold cos and negated sin pairs, the B tables cos and sin pairs, and the C tables cos
    * and negated sin pairs, each at its own angle step.
    */
   static float[] longTwiddleB;
   int sampleRate;
   static float[] shortTwiddleA;
   static float[] longTwiddleC;
   /**
    * Compressed packets split out of the header by parseHeader; they are decoded strictly in index
    * order because each block overlaps the one before it.
    */
   byte[][] packets;
   /**
    * Work buffer for the block being decoded, allocated at longBlockSize so that either block size
    * fits.
    */
   float[] spectrum;
   /**
    * Stored as 1 shifted by a 4-bit field, so a field value of 8 gives 256 and the largest
    * possible size is 32768.
    */
   static int shortBlockSize;
   static Codebook[] codebooks;
   int loopEnd;
   /**
    * Indexed through modeMapping; each entry names the floor (through amplitudes) and the residues
    * (through phases) used by a block.
    */
   static SampleHeader[] mappings;
   static int longBlockSize;
   static float[] shortTwiddleB;
   /**
    * True when the previous block failed its floor test; the next block then leaves that block's
    * tail out of its output.
    */
   boolean prevWindowPending;
   static int[] longBitReverse;
   int sampleCount;
   static Curve[] floors;
   /**
    * Per-mode flag choosing the long or the short block size.
    */
   static boolean[] blockIsLong;
   /**
    * Per-mode index into mappings, read as an 8-bit field.
    */
   static int[] modeMapping;
   static ResidueDecoder[] residues;
   /**
    * Number of shorts already stored in pcm; the block loop clips each block so this never exceeds
    * sampleCount.
    */
   int samplesWritten;
   static float[] shortTwiddleC;
   static float[] longTwiddleA;
   /**
    * Set only after the setup blob was found and parsed; while it stays false the ensureLoaded
    * methods keep retrying.
    */
   static boolean initialized;
   static int[] shortBitReverse;
   /**
    * Size of the last decoded block, 0 before the first; while it is 0 decodeBlock returns null
    * because there is nothing to overlap with.
    */
   int prevBlockSize;
   /**
    * Windowed samples of the previous block; its range from the midpoint to that block's rightEnd
    * is added into the next output.
    */
   float[] prevSpectrum;
   /**
    * Set when the stored loop end was negative; passed to the Sprite along with the loop points.
    */
   boolean alternating;

   /**
    * Only the header is parsed here; nothing is decoded until decodeToSound runs, which also needs
    * the static setup to be loaded.
    */
   VorbisDecoder(byte[] data) {
      this.parseHeader(data);
   }

   /**
    * Reads four ints in a fixed order, sample rate, sample count, loop start and loop end, then a
    * packet count followed by that many length-prefixed packets.
    */
   void parseHeader(byte[] data) {
      ByteBuffer buffer = new ByteBuffer(data);
      this.sampleRate = buffer.readInt((byte)1);
      this.sampleCount = buffer.readInt((byte)-56);
      this.loopStart = buffer.readInt((byte)-87);
      this.loopEnd = buffer.readInt((byte)-33);
      // ^= -1 is a bitwise NOT, so a negative value sets alternating and is stored non-negative: -1
      // becomes 0 and -101 becomes 100.
      if(this.loopEnd < 0) {
         this.loopEnd ^= -1;
         this.alternating = true;
      }

      // Packets are read back to back, so a wrong length for one packet shifts every packet after
      // it.
      int packetCount = buffer.readInt((byte)-19);
      this.packets = new byte[packetCount][];

      for(int i = 0; i < packetCount; ++i) {
         int length = 0;

         // Each packet length is a run of unsigned bytes added up until one is below 255: bytes
         // 255, 255, 10 give 520, a lone 0 gives an empty packet, and a length that is an exact
         // multiple of 255 needs a trailing 0.
         int part;
         do {
            part = buffer.readUByte((byte)27);
            length += part;
         } while(part >= 255);

         byte[] packet = new byte[length];
         // The buffer's read position advances past each packet, which is where the next length
         // run begins.
         buffer.readBytes(packet, 0, length, (byte)8);
         this.packets[i] = packet;
      }

   }

   /**
    * Decodes packet packetIndex and returns the samples completed by overlapping this block with
    * the previous one, or null for the first block after a reset; the block itself is kept in
    * prevSpectrum for the next call.
    */
   float[] decodeBlock(int packetIndex) {
      BitBuffer reader = new BitBuffer();
      // A new reader is made per packet, leaving the static bitReader to the setup parse.
      reader.setBuffer(this.packets[packetIndex], 0, -2049431345);
      // A fresh zeroed array per packet, so nothing left from an earlier packet leaks into this
      // block.
      this.spectrum = new float[longBlockSize];
      reader.readBit(1230423591);
      // The leading bit is read and dropped; the mode number's bit width comes from
      // ImageRenderer.log2 of the highest mode index, and the mode selects the block size and,
      // through modeMapping, the mapping.
      int mode = reader.readBits(ImageRenderer.log2(modeMapping.length - 1, 976879789), 645016262);
      boolean longBlock = blockIsLong[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      boolean prevWindowLong = false;
      boolean nextWindowLong = false;
      // Only long blocks carry the two flags describing the neighbours; a short block always takes
      // the full-width slopes below.
      if(longBlock) {
         prevWindowLong = reader.readBit(2093630200) != 0;
         nextWindowLong = reader.readBit(1514956836) != 0;
      }

      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalfWidth;
      // When a long block borders a short one, the left slope narrows to the short size and
      // centres on the quarter point: with long 2048 and short 256 this gives leftStart 448,
      // leftEnd 576 and leftHalfWidth 128; otherwise the slope runs from 0 to blockSize/2.
      if(longBlock && !prevWindowLong) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalfWidth = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalfWidth = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalfWidth;
      // Mirror of the left case around the three-quarter point: with 2048 and 256 this gives
      // rightStart 1472, rightEnd 1600 and rightHalfWidth 128; otherwise the slope runs from
      // blockSize/2 to blockSize.
      if(longBlock && !nextWindowLong) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalfWidth = shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalfWidth = blockSize >> 1;
      }

      // The mapping's extraBits value indexes its amplitudes array to pick the floor; decodeFloor
      // reads from the packet reader, so it must come before the residues, which continue from
      // where it stopped.
      SampleHeader mapping = mappings[modeMapping[mode]];
      int submap = mapping.extraBits;
      int floorIndex = mapping.amplitudes[submap];
      WaveMixer floor = floors[floorIndex].decodeFloor(reader, codebooks);
      // The floor's isSet answer is negated into the flag that is handed to every residue decoder
      // below.
      boolean floorUnused = !floor.isSet((byte)1);

      // One residue per channelCount entry, chosen through phases; each one writes into the first
      // blockSize/2 entries of the same spectrum array.
      for(int i = 0; i < mapping.channelCount; ++i) {
         residues[mapping.phases[i]].decodeResidueInto(this.spectrum, blockSize >> 1, floorUnused, reader, codebooks);
      }

      // When this test holds, the floor is rendered over the first blockSize/2 entries after the
      // residues have filled them.
      if(floor.isSet((byte)-71)) {
         submap = mapping.extraBits;
         floorIndex = mapping.amplitudes[submap];
         floor.renderFloatsRange(this.spectrum, blockSize >> 1, 1354002356);
      }

      // If the floor test fails, the upper half is zeroed and the transform and windows are
      // skipped; the overlap step below then leaves this block out, and the next block leaves out
      // its tail too.
      if(!floor.isSet((byte)-61)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.spectrum[i] = 0.0F;
         }
      } else {
         // inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = this.spectrum;

         // The lower-half coefficients are halved before the mirror below copies them, so both
         // halves carry the same scale.
         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         // Fills the upper half with the negated mirror of the lower half: for blockSize 8, buf[4]
         // = -buf[3] and buf[7] = -buf[0].
         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         // Each table was built for one block size's angle step and length, so the set must match
         // the size of this block.
         float[] twiddleA = longBlock?longTwiddleA:shortTwiddleA;
         float[] twiddleB = longBlock?longTwiddleB:shortTwiddleB;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         // For each i this pairs the front entries 4i and 4i+2 with the back entries
         // blockSize-4i-1 and blockSize-4i-3, writing the rotated differences into the back slots;
         // for blockSize 256 it runs 64 times and reads twiddleA up to index 127, its whole
         // length.
         for(int i = 0; i < n4; ++i) {
            float diffA = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float diffB = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float cos = twiddleA[2 * i];
            float sin = twiddleA[2 * i + 1];
            buf[blockSize - 4 * i - 1] = diffA * cos - diffB * sin;
            buf[blockSize - 4 * i - 3] = diffA * sin + diffB * cos;
         }

         // Combines odd upper-half entries with odd lower-half entries: sums stay in the upper
         // half and rotated differences go to the lower half, with twiddle pairs read backwards
         // from the end of twiddleA, starting at n2-4 and n2-3 for i = 0.
         for(int i = 0; i < n8; ++i) {
            float upperA = buf[n2 + 3 + 4 * i];
            float upperB = buf[n2 + 1 + 4 * i];
            float lowerA = buf[4 * i + 3];
            float lowerB = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = upperA + lowerA;
            buf[n2 + 1 + 4 * i] = upperB + lowerB;
            float cos = twiddleA[n2 - 4 - 4 * i];
            float sin = twiddleA[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
            buf[4 * i + 1] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
         }

         // The butterfly stage count is taken from ImageRenderer.log2 of blockSize-1, minus 3.
         int log2Size = ImageRenderer.log2(blockSize - 1, 1490949501);

         // Each stage halves the span, doubles the group count and doubles the twiddle step; for
         // blockSize 256 at stage 0 the span is 64, there are two groups and 16 steps of k, and
         // the largest twiddle index read is 15*8+1 = 121.
         for(int stage = 0; stage < log2Size - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int twiddleStep = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               // Groups are laid out from the top of the buffer: at blockSize 256, stage 0, group
               // 0 pairs upper 256 with lower 192 and group 1 pairs upper 128 with lower 64.
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upperA = buf[upper - 1 - offset];
                  float upperB = buf[upper - 3 - offset];
                  float lowerA = buf[lower - 1 - offset];
                  float lowerB = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upperA + lowerA;
                  buf[upper - 3 - offset] = upperB + lowerB;
                  float cos = twiddleA[k * twiddleStep];
                  float sin = twiddleA[k * twiddleStep + 1];
                  buf[lower - 1 - offset] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
                  buf[lower - 3 - offset] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
               }
            }
         }

         // Swaps the odd entries of the 8-float groups i and bitReverse[i]; the i < reversed test
         // makes each pair swap once rather than twice, and the loop leaves out the first and last
         // groups.
         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int a = 8 * i;
               int b = 8 * reversed;
               float tmp = buf[a + 1];
               buf[a + 1] = buf[b + 1];
               buf[b + 1] = tmp;
               tmp = buf[a + 3];
               buf[a + 3] = buf[b + 3];
               buf[b + 3] = tmp;
               tmp = buf[a + 5];
               buf[a + 5] = buf[b + 5];
               buf[b + 5] = tmp;
               tmp = buf[a + 7];
               buf[a + 7] = buf[b + 7];
               buf[b + 7] = tmp;
            }
         }

         // Gathers the odd-indexed values into the first n2 slots; ascending order works because
         // the source 2i+1 is always above i and so has not been overwritten yet.
         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         // Scatters the gathered values into the upper half in reverse order, two interleaved runs
         // a quarter block apart; reads stay below n2 and writes stay at n2 or above, so nothing
         // is read after being overwritten.
         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         // Pairs the entry at n2+2i with its mirror at blockSize-2-2i, rotates their sum and
         // difference by twiddleC, and writes half of each combined result back to both places.
         for(int i = 0; i < n8; ++i) {
            float cos = twiddleC[2 * i];
            float sin = twiddleC[2 * i + 1];
            float re0 = buf[n2 + 2 * i];
            float im0 = buf[n2 + 2 * i + 1];
            float re1 = buf[blockSize - 2 - 2 * i];
            float im1 = buf[blockSize - 1 - 2 * i];
            float rotatedRe = sin * (re0 - re1) + cos * (im0 + im1);
            buf[n2 + 2 * i] = (re0 + re1 + rotatedRe) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (re0 + re1 - rotatedRe) * 0.5F;
            float rotatedIm = sin * (im0 + im1) - cos * (re0 - re1);
            buf[n2 + 2 * i + 1] = (im0 - im1 + rotatedIm) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-im0 + im1 + rotatedIm) * 0.5F;
         }

         // Final rotation by twiddleB, reading pairs from the upper half and writing two outputs
         // per pair to the lower half, at i and at n2-1-i.
         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleB[2 * i] + buf[2 * i + 1 + n2] * twiddleB[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleB[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleB[2 * i];
         }

         // These four loops unfold the n2 results into a full block and must run in this order.
         // For blockSize 8 with results b0 to b3 the buffer ends as b2, b3, -b3, -b2, -b1, -b0,
         // -b0, -b1; this loop saves the negated first quarter before the next loop overwrites it.
         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         // Reads the slots the previous loop has just filled, so the order of these two loops
         // cannot be swapped.
         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         // Reads back the tail written by the first of these loops, reversed, into the third
         // quarter.
         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         // window slopes
         for(int i = leftStart; i < leftEnd; ++i) {
            // The weight is sin(pi/2 * s*s) with s = sin of the position across the slope times
            // pi/2. With leftHalfWidth 128 the first sample gets about 0.00006, and where (i -
            // leftStart + 0.5) is 64 the value s is about 0.707, s*s is 0.5 and the weight is
            // about 0.707. Samples below leftStart are not weighted; the overlap step never reads
            // them.
            float slope = (float)Math.sin((i - leftStart + 0.5) / leftHalfWidth * 0.5 * 3.141592653589793);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }

         for(int i = rightStart; i < rightEnd; ++i) {
            // Adding pi/2 turns the inner sin into a cos, so this slope falls where the left one
            // rises; at equal offsets the two weights squared add up to 1, because sin squared and
            // cos squared add up to 1.
            float slope = (float)Math.sin((i - rightStart + 0.5) / rightHalfWidth * 0.5 * 3.141592653589793 + 1.5707963267948966);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }
      }

      // overlap-add with the previous block
      float[] output = null;
      // With no previous block (prevBlockSize 0) output stays null and this block is only kept for
      // the next call.
      if(this.prevBlockSize > 0) {
         // Precedence makes this (prevBlockSize + blockSize) >> 2: long after long gives 1024 and
         // a short block after a long one gives 576.
         output = new float[this.prevBlockSize + blockSize >> 2];
         // The previous block's tail is added only if that block passed its floor test; its
         // overlapLength samples start at its midpoint.
         if(!this.prevWindowPending) {
            for(int i = 0; i < this.overlapLength; ++i) {
               int source = (this.prevBlockSize >> 1) + i;
               output[i] += this.prevSpectrum[source];
            }
         }

         // The current block's left part, from leftStart to its midpoint, lands at the end of
         // output. A long 2048 block after a short 256 one with a narrow slope gives output length
         // 576: i from 448 to 1023 fills output[0..575], while the short block's 128-sample tail
         // fills output[0..127].
         if(floor.isSet((byte)-111)) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               output[output.length - (blockSize >> 1) + i] += this.spectrum[i];
            }
         }
      }

      // The swap keeps this block as prevSpectrum; the array moved into spectrum is replaced by a
      // new one at the start of the next decode.
      float[] swap = this.prevSpectrum;
      this.prevSpectrum = this.spectrum;
      this.spectrum = swap;
      this.prevBlockSize = blockSize;
      // Only samples up to rightEnd are carried over, so anything past a narrowed right slope is
      // never used: 1600 - 1024 gives 576 for a long block before a short one, and 2048 - 1024
      // gives 1024 for a full slope.
      this.overlapLength = rightEnd - (blockSize >> 1);
      // Records this block's floor result for the next call, which then adds this tail only if the
      // test held.
      this.prevWindowPending = !floor.isSet((byte)-51);
      return output;
   }

   /**
    * Parses the shared setup blob into the static tables. The read order is fixed: two 4-bit
    * block-size exponents, then codebooks, time entries, floors, residues, mappings and modes,
    * each list preceded by its count minus one.
    */
   static void loadSetup(byte[] data) {
      BitBuffer reader = bitReader;
      reader.setBuffer(data, 0, -851549810);
      // Short size first, then long: a field value of 8 gives 256 and 11 gives 2048.
      shortBlockSize = 1 << reader.readBits(4, 1012190155);
      longBlockSize = 1 << reader.readBits(4, 615017820);

      // Pass 0 builds the short tables and pass 1 the long ones, with the same formulas at that
      // pass's size.
      for(int pass = 0; pass < 2; ++pass) {
         int size = pass != 0?longBlockSize:shortBlockSize;
         int n2 = size >> 1;
         int n4 = size >> 2;
         int n8 = size >> 3;
         float[] twiddleA = new float[n2];

         // n4 pairs of cos and negated sin at angle 4*pi*i/size fill all n2 slots; for size 256
         // the pair at i = 16 has angle pi/4.
         for(int i = 0; i < n4; ++i) {
            twiddleA[2 * i] = (float)Math.cos(4 * i * 3.141592653589793 / size);
            twiddleA[2 * i + 1] = -(float)Math.sin(4 * i * 3.141592653589793 / size);
         }

         float[] twiddleB = new float[n2];

         // Pairs of cos and sin at angle (2i+1)*pi/(2*size); for size 256 the first angle is
         // pi/512.
         for(int i = 0; i < n4; ++i) {
            twiddleB[2 * i] = (float)Math.cos((2 * i + 1) * 3.141592653589793 / (2 * size));
            twiddleB[2 * i + 1] = (float)Math.sin((2 * i + 1) * 3.141592653589793 / (2 * size));
         }

         float[] twiddleC = new float[n4];

         // n8 pairs at angle (4i+2)*pi/size fill the n4 slots of twiddleC.
         for(int i = 0; i < n8; ++i) {
            twiddleC[2 * i] = (float)Math.cos((4 * i + 2) * 3.141592653589793 / size);
            twiddleC[2 * i + 1] = -(float)Math.sin((4 * i + 2) * 3.141592653589793 / size);
         }

         // Table of n8 entries from StatBuffer.reverseBits, with a width from
         // ImageRenderer.log2(n8-1); decodeBlock's group swap reads it.
         int[] bitReverse = new int[n8];
         int bits = ImageRenderer.log2(n8 - 1, 943391413);

         for(int i = 0; i < n8; ++i) {
            bitReverse[i] = StatBuffer.reverseBits(i, bits, (byte)1);
         }

         if(pass != 0) {
            longTwiddleA = twiddleA;
            longTwiddleB = twiddleB;
            longTwiddleC = twiddleC;
            longBitReverse = bitReverse;
         } else {
            shortTwiddleA = twiddleA;
            shortTwiddleB = twiddleB;
            shortTwiddleC = twiddleC;
            shortBitReverse = bitReverse;
         }
      }

      // Count fields store the count minus one, so an 8-bit 0 still means one codebook and the
      // most is 256.
      int codebookCount = reader.readBits(8, -1419940588) + 1;
      codebooks = new Codebook[codebookCount];

      for(int i = 0; i < codebookCount; ++i) {
         // Each constructor consumes its section from bitReader; the local reader names the same
         // object, so the counts read between sections continue right after each one.
         codebooks[i] = new Codebook(bitReader);
      }

      // time-domain transform entries are read and skipped
      int timeCount = reader.readBits(6, 771848768) + 1;

      // Each entry is one 16-bit field, read only to move the reader past it.
      for(int i = 0; i < timeCount; ++i) {
         reader.readBits(16, -1549421913);
      }

      // Floors, residues and mappings each take a 6-bit count, so at most 64 of each.
      int floorCount = reader.readBits(6, -1469473209) + 1;
      floors = new Curve[floorCount];

      for(int i = 0; i < floorCount; ++i) {
         floors[i] = new Curve(bitReader);
      }

      int residueCount = reader.readBits(6, -626470814) + 1;
      residues = new ResidueDecoder[residueCount];

      for(int i = 0; i < residueCount; ++i) {
         residues[i] = new ResidueDecoder(bitReader);
      }

      int mappingCount = reader.readBits(6, -1919798921) + 1;
      mappings = new SampleHeader[mappingCount];

      for(int i = 0; i < mappingCount; ++i) {
         mappings[i] = new SampleHeader(bitReader);
      }

      // Each mode is one block-size bit, two 16-bit fields that are read and dropped, and an 8-bit
      // mapping index.
      int modeCount = reader.readBits(6, -608256237) + 1;
      blockIsLong = new boolean[modeCount];
      modeMapping = new int[modeCount];

      for(int i = 0; i < modeCount; ++i) {
         blockIsLong[i] = reader.readBit(1479279360) != 0;
         reader.readBits(16, -1971510397);
         reader.readBits(16, -1254953647);
         modeMapping[i] = reader.readBits(8, 391799764);
      }

   }

   /**
    * Loads and parses the setup from group 0, file 0 the first time the archive has it; while
    * loadBytes returns null it reports false and leaves initialized unset, so later calls retry.
    */
   static boolean ensureLoaded(Archive3 archive) {
      if(!initialized) {
         byte[] data = archive.loadBytes(0, 0, 584982574);
         if(data == null) {
            return false;
         }

         loadSetup(data);
         initialized = true;
      }

      return true;
   }

   /**
    * Same steps as decodeBlock on the same fields, so mixing it with decodeBlock on one decoder
    * still continues a single overlap chain.
    */
   float[] decodeBlockB(int packetIndex) {
      BitBuffer reader = new BitBuffer();
      reader.setBuffer(this.packets[packetIndex], 0, -263762639);
      this.spectrum = new float[longBlockSize];
      reader.readBit(1659737852);
      // The mode bits follow the single dropped bit; a mode index beyond blockIsLong's length
      // would throw, so the setup's mode count must match the packets.
      int mode = reader.readBits(ImageRenderer.log2(modeMapping.length - 1, 1926084013), -786287366);
      boolean longBlock = blockIsLong[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      boolean prevWindowLong = false;
      boolean nextWindowLong = false;
      if(longBlock) {
         prevWindowLong = reader.readBit(1040065200) != 0;
         nextWindowLong = reader.readBit(1438992410) != 0;
      }

      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalfWidth;
      if(longBlock && !prevWindowLong) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalfWidth = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalfWidth = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalfWidth;
      if(longBlock && !nextWindowLong) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalfWidth = shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalfWidth = blockSize >> 1;
      }

      SampleHeader mapping = mappings[modeMapping[mode]];
      int submap = mapping.extraBits;
      int floorIndex = mapping.amplitudes[submap];
      WaveMixer floor = floors[floorIndex].decodeFloor(reader, codebooks);
      // As in decodeBlock, the residue flag is the negation of the floor test.
      boolean floorUnused = !floor.isSet((byte)-80);

      for(int i = 0; i < mapping.channelCount; ++i) {
         residues[mapping.phases[i]].decodeResidueInto(this.spectrum, blockSize >> 1, floorUnused, reader, codebooks);
      }

      if(floor.isSet((byte)-49)) {
         submap = mapping.extraBits;
         floorIndex = mapping.amplitudes[submap];
         floor.renderFloatsRange(this.spectrum, blockSize >> 1, -840214997);
      }

      // A failed floor test zeroes the upper half and skips the transform; this block then adds
      // nothing to output and its tail is skipped next time.
      if(!floor.isSet((byte)-94)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.spectrum[i] = 0.0F;
         }
      } else {
         // inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = this.spectrum;

         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         float[] twiddleA = longBlock?longTwiddleA:shortTwiddleA;
         float[] twiddleB = longBlock?longTwiddleB:shortTwiddleB;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int i = 0; i < n4; ++i) {
            float diffA = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float diffB = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float cos = twiddleA[2 * i];
            float sin = twiddleA[2 * i + 1];
            buf[blockSize - 4 * i - 1] = diffA * cos - diffB * sin;
            buf[blockSize - 4 * i - 3] = diffA * sin + diffB * cos;
         }

         for(int i = 0; i < n8; ++i) {
            float upperA = buf[n2 + 3 + 4 * i];
            float upperB = buf[n2 + 1 + 4 * i];
            float lowerA = buf[4 * i + 3];
            float lowerB = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = upperA + lowerA;
            buf[n2 + 1 + 4 * i] = upperB + lowerB;
            float cos = twiddleA[n2 - 4 - 4 * i];
            float sin = twiddleA[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
            buf[4 * i + 1] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
         }

         int log2Size = ImageRenderer.log2(blockSize - 1, 1808758655);

         for(int stage = 0; stage < log2Size - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int twiddleStep = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upperA = buf[upper - 1 - offset];
                  float upperB = buf[upper - 3 - offset];
                  float lowerA = buf[lower - 1 - offset];
                  float lowerB = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upperA + lowerA;
                  buf[upper - 3 - offset] = upperB + lowerB;
                  float cos = twiddleA[k * twiddleStep];
                  float sin = twiddleA[k * twiddleStep + 1];
                  buf[lower - 1 - offset] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
                  buf[lower - 3 - offset] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
               }
            }
         }

         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int a = 8 * i;
               int b = 8 * reversed;
               float tmp = buf[a + 1];
               buf[a + 1] = buf[b + 1];
               buf[b + 1] = tmp;
               tmp = buf[a + 3];
               buf[a + 3] = buf[b + 3];
               buf[b + 3] = tmp;
               tmp = buf[a + 5];
               buf[a + 5] = buf[b + 5];
               buf[b + 5] = tmp;
               tmp = buf[a + 7];
               buf[a + 7] = buf[b + 7];
               buf[b + 7] = tmp;
            }
         }

         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         for(int i = 0; i < n8; ++i) {
            float cos = twiddleC[2 * i];
            float sin = twiddleC[2 * i + 1];
            float re0 = buf[n2 + 2 * i];
            float im0 = buf[n2 + 2 * i + 1];
            float re1 = buf[blockSize - 2 - 2 * i];
            float im1 = buf[blockSize - 1 - 2 * i];
            float rotatedRe = sin * (re0 - re1) + cos * (im0 + im1);
            buf[n2 + 2 * i] = (re0 + re1 + rotatedRe) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (re0 + re1 - rotatedRe) * 0.5F;
            float rotatedIm = sin * (im0 + im1) - cos * (re0 - re1);
            buf[n2 + 2 * i + 1] = (im0 - im1 + rotatedIm) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-im0 + im1 + rotatedIm) * 0.5F;
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleB[2 * i] + buf[2 * i + 1 + n2] * twiddleB[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleB[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleB[2 * i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         // window slopes
         for(int i = leftStart; i < leftEnd; ++i) {
            float slope = (float)Math.sin((i - leftStart + 0.5) / leftHalfWidth * 0.5 * 3.141592653589793);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }

         for(int i = rightStart; i < rightEnd; ++i) {
            float slope = (float)Math.sin((i - rightStart + 0.5) / rightHalfWidth * 0.5 * 3.141592653589793 + 1.5707963267948966);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }
      }

      // overlap-add with the previous block
      float[] output = null;
      if(this.prevBlockSize > 0) {
         // Output length is a quarter of the two block sizes added together, for example (256 +
         // 256) >> 2 = 128 for two short blocks.
         output = new float[this.prevBlockSize + blockSize >> 2];
         if(!this.prevWindowPending) {
            for(int i = 0; i < this.overlapLength; ++i) {
               int source = (this.prevBlockSize >> 1) + i;
               output[i] += this.prevSpectrum[source];
            }
         }

         if(floor.isSet((byte)-66)) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               output[output.length - (blockSize >> 1) + i] += this.spectrum[i];
            }
         }
      }

      float[] swap = this.prevSpectrum;
      this.prevSpectrum = this.spectrum;
      this.spectrum = swap;
      this.prevBlockSize = blockSize;
      // For a short block the right slope always runs to the block's end, so this is blockSize/2,
      // for example 128 at size 256.
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.prevWindowPending = !floor.isSet((byte)-71);
      return output;
   }

   /**
    * Fills pcm packet by packet and returns the finished Sprite, or null when the budget ran out
    * first; the caller then calls again, with budget[0] raised, to continue.
    */
   Sprite decodeToSound(int[] budget) {
      // An exhausted budget returns null before anything is set up or decoded.
      if(budget != null && budget[0] <= 0) {
         return null;
      } else {
         // Starts a fresh decode on the first call and on any call after a Sprite was returned,
         // because that return clears pcm.
         if(this.pcm == null) {
            // prevBlockSize 0 makes the first decoded block return null, so the content of the new
            // prevSpectrum is never added into an output.
            this.prevBlockSize = 0;
            this.prevSpectrum = new float[longBlockSize];
            this.pcm = new short[this.sampleCount];
            this.samplesWritten = 0;
            this.blockIndex = 0;
         }

         // budget[0], when given, limits how many samples are decoded before returning
         for(; this.blockIndex < this.packets.length; ++this.blockIndex) {
            // Checked before each packet; returning here leaves blockIndex on the packet not yet
            // decoded, so the next call resumes with it.
            if(budget != null && budget[0] <= 0) {
               return null;
            }

            float[] block = this.decodeBlock(this.blockIndex);
            // A null block is the first one after a reset and contributes no samples.
            if(block != null) {
               int written = this.samplesWritten;
               int count = block.length;
               // Clips to the space left in pcm: with sampleCount 1000, 900 written and a
               // 576-sample block, only 100 are kept and the rest are dropped.
               if(count > this.sampleCount - written) {
                  count = this.sampleCount - written;
               }

               for(int i = 0; i < count; ++i) {
                  // Scales by 32768 and clamps with ClientHolder.clamp to the short range: 0.5
                  // gives 16384 and -1.5 gives -49152, which becomes -32768.
                  this.pcm[written++] = (short)ClientHolder.clamp(-32768, 32767, (int)(block[i] * 32768.0F), -257697205);
               }

               if(budget != null) {
                  // Charges the budget for the samples actually stored, so it can go below zero;
                  // the check at the top of the next iteration then stops the loop.
                  budget[0] -= written - this.samplesWritten;
               }

               this.samplesWritten = written;
            }
         }

         // Releases the decode buffers and hands pcm to the Sprite; the packets stay, so a later
         // call decodes the sound again from the start.
         this.prevSpectrum = null;
         short[] samples = this.pcm;
         this.pcm = null;
         return new Sprite(this.sampleRate, samples, this.loopStart, this.loopEnd, this.alternating, false);
      }
   }

   /**
    * Same incremental loop as decodeToSound, using the same fields and calling decodeBlock, so
    * calls to the two methods on one decoder resume each other's progress.
    */
   Sprite decodeToSoundB(int[] budget) {
      if(budget != null && budget[0] <= 0) {
         return null;
      } else {
         if(this.pcm == null) {
            this.prevBlockSize = 0;
            this.prevSpectrum = new float[longBlockSize];
            this.pcm = new short[this.sampleCount];
            this.samplesWritten = 0;
            this.blockIndex = 0;
         }

         for(; this.blockIndex < this.packets.length; ++this.blockIndex) {
            if(budget != null && budget[0] <= 0) {
               return null;
            }

            // Blocks come from decodeBlock, whose output and prevSpectrum updates this loop relies
            // on.
            float[] block = this.decodeBlock(this.blockIndex);
            if(block != null) {
               int written = this.samplesWritten;
               int count = block.length;
               if(count > this.sampleCount - written) {
                  count = this.sampleCount - written;
               }

               for(int i = 0; i < count; ++i) {
                  this.pcm[written++] = (short)ClientHolder.clamp(-32768, 32767, (int)(block[i] * 32768.0F), -971807190);
               }

               if(budget != null) {
                  budget[0] -= written - this.samplesWritten;
               }

               this.samplesWritten = written;
            }
         }

         this.prevSpectrum = null;
         short[] samples = this.pcm;
         this.pcm = null;
         return new Sprite(this.sampleRate, samples, this.loopStart, this.loopEnd, this.alternating, false);
      }
   }

   /**
    * Returns a decoder for the given group and file once the setup is loaded; until then it asks
    * the archive to fetch that file and returns null, so callers poll until it succeeds.
    */
   static VorbisDecoder loadFromArchive(Archive3 archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, 1731675041);
         return null;
      } else {
         // A null from loadBytes also gives null, without a fetch request from this method.
         byte[] data = archive.loadBytes(group, file, 584982574);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Same flow as loadFromArchive: setup first, then this sound's header, with null while either
    * is missing.
    */
   static VorbisDecoder loadFromArchiveB(Archive3 archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, -1332078071);
         return null;
      } else {
         byte[] data = archive.loadBytes(group, file, 584982574);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Same flow as loadFromArchive; the decoder returned has only its header parsed.
    */
   static VorbisDecoder loadFromArchiveC(Archive3 archive, int group, int file) {
      if(!ensureLoaded(archive)) {
         archive.requestLoad(group, file, 1886101145);
         return null;
      } else {
         byte[] data = archive.loadBytes(group, file, 584982574);
         return data == null?null:new VorbisDecoder(data);
      }
   }

   /**
    * Same steps as decodeBlock on the same fields and statics, returning the overlap-added samples
    * or null for the first block after a reset.
    */
   float[] decodeBlockC(int packetIndex) {
      BitBuffer reader = new BitBuffer();
      reader.setBuffer(this.packets[packetIndex], 0, -655573952);
      // The work array is sized for the long block even when this packet is short, because only
      // the first blockSize entries are used.
      this.spectrum = new float[longBlockSize];
      reader.readBit(1521435952);
      int mode = reader.readBits(ImageRenderer.log2(modeMapping.length - 1, 1175072078), -1187774496);
      boolean longBlock = blockIsLong[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      boolean prevWindowLong = false;
      boolean nextWindowLong = false;
      if(longBlock) {
         prevWindowLong = reader.readBit(985629539) != 0;
         nextWindowLong = reader.readBit(825888554) != 0;
      }

      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalfWidth;
      if(longBlock && !prevWindowLong) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalfWidth = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalfWidth = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalfWidth;
      if(longBlock && !nextWindowLong) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalfWidth = shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalfWidth = blockSize >> 1;
      }

      SampleHeader mapping = mappings[modeMapping[mode]];
      int submap = mapping.extraBits;
      int floorIndex = mapping.amplitudes[submap];
      WaveMixer floor = floors[floorIndex].decodeFloor(reader, codebooks);
      // The floor test result is negated for the residue decoders, which all write into the lower
      // half of spectrum.
      boolean floorUnused = !floor.isSet((byte)-73);

      for(int i = 0; i < mapping.channelCount; ++i) {
         residues[mapping.phases[i]].decodeResidueInto(this.spectrum, blockSize >> 1, floorUnused, reader, codebooks);
      }

      if(floor.isSet((byte)-91)) {
         submap = mapping.extraBits;
         floorIndex = mapping.amplitudes[submap];
         floor.renderFloatsRange(this.spectrum, blockSize >> 1, 1878782734);
      }

      if(!floor.isSet((byte)-7)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.spectrum[i] = 0.0F;
         }
      } else {
         // inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = this.spectrum;

         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         float[] twiddleA = longBlock?longTwiddleA:shortTwiddleA;
         float[] twiddleB = longBlock?longTwiddleB:shortTwiddleB;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int i = 0; i < n4; ++i) {
            float diffA = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float diffB = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float cos = twiddleA[2 * i];
            float sin = twiddleA[2 * i + 1];
            buf[blockSize - 4 * i - 1] = diffA * cos - diffB * sin;
            buf[blockSize - 4 * i - 3] = diffA * sin + diffB * cos;
         }

         for(int i = 0; i < n8; ++i) {
            float upperA = buf[n2 + 3 + 4 * i];
            float upperB = buf[n2 + 1 + 4 * i];
            float lowerA = buf[4 * i + 3];
            float lowerB = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = upperA + lowerA;
            buf[n2 + 1 + 4 * i] = upperB + lowerB;
            float cos = twiddleA[n2 - 4 - 4 * i];
            float sin = twiddleA[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
            buf[4 * i + 1] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
         }

         int log2Size = ImageRenderer.log2(blockSize - 1, 1353328784);

         for(int stage = 0; stage < log2Size - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int twiddleStep = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upperA = buf[upper - 1 - offset];
                  float upperB = buf[upper - 3 - offset];
                  float lowerA = buf[lower - 1 - offset];
                  float lowerB = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upperA + lowerA;
                  buf[upper - 3 - offset] = upperB + lowerB;
                  float cos = twiddleA[k * twiddleStep];
                  float sin = twiddleA[k * twiddleStep + 1];
                  buf[lower - 1 - offset] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
                  buf[lower - 3 - offset] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
               }
            }
         }

         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int a = 8 * i;
               int b = 8 * reversed;
               float tmp = buf[a + 1];
               buf[a + 1] = buf[b + 1];
               buf[b + 1] = tmp;
               tmp = buf[a + 3];
               buf[a + 3] = buf[b + 3];
               buf[b + 3] = tmp;
               tmp = buf[a + 5];
               buf[a + 5] = buf[b + 5];
               buf[b + 5] = tmp;
               tmp = buf[a + 7];
               buf[a + 7] = buf[b + 7];
               buf[b + 7] = tmp;
            }
         }

         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         for(int i = 0; i < n8; ++i) {
            float cos = twiddleC[2 * i];
            float sin = twiddleC[2 * i + 1];
            float re0 = buf[n2 + 2 * i];
            float im0 = buf[n2 + 2 * i + 1];
            float re1 = buf[blockSize - 2 - 2 * i];
            float im1 = buf[blockSize - 1 - 2 * i];
            float rotatedRe = sin * (re0 - re1) + cos * (im0 + im1);
            buf[n2 + 2 * i] = (re0 + re1 + rotatedRe) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (re0 + re1 - rotatedRe) * 0.5F;
            float rotatedIm = sin * (im0 + im1) - cos * (re0 - re1);
            buf[n2 + 2 * i + 1] = (im0 - im1 + rotatedIm) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-im0 + im1 + rotatedIm) * 0.5F;
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleB[2 * i] + buf[2 * i + 1 + n2] * twiddleB[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleB[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleB[2 * i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         // window slopes
         for(int i = leftStart; i < leftEnd; ++i) {
            float slope = (float)Math.sin((i - leftStart + 0.5) / leftHalfWidth * 0.5 * 3.141592653589793);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }

         for(int i = rightStart; i < rightEnd; ++i) {
            float slope = (float)Math.sin((i - rightStart + 0.5) / rightHalfWidth * 0.5 * 3.141592653589793 + 1.5707963267948966);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }
      }

      // overlap-add with the previous block
      float[] output = null;
      if(this.prevBlockSize > 0) {
         // For a long block after a long one this is (2048 + 2048) >> 2 = 1024, assuming those
         // sizes.
         output = new float[this.prevBlockSize + blockSize >> 2];
         if(!this.prevWindowPending) {
            for(int i = 0; i < this.overlapLength; ++i) {
               int source = (this.prevBlockSize >> 1) + i;
               output[i] += this.prevSpectrum[source];
            }
         }

         if(floor.isSet((byte)-77)) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               output[output.length - (blockSize >> 1) + i] += this.spectrum[i];
            }
         }
      }

      // After this swap prevSpectrum holds this block's windowed samples, which the next call
      // reads from its midpoint.
      float[] swap = this.prevSpectrum;
      this.prevSpectrum = this.spectrum;
      this.spectrum = swap;
      this.prevBlockSize = blockSize;
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.prevWindowPending = !floor.isSet((byte)-33);
      return output;
   }

   /**
    * Same parse as loadSetup; it replaces every shared static, so decoders created earlier then
    * decode with the new tables.
    */
   static void initTables(byte[] data) {
      BitBuffer reader = bitReader;
      reader.setBuffer(data, 0, 53131530);
      shortBlockSize = 1 << reader.readBits(4, 27152761);
      longBlockSize = 1 << reader.readBits(4, 309783176);

      // The short tables are built before the long ones; the long twiddleA for size 2048 has 1024
      // floats.
      for(int pass = 0; pass < 2; ++pass) {
         int size = pass != 0?longBlockSize:shortBlockSize;
         int n2 = size >> 1;
         int n4 = size >> 2;
         int n8 = size >> 3;
         float[] twiddleA = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleA[2 * i] = (float)Math.cos(4 * i * 3.141592653589793 / size);
            twiddleA[2 * i + 1] = -(float)Math.sin(4 * i * 3.141592653589793 / size);
         }

         float[] twiddleB = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleB[2 * i] = (float)Math.cos((2 * i + 1) * 3.141592653589793 / (2 * size));
            twiddleB[2 * i + 1] = (float)Math.sin((2 * i + 1) * 3.141592653589793 / (2 * size));
         }

         float[] twiddleC = new float[n4];

         for(int i = 0; i < n8; ++i) {
            twiddleC[2 * i] = (float)Math.cos((4 * i + 2) * 3.141592653589793 / size);
            twiddleC[2 * i + 1] = -(float)Math.sin((4 * i + 2) * 3.141592653589793 / size);
         }

         int[] bitReverse = new int[n8];
         int bits = ImageRenderer.log2(n8 - 1, 2145513818);

         for(int i = 0; i < n8; ++i) {
            bitReverse[i] = StatBuffer.reverseBits(i, bits, (byte)1);
         }

         if(pass != 0) {
            longTwiddleA = twiddleA;
            longTwiddleB = twiddleB;
            longTwiddleC = twiddleC;
            longBitReverse = bitReverse;
         } else {
            shortTwiddleA = twiddleA;
            shortTwiddleB = twiddleB;
            shortTwiddleC = twiddleC;
            shortBitReverse = bitReverse;
         }
      }

      // Everything after the block sizes is read in the same order as in loadSetup.
      int codebookCount = reader.readBits(8, 650220746) + 1;
      codebooks = new Codebook[codebookCount];

      for(int i = 0; i < codebookCount; ++i) {
         codebooks[i] = new Codebook(bitReader);
      }

      // time-domain transform entries are read and skipped
      int timeCount = reader.readBits(6, -1415373823) + 1;

      for(int i = 0; i < timeCount; ++i) {
         reader.readBits(16, 1114830492);
      }

      int floorCount = reader.readBits(6, -348149143) + 1;
      floors = new Curve[floorCount];

      for(int i = 0; i < floorCount; ++i) {
         floors[i] = new Curve(bitReader);
      }

      int residueCount = reader.readBits(6, 779332288) + 1;
      residues = new ResidueDecoder[residueCount];

      for(int i = 0; i < residueCount; ++i) {
         residues[i] = new ResidueDecoder(bitReader);
      }

      int mappingCount = reader.readBits(6, -580100520) + 1;
      mappings = new SampleHeader[mappingCount];

      for(int i = 0; i < mappingCount; ++i) {
         mappings[i] = new SampleHeader(bitReader);
      }

      // Modes come last; modeMapping values must be valid indexes into mappings for decodeBlock to
      // find a mapping.
      int modeCount = reader.readBits(6, 333550606) + 1;
      blockIsLong = new boolean[modeCount];
      modeMapping = new int[modeCount];

      for(int i = 0; i < modeCount; ++i) {
         blockIsLong[i] = reader.readBit(1349745584) != 0;
         reader.readBits(16, 107114116);
         reader.readBits(16, -1692665541);
         modeMapping[i] = reader.readBits(8, -1565019054);
      }

   }

   /**
    * Same steps as decodeBlock, sharing spectrum, prevSpectrum, prevBlockSize, overlapLength and
    * prevWindowPending with it and with the other block decoders.
    */
   float[] decodeBlockD(int packetIndex) {
      BitBuffer reader = new BitBuffer();
      reader.setBuffer(this.packets[packetIndex], 0, 966656535);
      this.spectrum = new float[longBlockSize];
      reader.readBit(1326613179);
      int mode = reader.readBits(ImageRenderer.log2(modeMapping.length - 1, 1057949137), 1181137059);
      boolean longBlock = blockIsLong[mode];
      int blockSize = longBlock?longBlockSize:shortBlockSize;
      boolean prevWindowLong = false;
      boolean nextWindowLong = false;
      if(longBlock) {
         prevWindowLong = reader.readBit(1826930723) != 0;
         nextWindowLong = reader.readBit(1636654822) != 0;
      }

      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftHalfWidth;
      if(longBlock && !prevWindowLong) {
         leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
         leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
         leftHalfWidth = shortBlockSize >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftHalfWidth = blockSize >> 1;
      }
      int rightStart;
      int rightEnd;
      int rightHalfWidth;
      if(longBlock && !nextWindowLong) {
         rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
         rightHalfWidth = shortBlockSize >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightHalfWidth = blockSize >> 1;
      }

      SampleHeader mapping = mappings[modeMapping[mode]];
      int submap = mapping.extraBits;
      int floorIndex = mapping.amplitudes[submap];
      WaveMixer floor = floors[floorIndex].decodeFloor(reader, codebooks);
      // The residue flag is again the negated floor test.
      boolean floorUnused = !floor.isSet((byte)-111);

      for(int i = 0; i < mapping.channelCount; ++i) {
         residues[mapping.phases[i]].decodeResidueInto(this.spectrum, blockSize >> 1, floorUnused, reader, codebooks);
      }

      if(floor.isSet((byte)-122)) {
         submap = mapping.extraBits;
         floorIndex = mapping.amplitudes[submap];
         floor.renderFloatsRange(this.spectrum, blockSize >> 1, -481688917);
      }

      if(!floor.isSet((byte)-17)) {
         for(int i = blockSize >> 1; i < blockSize; ++i) {
            this.spectrum[i] = 0.0F;
         }
      } else {
         // inverse MDCT
         int n2 = blockSize >> 1;
         int n4 = blockSize >> 2;
         int n8 = blockSize >> 3;
         float[] buf = this.spectrum;

         for(int i = 0; i < n2; ++i) {
            buf[i] *= 0.5F;
         }

         for(int i = n2; i < blockSize; ++i) {
            buf[i] = -buf[blockSize - i - 1];
         }

         float[] twiddleA = longBlock?longTwiddleA:shortTwiddleA;
         float[] twiddleB = longBlock?longTwiddleB:shortTwiddleB;
         float[] twiddleC = longBlock?longTwiddleC:shortTwiddleC;
         int[] bitReverse = longBlock?longBitReverse:shortBitReverse;

         for(int i = 0; i < n4; ++i) {
            float diffA = buf[4 * i] - buf[blockSize - 4 * i - 1];
            float diffB = buf[4 * i + 2] - buf[blockSize - 4 * i - 3];
            float cos = twiddleA[2 * i];
            float sin = twiddleA[2 * i + 1];
            buf[blockSize - 4 * i - 1] = diffA * cos - diffB * sin;
            buf[blockSize - 4 * i - 3] = diffA * sin + diffB * cos;
         }

         for(int i = 0; i < n8; ++i) {
            float upperA = buf[n2 + 3 + 4 * i];
            float upperB = buf[n2 + 1 + 4 * i];
            float lowerA = buf[4 * i + 3];
            float lowerB = buf[4 * i + 1];
            buf[n2 + 3 + 4 * i] = upperA + lowerA;
            buf[n2 + 1 + 4 * i] = upperB + lowerB;
            float cos = twiddleA[n2 - 4 - 4 * i];
            float sin = twiddleA[n2 - 3 - 4 * i];
            buf[4 * i + 3] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
            buf[4 * i + 1] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
         }

         int log2Size = ImageRenderer.log2(blockSize - 1, 1678631533);

         for(int stage = 0; stage < log2Size - 3; ++stage) {
            int span = blockSize >> stage + 2;
            int twiddleStep = 8 << stage;

            for(int group = 0; group < 2 << stage; ++group) {
               int upper = blockSize - span * 2 * group;
               int lower = blockSize - span * (2 * group + 1);

               for(int k = 0; k < blockSize >> stage + 4; ++k) {
                  int offset = 4 * k;
                  float upperA = buf[upper - 1 - offset];
                  float upperB = buf[upper - 3 - offset];
                  float lowerA = buf[lower - 1 - offset];
                  float lowerB = buf[lower - 3 - offset];
                  buf[upper - 1 - offset] = upperA + lowerA;
                  buf[upper - 3 - offset] = upperB + lowerB;
                  float cos = twiddleA[k * twiddleStep];
                  float sin = twiddleA[k * twiddleStep + 1];
                  buf[lower - 1 - offset] = (upperA - lowerA) * cos - (upperB - lowerB) * sin;
                  buf[lower - 3 - offset] = (upperB - lowerB) * cos + (upperA - lowerA) * sin;
               }
            }
         }

         for(int i = 1; i < n8 - 1; ++i) {
            int reversed = bitReverse[i];
            if(i < reversed) {
               int a = 8 * i;
               int b = 8 * reversed;
               float tmp = buf[a + 1];
               buf[a + 1] = buf[b + 1];
               buf[b + 1] = tmp;
               tmp = buf[a + 3];
               buf[a + 3] = buf[b + 3];
               buf[b + 3] = tmp;
               tmp = buf[a + 5];
               buf[a + 5] = buf[b + 5];
               buf[b + 5] = tmp;
               tmp = buf[a + 7];
               buf[a + 7] = buf[b + 7];
               buf[b + 7] = tmp;
            }
         }

         for(int i = 0; i < n2; ++i) {
            buf[i] = buf[2 * i + 1];
         }

         for(int i = 0; i < n8; ++i) {
            buf[blockSize - 1 - 2 * i] = buf[4 * i];
            buf[blockSize - 2 - 2 * i] = buf[4 * i + 1];
            buf[blockSize - n4 - 1 - 2 * i] = buf[4 * i + 2];
            buf[blockSize - n4 - 2 - 2 * i] = buf[4 * i + 3];
         }

         for(int i = 0; i < n8; ++i) {
            float cos = twiddleC[2 * i];
            float sin = twiddleC[2 * i + 1];
            float re0 = buf[n2 + 2 * i];
            float im0 = buf[n2 + 2 * i + 1];
            float re1 = buf[blockSize - 2 - 2 * i];
            float im1 = buf[blockSize - 1 - 2 * i];
            float rotatedRe = sin * (re0 - re1) + cos * (im0 + im1);
            buf[n2 + 2 * i] = (re0 + re1 + rotatedRe) * 0.5F;
            buf[blockSize - 2 - 2 * i] = (re0 + re1 - rotatedRe) * 0.5F;
            float rotatedIm = sin * (im0 + im1) - cos * (re0 - re1);
            buf[n2 + 2 * i + 1] = (im0 - im1 + rotatedIm) * 0.5F;
            buf[blockSize - 1 - 2 * i] = (-im0 + im1 + rotatedIm) * 0.5F;
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[2 * i + n2] * twiddleB[2 * i] + buf[2 * i + 1 + n2] * twiddleB[2 * i + 1];
            buf[n2 - 1 - i] = buf[2 * i + n2] * twiddleB[2 * i + 1] - buf[2 * i + 1 + n2] * twiddleB[2 * i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[blockSize - n4 + i] = -buf[i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[i] = buf[n4 + i];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n4 + i] = -buf[n4 - i - 1];
         }

         for(int i = 0; i < n4; ++i) {
            buf[n2 + i] = buf[blockSize - i - 1];
         }

         // window slopes
         for(int i = leftStart; i < leftEnd; ++i) {
            float slope = (float)Math.sin((i - leftStart + 0.5) / leftHalfWidth * 0.5 * 3.141592653589793);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }

         for(int i = rightStart; i < rightEnd; ++i) {
            float slope = (float)Math.sin((i - rightStart + 0.5) / rightHalfWidth * 0.5 * 3.141592653589793 + 1.5707963267948966);
            this.spectrum[i] *= (float)Math.sin(1.5707963267948966 * slope * slope);
         }
      }

      // overlap-add with the previous block
      float[] output = null;
      if(this.prevBlockSize > 0) {
         // Output covers a quarter of each block's size; a short block after a long one with a
         // narrow right slope gives 576, matching the long block's overlapLength.
         output = new float[this.prevBlockSize + blockSize >> 2];
         if(!this.prevWindowPending) {
            for(int i = 0; i < this.overlapLength; ++i) {
               int source = (this.prevBlockSize >> 1) + i;
               output[i] += this.prevSpectrum[source];
            }
         }

         if(floor.isSet((byte)-31)) {
            for(int i = leftStart; i < blockSize >> 1; ++i) {
               output[output.length - (blockSize >> 1) + i] += this.spectrum[i];
            }
         }
      }

      float[] swap = this.prevSpectrum;
      this.prevSpectrum = this.spectrum;
      this.spectrum = swap;
      this.prevBlockSize = blockSize;
      // overlapLength tells the next call how many samples past this block's midpoint to add.
      this.overlapLength = rightEnd - (blockSize >> 1);
      this.prevWindowPending = !floor.isSet((byte)-14);
      return output;
   }

   // sign bit, 10-bit biased exponent and 21-bit mantissa
   static float unpackVorbisFloat(int packed) {
      // The low 21 bits are the mantissa, bits 21 to 30 the exponent and bit 31 the sign, which
      // only negates the mantissa.
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      // The mask clears bit 31 first, so the shift cannot bring in a sign bit and the exponent
      // field stays between 0 and 1023.
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      // Value is mantissa times 2 to the power of the exponent field minus 788: a field of 789
      // with mantissa 3 gives 6.0, and with bit 31 set gives -6.0.
      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same unpacking as unpackVorbisFloat: a field of 788 with mantissa 1 gives 1.0, and a field of
    * 768 gives 2 to the power -20.
    */
   static float unpackVorbisFloatE(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same unpacking as unpackVorbisFloat; a zero mantissa gives 0.0 whatever the exponent.
    */
   static float unpackVorbisFloatA(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same unpacking as unpackVorbisFloat; the result is computed in double and then narrowed to
    * float.
    */
   static float unpackVorbisFloatB(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same unpacking as unpackVorbisFloat; a field of 790 with mantissa 5 gives 20.0.
    */
   static float unpackVorbisFloatD(int packed) {
      int mantissa = packed & 0x1fffff;
      int sign = packed & 0x80000000;
      int exponent = (packed & 0x7fe00000) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)(mantissa * Math.pow(2.0, exponent - 788));
   }

   /**
    * Same budgeted loop as decodeToSound on the same fields; it also calls decodeBlock and returns
    * null until every packet has been decoded.
    */
   Sprite decodeToSoundC(int[] budget) {
      if(budget != null && budget[0] <= 0) {
         return null;
      } else {
         if(this.pcm == null) {
            this.prevBlockSize = 0;
            this.prevSpectrum = new float[longBlockSize];
            this.pcm = new short[this.sampleCount];
            this.samplesWritten = 0;
            this.blockIndex = 0;
         }

         for(; this.blockIndex < this.packets.length; ++this.blockIndex) {
            if(budget != null && budget[0] <= 0) {
               return null;
            }

            float[] block = this.decodeBlock(this.blockIndex);
            if(block != null) {
               int written = this.samplesWritten;
               int count = block.length;
               if(count > this.sampleCount - written) {
                  count = this.sampleCount - written;
               }

               // Each stored sample is the block value times 32768, clamped to the short range.
               for(int i = 0; i < count; ++i) {
                  this.pcm[written++] = (short)ClientHolder.clamp(-32768, 32767, (int)(block[i] * 32768.0F), -458265896);
               }

               if(budget != null) {
                  budget[0] -= written - this.samplesWritten;
               }

               this.samplesWritten = written;
            }
         }

         this.prevSpectrum = null;
         short[] samples = this.pcm;
         this.pcm = null;
         return new Sprite(this.sampleRate, samples, this.loopStart, this.loopEnd, this.alternating, false);
      }
   }

   /**
    * Same budgeted loop as decodeToSound; a null budget decodes every remaining packet in one
    * call.
    */
   Sprite decodeToSoundD(int[] budget) {
      if(budget != null && budget[0] <= 0) {
         return null;
      } else {
         if(this.pcm == null) {
            this.prevBlockSize = 0;
            this.prevSpectrum = new float[longBlockSize];
            this.pcm = new short[this.sampleCount];
            this.samplesWritten = 0;
            this.blockIndex = 0;
         }

         for(; this.blockIndex < this.packets.length; ++this.blockIndex) {
            if(budget != null && budget[0] <= 0) {
               return null;
            }

            float[] block = this.decodeBlock(this.blockIndex);
            if(block != null) {
               int written = this.samplesWritten;
               int count = block.length;
               if(count > this.sampleCount - written) {
                  count = this.sampleCount - written;
               }

               for(int i = 0; i < count; ++i) {
                  this.pcm[written++] = (short)ClientHolder.clamp(-32768, 32767, (int)(block[i] * 32768.0F), 1547786238);
               }

               if(budget != null) {
                  budget[0] -= written - this.samplesWritten;
               }

               this.samplesWritten = written;
            }
         }

         // Clearing pcm here is what makes a later call start over from the first packet.
         this.prevSpectrum = null;
         short[] samples = this.pcm;
         this.pcm = null;
         return new Sprite(this.sampleRate, samples, this.loopStart, this.loopEnd, this.alternating, false);
      }
   }

   /**
    * Same parse as loadSetup into the same statics, with the same fixed section order, starting at
    * the blob's first bit.
    */
   static void initTablesB(byte[] data) {
      BitBuffer reader = bitReader;
      reader.setBuffer(data, 0, -2130116574);
      // Both block sizes are powers of two taken from 4-bit fields, short first.
      shortBlockSize = 1 << reader.readBits(4, 158318087);
      longBlockSize = 1 << reader.readBits(4, -1358536848);

      for(int pass = 0; pass < 2; ++pass) {
         int size = pass != 0?longBlockSize:shortBlockSize;
         int n2 = size >> 1;
         int n4 = size >> 2;
         int n8 = size >> 3;
         float[] twiddleA = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleA[2 * i] = (float)Math.cos(4 * i * 3.141592653589793 / size);
            twiddleA[2 * i + 1] = -(float)Math.sin(4 * i * 3.141592653589793 / size);
         }

         float[] twiddleB = new float[n2];

         for(int i = 0; i < n4; ++i) {
            twiddleB[2 * i] = (float)Math.cos((2 * i + 1) * 3.141592653589793 / (2 * size));
            twiddleB[2 * i + 1] = (float)Math.sin((2 * i + 1) * 3.141592653589793 / (2 * size));
         }

         float[] twiddleC = new float[n4];

         for(int i = 0; i < n8; ++i) {
            twiddleC[2 * i] = (float)Math.cos((4 * i + 2) * 3.141592653589793 / size);
            twiddleC[2 * i + 1] = -(float)Math.sin((4 * i + 2) * 3.141592653589793 / size);
         }

         int[] bitReverse = new int[n8];
         int bits = ImageRenderer.log2(n8 - 1, 1808484869);

         for(int i = 0; i < n8; ++i) {
            bitReverse[i] = StatBuffer.reverseBits(i, bits, (byte)1);
         }

         if(pass != 0) {
            longTwiddleA = twiddleA;
            longTwiddleB = twiddleB;
            longTwiddleC = twiddleC;
            longBitReverse = bitReverse;
         } else {
            shortTwiddleA = twiddleA;
            shortTwiddleB = twiddleB;
            shortTwiddleC = twiddleC;
            shortBitReverse = bitReverse;
         }
      }

      int codebookCount = reader.readBits(8, 604482604) + 1;
      codebooks = new Codebook[codebookCount];

      for(int i = 0; i < codebookCount; ++i) {
         codebooks[i] = new Codebook(bitReader);
      }

      // time-domain transform entries are read and skipped
      int timeCount = reader.readBits(6, -28938881) + 1;

      for(int i = 0; i < timeCount; ++i) {
         reader.readBits(16, -471939447);
      }

      int floorCount = reader.readBits(6, 936384945) + 1;
      floors = new Curve[floorCount];

      for(int i = 0; i < floorCount; ++i) {
         floors[i] = new Curve(bitReader);
      }

      int residueCount = reader.readBits(6, -997693596) + 1;
      residues = new ResidueDecoder[residueCount];

      for(int i = 0; i < residueCount; ++i) {
         residues[i] = new ResidueDecoder(bitReader);
      }

      int mappingCount = reader.readBits(6, 749980480) + 1;
      mappings = new SampleHeader[mappingCount];

      for(int i = 0; i < mappingCount; ++i) {
         mappings[i] = new SampleHeader(bitReader);
      }

      int modeCount = reader.readBits(6, -176002603) + 1;
      blockIsLong = new boolean[modeCount];
      modeMapping = new int[modeCount];

      for(int i = 0; i < modeCount; ++i) {
         blockIsLong[i] = reader.readBit(1871289397) != 0;
         reader.readBits(16, -541513643);
         reader.readBits(16, 240666235);
         modeMapping[i] = reader.readBits(8, 977640382);
      }

   }

   /**
    * Same check as ensureLoaded on the same initialized flag, so whichever runs first does the
    * parse and the other then returns true at once.
    */
   static boolean ensureLoadedB(Archive3 archive) {
      if(!initialized) {
         byte[] data = archive.loadBytes(0, 0, 584982574);
         if(data == null) {
            return false;
         }

         loadSetup(data);
         initialized = true;
      }

      return true;
   }

   /**
    * Runs the header parse of parseHeader on the given decoder, replacing its header fields and
    * packets; the decode progress fields such as pcm and blockIndex are left as they were.
    */
   public static void parseHeaderInto(VorbisDecoder decoder, byte[] data) {
      if(decoder == null) {
         decoder.parseHeader(data);
      }

      ByteBuffer buffer = new ByteBuffer(data);
      decoder.sampleRate = buffer.readInt((byte)-10);
      decoder.sampleCount = buffer.readInt((byte)-69);
      decoder.loopStart = buffer.readInt((byte)2);
      decoder.loopEnd = buffer.readInt((byte)-81);
      if(decoder.loopEnd < 0) {
         decoder.loopEnd ^= -1;
         decoder.alternating = true;
      }

      // Packets are split with the same run-of-bytes lengths as in parseHeader, where a byte below
      // 255 ends the length.
      int packetCount = buffer.readInt((byte)-19);
      decoder.packets = new byte[packetCount][];

      for(int i = 0; i < packetCount; ++i) {
         int length = 0;

         int part;
         do {
            part = buffer.readUByte((byte)-23);
            length += part;
         } while(part >= 255);

         byte[] packet = new byte[length];
         buffer.readBytes(packet, 0, length, (byte)8);
         decoder.packets[i] = packet;
      }

   }

   static {
      // The shared setup reader exists from class load, and initialized starts false so the first
      // ensureLoaded call parses the setup.
      bitReader = new BitBuffer();
      initialized = false;
   }
}
