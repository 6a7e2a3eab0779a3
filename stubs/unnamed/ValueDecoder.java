/*
 * Stand-in for kotlinx.serialization's Decoder: it is the real interface, so a serializer taking
 * it decodes from any format.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface ValueDecoder extends Decoder {
    /** beginStructure under its shrunk name, read through the shrunk StructureReader. */
    default StructureReader begin(SerialDescriptor descriptor) {
        return new StructureReader(beginStructure(descriptor));
    }
}
