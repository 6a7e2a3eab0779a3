/*
 * A callback that receives an event's source and an int code.
 */
package unnamed;

public interface EventListener {
    void onEvent(EventSource source, int code);
}
