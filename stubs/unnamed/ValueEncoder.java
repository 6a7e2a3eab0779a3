/*
 * Stand-in for kotlinx.serialization's Encoder and CompositeEncoder under the shrunk member names
 * the payload serializer calls; SerialViews hands the other calls on to the format's encoder.
 */
package unnamed;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

public interface ValueEncoder extends kotlinx.serialization.encoding.Encoder, CompositeEncoder {

    default ValueEncoder begin(SerialDescriptor descriptor) {
        return (ValueEncoder) beginStructure(descriptor);
    }

    /** shouldEncodeElementDefault (the element index is not passed). */
    default boolean writeDefaults(SerialDescriptor descriptor) {
        return shouldEncodeElementDefault(descriptor, 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default void writeNullable(SerialDescriptor descriptor, int index, SerializationStrategy strategy, Object value) {
        encodeNullableSerializableElement(descriptor, index, strategy, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    default void writeValue(SerialDescriptor descriptor, int index, SerializationStrategy strategy, Object value) {
        encodeSerializableElement(descriptor, index, strategy, value);
    }

    default void end(SerialDescriptor descriptor) {
        endStructure(descriptor);
    }
}
