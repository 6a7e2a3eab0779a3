/*
 * Stand-in for zxing's ECIEncoderSet: the encoders that can carry a text (UTF-8 among them, the
 * given charset first) and the index of the preferred one (-1 for none).
 */
package unnamed;

public final class EncodingSet {
    public final java.nio.charset.CharsetEncoder[] encoders;
    public final int preferredIndex;

    public EncodingSet(String text, java.nio.charset.Charset charset) {
        java.util.List<java.nio.charset.CharsetEncoder> list = new java.util.ArrayList<>();
        if (charset != null) {
            list.add(charset.newEncoder());
        }
        list.add(java.nio.charset.StandardCharsets.ISO_8859_1.newEncoder());
        list.add(java.nio.charset.StandardCharsets.UTF_8.newEncoder());
        this.encoders = list.toArray(new java.nio.charset.CharsetEncoder[0]);
        this.preferredIndex = charset != null ? 0 : -1;
    }
}
