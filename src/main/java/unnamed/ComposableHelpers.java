/*
 * Composable drawing of an icon with an optional accessibility label. ShowLabel resolves its
 * defaulted modifier and colour, turns a vector image into a painter and calls DrawIconLabel.
 * DrawIconLabel builds the tint, label semantics and size modifiers and renders them in an empty
 * box. Both follow the composer's restart-group protocol: compare parameters against the changed
 * bits, skip when nothing differs, and register a restart block.
 */
package unnamed;

public abstract class ComposableHelpers {
    /**
     * Fixed icon size, used when a painter reports no usable intrinsic size.
     */
    public static final UiModifier defaultStyle = SizeModifiers.size(EmptyModifier.INSTANCE, Dimens.ICON_SIZE);

    /**
     * Each parameter owns a two-bit slot in changed and dirty: painter 6, label 48, modifier 384,
     * color 3072. A slot the caller has already set is trusted; otherwise the composer compares
     * the value and writes the higher bit for different or the lower bit for same.
     */
    public static final void DrawIconLabel(ImagePainter painter, String label, UiModifier modifier, long color, UiComposer composer, int changed) {
        composer.startRestartGroup(-2142239481);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(painter) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= composer.changedValue(color) ? 2048 : 1024;
        }
        // 1170 is 2 + 16 + 128 + 1024, the "same" bit of every slot. The body may therefore be
        // skipped only when all four parameters compare unchanged, and shouldExecute makes the
        // final call.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The tint is rebuilt when the colour is known to differ, when changedValue reports a
            // change, or when nothing is remembered yet. An unspecified colour remembers null, so
            // no tint is applied.
            boolean colorChanged = (dirty & 7168 ^ 3072) > 2048 && composer.changedValue(color) || (dirty & 3072) == 2048;
            Object tintValue = composer.rememberedValue();
            SentinelValue empty = ComposerSentinels.EMPTY;
            if (colorChanged || tintValue == empty) {
                if (PackedValues.equal(color, ColorOverride.UNSPECIFIED)) {
                    tintValue = null;
                } else {
                    tintValue = new TintFilter(5, color);
                }
                composer.updateRememberedValue(tintValue);
            }
            TintFilter tint = (TintFilter) tintValue;
            EmptyModifier base = EmptyModifier.INSTANCE;
            UiModifier labelModifier;
            // Each branch opens a replace group with its own key, so the composer's slot layout
            // stays aligned when label switches between null and non-null.
            if (label != null) {
                composer.startReplaceGroup(-536990979);
                boolean labelChanged = (dirty & 112) == 32;
                Object semanticsValue = composer.rememberedValue();
                if (labelChanged || semanticsValue == empty) {
                    semanticsValue = new LabelSemantics(label, (byte) 10);
                    composer.updateRememberedValue(semanticsValue);
                }
                labelModifier = SemanticsModifiers.semantics(base, false, (SemanticsBlock) semanticsValue);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(-536832197);
                composer.endReplaceGroup(false);
                labelModifier = base;
            }
            long size = painter.intrinsicSize();
            UiModifier sizeModifier;
            // fall back to the default size when the painter has no finite intrinsic size
            if (!SizeValues.equal(size, 9205357640488583168L)) {
                long currentSize = painter.intrinsicSize();
                // Reached only when the size differs from the marker value. The plain modifier is
                // used if either dimension is finite, and the default size only when both are
                // infinite.
                if (!Float.isInfinite(Float.intBitsToFloat((int) (currentSize >> 32)))
                        || !Float.isInfinite(Float.intBitsToFloat((int) (currentSize & 4294967295L)))) {
                    sizeModifier = base;
                } else {
                    sizeModifier = defaultStyle;
                }
            } else {
                sizeModifier = defaultStyle;
            }
            EmptyBox.render(PaintModifiers.paint(modifier.then(sizeModifier), painter, null, ContentScaling.DEFAULT, 0.0f, tint, 22).then(labelModifier), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block lets the composer re-run this call with the same arguments when it
            // is invalidated.
            scope.block = new DrawIconLabelRestart(painter, label, modifier, color, changed);
        }
    }

    public static final void ShowLabel(VectorImage image, String label, UiModifier modifier, long color, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-126890956);
        int dirty = (composer.changed(image) ? 4 : 2) | changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(label) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        int flags = (modifierDefault != 0 ? dirty | 384 : dirty | (composer.changed(modifier) ? 256 : 128)) | 1024;
        UiModifier usedModifier;
        if (composer.shouldExecute(flags & 1, (flags & 1171) != 1170)) {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if (modifierDefault != 0) {
                    modifier = EmptyModifier.INSTANCE;
                }
                // An omitted color (defaults bit 8) is replaced with ContentColors.LOCAL in the
                // defaults pass; a passed color is kept.
                if ((defaults & 8) != 0) {
                    color = ((ColorOverride) composer.consume(ContentColors.LOCAL)).value;
                }
            }
            int passedFlags = flags & ~7168;
            usedModifier = modifier;
            composer.endDefaults();
            // The painter slot is sent as 8, whose bits fall outside mask 6, and the colour bits
            // are cleared, so DrawIconLabel compares painter and colour itself. The label and
            // modifier bits are forwarded unchanged.
            DrawIconLabel(VectorPainters.remember(image, composer), label, usedModifier, color, composer, (passedFlags & 112) | 8 | (passedFlags & 896));
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ShowLabelRestart(image, label, usedModifier, color, changed, defaults);
        }
    }
}
