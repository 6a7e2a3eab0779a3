/*
 * Codec for boolean arrays built on the shared boolean element codec. It counts an array by its
 * length and appends each decoded boolean to a growable BooleanArrayBuffer.
 */
package unnamed;

public final class BooleanArrayCodec extends PrimitiveArrayCodec
{
    public static final BooleanArrayCodec INSTANCE = new BooleanArrayCodec(BooleanCodec.INSTANCE);

    @Override
    public final int countOf(Object collection)
    {
        boolean[] collectionSizeOf = (boolean[])collection;
        collectionSizeOf.getClass();
        return collectionSizeOf.length;
    }

    @Override
    public final void readElement(ElementDecoder decoder, int index, Object builder)
    {
        BooleanArrayBuffer booleanArrayBuffer = (BooleanArrayBuffer)builder;
        booleanArrayBuffer.getClass();
        boolean value = decoder.readBoolean(index, serialDescriptor);
        // Room is ensured before writing, and the slot used is the buffer's size, not the decoded
        // index. A buffer holding 2 values stores the next at slot 2, and its size becomes 3.
        ArrayAccumulator.ensureExtraCapacity(booleanArrayBuffer);
        boolean[] values = booleanArrayBuffer.values;
        int i = booleanArrayBuffer.size;
        booleanArrayBuffer.size = i + 1;
        values[i] = value;
    }

	public BooleanArrayCodec(ValueSerializer elementSerializer)
    {
		super(elementSerializer);
	}
}
