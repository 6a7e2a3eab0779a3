/*
 * Stand-in for the holder of Compose's alignments and ComposeUiNode's setters under its shrunk name:
 * r CenterVertically, t Start, h TopStart; G modifier, H locals, I measure policy, J key hash.
 */
package unnamed;

public final class xk3 {
    public static final ow r = new ow();
    public static final Object t = new Object();
    public static final Object h = new Object();
    public static final xa0 G = new xa0();
    public static final xa0 H = new xa0();
    public static final xa0 I = new xa0();
    public static final xa0 J = new xa0();

    private xk3() {
    }
}
