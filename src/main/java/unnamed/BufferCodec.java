package unnamed;

public interface BufferCodec {

    public static int getHash(TextBuffer textBuffer) {
        return 1054098139 * textBuffer.lineSpacing;
    }

    public PacketBuffer4 decode(PacketBuffer4 buffer);

    public static void releaseResources(Menu menu) {
        if (menu == null) {
            menu.reset();
        }
        menu.cached = null;
    }

    public PacketBuffer4 encode(PacketBuffer4 buffer);

    public PacketBuffer4 transform(PacketBuffer4 buffer);
}
