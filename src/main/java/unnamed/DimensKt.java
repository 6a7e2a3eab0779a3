/*
 * The composition local of the app's spacing (Dimens); nothing provides one, so each read gives
 * the default 16 dp padding.
 */
package unnamed;

public final class DimensKt {
    public static final u01 LocalDimens = new u01(composer -> new Dimens(16.0F));

    private DimensKt() {
    }
}
