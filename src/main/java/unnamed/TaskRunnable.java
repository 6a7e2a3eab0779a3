/*
 * Deferred task whose kind picks the work. Kind 0 forwards an event to the host's listener. Any
 * other kind applies peer settings received on an H2Connection. It merges them into the current
 * settings while holding the writer lock and then the connection lock, queues an onSettings task,
 * and writes the acknowledgement. It then shifts every open stream's write limit by the change in
 * initial window size.
 */
package unnamed;

import java.io.IOException;

public final class TaskRunnable implements Thunk {
   public final byte kind;
   public final Object first;
   public final Object second;

   public TaskRunnable(Object task, Object event, byte kind) {
      this.kind = kind;
      this.first = task;
      this.second = event;
   }

   /**
    * Both branches return UnitValue.INSTANCE. first and second are cast differently per branch, so
    * the constructor arguments must match the kind.
    */
   public final Object run() {
      switch (this.kind) {
         case 0:
            EventHost host = (EventHost)this.first;
            Event event = (Event)this.second;
            ((EventListener)host.listener).onEvent(event);
            return UnitValue.INSTANCE;
         default:
            ReaderTask reader = (ReaderTask)this.first;
            PeerSettings incoming = (PeerSettings)this.second;
            ValueRef merged = new ValueRef();
            H2Connection connection = (H2Connection)reader.connection;
            long delta;
            H2Stream[] streams;
            // Merges the incoming settings and grows each open stream's write window by the change.
            synchronized (connection.writer) {
               synchronized (connection) {
                  PeerSettings current = connection.peerSettings;
                  PeerSettings combined = new PeerSettings();

                  // Bit i of mask marks whether setting i is present. Current values are copied
                  // first and incoming ones then overwrite them, so a setting absent from the
                  // incoming frame keeps its old value.
                  for(int index = 0; index < 10; ++index) {
                     if ((1 << index & current.mask) != 0) {
                        combined.put(index, current.values[index]);
                     }
                  }

                  for(int index = 0; index < 10; ++index) {
                     if ((1 << index & incoming.mask) != 0) {
                        combined.put(index, incoming.values[index]);
                     }
                  }

                  merged.element = combined;
                  // For example, a current initial window of 65535 and a merged one of 131072 give
                  // a delta of 65537. The stream array is snapshotted only when the delta is
                  // nonzero and streams exist.
                  delta = (long)combined.initialWindowSize() - current.initialWindowSize();
                  if (delta != 0L && !connection.streams.isEmpty()) {
                     streams = (H2Stream[])connection.streams.values().toArray(new H2Stream[0]);
                  } else {
                     streams = null;
                  }

                  PeerSettings applied = (PeerSettings)merged.element;
                  connection.peerSettings = applied;
                  TaskQueues.execute(connection.taskQueue, connection.connectionName + " onSettings", new SettingsAppliedTask(connection, merged, (byte) 0));
               }

               try {
                  // The acknowledgement is written while the writer lock is still held. A write
                  // failure closes the connection with PROTOCOL_ERROR as both error codes.
                  connection.writer.applyAndAckSettings((PeerSettings)merged.element);
               } catch (IOException e) {
                  H2ErrorCode code = H2ErrorCode.PROTOCOL_ERROR;
                  connection.close(code, code, e);
               }
            }

            // Streams are updated only after both connection locks are released, each under its
            // own lock. With a delta of 65537, a limit of 1000 becomes 66537. Waiting threads are
            // woken only when the limit grew; a negative delta just lowers it.
            if (streams != null) {
               int count = streams.length;

               for(int index = 0; index < count; ++index) {
                  H2Stream stream = streams[index];
                  synchronized(stream) {
                     stream.writeLimit = stream.writeLimit + delta;
                     if (delta > 0L) {
                        stream.notifyAll();
                     }
                  }
               }
            }

            return UnitValue.INSTANCE;
      }
   }
}
