/*
 * Stand-in for protobuf-lite's ByteString: an immutable byte string.
 */
package unnamed;

import java.util.Arrays;

public class ProtoBytes {
    private final byte[] bytes;

    protected ProtoBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ProtoBytes copyFrom(byte[] bytes, int offset, int size) {
        return new ProtoBytes(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public final byte[] toByteArray() {
        return bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }

    /** Copies the first size bytes into target. */
    public final void copyTo(int size, byte[] target) {
        System.arraycopy(bytes, 0, target, 0, size);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProtoBytes && Arrays.equals(bytes, ((ProtoBytes) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
