/*
 * Stand-in for Compose's composer (the shrinker named it ai1). It runs every composable body once,
 * skips nothing, remembers nothing and draws nothing; the widget stand-ins report the texts they
 * show and the actions they offer to it (ComposeContext: texts, actions), so that a caller can read
 * and fire them. It is the leaf of the composer aliases, so it can be cast to each of them.
 */
package unnamed;

import android.content.Context;

public class ai1 extends Composer {
    public ai1() {
    }

    public ai1(Context context) {
        super(context);
    }
}
