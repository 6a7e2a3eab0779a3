// Stand-in for Compose's Alignment.
package unnamed;

public interface OffsetFunction {
    long align(long size, long space, OffsetContext context);
}
