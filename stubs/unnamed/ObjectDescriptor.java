// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (the descriptor a generated
// serializer builds element by element); kotlinx does the work.
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ObjectDescriptor extends PluginGeneratedSerialDescriptor implements Descriptor {
    public ObjectDescriptor(String serialName, GeneratedSerializer<?> serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }
}
