/*
 * Three callbacks share one SubcomposeState and are chosen by index. Case 0 attaches or reuses the
 * host cached on a node and syncs its reuse policy. Case 1 stores a parent context. Any other
 * index installs a measure policy built from the host and a content block. Cases 1 and default
 * read the host through requireLayoutState, so they rely on case 0 having stored one first.
 */
package unnamed;

public final class SessionLambda implements TwoArgFunction {
    public final byte index;

    public SessionLambda(SubcomposeState session, byte index) {
        this.index = index;
        this.session = session;
    }

    public final SubcomposeState session;

    @Override
    public final Object invoke(Object async, Object text) {
        UnitValue unit = UnitValue.INSTANCE;

        switch (this.index) {
            case 0: {
                SlotReusePolicy policy = this.session.reusePolicy;
                UiNode node = (UiNode) async;

                SubcomposeHost host = node.subcomposeHost;
                // The host is created once per node and cached on it, so later calls reuse the
                // same host and its slots.
                if (host == null) {
                    host = new SubcomposeHost(node, policy);
                    node.subcomposeHost = host;
                }
                this.session.layoutState = host;
                this.session.requireLayoutState().ensureConsistent();
                
                SubcomposeHost current = this.session.requireLayoutState();
                // Only a changed policy disposes the existing slots and requests a remeasure of
                // the root; the same policy leaves them untouched.
                if (current.slotReusePolicy != policy) {
                    current.slotReusePolicy = policy;
                    current.disposeSlots(false);
                    UiNode.requestRemeasure(current.root, false, 7);
                }
                return unit;
            }

            case 1: {
                ParentContext parentContext = (ParentContext) text;
                this.session.requireLayoutState().parentContext = parentContext;
                return unit;
            }

            default: {
                UiNode node = (UiNode) async;
                TwoArgFunction block = (TwoArgFunction) text;
                SubcomposeHost host = this.session.requireLayoutState();
                String message = host.intrinsicsMessage;
                node.setMeasurePolicy(new SubcomposeMeasurePolicy(host, block, message));
                return unit;
            }
        }
    }
}
