/*
 * The app's spacing (ProfileCardKt reads it through DimensKt.LocalDimens): padding in dp.
 */
package unnamed;

public final class Dimens {
    public final float padding;

    public Dimens(float padding) {
        this.padding = padding;
    }
}
