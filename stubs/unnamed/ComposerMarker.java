/*
 * Stand-in for the type of Compose's Composer.Empty as some callers declare it (ComposerDefaults
 * implements it).
 */
package unnamed;

public interface ComposerMarker {
}
