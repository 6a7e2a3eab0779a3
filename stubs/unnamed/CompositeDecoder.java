/*
 * Stand-in for kotlinx.serialization's CompositeDecoder under the shrunk member names the
 * serializers call (b string, C boolean, t long, h int element, index first); each hands on to
 * the format's real CompositeDecoder.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class CompositeDecoder {
    public final kotlinx.serialization.encoding.CompositeDecoder decoder;

    public CompositeDecoder(kotlinx.serialization.encoding.CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    public int decodeElementIndex(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    public String b(int index, SerialDescriptor descriptor) {
        return decoder.decodeStringElement(descriptor, index);
    }

    public boolean C(int index, SerialDescriptor descriptor) {
        return decoder.decodeBooleanElement(descriptor, index);
    }

    public long t(int index, SerialDescriptor descriptor) {
        return decoder.decodeLongElement(descriptor, index);
    }

    public int h(int index, SerialDescriptor descriptor) {
        return decoder.decodeIntElement(descriptor, index);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy strategy, Object previous) {
        return decoder.decodeNullableSerializableElement(descriptor, index, strategy, previous);
    }

    public void endStructure(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }
}
