// Stand-in for Compose Material3's Button(): reports its label and click to the composer.
package unnamed;

public final class ButtonComposable {
    private ButtonComposable() {
    }

    public static void render(ButtonNode button, UiComposer composer, int changed) {
        composer.text(button.label);
        composer.action(button.label, button.onClick);
    }
}
