/*
 * Stand-in for ComposeUiNode.Constructor: () -> a new layout node. The stand-in composer creates no
 * nodes, so it is never called.
 */
package unnamed;

public interface NodeFactory extends ComposeScope {
}
