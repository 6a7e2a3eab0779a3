/*
 * Stand-in for Compose's size modifiers under their shrunk holder name: c is fillMaxWidth(fraction);
 * nothing is measured, so the chain is kept as it is.
 */
package unnamed;

public final class o34 {
    private o34() {
    }

    public static up2 c(up2 modifier, float fraction) {
        return modifier;
    }
}
