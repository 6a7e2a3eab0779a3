package unnamed;

/** A settings row with a label, an optional summary and a switch. */
public final class SwitchRows {
    private SwitchRows() {
    }

    /** defaults: bit 8 modifier, 16 summary, 32 enabled (true) take their defaults. */
    public static void switchRow(String label, boolean checked, UnaryFunction onCheckedChange, Object modifier,
            String summary, boolean enabled, UiComposer composer, int changed, int defaults) {
        composer.text(label + ": " + (checked ? "on" : "off"));
        if ((defaults & 16) == 0 && summary != null) {
            composer.text(summary);
        }
        if ((defaults & 32) != 0 || enabled) {
            composer.action(label, () -> onCheckedChange.invoke(!checked));
        }
    }
}
