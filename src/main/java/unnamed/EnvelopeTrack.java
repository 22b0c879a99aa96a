/*
 * Piecewise-linear envelope over breakpoints whose x and y run 0..65535, stepped one sample per
 * call in fixed point with 15 fractional bits. The step methods share identical logic and the same
 * counters, so calls to any of them continue one sequence; reset, clearState and resetState rewind
 * that sequence without touching the points. The read methods replace the breakpoints, and three
 * of them first read shape, offset and scale.
 */
package unnamed;

public class EnvelopeTrack {
    int segmentEnd;
    int scale;
    int shape;
    int offset;
    int[] xPoints;
    int[] yPoints;
    int currentValue;
    int segmentIndex;
    int slope;
    int pointCount;
    int sampleCounter;

    /**
     * Default is a straight ramp from (0,0) to (65535,65535) across the whole length.
     */
    EnvelopeTrack() {
        pointCount = 2;
        xPoints = new int[2];
        yPoints = new int[2];
        xPoints[0] = 0;
        xPoints[1] = 65535;
        yPoints[0] = 0;
        yPoints[1] = 65535;
    }

    /**
     * samples is the full length the envelope spans, and each x is a fraction of 65536 of it.
     * Trace with the default points and samples 1000: the first call loads value 0, sets
     * segmentEnd to 999 and slope to 2147450880 / 999 = 2149600, and returns 0; the second call
     * returns 2149600 >> 15 = 65.
     */
    final int advanceEnvelope(int samples) {
        if (sampleCounter >= segmentEnd) {
            // Jumps to the next breakpoint's y and moves segmentIndex on; y << 15 fits in an int,
            // since 65535 << 15 = 2147450880.
            currentValue = (yPoints[segmentIndex++] << 15);
            // Past the final breakpoint the index stays on it, so each call reloads the value from
            // the last y and the returned value holds there.
            if (segmentIndex >= pointCount) segmentIndex = pointCount - 1;
            segmentEnd = (int) (xPoints[segmentIndex] / 65536.0 * samples);
            // A zero-length segment, such as two equal x values, keeps the previous slope instead
            // of dividing by zero; the next call moves past it.
            if (segmentEnd > sampleCounter) slope = ((yPoints[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleCounter);
        }
        currentValue += slope;
        sampleCounter++;
        // Subtraction binds before the shift, so this returns the value at this sample, before the
        // slope was added.
        return currentValue - slope >> 15;
    }

    final int nextEnvelopeValue(int samples) {
        if (sampleCounter >= segmentEnd) {
            currentValue = (yPoints[segmentIndex++] << 15);
            if (segmentIndex >= pointCount) segmentIndex = pointCount - 1;
            segmentEnd = (int) (xPoints[segmentIndex] / 65536.0 * samples);
            if (segmentEnd > sampleCounter) slope = ((yPoints[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleCounter);
        }
        currentValue += slope;
        sampleCounter++;
        return currentValue - slope >> 15;
    }

    /**
     * Static form of the same step; i plays the part of samples.
     */
    public static int stepEnvelope(EnvelopeTrack track, int i) {
        if (track.sampleCounter >= track.segmentEnd) {
            track.currentValue = (track.yPoints[track.segmentIndex++] << 15);
            if (track.segmentIndex >= track.pointCount) track.segmentIndex = track.pointCount - 1;
            track.segmentEnd = (int) (track.xPoints[track.segmentIndex] / 65536.0 * i);
            if (track.segmentEnd > track.sampleCounter) track.slope = ((track.yPoints[track.segmentIndex] << 15) - track.currentValue) / (track.segmentEnd - track.sampleCounter);
        }
        track.currentValue += track.slope;
        track.sampleCounter++;
        return track.currentValue - track.slope >> 15;
    }

    /**
     * Rewinds to the first sample; call it before replaying the envelope, since the counters
     * otherwise carry on from where stepping stopped.
     */
    final void reset() {
        segmentEnd = 0;
        segmentIndex = 0;
        slope = 0;
        currentValue = 0;
        sampleCounter = 0;
    }

    final int envelopeSample(int samples) {
        if (sampleCounter >= segmentEnd) {
            currentValue = (yPoints[segmentIndex++] << 15);
            if (segmentIndex >= pointCount) segmentIndex = pointCount - 1;
            segmentEnd = (int) (xPoints[segmentIndex] / 65536.0 * samples);
            if (segmentEnd > sampleCounter) slope = ((yPoints[segmentIndex] << 15) - currentValue) / (segmentEnd - sampleCounter);
        }
        currentValue += slope;
        sampleCounter++;
        return currentValue - slope >> 15;
    }

    public static int stepEnvelopeAlt(EnvelopeTrack track, int i) {
        if (track.sampleCounter >= track.segmentEnd) {
            track.currentValue = (track.yPoints[track.segmentIndex++] << 15);
            if (track.segmentIndex >= track.pointCount) track.segmentIndex = track.pointCount - 1;
            track.segmentEnd = (int) (track.xPoints[track.segmentIndex] / 65536.0 * i);
            if (track.segmentEnd > track.sampleCounter) track.slope = ((track.yPoints[track.segmentIndex] << 15) - track.currentValue) / (track.segmentEnd - track.sampleCounter);
        }
        track.currentValue += track.slope;
        track.sampleCounter++;
        return track.currentValue - track.slope >> 15;
    }

    /**
     * Reads shape as an unsigned byte, then offset and scale as ints, then the breakpoints, in
     * that order from the buffer.
     */
    final void readHeader(ByteBuffer buffer) {
        this.shape = buffer.readUByte((byte) -8);
        this.offset = buffer.readInt((byte) -2);
        this.scale = buffer.readInt((byte) -127);
        readPoints(buffer);
    }

    final void readFooter(ByteBuffer buffer) {
        this.shape = buffer.readUByte((byte) 46);
        this.offset = buffer.readInt((byte) -88);
        this.scale = buffer.readInt((byte) -45);
        readPoints(buffer);
    }

    /**
     * The count is an unsigned byte, so there are 0..255 breakpoints, each an unsigned-short x
     * followed by its y. Stepping needs at least one point, because it reads yPoints[0] first.
     */
    final void readPointsType1(ByteBuffer buffer) {
        this.pointCount = buffer.readUByte((byte) -102);
        this.xPoints = new int[this.pointCount];
        this.yPoints = new int[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            this.xPoints[i] = buffer.readUShort(1542840078);
            this.yPoints[i] = buffer.readUShort(1326172423);
        }
    }

    final void readPointsType2(ByteBuffer buffer) {
        this.pointCount = buffer.readUByte((byte) 34);
        this.xPoints = new int[this.pointCount];
        this.yPoints = new int[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            this.xPoints[i] = buffer.readUShort(1697176982);
            this.yPoints[i] = buffer.readUShort(1696490726);
        }
    }

    final void readPointsType3(ByteBuffer buffer) {
        this.pointCount = buffer.readUByte((byte) -68);
        this.xPoints = new int[this.pointCount];
        this.yPoints = new int[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            this.xPoints[i] = buffer.readUShort(1413763190);
            this.yPoints[i] = buffer.readUShort(442283038);
        }
    }

    final void readPointsType4(ByteBuffer buffer) {
        this.pointCount = buffer.readUByte((byte) 15);
        this.xPoints = new int[this.pointCount];
        this.yPoints = new int[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            this.xPoints[i] = buffer.readUShort(2076795166);
            this.yPoints[i] = buffer.readUShort(1782205730);
        }
    }

    final void readPointsType5(ByteBuffer buffer) {
        this.pointCount = buffer.readUByte((byte) -34);
        this.xPoints = new int[this.pointCount];
        this.yPoints = new int[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            this.xPoints[i] = buffer.readUShort(2103363263);
            this.yPoints[i] = buffer.readUShort(485075583);
        }
    }

    final void clearState() {
        segmentEnd = 0;
        segmentIndex = 0;
        slope = 0;
        currentValue = 0;
        sampleCounter = 0;
    }

    final void resetState() {
        segmentEnd = 0;
        segmentIndex = 0;
        slope = 0;
        currentValue = 0;
        sampleCounter = 0;
    }

    final void readHeaderWithPoints(ByteBuffer buffer) {
        this.shape = buffer.readUByte((byte) 84);
        this.offset = buffer.readInt((byte) -82);
        this.scale = buffer.readInt((byte) -121);
        readPoints(buffer);
    }

    /**
     * Same point format as the typed readers; the three header readers end by calling this.
     */
    final void readPoints(ByteBuffer buffer) {
        this.pointCount = buffer.readUByte((byte) 12);
        this.xPoints = new int[this.pointCount];
        this.yPoints = new int[this.pointCount];
        for (int i = 0; i < this.pointCount; i++) {
            this.xPoints[i] = buffer.readUShort(1025431798);
            this.yPoints[i] = buffer.readUShort(1902875992);
        }
    }
}
