/*
 * Read-only accessors for duration, frame, channel, count, offset and length values.
 */
package unnamed;

public interface Interpolator {

    int getDuration();

    int getFrame(int check);

    int getChannel(byte check);

    public int getCount();

    int getOffset();

    int getLength();

}
