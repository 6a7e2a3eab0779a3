/*
 * Stand-in for Compose's Composer.Empty under another holder name; the same object as
 * ComposerDefaults.Empty.
 */
package unnamed;

public final class ComposerSentinels {
    public static final Object EMPTY = ComposerDefaults.Empty;

    private ComposerSentinels() {
    }
}
