package unnamed;

public abstract class Processor extends LinkedNode2 {
    int index;
    int remaining;

    abstract void prepare();

    abstract void release();

    public static void initIndex(EventBuffer buffer) {
        buffer.counterI = -9761065 * buffer.counterZ;
    }

    public static int getCount(FlagHolder holder) {
        return holder.count * -1842485713;
    }

    /**
     * Always throws Error, so no instance can be built through this constructor.
     */
    Processor() throws Throwable {
        throw new Error();
    }

    abstract int computeStart(SoundMixer mixer);

    abstract int computeEnd(SoundMixer mixer);

    abstract int computeStep(SoundMixer mixer);
}
