/*
 * Stand-in for kotlinx.serialization's Decoder: it is the real interface, so a serializer taking
 * it decodes from any format.
 */
package unnamed;

import kotlinx.serialization.encoding.Decoder;

public interface ValueDecoder extends Decoder {
}
