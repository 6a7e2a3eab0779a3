// Stand-in for Compose's captured text of a link lambda.
package unnamed;

public final class LinkNode {
    public final String text;

    public LinkNode(String text) {
        this.text = text;
    }
}
