/*
 * Stand-in for kotlinx.serialization.json's CharArrayPool: the free 128-char buffers that
 * TextWriter takes and gives back, at most 2 MiB of chars in all.
 */
package unnamed;

public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();
    public final ArrayStack arrays = new ArrayStack();
    public int totalSize;

    private CharArrayPool() {
    }

    public void release(char[] array) {
        synchronized (this) {
            if (totalSize + array.length < 2 * 1024 * 1024) {
                totalSize += array.length;
                arrays.addLast(array);
            }
        }
    }
}
