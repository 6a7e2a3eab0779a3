/*
 * Stand-in for Compose UI's LayoutNode and its companion under their shrunk name: V is the node
 * constructor (ComposeUiNode's); the node calls ActionDispatcher cases 6 and 13 to 19 make
 * (attached I(), remeasure and relayout requests, failure report Z).
 */
package unnamed;

public final class m72 {
    public static final ov0 V = new ov0();

    private m72() {
    }

    public boolean I() {
        return false;
    }

    public static void U(m72 node, boolean force, int mask) {
    }

    public static void W(m72 node, boolean force, int mask) {
    }

    public void F() {
    }

    public void V(boolean force) {
    }

    public void T(boolean force) {
    }

    public void Z(Throwable cause) {
    }
}
