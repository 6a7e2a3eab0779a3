/*
 * Stand-in for kotlinx.serialization's KSerializer: it is the real interface, so a Json instance
 * can encode and decode with it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface ValueSerializer extends KSerializer<Object> {
}
