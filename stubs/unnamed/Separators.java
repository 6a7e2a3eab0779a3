/*
 * Stand-in for Compose foundation's context-menu separator item.
 */
package unnamed;

public final class Separators {
    public static final FilterItem SEPARATOR = new FilterItem();

    private Separators() {
    }
}
