/*
 * Stand-in for a Compose-internal value read from a CompositionLocalMap under its shrunk name
 * (ActionDispatcher case 11).
 */
package unnamed;

public class us0 {
}
