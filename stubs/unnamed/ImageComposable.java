// Stand-in for Compose Material3's Icon()/Image(): draws nothing; an icon given as text is reported to the composer.
package unnamed;

public final class ImageComposable {
    private ImageComposable() {
    }

    public static void renderPrimary(Object image, Object modifier, boolean enabled, Object a, Object b, Object c, Object d, Object content, UiComposer composer, int changed, int defaults) {
        if (image instanceof CharSequence) {
            composer.text(image.toString());
        }
    }

    public static void renderSecondary(Object image, Object modifier, boolean enabled, Object a, Object b, Object c, Object d, Object e, Object content, UiComposer composer, int changed, int defaults) {
        if (image instanceof CharSequence) {
            composer.text(image.toString());
        }
    }
}
