// Stand-in for the holder of a message receiver (a shrunk Handler callback target) that
// DispatchRunnable posts to.
package unnamed;

public class DispatchHolder {
    public final Object receiver;

    public DispatchHolder(Object receiver) {
        this.receiver = receiver;
    }
}
