/*
 * Stand-in for Compose's Shape under its shrunk name; nothing is drawn, so it has no members.
 */
package unnamed;

public interface to3 {
}
