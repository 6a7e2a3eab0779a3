/*
 * Stand-in for Compose's Composer.Empty: the value rememberedValue() gives for a slot that holds
 * nothing. The stand-in composer remembers nothing, so it always gives this object. Every alias of
 * the sentinel (ComposerConstants.EMPTY, zb0.a, Empty.INSTANCE, ComposerSentinels.EMPTY) is this
 * same object, and it has each type that callers declare it as.
 */
package unnamed;

public final class ComposerDefaults implements Sentinel, EmptyMarker, ComposerMarker, p30 {
    public static final ComposerDefaults Empty = new ComposerDefaults();
    public static final ComposerDefaults EMPTY = Empty;
    public static final ComposerDefaults empty = Empty;

    private ComposerDefaults() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
