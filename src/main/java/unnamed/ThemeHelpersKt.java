/*
 * Builds themed surface containers. Two composables fill defaulted parameters from an i2 bitmask,
 * provide a content color and a spacing value to their children through composition locals, and
 * pass the remaining values to a content lambda. applyBorder stacks shadow, border, background and
 * clip onto a modifier, and surfaceColorAtElevation tints one scheme color according to elevation.
 * DefaultSpacing is the shared local that both surfaces read and then re-provide.
 */
package unnamed;

public abstract class ThemeHelpersKt {
    /**
     * Composition local that both surfaces read and re-provide, so a nested surface sees a value
     * derived from its parent's.
     */
    public static final SpacingHolder DefaultSpacing;

    public static final void CardSurface(Modifier2 modifier, ColorValue shape, long j, long j2, float f, BorderStroke borderStroke, ComposeCallback content, Composer composer, int i, int i2) {
        // Bits of i2 mark which parameters take defaults: 1 for the modifier, 2 for the shape, 8
        // for the content color, 0x20 for the elevation and 0x40 for the border. j is never
        // defaulted.
        Modifier2 modifier2 = (i2 & 1) != 0 ? ModifierCompanion.Companion : modifier;
        ColorValue shape1 = (i2 & 2) != 0 ? ColorDefaults.Unspecified : shape;
        // With bit 8 set, the content color is derived from the container color j; otherwise j2 is
        // used as given.
        long resolveAlpha = (i2 & 8) != 0 ? LocalColors.contentColorFor(j, composer) : j2;
        float f2 = (i2 & 0x20) != 0 ? 0.0F : f;
        BorderStroke borderStroke2 = (i2 & 0x40) != 0 ? null : borderStroke;
        ProvidedValue[] providedValueArr = new ProvidedValue[2];
        SpacingHolder spacing = DefaultSpacing;
        // Children receive the spacing value consumed here plus 0, wrapped in a new DpValue.
        float f3 = 0.0F + ((DpValue) composer.consume(spacing)).value;
        providedValueArr[0] = ContentColors.LocalContentColor.provides(new ColorOverride(resolveAlpha));
        providedValueArr[1] = spacing.provides(new DpValue(f3));
        // provideLocals installs both values for the lambda, which also receives the resolved
        // modifier, shape, color, spacing, border and elevation.
        ComposeHelpers2.provideLocals(providedValueArr, Modifiers.composableLambda(421772006, new CardContentLambda(modifier2, shape1, j, f3, borderStroke2, f2, content), composer), composer, 56);
    }

    public static final void CardSurfaceWithState(ComposeScope parentScope, Modifier2 modifier, boolean z, ColorValue shape, long j, long j2, float f, float f2, BorderStroke borderStroke, MutableState mutableState, ComposeCallback content, Composer composer, int i, int i2) {
        // In this variant, bit 4 defaults the boolean to true, bits 0x40 and 0x80 default the two
        // floats to 0, bit 0x100 drops the border and bit 0x200 ignores the passed state.
        boolean isPressedSlot = (i2 & 4) != 0 ? true : z;
        float f4 = (i2 & 0x40) != 0 ? 0.0F : f;
        float f5 = (i2 & 0x80) != 0 ? 0.0F : f2;
        MutableState mutableStateImpl = null;
        BorderStroke borderStroke2 = (i2 & 0x100) != 0 ? null : borderStroke;
        if ((i2 & 0x200) == 0) {
            mutableStateImpl = mutableState;
        }
        // When no state is given, a MutableState is remembered inside its own group. The two
        // branches use different group keys, so switching between them does not reuse the wrong
        // slot.
        if (mutableStateImpl == null) {
            composer.startReplaceableGroup(-1701037204);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Empty.INSTANCE) {
                rememberedValue = new MutableState();
                composer.updateRememberedValue(rememberedValue);
            }
            mutableStateImpl = (MutableState) rememberedValue;
        } else {
            composer.startReplaceableGroup(2023337163);
        }
        composer.end(false);
        ProvidedValue[] providedValueArr = new ProvidedValue[2];
        SpacingHolder spacing = DefaultSpacing;
        // Spacing accumulates across nesting: a parent value of 1 with f4 of 2 gives the children
        // 3.
        float f6 = ((DpValue) composer.consume(spacing)).value + f4;
        providedValueArr[0] = ContentColors.LocalContentColor.provides(new ColorOverride(j2));
        providedValueArr[1] = spacing.provides(new DpValue(f6));
        ComposeHelpers2.provideLocals(providedValueArr, Modifiers.composableLambda(849208527, new ButtonContentLambda(modifier, shape, j, f6, borderStroke2, mutableStateImpl, isPressedSlot, parentScope, f5, content), composer), composer, 56);
    }
    static {
        // DefaultSpacing is created once, when the class is initialized.
        SpacingConfig spacingConfig = new SpacingConfig((byte) 0);
        DefaultSpacing = new SpacingHolder(spacingConfig, (byte) 0);
    }

    public static final Modifier2 applyBorder(Modifier2 modifier, ColorValue color, long backgroundColor, BorderStroke borderStroke, float elevation) {
        Modifier2 modifierBorder = ModifierCompanion.Companion;
        // A shadow is added only for positive elevation; otherwise the no-op companion modifier
        // takes its place.
        Modifier2 modifierShadow = modifier.then(elevation > 0.0F ? ShadowKt.shadow(0.0F, 0.0F, 0.0F, elevation, color, 124895) : modifierBorder);
        if (borderStroke != null) {
            float width = borderStroke.width;
            Brush brush = borderStroke.brush;
            modifierBorder = new BorderModifierImpl(width, brush, color);
        }
        // The layers are applied in order: shadow, border, background, then clip, all using the
        // same color argument as the shape.
        return ShadowKt.clip(ModifierUtils.background(modifierShadow.then(modifierBorder), backgroundColor, color), color);
    }


    public static final long surfaceColorAtElevation(long baseColor, float elevationDp, Composer composer) {
        // Reads the current scheme tokens and the boolean IsDarkLocal from the composition.
        ColorSchemeTokens currentColors = (ColorSchemeTokens) composer.consume(LocalColors.TokensLocal);
        boolean isDarkTheme = (Boolean) composer.consume(LocalColors.IsDarkLocal);
        long primaryColor = currentColors.primaryColor;
        int index = ColorOverride.Index;
        // Only the scheme's own color gets tinted, and only when the flag is set
        if (PackedValues.equal(baseColor, primaryColor) && isDarkTheme) {
            // Zero elevation returns the scheme color unchanged.
            if (DpValue.isEqual(elevationDp, 0.0F)) {
                return primaryColor;
            }
            // Overlay alpha grows with the log of the elevation: (ln(e+1)*4.5+2)/100. Elevation 3
            // gives about 0.082; onSurface is blended at that alpha and composited over the scheme
            // color.
            baseColor = ModifierUtils.compositeOver(ColorOverride.blend(((float) Math.log(elevationDp + 1.0F) * 4.5F + 2.0F) / 100.0F, currentColors.onSurface), primaryColor);
        }
        return baseColor;
    }
}
