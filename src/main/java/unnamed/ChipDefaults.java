/*
 * Supplies fixed chip sizes and the chip color set. The theme defaults are built once per color
 * scheme and cached on it, then replaced field by field with caller values that differ from the
 * 16L sentinel.
 */
package unnamed;

public abstract class ChipDefaults {
    public static final PaddingValues ContentPadding;
    public static final PaddingValues IconPadding;
    public static final float MinHeight;
    public static final float MinWidth;
    public static final float IconSize;
    public static final float ContentSpacing;

    static {
        // The horizontal insets come from ModifierUtils and the vertical ones are fixed at 8. Only
        // the end inset is checked, and that happens after ContentPadding is built.
        float start = ModifierUtils.startPadding;
        float end = ModifierUtils.endPadding;
        ContentPadding = new PaddingValues(start, 8.0F, end, 8.0F);
        if (!(end >= 0.0F)) {
            Checks.fail("Padding must be non-negative");
        }
        IconPadding = new PaddingValues(12.0F, 8.0F, 12.0F, 8.0F);
        if (!(8.0F >= 0.0F & 8.0F >= 0.0F)) {
            Checks.fail("Padding must be non-negative");
        }
        MinHeight = 58.0F;
        MinWidth = 40.0F;
        IconSize = 18.0F;
        ContentSpacing = ChipTokens.spacing;
    }

    /**
     * The first call for a scheme builds transparent container and disabled-container colors, the
     * Primary role as content, and the disabled role color with ChipTokens.disabledAlpha. The
     * assignment caches and returns it in one step, so later calls return that same instance.
     */
    public static ChipColors defaultColors(ColorSchemeTokens scheme) {
        ChipColors cached = scheme.cachedChipColors;
        if (cached == null) {
            long transparent = ColorOverride.transparent;
            long primary = LocalColors.fromRole(scheme, ColorRole.Primary);
            long disabledBase = LocalColors.fromRole(scheme, ChipTokens.disabledRole);
            long disabledContent = ColorOverride.copyWithAlpha(ChipTokens.disabledAlpha, disabledBase);
            return scheme.cachedChipColors = new ChipColors(transparent, primary, transparent, disabledContent);
        }
        return cached;
    }

    /**
     * A field falls back to the scheme default when its input equals 16L. Only labelColor comes
     * from the caller, so passing 16L gives the default Primary content color; the other three
     * fields test ColorOverride.unspecified instead.
     */
    public static ChipColors colorsFor(long labelColor, Composer composer) {
        long unspecified = ColorOverride.unspecified;
        ChipColors col = defaultColors((ColorSchemeTokens) composer.consume(LocalColors.current));
        long containerColorToUse = unspecified != 16L ? unspecified : col.containerColor;
        long labelColorToUse = labelColor != 16L ? labelColor : col.contentColor;
        long disabledContainerColorToUse = unspecified != 16L ? unspecified : col.disabledContainerColor;
        long disabledContentColorToUse = unspecified == 16L ? col.disabledContentColor : unspecified;
        return new ChipColors(containerColorToUse, labelColorToUse, disabledContainerColorToUse, disabledContentColorToUse);
    }
}
