/*
 * Stand-in for OkHttp's connection as an exchange reports to it: a failure of a call on it.
 */
package unnamed;

public abstract class Connection {
    public abstract void trackFailure(HttpCall call, java.io.IOException e);
}
