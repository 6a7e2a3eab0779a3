/*
 * Adapts an InputStream to the Source interface by reading straight into the tail segment of a
 * Buffer, taking at most one segment's free space per call. Each read checks the timeout first,
 * and close only closes the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamSource implements Source {

    public final InputStream input;
    public final Timeout timeout;

    public StreamSource(InputStream input, Timeout timeout) {
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            // A zero count returns before the timeout check and before any segment is taken.
            if (byteCount == 0) return 0;
            if (byteCount < 0) {
                ErrorLog.fail("byteCount < 0: " + byteCount);
                return 0;
            }
            try {
                this.timeout.throwIfReached();
                Segment tail = sink.writableSegment(1);
                // Caps the copy at the tail's free room below 8192: a request for 10000 with
                // tail.limit at 8000 reads at most 192 bytes.
                int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                int bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
                if (bytesRead == -1) {
                    // At end of stream, a tail segment that holds no data is unlinked and returned
                    // to SegmentPool, so the buffer is not left holding an empty segment.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        SegmentPool.recycle(tail);
                    }
                    return -1;
                }
                // limit and size move together, so the buffer's byte count matches its segments.
                tail.limit += bytesRead;
                sink.size += (long) bytesRead;
                return (long) bytesRead;
            } catch (AssertionError e) {
                // An AssertionError that Util.isAndroidGetsocknameError matches becomes an
                // IOException; any other one is rethrown as is.
                if (Util.isAndroidGetsocknameError(e)) throw new IOException(e);
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Timeout getTimeout() {
        return this.timeout;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    @Override
    public String toString() {
        return "source(" + this.input + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
