package unnamed;

/**
 * isLoaded, isReady and isLoadedAlt all return the same loaded flag. The loop runs from loopStart to
 * loopEnd, which the constructor takes after sampleRate and samples.
 */
public class Sprite extends BaseModel
{

    public int sampleRate;
    int loopEnd;
    public int loopStart;
    public short[] samples;
    public boolean alternating;
    boolean loaded = false;

    boolean isLoaded() {
        return this.loaded;
    }

    boolean isReady() {
        return this.loaded;
    }

    boolean isLoadedAlt() {
        return this.loaded;
    }

    Sprite(final int sampleRate, final short[] samples, final int loopStart, final int loopEnd, final boolean alternating, final boolean loaded) {
        this.sampleRate = sampleRate;
        this.samples = samples;
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
        this.alternating = alternating;
        this.loaded = loaded;
    }

}
