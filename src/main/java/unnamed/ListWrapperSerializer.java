/*
 * Converts a ListWrapper to and from a list whose items are each handled by ItemSerializer.
 * deserialize checks the decoder, decodes the list and wraps it. serialize opens a list structure,
 * writes each item as an indexed element and then closes the structure.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ListWrapperSerializer implements ValueSerializer {
    public static final ListWrapperSerializer INSTANCE = new ListWrapperSerializer();
    public static final ListWrapperDescriptor descriptor = ListWrapperDescriptor.INSTANCE;

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Coroutines.checkDecoder(decoder);
        ItemSerializer itemSerializer = ItemSerializer.INSTANCE;
        List list = (List) new ListDecoder(itemSerializer, (byte) 0).decodeList(decoder);
        return new ListWrapper(list);
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(StructureEncoder encoder, Object value) {
        ListWrapper listWrapper = (ListWrapper) value;
        // getClass() throws NullPointerException for a null value before any encoding starts.
        listWrapper.getClass();
        Coroutines.checkEncoder(encoder);
        ItemSerializer itemSerializer = ItemSerializer.INSTANCE;
        // requireNonNull makes a null item descriptor fail here, before the structure is opened.
        ListEncoder listDescriptor = new ListEncoder(Objects.requireNonNull(ItemSerializer.descriptor), (byte) 1);
        List list = listWrapper.items;
        int size = list.size();
        StructureEncoder beginStructure = encoder.beginStructure(listDescriptor);
        Iterator iterator = list.iterator();
        // The count is taken from size() before iterating, so indices run from 0 to size-1 in the
        // list's iteration order.
        for (int i = 0; i < size; i++) {
            beginStructure.encodeSerializableElement(listDescriptor, i, itemSerializer, iterator.next());
        }
        beginStructure.endStructure(listDescriptor);
    }
}
