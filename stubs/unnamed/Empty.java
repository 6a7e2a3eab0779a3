/*
 * Stand-in for Compose's Composer.Empty under another holder name; the same object as
 * ComposerDefaults.Empty.
 */
package unnamed;

public final class Empty {
    public static final Object INSTANCE = ComposerDefaults.Empty;

    private Empty() {
    }
}
