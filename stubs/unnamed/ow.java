/*
 * Stand-in for Compose's Alignment.Vertical under its shrunk name; nothing is laid out.
 */
package unnamed;

public final class ow {
}
