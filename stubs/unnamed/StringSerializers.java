// Stand-in for kotlinx.serialization's built-in String serializer; kotlinx does the work.
package unnamed;

import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class StringSerializers implements ValueSerializer {
    public static final StringSerializers INSTANCE = new StringSerializers();
    private static final KSerializer<String> STRING = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);

    private StringSerializers() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return STRING.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        STRING.serialize(encoder, (String) value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return STRING.deserialize(decoder);
    }
}
