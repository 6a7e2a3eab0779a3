/*
 * Stand-in for kotlinx.serialization's KSerializer under a second shrunk name; a ValueSerializer.
 */
package unnamed;

public interface Codec extends ValueSerializer {
}
