package unnamed;

/**
 * isEightBit, isEightBitAlt and isEightBitAlt2 all return the same eightBit flag. The loop runs from
 * loopStart to loopEnd, which the constructor takes after sampleRate and samples.
 */
public class Sprite extends BaseModel
{

    public int sampleRate;
    int loopEnd;
    public int loopStart;
    public short[] samples;
    public boolean alternating;
    boolean eightBit = false;

    boolean isEightBit() {
        return this.eightBit;
    }

    boolean isEightBitAlt() {
        return this.eightBit;
    }

    boolean isEightBitAlt2() {
        return this.eightBit;
    }

    Sprite(final int sampleRate, final short[] samples, final int loopStart, final int loopEnd, final boolean alternating, final boolean eightBit) {
        this.sampleRate = sampleRate;
        this.samples = samples;
        this.loopStart = loopStart;
        this.loopEnd = loopEnd;
        this.alternating = alternating;
        this.eightBit = eightBit;
    }

}
