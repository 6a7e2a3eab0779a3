/*
 * Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor (the descriptor a generated
 * serializer builds: serial name, serializer, element count), handed on to the real class. Its
 * static element(...) is ClassSerialDescriptorBuilder.element as buildClassSerialDescriptor's
 * builder lambda calls it.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class ClassDescriptorBuilder extends PluginGeneratedSerialDescriptor {
    public ClassDescriptorBuilder(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    public static void element(Object builder, String elementName, Object descriptor) {
        ((ClassSerialDescriptorBuilder) builder).element(elementName, (SerialDescriptor) descriptor,
                CollectionsKt.emptyList(), false);
    }
}
