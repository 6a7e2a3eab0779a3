/*
 * Stand-in for a composable content lambda as a fun interface: render(changed, composer).
 */
package unnamed;

public interface ClickHandler {
    void render(int changed, ComposeContext composer);
}
