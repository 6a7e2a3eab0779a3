/*
 * Stand-in for Compose's Composer.Empty under another holder name; the same object as
 * ComposerDefaults.Empty.
 */
package unnamed;

public final class ComposerConstants {
    public static final Sentinel EMPTY = ComposerDefaults.Empty;

    private ComposerConstants() {
    }
}
