/*
 * Continuation base that carries a byte kind, reported by b. toString uses pk3.a when field g is
 * null and the inherited form otherwise.
 */
package unnamed;

public abstract class BaseContinuation extends uj0 implements eh1 {

    public final byte kind;

    public BaseContinuation(int kind, tj0 continuation) {
        super(continuation);
        // The int is narrowed to a byte, so values outside -128 to 127 wrap.
        this.kind = (byte) kind;
    }

    @Override
    public final int b() {
        return kind;
    }

    @Override
    public final String toString() {
        if (g == null) {
            ok3.a.getClass();
            return pk3.a(this);
        }
        return super.toString();
    }
}
