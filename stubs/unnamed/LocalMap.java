/*
 * Stand-in for Compose's CompositionLocalMap (the locals in scope, set on each layout node). The
 * stand-in composer provides none.
 */
package unnamed;

public final class LocalMap {
    private LocalMap() {
    }
}
