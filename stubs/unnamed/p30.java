/*
 * Stand-in for the type of Compose's Composer.Empty under its shrunk name (ComposerDefaults
 * implements it).
 */
package unnamed;

public interface p30 {
}
