/*
 * Stand-in for Compose's Composer under the name most app screens use; every member is on
 * ComposeContext. Composer and ai1 extend it, so the one composer object fits every alias.
 */
package unnamed;

import android.content.Context;

public class UiComposer extends ComposeContext {
    public UiComposer() {
    }

    public UiComposer(Context context) {
        super(context);
    }
}
