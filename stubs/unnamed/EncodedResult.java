/*
 * Stand-in for zxing's MinimalEncoder result list: the version and the last node of the cheapest
 * encoding.
 */
package unnamed;

public final class EncodedResult {
    public final Version version;
    public final Node last;

    public EncodedResult(NetworkQrEncoder encoder, Version version, Node last) {
        this.version = version;
        this.last = last;
    }
}
