/*
 * Stand-in for the factory of a Compose layout node (ComposeUiNode.Constructor); the stand-in
 * composer creates no node.
 */
package unnamed;

public interface NodeConstructor {
}
