/*
 * Stand-in for Compose UI's LocalFontFamilyResolver, LocalDensity and LocalLayoutDirection:
 * density and direction from the resources of the composer's context.
 */
package unnamed;

public final class PlatformLocals {
    public static final LocalKey LOCAL_FONT_RESOLVER = new LocalKey(composer -> new FontResolver());
    public static final LocalKey LOCAL_DENSITY = new LocalKey(composer -> {
        android.util.DisplayMetrics metrics = composer.context.getResources().getDisplayMetrics();
        return new Density(metrics.density, composer.context.getResources().getConfiguration().fontScale);
    });
    public static final LocalKey LOCAL_LAYOUT_DIRECTION = new LocalKey(composer ->
            composer.context.getResources().getConfiguration().getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL
                    ? LayoutDirection.Rtl : LayoutDirection.Ltr);

    private PlatformLocals() {
    }
}
