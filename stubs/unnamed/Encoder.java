/*
 * Stand-in for kotlinx.serialization's Encoder and CompositeEncoder merged under one shrunk name
 * (callers encode values and structure elements through the same name).
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;

public interface Encoder extends kotlinx.serialization.encoding.Encoder, CompositeEncoder {
    /** shouldEncodeElementDefault under its shrunk name (the element index is not passed). */
    default boolean v0(SerialDescriptor descriptor) {
        return shouldEncodeElementDefault(descriptor, 0);
    }

    /** Starts element index of the structure; the next plain encode call writes its value. */
    default void w(int index, SerialDescriptor descriptor) {
        EncoderView.encodeElement(this, descriptor, index);
    }
}
