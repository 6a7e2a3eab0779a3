/*
 * A singleton route with no fields. Every SettingsRoute equals every other, and hashCode returns a
 * constant to match. serializer returns a value held in a lazy holder whose initializer is a
 * NoArgLambda.
 */
package unnamed;

@RouteSerializable
public final class SettingsRoute {
    public static final SettingsRoute INSTANCE = new SettingsRoute();
    public static final LazyValue lazySerializer;

    static {
        NoArgLambda initializer = new NoArgLambda((byte) 27);
        lazySerializer = Compose.lazy(LazyInitMode.PUBLICATION, initializer);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsRoute)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1912532415;
    }

    public final ValueSerializer serializer() {
        return (ValueSerializer) lazySerializer.getValue();
    }

    @Override
    public final String toString() {
        return "SettingsRoute";
    }
}
