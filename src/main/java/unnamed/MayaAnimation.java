/*
 * Decodes keyframed skeletal animation from two archives and turns sampled curve values into
 * per-bone transform matrices. Two storage forms sit side by side. decodeFrames unpacks curves
 * into flat arrays: key times, five floats per key, per-curve extrapolation and cached segment
 * coefficients. evaluateCurve samples these at fractional times for renderWithTransform.
 * readChannels and readChannelData instead build KeyframeCurve rows in primaryTracks, which the
 * draw methods sample at whole frames. Loading runs on one static ThreadPoolExecutor that the
 * factory methods create before the first constructor call, completion is observed by polling
 * isLoadComplete, isLoadCompleteFor or tryFinish, and getCached puts a class-locked LRU cache in
 * front of construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds one animation's decoded curves plus per-curve state used while sampling. lastKeyIndex,
 * bezierCoeffs, handleCoeffs and the static solveBuffer and scratch arrays are all written during
 * evaluation, so sampling mutates this object and the shared statics even though it looks like a
 * read.
 */
public class MayaAnimation extends LinkedNode {
   /**
    * Shared by every instance and assigned only while null, by createInstance, loadAnimation or
    * getCached. The constructor submits to it, so it must exist before any instance is built.
    */
   static ThreadPoolExecutor executor;
   /**
    * Set from availableProcessors times a constant. Every reader multiplies it by -1323278145 to
    * get the worker count, which is used both for the pool's maximum size and for splitting curve
    * loading into batches.
    */
   static int threadCount;
   /**
    * Set by decodeFrames for a target type 4 curve, and by the KeyframeCurve readers for a
    * FLOOR_DECOR curve. isAnimated and hasTracks report it.
    */
   boolean hasExtraTracks;
   /**
    * Future of the decodeFrames job submitted by the constructor. The completion checks set it to
    * null once they see it done.
    */
   Future loadTask;
   /**
    * Futures of the CurveLoadTask batches submitted by the channel readers. Completion checks
    * remove finished entries and set the list to null when all are done, so the readers must run
    * before that point.
    */
   List pendingTasks;
   /**
    * One row of KeyframeCurve per target. The sampling methods read slots 0–2, 3–5 and 6–8 of a
    * bone's row; a null row leaves the bone at its default values.
    */
   KeyframeCurve[][] primaryTracks;
   /**
    * Rows for every curve the readers don't route into primaryTracks, with one row per header
    * entry.
    */
   public KeyframeCurve[][] secondaryTracks;
   /**
    * Built in the constructor from the base file. Its extra data sizes boneChannelIndex and
    * primaryTracks, and its entry count sizes vertexIndices and secondaryTracks.
    */
   public IntTableData header;
   /**
    * Nine slots per bone. Each slot holds a curve index plus one, so zero means no curve drives
    * that slot. Slots 0–2 feed applyTranslation, 3–5 feed applyScaleKeys and 6–8 feed
    * applyRotation.
    */
   public int[] boneChannelIndex;
   /**
    * One slot per header entry, holding a curve index plus one, or zero. decodeFrames uses a
    * stride of 1 here, so only channel index 0 is ever stored.
    */
   public int[] vertexIndices;
   /**
    * For each curve, the offset of its six-float block in handleCoeffs, or -1 when the curve has
    * no weighted tangents.
    */
   public int[] handleIndex;
   /**
    * Times of every key of every curve, concatenated; keyRanges says which run belongs to which
    * curve. Times within a run must ascend, because advanceKeyIndex binary-searches them.
    */
   public short[] keyTimes;
   /**
    * Five floats per key: the value, the in-tangent x and y, and the out-tangent x and y, in that
    * order, as evaluateCurve and evaluateExtrapolation index them.
    */
   public float[] keyValues;
   /**
    * Two ints per curve: the start and exclusive end of its keys in keyTimes and keyValues. Curves
    * with 3 and then 4 keys give 0, 3, 3, 7.
    */
   public int[] keyRanges;
   /**
    * Five floats per curve caching the current segment. For unweighted curves, slots 0–3 hold the
    * cubic, quadratic, slope and start-value terms of a polynomial in elapsed time. For weighted
    * curves, slots 0–3 hold the time polynomial in the Bezier parameter. In both cases slot 4 is
    * the segment start time.
    */
   public float[] bezierCoeffs;
   /**
    * Six floats per weighted curve: the value polynomial in slots 0–3, the segment end time in
    * slot 4, and in slot 5 a 1 when time is linear in the parameter, which skips the root solve.
    */
   public float[] handleCoeffs;
   /**
    * Two bytes per curve: the mode used before the first key and the mode used after the last.
    * Mode 0 holds the end key's value; other modes go to evaluateExtrapolation.
    */
   public byte[] extrapolation;
   /**
    * Written as a byte times 1806707627 and read back times 1323923203. The read value is passed
    * as the lookup argument to the ModelTransforms default-value getters.
    */
   int frameCount;
   /**
    * Root output for solveCubic, cleared before each use. It is static, so every instance and call
    * shares it.
    */
   public static final float[] scratch = new float[5];
   /**
    * True when assertions are disabled for this class; that turns off the key == -1 check in
    * advanceKeyIndex.
    */
   static final boolean $assertionsOff = !MayaAnimation.class.desiredAssertionStatus();
   /**
    * Holds id times 353943545. The constructor multiplies it by 1575998025 to pick the group and
    * file to load, and decodeFrames logs that product on failure.
    */
   int packedId;
   static int unusedThreadLimit;
   public static final int THREAD_QUEUE_FACTOR = 80;
   /**
    * Coefficients of the cubic handed to solveCubic, constant term first. Static and shared like
    * scratch.
    */
   public static final float[] solveBuffer = new float[4];
   /**
    * For each curve, the key that starts the segment cached in bezierCoeffs and handleCoeffs, or
    * -1 before the first evaluation. advanceKeyIndex moves it.
    */
   public int[] lastKeyIndex;
   /**
    * The gap between 1.0f and the next float, 2^-23. Used as the margin when handle positions are
    * clamped.
    */
   public static final float epsilon = Math.ulp(1.0F);
   /**
    * Maps ids to instances and is accessed under the class lock in getCached; constructed with 128
    * as its argument.
    */
   public static LruCache cache = new LruCache(128);

   /**
    * Returns frameCount times 1323923203, the same factor every other reader applies; the argument
    * is ignored. Any RuntimeException is rewrapped by ErrorHelper with a tag string.
    */
   public int getFrameCount(int dummy) {
      try {
         return 1323923203 * this.frameCount;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.ae(" + ')');
      }
   }

   /**
    * Reports hasExtraTracks; the byte argument is ignored.
    */
   public boolean isAnimated(byte dummy) {
      try {
         return this.hasExtraTracks;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.ah(" + ')');
      }
   }

   /**
    * Delegates to renderWithTransform with ModelTable.defaultTable; the extra and dummy arguments
    * are not passed on.
    */
   public void renderFrame(int frame, ModelTransforms transforms, int bone, int extra, byte dummy) {
      this.renderWithTransform(ModelTable.defaultTable, frame, transforms, bone, extra);
   }

   /**
    * Samples the KeyframeCurve rows at a whole frame into a pooled matrix. The rotation from slots
    * 0–2 and the scale from slots 6–8 are multiplied in first, then slots 3–5 are written straight
    * into m12–m14, the same order renderWithTransform keeps. The matrix goes back to the pool
    * after transforms.applyRoot has used it.
    */
   public void drawSegment(int frame, ModelTransforms transforms, int bone, int dummy) {
      Matrix matrix = ExperienceTable.acquirePooled((byte)51);
      applyRotationTracks(this, matrix, bone, transforms, frame, -1032231411);
      this.applyOffset(matrix, bone, transforms, frame, (byte)91);
      applyRotationKeys(this, matrix, bone, transforms, frame, (byte)-19);
      transforms.applyRoot(matrix, 1790887846);
      matrix.releaseToPool(-1403722540);
   }

   /**
    * Maps a channel code to a slot within a target: 1–9 become 0–8, 10–15 become 0–5, 16 becomes
    * 0, and 0 or any other code becomes -1. Code 4 gives slot 3 and code 12 gives slot 2;
    * decodeFrames drops results outside its stride.
    */
   public static int toChannelIndex(int channelType) {
      if (channelType >= 0 && channelType <= 9) {
         return channelType - 1;
      } else if (channelType >= 10 && channelType <= 15) {
         return channelType - 10;
      } else {
         return channelType == 16 ? 0 : -1;
      }
   }

   /**
    * Returns null when ColorDefinition.hasEntry reports the files missing or when construction
    * throws. Otherwise it makes sure the shared executor exists and then builds the instance.
    */
   public static MayaAnimation createInstance(Archive3 animArchive, Archive3 baseArchive, int id) {
      if (!ColorDefinition.hasEntry(animArchive, baseArchive, id, 905749184)) {
         return null;
      } else {
         if (executor == null) {
            threadCount = Runtime.getRuntime().availableProcessors() * -958197953;
            // With core size 0, ThreadPoolExecutor queues tasks and starts threads only while no
            // worker exists or the bounded queue is full, and a 0 ms keep-alive lets idle threads
            // exit at once. When both queue and maximum are full, submit throws
            // RejectedExecutionException; createInstance turns that into null.
            executor = new ThreadPoolExecutor(0, -1323278145 * threadCount, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(threadCount * 816171676 + 100), new MayaThreadFactory());
         }

         try {
            return new MayaAnimation(animArchive, baseArchive, id);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Performs the same checks and construction as createInstance, passing its own argument to
    * hasEntry.
    */
   public static MayaAnimation loadAnimation(Archive3 animArchive, Archive3 baseArchive, int id) {
      if (!ColorDefinition.hasEntry(animArchive, baseArchive, id, 1391950593)) {
         return null;
      } else {
         if (executor == null) {
            threadCount = Runtime.getRuntime().availableProcessors() * -958197953;
            executor = new ThreadPoolExecutor(0, -1323278145 * threadCount, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(threadCount * 816171676 + 100), new MayaThreadFactory());
         }

         try {
            return new MayaAnimation(animArchive, baseArchive, id);
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Writes m12, m13 and m14 directly from bone slots 3–5, starting from
    * ModelTransforms.getTranslation defaults. Each axis is replaced only when its slot is
    * non-zero, so a bone with no mapped curves keeps the defaults unchanged.
    */
   public void applyScaleKeys(Matrix matrix, int bone, ModelTransforms transforms, float time) {
      float[] base = transforms.getTranslation(this.frameCount * 1323923203);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      // bone * 9 selects this bone's nine-slot block: for bone 2, slot 3 is index 21.
      int channelX = this.boneChannelIndex[bone * 9 + 3];
      int channelY = this.boneChannelIndex[bone * 9 + 4];
      int channelZ = this.boneChannelIndex[bone * 9 + 5];
      if (channelX != 0) {
         x = this.evaluateKeyIndex(channelX, time);
      }

      if (channelY != 0) {
         y = this.evaluateKeyIndex(channelY, time);
      }

      if (channelZ != 0) {
         z = this.evaluateKeyIndex(channelZ, time);
      }

      matrix.m12 = x;
      matrix.m13 = y;
      matrix.m14 = z;
   }

   /**
    * Reports whether both the animation file and the base file it names can be fetched. The id's
    * high 16 bits pick the group and its low 16 bits the file. Bytes 1 and 2 of the file form a
    * big-endian base id, so bytes 0x01 and 0x2C give base 300.
    */
   static boolean probeAnimation(Archive3 animArchive, Archive3 baseArchive, int id) {
      byte[] data = animArchive.fetchFile(id >> 16 & '\uffff', id & '\uffff', -953192485);
      if (null == data) {
         return false;
      } else {
         byte[] baseData = baseArchive.fetchFile((data[1] & 255) << 8 | data[2] & 255, 0, -1463284291);
         return null != baseData;
      }
   }

   /**
    * Writes m12, m13 and m14 from slots 3–5 of the bone's primaryTracks row, sampled at the
    * integer frame. Defaults come from fetchTranslation when the row or an axis curve is null.
    * Every caller in this class passes a negative guard, under which each branch samples and
    * writes.
    */
   public static void applyRotationKeys(MayaAnimation animation, Matrix matrix, int bone, ModelTransforms transforms, int frame, byte guard) {
      if (animation == null) {
         animation.applyTranslationKeys(matrix, bone, transforms, bone, guard);
      }

      try {
         // The scaled frameCount is the lookup argument for the default values.
         float[] base = transforms.fetchTranslation(animation.frameCount * 1323923203, 1498573967);
         float x = base[0];
         float y = base[1];
         float z = base[2];
         if (animation.primaryTracks[bone] != null) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            KeyframeCurve curveX = animation.primaryTracks[bone][3];
            KeyframeCurve curveY = animation.primaryTracks[bone][4];
            KeyframeCurve curveZ = animation.primaryTracks[bone][5];
            if (curveX != null) {
               if (guard >= 0) {
                  return;
               }

               x = curveX.sampleAt(frame, 1037730495);
            }

            if (null != curveY) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }

               y = curveY.sampleAt(frame, 1037730495);
            }

            if (curveZ != null) {
               if (guard >= 0) {
                  return;
               }

               z = curveZ.sampleAt(frame, 1037730495);
            }
         }

         matrix.m12 = x;
         matrix.m13 = y;
         matrix.m14 = z;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.as(" + ')');
      }
   }

   /**
    * Samples slots 3–5 of the bone's row at the given frame, takes its defaults from
    * fetchTranslation keyed by packedId times the read factor, and stores the three results into
    * the matrix.
    */
   void applyTranslationKeys(Matrix matrix, int bone, ModelTransforms transforms, int frame, byte guard) {
      try {
         float[] base = transforms.fetchTranslation(this.packedId * 1323923203, 1498573967);
         float x = base[0];
         float y = base[1];
         float z = base[2];
         if (this.primaryTracks[bone] != null) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }

            KeyframeCurve curveX = this.primaryTracks[bone][3];
            KeyframeCurve curveY = this.primaryTracks[bone][4];
            KeyframeCurve curveZ = this.primaryTracks[bone][5];
            if (curveX != null) {
               if (guard >= 0) {
                  return;
               }

               x = curveX.sampleAt(frame, 1037730495);
            }

            if (null != curveY) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }

               y = curveY.sampleAt(frame, 1037730495);
            }

            if (curveZ != null) {
               if (guard >= 0) {
                  return;
               }

               z = curveZ.sampleAt(frame, 1037730495);
            }
         }

         matrix.m10 = x;
         matrix.m11 = y;
         matrix.m13 = z;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.as(" + ')');
      }
   }

   /**
    * Checks that the animation file and the base file it points to can both be fetched, using its
    * own masks on the id and on header byte 1.
    */
   static boolean probeAnimationAlt(Archive3 animArchive, Archive3 baseArchive, int id) {
      byte[] data = animArchive.fetchFile(id >> 16 & 0x5713da43, id & '\uffff', -794431578);
      if (null == data) {
         return false;
      } else {
         byte[] baseData = baseArchive.fetchFile((data[1] & 0x1fffa20) << 8 | data[2] & 255, 0, -2049613974);
         return null != baseData;
      }
   }

   /**
    * Turns a stored slot value back into a curve index: slots hold index + 1, so slot value 1
    * reads curve 0. Callers skip slot value 0.
    */
   public float evaluateKeyIndex(int channel, float time) {
      return this.evaluateCurve(channel - 1, time);
   }

   /**
    * Reads the KeyframeCurve form of the data. It starts with two ignored unsigned shorts, a
    * frame-count byte and a curve count. Each curve then supplies a decor code, a signed smart
    * target, a tier code and the curve nodes. Rows are allocated on the calling thread. The
    * CellAssignTask objects are then split into contiguous batches and submitted as CurveLoadTask
    * jobs whose futures go into pendingTasks, so that list must still be non-null.
    */
   public static void readChannels(MayaAnimation animation, ByteBuffer buffer, int format, int guard) {
      if (animation == null) {
         animation.readChannelsLoad(buffer, format, format);
         return;
      }

      try {
         buffer.readUShort(1032280401);
         buffer.readUShort(1895659501);
         animation.frameCount = buffer.readUByte((byte)-66) * 1806707627;
         int curveCount = buffer.readUShort(1940020458);
         // primaryTracks gets one row per slot the header's extra data reports, and
         // secondaryTracks one row per header entry. Rows stay null until a curve targets them.
         animation.primaryTracks = new KeyframeCurve[SlotArray.getSlotCount(IntTableData.getExtraOf(animation.header, (byte)-90), 1768035152)][];
         animation.secondaryTracks = new KeyframeCurve[IntTableData.getEntryCountOf(animation.header, -1950750840)][];
         CellAssignTask[] tasks = new CellAssignTask[curveCount];

         for(int index = 0; index < curveCount; ++index) {
            if (guard <= -358456440) {
               throw new IllegalStateException();
            }

            int code = buffer.readUByte((byte)56);
            // The code is looked up in this fixed six-entry table through StatusCode.findByCode.
            // An unknown code yields null and falls back to EMPTY.
            TileDecor decor = (TileDecor) StatusCode.findByCode(new TileDecor[]{TileDecor.EMPTY, TileDecor.WALL, TileDecor.WALL_CORNER, TileDecor.DIAGONAL, TileDecor.FLOOR_DECOR, TileDecor.OBJECT}, code, 1328971916);
            if (decor == null) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               decor = TileDecor.EMPTY;
            }

            int target = buffer.readSmartSigned((byte)80);
            Tier3 tier = Tier3.forCode(buffer.readUByte((byte)-14));
            KeyframeCurve curve = new KeyframeCurve();
            curve.readNodes(buffer, format, 1421482125);
            tasks[index] = new CellAssignTask(animation, curve, decor, tier, target);
            int decorType = decor.getDecorTypeAt(1704790859);
            KeyframeCurve[][] tracks;
            // Only WALL curves land in primaryTracks, the rows the draw methods sample; every
            // other decor goes to secondaryTracks.
            if (TileDecor.WALL == decor) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               tracks = animation.primaryTracks;
            } else {
               tracks = animation.secondaryTracks;
            }

            // A target's row is created once, sized by the first decor's getDecorTypeAt. A later
            // curve with a different decor for the same target reuses that length.
            if (null == tracks[target]) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               tracks[target] = new KeyframeCurve[decorType];
            }

            if (TileDecor.FLOOR_DECOR == decor) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               animation.hasExtraTracks = true;
            }
         }

         // Splits curveCount across the worker count, with the first remainder batches one larger.
         // 10 curves over 4 workers give [0,3), [3,6), [6,8) and [8,10).
         int perThread = curveCount / (-1323278145 * threadCount);
         int remainder = curveCount % (-1323278145 * threadCount);
         int end = 0;

         for(int thread = 0; thread < -1323278145 * threadCount; ++thread) {
            if (guard <= -358456440) {
               break;
            }

            int begin = end;
            end += perThread;
            if (remainder > 0) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               ++end;
               --remainder;
            }

            // With fewer curves than workers the batches run out early: 2 curves over 4 workers
            // submit [0,1) and [1,2) and stop. Zero curves submit nothing.
            if (end == begin) {
               break;
            }

            animation.pendingTasks.add(executor.submit(new CurveLoadTask(animation, begin, end, tasks)));
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.az(" + ')');
      }
   }

   /**
    * Performs the same decoding, row allocation and batching as readChannels, on this instance and
    * without the guard checks.
    */
   void readChannelData(ByteBuffer buffer, int format) {
      buffer.readUShort(1320964351);
      buffer.readUShort(2005425595);
      this.frameCount = buffer.readUByte((byte)33) * 1806707627;
      int curveCount = buffer.readUShort(1677986768);
      this.primaryTracks = new KeyframeCurve[SlotArray.getSlotCount(IntTableData.getExtraOf(this.header, (byte)7), 1514443757)][];
      this.secondaryTracks = new KeyframeCurve[IntTableData.getEntryCountOf(this.header, 383214187)][];
      CellAssignTask[] tasks = new CellAssignTask[curveCount];

      for(int index = 0; index < curveCount; ++index) {
         int code = buffer.readUByte((byte)-28);
         TileDecor decor = (TileDecor) StatusCode.findByCode(new TileDecor[]{TileDecor.EMPTY, TileDecor.WALL, TileDecor.WALL_CORNER, TileDecor.DIAGONAL, TileDecor.FLOOR_DECOR, TileDecor.OBJECT}, code, 88468100);
         if (decor == null) {
            decor = TileDecor.EMPTY;
         }

         int target = buffer.readSmartSigned((byte)68);
         Tier3 tier = Tier3.forCode(buffer.readUByte((byte)-41));
         KeyframeCurve curve = new KeyframeCurve();
         curve.readNodes(buffer, format, 1886548136);
         tasks[index] = new CellAssignTask(this, curve, decor, tier, target);
         int decorType = decor.getDecorTypeAt(2108888139);
         KeyframeCurve[][] tracks;
         if (TileDecor.WALL == decor) {
            tracks = this.primaryTracks;
         } else {
            tracks = this.secondaryTracks;
         }

         if (null == tracks[target]) {
            tracks[target] = new KeyframeCurve[decorType];
         }

         if (TileDecor.FLOOR_DECOR == decor) {
            this.hasExtraTracks = true;
         }
      }

      // The worker count comes from threadCount, which is set together with the executor; a count
      // of zero would make this division throw ArithmeticException.
      int perThread = curveCount / (-1323278145 * threadCount);
      int remainder = curveCount % (-1323278145 * threadCount);
      int end = 0;

      for(int thread = 0; thread < -1323278145 * threadCount; ++thread) {
         int begin = end;
         end += perThread;
         if (remainder > 0) {
            ++end;
            --remainder;
         }

         if (end == begin) {
            break;
         }

         this.pendingTasks.add(executor.submit(new CurveLoadTask(this, begin, end, tasks)));
      }
   }

   /**
    * Adds FrameLimiter.progress to the frame so that sampling can fall between keys.
    * applyScaleKeys writes m12–m14 directly, so it runs after the two steps that go through
    * Level2.multiplyMatrices.
    */
   public void renderWithTransform(ModelTable table, int frame, ModelTransforms transforms, int bone, int extra) {
      // Frame 12 with progress 0.25 samples the curves at 12.25.
      float time = (float)frame + (float) FrameLimiter.progress;
      Matrix matrix = Matrix.acquire();
      this.applyTranslation(matrix, bone, transforms, time);
      this.applyRotation(matrix, bone, transforms, time);
      this.applyScaleKeys(matrix, bone, transforms, time);
      transforms.setRootTransform(matrix);
      matrix.release();
   }

   /**
    * Builds a scale matrix with setScale2 from slots 6–8, using ModelTransforms.getRotation
    * defaults for unmapped axes. It multiplies that matrix into the caller's matrix with
    * Level2.multiplyMatrices, then releases the temporary.
    */
   public void applyRotation(Matrix matrix, int bone, ModelTransforms transforms, float time) {
      float[] base = transforms.getRotation(this.frameCount * 1323923203);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      int channelX = this.boneChannelIndex[bone * 9 + 6];
      int channelY = this.boneChannelIndex[bone * 9 + 7];
      int channelZ = this.boneChannelIndex[bone * 9 + 8];
      if (channelX != 0) {
         x = this.evaluateKeyIndex(channelX, time);
      }

      if (channelY != 0) {
         y = this.evaluateKeyIndex(channelY, time);
      }

      if (channelZ != 0) {
         z = this.evaluateKeyIndex(channelZ, time);
      }

      Matrix scale = Matrix.acquire();
      scale.setScale2(x, y, z);
      Level2.multiplyMatrices(matrix, scale);
      scale.release();
   }

   /**
    * Loads the animation file, skips its first byte and reads the base id, then builds header from
    * the base file on this thread. Frame decoding and header.extraData.tickSlots then run on the
    * executor, which must already exist. Only the decodeFrames future is kept in loadTask, so the
    * completion checks don't track tickSlots. The buffer passes to decodeFrames and is not read
    * here again.
    */
   MayaAnimation(Archive3 animArchive, Archive3 baseArchive, int id) {
      this.packedId = id * 353943545;
      // The packed id times 1575998025 is split: the high 16 bits select the group and the low 16
      // bits the file.
      ByteBuffer buffer = new ByteBuffer(animArchive.loadData(this.packedId * 1575998025 >> 16 & '\uffff', this.packedId * 1575998025 & '\uffff'));
      buffer.readUByteSmart();
      int baseId = buffer.readUShortAlt();
      byte[] baseData = baseArchive.readFile(baseId, 0);
      this.header = new IntTableData(baseId, baseData);
      this.loadTask = executor.submit(() -> {
         this.decodeFrames(buffer);
      });
      executor.submit(() -> {
         this.header.extraData.tickSlots();
      });
      // Created after both submits. decodeFrames doesn't use it, but the channel readers and the
      // completion checks need it non-null.
      this.pendingTasks = new ArrayList();
   }

   /**
    * Unpacks the flat curve format in two passes. Pass one reads each curve's header, records its
    * key range, extrapolation modes, weighted flag and slot mapping, and skips over its keys. Once
    * the total key count is known, keyTimes and keyValues are allocated, and pass two seeks back
    * to each saved offset to read the keys. Any exception is logged with the id and rethrown, so
    * the future in loadTask completes exceptionally.
    */
   public void decodeFrames(ByteBuffer buffer) {
      try {
         buffer.readUShortAlt();
         buffer.readUShortAlt();
         this.frameCount = buffer.readUByteSmart() * 1806707627;
         // Nine slots per bone, sized from the header's extra data; vertexIndices gets one slot
         // per header entry.
         this.boneChannelIndex = new int[this.header.extraData.getSize() * 9];
         this.vertexIndices = new int[this.header.entryCount * -1233104955 * 1];
         int curveCount = buffer.readUShortAlt();
         int[] keyOffsets = new int[curveCount];
         this.keyRanges = new int[curveCount * 2];
         this.lastKeyIndex = new int[curveCount];
         // -1 marks that no segment is cached yet, so the first evaluateCurve call on each curve
         // always searches and builds coefficients.
         Arrays.fill(this.lastKeyIndex, -1);
         this.handleIndex = new int[curveCount];
         this.bezierCoeffs = new float[curveCount * 5];
         this.extrapolation = new byte[curveCount * 2];
         int keyCount = 0;
         int handleCount = 0;

         for(int index = 0; index < curveCount; ++index) {
            int targetType = buffer.readUByteSmart();
            int target = buffer.readUShortAlt2();
            int channel = buffer.readUByteSmart();
            int curveKeys = buffer.readUShortAlt();
            buffer.readUByteSmart();
            this.extrapolation[index * 2] = buffer.readByteAlt2();
            this.extrapolation[index * 2 + 1] = buffer.readByteAlt2();
            boolean weighted = buffer.readUByteSmart() != 0;
            // Weighted curves receive consecutive six-float blocks: the first gets 0, the second
            // 6, the third 12. Unweighted curves get -1.
            this.handleIndex[index] = weighted ? 6 * handleCount++ : -1;
            // Records where this curve's keys begin, so pass two can return to them.
            keyOffsets[index] = buffer.position();
            this.keyRanges[index * 2] = keyCount;
            this.keyRanges[index * 2 + 1] = keyCount + curveKeys;
            // Curves with 3 and then 4 keys get ranges [0,3) and [3,7).
            keyCount += curveKeys;
            // key data is read in a second pass
            buffer.setPosition(buffer.position() + 22 * curveKeys);
            int[] channels;
            int stride;
            // Target type 1 addresses the bone table with nine slots per target; any other type
            // addresses vertexIndices with one slot.
            if (targetType == 1) {
               channels = this.boneChannelIndex;
               stride = 9;
            } else {
               channels = this.vertexIndices;
               stride = 1;
            }

            int channelIndex = toChannelIndex(channel);
            // A slot outside the stride is dropped, so a vertex target only records codes that map
            // to index 0 (1, 10 and 16). A later curve for the same slot overwrites an earlier
            // one.
            if (channelIndex >= 0 && channelIndex < stride) {
               channels[target * stride + channelIndex] = index + 1;
            }

            if (targetType == 4) {
               this.hasExtraTracks = true;
            }
         }

         // Sized from the pass-one counts: six floats per weighted curve, and one time plus five
         // floats per key.
         this.handleCoeffs = new float[6 * handleCount];
         this.keyTimes = new short[keyCount];
         this.keyValues = new float[keyCount * 5];

         for(int index = 0; index < curveCount; ++index) {
            buffer.setPosition(keyOffsets[index]);
            int key = this.keyRanges[index * 2];
            int keyEnd = this.keyRanges[index * 2 + 1];

            for(; key < keyEnd; ++key) {
               // Times are stored as shorts, so key times must fit a signed 16-bit range.
               this.keyTimes[key] = (short)buffer.readSignedShortBE();

               for(int component = 0; component < 5; ++component) {
                  this.keyValues[key * 5 + component] = buffer.readFloat();
               }
            }
         }

      } catch (Exception e) {
         client.logger.error("AnimMaya{}", Integer.valueOf(this.packedId * 1575998025), e);
         throw e;
      }
   }

   /**
    * Returns the cached instance for id, or builds one under the class lock, so threads asking for
    * the same id share one instance. A missing file returns null without caching, so the next call
    * tries again. A new instance is cached at once while its decode still runs on the executor, so
    * completion must be checked before sampling. Construction failures propagate instead of
    * becoming null.
    */
   public static MayaAnimation getCached(int id) {
      synchronized(MayaAnimation.class) {
         MayaAnimation cached = (MayaAnimation) cache.get(id);
         if (cached != null) {
            return cached;
         } else {
            Archive3 animArchive = client.archives[22];
            Archive3 baseArchive = client.archives[1];
            byte[] data = animArchive.readFile(id >> 16 & '\uffff', id & '\uffff');
            boolean available;
            if (data == null) {
               available = false;
            } else {
               // Same availability test as probeAnimation, done inline with readFile while the
               // lock is held.
               available = baseArchive.readFile((data[1] & 255) << 8 | data[2] & 255, 0) != null;
            }

            if (!available) {
               return null;
            } else {
               if (executor == null) {
                  threadCount = Runtime.getRuntime().availableProcessors() * -958197953;
                  executor = new ThreadPoolExecutor(0, -1323278145 * threadCount, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(threadCount * -1323278145 * 100 + 100), new MayaThreadFactory());
               }

               MayaAnimation animation = new MayaAnimation(client.archives[22], client.archives[1], id);
               // put takes the instance first and the id second.
               cache.put(animation, id);
               return animation;
            }
         }
      }
   }

   /**
    * Performs the same two-step fetch as probeAnimation; only the fetch arguments differ.
    */
   static boolean probeAnimationAlt2(Archive3 animArchive, Archive3 baseArchive, int id) {
      byte[] data = animArchive.fetchFile(id >> 16 & '\uffff', id & '\uffff', -763835459);
      if (null == data) {
         return false;
      } else {
         byte[] baseData = baseArchive.fetchFile((data[1] & 255) << 8 | data[2] & 255, 0, -2049212336);
         return null != baseData;
      }
   }

   /**
    * Runs the same steps as drawSegment; only the pool and guard arguments differ.
    */
   public void drawSegmentAlt(int frame, ModelTransforms transforms, int bone, int dummy) {
      Matrix matrix = ExperienceTable.acquirePooled((byte)47);
      applyRotationTracks(this, matrix, bone, transforms, frame, 1143395266);
      this.applyOffset(matrix, bone, transforms, frame, (byte)-14);
      applyRotationKeys(this, matrix, bone, transforms, frame, (byte)-108);
      transforms.applyRoot(matrix, 2083707590);
      matrix.releaseToPool(-1843434662);
   }

   /**
    * Runs the same steps as drawSegment; only the pool and guard arguments differ.
    */
   public void drawWithKeys(int frame, ModelTransforms transforms, int bone, int dummy) {
      Matrix matrix = ExperienceTable.acquirePooled((byte)36);
      applyRotationTracks(this, matrix, bone, transforms, frame, -1717997800);
      this.applyOffset(matrix, bone, transforms, frame, (byte)63);
      applyRotationKeys(this, matrix, bone, transforms, frame, (byte)-116);
      transforms.applyRoot(matrix, 1375559785);
      matrix.releaseToPool(-1445350389);
   }

   /**
    * Static form of drawSegment that runs its steps on the given animation.
    */
   public static void drawSegmentFor(MayaAnimation animation, int frame, ModelTransforms transforms, int bone, int dummy) {
      if (animation == null) {
         animation.drawWithKeys(frame, transforms, frame, frame);
         return;
      }

      Matrix matrix = ExperienceTable.acquirePooled((byte)-5);
      applyRotationTracks(animation, matrix, bone, transforms, frame, 226057058);
      animation.applyOffset(matrix, bone, transforms, frame, (byte)-81);
      applyRotationKeys(animation, matrix, bone, transforms, frame, (byte)-74);
      transforms.applyRoot(matrix, 1457116835);
      matrix.releaseToPool(2108369218);
   }

   /**
    * Polls without blocking, returning false while the decode future or any CurveLoadTask future
    * is still running. Finished futures are dropped as they are seen. Once everything is done both
    * fields are nulled, so later calls return true on the first test. A future that ended by
    * throwing also counts as done, since isDone doesn't tell failure apart.
    */
   public boolean isLoadComplete() {
      if (this.loadTask == null && null == this.pendingTasks) {
         return true;
      } else {
         if (null != this.loadTask) {
            if (!this.loadTask.isDone()) {
               return false;
            }

            this.loadTask = null;
         }

         boolean allDone = true;

         for(int index = 0; index < this.pendingTasks.size(); ++index) {
            if (!((Future) this.pendingTasks.get(index)).isDone()) {
               allDone = false;
            } else {
               // Decrementing index after remove keeps the loop from skipping the element that
               // shifts into this position.
               this.pendingTasks.remove(index);
               --index;
            }
         }

         if (!allDone) {
            return false;
         } else {
            this.pendingTasks = null;
            return true;
         }
      }
   }

   /**
    * Static copy of isLoadComplete for the given animation, with the same clearing of finished
    * futures.
    */
   public static boolean isLoadCompleteFor(MayaAnimation animation) {
      if (animation.loadTask == null && null == animation.pendingTasks) {
         return true;
      } else {
         if (null != animation.loadTask) {
            if (!animation.loadTask.isDone()) {
               return false;
            }

            animation.loadTask = null;
         }

         boolean allDone = true;

         for(int index = 0; index < animation.pendingTasks.size(); ++index) {
            if (!((Future) animation.pendingTasks.get(index)).isDone()) {
               allDone = false;
            } else {
               animation.pendingTasks.remove(index);
               --index;
            }
         }

         if (!allDone) {
            return false;
         } else {
            animation.pendingTasks = null;
            return true;
         }
      }
   }

   /**
    * Performs the same poll and clearing as isLoadComplete.
    */
   public boolean isLoadCompleteAlt() {
      if (this.loadTask == null && null == this.pendingTasks) {
         return true;
      } else {
         if (null != this.loadTask) {
            if (!this.loadTask.isDone()) {
               return false;
            }

            this.loadTask = null;
         }

         boolean allDone = true;

         for(int index = 0; index < this.pendingTasks.size(); ++index) {
            if (!((Future) this.pendingTasks.get(index)).isDone()) {
               allDone = false;
            } else {
               this.pendingTasks.remove(index);
               --index;
            }
         }

         if (!allDone) {
            return false;
         } else {
            this.pendingTasks = null;
            return true;
         }
      }
   }

   /**
    * Checks only the decode future. Once it is done, both loadTask and pendingTasks are nulled, so
    * CurveLoadTask futures are no longer tracked and later isLoadComplete calls return true at
    * once.
    */
   public static boolean isFinishedFor(MayaAnimation animation, int dummy) {
      if (animation == null) {
         return animation.tryFinish(dummy);
      } else {
         Future task = animation.loadTask;
         if (task == null) {
            return true;
         } else if (task.isDone()) {
            animation.loadTask = null;
            animation.pendingTasks = null;
            return true;
         } else {
            return false;
         }
      }
   }

   public boolean hasTracks() {
      return this.hasExtraTracks;
   }

   /**
    * Builds a rotation from bone slots 0–2 at a fractional time, using
    * ModelTransforms.inverseRotation defaults for unmapped axes. The quaternion is multiplied by
    * Z, then X, then Y; reordering changes the result whenever more than one angle is non-zero.
    * The quaternion is turned into a matrix and multiplied into the caller's matrix, and the
    * temporaries are then recycled.
    */
   public void applyTranslation(Matrix matrix, int bone, ModelTransforms transforms, float time) {
      float[] base = transforms.inverseRotation(this.frameCount * 1323923203);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      int channelX = this.boneChannelIndex[bone * 9];
      int channelY = this.boneChannelIndex[bone * 9 + 1];
      int channelZ = this.boneChannelIndex[bone * 9 + 2];
      if (channelX != 0) {
         x = this.evaluateKeyIndex(channelX, time);
      }

      if (channelY != 0) {
         y = this.evaluateKeyIndex(channelY, time);
      }

      if (channelZ != 0) {
         z = this.evaluateKeyIndex(channelZ, time);
      }

      Quaternion rotation = Quaternion.newIdentity();
      Quaternion step = Quaternion.newIdentity();
      step.setAxisAngleDirect(0.0F, 0.0F, 1.0F, z);
      rotation.multiplyBy(step);
      step.setAxisAngleDirect(1.0F, 0.0F, 0.0F, x);
      rotation.multiplyBy(step);
      step.setAxisAngleDirect(0.0F, 1.0F, 0.0F, y);
      rotation.multiplyBy(step);
      Matrix rotationMatrix = Matrix.acquire();
      rotationMatrix.setRotation2(rotation);
      Level2.multiplyMatrices(matrix, rotationMatrix);
      rotationMatrix.release();
      rotation.recycle();
      step.recycle();
   }

   /**
    * Samples slots 6–8 of the bone's row at an integer frame, using ModelTransforms.getRotations
    * defaults, and multiplies a pooled scale matrix into the given matrix. Callers here pass
    * non-zero guards, under which every branch samples normally.
    */
   void applyOffset(Matrix matrix, int bone, ModelTransforms transforms, int frame, byte guard) {
      try {
         float[] base = transforms.getRotations(this.frameCount * 1323923203, -1707389238);
         float x = base[0];
         float y = base[1];
         float z = base[2];
         if (this.primaryTracks[bone] != null) {
            if (guard == 0) {
               throw new IllegalStateException();
            }

            KeyframeCurve curveX = this.primaryTracks[bone][6];
            KeyframeCurve curveY = this.primaryTracks[bone][7];
            KeyframeCurve curveZ = this.primaryTracks[bone][8];
            if (curveX != null) {
               if (guard == 0) {
                  throw new IllegalStateException();
               }

               x = curveX.sampleAt(frame, 1037730495);
            }

            if (null != curveY) {
               y = curveY.sampleAt(frame, 1037730495);
            }

            if (null != curveZ) {
               if (guard == 0) {
                  throw new IllegalStateException();
               }

               z = curveZ.sampleAt(frame, 1037730495);
            }
         }

         Matrix scale = ExperienceTable.acquirePooled((byte)10);
         scale.setScale(x, y, z, 1700966132);
         Matrix.multiplyStatic(matrix, scale, -789459167);
         scale.releaseToPool(825263936);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.ar(" + ')');
      }
   }

   /**
    * Performs the same check as isFinishedFor, on this instance, including dropping pendingTasks
    * once decoding is done.
    */
   public boolean tryFinish(int dummy) {
      Future task = this.loadTask;
      if (task == null) {
         return true;
      } else if (task.isDone()) {
         this.loadTask = null;
         this.pendingTasks = null;
         return true;
      } else {
         return false;
      }
   }

   /**
    * Integer-frame counterpart of applyTranslation. It samples slots 0–2 of the bone's
    * KeyframeCurve row, with ModelTransforms.getInverseRotation defaults. It combines them in the
    * same Z, X, Y order using pooled quaternions and a pooled matrix, which is multiplied into the
    * caller's matrix. No guard passed by callers in this class equals -691370452, so the curves
    * are sampled.
    */
   public static void applyRotationTracks(MayaAnimation animation, Matrix matrix, int bone, ModelTransforms transforms, int frame, int guard) {
      if (animation == null) {
         animation.applyRotationTracksImpl(matrix, bone, transforms, bone, bone);
      }

      try {
         float[] base = ModelTransforms.getInverseRotation(transforms, animation.frameCount * 1323923203, -93679380);
         float x = base[0];
         float y = base[1];
         float z = base[2];
         if (null != animation.primaryTracks[bone]) {
            if (guard == -691370452) {
               throw new IllegalStateException();
            }

            KeyframeCurve curveX = animation.primaryTracks[bone][0];
            KeyframeCurve curveY = animation.primaryTracks[bone][1];
            KeyframeCurve curveZ = animation.primaryTracks[bone][2];
            if (curveX != null) {
               if (guard == -691370452) {
                  throw new IllegalStateException();
               }

               x = curveX.sampleAt(frame, 1037730495);
            }

            if (curveY != null) {
               if (guard == -691370452) {
                  throw new IllegalStateException();
               }

               y = curveY.sampleAt(frame, 1037730495);
            }

            if (curveZ != null) {
               if (guard == -691370452) {
                  throw new IllegalStateException();
               }

               z = curveZ.sampleAt(frame, 1037730495);
            }
         }

         Quaternion rotationX = ValueComparator.obtainFromPool((byte)124);
         rotationX.setAxisAngle(1.0F, 0.0F, 0.0F, x, -2056415975);
         Quaternion rotationY = ValueComparator.obtainFromPool((byte)126);
         rotationY.setAxisAngle(0.0F, 1.0F, 0.0F, y, -2086072701);
         Quaternion rotationZ = ValueComparator.obtainFromPool((byte)29);
         rotationZ.setAxisAngle(0.0F, 0.0F, 1.0F, z, -1573034062);
         Quaternion combined = ValueComparator.obtainFromPool((byte)78);
         combined.multiply(rotationZ, -966950628);
         combined.multiply(rotationX, -966950628);
         combined.multiply(rotationY, -966950628);
         Matrix rotationMatrix = ExperienceTable.acquirePooled((byte)-33);
         rotationMatrix.setRotationQuat3(combined, (byte)3);
         Matrix.multiplyStatic(matrix, rotationMatrix, -1690079226);
         rotationX.release(982835687);
         rotationY.release(982835687);
         rotationZ.release(982835687);
         combined.release(982835687);
         rotationMatrix.releaseToPool(1365861658);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.ay(" + ')');
      }
   }

   /**
    * Instance form of applyRotationTracks, with the same sampling, multiply order and pool
    * releases.
    */
   void applyRotationTracksImpl(Matrix matrix, int bone, ModelTransforms transforms, int frame, int guard) {
      try {
         float[] base = ModelTransforms.getInverseRotation(transforms, this.frameCount * 1323923203, -93679380);
         float x = base[0];
         float y = base[1];
         float z = base[2];
         if (null != this.primaryTracks[bone]) {
            if (guard == -691370452) {
               throw new IllegalStateException();
            }

            KeyframeCurve curveX = this.primaryTracks[bone][0];
            KeyframeCurve curveY = this.primaryTracks[bone][1];
            KeyframeCurve curveZ = this.primaryTracks[bone][2];
            if (curveX != null) {
               if (guard == -691370452) {
                  throw new IllegalStateException();
               }

               x = curveX.sampleAt(frame, 1037730495);
            }

            if (curveY != null) {
               if (guard == -691370452) {
                  throw new IllegalStateException();
               }

               y = curveY.sampleAt(frame, 1037730495);
            }

            if (curveZ != null) {
               if (guard == -691370452) {
                  throw new IllegalStateException();
               }

               z = curveZ.sampleAt(frame, 1037730495);
            }
         }

         Quaternion rotationX = ValueComparator.obtainFromPool((byte)124);
         rotationX.setAxisAngle(1.0F, 0.0F, 0.0F, x, -2056415975);
         Quaternion rotationY = ValueComparator.obtainFromPool((byte)126);
         rotationY.setAxisAngle(0.0F, 1.0F, 0.0F, y, -2086072701);
         Quaternion rotationZ = ValueComparator.obtainFromPool((byte)29);
         rotationZ.setAxisAngle(0.0F, 0.0F, 1.0F, z, -1573034062);
         Quaternion combined = ValueComparator.obtainFromPool((byte)78);
         combined.multiply(rotationZ, -966950628);
         combined.multiply(rotationX, -966950628);
         combined.multiply(rotationY, -966950628);
         Matrix rotationMatrix = ExperienceTable.acquirePooled((byte)-33);
         rotationMatrix.setRotationQuat3(combined, (byte)3);
         Matrix.multiplyStatic(matrix, rotationMatrix, -1690079226);
         rotationX.release(982835687);
         rotationY.release(982835687);
         rotationZ.release(982835687);
         combined.release(982835687);
         rotationMatrix.releaseToPool(1365861658);
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.ay(" + ')');
      }
   }

   /**
    * Samples a flat curve at a fractional time. Before the first key or after the last, that
    * side's extrapolation byte decides: 0 returns the end key's value and anything else goes to
    * evaluateExtrapolation. Inside the range it finds the segment with advanceKeyIndex and
    * rebuilds the cached coefficients only when the segment changed. For unweighted curves it
    * evaluates a cubic in elapsed time. For weighted curves it solves the time cubic for the
    * Bezier parameter and evaluates the value cubic there.
    */
   public float evaluateCurve(int curve, float time) {
      int start = this.keyRanges[curve * 2];
      int end = this.keyRanges[curve * 2 + 1];
      short firstTime = this.keyTimes[start];
      short lastTime = this.keyTimes[end - 1];
      if (time < (float)firstTime) {
         return this.extrapolation[curve * 2] == 0 ? this.keyValues[start * 5 + 0] : this.evaluateExtrapolation(curve, time, true);
      } else if (time > (float)lastTime) {
         return this.extrapolation[curve * 2 + 1] == 0 ? this.keyValues[(end - 1) * 5 + 0] : this.evaluateExtrapolation(curve, time, false);
      } else {
         // The time is truncated to int for the search, so 12.75 looks up the segment containing
         // 12.
         boolean changed = this.advanceKeyIndex(curve, (int)time, start, end);
         int key = this.lastKeyIndex[curve];
         int handle = this.handleIndex[curve];
         if (end - start <= 0) {
            return 0.0F;
         } else {
            float outTangentX = this.keyValues[key * 5 + 3];
            float outTangentY = this.keyValues[key * 5 + 4];
            boolean constant = false;
            boolean stepped = false;
            // An out tangent of (0, 0) marks a flat segment that holds this key's value;
            // (MAX_VALUE, MAX_VALUE) marks a stepped one.
            if (0.0F == outTangentX && 0.0F == outTangentY) {
               constant = true;
            } else if (Float.MAX_VALUE == outTangentX && Float.MAX_VALUE == outTangentY) {
               stepped = true;
            } else if (key + 1 < end) {
               // Coefficients are cached per curve and tied to lastKeyIndex, so many samples
               // within one segment reuse them and they are rebuilt only after advanceKeyIndex
               // moves.
               if (changed) {
                  float time0 = this.keyTimes[key];
                  float value0 = this.keyValues[key * 5 + 0];
                  // Control points sit a third of the tangent away from each key: a key at time 10
                  // with out tangent (6, 3) gives the control point (12, value0 + 1).
                  float control1X = time0 + 0.33333334F * outTangentX;
                  float control1Y = outTangentY * 0.33333334F + value0;
                  float time1 = this.keyTimes[key + 1];
                  float value1 = this.keyValues[(key + 1) * 5 + 0];
                  // key * 5 + 6 is the same element as (key + 1) * 5 + 1, the next key's
                  // in-tangent x; it pairs with that key's in-tangent y on the next line.
                  float control2X = time1 - 0.33333334F * this.keyValues[key * 5 + 6];
                  float control2Y = value1 - this.keyValues[(key + 1) * 5 + 2] * 0.33333334F;
                  if (handle != -1) {
                     // Weighted case: u1 and u2 are the control times normalized to the segment,
                     // with 0 at time0 and 1 at time1.
                     float span = time1 - time0;
                     if (span != 0.0F) {
                        float u1 = (control1X - time0) / span;
                        float u2 = (control2X - time0) / span;
                        // Exactly 1/3 and 2/3 make time linear in the parameter, so sampling can
                        // use the time fraction directly. A span of 6 with an out tangent x of 6
                        // gives u1 = 2 / 6 = 1/3.
                        this.handleCoeffs[handle + 5] = u1 == 0.33333334F && u2 == 0.6666667F ? 1.0F : 0.0F;
                        float originalU1 = u1;
                        float originalU2 = u2;
                        // Handles are first pulled in from their own side: u1 may not precede the
                        // start and u2 may not pass the end.
                        if (u1 < 0.0F) {
                           u1 = 0.0F;
                        }

                        if (u2 > 1.0F) {
                           u2 = 1.0F;
                        }

                        // If a handle still lies beyond the segment, v2 = 1 - u2 is clamped
                        // between the two roots of a quadratic in u1. When u1 reaches 4/3, both
                        // values are pinned just inside 4/3 and 1/3.
                        if (u1 > 1.0F || u2 < -1.0F) {
                           float v2 = 1.0F - u2;
                           if (v2 < 0.0F) {
                              v2 = 0.0F;
                           }

                           // keep the time curve monotonic
                           if ((u1 > 1.0F || v2 > 1.0F) && 1.0F + u1 * (u1 - 2.0F + v2) + (v2 - 2.0F) * v2 + epsilon > 0.0F) {
                              if (epsilon + u1 < 1.3333334F) {
                                 float coefB = u1 - 2.0F;
                                 float coefC = u1 - 1.0F;
                                 // upper and lower are the roots of v² + coefB·v + coefC² = 0. For
                                 // u1 = 1.2: coefB = -0.8, coefC = 0.2, root ≈ 0.693, upper ≈
                                 // 0.746 and lower ≈ 0.054.
                                 float root = (float)Math.sqrt((double)(coefB * coefB - coefC * 4.0F * coefC));
                                 float upper = (-coefB + root) * 0.5F;
                                 if (v2 + epsilon > upper) {
                                    v2 = upper - epsilon;
                                 } else {
                                    float lower = 0.5F * (-coefB - root);
                                    if (v2 < lower + epsilon) {
                                       v2 = lower + epsilon;
                                    }
                                 }
                              } else {
                                 u1 = 1.3333334F - epsilon;
                                 v2 = 0.33333334F - epsilon;
                              }
                           }

                           u2 = 1.0F - v2;
                        }

                        // Moving a handle in time rescales its value offset by the same ratio,
                        // which keeps the tangent's slope. An original u1 of 2 pinned near 1.333
                        // shrinks the offset from value0 to about two thirds, and a handle pulled
                        // to 0 collapses onto value0.
                        if (u1 != originalU1 && originalU1 != 0.0F) {
                           control1Y = value0 + (control1Y - value0) * u1 / originalU1;
                        }

                        if (u2 != originalU2 && originalU2 != 0.0F) {
                           control2Y = value1 - (value1 - control2Y) * (1.0F - u2) / (1.0F - originalU2);
                        }

                        // Power form of the time Bezier with control times 0, u1, u2 and 1. Slots
                        // 3, 2 and 1 hold the cubic, quadratic and linear terms and slot 0 holds
                        // 0; time0 stays in slot 4 and time1 in the handle block. With u1 = 1/3
                        // and u2 = 2/3 this reduces to a linear term of 1 with the others 0.
                        this.bezierCoeffs[curve * 5 + 4] = time0;
                        this.handleCoeffs[handle + 4] = time1;
                        float timeDelta0 = u1 - 0.0F;
                        float timeDelta1 = u2 - u1;
                        float timeDelta2 = 1.0F - u2;
                        float timeDiff = timeDelta1 - timeDelta0;
                        this.bezierCoeffs[curve * 5 + 3] = timeDelta2 - timeDelta1 - timeDiff;
                        this.bezierCoeffs[curve * 5 + 2] = timeDiff + timeDiff + timeDiff;
                        this.bezierCoeffs[curve * 5 + 1] = timeDelta0 + timeDelta0 + timeDelta0;
                        this.bezierCoeffs[curve * 5 + 0] = 0.0F;
                        // The value polynomial uses the same conversion on value0, both control
                        // values and value1, with value0 as the constant term.
                        float valueDelta0 = control1Y - value0;
                        float valueDelta1 = control2Y - control1Y;
                        float valueDelta2 = value1 - control2Y;
                        float valueDiff = valueDelta1 - valueDelta0;
                        this.handleCoeffs[handle + 3] = valueDelta2 - valueDelta1 - valueDiff;
                        this.handleCoeffs[handle + 2] = valueDiff + valueDiff + valueDiff;
                        this.handleCoeffs[handle + 1] = valueDelta0 + valueDelta0 + valueDelta0;
                        this.handleCoeffs[handle + 0] = value0;
                     }
                  } else {
                     // Unweighted case: a Hermite cubic in elapsed time, built from the two end
                     // values and the slopes of the two tangents. With value0 = 0, value1 = 6,
                     // span 2 and both slopes 0, slot 0 is -1.5 and slot 1 is 4.5, giving 3 at
                     // elapsed time 1 and 6 at elapsed time 2.
                     this.bezierCoeffs[curve * 5 + 4] = time0;
                     float span = time1 - time0;
                     float rise = value1 - value0;
                     float inDx = control1X - time0;
                     float startSlope = 0.0F;
                     float endSlope = 0.0F;
                     // A handle with zero time length leaves its slope at 0 instead of dividing by
                     // zero.
                     if (inDx != 0.0F) {
                        startSlope = (control1Y - value0) / inDx;
                     }

                     float outDx = time1 - control2X;
                     if (outDx != 0.0F) {
                        endSlope = (value1 - control2Y) / outDx;
                     }

                     float invSpanSquared = 1.0F / (span * span);
                     float startRise = span * startSlope;
                     float endRise = span * endSlope;
                     this.bezierCoeffs[curve * 5 + 0] = invSpanSquared * (startRise + endRise - rise - rise) / span;
                     this.bezierCoeffs[curve * 5 + 1] = (rise + rise + rise - startRise - startRise - endRise) * invSpanSquared;
                     this.bezierCoeffs[curve * 5 + 2] = startSlope;
                     this.bezierCoeffs[curve * 5 + 3] = value0;
                  }
               }
            } else {
               constant = true;
            }

            if (constant) {
               return this.keyValues[key * 5 + 0];
            } else if (!stepped) {
               if (handle != -1) {
                  float fraction;
                  // Exact end times map to fraction 0 or 1 without a division.
                  if (this.bezierCoeffs[curve * 5 + 4] == time) {
                     fraction = 0.0F;
                  } else if (time == this.handleCoeffs[handle + 4]) {
                     fraction = 1.0F;
                  } else {
                     fraction = (time - this.bezierCoeffs[curve * 5 + 4]) / (this.handleCoeffs[handle + 4] - this.bezierCoeffs[curve * 5 + 4]);
                  }

                  float parameter;
                  if (this.handleCoeffs[handle + 5] != 0.0F) {
                     parameter = fraction;
                  } else {
                     // Solves cubic·s³ + quadratic·s² + linear·s - fraction = 0 for s in [0, 1],
                     // ends included. Any result other than exactly one root falls back to s = 0.
                     solveBuffer[3] = this.bezierCoeffs[curve * 5 + 3];
                     solveBuffer[2] = this.bezierCoeffs[curve * 5 + 2];
                     solveBuffer[1] = this.bezierCoeffs[curve * 5 + 1];
                     solveBuffer[0] = this.bezierCoeffs[curve * 5 + 0] - fraction;
                     Arrays.fill(scratch, 0.0F);
                     int rootCount = solveCubic(solveBuffer, 3, 0.0F, true, 1.0F, true, scratch);
                     if (rootCount == 1) {
                        parameter = scratch[0];
                     } else {
                        parameter = 0.0F;
                     }
                  }

                  // Horner form of the value cubic at parameter s.
                  return parameter * (this.handleCoeffs[handle + 1] + (parameter * this.handleCoeffs[handle + 3] + this.handleCoeffs[handle + 2]) * parameter) + this.handleCoeffs[handle + 0];
               } else {
                  // Horner form in time since the segment start: value0 + slope·e + b·e² + a·e³.
                  float elapsed = time - this.bezierCoeffs[curve * 5 + 4];
                  return this.bezierCoeffs[curve * 5 + 3] + elapsed * (this.bezierCoeffs[curve * 5 + 2] + (this.bezierCoeffs[curve * 5 + 1] + elapsed * this.bezierCoeffs[curve * 5 + 0]) * elapsed);
               }
            } else {
               // In a stepped segment, the key's own value applies at its exact time and the next
               // key's value at any other time inside the segment; the last key always returns its
               // own value.
               return this.keyTimes[key] != time && key + 1 < end ? this.keyValues[(key + 1) * 5 + 0] : this.keyValues[key * 5 + 0];
            }
         }
      }
   }

   /**
    * Points lastKeyIndex at the key whose segment holds the integer time and reports whether it
    * moved. The cached key is kept when its time is at or before the query and the next key is
    * later, or when it is the last key; otherwise a binary search runs. The search reads keys at
    * middle - 1 and middle + 1, so the time must lie within the curve's first and last key times,
    * as evaluateCurve ensures.
    */
   public boolean advanceKeyIndex(int curve, int time, int start, int end) {
      int key = this.lastKeyIndex[curve];
      if (key >= 0 && this.keyTimes[key] <= time && (key + 1 >= end || this.keyTimes[key + 1] > time)) {
         return false;
      } else {
         if (end - start > 0) {
            int low = start;
            int high = end - 1;

            // With times 0, 10, 20, 30 and query 15, middle 1 matches because 15 lies between 10
            // and 20, giving key 1. With query 20, middle 1 fails both tests, low becomes 2, and
            // middle 2 matches exactly, giving key 2.
            do {
               int middle = high + low >> 1;
               if (time < this.keyTimes[middle]) {
                  if (time > this.keyTimes[middle - 1]) {
                     key = middle - 1;
                     break;
                  }

                  high = middle - 1;
               } else {
                  if (time <= this.keyTimes[middle]) {
                     key = middle;
                     break;
                  }

                  if (time < this.keyTimes[middle + 1]) {
                     key = middle;
                     break;
                  }

                  low = middle + 1;
               }
            } while(low <= high);
         }

         if (!$assertionsOff && key == -1) {
            throw new AssertionError();
         } else if (key == this.lastKeyIndex[curve]) {
            return false;
         } else {
            this.lastKeyIndex[curve] = key;
            return true;
         }
      }
   }

   /**
    * Guard-free form of applyRotationKeys: samples slots 3–5 at an integer frame and writes them
    * into m12–m14, using fetchTranslation defaults.
    */
   void applyScaleTrack(Matrix matrix, int bone, ModelTransforms transforms, int frame) {
      float[] base = transforms.fetchTranslation(this.frameCount * 1323923203, 1498573967);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      if (this.primaryTracks[bone] != null) {
         KeyframeCurve curveX = this.primaryTracks[bone][3];
         KeyframeCurve curveY = this.primaryTracks[bone][4];
         KeyframeCurve curveZ = this.primaryTracks[bone][5];
         if (curveX != null) {
            x = curveX.sampleAt(frame, 1037730495);
         }

         if (null != curveY) {
            y = curveY.sampleAt(frame, 1037730495);
         }

         if (curveZ != null) {
            z = curveZ.sampleAt(frame, 1037730495);
         }
      }

      matrix.m12 = x;
      matrix.m13 = y;
      matrix.m14 = z;
   }

   /**
    * Samples and writes exactly like applyScaleTrack.
    */
   void applyTranslationTrack(Matrix matrix, int bone, ModelTransforms transforms, int frame) {
      float[] base = transforms.fetchTranslation(this.frameCount * 1323923203, 1498573967);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      if (this.primaryTracks[bone] != null) {
         KeyframeCurve curveX = this.primaryTracks[bone][3];
         KeyframeCurve curveY = this.primaryTracks[bone][4];
         KeyframeCurve curveZ = this.primaryTracks[bone][5];
         if (curveX != null) {
            x = curveX.sampleAt(frame, 1037730495);
         }

         if (null != curveY) {
            y = curveY.sampleAt(frame, 1037730495);
         }

         if (curveZ != null) {
            z = curveZ.sampleAt(frame, 1037730495);
         }
      }

      matrix.m12 = x;
      matrix.m13 = y;
      matrix.m14 = z;
   }

   /**
    * Guard-free form of applyOffset: samples slots 6–8 into a pooled scale matrix and multiplies
    * it into the caller's matrix.
    */
   void applyOffsetTrack(Matrix matrix, int bone, ModelTransforms transforms, int frame) {
      float[] base = transforms.getRotations(this.frameCount * 1323923203, -1750626207);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      if (this.primaryTracks[bone] != null) {
         KeyframeCurve curveX = this.primaryTracks[bone][6];
         KeyframeCurve curveY = this.primaryTracks[bone][7];
         KeyframeCurve curveZ = this.primaryTracks[bone][8];
         if (curveX != null) {
            x = curveX.sampleAt(frame, 1037730495);
         }

         if (null != curveY) {
            y = curveY.sampleAt(frame, 1037730495);
         }

         if (null != curveZ) {
            z = curveZ.sampleAt(frame, 1037730495);
         }
      }

      Matrix scale = ExperienceTable.acquirePooled((byte)64);
      scale.setScale(x, y, z, 1637622469);
      Matrix.multiplyStatic(matrix, scale, -1864846445);
      scale.releaseToPool(-2068736555);
   }

   /**
    * Reports whether id equals the x field, times -2020637421, of the first entry in
    * MidiManager.selectedEntries. An empty list or a null first entry gives false. Any guard other
    * than 12 makes a non-empty list throw IllegalStateException.
    */
   public static boolean isFirstSelectedEntry(int id, byte guard) {
      try {
         if (!MidiManager.selectedEntries.isEmpty()) {
            if (guard != 12) {
               throw new IllegalStateException();
            } else {
               PlaylistEntry first = (PlaylistEntry) MidiManager.selectedEntries.get(0);
               if (null != first) {
                  if (guard != 12) {
                     throw new IllegalStateException();
                  }

                  if (id == first.x * -2020637421) {
                     return true;
                  }
               }

               return false;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.ah(" + ')');
      }
   }

   /**
    * Gives a value outside the key range by wrapping the time back in or by extending a tangent.
    * Mode 1 extends linearly from the end key along its in or out tangent. Modes 2 and 3 repeat
    * the range, and mode 3 also adds the end-to-end value change once per cycle. Mode 4 repeats
    * the range alternately forwards and backwards. The wrapped time lies inside the range, so the
    * call to evaluateCurve takes its interpolation branch.
    */
   public float evaluateExtrapolation(int curve, float time, boolean before) {
      byte preMode = this.extrapolation[curve * 2];
      byte postMode = this.extrapolation[curve * 2 + 1];
      int start = this.keyRanges[curve * 2];
      int end = this.keyRanges[curve * 2 + 1];
      float result = 0.0F;
      // With no keys the result is 0; with every key at one time there is no range to repeat, so
      // the first value is returned.
      if (end - start == 0) {
         return result;
      } else {
         float firstTime = this.keyTimes[start];
         float lastTime = this.keyTimes[end - 1];
         float range = lastTime - firstTime;
         if (0.0F == range) {
            return this.keyValues[start * 5 + 0];
         } else {
            // cycles counts ranges past the nearer end. The int cast truncates toward zero, so the
            // fractional part gives the position within a cycle and cycleCount numbers the cycle
            // being entered. For keys spanning 0–10, time 25 gives cycles 1.5, localTime 5,
            // cycleCount 2 and even parity.
            float cycles;
            if (time > lastTime) {
               cycles = (time - lastTime) / range;
            } else {
               cycles = (time - firstTime) / range;
            }

            float wholeCycles = (float)((int)cycles);
            float localTime = Math.abs(cycles - wholeCycles) * range;
            float cycleCount = Math.abs(wholeCycles + 1.0F);
            float halfCycles = cycleCount / 2.0F;
            float parity = halfCycles - (float)((int)halfCycles);
            // For the same keys, time -5 gives cycles -0.5, localTime 5, cycleCount 1 and odd
            // parity. Modes 2 and 3 map it to lastTime - 5 = 5, and mode 4 mirrors it to firstTime
            // + 5 = 5.
            if (before) {
               if (preMode == 4) {
                  if (0.0F != parity) {
                     localTime += firstTime;
                  } else {
                     localTime = lastTime - localTime;
                  }
               } else if (preMode != 2 && preMode != 3) {
                  if (preMode == 1) {
                     // The first key's in-tangent serves as a slope: a tangent of (2, 1) at 4
                     // units before the first key subtracts 2 from its value. A zero tangent x
                     // returns the key value unchanged.
                     float distance = firstTime - time;
                     float tangentX = this.keyValues[start * 5 + 1];
                     float tangentY = this.keyValues[start * 5 + 2];
                     float value = this.keyValues[start * 5 + 0];
                     if (0.0F != tangentX) {
                        value -= tangentY * distance / tangentX;
                     }

                     return value;
                  }
               } else {
                  localTime = lastTime - localTime;
               }
            } else if (postMode == 4) {
               if (parity != 0.0F) {
                  localTime = lastTime - localTime;
               } else {
                  localTime += firstTime;
               }
            } else if (postMode != 2 && postMode != 3) {
               if (postMode == 1) {
                  float distance = time - lastTime;
                  float tangentX = this.keyValues[(end - 1) * 5 + 3];
                  float tangentY = this.keyValues[(end - 1) * 5 + 4];
                  float value = this.keyValues[(end - 1) * 5 + 0];
                  if (0.0F != tangentX) {
                     value += tangentY * distance / tangentX;
                  }

                  return value;
               }
            } else {
               localTime += firstTime;
            }

            result = this.evaluateCurve(curve, localTime);
            // Mode 3 shifts by whole cycles of the value change: keys running from 1 to 4 with
            // cycleCount 2 add 6 after the range.
            if (before && preMode == 3) {
               result -= cycleCount * (this.keyValues[(end - 1) * 5 + 0] - this.keyValues[start * 5 + 0]);
            } else if (!before && postMode == 3) {
               result += (this.keyValues[(end - 1) * 5 + 0] - this.keyValues[start * 5 + 0]) * cycleCount;
            }

            return result;
         }
      }
   }

   /**
    * Forwards to MayaThreadFactory.solveRoots. evaluateCurve passes the coefficients constant term
    * first and the interval [0, 1] with both ends included, and reads the return value as the
    * number of roots written into roots.
    */
   public static int solveCubic(float[] coefficients, int degree, float min, boolean includeMin, float max, boolean includeMax, float[] roots) {
      return MayaThreadFactory.solveRoots(coefficients, degree, min, includeMin, max, includeMax, roots, -914467756);
   }

   /**
    * Reads a KeyframeCurve list using its own field reads and decor table, routes FLOOR_DECOR
    * curves into primaryTracks and all others into secondaryTracks, and submits batches to the
    * executor the way readChannels does.
    */
   void readChannelsLoad(ByteBuffer buffer, int format, int guard) {
      try {
         buffer.readZigZag(1032280401);
         buffer.writeChecksumAlt3(1895659501);
         this.packedId = buffer.readMediumSignedAlt((byte)-66) * 1806707627;
         int curveCount = buffer.readUShort(1940020458);
         this.primaryTracks = new KeyframeCurve[SlotArray.getSlotCount(IntTableData.getExtraOf(this.header, (byte)-90), 1768035152)][];
         this.secondaryTracks = new KeyframeCurve[IntTableData.getEntryCountOf(this.header, -1950750840)][];
         CellAssignTask[] tasks = new CellAssignTask[curveCount];

         for(int index = 0; index < curveCount; ++index) {
            if (guard <= -358456440) {
               throw new IllegalStateException();
            }

            int code = buffer.readInt((byte)56);
            TileDecor decor = (TileDecor) StatusCode.findByCode(new TileDecor[]{TileDecor.EMPTY, TileDecor.EMPTY, TileDecor.EMPTY, TileDecor.WALL, TileDecor.DIAGONAL, TileDecor.OBJECT}, code, 1328971916);
            if (decor == null) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               decor = TileDecor.WALL;
            }

            int target = buffer.readLargeSmartAlt((byte)80);
            Tier3 tier = Tier3.forCode(buffer.readIntMixed3((byte)-14));
            KeyframeCurve curve = new KeyframeCurve();
            curve.readNodes(buffer, format, 1421482125);
            tasks[index] = new CellAssignTask(this, curve, decor, tier, target);
            int decorType = decor.getDecorTypeAt(1704790859);
            KeyframeCurve[][] tracks;
            if (TileDecor.FLOOR_DECOR == decor) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               tracks = this.primaryTracks;
            } else {
               tracks = this.secondaryTracks;
            }

            if (null == tracks[target]) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               tracks[target] = new KeyframeCurve[decorType];
            }

            if (TileDecor.FLOOR_DECOR == decor) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               this.hasExtraTracks = true;
            }
         }

         int perThread = curveCount / (-1323278145 * threadCount);
         int remainder = curveCount % (-1323278145 * unusedThreadLimit);
         int end = 0;

         for(int thread = 0; thread < -1323278145 * threadCount; ++thread) {
            if (guard <= -358456440) {
               break;
            }

            int begin = end;
            end += perThread;
            if (remainder > 0) {
               if (guard <= -358456440) {
                  throw new IllegalStateException();
               }

               ++end;
               --remainder;
            }

            if (end == begin) {
               break;
            }

            this.pendingTasks.add(executor.submit(new CurveLoadTask(this, begin, end, tasks)));
         }

      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sp.az(" + ')');
      }
   }

   /**
    * Delegates to isFinishedFor on this instance.
    */
   public boolean isFinished() {
      return isFinishedFor(this, -2079036724);
   }

   /**
    * Runs the same steps as drawSegment; only the pool and guard arguments differ.
    */
   public void drawSegmentAlt2(int frame, ModelTransforms transforms, int bone, int dummy) {
      Matrix matrix = ExperienceTable.acquirePooled((byte)9);
      applyRotationTracks(this, matrix, bone, transforms, frame, -1478405782);
      this.applyOffset(matrix, bone, transforms, frame, (byte)12);
      applyRotationKeys(this, matrix, bone, transforms, frame, (byte)-78);
      transforms.applyRoot(matrix, 1955091305);
      matrix.releaseToPool(-315188745);
   }

   /**
    * Guard-free form of applyRotationTracks: samples slots 0–2, combines them in Z, X, Y order and
    * multiplies the result into the caller's matrix.
    */
   void applyRotationXYZ(Matrix matrix, int bone, ModelTransforms transforms, int frame) {
      float[] base = ModelTransforms.getInverseRotation(transforms, this.frameCount * 1323923203, 1355936172);
      float x = base[0];
      float y = base[1];
      float z = base[2];
      if (null != this.primaryTracks[bone]) {
         KeyframeCurve curveX = this.primaryTracks[bone][0];
         KeyframeCurve curveY = this.primaryTracks[bone][1];
         KeyframeCurve curveZ = this.primaryTracks[bone][2];
         if (curveX != null) {
            x = curveX.sampleAt(frame, 1037730495);
         }

         if (curveY != null) {
            y = curveY.sampleAt(frame, 1037730495);
         }

         if (curveZ != null) {
            z = curveZ.sampleAt(frame, 1037730495);
         }
      }

      Quaternion rotationX = ValueComparator.obtainFromPool((byte)104);
      rotationX.setAxisAngle(1.0F, 0.0F, 0.0F, x, -1635346275);
      Quaternion rotationY = ValueComparator.obtainFromPool((byte)105);
      rotationY.setAxisAngle(0.0F, 1.0F, 0.0F, y, -2042635028);
      Quaternion rotationZ = ValueComparator.obtainFromPool((byte)37);
      rotationZ.setAxisAngle(0.0F, 0.0F, 1.0F, z, -1446464809);
      Quaternion combined = ValueComparator.obtainFromPool((byte)82);
      combined.multiply(rotationZ, -966950628);
      combined.multiply(rotationX, -966950628);
      combined.multiply(rotationY, -966950628);
      Matrix rotationMatrix = ExperienceTable.acquirePooled((byte)-46);
      rotationMatrix.setRotationQuat3(combined, (byte)3);
      Matrix.multiplyStatic(matrix, rotationMatrix, -1169659103);
      rotationX.release(982835687);
      rotationY.release(982835687);
      rotationZ.release(982835687);
      combined.release(982835687);
      rotationMatrix.releaseToPool(-1611847112);
   }

}
