/*
 * Stand-in for Compose's node property setter (Function2 of node and value) under its shrunk name;
 * no node is kept, so it sets nothing.
 */
package unnamed;

public final class xa0 {
}
