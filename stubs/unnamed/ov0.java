/*
 * Stand-in for Compose's layout node factory under its shrunk name; no node is made.
 */
package unnamed;

public final class ov0 {
}
