/*
 * Outgoing data sink for one framed stream that obeys the stream's flow-control window. write
 * buffers bytes and sends full chunks, flush drains the buffer, and close sends the rest with the
 * end-of-stream flag. All three go through writeChunk, which reserves window under the stream's
 * lock and writes to the session outside it. The stream object is the monitor: writers wait on it
 * for window, and close wakes them with notifyAll.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.TimeZone;

public final class WindowedSink implements DataSink {
    public boolean closed;
    public final FramedStream connection;
    public final SegmentBuffer buffer = new SegmentBuffer();
    public final boolean outFinished;

    public WindowedSink(FramedStream connection, boolean outFinished) {
        this.connection = connection;
        this.outFinished = outFinished;
    }

    @Override
    public final IoTimeout timeout() {
        return this.connection.writeTimeout;
    }

    // Waits for flow-control window, then sends as much of the buffer as the window allows.
    public final void writeChunk(boolean endStream) {
        try {
            long min;
            boolean finish;
            FramedStream stream = this.connection;
            synchronized (stream) {
                stream.writeTimeout.enter();
                try {
                    // Blocks while the window is used up, unless output is finished, the sink is
                    // closed or the stream has errored. The write timeout bounds the wait, and an
                    // interrupt restores the thread's interrupt flag and is then reported as
                    // InterruptedIOException.
                    while (stream.bytesWritten >= stream.bytesAllowed && !this.outFinished && !this.closed && stream.errorCode() == null) {
                        try {
                            stream.wait();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    stream.writeTimeout.exit();
                }
                stream.checkNotClosed();
                // Window is reserved under the lock before the unlocked send, and the end flag
                // goes only with the last buffered byte. Example: with 100 allowed, 40 written and
                // 100 buffered, 60 bytes are sent without the end flag, so close calls again.
                min = Math.min(stream.bytesAllowed - stream.bytesWritten, this.buffer.size);
                stream.bytesWritten += min;
                finish = endStream && min == this.buffer.size;
            }
            this.connection.writeTimeout.enter();
            try {
                FramedStream current = this.connection;
                current.session.writeData(current.streamId, finish, this.buffer, min);
            } finally {
                this.connection.writeTimeout.exit();
            }
        } catch (Throwable thrown) {
            // Rethrows any checked or unchecked throwable unchanged, without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        FramedStream stream = this.connection;
        TimeZone utc = HttpUtil.UTC;
        boolean finished = false;
        synchronized (stream) {
            if (this.closed) {
                return;
            }
            if (stream.errorCode() == null) {
                finished = true;
            }
        }
        FramedStream current = this.connection;
        // If the sink has not already finished, buffered bytes go out with the end flag. With
        // nothing buffered and no stream error, an empty end-of-stream frame is sent instead.
        if (!current.sink.outFinished) {
            if (this.buffer.size > 0) {
                while (this.buffer.size > 0) {
                    writeChunk(true);
                }
            } else if (finished) {
                current.session.writeData(current.streamId, true, null, 0L);
            }
        }
        FramedStream locked = this.connection;
        synchronized (locked) {
            // notifyAll wakes writers waiting for window, so they see closed and stop waiting.
            this.closed = true;
            locked.notifyAll();
        }
        this.connection.session.writer.flush();
        this.connection.cancelIfNecessary();
    }

    @Override
    public final void flush() {
        FramedStream stream = this.connection;
        TimeZone utc = HttpUtil.UTC;
        synchronized (stream) {
            stream.checkNotClosed();
        }
        while (this.buffer.size > 0) {
            writeChunk(false);
            this.connection.session.writer.flush();
        }
    }

    @Override
    public final void write(SegmentBuffer source, long byteCount) {
        SegmentBuffer pending;
        TimeZone utc = HttpUtil.UTC;
        pending = this.buffer;
        pending.write(source, byteCount);
        // Chunks are sent only while at least 16384 bytes are buffered; a smaller tail waits for
        // flush or close.
        while (pending.size >= 16384) {
            writeChunk(false);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
