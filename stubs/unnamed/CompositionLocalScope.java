/*
 * Stand-in for Compose's CompositionLocalMap as a node receives it; the stand-in composer has none.
 */
package unnamed;

public interface CompositionLocalScope {
}
