/*
 * Abstract LinkedNode2 subclass whose implementations supply prepare and release hooks plus start,
 * end and step values computed from a SoundMixer.
 */
package unnamed;

public abstract class Processor extends LinkedNode2 {
    int index;
    int remaining;

    abstract void prepare();

    abstract void release();

    Processor() throws Throwable {
        throw new Error();
    }

    abstract int computeStart(SoundMixer mixer);

    abstract int computeEnd(SoundMixer mixer);

    abstract int computeStep(SoundMixer mixer);
}
