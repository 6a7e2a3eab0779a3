/*
 * Stand-in for kotlinx.serialization's CompositeDecoder under the shrunk member names the payload
 * serializer calls; each hands on to the format's real CompositeDecoder.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public final class StructureReader {
    public final CompositeDecoder decoder;

    public StructureReader(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int nextIndex(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object readNullable(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return decoder.decodeNullableSerializableElement(descriptor, index, strategy, previous);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object readValue(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return decoder.decodeSerializableElement(descriptor, index, strategy, previous);
    }

    public void end(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }
}
