/*
 * Stand-in for Compose's FlowRow under its shrunk holder name: d runs its content (RowScope).
 */
package unnamed;

public final class j31 {
    private j31() {
    }

    public static void d(up2 modifier, xm horizontalArrangement, xm verticalArrangement, Object itemVerticalAlignment, int maxItemsInEachRow,
            int maxLines, Object content, ComposeContext composer, int changed, int defaults) {
        ComposeContext.runContent(content, composer);
    }
}
