/*
 * Stand-in for a node of zxing's MinimalEncoder graph: a segment's mode, start, encoder, length
 * and the previous node; its cost is the bits to here.
 */
package unnamed;

public final class Node {
    public final com.google.zxing.qrcode.decoder.Mode mode;
    public final int fromPosition;
    public final int encoderIndex;
    public final int length;
    public final Node previous;
    public final int cost;

    public Node(NetworkQrEncoder encoder, com.google.zxing.qrcode.decoder.Mode mode, int fromPosition, int encoderIndex, int length, Node previous, Version version) {
        this.mode = mode;
        this.fromPosition = fromPosition;
        this.encoderIndex = encoderIndex;
        this.length = length;
        this.previous = previous;
        int bits = previous == null ? 0 : previous.cost;
        if (previous == null || previous.mode != mode || previous.encoderIndex != encoderIndex) {
            bits += 4 + mode.getCharacterCountBits(com.google.zxing.qrcode.decoder.Version.getVersionForNumber(version.number));
        }
        switch (mode) {
            case NUMERIC:
                bits += length == 1 ? 4 : length == 2 ? 7 : 10;
                break;
            case ALPHANUMERIC:
                bits += length == 1 ? 6 : 11;
                break;
            case KANJI:
                bits += 13;
                break;
            default:
                bits += 8 * length;
                break;
        }
        this.cost = bits;
    }
}
