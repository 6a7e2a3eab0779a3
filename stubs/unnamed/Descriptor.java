// Stand-in for kotlinx.serialization's SerialDescriptor under a shrunk name.
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Descriptor extends SerialDescriptor {
}
