package unnamed;

// A composable body taking a receiver scope, the composer and the changed-flags mask.
public interface ComposeFunction3 extends FunctionBase {
    /**
     * Arguments arrive untyped, and implementations cast them, so a wrong type fails with
     * ClassCastException.
     */
    Object invoke(Object p1, Object p2, Object p3);
}
