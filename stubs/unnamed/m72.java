/*
 * Stand-in for ComposeUiNode's companion under its shrunk name: V is the node constructor.
 */
package unnamed;

public final class m72 {
    public static final ov0 V = new ov0();

    private m72() {
    }
}
