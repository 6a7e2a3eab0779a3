/*
 * Stand-in for Compose's CompositionLocal base under its shrunk name (the key of a
 * CompositionLocalMap read).
 */
package unnamed;

public abstract class tc0 {
}
