/*
 * Stand-in for Compose's default ripple Indication under a shrunk holder name.
 */
package unnamed;

public final class Indications {
    public static final Indication DEFAULT = new Indication();

    private Indications() {
    }
}
