// Stand-in for Compose's LayoutDirection/density given to an alignment.
package unnamed;

public interface OffsetContext {
}
