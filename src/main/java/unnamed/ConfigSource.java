/*
 * Marker interface: a BaseSource subtype that adds no members of its own.
 */
package unnamed;

public interface ConfigSource extends BaseSource {
}
