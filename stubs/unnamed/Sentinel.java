/*
 * Stand-in for the type of Compose's Composer.Empty as some callers declare it.
 */
package unnamed;

public interface Sentinel {
}
