/*
 * Stand-in for Compose / Kotlin helpers under a shrunk holder name: materializeModifier (the
 * modifier as given, nothing being composed into it), lazy(mode, initializer), updateChangedFlags,
 * and the app's password and labelled text fields (a field each, reported to the composer).
 */
package unnamed;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    public static Modifier2 materialize(ComposeContext composer, Modifier2 modifier) {
        return modifier;
    }

    public static Modifier2 materializeModifier(ComposeContext composer, Modifier2 modifier) {
        return modifier;
    }

    /** updateChangedFlags under the name ScreenContentLambda's restart kinds call. */
    public static int sourceInfo(int flags) {
        return Layouts.changedFlags(flags);
    }

    /** A password text field: its label and value, typed into through onValueChange. */
    public static void PasswordField(String value, ValueCallback onValueChange, String label, Object modifier, Object supportingText,
            ComposeContext composer, int changed, int defaults) {
        composer.field(label, value, onValueChange::invoke);
    }

    /** A text field with a label and, under it, a supporting text when there is one. */
    public static void LabeledTextField(String value, ValueCallback onValueChange, String label, Object modifier, int keyboardType,
            String supportingText, ComposeContext composer, int changed, int defaults) {
        composer.field(label, value, onValueChange::invoke);
        if (supportingText != null) {
            composer.text(supportingText);
        }
    }

    // Composables the first commit lacks, named only by ScreenContentLambda's restart kinds 10, 11,
    // 12 and 16: they show nothing.
    public static void MessageRow(SentMessage message, ButtonColors colors, ComposeScope onClick, ComposeContext composer, int changed) {
    }

    public static void ThumbRow(Thumbnail thumbnail, ButtonColors colors, ComposeScope onClick, ComposeContext composer, int changed) {
    }

    public static void CardRow(CardState state, ButtonColors colors, ComposeScope onClick, ComposeContext composer, int changed) {
    }

    public static void DiagnosticsPanel(DiagnosticState state, ComposeScope onBack, ComposeScope onRetry, ComposeContext composer, int changed) {
    }

    public static LazyValue lazyOf(LazyMode mode, kotlin.jvm.functions.Function0<?> initializer) {
        return new LazyValue(initializer);
    }
}
