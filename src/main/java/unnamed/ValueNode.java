/*
 * Keeps the last rc1 and calls handler.invoke only when j0 receives a value that pv1.o says differs
 * from the stored one.
 */
package unnamed;

public final class ValueNode extends tp2 implements zb1 {
    public rc1 value;
    public kotlin.jvm.functions.Function1 handler;

    @Override
    public final void j0(rc1 newValue) {
        if (!pv1.o(this.value, newValue)) {
            this.value = newValue;
            this.handler.invoke(newValue);
        }
    }
}
