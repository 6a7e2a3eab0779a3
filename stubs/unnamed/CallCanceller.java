// Stand-in for the runnable that delivers a NotificationBroadcaster's batched changes.
package unnamed;

public final class CallCanceller implements Runnable {
    public final NotificationBroadcaster broadcaster;
    public final byte kind;
    public Object delivered;

    public CallCanceller(NotificationBroadcaster broadcaster, byte kind) {
        this.broadcaster = broadcaster;
        this.kind = kind;
    }

    @Override
    public void run() {
        delivered = broadcaster.drain();
    }
}
