/*
 * Single shared null element whose serializer is NullElementSerializer, the class the annotation
 * also names.
 */
package unnamed;

@SerializableWith(with = NullElementSerializer.class)
public final class NullElement extends PrimitiveElement {
    public static final NullElement INSTANCE = new NullElement();

    public final Codec serializer() {
        return NullElementSerializer.INSTANCE;
    }
}
