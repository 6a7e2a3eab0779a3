/*
 * Builds a jittered lattice of points sized to the target and draws it as a mesh with some links
 * missing. invoke derives a cell size from density and fills a rows-by-columns array of packed
 * points. It then joins neighbours into one path wherever the hash bits allow, and bundles the
 * path, points, stroke, dot sizes and a gradient brush into a GridDrawer inside a DrawHandle. That
 * handle is stored on the scope and returned.
 */
package unnamed;

import java.util.List;

public final class GridBuilder implements UnaryFunction {
    public final long offset;
    public final long minMoveRange;
    public final long maxMoveRange;

    public GridBuilder(long offset, long minMoveRange, long maxMoveRange) {
        this.offset = offset;
        this.minMoveRange = minMoveRange;
        this.maxMoveRange = maxMoveRange;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheScope scope = (CacheScope) obj;
        float cell = scope.getDensity() * 96.0f;
        // Width is the float held in the high 32 bits of size(), and the extra two columns carry
        // the lattice past the edge. Example: density 2 gives cell 192, and width 1000 gives
        // (int)5.2 + 2 = 7 columns.
        int columns = (int) (Float.intBitsToFloat((int) (scope.target.size() >> 32)) / cell) + 2;
        int rows = (int) (Float.intBitsToFloat((int) (scope.target.size() & 4294967295L)) / cell) + 2;
        PackedPoint[][] points = new PackedPoint[rows][];
        for (int y = 0; y < rows; y++) {
            PackedPoint[] row = new PackedPoint[columns];
            for (int x = 0; x < columns; x++) {
                // Uses different inputs from the linking hash below. A low byte of 255 shifts x by
                // (1 - 0.5) * 0.6 = +0.3 cell, and 0 shifts it by -0.3 cell.
                int hash = GridMath.hash(y * 31 + 7, x * 17 + 3);
                // Jitter each grid point by up to 30% of a cell in both directions
                long packed = (long) Float.floatToRawIntBits(x * cell + ((hash & 0xff) / 255.0f - 0.5f) * cell * 0.6f) << 32
                        | Float.floatToRawIntBits(y * cell + ((hash >> 8 & 0xff) / 255.0f - 0.5f) * cell * 0.6f) & 4294967295L;
                row[x] = new PackedPoint(packed);
            }
            points[y] = row;
        }

        PathBuilder graph = PathFactory.create();
        // Link neighbours (right, below, diagonal) depending on hash bits
        for (int y = 0; y < rows; y++) {
            int next;
            for (int x = 0; x < columns; x = next) {
                int hash = GridMath.hash(y, x);
                next = x + 1;
                // Each link type tests its own three-bit group of the hash (bits 0-2, 3-5 and
                // 6-8), so one hash value decides all three links. The bounds checks stop the last
                // row and column from linking outward.
                if (next < columns && (hash & 7) == 0) {
                    PackedPoint[] row = points[y];
                    GridMath.connect(graph, row[x].packedValue, row[next].packedValue);
                }
                int below = y + 1;
                if (below < rows && (hash & 0x38) == 0) {
                    GridMath.connect(graph, points[y][x].packedValue, points[below][x].packedValue);
                }
                if (below < rows && next < columns && (hash & 0x1c0) == 0) {
                    GridMath.connect(graph, points[y][x].packedValue, points[below][next].packedValue);
                }
            }
        }

        StrokeStyle stroke = new StrokeStyle(scope.getDensity() * 1.0f, 0.0f, 0, 0, 30);

        float smallSize = scope.getDensity() * 1.2f;
        float largeSize = scope.getDensity() * 2.0f;

        List colors = Lists.of(new ColorValue[]{new ColorValue(this.offset), new ColorValue(0L)});
        // Puts the bits of density*320 as a float in the low 32 bits and leaves the high half
        // zero.
        long gradientParam = Float.floatToRawIntBits(scope.getDensity() * 320.0f) & 4294967295L;
        GradientBrush b = new GradientBrush(colors, null, 0L, gradientParam);
        // offset is used only as the gradient's first colour, while minMoveRange and maxMoveRange
        // go straight to GridDrawer.
        GridDrawer rr = new GridDrawer(this.minMoveRange, b, graph, this.maxMoveRange, stroke, rows, columns, largeSize, smallSize, points);
        DrawAction action = new DrawAction(rr, (byte) 4);
        DrawHandle handle = new DrawHandle((byte) 29, false);
        handle.action = action;
        scope.drawResult = handle;
        return handle;
    }
}
