/*
 * Plays blocks of mixed samples through a Java Sound SourceDataLine at 22050 Hz, 16-bit signed
 * little-endian, with two channels when TimeoutUtil.enabled is set and one otherwise. onSkip and
 * onOpenFlush build the AudioFormat and the byte staging buffer. onBeforeFill, onFlushed, onError,
 * onTick, onWait and onResize open and start a line for a requested size, and on
 * LineUnavailableException they may retry with an adjusted size through onResize. The remaining
 * hooks convert the inherited int buffer to bytes and write it, report free space, flush the line,
 * or close and drop it. The format must exist before any open hook runs, and the write, flush and
 * capacity hooks dereference dataLine without a null check, so a line must be open when they run.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class AudioLineOutput extends ChunkedStream {
   /**
    * Set on each successful open to the requested size times a fixed multiplier; the capacity
    * methods multiply it by a second constant before subtracting.
    */
   int bufferLength;
   /**
    * Null before the first open, after a close, and after an open attempt that gives up and
    * rethrows.
    */
   SourceDataLine dataLine;
   /**
    * Passed into every DataLine.Info, so onSkip or onOpenFlush must have run before any open hook.
    */
   AudioFormat audioFormat;
   /**
    * One block of 16-bit output: 512 samples per channel at two bytes each.
    */
   byte[] sampleBuffer;

   /**
    * Closes any line still held and forgets it; does nothing when none is held.
    */
   @Override
   protected void onOpen() {
      if(this.dataLine != null) {
         this.dataLine.close();
         this.dataLine = null;
      }

   }

   @Override
   public void onSkip(int guard) {
      try {
         int channels;
         // The channel count follows TimeoutUtil.enabled; when the flag is set, an unexpected
         // guard throws before any field changes.
         if(TimeoutUtil.enabled) {
            if(guard != 828369735) {
               throw new IllegalStateException();
            }

            channels = 2;
         } else {
            channels = 1;
         }

         this.audioFormat = new AudioFormat(22050.0F, 16, channels, true, false);
         if(TimeoutUtil.enabled) {
            if(guard != 828369735) {
               throw new IllegalStateException();
            }

            channels = 2;
         } else {
            channels = 1;
         }

         // Shifting by the channel count gives 1024 bytes for mono and 2048 for stereo, matching
         // the count << 1 bytes the write hooks send per block.
         this.sampleBuffer = new byte[512 << channels];
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "so.af(" + ')');
      }
   }

   @Override
   public void onResize(int size, int guard) throws LineUnavailableException {
      try {
         try {
            Class lineClass = SourceDataLine.class;
            AudioFormat format = this.audioFormat;
            int shift;
            if(TimeoutUtil.enabled) {
               if(guard == 968675472) {
                  throw new IllegalStateException();
               }

               shift = 2;
            } else {
               shift = 1;
            }

            // The line buffer in bytes is size shifted by the channel count, so 256 frames become
            // 512 bytes mono (2 bytes per frame) or 1024 bytes stereo (4 bytes per frame).
            this.dataLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(lineClass, format, size << shift));
            // The line is opened before start; starting an unopened line would not make it play.
            this.dataLine.open();
            this.dataLine.start();
            // Only reached after open and start succeed, so a failed attempt leaves the previous
            // bufferLength in place.
            this.bufferLength = 1999198713 * size;
         } catch (LineUnavailableException lineException) {
            // When FrameGroup.bitCount of the size is not 1, the size goes through
            // IntMath.adjustSize and the open is retried by recursion; otherwise the line is
            // cleared and the original exception rethrown.
            if(FrameGroup.bitCount(size, (byte)48) != 1) {
               if(guard == 968675472) {
                  throw new IllegalStateException();
               }

               this.onResize(IntMath.adjustSize(size, 1295195493), 597926212);
            } else {
               this.dataLine = null;
               throw lineException;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "so.al(" + ')');
      }
   }

   /**
    * Free space: the scaled bufferLength minus the line's available() bytes shifted right by the
    * channel count, which turns bytes into frames; 2048 available bytes in stereo count as 512.
    * availableCapacity and capacityLimit compute the same value.
    */
   @Override
   protected int availableBytes(byte guard) {
      try {
         return 209066057 * this.bufferLength - (this.dataLine.available() >> (TimeoutUtil.enabled?2:1));
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "so.au(" + ')');
      }
   }

   /**
    * SourceDataLine.flush discards data that is queued but not yet played.
    */
   @Override
   protected void onIdle(byte guard) {
      try {
         this.dataLine.flush();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "so.aa(" + ')');
      }
   }

   /**
    * Closes and clears the line only if one is held; when one is held, a mismatched guard throws
    * first.
    */
   @Override
   protected void onStall(int guard) {
      try {
         if(this.dataLine != null) {
            if(guard == 431969713) {
               throw new IllegalStateException();
            }

            this.dataLine.close();
            this.dataLine = null;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "so.an(" + ')');
      }
   }

   /**
    * Leaves every field unset until a format hook and an open hook have run.
    */
   AudioLineOutput() {
   }

   /**
    * Builds the same format and buffer as onSkip, without a guard check.
    */
   @Override
   public void onOpenFlush() {
      this.audioFormat = new AudioFormat(22050.0F, 16, TimeoutUtil.enabled?2:1, true, false);
      this.sampleBuffer = new byte[512 << (TimeoutUtil.enabled?2:1)];
   }

   /**
    * Same open, start and retry steps as onResize; any retry goes through onResize rather than
    * this method.
    */
   @Override
   public void onBeforeFill(int size) throws LineUnavailableException {
      try {
         this.dataLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.audioFormat, size << (TimeoutUtil.enabled?2:1)));
         this.dataLine.open();
         this.dataLine.start();
         this.bufferLength = 1999198713 * size;
      } catch (LineUnavailableException e) {
         if(FrameGroup.bitCount(size, (byte)-56) != 1) {
            this.onResize(IntMath.adjustSize(size, 317329819), -1396912507);
         } else {
            this.dataLine = null;
            throw e;
         }
      }

   }

   @Override
   protected int availableCapacity() {
      return 209066057 * this.bufferLength - (this.dataLine.available() >> (TimeoutUtil.enabled?2:1));
   }

   @Override
   public void onFlushed(int size) throws LineUnavailableException {
      try {
         this.dataLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.audioFormat, size << (TimeoutUtil.enabled?2:1)));
         this.dataLine.open();
         this.dataLine.start();
         this.bufferLength = 1999198713 * size;
      } catch (LineUnavailableException e) {
         if(FrameGroup.bitCount(size, (byte)-22) != 1) {
            this.onResize(IntMath.adjustSize(size, 534475779), 1459501652);
         } else {
            this.dataLine = null;
            throw e;
         }
      }

   }

   @Override
   public void onError(int size) throws LineUnavailableException {
      try {
         this.dataLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.audioFormat, size << (TimeoutUtil.enabled?2:1)));
         this.dataLine.open();
         this.dataLine.start();
         this.bufferLength = 1999198713 * size;
      } catch (LineUnavailableException e) {
         if(FrameGroup.bitCount(size, (byte)36) != 1) {
            this.onResize(IntMath.adjustSize(size, -1608749499), -1896237077);
         } else {
            this.dataLine = null;
            throw e;
         }
      }

   }

   /**
    * Converts count ints from the inherited buffer, 512 for mono or 1024 for stereo, into 16-bit
    * samples and writes 2 bytes per sample.
    */
   @Override
   protected void onFinish() {
      int count = 512;
      if(TimeoutUtil.enabled) {
         count <<= 1;
      }

      for(int i = 0; i < count; ++i) {
         int sample = this.buffer[i];
         // clamp to the signed 24-bit range
         if(0 != (sample + 8388608 & -16777216)) {
            // Out-of-range values saturate: sample >> 31 is 0 for positive and -1 for negative
            // input, so the XOR gives 8388607 or -8388608; for example 9000000 becomes 8388607.
            sample = sample >> 31 ^ 8388607;
         }

         // Bits 8 to 15 go in the low byte and bits 16 to 23 in the high byte, giving the top 16
         // bits of the 24-bit value in little-endian order; 8388607 yields 0xFF then 0x7F, which
         // is 32767.
         this.sampleBuffer[i * 2] = (byte)(sample >> 8);
         this.sampleBuffer[i * 2 + 1] = (byte)(sample >> 16);
      }

      // count << 1 equals the full length of sampleBuffer, so a whole block is written at once.
      this.dataLine.write(this.sampleBuffer, 0, count << 1);
   }

   @Override
   protected int capacityLimit() {
      return 209066057 * this.bufferLength - (this.dataLine.available() >> (TimeoutUtil.enabled?2:1));
   }

   @Override
   public void onTick(int size) throws LineUnavailableException {
      try {
         this.dataLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.audioFormat, size << (TimeoutUtil.enabled?2:1)));
         this.dataLine.open();
         this.dataLine.start();
         this.bufferLength = 1999198713 * size;
      } catch (LineUnavailableException e) {
         if(FrameGroup.bitCount(size, (byte)105) != 1) {
            this.onResize(IntMath.adjustSize(size, -101979053), -1274573428);
         } else {
            this.dataLine = null;
            throw e;
         }
      }

   }

   @Override
   protected void onShutdown() {
      this.dataLine.flush();
   }

   /**
    * Same conversion and write as onFinish.
    */
   @Override
   protected void onRecycle() {
      int count = 512;
      if(TimeoutUtil.enabled) {
         count <<= 1;
      }

      for(int i = 0; i < count; ++i) {
         int sample = this.buffer[i];
         // Clamps to the signed 24-bit range before the bytes are taken.
         if(0 != (sample + 8388608 & -16777216)) {
            sample = sample >> 31 ^ 8388607;
         }

         this.sampleBuffer[i * 2] = (byte)(sample >> 8);
         this.sampleBuffer[i * 2 + 1] = (byte)(sample >> 16);
      }

      this.dataLine.write(this.sampleBuffer, 0, count << 1);
   }

   @Override
   public void onWait(int size) throws LineUnavailableException {
      try {
         this.dataLine = (SourceDataLine)AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, this.audioFormat, size << (TimeoutUtil.enabled?2:1)));
         this.dataLine.open();
         this.dataLine.start();
         this.bufferLength = 1999198713 * size;
      } catch (LineUnavailableException e) {
         if(FrameGroup.bitCount(size, (byte)34) != 1) {
            this.onResize(IntMath.adjustSize(size, -84119410), 1997793727);
         } else {
            this.dataLine = null;
            throw e;
         }
      }

   }

   /**
    * Same close-and-clear as onOpen.
    */
   @Override
   protected void onReset() {
      if(this.dataLine != null) {
         this.dataLine.close();
         this.dataLine = null;
      }

   }

   @Override
   protected void onDispose() {
      int count = 512;
      if(TimeoutUtil.enabled) {
         count <<= 1;
      }

      for(int i = 0; i < count; ++i) {
         int sample = this.buffer[i];
         // clamp to the signed 24-bit range
         if(0 != (sample + 8388608 & -16777216)) {
            sample = sample >> 31 ^ 8388607;
         }

         this.sampleBuffer[i * 2] = (byte)(sample >> 8);
         this.sampleBuffer[i * 2 + 1] = (byte)(sample >> 16);
      }

      this.dataLine.write(this.sampleBuffer, 0, count << 1);
   }

   /**
    * Flushes without a null check, so a line must be open.
    */
   @Override
   protected void onClose() {
      this.dataLine.flush();
   }

   @Override
   protected void onPrepare() {
      this.dataLine.flush();
   }

   @Override
   protected void onBlockWritten() {
      int count = 512;
      if(TimeoutUtil.enabled) {
         count <<= 1;
      }

      for(int i = 0; i < count; ++i) {
         int sample = this.buffer[i];
         // clamp to the signed 24-bit range
         if(0 != (sample + 8388608 & -16777216)) {
            sample = sample >> 31 ^ 8388607;
         }

         this.sampleBuffer[i * 2] = (byte)(sample >> 8);
         this.sampleBuffer[i * 2 + 1] = (byte)(sample >> 16);
      }

      this.dataLine.write(this.sampleBuffer, 0, count << 1);
   }
}
