/*
 * Creates threads for runnables under one fixed thread name and keeps the synth it was built with.
 * It also carries static helpers that update the client handler, gather vertex coordinates and
 * heights for a tile shape, and turn a value into an exponential scale.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

class WavLoadThreadFactory implements ThreadFactory {
   static final int BUFFER_SIZE = 89;
   final MidiSynth synth;
   static final int SAMPLE_RATE_SHIFT = 32;
   static final int FADE_FRAMES = 6;
   public static short[][] samples;

   /**
    * Returns a new thread that has not been started; the caller must start it.
    */
   @Override
   public Thread newThread(Runnable runnable) {
      try {
         Thread thread = new Thread(runnable, "OSRS WAV Load");
         return thread;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "mn.newThread(" + ')');
      }
   }

   public static Thread createThreadWith(WavLoadThreadFactory factory, Runnable runnable) {
      if (factory == null) {
         factory.createThread(runnable);
      }

      return new Thread(runnable, "OSRS WAV Load");
   }

   public Thread createThread(Runnable runnable) {
      return new Thread(runnable, "OSRS WAV Load");
   }

   public Thread buildThread(Runnable runnable) {
      return new Thread(runnable, "OSRS WAV Load");
   }

   WavLoadThreadFactory(MidiSynth synth) {
      this.synth = synth;
   }

   public static void updateHandler(byte guard) {
      try {
         client.handler.update();
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "mn.av(" + ')');
      }
   }

   /**
    * For each index in the shape's vertex table, writes x, height and y at position i, so all
    * three output arrays need at least that many entries. Heights are read at the tile offset by
    * the table's per-index deltas. A guard of 8 or more throws on the first vertex.
    */
   public static void loadVertices(int shape, int[][][] heights, int plane, int x, int y, int[] vertexX, int[] vertexHeights, int[] vertexY, byte guard) {
      try {
         int[] indices = ShapeTable.vertexIndices[shape];

         for(int i = 0; i < indices.length; ++i) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            vertexX[i] = Layer.computeOffset(indices[i], x, -326419981);
            vertexHeights[i] = heights[plane][x + ShapeTable.offsetX[indices[i]]][y + ShapeTable.offsetY[indices[i]]];
            vertexY[i] = SyncUtils.computeTableOffset(indices[i], y, 1906772138);
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "mn.ak(" + ')');
      }
   }

   public static Thread buildThreadWith(WavLoadThreadFactory factory, Runnable runnable) {
      if (factory == null) {
         factory.buildThread(runnable);
      }

      return new Thread(runnable, "OSRS WAV Load");
   }

   public static Thread newThreadWith(WavLoadThreadFactory factory, Runnable runnable) {
      if (factory == null) {
         factory.newThread(runnable);
      }

      return new Thread(runnable, "OSRS WAV Load");
   }

   /**
    * Returns 2 raised to 7 plus value/256, truncated: 0 gives 128, 256 gives 256 and -256 gives
    * 64; the second argument is not read.
    */
   static int toScale(int value, int unused) {
      try {
         return (int)Math.pow(2.0D, 7.0F + value / 256.0F);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "mn.bw(" + ')');
      }
   }
}
