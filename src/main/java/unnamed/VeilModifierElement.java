/*
 * Modifier element that creates and refreshes VeilNode instances. create builds a node from the
 * element's animation, enter, exit and transform state, and update writes the same four fields
 * onto an existing node. transition takes part in equality, hashing and toString but is never
 * copied to the node. equals and hashCode decide whether the element counts as changed.
 */
package unnamed;

final class VeilModifierElement extends NodeElement {
    public final VeilTransition transition;
    public final VeilAnimation veilAnimation;
    public final EnterSpec enter;
    public final ExitSpec exit;
    public final TransformState mutableTransformState;

    public VeilModifierElement(VeilTransition transition, VeilAnimation veilAnimation, EnterSpec enter, ExitSpec exit, TransformState mutableTransformState) {
        this.transition = transition;
        this.veilAnimation = veilAnimation;
        this.enter = enter;
        this.exit = exit;
        this.mutableTransformState = mutableTransformState;
    }

    @Override
    public final UiNode create() {
        VeilNode node = new VeilNode();
        node.veilAnimation = this.veilAnimation;
        node.enter = this.enter;
        node.exit = this.exit;
        node.transformState = this.mutableTransformState;
        return node;
    }

    @Override
    public final void update(UiNode uiNode) {
        VeilNode node = (VeilNode) uiNode;
        node.veilAnimation = this.veilAnimation;
        node.enter = this.enter;
        node.exit = this.exit;
        node.transformState = this.mutableTransformState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VeilModifierElement) {
            VeilModifierElement other = (VeilModifierElement) obj;
            // transition and the transform state are compared by reference, the other three by
            // value.
            if (this.transition != other.transition) {
                return false;
            }
            if (CommonUtils.areEqual(this.veilAnimation, other.veilAnimation) && CommonUtils.areEqual(this.enter, other.enter) && this.exit.equals(other.exit)) {
                return this.mutableTransformState == other.mutableTransformState;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain over transition, animation, the enter and exit specs, then the
        // transform state.
        return this.mutableTransformState.hashCode() + ((this.exit.spec.hashCode() + ((this.enter.spec.hashCode() + ((this.veilAnimation.hashCode() + (this.transition.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "VeilModifierElement(transition=" + this.transition + ", veilAnimation=" + this.veilAnimation + ", enter=" + this.enter + ", exit=" + this.exit + ", mutableTransformState=" + this.mutableTransformState + ')';
    }
}
