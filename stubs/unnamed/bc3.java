/*
 * Stand-in for Compose UI's AndroidComposeView under its shrunk name: whether it is attached to
 * a window, and r() its pending measure and layout (ActionDispatcher case 21).
 */
package unnamed;

public class bc3 {
    public boolean isAttachedToWindow() {
        return false;
    }

    public void r() {
    }
}
