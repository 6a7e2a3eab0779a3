/*
 * Stand-in for Compose's size modifiers under a shrunk holder name (fillMaxSize, width, size):
 * elements on the modifier chain; nothing is measured.
 */
package unnamed;

public final class Sizing {
    public static final UiModifier fillMaxSize = (UiModifier) ModifierCompanion.INSTANCE.then("fillMaxSize");

    private Sizing() {
    }

    public static UiModifier width(UiModifier modifier, float width) {
        return modifier.then("width(" + width + ")");
    }

    public static UiModifier size(UiModifier modifier, float size) {
        return modifier.then("size(" + size + ")");
    }
}
