/*
 * Stand-in for the holder of the standard template of a Tink-like registry.
 */
package unnamed;

public final class Templates {
    public static final DefaultTemplate standard = new DefaultTemplate();

    private Templates() {
    }
}
