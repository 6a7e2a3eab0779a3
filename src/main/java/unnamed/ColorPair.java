/*
 * The two colours of a profile card's leading box: its container and its content.
 */
package unnamed;

public final class ColorPair {
    public final long container;
    public final long content;

    public ColorPair(long container, long content) {
        this.container = container;
        this.content = content;
    }
}
