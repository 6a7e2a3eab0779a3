/*
 * Stand-in for the visitor lambdas of Compose foundation's context-menu traversal: one hands a
 * provider to the collector, the other runs two visitors in turn.
 */
package unnamed;

public final class VisitorLambda implements UnaryFunction {
    public final Object first;
    public final Object second;

    public VisitorLambda(Object first, byte kind) {
        this.first = first;
        this.second = null;
    }

    public VisitorLambda(VisitorLambda first, MethodRef second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object node) {
        if (second != null) {
            ((UnaryFunction) first).invoke(node);
            return ((UnaryFunction) second).invoke(node);
        }
        return kotlin.Unit.INSTANCE;
    }
}
