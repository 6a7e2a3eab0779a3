/*
 * Stand-in for the shrunk helpers n43: the tail of a data-class toString, and the inlined
 * "set composite key hash" step of a layout node (no node exists here, so it records nothing).
 */
package unnamed;

public final class n43 {
    private n43() {
    }

    public static String o(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static void t(Object keyHash, ComposeContext composer, Object setter, ComposeContext composer2) {
    }

    public static String k(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
