/*
 * Stand-in for kotlinx.serialization's String serializer under a shrunk name.
 */
package unnamed;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

public final class TextSerializer {
    public static final Codec INSTANCE = new CodecView(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));

    private TextSerializer() {
    }
}
