/*
 * Renders the captured switch content through SwitchViews.render, with null options and a zero
 * mask, when the composer allows it; otherwise it calls skipToGroupEnd. The three mode branches
 * are identical, so the mode value does not change the behavior.
 */
package unnamed;

/**
 * Composable content that renders the captured {@link SwitchContent}.
 */
public final class ConditionalContent implements ComposeFunction {
    public final byte mode;
    public final SwitchContent content;

    public ConditionalContent(SwitchContent content, byte mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.instance;
        SwitchContent content = this.content;
        UiComposer composer2 = (UiComposer) composer;
        int changedBits = (Integer) changed;
        switch (mode) {
            case 0: {
                // Mask 3 keeps bits 0 and 1, and the second argument is false only for the bit
                // pattern 0b10. For example, changedBits = 2 or 6 gives 2, which lets the composer
                // skip, while 0, 1 or 3 make the argument true.
                if (composer2.shouldExecute(changedBits & 1, (changedBits & 3) != 2)) {
                    SwitchViews.render(content, null, null, composer2, 0);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            }
            case 1: {
                if (composer2.shouldExecute(changedBits & 1, (changedBits & 3) != 2)) {
                    SwitchViews.render(content, null, null, composer2, 0);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            }
            default: {
                if (composer2.shouldExecute(changedBits & 1, (changedBits & 3) != 2)) {
                    SwitchViews.render(content, null, null, composer2, 0);
                    return unit;
                }
                composer2.skipToGroupEnd();
                return unit;
            }
        }
    }
}
