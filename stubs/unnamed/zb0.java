/*
 * Stand-in for Compose's Composer.Companion under its shrunk name: a is Composer.Empty, the same
 * object as ComposerDefaults.Empty.
 */
package unnamed;

public final class zb0 {
    public static final p30 a = ComposerDefaults.Empty;

    private zb0() {
    }
}
