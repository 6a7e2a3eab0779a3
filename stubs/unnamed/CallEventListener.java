/*
 * Stand-in for OkHttp's EventListener: a call's listener, with no events reported here.
 */
package unnamed;

public class CallEventListener {
}
