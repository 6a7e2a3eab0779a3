// Stand-in for Compose's captured text of a Text() lambda.
package unnamed;

public final class TextNode {
    public final String text;

    public TextNode(String text) {
        this.text = text;
    }
}
