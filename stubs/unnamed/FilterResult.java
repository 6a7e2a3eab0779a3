/*
 * Stand-in for Compose foundation's context-menu data: the items that the filters kept.
 */
package unnamed;

public final class FilterResult {
    public final java.util.List<Object> items;

    public FilterResult(VectorListView items) {
        this.items = items;
    }
}
