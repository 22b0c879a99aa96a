/*
 * Runs a slice of CellAssignTask jobs as a Callable. call, runRange and runJobs each invoke call()
 * on the entries from index workEnd up to, but not including, workStart, and then return null.
 * Only call() wraps RuntimeExceptions with a tag. nextByte reads one masked byte from a
 * ByteBuffer.
 */
package unnamed;

import java.util.concurrent.Callable;

class CurveLoadTask implements Callable {

    /**
     * Shared with other tasks; each task only touches its own index range.
     */
    final CellAssignTask[] curveLoadJobs;
    final int workEnd;
    final MayaAnimation owner;
    final int workStart;
    public static final int FLAG_ON = 1;
    static final int BATCH_SIZE = 16;
    static SyncNode LOG;
    static final int MAX_JOBS = 334;

    public static int nextByte(ByteBuffer buffer) {
       // Advances buffer.offset by a constant, then reads at an index derived from the new offset;
       // because subtraction binds tighter than &, the result is (constant - element) & 255,
       // always in 0..255.
       return 187828303 - buffer.data[(buffer.offset += 228932457) * -661977895 - 1] & 255;
    }

    public Object runRange() {
       // workEnd is the inclusive lower bound, and no jobs run when it is not below workStart.
       for (int i = this.workEnd; i < this.workStart; ++i) {
          this.curveLoadJobs[i].call();
       }

       return null;
    }

    @Override
    public Object call() {
       try {
          for (int i = this.workEnd; i < this.workStart; ++i) {
             this.curveLoadJobs[i].call();
          }

          return null;
       } catch (RuntimeException e) {
          throw ErrorHelper.wrapException(e, "sy.call(" + ')');
       }
    }

    public Object runJobs() {
       for (int i = this.workEnd; i < this.workStart; ++i) {
          this.curveLoadJobs[i].call();
       }

       return null;
    }

    /**
     * The second argument becomes the loops' starting index and the third their exclusive end.
     */
    CurveLoadTask(MayaAnimation owner, int workEnd, int workStart, CellAssignTask[] jobs) {
       this.owner = owner;
       this.workEnd = workEnd;
       this.workStart = workStart;
       this.curveLoadJobs = jobs;
    }
}
