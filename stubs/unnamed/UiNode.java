/*
 * Stand-in for Compose's ComposeUiNode, whose companion the inlined Layout() touches before it
 * makes a node.
 */
package unnamed;

public final class UiNode {
    public static final Object COMPANION = new Object();

    private UiNode() {
    }
}
