/*
 * Serializes an unsigned short as an inline value over the short serializer, described under the
 * name kotlin.UShort. Both directions go through an inline encoder or decoder for that descriptor,
 * and the stored short data passes through unchanged.
 */
package unnamed;

public final class UShortSerializer implements ValueSerializer {
    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final InlineDescriptor descriptor = Descriptors.inline(ShortSerializer.INSTANCE, "kotlin.UShort");

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        return new UShortValue(decoder.decodeInline(getDescriptor()).decodeShort());
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        short data = ((UShortValue) value).data;
        encoder.encodeInline(getDescriptor()).encodeShort(data);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }
}
