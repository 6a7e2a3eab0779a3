package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The route-switching predicate of a NetworkQrEncoder route made without one (flag 4): no address
 * leaves the route's network.
 */
public final class Option implements Function1<Object, Object> {
    public final byte kind;

    public Option(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object address) {
        return Boolean.FALSE;
    }
}
