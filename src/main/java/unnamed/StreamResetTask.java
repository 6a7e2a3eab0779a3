/*
 * Task run on a connection for one stream id, with the branch chosen by phase. Phase 1 only
 * removes the stream from the connection's stream map. Phase 0 and every other phase first write a
 * CANCEL stream reset through the connection's writer and then remove the stream. The first
 * constructor fixes the phase at 2, so its tasks take the reset path. Every path returns Unit.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class StreamResetTask implements ComposeScope {
    /**
     * Selects the branch in call; only 0 and 1 have cases of their own.
     */
    public final byte phase;
    public final Connection connection;
    public final int streamId;

    public StreamResetTask(Connection connection, int streamId, List source, boolean bulkTransfer_v2) {
        this.phase = 2;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final Object call() {
        switch(phase){
            case 1: {
                Connection connection = this.connection;
                int streamId = this.streamId;
                // listener.getClass() throws if listener is null, before anything is changed.
                connection.listener.getClass();
                // The removal holds the connection's monitor, so it is serialized with any other
                // code synchronized on the same connection.
                synchronized(connection) {
                    connection.streams.remove(streamId);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Connection connection = this.connection;
                int streamId = this.streamId;
                connection.listener.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException from the reset write is swallowed and skips the removal, so
                    // the stream stays in the map.
                    connection.writer.rstStream(streamId, ErrorCode.CANCEL);
                    synchronized(connection) {
                        connection.streams.remove(streamId);
                    }
                }catch(IOException e){
                }
                return Unit.INSTANCE;
            }
            default: {
                Connection connection = this.connection;
                int streamId = this.streamId;
                connection.listener.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Same reset-then-remove sequence as phase 0, with the same handling of an
                    // IOException.
                    connection.writer.rstStream(streamId, ErrorCode.CANCEL);
                    synchronized(connection) {
                        connection.streams.remove(streamId);
                    }
                } catch (IOException e) {
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets the phase directly; phase 1, for example, makes a removal-only task.
     */
    public StreamResetTask(Connection connection, int streamId, Object inFinished, byte phase) {
        this.phase = phase;
        this.connection = connection;
        this.streamId = streamId;
    }
}
