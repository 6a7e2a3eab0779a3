/*
 * Stand-in for the traversal key of Compose foundation's context-menu providers.
 */
package unnamed;

public final class FilterKeys {
    public static final Object KEY = new Object();

    private FilterKeys() {
    }
}
