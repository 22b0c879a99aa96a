/*
 * Decodes headerless bzip2 data by rebuilding the stream header and handing the bytes to the
 * Apache Commons Compress bzip2 reader, which does all of the decoding. The instance fields and
 * constructor allocate fixed-size tables and buffers sized by six coding tables, a 258-symbol
 * alphabet and an 18002-byte buffer. Neither static method reads any of them.
 */
package unnamed;

public final class Bzip2Decoder {

   int bitCount;
   final int outputBufferSize = 4096;
   final int groupSize = 16;
   byte[] inputData;
   final int tableCount;
   static int[] bitMaskTable;
   final int bufferCapacity;
   byte[] seqToUnseq;
   byte[] tt;
   int blockLength;
   int tPos;
   int blockCount;
   byte[] selectorMtf;
   int selectorCount;
   int currentBlock;
   int inputOffset;
   byte lastByte;
   int runLength;
   final int maxSelectors;
   int groupPos;
   final int maxAlphaSize = 258;
   int lenBits;
   int code;
   int nextOut;
   int[] mtfBase;
   byte[] outputBuffer;
   int[] cumulativeFreq;
   int groupIndex;
   boolean[] inUse;
   int inUseCount;
   int[] inUse16;
   byte[] selector;
   int[][] tableLimits;
   byte[][] tableLengths;
   int[][] tableCodes;
   int[][] tableBase;
   boolean[] inUseGroup;
   int[] tableMinLen;
   int endOfBlock;
   static final int MAX_CODE_LEN = 5;

   public static boolean isValid(LogSink sink) {
      if(sink == null) {
    	  sink.flush();
      }

      // True only when both positions, each read through its multiplier, differ from -1.
      return sink.startPos * -1097572161 != -1 && sink.endPos * -621946937 != -1;
   }

   /**
    * Decodes inLength bytes of a bzip2 block stream stored without its "BZh" header, from
    * offset inOffset of input, into output; returns the number of bytes written.
    */
   public static int decompress(byte[] output, int outLength, byte[] input, int inLength, int inOffset) {
      // The four extra bytes hold the header, so for an inLength of 100 the stream is 104 bytes,
      // with the input copied in from offset 4.
      byte[] stream = new byte[inLength + 4];
      System.arraycopy(HEADER, 0, stream, 0, 4);
      System.arraycopy(input, inOffset, stream, 4, inLength);
      // The try-with-resources block closes the reader even when decoding fails.
      try (java.io.InputStream in = new org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream(new java.io.ByteArrayInputStream(stream))) {
         // readNBytes keeps reading until outLength bytes are written or the stream ends, so the
         // result can be smaller than outLength, and is 0 when nothing decodes.
         return in.readNBytes(output, 0, outLength);
      } catch (java.io.IOException e) {
         // Corrupt or truncated data surfaces as an unchecked exception wrapping the IOException.
         throw new RuntimeException(e);
      }
   }

   /**
    * The trailing '1' is the bzip2 block-size level, which declares blocks of at most 100,000
    * bytes before compression.
    */
   static final byte[] HEADER = { 'B', 'Z', 'h', '1' };

   Bzip2Decoder() {
      this.tableCount = 6;
      this.maxSelectors = 50;
      this.bufferCapacity = 18002;
      this.inputData = new byte[this.bufferCapacity];
      this.tt = new byte[this.bufferCapacity];
      this.tPos = 0;
      this.selectorCount = 0;
      this.mtfBase = new int[256];
      this.cumulativeFreq = new int[257];
      this.inUse = new boolean[256];
      this.inUseGroup = new boolean[16];
      this.seqToUnseq = new byte[256];
      this.selector = new byte[4096];
      this.inUse16 = new int[16];
      this.tableLengths = new byte[6][258];
      this.tableCodes = new int[6][258];
      this.tableBase = new int[6][258];
      this.tableLimits = new int[6][258];
      this.tableMinLen = new int[6];
   }
}
