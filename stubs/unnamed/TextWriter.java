/*
 * Stand-in for kotlinx.serialization.json's JsonToStringWriter: appends text to a char buffer
 * (taken from CharArrayPool by the caller), growing it as needed; release gives the buffer back.
 */
package unnamed;

import java.util.Arrays;

public final class TextWriter {
    public char[] buffer;
    private int size;

    public TextWriter(byte kind) {
    }

    public void write(String text) {
        int needed = size + text.length();
        if (needed > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(needed, buffer.length * 2));
        }
        text.getChars(0, text.length(), buffer, size);
        size = needed;
    }

    public void release() {
        CharArrayPool.INSTANCE.release(buffer);
    }

    @Override
    public String toString() {
        return new String(buffer, 0, size);
    }
}
