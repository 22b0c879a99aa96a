/*
 * A BufferCodec whose transform, encode and decode all answer with a proof-of-work value rather
 * than a changed copy of the input: each makes a new ByteBuffer of size 100 and passes it to
 * writeProofOfWork. Every variant builds a CacheKey from the input and a ProofOfWork from that
 * key, then counts a long up from 0 until meetsDifficulty accepts it, and writes the first
 * accepted value. The variants differ only in entry point and in the write call.
 */
package unnamed;

public class StreamCounter implements BufferCodec
{

    public static void writeProofOfWork(final StreamCounter counter, final ByteBuffer readonlyBuffer, final ByteBuffer output) {
        if (counter == null) {
            counter.writeProofOfWorkAlt4(readonlyBuffer, readonlyBuffer);
            return;
        }
        final CacheKey key = new CacheKey(readonlyBuffer);
        final ProofOfWork pow = new ProofOfWork(key);
        long value;
        // There is no upper bound, so the loop runs until a value is accepted and its cost grows
        // with the difficulty; getMajor and toKey are called again on every try. If 0 passes at
        // once, 0 is written.
        for (value = 0L; !pow.meetsDifficulty(key.getMajor(), key.toKey(), value); ++value) {}
        output.writeLong5(value);
    }

    @Override
    public ByteBuffer transform(final ByteBuffer readonlyBuffer) {
        // Each call allocates a fresh output, so separate calls never share a result buffer.
        final ByteBuffer output = new ByteBuffer(100);
        writeProofOfWork(this, readonlyBuffer, output);
        return output;
    }

    public static void writeProofOfWorkAlt(final StreamCounter counter, final ByteBuffer readonlyBuffer, final ByteBuffer output) {
        if (counter == null) {
            counter.writeProofOfWorkAlt3(readonlyBuffer, readonlyBuffer);
        }
        final CacheKey key = new CacheKey(readonlyBuffer);
        final ProofOfWork pow = new ProofOfWork(key);
        long value;
        for (value = 0L; !pow.meetsDifficulty(key.getMajor(), key.toKey(), value); ++value) {}
        output.writeLong5(value);
    }

    @Override
    public ByteBuffer encode(final ByteBuffer readonlyBuffer) {
        final ByteBuffer output = new ByteBuffer(100);
        writeProofOfWork(this, readonlyBuffer, output);
        return output;
    }

    public static void writeProofOfWorkAlt2(final StreamCounter counter, final ByteBuffer readonlyBuffer, final ByteBuffer output) {
        if (counter == null) {
            counter.encode(readonlyBuffer);
        }
        final CacheKey key = new CacheKey(readonlyBuffer);
        final ProofOfWork pow = new ProofOfWork(key);
        long value;
        for (value = 0L; !pow.meetsDifficulty(key.getMajor(), key.toKey(), value); ++value) {}
        output.writeLong5(value);
    }

    @Override
    public ByteBuffer decode(final ByteBuffer readonlyBuffer) {
        final ByteBuffer output = new ByteBuffer(100);
        writeProofOfWork(this, readonlyBuffer, output);
        return output;
    }

    /**
     * The same search as the static variants, with the key taken from readonlyBuffer and the
     * result written into output.
     */
    void writeProofOfWorkAlt3(final ByteBuffer readonlyBuffer, final ByteBuffer output) {
        final CacheKey key = new CacheKey(readonlyBuffer);
        final ProofOfWork pow = new ProofOfWork(key);
        long value;
        for (value = 0L; !pow.meetsDifficulty(key.getMajor(), key.toKey(), value); ++value) {}
        output.writeLong5(value);
    }

    /**
     * Like writeProofOfWorkAlt3, this uses meetsDifficulty, but it writes with writeLong rather than
     * writeLong5.
     */
    void writeProofOfWorkAlt4(final ByteBuffer readonlyBuffer, final ByteBuffer output) {
        final CacheKey key = new CacheKey(readonlyBuffer);
        final ProofOfWork pow = new ProofOfWork(key);
        long value;
        for (value = 0L; !pow.meetsDifficulty(key.getMajor(), key.toKey(), value); ++value) {}
        output.writeLong(value);
    }

}
