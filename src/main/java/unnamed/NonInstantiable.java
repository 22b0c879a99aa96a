/*
 * Holds four integer constants, and its only constructor throws Error.
 */
package unnamed;

public class NonInstantiable
{
    static final int LIMIT = 100;
    static final int MODE = 71;
    static final int BUFFER_SIZE = 2048;
    static final int PAD = 10;

    NonInstantiable() throws Throwable {
        throw new Error();
    }
}
