/*
 * Stand-in for Compose / Kotlin helpers under a shrunk holder name: materializeModifier (the
 * modifier as given, nothing being composed into it) and lazy(mode, initializer).
 */
package unnamed;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static Modifier2 materialize(ComposeContext composer, Modifier2 modifier) {
        return modifier;
    }

    public static LazyValue lazyOf(LazyMode mode, kotlin.jvm.functions.Function0<?> initializer) {
        return new LazyValue(initializer);
    }
}
