/*
 * Combines a lazily started shared worker pool with construction of MayaAnimation objects, plus
 * two small lookups that delegate to other classes. createTask first checks that the descriptor
 * exists in the two archives. It then creates the pool on first use and builds the animation,
 * returning null instead of propagating construction failures.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskSubmitter {
    static final int MAX_POOL = 12;
    StreamHelper style;
    public TextEditor editor = new TextEditor();
    public Object[] onFocusChangeListener;
    ByteSource keyFilter;
    public Object[] entries;
    public Object[] sharedPool;
    public Object[] onSubmitListener;
    // The input field's change (ItemActionHandler) and action (ItemActionSender) listener arguments.
    public Object[] value;
    public Object[] handler;
    static Bitmap sprite;

    public static MayaAnimation createTask(Archive3 archive, Archive3 archive2, int descId, int guard) {
        try {
            if (false == ColorDefinition.hasEntry(archive, archive2, descId, -389214336)) {
                // Any guard other than the fixed value throws IllegalStateException, which the
                // outer catch rewraps with a context label.
                if (guard != 810637839) {
                    throw new IllegalStateException();
                }
                return null;
            } else {
                // The executor is a static shared by all callers, created on the first call whose
                // descriptor exists.
                if (MayaAnimation.executor == null) {
                    if (guard != 810637839) {
                        throw new IllegalStateException();
                    }
                    MayaAnimation.threadCount = -958197953 * Runtime.getRuntime().availableProcessors();
                    // Pool and queue sizes derive from the processor count; core size zero with
                    // zero keep-alive lets idle workers exit at once.
                    MayaAnimation.executor = new ThreadPoolExecutor(0, MayaAnimation.threadCount * -1323278145, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(100 + MayaAnimation.threadCount * 816171676), new MayaThreadFactory());
                }

                try {
                    MayaAnimation entry = new MayaAnimation(archive, archive2, descId);
                    return entry;
                } catch (Exception e) {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, new StringBuilder().append("ld.ak(").append(')').toString());
        }
    }

    public static short[] extractShorts(Menu component) {
        // Uses the component's key table when present, otherwise falls back to its definition's
        // values.
        return component.keyTable != null ? KeyTable.shortValuesOf(component.keyTable, (byte) 43) : component.definition.getShortValues(-1910412766);
    }

    public static int lookupValue(IntArrayHolder holder, int offset, int key) {
        return Archive2.lookupInt(holder.data, offset, key, (byte) -17);
    }

    TaskSubmitter() {
        style = new StreamHelper();
        keyFilter = new ByteSource();
    }
}
