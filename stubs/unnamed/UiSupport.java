/*
 * Stand-in for Compose's BoxWithConstraints (its content runs once, with no width limit) and
 * Kotlin's checkRadix under a shrunk holder name.
 */
package unnamed;

public final class UiSupport {
    private UiSupport() {
    }

    public static void boxWithConstraints(Modifier2 modifier, Object alignment, Object content, ComposeContext composer, int changed) {
        ((kotlin.jvm.functions.Function3) content).invoke(new BoxConstraints(Float.POSITIVE_INFINITY), composer, 0);
    }

    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
