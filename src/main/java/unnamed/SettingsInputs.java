package unnamed;

import java.util.List;

/** Input rows of the settings screen. */
public final class SettingsInputs {
    private SettingsInputs() {
    }

    /**
     * The lookup URL: a field holding the current value, where any URL can be typed, and one choice
     * per suggested URL. defaults: bit 8 the modifier takes its default.
     */
    public static void urlSelector(String value, UnaryFunction onValueChange, String label, List choices,
            Object modifier, int defaults, UiComposer composer, int changed) {
        composer.field(label, value, onValueChange::invoke);
        for (Object choice : choices) {
            composer.action(label + ": " + choice, () -> onValueChange.invoke(choice));
        }
    }
}
