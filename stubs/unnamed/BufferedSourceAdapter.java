/*
 * Stand-in for okio's buffered source over a response body stream.
 */
package unnamed;

public final class BufferedSourceAdapter {
    public final ContentStream stream;

    public BufferedSourceAdapter(ContentStream stream) {
        this.stream = stream;
    }
}
