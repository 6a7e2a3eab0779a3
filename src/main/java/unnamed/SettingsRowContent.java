/*
 * Captures every argument of one TextInputs.textField call and replays them when invoked with a
 * composer, so a text field can be used as a two-argument composable.
 */
package unnamed;

public final class SettingsRowContent implements BinaryFunction {

    public final String text;
    public final UnaryFunction onTextChange;
    public final UiModifier modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final TextStyleSpec textStyle;
    public final KeyboardSpec keyboardOptions;
    public final KeyboardActionSpec keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final boolean minLinesSet;
    private final int minLines;
    public final TextTransformation transformation;
    public final UnaryFunction onTextLayout;
    public final InteractionTracker interactions;
    public final CursorPaint cursor;
    public final DecorationContent decoration;

    /**
     * The trailing flags argument is not stored.
     */
    public SettingsRowContent(String text, UnaryFunction onTextChange, UiModifier modifier, boolean enabled, boolean readOnly, TextStyleSpec textStyle, KeyboardSpec keyboardOptions, KeyboardActionSpec keyboardActions, boolean singleLine, int maxLines, int minLines, TextTransformation transformation, UnaryFunction onTextLayout, InteractionTracker interactions, CursorPaint cursor, DecorationContent decoration, int flags) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        // minLinesSet records whether minLines was non-zero; the value itself reaches textField.
        this.minLinesSet = minLines != 0;
        this.minLines = minLines;
        this.transformation = transformation;
        this.onTextLayout = onTextLayout;
        this.interactions = interactions;
        this.cursor = cursor;
        this.decoration = decoration;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer comp = (UiComposer) composer;
        ((Integer) changed).intValue();
        int updated = ChangeFlags.update(1);
        // Arguments are passed in constructor order; minLines goes through as given, including 0,
        // and minLinesSet is not consulted here.
        TextInputs.textField(this.text, this.onTextChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.transformation, this.onTextLayout, this.interactions, this.cursor, this.decoration, comp, updated);
        return VoidResult.INSTANCE;
    }
}
