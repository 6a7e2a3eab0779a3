// Stand-in for Compose's Alignment.Horizontal.
package unnamed;

public interface OffsetXFunction {
    int align(int size, int space, OffsetContext context);
}
