/*
 * Serializes int arrays held in IntArrayHolder by writing each element as an int. Reading appends
 * decoded ints to a growable builder seeded from an existing array.
 */
package unnamed;

public final class IntArrayCodec extends PrimitiveArrayCodec {
    public static final IntArrayCodec INSTANCE = new IntArrayCodec(IntCodec.INSTANCE);

    public IntArrayCodec(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int getSize(Object obj) {
        return ((IntArrayHolder) obj).values.length;
    }

    @Override
    public final void readElement(CompositeReader reader, int i, Object obj) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        builder.getClass();
        // Reads the int at index i, grows the buffer if needed, then stores the value at the
        // current position and advances the position by one.
        int value = reader.elementReader(descriptor, i).readInt();
        PrimitiveArrayBuilders.ensureExtraCapacity(builder);
        int[] iArr = builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        iArr[i2] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] iArr = ((IntArrayHolder) obj).values;
        IntArrayBuilder builder = new IntArrayBuilder();
        builder.buffer = iArr;
        // Position starts at the array length, so later reads append after the seeded values; for
        // a 3-element array the next read lands at index 3.
        builder.position = iArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object getDefaultInstance() {
        return new IntArrayHolder(new int[0]);
    }

    @Override
    public final void writeTo(Closeables closeables, Object obj, int i) {
        int[] iArr = ((IntArrayHolder) obj).values;
        closeables.getClass();
        // Only the first i elements are written, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            closeables.elementWriter(descriptor, i2).writeInt(iArr[i2]);
        }
    }
}
