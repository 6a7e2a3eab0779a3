/*
 * Stand-in for a Compose-internal node under its shrunk name: H() whether it is attached, and the
 * node g whose T() it calls (ActionDispatcher case 9).
 */
package unnamed;

public class d13 {
    public d13 g;

    public boolean H() {
        return false;
    }

    public void T() {
    }
}
