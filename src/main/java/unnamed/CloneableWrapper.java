/*
 * Node holder that returns its inherited node and implements clone by delegating to the
 * superclass's duplicate.
 */
package unnamed;

public final class CloneableWrapper extends NodeHolder implements NodeProvider {

    @Override
    public final NodeData getNode() {
        return node;
    }

    public CloneableWrapper(NodeData node) {
        super(node);
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
