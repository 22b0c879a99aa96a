/*
 * Contract for turning one ByteBuffer into another through decode, encode or transform, with two
 * unrelated static helpers over other classes' fields.
 */
package unnamed;

public interface BufferCodec {

    public static int lineSpacingOf(TextBuffer textBuffer) {
        return 1054098139 * textBuffer.lineSpacing;
    }

    public ByteBuffer decode(ByteBuffer buffer);

    public static void releaseResources(Menu menu) {
        if (menu == null) {
            menu.reset();
        }
        menu.cached = null;
    }

    public ByteBuffer encode(ByteBuffer buffer);

    public ByteBuffer transform(ByteBuffer buffer);
}
