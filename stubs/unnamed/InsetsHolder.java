/*
 * Stand-in for Compose foundation's WindowInsetsHolder: the holders kept per view.
 */
package unnamed;

public final class InsetsHolder {
    public static final java.util.WeakHashMap<Object, Object> INSTANCES = new java.util.WeakHashMap<>();

    private InsetsHolder() {
    }
}
