/*
 * Stand-in for zxing's BitMatrix as the QR parser reads a square symbol: its size and its modules
 * (handed on to com.google.zxing.common.BitMatrix).
 */
package unnamed;

public final class BitMatrix {
    public final int dimension;
    private final com.google.zxing.common.BitMatrix bits;

    public BitMatrix(int dimension) {
        this.dimension = dimension;
        this.bits = new com.google.zxing.common.BitMatrix(dimension);
    }

    public boolean get(int x, int y) {
        return bits.get(x, y);
    }

    public void flip(int x, int y) {
        bits.flip(x, y);
    }
}
