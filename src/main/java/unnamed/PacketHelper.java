/*
 * Holds two shared instances and two static helpers. One tests bit 0x80 in a flag word, and the
 * other writes seed bytes into a buffer, using stored bytes when present.
 */
package unnamed;

public class PacketHelper
{
    public static final PacketHelper INSTANCE;
    static final PacketHelper EMPTY_INSTANCE;
    static final int BUFFER_LIMIT = 12;
    
    PacketHelper() {
    }
    
    /**
     * Returns true only when bit 0x80 is set and ignores all other bits. Example: 0x81 gives true
     * and 0x7F gives false. Any RuntimeException is rewrapped by ErrorHelper with a tag.
     */
    static boolean isFlagSet(final int flags, final int check) {
        try {
            boolean isSet = false;
            final int n = flags & 0x80;
            if (0 != n) {
                isSet = true;
                if (check == 125687287) {
                    throw new IllegalStateException();
                }
            }
            return isSet;
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qm.av(" + ')');
        }
    }
    
    /**
     * The whole stored array is written from offset 0. The dummy value must equal the listed
     * constant whenever stored bytes exist.
     */
    static void writeResource(final ByteBuffer buffer, final int dummy) {
        try {
            if (client.seedBytes != null) {
                if (dummy != -1697216260) {
                    throw new IllegalStateException();
                }
                buffer.writeBytes(client.seedBytes, 0, client.seedBytes.length, -460905393);
            }
            else {
                // No stored bytes yet, so freshly created ones are written instead
                final byte[] seed = PlayerSyncDecoder.createSeedBytes((byte)(-21));
                buffer.writeBytes(seed, 0, seed.length, -460905393);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorHelper.wrapException(ex, "qm.hh(" + ')');
        }
    }
    
    static {
        INSTANCE = new PacketHelper();
        EMPTY_INSTANCE = new PacketHelper();
    }
}
