/*
 * Stand-in for Compose's TextStyle under its shrunk name; nothing is drawn, so it holds nothing.
 */
package unnamed;

public final class ok4 {
}
