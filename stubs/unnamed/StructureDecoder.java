// Stand-in for kotlinx.serialization's CompositeDecoder under a shrunk name; the shrunk callers
// pass the element index before the descriptor.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

public interface StructureDecoder extends CompositeDecoder {
    default String decodeStringElement(int index, SerialDescriptor descriptor) {
        return decodeStringElement(descriptor, index);
    }
}
