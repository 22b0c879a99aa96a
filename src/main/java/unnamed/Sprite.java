package unnamed;

/**
 * isLoaded, isReady and isLoadedAlt all return the same loaded flag. The row stride is pitch, which
 * the constructor takes separately from sampleRate.
 */
public class Sprite extends BaseModel
{

    public int sampleRate;
    int pitch;
    public int height;
    public short[] samples;
    public boolean opaque;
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

    Sprite(final int sampleRate, final short[] samples, final int height, final int pitch, final boolean opaque, final boolean loaded) {
        this.sampleRate = sampleRate;
        this.samples = samples;
        this.height = height;
        this.pitch = pitch;
        this.opaque = opaque;
        this.loaded = loaded;
    }

}
