/*
 * Runs one LoaderTask at a time on a single-thread executor, fed the input buffer, the codec and
 * the loader itself, and keeps the Future of the latest submission in pending. The constructor
 * submits the first task, so pending is set once construction returns; resubmit, reload,
 * restartLoad, restart and restartTask each replace it with a new submission. The result getters
 * block on that Future and turn any exception into null. The stop variants shut the executor down
 * and null the field, after which nothing more can be submitted.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncLoader {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    final ByteBuffer input;
    static String tag;
    /**
     * Raw Future, so each getter casts its value to ByteBuffer.
     */
    Future pending;
    final BufferCodec codec;
    final public static int MAX_RETRIES = 99;
    public static int[] scratchBuffer;

    /**
     * shutdown lets a running or queued task finish but refuses new ones; with the field cleared
     * afterwards, a later submit throws NullPointerException.
     */
    public void shutdown() {
        this.executor.shutdown();
        this.executor = null;
    }

    public boolean isLoaded(int i) {
        try {
            // Non-blocking; true once the task has returned, thrown or been cancelled.
            return this.pending.isDone();
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.ak(" + ')');
        }
    }

    public boolean isFinished() {
        return this.pending.isDone();
    }

    void submitTask(byte check) {
        try {
            this.pending = this.executor.submit(new LoaderTask(this, this.input, this.codec));
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.av(" + ')');
        }
    }

    public AsyncLoader(ByteBuffer input, BufferCodec codec) {
        this.input = input;
        this.codec = codec;
        // Submitted last, after input and codec are assigned, so the task is built with both set.
        submitTask((byte) 1);
    }

    public boolean hasResult() {
        return this.pending.isDone();
    }

    public boolean isDone() {
        return this.pending.isDone();
    }

    final static void processClientTick(int check) {
        try {
            // A positive scaled pending count resets the session; otherwise the packet writer's
            // queue is cleared, state 40 is set, and the writer's target is saved to
            // Mode3.lostStream before clearTarget runs.
            if (-2031252805 * client.pendingCount > 0) {
                if (check >= 1357733847) throw new IllegalStateException();
                Tier2.resetSession((short) 24750);
            } else {
                client.packetWriter.clearQueueIndexed(1761845536);
                StateUtil.setState(40, (byte) -28);
                Mode3.lostStream = client.packetWriter.getTarget(-2066903909);
                client.packetWriter.clearTarget(1560006586);
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.bd(" + ')');
        }
    }

    public void shutdownExecutor() {
        this.executor.shutdown();
        this.executor = null;
    }

    public static void stopLoader(AsyncLoader loader, int i) {
        if (loader == null) loader.stop(i);
        try {
            loader.executor.shutdown();
            loader.executor = null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.ag(" + ')');
        }
    }

    public ByteBuffer getResult() {
        try {
            // Blocks until the task ends; an ExecutionException, an interruption or a result that
            // is not a ByteBuffer all yield null, so null does not tell a failure from a null
            // result.
            return (ByteBuffer) this.pending.get();
        } catch (Exception e) {
            return null;
        }
    }

    public ByteBuffer peekResult() {
        try {
            return (ByteBuffer) this.pending.get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void restart(AsyncLoader loader) {
        loader.pending = loader.executor.submit(new LoaderTask(loader, loader.input, loader.codec));
    }

    public ByteBuffer pollResult() {
        try {
            return (ByteBuffer) this.pending.get();
        } catch (Exception e) {
            return null;
        }
    }

    public ByteBuffer takeResult() {
        try {
            return (ByteBuffer) this.pending.get();
        } catch (Exception e) {
            return null;
        }
    }

    void resubmit() {
        this.pending = this.executor.submit(new LoaderTask(this, this.input, this.codec));
    }

    public ByteBuffer getResultTimed(int i) {
        try {
            try {
                return (ByteBuffer) this.pending.get();
            } catch (Exception e) {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.az(" + ')');
        }
    }

    void restartLoad() {
        this.pending = this.executor.submit(new LoaderTask(this, this.input, this.codec));
    }

    void reload() {
        this.pending = this.executor.submit(new LoaderTask(this, this.input, this.codec));
    }

    public static Orientation[] getLoadModes(int check) {
        try {
            // A new array on each call, in the order D, A, C, B, so callers may change it.
            return new Orientation[]{Orientation.VARIANT_D, Orientation.VARIANT_A, Orientation.VARIANT_C, Orientation.VARIANT_B};
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.ak(" + ')');
        }
    }

    public static void restartTask(AsyncLoader loader) {
        loader.pending = loader.executor.submit(new LoaderTask(loader, loader.input, loader.codec));
    }

    public void stop(int i) {
        try {
            this.executor.shutdown();
            this.executor = null;
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "ay.ag(" + ')');
        }
    }

}
