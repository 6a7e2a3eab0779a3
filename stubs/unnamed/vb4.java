/*
 * Stand-in for Material3's Surface under its shrunk holder name: a runs its content.
 */
package unnamed;

public final class vb4 {
    private vb4() {
    }

    public static void a(up2 modifier, to3 shape, long color, long contentColor, float tonalElevation, Object border, Object content,
            ComposeContext composer, int changed, int defaults) {
        ComposeContext.runContent(content, composer);
    }
}
