/*
 * Declares a source that hands out Chunk objects by role or by index and reads raw bytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public interface DataSource2 {
    Chunk getPrimary();

    byte[] readBytes(int i) throws UnsupportedEncodingException;

    Chunk getSecondary();

    Chunk getByIndex(int check);

    byte[] readAllBytes() throws UnsupportedEncodingException;
}
