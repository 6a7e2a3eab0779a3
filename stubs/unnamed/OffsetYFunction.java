// Stand-in for Compose's Alignment.Vertical.
package unnamed;

public interface OffsetYFunction {
    int align(int size, int space);
}
