/*
 * Stand-in for ComposeUiNode.Companion under a shrunk holder name: the layout-node constructor.
 */
package unnamed;

public final class NodeConstructors {
    public static final NodeConstructor layoutNode = new NodeConstructor() {
    };

    private NodeConstructors() {
    }
}
