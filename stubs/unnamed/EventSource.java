/*
 * Stand-in for an observable event source: listeners register in observers and are told
 * (EventListener.onEvent(source, code)) when it fires.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventSource {
    public final List<Object> observers = new ArrayList<>();
}
