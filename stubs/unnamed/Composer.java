/*
 * Stand-in for Compose's Composer under a second alias; every member is on ComposeContext. It
 * extends UiComposer, so a Composer can be passed where a UiComposer is expected.
 */
package unnamed;

import android.content.Context;

public class Composer extends UiComposer {
    public Composer() {
    }

    public Composer(Context context) {
        super(context);
    }
}
