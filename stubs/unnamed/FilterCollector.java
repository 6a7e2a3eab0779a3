/*
 * Stand-in for Compose foundation's context-menu builder: the collected items and item filters.
 */
package unnamed;

public final class FilterCollector {
    public final ObjectVector items = new ObjectVector();
    public final ObjectVector filters = new ObjectVector();

    public void addFilter(UnaryFunction filter) {
        filters.add(filter);
    }
}
