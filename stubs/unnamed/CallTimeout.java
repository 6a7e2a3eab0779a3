/*
 * Stand-in for okio's AsyncTimeout of an OkHttp call: exit() ends the call's timeout.
 */
package unnamed;

public final class CallTimeout {
    public boolean exited;

    public boolean exit() {
        boolean was = exited;
        exited = true;
        return !was;
    }
}
