/*
 * Stand-in for kotlinx.serialization's Decoder as the shrunk serializers read it: a view of the
 * format's real decoder whose beginStructure gives the shrunk CompositeDecoder view.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class Decoder {
    public final kotlinx.serialization.encoding.Decoder decoder;

    public Decoder(kotlinx.serialization.encoding.Decoder decoder) {
        this.decoder = decoder;
    }

    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return new CompositeDecoder(decoder.beginStructure(descriptor));
    }
}
