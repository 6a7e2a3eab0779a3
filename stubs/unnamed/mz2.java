/*
 * Stand-in for Compose UI's NodeCoordinator under its shrunk name: its layout node A, its layer Z,
 * H() whether it is attached, G1 the layer update (ActionDispatcher cases 6 and 7).
 */
package unnamed;

public class mz2 {
    public m72 A;
    public t53 Z;

    public boolean H() {
        return false;
    }

    public void G1(boolean invalidate) {
    }
}
