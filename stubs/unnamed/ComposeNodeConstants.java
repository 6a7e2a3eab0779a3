/*
 * Stand-in for Compose's layout-node constants under a shrunk holder name: Alignment's
 * CenterHorizontally and ComposeUiNode's property setters (measure policy, locals, key hash,
 * modifier), none of which is called here since no node exists.
 */
package unnamed;

public final class ComposeNodeConstants {
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(0f);
    public static final NodeSetter setMeasurePolicy = (node, value) -> null;
    public static final NodeSetter setLocalScope = (node, value) -> null;
    public static final NodeSetter setCompositeKeyHash = (node, value) -> null;
    public static final NodeSetter setModifier = (node, value) -> null;

    private ComposeNodeConstants() {
    }
}
