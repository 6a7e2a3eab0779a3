/* Stands for kotlin.coroutines.Continuation under its shrunk name; it is the real interface. */
package unnamed;

import kotlin.coroutines.Continuation;

public interface tj0 extends Continuation<Object> {
}
