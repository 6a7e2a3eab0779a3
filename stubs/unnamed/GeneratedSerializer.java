/*
 * Stand-in for kotlinx.serialization's GeneratedSerializer as the shrunk serializers implement it:
 * they read through Decoder and write through Encoder, the shrunk views of a format's decoder and
 * encoder. The real entry points wrap the format's own decoder or encoder in those views, so a
 * Json instance encodes and decodes with the serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer<Object> {

    Object deserialize(Decoder decoder);

    void serialize(Encoder encoder, Object value);

    @Override
    default Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return deserialize(new Decoder(decoder));
    }

    @Override
    default void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        serialize(EncoderView.of(encoder), value);
    }

    @Override
    default KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }
}
