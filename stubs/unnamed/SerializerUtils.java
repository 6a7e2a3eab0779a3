/*
 * Stand-in for kotlinx.serialization's builtins (BuiltinSerializersKt) under a shrunk holder name.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class SerializerUtils {
    private SerializerUtils() {
    }

    /** The serializer's nullable form (KSerializer.nullable). */
    public static Codec nullable(KSerializer<Object> serializer) {
        return new CodecView(BuiltinSerializersKt.getNullable(serializer));
    }
}
