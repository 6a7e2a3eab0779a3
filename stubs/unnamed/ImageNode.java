// Stand-in for Compose's captured pair of icons of an image lambda.
package unnamed;

public final class ImageNode {
    public final Object primary;
    public final Object secondary;

    public ImageNode(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
