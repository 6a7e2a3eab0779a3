/*
 * Stand-in for a Compose-internal value made from a context, a us0 and a provided value under its
 * shrunk name (ActionDispatcher case 11).
 */
package unnamed;

import android.content.Context;

public class nc {
    public final Context context;
    public final us0 us;
    public final Object value;

    public nc(Context context, us0 us, Object value) {
        this.context = context;
        this.us = us;
        this.value = value;
    }
}
