/*
 * Node element that carries one callback. createNode builds a CallbackNode holding the key, and
 * updateNode writes the key into an existing node.
 */
package unnamed;

final class ElementWrapper extends NodeElement
{
    public final ValueFunction key;

    public ElementWrapper(ValueFunction key) {
        this.key = key;
    }

    @Override
    public final ElementNode createNode() {
        CallbackNode node = new CallbackNode();
        node.callback = this.key;
        return node;
    }

    @Override
    public final boolean equals(Object obj) {
        // Keys are compared by reference, so two wrappers around equal but distinct functions are
        // unequal.
        return this == obj || ((obj instanceof ElementWrapper) && this.key == ((ElementWrapper) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final void updateNode(ElementNode node) {
        ((CallbackNode) node).callback = this.key;
    }
}
