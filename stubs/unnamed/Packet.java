/*
 * Holder of ComposeUiNode.Constructor (the layout-node factory) under a shrunk name. The stand-in
 * composer never calls it.
 */
package unnamed;

public class Packet {
    public static final NodeFactory NODE_FACTORY = () -> new Object();
    public static final NodeFactory factory = NODE_FACTORY;
}
