/*
 * Stand-in for Compose's CompositionLocalMap under its shrunk name (the locals in scope). The
 * stand-in composer provides none.
 */
package unnamed;

public class h93 {
}
