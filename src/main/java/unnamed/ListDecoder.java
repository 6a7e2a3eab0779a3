/*
 * readList drives decoding through overridable hooks. createAccumulator makes the builder,
 * readElement (left to subclasses) stores each element, and finishList turns the builder into the
 * result. countOf and iterator serve the writing side by exposing a collection's size and
 * elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Decodes a collection by reading its elements into an accumulator and then producing the result.
 */
public abstract class ListDecoder implements ValueSerializer
{
    @Override
    public Object decode(ValueDecoder decoder)
    {
        return readList(decoder);
    }

    public Object createAccumulator()
    {
        return new ArrayList<>();
    }

    public int getAccumulatorSize(Object builder)
    {
        ArrayAccumulator accumulator = (ArrayAccumulator) builder;
        accumulator.getClass();
        return accumulator.position();
    }

    public Iterator iterator(Object collection)
    {
        Collection items = (Collection) collection;
        items.getClass();
        return items.iterator();
    }

    public int countOf(Object collection)
    {
        Collection items = (Collection) collection;
        items.getClass();
        return items.size();
    }

    public final Object readList(ValueDecoder decoder)
    {
        Object builder = createAccumulator();
        // Indexes are offset by the builder's starting size so decoded elements go after anything
        // it already holds. With 3 existing items, decoded index 0 is stored at 3.
        int startSize = getAccumulatorSize(builder);
        ElementDecoder reader = decoder.begin(descriptor());
        while (true)
        {
            int index = reader.nextIndex(descriptor());
            // nextIndex returns -1 once no elements remain, which ends the loop before finish is
            // called on the reader.
            if (index == -1)
            {
                break;
            }
            readElement(reader, index + startSize, builder);
        }
        reader.finish(descriptor());
        return finishList(builder);
    }

    /**
     * Wraps an existing boolean array as a buffer whose size equals the array length, then
     * requests capacity 10 so later elements can be appended.
     */
    public Object wrapBooleans(Object array)
    {
        boolean[] values = (boolean[]) array;
        values.getClass();
        BooleanArrayBuffer buffer = new BooleanArrayBuffer();
        buffer.values = values;
        buffer.size = values.length;
        buffer.ensureCapacity(10);
        return buffer;
    }

    public Object finishList(Object builder)
    {
        ArrayAccumulator accumulator = (ArrayAccumulator) builder;
        accumulator.getClass();
        return accumulator.build();
    }

    public abstract void readElement(ElementDecoder decoder, int index, Object accumulator);
}
