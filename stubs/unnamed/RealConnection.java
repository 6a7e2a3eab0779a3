/*
 * Stand-in for OkHttp's RealConnection: its socket and the mark that stops new exchanges on it.
 */
package unnamed;

public class RealConnection extends Connection {
    public final java.net.Socket socket;
    public boolean noNewExchanges;

    public RealConnection(java.net.Socket socket) {
        this.socket = socket;
    }

    public void markUnusable() {
        noNewExchanges = true;
    }

    @Override
    public void trackFailure(HttpCall call, java.io.IOException e) {
        noNewExchanges = true;
    }
}
