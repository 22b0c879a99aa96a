/*
 * Abstract sample source in a LinkedNode2 chain, with an enabled flag that decides whether a mix
 * call makes samples or only skips them. mixStereo, mixMono and mixChannel share one rule: when
 * enabled they call fillSamples for length samples from buffer[offset], otherwise
 * skipMono(length). mixFallback makes the same choice between writeSamples and skipSamples.
 * Subclasses supply the sample work and the linked-sampler getters, while the static lengthOf and
 * blendPixel work on a grid and a pixel row.
 */
package unnamed;

public abstract class BaseSampler extends LinkedNode2
{

    /**
     * Volatile, so a change made on another thread is seen by the next mix call; the constructor
     * starts every sampler with it set to true.
     */
    volatile boolean enabled;
    BaseSampler next2;
    int offset;
    BaseModel listener;

    protected abstract int getChannels();

    final void mixStereo(final int[] buffer, final int offset, final int length) {
        // A disabled sampler cannot write to buffer, because skipMono is handed only the length.
        if (this.enabled) {
            this.fillSamples(buffer, offset, length);
        }
        else {
            this.skipMono(length);
        }
    }

    protected abstract BaseSampler copyState();

    protected abstract BaseSampler clone();

    protected abstract int getSampleCount();

    protected abstract void fillSamples(final int[] p0, final int p1, final int p2);

    /**
     * An overridable default of 255, like getRed, getGreen and getBlue.
     */
    int getAlpha() {
        return 255;
    }

    protected abstract BaseSampler getInput();

    protected abstract BaseSampler getOutput();

    final void mixMono(final int[] buffer, final int offset, final int length) {
        if (this.enabled) {
            this.fillSamples(buffer, offset, length);
        }
        else {
            this.skipMono(length);
        }
    }

    protected abstract BaseSampler getFilter();

    protected abstract BaseSampler getReader();

    protected abstract BaseSampler getWriter();

    protected BaseSampler() {
        this.enabled = true;
    }

    public static int lengthOf(final PathGrid grid) {
        return grid.cells.length;
    }

    protected abstract void writeSamples(final int[] p0, final int p1, final int p2);

    protected abstract void skipSamples(final int p0);

    // Blends the palette colour into the pixel wherever the depth test passes
    public static void blendPixel(final FastRasterizer texture, final int[] pixels, final float[] depth, final int x, final int colorIndex, final int dstAlpha, final int srcAlpha, final float z) {
        // Each side is scaled by its alpha out of 256 through the shift by 8 before the final
        // masks: a channel of 0x80 with srcAlpha 128 gives 0x80 * 128 >> 8 = 0x40, and dest is
        // scaled by dstAlpha the same way before the two are summed.
        final int color = texture.colors[colorIndex];
        final int source = ((color & 0xff00ff) * srcAlpha >> 8 & 0xac65bdfa) + ((color & 0xb3b65556) * srcAlpha >> 8 & 0xd03ebfa0);
        final int dest = pixels[x];
        final int blended = source + ((dest & 0xff00ff) * dstAlpha >> 8 & 0x40d94682) + ((dest & 0x102165df) * dstAlpha >> 8 & 0x9635369);
        // The next line keeps blended bits where mask has ones and dest bits where it has zeros,
        // so an all-ones mask writes the blend and a zero mask leaves the pixel as it was.
        final int mask = texture.settings.depthMask & FastRasterizer.depthTest(depth[x], z);
        pixels[x] = (mask & blended) + (~mask & dest);
    }

    protected abstract void setVolume(final int p0);

    protected abstract BaseSampler duplicate();

    int getRed() {
        return 255;
    }

    int getGreen() {
        return 255;
    }

    int getBlue() {
        return 255;
    }

    int getMask() {
        return 1158401938;
    }

    protected abstract void skipMono(final int p0);

    final void mixChannel(final int[] buffer, final int offset, final int length) {
        if (this.enabled) {
            this.fillSamples(buffer, offset, length);
        }
        else {
            this.skipMono(length);
        }
    }

    public static void mixInto(final BaseSampler directBuffer, final int[] buffer, final int offset, final int length) {
        if (directBuffer == null) {
            directBuffer.mixFallback(buffer, offset, offset);
        }
        else if (directBuffer.enabled) {
            directBuffer.fillSamples(buffer, offset, length);
        }
        else {
            directBuffer.skipMono(length);
        }
    }

    /**
     * Uses writeSamples and skipSamples instead of fillSamples and skipMono; skipSamples is
     * likewise given only the length.
     */
    final void mixFallback(final int[] buffer, final int offset, final int length) {
        if (this.enabled) {
            this.writeSamples(buffer, offset, length);
        }
        else {
            this.skipSamples(length);
        }
    }

}
