/*
 * Buffers an InputStream ahead of its consumer. The constructor starts a daemon thread whose run
 * loop copies bytes from the source into a circular byte array, while the read, count and check
 * methods drain or inspect that array under the object's monitor. readPos and writePos bound the
 * unread region, and equal positions mean empty; every fill loop leaves one slot unused, so a full
 * buffer never looks empty. Filling stops when the source fails or ends, or when a stop method
 * stores a placeholder error, and readers still receive buffered bytes before the stored exception
 * surfaces. Much of the logic appears several times: as static forms, as variants taking a guard
 * argument, and as fill loops that run on the caller's thread.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an input stream on a daemon thread into a ring buffer that readers drain.
 * The int fields are stored multiplied by constants, so every access decodes them.
 */
public class PrefetchInputStream implements Runnable {

    /**
     * Encoded buffer length. The decoded value is one more than the constructor's size, so at most
     * capacity - 1 bytes can be held unread. Only the constructor assigns it, so methods may read
     * it outside the monitor.
     */
    int capacity;

    /**
     * Encoded index of the next unread byte. Only readers advance it, and always under the
     * monitor.
     */
    int readPos = 0;

    /**
     * Encoded index where the next source bytes are stored. Only the fill loops advance it, under
     * the monitor, after their read has finished.
     */
    int writePos = 0;

    /**
     * Stays null while filling continues. A failed source read sets it (EOFException at end of
     * stream), and so does a stop method (an IOException with an empty message). Once it is set,
     * fill loops return, and readers throw a new IOException built from it when nothing is left to
     * read.
     */
    IOException error;

    /**
     * Read only by the fill loops, and outside the monitor, so a blocking read never holds up
     * readers.
     */
    InputStream source;

    /**
     * Circular storage whose length is the decoded capacity. The writer fills the region after
     * writePos while readers copy out the region from readPos.
     */
    byte[] buffer;

    /**
     * Runs this object's run loop. The stop methods join it to wait for filling to end.
     */
    Thread worker;

    /**
     * Takes the source and the number of bytes to buffer ahead. The extra slot added to size keeps
     * full and empty distinguishable.
     */
    PrefetchInputStream(InputStream source, int size) {
        this.source = source;
        capacity = -831845709 * (1 + size);
        // Sized by the decoded capacity. With size 4 this is a 5-byte array that holds at most 4
        // unread bytes.
        buffer = new byte[capacity * 717534331];
        // The thread is started only after every field has been assigned, so run sees a complete
        // object.
        worker = new Thread(this);
        // A daemon thread does not keep the JVM alive while it is blocked reading the source.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Static form of the count of unread bytes. It is used by callers that want to poll before
     * reading.
     */
    public static int availableCount(PrefetchInputStream stream) throws IOException {
        if (stream == null) {
            stream.fillAlt();
        }
        synchronized (stream) {
            // With no wrap the count is writePos - readPos. When wrapped, it is capacity - readPos
            // + writePos. For example, capacity 5, readPos 3 and writePos 1 give 5 - 3 + 1 = 3
            // bytes.
            int count = -1442469949 * stream.readPos <= -1677819503 * stream.writePos ? -1677819503 * stream.writePos - -1442469949 * stream.readPos : 717534331 * stream.capacity - -1442469949 * stream.readPos + -1677819503 * stream.writePos;
            // An error is reported only once the buffer is empty, so bytes read before end of
            // stream are never lost. The new exception carries the stored one's toString (class
            // name and message), not the exception itself.
            if (count <= 0 && null != stream.error) {
                throw new IOException(stream.error.toString());
            }
            // Wakes any thread waiting on the monitor, such as a filler blocked because the buffer
            // was full.
            stream.notifyAll();
            return count;
        }
    }

    /**
     * Returns the next byte as 0..255, or -1 when the buffer is empty and no error is stored. It
     * does not wait for data, so -1 here can mean "not yet" rather than end of stream.
     */
    public static int readByte(PrefetchInputStream stream) throws IOException {
        if (stream == null) {
            stream.fill();
        }
        synchronized (stream) {
            // Equal positions always mean empty, because the writer never advances writePos onto
            // readPos.
            if (-1442469949 * stream.readPos == stream.writePos * -1677819503) {
                if (stream.error != null)
                    throw new IOException(stream.error.toString());
                return -1;
            } else {
                // Masking keeps a stored byte such as 0xFF from coming back as -1, which would
                // look like the empty marker.
                int b = stream.buffer[-1442469949 * stream.readPos] & 255;
                // Advances by one and wraps to zero at the end. With capacity 5 and readPos 4, the
                // result is (4 + 1) % 5 = 0.
                stream.readPos = (stream.readPos * -1442469949 + 1) % (717534331 * stream.capacity) * 1644495083;
                // Consuming a byte frees a slot, so the filler may be waiting to use it.
                stream.notifyAll();
                return b;
            }
        }
    }

    /**
     * Same behaviour as readByte: it returns 0..255, -1 when empty with no error, or throws once
     * empty after an error.
     */
    public static int readUnsignedByte(PrefetchInputStream stream) throws IOException {
        if (stream == null) {
            stream.shutdown();
        }
        synchronized (stream) {
            if (-1442469949 * stream.readPos == stream.writePos * -1677819503) {
                if (stream.error != null)
                    throw new IOException(stream.error.toString());
                return -1;
            } else {
                int b = stream.buffer[-1442469949 * stream.readPos] & 255;
                stream.readPos = (stream.readPos * -1442469949 + 1) % (717534331 * stream.capacity) * 1644495083;
                stream.notifyAll();
                return b;
            }
        }
    }

    /**
     * Stops filling. It marks the stream as ended, wakes the filler and waits for the worker
     * thread to finish.
     */
    void shutdown() {
        synchronized (this) {
            // An existing error, such as the EOFException from end of stream, is kept, so readers
            // still see the real cause.
            if (error == null) {
                error = new IOException("");
            }
            // Wakes the filler if it is waiting for space, so it rechecks error and returns.
            notifyAll();
        }
        try {
            // If the worker is blocked inside source.read, this waits until that read returns or
            // fails. An interrupt ends the wait early and is ignored.
            worker.join();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Returns the unread byte count. The guard argument is only compared, and a guard at or below
     * its threshold leads to IllegalStateException when the buffer is empty.
     */
    int available(int guard) throws IOException {
        try {
            int count;
            synchronized (this) {
                // Uses the same wrap-aware count as availableCount. For example, capacity 8,
                // readPos 6 and writePos 2 give 8 - 6 + 2 = 4.
                count = -1442469949 * readPos <= -1677819503 * writePos ? -1677819503 * writePos - -1442469949 * readPos : 717534331 * capacity - -1442469949 * readPos + -1677819503 * writePos;
                if (count <= 0) {
                    if (guard <= 632991593) {
                        throw new IllegalStateException();
                    }
                    // Throws only when nothing is buffered, so pending bytes are returned first.
                    if (null != error) {
                        if (guard <= 632991593) {
                            throw new IllegalStateException();
                        }
                        throw new IOException(error.toString());
                    }
                }
                notifyAll();
            }
            return count;
        } catch (RuntimeException re) {
            // Any RuntimeException, including the guard's IllegalStateException, is passed to
            // ErrorHelper.wrapException with a tag for this method, and whatever it returns is
            // thrown.
            throw ErrorHelper.wrapException(re, "up.ah(" + ')');
        }
    }

    /**
     * Reports whether at least needed bytes are already buffered, returning false rather than
     * blocking. An IOException escapes through rethrow even though the method does not declare it.
     */
    boolean checkSkip(int needed, int guard) {
        try {
            try {
                // Zero bytes are always available.
                if (0 == needed) {
                    if (guard == -51953095) {
                        throw new IllegalStateException();
                    } else {
                        return true;
                    }
                }
                if (needed > 0) {
                    if (guard == -51953095) {
                        throw new IllegalStateException();
                    }
                    // Because at most capacity - 1 bytes can be held, a larger request could never
                    // succeed. With capacity 5, needed 5 falls through to the IOException, while
                    // needed 4 is checked.
                    if (needed < capacity * 717534331) {
                        synchronized (this) {
                            int count;
                            if (readPos * -1442469949 <= -1677819503 * writePos) {
                                if (guard == -51953095)
                                    throw new IllegalStateException();
                                else
                                    count = -1677819503 * writePos - readPos * -1442469949;
                            } else {
                                count = capacity * 717534331 - readPos * -1442469949 + -1677819503 * writePos;
                            }
                            // When too few bytes are buffered, a stored error means no more will
                            // arrive, so it is thrown instead of returning false.
                            if (count < needed) {
                                if (guard == -51953095)
                                    throw new IllegalStateException();
                                if (error != null) {
                                    if (guard == -51953095)
                                        throw new IllegalStateException();
                                    else
                                        throw new IOException(error.toString());
                                } else {
                                    // The caller gets false and must ask again later, since
                                    // nothing here waits for the filler.
                                    notifyAll();
                                    return false;
                                }
                            } else {
                                return true;
                            }
                        }
                    }
                    if (guard == -51953095) {
                        throw new IllegalStateException();
                    }
                }
                // Negative requests and requests of capacity or more end here as an IOException
                // with no message.
                throw new IOException();
            } catch (RuntimeException re) {
                // Only runtime exceptions are wrapped. The IOException passes to the outer catch,
                // which rethrows it unchanged.
                throw ErrorHelper.wrapException(re, "up.ae(" + ')');
            }
        } catch (Throwable undeclared) {
            // rethrows the checked IOException without declaring it
            throw rethrow(undeclared);
        }
    }

    /**
     * Instance form of readByte with a guard: it returns 0..255, or -1 when empty with no error.
     * The guard only matters on the empty path.
     */
    int readByteChecked(int guard) throws IOException {
        try {
            synchronized (this) {
                if (-1442469949 * readPos == writePos * -1677819503) {
                    if (guard == 360229183) {
                        throw new IllegalStateException();
                    }
                    if (error != null) {
                        if (guard == 360229183) {
                            throw new IllegalStateException();
                        } else {
                            // Reached only when the buffer is empty, so every byte read before the
                            // failure has already been handed out.
                            throw new IOException(error.toString());
                        }
                    } else {
                        return -1;
                    }
                } else {
                    int b = buffer[-1442469949 * readPos] & 255;
                    // Wraps to zero at the array end, as in readByte.
                    readPos = (readPos * -1442469949 + 1) % (717534331 * capacity) * 1644495083;
                    notifyAll();
                    return b;
                }
            }
        } catch (RuntimeException re) {
            throw ErrorHelper.wrapException(re, "up.aw(" + ')');
        }
    }

    /**
     * Same steps as shutdown: keep or set the error, wake the filler, then join the worker.
     */
    void close() {
        synchronized (this) {
            if (error == null) {
                // The empty-message IOException marks an ended stream for both the filler and the
                // readers.
                error = new IOException("");
            }

            notifyAll();
        }

        try {
            worker.join();
        } catch (InterruptedException e) {
            // An interrupt makes this return before the worker has finished, and the interrupt
            // status stays cleared.
            ;
        }

    }

    /**
     * Copies up to length unread bytes into dest at offset and returns how many were copied, which
     * may be fewer than asked or zero. It never waits for more data.
     */
    int readBuffer(byte[] dest, int offset, int length) throws IOException {
        // Offset and length must fit inside dest, otherwise an IOException with no message is
        // thrown.
        if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
            synchronized (this) {
                int count;
                if (-1442469949 * readPos <= writePos * -1677819503) {
                    count = writePos * -1677819503 - -1442469949 * readPos;
                } else {
                    count = capacity * 717534331 - readPos * -1442469949 + writePos * -1677819503;
                }
                // Clamps the request to what is buffered.
                if (length > count) {
                    length = count;
                }
                // Zero bytes to give plus a stored error means the stream has ended or failed. A
                // zero-length request also takes this path once an error is set.
                if (length == 0 && null != error) {
                    throw new IOException(error.toString());
                } else {
                    // When the bytes do not pass the array end, one copy is enough.
                    if (length + -1442469949 * readPos <= 717534331 * capacity) {
                        System.arraycopy(buffer, -1442469949 * readPos, dest, offset, length);
                    } else {
                        // The wrapped case copies the tail first, then the head. With capacity 8,
                        // readPos 6 and length 4, it copies 2 bytes from 6..7 and then 2 bytes
                        // from 0..1.
                        int firstPart = 717534331 * capacity - -1442469949 * readPos;
                        System.arraycopy(buffer, -1442469949 * readPos, dest, offset, firstPart);
                        System.arraycopy(buffer, 0, dest, offset + firstPart, length - firstPart);
                    }
                    // The new readPos is (6 + 4) % 8 = 2 in that example.
                    readPos = 1644495083 * ((readPos * -1442469949 + length) % (717534331 * capacity));
                    // Frees space for a filler waiting on a full buffer.
                    notifyAll();
                    return length;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Guarded form of readBuffer with the same clamping, wrap-around copy and error rule. Its
     * bounds checks are nested, so any failed check reaches the final IOException.
     */
    int readBytesChecked(byte[] dest, int offset, int length, int guard) throws IOException {
        try {
            if (length >= 0) {
                if (guard <= -2020786262) {
                    throw new IllegalStateException();
                }
                if (offset >= 0) {
                    if (guard <= -2020786262) {
                        throw new IllegalStateException();
                    }
                    if (offset + length <= dest.length) {
                        synchronized (this) {
                            int count;
                            if (-1442469949 * readPos <= writePos * -1677819503) {
                                if (guard <= -2020786262) {
                                    throw new IllegalStateException();
                                }
                                count = writePos * -1677819503 - -1442469949 * readPos;
                            } else {
                                // Wrapped count: the bytes from readPos to the array end plus
                                // those before writePos.
                                count = -1677819503 * writePos + (capacity * 717534331 - readPos * -1442469949);
                            }
                            if (length > count) {
                                length = count;
                            }
                            if (length == 0 && null != error) {
                                if (guard <= -2020786262) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException(error.toString());
                            }
                            if (length + -1442469949 * readPos <= capacity * 717534331) {
                                if (guard <= -2020786262) {
                                    throw new IllegalStateException();
                                }
                                System.arraycopy(buffer, -1442469949 * readPos, dest, offset, length);
                            } else {
                                // Splits the copy at the array end, as in readBuffer.
                                int firstPart = capacity * 717534331 - -1442469949 * readPos;
                                System.arraycopy(buffer, -1442469949 * readPos, dest, offset, firstPart);
                                System.arraycopy(buffer, 0, dest, firstPart + offset, length - firstPart);
                            }
                            readPos = 1644495083 * ((length + readPos * -1442469949) % (capacity * 717534331));
                            notifyAll();
                            return length;
                        }
                    }
                    if (guard <= -2020786262) {
                        throw new IllegalStateException();
                    }
                }
            }
            // Reached when length, offset or offset + length is out of range.
            throw new IOException();
        } catch (RuntimeException re) {
            // Runtime exceptions are wrapped with this method's tag. IOException is thrown as is.
            throw ErrorHelper.wrapException(re, "up.ay(" + ')');
        }
    }

    /**
     * Static form of readBuffer that works on the given stream. It returns how many bytes were
     * copied, possibly zero, without waiting.
     */
    public static int readFrom(PrefetchInputStream stream, byte[] dest, int offset, int length) throws IOException {
        if (stream == null) {
            stream.available(offset);
        }
        // The bounds check is done before taking the monitor, so a bad request never locks the
        // stream.
        if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
            synchronized (stream) {
                int count;
                if (-1442469949 * stream.readPos <= stream.writePos * -1677819503) {
                    count = stream.writePos * -1677819503 - -1442469949 * stream.readPos;
                } else {
                    count = -1677819503 * stream.writePos + (717534331 * stream.capacity - stream.readPos * -1442469949);
                }

                if (length > count) {
                    length = count;
                }

                if (length == 0 && null != stream.error) {
                    throw new IOException(stream.error.toString());
                } else {
                    if (length + -1442469949 * stream.readPos <= 717534331 * stream.capacity) {
                        System.arraycopy(stream.buffer, -1442469949 * stream.readPos, dest, offset, length);
                    } else {
                        // Tail of the array first, then the remainder from index zero.
                        int firstPart = 717534331 * stream.capacity - -1442469949 * stream.readPos;
                        System.arraycopy(stream.buffer, -1442469949 * stream.readPos, dest, offset, firstPart);
                        System.arraycopy(stream.buffer, 0, dest, offset + firstPart, length - firstPart);
                    }

                    // Moves readPos past the copied bytes, wrapping at the decoded capacity.
                    stream.readPos = 1644495083 * ((length + stream.readPos * -1442469949) % (717534331 * stream.capacity));
                    stream.notifyAll();
                    return length;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Static form of checkSkip. It returns true for zero, true or false by the buffered count, and
     * an IOException for negative requests or requests of capacity or more.
     */
    public static boolean canSkip(PrefetchInputStream stream, int needed, int guard) throws IOException {
        if (stream == null) {
            return stream.checkSkip(needed, needed);
        }
        try {
            if (0 == needed) {
                if (guard == -51953095) {
                    throw new IllegalStateException();
                } else {
                    return true;
                }
            }
            if (needed > 0) {
                if (guard == -51953095) {
                    throw new IllegalStateException();
                }
                // The range check comes before locking because capacity never changes after
                // construction.
                if (needed < stream.capacity * 717534331) {
                    synchronized (stream) {
                        int count;
                        if (stream.readPos * -1442469949 <= -1677819503 * stream.writePos) {
                            if (guard == -51953095)
                                throw new IllegalStateException();
                            else
                                count = -1677819503 * stream.writePos - stream.readPos * -1442469949;
                        } else {
                            count = 717534331 * stream.capacity - stream.readPos * -1442469949 + -1677819503 * stream.writePos;
                        }
                        // A stored error turns a shortfall into an exception, since the buffer
                        // will not grow further.
                        if (count < needed) {
                            if (guard == -51953095)
                                throw new IllegalStateException();
                            if (stream.error != null) {
                                if (guard == -51953095)
                                    throw new IllegalStateException();
                                else
                                    throw new IOException(stream.error.toString());
                            } else {
                                stream.notifyAll();
                                return false;
                            }
                        } else {
                            return true;
                        }
                    }
                }
                if (guard == -51953095) {
                    throw new IllegalStateException();
                }
            }
            // Rejects requests that are negative or that could never fit in the buffer.
            throw new IOException();
        } catch (RuntimeException re) {
            // Wraps runtime exceptions, including the guard's IllegalStateException, with the tag
            // shared with checkSkip.
            throw ErrorHelper.wrapException(re, "up.ae(" + ')');
        }
    }

    /**
     * Checks for at least needed unread bytes without blocking. Unlike its siblings, it validates
     * needed inside the monitor.
     */
    boolean canReadBytes(int needed) throws IOException {
        synchronized (this) {
            if (0 == needed) {
                return true;
            } else if (needed <= 0 || needed >= capacity * 717534331) {
                throw new IOException();
            } else {
                int count;
                if (readPos * -1442469949 <= -1677819503 * writePos) {
                    count = -1677819503 * writePos - readPos * -1442469949;
                } else {
                    count = 717534331 * capacity - readPos * -1442469949 + -1677819503 * writePos;
                }

                if (count < needed) {
                    if (error != null) {
                        throw new IOException(error.toString());
                    } else {
                        // Wakes any waiting filler before returning false, so the caller can poll
                        // again.
                        notifyAll();
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Builds a new four-element array on each call, so changing the returned array does not affect
     * later callers. The guard argument is not read.
     */
    public static Level[] modes(int guard) {
        try {
            return new Level[]{Level.LOW, Level.MEDIUM, Level.HIGH, Level.MAX};
        } catch (RuntimeException re) {
            throw ErrorHelper.wrapException(re, "up.ak(" + ')');
        }
    }

    /**
     * Static check that at least needed bytes are buffered. It returns false while more may still
     * arrive, and throws once an error makes that impossible.
     */
    public static boolean canReadCount(PrefetchInputStream stream, int needed) throws IOException {
        if (stream == null) {
            stream.fillSlow();
        }

        synchronized (stream) {
            if (0 == needed) {
                return true;
            }
            // Valid requests lie strictly between zero and the decoded capacity. Anything else
            // falls to the IOException after the block.
            if (needed > 0 && needed < stream.capacity * 717534331) {
                int count;
                if (stream.readPos * -1442469949 <= -1677819503 * stream.writePos) {
                    count = -1677819503 * stream.writePos - stream.readPos * -1442469949;
                } else {
                    count = 717534331 * stream.capacity - stream.readPos * -1442469949 + -1677819503 * stream.writePos;
                }

                if (count < needed) {
                    if (stream.error != null) {
                        throw new IOException(stream.error.toString());
                    }

                    stream.notifyAll();
                    return false;
                }
                return true;
            }
            throw new IOException();
        }
    }

    /**
     * Runs the same fill loop as run on the calling thread, returning when the source fails,
     * reaches end of stream, or a stop method sets an error.
     */
    public void fill() {
        while (true) {
            int remaining;
            synchronized (this) {
                int freeSpace;
                while (true) {
                    if (error != null) {
                        return;
                    }

                    // When readPos is 0, writing up to the array end would wrap writePos onto
                    // readPos and make a full buffer look empty, so one slot is held back. With
                    // capacity 5, readPos 0 and writePos 0, free space is 4.
                    if (-1442469949 * readPos == 0) {
                        freeSpace = capacity * 717534331 - -1677819503 * writePos - 1;
                    } else if (readPos * -1442469949 <= -1677819503 * writePos) {
                        // With readPos past zero, the writer may fill to the array end, because
                        // wrapping to 0 cannot land on readPos. With capacity 5, readPos 2 and
                        // writePos 4, free space is 1.
                        freeSpace = 717534331 * capacity - writePos * -1677819503;
                    } else {
                        // Wrapped case: the writer stops one short of readPos. With readPos 2 and
                        // writePos 0, free space is 2 - 0 - 1 = 1.
                        freeSpace = readPos * -1442469949 - writePos * -1677819503 - 1;
                    }

                    if (freeSpace > 0) {
                        remaining = freeSpace;
                        break;
                    }

                    try {
                        // Sleeps until a reader frees space or a stop method sets the error. Both
                        // call notifyAll, and the loop re-evaluates both conditions on wake.
                        this.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                }
            }

            int bytesRead;
            try {
                // The read happens outside the monitor, so readers keep working while it blocks.
                // The target region lies outside the unread count, so readers never touch it.
                bytesRead = this.source.read(this.buffer, -1677819503 * this.writePos, remaining);
                // End of stream becomes a stored EOFException. Readers drain what remains and then
                // throw.
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    this.error = e;
                    return;
                }
            }

            synchronized (this) {
                // Publishes the new bytes only after the read completes. Reaching the array end
                // wraps writePos to 0.
                this.writePos = -1084989583 * ((writePos * -1677819503 + bytesRead) % (717534331 * capacity));
            }
        }
    }

    /**
     * Identical fill loop, run on the caller's thread. It ends on a source error, end of stream,
     * or an error set by a stop method.
     */
    public void fillSlow() {
        while (true) {
            int remaining;
            synchronized (this) {
                int freeSpace;
                while (true) {
                    if (error != null) {
                        return;
                    }

                    // Same free-space rule as fill: one slot is held back whenever writing would
                    // otherwise reach readPos.
                    if (-1442469949 * readPos == 0) {
                        freeSpace = capacity * 717534331 - -1677819503 * writePos - 1;
                    } else if (readPos * -1442469949 <= -1677819503 * writePos) {
                        freeSpace = 717534331 * capacity - writePos * -1677819503;
                    } else {
                        freeSpace = readPos * -1442469949 - writePos * -1677819503 - 1;
                    }

                    if (freeSpace > 0) {
                        remaining = freeSpace;
                        break;
                    }

                    try {
                        // Waits for readers to consume bytes or for a stop request.
                        this.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                }
            }

            int bytesRead;
            try {
                // Only the free region is passed to read, so nothing unread is overwritten.
                bytesRead = this.source.read(this.buffer, -1677819503 * this.writePos, remaining);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    this.error = e;
                    return;
                }
            }

            synchronized (this) {
                // Advances writePos under the monitor, so readers see a consistent count.
                this.writePos = -1084989583 * ((-1677819503 * this.writePos + bytesRead) % (717534331 * this.capacity));
            }
        }
    }

    /**
     * A third copy of the fill loop, running on the caller's thread until an error or end of
     * stream is stored.
     */
    public void fillAlt() {
        while (true) {
            int remaining;
            synchronized (this) {
                int freeSpace;
                while (true) {
                    if (this.error != null) {
                        return;
                    }

                    // Free space depends on where readPos sits relative to writePos, as in fill.
                    if (-1442469949 * this.readPos == 0) {
                        freeSpace = this.capacity * 717534331 - -1677819503 * this.writePos - 1;
                    } else if (this.readPos * -1442469949 <= -1677819503 * this.writePos) {
                        freeSpace = 717534331 * this.capacity - this.writePos * -1677819503;
                    } else {
                        freeSpace = this.readPos * -1442469949 - this.writePos * -1677819503 - 1;
                    }

                    if (freeSpace > 0) {
                        remaining = freeSpace;
                        break;
                    }

                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                }
            }

            int bytesRead;
            try {
                // Blocks in the source read without holding the monitor.
                bytesRead = this.source.read(this.buffer, -1677819503 * this.writePos, remaining);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    // The stored exception ends this loop and every other fill loop on the same
                    // object.
                    this.error = e;
                    return;
                }
            }

            synchronized (this) {
                this.writePos = -1084989583 * ((-1677819503 * this.writePos + bytesRead) % (717534331 * this.capacity));
            }
        }
    }

    /**
     * Non-blocking check that needed bytes are buffered. It throws for negative or oversized
     * requests, or when a stored error means the count cannot grow.
     */
    boolean hasAvailable(int needed) throws IOException {
        if (0 == needed) {
            return true;
        } else if (needed > 0 && needed < capacity * 717534331) {
            synchronized (this) {
                int count;
                if (readPos * -1442469949 <= -1677819503 * writePos) {
                    count = -1677819503 * writePos - readPos * -1442469949;
                } else {
                    count = capacity * 717534331 - readPos * -1442469949 + -1677819503 * writePos;
                }

                if (count < needed) {
                    if (error != null) {
                        throw new IOException(error.toString());
                    }

                    // Wakes a waiting filler before reporting a shortfall.
                    notifyAll();
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Same check as hasAvailable: true when enough is buffered, false to poll again, and an
     * exception when no more data can come.
     */
    boolean hasBytes(int needed) throws IOException {
        if (0 == needed) {
            return true;
        } else if (needed > 0 && needed < capacity * 717534331) {
            synchronized (this) {
                int count;
                if (readPos * -1442469949 <= -1677819503 * writePos) {
                    count = -1677819503 * writePos - readPos * -1442469949;
                } else {
                    count = capacity * 717534331 - readPos * -1442469949 + -1677819503 * writePos;
                }

                if (count < needed) {
                    if (error != null) {
                        throw new IOException(error.toString());
                    }

                    notifyAll();
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Returns the unread byte count, throwing only when the count is zero and an error is stored.
     */
    int pendingBytes() throws IOException {
        int count;
        synchronized (this) {
            // With capacity 5, readPos 1 and writePos 4, the count is 3. With readPos 4 and
            // writePos 1, it is 5 - 4 + 1 = 2.
            count = -1442469949 * readPos <= -1677819503 * writePos ? -1677819503 * writePos - -1442469949 * readPos : 717534331 * capacity - -1442469949 * readPos + -1677819503 * writePos;
            if (count <= 0 && null != error) {
                throw new IOException(error.toString());
            }

            notifyAll();
        }

        return count;
    }

    /**
     * Same count as pendingBytes: wrap-aware, and throwing only once the buffer is empty after an
     * error.
     */
    int pendingCount() throws IOException {
        int count;
        synchronized (this) {
            count = -1442469949 * readPos <= -1677819503 * writePos ? -1677819503 * writePos - -1442469949 * readPos : 717534331 * capacity - -1442469949 * readPos + -1677819503 * writePos;
            if (count <= 0 && null != error) {
                throw new IOException(error.toString());
            }

            notifyAll();
        }

        return count;
    }

    /**
     * Same shutdown steps: store an error if none, wake the filler, then join the worker thread.
     */
    void stop() {
        synchronized (this) {
            if (error == null) {
                error = new IOException("");
            }

            notifyAll();
        }

        try {
            // Waits until the worker's run has returned, which happens after its current source
            // read ends.
            worker.join();
        } catch (InterruptedException e) {
            ;
        }

    }

    /**
     * Copy of readBuffer whose bounds check runs inside the monitor. It returns the clamped number
     * of bytes copied.
     */
    int readInto(byte[] dest, int offset, int length) throws IOException {
        synchronized (this) {
            if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
                int count;
                if (-1442469949 * readPos <= writePos * -1677819503) {
                    count = writePos * -1677819503 - -1442469949 * readPos;
                } else {
                    count = capacity * 717534331 - readPos * -1442469949 + writePos * -1677819503;
                }

                if (length > count) {
                    length = count;
                }

                if (length == 0 && null != error) {
                    throw new IOException(error.toString());
                } else {
                    if (length + -1442469949 * readPos <= 717534331 * capacity) {
                        System.arraycopy(buffer, -1442469949 * readPos, dest, offset, length);
                    } else {
                        // The copy is split where the array ends. For example, capacity 6, readPos
                        // 5 and length 3 give 1 byte from index 5, then 2 bytes from 0..1.
                        int firstPart = 717534331 * capacity - -1442469949 * readPos;
                        System.arraycopy(buffer, -1442469949 * readPos, dest, offset, firstPart);
                        System.arraycopy(buffer, 0, dest, firstPart + offset, length - firstPart);
                    }

                    // In that example readPos becomes (3 + 5) % 6 = 2.
                    readPos = (length + readPos * -1442469949) % (capacity * 717534331) * 1644495083;
                    notifyAll();
                    return length;
                }
            } else {
                throw new IOException();
            }
        }
    }

    /**
     * Another copy of readBuffer: it clamps to the buffered count, copies with wrap-around, and
     * throws only when nothing is left after an error.
     */
    int readChunk(byte[] dest, int offset, int length) throws IOException {
        if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
            synchronized (this) {
                int count;
                if (-1442469949 * readPos <= writePos * -1677819503) {
                    count = writePos * -1677819503 - -1442469949 * readPos;
                } else {
                    count = -1677819503 * writePos + (capacity * 717534331 - readPos * -1442469949);
                }

                if (length > count) {
                    length = count;
                }

                if (length == 0 && null != error) {
                    throw new IOException(error.toString());
                } else {
                    if (length + -1442469949 * readPos <= capacity * 717534331) {
                        System.arraycopy(buffer, -1442469949 * readPos, dest, offset, length);
                    } else {
                        int firstPart = capacity * 717534331 - -1442469949 * readPos;
                        System.arraycopy(buffer, -1442469949 * readPos, dest, offset, firstPart);
                        System.arraycopy(buffer, 0, dest, firstPart + offset, length - firstPart);
                    }

                    // Moves past the copied bytes, wrapping at the decoded capacity.
                    readPos = 1644495083 * ((length + readPos * -1442469949) % (capacity * 717534331));
                    notifyAll();
                    return length;
                }
            }
        } else {
            throw new IOException();
        }
    }

    /**
     * Static form of the fill loop that fills src on the calling thread until an error or end of
     * stream is stored.
     */
    public static void fillFrom(PrefetchInputStream src) {
        if (src == null) {
            src.close();
        }
        while (true) {
            int remaining;
            synchronized (src) {
                int freeSpace;
                while (true) {
                    if (src.error != null) {
                        return;
                    }

                    // Same three free-space cases as run, with one slot held back so writePos
                    // never reaches readPos.
                    if (-1442469949 * src.readPos == 0) {
                        freeSpace = src.capacity * 717534331 - -1677819503 * src.writePos - 1;
                    } else if (src.readPos * -1442469949 <= -1677819503 * src.writePos) {
                        freeSpace = 717534331 * src.capacity - src.writePos * -1677819503;
                    } else {
                        freeSpace = src.readPos * -1442469949 - src.writePos * -1677819503 - 1;
                    }

                    if (freeSpace > 0) {
                        remaining = freeSpace;
                        break;
                    }

                    try {
                        src.wait();
                    } catch (InterruptedException e) {
                        ;
                    }
                }
            }

            int bytesRead;
            try {
                // Reads into the free region without holding src's monitor.
                bytesRead = src.source.read(src.buffer, -1677819503 * src.writePos, remaining);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (src) {
                    src.error = e;
                    return;
                }
            }

            synchronized (src) {
                // Publishes the new bytes to readers by moving writePos, wrapping at the end.
                src.writePos = -1084989583 * ((-1677819503 * src.writePos + bytesRead) % (717534331 * src.capacity));
            }
        }
    }

    /**
     * Guarded form of the stop methods. The guard is examined only if no error is stored yet, and
     * a low guard throws before any error is set.
     */
    void stopWith(int guard) {
        try {
            synchronized (this) {
                if (error == null) {
                    if (guard <= 1019717141) {
                        throw new IllegalStateException();
                    }

                    // The placeholder error makes the fill loop return and lets readers finish the
                    // buffered data.
                    error = new IOException("");
                }

                notifyAll();
            }

            try {
                // Waits for the worker to end. An interrupt is ignored, as in the other stop
                // methods.
                worker.join();
            } catch (InterruptedException e) {
                ;
            }

        } catch (RuntimeException re) {
            // Runtime exceptions are wrapped with this method's tag and thrown.
            throw ErrorHelper.wrapException(re, "up.as(" + ')');
        }
    }

    /**
     * Static form of readInto, with the bounds check inside the monitor of p. It returns how many
     * bytes were copied, possibly zero.
     */
    public static int readStatic(PrefetchInputStream p, byte[] dest, int offset, int length) throws IOException {
        if (p == null) {
            p.stop();
        }

        synchronized (p) {
            if (length >= 0 && offset >= 0 && offset + length <= dest.length) {
                int count;
                if (-1442469949 * p.readPos <= p.writePos * -1677819503) {
                    count = p.writePos * -1677819503 - -1442469949 * p.readPos;
                } else {
                    count = p.capacity * 717534331 - p.readPos * -1442469949 + p.writePos * -1677819503;
                }

                if (length > count) {
                    length = count;
                }

                // Throws only when nothing can be returned and an error is stored.
                if (length == 0 && null != p.error) {
                    throw new IOException(p.error.toString());
                } else {
                    if (length + -1442469949 * p.readPos <= 717534331 * p.capacity) {
                        System.arraycopy(p.buffer, -1442469949 * p.readPos, dest, offset, length);
                    } else {
                        // The wrapped copy takes the bytes up to the array end first, then
                        // continues from index zero.
                        int firstPart = 717534331 * p.capacity - -1442469949 * p.readPos;
                        System.arraycopy(p.buffer, -1442469949 * p.readPos, dest, offset, firstPart);
                        System.arraycopy(p.buffer, 0, dest, offset + firstPart, length - firstPart);
                    }

                    // Advances p.readPos modulo the decoded capacity.
                    p.readPos = (length + -1442469949 * p.readPos) % (717534331 * p.capacity) * 1644495083;
                    p.notifyAll();
                    return length;
                }
            } else {
                throw new IOException();
            }
        }
    }

    /**
     * Returns bits 3 through 13 of value as a number from 0 to 2047. For example, 100000 >> 3 =
     * 12500, and 12500 & 2047 = 212. The guard argument is not read.
     */
    public static int extractBits(int value, byte guard) {
        try {
            int decoded = value >> 3;
            decoded &= 2047;
            return decoded;
        } catch (RuntimeException re) {
            throw ErrorHelper.wrapException(re, "up.az(" + ')');
        }
    }

    static final void reserved(int guard) {
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, including a checked IOException, is
     * thrown as is from methods that do not declare it. The return type only lets callers write
     * throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Worker loop started by the constructor. It waits while the buffer is full, reads the source
     * into the free region outside the monitor, then publishes the bytes by advancing writePos. It
     * returns once an error is stored.
     */
    @Override
    public void run() {
        try {
            while (true) {
                int remaining;
                synchronized (this) {
                    int freeSpace;
                    while (true) {
                        if (error != null) {
                            return;
                        }

                        // One slot is held back when readPos is 0, so writePos never wraps onto
                        // readPos and a full buffer never reads as empty.
                        if (-1442469949 * readPos == 0) {
                            freeSpace = capacity * 717534331 - -1677819503 * writePos - 1;
                        } else if (readPos * -1442469949 <= -1677819503 * writePos) {
                            freeSpace = 717534331 * capacity - writePos * -1677819503;
                        } else {
                            freeSpace = readPos * -1442469949 - writePos * -1677819503 - 1;
                        }

                        if (freeSpace > 0) {
                            remaining = freeSpace;
                            break;
                        }

                        try {
                            // Woken by readers that free space and by stop methods that set the
                            // error. Interrupts are ignored and the loop rechecks.
                            this.wait();
                        } catch (InterruptedException e) {
                            ;
                        }
                    }
                }

                int bytesRead;
                try {
                    // InputStream.read blocks until at least one byte arrives, end of stream, or
                    // failure, since remaining is at least 1 here.
                    bytesRead = this.source.read(this.buffer, -1677819503 * this.writePos, remaining);
                    if (bytesRead == -1) {
                        throw new EOFException();
                    }
                } catch (IOException e) {
                    synchronized (this) {
                        // Only the first stored error matters to readers. The loop returns right
                        // after, ending the worker thread so stop methods can join it.
                        this.error = e;
                    }

                    return;
                }

                synchronized (this) {
                    // Moves writePos past the new bytes. With capacity 5, writePos 3 and 2 bytes
                    // read, it becomes 0.
                    this.writePos = -1084989583 * ((writePos * -1677819503 + bytesRead) % (capacity * 717534331));
                }
            }
        } catch (RuntimeException re) {
            // A runtime failure in the loop is wrapped with this method's tag and thrown, which
            // ends the worker thread.
            throw ErrorHelper.wrapException(re, "up.run(" + ')');
        }
    }
}
