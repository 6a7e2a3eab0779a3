/*
 * Composable content that shows a text field with the view model's label for the key, plus a
 * dropdown menu whose content comes from a ComposeLambdaSwitch. textState is read as a Boolean,
 * and it is passed to the trailing icon, the dismiss handler and the menu content. Together with
 * enabled it decides whether the menu is expanded. The value-change handler and the dismiss lambda
 * are remembered, so recompositions reuse the same instances.
 */
package unnamed;

public final class PrimaryEditorLambda implements Function3 {

    public final ViewModel viewModel;
    public final Object key;
    public final boolean enabled;
    public final MutableState textState;
    public final Function1 onDone;

    public PrimaryEditorLambda(ViewModel viewModel, Object key, boolean enabled, MutableState textState, Function1 onDone) {
        this.viewModel = viewModel;
        this.key = key;
        this.enabled = enabled;
        this.textState = textState;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ComposeFunction2 resourceScope = (ComposeFunction2) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        resourceScope.getClass();
        // When bits 1 and 2 of changed do not yet say whether resourceScope changed, the composer
        // is asked, using changedInstance if bit 8 is set and changed otherwise. The answer
        // records 4 for changed or 2 for unchanged.
        int dirty = (changed & 6) == 0
                ? changed | (((changed & 8) == 0 ? composer.changed(resourceScope) : composer.changedInstance(resourceScope)) ? 4 : 2)
                : changed;
        // When shouldExecute refuses, skipToGroupEnd moves past this group without drawing
        // anything.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ViewModel viewModel = this.viewModel;
            String text = (String) viewModel.labelOf.invoke(this.key);
            Modifier modifier = SizeModifiers.fillMaxWidth(ComposeFunction2.anchor(resourceScope, "PrimaryNotEditable"), 1.0F);
            // On first composition rememberedValue returns ComposerDefaults.EMPTY, so the Option
            // is created once and stored for later recompositions.
            Object remembered = composer.rememberedValue();
            ComposerMarker emptyMarker = ComposerDefaults.EMPTY;
            if (remembered == emptyMarker) {
                remembered = new Option((byte) 21);
                composer.updateRememberedValue(remembered);
            }
            Function1 onValueChange = (Function1) remembered;
            ComposableLambda label = Modifiers.rememberLambda(1195596322, new LambdaDispatcher(viewModel, (byte) 0), composer);
            MutableState mutableState = this.textState;
            ComposableLambda trailingIcon = Modifiers.rememberLambda(12384805, new TextStateLambda(mutableState, (byte) 7), composer);
            boolean enabled = this.enabled;
            Modifiers.textField(text, onValueChange, modifier, enabled, true, null, label, trailingIcon, null, null, null, null, false, 0, 0, null, null, composer, 806903856, 0,
                    8388000);
            // The menu is expanded only while the state holds true and enabled is true.
            boolean expanded = (Boolean) mutableState.getValue() && enabled;
            Object dismiss = composer.rememberedValue();
            if (dismiss == emptyMarker) {
                dismiss = new StateWriterLambda(mutableState, (byte) 25);
                composer.updateRememberedValue(dismiss);
            }
            // The scope's change bits are shifted three places into the 0x70 field, ORed with 6
            // and forwarded to menu.
            resourceScope.menu(expanded, (Function0) dismiss, null, null, false, null, 0L, 0.0F,
                    Modifiers.rememberLambda(963936510, new ComposeLambdaSwitch(viewModel, onDone, mutableState, (byte) 4), composer),
                    composer, 48, 6 | dirty << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
