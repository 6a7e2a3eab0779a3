/*
 * Stand-in for kotlinx.serialization's ObjectSerializer (the serializer of a Kotlin object, such
 * as a route without arguments), handed on to the real one.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ObjectSerializer;

public final class ObjectRouteSerializer implements ValueSerializer {
    private final ObjectSerializer<Object> serializer;

    public ObjectRouteSerializer(String serialName, Object instance) {
        this.serializer = new ObjectSerializer<>(serialName, instance);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serializer.serialize(encoder, value);
    }
}
