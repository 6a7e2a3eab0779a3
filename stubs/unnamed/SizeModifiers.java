/*
 * Stand-in for Compose's size modifiers (fillMaxWidth, fillMaxSize, wrapContentHeight): each adds
 * an element naming itself to the chain; nothing is measured.
 */
package unnamed;

public final class SizeModifiers {
    public static final UiModifier fillAll = ModifierCompanion.INSTANCE.then("fillMaxSize(1.0)");

    private SizeModifiers() {
    }

    public static UiModifier fillMaxWidth(Modifier2 modifier, float fraction) {
        return ((UiModifier) ModifierCompanion.INSTANCE.then(modifier)).then("fillMaxWidth(" + fraction + ")");
    }

    public static UiModifier fillWidth(Modifier2 modifier, float fraction) {
        return fillMaxWidth(modifier, fraction);
    }

    public static UiModifier wrapHeight(Modifier2 modifier, Object alignment) {
        return ((UiModifier) ModifierCompanion.INSTANCE.then(modifier)).then("wrapContentHeight(" + alignment + ")");
    }
}
