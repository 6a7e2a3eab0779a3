/*
 * Captures every argument of one text-field call so the composer can run it again later. Invoke
 * replays the stored values through Modifiers.textField with the given composer and returns the
 * shared unit value. The changed masks and the defaults bitmask are kept as given and adjusted
 * only at replay time.
 */
package unnamed;

public final class ContentInvoker implements ComposeFunction
{
	public final String label;
	public final ValueFunction key;
	public final Modifier2 shape;
	public final boolean selectable;
	public final boolean enabled;
	public final StyleSpec style;
	public final ComposeFunction prefix;
	public final ComposeFunction suffix;
	public final ComposeFunction divider;
	public final FieldColors colors;
	public final TextSpec textStyle;
	public final AlignSpec alignment;
	public final boolean singleLine;
	public final int maxLines;
	public final boolean readOnly;
	public final ColorValue keyboardOptions;
	public final InteractionSpec interactionSource;
	public final int changed;
	public final int changed1;
	public final int defaults;

	public ContentInvoker(String label, ValueFunction key, Modifier2 shape, boolean selectable, boolean enabled, StyleSpec style, ComposeFunction prefix, ComposeFunction suffix, ComposeFunction divider, FieldColors colors, TextSpec textStyle, AlignSpec alignment, boolean singleLine, int maxLines, int readOnly, ColorValue keyboardOptions, InteractionSpec interactionSource, int changed, int changed1, int defaults)
	{
		this.label = label;
		this.key = key;
		this.shape = shape;
		this.selectable = selectable;
		this.enabled = enabled;
		this.style = style;
		this.prefix = prefix;
		this.suffix = suffix;
		this.divider = divider;
		this.colors = colors;
		this.textStyle = textStyle;
		this.alignment = alignment;
		this.singleLine = singleLine;
		this.maxLines = maxLines;
		// readOnly arrives as an int and is kept as a boolean, with nonzero meaning true. Invoke
		// turns it back into 1 or 0 for the call.
		this.readOnly = readOnly != 0;
		this.keyboardOptions = keyboardOptions;
		this.interactionSource = interactionSource;
		this.changed = changed;
		this.changed1 = changed1;
		this.defaults = defaults;
	}


	@Override
	public final Object invoke(Object composer, Object changedValue)
	{
		// composer must be a UiComposer. The second argument is only required to be a non-null
		// Integer, and its value is otherwise ignored.
		UiComposer comp = (UiComposer)composer;
		((Integer)changedValue).getClass();
		// The lowest bit of changed is forced on before it passes through ChangedFlags.update.
		// changed1 goes through the same update without that bit.
		int updatedChanged = ChangedFlags.update(this.changed | 1);
		int updatedChanged1 = ChangedFlags.update(this.changed1);
		Modifiers.textField(label, key, shape, selectable, enabled, style, prefix, suffix, divider, colors, textStyle, alignment, singleLine, maxLines, readOnly ? 1 : 0, keyboardOptions, interactionSource, comp, updatedChanged, updatedChanged1, defaults);
		return UnitValue.INSTANCE;
	}
}
