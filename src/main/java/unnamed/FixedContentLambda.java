/*
 * Holds many small UI content blocks in one class, and the byte given at construction picks which
 * one runs. invoke treats its first argument as the composer and its second as an int change mask.
 * Every case runs the same gate: it passes the low bit of the mask, and whether the low two bits
 * differ from binary 10, to shouldExecute. Only when that returns true does the case emit its
 * text, icon or helper content; otherwise it calls skipToGroupEnd. Every path returns the shared
 * UnitValue instance, so callers get nothing back beyond the calls made on the composer.
 */
package unnamed;

/**
 * Instances differ only by index; the class holds no other state, so two objects with equal index
 * behave identically.
 */
public final class FixedContentLambda implements TwoArgFunction {
    /**
     * Chooses the case in invoke and is fixed at construction. Because it is a byte, values above
     * 127 wrap to negative numbers, and any value outside 0 to 28 falls through to default.
     */
    public final byte index;

    public FixedContentLambda(byte index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // This is the only value ever returned; every branch, whether it emits or skips, hands
        // back this same instance.
        UnitValue invokedLambda = UnitValue.INSTANCE;

        // Each case does its own casts, treating p1 as UiComposer and p2 as Number, so wrong
        // argument types throw ClassCastException whichever case is chosen.
        switch (this.index) {
            case 0: {
                final UiComposer composer = (UiComposer) p1;
                // intValue accepts any Number subtype, so an Integer or a Long mask both work; the
                // value is narrowed to int before the bit tests.
                final int mask = ((Number) p2).intValue();

                // Example: mask 6 gives 6 & 1 = 0 and 6 & 3 = 2, so the second argument is false.
                // Mask 7 gives 1 and 3, so it is true. Mask 0 gives 0 and 0, also true. The same
                // gate guards every case below.
                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Shows text from a string resource resolved through the composer, with every
                    // other text option left at its zero or null default.
                    TextComposables.text(StringResources.getString(2131755626, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // Used whenever the gate returns false; the case then emits nothing and still
                    // returns Unit, like every other branch.
                    composer.skipToGroupEnd();
                }
                // Each case returns directly, so control never falls through into the next case.
                return invokedLambda;
            }
            case 1: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Draws an icon with a resolved description string. Cases 12, 22 and 24 make
                    // the identical call, so each copy must be edited separately to change them
                    // all.
                    IconComposables.icon(2131230849, StringResources.getString(2131755053, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 2: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Formats a string resource with one fixed literal argument wrapped in an
                    // Object array, resolved through the composer.
                    String versionLabel = StringResources.getFormattedString(2131755367, new Object[]{"2.1.4"}, composer);
                    // The label style is read from the theme local through the composer, so the
                    // text follows whichever theme is provided above it.
                    TextStyleSpec headlineStyle = ((ThemeValues) composer.consume(ThemeLocals.LOCAL_THEME)).typography.labelStyle;
                    // Unlike the plain text cases, this one pads an empty modifier by 12 and 4,
                    // passes the theme style, and uses its own flag values.
                    TextComposables.text(versionLabel, ModifierSupport.padding(BaseModifier.EMPTY, 12.0F, 4.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, headlineStyle, composer, 48, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 3: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Icon without a description; case 5 emits exactly the same icon.
                    IconComposables.icon(2131230864, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 4: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Icon without a content description, using a resource that no other case
                    // uses.
                    IconComposables.icon(2131230872, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 5: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    IconComposables.icon(2131230864, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 6: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                // Renders nothing itself and only skips the group when the gate says not to run.
                // Cases 18, 27, 28 and default behave the same way.
                if (!composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 7: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Another icon without a description, with its own resource.
                    IconComposables.icon(2131230851, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 8: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Hands rendering to a helper, passing 0 and the composer.
                    ExtraComposables.renderIndicator(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 9: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Same icon without a description as cases 17 and 19.
                    IconComposables.icon(2131230880, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 10: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Plain text from a string resource, built like case 0 but with a different
                    // resource.
                    TextComposables.text(StringResources.getString(2131755406, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 11: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Plain text from another string resource, with all defaults.
                    TextComposables.text(StringResources.getString(2131755627, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 12: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Identical to case 1.
                    IconComposables.icon(2131230849, StringResources.getString(2131755053, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 13: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Icon with its own pair of image and description resources, unlike the pair
                    // shared by case 1.
                    IconComposables.icon(2131230863, StringResources.getString(2131755073, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 14: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Calls a section helper with null as its first argument and 0 as flags.
                    ExtraComposables.renderSection(null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 15: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Icon without a description, used only by this case.
                    IconComposables.icon(2131230848, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 16: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Plain text from a string resource, with all defaults.
                    TextComposables.text(StringResources.getString(2131755512, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 17: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Same as case 9.
                    IconComposables.icon(2131230880, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 18: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                // Emits nothing, as in case 6.
                if (!composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 19: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Same as case 9.
                    IconComposables.icon(2131230880, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 20: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Plain text from a string resource.
                    TextComposables.text(StringResources.getString(2131755521, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 21: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Plain text from a string resource.
                    TextComposables.text(StringResources.getString(2131755631, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 22: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Identical to case 1.
                    IconComposables.icon(2131230849, StringResources.getString(2131755053, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 23: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Plain text from a string resource.
                    TextComposables.text(StringResources.getString(2131755632, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 24: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Identical to case 1.
                    IconComposables.icon(2131230849, StringResources.getString(2131755053, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 25: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Icon whose image and description resources are not shared with any other
                    // case.
                    IconComposables.icon(2131230859, StringResources.getString(2131755082, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 26: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    // Icon whose image and description resources are not shared with any other
                    // case.
                    IconComposables.icon(2131230860, StringResources.getString(2131755079, composer), null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 27: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                // Emits nothing, as in case 6.
                if (!composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            case 28: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                // Emits nothing, as in case 6.
                if (!composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
            // Reached by any index outside 0 to 28, including negative ones, and behaves like case
            // 6.
            default: {
                final UiComposer composer = (UiComposer) p1;
                final int mask = ((Number) p2).intValue();

                if (!composer.shouldExecute(mask & 1, (mask & 3) != 2)) {
                    composer.skipToGroupEnd();
                }
                return invokedLambda;
            }
        }
    }
}
