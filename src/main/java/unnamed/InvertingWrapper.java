/*
 * Raster source that reports the inverse of another source's bytes, delegating size and rotation
 * to it.
 */
package unnamed;

public final class InvertingWrapper extends RasterSource {

    public final RasterSource inner;

    public InvertingWrapper(RasterSource inner) {
        super(inner.width, inner.height, 0);
        this.inner = inner;
    }

    @Override
    public final boolean canRotate() {
        return this.inner.canRotate();
    }

    @Override
    public final RasterSource rotated() {
        // Rotation wraps the rotated inner source, so the inversion carries over to the rotated
        // result.
        return new InvertingWrapper(this.inner.rotated());
    }

    @Override
    public final byte[] matrix() {
        byte[] bArr = this.inner.matrix();
        byte[] bArr2 = new byte[this.width * this.height];
        for (int i = 0; i < bArr2.length; i++) {
            // The & 255 reads the signed byte as 0 to 255: the byte -56 becomes 200, which inverts
            // to 55.
            bArr2[i] = (byte) (255 - (bArr[i] & 255));
        }
        return bArr2;
    }

    @Override
    public final byte[] row(int i, byte[] bArr) {
        // Inverts in place the array that the inner source returns, touching only its first width
        // entries.
        byte[] result = inner.row(i, bArr);
        for (int i2 = 0; i2 < this.width; i2++) {
            result[i2] = (byte) (255 - (result[i2] & 255));
        }
        return result;
    }
}
