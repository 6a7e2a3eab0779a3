/*
 * Stand-in for Compose's Modifier.semantics(mergeDescendants, properties): the block is added to
 * the chain as an element.
 */
package unnamed;

public final class SemanticsModifiers {
    private SemanticsModifiers() {
    }

    public static UiModifier semantics(Modifier2 modifier, boolean mergeDescendants, Object properties) {
        return ModifierCompanion.INSTANCE.then(modifier).then(properties);
    }
}
