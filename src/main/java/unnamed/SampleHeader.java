/*
 * Reads a header from a BitBuffer in a fixed bit order and keeps only the channel count, extraBits
 * and per-channel amplitude and phase bytes; the other fields are read and dropped.
 */
package unnamed;

public class SampleHeader {
   int extraBits;
   int channelCount;
   int[] amplitudes;
   int[] phases;

   public static void reset(AnimationController sprite) {
      if(sprite == null)
         sprite.hasSequence();
      sprite.frameTimer = 0;
   }

   SampleHeader(BitBuffer stream) {
      stream.readBits(16, 481890397);
      // A set bit means a 4-bit value plus one, giving 1 to 16 channels; a clear bit means 1
      // channel.
      channelCount = stream.readBit(1195540956) != 0?stream.readBits(4, -697089758) + 1:1;
      if(stream.readBit(1223148384) != 0)
         stream.readBits(8, 771755356);

      stream.readBits(2, -1112982330);
      // extraBits stays 0 unless there are at least two channels.
      if(channelCount > 1)
         extraBits = stream.readBits(4, 323889324);

      amplitudes = new int[channelCount];
      phases = new int[channelCount];

      for(int i = 0; i < channelCount; ++i) {
         // The first byte of each channel record is skipped.
         stream.readBits(8, -1973942836);
         amplitudes[i] = stream.readBits(8, -741380314);
         phases[i] = stream.readBits(8, -1056646573);
      }

   }
}
