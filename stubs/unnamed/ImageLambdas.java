// Stand-in for the composable-singleton lambdas passed to the icon stand-ins.
package unnamed;

public final class ImageLambdas {
    public static final Object PRIMARY = new Object();
    public static final Object SECONDARY = new Object();

    private ImageLambdas() {
    }
}
