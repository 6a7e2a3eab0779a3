/*
 * Stand-in for ComposeUiNode.Companion (the node factory's holder); the stand-in composer creates
 * no node.
 */
package unnamed;

public final class UiNodeCompanion {
    public static final UiNodeCompanion instance = new UiNodeCompanion();

    private UiNodeCompanion() {
    }
}
