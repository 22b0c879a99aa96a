/*
 * Wraps one sound that may still be Vorbis-encoded: a loader holds a decoder, a decoded Sprite, or
 * neither, and turns the decoder into the Sprite once under its own lock. execute does the
 * decoding and clears the decoder, getSound runs execute before it returns the sound, and
 * checkNoHolder reports a loader that holds neither. Beside this, getFromCache memoizes decoded
 * definitions by id, and handleOpcode serves three script opcodes on the shared script stacks.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class CacheLoader
{

    public static final int PADDING = 16;
    /**
     * Created per loader; it guards source and sound, so two threads calling execute decode the
     * data only once, and the second finds source already null.
     */
    ReentrantLock lock;
    VorbisDecoder source;
    static int loadCount;
    static final int BUFFER_SIZE = 128;
    Sprite sound;
    static boolean paused;
    public static final long NO_VALUE = -1L;

    /**
     * Checks DefinitionCache.cache first, then reads file id from scriptArchive, decodes it and
     * stores it under id. Missing data returns null and is not cached, so a later call reads the
     * archive again. A dummy of -433492907 or more makes the cache-hit and missing-data paths
     * throw IllegalStateException; the decode path does not check it.
     */
    static DefinitionCache getFromCache(final int id, final int dummy) {
        try {
            DefinitionCache def = (DefinitionCache)DefinitionCache.cache.get(id);
            if (def != null) {
                if (dummy >= -433492907) {
                    throw new IllegalStateException();
                }
                return def;
            }
            byte[] data = ComponentTasks.scriptArchive.getFile(id, 0, 584982574);
            if (data == null) {
                if (dummy >= -433492907) {
                    throw new IllegalStateException();
                }
                return null;
            }
            else {
                def = Opcode2.decodeDefinition(data, (byte)106);
                DefinitionCache.cache.put(def, id);
                return def;
            }
        }
        catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ErrorHelper.wrapException with a short
            // location tag.
            throw ErrorHelper.wrapException((Throwable)e, "an.ak(" + ')');
        }
    }

    CacheLoader(final VorbisDecoder source, final Sprite sound) {
        this.source = source;
        this.sound = sound;
        this.lock = new ReentrantLock();
    }

    /**
     * Holds neither decoder nor sound, so checkNoHolder returns true for a loader built this way.
     */
    CacheLoader() {
        this(null, null);
    }

    CacheLoader(final Sprite sound) {
        this(null, sound);
    }

    /**
     * True when neither a decoder nor a sound stands here, that is when the sample was not
     * available.
     */
    boolean checkNoHolder(final int dummy) {
        return this.source == null && this.sound == null;
    }

    /**
     * Decodes the pending Vorbis data into the sound, once; the decoder is dropped afterwards.
     */
    void execute(final byte dummy) {
        this.lock.lock();
        try {
            if (this.source != null) {
                this.sound = this.source.decodeToSound(null);
                this.source = null;
            }
        }
        finally {
            this.lock.unlock();
        }
    }

    /**
     * The decoded sound, decoding it first when the worker has not reached it yet.
     */
    Sprite getSound(final byte dummy) {
        this.execute(dummy);
        return this.sound;
    }

    public static int sizeOf(final SizedTree tree) {
        if (tree == null) {
            return tree.computeSize();
        }
        return tree.size * -757309927;
    }

    /**
     * Returns 1 after handling 6754, 6764 or 6765, and 2 for any other opcode without touching the
     * stacks. Each handled case reads a definition id from intStack and loads it through
     * loadDefinition. A dummy of 1 or less makes every handled case throw before the stacks
     * change.
     */
    static int handleOpcode(final int opcode, final DefinitionCache ctx, final boolean library, final byte dummy) {
        try {
            if (6754 == opcode) {
                if (dummy <= 1) {
                    throw new IllegalStateException();
                }
                final IntArrayHolder top = ValueLevel.loadDefinition(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte)(-9));
                // A missing definition puts an empty string into objectStack rather than null.
                ScriptStack.objectStack[(Counter.objectStackSize -= 211521517) * -836183525 - 1] = ((null != top) ? top.name : "");
                return 1;
            }
            if (6764 == opcode) {
                if (dummy <= 1) {
                    throw new IllegalStateException();
                }
                StackPointer.intStackSize -= 925609778;
                final IntArrayHolder top = ValueLevel.loadDefinition(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], (byte)(-9));
                final int index = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
                // Both values use the same index read from intStack; the stack size is adjusted
                // before each write, so the two land in separate slots.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = top.getFirstValue(index, 894375913);
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = top.getSecondValue(index, 1558744381);
                return 1;
            }
            if (6765 == opcode) {
                if (dummy <= 1) {
                    throw new IllegalStateException();
                }
                final IntArrayHolder top = ValueLevel.loadDefinition(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte)(-9));
                // Writes 0 when the definition is missing, otherwise its size field times a
                // constant.
                ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ((null != top) ? (top.size * 96908317) : 0);
                return 1;
            }
            return 2;
        }
        catch (RuntimeException e) {
            throw ErrorHelper.wrapException((Throwable)e, "an.cd(" + ')');
        }
    }

}
