/*
 * Stand-in for kotlinx.serialization's GeneratedSerializer as the payload serializer implements it:
 * it reads through ValueDecoder and writes through ValueEncoder; the real entry points view the
 * format's decoder and encoder through those interfaces (SerialViews), so Json can use it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public interface GeneratedCodec extends GeneratedSerializer<Object>, Codec {

    Object deserialize(ValueDecoder decoder);

    void serialize(ValueEncoder encoder, Object value);

    @Override
    default Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return deserialize(SerialViews.view(ValueDecoder.class, decoder));
    }

    @Override
    default void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        serialize(SerialViews.view(ValueEncoder.class, encoder), value);
    }

    @Override
    default KSerializer<?>[] typeParametersSerializers() {
        return new KSerializer<?>[0];
    }
}
