/*
 * Writes buffered segments to a socket's output stream, wrapping each blocking call in the socket
 * timeout so that an expired deadline surfaces as a timeout exception. write drains a segment
 * chain front to back and returns finished segments to a recycler. close performs a half-close
 * coordinated with the connection's other side through an atomic state word. Checked exceptions
 * leave the overridden methods through rethrowUnchecked.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicInteger;

public final class SocketSink implements DataSink {

    public final RequestBuilder connection;

    public final OutputStream outputStream;
    public final SocketTimeout timeout;

    public SocketSink(RequestBuilder connection) throws IOException {
        this.connection = connection;

        Socket socket = (Socket) connection.socket;

        outputStream = socket.getOutputStream();

        this.timeout = new SocketTimeout(socket);
    }

    @Override
    public final IoTimeout timeout() {
        return timeout;
    }

    @Override
    public final void close() {
        try {
            OutputStream outputStream = this.outputStream;

            RequestBuilder connection = this.connection;

            SocketTimeout timeout = this.timeout;

            timeout.enter();

            alreadyClosed:
            {
                nothingToShut:
                {
                    try {
                        try {
                            AtomicInteger state = (AtomicInteger) connection.closeState;
                            Socket socket = (Socket) connection.socket;

                            state.getClass();
                            // Bit 0 marks this side closed; when the other bit is set too, the socket is closed.
                            while (true) {
                                int expect = state.get();
                                int update;
                                // If bit 0 is already set, this side was closed before, so update
                                // becomes 0 and close returns without touching the socket.
                                if ((expect & 1) != 0) {
                                    update = 0;
                                } else {
                                    update = expect | 1;
                                    // A failed compareAndSet means the state changed concurrently,
                                    // so the loop rereads it.
                                    if (!state.compareAndSet(expect, update)) {
                                        continue;
                                    }
                                }
                                if (update != 0) {
                                    // Example: state 2 becomes 3 and closes the whole socket;
                                    // state 0 becomes 1 and only shuts this side's output.
                                    if (update != 3) {
                                        // Flushing first sends buffered bytes before the output
                                        // direction is shut. If the socket is already closed or
                                        // its output is already shut, there is nothing left to do.
                                        if (!socket.isClosed() && !socket.isOutputShutdown()) {
                                            outputStream.flush();

                                            try {
                                                socket.shutdownOutput();
                                                break;
                                            } catch (UnsupportedOperationException e) {
                                                outputStream.close();
                                                break;
                                            }
                                        }
                                        break nothingToShut;
                                    }
                                    socket.close();
                                    break;
                                }
                                break alreadyClosed;
                            }
                        } catch (IOException e) {
                            // An IOException raised after the deadline passed is converted by
                            // toTimeoutException; otherwise it is rethrown unchanged.
                            throw timeout.exit() ? timeout.toTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    // Even a successful close fails if exit reports that the deadline expired
                    // during the call.
                    if (timeout.exit()) {
                        throw timeout.toTimeoutException(null);
                    }
                    return;
                }
                timeout.exit();
                return;
            }
            timeout.exit();
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        try {
            Checks.checkRange(source.size, 0L, byteCount);

            long remaining = byteCount;
            while (remaining > 0L) {

                SocketTimeout timeout = this.timeout;
                // The deadline is checked before every chunk, so a long write can fail partway
                // with some bytes already sent.
                timeout.checkDeadline();

                BufferSegment head = source.head;
                head.getClass();

                // Each write is limited to the readable bytes of the head segment. Example: for
                // 10000 bytes with 8192 readable in the head, it writes 8192, recycles that
                // segment, then writes the remaining 1808 from the next one.
                int toWrite = (int) Math.min(remaining, head.limit - head.pos);

                timeout.enter();
                try {
                    try {
                        outputStream.write(head.data, head.pos, toWrite);
                    } catch (IOException e) {
                        throw timeout.exit() ? timeout.toTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.exit();
                    throw e;
                }
                if (timeout.exit()) {
                    throw timeout.toTimeoutException(null);
                }

                // Positions and sizes are updated only after the write succeeds, so on failure the
                // source still holds the unsent bytes.
                head.pos += toWrite;
                remaining -= toWrite;
                source.size -= toWrite;

                if (head.pos == head.limit) {
                    source.head = head.pop();
                    SegmentRecycler.recycle(head);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final void flush() {
        try {
            SocketTimeout timeout = this.timeout;
            timeout.enter();

            try {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    throw timeout.exit() ? timeout.toTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw timeout.toTimeoutException(null);
            }
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + (Socket) connection.socket + ')';
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes through unwrapped. The
        // RuntimeException return type lets callers write throw rethrowUnchecked(...) to end a
        // path.
        throw (T) thrown;
    }
}
