package unnamed;

import java.util.List;

/** Input rows of the settings screen. */
public final class SettingsInputs {
    private SettingsInputs() {
    }

    /**
     * The lookup URL: the current value and one choice per suggested URL. defaults: bit 8 the
     * modifier takes its default.
     */
    public static void urlSelector(String value, UnaryFunction onValueChange, String label, List choices,
            Object modifier, int defaults, UiComposer composer, int changed) {
        composer.text(label + ": " + value);
        for (Object choice : choices) {
            composer.action(label + ": " + choice, () -> onValueChange.invoke(choice));
        }
    }
}
