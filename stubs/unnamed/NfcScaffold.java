/*
 * Stand-in for Compose material3 Scaffold under the NFC-write screen's holder name: it runs the
 * top bar, then the content with the inner padding; nothing is laid out.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NfcScaffold {
    private NfcScaffold() {
    }

    @SuppressWarnings("unchecked")
    public static void scaffold(Object modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets, Object content,
            ComposeContext composer, int changed, int defaults) {
        if (topBar != null) {
            ((Function2<Object, Object, Object>) topBar).invoke(composer, 0);
        }
        ((Function3<Object, Object, Object, Object>) content).invoke(new BoxLayoutParams(0f, false, null), composer, 0);
    }
}
