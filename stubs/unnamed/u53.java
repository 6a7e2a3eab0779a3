/*
 * Stand-in for a Compose-internal node under its shrunk name: H() whether it is attached
 * (ActionDispatcher case 12).
 */
package unnamed;

public class u53 {
    public boolean H() {
        return false;
    }
}
