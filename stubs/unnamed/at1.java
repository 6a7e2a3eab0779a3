/*
 * Stand-in for Compose's LocalInspectionMode under its shrunk holder name: a is false, since the
 * app runs, not a preview.
 */
package unnamed;

public final class at1 {
    public static final CompositionLocal a = new CompositionLocal(composer -> Boolean.FALSE);

    private at1() {
    }
}
