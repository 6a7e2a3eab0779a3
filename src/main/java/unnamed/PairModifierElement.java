/*
 * Element holding two callbacks: it creates a CallbackNode carrying them and copies them onto an
 * existing node on update.
 */
package unnamed;

final class PairModifierElement extends NodeElement {

    public final UnaryFunction first;
    public final UnaryFunction second;

    public PairModifierElement(UnaryFunction first, UnaryFunction second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairModifierElement)) {
            return false;
        }
        // The callbacks are compared by reference, so two separate instances of the same-looking
        // lambda count as different.
        if (this.first != ((PairModifierElement) obj).first) {
            return false;
        }
        if (this.second != ((PairModifierElement) obj).second) {
            return false;
        }
        return true;
    }

    @Override
    public final UiNode createNode() {
        CallbackNode node = new CallbackNode();
        node.first = this.first;
        node.second = this.second;
        return node;
    }

    @Override
    public final void updateNode(UiNode uiNode) {
        // The cast requires a node built by createNode; any other node type throws
        // ClassCastException.
        CallbackNode node = (CallbackNode) uiNode;
        node.first = this.first;
        node.second = this.second;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Either callback may be null and then contributes 0; the hash is the first callback's
        // hash times 31 plus the second's.
        int hashCode = (this.first != null ? this.first.hashCode() : 0) * 31;
        if (this.second != null) {
            i = this.second.hashCode();
        }
        return hashCode + i;
    }
}
