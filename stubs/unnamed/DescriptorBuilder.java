/*
 * Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor under a third name, whose
 * addElement is called add; handed on to the real descriptor.
 */
package unnamed;

import kotlinx.serialization.internal.GeneratedSerializer;

public class DescriptorBuilder extends ClassDescriptorBuilder {
    public DescriptorBuilder(String serialName, GeneratedSerializer<?> generatedSerializer, int elementsCount) {
        super(serialName, generatedSerializer, elementsCount);
    }

    public void add(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
