// Stand-in for a composable lambda restarted with its changed flags.
package unnamed;

public interface ActionHandler {
    void render(int changed, UiComposer composer);
}
