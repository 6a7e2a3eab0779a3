/*
 * Stand-in for Compose's drawBehind modifier under the shrunk holder lo3: the draw block is added
 * to the chain as an element; nothing is drawn here.
 */
package unnamed;

public final class lo3 {
    private lo3() {
    }

    public static up2 z(up2 modifier, kotlin.jvm.functions.Function1<Object, Object> onDraw) {
        return modifier.then(onDraw);
    }

    /** A library composable over modal properties that a restart lambda of ComposeAction calls again; it draws nothing. */
    public static void l(zh4 properties, boolean flag, ai1 composer, int changed) {
    }
}
