/*
 * Builds one shared ShapeScale at class load from rounded corners sized 2, 4, 6, 8 and 12.
 */
package unnamed;

public abstract class ShapeDefaults {
    public static final ShapeScale cornerSizes;

    static {
        cornerSizes = new ShapeScale(RoundedCorners.of(2.0f), RoundedCorners.of(4.0f), RoundedCorners.of(6.0f), RoundedCorners.of(8.0f), RoundedCorners.of(12.0f));
    }
}
