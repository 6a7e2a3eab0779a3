/*
 * Stand-in for Compose's SemanticsPropertyKey under its shrunk name.
 */
package unnamed;

public class ay3 {
}
