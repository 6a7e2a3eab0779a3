/*
 * Stand-in for Compose's ProvidableCompositionLocal: a composition local whose value comes from
 * the composer.
 */
package unnamed;

public final class LocalKey extends CompositionLocal {
    public LocalKey(java.util.function.Function<ComposeContext, Object> defaultValue) {
        super(defaultValue);
    }
}
