/*
 * Holds one string and a kind tag, and when invoked as a two-argument function with a composer and
 * an Integer of change flags, emits one small UI piece for that string. The kind is fixed at
 * construction and selects the branch: a plain text label, a label built from a formatted string
 * resource, a snackbar, a themed padded label, or a call to ShowTitle or ShowIcon. Every branch
 * returns the shared UnitValue instance, so callers get nothing back but what the branch recorded
 * in the composer.
 */
package unnamed;

import fr.dalrevia.fwknop.R;

/**
 * Instances never change after construction, so one object can be invoked many times and each call
 * reads the same kind and text.
 */
public final class ContentLambda implements BinaryFunction {
    /**
     * Branch selector read by invoke. Values 0 to 15 have their own cases, and any other byte,
     * including a negative one, falls to the plain-label default.
     */
    public final byte kind;
    /**
     * The string that each branch shows or formats. Only kind 7 checks for null and swaps in a
     * fallback resource string; every other kind passes the stored value straight through.
     */
    public final String text;

    public ContentLambda(String str, byte kind) {
        this.kind = kind;
        this.text = str;
    }

    // Bit 0 of the changed flags forces execution; (flags & 3) == 2 means nothing changed.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Captured once so every branch returns the same object; the function's real output is
        // what it emits through the composer.
        UnitValue unit = UnitValue.INSTANCE;
        byte kind = this.kind;
        String text = this.text;
        // Never reassigned, so each ternary below reduces to (changed & 3) != 2.
        boolean b = false;
        switch (kind) {
            case 0:
                // Both arguments are cast without checks, so anything other than a ComposeContext
                // and an Integer fails with ClassCastException before anything is emitted.
                ComposeContext composer2 = (ComposeContext) composerArg;
                if (composer2.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // text fills the single format argument of the error message, and the resolved
                    // string is passed to Snackbar together with the composer.
                    Snackbar.show(2131230863, StringResources.getFormattedString(R.string.message_error, new Object[]{text}, composer2), null, 0L, composer2, 0, 12);
                } else {
                    // Skipping tells the composer to keep what this group produced last time;
                    // without this call the group would be left unbalanced when nothing is
                    // emitted.
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 1:
                ComposeContext composer3 = (ComposeContext) composerArg;
                ((Integer) changedArg).intValue();
                ShowTitle.show(text, composer3, RecomposeFlags.update(1));
                return unit;
            case 2:
                ComposeContext composer4 = (ComposeContext) composerArg;
                if (composer4.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // Same shape as kind 0, but it uses the warning message string and a different
                    // numeric first argument to Snackbar.
                    Snackbar.show(2131230879, StringResources.getFormattedString(R.string.message_warning, new Object[]{text}, composer4), null, 0L, composer4, 0, 12);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 3:
                ComposeContext composer5 = (ComposeContext) composerArg;
                if (composer5.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // Renders the stored text directly, with every other option left at zero or
                    // null.
                    TextLabel.render(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 4:
                ComposeContext composer6 = (ComposeContext) composerArg;
                if (composer6.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // Reads the theme through the composition local each time the branch executes,
                    // so a theme change higher up reaches this label's text style.
                    FontStyleSpec style = ((ThemeHolder) composer6.consume(ThemeLocals.LOCAL)).typography.textStyle;
                    UiModifier modifier = Modifiers.padded(EmptyModifier.INSTANCE, 8.0f, 2.0f);
                    // Unlike the other label branches, this one passes both a modifier and a
                    // style, and it uses a different integer after the composer.
                    TextLabel.render(this.text, modifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer6, 48, 0, 131068);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 5:
                ComposeContext composer7 = (ComposeContext) composerArg;
                ((Integer) changedArg).intValue();
                // Works like kind 1: the flags are dropped and ShowIcon always runs with the text
                // and fresh flags.
                ShowIcon.show(text, composer7, RecomposeFlags.update(1));
                return unit;
            case 6:
                ComposeContext composer8 = (ComposeContext) composerArg;
                if (composer8.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // text becomes the format argument of the regEx_invalid message before the
                    // result is shown as a label.
                    TextLabel.render(StringResources.getFormattedString(R.string.regEx_invalid, new Object[]{text}, composer8), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                    return unit;
                }
                composer8.skipToGroupEnd();
                return unit;
            case 7:
                ComposeContext composer9 = (ComposeContext) composerArg;
                if (composer9.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    String str = text;
                    // When text is null the fallback path runs. The two paths open replace groups
                    // with different keys, so the composer treats null and non-null content as
                    // separate groups and swaps one for the other when an instance with the other
                    // nullness is invoked at the same place.
                    if (str == null) {
                        composer9.startReplaceGroup(1716955263);
                        str = StringResources.getString(R.string.format_unknown, composer9);
                    } else {
                        composer9.startReplaceGroup(1716954984);
                    }
                    // Closed on both paths, so the replace group opened just above is always
                    // balanced before the label renders.
                    composer9.endReplaceGroup(false);
                    TextLabel.render(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 8:
                ComposeContext composer10 = (ComposeContext) composerArg;
                if (composer10.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // Kinds 8, 9 and 10, and also 13 to 15 and the default, all render the text
                    // unchanged; they differ only in which kind value leads to them.
                    TextLabel.render(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 0, 0, 262142);
                    return unit;
                }
                composer10.skipToGroupEnd();
                return unit;
            case 9:
                ComposeContext composer11 = (ComposeContext) composerArg;
                if (composer11.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                    return unit;
                }
                composer11.skipToGroupEnd();
                return unit;
            case 10:
                ComposeContext composer12 = (ComposeContext) composerArg;
                if (composer12.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                    return unit;
                }
                composer12.skipToGroupEnd();
                return unit;
            case 11:
                ComposeContext composer13 = (ComposeContext) composerArg;
                if (composer13.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    // Formats text into the exception_process_already_stopped message. Kind 12
                    // does the same with the already-started message.
                    TextLabel.render(StringResources.getFormattedString(R.string.exception_process_already_stopped, new Object[]{text}, composer13), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                    return unit;
                }
                composer13.skipToGroupEnd();
                return unit;
            case 12:
                ComposeContext composer14 = (ComposeContext) composerArg;
                if (composer14.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(StringResources.getFormattedString(R.string.exception_process_already_started, new Object[]{text}, composer14), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                    return unit;
                }
                composer14.skipToGroupEnd();
                return unit;
            case 13:
                ComposeContext composer15 = (ComposeContext) composerArg;
                if (composer15.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                    return unit;
                }
                composer15.skipToGroupEnd();
                return unit;
            case 14:
                ComposeContext composer16 = (ComposeContext) composerArg;
                if (composer16.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer16, 0, 0, 262142);
                    return unit;
                }
                composer16.skipToGroupEnd();
                return unit;
            case 15:
                ComposeContext composer17 = (ComposeContext) composerArg;
                if (composer17.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262142);
                    return unit;
                }
                composer17.skipToGroupEnd();
                return unit;
            // Reached for any kind outside 0 to 15, so an unexpected tag still draws the text
            // instead of failing.
            default:
                ComposeContext composer18 = (ComposeContext) composerArg;
                if (composer18.shouldExecute(((Integer) changedArg).intValue() & 1, (((Integer) changedArg).intValue() & 3) != 2 ? true : b)) {
                    TextLabel.render(this.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 0, 0, 262142);
                    return unit;
                }
                composer18.skipToGroupEnd();
                return unit;
        }
    }

    public ContentLambda(String str, int flags, byte kind) {
        this.kind = kind;
        this.text = str;
    }
}
